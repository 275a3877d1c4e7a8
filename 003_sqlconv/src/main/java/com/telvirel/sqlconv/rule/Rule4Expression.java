/*
 * Base for rules that rewrite expressions by walking a statement's parse tree with a visitor
 * supplied by each subclass.
 */
package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public abstract class Rule4Expression extends Rule4DML
{
	public Rule4Expression(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
	{
		super(aTitle, aSqlType, aNextDbVersion);
	}
	
	protected abstract TParseTreeVisitor getVisitor();
	
	@Override
	public void apply(TCustomSqlStatement aStmt) throws AltiException
	{
		TParseTreeVisitor visitor = null;
		
		try
		{
			// getVisitor is called on every apply. Any exception from the walk is logged as a
			// warning and rethrown as AltiException with the statement text.
			visitor = getVisitor();
			aStmt.accept(visitor);			
		}
		catch (Exception e)
		{
			String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
			mLogger.warn(msg);
			throw new AltiException(msg);
		}
	}
}
