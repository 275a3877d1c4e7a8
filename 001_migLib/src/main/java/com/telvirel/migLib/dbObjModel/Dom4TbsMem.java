/*
 * Memory-kind tablespace; getTbsType reports MEMORY, and everything else is inherited from
 * Dom4Tbs.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * A memory tablespace.
 */
public class Dom4TbsMem extends Dom4Tbs
{
	private static final long serialVersionUID = 1L;

	public Dom4TbsMem(String aObjName)
	{
		super(aObjName);
	}

	@Override
	public DomConstant.TbsType getTbsType()
	{
		return DomConstant.TbsType.MEMORY;
	}
}
