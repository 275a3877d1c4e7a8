package evriro.gsqlparser.nodes;

/**
 * The items of a GROUP BY clause.
 */
public class TGroupByItemList extends TPTNodeList<TGroupByItem> {

    public TGroupByItem getGroupByItem(int index) {
        return getElement(index);
    }
}
