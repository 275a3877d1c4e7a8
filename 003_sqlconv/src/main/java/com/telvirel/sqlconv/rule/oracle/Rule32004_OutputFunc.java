/*
 * Renames calls to supported built-in procedures and functions inside a stored-program body, using
 * a name map loaded through XmlFileMgr. The outer container supplies the rule title, version bound
 * and PSM statement type, and its inner rule does the work in applyPSM. applyPSM visits each
 * top-level body statement and then each statement of every exception handler, and passes each one
 * to convertFunction. convertFunction expands the statement into stmtList and picks out
 * procedure-call and assignment statements whose expression is a function call. It then edits the
 * function name node in place, so the renamed call shows in the statement's text afterwards.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.XmlFileMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TExceptionHandler;
import evriro.gsqlparser.nodes.TExceptionHandlerList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TBasicStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

import java.util.ArrayList;
import java.util.HashMap;

public class Rule32004_OutputFunc extends RuleContainer
{
        public Rule32004_OutputFunc() throws AltiException
        {
        }
        
        protected String getTitle_() { return "RULE-32004"; }

        protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

        protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }
        
        public class Rule32004_OutputFunc_0_0_0_0_0 extends Rule4PSM
        {
                public Rule32004_OutputFunc_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
                {
                        super(aTitle, aSqlType, aNextDbVersion);
                }
        
                protected String getDescription_() { return "Procedures related to printing and file control are converted"; }
        
                protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }
        
                public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
                {
                        // Neither list is null-checked before use. A null body list makes size()
                        // throw inside the try, where the catch turns it into an AltiException. A
                        // null exception clause just skips the handler pass.
                        TStatementList      bodyStmtList     = aStmt.getBodyStatements();
                        TCustomSqlStatement stmt             = null;
                        TExceptionClause    exceptionClause  = aStmt.getExceptionClause();
                        TExceptionHandlerList exceptionHandlerList = null;
                        TExceptionHandler   exceptionHandler = null;
                        TStatementList      exceptionStmtList = null;
                        
                        try
                        {
                                int size = bodyStmtList.size();
                                // Only the top-level entries of the body list are walked here;
                                // convertFunction expands each one through iterateStmt4SingleStmt.
                                for (int i = 0; i < size; i++)
                                {
                                        stmt = bodyStmtList.get(i);
                                        if(stmt != null)
                                        {
                                                convertFunction(bodyStmtList.get(i));
                                        }
                                }
                                if(exceptionClause != null)
                                {
                                        exceptionHandlerList = exceptionClause.getHandlers();
                                        size = exceptionHandlerList.size();

                                        // Handlers are walked in order, and each handler's
                                        // statement list goes through convertFunction exactly as
                                        // the body does.
                                        for (int i = 0; i < size; i++)
                                        {
                                                exceptionHandler = exceptionHandlerList.getExceptionHandler(i);
                                                exceptionStmtList = exceptionHandler.getStatements();
                                                int sSize =  exceptionStmtList.size();
                                                for(int si=0;si<sSize;si++)
                                                {
                                                convertFunction(exceptionStmtList.get(si));
                                                }
                                        }
                                }
                        }
                        catch (Exception e)
                        {
                                // Any exception from either pass, runtime ones included, is logged
                                // as a warning with the procedure text and rethrown as an
                                // AltiException built from the message only, so the original
                                // exception is not passed on.
                                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                                mLogger.warn(msg);
                                throw new AltiException(msg);
                        }
                }
        
                private void convertFunction(TCustomSqlStatement aStmt) throws AltiException
                {
                        HashMap<String, String> builtinProcList = new HashMap<String, String>(0);
                        // The map from upper-case built-in name to replacement name is fetched
                        // from the XmlFileMgr singleton on every call.
                        builtinProcList = XmlFileMgr.getInstance().getSupportedBuiltinPkgList();
                        ArrayList<TCustomSqlStatement> stmtList = new ArrayList<TCustomSqlStatement>();
                        TExpression expr = null;
                        TFunctionCall funcCall = null;
                        TObjectName funcName = null;
                        String convName = null;

                        // iterateStmt4SingleStmt fills stmtList from aStmt; the list is a fresh
                        // local, so nothing from an earlier call carries over.
                        iterateStmt4SingleStmt(aStmt, stmtList);
                        for (TCustomSqlStatement stmt : stmtList)
                        {
                                // Only plain procedure-call statements and assignments are
                                // examined. For any other type, continue moves on before expr is
                                // read, so a value left from an earlier iteration is never reused.
                                switch (stmt.sqlstatementtype)
                                {
                                        case sstplsql_procbasicstmt:
                                                expr = getFuncExpr4BasicStmt((TBasicStmt)stmt);
                                                break;
                                        case sstplsql_assignstmt:
                                                expr = getFuncExpr4AssignStmt((TAssignStmt)stmt);
                                                break;
                                        default:
                                                continue;
                                }

                                // expr is null when the statement's expression is not a function
                                // call, for example an assignment of a plain variable or literal.
                                if (expr == null)
                                {
                                        continue;
                                }

                                funcCall = expr.getFunctionCall();
                                funcName = funcCall.getFunctionName();
                                // Lookup is by the upper-cased name, so a call written abc(x) or
                                // Abc(x) is looked up under ABC; names absent from the map are
                                // left untouched.
                                convName = builtinProcList.get(funcName.toString().toUpperCase());
                                if(convName!=null)
                                {
                                        // The rename is made on the parse-tree name node itself;
                                        // the argument list is not touched.
                                        funcName.setString(convName);
                                }
                        }

                        stmtList.clear();

                }
        
                /**
                 * Returns the call statement's expression only when it is a function call,
                 * otherwise null.
                 */
                private TExpression getFuncExpr4BasicStmt(TBasicStmt aStmt)
                {
                        TExpression expr = aStmt.getExpr();

                        if (expr.getExpressionType() == EExpressionType.function_t)
                        {
                                return expr;
                        }
                        return null;
                }
        
                /**
                 * Same test on the right-hand side of an assignment, so x := f(y) yields f(y)
                 * while x := y + 1 yields null.
                 */
                private TExpression getFuncExpr4AssignStmt(TAssignStmt aStmt)
                {
                        TExpression expr = aStmt.getExpression();

                        if (expr.getExpressionType() == EExpressionType.function_t)
                        {
                                return expr;
                        }
                        return null;
                }
        }
}
