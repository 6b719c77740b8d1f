/*
 * Gives each of the 26 ServerPlugin hooks a body that ignores its argument and returns null, so a
 * plug-in class can extend it and override only the phases it handles. The class is abstract
 * though no method is abstract, so it cannot be instantiated itself. PluginClassReader creates
 * plug-ins with Class.newInstance and casts the result to ServerPlugin, so a concrete subclass
 * needs an accessible no-argument constructor.
 */
package oracle.ldap.ospf;

/**
 * ServerPluginAdapter is adapter for the ServerPlugin interface, that provides a default
 * implementation of every hook of the interface ServerPlugin, each returning null.<br>
 * Any developer if interested in implementing a specific method alone can extend this adapter and
 * provide their implementation of the method of interest.
 */

public abstract class ServerPluginAdapter implements ServerPlugin {

    /**
     * The throws clause stays although nothing is thrown here, so an overriding hook may throw any
     * Exception to report an error.
     */
    public PluginResult pre_bind(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    /**
     * Bind has no plain when hook in ServerPlugin, only this replace variant, and compare below
     * has the same three hooks.
     */
    public PluginResult when_bind_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_bind(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult pre_compare(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_compare_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_compare(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult pre_add(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    /**
     * Add, modify, moddn, search and delete each have both a when hook and a when_replace hook,
     * four phases in all.
     */
    public PluginResult when_add(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_add_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_add(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult pre_modify(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_modify(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_modify_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_modify(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult pre_moddn(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_moddn(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_moddn_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_moddn(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    /**
     * pluginDetail is never read by these defaults, so a null argument does not fail here.
     */
    public PluginResult pre_search(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_search(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_search_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult post_search(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult pre_delete(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_delete(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    public PluginResult when_delete_replace(PluginDetail pluginDetail) throws Exception {
        return null;
    }

    /**
     * Ends the delete group; every operation group runs pre, then any when hooks, then post.
     */
    public PluginResult post_delete(PluginDetail pluginDetail) throws Exception {
        return null;
    }

}
