package evriro.gsqlparser.nodes;

/**
 * The items of an ORDER BY clause.
 */
public class TOrderByItemList extends TPTNodeList<TOrderByItem> {

    public TOrderByItem getOrderByItem(int index) {
        return getElement(index);
    }
}
