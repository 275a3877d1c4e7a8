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
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20021_USING extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-20021";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DML;
    }

    public Rule20021_USING() throws AltiException {
    }

    public class Rule20021_USING_0_0_0_0_0 extends Rule4DML {

        @Override
        protected String getDescription_() {
            return "USING clause in a join must be converted manually"; 
        }
        
        @Override
        protected Rule.RuleType getRuleType_() {
            return Rule.RuleType.TODO;
        } 
        
        public Rule20021_USING_0_0_0_0_0(String aTitle,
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

                    // A select whose joins field is null adds nothing.
                    if (joinList != null) {
                        int listSize = joinList.size();
                        for(int j = 0; j < listSize; j++) {
                            join = joinList.getJoin(j);
                            // Each join is commented once, even when several of its items use
                            // USING.
                            if (hasUSING(join)) {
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
         * Returns true when at least one join item of the join has a non-null using-column list.
         * For example, in a join whose first item has no using list and whose second has USING
         * (id), the second item sets result to true. The remaining items cannot reset it.
         */
        private boolean hasUSING(TJoin aJoin) {
            boolean result = false;
            TJoinItemList joinItemList = null;
            TJoinItem joinItem = null;
            TObjectNameList usingColumns = null;
            
            joinItemList = aJoin.getJoinItems();
            
            // A join with no item list cannot carry USING, so it returns false at once.
            if (joinItemList == null) {
                return result;
            }
            
            int size = joinItemList.size();
            for(int i = 0; i < size; i++) {
                joinItem = joinItemList.getJoinItem(i);
                usingColumns = joinItem.getUsingColumns();
                // Only the presence of the list is tested. Its column count does not matter.
                if (usingColumns != null) {
                    result = true;
                }
            }
            
            return result;
        }        
    }

}
