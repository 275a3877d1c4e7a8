/*
 * Statement node for EXIT, typed as unknown, that keeps the label name the parser sets when the
 * EXIT names a label.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * EXIT [label] [WHEN condition].
 */
public class TExitStmt extends TCustomSqlStatement {

    private TObjectName exitlabelName;

    public TExitStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstunknown;
    }

    public void setExitlabelName(TObjectName exitlabelName) {
        this.exitlabelName = exitlabelName;
    }
}
