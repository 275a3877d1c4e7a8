/*
 * Marks calls to built-in packages listed as unsupported so that they are converted by hand.
 * applyPSM walks the top-level statements of the body, when a body list exists, and then the
 * statements of every exception handler, passing each to removeTargetStatement. The statements are
 * not removed. Each expanded procedure-call statement that names an entry of the unsupported list,
 * and whose end token leads searchToken to a semicolon, is handed to mCommentWriter together with
 * this rule. Failures from either pass are logged and rethrown as AltiException.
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
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TExceptionHandler;
import evriro.gsqlparser.nodes.TExceptionHandlerList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.stmt.TBasicStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

import java.util.ArrayList;

public class Rule32005_BuiltInPkg_unsupported extends RuleContainer
{
        public Rule32005_BuiltInPkg_unsupported() throws AltiException
        {
        }
 
        protected String getTitle_() { return "RULE-32005"; }

        protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
        
        protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }
        
        public class Rule32005_BuiltinSubproc_0_0_0_0_0 extends Rule4PSM
        {
                public Rule32005_BuiltinSubproc_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
                {
                        super(aTitle, aSqlType, aNextDbVersion);
                }
        
                protected String getDescription_() { return "Unsupported built-in package must be converted manually"; }
        
                protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }
        
                public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
                {
                        TStatementList       bodyStmtList       = null;
                        TCustomSqlStatement  stmt               = null;
                        TExceptionClause     exceptionClause    = null;
                        TExceptionHandlerList exceptionHandlerList = null;
                        TExceptionHandler    exceptionHandler   = null;
                        TStatementList       exceptionStmtList  = null;
                        
                        try
                        {
                                // Both lists are fetched inside the try; a null body list or a
                                // null exception clause skips that pass instead of failing.
                                bodyStmtList = aStmt.getBodyStatements();
                                if (bodyStmtList != null)
                                {
                                        int size = bodyStmtList.size();
                                        for (int i = 0; i < size; i++)
                                        {
                                                stmt = bodyStmtList.get(i);
                                                if(stmt != null)
                                                {
                                                        removeTargetStatement(stmt);
                                                }
                                        }
                                }

                                exceptionClause = aStmt.getExceptionClause();
                                if (exceptionClause != null)
                                {
                                        exceptionHandlerList = exceptionClause.getHandlers();
                                        int size = exceptionHandlerList.size();

                                        // Each handler of the clause is scanned in order, and all
                                        // of its statements are checked the same way as body
                                        // statements.
                                        for (int i = 0; i < size; i++)
                                        {
                                                exceptionHandler = exceptionHandlerList.getExceptionHandler(i);
                                                exceptionStmtList = exceptionHandler.getStatements();
                                                int sSize = exceptionStmtList.size();
                                                for(int si=0;si<sSize; si++)
                                                {
                                                        removeTargetStatement(exceptionStmtList.get(si));
                                                }
                                        }
                                }
                        }
                        catch (Exception e)
                        {
                                // Errors are logged as a warning with the whole procedure text and
                                // rethrown carrying only the message.
                                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                                mLogger.warn(msg);
                                throw new AltiException(msg);
                        }

                }
        
                private void removeTargetStatement(TCustomSqlStatement aStmt) throws AltiException
                {
                        ArrayList<String>           builtinPkgList = new ArrayList<String>(0);
                        ArrayList<TCustomSqlStatement> stmtList    = new ArrayList<TCustomSqlStatement>();
                        TBasicStmt                  targetStmt     = null;
                        TExpression                 expr           = null;
                        EExpressionType             exprType       = null;
                        TFunctionCall               funcCall       = null;
                        TObjectName                 objName        = null;
                        TSourceToken                endSemicolon   = null;

                        // The unsupported names are fetched for the procedure subprogram type on
                        // every call. contains is an exact match against an upper-cased name, so
                        // only upper-case entries can match.
                        builtinPkgList = XmlFileMgr.getInstance().getUnsupportedBuiltinPkgList(SqlConvConstant.SUBPROGRAM_TYPE_PROC);
                        iterateStmt4SingleStmt(aStmt, stmtList);
                        for (TCustomSqlStatement stmt : stmtList)
                        {
                                // Only procedure-call statements are examined; a function call on
                                // the right of an assignment is never flagged by this rule.
                                if (stmt.sqlstatementtype != ESqlStatementType.sstplsql_procbasicstmt)
                                {
                                        continue;
                                }
                                targetStmt = (TBasicStmt)stmt;
                                expr       = targetStmt.getExpr();
                                exprType   = expr.getExpressionType();
                                // A call with an argument list is a function_t expression, and its
                                // name comes from the function call. A bare name with no argument
                                // list is read from the object operand. Any other expression type
                                // is skipped.
                                if (exprType == EExpressionType.function_t)
                                {
                                        funcCall = expr.getFunctionCall();
                                        objName  = funcCall.getFunctionName();
                                }
                                else if (exprType == EExpressionType.simple_object_name_t)
                                {
                                        objName = expr.getObjectOperand();
                                }
                                else
                                {
                                        continue;
                                }
                                // For example, a call written abc(x) is compared as ABC.
                                if(builtinPkgList.contains(objName.toString().toUpperCase()))
                                {
                                        // A match is commented only when the statement has an end
                                        // token and searchToken(";", 2) from it returns a token;
                                        // otherwise the statement is passed over without a
                                        // comment.
                                        endSemicolon = stmt.getEndToken();
                                        if( endSemicolon == null)
                                        {
                                                continue;    
                                        }
                                        else
                                        {
                                                endSemicolon = endSemicolon.searchToken(";", 2);
                                                if(endSemicolon == null)
                                                {
                                                        continue;
                                                }
                                        }
                                        // setComment is given this rule and the matched statement;
                                        // the statement's own tokens are left as they are.
                                        mCommentWriter.setComment(this, stmt);
                                }
                        }
                }                
        }
}
