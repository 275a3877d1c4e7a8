/*
 * Models one index column with ascending and function-based flags. Its name is converted through
 * Dom4Index.convertColNameFromSrcToDest. It is never dropped on its own, so getDdl2Drop always
 * throws. The type index is 0.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

/**
 * Object RDB의 DBMS의 index column을 추상화한 base 객체.
 *
 */
public abstract class Dom4IndexColumn extends Dom4NonSchemaObj {
	private static final long serialVersionUID = -7555072151512662659L;

	protected boolean mIsAscending;
	protected boolean mIsFunctionBased;
	
	public Dom4IndexColumn(String aObjName,	final boolean aIsAscending, final boolean aIsFunctionBased) {
		super(aObjName);
		mIsAscending = aIsAscending;
		
		mIsFunctionBased = aIsFunctionBased ;
	}
	
	public boolean isAscending() {
		return mIsAscending;
	}

	@Override
	public short getDbObjTypeIdx() {
		return 0;
	}

	@Override
	public String getDdl2Drop() throws MigException {
		// Always throws MigException, so callers that build drop DDL must pass only the owning
		// index, not its columns.
		throw new MigException("Should not be called!");
	}

}
