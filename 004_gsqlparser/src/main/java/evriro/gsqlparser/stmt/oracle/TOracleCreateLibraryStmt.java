package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * CREATE LIBRARY.
 */
public class TOracleCreateLibraryStmt extends TCustomSqlStatement {

    private TObjectName libraryName;
    private TObjectName dbLink;

    public TOracleCreateLibraryStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstoraclecreatelibrary;
    }

    public TObjectName getLibraryName() {
        return libraryName;
    }

    public TObjectName getDbLink() {
        return dbLink;
    }
}
