/*
 * Holds a TYPE ... IS VARRAY (n) OF declaration. init takes only the type name from its first
 * argument; the size limit and the NOT NULL flag come later through setters.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * TYPE ... IS VARRAY (n) OF ....
 */
public class TPlsqlVarrayTypeDefStmt extends TCustomSqlStatement {

    private TObjectName typeName;
    /**
     * The n in VARRAY (n), held as a constant node.
     */
    private TConstant sizeLimit;
    private boolean notNull;

    public TPlsqlVarrayTypeDefStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_varraytypedef;
    }

    @Override
    protected void init(Object[] args) {
        // A missing first argument, or one that is not a name, leaves typeName null.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            typeName = (TObjectName) args[0];
        }
    }

    public TObjectName getTypeName() {
        return typeName;
    }

    public void setSizeLimit(TConstant sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }
}
