package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TPivotClause;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20013_UnpivotClause extends RuleContainer
{
    public Rule20013_UnpivotClause() throws AltiException
    {
    }



    @Override
    protected String getTitle_()
    {
        return "RULE-20013";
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



    public class Rule20013_UnpivotClause_0_0_0_0_0 extends Rule4DML
    {
        public Rule20013_UnpivotClause_0_0_0_0_0(String aTitle,
                                                 SqlConvConstant.SqlType aSqlType,
                                                 DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }



        @Override
        protected String getDescription_()
        {
            return  "UNPIVOT clause must be reviewed";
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
            TSelectSqlStatement  selectStmt  = null;
            TJoinList            joinList    = null; // select 문의 from list
            // UNPIVOT clauses come back from the parser as TPivotClause objects too; they are kept
            // apart from PIVOT clauses by their type value.
            ArrayList<TPivotClause> unpivotClauseList = new ArrayList<TPivotClause>();

            try
            {
                stmtList = getSelectStmtList(aStmt);

                int size = stmtList.size();
                // select 구문은 중첩되어 있을수 있고, 각각 unpivot 절을 가질 수 있음
               for( int i=0; i < size; i++)
               {
                    selectStmt = stmtList.get(i);

                    // A SELECT's FROM list is scanned because the UNPIVOT clause is attached to a
                    // table in it.
                    joinList = selectStmt.joins;
                    // Clauses from all SELECTs are gathered before any comment is written, so
                    // collecting only reads the statement.
                    unpivotClauseList.addAll(getUnpivotList(joinList));
                }// for stmtList

                // 경고 메시지 설정 (COMMENT 처리)
                size = unpivotClauseList.size();
                for (int i = 0; i < size; i++)
                {
                    // One comment per UNPIVOT clause; when none are found, this loop does nothing
                    // and the statement is left unchanged.
                    mCommentWriter.setComment(this, unpivotClauseList.get(i));
                }
            }
            catch (Exception e)
            {
                // Errors are logged as warnings and rethrown as AltiException, with a message
                // built from the exception and the statement text.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Gets the unpivot list.
         *
         * @param aJoinList the a join list
         * @return the unpivot list
         */
        private ArrayList<TPivotClause> getUnpivotList(TJoinList aJoinList)
        {
            ArrayList<TPivotClause> unpivotClauseList = new ArrayList<TPivotClause>();
            TJoin  join = null;
            TTable table = null;
            TJoinItemList joinItemList = null;

            // For each join, the tables of its join items are checked first (skipped if
            // getJoinItems returns null) and then the join's own table. This way an UNPIVOT on any
            // table taking part in an explicit JOIN is collected.
            int size = aJoinList.size();
            for ( int i = 0; i < size; i++ )
            {
                join = aJoinList.getJoin(i);
                joinItemList = join.getJoinItems();
                if ( joinItemList != null )
                {
                    int listSize = joinItemList.size();
                    for ( int j = 0; j < listSize; j++ )
                    {
                        table = joinItemList.getJoinItem(j).getTable();
                        if ( table != null)
                        {
                            addUnpivot2List(table, unpivotClauseList);
                        }
                    }// for joinItemList
                }// if joinItemList
                table = join.getTable();
                if ( table != null)
                {
                    addUnpivot2List(table, unpivotClauseList);
                }
            }// for joinList
            return unpivotClauseList;
        }// getUnpivotList()


        /**
         * Adds the unpivot2 list.
         *
         * @param aTable the a table
         * @param aList the a list
         */
        // load 한 unpivot 정보를 list에 넣음
        private void  addUnpivot2List(TTable aTable, ArrayList<TPivotClause> aList)
        {
            // getPivotClause returns the table's pivot node whether it is PIVOT or UNPIVOT, or
            // null when the table has none; a null adds nothing.
            TPivotClause unpivotClause = aTable.getPivotClause();
            if ( unpivotClause != null )
            {
                // UNPIVOT 타입(2)만 추가
                if (unpivotClause.getType() == 2)
                {
                    // Type 1 clauses are left out here, so a PIVOT never gets this rule's UNPIVOT
                    // comment.
                    aList.add( unpivotClause );
                }
            }
        }
    }//end rule


} //end class
