/*
 * Holds the returned values and the INTO targets as two expression lists; setters fill them after
 * construction, and each stays null until then.
 */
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

    public TExpressionList getVariableList() {
        return variableList;
    }

    /**
     * Overridden so that the visitor's preVisit(TReturningClause) overload runs; that overload
     * does nothing, so neither list is walked.
     */
    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setColumnValueList(TExpressionList columnValueList) {
        this.columnValueList = columnValueList;
    }

    public void setVariableList(TExpressionList variableList) {
        this.variableList = variableList;
    }
}
