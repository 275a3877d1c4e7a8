/*
 * Models a comment on a table, or on one column of it, and keeps the table name, column name and
 * comment text. The constructor builds the object's name from the table and column so that each
 * column comment gets its own name. appendComment can merge more comment text into the same object
 * later. The type index is 18.
 */
package com.telvirel.migLib.dbObjModel;

/**
 * Object RDB DBMS에 '코멘트'를 추상화한 model 객체
 */
public abstract class Dom4Comment extends Dom4SchemaObj {
	private static final long serialVersionUID = -2041866440526782079L;
	
	protected String mTableName = "";
	protected String mColumnName = "" ;
	
	protected String mCommentStr = "";

	public Dom4Comment(final String aTableName, String aColumnName, final String aCommentStr) {
		// The name is "EMP:SAL" for table EMP and column SAL, or just "EMP" when the column is
		// null or empty. aColumnName is reassigned to "" inside this argument, so mColumnName
		// below is never null.
		super(new StringBuilder().append(aTableName)
				.append( (aColumnName != null && aColumnName.length() >= 1) ? ":": "")
				.append( (aColumnName = (aColumnName != null && aColumnName.length() >= 1) ? aColumnName: "")).toString());
		mTableName = aTableName;
		mColumnName = aColumnName ;
		mCommentStr = aCommentStr;
	}

	@Override
	public short getDbObjTypeIdx() {
		return 18;
	}
	
	public String getTableName() {
		return mTableName;
	}
	
	public String getColumnName() {
		return mColumnName ;
	}

	public String getComment() {
		return mCommentStr;
	}

	public void appendComment(final String aAdditionalComment) {
		// Joins with ", ": "a" followed by appendComment("b") gives "a, b". An empty starting
		// comment gives ", b".
		mCommentStr = new StringBuilder().append(mCommentStr).append(", ").append(aAdditionalComment).toString();
	}

}
