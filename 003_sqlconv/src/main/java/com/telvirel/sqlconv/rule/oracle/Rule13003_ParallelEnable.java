/*
 * Looks for a PARALLEL_ENABLE clause on a CREATE FUNCTION statement and, when the parser produced
 * one, passes that clause node to mCommentWriter along with the rule, which reports its type as
 * REMOVED. The outer container supplies the title, statement type and a version built from a fixed
 * string. The inner rule receives these through its constructor. The inner class is not static, so
 * it can only be created through an instance of the container. Any exception raised inside apply
 * is logged as a warning and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.oracle.TParallelEnableClause;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;

public class Rule13003_ParallelEnable extends RuleContainer {
    @Override
    protected String getTitle_() {
        return "RULE-13003";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        // A new DbVersion is built from the same literal on every call, so callers never share one
        // instance.
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
    }

    public Rule13003_ParallelEnable() throws AltiException {}

    /**
     * <h2>TCustomSqlStatement</h2>
     * 
     * [ <b>PARALLEL_ENABLE</b> [( [ PARTITION argument BY { ANY | [HASH | RANGE] [argument [, argument]...] } ] )] ]
     * 
     * <h2>Behavior</h2> Removed the parallel_enable clause during the conversion
     */
    ////////////////////////////////////
    // Rule13003_ParallelEnable_0_0_0_0_0 Begin
    ////////////////////////////////////
    public class Rule13003_ParallelEnable_0_0_0_0_0 extends Rule {
        @Override
        protected String getDescription_() {
            return "PARALLEL_ENABLE clause is removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule13003_ParallelEnable_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateFunction    stmt = null ;
            TParallelEnableClause   parallelEnableClause = null;
            
            try {
                // A statement of any other class makes this cast throw ClassCastException, which
                // the catch below turns into AltiException.
                stmt = (TPlsqlCreateFunction)aStmt;
                
                parallelEnableClause = stmt.getParallelEnableClause();
                // A null clause means the function heading has no PARALLEL_ENABLE, so apply
                // returns without touching mCommentWriter.
                if ( parallelEnableClause != null ) {
                    /* Set Comment to source token list */
                    mCommentWriter.setComment(this, parallelEnableClause);
                }

            } catch ( Exception e ) {
                // Only the message text travels on; the caught exception is not attached as the
                // cause of the new AltiException, so its stack trace survives only through
                // whatever getErrMsg4ApplyFailure puts into the message.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    ////////////////////////////////////
    // Rule13003_ParallelEnable_0_0_0_0_0 End
    ////////////////////////////////////

}
