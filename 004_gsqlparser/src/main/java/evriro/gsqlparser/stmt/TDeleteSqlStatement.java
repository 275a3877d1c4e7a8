package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * A DELETE statement.
 */
public class TDeleteSqlStatement extends TCustomSqlStatement {

    private TSourceToken deleteToken;

    public TDeleteSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstdelete;
    }

    public void setDeleteToken(TSourceToken deleteToken) {
        this.deleteToken = deleteToken;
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
