package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TConstraint;
import evriro.gsqlparser.nodes.TViewAliasClause;
import evriro.gsqlparser.nodes.TViewAliasItem;
import evriro.gsqlparser.nodes.TViewAliasItemList;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;

public class Rule11003_OutlineConstraint extends RuleContainer {
    
    public Rule11003_OutlineConstraint() throws AltiException {
        /* do nothing */
    } 

    /* Routines that need to be implemented by all subclasses.
     */

    @Override
    protected String getTitle_() { return "RULE-11003"; }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }
    
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_VIEW; }
    
    /* An internal class that extends com.telvirel.sqlconv.rule.Rule
     */
    public class Rule11003_OutlineConstraint_0_0_0_0_0 extends Rule
    {
        public Rule11003_OutlineConstraint_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /* Routines that need to be implemented by all subclasses.
         */

        @Override
        protected String getDescription_() {
            return "Out of line constraint must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() { return RuleType.TODO; }

        /* Actual implementation of RULE-11003
         */
        @Override
        public void  apply(TCustomSqlStatement aStmt) throws AltiException {

            TCreateViewSqlStatement     stmt            = null;
            TViewAliasClause            aliasClause     = null;
            TViewAliasItemList          aliasList       = null;
            TViewAliasItem              aliasItem       = null;
            TConstraint                 constraint      = null;

            try {
                stmt = (TCreateViewSqlStatement)aStmt;

                aliasClause = stmt.getViewAliasClause();
                if (aliasClause == null) { return; }

                aliasList = aliasClause.getViewAliasItemList();
                if (aliasList == null) { return; }

                int size = aliasList.size();

                for (int i = 0; i < size; i++) {
                    aliasItem = aliasList.getViewAliasItem(i);
                    // A null item is skipped and the walk goes on with the next index.
                    if (aliasItem == null) { continue; }

                    // Each item gives at most one constraint, so a list of n aliases yields at
                    // most n comments.
                    constraint = aliasItem.getTableConstraint();
                    if (constraint != null) {
                        mCommentWriter.setComment(this, constraint);
                    }
                }

            } catch (Exception e) {
                // A statement that is not a view fails the cast. That failure, like any other, is
                // logged and rethrown as AltiException.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            } 
        }
    }
}
