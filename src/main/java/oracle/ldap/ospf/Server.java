package oracle.ldap.ospf;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

import oracle.ldap.util.jndi.ConnectionUtil;

/**
 * This class represents the host details of the server that hosts the Plug-in.
 */

public final class Server {
    private String m_hostname = null;
    private String m_port = null;
    private String m_sslport = null;
    private String m_plugindn = null;
    private String m_pluginpasswd = null;

    private Server(
        String hostname,
        String dirport,
        String sslport,
        String plugindn,
        String pluginpasswd) {
        m_hostname = hostname;
        m_port = dirport;
        m_sslport = sslport;
        m_plugindn = plugindn;
        m_pluginpasswd = pluginpasswd;
    }

    /**
     * Method to get the value of the host name of the directory
     * 
     * @return The directory server host name
     */
    public String getHostName() {
        return (this.m_hostname);
    }

    /**
     * Method to get the value of the port in of the directory
     * 
     * @return The directory server port
     */
    public String getPortNumber() {
        return (this.m_port);
    }

    /**
     * Method to get the Plugin DN of the server
     * 
     * @return The Plugin DN
     */
    private String getPluginDN() {
        return (this.m_plugindn);
    }

    /**
     * Method to get the Plugin DN password of the server
     * 
     * @return The Plugin DN password
     */
    private String getPluginDNPassword() {
        return (this.m_pluginpasswd);
    }

    /**
     * Provides a valid open {@link LdapContext} bound using the plugin user Plug-in, for connectivity
     * to the server using non-ssl (plain) connection.
     * 
     * @return {@link LdapContext} object
     * 
     */

    public LdapContext getLdapContextFromServerPlugin() throws NamingException {
        return ConnectionUtil.getDefaultDirCtx(
            this.m_hostname,
            this.m_port,
            this.m_plugindn,
            this.m_pluginpasswd);
    }

    /**
     * Provides a valid open {@link LdapContext} bound using the plugin user Plug-in, for connectivity
     * to the server using ssl connection on the ssl port.
     * 
     * @return {@link LdapContext} object
     * 
     */
    public LdapContext getSSLLdapContextFromServerPlugin() throws NamingException {
        return ConnectionUtil.getSSLDirCtx(
            this.m_hostname,
            this.m_sslport,
            this.m_plugindn,
            this.m_pluginpasswd);
    }

    /**
     * Provides a valid open {@link LdapContext} bound using the plugin user Plug-in, for connectivity
     * to the server using ssl connection on the ssl port.
     * 
     * @param sslsf
     *            the SSL socket factory to use
     * @return {@link LdapContext} object
     * 
     */
    public LdapContext getSSLLdapContextFromServerPlugin(String sslsf) throws NamingException {
        return ConnectionUtil.getSSLDirCtx(
            this.m_hostname,
            this.m_sslport,
            this.m_plugindn,
            this.m_pluginpasswd,
            sslsf);
    }
}
