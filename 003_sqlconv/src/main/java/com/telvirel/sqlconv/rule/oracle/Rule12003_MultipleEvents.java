package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TDmlEventClause;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TSimpleDmlTriggerClause;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

public class Rule12003_MultipleEvents extends RuleContainer {
    
    public Rule12003_MultipleEvents() throws AltiException {
        /* do nothing */
    } 

    /* Routines that need to be implemented by all subclasses.
     */

    @Override
    protected String getTitle_() { return "RULE-12003"; }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }
    
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_TRIGGER; }
    
    /* An internal class that extends com.telvirel.sqlconv.rule.Rule
     */
    public class Rule12003_MultipleEvents_0_0_0_0_0 extends Rule
    {
        public Rule12003_MultipleEvents_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /* Routines that need to be implemented by all subclasses.
         */

        @Override
        protected String getDescription_() {
            return "Triggers supporting multiple events must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() { return RuleType.TODO; }

        /* Actual implementation of RULE-12003
         */
        @Override
        public void  apply(TCustomSqlStatement aStmt) throws AltiException {

            TPlsqlCreateTrigger      stmt               = null;
            TParseTreeNode           eventClause        = null;
            TSimpleDmlTriggerClause  simpleDmlClause    = null;
            TDmlEventClause          dmlClause          = null;
            // A new list is made on each call, so tokens from earlier statements never mix in.
            TSourceTokenList         tokenList          = new TSourceTokenList();
            TSourceToken             token              = null;

            String  str_OR         = "OR";
            String  targetType     = "TSimpleDmlTriggerClause";
            boolean isTargetType   = false;

            try {
                stmt = (TPlsqlCreateTrigger)aStmt;

                eventClause = stmt.getEventClause();
                if (eventClause == null) { return; }

                isTargetType = (targetType.equals(eventClause.getClass().getSimpleName()));
                if (isTargetType == false) { return; }

                simpleDmlClause = (TSimpleDmlTriggerClause)eventClause;

                dmlClause = simpleDmlClause.getDmlEventClause();
                if (dmlClause == null) { return; }

                // Fills tokenList with the tokens of the event clause, starting at index 0. The
                // scan below reads only this list.
                dmlClause.addAllMyTokensToTokenList(tokenList, 0);

                int size = tokenList.size();

                for (int i = 0; i < size; i++) {
                    token = tokenList.get(i);

                    // Only tokens typed as keywords count, so a non-keyword token spelled OR is
                    // ignored.
                    if ((token.tokentype == ETokenType.ttkeyword) &&
                        (token.toString().equalsIgnoreCase(str_OR))) {
                        // Returns after the first OR. So INSERT OR UPDATE OR DELETE gets one
                        // comment on the whole clause, not one per OR.
                        mCommentWriter.setComment(this, dmlClause);
                        return;
                    }
                }

            } catch (Exception e) {
                // A statement that is not a trigger fails the cast. That failure, like any other,
                // is logged and rethrown as AltiException.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            } 
        }
    }
}
