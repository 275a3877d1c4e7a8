package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * An UPDATE statement.
 */
public class TUpdateSqlStatement extends TCustomSqlStatement {

    private TSourceToken updateToken;

    public TUpdateSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstupdate;
    }

    public void setUpdateToken(TSourceToken updateToken) {
        this.updateToken = updateToken;
    }

    /**
     * The statement is collected whole; its queries and RETURNING clause are read from its
     * tokens.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        setReturningClause(new TSelectReader(this).dmlSubqueries());
    }
}
