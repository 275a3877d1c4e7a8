package evriro.gsqlparser.nodes;

/**
 * A query as the expression grammar reads it.
 */
public class TSelectSqlNode extends TParseTreeNode {


}
