package oracle.ldap.ospf;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * This class holds an entry of an ldapserver and modifies the entry using
 * addition of attributes. Used internally by the GSL classes set.
 * This class should not be used for any other purpose.
 */

public final class LdapBaseEntry extends Entry
{
   /**
    * Constructor of the class
    */
   
   private LdapBaseEntry(String dn, Attributes attrs)
   {
      m_dn  =  dn;
      m_attrs  =  attrs;
   }

   /**
    * Gets the DN of an LDAP Entry
    *
    * @return LDAP Entry DN
    */

   public String  getDN()
   {
      if (m_dn.equals(" "))
         m_dn  =  "";
      return m_dn;
   }

   /**
    * Returns the attributes of an entry
    * 
    * @return attributes
    */

   public Attributes getAttributes()
   {
      return  m_attrs;
   }

   /**
    * Sets a new attribute to this entry. If an attribute with the same name 
    * exists, then the values are appended to the existing attribute value list.
    * 
    * @param attrName	The attribute name
    * @param attrVal	The attribute value
    */

   private void addAttribute(String attrName,Object attrVal)
   {
      Attribute attr  =  null;

      attr  =  m_attrs.get(attrName);

      if (null != attr)
         attr.add(attrVal);
      else
         m_attrs.put(attrName,attrVal);
   }

   /**
    * Returns an attribute from an entry
    * 
    * @param attrName	Attribute name
    *
    * @return the attribute 
    */

   public Attribute getAttribute(String attrName)
   {
      return m_attrs.get(attrName);
   }

   /**
    * Returns an enumeration of attribute IDs of an entry
    * 
    * @return an enumeration containing all the attributes of the entry 
    *
    */

   public Enumeration getAllAttributeNames()
   {
      return m_attrs.getIDs();
   }

   /**
    * Returns an enumeration of attribute values contained in this entry
    * 
    * @param attrName	Attribute name
    * 
    * @return an enumeration containing attribute values of the specified
    *         attribute, or null if the entry has no such attribute
    *
    */

   public Enumeration getAllAttributeValues(String attrName)
      throws NamingException
   {
      Enumeration en =  null;
      Attribute attr =  null;

      attr  =  m_attrs.get(attrName);

      if (null != attr)
         en =  attr.getAll();

      return en;
   }

}
