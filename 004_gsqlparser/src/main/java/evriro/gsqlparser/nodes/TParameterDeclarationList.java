package evriro.gsqlparser.nodes;

/**
 * The parameters of a routine or cursor, or the fields of a record type.
 */
public class TParameterDeclarationList extends TPTNodeList<TParameterDeclaration> {

    public void addParameterDeclarationItem(TParameterDeclaration item) {
        addNode(item);
    }

    public TParameterDeclaration getParameterDeclarationItem(int index) {
        return getElement(index);
    }
}
