package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.util.MigException;

/**
 * Table column model. A source column carries the source data type; a destination column is made
 * from a source column, a data type map entry and the destination data type.
 */
public abstract class Dom4TableColumn extends Dom4NonSchemaObj
{
	private static final long serialVersionUID = -1283957125624931826L;

	protected IDataType mDataType = null;
	protected int mLength;
	protected int mScale;
	protected boolean mIsNullable;
	/**
	 * Default value already in the destination's form (quoted literal or function); null when the
	 * column has no default.
	 */
	protected String mDefaultValue;
	protected boolean mIsDefaultValueFunction;

	protected boolean mIsInMemoryCompressed = false;
	protected long mMaxRows = 0;

	public Dom4TableColumn(String aObjName, int aLength, int aScale, boolean aIsNullable,
	                       String aDefault, boolean aIsDefaultValueFunction)
	{
		super(aObjName);
		mLength = aLength;
		mScale = aScale;
		mIsNullable = aIsNullable;
		mDefaultValue = aDefault;
		mIsDefaultValueFunction = aIsDefaultValueFunction;
	}

	/**
	 * Destination column: name, nullability and default come from the source column; length and
	 * scale from the map where it sets them (-1 = unset), else from the source column.
	 */
	public Dom4TableColumn(Dom4TableColumn aSrcTableColumn, DataTypeMap aDtm, IDataType aDataType)
	{
		this(aSrcTableColumn.getName4Src(),
		     getMapValue(aDtm.getPrecision(), aSrcTableColumn.mLength),
		     getMapValue(aDtm.getScale(), aSrcTableColumn.mScale),
		     aSrcTableColumn.mIsNullable,
		     aSrcTableColumn.mDefaultValue,
		     aSrcTableColumn.mIsDefaultValueFunction);
		mDataType = aDataType;
		mIsInMemoryCompressed = aSrcTableColumn.mIsInMemoryCompressed;
		mMaxRows = aSrcTableColumn.mMaxRows;
	}

	private static int getMapValue(Integer aMapValue, int aSrcValue)
	{
		return (aMapValue != null && aMapValue >= 0) ? aMapValue : aSrcValue;
	}

	public void setDataType(IDataType aDataType)
	{
		mDataType = aDataType;
	}

	public IDataType getDataType()
	{
		return mDataType;
	}

	public String getDataTypeName()
	{
		return mDataType.getDataTypeName();
	}

	/**
	 * Example: VARCHAR with length 20 gives "VARCHAR(20)"; INTEGER gives "INTEGER".
	 */
	public String getDataTypeBody()
	{
		return mDataType.isDataArgsRequired()
		       ? mDataType.getDataTypeName() + mDataType.getDataTypeArgs(mLength, mScale)
		       : mDataType.getDataTypeName();
	}

	/**
	 * The source reader has already put the default into the destination's form, so it is written
	 * as it is for every type category.
	 */
	public String getDefaultValue4Ddl(int aType4Default)
	{
		return " DEFAULT " + mDefaultValue;
	}

	public String getDefaultValue()
	{
		return mDefaultValue;
	}

	public boolean isNullable()
	{
		return mIsNullable;
	}

	public int getJavaDataType()
	{
		return mDataType.getJavaType();
	}

	public boolean isLobType()
	{
		return mDataType.isLob();
	}

	public int getLength()
	{
		return mLength;
	}

	public int getScale()
	{
		return mScale;
	}

	public boolean isInMemoryCompressed()
	{
		return mIsInMemoryCompressed;
	}

	public long getMaxRows()
	{
		return mMaxRows;
	}

	/**
	 * One column line of the loader form file, e.g. "C1 VARCHAR(20);".
	 */
	public String getFormFile()
	{
		return getName4Dest() + " " + getDataTypeBody() + ";";
	}

	@Override
	public String toString()
	{
		return mObjName4Src + " " + ((mDataType == null) ? "" : getDataTypeBody())
		       + ((mDefaultValue == null) ? "" : getDefaultValue4Ddl(0))
		       + (mIsNullable ? "" : " NOT NULL");
	}

	@Override
	public short getDbObjTypeIdx()
	{
		// A column belongs to its table's type.
		return 4;
	}

	@Override
	public String getDdl2Drop() throws MigException
	{
		// A table column has no drop DDL of its own.
		throw new MigException("Should not be called!");
	}
}
