/*
 * An item holds either a plain expression or a grouping set, each with its own setter; nothing
 * here stops both being set, so readers check each for null.
 */
package evriro.gsqlparser.nodes;

/**
 * An item of a GROUP BY clause.
 */
public class TGroupByItem extends TParseTreeNode {

    private TExpression expr;
    private TGroupingSet groupingSet;

    public TExpression getExpr() {
        return expr;
    }

    public TGroupingSet getGroupingSet() {
        return groupingSet;
    }

    public void setExpr(TExpression expr) {
        this.expr = expr;
    }

    public void setGroupingSet(TGroupingSet groupingSet) {
        this.groupingSet = groupingSet;
    }
}
