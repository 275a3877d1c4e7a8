package evriro.gsqlparser.nodes;

/**
 * The column aliases of a view.
 */
public class TViewAliasItemList extends TPTNodeList<TViewAliasItem> {

    public TViewAliasItem getViewAliasItem(int index) {
        return getElement(index);
    }
}
