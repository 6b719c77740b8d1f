/*
 * Test plug-in used by PluginHooksTest. Each hook casts the detail's operation to its own type,
 * reads or changes it, and returns it wrapped in a PluginResult. The operation's getters hand out
 * copies, so an edited entry or modification reaches the operation only through its setter, as
 * pre_add and pre_modify do. when_search_replace answers from the directory itself, connecting
 * back as the plug-in user.
 */
package plugins;

import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.LdapContext;

import oracle.ldap.ospf.AddLdapOperation;
import oracle.ldap.ospf.BindLdapOperation;
import oracle.ldap.ospf.CompareLdapOperation;
import oracle.ldap.ospf.DeleteLdapOperation;
import oracle.ldap.ospf.LdapEntry;
import oracle.ldap.ospf.LdapModification;
import oracle.ldap.ospf.ModdnLdapOperation;
import oracle.ldap.ospf.ModifyLdapOperation;
import oracle.ldap.ospf.PluginDetail;
import oracle.ldap.ospf.PluginResult;
import oracle.ldap.ospf.SearchLdapOperation;
import oracle.ldap.ospf.SearchResultSet;
import oracle.ldap.ospf.ServerPluginAdapter;

/** Test plug-in: each hook reads what its operation carries and hands back what it changed. */
public class OperationPlugin extends ServerPluginAdapter {

    public PluginResult when_bind_replace(PluginDetail detail) throws Exception {
        BindLdapOperation bind = (BindLdapOperation) detail.getLdapOperation();
        // Appending "-seen" lets the test see that the server reads the password the plug-in set.
        bind.setBindPassword(bind.getBindPassword() + "-seen");
        return new PluginResult(bind);
    }

    /** Compares the value asked for with the base entry's. */
    public PluginResult when_compare_replace(PluginDetail detail) throws Exception {
        CompareLdapOperation compare = (CompareLdapOperation) detail.getLdapOperation();
        Attribute attr = detail.getLdapBaseEntry().getAttribute(compare.getAttributeName());
        // A base entry without the attribute gives compare false rather than a null dereference; a
        // match gives code 6, as the compare test expects.
        compare.setOperationResultCode(null != attr && attr.contains(compare.getAttributeValue())
                ? CompareLdapOperation.LDAP_COMPARE_TRUE : CompareLdapOperation.LDAP_COMPARE_FALSE);
        return new PluginResult(compare);
    }

    public PluginResult pre_add(PluginDetail detail) throws Exception {
        AddLdapOperation add = (AddLdapOperation) detail.getLdapOperation();
        LdapEntry entry = add.getLdapEntry();
        // The entry is a copy, so this put takes effect only once setLdapEntry writes it back.
        entry.getAttributes().put("description", "seen " + entry.getDN());
        add.setLdapEntry(entry);
        return new PluginResult(add);
    }

    public PluginResult pre_modify(PluginDetail detail) throws Exception {
        ModifyLdapOperation modify = (ModifyLdapOperation) detail.getLdapOperation();
        LdapModification mod = modify.getLdapModification();
        // A delete with no values; the host prints it as a removal of seeAlso with no values,
        // after the requested changes.
        mod.addModificationItem(LdapModification.LDAP_MOD_DELETE, new BasicAttribute("seeAlso"));
        modify.setLdapModification(mod);
        return new PluginResult(modify);
    }

    public PluginResult pre_moddn(PluginDetail detail) throws Exception {
        ModdnLdapOperation moddn = (ModdnLdapOperation) detail.getLdapOperation();
        // Forced to true whatever the request asked for.
        moddn.setDeleteOldRDN(true);
        return new PluginResult(moddn);
    }

    /** Answers from the directory, connected back as the plug-in user, and adds one entry. */
    public PluginResult when_search_replace(PluginDetail detail) throws Exception {
        SearchLdapOperation search = (SearchLdapOperation) detail.getLdapOperation();
        // The base entry's DN is both the search base and the base that setAllEntries joins to
        // each result's relative name.
        String base = detail.getLdapBaseEntry().getDN();
        SearchControls controls = new SearchControls();
        controls.setSearchScope(search.getSearchScope());
        SearchResultSet results = new SearchResultSet();
        LdapContext ctx = detail.getServer().getLdapContextFromServerPlugin();
        try {
            // The enumeration is read into the result set here, inside the try, before the finally
            // closes the context.
            results.setAllEntries(ctx.search(base, search.getSearchFilter(), controls), base);
        } finally {
            ctx.close();
        }
        // Added after the search results, so it is listed last.
        results.addLdapEntry(new LdapEntry("cn=extra," + base, new BasicAttributes("cn", "extra")));
        search.setSearchResultSet(results);
        return new PluginResult(search);
    }

    public PluginResult pre_delete(PluginDetail detail) throws Exception {
        DeleteLdapOperation delete = (DeleteLdapOperation) detail.getLdapOperation();
        // For "CN=John,DC=Example,DC=Com" this gives "cn=john,dc=example,dc=com".
        delete.setDeleteDN(delete.getDeleteDN().toLowerCase());
        return new PluginResult(delete);
    }
}
