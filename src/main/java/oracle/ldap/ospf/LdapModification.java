/*
 * Keeps an ordered Vector of JNDI ModificationItems, each pairing one of the LDAP_MOD_* constants
 * with an Attribute. Callers build the list by appending, setting, inserting or removing items by
 * position, and read it back by index or as a whole array. The private helpers find the first item
 * whose attribute ID matches a name, ignoring case, and edit that attribute's values in place. One
 * iterator over the vector is created in the constructor and shared by every call to
 * getNextModificationItem.
 */
package oracle.ldap.ospf;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.ModificationItem;

/**
 * Class to hold modifications to be sent to LDAP.
 */

public final class LdapModification
{
   private String m_dn = null;
   /**
    * Position matters: every index-based method below reads or writes this vector directly, so
    * item order is the order callers see.
    */
   private Vector m_moditems = null;
   /**
    * Created once and never reset; Vector's iterator is fail-fast, so it may only be advanced
    * while no items have been added or removed since it was made.
    */
   private Iterator   m_moditer  =  null;

   /**
    * Constant specifying that the attribute supplied with this
    * is supposed to be added to the existing list
    */
   public static final int LDAP_MOD_ADD = 1;

   /**
    * Constant specifying that the attribute supplied with this
    * is supposed to replace the existing list
    */
   public static final int LDAP_MOD_REPLACE = 2;

   /**
    * Constant specifying that the attribute supplied with this
    * is supposed to be deleted from the existing list
    */

   public static final int LDAP_MOD_DELETE = 3;

   public LdapModification()
   {
      this(new Vector());
   }

   private LdapModification(Vector modItems)
   {
      m_moditems = modItems;
      m_moditer   =  m_moditems.iterator();
   }

   private String getDN()
   {
      return m_dn;
   }

   private Enumeration getAllAttrValues(String attrname) throws NamingException
   {
      Attribute      attr        = null;
      Enumeration attrVals  = null;

      for( int size = 0; size != m_moditems.size(); size++ )
      {
         ModificationItem modItem  =  (ModificationItem)m_moditems.elementAt(size);
         attr  =  modItem.getAttribute();
         attrVals =  attr.getAll();
      }
      return attrVals;
   }

   /*
    * Internal method
    */

   private ModificationItem getNextModificationItem()
   {
      // Continues from wherever the shared iterator last stopped and returns null once it is
      // exhausted, with no way to restart.
      if(m_moditer.hasNext())
         return (ModificationItem)m_moditer.next();
      else
         return null;
   }

   /**
    * An index outside 0..size()-1 throws from Vector.get. The returned item wraps a clone of the
    * stored attribute rather than the attribute itself.
    */
   public ModificationItem getModificationItemAt(int index) throws ArrayIndexOutOfBoundsException
   {
      ModificationItem modItem   =  (ModificationItem)m_moditems.get(index);
      return new ModificationItem(modItem.getModificationOp(),(Attribute)modItem.getAttribute().clone());
   }

   /**
    * Returns the size (in attributes) of the modification request
    */

   public int size()
   {
      return m_moditems.size();
   }

   private boolean addAttrValue(String attrname, Object attrval)
   {
      boolean  result   = false;
      boolean  foundAttr   =  false;
      int   size  =  0;
      ModificationItem     modItem  =  null;
     
      try
      {
         for( size  =  0; size != m_moditems.size();size++)
         {
            modItem  =  (ModificationItem)m_moditems.elementAt(size);
            // Name match ignores case, so "Mail" finds an item whose ID is "mail". Only the first
            // match is used.
            if(modItem.getAttribute().getID().toLowerCase().equals(attrname.toLowerCase()))
            {
               foundAttr   =  true;
               break;
            }
         }
         if(foundAttr)
         {
            Attribute   attr  =  modItem.getAttribute();
            // With no matching item, or if any exception is thrown, result stays false; otherwise
            // it is what Attribute.add reports.
            result   = attr.add(attrval);
         }
      }
      catch(Exception e){}
      return result;
   }

   private boolean removeAttrValue(String attrname, Object attrval)
   {
      boolean  result   = false;
      boolean  foundAttr   =  false;
      int   size  =  0;
      ModificationItem     modItem  =  null;
     
      try
      {
         for( size  =  0; size != m_moditems.size(); size++)
         {
            modItem     = (ModificationItem)m_moditems.elementAt(size);
            if(modItem.getAttribute().getID().toLowerCase().equals(attrname.toLowerCase()))
            {
               foundAttr   = true;
               break;
            }
         }

         if(foundAttr)
         {
            Attribute   attr=  modItem.getAttribute();
            result   = attr.remove(attrval);
         }
      }
      catch(Exception e){}
      return result;
   }

   private boolean replaceAttrValue(String attrname, Object attrval,
      Object newattrval)
   {
      boolean result = false;
      boolean foundAttr=false;
      int   size  =  0;
      ModificationItem modItem = null;

      try
      {
         for( size  =  0; size != m_moditems.size(); size++)
         {
            modItem  =  (ModificationItem)m_moditems.elementAt(size);
            if(modItem.getAttribute().getID().toLowerCase().equals(attrname.toLowerCase()))
            {
               foundAttr   =  true;
               break;
            }
         }

         if(foundAttr)
         {
            Attribute   attr  =  modItem.getAttribute();
            // The old value must be removed first; only when that succeeds is the new value added,
            // so a missing old value changes nothing and returns false.
            result   = attr.remove(attrval);
            if(result)
            {
               result   = attr.add(newattrval);
            }
         }
      }
      catch(Exception e){}
      return result;
   }

   public void addModificationItem(int modop, Attribute attr)
   {
      // The op is stored as given, with no check that it is one of the LDAP_MOD_* constants.
      m_moditems.addElement(new ModificationItem(modop,attr));
   }

   public boolean setModificationItemAt(int modop, Attribute attr,int index) 
   {  
      try
      {
         // Valid indexes are 0..size()-1; an out-of-range index returns false and leaves the list
         // unchanged.
         m_moditems.setElementAt(new ModificationItem(modop,attr),index);
      }
      catch(ArrayIndexOutOfBoundsException ae)
      {
         return false;
      }
      return true;
   }

   public boolean insertModificationItemAt(int modop,Attribute attr,int index)
   {
      try
      {
         // Unlike set, index may equal size(), which appends; anything larger or negative returns
         // false.
         m_moditems.insertElementAt(new ModificationItem(modop,attr),index);
      }
      catch(ArrayIndexOutOfBoundsException ae)
      {
         return false;
 
      }
      return true;
   }

   private boolean removeModificationItem(String attrname, int modop)
   {
      boolean result = false;
      boolean foundAttr =  false;
      int size ;

      try
      {
         for( size= 0; size != m_moditems.size(); size++ )
         {
            ModificationItem modItem = (ModificationItem)m_moditems.elementAt(size);
            if(modItem.getAttribute().getID().toLowerCase().equals(attrname.toLowerCase()))
            {
               // Both name and op must match, so asking for "cn" with LDAP_MOD_DELETE skips a "cn"
               // item whose op is LDAP_MOD_ADD. Only the first such item is removed.
               if( modItem.getModificationOp() == modop )
               {
                  foundAttr   = true;
                  break;
               }
            }
         }
         if(foundAttr)
         {
            m_moditems.removeElementAt(size);
            return true;
         }
      }
      catch(ArrayIndexOutOfBoundsException e){}
      return result;
   }

   public boolean removeModificationItemAt(int index)  
   {
      try
      {
         m_moditems.removeElementAt(index);
         return true;
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
         return false;
      }
   }

   public void setAllModificationItems(ModificationItem[] modItems)
   {
      int count   =  0;

      // Clearing keeps the same Vector object, so the shared iterator still refers to it. A null
      // array throws at modItems.length.
      if(null != m_moditems)
         m_moditems.clear();
      else
         m_moditems   =  new Vector();

      for(; count != modItems.length; count++)
      {
         // Array elements are stored by reference, not copied.
         m_moditems.add(modItems[count]);
      }
   }

   public ModificationItem[] getAllModificationItems()
   {
      // Passing a zero-length array lets toArray allocate one of the right size; the elements are
      // the stored items themselves, not clones as in getModificationItemAt.
      return (ModificationItem[])m_moditems.toArray(new ModificationItem[0]);
   }

   private int getEnumerationCount(Enumeration en)
   {
      int count   =  0;

      while(en.hasMoreElements())
      {
         en.nextElement();
         count++;
      }

      return count;
   }

   /**
    * Counts by consuming the iterator, so it is exhausted afterwards; passing m_moditer would
    * leave getNextModificationItem returning null.
    */
   private int getIteratorCount(Iterator en)
   {
      int count   =  0;

      while(en.hasNext())
      {
         en.next();
         count++;
      }

      return count;
   }
}
