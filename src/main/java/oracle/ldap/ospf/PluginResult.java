package oracle.ldap.ospf;

/**
 * This is a final (which cannot be extended from this class), represents the result of a
 * plug-in operation.
 */

public final class PluginResult {
    private LdapOperation m_op = null;

    // Error Constants
    private final static int LDAP_STRONG_AUTH_NOT_SUPPORTED = 7;
    private final static int LDAP_STRONG_AUTH_REQUIRED = 8;
    private final static int LDAP_PARTIAL_RESULTS = 9;
    private final static int LDAP_ADMINLIMIT_EXCEEDED = 11;

    private final static int GSL_PWDMINLENGTH_EXCP = 9003;
    private final static int GSL_PWDNUMERIC_EXCP = 9004;
    private final static int GSL_PWDNULL_EXCP = 9005;
    private final static int GSL_PWDINHISTORY_EXCP = 9006;
    private final static int GSL_PWDILLEGALVALUE_EXCP = 9007;

    public PluginResult() {
        m_op = null;
    }

    public PluginResult(LdapOperation op) {
        m_op = op;
    }

    private LdapOperation getLdapOperation() {
        return m_op;
    }

    /* For use by plug-ins */
    /**
     * This method is used to set the LdapOperation with attributes.
     * 
     * @param op
     *            The LdapOperation to be set.
     * 
     * 
     */
    public void setLdapOperation(LdapOperation op) {
        m_op = op;
    }
}
