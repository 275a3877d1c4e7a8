package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * A MERGE statement.
 */
public class TMergeSqlStatement extends TCustomSqlStatement {

    public TMergeSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstunknown;
    }

    /**
     * The statement is collected whole; its queries are read from its tokens.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        new TSelectReader(this).dmlSubqueries();
    }
}
