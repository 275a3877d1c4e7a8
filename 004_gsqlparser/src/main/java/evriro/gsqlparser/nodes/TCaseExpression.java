package evriro.gsqlparser.nodes;

/**
 * A CASE expression.
 */
public class TCaseExpression extends TParseTreeNode {


}
