package evriro.gsqlparser.nodes;

import java.util.ArrayList;

/**
 * A node that is a list of nodes; the parser builds it from its first element and appends the
 * others in place. A visitor given to the list visits each element.
 */
public class TPTNodeList<T extends TParseTreeNode> extends TParseTreeNode {

    private ArrayList<T> elements = new ArrayList<T>();

    @SuppressWarnings("unchecked")
    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] != null) {
            addNode((T) args[0]);
        }
    }

    public int size() {
        return elements.size();
    }

    /**
     * Returns null for an index outside the list.
     */
    public T getElement(int index) {
        if (index < 0 || index >= elements.size()) {
            return null;
        }
        return elements.get(index);
    }

    /**
     * The list spans its elements: it starts where its first element starts and ends where the
     * last one added ends.
     */
    public void addNode(T node) {
        elements.add(node);
        if (node != null) {
            if (getStartToken() == null) {
                setStartToken(node);
            }
            setEndToken(node);
        }
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).accept(visitor);
        }
    }
}
