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
    private TSourceToken dataTypeToken;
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
     * Records the token that names the type, for types the grammar reads as a name.
     */
    public void setDataTypeByToken(TSourceToken dataTypeToken) {
        this.dataTypeToken = dataTypeToken;
    }

    /**
     * Records the first token of the type as the token that names it.
     */
    public void setDataTypeInTokens() {
        this.dataTypeToken = getStartToken();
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
