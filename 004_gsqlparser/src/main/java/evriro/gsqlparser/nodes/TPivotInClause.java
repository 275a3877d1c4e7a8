package evriro.gsqlparser.nodes;

/**
 * The IN list of a PIVOT clause.
 */
public class TPivotInClause extends TParseTreeNode {

    private TResultColumnList items;

    public TResultColumnList getItems() {
        return items;
    }

    public void setItems(TResultColumnList items) {
        this.items = items;
    }
}
