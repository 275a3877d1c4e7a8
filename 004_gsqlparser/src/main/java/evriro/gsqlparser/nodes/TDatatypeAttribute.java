/*
 * Stores which type attribute follows a type name, taken from init's first argument when it is an
 * EDataTypeAttribute; otherwise attributeType stays null.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDataTypeAttribute;

/**
 * The %TYPE or %ROWTYPE attribute of a type name.
 */
public class TDatatypeAttribute extends TParseTreeNode {

    private EDataTypeAttribute attributeType;

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof EDataTypeAttribute) {
            attributeType = (EDataTypeAttribute) args[0];
        }
    }

    public EDataTypeAttribute getAttributeType() {
        return attributeType;
    }
}
