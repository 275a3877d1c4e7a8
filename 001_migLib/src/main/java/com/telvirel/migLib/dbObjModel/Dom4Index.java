/*
 * Models an index. Its size and its unique, normal, local-partitioned and function-based flags are
 * fixed at construction. Its columns, tablespaces and owning table are attached later through add
 * and set methods. convertNameFromSrcToDest converts the index name and then each column's name.
 * getSrcTbsName and getText4UI need setSrcTbs and setTable to have been called first.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.MigException;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * index 객체를 추상화한 model 객체.
 *
 */
public abstract class Dom4Index extends Dom4SchemaObj implements IDomHasColumn {
	private static final long serialVersionUID = -6978812650254748811L;

	/**
	 * Keeps addColumn call order with no duplicate check. That order is the order in which column
	 * names are converted.
	 */
	protected ArrayList<Dom4IndexColumn> mColumnList;	// index를 구성하는 column 정보.

	protected boolean mIsUnique;

	protected Dom4Tbs mSrcTbs;
	protected Dom4Tbs mDestTbs;

	protected Dom4Table mTable;
	
	private boolean mIsNormal;
	private boolean mIsLocalPartitioned ;
	private boolean mIsFunctionBased;

	public static enum IndexType {NORMAL, OTHERS} ;
	public Dom4Index(String aObjName, final boolean aUnique, final long aSize, final boolean aIsNormal, final boolean aIsLocalPartitioned, final boolean aIsFunctionBased) {
		super(aObjName);
		mIsUnique = aUnique ;
		mSizeByte = aSize;
		mSrcDdl = "";
		mIsNormal = aIsNormal;
		mIsLocalPartitioned = aIsLocalPartitioned;
		mIsFunctionBased = aIsFunctionBased ;
		
		mColumnList = new ArrayList<Dom4IndexColumn>();
	}

	/**
	 * source tablespace를 설정함.
	 *
	 * @param aDom4Tbs
	 */
	public void setSrcTbs(final Dom4Tbs aDom4Tbs) {
		mSrcTbs = aDom4Tbs;
	}

	public Dom4Tbs getSrcTbs() {
		return mSrcTbs ;
	}

	public String getSrcTbsName() {
		// Throws NullPointerException if setSrcTbs has not been called.
		return mSrcTbs.getName4Src();
	}

	/**
	 * destination tablespace를 설정함.
	 *
	 * @param aDom4DestTbs
	 */
	public void setDestTbs(final Dom4Tbs aDom4DestTbs) {
		mDestTbs = aDom4DestTbs;
	}

	public Dom4Tbs getDestTbs() {
		return mDestTbs ;
	}

	/**
	 * Largest first, because o2 is compared to o1: sizes 10 and 30 sort as 30, 10. Long.compareTo
	 * avoids the overflow a subtraction could cause.
	 */
	static final Comparator<Dom4Index> SIZE_ORDER = new Comparator<Dom4Index>() {
		public int compare(Dom4Index o1, Dom4Index o2) {
			return Long.valueOf(o2.getSize()).compareTo(Long.valueOf(o1.getSize())) ;
		}
	};
	@Override
	public long getSize() {
		return mSizeByte ;
	}

	public void setSize(final long aSizeByte) {
		mSizeByte = aSizeByte ;
	}

	public void addColumn(final Dom4IndexColumn aIndexColumn) {
		mColumnList.add(aIndexColumn);
	}

	public void setTable(final Dom4Table aTable) {
		mTable = aTable;
	}

	public Dom4Table getTable() {
		return mTable;
	}

	public boolean isNormalIndex() {
		return mIsNormal;
	}

	public boolean isLocalPartitionedIndex() {
		return mIsLocalPartitioned;
	}

	public boolean isFunctionBasedIndex() {
		return mIsFunctionBased;
	}

	@Override
	public void convertNameFromSrcToDest() throws MigException {
    	// The index's own dest name is set first, then each column converts its own name through
    	// its own getConvertName4Dest.
    	super.convertNameFromSrcToDest();
    	
    	convertColNameFromSrcToDest() ;
	}
	
	public void convertColNameFromSrcToDest() throws MigException {
		for (Dom4IndexColumn column : mColumnList) {
			column.convertNameFromSrcToDest();
		}
	}

	@Override
	public short getDbObjTypeIdx() {
		return 6 ;
	}

	/**
	 * UI에 표시되는 index 정보 text (index 이름, table 이름, index 크기).
	 *
	 * @return
	 */
	public String getText4UI() {
		// Index IDX1 on EMP with 3,145,728 bytes gives "IDX1( Table : EMP, Index Size: 3 MB )".
		// One byte rounds up to "1 MB". It throws NullPointerException if setTable was never
		// called.
		return new StringBuilder().append(mObjName4Src).append("( Table : ").append(mTable.getName4Src()).append(", ")
				.append("Index Size: ").append(Dom.getSizeMbInFormmatedNumber(mSizeByte)).append(" )").toString();
	}

}
