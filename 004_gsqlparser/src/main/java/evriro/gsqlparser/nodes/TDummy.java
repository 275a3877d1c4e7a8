package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TSourceToken;

/**
 * A general holder for parts of the grammar that get no node class of their own. createNode
 * puts a token argument in st1, a list in list1 and other nodes in node1, node2 and node3 in
 * their order; the semantic actions read and set the fields directly.
 */
public class TDummy extends TParseTreeNode {

    public TParseTreeNode node1, node2, node3;
    public TParseTreeNode list1;
    public TSourceToken st1;
    public int int1;
    public EDbVendor dbvendor;

    @Override
    protected void init(Object[] args) {
        int nodes = 0;
        for (Object arg : args) {
            if (arg instanceof TSourceToken) {
                st1 = (TSourceToken) arg;
            } else if (arg instanceof TPTNodeList) {
                list1 = (TParseTreeNode) arg;
            } else if (arg instanceof TParseTreeNode) {
                nodes++;
                if (nodes == 1) {
                    node1 = (TParseTreeNode) arg;
                } else if (nodes == 2) {
                    node2 = (TParseTreeNode) arg;
                } else if (nodes == 3) {
                    node3 = (TParseTreeNode) arg;
                }
            }
        }
    }
}
