package plugins;

import oracle.ldap.ospf.ServerPluginAdapter;

/** Test plug-in that overrides no hook. */
public class EmptyPlugin extends ServerPluginAdapter {
}
