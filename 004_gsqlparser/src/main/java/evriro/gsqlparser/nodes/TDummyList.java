package evriro.gsqlparser.nodes;

/**
 * A list of TDummy items.
 */
public class TDummyList extends TPTNodeList<TDummy> {

    public void addDummyItem(TDummy item) {
        addNode(item);
    }
}
