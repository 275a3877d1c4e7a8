/*
 * Finds ROWID and UROWID types in a PL/SQL routine and marks them for manual conversion instead of
 * rewriting them. It checks the function return type, the parameters, the cursor parameters, the
 * record fields, the variable and constant types, and the table element and index-by types.
 * applyPSM dispatches each declaration statement to an explore helper, and the cursor and record
 * helpers reuse exploreParamList. Each type that isConvertible rejects is passed, together with
 * this rule, to mCommentWriter.setComment. Any exception is logged as a warning and rethrown as an
 * AltiException.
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
import evriro.gsqlparser.nodes.TParameterDeclaration;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlRecordTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;

/**
 * Supplies the title, the DbVersion returned by getMaxDbVersion_ and the PSM SQL type for the
 * rule; the detection work lives in the inner rule class.
 */
public class Rule30002_SQL_datatype_unconvertible extends RuleContainer
{

    public Rule30002_SQL_datatype_unconvertible() throws AltiException
    {
        super();
    }

    protected String getTitle_()
    {
        return "RULE-30002";
    }

    protected DbVersion getMaxDbVersion_()
    {
        return new DbVersion("100.0.0.0.0");
    }

    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.PSM;
    }

    public class Rule30002_SQL_datatype_unconvertible_0_0_0_0_0 extends Rule4PSM
    {
        /**
         * Type names that are compared, ignoring case, against the part of a type's text before
         * its first "("; adding a name here makes every explore path flag that type as well.
         */
        String[] mUnconvertibleSQLTypes = {
                "ROWID",
                "UROWID"
            };
        public Rule30002_SQL_datatype_unconvertible_0_0_0_0_0(String aTitle,
                                                              SqlConvConstant.SqlType aSqlType,
                                                              DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        protected String getDescription_()
        {
            return "Unsupported data type must be converted manually";
        }

        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }

        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt)
                throws AltiException
        {
            TPlsqlCreateFunction funcStmt = null;

            TParameterDeclarationList paramList = null;

            TStatementList declStmtList = null;
            TCustomSqlStatement declStmt = null;

            TCursorDeclStmt cursorStmt = null;
            TPlsqlRecordTypeDefStmt recTypeStmt = null;
            TVarDeclStmt varStmt = null;
            TPlsqlTableTypeDefStmt tblTypeStmt = null;

            TTypeName dataType = null;

            ESqlStatementType stmtType = null;

            int i;
            int size;

            try
            {
                stmtType = aStmt.sqlstatementtype;

                // The return type exists only for functions, and the cast is guarded by this
                // check; other routines go straight to their parameters.
                if (stmtType == ESqlStatementType.sstplsql_createfunction)
                {
                    funcStmt = (TPlsqlCreateFunction)aStmt;

                    dataType = funcStmt.getReturnDataType();

                    // Only a return type that is present and rejected by isConvertible is handed
                    // to the comment writer, with this rule as the source.
                    if (dataType != null && !isConvertible(dataType))
                    {
                        mCommentWriter.setComment(this, dataType);
                    }
                }

                // Parameters are checked for every routine kind, after any return type.
                paramList = aStmt.getParameterDeclarations();
    
                if (paramList != null)
                {
                    exploreParamList(paramList);
                }

                declStmtList = aStmt.getDeclareStatements();

                if (declStmtList != null)
                {
                    size = declStmtList.size();

                    for (i = 0; i < size; i++)
                    {
                        declStmt = declStmtList.get(i);

                        if (declStmt != null)
                        {
                            stmtType = declStmt.sqlstatementtype;

                            // The cast in each case depends on sqlstatementtype matching the
                            // statement's class; any other declaration kind falls to default and
                            // is not inspected.
                            switch(stmtType)
                            {
                                case sstplsql_cursordecl:
                                    cursorStmt = (TCursorDeclStmt)declStmt;
                                    exploreCursorDeclStmt(cursorStmt);
                                    break;
                                case sstplsql_recordtypedef:
                                    recTypeStmt = (TPlsqlRecordTypeDefStmt)declStmt;
                                    exploreRecordTypeStmt(recTypeStmt);
                                    break;
                                case sstplsql_vardecl:
                                    varStmt = (TVarDeclStmt)declStmt;
                                    exploreVarDeclStmt(varStmt);
                                    break;
                                case sstplsql_tabletypedef:
                                    tblTypeStmt = (TPlsqlTableTypeDefStmt)declStmt;
                                    exploreTableTypeStmt(tblTypeStmt);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
            catch (Exception aErr)
            {
                // Every exception, including AltiException from the helpers, is replaced by a new
                // AltiException whose message is built from the error and the statement text, so
                // callers see one exception type.
                String msg = getErrMsg4ApplyFailure(aErr, aStmt.toString());

                mLogger.warn(msg);

                throw new AltiException(msg);
            }
    
            return;
        }

        /**
         * Only the cursor's parameter types are checked, through the shared parameter loop.
         */
        private void exploreCursorDeclStmt(TCursorDeclStmt aStmt)
            throws AltiException
        {
            TParameterDeclarationList paramList = null;

            paramList = aStmt.getCursorParameterDeclarations();
    
            if (paramList != null)
            {
                exploreParamList(paramList);
            }
    
            return;
        }

        /**
         * Record fields arrive as a parameter declaration list, so each field type is checked the
         * same way as a parameter.
         */
        private void exploreRecordTypeStmt(TPlsqlRecordTypeDefStmt aStmt)
            throws AltiException
        {
            TParameterDeclarationList paramList = null;

            paramList = aStmt.getFieldDeclarations();
    
            if (paramList != null)
            {
                exploreParamList(paramList);
            }
    
            return;
        }

        private void exploreVarDeclStmt(TVarDeclStmt aStmt)
            throws AltiException
        {
            TTypeName dataType = null;

            EDeclareType declType = null;

            declType = aStmt.getDeclareType();

            // Only variable and constant declarations have a type worth checking; every other
            // declare type falls to the no-op default.
            switch (declType)
            {
                case variable:
                case constant:
                    dataType = aStmt.getDataType();
                    if (dataType != null && !isConvertible(dataType))
                    {
                        mCommentWriter.setComment(this, dataType);
                    }
                    break;
                default:
                    /* nop */
                    break;
            }

            return;
        }

        private void exploreTableTypeStmt(TPlsqlTableTypeDefStmt aStmt)
            throws AltiException
        {
            TTypeName dataType = null;

            // The element type and the INDEX BY key type are checked separately, so one table
            // declaration can produce two comments.
            dataType = aStmt.getElementDataType();

            if (dataType != null && !isConvertible(dataType))
            {
                mCommentWriter.setComment(this, dataType);
            }

            dataType = aStmt.getIndexByDataType();
            if (dataType != null && !isConvertible(dataType))
            {
                mCommentWriter.setComment(this, dataType);
            }

            return;
        }

        /**
         * Null entries and entries without a type are skipped; each rejected type produces its own
         * setComment call, so two ROWID parameters give two calls.
         */
        private void exploreParamList(TParameterDeclarationList aParamList)
            throws AltiException
        {
            TParameterDeclaration param = null;
            TTypeName dataType = null;

            int i;
            int size;
    
            size = aParamList.size();
    
            for (i = 0; i < size; i++)
            {
                param = aParamList.getParameterDeclarationItem(i);
    
                if (param != null)
                {
                    dataType = param.getDataType();
    
                    if (dataType != null && !isConvertible(dataType))
                    {
                        mCommentWriter.setComment(this, dataType);
                    }
                }
            }
    
            return;
        }

        /**
         * Returns false only when the type's text before its first "(" equals a listed name,
         * ignoring case; the loop has no break, so it checks every entry, which does not change
         * the result.
         */
        private boolean isConvertible(TTypeName aTypeName)
        {
            boolean isConvertible = true;

            String dataType = null;

            // For example, "UROWID(4000)" splits to "UROWID", which matches and gives false;
            // "rowid" matches despite its case; "VARCHAR2(10)" splits to "VARCHAR2", which matches
            // nothing and gives true.
            dataType = aTypeName.toString().split("\\(")[0];

            for (String s : mUnconvertibleSQLTypes)
            {
                if (s.equalsIgnoreCase(dataType))
                {
                    isConvertible = false;
                }
            }

            return isConvertible;
        }
    }
}
