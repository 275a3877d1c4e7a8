/*
 * Marks every SET TRANSACTION statement in one stored program as removed. applyPSM asks
 * getTargetStmts for the statements the parser left typed sstunknown, tests each one's text
 * against a pattern, and hands each match to mCommentWriter. Unlike the COMMIT and ROLLBACK rules,
 * no cursor state is tracked.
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
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

import java.util.ArrayList;

public class Rule32003_Stmt_SET_TRANSACTION extends RuleContainer
{
    public Rule32003_Stmt_SET_TRANSACTION() throws AltiException
    {
        super();
    }

    @Override
    protected String getTitle_() { return "RULE-32003"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }

    public class Rule32003_Stmt_SET_TRANSACTION_0_0_0_0_0 extends Rule4PSM
    {
        public Rule32003_Stmt_SET_TRANSACTION_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "The SET TRANSACTION statement is removed"; }

        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.REMOVED; }

        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            ArrayList<TCustomSqlStatement> stmtList = null;
            // Case-insensitive and dot-all, with any run of whitespace between SET and
            // TRANSACTION. "set  transaction read only;" matches, but the text must end with a
            // semicolon for String.matches to succeed.
            String regex_Stmt_SET_TRANSACTION = "^(?msi)SET\\s+TRANSACTION.*;$";

            try
            {
                // Only statements typed sstunknown are fetched, so statements the parser
                // classified are never tested against the pattern.
                stmtList = getTargetStmts(aStmt, ESqlStatementType.sstunknown);
                for (TCustomSqlStatement stmt : stmtList)
                {
                    if (stmt.toString().matches(regex_Stmt_SET_TRANSACTION))
                        mCommentWriter.setComment(this, stmt);
                }
            }
            catch (Exception e)
            {
                // The message is built from the exception and the statement text, logged as a
                // warning, and rethrown as AltiException without the original cause.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
