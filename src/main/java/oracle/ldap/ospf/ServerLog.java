package oracle.ldap.ospf;

/**
 * Provides the support for logging messages from Client Plug-in to the server configured log file
 * (tracefile).
 */
public final class ServerLog {

    /**
     * Loads LibServerLogLoader, which makes the native logging library available when this class
     * is loaded.
     */
    static {
        try {
            Class.forName("oracle.ldap.ospf.LibServerLogLoader");
        } catch (ClassNotFoundException cnfe) {
            ServerLog.log("Internal Error : " + cnfe.getMessage());
        }
    }

    private ServerLog() {
    }

    /**
     * Method to log message provided as input to method to the trace/log file.
     * 
     * @param msg
     *            The message to be logged in the tracefile.
     * 
     */
    public native static void log(String msg);
}
