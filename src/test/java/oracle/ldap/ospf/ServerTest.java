package oracle.ldap.ospf;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.InetAddress;

import javax.naming.AuthenticationException;
import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

/** Jobs 11 and 12: the plug-in user connects back to the directory, and logs to the trace. */
class ServerTest {

    static final String PLUGIN_DN = "cn=plugin,dc=example,dc=com";
    static InMemoryDirectoryServer ds;

    @BeforeAll
    static void startDirectory() throws Exception {
        File keyStore = File.createTempFile("localhost", ".p12");
        keyStore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keystore", keyStore.getPath(), "-storepass", "changeit",
                "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost", "-validity", "1").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(keyStore, "changeit".toCharArray()), null);
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.addAdditionalBindCredentials(PLUGIN_DN, "secret");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        config.setListenerConfigs(
                InMemoryListenerConfig.createLDAPConfig("ldap", loopback, 0, null),
                InMemoryListenerConfig.createLDAPSConfig("ldaps", loopback, 0,
                        ssl.createSSLServerSocketFactory(), null));
        ds = new InMemoryDirectoryServer(config);
        ds.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        ds.startListening();
    }

    @AfterAll
    static void stopDirectory() {
        ds.shutDown(true);
    }

    static Server server(String password) throws Exception {
        Constructor<Server> c = Server.class.getDeclaredConstructor(
                String.class, String.class, String.class, String.class, String.class);
        c.setAccessible(true);
        return c.newInstance("localhost", String.valueOf(ds.getListenPort("ldap")),
                String.valueOf(ds.getListenPort("ldaps")), PLUGIN_DN, password);
    }

    static void assertReadsBase(LdapContext ctx) throws NamingException {
        try {
            assertEquals("example", ctx.getAttributes("dc=example,dc=com").get("dc").get());
        } finally {
            ctx.close();
        }
    }

    @Test
    void pluginUserConnectsBackByEachCall() throws Exception {
        Server server = server("secret");
        assertReadsBase(server.getLdapContextFromServerPlugin());
        assertReadsBase(server.getSSLLdapContextFromServerPlugin());
        assertReadsBase(server.getSSLLdapContextFromServerPlugin("javax.net.ssl.SSLSocketFactory"));
        NamingException unknownFactory = assertThrows(NamingException.class,
                () -> server.getSSLLdapContextFromServerPlugin("no.such.SocketFactory"));
        assertEquals(ClassNotFoundException.class, unknownFactory.getRootCause().getClass());
    }

    @Test
    void wrongPasswordFails() throws Exception {
        Server server = server("wrong");
        assertThrows(AuthenticationException.class, server::getLdapContextFromServerPlugin);
        assertThrows(AuthenticationException.class, server::getSSLLdapContextFromServerPlugin);
    }

    @Test
    void serverLogReachesTheNativeLibrary() {
        assertDoesNotThrow(() -> ServerLog.log("ServerTest: trace line"));
    }
}
