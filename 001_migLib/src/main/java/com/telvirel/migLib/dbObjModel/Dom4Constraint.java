package com.telvirel.migLib.dbObjModel;

import java.util.ArrayList;

/**
 * Object RDB의 DBMS의 *** constraint *** 를 추상화한 base 객체.
 *
 */
public abstract class Dom4Constraint extends Dom4NonSchemaObj {
	private static final long serialVersionUID = 3480462769770906157L;

	protected String mTableName;	// Constraint 생성/삭제에 사용됨.
	protected ArrayList<String> mColNameList;

	public Dom4Constraint(String aObjName, String aTableName) {
		super(aObjName);
		mTableName = aTableName;
		mColNameList = new ArrayList<String>();
	}

	/**
	 * Constraint를 구성하는 column 이름을 추가함.
	 *
	 * @param aColName
	 */
	public void addColNames(final String aColName) {
		// Duplicates are kept. Insertion order becomes the column order in the generated DDL.
		mColNameList.add(aColName) ;
	}
	
	/**
	 * @return column 이름 배열.
	 */
	public String[] getColNames() {
		return mColNameList.toArray(new String[mColNameList.size()]) ;
	}

	public String getTableName() {
		return mTableName;
	}

	/**
	 * column 순서대로 dest용으로 변환된 column 이름들을 ", "로 이어서 돌려줌.
	 * 
	 * @return
	 */
	public StringBuilder getColNames4Dest() {
		// Example: columns A, B give "A, B" after name conversion. No columns gives an empty
		// builder.
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String colName : getColNames()) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(getConvertName4Dest(colName));
			++i;
		}
		return sb;
	}
	/**
	 * column 순서대로 dest용으로 변환된 column 이름마다 " ASC"를 붙여서 돌려줌.
	 * 
	 * @return
	 */
	public StringBuilder getColNames4OrderbyAsc() {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String colName : getColNames()) {
			if (i > 0) {
				sb.append(", ");
			}
			// Example: columns A, B give "A ASC, B ASC".
			sb.append(getConvertName4Dest(colName)).append(" ASC");
			++i;
		}
		return sb;
	}

	protected StringBuilder getAlterTableAddConstraintStmt() {
		// Ends with a space so the caller can append the constraint body directly. getName4Dest()
		// is null until convertNameFromSrcToDest() has run.
		return new StringBuilder("ALTER TABLE ").append(getConvertName4Dest(mTableName)).append(" ADD ").append("CONSTRAINT").append(' ').append(getName4Dest()).append(' ');
	}

	protected StringBuilder getAlterTableDropStmt() {
		// Trailing space lets the caller append the drop target directly.
		return new StringBuilder("ALTER TABLE ").append(getConvertName4Dest(mTableName)).append(" DROP ");
	}

}
