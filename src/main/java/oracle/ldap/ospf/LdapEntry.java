package oracle.ldap.ospf;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * This class holds an entry of an ldapserver and modifies the entry using
 * addition or removal of attributes.
 */

public final class LdapEntry extends Entry
{
   /**
    * Constructor of the class
    * 
    * @param dn The DN for the new entry 
    * @param attrs The set of attributes for the new entry 
    */

   public LdapEntry(String dn, Attributes attrs)
   {
      // The Attributes object is held, not copied, so addAttribute and the remove methods also
      // change the caller's object.
      m_dn  =  dn;
      m_attrs  =  attrs;
   }

   /**
    * Sets the DN of an LDAP Entry
    *
    * @param dn	The DN of the LDAP Entry to be set
    */

   public void setDN(String dn)
   {
      m_dn  =  dn;
   }

   /**
    * Gets the DN of an LDAP Entry
    *
    * @return LDAP Entry DN
    */

   public String getDN()
   {
      // A DN of a single space is returned as the empty string, and the stored field is changed to
      // match.
      if(m_dn.equals(" "))
         m_dn	=	"";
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
    * Returns an attribute from an entry
    * 
    * @param attrName	Attribute name
    *
    * @return the attribute 
    */

   public Attribute  getAttribute(String attrName)
   {
      return m_attrs.get(attrName);
   }

   /**
    * Returns an enumeration of attribute IDs of an entry
    * 
    * @return an enumeration containing all the attributes of the entry 
    */

   public Enumeration getAllAttributeNames()
   {
      return m_attrs.getIDs();
   }

   /**
    * Returns an enumeration of attribute values contained in an entry
    * 
    * @param attrName	Attribute name
    * 
    * @return an enumeration containing attribute values of the specified
    *         attribute, or null if the entry has no such attribute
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

      // The lookup follows the case rules of the Attributes object passed to the constructor.
      attr  =  m_attrs.get(attrName);

      if (null != attr)
         attr.add(attrVal);
      else
         m_attrs.put(attrName,attrVal);
   }

   /**
    * Removes an attribute that is set to this entry, together with all
    * of its values.
    * 
    * @param attrName	The name of the attribute to be removed
    */

   private void removeAttribute(String attrName)
   {
      m_attrs.remove(attrName);
   }

   /**
    * Removes a single attribute value that is set from this entry.
    * 
    * @param attrName	attrName The name of the attribute set to this entry 
    * @param attrVal	attrVal The value of the attribute that is removed from this entry
    * @return boolean
    */

   private boolean removeAttributeValue(String attrName, Object attrVal)
   {
      boolean retval =  false;
      Attribute attr =  m_attrs.get(attrName);

      if(null != attr)
         retval =  attr.remove(attrVal);

      return retval;
   }

   private int getEnumerationCount(Enumeration en)
   {
      int count   =  0;

      // Counting consumes the enumeration, so it cannot be read again afterwards.
      while(en.hasMoreElements())
      {
         en.nextElement();
         count++;
      }

      return count;
   }
}
