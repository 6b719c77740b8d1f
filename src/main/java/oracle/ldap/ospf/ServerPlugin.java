package oracle.ldap.ospf;

/**
 * ServerPlugin is the interface to be implemented by the plug-in writer. Each of its methods is a
 * hook called for one phase (pre, when, when replace, post) of an ldap server operation.
 * 
 * <b>Note:</b> The details of the operation, such as the server, the ldap operation and the base
 * entry, are exposed to the plug-in as a PluginDetail instance.
 */

public interface ServerPlugin {
    /**
     * Hook for the pre bind phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_bind(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace bind phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_bind_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post bind phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_bind(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre compare phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_compare(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace compare phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_compare_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post compare phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_compare(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre add phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_add(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when add phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_add(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace add phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_add_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post add phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_add(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre modify phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_modify(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when modify phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_modify(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace modify phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_modify_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post modify phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_modify(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre moddn phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_moddn(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when moddn phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_moddn(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace moddn phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_moddn_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post moddn phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_moddn(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre search phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_search(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when search phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_search(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace search phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_search_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post search phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_search(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the pre delete phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult pre_delete(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when delete phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_delete(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the when replace delete phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult when_delete_replace(PluginDetail pluginDetail) throws Exception;

    /**
     * Hook for the post delete phase.
     * 
     * @param pluginDetail
     *            the object that exposes the server details and ldap operation details
     * @return PluginResult the result of the plug-in.
     * @exception Exception
     *                when Plug-in needs to return an error to the client.
     */

    public PluginResult post_delete(PluginDetail pluginDetail) throws Exception;
}
