package oracle.ldap.ospf;

import java.util.Hashtable;

/**
 * This is a final (which cannot be extended from this class), represents the details of a
 * pre/when/post operation.
 */

public final class PluginDetail {

    private Hashtable m_plgHashTbl = new Hashtable();

    private PluginDetail() {
    }

    private void addToPluginDetail(Object key, Object value) {
        m_plgHashTbl.put(key, value);
    }

    /**
     * Returns the server for phase
     * 
     * @return server host details in the object {@link Server}.
     */
    public Server getServer() {
        return (Server) m_plgHashTbl.get("oracle/ldap/ospf/Server");
    }

    /**
     * Returns the base entry for phase
     * 
     * @return LdapBaseEntry ldap entry of the object {@link LdapBaseEntry}.
     */
    public LdapBaseEntry getLdapBaseEntry() {
        return (LdapBaseEntry) m_plgHashTbl.get("oracle/ldap/ospf/LdapBaseEntry");
    }

    /**
     * Returns the ldap operation exposed for phase
     * 
     * @return Ldap operation details in the {@link LdapOperation}.
     */
    public LdapOperation getLdapOperation() {
        return (LdapOperation) m_plgHashTbl.get("oracle/ldap/ospf/LdapOperation");
    }

    public PluginFlexfield getPluginFlexfield() {
        return (PluginFlexfield) m_plgHashTbl.get("oracle/ldap/ospf/PluginFlexfield");
    }
}
