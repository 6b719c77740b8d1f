package oracle.ldap.ospf;

/**
 * This class represents an LDAP Moddn operation in its entirety.It contains the
 * LDAP DN , server controls and other objects that are 
 * material to the ModifyDNRequest so that it is useful along with the 
 * <b> LDAPModifyDNRequest</b> to reconstruct a LDAPModifyDNRequest if the
 * need ever arises.
 */

public final class ModdnLdapOperation extends LdapOperation
{
   private String    m_newParentDN  =   null;
   private String    m_newRDN       =   null;
   /**
    * When false, the old RDN values stay on the entry as ordinary attributes, as in an LDAP modify
    * DN request.
    */
   private boolean   m_delOldRDN    =   false;
   /**
    * Set only by the private setNewDN. getNewDN returns null until then, whatever the parent and
    * RDN fields hold.
    */
   private String    m_newDN        =   null;

   public static final int LDAP_OPERATIONS_ERROR = 1;
   public static final int LDAP_REFERRAL = 10;
   public static final int LDAP_NO_SUCH_ATTRIBUTE = 16;
   public static final int LDAP_CONSTRAINT_VIOLATION = 19;
   public static final int LDAP_TYPE_OR_VALUE_EXISTS = 20;
   public static final int LDAP_INVALID_SYNTAX = 21;
   public static final int LDAP_NO_SUCH_OBJECT = 32;
   public static final int LDAP_INSUFFICIENT_ACCESS = 50;
   public static final int LDAP_OBJECT_CLASS_VIOLATION = 65;
   /**
    * For modify DN, this code means the entry has children and the server will not move or rename
    * it.
    */
   public static final int LDAP_NOT_ALLOWED_ON_NONLEAF = 66;
   /**
    * Returned when a change would remove an attribute value that forms part of the entry's RDN.
    */
   public static final int LDAP_NOT_ALLOWED_ON_RDN = 67;
   public static final int LDAP_ALREADY_EXISTS	= 68;
   public static final int LDAP_USER_CANCELLED = 88;
   public static final int LDAP_NO_MEMORY = 90;


   /*
    * Constructor of the class
    */

   private ModdnLdapOperation()
   {
      m_bindDN =  null;
      m_newParentDN  =  null;
      m_newRDN    =  null;
      m_delOldRDN =  false;
      m_newDN	   = null;
      m_srvCtrls  =  null;
      m_opResCode = LDAP_SUCCESS;

   }
   /**
    * Sets the DN of the new LDAP Parent 
    *
    * @param newParentDN	The DN of the new LDAP Parent
    */

   public void setNewParentDN(String  newParentDN)
   {
      // Stored as given and not combined with the new RDN here.
      m_newParentDN  =  newParentDN;
   }

   /**
    * Gets the DN of the new LDAP parent
    *
    * @return DN of the new LDAP parent
    */

   public String getNewParentDN()
   {
      return m_newParentDN;
   }

   /**
    * Sets the new RDN of the DN 
    *
    * @param newRDN	The new RDN of the DN
    */

   public void setNewRDN(String  newRDN)
   {
      m_newRDN  =  newRDN;
   }

   /**
    * Gets the new RDN of the DN
    *
    * @return m_newRDN	The new RDN
    */

   public String getNewRDN()
   {
      return m_newRDN;
   }

   /**
    * Delete the old RDN
    *
    * @param deleteOldRDN The old RDN is deleted when set to <b>true </b>
    */

   public  void setDeleteOldRDN(boolean  deleteOldRDN)
   {
      m_delOldRDN =  deleteOldRDN;
   }

   /**
    * Retrieves whether to delete old RDN
    *
    * @return boolean
    */

   public boolean getDeleteOldRDN()
   {
      return  m_delOldRDN;
   }

   private void setNewDN(String  newDN)
   {
      m_newDN	=  newDN;
   }

   /**
    * Gets the new DN of the LDAP Entry
    *
    * @return String	The new DN of the LDAP Entry
    */

   public String getNewDN()
   {
      return m_newDN;
   }
}
