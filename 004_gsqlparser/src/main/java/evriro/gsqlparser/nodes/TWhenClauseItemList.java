package evriro.gsqlparser.nodes;

/**
 * The WHEN ... THEN items of a CASE.
 */
public class TWhenClauseItemList extends TPTNodeList<TWhenClauseItem> {

    public void addWhenClauseItem(TWhenClauseItem item) {
        addNode(item);
    }
}
