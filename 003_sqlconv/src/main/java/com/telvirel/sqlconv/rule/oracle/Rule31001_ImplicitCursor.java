/*
 * Turns loops whose query is written inline into loops over named explicit cursors. applyPSM
 * collects loop statements from under the body statements through getTargetStmts. It goes on only
 * when the token just before the first body statement is BEGIN. It then builds one CURSOR
 * declaration per loop that has a subquery, replaces that subquery's text with the generated
 * cursor name, and prepends all the declarations to the BEGIN token's text. Names come from
 * idGenerator and are numbered from zero in each call.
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
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

/**
 * Rule container that reports this rule's title, maximum DbVersion and PSM SQL type; the
 * conversion itself is in the inner Rule4PSM class.
 */
public class Rule31001_ImplicitCursor extends RuleContainer
{
    public Rule31001_ImplicitCursor() throws AltiException
    { }
    
    @Override
    protected String getTitle_()
    { return "RULE-31001"; }

    @Override
    protected DbVersion getMaxDbVersion_()
    { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    { return SqlConvConstant.SqlType.PSM; }

    public class Rule31001_ImplicitCursor_0_0_0_0_0 extends Rule4PSM
    {
        public Rule31001_ImplicitCursor_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        { super(aTitle, aSqlType, aNextDbVersion); }

        @Override
        protected String getDescription_()
        { return "All implicit cursors are converted to explicit cursors"; }
    
        @Override
        protected Rule.RuleType getRuleType_()
        { return Rule.RuleType.CONVERTED; }
        
        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList bodyStmtList = null;
            TCustomSqlStatement stmt = null;
            ArrayList<TCustomSqlStatement> forStmtList = null;
            TLoopStmt forStmt = null;
            TSelectSqlStatement selectStmt = null;
            TSourceToken startToken = null;
            TSourceToken token_BEGIN = null;
            String cursorName = null;
            StringBuilder cursorDeclStmts = null;
            String str_CURSOR = "CURSOR ";
            String str_IS = " IS ";
            String str_Semicolon = ";";
            String str_BEGIN = "BEGIN";
            int cursorCnt = 0;
     
            try
            {
                bodyStmtList = aStmt.getBodyStatements();
                if (bodyStmtList != null)
                {
                    forStmtList = new ArrayList<TCustomSqlStatement>();
                    
                    for (int i = 0; i < bodyStmtList.size(); i++)
                    {
                        stmt = bodyStmtList.get(i);
                        if (stmt != null)
                        {
                            forStmtList.addAll(
                                getTargetStmts(stmt, ESqlStatementType.sstplsql_loopstmt));
                        }
                    }
                    
                    // The declarations are placed just before BEGIN, so the solid token before the
                    // first body statement must be BEGIN; if it is anything else, nothing is
                    // rewritten even when loops were found.
                    if (forStmtList.size() > 0)
                    {        
                        startToken = bodyStmtList.get(0).getStartToken();
                        token_BEGIN = startToken.prevSolidToken();
                        
                        if (token_BEGIN.toString().equalsIgnoreCase(str_BEGIN))
                        {                   
                            cursorDeclStmts = new StringBuilder();
                            
                            for (int i = 0; i < forStmtList.size(); i++)
                            {
                                forStmt = (TLoopStmt)forStmtList.get(i);
                                
                                selectStmt = forStmt.getSubquery();
                                // Loops without a subquery get no cursor and do not consume a
                                // number.
                                if (selectStmt != null)
                                {                           
                                    // cursorCnt rises only for loops that produce a cursor, so the
                                    // numbers have no gaps: two query loops give
                                    // O2A_generated_cur_00 and O2A_generated_cur_01.
                                    cursorName = idGenerator(cursorCnt++);
                                    
                                    // The query text is copied into the declaration before
                                    // setString below replaces it with the cursor name; reversing
                                    // the two steps would declare the cursor with its own name as
                                    // the query. Each entry reads CURSOR name IS query; followed
                                    // by a line break.
                                    cursorDeclStmts.
                                                    append(str_CURSOR).append(cursorName).
                                                    append(str_IS).append(selectStmt.toString()).
                                                    append(str_Semicolon).
                                                    append(SystemProperty.NEW_LINE);
                                    
                                    selectStmt.setString(cursorName);
                                }
                            }
                            
                            // All declarations are prefixed to BEGIN's existing text in a single
                            // setString, so the source reads the cursor lines and then BEGIN.
                            token_BEGIN.setString(cursorDeclStmts+token_BEGIN.astext);
                        }
                    }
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
         * Zero-pads counts below 10 to two digits: 3 gives O2A_generated_cur_03 and 12 gives
         * O2A_generated_cur_12, while counts of 100 or more simply grow longer.
         */
        private String idGenerator(int aCount)
        {
            StringBuffer id = new StringBuffer();
            
            id.append("O2A_generated_cur_");
            
            if (aCount < 10)
            { id.append("0").append(aCount); }
            else
            { id.append(aCount); }
            
            return id.toString();
        }
    }
}
