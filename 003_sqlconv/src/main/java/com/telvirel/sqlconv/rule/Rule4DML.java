/*
 * Collects the SELECT, INSERT, DELETE or UPDATE statements inside a parsed statement so that DML
 * conversion rules can work on them, and can blank out a clause. Each getXxxStmtList method picks
 * a starting point by statement type and hands it to the matching static iterateStmt method. That
 * method walks getStatements() recursively and appends matches to one shared result list in
 * pre-order, parent before children. removeClause works on the tokens of a single parse-tree node
 * rather than on statements.
 */
package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;

import java.util.ArrayList;

public abstract class Rule4DML extends Rule
{
	public Rule4DML(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
	{
		super(aTitle, aSqlType, aNextDbVersion);
	}

	/**
	 * For procedures, functions, triggers, packages, views and materialized views, the walk starts
	 * at each direct child, so the container itself is never tested. A top-level SELECT is walked
	 * from itself. Any other statement type, such as an INSERT holding a subquery, returns an
	 * empty list without being searched.
	 */
	protected ArrayList<TSelectSqlStatement> getSelectStmtList(TCustomSqlStatement aStmt)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ArrayList<TSelectSqlStatement> selectStmtList = new ArrayList<TSelectSqlStatement>();
		ESqlStatementType stmtType = aStmt.sqlstatementtype;

		switch (stmtType)
		{
			case sstplsql_createprocedure:
			case sstplsql_createfunction:
			case sstplsql_createtrigger:
			case sstplsql_createpackage:
			case sstcreateview:
			case sstoraclecreatematerializedview:
				stmtList = aStmt.getStatements();
				break;
			case sstselect:
				iterateStmt(aStmt, selectStmtList);
				break;
			default:
				break;
		}

		// stmtList is null only when aStmt was not one of the container types; null children are
		// skipped rather than walked.
		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					iterateStmt(stmt, selectStmtList);
				}
			}
		}

		return selectStmtList;
	}

	/**
	 * Uses the same start-point choice as getSelectStmtList, except that a top-level INSERT is
	 * walked from itself; every other non-container type gives an empty list.
	 */
	protected ArrayList<TInsertSqlStatement> getInsertStmtList(TCustomSqlStatement aStmt)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ArrayList<TInsertSqlStatement> insertStmtList = new ArrayList<TInsertSqlStatement>();
		ESqlStatementType stmtType = aStmt.sqlstatementtype;

		switch (stmtType)
		{
			case sstplsql_createprocedure:
			case sstplsql_createfunction:
			case sstplsql_createtrigger:
			case sstplsql_createpackage:
			case sstcreateview:
			case sstoraclecreatematerializedview:
				stmtList = aStmt.getStatements();
				break;
			case sstinsert:
				iterateStmt4Insert(aStmt, insertStmtList);
				break;
			default:
				break;
		}

		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					iterateStmt4Insert(stmtList.get(i), insertStmtList);
				}
			}
		}

		return insertStmtList;
	}

	/**
	 * Uses the same start-point choice as getSelectStmtList, but for DELETE statements.
	 */
	protected ArrayList<TDeleteSqlStatement> getDeleteStmtList(TCustomSqlStatement aStmt)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ArrayList<TDeleteSqlStatement> deleteStmtList = new ArrayList<TDeleteSqlStatement>();
		ESqlStatementType stmtType = aStmt.sqlstatementtype;

		switch (stmtType)
		{
			case sstplsql_createprocedure:
			case sstplsql_createfunction:
			case sstplsql_createtrigger:
			case sstplsql_createpackage:
			case sstcreateview:
			case sstoraclecreatematerializedview:
				stmtList = aStmt.getStatements();
				break;
			case sstdelete:
				iterateStmt4Delete(aStmt, deleteStmtList);
				break;
			default:
				break;
		}

		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					iterateStmt4Delete(stmtList.get(i), deleteStmtList);
				}
			}
		}

		return deleteStmtList;
	}

	/**
	 * Uses the same start-point choice as getSelectStmtList, but for UPDATE statements.
	 */
	protected ArrayList<TUpdateSqlStatement> getUpdateStmtList(TCustomSqlStatement aStmt)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ArrayList<TUpdateSqlStatement> updateStmtList = new ArrayList<TUpdateSqlStatement>();
		ESqlStatementType stmtType = aStmt.sqlstatementtype;

		switch (stmtType)
		{
			case sstplsql_createprocedure:
			case sstplsql_createfunction:
			case sstplsql_createtrigger:
			case sstplsql_createpackage:
			case sstcreateview:
			case sstoraclecreatematerializedview:
				stmtList = aStmt.getStatements();
				break;
			case sstupdate:
				iterateStmt4Update(aStmt, updateStmtList);
				break;
			default:
				break;
		}

		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					iterateStmt4Update(stmtList.get(i), updateStmtList);
				}
			}
		}

		return updateStmtList;
	}

	/** statement를 뒤진다. */
	protected static void iterateStmt(TCustomSqlStatement aStmt, ArrayList<TSelectSqlStatement> aStmtList)
	{
		TSelectSqlStatement selectStmt = null;
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;

		// A combined query (isCombinedQuery is true, as for a set operation) is not added itself,
		// but the walk below still descends into whatever getStatements returns for it.
		if (aStmt.sqlstatementtype == ESqlStatementType.sstselect)
		{
			selectStmt = (TSelectSqlStatement)aStmt;
			if (!selectStmt.isCombinedQuery())
			{
				aStmtList.add(selectStmt);
			}
		}

		// 서브쿼리를 뒤지기 위해..
		stmtList = aStmt.getStatements();
		// Recursion reaches every nested level, so a SELECT inside a subquery inside a procedure
		// is found. Results are appended to the caller's list rather than returned.
		if (stmtList != null)
		{
			int size = stmtList.size();

			for (int i = 0; i < size; i++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					iterateStmt(stmtList.get(i), aStmtList);
				}
			}
		}
	}

	/**
	 * Adds aStmt when it is an INSERT, then recurses into its non-null children. Unlike
	 * iterateStmt there is no combined-query check, and a matched statement's children are still
	 * searched, so any INSERT below another is collected too.
	 */
	protected static void iterateStmt4Insert(TCustomSqlStatement aStmt, ArrayList<TInsertSqlStatement> aStmtList)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;

		if (aStmt.sqlstatementtype == ESqlStatementType.sstinsert)
		{
			aStmtList.add((TInsertSqlStatement)aStmt);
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
					iterateStmt4Insert(stmtList.get(i), aStmtList);
				}
			}
		}
	}

	/**
	 * Adds aStmt when it is a DELETE, then recurses into its non-null children in order.
	 */
	protected static void iterateStmt4Delete(TCustomSqlStatement aStmt, ArrayList<TDeleteSqlStatement> aStmtList)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;

		if (aStmt.sqlstatementtype == ESqlStatementType.sstdelete)
		{
			aStmtList.add((TDeleteSqlStatement)aStmt);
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
					iterateStmt4Delete(stmtList.get(i), aStmtList);
				}
			}
		}
	}

	/**
	 * Adds aStmt when it is an UPDATE, then recurses into its non-null children in order.
	 */
	protected static void iterateStmt4Update(TCustomSqlStatement aStmt, ArrayList<TUpdateSqlStatement> aStmtList)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;

		if (aStmt.sqlstatementtype == ESqlStatementType.sstupdate)
		{
			aStmtList.add((TUpdateSqlStatement)aStmt);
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
					iterateStmt4Update(stmtList.get(i), aStmtList);
				}
			}
		}
	}

	/**
	 * 문장안에서 원하는 절을 지우고 싶을때 사용한다.
	 * 
	 * @param aClause 지우고자 하는 절
	 */
	protected void removeClause(TParseTreeNode aClause)
	{
		TSourceTokenList tokenList = new TSourceTokenList();
		TSourceToken token = null;

		// Gathers every token of the clause into a fresh list, then sets each token's text to the
		// empty string. The tokens stay where they are; only their text becomes empty.
		aClause.addAllMyTokensToTokenList(tokenList, 0);
		int size = tokenList.size();
		for (int i = 0; i < size; i++)
		{
			token = tokenList.get(i);
			token.setString("");
		}
	}
}
