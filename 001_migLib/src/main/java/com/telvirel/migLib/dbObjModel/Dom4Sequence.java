/*
 * Holds a sequence's bounds, step, cycle and order flags, cache size, last number and start value
 * for migration, with type index 7. Subclasses pick one of the two constructors. The first derives
 * the start value from the last number read. The second takes an explicit start and the current
 * value separately.
 */
package com.telvirel.migLib.dbObjModel;

public abstract class Dom4Sequence extends Dom4SchemaObj
{
	private static final long serialVersionUID = 1236488948055484557L;

	protected long	  mMinValue;
	protected long    mMaxValue;
	protected long    mIncrementBy;
	protected boolean mIsCycle;
	protected long    mCacheSize;
	
	protected long	  mLastNumber;
	
	private long mStartWith;
	@SuppressWarnings("unused")
	private boolean   mIsOrder;
	

	public Dom4Sequence( String  aObjName,
			             long    aMinValue,
			             long    aMaxValue,
			             long    aIncrementBy,
			             boolean aIsCycle,
			             boolean aIsOrder,
			             long    aCacheSize,
			             long	 aLastNumber )
	{
		super(aObjName);
		mMinValue = aMinValue;
		mMaxValue = aMaxValue;
		mIncrementBy = aIncrementBy;
		mIsCycle = aIsCycle;
		mIsOrder = aIsOrder;
		mCacheSize = aCacheSize;
		mLastNumber = aLastNumber;
		// With no explicit start value given, the destination sequence starts from the last number
		// read, so its numbering continues where the source left off.
		mStartWith = mLastNumber;
		
		if (mLogger.isDebugEnabled())
		{
			mLogger.debug(this.toString());
		}
	}
	
	public Dom4Sequence( String  aObjName,
			long	aStartWith,
	        long    aMinValue,
	        long    aMaxValue,
	        long    aIncrementBy,
	        boolean aIsCycle,
	        boolean aIsOrder,
	        long    aCacheSize,
	        long	 aCurrentSeq )
	{
		super(aObjName);
		mStartWith = aStartWith;
		mMinValue = aMinValue;
		mMaxValue = aMaxValue;
		mIncrementBy = aIncrementBy;
		mIsCycle = aIsCycle;
		mIsOrder = aIsOrder;
		mCacheSize = aCacheSize;
		// The current value goes into mLastNumber, so the start value and the last number can
		// differ here.
		mLastNumber = aCurrentSeq;
	}
	
	@Override
	public short getDbObjTypeIdx()
	{
		return 7;
	}
}
