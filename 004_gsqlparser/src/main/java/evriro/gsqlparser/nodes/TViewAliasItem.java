/*
 * Keeps a column constraint list and a single table constraint for one alias. Either may be null,
 * since only setters fill them and neither has a default.
 */
package evriro.gsqlparser.nodes;

/**
 * A column alias of a view with its constraints.
 */
public class TViewAliasItem extends TParseTreeNode {

    private TConstraintList columnConstraintList;
    private TConstraint tableConstraint;

    public TConstraintList getColumnConstraintList() {
        return columnConstraintList;
    }

    public TConstraint getTableConstraint() {
        return tableConstraint;
    }

    public void setColumnConstraintList(TConstraintList columnConstraintList) {
        this.columnConstraintList = columnConstraintList;
    }

    public void setTableConstraint(TConstraint tableConstraint) {
        this.tableConstraint = tableConstraint;
    }
}
