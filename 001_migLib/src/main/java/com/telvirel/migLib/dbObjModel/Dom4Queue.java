package com.telvirel.migLib.dbObjModel;

public abstract class Dom4Queue extends Dom4SchemaObj implements Comparable<Dom4Queue>
{
	private static final long serialVersionUID = -8092816568381273228L;
	
	protected boolean mIsFixed = true;//고정 사이즈 Queue 여부
	protected long mMaxRow = 0;      //Queue의 최대 ROW 수
	protected long mInRowSize = 0;   //inline된 ROW 사이즈
	
	/**
	 * Defaults to true, so every queue is migrated unless setSelected(false) is called.
	 */
	private boolean mIsSelected2Mig = true;	//마이그 대상 Queue로 선택받았는지 여부
	
	/*****************************************************************************
	 * Description : 생성자 
	 * 
	 * @param aObjName - name
	 * @param aSize - size
	 * @param aIsFixed - fixed
	 * @param aMaxRow - max row
	 * @param aInRowSize - in row size
	 ****************************************************************************/
	public Dom4Queue(String aObjName,
	                 long aSize,
	                 boolean aIsFixed,
	                 long aMaxRow,
	                 long aInRowSize)
	{
		super(aObjName);
		mSizeByte = aSize;
		mIsFixed = aIsFixed;
		mMaxRow = aMaxRow;
		mInRowSize = aInRowSize;
		// Queues have no source DDL text of their own, so it starts as an empty string rather than
		// null.
		mSrcDdl = "";
	}

	/*****************************************************************************
     * Description : 생성자 
     * 
     * @param aObjName - name
     * @param aSize - size
     * @param aIsFixed - fixed
     * @param aInRowSize - in row size
     ****************************************************************************/
    public Dom4Queue(String aObjName,
                     long aSize,
                     boolean aIsFixed,
                     long aInRowSize)
    {
        // Same as the other constructor, except mMaxRow keeps its default of 0.
        super(aObjName);
        mSizeByte = aSize;
        mIsFixed = aIsFixed;
        mInRowSize = aInRowSize;
        mSrcDdl = "";
    }
	
	/*****************************************************************************
	 * Description : 마이그레이션 주체로 선택되었는지 여부를 반환한다.
	 *    
	 * @return Queue 선택 여부
	 ****************************************************************************/
	public boolean isSelected2Mig()
	{
		return mIsSelected2Mig;
	}
	
	/*****************************************************************************
	 * Description : Queue가 마이그레이션 주체로 선택된 여부를 선택한다.
	 *    
	 * @param aSelected - 선택 여부
	 ****************************************************************************/
	public void setSelected(boolean aSelected)
	{
		mIsSelected2Mig = aSelected;
	}
	
	/**
	 * Type index 5 is shared by every queue subclass.
	 */
	@Override
	public short getDbObjTypeIdx()
	{
		return 5;
	}
	
	@Override
	public int compareTo(Dom4Queue o)
	{
		return 0;
	}	
}
