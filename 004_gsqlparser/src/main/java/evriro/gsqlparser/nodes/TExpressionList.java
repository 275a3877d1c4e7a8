package evriro.gsqlparser.nodes;

/**
 * A list of expressions, such as the arguments of a call.
 */
public class TExpressionList extends TPTNodeList<TExpression> {

    public void addExpression(TExpression item) {
        addNode(item);
    }

    public TExpression getExpression(int index) {
        return getElement(index);
    }
}
