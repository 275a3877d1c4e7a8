package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TCallSpec;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;

public class Rule14001_Callspec extends RuleContainer {
    public Rule14001_Callspec() throws AltiException {}

    @Override
    protected String getTitle_() {
        return "RULE-14001";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        // This literal is not the "100.0.0.0.0" returned by the other containers here, so this
        // rule's version range is not the same as theirs.
        return new DbVersion("6.3.1.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_PROCEDURE;
    }

    /**
     * <h2>TCustomSqlStatement</h2> callbody(<b>Callspec</b>) <h2>Behavior</h2>
     * Marks the AS LANGUAGE clause of the call spec in create procedure
     * stmt for manual conversion
     * 
     */
    //////////////////////////////////////////////////////////////
    // Rule14001_Callspec_0_0_0_0_0 Begin
    //////////////////////////////////////////////////////////////
    public class Rule14001_Callspec_0_0_0_0_0 extends Rule  {
        public Rule14001_Callspec_0_0_0_0_0(
            String aTitle,
            SqlConvConstant.SqlType aSqlType,
            DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() {
            return "AS LANGUAGE clause must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.TODO;
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateProcedure stmt      = null;
            TCallSpec             callSpec  = null;

            try {
                // The cast limits the rule to TPlsqlCreateProcedure. Any other statement class
                // ends in the catch block.
                stmt     = (TPlsqlCreateProcedure) aStmt;
                // A null call spec means the procedure body is written in PL/SQL, so there is
                // nothing to flag.
                callSpec = stmt.getCallSpec();
                if (callSpec != null) {
                    mCommentWriter.setComment(this, callSpec);
                } else{
                    // The explicit return gives the same result as falling out of the method,
                    // because nothing follows the if.
                    return;
                }
            } catch (Exception e) {
                // The message from getErrMsg4ApplyFailure includes the statement text passed in as
                // aStmt.toString(), so it is logged and thrown with that text.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    //////////////////////////////////////////////////////////////
    // Rule14001_Callspec_0_0_0_0_0 End
    //////////////////////////////////////////////////////////////
}
