package evriro.gsqlparser.nodes;

/**
 * A list of object names.
 */
public class TObjectNameList extends TPTNodeList<TObjectName> {

    public void addObjectName(TObjectName item) {
        addNode(item);
    }
}
