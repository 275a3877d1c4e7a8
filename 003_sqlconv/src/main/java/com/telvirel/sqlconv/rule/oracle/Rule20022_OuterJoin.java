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

public class Rule20022_OuterJoin extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-20022";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20022_OuterJoin() throws AltiException {
    }

    public class Rule20022_OuterJoin_0_0_0_0_0 extends Rule4DML {

        @Override
        protected String getDescription_() {
            return "NATURAL type outer join clause must be converted manually"; 
        }
        
        @Override
        protected Rule.RuleType getRuleType_() {
            return Rule.RuleType.TODO;
        }
        
        public Rule20022_OuterJoin_0_0_0_0_0(String aTitle,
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

                    // A select whose joins field is null is skipped.
                    if (joinList != null) {
                        int listSize = joinList.size();
                        for(int j = 0; j < listSize; j++) {
                            join = joinList.getJoin(j);
                            // One comment is written per join, however many of its items match.
                            if (hasUnsupportedJoin(join)) {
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
         * Returns true when at least one join item has one of the six natural_ outer types listed
         * in the switch. For example, a join whose items have the types inner and then
         * natural_left returns true because of the second item. A join with no item list returns
         * false.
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
                    // cannot reset it.
                    joinType = joinItem.getJoinType();
                    if (joinType != null) {
                        switch (joinType) {
                            case natural_full :
                                result = true;
                                break;
                            case natural_fullouter:
                                result = true;
                                break;
                            case natural_left :
                                result = true;
                                break;
                            case natural_leftouter :
                                result = true;
                                break;
                            case natural_right :
                                result = true;
                                break;
                            case natural_rightouter :
                                result = true;
                                break;
                            // All other join types, including natural and natural_inner, leave
                            // result as it was.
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
