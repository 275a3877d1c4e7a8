package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TStatementListSqlNode;

/**
 * A basic, WHILE, FOR or cursor FOR loop (kind 1 to 4); its statements are those of the body.
 */
public class TLoopStmt extends TCustomSqlStatement {

    private int kind;
    private boolean reverse;
    private TSelectSqlStatement subquery;
    private TExpressionList cursorParameterNames;

    public TLoopStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_loopstmt;
    }

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TStatementListSqlNode) {
            ((TStatementListSqlNode) args[0]).addToStatementList(getStatements());
        }
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public TSelectSqlStatement getSubquery() {
        return subquery;
    }

    /**
     * The query of FOR r IN (SELECT ...) is also one of the loop's statements.
     */
    public void setSubquery(TSelectSqlStatement subquery) {
        this.subquery = subquery;
        if (subquery != null) {
            getStatements().add(subquery);
        }
    }

    public void setCursorParameterNames(TExpressionList cursorParameterNames) {
        this.cursorParameterNames = cursorParameterNames;
    }
}
