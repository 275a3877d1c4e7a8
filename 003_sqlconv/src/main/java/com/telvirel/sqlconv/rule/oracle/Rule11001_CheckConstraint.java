/*
 * Supplies a rule for CREATE VIEW statements that flags the view's restriction clause. The
 * container gives RuleContainer its title, its SQL type and a maximum DbVersion. The inner Rule
 * subclass carries the description, the REMOVED rule type and the apply logic.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TRestrictionClause;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;

public class Rule11001_CheckConstraint extends RuleContainer {
    
    public Rule11001_CheckConstraint() throws AltiException {
        /* do nothing */
    } 

    /* Routines that need to be implemented by all subclasses.
     */

    @Override
    protected String getTitle_() { return "RULE-11001"; }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }
    
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_VIEW; }
    
    /* An internal class that extends com.telvirel.sqlconv.rule.Rule
     */
    public class Rule11001_CheckConstraint_0_0_0_0_0 extends Rule
    {
        public Rule11001_CheckConstraint_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /* Routines that need to be implemented by all subclasses.
         */

        @Override
        protected String getDescription_() {
            return "'WITH CHECK OPTION' is removed";
        }

        @Override
        protected RuleType getRuleType_() { return RuleType.REMOVED; }

        /* Actual implementation of RULE-11001
         */
        @Override
        public void  apply(TCustomSqlStatement aStmt) throws AltiException {

            TCreateViewSqlStatement    stmt           = null;
            TRestrictionClause         restrictClause = null;

            // The cast fails for anything other than a CREATE VIEW statement. That exception, like
            // any other here, is logged and rethrown as AltiException with a message built from
            // the statement text.
            try {
                stmt = (TCreateViewSqlStatement)aStmt;
                
                restrictClause = stmt.getRestrictionClause();
                // A view without a restriction clause gets no comment.
                if (restrictClause == null) { return; }

                int restrictType = restrictClause.getType();

                // A restriction clause of type 1 is left alone. Any other type has this rule's
                // comment attached to the whole clause.
                if (restrictType != 1) {
                    mCommentWriter.setComment(this, restrictClause);
                }

            } catch (Exception e) {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            } 
        }
    }
}
