/*
 * Volatile-kind tablespace; getTbsType reports VOLATILE, with its table and index lists inherited
 * from Dom4Tbs.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * A volatile tablespace (holds temporary tables).
 */
public class Dom4TbsVol extends Dom4Tbs
{
	private static final long serialVersionUID = 1L;

	public Dom4TbsVol(String aObjName)
	{
		super(aObjName);
	}

	@Override
	public DomConstant.TbsType getTbsType()
	{
		return DomConstant.TbsType.VOLATILE;
	}
}
