/*
 * Pairs a WHEN condition with the list of INTO targets that follows it; both start null and are
 * set by the grammar through setters, with no check that the list is non-empty.
 */
package evriro.gsqlparser.nodes;

/**
 * A WHEN condition of a conditional multi-table INSERT.
 */
public class TInsertCondition extends TParseTreeNode {

    private TExpression condition;
    private TPTNodeList<TInsertIntoValue> insertIntoValues;

    public TExpression getCondition() {
        return condition;
    }

    public TPTNodeList<TInsertIntoValue> getInsertIntoValues() {
        return insertIntoValues;
    }

    public void setCondition(TExpression condition) {
        this.condition = condition;
    }

    public void setInsertIntoValues(TPTNodeList<TInsertIntoValue> insertIntoValues) {
        this.insertIntoValues = insertIntoValues;
    }
}
