package evriro.gsqlparser.nodes;

/**
 * A literal or bind variable; its node type tells which.
 */
public class TConstant extends TParseTreeNode {


}
