package plugins;

import java.nio.charset.StandardCharsets;

import oracle.ldap.ospf.CompareLdapOperation;
import oracle.ldap.ospf.LdapBaseEntry;
import oracle.ldap.ospf.LdapOperation;
import oracle.ldap.ospf.PluginDetail;
import oracle.ldap.ospf.PluginException;
import oracle.ldap.ospf.PluginFlexfield;
import oracle.ldap.ospf.PluginResult;
import oracle.ldap.ospf.ServerPluginAdapter;

/** Test plug-in that reports what its PluginDetail holds, or sets a result code. */
public class DetailPlugin extends ServerPluginAdapter {

    /** Refuses the bind with a message made of the four parts of the detail. */
    public PluginResult pre_bind(PluginDetail detail) throws Exception {
        LdapBaseEntry base = detail.getLdapBaseEntry();
        // The host reports this message as the error returned to the client. PluginHooksTest
        // expects the parts in this order.
        throw new PluginException(String.join(" | ", detail.getServer().getHostName(),
                base.getDN(), (String) base.getAttribute("sn").get(),
                detail.getLdapOperation().getBindDN(),
                detail.getPluginFlexfield().getFlexfield("role")));
    }

    /** Answers the compare with insufficient access. */
    public PluginResult pre_compare(PluginDetail detail) throws Exception {
        LdapOperation op = detail.getLdapOperation();
        // The code reaches the server only through the returned result.
        op.setOperationResultCode(CompareLdapOperation.LDAP_INSUFFICIENT_ACCESS);
        return new PluginResult(op);
    }

    /** Refuses the delete with a message made of its flex fields. */
    public PluginResult pre_delete(PluginDetail detail) throws Exception {
        PluginFlexfield flex = detail.getPluginFlexfield();
        // "MODE" finds the subtype written "Mode". Null asks for the field with no subtype. The
        // binary field comes as an Object holding bytes.
        throw new PluginException(flex.getFlexfield("MODE") + " " + flex.getFlexfield(null) + " "
                + new String((byte[]) flex.getBinaryFlexfield(), StandardCharsets.UTF_8));
    }
}
