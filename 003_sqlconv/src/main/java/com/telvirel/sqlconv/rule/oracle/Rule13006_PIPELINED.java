package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;

import java.util.ArrayList;

public class Rule13006_PIPELINED extends RuleContainer {

    public Rule13006_PIPELINED() throws AltiException {}

    @Override
    protected String getTitle_() {
        return "RULE-13006";
    }

    @Override
    protected DbVersion getMaxDbVersion_() {
        return new DbVersion("100.0.0.0.0");
    }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() {
        return SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
    }

    /**
     * <h2>TCustomSqlStatement</h2>
     * ORACLE_PLSQL_PIPELINED
     * 
     * <h2>Behavior</h2>
     * Marks the PIPELINED keyword of the function heading for manual conversion
     * 
     */
    ////////////////////////////////////
    // Rule13006_PIPELINED_0_0_0_0_0 Begin
    ////////////////////////////////////
    public class Rule13006_PIPELINED_0_0_0_0_0 extends Rule {

        @Override
        protected String getDescription_() {
            return "The keyword PIPELINED must be converted manually";
        }

        @Override
        protected RuleType getRuleType_() {
            return RuleType.TODO;
        }

        public Rule13006_PIPELINED_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {
            TPlsqlCreateFunction    stmt                    = null;
            TObjectName             implementationType      = null;
            ArrayList<TSourceToken> tokenList               = null;
            TSourceToken            token                   = null;
            String                  tokenStr                = null;
            String                  pipelinedKeyword        = "PIPELINED";
            String                  isKeyword               = "IS";
            String                  asKeyword               = "AS";
            boolean                 isEndToken              = false;
            int                     idx4End;

            try {
                stmt = (TPlsqlCreateFunction)aStmt;
                implementationType = stmt.getImplementionType();
                
                // A non-null implementation type means the heading has a USING part, which
                // Rule13007_USING marks. Returning here keeps PIPELINED from also being flagged by
                // this rule.
                if (implementationType != null) {
                    return;
                }
                
                tokenList = new ArrayList<TSourceToken>();
                token = stmt.getStartToken();
                // The end token's posinlist bounds the walk, so it stops at the statement's end
                // even when no IS or AS is found.
                idx4End = stmt.getEndToken().posinlist;
                
                /* Collect the heading tokens up to IS or AS */
                while (token != null && !isEndToken) {
                    // For "CREATE FUNCTION f RETURN t PIPELINED IS ...", the loop collects CREATE,
                    // FUNCTION, f, RETURN, t and PIPELINED. It then meets IS, sets isEndToken and
                    // stops. The stopping token is never added.
                    tokenStr = token.astext;
                    // The position test comes first. Any token past the end ends the loop before
                    // its text matters, and the IS/AS check ignores case.
                    if ( token.posinlist > idx4End || 
                            tokenStr.equalsIgnoreCase(isKeyword)
                            || tokenStr.equalsIgnoreCase(asKeyword) 
                         ) {
                        isEndToken = true;
                    } else {
                        tokenList.add(token);
                        // nextSolidToken may return null at the end of the token chain. The loop
                        // condition treats that as the end of the heading.
                        token = token.nextSolidToken();
                    }
                }
                
                for(TSourceToken t : tokenList) {
                    // Both the token type and the text must match, so a PIPELINED token that the
                    // parser did not type as a keyword is not passed. Every matching keyword in
                    // the heading is passed, not just the first.
                    if(t.tokentype == ETokenType.ttkeyword 
                       && t.astext.equalsIgnoreCase(pipelinedKeyword)) {
                        mCommentWriter.setComment(this, t);
                    }
                }

            } catch ( Exception e ) {
                // Errors such as a null end token or a failed cast are logged and rethrown as
                // AltiException.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
    ////////////////////////////////////
    // Rule13006_PIPELINED_0_0_0_0_0 End
    ////////////////////////////////////
}
