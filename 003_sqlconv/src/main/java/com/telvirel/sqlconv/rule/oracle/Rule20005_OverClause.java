/*
 * Marks, for manual review, each OVER clause attached to an aggregate function call in the SELECT
 * statements of a DML statement, and changes no SQL text. apply gets the SELECT statements from
 * getSelectStmtList. For each one, it walks the expressions of the select list, the join sources,
 * WHERE, CONNECT BY, START WITH, HAVING, GROUP BY and ORDER BY with a single ExprVisitor. The
 * visitor loads the aggregate function names from XmlFileMgr once, at construction. For each
 * matching call that has an analytic part, it asks the rule's comment writer to comment that node.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.ESqlFunctionType;
import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlFunction;
import com.telvirel.sqlconv.XmlFileMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TAnalyticFunction;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.TGroupByItemList;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TOrderBy;
import evriro.gsqlparser.nodes.TOrderByItemList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeNodeList;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TWhereClause;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

/**
 * The three overrides give the rule's fixed title, version bound and DML statement kind; the
 * checking itself is done by the inner Rule4DML class.
 */
public class Rule20005_OverClause extends RuleContainer
{

    @Override
    protected String getTitle_()
    {
        return "RULE-20005";
    }

    @Override
    protected DbVersion getMaxDbVersion_()
    {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20005_OverClause() throws AltiException
    {
        super();
    }

    public class Rule20005_OverClause_0_0_0_0_0 extends Rule4DML
    {
        @Override
        protected String getDescription_()
        {
            return "OVER clause must be reviewed";
        }

        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        public Rule20005_OverClause_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /**
         * One visitor is shared by every clause of every SELECT, so a node reached from two
         * clauses would be passed to setComment once per visit.
         */
        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ExprVisitor                      visitor        = null;
            ArrayList<TSelectSqlStatement>   selectStmtList = null;
            TSelectSqlStatement              selectStmt     = null;
            TResultColumnList                rsColList      = null;
            TResultColumn                    rsCol          = null;
            TJoinList                        joinList       = null;
            TParseTreeNodeList               joinTree       = null;
            TWhereClause                     whereClause    = null;
            THierarchical                    hierarchicalClause = null;
            TGroupBy                         groupbyClause  = null;
            TGroupByItemList                 groupbyItemList = null;
            TOrderBy                         orderbyClause  = null;
            TOrderByItemList                 orderbyItemList = null;
            TExpression                      expr           = null;
            int                              rsColListSize;
            int                              groupbyItemListSize;
            int                              orderbyItemListsize;
            int                              joinListSize;

            // Built on each call, so the aggregate names are read from XmlFileMgr afresh for every
            // statement; the constructor can throw AltiException before the try block is entered.
            visitor = new ExprVisitor(this);

            try
            {
                selectStmtList = this.getSelectStmtList(aStmt);

                for ( int i = 0; i < selectStmtList.size(); i++)
                {
                    selectStmt = selectStmtList.get(i);

                    // Select columns
                    rsColList = selectStmt.getResultColumnList();
                    // The ORDER BY part below also tests that its item list is non-null, but the
                    // GROUP BY part does not.
                    if ( rsColList != null)
                    {
                        rsColListSize = rsColList.size();
                        for ( int j = 0; j < rsColListSize; j++)
                        {
                            rsCol = rsColList.getResultColumn(j);
                            expr = rsCol.getExpr();
                            if ( expr != null)
                            {
                                expr.preOrderTraverse(visitor);
                            }
                        }
                    }

                    // Table/Inline-view
                    joinList = selectStmt.joins;
                    if ( joinList != null)
                    {
                        joinListSize = joinList.size();
                        for ( int j = 0; j < joinListSize; j++)
                        {
                            // Takes the parse-tree nodes whose last token is the join's last
                            // token; only expressions that end exactly where the join ends are
                            // walked, not every expression inside the FROM item.
                            joinTree = joinList.getJoin(j).getEndToken().getNodesEndWithThisToken();

                            for ( int k = 0; k < joinTree.size(); k++)
                            {
                                // The node list can hold any node type, so the type id is checked
                                // before the cast to TExpression.
                                if ( joinTree.getElement(k).getNodeType() == ENodeType.T_Expression.getId())
                                {
                                    expr = (TExpression)joinTree.getElement(k);
                                    if ( expr != null)
                                    {
                                        expr.preOrderTraverse(visitor);
                                    }
                                }
                            }
                        }
                    }

                    // Where clause
                    whereClause = selectStmt.getWhereClause();
                    if ( whereClause != null)
                    {
                        expr = whereClause.getCondition();
                        if ( expr != null)
                        {
                            expr.preOrderTraverse(visitor);
                        }
                    }

                    // Hierachical query clause
                    hierarchicalClause = selectStmt.getHierarchicalClause();

                    if ( hierarchicalClause != null)
                    {
                        // Connect-by
                        expr = hierarchicalClause.getConnectByClause();
                        if ( expr != null)
                        {
                            expr.preOrderTraverse(visitor);
                        }

                        // Start-with
                        expr = hierarchicalClause.getStartWithClause();
                        if ( expr != null)
                        {
                            expr.preOrderTraverse(visitor);
                        }
                    }

                    // Groupby clause
                    groupbyClause = selectStmt.getGroupByClause();

                    if ( groupbyClause != null)
                    {
                        // Having clause
                        expr = groupbyClause.getHavingClause();
                        if ( expr != null)
                        {
                            expr.preOrderTraverse(visitor);
                        }

                        // group-by items
                        groupbyItemList = groupbyClause.getItems();
                        // getItems() is called again without a null test; any exception raised
                        // here, as anywhere in the try block, ends in the catch below.
                        groupbyItemListSize = groupbyClause.getItems().size();
                        for ( int j = 0; j < groupbyItemListSize; j++)
                        {
                            expr = groupbyItemList.getGroupByItem(j).getExpr();

                            if ( expr != null)
                            {
                                expr.preOrderTraverse(visitor);
                            }
                        }
                    }

                    // Orderby clause
                    orderbyClause = selectStmt.getOrderbyClause();

                    if ( orderbyClause != null)
                    {
                        orderbyItemList = orderbyClause.getItems();

                        if ( orderbyClause.getItems() != null)
                        {
                            orderbyItemListsize = orderbyItemList.size();
                            for ( int j = 0; j < orderbyItemListsize; j++)
                            {
                                // Only the sort key is walked, so the rest of each ORDER BY item
                                // is not inspected.
                                expr = orderbyItemList.getOrderByItem(j).getSortKey();
                                if ( expr != null)
                                {
                                    expr.preOrderTraverse(visitor);
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // The message is built from the exception and the statement text, logged as a
                // warning, and rethrown as an AltiException that carries only that message, not
                // the original exception as its cause.
                String msg = getErrMsg4ApplyFailure(e,aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }                    // apply()

        /**
         * Visitor that checks the function-call expressions the traversal reports as leaves, and
         * comments the analytic clause of any aggregate call.
         */
        class ExprVisitor implements IExpressionVisitor
        {
            /**
             * The rule whose comment writer receives each match; set once in the constructor.
             */
            Rule               mRule = null;
            /**
             * Names as returned by SqlFunction.getName; the lookup upper-cases the call's name but
             * not these entries, so a name stored in lower case never matches.
             */
            ArrayList<String>  mFuncNameList = new ArrayList<String> ();

            public ExprVisitor(Rule aRule) throws AltiException
            {
                // Only functions of type AGGREGATE are loaded, so an OVER clause on a function
                // outside that list is never marked.
                ArrayList<SqlFunction>  funcList = XmlFileMgr.getInstance().getSqlFunctionList(ESqlFunctionType.AGGREGATE);

                mRule   = aRule;

                for (SqlFunction f : funcList)
                {
                    mFuncNameList.add(f.getName());
                }

                // Builds a numbered list such as " 1.SUM 2.AVG" for two registered names, and does
                // so only when debug logging is on.
                if ( mLogger.isDebugEnabled())
                {
                    StringBuilder sb= new StringBuilder();
                    int           i = 0;

                    mLogger.debug("Registered # of functions: " + mFuncNameList.size());

                    for ( String f : mFuncNameList)
                    {
                        sb.append(' ').append(++i).append('.').append(f);
                    }

                    mLogger.debug("Regsitered functions:" + sb.toString());
                }
            }

            @Override
            public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode)
            {
                // The cast assumes every node handed to exprVisit is a TExpression.
                TExpression       expr = (TExpression)pNode;
                TFunctionCall     func = null;
                TObjectName       funcName = null;
                TAnalyticFunction overClause = null;

                // Non-leaf nodes are skipped.
                if ( isLeafNode)
                {
                    if ( expr.getExpressionType() == EExpressionType.function_t)
                    {
                        func    = expr.getFunctionCall();
                        funcName= func.getFunctionName();

                        // Case-insensitive only on the call side: "sum(x) over (...)" becomes
                        // "SUM", which matches if the list holds "SUM".
                        if ( mFuncNameList.contains(funcName.toString().toUpperCase()))
                        {
                            // A null result means the call has no OVER clause, and nothing is
                            // marked.
                            overClause = func.getAnalyticFunction();
                            if ( overClause != null)
                            {
                                // The comment is placed on the analytic-function node, not on the
                                // whole function call.
                                mRule.getCommentWriter().setComment(mRule,overClause);
                            }
                        }
                    }

                }

                // Returns true for every node, whether or not it was marked.
                return true;
            }

        }
    }
}
