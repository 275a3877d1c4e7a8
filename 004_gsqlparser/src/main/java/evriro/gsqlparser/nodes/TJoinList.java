package evriro.gsqlparser.nodes;

/**
 * The FROM list of a query.
 */
public class TJoinList extends TPTNodeList<TJoin> {

    public TJoin getJoin(int index) {
        return getElement(index);
    }
}
