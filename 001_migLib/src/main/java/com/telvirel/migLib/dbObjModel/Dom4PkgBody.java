/*
 * Represents a package body schema object. toDdl returns the stored destination DDL plus a
 * newline, the PSM terminator ends it, and its type index is 11.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

public class Dom4PkgBody extends Dom4SchemaObj
{
	private static final long serialVersionUID = 1088551941461849921L;

	public Dom4PkgBody(String aObjName)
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
		return 11;
	}
}
