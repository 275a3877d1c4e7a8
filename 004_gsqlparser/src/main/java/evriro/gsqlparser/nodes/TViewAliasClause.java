/*
 * Holds the list of column aliases; it stays null until setViewAliasItemList runs, so callers must
 * check.
 */
package evriro.gsqlparser.nodes;

/**
 * The column aliases of a view.
 */
public class TViewAliasClause extends TParseTreeNode {

    private TViewAliasItemList viewAliasItemList;

    public TViewAliasItemList getViewAliasItemList() {
        return viewAliasItemList;
    }

    public void setViewAliasItemList(TViewAliasItemList viewAliasItemList) {
        this.viewAliasItemList = viewAliasItemList;
    }
}
