/*
 * Holds the expression of one select-list item.
 */
package evriro.gsqlparser.nodes;

/**
 * An item of a select list.
 */
public class TResultColumn extends TParseTreeNode {

    private TExpression expr;

    public TExpression getExpr() {
        return expr;
    }

    /**
     * Overridden so that preVisit(TResultColumn) is chosen; the expression below is not walked.
     */
    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setExpr(TExpression expr) {
        this.expr = expr;
    }
}
