/*
 * Wraps an item list that is created with the node and has no setter, so getItems never returns
 * null.
 */
package evriro.gsqlparser.nodes;

/**
 * An ORDER BY clause.
 */
public class TOrderBy extends TParseTreeNode {

    private TOrderByItemList items = new TOrderByItemList();

    public TOrderByItemList getItems() {
        return items;
    }
}
