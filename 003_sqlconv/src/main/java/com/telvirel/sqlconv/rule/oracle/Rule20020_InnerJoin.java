package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EJoinType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20020_InnerJoin extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-20020";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20020_InnerJoin() throws AltiException {
    }

    public class Rule20020_InnerJoin_0_0_0_0_0 extends Rule4DML {

        @Override
        protected String getDescription_() {
            return "Inner join clause that is a CROSS or NATURAL join must be converted manually";
        }
        
        @Override
        protected Rule.RuleType getRuleType_() {
            return Rule.RuleType.TODO;
        } 
        
        public Rule20020_InnerJoin_0_0_0_0_0(String aTitle,
                                              SqlConvConstant.SqlType aSqlType,
                                              DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement select = null;
            TJoinList joinList = null;
            TJoin join = null;            

            try {

                selectList = getSelectStmtList(aStmt);
                int size = selectList.size();
                for (int i = 0; i < size; i++) {

                    select = selectList.get(i);
                    joinList = select.joins;

                    // A select whose joins field is null is skipped and does not fail.
                    if (joinList != null) {
                        int listSize = joinList.size();
                        for(int j = 0; j < listSize; j++) {
                            join = joinList.getJoin(j);
                            // A join is commented at most once, however many of its items match,
                            // because hasUnsupportedJoin returns a single boolean for the whole
                            // join.
                            if (hasUnsupportedJoin(join)) {
                                // The whole join node is passed, not the matching join item, so
                                // the comment covers the complete join.
                                mCommentWriter.setComment(this, join);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String msg = getErrMsg4ApplyFailure(e,
                                                    aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
        
        /**
         * Returns true when at least one join item of the join has a CROSS or NATURAL inner type.
         * For example, a join whose items have the types left and then cross returns true because
         * of the second item. A join with no item list returns false.
         */
        private boolean hasUnsupportedJoin(TJoin aJoin) {
            boolean result = false;
            TJoinItemList joinItemList = null;
            TJoinItem joinItem = null;
            EJoinType joinType = null;
            
            joinItemList = aJoin.getJoinItems();
            
            if (joinItemList != null) {
                int size = joinItemList.size();
                for(int i = 0; i < size; i++) {
                    joinItem = joinItemList.getJoinItem(i);
                    // Items with a null join type are ignored. Once result is true, later items
                    // cannot reset it, so the order of the items does not change the answer.
                    joinType = joinItem.getJoinType();
                    if (joinType != null) {
                        switch (joinType) {
                            case natural_inner :
                                result = true;
                                break;
                            case natural :
                                result = true;
                                break;                            
                            case cross :
                                result = true;
                                break;                            
                            // Every other join type leaves result as it was.
                            default :
                                break;
                        }
                    }
                }
            }
            
            
            return result;
        }
    }
}
