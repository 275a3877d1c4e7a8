/*
 * Represents a stored procedure schema object. toDdl returns the stored destination DDL plus a
 * newline, the PSM terminator ends it, and its type index is 14.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

public class Dom4Procedure extends Dom4SchemaObj
{
	private static final long serialVersionUID = 563565222699032238L;

	public Dom4Procedure(String aObjName)
	{
		super(aObjName);
	}

	@Override
	public String toDdl()
	{
		return mDestDdl + SystemProperty.NEW_LINE;
	}
	
	@Override
	protected String getSqlTerminator()
	{
		return SQL_TERMINATOR_PSM;
	}

	@Override
	public short getDbObjTypeIdx()
	{
		return 14;
	}
}
