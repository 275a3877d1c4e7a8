/*
 * Marks window-function calls in SELECT statements whose GROUP BY uses GROUPING SETS, attaching a
 * comment for manual conversion; no SQL text is changed. apply collects the statement's SELECTs
 * with getSelectStmtList and, for every GROUP BY item that holds a grouping set, runs a
 * NodeVisitor over the whole SELECT. The NodeVisitor hands expressions to one ExprVisitor it
 * creates on first request. That visitor checks each function call against the aggregate and
 * analytic function names loaded from XmlFileMgr. A call is commented only when its name is in
 * that list and its analytic clause starts with OVER.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.ESqlFunctionType;
import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlFunction;
import com.telvirel.sqlconv.XmlFileMgr;
import com.telvirel.sqlconv.rule.AExpressionVisitor;
import com.telvirel.sqlconv.rule.ANodeVisitor;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TAnalyticFunction;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.TGroupByItem;
import evriro.gsqlparser.nodes.TGroupByItemList;
import evriro.gsqlparser.nodes.TGroupingSet;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

/**
 * Window functions used with a GROUPING SETS clause are marked for manual conversion
 */
public class Rule20030_GroupingSetsWithWindowFunc extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20030"; }
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20030_GroupingSetsWithWindowFunc() throws AltiException {
    }

    /*
     * ==============================================================================================
     * Version 6.5.1.0.0
     * ==============================================================================================
     */

    public class Rule20030_Function_6_5_1_0_0 extends Rule4DML{

        public Rule20030_Function_6_5_1_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() {
            return "Multiple GROUPING SETS clauses must be converted manually";
        }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement selectStmt = null;
            TParseTreeVisitor visitor = null;
            TGroupBy groupbyClause = null;
            TGroupByItemList groupbyItemList = null;
            TGroupByItem groupbyItem = null;
            TGroupingSet groupingSet = null;

            try
            {
                // One visitor serves every SELECT in the statement, so its ExprVisitor and the
                // function list it loads are built at most once per apply call.
                visitor = new NodeVisitor(this);
                selectList = getSelectStmtList(aStmt);
                int size = selectList.size();
                for (int i = 0; i < size; i++)
                {
                    selectStmt = selectList.get(i);
                    groupbyClause = selectStmt.getGroupByClause();
                    // A SELECT without a GROUP BY clause, or with a clause that has no item list,
                    // is skipped.
                    if (groupbyClause == null) {
                        continue;
                    }
                    groupbyItemList = groupbyClause.getItems();
                    if (groupbyItemList == null) {
                        continue;
                    }

                    int gsize = groupbyItemList.size();
                    for (int gi = 0; gi < gsize; gi++) {
                        groupbyItem = groupbyItemList.getGroupByItem(gi);
                        if (groupbyItem == null) {
                            continue;
                        }
                        groupingSet = groupbyItem.getGroupingSet();
                        // Items that are plain columns or expressions, without a grouping set, do
                        // not start a visit.
                        if (groupingSet == null) {
                            continue;
                        }

                        // The whole SELECT is traversed, not just its GROUP BY, so window
                        // functions in the select list and elsewhere in that query are reached.
                        // This call runs once for each GROUPING SETS item, so a GROUP BY with two
                        // such items visits the SELECT twice.
                        selectStmt.accept(visitor);
                    }
                }
            }
            catch (Exception e)
            {
                // Failures are logged and rethrown as an AltiException whose message carries the
                // statement text.
                String msg = this.getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        //-----------------------------
        // Member classes
        //-----------------------------
        class NodeVisitor extends ANodeVisitor
        {
            /**
             * The rule passed on to the ExprVisitor, so that comments are attached under this
             * rule.
             */
            Rule mRule = null;

            public NodeVisitor(Rule aRule) {
                this.mRule = aRule;
            }

            @Override
            public IExpressionVisitor getExpressionVisitor() {
                // The expression visitor is created on first request and then reused for every
                // later expression in the traversal.
                if(mExprVisitor == null ) {
                    mExprVisitor = new ExprVisitor(mRule);
                }
                return mExprVisitor;
            }
        }

        class ExprVisitor extends AExpressionVisitor {

            Rule mRule = null;
            /**
             * Names of the functions to match against. The constructor fills it once, from the
             * aggregate list and then the analytic list, and a name that appears in both lists is
             * kept twice.
             */
            ArrayList<String> mFuncList = new ArrayList<>(0);

            public ExprVisitor(Rule aRule)
            {
                mRule = aRule;

                // get aggregate functions
                for (SqlFunction f : XmlFileMgr.getInstance().getSqlFunctionList(ESqlFunctionType.AGGREGATE)) {
                    mFuncList.add(f.getName());
                }

                // get analytic functions
                for (SqlFunction f : XmlFileMgr.getInstance().getSqlFunctionList(ESqlFunctionType.ANALYTIC)) {
                    mFuncList.add(f.getName());
                }

                // The numbered listing is built only when debug logging is on. For names F and G
                // it logs " 1.F 2.G".
                if (mLogger.isDebugEnabled()) {
                    StringBuilder sb = new StringBuilder();
                    int i = 0;
                    mLogger.debug("Registered # of functions: " + mFuncList.size());
                    for( String f : mFuncList) {
                        sb.append(' ').append(++i).append('.').append(f);
                    }
                    mLogger.debug("Regsitered functions:" + sb.toString());
                }
            }

            public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode)
            {
                // Start-token text that marks an OVER clause. It is compared ignoring case.
                final String WINDOW_FUNC_POST_FIX = "OVER";
                TExpression expr = null;
                TFunctionCall funcExpr = null;
                TObjectName funcName = null;
                TAnalyticFunction overClause = null;
                TSourceToken startToken = null;
                EExpressionType exprType = null;

                try {
                    // Each node passed in is treated as an expression. Only function calls are
                    // examined; every other type falls through and returns true.
                    expr = (TExpression)pNode;
                    exprType = expr.getExpressionType();
                    switch (exprType)
                    {
                        case function_t:
                            funcExpr = expr.getFunctionCall();
                            if (funcExpr == null) {
                                // A function expression with no call object is the only case that
                                // returns false.
                                return false;
                            }

                            // check if the function is an aggregate/analytic function
                            funcName = funcExpr.getFunctionName(); // TODO: How to handle OVER () and ORDER BY inside an aggregate function() ?
                            // The call name is upper-cased before the lookup, so only list entries
                            // stored in upper case can match; sum(x) is looked up as SUM.
                            if(mFuncList.contains(funcName.toString().toUpperCase()) == true) {
                                overClause = funcExpr.getAnalyticFunction();
                                if( overClause != null ) {
                                    startToken = overClause.getStartToken();
                                    if( startToken != null && startToken.toString().equalsIgnoreCase(WINDOW_FUNC_POST_FIX) ) {
                                        // The comment is attached to the whole function
                                        // expression. A known function whose analytic clause does
                                        // not start with OVER also returns true, but gets no
                                        // comment.
                                        this.mRule.getCommentWriter().setComment(mRule, expr);
                                    }
                                    return true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                catch (AltiException e) {
                    // A failure to attach the comment is logged and not rethrown, so the traversal
                    // goes on to the next expression.
                    String msg = "Failed to append an comment string: " + e.getMessage();
                    mLogger.warn(msg);
                }
                return true;
            }
        }
    }
}
