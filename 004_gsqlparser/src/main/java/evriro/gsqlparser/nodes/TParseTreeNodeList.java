package evriro.gsqlparser.nodes;

import java.util.ArrayList;

/**
 * Nodes kept beside a token, such as the nodes that end at it.
 */
public class TParseTreeNodeList {

    private ArrayList<TParseTreeNode> elements = new ArrayList<TParseTreeNode>();

    public TParseTreeNodeList() {
    }

    public int size() {
        return elements.size();
    }

    public TParseTreeNode getElement(int index) {
        return elements.get(index);
    }

    void addElement(TParseTreeNode node) {
        if (!elements.contains(node)) {
            elements.add(node);
        }
    }

    void removeElement(TParseTreeNode node) {
        elements.remove(node);
    }
}
