package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

public class Rule12002_INSTEAD_OF extends RuleContainer {
    
    public Rule12002_INSTEAD_OF() throws AltiException {
        /* do nothing */
    } 

    /* Routines that need to be implemented by all subclasses.
     */

    @Override
    protected String getTitle_() { return "RULE-12002"; }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("6.3.1.0.0");
    }
    
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_TRIGGER; }
    
    /* An internal class that extends com.telvirel.sqlconv.rule.Rule
     */
    public class Rule12002_INSTEAD_OF_0_0_0_0_0 extends Rule
    {
        public Rule12002_INSTEAD_OF_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /* Routines that need to be implemented by all subclasses.
         */

        @Override
        protected String getDescription_() {
            return "'INSTEAD OF' must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() { return RuleType.TODO; }

        /* Actual implementation of RULE-12002
         */
        @Override
        public void  apply(TCustomSqlStatement aStmt) throws AltiException {

            TPlsqlCreateTrigger      stmt            = null;
            TParseTreeNode           eventClause     = null;
            TSourceToken             startToken      = null;
            TSourceToken             token_OF        = null;

            String  str_INSTEAD   = "INSTEAD";
            String  targetType    = "TSimpleDmlTriggerClause";
            boolean isTargetType  = false;

            try {
                stmt = (TPlsqlCreateTrigger)aStmt;

                eventClause = stmt.getEventClause();
                if (eventClause == null) { return; }

                // Compares the exact simple class name, so a subclass of TSimpleDmlTriggerClause
                // with a different name does not match.
                isTargetType = (targetType.equals(eventClause.getClass().getSimpleName()));
                if (isTargetType == false) { return; }

                startToken = eventClause.getStartToken();

                // The match ignores case, so "instead" and "INSTEAD" both count. Any other first
                // token, such as BEFORE, leaves the trigger unchanged.
                if (str_INSTEAD.equalsIgnoreCase(startToken.toString())) {
                    // The comment goes on the OF token that searchToken returns, not on the whole
                    // clause. If searchToken finds none, nothing is commented.
                    token_OF = startToken.searchToken("OF", 1);
                    if (token_OF != null) {
                        mCommentWriter.setComment(this, token_OF);
                    }
                }

            } catch (Exception e) {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            } 
        }
    }
}
