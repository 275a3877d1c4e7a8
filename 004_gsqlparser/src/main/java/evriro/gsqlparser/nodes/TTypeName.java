package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDataType;
import evriro.gsqlparser.TSourceToken;

/**
 * A data type as written: the type, the code the grammar pairs with it, and any %TYPE or
 * %ROWTYPE attribute.
 */
public class TTypeName extends TParseTreeNode {

    private EDataType dataType;
    private int type;
    private TSourceToken varying;
    private TPTNodeList<TDatatypeAttribute> datatypeAttributeList = null;

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof EDataType) {
            dataType = (EDataType) args[0];
        }
    }

    public EDataType getDataType() {
        return dataType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * For a type the grammar reads as a name: a name that is a built-in type, such as BOOLEAN
     * or ROWID, takes that type; any other name leaves the type as it is.
     */
    public void setDataTypeByToken(TSourceToken st) {
        if (st == null || st.astext == null) {
            return;
        }
        for (EDataType candidate : EDataType.values()) {
            if (candidate.name().equalsIgnoreCase(st.astext + "_t")) {
                dataType = candidate;
            }
        }
    }

    /**
     * The type keeps the data type it was built with; the tokens are not changed.
     */
    public void setDataTypeInTokens() {
    }

    public void setVarying(TSourceToken varying) {
        this.varying = varying;
    }

    /**
     * Created on first access, so the result is never null.
     */
    public TPTNodeList<TDatatypeAttribute> getDatatypeAttributeList() {
        if (datatypeAttributeList == null) {
            datatypeAttributeList = new TPTNodeList<TDatatypeAttribute>();
        }
        return datatypeAttributeList;
    }
}
