package oracle.ldap.ospf;

/**
 * This class represents an LDAP Delete operation in its entirety.It contains
 * the LDAP DN , server controls and other objects that
 * are material to the DeleteRequest so that it is useful along with the 
 * <b> LDAPDeleteRequest</b> to reconstruct an LDAPDeleteRequest if the need 
 * ever arises.
 */

public final class DeleteLdapOperation extends LdapOperation
{
   /**
    * Null until setDeleteDN is called; the DN is stored as given, without parsing or checking.
    */
   private String m_delDN = null;

   /**
    * Possible result codes of this operation.
    */
   
   public static final int LDAP_OPERATIONS_ERROR = 1;
   public static final int LDAP_REFERRAL = 10;
   public static final int LDAP_NO_SUCH_ATTRIBUTE = 16;
   public static final int LDAP_CONSTRAINT_VIOLATION = 19;
   public static final int LDAP_NO_SUCH_OBJECT = 32;
   public static final int LDAP_INVALID_DN_SYNTAX = 34;
   public static final int LDAP_INSUFFICIENT_ACCESS = 50;
   public static final int LDAP_UNWILLING_TO_PERFORM = 53;
   /**
    * An LDAP delete of an entry that still has children fails with this code.
    */
   public static final int LDAP_NOT_ALLOWED_ON_NONLEAF = 66;
   public static final int LDAP_USER_CANCELLED = 88;
   public static final int LDAP_NO_MEMORY = 90;

   private DeleteLdapOperation()
   {
      m_bindDN    =  null;
      m_delDN     =  null;
      m_srvCtrls  =  null;
      m_opResCode =  LDAP_SUCCESS;
   }

   /**
    * Sets the DN of an LDAP Entry to be deleted from the directory
    *
    * @param deleteDN	 DN of an LDAP Entry to be deleted
    */

   public void setDeleteDN(String deleteDN)
   {
      m_delDN  =  deleteDN;
   }

   /**
    * Gets the DN of an LDAP Entry to be deleted from the directory
    *
    * @return m_delDN
    */

   public String getDeleteDN()
   {
      return m_delDN;
   }
}
