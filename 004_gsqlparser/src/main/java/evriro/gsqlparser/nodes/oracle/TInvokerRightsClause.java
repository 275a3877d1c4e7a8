package evriro.gsqlparser.nodes.oracle;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The AUTHID clause of a routine or package.
 */
public class TInvokerRightsClause extends TParseTreeNode {


}
