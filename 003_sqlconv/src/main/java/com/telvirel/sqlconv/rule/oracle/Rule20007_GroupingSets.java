/*
 * Marks each GROUPING SETS item in the GROUP BY clauses of the SELECT statements of a DML
 * statement, for manual conversion, and changes no SQL. apply reads every SELECT that
 * getSelectStmtList returns. It steps through each group-by item and hands any grouping-set node
 * to mCommentWriter, so an item with a plain expression is left alone.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.TGroupByItem;
import evriro.gsqlparser.nodes.TGroupByItemList;
import evriro.gsqlparser.nodes.TGroupingSet;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20007_GroupingSets extends RuleContainer
{

    @Override
    protected String getTitle_()
    {
        return "RULE-20007";
    }

    @Override
    protected DbVersion getMaxDbVersion_()
    {
        // This version bound differs from the one returned by the neighbouring rules, which return
        // 100.0.0.0.0.
        return new DbVersion("6.5.1.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20007_GroupingSets() throws AltiException
    {
        super();
    }

    public class Rule20007_GroupingSets_0_0_0_0_0 extends Rule4DML
    {
        @Override
        protected String getDescription_()
        {
            return "GROUPING SETS clause must be converted manually";
        }

        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        public Rule20007_GroupingSets_0_0_0_0_0(String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> stmtList = null;
            TSelectSqlStatement            selectStmt = null;
            TGroupBy                       groupbyClause = null;
            TGroupByItemList               groupbyItemList = null;
            TGroupByItem                   groupbyItem = null;
            TGroupingSet                   groupingSet = null;
            int                            size;
            int                            groupbySize;

            try
            {
                stmtList = this.getSelectStmtList(aStmt);
                size = stmtList.size();

                for ( int i = 0; i < size; i++)
                {
                    selectStmt  = stmtList.get(i);
                    // A SELECT without GROUP BY is skipped; one whose GROUP BY has a null item
                    // list ends in the catch below.
                    groupbyClause = selectStmt.getGroupByClause();

                    if ( groupbyClause != null)
                    {
                        groupbyItemList = groupbyClause.getItems();
                        groupbySize     = groupbyItemList.size();

                        for ( int j = 0; j < groupbySize; j++)
                        {
                            groupbyItem = groupbyItemList.getGroupByItem(j);
                            // Null unless the item is a GROUPING SETS item. In "GROUP BY a,
                            // GROUPING SETS ((b), (c))", only the second item is marked.
                            groupingSet = groupbyItem.getGroupingSet();

                            if ( groupingSet != null)
                            {
                                mCommentWriter.setComment(this, groupingSet);
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any failure is logged as a warning and rethrown as an AltiException that carries
                // only the built message.
                String msg = getErrMsg4ApplyFailure(e,aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
