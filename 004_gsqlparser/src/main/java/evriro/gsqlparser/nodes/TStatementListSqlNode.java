package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;

/**
 * A list of PL/SQL statements as the parser reads them.
 */
public class TStatementListSqlNode extends TPTNodeList<TStatementSqlNode> {

    public void addStatementSqlNode(TStatementSqlNode item) {
        addNode(item);
    }

    /**
     * Adds the statements of this list that stand as statements of their own to the given list:
     * statements, blocks and the procedures and functions of a declare section. Each ends where
     * its item ends, at its ';'.
     */
    public void addToStatementList(TStatementList list) {
        for (int i = 0; i < size(); i++) {
            TParseTreeNode item = getElement(i).getStmt();
            TCustomSqlStatement stmt = (item instanceof TCustomSqlStatement)
                    ? (TCustomSqlStatement) item : toStatement(item, item);
            if (stmt != null) {
                stmt.setEndToken(getElement(i).getEndToken());
                list.add(stmt);
            }
        }
    }

    /**
     * The statement for a block, procedure or function the parser read, spanning span; null for
     * any other node.
     */
    public static TCustomSqlStatement toStatement(TParseTreeNode node, TParseTreeNode span) {
        TCustomSqlStatement stmt;
        if (node instanceof TBlockSqlNode) {
            stmt = new TCommonBlock(EDbVendor.dbvoracle);
        } else if (node instanceof TCreateProcedureSqlNode) {
            stmt = new TPlsqlCreateProcedure(EDbVendor.dbvoracle);
        } else if (node instanceof TCreateFunctionSqlNode) {
            stmt = new TPlsqlCreateFunction(EDbVendor.dbvoracle);
        } else {
            return null;
        }
        stmt.takeParseTree(node);
        stmt.setStartToken(span);
        stmt.setEndToken(span);
        return stmt;
    }
}
