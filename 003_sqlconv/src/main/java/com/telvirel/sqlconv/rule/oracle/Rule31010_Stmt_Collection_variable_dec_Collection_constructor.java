/*
 * Flags variable declarations whose default value calls a function named like the variable's
 * declared type, which the rule treats as a collection constructor. The outer RuleContainer
 * supplies the title, the maximum version and the SQL type. The inner Rule4PSM subclass does the
 * work. Its applyPSM scans the declare section of one stored-program statement and filters by
 * statement type, data type and expression kind. It then asks isConstructor for the name test and
 * hands each whole matching declaration to mCommentWriter.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

public class Rule31010_Stmt_Collection_variable_dec_Collection_constructor extends RuleContainer
{
    public Rule31010_Stmt_Collection_variable_dec_Collection_constructor() throws AltiException
    {
        super();
    }

    @Override
    protected String getTitle_() { return "RULE-31010"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }

    public class Rule31010_Stmt_Collection_variable_dec_Collection_constructor_0_0_0_0_0 extends Rule4PSM
    {
        public Rule31010_Stmt_Collection_variable_dec_Collection_constructor_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                                                                                        DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "The collection constructor must be converted manually";}

        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }

        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList declStmtList = null;
            TCustomSqlStatement stmt = null;
            TVarDeclStmt varDeclStmt = null;
            TTypeName datatype = null;
            TExpression valueExpr = null;

            try
            {
                // A null list would make size() throw, and the catch below reports that as an
                // AltiException. An empty list just skips the loop.
                declStmtList = aStmt.getDeclareStatements();
                for (int i = 0, size = declStmtList.size(); i < size; i++)
                {
                    stmt = declStmtList.get(i);
                    // Only plain variable declarations go on; null slots and every other kind of
                    // declaration in the list are skipped.
                    if (stmt == null || stmt.sqlstatementtype != ESqlStatementType.sstplsql_vardecl) continue;

                    varDeclStmt = (TVarDeclStmt)stmt;
                    datatype = varDeclStmt.getDataType();
                    valueExpr = varDeclStmt.getDefaultValue();

                    // All three guards must hold before the name test. "v t;" has no default, and
                    // "v NUMBER := 0;" has a non-function default, so neither reaches
                    // isConstructor.
                    if (datatype != null && valueExpr != null &&
                        valueExpr.getExpressionType() == EExpressionType.function_t)
                    {
                        // The whole declaration statement, not just its default expression, is
                        // what gets marked.
                        if (isConstructor(datatype, valueExpr))
                            mCommentWriter.setComment(this, stmt);
                    }
                }
            }
            catch (Exception e)
            {
                // The caught exception is not chained. Only the message built from it and the
                // statement text is logged as a warning and rethrown.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Compares the printed text of the declared type with the called function's name, ignoring
         * case. For "v num_list := NUM_LIST(1, 2);" the names num_list and NUM_LIST match, giving
         * true. For "v num_list := get_list();" the result is false.
         */
        private boolean isConstructor(TTypeName aDataType, TExpression aValueExpr)
        {
            boolean isConstructor = false;

            TFunctionCall funcExpr = null;
            TObjectName collectionName = null;

            funcExpr = aValueExpr.getFunctionCall();
            // A function-kind expression with no function-call node yields false instead of
            // failing.
            if (funcExpr != null)
            {
                collectionName = funcExpr.getFunctionName();
                if (collectionName != null &&
                    aDataType.toString().equalsIgnoreCase(collectionName.getObjectString()))
                {
                    isConstructor = true;
                }
            }

            return isConstructor;
        }
    }
}
