package oracle.ldap.ospf;

import java.util.Vector;

/**
 * SearchLdapOperation class is applicable only for LDAP_OP_SEARCH
 */

public final class SearchLdapOperation extends LdapOperation {
    private String m_filter = null; /* The LDAP search filter */
    private Vector m_reqdAttrs = null; /*
                                         * List of attributes required as part of the search result.
                                         */

    private int m_searchScope = LDAP_SCOPE_BASE; /* The scope of the search. */

    private SearchResultSet m_srchResultSet = null; /* The result set of the search */

    /* The LDAP Search scope constants.... */
    public final static int LDAP_SCOPE_BASE = 0; //  Generally used for reading
        // the Root DSE
    public final static int LDAP_SCOPE_ONELEVEL = 1;
    public final static int LDAP_SCOPE_SUBTREE = 2;


    // ldap error constants
    public static final int LDAP_PROTOCOL_ERROR = 2;
    /**
     * Values up to 65 are LDAP protocol result codes. 87, 88 and 90 lie in the range the LDAP C
     * API uses for client-side errors. Changing a value changes the code reported.
     */
    public static final int LDAP_TIMELIMIT_EXCEEDED = 3;
    public static final int LDAP_SIZELIMIT_EXCEEDED = 4;

    public static final int LDAP_REFERRAL = 10;
    public static final int LDAP_UNAVAILABLE_CRITICALEXTENSION = 12;
    public static final int LDAP_UNDEFINED_TYPE = 17;
    public static final int LDAP_CONSTRAINT_VIOLATION = 19;
    public static final int LDAP_NO_SUCH_OBJECT = 32;
    public static final int LDAP_INVALID_DN_SYNTAX = 34;
    public static final int LDAP_INSUFFICIENT_ACCESS = 50;
    public static final int LDAP_LOOP_DETECT = 54;
    public static final int LDAP_OBJECT_CLASS_VIOLATION = 65;
    public static final int LDAP_FILTER_ERROR = 87;
    public static final int LDAP_USER_CANCELLED = 88;
    public static final int LDAP_NO_MEMORY = 90;


    /**
     * Kept far above the LDAP ranges so they cannot collide with any LDAP result code.
     */
    public static final int GSL_PWDEXPIRED_EXCP = 9000;
    public static final int GSL_ACCOUNTLOCKED_EXCP = 9001;
    public static final int GSL_ACCTDISABLED_EXCP = 9050;


    /**
     * Private, so instances are only made within this class. Start state is base scope,
     * LDAP_SUCCESS, and no filter, attributes, controls or result set. The bind DN, controls and
     * result code fields come from LdapOperation.
     */
    private SearchLdapOperation() {
        super();
        // initializing all variables with respective default values.
        m_bindDN = null;
        m_filter = null;
        m_reqdAttrs = null;
        m_searchScope = LDAP_SCOPE_BASE;
        m_srvCtrls = null;
        m_opResCode = LDAP_SUCCESS;
        m_srchResultSet = null;
    }


    /**
     * Call this method to set the filter that would be used in the search operation.
     * 
     * @param filter
     *            the filter string is provided as input
     * 
     * 
     */

    private void setSearchFilter(String filter) {
        this.m_filter = filter;
    }


    /**
     * This method is used to get the search filter that would be used in the search operation.
     * 
     * @return String search filter string.
     * 
     * 
     */
    public String getSearchFilter() {
        // Returns null until a filter has been set.
        return this.m_filter;
    }


    /**
     * Call this method to set the Attributes that are required to be returned from the search
     * operation.
     * 
     * @param attrs
     *            the attributes are provided as a Vector.
     * 
     * 
     */


    public void setRequiredAttributes(Vector attrs) {
        this.m_reqdAttrs = attrs;
    }

    /**
     * This method is used to get the required attributes that shall be returned to the client from
     * the search.
     * 
     * @return Vector required Attribute list as Vector
     * 
     * 
     */
    public Vector getRequiredAttributes() {
        // The Vector is cloned shallowly: callers cannot change the list held here, but the
        // attribute objects are shared. The setter keeps the caller's own Vector, not a copy.
        if (null != this.m_reqdAttrs)
            return (Vector) this.m_reqdAttrs.clone();
        else
            return null;
    }


    /**
     * Call this method to set the scope of the search.
     * 
     * @param scope
     *            the scope of the search. Refer to list of constants defined above.
     * 
     * 
     */
    public void setSearchScope(int scope) {
        // Any int is accepted without a range check; expected values are LDAP_SCOPE_BASE,
        // LDAP_SCOPE_ONELEVEL or LDAP_SCOPE_SUBTREE (0 to 2).
        this.m_searchScope = scope;
    }

    /**
     * This method is used to get the scope of the search during the search.
     * 
     * @return Search scope flag set for the search operation.
     * 
     * 
     */
    public int getSearchScope() {
        return this.m_searchScope;
    }


    private SearchResultSet getSearchResultSet() {
        return m_srchResultSet;
    }

    /**
     * This method is mainly used for plug-ins to set the result obtained by
     * plug-in on completing the search operation.
     * 
     * @param srchres
     *            Search result in the form of {@link SearchResultSet}
     * 
     * 
     */
    public void setSearchResultSet(
        SearchResultSet srchres) {
        // The reference is kept, so entries the plug-in adds to the same set later still appear.
        // Null is accepted.
        m_srchResultSet = srchres;
    }

}
