/*
 * Represents a package specification schema object. toDdl returns the stored destination DDL plus
 * a newline, the PSM terminator ends it, and its type index is 10.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

public class Dom4PkgSpec extends Dom4SchemaObj
{
	private static final long serialVersionUID = -2048478934672078284L;

	public Dom4PkgSpec(String aObjName)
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
		return 10;
	}
}
