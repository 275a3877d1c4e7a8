/*
 * Marks each database-link reference in the FROM sources of the SELECT statements of a DML
 * statement, so the reference can be converted by hand, and leaves the SQL unchanged. apply goes
 * through every join of every SELECT that getSelectStmtList returns. It passes the join's own
 * table and the table of each joined item to findDblink, which comments the link part of the table
 * name when there is one.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20006_Dblink extends RuleContainer
{

    @Override
    protected String getTitle_()
    {
        return "RULE-20006";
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

    public Rule20006_Dblink() throws AltiException
    {
        super();
    }

    public class Rule20006_Dblink_0_0_0_0_0 extends Rule4DML
    {
        @Override
        protected String getDescription_()
        {
            return "DBlink must be converted manually";
        }

        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        public Rule20006_Dblink_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /**
         * Each occurrence is commented separately, so a link named in three tables is marked three
         * times.
         */
        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            ArrayList<TSelectSqlStatement> stmtList = null;
            TSelectSqlStatement            selectStmt = null;
            TJoinList                      joinList = null;
            TJoin                          join = null;
            TJoinItemList                  joinItemList = null;
            TJoinItem                      joinItem = null;
            TTable                         table    = null;
            TTable                         itemTable = null;
            int                            size;
            int                            joinSize;
            int                            joinItemSize;

            try
            {
                stmtList = this.getSelectStmtList(aStmt);
                size = stmtList.size();

                for ( int i = 0; i < size; i++)
                {
                    selectStmt  = stmtList.get(i);
                    joinList    = selectStmt.joins;
                    // The join list is sized without a null test; an exception from it, or from
                    // any later step, is logged and rethrown as an AltiException by the catch
                    // below.
                    joinSize    = joinList.size();
                    for ( int j = 0; j < joinSize; j++)
                    {
                        join = joinList.getJoin(j);
                        if ( join != null)
                        {
                            // table
                            table = join.getTable();

                            if ( table != null)
                            {
                                findDblink(table);
                            }

                            // The tables joined onto it, for example b in "a JOIN b ON ..."; each
                            // one is checked like the leading table.
                            joinItemList = join.getJoinItems();
                            joinItemSize = joinItemList.size();
                            for ( int k = 0; k < joinItemSize; k++)
                            {
                                joinItem = joinItemList.getJoinItem(k);
                                if ( joinItem != null)
                                {
                                    itemTable = joinItem.getTable();

                                    if ( itemTable != null)
                                    {
                                        findDblink(itemTable);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Only the built message is carried into the rethrown AltiException, not the
                // original exception as its cause.
                String msg = getErrMsg4ApplyFailure(e,aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Comments the link name of an Oracle reference such as emp@remote_db and does nothing for
         * a plain table name; null tables and null names are ignored.
         */
        private void findDblink(TTable aTable)
        {
            TObjectName    tableName = null;
            TObjectName    linkName = null;

            if ( aTable != null)
            {
                tableName = aTable.getTableName();

                if ( tableName != null)
                {
                    linkName = aTable.getTableName().getDblink();

                    if ( linkName != null)
                    {
                        // The comment is attached to the link-name node rather than the whole
                        // table reference.
                        mCommentWriter.setComment(this, linkName);
                    }
                }
            }
        }
    }
}
