/*
 * Holds a TYPE ... IS RECORD declaration, built from positional arguments rather than from a
 * parse-tree node.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclarationList;

/**
 * TYPE ... IS RECORD (...).
 */
public class TPlsqlRecordTypeDefStmt extends TCustomSqlStatement {

    private TObjectName typeName;
    private TParameterDeclarationList fieldDeclarations;

    public TPlsqlRecordTypeDefStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_recordtypedef;
    }

    @Override
    protected void init(Object[] args) {
        // args[0] is the type name and args[1] the field list. Each is kept only when it is
        // present and of the expected class; otherwise it stays null. The fields reuse the
        // parameter declaration list.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            typeName = (TObjectName) args[0];
        }
        if (args.length > 1 && args[1] instanceof TParameterDeclarationList) {
            fieldDeclarations = (TParameterDeclarationList) args[1];
        }
    }

    public TObjectName getTypeName() {
        return typeName;
    }

    public TParameterDeclarationList getFieldDeclarations() {
        return fieldDeclarations;
    }
}
