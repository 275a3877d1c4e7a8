/*
 * Rewrites simple FORALL statements in a stored-program body into ordinary FOR loops by editing
 * tokens in place. applyPSM collects every FORALL statement through getTargetStmts. It converts a
 * statement only if it uses the lower..upper bound form, has no SAVE EXCEPTIONS after its upper
 * bound, and its DML statement has no RETURNING clause with BULK COLLECT; every other FORALL keeps
 * its text in this rule. convertTo_FOR_LOOP turns the FORALL keyword into FOR, appends LOOP after
 * the upper bound, and appends END LOOP; after the statement's last token. Any failure is logged
 * and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TReturningClause;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;

import java.util.ArrayList;

public class Rule32006_Stmt_FORALL extends RuleContainer
{
        public Rule32006_Stmt_FORALL() throws AltiException
        {
        }

        protected String getTitle_() { return "RULE-32006"; }

        protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

        protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }
        
        public class Rule32006_Stmt_FORALL_0_0_0_0_0 extends Rule4PSM
        {
                public Rule32006_Stmt_FORALL_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
                {
                        super(aTitle, aSqlType, aNextDbVersion);
                }
        
                protected String getDescription_() { return "The FORALL statement is converted to the FOR statement"; }
        
                protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }
        
                public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
                {
                        ArrayList<TCustomSqlStatement> stmtList = null;
                        TPlsqlForallStmt                forAllStmt  = null;
                        TCustomSqlStatement             dmlStmt     = null;
                        TReturningClause                returningClause = null;
        
                        try
                        {
                                stmtList = getTargetStmts(aStmt, ESqlStatementType.sstplsql_forallstmt);
                                for (TCustomSqlStatement stmt : stmtList)
                                {
                                        forAllStmt      = (TPlsqlForallStmt)stmt;
                                        
                                        // only the lower..upper bound form is converted
                                        if (forAllStmt.getBound_clause_kind() != 1)
                                        {
                                                continue;
                                        }
                                        // Statements with SAVE EXCEPTIONS are skipped and keep
                                        // their FORALL text.
                                        if (isSaveException(forAllStmt) == true)
                                        {
                                                continue;
                                        }
                                        
                                        dmlStmt         = forAllStmt.getStatement();
                                        // A null returning clause means the DML has no RETURNING
                                        // part, and conversion goes ahead.
                                        returningClause = dmlStmt.getReturningClause();
                                        
                                        if(returningClause != null )
                                        {
                                                // A RETURNING clause containing BULK COLLECT leaves
                                                // the FORALL unconverted.
                                                if(hasBulkCollectClause(returningClause) == true)
                                                {
                                                        continue;
                                                }
                                        }
                                        convertTo_FOR_LOOP(forAllStmt);
                                }
                        }
                        catch (Exception e)
                        {
                                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                                mLogger.warn(msg);
                                throw new AltiException(msg);
                        }
                }
                
                /**
                 * Reports whether SAVE appears after the upper bound with EXCEPTIONS exactly two
                 * positions later, so exactly one token must lie between the two words for a
                 * match.
                 */
                private boolean isSaveException(TPlsqlForallStmt aStmt)
                {
                        boolean             isSaveException = false;
                        TSourceTokenList    tokenList       = new TSourceTokenList();
                        TSourceToken        token           = null;
                        TSourceToken        startToken      = null;
                        String              str_SAVE        = "SAVE";
                        String              str_EXCEPTIONS  = "EXCEPTIONS";
                        
                        aStmt.addAllMyTokensToTokenList(tokenList, 0);
                        startToken = aStmt.getUpper_bound().getEndToken();
                        
                        int size = tokenList.size();
                        // The start index is the bound's end-token position minus the first
                        // collected token's position, plus 2. With the first token at posinlist
                        // 100 and the bound ending at 108, scanning starts at index 10. This
                        // relies on the collected tokens being consecutive in the source list, and
                        // i + 2 < size keeps get(i + 2) in range.
                        for (int i = startToken.posinlist - tokenList.get(0).posinlist + 2; i + 2 < size; i++)
                        {
                                token = tokenList.get(i);
                                // The loop does not stop at the first match; once set, the flag
                                // stays true.
                                if(token.astext.equalsIgnoreCase(str_SAVE)
                                &&              tokenList.get(i+2).astext.equalsIgnoreCase(str_EXCEPTIONS))
                                {
                                        isSaveException = true;
                                }
                                
                        }
                        return isSaveException;
                }
                
                /**
                 * Returns true when some BULK token in the clause is followed by COLLECT as its
                 * nextSolidToken, so it uses the token chain instead of the fixed offset used by
                 * isSaveException.
                 */
                private boolean hasBulkCollectClause(TReturningClause aClause)
                {
                        boolean             hasBulkCollectClause    = false;
                        TSourceTokenList    tokenList               = new TSourceTokenList();
                        TSourceToken        token                   = null;
                        String              str_BULK                = "BULK";
                        String              str_COLLECT             = "COLLECT";
                        
                        aClause.addAllMyTokensToTokenList(tokenList, 0);
                        int size = tokenList.size();
                        int i;

                        for (i = 0; i < size; i++)
                        {
                                token = tokenList.get(i);
                                if(token != null && str_BULK.equalsIgnoreCase(token.astext))
                                {
                                        token = token.nextSolidToken();
                                        if(token != null && str_COLLECT.equalsIgnoreCase(token.astext))
                                        {
                                                hasBulkCollectClause = true;
                                        }
                                }
                        }
                        return hasBulkCollectClause;
                }
    
                /**
                 * Edits three existing tokens and inserts no new ones. FORALL i IN 1..n <dml>
                 * becomes FOR i IN 1..n LOOP <dml>, followed on a new line by END LOOP;. The LOOP
                 * text is glued onto the upper bound's last token and END LOOP; onto the
                 * statement's last token, so the new keywords appear wherever those tokens are
                 * printed.
                 */
                private void convertTo_FOR_LOOP(TPlsqlForallStmt aStmt)
                {
                        TSourceToken    token_FORALL           = aStmt.getStartToken();
                        TSourceToken    upperBoundToken        = aStmt.getUpper_bound().getEndToken();
                        TSourceToken    endToken               = aStmt.getEndToken();
                        
                        token_FORALL.setString("FOR");
                        upperBoundToken.setString(upperBoundToken.astext + " LOOP ");
                        // SystemProperty.NEW_LINE puts END LOOP; on its own line after the DML
                        // statement.
                        endToken.setString(endToken.astext + SystemProperty.NEW_LINE + "END LOOP;");
                }
        }
}
