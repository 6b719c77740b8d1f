package oracle.ldap.ospf;

import java.util.Hashtable;

/**
 * This is a final (which cannot be extended from this class), represents the list of flex fields
 * meant for the plugin run.
 */

public final class PluginFlexfield {
    private Hashtable m_flxHashTbl = null;

    private PluginFlexfield() {
        m_flxHashTbl = new Hashtable();
    }

    /**
     * Returns the flex field value stored for the given subtype of the orclPluginFlexfield
     * attribute
     * 
     * @param flxFldAttrSubtype
     *            Subtype of the flex field attribute, or null for the attribute without subtype.
     * @return String Flexfield value for that attribute.
     */
    public String getFlexfield(String flxFldAttrSubtype) {
        if (null == flxFldAttrSubtype) {
            return (String) m_flxHashTbl
                    .get("orclPluginFlexfield;".toLowerCase());
        }
        return (String) m_flxHashTbl
                .get(("orclPluginFlexfield;" + flxFldAttrSubtype)
                        .toLowerCase());
    }

    /**
     * Returns the binary flex field value stored for the orclPluginBinaryFlexfield attribute
     * 
     * @return Object binary flexfield value.
     */
    public Object getBinaryFlexfield() {
        return m_flxHashTbl.get("orclPluginBinaryFlexfield;"
                .toLowerCase());
    }

    private void setFlexfield(String flexfieldname, Object flexfieldvalue) {
        m_flxHashTbl.put(flexfieldname, flexfieldvalue);
    }

}
