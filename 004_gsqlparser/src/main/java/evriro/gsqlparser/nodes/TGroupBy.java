/*
 * Holds a GROUP BY clause. The item list exists from construction, so items can be added at once,
 * and the HAVING condition stays null until set.
 */
package evriro.gsqlparser.nodes;

/**
 * A GROUP BY clause with its HAVING.
 */
public class TGroupBy extends TParseTreeNode {

    private TExpression havingClause;
    private TGroupByItemList items = new TGroupByItemList();

    public TExpression getHavingClause() {
        return havingClause;
    }

    public TGroupByItemList getItems() {
        return items;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        // Only preVisit is called; the items and the HAVING condition are not handed to the
        // visitor here.
        visitor.preVisit(this);
    }

    public void setHavingClause(TExpression havingClause) {
        this.havingClause = havingClause;
    }
}
