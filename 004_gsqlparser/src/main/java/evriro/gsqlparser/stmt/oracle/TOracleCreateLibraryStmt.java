/*
 * Keeps the two parts of a CREATE LIBRARY statement that later code reads: the library name and
 * the database link. Both come from the TDummy node the parser builds for the statement, and
 * either stays null when that node is absent or holds something other than a name.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * CREATE LIBRARY.
 */
public class TOracleCreateLibraryStmt extends TCustomSqlStatement {

    private TObjectName libraryName;
    private TObjectName dbLink;

    public TOracleCreateLibraryStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstoraclecreatelibrary;
    }

    public TObjectName getLibraryName() {
        return libraryName;
    }

    public TObjectName getDbLink() {
        return dbLink;
    }

    /**
     * The parser keeps the name, the file specification and the AGENT link as the nodes of a
     * TDummy, in that order.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        // Only node1 and node3 are read, so the file specification in node2 is not stored.
        if (root instanceof TDummy) {
            TDummy node = (TDummy) root;
            if (node.node1 instanceof TObjectName) {
                libraryName = (TObjectName) node.node1;
            }
            if (node.node3 instanceof TObjectName) {
                dbLink = (TObjectName) node.node3;
            }
        }
    }
}
