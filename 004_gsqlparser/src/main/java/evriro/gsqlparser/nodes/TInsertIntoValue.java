package evriro.gsqlparser.nodes;

/**
 * An INTO target of a multi-table INSERT with its values.
 */
public class TInsertIntoValue extends TParseTreeNode {

    private TMultiTargetList targetList;

    public TMultiTargetList getTargetList() {
        return targetList;
    }

    public void setTargetList(TMultiTargetList targetList) {
        this.targetList = targetList;
    }
}
