/*
 * Rewrites references to the UTL_FILE package's FILE_TYPE record type in a stored program into the
 * bare name FILE_TYPE. applyPSM first gathers every type-name node it can reach. These are the
 * return type when the statement is a CREATE FUNCTION, the program's parameters, and, from the
 * declarations, cursor parameters, record field types and variable types. It then tests each
 * gathered type's text against one pattern and overwrites the matching nodes in place through
 * setString. Any failure is logged and rethrown as AltiException.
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
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlRecordTypeDefStmt;

import java.util.ArrayList;

/**
 * Rule container that reports this rule's title, maximum DbVersion and PSM SQL type; the
 * conversion itself is in the inner Rule4PSM class.
 */
public class Rule30007_Datatype_UTL_FILE_dot_FILE_TYPE extends RuleContainer
{
    public Rule30007_Datatype_UTL_FILE_dot_FILE_TYPE() throws AltiException
    { }
    
    @Override
    protected String getTitle_()
    { return "RULE-30007"; }

    @Override
    protected DbVersion getMaxDbVersion_()
    { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    { return SqlConvConstant.SqlType.PSM; }
    
    /**
     * Rule4PSM implementation whose constructor passes title, SQL type and next DbVersion
     * unchanged to the superclass; getRuleType_ marks it as CONVERTED, so applyPSM changes the
     * code itself.
     */
    public class Rule30007_Datatype_UTL_FILE_dot_FILE_TYPE_0_0_0_0_0 extends Rule4PSM
    {
        public Rule30007_Datatype_UTL_FILE_dot_FILE_TYPE_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        { super(aTitle, aSqlType, aNextDbVersion); }

        @Override
        protected String getDescription_()
        { return "The RECORD type FILE_TYPE defined in UTL_FILE package is converted"; }

        @Override
        protected Rule.RuleType getRuleType_()
        { return Rule.RuleType.CONVERTED; }
        
        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            TPlsqlCreateFunction        funcStmt            = null;
            TParameterDeclarationList   paramList           = null;
            TStatementList              declStmtList        = null;
            TCustomSqlStatement         declStmt            = null;
            TCursorDeclStmt             cursorDeclStmt      = null;
            TPlsqlRecordTypeDefStmt     recordTypeDefStmt   = null;             
            TVarDeclStmt                varDeclStmt         = null;
            TTypeName                   dataType            = null;
            ESqlStatementType           stmtType            = null;
            // All TTypeName nodes from every source are collected here before any matching, so the
            // rewrite pass at the end runs once over a single list.
            ArrayList<TTypeName>        dataTypeList        = new ArrayList<TTypeName>();            
            // Matches the whole type text, case-insensitively, as UTL_FILE.FILE_TYPE with an
            // optional SYS. prefix. For example, sys.utl_file.file_type and UTL_FILE.FILE_TYPE
            // both match, while UTL_FILE.FILE_TYPE_X does not because of the $ anchor.
            String                      regex_UTL_FILE_dot_FILE_TYPE = 
                                            "^(?i)(SYS.)?(?i)UTL_FILE.FILE_TYPE$";
            String                      str_FILE_TYPE       = "FILE_TYPE";
            int                         size                = -1;
            
            try
            {
                stmtType = aStmt.sqlstatementtype;
                
                // Only a CREATE FUNCTION has a return type, and this type check is what makes the
                // cast below valid; procedures and other stored statements go straight to the
                // parameter list.
                if (    (stmtType != null)
                     && (stmtType == ESqlStatementType.sstplsql_createfunction) )
                {
                    funcStmt = (TPlsqlCreateFunction)aStmt;
                    
                    dataType = funcStmt.getReturnDataType();
                    if (dataType != null)
                    {
                        dataTypeList.add(dataType);
                    }
                }
                
                // A null list means the program has no parameters and is skipped; otherwise the
                // list goes to addDataTypesToList together with the shared dataTypeList.
                paramList = aStmt.getParameterDeclarations();
                if (paramList != null)
                {
                    addDataTypesToList(paramList, dataTypeList);
                }
                    
                // Walks the declaration section. Only cursor declarations, record type definitions
                // and variable declarations contribute types; every other declaration kind falls
                // through to default.
                declStmtList = aStmt.getDeclareStatements();
                if (declStmtList != null)
                {                 
                    size = declStmtList.size();
                    
                    for (int i = 0; i < size; i++)
                    {
                        declStmt = declStmtList.get(i);
                        
                        if (declStmt != null)
                        {
                            stmtType = declStmt.sqlstatementtype; 
                            
                            switch (stmtType)
                            {
                                // A cursor's own parameters can be declared with the file type, so
                                // their declaration list goes to the same helper as the program
                                // parameters.
                                case sstplsql_cursordecl:                  
                                    cursorDeclStmt = (TCursorDeclStmt)declStmt;
                                    
                                    paramList = cursorDeclStmt.getCursorParameterDeclarations();
                                    if (paramList != null)
                                    {
                                        addDataTypesToList(paramList, dataTypeList);
                                    }
                                    break;
                                // Record fields are held as a parameter declaration list, so the
                                // same helper handles them.
                                case sstplsql_recordtypedef:                        
                                    recordTypeDefStmt = (TPlsqlRecordTypeDefStmt)declStmt;
                                    
                                    paramList = recordTypeDefStmt.getFieldDeclarations();
                                    if (paramList != null)
                                    {
                                        addDataTypesToList(paramList, dataTypeList);
                                    }
                                    break;
                                // A plain variable declaration carries a single type, which is
                                // added directly when present.
                                case sstplsql_vardecl:                  
                                    varDeclStmt = (TVarDeclStmt)declStmt;
                                    
                                    dataType = varDeclStmt.getDataType();  
                                    if (dataType != null)
                                    {
                                        dataTypeList.add(dataType);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            
                // Example: a variable declared as SYS.UTL_FILE.FILE_TYPE has its type text
                // replaced by FILE_TYPE, while a type such as VARCHAR2(10) fails the match and is
                // left as it is.
                for (TTypeName t : dataTypeList)
                {
                    if (    t.toString().matches(regex_UTL_FILE_dot_FILE_TYPE) )
                    { t.setString(str_FILE_TYPE); }
                }
            }
            catch (Exception e)
            {
                // Any failure in gathering or rewriting is logged and rethrown as AltiException
                // carrying only the message built here.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
