package evriro.gsqlparser.nodes;

/**
 * The RETURNING ... INTO clause of a DML statement.
 */
public class TReturningClause extends TParseTreeNode {

    private TExpressionList columnValueList;
    private TExpressionList variableList;

    public TExpressionList getColumnValueList() {
        return columnValueList;
    }

    public void setColumnValueList(TExpressionList columnValueList) {
        this.columnValueList = columnValueList;
    }

    public TExpressionList getVariableList() {
        return variableList;
    }

    public void setVariableList(TExpressionList variableList) {
        this.variableList = variableList;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }
}
