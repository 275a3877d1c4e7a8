/*
 * Describes one FROM item through fields that only setters fill: a name, an expression or a
 * subquery statement, plus its source kind and an optional pivot clause.
 * TParseTreeVisitor.preVisit(TJoin) visits each table of a join, but preVisit(TTable) does
 * nothing, so none of these fields is walked from this node.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.ETableSource;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

/**
 * A table of a FROM list: a name, a subquery or a table expression.
 */
public class TTable extends TParseTreeNode {

    private TExpression tableExpr;
    /**
     * Tells which of the fields applies; the setters do not check that it matches the field that
     * was filled.
     */
    private ETableSource tableType;
    private TObjectName tableName;
    private TPivotClause pivotClause;
    private TSelectSqlStatement subquery;

    public TExpression getTableExpr() {
        return tableExpr;
    }

    public ETableSource getTableType() {
        return tableType;
    }

    public TObjectName getTableName() {
        return tableName;
    }

    public TPivotClause getPivotClause() {
        return pivotClause;
    }

    public TSelectSqlStatement getSubquery() {
        return subquery;
    }

    /**
     * Overridden so that the TTable overload is chosen at compile time; the base accept would call
     * preVisit(TParseTreeNode).
     */
    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    public void setTableExpr(TExpression tableExpr) {
        this.tableExpr = tableExpr;
    }

    public void setTableType(ETableSource tableType) {
        this.tableType = tableType;
    }

    public void setTableName(TObjectName tableName) {
        this.tableName = tableName;
    }

    public void setSubquery(TSelectSqlStatement subquery) {
        this.subquery = subquery;
    }

    public void setPivotClause(TPivotClause pivotClause) {
        this.pivotClause = pivotClause;
    }
}
