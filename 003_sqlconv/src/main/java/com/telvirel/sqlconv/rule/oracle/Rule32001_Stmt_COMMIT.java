/*
 * Flags standalone COMMIT statements that appear while a cursor is open in the body of one stored
 * program. applyPSM makes two passes. The first walks the top-level body statements in order and
 * keeps one flag that OPEN sets and CLOSE clears. While the flag is set, it calls
 * iterateStmt4SingleStmt to gather statements into stmtList. The second pass keeps the gathered
 * statements the parser left as unknown whose text matches the COMMIT pattern, and marks their
 * token range.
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

public class Rule32001_Stmt_COMMIT extends RuleContainer
{
    public Rule32001_Stmt_COMMIT() throws AltiException
    {
        super();
    }

    @Override
    protected String getTitle_() { return "RULE-32001"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("6.3.1.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }

    public class Rule32001_Stmt_COMMIT_0_0_0_0_0 extends Rule4PSM
    {
        public Rule32001_Stmt_COMMIT_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "Cannot COMMIT while a cursor is still opened"; }

        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.REMOVED; }

        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList bodyStmtList = null;
            TCustomSqlStatement stmt = null;
            ArrayList<TCustomSqlStatement> stmtList = null;
            // Case-insensitive and dot-all. String.matches needs the whole text to fit, so the
            // statement must start with COMMIT and end with a semicolon. "commit;" and "COMMIT
            // WORK;" both match; " WORK" allows exactly one space.
            String regex_Stmt_COMMIT = "^(?ms)(?i)COMMIT(?i)( WORK)?.*;$";
            boolean openState = false;

            try
            {
                // 스탠드어론 커밋문을 트리 순회하며 가져오기 때문에 cursor를 open하는 statement와 close하는 statement를 먼저 가져와야 한다.
                bodyStmtList = aStmt.getBodyStatements();
                // Filled only through the iterateStmt4SingleStmt calls of the first pass, and the
                // second pass reads nothing else.
                stmtList = new ArrayList<TCustomSqlStatement>(0);
                int size = bodyStmtList.size();
                for (int i = 0; i < size; i++)
                {
                    stmt = bodyStmtList.get(i);
                    if (stmt != null)
                    {
                        // One flag serves every cursor, so any CLOSE clears it whichever cursor it
                        // names. It is updated before the test below, so the OPEN statement itself
                        // is passed on and the CLOSE is not.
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

                        // Only statements visited while the flag is set can be marked. In "OPEN c;
                        // COMMIT; CLOSE c; COMMIT;" the second COMMIT is never passed to
                        // iterateStmt4SingleStmt.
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
                    // Restricting to sstunknown means only statements the parser gave no specific
                    // type are tested against the pattern. The start and end tokens bound the
                    // range sent to the comment writer.
                    if (stmt.sqlstatementtype == ESqlStatementType.sstunknown &&
                        stmt.toString().matches(regex_Stmt_COMMIT))
                    {
                        mCommentWriter.setComment(this, stmt.getStartToken(), stmt.getEndToken());
                    }
                }
            }
            catch (Exception e)
            {
                // The caught exception is not chained. Its message, built with the statement text,
                // is logged and rethrown as AltiException.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
