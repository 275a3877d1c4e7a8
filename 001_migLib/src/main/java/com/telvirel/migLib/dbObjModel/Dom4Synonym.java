/*
 * Holds a synonym's name and the schema and name of the object it refers to, with type index 8.
 */
package com.telvirel.migLib.dbObjModel;

public abstract class Dom4Synonym extends Dom4SchemaObj
{
	private static final long serialVersionUID = 2501465055403839189L;

	protected String mRefName;
	private String mRefSchema;

	public Dom4Synonym(String aObjName,
			           String aRefSchema,
			           String aRefName)
	{
		super(aObjName);
		mRefSchema = aRefSchema;
		mRefName = aRefName;
	}
	
	@Override
	public short getDbObjTypeIdx()
	{
		return 8;
	}
}
