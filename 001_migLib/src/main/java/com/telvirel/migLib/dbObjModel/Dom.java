package com.telvirel.migLib.dbObjModel;

import com.telvirel.hdb.reservedword.ReservedWordMgr;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.apache.log4j.Logger;

/**
 * DB Object Model 객체의 base class.
 *
 */
public abstract class Dom implements Serializable {
	private static final long serialVersionUID = -8332797385732046833L;
	/**
	 * Transient, so the logger is left out when the object is serialized.
	 */
	protected transient Logger mLogger = Logger.getLogger(this.getClass().getName());

	/**
	 * The transient logger is made again when the object is read back from the project files.
	 */
	private void readObject(ObjectInputStream aIn) throws IOException, ClassNotFoundException
	{
		aIn.defaultReadObject();
		mLogger = Logger.getLogger(getClass().getName());
	}

	public static final int DENOMINATOR4MB = 1024 * 1024;
	public static final int DENOMINATOR4KB = 1024;

	public static final String NON_SCHEMA = "";
	protected static final String MEGABYTE = "MB";
	protected static final String KILLOBYTE = "KB";
	protected static final String SQL_TERMINATOR_SEMICOLON = ";";
	/**
	 * Compared with equals() in stripSqlTerminatorBackward, so a PSM override must return this
	 * exact constant to get '/' stripped.
	 */
	protected static final String SQL_TERMINATOR_PSM = new StringBuilder(";").append(SystemProperty.NEW_LINE).append("/").toString();
	
	protected boolean mIsSchemaObj;
	protected String mSchemaName = null;
	protected String mObjName4Src = null;
	protected String mObjName4Dest = null;

	protected boolean mHasReservedWordInName = false;

	protected String mSrcDdl = "";
	protected String mDestDdl = "";

	protected short mDbObjTypeIdx = -1;

	protected long mSizeByte = 0;
	
	protected String mSqlTerminator = "";

	protected boolean mHasToDo4DdlEdit = true;
	protected boolean mIsMigrated = false;
	protected String mMigErrMsg = "";

	protected ArrayList<Dom> mReferencedObjList;
	protected boolean mHasDependency = false;

	protected boolean mIsMigSupported = true;

	/**
	 * schema object 여부(mIsSchemaObj)를 설정함. 생성자에서 호출됨.
	 */
	abstract protected void setIsSchema();

	/**
	 * @return 현재 object를 drop하는 DDL.
	 * @throws MigException
	 */
	abstract public String getDdl2Drop() throws MigException;

	/**
	 * Calls overridable methods before subclass constructors run, so overrides of setIsSchema,
	 * getDbObjTypeIdx and getSqlTerminator must not read subclass fields.
	 */
	public Dom(String aObjName) {
		setIsSchema();
		mObjName4Src = aObjName ;
		mHasReservedWordInName = ReservedWordMgr.getInstance().isReservedWord(mObjName4Src);
		mDbObjTypeIdx = getDbObjTypeIdx();
		
		mReferencedObjList = new ArrayList<>(0) ;
		// Fixed here for the object's lifetime and appended by setSrcDdl and setDestDdl.
		mSqlTerminator = getSqlTerminator() ;
	}
	
	
	/**
	 * @return SqlTerminator로 사용할 캐릭터들. 기본은 세미콜론(;). PSM 형태인 경우는
	 * new line과 '/'가 추가됨. (Dom4Function.java 참고)
	 */
	protected String getSqlTerminator() {
		return SQL_TERMINATOR_SEMICOLON;
	}
	/**
	 * @return 각 해당 타입 값.
	 */
	abstract public short getDbObjTypeIdx();

	public String getDbObjTypeName() {
		return DomConstant.getDbObjTypeName(mDbObjTypeIdx) ;
	}

	/**
	 * 입력받은 문자열(이름)에 migration option에 따라 double quotation을 붙이거나 대문자로 변환하여 리턴함.
	 *
	 * @param aName
	 * @return
	 */
	protected String getNameWithQuotation(final String aName) {
		boolean useDoubleQuote = false;	// fail-safe를 위해 false로 default값을 정하고 있는 것이니 주의!!!

		try {
			useDoubleQuote = MigLibMgr.getInstance().getCurrentProject().getMigOption().isUsingDoubleQuote();
		} catch (MigException e) {
			mLogger.warn(e);
		}
		// Quoting keeps the case as given. Otherwise the name is upper-cased, so aName must not be
		// null on that path.
		return useDoubleQuote? new StringBuilder("\"").append(aName).append('\"').toString() : aName.toUpperCase();
	}
	
	/**
	 * Dom object 이름이 reserved word인지 여부.
	 *
	 * @return boolean
	 */
	public boolean hasReservedWordInName() {
		return mHasReservedWordInName;
	}
	
	/**
	 * @return
	 * 마이그레이션 이전, Source db에서 사용되었던 object name을 리턴.
	 */
	public String getName4Src() {
		return mObjName4Src;
	}
	/**
	 * @return
	 * 마이그레이션 전후로 이름이 달라지는 case에서 사용됨.
	 */
	public String getName4Dest() {
		return mObjName4Dest ;
	}
	/**
	 * source DB에서의 이름을 target DB에서 사용할 이름으로 변환하는 method.
	 * Naming rule을 정해야 해서 Dom 공통 함수로서 정의.
	 * @throws MigException
	 */
	public void convertNameFromSrcToDest() throws MigException {
		mObjName4Dest = getConvertName4Dest_(mObjName4Src) ;
	}
	/**
	 * 주어진 이름(column name 등)을 target DB에서 사용할 이름으로 변환할 때 씀.
	 * @param aName4Src
	 * @return
	 */
	public String getConvertName4Dest(final String aName4Src) {
		return getConvertName4Dest_(aName4Src) ;
	}
	
	/**
	 * Example: reserved "ORDER" with postfix "_" gives "ORDER_", then "\"ORDER_\"" or "ORDER_"
	 * depending on the option. If the postfix lookup throws, the error is only logged and "" is
	 * returned.
	 */
	protected String getConvertName4Dest_(final String aName4Src) {
		String objName4Dest = "";

		try {
			// reserved word인 경우 option에 정의된 postfix를 붙임.
			if (ReservedWordMgr.getInstance().isReservedWord(aName4Src)) {
				objName4Dest = new StringBuilder(aName4Src).append(MigLibMgr.getInstance().getCurrentProject().getMigOption().getPostFix4ReservedWord()).toString();
			} else {
				objName4Dest = aName4Src;
			}

			objName4Dest = getNameWithQuotation(objName4Dest);

		} catch (MigException e) {
			final String errMsg = String.format("Fail to convert obj name from %s to %s", aName4Src, objName4Dest);
			mLogger.error(errMsg);
		}
		
		return objName4Dest;
	}

	/**
	 * 현재 object의 create/alter에 사용되어질 ddl을 리턴함.
	 * @return
	 */
	public String getDdl2Create() {	// 리턴되는 ddl에는 sql terminator를 붙이지 않음.
		return stripSqlTerminator(getDestDdl()) ;
	}

	/**
	 * migration 전 source DB에 생성되어 있던 DDL을 저장함.
	 *
	 * @param aDdl
	 */
	public void setSrcDdl(String aDdl) {
		// Normalizes to exactly one terminator. Example: "DROP X;; " gives "DROP X;". Null or
		// empty input stores the terminator alone.
		mSrcDdl = new StringBuilder(stripSqlTerminator(aDdl)).append(mSqlTerminator).toString();
	}

	public String getSrcDdl() {
		return mSrcDdl;
	}

	/**
	 * migration 이후 변환된 Telvirel target DDL을 저장, 반환하게 함.
	 *
	 * @param aDdl
	 */
	public void setDestDdl(String aDdl) {
		// Same normalization as setSrcDdl. Even null or "" leaves a non-empty value, so getDestDdl
		// stops falling back to toDdl().
		mDestDdl = new StringBuilder(stripSqlTerminator(aDdl)).append(mSqlTerminator).toString();
	}

	public String getDestDdl() {
		// Only an empty mDestDdl counts as unset. The result can be null if toDdl() returns null.
		return (mDestDdl.length() > 0) ? mDestDdl : toDdl() ;
	}

	/**
	 * destination DDL이 설정되지 않았을 때 사용할 DDL을 만들어 리턴함.
	 *
	 * @return
	 */
	abstract protected String toDdl();

	@Override
	public String toString() {
		return mObjName4Src ;
	}
	
	public long getSize() {
		return mSizeByte;
	}

	/**
	 * DDL에 붙어있을 수도, 아닐 수도 있는 sql terminator를 걷어내는 작업.
	 *
	 * @param aSql
	 * @return
	 */
	public String stripSqlTerminator(final String aSql) {
		if (aSql== null || aSql.length() < 1) {
			return "";
		}
		String result = aSql.trim();
		// 일단 앞쪽 white space 같은 것 defense 코드.
		result = stripSqlTerminatorForward(result) ;

		// 뒤쪽 세미콜론(PSM의 경우 '/' 포함) 및 white space 삭제.
		result = stripSqlTerminatorBackward(result) ;
		
		return result;
	}
	
	
	private String stripSqlTerminatorForward(final String aSql) {
		final int maxIdx = aSql.length() - 1 ;
		int i = 0 ;
		boolean hasToGo = true ;
		// Stops before the last index, so the final character is never removed here.
		while (i < maxIdx && hasToGo) {
			final char ch = aSql.charAt(i) ;
			if (Character.isWhitespace(ch)) {
				++i ;
			} else {
				hasToGo = false ;
			}
		}
		return aSql.substring(i, maxIdx+1) ;
	}

	
	private String stripSqlTerminatorBackward(final String aSql) {
		String sqlTerminator = null;
		boolean isPsmTerminator = false ;
		boolean hasToGo = true ;
		
		// Reads the current override rather than mSqlTerminator. Both come from the same method.
		sqlTerminator = getSqlTerminator() ;
		if (sqlTerminator.equals(SQL_TERMINATOR_PSM)) {
			isPsmTerminator = true ;
		}
		final int maxIdx = aSql.length() - 1 ;
		int i = maxIdx ;
		while (i > -1 && hasToGo) {
			char ch = aSql.charAt(i) ;
			// '/' is removed only for the PSM terminator, in any mix with ';' and whitespace.
			// Example: "BEGIN NULL; END;\n/" gives "BEGIN NULL; END".
			if (ch == '/' && isPsmTerminator) {
				--i ;
			} else if (Character.isWhitespace(ch) || ch == ';') {
				--i ;
			} else {
				hasToGo = false ;
			}
		}
		// Input made only of terminator characters yields "".
		return aSql.substring(0, i+1) ;
	}

	public boolean hasTODO4DdlEdit() {
		return mHasToDo4DdlEdit;
	}
	/**
	 * Target DDL에 별도의 option이나 후작업이 필요할 때 true로 해서 마킹할 수 있음.
	 * @param aHasToDo
	 */
	public void setHasTODO4DdlEdit(boolean aHasToDo) {
		mHasToDo4DdlEdit = aHasToDo ;
	}

	public void setMigUnsupport() {
		mIsMigSupported = false ;
	}
	
	public boolean isMigSupported() {
		return mIsMigSupported;
	}

	public void resetState4Run() {
		mIsMigrated = false;
		mMigErrMsg = "";
	}

	/**
	 * Counts as tried after success or after any non-empty error message.
	 */
	public boolean hasRunTried() {
		return (mMigErrMsg.length() > 0 || mIsMigrated);
	}

	public void setErrMsg(final String aMsg) {
		mMigErrMsg = aMsg;
		// An empty message marks success and a non-empty one marks failure. A null message throws
		// NullPointerException.
		mIsMigrated =  !(mMigErrMsg.length() >= 1);
	}

	public String getErrMsg() {
		return mMigErrMsg;
	}

	public boolean hasRunSucceeded() {
		return mIsMigrated;
	}

	public boolean isRunMissed() {
		return hasRunTried() && !hasRunSucceeded();
	}

	/**
	 * 다른 object와의 dependency가 있음을 마킹함.
	 */
	public void setHasDependency() {
		mHasDependency = true;
	}

	public boolean hasDependency() {
		return mHasDependency ;
	}
	
	public ArrayList<Dom> getReferencedObjList() {
		return mReferencedObjList;
	}

	public int getReferencedObjSize() {
		return mReferencedObjList.size();
	}

	public void addReferencedObj(final Dom aDom) {
		// Duplicates by equals() are skipped, and insertion order is kept.
		if (!mReferencedObjList.contains(aDom)) {
			mReferencedObjList.add(aDom);
		}
	}

	public boolean hasReferencedObj() {
		return (mReferencedObjList.size() > 0);
	}
	
	/**
	 * @param aSizeByte
	 * @return MB 단위로 올림하여 포맷된 크기 문자열.
	 */
	public static String getSizeMbInFormmatedNumber(final long aSizeByte) {
		// Rounds up. Example: 1,572,864 bytes is 1.5, which shows as "2 MB". 1 byte shows as "1
		// MB". Uses the default locale's grouping, e.g. "1,024 MB".
		return new StringBuilder().append(NumberFormat.getIntegerInstance().format((int) Math.ceil(getDividedAsDouble(aSizeByte, DENOMINATOR4MB)))).append(" ").append(MEGABYTE).toString() ;
	}

	public static String getSizeKbInFormattedNumber(final long aSizeByte) {
		return new StringBuilder().append(NumberFormat.getIntegerInstance().format((int) Math.ceil(getDividedAsDouble(aSizeByte, DENOMINATOR4KB)))).append(" ").append(KILLOBYTE).toString() ;
	}
	
	public static String getRecordCountInFormattedNumber(final long aRecCount) {
		return NumberFormat.getIntegerInstance().format(aRecCount);
	}
	
	private static double getDividedAsDouble(final long aSizeByte, final int aDenominator) {
		return (double) aSizeByte / (double) aDenominator;
	}

	//==============================================
	// comparators
	//==============================================
	
	static final Comparator<Dom> NAME_ORDER = new Comparator<Dom>() {
		@Override
		public int compare(Dom o1, Dom o2) {
			// Case-sensitive ascending order of source names.
			return o1.getName4Src().compareTo(o2.getName4Src());
		}
	};

	static final Comparator<Dom> SIZE_ORDER = new Comparator<Dom>() {
		@Override
		public int compare(Dom o1, Dom o2) {
			// Largest size first, because o2 is compared with o1.
			return Long.valueOf(o2.getSize()).compareTo(Long.valueOf(o1.getSize())) ;
		}
	};

	static final Comparator<Dom> SIZE_DESC_ORDER = new Comparator<Dom>() {
		@Override
		public int compare(Dom o1, Dom o2) {
			// Smallest size first, because o1 is compared with o2.
			return Long.valueOf(o1.getSize()).compareTo(Long.valueOf(o2.getSize())) ;
		}
	};
}
