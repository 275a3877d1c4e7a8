package evriro.gsqlparser.nodes.oracle;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The RESULT_CACHE clause of a function.
 */
public class TResultCacheClause extends TParseTreeNode {


}
