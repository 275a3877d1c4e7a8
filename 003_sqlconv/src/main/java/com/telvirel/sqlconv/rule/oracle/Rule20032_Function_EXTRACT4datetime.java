/*
 * Rewrites EXTRACT calls in expressions from the form EXTRACT(field FROM value) into
 * EXTRACT(value, 'FIELD'), replacing the function call's text in place. The versioned rule hands a
 * NodeVisitor to its expression rule base through getVisitor. That NodeVisitor supplies one
 * ExprVisitor, created on first request, which walks expression lists, function arguments and
 * EXTRACT operands so that nested calls are also reached.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.AExpressionVisitor;
import com.telvirel.sqlconv.rule.ANodeVisitor;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4Expression;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

/**
 * The EXTRACT function for datetime is converted
 */
public class Rule20032_Function_EXTRACT4datetime extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20032"; }
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20032_Function_EXTRACT4datetime() throws AltiException {
    }

    /*
     * ==============================================================================================
     * Version 0.0.0.0.0
     * ==============================================================================================
     */

    public class Rule20032_Function_EXTRACT_datetime_0_0_0_0_0 extends Rule4Expression {

        public Rule20032_Function_EXTRACT_datetime_0_0_0_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() {
            return "The EXTRACT function for datetime is converted";
        }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }

        @Override
        protected TParseTreeVisitor getVisitor() { return new NodeVisitor(); }

        //-----------------------------
        // Member classes
        //-----------------------------
        class NodeVisitor extends ANodeVisitor
        {
            NodeVisitor(){
            }

            @Override
            public IExpressionVisitor getExpressionVisitor() {
                if(mExprVisitor == null ) {
                    // The expression visitor is created on first request and reused for the rest
                    // of that traversal.
                    mExprVisitor = new ExprVisitor();
                }
                return mExprVisitor;
            }
        }

        class ExprVisitor extends AExpressionVisitor {

            public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode)
            {
                TExpression expr = null;
                TExpressionList exprList = null;
                TFunctionCall funcCall = null;
                TSourceToken dateTimeField = null;
                EExpressionType exprType = null;
                EFunctionType funcType = null;
                StringBuilder sb = null;

                try {
                    expr = (TExpression)pNode;
                    exprType = expr.getExpressionType();
                    switch(exprType) {
                        case list_t:
                            // An expression list is visited item by item, so EXTRACT calls inside
                            // lists are reached too.
                            exprList = expr.getExprList();
                            this.visitExprList(exprList);
                            break;
                        case function_t:
                            funcCall =expr.getFunctionCall();
                            funcType = funcCall.getFunctionType();
                            if( funcType == EFunctionType.extract_t ) {
                                // The field token comes from the parser's extract-time token and
                                // the operand from the call's first expression.
                                dateTimeField = funcCall.getExtract_time_token();
                                expr = funcCall.getExpr1();
                                // The operand is traversed before the new text is built. An
                                // EXTRACT nested in it is therefore rewritten first, and its new
                                // text is what gets appended below.
                                expr.preOrderTraverse(this);

                                sb = new StringBuilder("EXTRACT(");
                                // The field is upper-cased and quoted, so EXTRACT(year FROM
                                // hire_date) becomes EXTRACT(hire_date, 'YEAR').
                                sb.append(expr).append(", '").append(dateTimeField.astext.toUpperCase()).append("')");
                                funcCall.setString(sb.toString());
                            } else {
                                // For any other function the argument list is visited, so EXTRACT
                                // calls used as arguments are converted too. Calls with no
                                // argument list are skipped.
                                exprList = funcCall.getArgs();
                                if(exprList != null) {
                                    this.visitExprList(exprList);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                catch(NullPointerException e) {
                    // A null returned by the parser anywhere in this visit, such as a missing
                    // operand or field token, is logged as a warning. The visit still returns
                    // true, and that call is left unconverted.
                    String msg = "The parser returns null: "+ e.getMessage();
                    mLogger.warn(msg);
                }
                return true;
            }
        }
    }
}
