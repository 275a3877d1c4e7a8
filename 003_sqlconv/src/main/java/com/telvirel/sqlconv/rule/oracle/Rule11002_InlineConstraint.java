/*
 * Flags each column-level constraint written inside a CREATE VIEW alias list, with rule type
 * REMOVED. apply walks from the view alias clause to its item list, then to each item's column
 * constraint list. It hands each non-null constraint to mCommentWriter together with this rule. A
 * missing clause or list ends the walk without error, and any failure is rethrown as
 * AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TConstraint;
import evriro.gsqlparser.nodes.TConstraintList;
import evriro.gsqlparser.nodes.TViewAliasClause;
import evriro.gsqlparser.nodes.TViewAliasItem;
import evriro.gsqlparser.nodes.TViewAliasItemList;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;

public class Rule11002_InlineConstraint extends RuleContainer {
    
    public Rule11002_InlineConstraint() throws AltiException {
        /* do nothing */
    } 

    /* Routines that need to be implemented by all subclasses.
     */

    @Override
    protected String getTitle_() { return "RULE-11002"; }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }
    
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_VIEW; }
    
    /* An internal class that extends com.telvirel.sqlconv.rule.Rule
     */
    public class Rule11002_InlineConstraint_0_0_0_0_0 extends Rule
    {
        public Rule11002_InlineConstraint_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        /* Routines that need to be implemented by all subclasses.
         */

        @Override
        protected String getDescription_() {
            return "Parameter constraints are removed";
        }

        @Override
        protected RuleType getRuleType_() { return RuleType.REMOVED; }

        /* Actual implementation of RULE-11002
         */
        @Override
        public void  apply(TCustomSqlStatement aStmt) throws AltiException {

            TCreateViewSqlStatement     stmt            = null;
            TViewAliasClause            aliasClause     = null;
            TViewAliasItemList          aliasList       = null;
            TViewAliasItem              aliasItem       = null;
            TConstraintList             constList       = null;
            TConstraint                 constraint      = null;

            try {
                stmt = (TCreateViewSqlStatement)aStmt;

                aliasClause = stmt.getViewAliasClause();
                // Without an alias clause or an item list there are no constraints, so nothing is
                // commented.
                if (aliasClause == null) { return; }

                aliasList = aliasClause.getViewAliasItemList();
                if (aliasList == null) { return; }

                int size = aliasList.size();

                for (int i = 0; i < size; i++) {
                    aliasItem = aliasList.getViewAliasItem(i);
                    // A null item, or an item without a constraint list, is skipped rather than
                    // ending the loop, so later aliases are still checked.
                    if (aliasItem == null) { continue; }

                    constList = aliasItem.getColumnConstraintList();
                    if (constList == null) { continue; }

                    int listSize = constList.size();

                    // Each constraint is commented on its own. For example, aliases a (with two
                    // constraints) and b (with none) produce two comments.
                    for (int j = 0; j < listSize; j++) {
                        constraint = constList.getConstraint(j);
                        if (constraint != null) {
                            mCommentWriter.setComment(this, constraint);
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, including the cast of a statement that is not a view, is logged and
                // rethrown as AltiException.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            } 
        }
    }
}
