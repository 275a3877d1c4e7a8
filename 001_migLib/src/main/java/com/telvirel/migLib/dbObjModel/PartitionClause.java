package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.main.MigLibConstant;

import java.io.Serializable;

/**
 * One partition of a partitioned table: its name, value clause (e.g. "VALUES LESS THAN (10)")
 * and tablespaces.
 */
public class PartitionClause implements Serializable
{
	private static final long serialVersionUID = -2870640758150434012L;

	private String mPartitionName;
	private String mValueClause;
	private String mSrcTbsName;
	private String mDestTbsName;
	private MigLibConstant.AccessOption mAccessOption = MigLibConstant.AccessOption.READ_UNDEFINED;

	/**
	 * aValue is the partition's bound as the source catalog gives it; it becomes the value clause
	 * of aPartType. A null bound of a range or list partition is the default partition.
	 */
	public PartitionClause(String aPartitionName, String aValue, String aSrcTbsName, int aPartType)
	{
		mPartitionName = aPartitionName;
		mSrcTbsName = aSrcTbsName;
		mDestTbsName = (aSrcTbsName == null) ? "" : aSrcTbsName;

		switch (aPartType)
		{
		case TableParitionHandler.PARTITION_TYPE_RANGE:
		case TableParitionHandler.PARTITION_TYPE_LIST:
			if (aValue == null)
			{
				mValueClause = "VALUES DEFAULT";
			}
			else if (aValue.length() > 0)
			{
				mValueClause = ((aPartType == TableParitionHandler.PARTITION_TYPE_RANGE) ? "VALUES LESS THAN (" : "VALUES (")
				               + aValue + ")";
			}
			else
			{
				mValueClause = "";
			}
			break;
		default:
			mValueClause = "";
		}
	}

	public String getPartitionName()
	{
		return mPartitionName;
	}

	public void setPartitionName(String aPartitionName)
	{
		mPartitionName = aPartitionName;
	}

	public String getValueClause()
	{
		return mValueClause;
	}

	public void setValueClause(String aValueClause)
	{
		mValueClause = aValueClause;
	}

	public String getSrcTbsName()
	{
		return mSrcTbsName;
	}

	public String getDestTbsName()
	{
		return mDestTbsName;
	}

	public void setDestTbsName(String aDestTbsName)
	{
		mDestTbsName = aDestTbsName;
	}

	public void setAccessOption(MigLibConstant.AccessOption aAccessOption)
	{
		mAccessOption = aAccessOption;
	}

	/**
	 * Example: "PARTITION P1 VALUES LESS THAN (10) TABLESPACE TBS1". A hash partition has no
	 * value clause.
	 */
	public String toDdl(int aDestPartType)
	{
		StringBuilder sb = new StringBuilder("PARTITION ").append(mPartitionName);
		if (aDestPartType != TableParitionHandler.PARTITION_TYPE_HASH && mValueClause.length() > 0)
		{
			sb.append(' ').append(mValueClause);
		}
		if (mDestTbsName != null && mDestTbsName.length() > 0)
		{
			sb.append(" TABLESPACE ").append(mDestTbsName);
		}
		if (mAccessOption != null && mAccessOption.toString().length() > 0)
		{
			sb.append(' ').append(mAccessOption);
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return mPartitionName;
	}
}
