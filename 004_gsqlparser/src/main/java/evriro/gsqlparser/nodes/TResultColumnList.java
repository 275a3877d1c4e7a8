package evriro.gsqlparser.nodes;

/**
 * The select list of a query.
 */
public class TResultColumnList extends TPTNodeList<TResultColumn> {

    public TResultColumn getResultColumn(int index) {
        return getElement(index);
    }
}
