package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * An anonymous PL/SQL block.
 */
public class TCommonBlock extends TCommonStoredProcedureSqlStatement {

    private TObjectName labelName;

    public TCommonBlock(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_block;
    }

    public TObjectName getLabelName() {
        return labelName;
    }
}
