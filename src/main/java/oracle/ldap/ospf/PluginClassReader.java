package oracle.ldap.ospf;

import java.util.Hashtable;

/**
 * Loads plug-in classes, each through its own class loader, and creates plug-in instances.
 */
class PluginClassReader {

    /**
     * Set by resolve() and read straight after it, so it holds the loader of the most recent
     * request.
     */
    private PluginClassLoader pluginClassLoader = null;
    // This hashtable saves the loaded classloader of Plugin
    private static Hashtable pluginClassLoaders = new Hashtable();

    /**
     * This method tries to resolve the given class name and returns the instance of the plugin
     * class to the caller
     * 
     * @param pluginClassName
     *            The fully qualified name of the plugin class whose instance has to be returned.
     * @param pluginClassReload
     *            is there any need for reloading the already loaded class
     * @exception Exception
     *                the reason for the exception is stored in the message.
     */
    public ServerPlugin getServerPluginInstance(String pluginClassName, int pluginClassReload)
            throws Exception {

        Class pluginClass = null;
        /**
         * If a plug-in class is modified and that you need to redeploy it, Use the class loader for
         * that class and replace it with new class
         */
        if (1 == pluginClassReload) {
            //Resolve and Load the class
            pluginClassLoader = (PluginClassLoader) pluginClassLoaders.get(pluginClassName);
            // A loader that has already defined a class returns that same Class again. Reload
            // therefore drops the old loader and puts a fresh one under the name, so the class
            // file is read anew.
            if (null != pluginClassLoader) {
                pluginClassLoaders.remove(pluginClassName);
            }
            resolve(pluginClassName);
            pluginClassLoaders.put(pluginClassName, pluginClassLoader);
            pluginClass = pluginClassLoader.loadClass(pluginClassName);
        }
        /**
         * New request for the class. Create a new classloader for it, if the requested class is
         * not loaded already.
         */
        else if (0 == pluginClassReload) {

            // Without reload, the loader cached for this name is reused, so repeated requests get
            // the same Class. A loader is created only on the first request.
            pluginClassLoader = (PluginClassLoader) pluginClassLoaders.get(pluginClassName);
            //  enqueue it in hashtable.
            if (null == pluginClassLoader) {
                resolve(pluginClassName);
                pluginClassLoaders.put(pluginClassName, pluginClassLoader);
            }
            pluginClass = pluginClassLoader.loadClass(pluginClassName);
        }
        // A new plug-in instance is made on every call, even when the class is cached. The class
        // needs an accessible no-argument constructor and must implement ServerPlugin, or the cast
        // fails.
        return (ServerPlugin) pluginClass.newInstance();
    }

    /** This method creates a class loader for the plugin class **/
    private void resolve(String pluginClassName) throws Exception {
        // One loader per requested class name; the name itself is not used here.
        pluginClassLoader = new PluginClassLoader();
    }

}
