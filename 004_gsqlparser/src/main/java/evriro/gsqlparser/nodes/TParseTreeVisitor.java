package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

/**
 * Walks a parse tree. A node's accept calls the preVisit overload of its own class; the
 * overloads here walk the node's children, so each node is visited once. A subclass that
 * overrides an overload takes over the walk below that node.
 */
public class TParseTreeVisitor {

    public TParseTreeVisitor() {
    }

    public void preVisit(TParseTreeNode node) {
    }

    /**
     * Expressions are walked with TExpression.preOrderTraverse, not by this visitor.
     */
    public void preVisit(TExpression node) {
    }

    /**
     * A statement's RETURNING clause, then its child statements in order.
     */
    public void preVisit(TCustomSqlStatement stmt) {
        visitNodes(stmt.getReturningClause());
        for (int i = 0; i < stmt.getStatements().size(); i++) {
            stmt.getStatements().get(i).accept(this);
        }
    }

    /**
     * The clauses of the query, then its child statements (subqueries, parts of a set query).
     */
    public void preVisit(TSelectSqlStatement stmt) {
        visitNodes(stmt.getResultColumnList(), stmt.joins, stmt.getWhereClause(),
                stmt.getHierarchicalClause(), stmt.getGroupByClause());
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TInsertSqlStatement stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    /**
     * The SET items and WHERE, then the RETURNING clause and the queries.
     */
    public void preVisit(TUpdateSqlStatement stmt) {
        visitNodes(stmt.getResultColumnList(), stmt.getWhereClause());
        preVisit((TCustomSqlStatement) stmt);
    }

    /**
     * The WHERE, then the RETURNING clause and the queries.
     */
    public void preVisit(TDeleteSqlStatement stmt) {
        visitNodes(stmt.getWhereClause());
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TCreateViewSqlStatement stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TAssignStmt stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TPlsqlCreateFunction stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TPlsqlCreatePackage stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TPlsqlCreateProcedure stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TPlsqlCreateTrigger stmt) {
        preVisit((TCustomSqlStatement) stmt);
    }

    public void preVisit(TResultColumn node) {
    }

    public void preVisit(TMultiTarget node) {
        visitNodes(node.getColumnList());
    }

    public void preVisit(TWhereClause node) {
    }

    public void preVisit(THierarchical node) {
    }

    public void preVisit(TGroupBy node) {
    }

    public void preVisit(TReturningClause node) {
    }

    /**
     * The first table, then the tables joined to it.
     */
    public void preVisit(TJoin node) {
        visitNodes(node.getTable());
        for (int i = 0; i < node.getJoinItems().size(); i++) {
            visitNodes(node.getJoinItems().getJoinItem(i).getTable());
        }
    }

    /**
     * A subquery in FROM is a child statement of its query and is visited as one.
     */
    public void preVisit(TTable node) {
    }

    private void visitNodes(TParseTreeNode... nodes) {
        for (TParseTreeNode node : nodes) {
            if (node != null) {
                node.accept(this);
            }
        }
    }
}
