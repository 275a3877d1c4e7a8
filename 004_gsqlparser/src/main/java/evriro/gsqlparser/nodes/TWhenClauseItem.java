package evriro.gsqlparser.nodes;

/**
 * One WHEN ... THEN item of a CASE.
 */
public class TWhenClauseItem extends TParseTreeNode {


}
