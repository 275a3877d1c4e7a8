/*
 * Finds the AUTHID invoker rights clause of a CREATE PROCEDURE statement and passes the whole
 * clause node to mCommentWriter under a REMOVED rule. Both AUTHID CURRENT_USER and AUTHID DEFINER
 * reach this rule as the same clause node, and neither is treated differently. The package-level
 * rule for CREATE PACKAGE repeats this logic with a different statement class. Exceptions are
 * logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;

public class Rule14002_Clause_InvokerRights extends RuleContainer {

    public Rule14002_Clause_InvokerRights() throws AltiException {}

    @Override
    protected String getTitle_() {
        return "RULE-14002";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_PROCEDURE;
    }

    /**
     * <h2>TCustomSqlStatement</h2>
     * <code> 
     *      invoker_rights_clause ::=  AUTHID { CURRENT_USER | DEFINER }
     * </code>
     * 
     * <h2>Behavior</h2>
     * Remove "AUTHID" keyword during the conversion
     * 
     */
    ////////////////////////////////////////
    // Rule14002_Clause_InvokerRights_0_0_0_0_0 Begin
    //////////////////////////////////////// 
    public class Rule14002_Clause_InvokerRights_0_0_0_0_0 extends Rule {

        @Override
        protected String getDescription_() {
            return "AUTHID clause is removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule14002_Clause_InvokerRights_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateProcedure stmt = null;
            TInvokerRightsClause     invokerRightsClause = null;
            try {
                // The cast ties this rule to procedures. Functions and packages need their own
                // statement classes, so they are not handled by this rule.
                stmt = (TPlsqlCreateProcedure)aStmt;
                invokerRightsClause = stmt.getInvokerRightsClause();
                // The entire clause is passed, not only the AUTHID keyword, so CURRENT_USER or
                // DEFINER goes with it.
                if(invokerRightsClause != null ) {
                    mCommentWriter.setComment(this, invokerRightsClause);
                }
            }catch (Exception e) {
                // Any exception in the cast or getter is turned into an AltiException that carries
                // only the formatted message.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

    }
    ////////////////////////////////////////
    // Rule14002_Clause_InvokerRights_0_0_0_0_0 End
    ////////////////////////////////////////

}
