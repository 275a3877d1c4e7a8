package evriro.gsqlparser.nodes;

/**
 * Visits the nodes of an expression tree (see TExpression.preOrderTraverse).
 */
public interface IExpressionVisitor {

    /**
     * Called for each expression node; returning false ends the walk.
     */
    boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode);
}
