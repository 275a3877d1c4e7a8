package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

import java.util.ArrayList;

/**
 * Tablespace model. As a source tablespace it holds the tables and indexes stored in it; as a
 * destination tablespace it holds the tables and indexes mapped to it.
 */
public abstract class Dom4Tbs extends Dom4NonSchemaObj
{
	private static final long serialVersionUID = -3371860290215379634L;

	protected boolean mIsDefaultTbs = false;

	protected ArrayList<Dom4Table> mTableList = new ArrayList<>(0);
	protected ArrayList<Dom4Index> mIndexList = new ArrayList<>(0);

	public Dom4Tbs(String aObjName)
	{
		super(aObjName);
	}

	public abstract DomConstant.TbsType getTbsType();

	public boolean isDefaultTbs()
	{
		return mIsDefaultTbs;
	}

	public void setDefaultTbs(boolean aIsDefaultTbs)
	{
		mIsDefaultTbs = aIsDefaultTbs;
	}

	/**
	 * Source side: the table is stored in this tablespace, and its size counts in this one's.
	 */
	public void addTable4SrcTbs(Dom4Table aTable)
	{
		mTableList.add(aTable);
		mSizeByte += aTable.getSize4Table();
	}

	public void addIndex4SrcTbs(Dom4Index aIndex)
	{
		mIndexList.add(aIndex);
		mSizeByte += aIndex.getSize();
	}

	/**
	 * Destination side: moves the table here from the tablespace it was mapped to before.
	 */
	public void addTable4DestTbs(Dom4Table aTable)
	{
		Dom4Tbs prevTbs = aTable.getDestTbs();
		if (prevTbs != null && prevTbs != this)
		{
			prevTbs.removeTable(aTable);
		}
		if (!mTableList.contains(aTable))
		{
			mTableList.add(aTable);
		}
		aTable.setDestTbs(this);
	}

	public void addIndex4DestTbs(Dom4Index aIndex)
	{
		Dom4Tbs prevTbs = aIndex.getDestTbs();
		if (prevTbs != null && prevTbs != this)
		{
			prevTbs.mIndexList.remove(aIndex);
		}
		if (!mIndexList.contains(aIndex))
		{
			mIndexList.add(aIndex);
		}
		aIndex.setDestTbs(this);
	}

	public void removeTable(Dom4Table aTable)
	{
		mTableList.remove(aTable);
	}

	public ArrayList<Dom4Table> getTableList()
	{
		return mTableList;
	}

	public ArrayList<Dom4Index> getIndexList()
	{
		return mIndexList;
	}

	/**
	 * @return bytes of the tables here that are selected to migrate.
	 */
	public long getSize4SelectedTables()
	{
		long size = 0;
		for (Dom4Table table : mTableList)
		{
			if (table.isSelected2Mig())
			{
				size += table.getSize4Table();
			}
		}
		return size;
	}

	public String getText4UI()
	{
		return mObjName4Src + "( " + getTbsType() + " )";
	}

	@Override
	public short getDbObjTypeIdx()
	{
		return DomConstant.TBS_IDX;
	}

	/**
	 * Tablespaces are not created by the migration, so they have no DDL of their own.
	 */
	@Override
	public String toDdl()
	{
		return "";
	}

	@Override
	public String getDdl2Drop() throws MigException
	{
		throw new MigException("Should not be called!");
	}
}
