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

/**
 * Multiple GROUPING SETS clauses must be manually converted by the user
 */
public class Rule20031_MultipleGroupingSets extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20031"; }
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20031_MultipleGroupingSets() throws AltiException {
    }

    /*
     * ==============================================================================================
     * Version 6.5.1.0.0
     * ==============================================================================================
     */

    public class Rule20031_Function_6_5_1_0_0 extends Rule4DML{

        @Override
        protected String getDescription_() {
            return "Multiple GROUPING SETS clauses must be manually converted by the user.";
        }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }

        public Rule20031_Function_6_5_1_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement selectStmt = null;
            TGroupBy groupbyClause = null;
            TGroupByItemList groupbyItemList = null;
            TGroupByItem groupbyItem = null;
            TGroupingSet groupingSet = null;

            try
            {
                selectList = getSelectStmtList(aStmt);
                int size = selectList.size();
                for (int i = 0; i < size; i++)
                {
                    selectStmt = selectList.get(i);
                    groupbyClause = selectStmt.getGroupByClause();
                    // A SELECT with no GROUP BY clause cannot hold grouping sets and is skipped.
                    if (groupbyClause == null) {
                        continue;
                    }

                    // Append a comment if multiple grouping sets are found
                    groupbyItemList = groupbyClause.getItems();
                    int groupbySize = groupbyItemList.size();
                    // The count restarts for each SELECT, so grouping sets in different queries of
                    // one statement are never added together.
                    int groupingSetCnt = 0;
                    for (int j = 0; j < groupbySize; j++)
                    {
                        groupbyItem = groupbyItemList.getGroupByItem(j);
                        groupingSet = groupbyItem.getGroupingSet();
                        // Items without a grouping set, such as plain columns, do not add to the
                        // count.
                        if(groupingSet != null) {
                            // if multiple grouping sets are detected
                            if(++groupingSetCnt > 1) {
                                getCommentWriter().setComment(this, groupbyClause);
                                // Breaking after the first comment means a clause with three or
                                // more grouping sets still receives one comment, not one per extra
                                // set.
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure is logged as a warning and rethrown as an AltiException whose
                // message includes the statement text.
                String msg = this.getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
