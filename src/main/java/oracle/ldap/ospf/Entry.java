package oracle.ldap.ospf;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * Base class of LDAP entries: a DN together with its attributes.
 */
        
abstract class Entry
{
   protected String  m_dn	=	null;
   protected Attributes m_attrs	=	null;

   abstract String getDN();
   abstract Attribute getAttribute(String attrName);
   abstract Enumeration getAllAttributeNames();
   abstract Enumeration getAllAttributeValues(String attrName)
      throws NamingException;
}
