package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

/**
 * Trigger model. Its DDL is the source DDL, converted where the destination needs it.
 */
public class Dom4Trigger extends Dom4SchemaObj
{
	private static final long serialVersionUID = 1L;

	public Dom4Trigger(String aObjName)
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
		return 17;
	}
}
