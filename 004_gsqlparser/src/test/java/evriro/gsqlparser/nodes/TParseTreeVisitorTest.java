/*
 * Builds a small tree by hand with TNodeFactory and checks how a TParseTreeVisitor walks it: an
 * outer loop whose body holds an inner loop, whose body holds one assignment of a + b. The
 * overridden preVisit for TAssignStmt records the node and passes its expression to the same
 * visitor. The overridden preVisit for TExpression then runs a pre-order walk of the expression,
 * whose callback records each node and returns false at a.
 */
package evriro.gsqlparser.nodes;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TLoopStmt;

public class TParseTreeVisitorTest {

    private final TNodeFactory nf = new TNodeFactory();

    /**
     * Wraps a statement node in a T_StatementSqlNode, the form a T_StatementListSqlNode is built
     * from here.
     */
    private TStatementSqlNode statement(TParseTreeNode stmt) {
        return (TStatementSqlNode) nf.createNode(ENodeType.T_StatementSqlNode.getId(), stmt);
    }

    @Test
    public void nestedStatementsAndExpressionsAreVisitedOnce() {
        TExpression a = (TExpression) nf.createExpression(EExpressionType.simple_constant_t);
        TExpression b = (TExpression) nf.createExpression(EExpressionType.simple_constant_t);
        // The id picks the class createNode builds; the arguments after it depend on that type,
        // here the operator, a null and the two operands.
        TExpression sum = (TExpression) nf.createNode(ENodeType.T_Expression.getId(),
                EExpressionType.arithmetic_plus_t, null, a, b);
        TParseTreeNode assign = nf.createNode(ENodeType.T_AssignStmt.getId(), null, sum);
        TStatementListSqlNode body = (TStatementListSqlNode) nf.createNode(
                ENodeType.T_StatementListSqlNode.getId(), statement(assign));
        TLoopStmt inner = (TLoopStmt) nf.createNode(ENodeType.T_LoopStmt.getId(), body);
        TLoopStmt outer = (TLoopStmt) nf.createNode(ENodeType.T_LoopStmt.getId(),
                nf.createNode(ENodeType.T_StatementListSqlNode.getId(), statement(inner)));

        final ArrayList<TParseTreeNode> seen = new ArrayList<TParseTreeNode>();
        outer.accept(new TParseTreeVisitor() {
            @Override
            public void preVisit(TAssignStmt node) {
                seen.add(node);
                // Hands the same visitor to the expression, so the preVisit for TExpression below
                // records sum and its operands.
                node.getExpression().accept(this);
            }

            @Override
            public void preVisit(TExpression node) {
                node.preOrderTraverse(new IExpressionVisitor() {
                    public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
                        seen.add(pNode);
                        // a is recorded before false is returned, so it appears in seen, while
                        // every other node returns true and lets the walk go on.
                        return pNode != a;
                    }
                });
            }
        });
        // the walk stops at a, so b is never reached
        assertEquals(3, seen.size());
        // The assignment comes first, then the root sum before its operand a, as pre-order gives.
        // The loops are not recorded because only TAssignStmt and TExpression are overridden.
        assertEquals(assign, seen.get(0));
        assertEquals(sum, seen.get(1));
        assertEquals(a, seen.get(2));
    }
}
