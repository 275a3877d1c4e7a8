package evriro.gsqlparser.nodes;

/**
 * A GROUPING SETS item of a GROUP BY clause.
 */
public class TGroupingSet extends TParseTreeNode {


}
