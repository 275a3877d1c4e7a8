/*
 * Rewrites, in place, the data type names found in a PL/SQL routine: the function return type, the
 * parameters, the cursor parameters, the record fields, the variable and constant types, and the
 * table element and index-by types. applyPSM walks the routine and hands each declaration
 * statement to a helper chosen by its statement type. The record and cursor helpers reuse
 * convertParamList. Every type found goes through getDatatype2Convert, which asks the SqlTypeMgr
 * singleton for a replacement name and writes the result back with setString. Any exception during
 * the walk is logged as a warning and rethrown as an AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlTypeMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EDataType;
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
 * Supplies the rule's title, the DbVersion returned by getMaxDbVersion_ and the PSM SQL type
 * through the protected hooks; the conversion work itself is done by the inner rule class.
 */
public class Rule30001_SQL_datatype_convertible extends RuleContainer
{

    public Rule30001_SQL_datatype_convertible() throws AltiException
    {
        super();
    }

    protected String getTitle_()
    {
        return "RULE-30001";
    }

    protected DbVersion getMaxDbVersion_()
    {
        return new DbVersion("100.0.0.0.0");
    }

    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.PSM;
    }

    /**
     * This is a non-static inner class, so creating it needs an enclosing container instance; the
     * title, SQL type and next DbVersion are passed straight to Rule4PSM.
     */
    public class Rule30001_SQL_datatype_convertible_0_0_0_0_0 extends Rule4PSM
    {
        public Rule30001_SQL_datatype_convertible_0_0_0_0_0(String aTitle,
                                                            SqlConvConstant.SqlType aSqlType,
                                                            DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        protected String getDescription_()
        {
            return "Unsupported data type is converted";
        }

        /**
         * CONVERTED marks this rule as one that changes the type text itself, unlike RULE-30002,
         * which only flags types for manual work.
         */
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.CONVERTED;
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

                // Only a function has a return type to rewrite, and the cast is guarded by this
                // statement-type check; for other routines the walk goes straight to the
                // parameters.
                if (stmtType == ESqlStatementType.sstplsql_createfunction)
                {
                    funcStmt = (TPlsqlCreateFunction)aStmt;

                    dataType = funcStmt.getReturnDataType();

                    if (dataType != null)
                    {
                        dataType.setString(getDatatype2Convert(dataType));
                    }
                }

                // Parameters are handled for every routine kind, functions included, after any
                // return type has been rewritten.
                paramList = aStmt.getParameterDeclarations();
                if (paramList != null)
                {
                    convertParamList(paramList);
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

                            switch(stmtType)
                            {
                                case sstplsql_cursordecl:
                                    cursorStmt = (TCursorDeclStmt)declStmt;
                                    convert4CursorDeclStmt(cursorStmt);
                                    break;
                                case sstplsql_recordtypedef:
                                    recTypeStmt = (TPlsqlRecordTypeDefStmt)declStmt;
                                    convert4RecordTypeStmt(recTypeStmt);
                                    break;
                                case sstplsql_vardecl:
                                    varStmt = (TVarDeclStmt)declStmt;
                                    convert4VarDeclStmt(varStmt);
                                    break;
                                case sstplsql_tabletypedef:
                                    tblTypeStmt = (TPlsqlTableTypeDefStmt)declStmt;
                                    convert4tableTypeStmt(tblTypeStmt);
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
                // Every exception is caught here, including AltiException from the helpers and
                // runtime errors from the parser objects, and is replaced by a new AltiException
                // whose message is built from the error and the statement text, so the original
                // exception type is not passed on.
                String msg = getErrMsg4ApplyFailure(aErr, aStmt.toString());

                mLogger.warn(msg);

                throw new AltiException(msg);
            }

            return;
        }

        /**
         * Shared by routine parameters, cursor parameters and record fields: null entries and
         * entries without a type are skipped, and each remaining type is rewritten in place in
         * list order.
         */
        private void convertParamList(TParameterDeclarationList aParamList)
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
    
                    if (dataType != null)
                    {
                        dataType.setString(getDatatype2Convert(dataType));
                    }
                }
            }
    
            return;
        }

        /**
         * Only the cursor's parameter types are rewritten; its query is not touched here.
         */
        private void convert4CursorDeclStmt(TCursorDeclStmt aStmt)
            throws AltiException
        {
            TParameterDeclarationList paramList = null;

            paramList = aStmt.getCursorParameterDeclarations();
    
            if (paramList != null)
            {
                convertParamList(paramList);
            }
    
            return;
        }

        /**
         * Record fields come back as a parameter declaration list, so the same loop rewrites them.
         */
        private void convert4RecordTypeStmt(TPlsqlRecordTypeDefStmt aStmt)
            throws AltiException
        {
            TParameterDeclarationList paramList = null;

            paramList = aStmt.getFieldDeclarations();
    
            if (paramList != null)
            {
                convertParamList(paramList);
            }
    
            return;
        }

        private void convert4VarDeclStmt(TVarDeclStmt aStmt)
            throws AltiException
        {
            TTypeName dataType = null;

            EDeclareType declareType = null;

            declareType = aStmt.getDeclareType();

            if (declareType != null)
            {
                // Only variable and constant declarations carry a type to rewrite; a null declare
                // type or any other kind leaves the statement unchanged.
                switch (declareType)
                {
                    case variable:
                    case constant:
                        dataType = aStmt.getDataType();
                        if (dataType != null)
                        {
                            dataType.setString(getDatatype2Convert(dataType));
                        }
                        break;
                    default:
                        /* nop */
                        break;
                }
            }

            return;
        }

        private void convert4tableTypeStmt(TPlsqlTableTypeDefStmt aStmt)
            throws AltiException
        {
            TTypeName dataType = null;

            // The element type and the INDEX BY key type are rewritten independently, and either
            // one may be absent.
            dataType = aStmt.getElementDataType();

            if (dataType != null)
            {
                dataType.setString(getDatatype2Convert(dataType));
            }

            dataType = aStmt.getIndexByDataType();
            if (dataType != null)
            {
                dataType.setString(getDatatype2Convert(dataType));
            }

            return;
        }

        /**
         * Returns the replacement text for one type: the mapper's answer for the parser's
         * EDataType when there is one, otherwise the type's current text, so the caller can always
         * call setString with the result.
         */
        private String getDatatype2Convert(TTypeName aDataType)
            throws AltiException
        {
            String dataType2Convert = null;

            EDataType dataType = null;

            dataType = aDataType.getDataType();

            if (dataType != null)
            {
                dataType2Convert = SqlTypeMgr.getInstance()
                                             .convertSqlType(dataType);
            }

            // A null EDataType, or a null or empty answer from the mapper, falls back to
            // aDataType.toString(); for example, if the mapper returns "" for a type written
            // NUMBER(10), then "NUMBER(10)" is written back unchanged.
            if (dataType2Convert == null || dataType2Convert.length() < 1)
            {
                dataType2Convert = aDataType.toString();
            }

            return dataType2Convert;
        }
    }
}
