package oracle.ldap.ospf;

/**
 * This class represents an LDAP Bind operation in its entirety.It contains the
 * LDAP DN, server controls and other objects that are
 * material to the BindRequest so that it is useful in order to reconstruct an
 * LDAPBindRequest if the need ever arises.
 */

public final class BindLdapOperation extends LdapOperation
{
   private String m_bindPasswd = null;
   /**
    * Only the value 1 marks a proxy switch; any other value counts as an ordinary bind.
    */
   private int m_isProxySwitch = 0;
   private String   m_proxyRequesterDN =  null;

   /**
    * Possible result codes of this operation.
    */

   public static final int LDAP_OPERATIONS_ERROR = 1;
   public static final int LDAP_UNAVAILABLE_CRITICALEXTENSION = 12;
   public static final int LDAP_INVALID_CREDENTIALS = 49;

   private BindLdapOperation()
   {
      m_bindDN    =  null;
      m_bindPasswd   =  null;
      m_isProxySwitch   =  0;
      m_proxyRequesterDN   =  null;
      m_ldapOpCode   =  0;
      m_srvCtrls  =  null;
      m_opResCode =  LDAP_SUCCESS;
   }

   /**
    * Sets the bind password used to bind to the directory server
    *
    * @param bindPasswd	User password
    */

   public void setBindPassword(String bindPasswd)
   {
      m_bindPasswd   =  bindPasswd;
   }

   /**
    * Returns the bind password used to bind to the directory server,
    * or an empty string for a proxy switch
    *
    * @return bind password
    */

   public String getBindPassword()
   {
      // For a proxy switch the stored password is never returned, whatever was set.
      if (1 == m_isProxySwitch)
         return "";
      else
         return m_bindPasswd;
   }

   /**
    * Returns <b>true</b> if the bind is a proxy switch
    * else returns <b>false</b>
    *
    * @return boolean
    */

   public boolean isProxySwitch()
   {
      if (1 == m_isProxySwitch)
         return true;
      else
         return false;
   }

   private void setProxySwitch(int prxySwitch)
   {
      m_isProxySwitch   =  prxySwitch;
   }

   private void setProxyRequesterDN(String prxyReqDN)
   {
      // Set only through this private method, so it stays null unless called from within this
      // class.
      m_proxyRequesterDN   =  prxyReqDN;
   }

   /**
    * Returns the proxy requester DN
    *
    * @return Proxy requester DN
    */

   public String  getProxyRequesterDN()
   {
      return m_proxyRequesterDN;
   }
}
