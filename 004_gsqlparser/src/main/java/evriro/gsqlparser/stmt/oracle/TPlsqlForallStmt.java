package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;

/**
 * FORALL index IN bounds statement. The bounds are a TDummy: int1 is the kind (1 lower..upper, 2
 * INDICES OF, 3 VALUES OF), node3 the upper bound.
 */
public class TPlsqlForallStmt extends TCustomSqlStatement {

    private TDummy boundsClause;

    public TPlsqlForallStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_forallstmt;
    }

    @Override
    protected void init(Object[] args) {
        Object stmt = (args.length > 1) ? args[1] : null;
        if (stmt instanceof TStatementSqlNode) {
            stmt = ((TStatementSqlNode) stmt).getStmt();
        }
        if (stmt instanceof TCustomSqlStatement) {
            getStatements().add((TCustomSqlStatement) stmt);
        }
    }

    public void setBoundsClause(TDummy boundsClause) {
        this.boundsClause = boundsClause;
    }

    public int getBound_clause_kind() {
        return (boundsClause == null) ? 0 : boundsClause.int1;
    }

    public TParseTreeNode getUpper_bound() {
        return (boundsClause == null) ? null : boundsClause.node3;
    }

    /**
     * The DML statement the FORALL runs, or null.
     */
    public TCustomSqlStatement getStatement() {
        return (getStatements().size() == 0) ? null : getStatements().get(0);
    }
}
