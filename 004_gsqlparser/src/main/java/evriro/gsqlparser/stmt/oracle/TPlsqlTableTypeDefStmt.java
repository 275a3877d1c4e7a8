/*
 * Holds a TYPE ... IS TABLE OF declaration. init takes the name and the element type from
 * positional arguments, and the NOT NULL flag and the INDEX BY type arrive later through setters.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * TYPE ... IS TABLE OF ... [INDEX BY ...].
 */
public class TPlsqlTableTypeDefStmt extends TCustomSqlStatement {

    private TObjectName typeName;
    private TTypeName elementDataType;
    private boolean notNull;
    /**
     * Null until setIndexByDataType is called.
     */
    private TTypeName indexByDataType;

    public TPlsqlTableTypeDefStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_tabletypedef;
    }

    @Override
    protected void init(Object[] args) {
        // Each argument is kept only when it is present and of the expected class, so a shorter or
        // differently typed array leaves the field null.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            typeName = (TObjectName) args[0];
        }
        if (args.length > 1 && args[1] instanceof TTypeName) {
            elementDataType = (TTypeName) args[1];
        }
    }

    public TObjectName getTypeName() {
        return typeName;
    }

    public TTypeName getElementDataType() {
        return elementDataType;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public TTypeName getIndexByDataType() {
        return indexByDataType;
    }

    public void setIndexByDataType(TTypeName indexByDataType) {
        this.indexByDataType = indexByDataType;
    }
}
