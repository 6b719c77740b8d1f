package oracle.ldap.ospf;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Each instance defines plug-in classes from .class files below the plugin directory. findClass is
 * reached only after the parent loader fails to find the name, as ClassLoader's loadClass works.
 */
class PluginClassLoader extends ClassLoader {

    /**
     * Load a class identified by the given class name. We look for a file named after the class
     * name with the ".class" extension in the plugin directory below the Oracle home.
     * 
     * @param className
     *            The fully qualified name of the class we are searching for
     * @return Class object of the class name.
     * @exception ClassNotFoundException
     *                if the named class could not be found
     */
    protected Class findClass(String className) throws ClassNotFoundException {
        Class pluginClass = null;
        try {
            // Path is the plugin directory plus the class name as a relative file, e.g. "com.x.P"
            // becomes <oraclehome>/ldap/server/plugin/com/x/P.class.
            FileInputStream pluginClassFile = new FileInputStream(
                    getPluginClassPath() + PluginClassLoader.formatClassName(className));
            byte[] classBytes = new byte[pluginClassFile.available()];
            pluginClassFile.read(classBytes);
            pluginClass = defineClass(className, classBytes, 0, classBytes.length);
        } catch (IOException throwable) {
            // Any read failure is reported as class-not-found; the IOException is not kept as the
            // cause.
            throw new ClassNotFoundException(
                    "Can not find the Plug-in Class " + className);
        }
        return (pluginClass);
    }

    /**
     * Converts the fully qualified class name into a file name that can be used by java.io classes
     * to find and read the .class files from disk.
     */
    static String formatClassName(String className) {
        String fileSep = System.getProperty("file.separator");
        // replaceAll takes a regular expression, so the dot is escaped to match only a literal
        // dot.
        return className.replaceAll("\\.", fileSep) + ".class";
    }

    /**
     * Computes and returns the default classpath to be used by the plugin for reading .class files
     * @return string representing the absolute classpath from which the plugin class files are can
     *         be read
     */
    static String getPluginClassPath() {
        String oracleHome = System.getProperty("oraclehome");
        String fileSep = System.getProperty("file.separator");
        // The result always ends with a separator so a relative class file name can be appended
        // directly.
        String pluginClassPath = oracleHome + fileSep + "ldap" + fileSep + "server" + fileSep
                + "plugin" + fileSep;
        return pluginClassPath;
    }
}
