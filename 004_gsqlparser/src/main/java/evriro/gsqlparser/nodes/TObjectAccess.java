package evriro.gsqlparser.nodes;

/**
 * An access to an attribute or method of an object expression.
 */
public class TObjectAccess extends TParseTreeNode {

    private TExpression objectExpr;

    public TExpression getObjectExpr() {
        return objectExpr;
    }
}
