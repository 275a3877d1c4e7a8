package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TWhereClause;

/**
 * A DELETE statement.
 */
public class TDeleteSqlStatement extends TCustomSqlStatement {

    private TSourceToken deleteToken;
    private TWhereClause whereClause;

    public TDeleteSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstdelete;
    }

    public void setDeleteToken(TSourceToken deleteToken) {
        this.deleteToken = deleteToken;
    }

    public TWhereClause getWhereClause() {
        return whereClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The statement is collected whole; its WHERE is read from its tokens as a query's is, with
     * its queries, and its other queries and its RETURNING clause as any DML statement's.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        TSelectReader reader = new TSelectReader(this);
        setReturningClause(reader.dmlSubqueries("WHERE"));
        for (int[] clause : reader.dmlClauses()) {
            if (reader.word(clause[0]).equals("WHERE")) {
                whereClause = reader.whereClause(clause[0], clause[1]);
            }
        }
    }
}
