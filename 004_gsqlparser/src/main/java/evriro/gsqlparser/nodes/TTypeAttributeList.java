package evriro.gsqlparser.nodes;

/**
 * The attributes of an object type.
 */
public class TTypeAttributeList extends TPTNodeList<TTypeAttribute> {

    public void addAttributeItem(TTypeAttribute item) {
        addNode(item);
    }
}
