/*
 * For a CREATE MATERIALIZED VIEW statement, finds the tokens between the view name (or its column
 * alias clause) and the AS that starts the subquery. It passes that whole token range to
 * mCommentWriter under a REMOVED rule. The start is the first solid token after the name or alias
 * clause. The end is the solid token just before AS. If AS follows the name or alias directly, or
 * the token before the subquery is not AS, nothing is passed. Null nodes and other failures are
 * logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TViewAliasClause;
import evriro.gsqlparser.stmt.TCreateMaterializedSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

public class Rule15004_RemoveAllClauses extends RuleContainer {
    
    @Override
    protected String getTitle_() {
        return "RULE-15004";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_MVIEW;
    }

    public Rule15004_RemoveAllClauses() throws AltiException {}

    /**
     * <h2>TCustomSqlStatement</h2>
     * commit_refresh_clause
     * query_rewrite_clause
     * using_index_clause
     * create_mv_refresh 
     * 
     * <h2>Behavior</h2> 
     * Removed the all materialized view clauses during the conversion
     * 
     */
    //////////////////////////////////////////////////////
    // Rule15004_RemoveAllClauses_0_0_0_0_0 Begin
    //////////////////////////////////////////////////////
    public class Rule15004_RemoveAllClauses_0_0_0_0_0 extends Rule {
        @Override
        protected String getDescription_() {
            return "All clauses between column alias clause and subquery are removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule15004_RemoveAllClauses_0_0_0_0_0(
            String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TCreateMaterializedSqlStatement     stmt            = null;
            TObjectName                         viewName        = null;
            TViewAliasClause                    viewAliasClause = null;
            TSelectSqlStatement                 selectStmt      = null;
            TSourceToken                        startToken      = null;
            TSourceToken                        endToken        = null;
            String                              asKeyword       = "AS";

            try {
                stmt = (TCreateMaterializedSqlStatement)aStmt;
                viewName = stmt.getViewName();
                viewAliasClause = stmt.getViewAliasClause();
                
                // When a column alias list is present, the scan starts after its end token.
                // Otherwise it starts after the view name, so the alias list itself is never
                // passed along with the clauses.
                if ( viewAliasClause != null ) {    
                    startToken = viewAliasClause.getEndToken(); 
                } else {
                    // A null view name throws NullPointerException here, which the first catch
                    // turns into AltiException.
                    startToken = viewName.getEndToken();
                }
                
                selectStmt = stmt.getSubquery();
                // For "CREATE MATERIALIZED VIEW mv REFRESH FAST AS SELECT ...", this moves from mv
                // to REFRESH. With no clauses it lands on AS, and the test below then skips the
                // rule.
                startToken = startToken.nextSolidToken();
                
                /*
                 * If no clause follows the view name or alias clause,
                 * startToken is AS and nothing is removed
                 */
                if (!startToken.astext.equalsIgnoreCase(asKeyword)){
                    // The solid token just before the subquery is expected to be AS. For the
                    // example above it is AS, and stepping back once more gives FAST.
                    endToken   = selectStmt.getStartToken().prevSolidToken();
                    // If the token before the subquery is anything other than AS, no range is
                    // passed and the clauses stay in place.
                    if (endToken.astext.equalsIgnoreCase(asKeyword)){
                        /* endToken is the token just before AS */
                        endToken   = endToken.prevSolidToken();
                        // The range is inclusive at both ends. In the example, REFRESH through
                        // FAST is passed, while AS and the subquery are kept.
                        mCommentWriter.setComment(this, startToken, endToken);
                    }
                    
                }

            } catch ( NullPointerException e ) {
                // NullPointerException gets its own catch, but its handling matches the general
                // catch below, so both produce an AltiException with a logged message.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }  catch ( Exception e ) {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    //////////////////////////////////////////////////////
    // Rule15004_RemoveAllClauses_0_0_0_0_0 End
    //////////////////////////////////////////////////////
}
