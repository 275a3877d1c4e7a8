/*
 * Statement node for a procedure call, typed as a basic PL/SQL statement; init keeps the call
 * expression that the parser passes as the first argument.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TExpression;

/**
 * A procedure call statement.
 */
public class TBasicStmt extends TCustomSqlStatement {

    private TExpression expr;

    public TBasicStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_procbasicstmt;
    }

    @Override
    protected void init(Object[] args) {
        // With no arguments, or a first argument of another type, expr stays null.
        if (args.length > 0 && args[0] instanceof TExpression) {
            expr = (TExpression) args[0];
        }
    }

    public TExpression getExpr() {
        return expr;
    }
}
