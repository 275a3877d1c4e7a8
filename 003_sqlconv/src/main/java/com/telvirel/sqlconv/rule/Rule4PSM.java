/*
 * Base for rules that convert stored program units such as procedures, functions and triggers.
 * apply narrows the input to the unit a subclass should handle and passes it to applyPSM. The
 * static helpers let subclasses flatten a unit's nested statement tree into a list: every node,
 * only leaves, or only nodes of one statement type. addDataTypesToList gathers parameter types.
 */
package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclaration;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

import java.util.ArrayList;

public abstract class Rule4PSM extends Rule
{
	public Rule4PSM(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
	{
		super(aTitle, aSqlType, aNextDbVersion);
	}

	public abstract void applyPSM(TCommonStoredProcedureSqlStatement aPsmStmt) throws AltiException;

	@Override
	public void apply(TCustomSqlStatement aStmt) throws AltiException
	{
		TCommonStoredProcedureSqlStatement stmt = null;
		ESqlStatementType stmtType = null;
		TCustomSqlStatement trigBody = null;
		TCommonBlock plsqlBlock = null;
		
		// The cast requires aStmt to be a TCommonStoredProcedureSqlStatement; any other statement
		// fails with ClassCastException before applyPSM runs.
		stmt = (TCommonStoredProcedureSqlStatement)aStmt;
		stmtType = stmt.sqlstatementtype;
		if (stmtType == ESqlStatementType.sstplsql_createtrigger)
		{
			// For a trigger, applyPSM receives the trigger body rather than the trigger statement,
			// and only when that body is a PL/SQL block. A trigger with any other body type is
			// left untouched.
			trigBody = ((TPlsqlCreateTrigger)stmt).getTriggerBody();
			
			stmtType = trigBody.sqlstatementtype;
			if (stmtType == ESqlStatementType.sstplsql_block)
			{
				plsqlBlock = (TCommonBlock)trigBody;				
				applyPSM(plsqlBlock);
			}
		}
		else
		{
			applyPSM(stmt);
		}
	}
	
	/**
	 * Collects only leaf statements, those with no children, in left-to-right order. Example:
	 * block B with children S1 (no children) and S2 (one child S3) yields [S1, S3], while
	 * iterateStmt yields [B, S1, S2, S3].
	 */
	protected static void iterateStmt4SingleStmt(TCustomSqlStatement aStmt, ArrayList<TCustomSqlStatement> aStmtList)
	{
		TCustomSqlStatement stmt = null;
		TStatementList stmtList = aStmt.getStatements();
		int size = stmtList.size();

		if (size == 0)
		{
			aStmtList.add(aStmt);
		}
		else
		{
			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				Rule4PSM.iterateStmt4SingleStmt(stmt, aStmtList);
			}
		}
	}

	/**
	 * Collects every statement in pre-order, the parent before its children. Both branches add
	 * aStmt, so inner nodes and leaves alike appear.
	 */
	protected static void iterateStmt(TCustomSqlStatement aStmt, ArrayList<TCustomSqlStatement> aStmtList)
	{
		TCustomSqlStatement stmt = null;
		TStatementList stmtList = aStmt.getStatements();
		int size = stmtList.size();

		if (size == 0)
		{
			aStmtList.add(aStmt);
		}
		else
		{
			aStmtList.add(aStmt);
			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				Rule4PSM.iterateStmt(stmt, aStmtList);
			}
		}
	}

	/**
	** @param aStmt
	** 입력 statement를 parsing해서 
	** 원하는 statement를 수집해서 결과로 return  
	** @param aStmtType
	** 수집할 statement 종류
	** @return 
	** 수집된 결과를 return 
	*/
	protected static ArrayList<TCustomSqlStatement> getTargetStmts(TCustomSqlStatement aStmt, ESqlStatementType aStmtType)
	{
		ArrayList<TCustomSqlStatement> targetStmtList = new ArrayList<TCustomSqlStatement>();
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ESqlStatementType stmtType = null;

		stmtType = aStmt.sqlstatementtype;

		// A statement whose type is null is never collected, even when aStmtType is null.
		if (stmtType != null && stmtType == aStmtType)
		{
			targetStmtList.add(aStmt);
		}

		// 서브쿼리를 뒤지기 위해..
		stmtList = aStmt.getStatements();
		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					// Each recursion level builds its own list and the parent appends it. Matches
					// therefore come out in pre-order: a matching parent comes before the matches
					// nested inside it.
					targetStmtList.addAll(getTargetStmts(stmt, aStmtType));
				}
			}
		}

		return targetStmtList;
	}

	/**
	 * Appends the declared type of each parameter to aDataTypeList in list order, skipping null
	 * entries and parameters without a data type. The list is only added to, never cleared.
	 */
	protected void addDataTypesToList(TParameterDeclarationList aParamList, ArrayList<TTypeName> aDataTypeList)
	{
		TParameterDeclaration param = null;
		TTypeName dataType = null;

		int size = aParamList.size();

		for (int i = 0; i < size; i++)
		{
			param = aParamList.getParameterDeclarationItem(i);
			if (param != null)
			{
				dataType = param.getDataType();
				if (dataType != null)
				{
					aDataTypeList.add(dataType);
				}
			}
		}
	}

	/**
	 * procedure, function, trigger, view 에서 objectname의 schema를
	 * 지운다.
	 * 
	 * @param aStmt 입력된 문장
	 * @param aSrcSchema 지우고자 하는 schema 명칭
	 */
	private void removeName(TCustomSqlStatement aStmt, String aSrcSchema)
	{
		ESqlStatementType stmtType = aStmt.sqlstatementtype;
		TPlsqlCreateProcedure procStmt = null;
		TPlsqlCreateFunction funcStmt = null;
		TPlsqlCreateTrigger trigStmt = null;
		TCreateViewSqlStatement viewStmt = null;

		TObjectName objName = null;
		TSourceToken schemaToken = null;
		TSourceToken dotToken = null;
		String schemaString = null;

		// Only procedure, function, trigger and view statements supply a name here.
		switch (stmtType)
		{
			case sstplsql_createprocedure:
				procStmt = (TPlsqlCreateProcedure)aStmt;
				objName = procStmt.getProcedureName();
				break;
			case sstplsql_createfunction:
				funcStmt = (TPlsqlCreateFunction)aStmt;
				objName = funcStmt.getFunctionName();
				break;
			case sstplsql_createtrigger:
				trigStmt = (TPlsqlCreateTrigger)aStmt;
				objName = trigStmt.getTriggerName();
				break;
			case sstcreateview:
				viewStmt = (TCreateViewSqlStatement)aStmt;
				objName = viewStmt.getViewName();
				break;
			default:
				break;
		}

		schemaToken = objName.getSchemaToken();
		// The dot separating schema and name is searched for starting from the schema token.
		dotToken = schemaToken.searchToken(".", 1);
		schemaString = objName.getSchemaString();
		// Both tokens are removed only when the schema text equals aSrcSchema, with or without
		// surrounding double quotes; for SCOTT, both SCOTT and "SCOTT" match. aSrcSchema is placed
		// into the pattern as a regular expression, so any metacharacters in it keep their regex
		// meaning.
		if (schemaString.matches("\"??" + aSrcSchema + "\"??"))
		{
			dotToken.removeMyFromTokenList();
			schemaToken.removeMyFromTokenList();
		}
	}
}
