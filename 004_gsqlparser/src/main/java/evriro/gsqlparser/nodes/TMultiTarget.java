/*
 * Holds one row's column list, which is null until setColumnList is called; accept reaches only
 * preVisit and does not pass the columns to the visitor.
 */
package evriro.gsqlparser.nodes;

/**
 * One VALUES row of an INSERT.
 */
public class TMultiTarget extends TParseTreeNode {

    private TResultColumnList columnList;

    public TResultColumnList getColumnList() {
        return columnList;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setColumnList(TResultColumnList columnList) {
        this.columnList = columnList;
    }
}
