package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

/**
 * View model. Its DDL is the source DDL, converted where the destination needs it.
 */
public class Dom4View extends Dom4SchemaObj
{
	private static final long serialVersionUID = 1L;

	public Dom4View(String aObjName)
	{
		super(aObjName);
	}

	@Override
	public String toDdl()
	{
		return mDestDdl + SystemProperty.NEW_LINE;
	}

	@Override
	public short getDbObjTypeIdx()
	{
		return 12;
	}
}
