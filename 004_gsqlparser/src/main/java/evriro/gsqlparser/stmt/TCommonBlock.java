/*
 * Statement node for an anonymous block: the parser hands it a block node, and the block's label
 * is copied here while its declaration, body and exception parts go through the base class.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TBlockSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * An anonymous PL/SQL block.
 */
public class TCommonBlock extends TCommonStoredProcedureSqlStatement {

    private TObjectName labelName;

    public TCommonBlock(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_block;
    }

    public TObjectName getLabelName() {
        return labelName;
    }

    @Override
    public void takeParseTree(TParseTreeNode root) {
        // Any other kind of root is ignored, so the label stays null and the statement lists stay
        // empty.
        if (root instanceof TBlockSqlNode) {
            TBlockSqlNode block = (TBlockSqlNode) root;
            labelName = block.getLabelName();
            setUnitParts(null, block.getDeclareStmts(), block.getStmts(), block.getExceptionClause());
        }
    }
}
