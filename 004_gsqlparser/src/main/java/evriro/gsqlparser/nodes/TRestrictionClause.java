package evriro.gsqlparser.nodes;

/**
 * The WITH READ ONLY or WITH CHECK OPTION clause of a view.
 */
public class TRestrictionClause extends TParseTreeNode {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
