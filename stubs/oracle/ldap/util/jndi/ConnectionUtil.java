package oracle.ldap.util.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * Stand-in for Oracle's LDAP client utility of the same name, which is not to be had here: opens
 * JNDI LDAP contexts bound (simple bind) as the given DN, with only the methods this project calls.
 */
public final class ConnectionUtil {

    private ConnectionUtil() {
    }

    /** An LdapContext over a plain (ldap://) connection to host and port. */
    public static LdapContext getDefaultDirCtx(String host, String port, String bindDN,
            String password) throws NamingException {
        return getDirCtx("ldap://", host, port, bindDN, password, null);
    }

    /** An LdapContext over an SSL (ldaps://) connection to host and sslPort. */
    public static LdapContext getSSLDirCtx(String host, String sslPort, String bindDN,
            String password) throws NamingException {
        return getDirCtx("ldaps://", host, sslPort, bindDN, password, null);
    }

    /**
     * An LdapContext over an SSL (ldaps://) connection to host and sslPort, whose sockets are made
     * by the named socket factory class.
     */
    public static LdapContext getSSLDirCtx(String host, String sslPort, String bindDN,
            String password, String socketFactoryClassName) throws NamingException {
        return getDirCtx("ldaps://", host, sslPort, bindDN, password, socketFactoryClassName);
    }

    private static LdapContext getDirCtx(String scheme, String host, String port, String bindDN,
            String password, String socketFactoryClassName) throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, scheme + host + ":" + port);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, bindDN);
        env.put(Context.SECURITY_CREDENTIALS, password);
        if (null != socketFactoryClassName)
            env.put("java.naming.ldap.factory.socket", socketFactoryClassName);
        return new InitialLdapContext(env, null);
    }
}
