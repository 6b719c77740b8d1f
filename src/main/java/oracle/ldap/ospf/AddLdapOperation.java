package oracle.ldap.ospf;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;

/**
 * This class represents an LDAP Add operation in its entirety.It contains the
 * LDAP DN , server controls and other objects that are 
 * material to the AddRequest so that it is useful along with the 
 * <b>LDAPAddRequest</b> to reconstruct an LDAPAddRequest if the need 
 * ever arises.
 */

public final class AddLdapOperation extends LdapOperation
{
   /**
    * Null until setLdapEntry is called; getLdapEntry throws NullPointerException before that.
    */
   private LdapEntry    m_LdapEntry   =   null;

   /**
    * Possible result codes of this operation.
    */
   
   public static final int LDAP_OPERATIONS_ERROR = 1;
   public static final int LDAP_REFERRAL = 10;
   public static final int LDAP_NO_SUCH_ATTRIBUTE = 16;
   public static final int LDAP_UNDEFINED_TYPE = 17;
   public static final int LDAP_CONSTRAINT_VIOLATION = 19;
   public static final int LDAP_TYPE_OR_VALUE_EXISTS = 20;
   public static final int LDAP_NO_SUCH_OBJECT = 32;
   public static final int LDAP_INVALID_DN_SYNTAX = 34;
   public static final int LDAP_INSUFFICIENT_ACCESS = 50;
   public static final int LDAP_UNWILLING_TO_PERFORM = 53;
   public static final int LDAP_OBJECT_CLASS_VIOLATION = 65;
   public static final int LDAP_ALREADY_EXISTS	= 68;
   public static final int LDAP_NO_MEMORY = 90;

   private AddLdapOperation()
   {
      m_LdapEntry  =  null;
      m_bindDN     =  null;
      m_srvCtrls   =  null;
      m_opResCode  =  LDAP_SUCCESS;
   }

   /**
    * Sets the LDAP Entry to be added to the directory
    *
    * @param e	LDAP Entry to be added
    */

   public void setLdapEntry(LdapEntry e)
   {
      m_LdapEntry    =  e;
   }

   /**
    * Returns a copy of the LDAP Entry to be added to the directory
    *
    * @return LDAP Entry to be added 
    */

   public LdapEntry getLdapEntry()
   {
      // Callers get a copy, so changing the returned entry's attributes leaves the entry held here
      // unchanged.
      return copy();
   }

   // private method where the actual copy is done
   private LdapEntry copy()
   {
      LdapEntry   le =  null;

      // The copy uses the BasicAttributes default of case-sensitive attribute IDs, whatever the
      // held entry used.
      BasicAttributes   battrs  =  new BasicAttributes();
      // The held entry's attributes must be a BasicAttributes, or this cast throws
      // ClassCastException.
      BasicAttributes   leattrs =  (BasicAttributes) m_LdapEntry.getAttributes(); 

      try
      {
         NamingEnumeration nenum = leattrs.getAll();
         while (nenum.hasMore())
         {
            // Each attribute is cloned, so adding or removing values on the copy does not reach
            // the original.
            battrs.put((Attribute)((Attribute)nenum.next()).clone());
         }

         // getDN turns a DN of a single space into "" on the held entry as well as on the copy.
         le = new LdapEntry(m_LdapEntry.getDN(),battrs);
      }
      catch (NamingException ne)
      {
         // On a NamingException no partial copy is kept and null is returned.
         ServerLog.log("Internal Error : " + ne.getMessage());
      }

      return le;
   }
}
