/*
 * Flags standalone ROLLBACK statements that appear while a cursor is open in the body of one
 * stored program. applyPSM runs over the top-level body statements once, tracking a single open
 * flag that OPEN sets and CLOSE clears. While the flag is on, each statement goes through
 * iterateStmt4SingleStmt, which builds stmtList. A second loop then marks the token range of every
 * unknown-typed statement in that list whose text fits the ROLLBACK pattern. The rule is typed
 * REMOVED.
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
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

import java.util.ArrayList;

public class Rule32002_Stmt_ROLLBACK extends RuleContainer
{
    public Rule32002_Stmt_ROLLBACK() throws AltiException
    {
        super();
    }

    @Override
    protected String getTitle_() { return "RULE-32002"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("6.3.1.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }

    public class Rule32002_Stmt_ROLLBACK_0_0_0_0_0 extends Rule4PSM
    {
        public Rule32002_Stmt_ROLLBACK_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "Cannot ROLLBACK while a cursor is still opened"; }

        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.REMOVED; }

        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList bodyStmtList = null;
            TCustomSqlStatement stmt = null;
            ArrayList<TCustomSqlStatement> stmtList = null;
            // Flags m, s and i make the match multiline, dot-all and case-insensitive. Because
            // String.matches tests the whole text, "rollback;" and "ROLLBACK WORK;" fit, while
            // text not ending in a semicolon does not. " WORK" allows exactly one space.
            String regex_Stmt_ROLLBACK = "^(?ms)(?i)ROLLBACK(?i)( WORK)?.*;$";
            boolean openState = false;

            try
            {
                // 스탠드어론 롤백문을 트리 순회하며 가져오기 때문에 cursor를 open하는 statement와 close하는 statement를 먼저 가져와야 한다.
                bodyStmtList = aStmt.getBodyStatements();
                // The second loop reads only what the first pass gathered here through
                // iterateStmt4SingleStmt.
                stmtList = new ArrayList<TCustomSqlStatement>(0);
                int size = bodyStmtList.size();
                for (int i = 0; i < size; i++)
                {
                    stmt = bodyStmtList.get(i);
                    if (stmt != null)
                    {
                        // A single flag covers all cursors, and any CLOSE turns it off. It changes
                        // before the test below, so an OPEN is passed on itself and a CLOSE is
                        // not.
                        switch (stmt.sqlstatementtype)
                        {
                            case sstplsql_openstmt:
                                openState = true;
                                break;
                            case sstplsql_closestmt:
                                openState = false;
                                break;
                            default:
                                break;
                        }

                        // In "OPEN c; ROLLBACK; CLOSE c; ROLLBACK;" only the first ROLLBACK is
                        // ever passed to iterateStmt4SingleStmt, so the second cannot be marked.
                        if (openState == true)
                        {
                            // cursor를 open하는 statement를 발견하면 커퍼스를 close하는 statement를 찾을 때까지
                            // 자식노드들을 순회하며 statement list를 만든다.
                            iterateStmt4SingleStmt(stmt, stmtList);
                        }
                    }
                }

                size = stmtList.size();
                for (int i = 0; i < size; i++)
                {
                    stmt = stmtList.get(i);
                    // Statements that have a specific parser type are never tested. The start and
                    // end tokens give the range handed to the comment writer.
                    if (stmt.sqlstatementtype == ESqlStatementType.sstunknown &&
                        stmt.toString().matches(regex_Stmt_ROLLBACK))
                    {
                        mCommentWriter.setComment(this, stmt.getStartToken(), stmt.getEndToken());
                    }
                }
            }
            catch (Exception e)
            {
                // The message is built from the exception and the statement text, logged as a
                // warning, and rethrown without the original exception as cause.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
