/*
 * Sample plug-in built on ServerPluginAdapter that overrides three hooks. pre_bind writes the bind
 * DN to the server log and changes nothing. pre_add reads the description flex field and, if one
 * is set, puts it on the entry being added and returns the changed operation. when_search_replace
 * runs the search itself over the LDAP context the Server provides. It stores the entries found in
 * the operation's result set and returns that operation.
 */
package sample;

import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.naming.ldap.LdapContext;

import oracle.ldap.ospf.AddLdapOperation;
import oracle.ldap.ospf.LdapEntry;
import oracle.ldap.ospf.PluginDetail;
import oracle.ldap.ospf.PluginResult;
import oracle.ldap.ospf.SearchLdapOperation;
import oracle.ldap.ospf.SearchResultSet;
import oracle.ldap.ospf.ServerLog;
import oracle.ldap.ospf.ServerPluginAdapter;

/**
 * Example plug-in: logs each bind to the server's trace, gives each entry added the description
 * configured as its flex field orclPluginFlexfield;description, and answers each search itself from
 * the directory, connected back as the plug-in user. Every other hook answers null.
 */
public class ExamplePlugin extends ServerPluginAdapter {

    public PluginResult pre_bind(PluginDetail detail) throws Exception {
        ServerLog.log("ExamplePlugin: bind as " + detail.getLdapOperation().getBindDN());
        return null;
    }

    public PluginResult pre_add(PluginDetail detail) throws Exception {
        // Reads the flex field with subtype description, the one given as
        // orclPluginFlexfield;description.
        String description = detail.getPluginFlexfield().getFlexfield("description");
        if (null == description)
            return null;
        AddLdapOperation add = (AddLdapOperation) detail.getLdapOperation();
        LdapEntry entry = add.getLdapEntry();
        // Attributes.put replaces any description the client sent with the configured value.
        entry.getAttributes().put("description", description);
        add.setLdapEntry(entry);
        return new PluginResult(add);
    }

    public PluginResult when_search_replace(PluginDetail detail) throws Exception {
        SearchLdapOperation search = (SearchLdapOperation) detail.getLdapOperation();
        String base = detail.getLdapBaseEntry().getDN();
        SearchControls controls = new SearchControls();
        controls.setSearchScope(search.getSearchScope());
        Vector attrs = search.getRequiredAttributes();
        if (null != attrs)
            controls.setReturningAttributes((String[]) attrs.toArray(new String[0]));
        // The context belongs to this hook alone; the finally block closes it even when the search
        // throws.
        LdapContext ctx = detail.getServer().getLdapContextFromServerPlugin();
        try {
            SearchResultSet results = new SearchResultSet();
            // The search uses the base entry's DN with the client's scope, filter and, if any were
            // asked for, returned attributes.
            results.setAllEntries(ctx.search(base, search.getSearchFilter(), controls), base);
            search.setSearchResultSet(results);
        } finally {
            ctx.close();
        }
        return new PluginResult(search);
    }
}
