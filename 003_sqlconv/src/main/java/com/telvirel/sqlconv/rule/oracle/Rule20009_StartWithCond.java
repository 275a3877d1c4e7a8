/*
 * Marks a START WITH condition that comes after the CONNECT BY part of a hierarchical query, in
 * the SELECT statements of a DML statement, for manual conversion, and changes no SQL. apply reads
 * each SELECT from getSelectStmtList and decides the order by comparing end tokens. When START
 * WITH is last, its condition ends on the same token as the whole hierarchical clause, and the
 * condition is then passed to mCommentWriter.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20009_StartWithCond extends RuleContainer
{

    @Override
    protected String getTitle_()
    {
        return "RULE-20009";
    }

    @Override
    protected DbVersion getMaxDbVersion_()
    {
        // This bound differs from the 100.0.0.0.0 returned by other rules in this package.
        return new DbVersion("6.3.1.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20009_StartWithCond() throws AltiException
    {
        super();
    }

    public class Rule20009_StartWithCond_0_0_0_0_0 extends Rule4DML
    {
        @Override
        protected String getDescription_()
        {
            return "START WITH clause after CONNECT BY clause must be converted manually";
        }

        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        public Rule20009_StartWithCond_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> stmtList = null;
            TSelectSqlStatement            selectStmt = null;
            THierarchical                  hierarchicalClause = null;
            TExpression                    startWithClause = null;
            TSourceToken                   hierarchicalEndToken = null;
            TSourceToken                   startWithEndToken = null;
            int                            size;

            try
            {
                stmtList = this.getSelectStmtList(aStmt);
                size     = stmtList.size();

                for ( int i = 0; i < size; i++)
                {
                    selectStmt          = stmtList.get(i);
                    hierarchicalClause = selectStmt.getHierarchicalClause();

                    if ( hierarchicalClause != null)
                    {
                        startWithClause = hierarchicalClause.getStartWithClause();

                        // Without START WITH there is nothing to order, so the clause is skipped.
                        if ( startWithClause != null)
                        {
                            hierarchicalEndToken = hierarchicalClause.getEndToken();
                            startWithEndToken    = startWithClause.getEndToken();

                            // Compares token objects by reference. In "CONNECT BY PRIOR id = pid
                            // START WITH pid IS NULL", both end at NULL, so the condition is
                            // marked. In "START WITH pid IS NULL CONNECT BY PRIOR id = pid", the
                            // clause ends at pid, so nothing is marked.
                            if ( hierarchicalEndToken == startWithEndToken)
                            {
                                mCommentWriter.setComment(this, startWithClause);
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any failure is logged as a warning and rethrown as an AltiException that holds
                // only the built message.
                String msg = getErrMsg4ApplyFailure(e,aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
