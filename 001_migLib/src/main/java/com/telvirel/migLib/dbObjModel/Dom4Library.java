/*
 * Models a library with an optional file spec, which defaults to "", and type index 9. It uses the
 * PSM terminator. toDdl builds a CREATE LIBRARY statement, which getDestDdl uses when no dest DDL
 * was set.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * Library 객체를 추상화한 model 객체.
 *
 *
 */
public class Dom4Library extends Dom4SchemaObj {
	private static final long serialVersionUID = 9161906203333538958L;

	private String mFileSpec = "";

	public Dom4Library(String aObjName) {
		super(aObjName);
	}
	
	public Dom4Library(String aObjName, String aFileSpec) {
		super(aObjName);
		mFileSpec = aFileSpec;
	}

	@Override
	protected String getSqlTerminator() {
		return SQL_TERMINATOR_PSM ;
	}
	
	@Override
	public short getDbObjTypeIdx() {
		return 9;
	}

	@Override
	public String toDdl() {
		// Name LIB1 and spec libx.so give "CREATE LIBRARY LIB1 AS 'libx.so';". The one-argument
		// constructor yields AS ''.
		return new StringBuilder("CREATE LIBRARY ").append(getName4Dest()).append(" AS '").append(mFileSpec).append("'").append(";").toString() ;
	}

}
