package evriro.gsqlparser.nodes;

/**
 * The DML events of a trigger and the table they are on.
 */
public class TDmlEventClause extends TParseTreeNode {


}
