/*
 * Checks that a Server built for the in-memory directory lets the plug-in user connect back over
 * plain LDAP and over SSL, with or without a named socket factory. Each context must read the
 * suffix entry, and it is closed afterwards. A wrong password makes both kinds of connection fail
 * to authenticate, and ServerLog.log must not throw.
 */
package oracle.ldap.ospf;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.naming.AuthenticationException;
import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Jobs 11 and 12: the plug-in user connects back to the directory, and logs to the trace. */
class ServerTest {

    static InMemoryDirectoryServer ds;

    @BeforeAll
    static void startDirectory() throws Exception {
        ds = PluginHost.startDirectory();
    }

    @AfterAll
    static void stopDirectory() {
        ds.shutDown(true);
    }

    /**
     * The finally closes the context even when the read or the assertion fails.
     */
    static void assertReadsBase(LdapContext ctx) throws NamingException {
        try {
            assertEquals("example", ctx.getAttributes(PluginHost.SUFFIX).get("dc").get());
        } finally {
            ctx.close();
        }
    }

    @Test
    void pluginUserConnectsBackByEachCall() throws Exception {
        Server server = PluginHost.server(ds);
        assertReadsBase(server.getLdapContextFromServerPlugin());
        assertReadsBase(server.getSSLLdapContextFromServerPlugin());
        assertReadsBase(server.getSSLLdapContextFromServerPlugin("javax.net.ssl.SSLSocketFactory"));
        NamingException unknownFactory = assertThrows(NamingException.class,
                () -> server.getSSLLdapContextFromServerPlugin("no.such.SocketFactory"));
        // An unknown socket factory name surfaces as a NamingException whose root cause is
        // ClassNotFoundException.
        assertEquals(ClassNotFoundException.class, unknownFactory.getRootCause().getClass());
    }

    @Test
    void wrongPasswordFails() throws Exception {
        // Arguments are host, plain port, SSL port, plug-in DN and password, passed through
        // PluginHost.create to the constructor.
        Server server = PluginHost.create(Server.class, "localhost",
                String.valueOf(ds.getListenPort("ldap")), String.valueOf(ds.getListenPort("ldaps")),
                PluginHost.PLUGIN_DN, "wrong");
        // Both the plain and the SSL context fail with the same authentication error.
        assertThrows(AuthenticationException.class, server::getLdapContextFromServerPlugin);
        assertThrows(AuthenticationException.class, server::getSSLLdapContextFromServerPlugin);
    }

    @Test
    void serverLogReachesTheNativeLibrary() {
        assertDoesNotThrow(() -> ServerLog.log("ServerTest: trace line"));
    }
}
