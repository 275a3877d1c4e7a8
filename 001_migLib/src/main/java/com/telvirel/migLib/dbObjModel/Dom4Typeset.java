package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

/**
 * Typeset (a PSM type set) model. Its DDL is the source DDL, converted where the destination needs it.
 */
public class Dom4Typeset extends Dom4SchemaObj
{
	private static final long serialVersionUID = 1L;

	public Dom4Typeset(String aObjName)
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
		return 16;
	}
}
