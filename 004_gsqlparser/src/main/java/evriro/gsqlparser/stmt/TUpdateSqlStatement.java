package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TWhereClause;

/**
 * An UPDATE statement.
 */
public class TUpdateSqlStatement extends TCustomSqlStatement {

    private TSourceToken updateToken;
    private TResultColumnList resultColumnList;
    private TWhereClause whereClause;

    public TUpdateSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstupdate;
    }

    public void setUpdateToken(TSourceToken updateToken) {
        this.updateToken = updateToken;
    }

    /**
     * The items of SET, each column = value as one expression.
     */
    public TResultColumnList getResultColumnList() {
        return resultColumnList;
    }

    public TWhereClause getWhereClause() {
        return whereClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The statement is collected whole; its SET items and WHERE are read from its tokens as a
     * query's select list and WHERE are, with their queries, and its other queries and its
     * RETURNING clause as any DML statement's.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        TSelectReader reader = new TSelectReader(this);
        setReturningClause(reader.dmlSubqueries("SET"));
        for (int[] clause : reader.dmlClauses()) {
            if (reader.word(clause[0]).equals("SET")) {
                resultColumnList = reader.resultColumns(clause[0] + 1, clause[1]);
            } else if (reader.word(clause[0]).equals("WHERE")) {
                whereClause = reader.whereClause(clause[0], clause[1]);
            }
        }
    }
}
