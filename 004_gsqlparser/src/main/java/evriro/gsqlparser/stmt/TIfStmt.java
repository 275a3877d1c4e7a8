package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TParseTreeNode;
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

    /**
     * The ELSIF branches: each is a TDummy with the condition in node1 and the statements in
     * list1, whose statements join those of the IF.
     */
    public void setElsifStmts(TStatementListSqlNode elsifStmts) {
        this.elsifStmts = elsifStmts;
        for (int i = 0; i < elsifStmts.size(); i++) {
            TParseTreeNode elsif = elsifStmts.getElement(i).getStmt();
            if (elsif instanceof TDummy && ((TDummy) elsif).list1 instanceof TStatementListSqlNode) {
                ((TStatementListSqlNode) ((TDummy) elsif).list1).addToStatementList(getStatements());
            }
        }
    }
}
