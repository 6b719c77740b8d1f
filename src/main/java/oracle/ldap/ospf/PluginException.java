package oracle.ldap.ospf;

/** Whenever a Plugin is to return an error, it should raise a PluginException. */

public class PluginException extends Exception { 

    public PluginException() {
        super();
    }

    public PluginException(String messg) {
        super(messg);
    }

}
