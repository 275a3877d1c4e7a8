/*
 * Handles the RESULT_CACHE clause of a CREATE FUNCTION statement the same way the PARALLEL_ENABLE
 * rule handles its clause. If the parsed function carries a result cache clause node, that node is
 * passed to mCommentWriter with this rule, whose type is REMOVED. Without the clause the statement
 * is left untouched. Cast or parser failures are logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.oracle.TResultCacheClause;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;

public class Rule13004_ResultCache   extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-13004";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
    }

    public Rule13004_ResultCache() throws AltiException {}

    /**
     * <h2>TCustomSqlStatement</h2>
     * RESULT_CACHE
     * 
     * <h2>Behavior</h2>
     * Removed the Result cache clause during the conversion
     * 
     */
    ////////////////////////////////////
    // Rule13004_ResultCache_0_0_0_0_0 Begin
    ////////////////////////////////////
    public class Rule13004_ResultCache_0_0_0_0_0 extends Rule {
        @Override
        protected String getDescription_() {
            return "RESULT_CACHE clause is removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule13004_ResultCache_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateFunction    stmt = null;
            TResultCacheClause      resultCacheClause = null; 
            try {
                // A statement that is not a TPlsqlCreateFunction fails here and is reported
                // through the catch block rather than being skipped silently.
                stmt = (TPlsqlCreateFunction)aStmt;
                resultCacheClause = stmt.getResultCacheClause();
                // The clause getter is the only test used. Nothing else in the statement is
                // inspected, so a null here ends the rule with no effect.
                if (resultCacheClause != null) {
                    /* Set Comment to source token list */
                    mCommentWriter.setComment(this, resultCacheClause);
                }
            } catch ( Exception e ) {
                // The warning is logged before the throw, so the failure is recorded even if the
                // caller catches the AltiException and continues.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    ////////////////////////////////////
    // Rule13004_ResultCache_0_0_0_0_0 End
    ////////////////////////////////////

}
