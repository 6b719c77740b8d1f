/*
 * Stands in for the directory server so a plug-in can be run by hand against one LDAP operation.
 * main starts an in-memory directory on loopback and hands the command line to run. run loads the
 * plug-in and builds the Server, LdapBaseEntry, LdapOperation and PluginFlexfield objects through
 * their private constructors and setters. It gathers them in one PluginDetail, which callHooks
 * passes to each hook the operation has. Every PluginResult a hook returns is printed by read and
 * describe.
 */
package oracle.ldap.ospf;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapName;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

/**
 * Example host: plays the part of the directory server that loads plug-ins, which is not to be
 * had here. It starts an in-memory directory on loopback, loads the plug-in named on its command
 * line, makes the framework's objects for one LDAP operation as the server makes them (private
 * members are reached by reflection, as the server reaches them through JNI), calls the plug-in's
 * hooks for that operation in order and prints what each hook answers, read as the server reads it.
 */
public final class PluginHost {

    static final String SUFFIX = "dc=example,dc=com";
    static final String PLUGIN_DN = "cn=plugin,dc=example,dc=com";
    static final String PLUGIN_PASSWORD = "pluginpassword";
    private static final String KEYSTORE_PASSWORD = "changeit";
    private static final String USAGE = String.join("\n",
            "usage: PluginHost <plug-in class> [orclPluginFlexfield[;<subtype>]=<value>]..."
                    + " [orclPluginBinaryFlexfield=<value>] <operation> <argument>...",
            "  bind    <dn> <password> [<proxy requester dn>]",
            "  compare <dn> <attr>=<value>",
            "  add     <dn> <attr>=<value>...",
            "  modify  <dn> add|replace|delete:<attr>=<value>...",
            "  moddn   <dn> <new rdn> [<new parent dn> [true|false]]",
            "  search  <base dn> base|one|sub <filter> [<attr>...]",
            "  delete  <dn>");

    /**
     * Temporary keystore holding the localhost certificate, made on the first call to
     * startDirectory and reused by later calls in the same JVM.
     */
    private static File keyStore = null;

    private PluginHost() {
    }

    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServer ds = startDirectory();
        try {
            // A usage error or bad operation argument reaches the catch below as
            // IllegalArgumentException and exits with status 2; any other exception propagates out
            // of main.
            run(ds, args, System.out);
        } catch (IllegalArgumentException usage) {
            System.err.println(usage.getMessage());
            System.exit(2);
        } finally {
            ds.shutDown(true);
        }
    }

    /** One request from the command line (see USAGE): loads the plug-in and calls its hooks. */
    static void run(InMemoryDirectoryServer ds, String[] args, PrintStream out) throws Exception {
        // args[0] is the plug-in class; the loop skips every following argument that starts with
        // orclPlugin in any case. For example, "sample.ExamplePlugin
        // orclPluginFlexfield;description=x add cn=a,dc=example,dc=com" stops with op at 2, the
        // operation name.
        int op = 1;
        while (op < args.length && args[op].toLowerCase().startsWith("orclplugin"))
            op++;
        // At least the operation name and its first argument, a DN, must follow the flex fields.
        if (args.length < op + 2)
            throw new IllegalArgumentException(USAGE);
        ServerPlugin plugin = new PluginClassReader().getServerPluginInstance(args[0], 0);
        // The operation's own arguments, starting with its DN or base DN, which is also the entry
        // looked up for the LdapBaseEntry below.
        List<String> opArgs = Arrays.asList(args).subList(op + 1, args.length);
        LdapOperation operation = newOperation(args[op], opArgs);
        PluginDetail detail = newDetail(server(ds), baseEntry(ds, opArgs.get(0)), operation,
                flexfield(Arrays.copyOfRange(args, 1, op)));
        callHooks(plugin, args[op], detail, out);
    }

    /**
     * Starts the in-memory directory on loopback: the suffix with its base entry, the plug-in
     * user as bind credentials, a plain listener "ldap" and an LDAPS listener "ldaps" whose
     * certificate for localhost this JVM trusts.
     */
    static InMemoryDirectoryServer startDirectory() throws Exception {
        if (null == keyStore) {
            // createTempFile is used only for a unique name: the empty file it leaves is deleted,
            // so keytool writes a new PKCS12 keystore there itself.
            File file = File.createTempFile("localhost", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", file.getPath(), "-storepass", KEYSTORE_PASSWORD,
                    "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost", "-validity", "1")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            // waitFor blocks until keytool exits; its output is discarded, so a nonzero status is
            // all there is to report.
            if (0 != keytool.waitFor())
                throw new IllegalStateException("keytool could not make a certificate");
            // These properties give default SSL contexts in this JVM a trust store holding the
            // generated certificate, so LDAPS connections to localhost can validate it.
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
            keyStore = file;
        }
        SSLUtil ssl = new SSLUtil(
                new KeyStoreKeyManager(keyStore, KEYSTORE_PASSWORD.toCharArray()), null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(SUFFIX);
        config.addAdditionalBindCredentials(PLUGIN_DN, PLUGIN_PASSWORD);
        // Port 0 lets the system pick a free port for each listener; server reads the chosen ports
        // back by listener name.
        config.setListenerConfigs(
                InMemoryListenerConfig.createLDAPConfig("ldap", loopback, 0, null),
                InMemoryListenerConfig.createLDAPSConfig("ldaps", loopback, 0,
                        ssl.createSSLServerSocketFactory(), null));
        InMemoryDirectoryServer ds = new InMemoryDirectoryServer(config);
        // The base entry has to be added before the plug-in runs, so that searches and lookups
        // under the suffix find a parent.
        ds.add("dn: " + SUFFIX, "objectClass: top", "objectClass: domain", "dc: example");
        ds.startListening();
        return ds;
    }

    /** The Server for the directory's two listeners and the plug-in user. */
    static Server server(InMemoryDirectoryServer ds) throws Exception {
        // Arguments are in the order of the Server constructor that takes five values: host, plain
        // port, LDAPS port, bind DN and password, as strings.
        return create(Server.class, "localhost", String.valueOf(ds.getListenPort("ldap")),
                String.valueOf(ds.getListenPort("ldaps")), PLUGIN_DN, PLUGIN_PASSWORD);
    }

    /** The LdapBaseEntry for dn, with the attributes the directory holds for it (none if none). */
    static LdapBaseEntry baseEntry(InMemoryDirectoryServer ds, String dn) throws Exception {
        // Attribute names are matched case-insensitively. If the directory has no entry at dn, the
        // set stays empty and the LdapBaseEntry is still built.
        BasicAttributes attrs = new BasicAttributes(true);
        com.unboundid.ldap.sdk.Entry entry = ds.getEntry(dn);
        if (null != entry) {
            for (com.unboundid.ldap.sdk.Attribute a : entry.getAttributes()) {
                BasicAttribute attr = new BasicAttribute(a.getName());
                for (String value : a.getValues())
                    attr.add(value);
                attrs.put(attr);
            }
        }
        return create(LdapBaseEntry.class, dn, attrs);
    }

    /**
     * The PluginFlexfield for fields given as orclPluginFlexfield[;subtype]=value or
     * orclPluginBinaryFlexfield=value, stored under the keys its getters read.
     */
    static PluginFlexfield flexfield(String... fields) throws Exception {
        PluginFlexfield flexfield = create(PluginFlexfield.class);
        for (String field : fields) {
            int eq = field.indexOf('=');
            // Keys are lowercased and, without a subtype, get a trailing semicolon. For example,
            // orclPluginFlexfield=x is stored under "orclpluginflexfield;" and
            // orclPluginFlexfield;description=x under "orclpluginflexfield;description".
            String key = field.substring(0, eq).toLowerCase();
            String value = field.substring(eq + 1);
            if (!key.contains(";"))
                key += ";";
            // Binary flex fields are stored as the UTF-8 bytes of the text given. Every other
            // field is stored as the string itself.
            call(flexfield, "setFlexfield", key, key.startsWith("orclpluginbinaryflexfield")
                    ? value.getBytes(StandardCharsets.UTF_8) : value);
        }
        return flexfield;
    }

    /** The PluginDetail holding the four parts under the keys its getters read. */
    static PluginDetail newDetail(Server server, LdapBaseEntry base, LdapOperation op,
            PluginFlexfield flexfield) throws Exception {
        PluginDetail detail = create(PluginDetail.class);
        // Each part is keyed by its class name in slash form, the form the PluginDetail getters
        // look up.
        call(detail, "addToPluginDetail", "oracle/ldap/ospf/Server", server);
        call(detail, "addToPluginDetail", "oracle/ldap/ospf/LdapBaseEntry", base);
        call(detail, "addToPluginDetail", "oracle/ldap/ospf/LdapOperation", op);
        call(detail, "addToPluginDetail", "oracle/ldap/ospf/PluginFlexfield", flexfield);
        return detail;
    }

    /**
     * The operation named, filled from its arguments (see USAGE), with its bind DN (the bind's
     * DN, else the anonymous session's empty DN) and its operation type.
     */
    static LdapOperation newOperation(String name, List<String> a) throws Exception {
        LdapOperation op;
        int type;
        switch (name) {
        case "bind":
            BindLdapOperation bind = create(BindLdapOperation.class);
            // a.get(0) is the bind DN, set as the operation's bind DN at the end. a.get(1) is the
            // password.
            bind.setBindPassword(a.get(1));
            if (a.size() > 2) {
                // A third argument turns proxying on: switch value 1 with the requester DN given.
                call(bind, "setProxySwitch", 1);
                call(bind, "setProxyRequesterDN", a.get(2));
            }
            op = bind;
            type = LdapOperation.LDAP_ENTRY_BIND;
            break;
        case "compare":
            CompareLdapOperation compare = create(CompareLdapOperation.class);
            Attribute ava = attribute(a.get(1));
            compare.setAttributeName(ava.getID());
            compare.setAttributeValue(ava.get());
            op = compare;
            type = LdapOperation.LDAP_ENTRY_COMPARE;
            break;
        case "add":
            AddLdapOperation add = create(AddLdapOperation.class);
            BasicAttributes attrs = new BasicAttributes(true);
            // Values for an attribute name already seen are added to the same attribute, compared
            // case-insensitively. For example, mail=a and mail=b give one mail attribute with both
            // values.
            for (String value : a.subList(1, a.size())) {
                Attribute attr = attribute(value);
                if (null == attrs.get(attr.getID()))
                    attrs.put(attr);
                else
                    attrs.get(attr.getID()).add(attr.get());
            }
            add.setLdapEntry(new LdapEntry(a.get(0), attrs));
            op = add;
            type = LdapOperation.LDAP_ENTRY_ADD;
            break;
        case "modify":
            ModifyLdapOperation modify = create(ModifyLdapOperation.class);
            LdapModification mod = new LdapModification();
            List<String> kinds = Arrays.asList("add", "replace", "delete");
            for (String change : a.subList(1, a.size())) {
                int colon = change.indexOf(':');
                // A change without a colon gives substring(0, 0), the empty kind, which is not in
                // the list and is rejected below. For example, replace:mail=x has its colon at 7,
                // kind index 1, and so becomes modification code 2 with attribute mail=x.
                int kind = kinds.indexOf(change.substring(0, Math.max(colon, 0)));
                if (kind < 0)
                    throw new IllegalArgumentException("not add, replace or delete: " + change);
                // LDAP_MOD_ADD, LDAP_MOD_REPLACE and LDAP_MOD_DELETE are 1, 2 and 3
                mod.addModificationItem(kind + 1, attribute(change.substring(colon + 1)));
            }
            modify.setLdapModification(mod);
            op = modify;
            type = LdapOperation.LDAP_ENTRY_MODIFY;
            break;
        case "moddn":
            ModdnLdapOperation moddn = create(ModdnLdapOperation.class);
            // An empty third argument counts as no new parent, the same as leaving it out.
            String parent = a.size() > 2 && !a.get(2).isEmpty() ? a.get(2) : null;
            moddn.setNewRDN(a.get(1));
            // The parent is set before it may be derived below, so a derived parent goes only into
            // the new DN, and the new parent DN stays null.
            moddn.setNewParentDN(parent);
            // deleteOldRDN is true only when a fourth argument parses as true.
            moddn.setDeleteOldRDN(a.size() > 3 && Boolean.parseBoolean(a.get(3)));
            if (null == parent) {
                LdapName dn = new LdapName(a.get(0));
                // LdapName numbers RDNs from the right, so the prefix of size - 1 drops the
                // leftmost RDN. For example, cn=a,dc=example,dc=com gives dc=example,dc=com, and a
                // one-RDN DN gives "", leaving the new DN as the new RDN alone.
                parent = dn.getPrefix(Math.max(dn.size() - 1, 0)).toString();
            }
            call(moddn, "setNewDN", parent.isEmpty() ? a.get(1) : a.get(1) + "," + parent);
            op = moddn;
            type = LdapOperation.LDAP_ENTRY_MODDN;
            break;
        case "search":
            SearchLdapOperation search = create(SearchLdapOperation.class);
            // LDAP_SCOPE_BASE, LDAP_SCOPE_ONELEVEL and LDAP_SCOPE_SUBTREE are 0, 1 and 2
            int scope = Arrays.asList("base", "one", "sub").indexOf(a.get(1));
            if (scope < 0)
                throw new IllegalArgumentException("not base, one or sub: " + a.get(1));
            search.setSearchScope(scope);
            call(search, "setSearchFilter", a.get(2));
            // Attributes to return are set only when some are listed after the filter.
            if (a.size() > 3)
                search.setRequiredAttributes(new Vector(a.subList(3, a.size())));
            op = search;
            type = LdapOperation.LDAP_ENTRY_SEARCH;
            break;
        case "delete":
            DeleteLdapOperation delete = create(DeleteLdapOperation.class);
            delete.setDeleteDN(a.get(0));
            op = delete;
            type = LdapOperation.LDAP_ENTRY_DELETE;
            break;
        default:
            throw new IllegalArgumentException("no such operation: " + name + "\n" + USAGE);
        }
        // Only bind carries a DN of its own. Every other operation is run as the anonymous
        // session, whose DN is empty.
        op.setBindDN("bind".equals(name) ? a.get(0) : "");
        op.setOperationType(type);
        return op;
    }

    /**
     * Calls, in order, each of the hooks pre_OP, when_OP, when_OP_replace and post_OP that
     * ServerPlugin declares for the operation, and prints what each answers. A PluginException
     * is the error the client gets: it ends the request.
     */
    static void callHooks(ServerPlugin plugin, String operation, PluginDetail detail,
            PrintStream out) throws Exception {
        String[] hooks = { "pre_" + operation, "when_" + operation,
                "when_" + operation + "_replace", "post_" + operation };
        for (String hook : hooks) {
            Method method;
            try {
                // getMethod finds only public methods, here the hooks that ServerPlugin declares
                // with a single PluginDetail parameter. The same detail object goes to every hook
                // in turn.
                method = ServerPlugin.class.getMethod(hook, PluginDetail.class);
            } catch (NoSuchMethodException notDeclared) {
                continue; // bind and compare have no when_OP hook
            }
            PluginResult result;
            try {
                result = (PluginResult) method.invoke(plugin, detail);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever the hook throws. Only a PluginException is treated as
                // the client's error, and it stops the remaining hooks. Any other cause propagates
                // with its wrapper.
                if (!(e.getCause() instanceof PluginException))
                    throw e;
                out.println(hook + ": error returned to the client: " + e.getCause().getMessage());
                return;
            }
            out.println(hook + ": " + (null == result ? "no result" : read(result)));
        }
    }

    /** A PluginResult read as the server reads it: its operation's result code and content. */
    static String read(PluginResult result) throws Exception {
        // The operation is read back through call, by method name.
        LdapOperation op = (LdapOperation) call(result, "getLdapOperation");
        if (null == op)
            return "no operation";
        return "result code " + op.getOperationResultCode() + ", " + describe(op);
    }

    private static String describe(LdapOperation op) throws Exception {
        if (op instanceof BindLdapOperation) {
            BindLdapOperation bind = (BindLdapOperation) op;
            return "bind " + bind.getBindDN() + ", password " + bind.getBindPassword()
                    + ", proxy switch " + bind.isProxySwitch() + ", proxy requester "
                    + bind.getProxyRequesterDN();
        }
        if (op instanceof CompareLdapOperation) {
            CompareLdapOperation compare = (CompareLdapOperation) op;
            return "compare " + compare.getAttributeName() + "=" + compare.getAttributeValue();
        }
        if (op instanceof AddLdapOperation)
            return "add " + entry(((AddLdapOperation) op).getLdapEntry());
        if (op instanceof ModifyLdapOperation) {
            List<String> mods = new ArrayList<>();
            for (ModificationItem item : ((ModifyLdapOperation) op).getLdapModification()
                    .getAllModificationItems())
                mods.add(item.toString());
            return "modify " + String.join("; ", mods);
        }
        if (op instanceof ModdnLdapOperation) {
            ModdnLdapOperation moddn = (ModdnLdapOperation) op;
            return "moddn to " + moddn.getNewDN() + " (new RDN " + moddn.getNewRDN()
                    + ", new parent " + moddn.getNewParentDN() + ", delete old RDN "
                    + moddn.getDeleteOldRDN() + ")";
        }
        if (op instanceof SearchLdapOperation) {
            Object results = call(op, "getSearchResultSet");
            if (null == results)
                return "search, no result set";
            List entries = (List) call(results, "getAllEntries");
            StringBuilder text = new StringBuilder("search, result set of " + entries.size());
            for (Object entry : entries)
                text.append("\n  ").append(entry((LdapEntry) entry));
            return text.toString();
        }
        // Delete is the one operation type newOperation makes that the checks above do not handle.
        return "delete " + ((DeleteLdapOperation) op).getDeleteDN();
    }

    /** One line for an entry: its DN and its attributes. */
    static String entry(LdapEntry entry) {
        List<String> attrs = new ArrayList<>();
        // Each attribute is printed with its toString, and the attributes are joined with
        // semicolons.
        for (Enumeration all = entry.getAttributes().getAll(); all.hasMoreElements();)
            attrs.add(all.nextElement().toString());
        return entry.getDN() + " {" + String.join("; ", attrs) + "}";
    }

    /** attr=value as an Attribute. */
    private static Attribute attribute(String ava) {
        int eq = ava.indexOf('=');
        // Without '=' the whole text is the name, and the attribute has no value.
        if (eq < 0)
            return new BasicAttribute(ava);
        return new BasicAttribute(ava.substring(0, eq), ava.substring(eq + 1));
    }

    /** Makes an object through its private constructor, as the server does through JNI. */
    static <T> T create(Class<T> type, Object... args) throws Exception {
        // The constructor is chosen by argument count alone: the first declared one whose
        // parameter count matches is used, and the arguments must fit its parameter types.
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                return type.cast(c.newInstance(args));
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    /** Calls a method, private or not, by name, as the server does through JNI. */
    static Object call(Object target, String name, Object... args) throws Exception {
        // The search runs from the object's own class up through its superclasses. The first
        // method found with the name and argument count is invoked, so overloads with the same
        // count are not told apart.
        for (Class<?> c = target.getClass(); null != c; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
