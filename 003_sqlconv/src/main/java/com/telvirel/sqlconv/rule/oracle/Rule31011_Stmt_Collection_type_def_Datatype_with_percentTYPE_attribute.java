/*
 * Flags collection type definitions whose element type is declared through a %TYPE attribute, for
 * example "TYPE name_tab IS TABLE OF emp.ename%TYPE;". The outer RuleContainer supplies the title,
 * the maximum version and the SQL type. The inner Rule4PSM subclass walks the declare section of
 * one stored-program statement in applyPSM and keeps only table-type definitions. For each one it
 * asks isTypeAttribute whether the element type carries the PL/SQL type attribute. Each hit is
 * passed to mCommentWriter as the element-type node, so the mark is tied to that type rather than
 * to the whole TYPE statement. Failures during the scan are logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EDataTypeAttribute;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;

public class Rule31011_Stmt_Collection_type_def_Datatype_with_percentTYPE_attribute extends RuleContainer
{
    public Rule31011_Stmt_Collection_type_def_Datatype_with_percentTYPE_attribute() throws AltiException
    {
        super();
    }

    @Override
    protected String getTitle_() { return "RULE-31011"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.PSM; }

    public class Rule31011_Stmt_Collection_type_def_Datatype_with_percentTYPE_attribute_0_0_0_0_0 extends Rule4PSM
    {
        public Rule31011_Stmt_Collection_type_def_Datatype_with_percentTYPE_attribute_0_0_0_0_0(String aTitle,
                                                                                                SqlConvConstant.SqlType aSqlType,
                                                                                                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_()
        {
            return "The data type with %TYPE attribute in a collection type definition statement " +
                   "must be converted manually";
        }

        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.TODO; }

        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TStatementList stmtList = null;
            TCustomSqlStatement stmt = null;
            TPlsqlTableTypeDefStmt typeDefStmt = null;
            TTypeName dataType = null;
            ESqlStatementType stmtType = null;

            try
            {
                stmtList = aStmt.getDeclareStatements();
                // A missing declare list ends the rule quietly. An empty list just runs the loop
                // zero times.
                if (stmtList == null) return;

                for (int i = 0, size = stmtList.size(); i < size; i++)
                {
                    stmt = stmtList.get(i);
                    if (stmt == null) continue;

                    stmtType = stmt.sqlstatementtype;
                    // Only table-type definitions continue; variable, cursor and other
                    // declarations are skipped.
                    if (stmtType == null || stmtType != ESqlStatementType.sstplsql_tabletypedef) continue;

                    typeDefStmt = (TPlsqlTableTypeDefStmt)stmt;
                    dataType = typeDefStmt.getElementDataType();
                    // A definition without an element type is skipped instead of being passed to
                    // isTypeAttribute.
                    if (dataType != null && isTypeAttribute(dataType))
                    {
                        // The element-type node, not the statement, is handed over, so the mark is
                        // tied to that node.
                        mCommentWriter.setComment(this, dataType);
                    }
                }
            }
            catch (Exception e)
            {
                // The original exception is dropped after its message is built with the statement
                // text. That message is logged as a warning and rethrown.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Scans every attribute and sets the flag when any one is plsql_type_t. It does not stop
         * at the first hit, and no later attribute resets the flag. A type with no attribute list
         * or an empty one gives false.
         */
        private boolean isTypeAttribute(TTypeName aDataType)
        {
            boolean isTypeAttribute = false;

            TPTNodeList<TDatatypeAttribute> dataTypeAttrList = null;
            TDatatypeAttribute dataTypeAttr = null;
            EDataTypeAttribute attrType = null;

            dataTypeAttrList = aDataType.getDatatypeAttributeList();
            if (dataTypeAttrList != null)
            {
                for (int i = 0, size = dataTypeAttrList.size(); i < size; i++)
                {
                    dataTypeAttr = dataTypeAttrList.getElement(i);
                    // Null entries in the attribute list are skipped rather than causing a
                    // failure.
                    if (dataTypeAttr == null) continue;

                    attrType = dataTypeAttr.getAttributeType();
                    if (attrType != null && attrType == EDataTypeAttribute.plsql_type_t)
                        isTypeAttribute = true;
                }
            }

            return isTypeAttribute;
        }
    }
}
