package evriro.gsqlparser.nodes;

/**
 * The OVER clause of an analytic function.
 */
public class TAnalyticFunction extends TParseTreeNode {


}
