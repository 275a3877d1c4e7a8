package evriro.gsqlparser.nodes;

/**
 * An item of a FROM list: a table and the joins that follow it.
 */
public class TJoin extends TParseTreeNode {

    private TTable table;
    private TJoinItemList joinItems = new TJoinItemList();

    public TTable getTable() {
        return table;
    }

    public TJoinItemList getJoinItems() {
        return joinItems;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setTable(TTable table) {
        this.table = table;
    }
}
