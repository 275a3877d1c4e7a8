package evriro.gsqlparser.nodes;

/**
 * The DISTINCT, UNIQUE or ALL of a query; UNIQUE is distinct type 4.
 */
public class TSelectDistinct extends TParseTreeNode {

    private int distinctType;

    public int getDistinctType() {
        return distinctType;
    }

    public void setDistinctType(int distinctType) {
        this.distinctType = distinctType;
    }
}
