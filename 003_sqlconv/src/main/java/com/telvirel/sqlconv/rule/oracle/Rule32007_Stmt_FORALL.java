/*
 * Marks FORALL statements for manual conversion without changing their text. applyPSM collects
 * every FORALL statement with getTargetStmts. It passes one to mCommentWriter when it does not use
 * the lower..upper bound form, or when it does but has SAVE EXCEPTIONS after the upper bound.
 * These two conditions match two of the skip tests in RULE-32006. Failures are logged and rethrown
 * as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;

import java.util.ArrayList;

public class Rule32007_Stmt_FORALL extends RuleContainer
{
        public Rule32007_Stmt_FORALL() throws AltiException
        {
        }

        protected String getTitle_() { return "RULE-32007"; }

        protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

        protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }
        
        public class Rule32007_Stmt_FORALL_0_0_0_0_0 extends Rule4PSM
        {
                public Rule32007_Stmt_FORALL_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
                {
                        super(aTitle, aSqlType, aNextDbVersion);
                }
        
                protected String getDescription_() { return "The FORALL statement must be converted manually"; }
        
                protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }
        
                public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
                {
                        ArrayList<TCustomSqlStatement> stmtList = null;
                        TPlsqlForallStmt                forAllStmt  = null;
        
                        try
                        {
                                stmtList = getTargetStmts(aStmt, ESqlStatementType.sstplsql_forallstmt);
                                for (TCustomSqlStatement stmt : stmtList)
                                {
                                        forAllStmt      = (TPlsqlForallStmt)stmt;
                                        
                                        // lower..upper bound form: only SAVE EXCEPTIONS needs manual work
                                        if (forAllStmt.getBound_clause_kind() == 1)
                                        {
                                                // A lower..upper FORALL without SAVE EXCEPTIONS gets
                                                // no comment here, and this rule does not look at
                                                // any RETURNING or BULK COLLECT clause.
                                                if (isSaveException(forAllStmt) == true)
                                                {
                                                        mCommentWriter.setComment(this, forAllStmt);        
                                                }
                                        }
                                        else
                                        {
                                                // Every other bound form is marked, whatever its
                                                // body holds.
                                                mCommentWriter.setComment(this, forAllStmt);
                                        }
                                }
                        }
                        catch (Exception e)
                        {
                                // Only the message built from the exception and the procedure text
                                // reaches the AltiException; the original exception is not passed
                                // on.
                                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                                mLogger.warn(msg);
                                throw new AltiException(msg);
                        }
                }
                
                /**
                 * Same scan as in RULE-32006. It starts two positions past the upper bound's end
                 * token, and EXCEPTIONS must sit two positions after SAVE. The index comes from
                 * posinlist differences, so the collected tokens must be consecutive.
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
                        // i + 2 < size keeps tokenList.get(i + 2) in range; with 20 tokens, the
                        // last index checked for SAVE is 17.
                        for (int i = startToken.posinlist - tokenList.get(0).posinlist + 2; i + 2 < size; i++)
                        {
                                token = tokenList.get(i);
                                if(token.astext.equalsIgnoreCase(str_SAVE)
                                &&              tokenList.get(i+2).astext.equalsIgnoreCase(str_EXCEPTIONS))
                                {
                                        isSaveException = true;
                                }
                                
                        }
                        return isSaveException;
                }
        }
}
