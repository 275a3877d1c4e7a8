package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;

public class Rule13007_USING extends RuleContainer {
    public Rule13007_USING() throws AltiException {}

    @Override
    protected String getTitle_() {
        return "RULE-13007";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
    }

    /**
     * <h2>TCustomSqlStatement</h2>
     * <b>USING(...)</b>
     * 
     * <h2>Behavior</h2>
     * Marks the implementation type of PIPELINED USING or AGGREGATE USING for manual conversion
     * 
     */
    ////////////////////////////////////
    // Rule13007_USING_0_0_0_0_0 Begin
    ////////////////////////////////////
    public class Rule13007_USING_0_0_0_0_0 extends Rule {

        @Override
        protected String getDescription_() {
            return "PIPELINED USING or AGGREGATE USING clause must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.TODO;
        }

        public Rule13007_USING_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateFunction    stmt = null;
            TObjectName             implementationType = null;

            try {
                stmt = (TPlsqlCreateFunction)aStmt;
                // getImplementionType is the parser's method name as spelled. It returns the
                // object name that follows USING, or null when the heading has none.
                implementationType = stmt.getImplementionType();
                
                // Only the implementation type name node is passed, not the PIPELINED or AGGREGATE
                // keyword before USING.
                if(implementationType != null) {
                    mCommentWriter.setComment(this, implementationType);
                }

            } catch ( Exception e ) {
                // Failures, including a statement of the wrong class, are logged and rethrown as
                // AltiException without the original exception attached.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    ////////////////////////////////////
    // Rule13007_USING_0_0_0_0_0 End
    ////////////////////////////////////

}
