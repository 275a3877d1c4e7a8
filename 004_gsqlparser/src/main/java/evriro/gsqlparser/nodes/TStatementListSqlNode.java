package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;

/**
 * A list of PL/SQL statements as the parser reads them.
 */
public class TStatementListSqlNode extends TPTNodeList<TStatementSqlNode> {

    public void addStatementSqlNode(TStatementSqlNode item) {
        addNode(item);
    }

    /**
     * Adds the statements of this list that stand as statements of their own to the given list.
     */
    public void addToStatementList(TStatementList list) {
        for (int i = 0; i < size(); i++) {
            if (getElement(i).getStmt() instanceof TCustomSqlStatement) {
                list.add((TCustomSqlStatement) getElement(i).getStmt());
            }
        }
    }
}
