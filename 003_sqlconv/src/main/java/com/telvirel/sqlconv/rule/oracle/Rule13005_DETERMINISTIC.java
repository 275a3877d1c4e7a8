/*
 * Finds the DETERMINISTIC keyword of a CREATE FUNCTION statement and passes each matching source
 * token to mCommentWriter under a REMOVED rule. The parser's isDeterministic flag gates the work.
 * The match itself is done by scanning the statement's raw token list by text, not through a
 * dedicated clause node. Failures are logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;

public class Rule13005_DETERMINISTIC extends RuleContainer {

    @Override
    protected String getTitle_() {
        return "RULE-13005";
    }


    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }


    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
    }


    public Rule13005_DETERMINISTIC() throws AltiException {}

    /**
     * <h2>TCustomSqlStatement</h2>
     * function_heading ::= FUNCTION identifier [ parameter_declarations ] RETURN [ schema . ] scalar_datatype
     *                                                  <b>[ DETERMINISTIC ]</b>
     *                                                  [ parallel_enable_clause ] [ result_cache_clause  ]   
     * 
     * <h2>Behavior</h2>
     * Removed <b>[DETERMINISTIC]</b> during the conversion
     * 
     */
    ////////////////////////////////////
    // Rule13005_DETERMINISTIC_0_0_0_0_0 Begin
    ////////////////////////////////////
    public class Rule13005_DETERMINISTIC_0_0_0_0_0 extends Rule {

        @Override
        protected String getDescription_() {
            return "'DETERMINISTIC' is removed";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.REMOVED;
        }

        public Rule13005_DETERMINISTIC_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateFunction    stmt = null;
            TSourceTokenList        tokenList = null;
            TSourceToken            targetToken = null; 
            String                  deterministicKeyword = "DETERMINISTIC";
            
            try {
                stmt = (TPlsqlCreateFunction)aStmt;
                
                // The parser flag is checked first, so the token scan runs only for functions it
                // already recognised as deterministic.
                if (!stmt.isDeterministic()){
                    return;
                }
                
                // sourcetokenlist is read as a public field of the statement. A null list is
                // treated as nothing to mark.
                tokenList = stmt.sourcetokenlist;
                
                if (tokenList == null) {
                    return;
                }
                
               // The size is read once before the loop. Passing tokens to mCommentWriter is
               // assumed not to add or remove entries from the list while it is being walked.
               int size = tokenList.size();
               // The scan covers every token in the statement's list, not only the heading, so
               // each token spelled DETERMINISTIC is passed separately wherever it sits.
               for (int i = 0; i < size; i++) {
                   targetToken = tokenList.get(i);
                   // The comparison ignores case and uses the token's toString, so "deterministic"
                   // and "Deterministic" both match. The literal is the receiver, so a token whose
                   // toString is null would give false rather than throwing.
                   if (deterministicKeyword.equalsIgnoreCase(targetToken.toString())){
                       mCommentWriter.setComment(this, targetToken);
                   }
               }
            } catch ( Exception e ) {
                // Any runtime error in the scan, such as a failed cast, ends up here and becomes
                // an AltiException carrying only the built message.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    ////////////////////////////////////
    // Rule13005_DETERMINISTIC_0_0_0_0_0 End
    ////////////////////////////////////
}
