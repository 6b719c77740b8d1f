package oracle.ldap.ospf;

import javax.naming.directory.Attribute;
import javax.naming.directory.ModificationItem;

/**
 * This class represents an LDAP Modify operation in its entirety.It contains the
 * LDAP DN , server controls and other objects that are 
 * material to the ModifyRequest so that it is useful along with 
 * the <b> LDAPModifyRequest</b> to reconstruct an LDAPModifyRequest if the 
 * need ever arises.
 */

public final class ModifyLdapOperation extends LdapOperation
{
   /**
    * Null until setLdapModification is called; getLdapModification throws NullPointerException
    * before that.
    */
   private LdapModification   m_LdapModification   =   null;

   public static final int LDAP_OPERATIONS_ERROR = 1;
   public static final int LDAP_REFERRAL = 10;
   public static final int LDAP_NO_SUCH_ATTRIBUTE = 16;
   public static final int LDAP_UNDEFINED_TYPE = 17;
   public static final int LDAP_CONSTRAINT_VIOLATION = 19;
   public static final int LDAP_TYPE_OR_VALUE_EXISTS = 20;
   public static final int LDAP_INVALID_SYNTAX = 21;
   public static final int LDAP_NO_SUCH_OBJECT = 32;
   public static final int LDAP_INVALID_DN_SYNTAX = 34;
   public static final int LDAP_OBJECT_CLASS_VIOLATION = 65;
   public static final int LDAP_NOT_ALLOWED_ON_RDN = 67;
   public static final int LDAP_ALREADY_EXISTS = 68;
   public static final int LDAP_USER_CANCELLED = 88;
   public static final int LDAP_NO_MEMORY = 90;

   /**
    * Constructor of the class
    * 
    */

   private ModifyLdapOperation()
   {
      m_bindDN =  null;
      m_LdapModification   =  null;
      m_srvCtrls  =  null;
      m_opResCode =  LDAP_SUCCESS;
   }
   /**
    * Sets the LDAP Modification to be applied to the DN
    *
    * @param	mod	  The list of modifications
    */

   public void setLdapModification(LdapModification mod)
   {
      m_LdapModification   =  mod;
   }

   /**
    * Gets a copy of the list of modifications made
    *
    * @return LdapModification	The list of modifications made
    */

   public LdapModification getLdapModification()
   {
      LdapModification lmod   =  new LdapModification();
      int   count =   0;
      ModificationItem  modItem  =  null;

      // An empty modification yields an empty LdapModification.
      int   lmodsize =  m_LdapModification.size();

      for(;lmodsize != count;count++)
      {
         // getModificationItemAt already clones the attribute. Cloning it again below means the
         // returned LdapModification shares no Attribute object with the one held here.
         modItem  =  m_LdapModification.getModificationItemAt(count);
         lmod.addModificationItem(modItem.getModificationOp() ,
                                  (Attribute)modItem.getAttribute().clone());
      }

      return lmod;
   }
}
