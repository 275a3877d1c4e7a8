/*
 * Marks a CONNECT BY condition whose top-level operator is AND, in the SELECT statements of a DML
 * statement, for manual conversion, and does not rewrite it. apply takes each SELECT from
 * getSelectStmtList and reads its hierarchical clause. It tests only the expression type of the
 * CONNECT BY root, then comments the whole condition through mCommentWriter.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20008_ConnectByCond extends RuleContainer
{

    @Override
    protected String getTitle_()
    {
        return "RULE-20008";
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

    public Rule20008_ConnectByCond() throws AltiException
    {
        super();
    }

    public class Rule20008_ConnectByCond_0_0_0_0_0 extends Rule4DML
    {
        @Override
        protected String getDescription_()
        {
            return "CONNECT BY clause having multiple conditions must be converted manually";
        }

        public Rule20008_ConnectByCond_0_0_0_0_0(String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> stmtList = null;
            TSelectSqlStatement            selectStmt = null;
            THierarchical                  hierarchicalClause = null;
            TExpression                    connectbyClause = null;
            EExpressionType                conditionType = null;
            int                            size;

            try
            {
                stmtList = this.getSelectStmtList(aStmt);
                size     = stmtList.size();

                for ( int i = 0; i < size; i++)
                {
                    selectStmt          = stmtList.get(i);
                    hierarchicalClause  = selectStmt.getHierarchicalClause();

                    // A SELECT without a hierarchical clause, or one without CONNECT BY, is
                    // skipped.
                    if ( hierarchicalClause != null)
                    {
                        connectbyClause = hierarchicalClause.getConnectByClause();

                        if ( connectbyClause != null)
                        {
                            conditionType = connectbyClause.getExpressionType();

                            // Only the root is checked. "PRIOR id = pid AND lvl < 3" is marked,
                            // while "PRIOR id = pid OR x = 1 AND y = 2" has OR at its root and is
                            // not. A single comparison is never marked.
                            if ( conditionType == EExpressionType.logical_and_t)
                            {
                                // The comment covers the whole CONNECT BY condition, not the
                                // individual AND operands.
                                mCommentWriter.setComment(this, connectbyClause);
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception is logged as a warning and rethrown as an AltiException with only
                // the built message.
                String msg = getErrMsg4ApplyFailure(e,aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
