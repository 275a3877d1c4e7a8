/*
 * Models a foreign key. The local columns come from Dom4Constraint, and this class adds the
 * referenced schema, table, constraint name and columns, plus the on-delete set-null and cascade
 * flags. Referenced columns line up by position with the local column list. getRefColNames4Dest
 * renders them as a comma list of converted names. The drop DDL is built by name, like a check
 * constraint.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

import java.util.ArrayList;

/**
 * Object RDB의 DBMS의 *** Foreign key contraints *** 를 추상화한 base 객체.
 *
 */
public abstract class Dom4ConstraintFk extends Dom4Constraint {
	private static final long serialVersionUID = 4880577808427056491L;

	protected String mRefTableName;

	private String mRefSchema;
	private String mRefConstName; 	// 참조하는 constraint의 이름.
	/**
	 * Entry i pairs with entry i of mColNameList, so the two lists must be filled in the same
	 * order and count. Duplicates are kept.
	 */
	private ArrayList<String> mRefColNameList = new ArrayList<String>();

	private boolean mIsSetDeleteNull;
	private boolean mIsSetDeleteCascade;

	public Dom4ConstraintFk(String aObjName, String aTableName, final boolean aIsSetDeleteNull, final boolean aIsSetDeleteCascade) {
		super(aObjName, aTableName);
		mIsSetDeleteNull = aIsSetDeleteNull;
		mIsSetDeleteCascade = aIsSetDeleteCascade;
	}

	/**
	 * 참조하는 constraint의 schema와 이름을 설정함.
	 *
	 * @param aRefSchema
	 * @param aRefConstName
	 */
	public void setRef(final String aRefSchema, final String aRefConstName) {
		mRefSchema = aRefSchema;
		mRefConstName = aRefConstName;
	}

	public void setRefTableName(final String aTableName) {
		mRefTableName = aTableName;
	}

	public String getRefSchemaTableName() {
		// "HR" and "DEPT" give "HR.DEPT". A schema or table never set is written as "null", since
		// StringBuilder appends a null String that way.
		return new StringBuilder().append(mRefSchema).append('.').append(mRefTableName).toString();
	}

	/**
	 * 갯수 순서 맞춰서 refer column 명 추가해줌.
	 *
	 * @param aColNames
	 */
	public void addRefColNames(final String[] aColNames) {
		// Appends in array order with no duplicate check. A null array throws NullPointerException
		// in the loop.
		for (String colName : aColNames) {
			mRefColNameList.add(colName);
		}
	}

	public String getRefConstName() {
		return mRefConstName;
	}
	
	public boolean isSetDeleteNull() {
		return mIsSetDeleteNull;
	}

	public boolean isSetDeleteCascade() {
		return mIsSetDeleteCascade;
	}
	
	public void setSetDeleteNull(final boolean aValue) {
		mIsSetDeleteNull = aValue;
	}
	
	public void setSetDeleteCascade(final boolean aValue) {
		mIsSetDeleteCascade = aValue;
	}

	/**
	 * @return string for referencing column name for FK constraint statement.
	 */
	protected StringBuffer getRefColNames4Dest() {
		// Each name passes through getConvertName4Dest, so reserved words get the postfix and the
		// quote option applies. Refs A and B give "A, B", and an empty list gives an empty buffer.
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for (String colName : mRefColNameList) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(getConvertName4Dest(colName));
			++i;
		}
		return sb;
	}

	@Override
	public short getDbObjTypeIdx() {
		return 3;
	}

	@Override
	public String getDdl2Drop() throws MigException {
		// Gives "ALTER TABLE <dest table> DROP CONSTRAINT <dest name>;". It needs the name
		// converted first.
		StringBuffer sb = new StringBuffer(getAlterTableDropStmt());
		sb.append("CONSTRAINT").append(' ').append(getName4Dest());
		sb.append(";");
		return sb.toString() ;
	}

}
