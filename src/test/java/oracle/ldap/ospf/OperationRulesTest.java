/*
 * Checks how operation objects built by PluginHost.newOperation from command-line style arguments
 * behave. The entry, modification and required-attribute getters hand out copies, so edits to them
 * do not reach the operation. LdapModification edits at an index refuse positions out of range,
 * and a proxied bind empties its password. SearchResultSet builds each entry's DN from the
 * result's name and a base, and a DN of one blank is read as empty. The ids and dns helpers turn
 * modifications and result sets into strings so whole lists can be compared at once.
 */
package oracle.ldap.ospf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchResult;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, for operations made as the example host makes them. */
class OperationRulesTest {

    @Test
    void copiesAreIndependentOfTheRequest() throws Exception {
        AddLdapOperation add = (AddLdapOperation) PluginHost.newOperation("add",
                List.of("cn=a,dc=example,dc=com", "cn=a"));
        // Neither this put nor the add on the next line shows up on a later getLdapEntry, so each
        // call returns an entry of its own down to its attributes.
        add.getLdapEntry().getAttributes().put("sn", "b");
        add.getLdapEntry().getAttribute("cn").add("b");
        assertNull(add.getLdapEntry().getAttribute("sn"));
        assertEquals(1, add.getLdapEntry().getAttribute("cn").size());

        ModifyLdapOperation modify = (ModifyLdapOperation) PluginHost.newOperation("modify",
                List.of("cn=a,dc=example,dc=com", "add:sn=a"));
        LdapModification copy = modify.getLdapModification();
        copy.addModificationItem(LdapModification.LDAP_MOD_ADD, new BasicAttribute("cn", "b"));
        // Editing an item's attribute in the copy leaves the operation's own item at one value, so
        // the copy reaches down to each attribute.
        copy.getAllModificationItems()[0].getAttribute().add("b");
        assertEquals(1, modify.getLdapModification().size());
        assertEquals(1, modify.getLdapModification().getAllModificationItems()[0].getAttribute().size());

        SearchLdapOperation search = (SearchLdapOperation) PluginHost.newOperation("search",
                List.of("dc=example,dc=com", "sub", "(cn=*)", "cn"));
        // The add succeeds, so the returned list can be changed, but the operation still answers
        // with only cn.
        search.getRequiredAttributes().add("sn");
        assertEquals(List.of("cn"), search.getRequiredAttributes());
    }

    /**
     * Renders each item as operation code and attribute ID, for example "1:b"; add, replace and
     * delete show as 1, 2 and 3.
     */
    static List<String> ids(LdapModification mod) {
        List<String> ids = new ArrayList<>();
        for (ModificationItem item : mod.getAllModificationItems())
            ids.add(item.getModificationOp() + ":" + item.getAttribute().getID());
        return ids;
    }

    @Test
    void modificationsAreEditedAtAnIndexAndNotOutOfRange() {
        LdapModification mod = new LdapModification();
        mod.addModificationItem(LdapModification.LDAP_MOD_ADD, new BasicAttribute("a"));
        mod.addModificationItem(LdapModification.LDAP_MOD_ADD, new BasicAttribute("c"));
        // Trace: [a,c], then inserting b at 1 gives [a,b,c], replacing index 2 with d gives
        // [a,b,d], and removing index 0 leaves [b,d].
        assertTrue(mod.insertModificationItemAt(LdapModification.LDAP_MOD_ADD, new BasicAttribute("b"), 1));
        assertTrue(mod.setModificationItemAt(LdapModification.LDAP_MOD_REPLACE, new BasicAttribute("d"), 2));
        assertTrue(mod.removeModificationItemAt(0));
        assertEquals(List.of("1:b", "2:d"), ids(mod));

        assertFalse(mod.insertModificationItemAt(LdapModification.LDAP_MOD_ADD, new BasicAttribute("x"), 3));
        assertFalse(mod.setModificationItemAt(LdapModification.LDAP_MOD_ADD, new BasicAttribute("x"), 2));
        assertFalse(mod.removeModificationItemAt(2));
        assertEquals(List.of("1:b", "2:d"), ids(mod));

        // Replaces the whole list, so b and d are gone.
        mod.setAllModificationItems(new ModificationItem[] {
                new ModificationItem(LdapModification.LDAP_MOD_DELETE, new BasicAttribute("e")) });
        assertEquals(List.of("3:e"), ids(mod));
    }

    @Test
    void proxySwitchEmptiesTheBindPassword() throws Exception {
        BindLdapOperation proxied = (BindLdapOperation) PluginHost.newOperation("bind",
                List.of("cn=a,dc=example,dc=com", "secret", "cn=proxy,dc=example,dc=com"));
        assertTrue(proxied.isProxySwitch());
        // The bind was given "secret", but a third argument makes it a proxy switch, and the
        // password then reads as empty.
        assertEquals("", proxied.getBindPassword());
        assertEquals("cn=proxy,dc=example,dc=com", proxied.getProxyRequesterDN());
    }

    /**
     * Each result has a relative name, a null object and no attributes, which is enough for
     * SearchResultSet to build a DN.
     */
    static List<SearchResult> results(String... names) {
        List<SearchResult> results = new ArrayList<>();
        for (String name : names)
            results.add(new SearchResult(name, null, new BasicAttributes()));
        return results;
    }

    static List<String> dns(SearchResultSet set) throws Exception {
        List<String> dns = new ArrayList<>();
        // getAllEntries is reached by name through PluginHost.call rather than called directly.
        for (Object entry : (List) PluginHost.call(set, "getAllEntries"))
            dns.add(((LdapEntry) entry).getDN());
        return dns;
    }

    @Test
    void searchResultDNsAreMadeFromNameAndBase() throws Exception {
        SearchResultSet set = new SearchResultSet();
        // A base of one blank counts as no base, so the name "cn=a" is kept as the DN.
        set.setAllEntries(Collections.enumeration(results("cn=a")), " ");
        assertEquals(List.of("cn=a"), dns(set));
        // An empty name becomes the base itself and "cn=a" becomes "cn=a,dc=example,dc=com"; the
        // earlier entry is dropped because setAllEntries replaces.
        set.setAllEntries(Collections.enumeration(results("", "cn=a")), "dc=example,dc=com");
        assertEquals(List.of("dc=example,dc=com", "cn=a,dc=example,dc=com"), dns(set));
        set.addAllEntries(Collections.enumeration(results("cn=b")), "dc=example,dc=com");
        assertEquals(List.of("dc=example,dc=com", "cn=a,dc=example,dc=com", "cn=b,dc=example,dc=com"),
                dns(set));

        ArrayList<LdapEntry> entries = new ArrayList<>();
        entries.add(new LdapEntry("cn=c", new BasicAttributes()));
        // The list overload appends the entries as they are, giving 3 + 1 = 4; the setAllEntries
        // call below replaces them all.
        set.addAllEntries(entries);
        assertEquals(4, dns(set).size());
        set.setAllEntries(entries);
        assertEquals(List.of("cn=c"), dns(set));
    }

    @Test
    void aDnOfOneBlankIsReadAsEmpty() throws Exception {
        assertEquals("", new LdapEntry(" ", new BasicAttributes()).getDN());
        // LdapBaseEntry is built through PluginHost.create and reads a one-blank DN as empty, the
        // same as LdapEntry.
        assertEquals("", PluginHost.create(LdapBaseEntry.class, " ", new BasicAttributes()).getDN());
    }
}
