/*
 * Keeps the source DBMS kind, the destination version and the list of built-in destination type
 * names, and turns parser data type constants into destination type strings. getInstance creates
 * one shared instance on first use. setDb must run before isUserDefined, because it fills the name
 * list that check reads, and the destination version decides whether RAW is in it. convertSqlType
 * turns a parser constant into a key with getName and reads the result from the data type map held
 * by XmlFileMgr.
 */
package com.telvirel.sqlconv;

import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EDataType;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * SQL 데이터 타입을 다른 DBMS에서 Altibase에 맞도록 변환하기 위해 데이터 타입을 관리하는 class
 * 
 */
public class SqlTypeMgr {
	private Logger mLogger = Logger.getLogger(getClass());

	private DbConstant.DbTypes mSrcDbType = null;
	private DbVersion mDestDbVersion = null;
	/**
	 * Empty from the constructor until setDb fills it, and rebuilt on each setDb call.
	 */
	private ArrayList<String> mDataTypeList4Alti = null;
	// singleton
	private static SqlTypeMgr INSTANCE = null;

	private SqlTypeMgr() {
		mDataTypeList4Alti = new ArrayList<String>();
	}

	public static SqlTypeMgr getInstance() {
		// The first call creates the instance; later calls return the same object, so the state
		// set by setDb is shared by every caller.
		if (INSTANCE == null) {
			INSTANCE = new SqlTypeMgr();
		}

		return INSTANCE;
	}

	/**
	 * aDestDbVersion must be non-null because of the version test below; in this class, aSrcDbType
	 * is only used by toString.
	 */
	public void setDb(DbConstant.DbTypes aSrcDbType, DbVersion aDestDbVersion) {
		mSrcDbType = aSrcDbType;
		mDestDbVersion = aDestDbVersion;

		if (mLogger.isDebugEnabled()) {
			mLogger.debug(toString());
		}
		// Clearing first keeps repeated calls from adding duplicate names, and it drops RAW when a
		// later call passes an older version.
		mDataTypeList4Alti.clear();
		mDataTypeList4Alti.add("CHAR"); // /< Character string
		mDataTypeList4Alti.add("VARCHAR"); // /< Variable length character String
		mDataTypeList4Alti.add("NCHAR"); // /< Unicode fixed length character String
		mDataTypeList4Alti.add("NVARCHAR"); // /< Unicode Variable length character String
		mDataTypeList4Alti.add("NUMERIC");
		mDataTypeList4Alti.add("DECIMAL");
		mDataTypeList4Alti.add("NUMBER");
		mDataTypeList4Alti.add("FLOAT");
		mDataTypeList4Alti.add("DOUBLE");
		mDataTypeList4Alti.add("REAL");
		mDataTypeList4Alti.add("BIGINT");
		mDataTypeList4Alti.add("INT");
		mDataTypeList4Alti.add("INTEGER");
		mDataTypeList4Alti.add("SMALLINT");
		mDataTypeList4Alti.add("DATE");
		mDataTypeList4Alti.add("BLOB"); // LOB (Large Object)
		mDataTypeList4Alti.add("CLOB"); // LOB (Large Object)
		mDataTypeList4Alti.add("BYTE"); // /< 이진 데이터
		mDataTypeList4Alti.add("VARBYTE");
		mDataTypeList4Alti.add("NIBBLE");
		mDataTypeList4Alti.add("BIT"); // /< Bit 데이터 타입
		mDataTypeList4Alti.add("VARBIT"); // /< Bit 데이터 타입
		mDataTypeList4Alti.add("GEOMETRY"); // /< 공간 데이터
		// 대상 Telvirel 버전이 6.5.1.0.0 이상일 때만 RAW 를 지원 타입으로 본다.
		if (mDestDbVersion.compareTo(new DbVersion("6.5.1.0.0")) > -1) {
			mDataTypeList4Alti.add("RAW");
		}
	}

	/**
	 * 인자로 들어오는 {@code aDataType4Src}에 해당하는 Altibase에서 사용하는 data type의 이름을 반환한다.
	 * 
	 * @param aDataType4Src
	 *            Source DBMS의 data type
	 * @return Altibase에서 사용하는 타입의 문자열, 대응하는 타입이 없으면 null
	 * @throws AltiException
	 */
	public String convertSqlType(EDataType aDataType4Src) throws AltiException {

		// Map keys must be spelled exactly as getName returns them.
		HashMap<String, DataType> dataTypeMap = XmlFileMgr.getInstance().getDataTypeMap();

		DataType dataType4Dest = null;
		String dataTypeStr4Dest = null;

		// For example, number_t becomes the key "NUMBER"; if the map has no entry, the method
		// returns null.
		dataType4Dest = dataTypeMap.get(getName(aDataType4Src));
		if (dataType4Dest != null) {
			dataTypeStr4Dest = dataType4Dest.toString();
		}

		return dataTypeStr4Dest;
	}

	/**
	 * 괄호 앞의 타입 이름이 Telvirel 기본 타입 목록에 없으면 사용자 정의 타입으로 판단한다.
	 *
	 * @param aDataType
	 * @return
	 */
	public boolean isUserDefined(String aDataType) {
		// Only the text before the first "(" is checked, so "VARCHAR(10)" becomes "VARCHAR" and is
		// built in. The match is exact and case-sensitive, so "varchar(10)" counts as user
		// defined. Before setDb the list is empty, so every name is reported as user defined.
		String dataType = aDataType.split("\\(")[0];
		return !mDataTypeList4Alti.contains(dataType);
	}

	public String getName(EDataType aDataType) {
		String name = null;
		// A switch on a null enum throws NullPointerException.
		switch (aDataType) {
		case pls_integer_t:
			name = "PLS_INTEGER";
			break;
		case binary_integer_t:
			name = "BINARY_INTEGER";
			break;
		case binary_float_t:
			name = "BINARY_FLOAT";
			break;
		case binary_double_t:
			name = "BINARY_DOUBLE";
			break;
		case number_t:
			name = "NUMBER";
			break;
		case bigint_t:
			name = "BIGINT";
			break;
		case numeric_t:
			name = "NUMERIC";
			break;
		case natural_t:
			name = "NATURAL";
			break;
		case naturaln_t:
			name = "NATURALN";
			break;
		case positive_t:
			name = "POSITIVE";
			break;
		case positiven_t:
			name = "POSITIVEN";
			break;
		case signtype_t:
			name = "SIGNTYPE";
			break;
		case simple_integer_t:
			name = "SIMPLE_INTEGER";
			break;
		// dec_t and int_t map to the full names DECIMAL and INTEGER rather than their short forms.
		case dec_t:
			name = "DECIMAL";
			break;
		case double_precision_t:
			// This key is written with an underscore, unlike the multi-word names below, which use
			// spaces.
			name = "DOUBLE_PRECISION";
			break;
		case int_t:
			name = "INTEGER";
			break;
		case smallint_t:
			name = "SMALLINT";
			break;
		case float_t:
			name = "FLOAT";
			break;
		case real_t:
			name = "REAL";
			break;
		case char_t:
			name = "CHAR";
			break;
		case varchar2_t:
			name = "VARCHAR2";
			break;
		case raw_t:
			name = "RAW";
			break;
		case nchar_t:
			name = "NCHAR";
			break;
		case nvarchar2_t:
			name = "NVARCHAR2";
			break;
		case long_t:
			name = "LONG";
			break;
		case long_raw_t:
			name = "LONG RAW";
			break;
		case varchar_t:
			name = "VARCHAR";
			break;
		case string_t:
			name = "STRING";
			break;
		case boolean_t:
			name = "BOOLEAN";
			break;
		case date_t:
			name = "DATE";
			break;
		case timestamp_t:
			name = "TIMESTAMP";
			break;
		case timestamp_with_time_zone_t:
			name = "TIMESTAMP WITH TIME ZONE";
			break;
		case timestamp_with_local_time_zone_t:
			name = "TIMESTAMP WITH LOCAL TIME ZONE";
			break;
		case interval_year_t:
			name = "INTERVAL YEAR";
			break;
		case interval_month_t:
			name = "INTERVAL MONTH";
			break;
		case interval_year_to_month_t:
			name = "INTERVAL YEAR TO MONTH";
			break;
		case interval_day_t:
			name = "INTERVAL DAY";
			break;
		case interval_hour_t:
			name = "INTERVAL HOUR";
			break;
		case interval_minute_t:
			name = "INTERVAL MINUTE";
			break;
		case interval_second_t:
			name = "INTERVAL SECOND";
			break;
		case interval_day_to_hour_t:
			name = "INTERVAL DAY TO HOUR";
			break;
		case interval_day_to_minute_t:
			name = "INTERVAL DAY TO MINUTE";
			break;
		case interval_day_to_second_t:
			name = "INTERVAL DAY TO SECOND";
			break;
		case interval_hour_to_minute_t:
			name = "INTERVAL HOUR TO MINUTE";
			break;
		case interval_hour_to_second_t:
			name = "INTERVAL HOUR TO SECOND";
			break;
		case interval_minute_to_second_t:
			name = "INTERVAL MINUTE TO SECOND";
			break;
		case nvarchar_t:
			name = "NVARCHAR";
			break;
		case urowid_t:
			name = "UROWID";
			break;
		case rowid_t:
			name = "ROWID";
			break;
		case blob_t:
			name = "BLOB";
			break;
		case clob_t:
			name = "CLOB";
			break;
		case nclob_t:
			name = "NCLOB";
			break;
		case bfile_t:
			name = "BFILE";
			break;
		default:
			// Constants not listed here use their enum name() unchanged as the lookup key.
			name = aDataType.name();
			break;
		}

		return name;
	}

	/**
	 * Prints a fixed destination label followed by the version; a null field is printed as "null"
	 * by StringBuilder.append.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Source DB Type : ");
		sb.append(mSrcDbType);

		sb.append(" Destination DB Type : ");
		sb.append("TELVIREL ");
		sb.append(mDestDbVersion);

		return sb.toString();
	}
}
