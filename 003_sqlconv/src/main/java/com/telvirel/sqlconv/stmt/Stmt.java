package com.telvirel.sqlconv.stmt;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.TCustomSqlStatement;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * One input statement and the result of its conversion. A statement that failed to parse keeps
 * its source text and the error message, and gets no rules.
 */
public class Stmt
{
    protected Logger mLogger = Logger.getLogger(this.getClass());

    protected int mNum;
    protected String mSrcSql = null;
    protected String mErrMsg = null;
    protected TCustomSqlStatement mStmt = null;
    protected SqlConvConstant.SqlType mSqlType = SqlConvConstant.SqlType.DML;
    protected String mSlash = "";

    protected ArrayList<Rule> mAppliedRuleList = new ArrayList<Rule>();
    protected ArrayList<Rule> mFailedRuleList = new ArrayList<Rule>();

    /**
     * A parsed statement. The source text is taken here, before any rule edits the tokens.
     */
    public Stmt(int aNum, TCustomSqlStatement aStmt)
    {
        mNum = aNum;
        mStmt = aStmt;
        mSrcSql = aStmt.toString();

        switch (aStmt.sqlstatementtype)
        {
        case sstplsql_createfunction:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_FUNCTION;
            break;
        case sstplsql_createprocedure:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_PROCEDURE;
            break;
        case sstplsql_createpackage:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_PACKAGE;
            break;
        case sstplsql_createtrigger:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_TRIGGER;
            break;
        case sstoraclecreatelibrary:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_LIBRARY;
            break;
        case sstcreateview:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_VIEW;
            break;
        case sstoraclecreatematerializedview:
            mSqlType = SqlConvConstant.SqlType.DDL_CREATE_MVIEW;
            break;
        default:
            mSqlType = SqlConvConstant.SqlType.DML;
            break;
        }
    }

    /**
     * A statement the parser could not handle: its text is kept as it is, for both outputs.
     */
    public Stmt(int aNum, String aSrcSql, String aErrMsg)
    {
        mNum = aNum;
        mSrcSql = aSrcSql;
        mErrMsg = aErrMsg;
    }

    /**
     * Applies the DDL rules of the statement's type, then the PSM rules, then the DML rules. A
     * rule counts as applied only when it changed the statement text; a rule that throws is
     * recorded as failed and the next rule goes on.
     */
    public void applyRules()
    {
        RuleMgr ruleMgr = RuleMgr.getInstance();
        ArrayList<Rule> rules = new ArrayList<Rule>();
        String before = null;

        if (!isSrcSqlValid()) return;

        rules.addAll(ruleMgr.getRuleList4Ddl(mSqlType));
        rules.addAll(ruleMgr.getRuleList4Psm(mSqlType));
        rules.addAll(ruleMgr.getRuleList4Dml());

        for (Rule rule : rules)
        {
            before = mStmt.toString();
            try
            {
                rule.apply(mStmt);
                if (!before.equals(mStmt.toString()))
                {
                    mAppliedRuleList.add(rule);
                }
            }
            catch (AltiException e)
            {
                mLogger.warn(e.getMessage());
                mFailedRuleList.add(rule);
            }
        }
    }

    /**
     * Ends the converted text of a function, procedure, package, trigger or library with a "/"
     * line, as the report files do: the text of a unit ends with the line break after its END;
     * unless the input ended there.
     */
    public void attachSlash()
    {
        switch (mSqlType)
        {
        case DDL_CREATE_FUNCTION:
        case DDL_CREATE_PROCEDURE:
        case DDL_CREATE_PACKAGE:
        case DDL_CREATE_TRIGGER:
        case DDL_CREATE_LIBRARY:
            mSlash = getConvSql().endsWith("\n") ? "/" : SystemProperty.NEW_LINE + "/";
            break;
        default:
        }
    }

    public boolean isSrcSqlValid()
    {
        return mStmt != null;
    }

    public int getNum()
    {
        return mNum;
    }

    public String getSrcSql()
    {
        return mSrcSql;
    }

    /**
     * The statement text after the rules; a statement that failed to parse is given back as it
     * was read.
     */
    public String getConvSql()
    {
        return (isSrcSqlValid() ? mStmt.toString() : mSrcSql) + mSlash;
    }

    public String getErrMsg()
    {
        return mErrMsg;
    }

    public SqlConvConstant.SqlType getSqlType()
    {
        return mSqlType;
    }

    public ArrayList<Rule> getAppliedRuleList()
    {
        return mAppliedRuleList;
    }

    public ArrayList<Rule> getFailedRuleList()
    {
        return mFailedRuleList;
    }

    /**
     * True when a TODO rule marked the statement, i.e. work is left for the user.
     */
    public boolean getTodoFlag()
    {
        for (Rule rule : mAppliedRuleList)
        {
            if (rule.getRuleType() == Rule.RuleType.TODO) return true;
        }
        return false;
    }
}
