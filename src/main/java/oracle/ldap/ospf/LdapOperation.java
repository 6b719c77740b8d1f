package oracle.ldap.ospf;

import java.util.Vector;

/**
 * This class represents an LDAP operation in its entirety.It contains the
 * LDAP DN, server controls and other objects that are
 * material to the LDAP requests.
 */

public class LdapOperation
{
   protected String m_bindDN  =  null;
   /**
    * Holds one of the LDAP_ENTRY_* values below, or 0 when the type was never set.
    */
   protected int m_ldapOpCode =  0;
   protected Vector  m_srvCtrls  =  null;
   /**
    * Each subclass declares its own result codes, and they agree in value: for example 1 is
    * LDAP_OPERATIONS_ERROR in every subclass.
    */
   protected int m_opResCode  =  LDAP_SUCCESS;
   protected String  m_opResMsg  =  null;

   /**
    * These operation type codes are separate from the result codes and from LdapModification's
    * LDAP_MOD_* values, which also start at 1.
    */
   protected static final int LDAP_ENTRY_MODIFY =  1;
   protected static final int LDAP_ENTRY_BIND   =  2;
   protected static final int LDAP_ENTRY_DELETE =  3;
   protected static final int LDAP_ENTRY_SEARCH =  4;
   protected static final int LDAP_ENTRY_COMPARE=  5;
   protected static final int LDAP_ENTRY_ADD    =  6;
   protected static final int LDAP_ENTRY_MODDN  =  7;

   public static final int LDAP_SUCCESS = 0;

   /**
    * Constructor of this class.
    */

   protected LdapOperation()
   {
      m_bindDN =  null;
      m_ldapOpCode  =  0;
      m_srvCtrls  =  null;
      m_opResCode =  LDAP_SUCCESS;
      m_opResMsg  =  null;
   }

   /**
    * Sets the binddn fetched from an LDAP session
    *
    * @param bindDN	Bind DN fetched from an LDAP session
    */
   
   protected void setBindDN(String bindDN)
   {
      m_bindDN =  bindDN;
   }

   /**
    * Gets the binddn fetched from an LDAP session
    *
    * @return DN from an LDAP session
    */
   
   public String  getBindDN()
   {
      return m_bindDN;
   }

   /**
    * Gets the type of the operation performed
    *
    * @return The type of the operation
    */
   
   protected  int getOperationType()
   {
      return m_ldapOpCode;
   }

   /**
    * Sets the type of the operation
    *
    * @param ldapOpCode	The type of the operation
    */
   
   protected void setOperationType(int ldapOpCode)
   {
      m_ldapOpCode   =  ldapOpCode;
   }

   /**
    * Gets the server controls that are set to this operation
    *
    * @return The vector of server controls
    */
   
   public Vector getServerControls()
   {
      // Returns the held vector itself, or null when none was set.
      return m_srvCtrls;
   }

   /**
    * Sets the server controls for this operation
    *
    * @param	srvCtrls	The list of server controls
    */
   
   protected void setServerControls(Vector  srvCtrls)
   {
      m_srvCtrls  =  srvCtrls;
   }

   /**
    * Gets the operation result code of this operation
    *
    * @return The result code
    */
   
   public int getOperationResultCode()
   {
      return m_opResCode;
   }

   /**
    * Sets the operation result code of this operation
    *
    * @param	opResCode	The result code
    */
   
   public void setOperationResultCode(int opResCode)
   {
      // There is no range check, so any int is accepted, including codes the subclass does not
      // declare.
      m_opResCode =  opResCode;
   }

   /**
    * Sets the operation error message of this operation
    *
    * @param	opResMsg  The error message
    */
   
   private void setOperationErrorMessage(String opResMsg)
   {
      m_opResMsg  =  opResMsg;
   }

   /**
    * Gets the operation error message of this operation
    *
    * @return The error message
    */
   
   private String getOperationErrorMessage()
   {
      return m_opResMsg;
   }
}
