/*
 * Models a check constraint and keeps its condition text. The drop DDL takes the ALTER TABLE ...
 * DROP prefix from Dom4Constraint and adds CONSTRAINT and the converted name.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * Object RDB의 DBMS의 *** Check contraint *** 를 추상화한 base 객체.
 * 
 * 
 */
public abstract class Dom4ConstraintCheck extends Dom4Constraint {
	private static final long serialVersionUID = 4781932527986695328L;

	protected String mCondition;

	public Dom4ConstraintCheck(String aObjName, String aTableName, final String aCondition) {
		super(aObjName, aTableName);
		mCondition = aCondition;
	}

	@Override
	public short getDbObjTypeIdx() {
		return 2;
	}	

	@Override
	public String getDdl2Drop() {

		// For example "ALTER TABLE T DROP CONSTRAINT C;". getName4Dest is null until
		// convertNameFromSrcToDest has run, so call that first or "null" is written.
		StringBuffer sb = new StringBuffer(getAlterTableDropStmt());
		sb.append("CONSTRAINT").append(' ').append(getName4Dest());
		sb.append(";");

		return sb.toString() ;
	}

}
