package evriro.gsqlparser.nodes;

/**
 * A list of column definitions.
 */
public class TColumnDefinitionList extends TPTNodeList<TColumnDefinition> {

    public void addColumn(TColumnDefinition item) {
        addNode(item);
    }
}
