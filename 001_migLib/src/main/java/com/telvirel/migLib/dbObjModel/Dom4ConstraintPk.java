/*
 * Models a primary key constraint with type index 0. Its drop statement names neither the
 * constraint nor its columns, only the table.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

/**
 * Object RDB의 DBMS의 *** Primary key constraint *** 를 추상화한 base 객체.
 * 
 */
public abstract class Dom4ConstraintPk extends Dom4Constraint {
	private static final long serialVersionUID = 8842198952051086717L;

	public Dom4ConstraintPk(String aObjName, String aTableName) {
		super(aObjName, aTableName);
	}

	@Override
	public short getDbObjTypeIdx() {
		return 0;
	}

	/**
	 * @throws MigException
	 */
	@Override
	public String getDdl2Drop() throws MigException {
		// Table EMP with the double-quote option off becomes "ALTER TABLE EMP DROP PRIMARY KEY;",
		// because getNameWithQuotation uppercases the name.
		StringBuffer sb = new StringBuffer(getAlterTableDropStmt());
		sb.append("PRIMARY KEY");
		sb.append(";");

		return sb.toString() ;
	}

}
