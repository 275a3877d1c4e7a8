/*
 * Statement node for a CASE statement, typed as unknown, that records the label name after its END
 * when the parser sets one.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * A CASE statement.
 */
public class TCaseStmt extends TCustomSqlStatement {

    private TObjectName endlabelName;

    public TCaseStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstunknown;
    }

    public void setEndlabelName(TObjectName endlabelName) {
        this.endlabelName = endlabelName;
    }
}
