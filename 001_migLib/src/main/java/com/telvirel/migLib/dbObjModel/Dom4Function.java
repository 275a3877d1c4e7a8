/*
 * Models a function with type index 15. It uses the PSM terminator, so set DDL ends with ";", a
 * new line and "/", and trailing '/' is also stripped when the terminator is removed.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

/**
 * function 객체를 추상화한 model 객체.
 * 
 */
public class Dom4Function extends Dom4SchemaObj {
	private static final long serialVersionUID = -2205172465506618178L;

	public Dom4Function(String aObjName) {
		super(aObjName);
	}

	@Override
	public String toDdl() {
		// getDestDdl calls this only when mDestDdl is empty, so the result here is just the new
		// line.
		return new StringBuilder().append(mDestDdl).append(SystemProperty.NEW_LINE).toString();
	}
	
	@Override
	protected String getSqlTerminator() {
		return SQL_TERMINATOR_PSM ;
	}


	@Override
	public short getDbObjTypeIdx() {
		return 15 ;
	}

}
