package evriro.gsqlparser.nodes;

/**
 * An item of an ORDER BY clause.
 */
public class TOrderByItem extends TParseTreeNode {

    private TExpression sortKey;

    public TExpression getSortKey() {
        return sortKey;
    }

    public void setSortKey(TExpression sortKey) {
        this.sortKey = sortKey;
    }
}
