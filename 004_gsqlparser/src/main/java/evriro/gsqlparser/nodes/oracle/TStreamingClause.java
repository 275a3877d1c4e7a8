package evriro.gsqlparser.nodes.oracle;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The ORDER BY or CLUSTER BY part of a PARALLEL_ENABLE clause.
 */
public class TStreamingClause extends TParseTreeNode {


}
