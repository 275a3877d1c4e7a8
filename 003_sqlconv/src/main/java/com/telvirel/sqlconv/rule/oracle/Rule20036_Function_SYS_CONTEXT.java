/*
 * Rewrites SYS_CONTEXT calls that read the session user or the session user id from the USERENV
 * namespace into USER_NAME() or USER_ID(). When a length argument is given, the result is wrapped
 * in SUBSTR. The inner rule's NodeVisitor lazily creates one ExprVisitor, which walks expression
 * lists and function arguments and, for a SYS_CONTEXT call, asks getConvertibleFunction for the
 * replacement text. The rewrite replaces the function call's text through setString; calls with
 * any other namespace or parameter are left unchanged. Parser nulls are caught and logged as
 * warnings.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.AExpressionVisitor;
import com.telvirel.sqlconv.rule.ANodeVisitor;
import com.telvirel.sqlconv.rule.Rule4Expression;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class Rule20036_Function_SYS_CONTEXT extends RuleContainer {
    private static final String TITLE = "RULE-20036";
    
    public Rule20036_Function_SYS_CONTEXT() throws AltiException {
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

    /**
     * CONVERTED rule: unlike the comment-only rules, it changes the SQL text of matching calls.
     */
    public class Rule20036_Function_SYS_CONTEXT_0_0_0_0_0 extends Rule4Expression {
        public Rule20036_Function_SYS_CONTEXT_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        protected String getDescription_() {
            return "The SYS_CONTEXT function is converted";
        }

        protected RuleType getRuleType_() {
            return RuleType.CONVERTED;
        }

        protected TParseTreeVisitor getVisitor() {
            return new NodeVisitor();
        }

        class NodeVisitor extends ANodeVisitor {
            public IExpressionVisitor getExpressionVisitor() {
                // Created on the first call and reused afterwards.
                if (mExprVisitor == null) {
                    mExprVisitor = new ExprVisitor();
                }

                return mExprVisitor;
            }
        }

        class ExprVisitor extends AExpressionVisitor {
            public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
                TExpression expr = null;
                TExpressionList exprList = null;
                TFunctionCall funcCall = null;
                EExpressionType exprType = null;
                String sysContextName = "SYS_CONTEXT";
                String convFuncName = null;
                
                try {
                    expr = (TExpression) pNode;
                    exprType = expr.getExpressionType();

                    switch (exprType) {
                        case list_t:
                            exprList = expr.getExprList();
                            visitExprList(exprList);
                            break;
                        case function_t:
                            funcCall = expr.getFunctionCall();
                            exprList = funcCall.getArgs();
                            // Arguments are visited before this call is checked, so SYS_CONTEXT
                            // calls nested in the arguments of any function are handled too.
                            if (exprList != null) {
                                visitExprList(exprList);
                            }
                        
                            if (equalsToFuncName(funcCall, sysContextName)) {
                                convFuncName = getConvertibleFunction(funcCall);
                                // Non-null only when getArgs returned a list, so exprList below is
                                // not null.
                                if (convFuncName != null) {
                                    // The optional third argument is the maximum length of the returned value
                                    expr = exprList.getExpression(2);
                                    // Example: SYS_CONTEXT('USERENV', 'SESSION_USER', 30) becomes
                                    // SUBSTR(USER_NAME(), 0, 30); the third argument's text is
                                    // copied as written.
                                    if (expr != null) {
                                        funcCall.setString(new StringBuilder("SUBSTR(")
                                            .append(convFuncName)
                                            .append(", 0, ")
                                            .append(expr.toString())
                                            .append(")")
                                            .toString());
                                    } else {
                                        // With no third argument the whole call becomes just
                                        // USER_NAME() or USER_ID().
                                        funcCall.setString( convFuncName );
                                    }
                                }
                                
                            }
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException e) {
                    // Only NullPointerException is caught: it is logged and the walk goes on,
                    // since true is still returned.
                    String msg = "The parser returns null: " + e.getMessage();
                    Rule20036_Function_SYS_CONTEXT_0_0_0_0_0.this.mLogger.warn(msg);
                }

                return true;
            }

            /**
             * Returns null, leaving the call unchanged, when there is no argument list, the first
             * argument is not 'USERENV', the second is missing, or the second is neither
             * 'SESSION_USER' nor 'SESSION_USERID'.
             */
            private String getConvertibleFunction(TFunctionCall aFuncCall) {
                TExpressionList argList = aFuncCall.getArgs();
                TExpression expr = null;
                String convFuncStr = null;
                // The literals include single quotes because they are compared with the argument's
                // toString text; equalsIgnoreCase makes 'userenv' match, but an unquoted or
                // differently spaced argument does not.
                String userEnvName = "'USERENV'";
                String sessionUserName = "'SESSION_USER'";
                String sessionUserIdName = "'SESSION_USERID'";
                String userNameCall = "USER_NAME()";
                String userIdCall = "USER_ID()";
                
                if (argList != null) {
                    expr = argList.getExpression(0);
                    if (expr != null && expr.toString().equalsIgnoreCase(userEnvName)) {
                        expr = argList.getExpression(1);
                        if (expr != null) {
                            if (expr.toString().equalsIgnoreCase(sessionUserName)) {
                                convFuncStr = userNameCall;
                            } else if (expr.toString().equalsIgnoreCase(sessionUserIdName)) {
                                convFuncStr = userIdCall;
                            }
                        }
                    }
                }

                return convFuncStr;
            }
        }
    }
}
