/*
 * Describes one join that follows the first table of a FROM item: the joined table, the join type
 * and the USING column list. All three are set by setters, have no defaults and stay null until
 * set.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EJoinType;

/**
 * A join to a table.
 */
public class TJoinItem extends TParseTreeNode {

    private TTable table;
    private EJoinType joinType;
    private TObjectNameList usingColumns;

    public TTable getTable() {
        return table;
    }

    public EJoinType getJoinType() {
        return joinType;
    }

    public TObjectNameList getUsingColumns() {
        return usingColumns;
    }

    public void setTable(TTable table) {
        this.table = table;
    }

    public void setJoinType(EJoinType joinType) {
        this.joinType = joinType;
    }

    public void setUsingColumns(TObjectNameList usingColumns) {
        this.usingColumns = usingColumns;
    }
}
