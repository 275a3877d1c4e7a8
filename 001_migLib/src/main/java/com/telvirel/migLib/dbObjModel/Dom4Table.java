/*
 * Models a table to be migrated, holding both its source and destination views: column lists,
 * constraints, indexes, tablespaces, an optional partition handler, row counts and audit counters.
 * Callers fill the columns, constraints and indexes after construction. These are read back as
 * filtered sorted lists, name strings and Java type arrays to build the source SELECT and the
 * column, compression and access clauses that subclasses combine in toDdl. Destination row counts
 * and audit counters can be added to from several threads through synchronized methods. Tables
 * compare by table size alone.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.util.ArrayList;
import java.util.Collections;

public abstract class Dom4Table extends Dom4SchemaObj implements Comparable<Dom4Table>,
																 IDomHasColumn
{
	private static final long serialVersionUID = 418320694683673170L;
	
	/**
	 * The source count comes from the constructor or setRecCount4Src. The destination count starts
	 * at zero, grows through addRecCount4Dest and is reset by init4Run.
	 */
	protected long   mRecCount4Src  = 0;
	protected long   mRecCount4Dest = 0;
	/**
	 * Running total of the sizes of indexes passed to addIndex, starting at zero.
	 */
	protected long	 mSizeByte4Index; 
	protected MigLibConstant.AccessOption mAccessOption = MigLibConstant.AccessOption.READ_UNDEFINED;  // resdWrite 옵션 값.
	
	protected Dom4Tbs   mSrcTbs;   // 어떤 Tablespace
	protected Dom4Tbs   mDestTbs;

	protected ArrayList<Dom4TableColumn> mSrcColumnList;    //src 테이블의 컬럼
	protected ArrayList<Dom4TableColumn> mDestColumnList;	//Destination 테이블의 컬럼
	protected ArrayList<Dom4Constraint>  mConstList;
	protected ArrayList<Dom4Index>       mIndexList;
	
	/**
	 * Non-null only for partitioned tables. isPartitioned, getSrcTbsName and setDestTbs all branch
	 * on it.
	 */
	protected TableParitionHandler mPartitionHandler;
	protected String mAdditionalOption4Partn = "";

	protected boolean mIsSelected2Mig    = true;		//마이그 대상 테이블로 선택받았는지 여부
	protected boolean mIsDataMigrated    = false;
	/**
	 * When true, getSelectQuery wraps the source table name in double quotes.
	 */
	protected boolean mUseDoubleQuotName4Src    = false;	// 소스 테이블명(Table/Partition)을 더블쿼테이션을 친다.
	protected String  mSelectQuery         = "";
	protected String  mHint4Select         = "";
	protected String  mClause4Select       = "";

	protected boolean mIsTemporary = false;
	
	/**
	 * Slot indexes into mAuditRecCount. AUDIT_TOTAL_SIZE equals the number of slots, four.
	 */
	public static final int AUDIT_MATCH_CNT    = 0;	// DML성공, 건수 일치
	public static final int AUDIT_DIFF_CNT     = 1;	// DML성공, 건수 불일치
	public static final int AUDIT_SRC_ONLY_CNT = 2;	// DML실패, Src테이블에만 적재
	public static final int AUDIT_DEST_ONLY_CNT= 3;	// DML실패, Dest테이블에만 적재
	public static final int AUDIT_TOTAL_SIZE   = 4;
	protected long[] 	mAuditRecCount = null;  

	protected int mPCT_TRREE;
	protected int mPCT_USED;
	protected int mINT_TRANS;
	protected int mMAX_TRANS;
	
	/*****************************************************************************
	 * Description : 생성자
	 * 
	 * @param aObjName: 객체 이름(테이블, 인덱스 등)
	 * @param aRecCount: 소스 테이블의 ROW 수
	 * @param aSize: 객체 사이즈
	 * @param aUseDoubleQuotName4Src: 소스 테이블명을 더블쿼테이션으로 감쌀지 여부
	 ****************************************************************************/
	public Dom4Table(String aObjName, long aRecCount, long aSize, boolean aUseDoubleQuotName4Src )
	{
		super(aObjName);
		
		mRecCount4Src = aRecCount;
		mSizeByte = aSize;
		mSizeByte4Index = 0;
		mSrcDdl = "";
		
		mSrcColumnList  = new ArrayList<>(0);
		mDestColumnList  = new ArrayList<>(0);
		mIndexList = new ArrayList<>(0);
		mConstList = new ArrayList<>(0);
		mUseDoubleQuotName4Src = aUseDoubleQuotName4Src;
		// One counter per audit slot, all starting at zero.
		mAuditRecCount = new long[4];
	}

	public void setPartitionHandler(TableParitionHandler aTableParitionHandler)
	{
		mPartitionHandler = aTableParitionHandler;
	}

	public TableParitionHandler getTableParitionHandler()
	{
		return mPartitionHandler;
	}

	public boolean isTemporary()
	{
		return mIsTemporary;
	}

	public boolean isPartitioned()
	{
		return (mPartitionHandler != null);
	}

	/*****************************************************************************
	 * Description : 마이그레이션 주체로 선택되었는지 여부를 반환한다.
	 *
	 * @return 테이블 선택 여부
	 ****************************************************************************/
	public boolean isSelected2Mig()
	{
		return mIsSelected2Mig;
	}

	/*****************************************************************************
	 * Description : 테이블이 마이그레이션 주체로 선택된 여부를 선택
	 ****************************************************************************/
	public void setSelected(boolean aIsSelected)
	{
		mIsSelected2Mig = aIsSelected;
	}
	
	/*****************************************************************************
	 * Description : 테이블의 마이그레이션이 완료된 것인지 구분
	 ****************************************************************************/
	public synchronized boolean isDataMigrated()
	{
		return mIsDataMigrated;
	}

	/*****************************************************************************
	 * Description : 테이블이 마이그레이션 완료된 것을 저장
	 ****************************************************************************/
	public synchronized void setDataMigrated(boolean aDataMigrated)
	{
		mIsDataMigrated = aDataMigrated;
	}

	public void setSrcTbs(Dom4Tbs aDom4Tbs)
	{
		mSrcTbs = aDom4Tbs;
	}

	public void setAdditionalOption4Partn(String aOption)
	{
		mAdditionalOption4Partn = aOption;
	}

	public String getAdditionalOption4Partn()
	{
		return mAdditionalOption4Partn;
	}

	// global hint
	public void setHint4Select(String aHint)
	{
		mHint4Select = aHint;		
	}

	public String getHint4Select()
	{
		return mHint4Select;
	}

	public void setClause4Select(String aClause)
	{
		mClause4Select = aClause;
	}

	public String getClause4Select()
	{
		return mClause4Select;
	}

	public void setAccessOption(MigLibConstant.AccessOption aAccessOption)
	{
		mAccessOption = aAccessOption;
	}

	public String getSelectQuery()
	{
		// Traced example: name EMP, quoting on, empty hint and clause gives SELECT, two spaces, *
		// FROM "EMP" and a trailing space. The result is also kept in mSelectQuery on every call.
		String sObjName = (mUseDoubleQuotName4Src) ? "\"" + mObjName4Src + "\"" : mObjName4Src;
		mSelectQuery = "SELECT " + ((mHint4Select.length() > 0) ? mHint4Select: "")
				 + " * FROM " + sObjName + " " + ((mClause4Select.length() > 0) ? mClause4Select: "");
		return mSelectQuery;
	}
	
	/**
	 * Description : 테이블 내부 ROW수 세팅
	 * 
	 * @param aCount
	 */
	public void setRecCount4Src(long aCount)
	{
	    mRecCount4Src = aCount;
	}
	
	public void setRecCount4Dest(long aCount)
	{
		mRecCount4Dest = aCount;
	}
	
	public synchronized void addRecCount4Dest(long aCount)
	{
		// Synchronized so that concurrent callers adding partial counts do not lose updates.
		mRecCount4Dest += aCount;
	}

	public void init4Run()
	{
		mRecCount4Dest = 0;
	}
	
	public void init4Audit()
	{
		// Zeroes every audit slot and clears mMigErrMsg, so totals from a previous pass do not
		// carry over.
		for (int i=0; i<mAuditRecCount.length; i++)
			mAuditRecCount[i] = 0;
		mMigErrMsg = "";
	}
	
	public synchronized void addAuditCnts(long[] aCnts)
	{
		// aCnts needs at least four entries in AUDIT_ slot order. Each is added to the matching
		// slot under the table's lock.
		for (int i=0; i<mAuditRecCount.length; i++)
			mAuditRecCount[i] += aCnts[i];
	}
	
	public synchronized long getAuditTotalCnt()
	{
		long cnt = 0;
		for (int i=0; i<mAuditRecCount.length; i++)
			cnt += mAuditRecCount[i];
		return cnt;
	}
	
	public synchronized long[] getAuditCnts()
	{
		// Returns the counter array itself, not a copy, so callers see later additions and any
		// writes they make change the table's counters.
		return mAuditRecCount; 
	}
	
	public void setSize4PartitionedTable(long aSize)
	{
		// Overwrites the table size that compareTo, getSize4Table and getText4UI report.
		mSizeByte = aSize;
	}


	/*****************************************************************************
	 * Description : 테이블의 Tablespace 정보 보유 (Partition의 경우 Partition들 포함)
	 ****************************************************************************/
	public Dom4Tbs getSrcTbs()
	{
		return mSrcTbs;
	}

	public String getSrcTbsName()
	{
		// A partitioned table takes its tablespace name string from the partition handler instead
		// of mSrcTbs. A non-partitioned table therefore needs setSrcTbs called first.
		return (!isPartitioned()) ? mSrcTbs.getName4Src()
								  : mPartitionHandler.getSrcTbsNames();
	}

	public void setDestTbs(Dom4Tbs aDom4DestTbs)
	{
		mDestTbs = aDom4DestTbs;

		if (isPartitioned())
		{
			// The partition handler also receives the tablespace's name, so setPartitionHandler
			// must be called before setDestTbs for partitions to get it.
			mPartitionHandler.setDestTbsName(aDom4DestTbs.getName4Src());
		}
	}

	public Dom4Tbs getDestTbs()
	{
		return mDestTbs;
	}

	/*****************************************************************************
	 * Description : 테이블 DDL 세팅
	 ****************************************************************************/
	@Override
	public void setSrcDdl(String aSrcDdl)
	{
		mSrcDdl = aSrcDdl;
	}

	/*****************************************************************************
	 * Description : 테이블의 컬럼 리스트 
	 ****************************************************************************/
	public ArrayList<Dom4TableColumn> getSrcColumns()
	{
		return mSrcColumnList;
	}

	/*****************************************************************************
	 * Description : 대상 테이블의 컬럼 리스트
	 ****************************************************************************/
	public ArrayList<Dom4TableColumn> getDestColumns()
	{
		return mDestColumnList;
	}

	public void clearDestColumns()
	{
	    for (Dom4TableColumn c : mDestColumnList) {
            c = null;
        }
	    // Replaces the list with a new empty one. Lists obtained earlier from getDestColumns keep
	    // their old contents.
	    mDestColumnList = new ArrayList<Dom4TableColumn>(0);
	}

	public void addConstraint(Dom4Constraint aConstraint)
	{
		mConstList.add(aConstraint);
	}

	public void removeConstraint(Dom4Constraint aConstraint)
	{
		mConstList.remove(aConstraint);
	}

	/**
	 * Builds a new list of only the unique constraints from mConstList and sorts it with
	 * Dom.NAME_ORDER. The PK, check and FK getters below follow the same filter-then-sort steps
	 * for their own types.
	 */
	public ArrayList<Dom4ConstraintUnique> getConstraint4UniqueList()
	{
		ArrayList<Dom4ConstraintUnique> resultList = new ArrayList<> (0);
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintUnique)
			{
				resultList.add((Dom4ConstraintUnique)cnst);
			}
		}
		
		Collections.sort(resultList,Dom.NAME_ORDER);		
		return resultList;
	}

	public ArrayList<Dom4ConstraintPk> getConstraint4PkList()
	{
		ArrayList<Dom4ConstraintPk> resultList = new ArrayList<> (0);
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintPk)
			{
				resultList.add((Dom4ConstraintPk)cnst);
			}
		}
		
		Collections.sort(resultList,Dom.NAME_ORDER);		
		return resultList;
	}

	public ArrayList<Dom4ConstraintCheck> getConstraint4CheckList()
	{
		ArrayList<Dom4ConstraintCheck> resultList = new ArrayList<> (0);
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintCheck)
			{
				resultList.add((Dom4ConstraintCheck)cnst);
			}
		}
		
		Collections.sort(resultList,Dom.NAME_ORDER);		
		return resultList;
	}

	public ArrayList<Dom4ConstraintFk> getConstraint4FkList()
	{
		ArrayList<Dom4ConstraintFk> resultList = new ArrayList<> (0);
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintFk)
			{
				resultList.add((Dom4ConstraintFk)cnst);
			}
		}
		
		Collections.sort(resultList,Dom.NAME_ORDER);		
		return resultList;
	}

	/**
	 * True as soon as any PK or unique constraint is found. getUniqueConstraint below returns the
	 * first such constraint in insertion order, or null when there is none.
	 */
	public boolean hasUniqueConstraint()
	{
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintPk ||
				cnst instanceof Dom4ConstraintUnique)
			{
				return true;
			}
		}

		return false;
	}

	public boolean hasPkConstraint()
	{
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintPk)
			{
				return true;
			}
		}

		return false;
	}
	public Dom4Constraint getUniqueConstraint()
	{
		for (Dom4Constraint cnst : mConstList)
		{
			if (cnst instanceof Dom4ConstraintPk ||
				cnst instanceof Dom4ConstraintUnique)
			{
				return cnst;
			}
		}

		return null;
	}
	
	public boolean hasLob()
	{
		// Only destination columns are checked, so the result depends on what addColumn4Dest has
		// added.
		for (Dom4TableColumn c : mDestColumnList)
		{
			if (c.isLobType())
				return true;
		}
		return false;
	}

	public void addIndex(Dom4Index aIndex)
	{
		mIndexList.add(aIndex);
		// The index size is added to the total that getSize4Indexes reports. removeIndex leaves
		// that total unchanged.
		mSizeByte4Index += aIndex.getSize();
	}
	
	/*****************************************************************************
	 * Description : 테이블에 붙은 인덱스 배열 반환
	 ****************************************************************************/
	public Dom4Index[] getIndexes()
	{
		// Returns a new array of the current indexes, whereas getIndexList returns the list
		// itself.
		return mIndexList.toArray(new Dom4Index[mIndexList.size()]);
	}
	
	public ArrayList<Dom4Index> getIndexList()
	{
		return mIndexList;
	}

	public void removeIndex(Dom4Index index)
	{
		mIndexList.remove(index);
	}	
	
	public long getSize4Table()
	{
		return mSizeByte;
	}
	
	public long getSize4Indexes()
	{
		return mSizeByte4Index;
	}

	// for SRC
	public void addColumn4Src(Dom4TableColumn aColumn)
	{
		mSrcColumnList.add(aColumn);
	}

	// for DEST
	public void addColumn4Dest(Dom4TableColumn aColumn) throws MigException
	{
		mDestColumnList.add(aColumn);
	}

	public String[] getColNames4Src()
	{
		int i = 0;
		String[] names = new String[mSrcColumnList.size()];

		for (Dom4TableColumn c : mSrcColumnList)
		{
			names[i++] = c.getName4Src();
		}

		return names;
	}

	public String[] getColNames4Dest()
	{
		int i = 0;
		String[] names = new String[mDestColumnList.size()];

		for (Dom4TableColumn c : mDestColumnList)
		{
			names[i++] = c.getName4Dest();
		}

		return names;
	}

	public StringBuffer getColNameStr4Dest()
	{
		// Joins destination column names with a comma and space, so A and B give "A, B". It
		// returns null, not an empty buffer, when there are no destination columns.
		StringBuffer sb = null;

		for (String colName : getColNames4Dest())
		{
			if (sb == null)
			{
				sb = new StringBuffer();
			}
			else
			{
				sb.append(", ");
			}

			sb.append(colName);
		}

		return sb;
	}

	public StringBuffer getColNameStr4SrcExceptLob()
	{
		return getColNamesExceptLob(true);
	}

	public StringBuffer getColNameStr4DestExceptLob()
	{
		return getColNamesExceptLob(false);
	}

	public String[] getLobColNames4Src()
	{
		return getLobColNames(true);
	}

	public String[] getLobColNames4Dest()
	{
		return getLobColNames(false);
	}

	protected StringBuffer getColNamesExceptLob(boolean aIsSrc)
	{
		StringBuffer sb = null;
		
		// Joins the chosen side's non-LOB names with a space then comma, so A and B give "A ,B".
		// It returns null when the list is empty or every column is a LOB.
		for (Dom4TableColumn c : (aIsSrc) ? mSrcColumnList : mDestColumnList)
		{
			if (!c.isLobType())
			{
				if (sb == null)
				{
					sb = new StringBuffer();
				}
				else
				{
					sb.append(" ,");
				}
				
				sb.append(aIsSrc ? c.getName4Src():c.getName4Dest());
			}
		}

		return sb;
	}

	protected String[] getLobColNames(boolean aIsSrc)
	{
		ArrayList<String> sList = new ArrayList<>();

		// LOB names of the chosen side in column order. The array is empty when there are none.
		for (Dom4TableColumn c : (aIsSrc)
								?mSrcColumnList
								:mDestColumnList)
		{
			if (c.isLobType())
			{
				sList.add(aIsSrc ? c.getName4Src() : c.getName4Dest());
			}
		}

		return sList.toArray(new String[sList.size()]);
	}
	
	@Override
	public void convertNameFromSrcToDest() throws MigException
	{
		// The table's own name is converted first, then each source column's name. Destination
		// columns are not touched.
		super.convertNameFromSrcToDest();
		convertColNameFromSrcToDest();
	}
	
	public void convertColNameFromSrcToDest() throws MigException
	{
		for(Dom4TableColumn column : mSrcColumnList)
		{
			column.convertNameFromSrcToDest();
		}
	}

	public String[] getColNames4LOB()
	{
		ArrayList<String> mLobCols = new ArrayList<>(0);
		for (Dom4TableColumn c : mDestColumnList)
		{
			if (c.isLobType())
				mLobCols.add(c.getName4Dest());
		}
		return mLobCols.toArray(new String[mLobCols.size()]);
	}
	
	public int getSrcColumnCount()
	{
		return mSrcColumnList.size();
	}

	public int[] getSrcColumnJavaTypes()
	{
		return getColumnJavaTypes(mSrcColumnList);
	}

	public int[] getDestColumnJavaTypes()
	{
		return getColumnJavaTypes(mDestColumnList);
	}
	
	protected int[] getColumnJavaTypes(ArrayList<Dom4TableColumn> aColList)
	{
		// Types follow list order, so entry i matches column i of getColNames4Src or
		// getColNames4Dest for the same side.
		int[] types = new int[aColList.size()];
		int i = 0;

		for (Dom4TableColumn c : aColList)
		{
			types[i++] = c.getJavaDataType();
		}

		return types;
	}

	/****************************************************************************
	 * 목적 : 대상 테이블의 컬럼 정의 부분 DDL을 만들어 반환한다.
	 * 			제약 조건은 포함하지 않는다.
	 ****************************************************************************/
	protected StringBuilder getColumnDefinitions()
	{
		StringBuilder sb = new StringBuilder();
		String sNewLineTab = SystemProperty.NEW_LINE + "\t";
		int i=0;
		
		for(Dom4TableColumn col: mDestColumnList)
		{
			// Each column goes on its own tab-indented line, with a leading comma from the second
			// column on. Columns A INT and B CHAR give newline-tab A INT, newline-tab ,B CHAR,
			// then a final newline.
			sb.append(sNewLineTab);
			sb.append((i>0)?',':"").append(col.toDdl());
			i++;
		}
		sb.append(SystemProperty.NEW_LINE);
			
		return sb;
	}
	

	protected boolean isInMemoryCompressed()
	{
		// Requires the destination tablespace to be of MEMORY type. After that, one compressed
		// source column is enough to return true.
		if(! mDestTbs.getTbsType().equals(DomConstant.TbsType.MEMORY) ) return false;
		for(Dom4TableColumn c: mSrcColumnList)
		{
			if(c.isInMemoryCompressed())
				return true;
		}
		return false;
	}

	public StringBuilder getTableCompressionClause()
	{
		StringBuilder sb = new StringBuilder();
		String sStrComma = ", ";
		String sMaxRow = " MAXROWS ";

		// An empty builder comes back when isInMemoryCompressed is false. Otherwise at least one
		// column matches, so cols is non-null when appended below.
		if(!isInMemoryCompressed()) return sb;
	
		sb.append(" COMPRESS (");
		
		StringBuilder cols = null;
		long maxRows = 0;
		for(Dom4TableColumn c: mSrcColumnList)
		{
			if(c.isInMemoryCompressed())
			{
				if(cols == null)
					cols = new StringBuilder();
				else
					cols.append(sStrComma);
	
				cols.append(c.getName4Dest());
				// MAXROWS is appended only for a positive value. Columns A with 100 and B with 0
				// give " COMPRESS (A MAXROWS 100, B)".
				maxRows = c.getMaxRows();
				if(maxRows > 0)
					cols.append(sMaxRow).append(maxRows);
			}
		}
		
		sb.append(cols).append(")");
		return sb;
	}
	
	protected StringBuilder getAccessOptionClause()
	{
		StringBuilder sb = new StringBuilder();
		// Appends the option with a space on each side. Nothing is appended when it is null or its
		// text is empty.
		if(mAccessOption != null && mAccessOption.toString().length() > 0) 
		{
			sb.append(' ').append(mAccessOption).append(' ');
		}
			
		return sb;
	}
	
	public StringBuilder getFormFile()
	{
		StringBuilder sb = new StringBuilder();
		// Output is TABLE and the destination name, then a line with {, one line per destination
		// column, and a closing } line.
		sb.append("TABLE ").append(getName4Dest()).append(SystemProperty.NEW_LINE);
		sb.append('{').append(SystemProperty.NEW_LINE);
		for(Dom4TableColumn c: mDestColumnList)
		{
			sb.append(c.getFormFile()).append(SystemProperty.NEW_LINE);
		}
		sb.append('}').append(SystemProperty.NEW_LINE);
		
		return sb;
	}
	
	
	@Override
	public abstract String toDdl();
	
	public String getText4UI()
	{
		// Shows the source name with the table size only, formatted by getSizeMbInFormmatedNumber.
		// Index size is left out.
		return mObjName4Src + "(  Table Size: " + getSizeMbInFormmatedNumber(mSizeByte) + " )";
	}
	
	public long getRecCount4Src()
	{
		return this.mRecCount4Src;
	}
	
	public long getRecCount4Dest()
	{
		return this.mRecCount4Dest;
	}
	
	@Override
	public short getDbObjTypeIdx()
	{
		return 4;
	}
	
	@Override
	public int compareTo(Dom4Table o)
	{
		// Ascending by table size, so a 10 MB table sorts before a 20 MB one. Index size plays no
		// part.
		return Long.compare(this.getSize4Table(), o.getSize4Table());
	}
}
