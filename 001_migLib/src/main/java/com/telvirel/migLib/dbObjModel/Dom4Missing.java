package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

/**
 * 테이블에 해당되는 매타 object가 더이상 존재하지 않음을 나타내기 위한 Dom4 class
 *
 */
public class Dom4Missing extends Dom {
	private static final long serialVersionUID = 1L;

	public Dom4Missing(String aObjName, final short aDomObTypeIdx, final String aSrcDdl, final String aErrMsg) {
		// The super constructor sets mDbObjTypeIdx to its initial -1. The real index is assigned
		// below.
		super(aObjName);
		setSrcDdl(aSrcDdl);		
		// Set directly, so a non-empty message makes isRunMissed() true while mIsMigrated stays
		// false.
		mMigErrMsg = aErrMsg;
		mDbObjTypeIdx = aDomObTypeIdx; 
	}

	/**
	 * missing type은 schema 여부를 설정하지 않음.
	 */
	@Override
	protected void setIsSchema() { }

	@Override
	public short getDbObjTypeIdx() {
		return mDbObjTypeIdx ;
	}

	/**
	 * @return null
	 */
	@Override
	protected String toDdl() {
		// Null here makes getDestDdl return null when no destination DDL was set.
		return null;
	}

	/**
	 * @return null
	 */
	@Override
	public String getDdl2Drop() throws MigException {
		return null;
	}
}
