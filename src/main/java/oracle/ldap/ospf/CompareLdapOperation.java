package oracle.ldap.ospf;

/**
 * This class represents an LDAP Compare operation in its entirety.It contains
 * the LDAP DN , server controls and other objects that
 * are material to the CompareRequest so that it is useful along with the
 * LDAPCompareRequest to reconstruct an LDAPCompareRequest if the need ever
 * arises.
 */

public final class CompareLdapOperation extends LdapOperation
{
   private String    m_attrName  =   null;
   /**
    * Held as given, without copying; its type is whatever the caller passed.
    */
   private Object m_attrVal   =   null;

   public static final int LDAP_OPERATIONS_ERROR   =  1;
   /**
    * These are the standard LDAP compare outcomes. A compare that completes reports one of them
    * rather than LDAP_SUCCESS, so LDAP_SUCCESS in the constructor is only the starting value.
    */
   public static final int LDAP_COMPARE_FALSE   =  5;
   public static final int LDAP_COMPARE_TRUE    =  6;
   public static final int LDAP_REFERRAL  =  10;
   public static final int LDAP_NO_SUCH_ATTRIBUTE  =  16;
   public static final int LDAP_CONSTRAINT_VIOLATION  =  19;
   public static final int LDAP_NO_SUCH_OBJECT  =  32;
   public static final int LDAP_INVALID_DN_SYNTAX  =  34;
   public static final int LDAP_INVALID_CREDENTIALS   =  49;
   public static final int LDAP_INSUFFICIENT_ACCESS   =  50;
   public static final int LDAP_OBJECT_CLASS_VIOLATION   =  65;
   public static final int LDAP_USER_CANCELLED   =  88;
   public static final int LDAP_NO_MEMORY = 90;

   /**
    * Codes from 9000 up lie outside the LDAP result codes above but travel through the same result
    * code field.
    */
   public static final int  GSL_PWDEXPIRED_EXCP   =  9000;
   public static final int  GSL_ACCOUNTLOCKED_EXCP=  9001;
   public static final int  GSL_EXPIREWARNING_EXCP=  9002;
   public static final int  GSL_GRACELOGIN_EXCP   =  9008;
   public static final int  GSL_ACCTDISABLED_EXCP =  9050;

   private CompareLdapOperation()
   {
      m_bindDN =  null;
      m_attrName  =  null;
      m_attrVal   =  null;
      m_srvCtrls  =  null;
      m_opResCode =  LDAP_SUCCESS;
   }

   /**
    * Sets the attribute to be compared
    *
    * @param attrName  The attribute name
    */

   public void setAttributeName(String attrName)
   {
      m_attrName   =  attrName;
   }

   /**
    * Gets the attribute to be compared
    *
    * @return attribute name
    */

   public String getAttributeName()
   {
      return   m_attrName;
   }

   /**
    * Sets the attribute value to be compared
    *
    * @param attrVal   The attribute value
    */

   public void setAttributeValue(Object attrVal)
   {
      m_attrVal   =  attrVal;
   }

   /**
    * Gets the attribute value to be compared
    *
    * @return attribute value
    */

   public Object getAttributeValue()
   {
      return   m_attrVal;
   }
}
