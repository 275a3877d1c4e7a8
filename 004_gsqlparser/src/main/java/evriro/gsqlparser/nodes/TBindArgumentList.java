package evriro.gsqlparser.nodes;

/**
 * The bind arguments of EXECUTE IMMEDIATE ... USING.
 */
public class TBindArgumentList extends TPTNodeList<TBindArgument> {

    public void addBindArgument(TBindArgument item) {
        addNode(item);
    }
}
