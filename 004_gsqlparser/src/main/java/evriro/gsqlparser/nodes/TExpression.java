package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

/**
 * An expression. Its kind tells which parts are set: operands for operators, the object name
 * for a simple name, the function call for a call, the list for a list.
 */
public class TExpression extends TParseTreeNode {

    private EExpressionType expressionType;
    private TSourceToken operatorToken;
    private TExpression leftOperand;
    private TExpression rightOperand;
    private TExpression betweenOperand;
    private TExpression likeEscapeOperand;
    private TSourceToken notToken;
    private TSourceToken comparisonOperator;
    private TSourceToken quantifier;
    private TExpressionList exprList;
    private TObjectName objectOperand;
    private TObjectAccess objectAccess;
    private TFunctionCall functionCall;
    private TCaseExpression caseExpression;
    private TTypeName typeName;
    private TSelectSqlNode subQueryNode;
    private TSelectSqlStatement subQuery;
    private boolean subQueryInStmt;

    /**
     * Arguments: kind, operator token, left operand, right operand. A list in the left slot is
     * the expression's list.
     */
    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof EExpressionType) {
            expressionType = (EExpressionType) args[0];
        }
        if (args.length > 1 && args[1] instanceof TSourceToken) {
            operatorToken = (TSourceToken) args[1];
        }
        if (args.length > 2) {
            if (args[2] instanceof TExpression) {
                leftOperand = (TExpression) args[2];
            } else if (args[2] instanceof TExpressionList) {
                exprList = (TExpressionList) args[2];
            }
        }
        if (args.length > 3 && args[3] instanceof TExpression) {
            rightOperand = (TExpression) args[3];
        }
    }

    void setObjectOperand(TObjectName objectOperand) {
        this.objectOperand = objectOperand;
    }

    public EExpressionType getExpressionType() {
        return expressionType;
    }

    public TObjectName getObjectOperand() {
        return objectOperand;
    }

    public TObjectAccess getObjectAccess() {
        return objectAccess;
    }

    public TExpressionList getExprList() {
        return exprList;
    }

    public void setExprList(TExpressionList exprList) {
        this.exprList = exprList;
    }

    public TFunctionCall getFunctionCall() {
        return functionCall;
    }

    public void setFunctionCall(TFunctionCall functionCall) {
        this.functionCall = functionCall;
    }

    public void setLeftOperand(TExpression leftOperand) {
        this.leftOperand = leftOperand;
    }

    public void setRightOperand(TExpression rightOperand) {
        this.rightOperand = rightOperand;
    }

    public void setBetweenOperand(TExpression betweenOperand) {
        this.betweenOperand = betweenOperand;
    }

    public void setLikeEscapeOperand(TExpression likeEscapeOperand) {
        this.likeEscapeOperand = likeEscapeOperand;
    }

    public void setOperatorToken(TSourceToken operatorToken) {
        this.operatorToken = operatorToken;
    }

    public void setNotToken(TSourceToken notToken) {
        this.notToken = notToken;
    }

    public void setComparisonOperator(TSourceToken comparisonOperator) {
        this.comparisonOperator = comparisonOperator;
    }

    public void setQuantifier(TSourceToken quantifier) {
        this.quantifier = quantifier;
    }

    public void setTypeName(TTypeName typeName) {
        this.typeName = typeName;
    }

    public void setSubQueryNode(TSelectSqlNode subQueryNode) {
        this.subQueryNode = subQueryNode;
    }

    public void setSubQuery(TSelectSqlStatement subQuery) {
        this.subQuery = subQuery;
    }

    public void setSubQueryInStmt(boolean subQueryInStmt) {
        this.subQueryInStmt = subQueryInStmt;
    }

    public void setCaseExpression(TCaseExpression caseExpression) {
        this.caseExpression = caseExpression;
    }

    /**
     * Visits this expression, then its operands in source order, each before its own operands.
     * Function arguments, list items and the parts of CASE, CAST, TRIM or EXTRACT are not
     * entered: the visitor walks those itself. An expression without operands is a leaf. The
     * walk ends as soon as the visitor returns false, and the result tells whether it ran to
     * the end.
     */
    public boolean preOrderTraverse(IExpressionVisitor visitor) {
        TExpression[] operands = {betweenOperand, leftOperand, rightOperand, likeEscapeOperand};
        boolean isLeaf = true;
        for (TExpression operand : operands) {
            if (operand != null) {
                isLeaf = false;
            }
        }
        if (!visitor.exprVisit(this, isLeaf)) {
            return false;
        }
        for (TExpression operand : operands) {
            if (operand != null && !operand.preOrderTraverse(visitor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }
}
