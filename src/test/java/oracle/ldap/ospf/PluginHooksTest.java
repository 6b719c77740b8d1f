/*
 * Runs the example host as the server would, once per request, against one in-memory directory
 * shared by every test in the class. Startup adds john with sn Smith before any test, and the
 * directory is shut down after the last. Each test passes command-line style arguments to
 * PluginHost.run: a plug-in class, optional flex fields, an operation and its arguments. It then
 * compares the printed lines, one per hook, where each line names the hook and what the server
 * read back from the plug-in's answer.
 */
package oracle.ldap.ospf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Jobs 2 to 10: the example host loads a test plug-in, calls its hooks for one operation and reads
 * what each answers, as the server does.
 */
class PluginHooksTest {

    static final String JOHN = "cn=john,dc=example,dc=com";
    static InMemoryDirectoryServer ds;

    @BeforeAll
    static void startDirectory() throws Exception {
        ds = PluginHost.startDirectory();
        // Several tests read this entry, for instance its sn Smith in the bind message, the
        // compare and the search output.
        ds.add("dn: " + JOHN, "objectClass: person", "cn: john", "sn: Smith");
    }

    @AfterAll
    static void stopDirectory() {
        // true also closes connections still open.
        ds.shutDown(true);
    }

    /** What the host prints for one request given as on its command line. */
    static List<String> host(String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream flushes on each line, so the buffer holds all of the output once run returns.
        PluginHost.run(ds, args, new PrintStream(out, true, StandardCharsets.UTF_8));
        return Arrays.asList(out.toString(StandardCharsets.UTF_8).split("\n"));
    }

    @Test
    void pluginSeesItsDetailAndTheServerReadsItsAnswers() throws Exception {
        // The PluginException from pre_bind becomes the error returned to the client and is the
        // only line printed. Its parts are host name, base entry DN, sn, bind DN and the role
        // subtype value given on the command line.
        assertEquals(List.of("pre_bind: error returned to the client: "
                + "localhost | " + JOHN + " | Smith | " + JOHN + " | auditor"),
                host("plugins.DetailPlugin", "orclPluginFlexfield;role=auditor", "bind", JOHN, "pw"));
        // Result code 50 is the insufficient-access code set by pre_compare; DetailPlugin defines
        // neither later hook, so both print no result.
        assertEquals(List.of("pre_compare: result code 50, compare sn=Smith",
                "when_compare_replace: no result", "post_compare: no result"),
                host("plugins.DetailPlugin", "compare", JOHN, "sn=Smith"));
    }

    @Test
    void bind() throws Exception {
        // Index 1 is the when_bind_replace line; the "-seen" suffix shows the password the plug-in
        // set is the one the server reads.
        assertEquals("when_bind_replace: result code 0, bind " + JOHN + ", password secret-seen,"
                + " proxy switch false, proxy requester null",
                host("plugins.OperationPlugin", "bind", JOHN, "secret").get(1));
    }

    @Test
    void compare() throws Exception {
        // 6 is the LDAP compareTrue code, set because the base entry's sn holds Smith.
        assertEquals("when_compare_replace: result code 6, compare sn=Smith",
                host("plugins.OperationPlugin", "compare", JOHN, "sn=Smith").get(1));
    }

    @Test
    void add() throws Exception {
        String added = host("plugins.OperationPlugin", "add", "cn=jane,dc=example,dc=com",
                "objectClass=person", "cn=jane", "sn=Doe").get(0);
        // The added entry carries the description the plug-in put in, along with the requested sn.
        assertTrue(added.startsWith("pre_add: result code 0, add cn=jane,dc=example,dc=com {"), added);
        assertTrue(added.contains("description: seen cn=jane,dc=example,dc=com"), added);
        assertTrue(added.contains("sn: Doe"), added);
    }

    @Test
    void modify() throws Exception {
        // The two requested changes keep their order, and the plug-in's valueless delete of
        // seeAlso comes last.
        assertEquals("pre_modify: result code 0, modify Replace attribute: sn: Smyth; "
                + "Add attribute: mail: john@example.com; Remove attribute: seeAlso: No values",
                host("plugins.OperationPlugin", "modify", JOHN, "replace:sn=Smyth",
                        "add:mail=john@example.com").get(0));
    }

    @Test
    void moddn() throws Exception {
        // New RDN and parent come from the arguments; delete old RDN is true because pre_moddn set
        // it.
        assertEquals("pre_moddn: result code 0, moddn to cn=jack,ou=people,dc=example,dc=com"
                + " (new RDN cn=jack, new parent ou=people,dc=example,dc=com, delete old RDN true)",
                host("plugins.OperationPlugin", "moddn", JOHN, "cn=jack", "ou=people,dc=example,dc=com")
                        .get(0));
    }

    @Test
    void search() throws Exception {
        List<String> lines = host("plugins.OperationPlugin", "search", PluginHost.SUFFIX, "sub",
                "(objectClass=*)");
        assertEquals("when_search_replace: result code 0, search, result set of 3", lines.get(2));
        assertTrue(lines.get(3).startsWith("  dc=example,dc=com {"), lines.get(3));
        assertTrue(lines.get(4).startsWith("  " + JOHN + " {"), lines.get(4));
        assertTrue(lines.get(4).contains("sn: Smith"), lines.get(4));
        assertEquals("  cn=extra,dc=example,dc=com {cn: extra}", lines.get(5));
    }

    @Test
    void delete() throws Exception {
        // The mixed-case DN on the command line comes back lowercased by pre_delete.
        assertEquals("pre_delete: result code 0, delete " + JOHN,
                host("plugins.OperationPlugin", "delete", "CN=John,DC=Example,DC=Com").get(0));
    }

    @Test
    void flexfieldsBySubtypeInAnyCaseWithoutSubtypeAndBinary() throws Exception {
        // "MODE" finds the "Mode" subtype regardless of case, the capitalised name without a
        // subtype answers a null subtype, and the binary flex field yields its bytes.
        assertEquals(List.of("pre_delete: error returned to the client: strict plain bytes"),
                host("plugins.DetailPlugin", "orclPluginFlexfield;Mode=strict",
                        "ORCLPLUGINFLEXFIELD=plain", "orclPluginBinaryFlexfield=bytes", "delete", JOHN));
    }
}
