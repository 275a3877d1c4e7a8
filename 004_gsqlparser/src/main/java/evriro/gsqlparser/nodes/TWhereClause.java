/*
 * Holds the condition expression of a WHERE clause; visiting it calls only the visitor's preVisit
 * with the clause itself.
 */
package evriro.gsqlparser.nodes;

/**
 * A WHERE clause.
 */
public class TWhereClause extends TParseTreeNode {

    private TExpression condition;

    public TExpression getCondition() {
        return condition;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setCondition(TExpression condition) {
        this.condition = condition;
    }
}
