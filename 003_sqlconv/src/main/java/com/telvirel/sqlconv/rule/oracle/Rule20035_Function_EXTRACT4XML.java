/*
 * Marks, for manual conversion, function calls typed as extractxml_t that are judged to be the XML
 * form of EXTRACT rather than a datetime-field extraction. The inner rule's getVisitor gives a
 * NodeVisitor, which lazily creates one ExprVisitor. The ExprVisitor recurses through expression
 * lists and through the arguments of other functions. For each extractxml_t call, isEXTRACT4XML
 * decides from its namespace and XPath arguments, and a match gets a comment on the whole call
 * expression through the rule's comment writer. Null parser results and comment failures are
 * logged as warnings.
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

import java.util.ArrayList;

public class Rule20035_Function_EXTRACT4XML extends RuleContainer {
    private static final String TITLE = "RULE-20035";
    
    public Rule20035_Function_EXTRACT4XML() throws AltiException {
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

    public class Rule20035_Function_EXTRACT4XML_0_0_0_0_0 extends Rule4Expression {
        public Rule20035_Function_EXTRACT4XML_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        protected String getDescription_() {
            return "The EXTRACT function for XML must be converted manually";
        }

        protected RuleType getRuleType_() {
            return RuleType.TODO;
        }

        protected TParseTreeVisitor getVisitor() {
            return new NodeVisitor(this);
        }

        class NodeVisitor extends ANodeVisitor {
            private Rule mRule = null;
            
            public NodeVisitor(Rule aRule) {
                mRule = aRule;
            }
            
            public IExpressionVisitor getExpressionVisitor() {
                // Built on the first request and then reused for every later one.
                if (mExprVisitor == null) {
                    mExprVisitor = new ExprVisitor(mRule);
                }

                return mExprVisitor;
            }
        }

        class ExprVisitor extends AExpressionVisitor {
            private Rule mRule = null;
            /**
             * Entries keep their single quotes because they are compared with the argument's
             * toString text, which includes them. The list holds the TIMEZONE_ fields too, so
             * those calls are not flagged here; Rule20033 in this package reports them instead.
             */
            private ArrayList<String> mDatetimeFieldList = null;
            
            public ExprVisitor(Rule aRule) {
                mRule = aRule;
                mDatetimeFieldList = new ArrayList<String>();
                mDatetimeFieldList.add("'YEAR'");
                mDatetimeFieldList.add("'MONTH'");
                mDatetimeFieldList.add("'DAY'");
                mDatetimeFieldList.add("'HOUR'");
                mDatetimeFieldList.add("'MINUTE'");
                mDatetimeFieldList.add("'SECOND'");
                mDatetimeFieldList.add("'TIMEZONE_HOUR'");
                mDatetimeFieldList.add("'TIMEZONE_MINUTE'");
                mDatetimeFieldList.add("'TIMEZONE_REGION'");
                mDatetimeFieldList.add("'TIMEZONE_ABBR'");
            }
            
            public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
                TExpression expr = null;
                TExpressionList exprList = null;
                TFunctionCall funcCall = null;
                EExpressionType exprType = null;
                EFunctionType funcType = null;

                try {
                    expr = (TExpression) pNode;

                    exprType = expr.getExpressionType();
                    // A null expression type throws NullPointerException in the switch and is
                    // logged by the catch below.
                    switch (exprType) {
                        case list_t:
                            exprList = expr.getExprList();
                            visitExprList(exprList);
                            break;
                        case function_t:
                            funcCall = expr.getFunctionCall();
                            funcType = funcCall.getFunctionType();
                            
                            if (funcType == EFunctionType.extractxml_t) {
                                if (isEXTRACT4XML(funcCall)) {
                                    // The comment goes on the whole expression, unlike Rule20033,
                                    // which comments only the XPath argument.
                                    mRule.getCommentWriter().setComment(mRule, expr);
                                }
                            } else {
                                // Calls other than extractxml_t are searched through their
                                // arguments so that nested EXTRACT calls are found; an
                                // extractxml_t call's own arguments are not searched.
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
                    // Logs instead of rethrowing, so one bad node does not end the traversal;
                    // exprVisit still returns true.
                    String msg = "The parser returns null: " + e.getMessage();
                    Rule20035_Function_EXTRACT4XML_0_0_0_0_0.this.mLogger.warn(msg);
                } catch (AltiException e) {
                    String msg = "Failed to append an comment string: " + e.getMessage();
                    Rule20035_Function_EXTRACT4XML_0_0_0_0_0.this.mLogger.warn(msg);
                }

                return true;
            }

            /**
             * A namespace argument alone makes the call XML. Without one, the XPath argument is
             * uppercased and looked up in the datetime list: 'year' becomes 'YEAR', is found and
             * gives false, while '/a/b' is not found and gives true. With neither argument the
             * result is false.
             */
            private boolean isEXTRACT4XML(TFunctionCall aFunc) {
                boolean isEXTRACT4XML = false;
                TExpression argExpr = null;
                String argStr = null;
                
                argExpr = aFunc.getNamespace_String();
                if (argExpr != null) {
                    isEXTRACT4XML = true;
                } else {
                    argExpr = aFunc.getXPath_String();
                    if (argExpr != null) {
                        argStr = argExpr.toString().toUpperCase();
                        if (!mDatetimeFieldList.contains(argStr)) {
                            isEXTRACT4XML = true;
                        }
                    }
                }
                
                return isEXTRACT4XML;
            }
        }
    }
}
