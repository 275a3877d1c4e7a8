/*
 * Base for objects that belong to a schema. It marks itself as a schema object, starts with an
 * empty referenced-object list, and builds a generic DROP statement from its type and destination
 * name.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

import java.util.ArrayList;

public abstract class Dom4SchemaObj extends Dom
{
	private static final long serialVersionUID = -615782209515909873L;

	public Dom4SchemaObj(String aObjName)
	{
		super(aObjName);
		mReferencedObjList = new ArrayList<>();
	}
	
	@Override
	protected void setIsSchema()
	{
		mIsSchemaObj = true;
	}
	
	@Override
	public String getDdl2Drop() throws MigException
	{
		// DROP <OBJECT TYPE> <NAME>;
		return new StringBuffer("DROP")
				   .append(' ')
				   .append(this.getDbObjTypeName().toUpperCase())
				   .append(' ')
				   .append(getName4Dest())
				   .append(";")
				   .toString();
	}
	
}
