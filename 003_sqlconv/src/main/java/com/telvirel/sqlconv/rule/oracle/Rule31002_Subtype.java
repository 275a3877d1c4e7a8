/*
 * Flags SUBTYPE declarations in a stored program for manual conversion instead of rewriting them.
 * applyPSM scans the declaration list. For each variable declaration whose declare type is
 * subtype, it passes the rule and that statement to mCommentWriter.setComment. Any failure is
 * logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EDeclareType;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

/**
 * Rule container that reports this rule's title, maximum DbVersion and PSM SQL type; the check
 * itself is in the inner Rule4PSM class.
 */
public class Rule31002_Subtype extends RuleContainer
{
    public Rule31002_Subtype() throws AltiException
    { }
    
    @Override
    protected String getTitle_()
    { return "RULE-31002"; }

    @Override
    protected DbVersion getMaxDbVersion_()
    { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    { return SqlConvConstant.SqlType.PSM; }

    public class Rule31002_Subtype_0_0_0_0_0 extends Rule4PSM
    {
        public Rule31002_Subtype_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        { super(aTitle, aSqlType, aNextDbVersion); }

        @Override
        protected String getDescription_()
        { return "SUBTYPE type variable must be converted manually"; }
    
        @Override
        protected Rule.RuleType getRuleType_()
        { return Rule.RuleType.TODO; }
        
        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList  declStmtList    = aStmt.getDeclareStatements();
            TCustomSqlStatement stmt = null;
            TVarDeclStmt varDeclStmt = null;
            
            try
            {
                for (int i = 0; i < declStmtList.size(); i++)
                {
                    stmt = declStmtList.get(i);
                    
                    // This type check is what makes the cast to TVarDeclStmt below valid; other
                    // declaration kinds are passed over.
                    if (stmt.sqlstatementtype == ESqlStatementType.sstplsql_vardecl)
                    {
                        varDeclStmt = (TVarDeclStmt)declStmtList.get(i);
                        // Among variable declarations, only those whose declare type is subtype
                        // are flagged; ordinary variables are left alone.
                        if (varDeclStmt.getDeclareType() == EDeclareType.subtype)
                        { mCommentWriter.setComment(this, stmt); }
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
    }
}
