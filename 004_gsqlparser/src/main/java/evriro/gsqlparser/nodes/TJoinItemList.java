package evriro.gsqlparser.nodes;

/**
 * The joins that follow the first table of a FROM item.
 */
public class TJoinItemList extends TPTNodeList<TJoinItem> {

    public TJoinItem getJoinItem(int index) {
        return getElement(index);
    }
}
