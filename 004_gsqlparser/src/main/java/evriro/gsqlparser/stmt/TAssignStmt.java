/*
 * Statement node for a PL/SQL assignment, typed as an assignment statement; the parser passes its
 * parts to init, and only the expression on the right side is kept from them.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

/**
 * An assignment: target := expression.
 */
public class TAssignStmt extends TCustomSqlStatement {

    private TExpression expression;

    public TAssignStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_assignstmt;
    }

    @Override
    protected void init(Object[] args) {
        // The expression is the second argument; with fewer than two arguments, or a second one of
        // another type, the field stays null.
        if (args.length > 1 && args[1] instanceof TExpression) {
            expression = (TExpression) args[1];
        }
    }

    public TExpression getExpression() {
        return expression;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }
}
