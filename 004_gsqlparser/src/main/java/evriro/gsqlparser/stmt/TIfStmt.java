package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TStatementListSqlNode;

/**
 * IF ... THEN ... [ELSIF ...] [ELSE ...] END IF; its statements are those of every branch.
 */
public class TIfStmt extends TCustomSqlStatement {

    private TStatementListSqlNode elsifStmts;

    public TIfStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstunknown;
    }

    @Override
    protected void init(Object[] args) {
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof TStatementListSqlNode) {
                ((TStatementListSqlNode) args[i]).addToStatementList(getStatements());
            }
        }
    }

    public void setElsifStmts(TStatementListSqlNode elsifStmts) {
        this.elsifStmts = elsifStmts;
    }
}
