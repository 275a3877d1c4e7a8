package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TPivotClause;
import evriro.gsqlparser.nodes.TPivotInClause;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20012_PivotClause extends RuleContainer
{
    public Rule20012_PivotClause() throws AltiException
    {
    }



    @Override
    protected String getTitle_()
    {
        return "RULE-20012";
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



    /**
     * Flags every PIVOT clause it finds, without checking the clause's contents.
     */
    public class Rule20012_PivotClause_0_0_0_0_0 extends Rule4DML
    {
        public Rule20012_PivotClause_0_0_0_0_0(String aTitle,
                                               SqlConvConstant.SqlType aSqlType,
                                               DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }



        @Override
        protected String getDescription_()
        {
            return  "PIVOT clause must be reviewed";
        }



        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }



        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement  select   = null;
            TJoinList            joinList = null;   // select 문의 from list
            // Collects clauses from all SELECTs first, then comments them in a second loop, so the
            // gathering pass only reads the statement.
            ArrayList<TPivotClause> pivotClauseList = new ArrayList<TPivotClause>();

            try
            {
                selectList = getSelectStmtList(aStmt);

                int size = selectList.size();
                // select 구문은 중첩되어 있을수 있고, 각각 pivot 절을 가질 수 있음
                for( int i=0; i < size; i++)
                {
                    select = selectList.get(i);

                    // select.joins is the SELECT's FROM list; a PIVOT is attached to a table, so
                    // that list is where the clauses are found.
                    joinList = select.joins;
                    pivotClauseList.addAll(getPivotList(joinList));
                }// for selectList

                // 경고 메시지 설정 (COMMENT 처리)
                size = pivotClauseList.size();
                for (int i = 0; i < size; i++)
                {
                    // One comment per collected clause; a statement with no PIVOT leaves this loop
                    // empty and unchanged.
                    mCommentWriter.setComment(this, pivotClauseList.get(i));
                }
            }
            catch (Exception e)
            {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Gets the pivot list.
         *
         * @param aJoinList the a join list
         * @return the pivot list
         */
        private ArrayList<TPivotClause> getPivotList(TJoinList aJoinList)
        {
            ArrayList<TPivotClause> pivotClauseList = new ArrayList<TPivotClause>();
            TJoin  join = null;
            TTable table = null;
            TJoinItemList joinItemList = null;

            // For each join, each join item's table is checked and then the join's own table, so a
            // PIVOT on any table of an explicit JOIN is collected; join items are skipped when
            // getJoinItems returns null.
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
                            addPivot2List(table, pivotClauseList);
                        }
                    }// for joinItemList
                }// if joinItemList
                table = join.getTable();
                if ( table != null)
                {
                    addPivot2List(table, pivotClauseList);
                }
            }// for joinList
            return pivotClauseList;
        }// getPivotList()


        /**
         * Adds the pivot2 list.
         *
         * @param aTable the a table
         * @param aList the a list
         */
        // load 한 pivot 정보를 list에 넣음
        private void  addPivot2List(TTable aTable, ArrayList<TPivotClause> aList)
        {
            // Tables without a pivot clause return null and add nothing.
            TPivotClause pivotClause = aTable.getPivotClause();
            if ( pivotClause != null )
            {
                // PIVOT 타입(1)만 추가
                if (pivotClause.getType() == 1)
                {
                    // Type 2 clauses (UNPIVOT) are left out, so the UNPIVOT rule handles them and
                    // they are not commented twice.
                    aList.add( pivotClause );
                }
            }
        }
    }//end rule



    /**
     * A narrower check than the _0_0_0_0_0 rule: a PIVOT clause is commented only when its start
     * token is XML or its IN list has ANY; other PIVOT clauses get no comment from this rule.
     */
    public class Rule20012_PivotClause_6_1_1_0_0 extends Rule4DML
    {
        public Rule20012_PivotClause_6_1_1_0_0(String aTitle,
                                               SqlConvConstant.SqlType aSqlType,
                                               DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }



        @Override
        protected String getDescription_()
        {
            return  "PIVOT clause must be reviewed";
        }



        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }



        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {

            ArrayList<TSelectSqlStatement>  selectList  = null;
            TSelectSqlStatement             select      = null;
            TJoinList                       joinList    = null; // select 문의 from list
            ArrayList<TPivotClause>         pivotClauseList = new ArrayList<TPivotClause>();
            TPivotClause                    pivotClause = null;
            TSourceToken                    token       = null;
            TPivotInClause                  inClause    = null;
            TResultColumnList               inArgs      = null;
            TResultColumn                   inArg       = null;
            // The keywords are compared ignoring case, so xml and any match as well.
            String                          str_XML     = "XML";
            String                          str_ANY     = "ANY";

            try
            {
                selectList = getSelectStmtList(aStmt);

                int size = selectList.size();
                int listSize = 0;
                // select 구문은 중첩되어 있을수 있고, 각각 pivot 절을 가질 수 있음
                for( int i=0; i < size; i++)
                {
                    select = selectList.get(i);

                    joinList = select.joins;
                    // Same gathering as the other inner rule; only the decision about which
                    // clauses get a comment differs below.
                    pivotClauseList.addAll(getPivotList(joinList));
                }// for selectList

                size = pivotClauseList.size();
                for (int i = 0; i < size; i++)
                {
                    pivotClause = pivotClauseList.get(i);
                    token = pivotClause.getStartToken();
                    // Example: if the clause's first token is XML, the clause is commented without
                    // looking at its IN list.
                    if (str_XML.equalsIgnoreCase(token.toString()))
                    {
                        mCommentWriter.setComment(this, pivotClause);
                    }
                    else
                    {
                        inClause = pivotClause.getPivotInClause();
                        // Otherwise each item of the IN list is tested.
                        inArgs = inClause.getItems();

                        listSize = inArgs.size();
                        for (int j = 0; j < listSize; j++)
                        {
                            inArg = inArgs.getResultColumn(j);
                            // The whole item text must equal ANY, so an item such as 'ANY_CODE' or
                            // an expression containing ANY does not match.
                            if (inArg.toString().equalsIgnoreCase(str_ANY))
                            {
                                mCommentWriter.setComment(this, pivotClause);
                                // Leaves the item loop after the first ANY, so a clause is
                                // commented at most once even if ANY appears again.
                                break;
                            }
                        }
                    }// if ('XML')
                }// for pivotClauseList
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
         * Gets the pivot list.
         *
         * @param aJoinList the a join list
         * @return the pivot list
         */
        // select문에서 pivot을 가져옴
        private ArrayList<TPivotClause> getPivotList(TJoinList aJoinList)
        {
            ArrayList<TPivotClause> pivotClauseList = new ArrayList<TPivotClause>();
            TJoin join = null;
            TTable table = null;
            TJoinItemList joinItemList = null; // join 문의 join item들

            // Walks each join's items and then its own table, the same way as the other inner
            // rule's getPivotList.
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
                            addPivot2List(table, pivotClauseList);
                        }
                    }// for joinItemList
                }// if joinItemList
                table = join.getTable();
                if ( table != null)
                {
                    addPivot2List(table, pivotClauseList);
                }
            }// for joinList

            return pivotClauseList;
        }// getPivotList()


        /**
         * Adds the pivot2 list.
         *
         * @param aTable the a table
         * @param aList the a list
         */
        // load 한 pivot 정보를 list에 넣음
        private void  addPivot2List(TTable aTable, ArrayList<TPivotClause> aList)
        {
            TPivotClause pivotClause = aTable.getPivotClause();
            if ( pivotClause != null )
            {
                // PIVOT 타입(1)만 추가
                if (pivotClause.getType() == 1)
                {
                    // Only type 1 clauses are kept; type 2 is left for Rule20013_UnpivotClause.
                    aList.add( pivotClause );
                }
            }
        }
    }//end rule 6.1.1.0.0

} //end class
