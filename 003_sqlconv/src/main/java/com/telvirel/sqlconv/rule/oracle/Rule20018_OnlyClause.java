/*
 * Flags table references that start with the keyword ONLY so that they can be converted by hand.
 * apply gets the select statements of the given statement and collects the tables from all of
 * their join lists through getTableReferences. It then passes each table whose first source token
 * reads ONLY, in any letter case, to the comment writer together with this rule. The statement
 * itself is not rewritten. Any exception during the scan is logged as a warning and rethrown as an
 * AltiException that carries the built message.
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
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20018_OnlyClause extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-20018";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20018_OnlyClause() throws AltiException {
    }

    public class Rule20018_OnlyClause_0_0_0_0_0 extends Rule4DML {

        @Override
        protected String getDescription_() {
            return "ONLY clause must be converted manually";
        }
        
        @Override
        protected Rule.RuleType getRuleType_() {
            return Rule.RuleType.TODO;
        } 
        
        public Rule20018_OnlyClause_0_0_0_0_0(String aTitle,
                                              SqlConvConstant.SqlType aSqlType,
                                              DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement select = null;
            TJoinList joinList = null;
            // One list gathers the tables of every select, so the second loop checks all of them
            // in a single pass. A table reached twice is checked twice.
            ArrayList<TTable> tableList = new ArrayList<TTable>();
            TTable table = null;
            TSourceToken tableToken = null;

            String str_ONLY = "ONLY";

            try {

                selectList = getSelectStmtList(aStmt);
                int size = selectList.size();
                for (int i = 0; i < size; i++) {
                    select = selectList.get(i);
                    joinList = select.joins;
                    // Tables collect in select order and then in join order inside each select,
                    // because getTableReferences keeps the order of the join list.
                    tableList.addAll(getTableReferences(joinList));
                }

                size = tableList.size();
                for (int i = 0; i < size; i++) {
                    table = tableList.get(i);
                    // Only the first token of the table reference is tested. For example, a
                    // reference written as ONLY (emp) matches because its start token is ONLY,
                    // while emp alone does not. An ONLY that appears later in the reference is not
                    // seen.
                    tableToken = table.getStartToken();
                    // A table with no start token is skipped and is not commented.
                    if (tableToken != null) {
                        if (tableToken.toString()
                                      .equalsIgnoreCase(str_ONLY)) {
                            // The comment is tied to the table node, so each reference that
                            // matches is reported on its own rather than once for the whole
                            // statement.
                            mCommentWriter.setComment(this, table);
                        }
                    }
                }
            } catch (Exception e) {
                // getErrMsg4ApplyFailure builds the message from the exception and the statement
                // text. Callers receive only an AltiException with that message, not the original
                // exception type.
                String msg = getErrMsg4ApplyFailure(e,
                                                    aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Flattens a join list into the tables it references: for each join, the lead table and
         * then the table of each of its join items. For example, a join list for a JOIN b JOIN c
         * gives [a, b, c]. Duplicates are kept.
         */
        private ArrayList<TTable> getTableReferences(TJoinList aJoinList) {

            ArrayList<TTable> tableList = new ArrayList<TTable>();
            TJoin join = null;
            TTable table = null;
            TJoinItemList joinItemList = null;
            TJoinItem joinItem = null;

            int size = aJoinList.size();
            for (int i = 0; i < size; i++) {
                join = aJoinList.getJoin(i);
                if (join != null) {
                    table = join.getTable();
                    // When a join's lead table is null, its join items are skipped too, so none of
                    // that join's tables are returned.
                    if (table != null) {
                        tableList.add(table);
                        joinItemList = join.getJoinItems();
                        if (joinItemList != null) {
                            int listSize = joinItemList.size();
                            for (int j = 0; j < listSize; j++) {
                                joinItem = joinItemList.getJoinItem(j);
                                // Null join items and join items with no table add nothing, and
                                // the walk moves on to the next item.
                                if (joinItem != null) {
                                    table = joinItem.getTable();
                                    if (table != null) {
                                        tableList.add(table);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return tableList;
        }

    }
}
