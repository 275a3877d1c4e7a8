/*
 * Finds the AUTHID invoker rights clause of a CREATE PACKAGE statement and passes the clause node
 * to mCommentWriter under a REMOVED rule. The logic matches the procedure version except for the
 * statement class it casts to. A package without the clause is left unchanged, and failures are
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
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;

public class Rule16001_Clause_InvokerRights extends RuleContainer {
    public Rule16001_Clause_InvokerRights() throws AltiException {}

    @Override
    protected String getTitle_() {
        return "RULE-16001";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_PACKAGE;
    }

    /**
     * <h2>TCustomSqlStatement</h2>
     * <b>{ invoker_rights_clause }</b>
     * 
     * <h2>Behavior</h2>
     * Remove "AUTHID" keyword during the conversion
     * 
     */
    ////////////////////////////////////////
    // Rule16001_Clause_InvokerRights_0_0_0_0_0 Begin
    //////////////////////////////////////// 
    public class Rule16001_Clause_InvokerRights_0_0_0_0_0 extends Rule {

        @Override
        protected String getDescription_() {
            return "AUTHID clause is removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule16001_Clause_InvokerRights_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreatePackage stmt = null;
            TInvokerRightsClause     invokerRightsClause = null;
            try {
                // Only TPlsqlCreatePackage is accepted. Package bodies or other statement classes
                // fail the cast and are reported through the catch block.
                stmt = (TPlsqlCreatePackage)aStmt;
                invokerRightsClause = stmt.getInvokerRightsClause();
                // A null clause means the package uses no AUTHID clause, so the rule has no
                // effect.
                if(invokerRightsClause != null ) {
                    mCommentWriter.setComment(this, invokerRightsClause);
                }
            }catch (Exception e) {
                // The logged warning and the thrown AltiException carry the same message, built
                // from the exception and the statement text.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

    }
    ////////////////////////////////////////
    // Rule16001_Clause_InvokerRights_0_0_0_0_0 End
    ////////////////////////////////////////

}
