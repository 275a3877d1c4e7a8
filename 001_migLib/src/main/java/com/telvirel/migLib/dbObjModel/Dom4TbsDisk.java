/*
 * Disk-kind tablespace; getTbsType reports DISK, and the lists and sizes come from Dom4Tbs.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * A disk tablespace.
 */
public class Dom4TbsDisk extends Dom4Tbs
{
	private static final long serialVersionUID = 1L;

	public Dom4TbsDisk(String aObjName)
	{
		super(aObjName);
	}

	@Override
	public DomConstant.TbsType getTbsType()
	{
		return DomConstant.TbsType.DISK;
	}
}
