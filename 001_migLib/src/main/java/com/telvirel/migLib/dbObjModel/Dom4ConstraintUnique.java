/*
 * Models a unique key constraint with type index 1. It is dropped by its column list rather than
 * by constraint name, so the column order from addColNames matters.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

/**
 * Object RDB의 DBMS의 *** Unique key contraints *** 를 추상화한 base 객체.
 * 
 */
public abstract class Dom4ConstraintUnique extends Dom4Constraint {

	private static final long serialVersionUID = -3530796866494716345L;

	public Dom4ConstraintUnique(String aObjName, String aTableName) {
		super(aObjName, aTableName);
	}
	
	@Override
	public short getDbObjTypeIdx() {
		return 1;
	}

	/**
	 * @throws MigException
	 */
	@Override
	public String getDdl2Drop() throws MigException {
		// Columns a and b on table t, with quoting off, give "ALTER TABLE T DROP UNIQUE ( A, B
		// );".
		StringBuffer sb = new StringBuffer(getAlterTableDropStmt());
		sb.append("UNIQUE").append(" ( ").append(getColNames4Dest()).append(" )");
		sb.append(";");

		return sb.toString() ;
	}

}
