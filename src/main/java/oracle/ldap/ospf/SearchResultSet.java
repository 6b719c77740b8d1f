package oracle.ldap.ospf;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * This is a class to represent the list of LdapEntry objects that make up the result of a search
 * operation.
 */

public final class SearchResultSet {
    private ArrayList m_searchResultSet = null;

    public SearchResultSet() {
        m_searchResultSet = new ArrayList();
    }

    /**
     * This method is used to get search result set
     * 
     * @return ArrayList containing all the LdapEntry objects
     * 
     * 
     */

    private ArrayList getAllEntries() {
        return this.m_searchResultSet;
    }

    /**
     * This method is used to get search result Ldap entry
     * 
     * @param idx
     *            index corresponding to the entry needed
     * @return the entry at that index, or null if it is not an LdapEntry
     * 
     * 
     */
    private LdapEntry getLdapEntry(int idx) {
        Object obj = m_searchResultSet.get(idx);
        // The list may hold non-LdapEntry objects, since the ArrayList methods add elements
        // unchecked; those come back as null here.
        if (obj instanceof LdapEntry)
            return (LdapEntry) obj;
        return null;
    }

    /**
     * This method is used to get the number of Ldap entries.
     * 
     * @return int number of entries
     * 
     * 
     */

    private int getLdapEntryCount() {
        return this.m_searchResultSet.size();
    }

    /**
     * This method is internally used to set all the entries from an ArrayList
     * 
     * @param as
     *            ArrayList containing all the entries.
     * 
     * 
     */

    public void setAllEntries(ArrayList as) {
        // Clearing first makes this replace rather than append. Elements are copied, so later
        // changes to the given list do not show here.
        this.m_searchResultSet.clear();
        this.m_searchResultSet.addAll(as);
    }

    /**
     * This method is internally used to add all the entries from an ArrayList
     * 
     * @param as
     *            ArrayList containing all the entries.
     * 
     * 
     */
    public void addAllEntries(ArrayList as) {
        this.m_searchResultSet.addAll(as);
    }


    /**
     * This method is internally used to set all the entries from an Enumeration
     * 
     * @param es
     *            Enumeration containing all the search results.
     * @param pluginbasedn
     *            searchbase dn of the search operation.
     * 
     * 
     */

    public void setAllEntries(Enumeration es, String pluginbasedn) {
        String dn = null;
        Attributes attrs = null;
        LdapEntry entry = null;
        // Previous entries are dropped first; addAllEntries(Enumeration, String) keeps them.
        m_searchResultSet.clear();
        while (es.hasMoreElements()) {
            // Every element must be a SearchResult or the cast throws, leaving the entries read so
            // far in the set.
            SearchResult searchResult = (SearchResult) es.nextElement();
            // Names from the enumeration are relative to the search base. An empty or single-space
            // base keeps the name as is, and an empty or single-space name becomes the base
            // itself. Otherwise the two are joined, e.g. "cn=a" and "dc=x" give "cn=a,dc=x".
            if (pluginbasedn.equals("") || pluginbasedn.equals(" "))
                dn = searchResult.getName();
            else if (searchResult.getName().equals("") || searchResult.getName().equals(" "))
                dn = pluginbasedn;
            else
                dn = searchResult.getName() + "," + pluginbasedn;
            attrs = searchResult.getAttributes();
            entry = new LdapEntry(dn, attrs);
            m_searchResultSet.add(entry);
        }
    }

    /**
     * This method is internally used to add all the entries from an Enumeration
     * 
     * @param es
     *            Enumeration containing all the search results.
     * @param pluginbasedn
     *            searchbase dn of the search operation.
     * 
     * 
     */
    public void addAllEntries(Enumeration es, String pluginbasedn) {
        String dn = null;
        Attributes attrs = null;
        LdapEntry entry = null;
        while (es.hasMoreElements()) {
            SearchResult searchResult = (SearchResult) es.nextElement();
            // Same DN rule as setAllEntries(Enumeration, String); the two must stay in step.
            if (pluginbasedn.equals("") || pluginbasedn.equals(" "))
                dn = searchResult.getName();
            else if (searchResult.getName().equals("") || searchResult.getName().equals(" "))
                dn = pluginbasedn;
            else
                dn = searchResult.getName() + "," + pluginbasedn;
            attrs = searchResult.getAttributes();
            entry = new LdapEntry(dn,attrs);
            m_searchResultSet.add(entry);

        }
    }


    /**
     * This method is used by Plug-in to add a search result object which is a LdapEntry.
     * 
     * @param entry
     *            Ldap entry searched
     * 
     * 
     */

    public void addLdapEntry(LdapEntry entry) {
        // Nothing is checked; null or any other object is added as given.
        this.m_searchResultSet.add(entry);
    }
}
