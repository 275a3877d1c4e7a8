/*
 * Marks, for manual conversion, function calls the parser types as extractxml_t whose XPath string
 * argument is a quoted field name starting with TIMEZONE_. The container supplies the title and
 * SQL type, and its inner rule builds a NodeVisitor. That visitor lazily creates a single
 * ExprVisitor and hands the same one out on every later request. The ExprVisitor walks expression
 * lists and function arguments recursively; on a match, the rule's comment writer attaches a
 * comment to that argument. Parser nulls and comment-writing failures are logged as warnings
 * instead of stopping the walk.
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
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class Rule20033_Function_EXTRACT4datetime_field extends RuleContainer {
    private static final String TITLE = "RULE-20033";
    
    public Rule20033_Function_EXTRACT4datetime_field() throws AltiException {
    }

    protected String getTitle_() {
        return TITLE;
    }

    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DML;
    }

    public class Rule20033_Function_EXTRACT4datetime_field_0_0_0_0_0 extends Rule4Expression {
        public Rule20033_Function_EXTRACT4datetime_field_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        protected String getDescription_() {
            return "The datetime field prefixed 'TIMEZONE_' in the datetime function EXTRACT must be converted manually";
        }

        protected RuleType getRuleType_() {
            return RuleType.TODO;
        }

        protected TParseTreeVisitor getVisitor() {
            return new NodeVisitor(this);
        }

        class NodeVisitor extends ANodeVisitor {
            Rule mRule = null;

            public NodeVisitor(Rule aRule) {
                mRule = aRule;
            }

            public IExpressionVisitor getExpressionVisitor() {
                // Created on the first call and reused afterwards, so all expressions seen through
                // this NodeVisitor share one ExprVisitor.
                if (mExprVisitor == null) {
                    mExprVisitor = new ExprVisitor(mRule);
                }

                return mExprVisitor;
            }

            class ExprVisitor extends AExpressionVisitor {
                private Rule mRule = null;

                public ExprVisitor(Rule aRule) {
                    mRule = aRule;
                }

                public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
                    TExpression expr = null;
                    TExpressionList exprList = null;
                    TFunctionCall funcCall = null;
                    EExpressionType exprType = null;
                    EFunctionType funcType = null;
                    // String.matches must match the whole text, quotes included, and (?i) ignores
                    // case: 'timezone_hour' matches, while TIMEZONE_HOUR without quotes, or
                    // 'TIMEZONE_' with no letters after it, does not.
                    String timezonePrefix = "^(?msi)'TIMEZONE_[A-Za-z]+'$";

                    try {
                        expr = (TExpression) pNode;

                        exprType = expr.getExpressionType();
                        // A null expression type makes the switch throw NullPointerException,
                        // which the catch below logs.
                        switch (exprType) {
                            case list_t:
                                exprList = expr.getExprList();
                                // Descends into each list element so that calls nested in a
                                // parenthesized list are still reached.
                                visitExprList(exprList);
                                break;
                            case function_t:
                                funcCall = expr.getFunctionCall();
                                funcType = funcCall.getFunctionType();
                                // The arguments of an extractxml_t call are not descended into;
                                // only its XPath string is checked.
                                if (funcType == EFunctionType.extractxml_t) {
                                    // expr now points at the XPath argument, so the comment is
                                    // attached to that argument rather than to the whole call; a
                                    // null argument throws NullPointerException at toString and is
                                    // logged.
                                    expr = funcCall.getXPath_String();
                                    if (expr.toString().matches(timezonePrefix)) {
                                        Rule20033_Function_EXTRACT4datetime_field_0_0_0_0_0.this.mCommentWriter.setComment(mRule, expr);
                                    }
                                } else {
                                    // Other functions are searched through their arguments, so a
                                    // matching call nested as an argument is still found; calls
                                    // without an argument list are skipped.
                                    exprList = funcCall.getArgs();
                                    if (exprList != null) {
                                        visitExprList(exprList);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (NullPointerException e) {
                        String msg = "The parser returns null: " + e.getMessage();
                        Rule20033_Function_EXTRACT4datetime_field_0_0_0_0_0.this.mLogger.warn(msg);
                    } catch (AltiException e) {
                        String msg = "Failed to append an comment string: " + e.getMessage();
                        Rule20033_Function_EXTRACT4datetime_field_0_0_0_0_0.this.mLogger.warn(msg);
                    }

                    // Returns true on every path, including after a logged failure.
                    return true;
                }
            }
        }
    }
}
