/*
 * Describes each Oracle column type the migration handles as an enum constant that carries a
 * JavaMapTypes code for carrying its values in Java, plus flags for whether its declaration needs
 * a length and a scale. The IDataType methods answer from those flags or from switch statements: a
 * default-value category, a primary-key comparison method, LOB status, and the parenthesized
 * declaration arguments. getDataTypeByName resolves a constant from its exact name.
 */
package com.telvirel.migLib.meta.datatype;

import java.sql.Types;

/**
 * 타겟 DBMS가 Oracle일 경우의 데이터 타입 지정
 */
public enum DataType4Oracle implements IDataType
{

    /**
     * 문자형 (text type 필요)
     * 
     * CHAR, VARCHAR2 NLS_LENGTH_SEMANTICS 에 따라 char, byte 가 정해진다.
     * NCHAR, NVARCHAR2     NCHAR는 항상 char이다.
     */
    CHAR         ( true, false, JavaMapTypes.JAVA_STRING, Types.CHAR),
    VARCHAR2     ( true, false, JavaMapTypes.JAVA_STRING, Types.VARCHAR),
    
    NCHAR        ( true,  false, JavaMapTypes.JAVA_STRING, Types.NCHAR),
    NVARCHAR2    ( true,  false, JavaMapTypes.JAVA_STRING, Types.NVARCHAR),

    /**
     * 숫자형 타입
     */
    
    NUMBER         (true,  true,  JavaMapTypes.JAVA_BIGDECIMAL, Types.NUMERIC),
    /**
     * length를 Oracle에서 사용하지만 altibase에서는 사용하지 않음.
     */
    FLOAT          (true, false,  JavaMapTypes.JAVA_FLOAT  , Types.FLOAT), // real - telvirel length 안필요
    /**
     * BINARY_FLOAT needs no length, unlike FLOAT, so getDataTypeArgs yields () for it.
     */
    BINARY_FLOAT    (false, false,  JavaMapTypes.JAVA_FLOAT  , Types.FLOAT), // real - telvirel length 안필요
    /**
     * BINARY_DOUBLE values are carried as String, and getType4DefaultValue puts it in the string
     * category rather than number.
     */
    BINARY_DOUBLE   (false, false,  JavaMapTypes.JAVA_STRING  , Types.DOUBLE),
    
    /**
     * 날짜형 타입
     */
    DATE           (false, false, JavaMapTypes.JAVA_TIMESTAMP, Types.TIMESTAMP),
    /**
     * TIMESTAMP takes a length but no scale, so a length of 6 gives the argument (6) whatever
     * scale is passed.
     */
    TIMESTAMP      ( true, false, JavaMapTypes.JAVA_TIMESTAMP, Types.TIMESTAMP),

    /** 이진데이터 타입 - m_blob type */
    BLOB           (false, false, JavaMapTypes.SQL_BLOB, Types.BLOB),
    /** 문자 타입   - m_clob type */
    CLOB           (false, false, JavaMapTypes.SQL_CLOB, Types.CLOB),
    /**
     * oracle rowid
     * 
     * used with FOR clause to insert data to alitibase
     */
    ROWID          (false, false, JavaMapTypes.ROWID, Types.ROWID),
    
    RAW            (true, false, JavaMapTypes.JAVA_BYTE_ARRAY, Types.BINARY),
    LONGRAW        (false, false, JavaMapTypes.JAVA_BYTE_ARRAY, Types.BLOB), // too long raw can be exception.
    /**
     * LONG is carried as String and categorized as string, yet isLob returns false for it.
     */
    LONG           (false, false, JavaMapTypes.JAVA_STRING, Types.CLOB),

    NCLOB          (false, false, JavaMapTypes.JAVA_STRING, Types.NCLOB);
    
    private int mJavaType;
    private boolean mIsLengthRequired;
    private boolean mIsScaleRequired;
    
    /**
     * Stores the two flags and the JavaMapTypes code; NUMBER sets both flags, so its declaration
     * can carry precision and scale.
     */
    private DataType4Oracle(boolean aLength, boolean aScale,  int aJavaType, int aJdbcType) {
        mIsLengthRequired = aLength;
        mIsScaleRequired = aScale;
        mJavaType = aJavaType;
    }

    @Override
    public int getJavaType() {
        return mJavaType;
    }

    @Override
    public String getDataTypeName() {
        return this.name();
    }

    @Override
    public boolean isLengthRequired() {
        return mIsLengthRequired;
    }

    @Override
    public boolean isScaleRequired() {
        return mIsScaleRequired;
    }
    
    public int getType4DefaultValue()
    {
        // -1 equals DATA_TYPE_CAT_UNKNOWN; ROWID is the only constant without a case, so it is the
        // one that returns it.
        int cat = -1;
        switch (this) 
        {
        case CHAR:
        case VARCHAR2:
        case NCHAR:
        case NVARCHAR2:
        case CLOB:
        case NCLOB:
        case BINARY_DOUBLE:
        case LONG:
            cat = IDataType.DATA_TYPE_CAT_STRING;
            break;

        case NUMBER:
        case FLOAT:
        case BINARY_FLOAT:
            cat = IDataType.DATA_TYPE_CAT_NUMBER;
            break;

        case DATE:
        case TIMESTAMP:
            cat = IDataType.DATA_TYPE_CAT_DATE;
            break;
            
        case BLOB: 
        case RAW:
        case LONGRAW:
            cat = IDataType.DATA_TYPE_CAT_BINARY;
            break;
        default:
            break;
        }
        return cat;
    }
    
    public int getCompMethod4PkDataType()
    {
        // -1 equals DATA_COMP_NA, returned for BINARY_DOUBLE, CLOB, NCLOB, BLOB, LONG, RAW,
        // LONGRAW and ROWID, since only character, date and the other numeric types have cases.
        int cat = -1;
        switch (this) {
        case CHAR:
        case VARCHAR2:
        case NCHAR:
        case NVARCHAR2:
        case DATE:
        case TIMESTAMP:
            cat = IDataType.DATA_COMP_BETWEEN;
            break;

        case NUMBER:
        case FLOAT:
        case BINARY_FLOAT:
            cat = IDataType.DATA_COMP_VALUE;
            break;
        default:
            break;
        }
        return cat;
    }

    @Override
    public boolean isLob() 
    {
        // Only CLOB and BLOB count as LOBs; NCLOB, LONG and LONGRAW return false.
        switch (this) {
        case CLOB:
        case BLOB:
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public boolean isDataArgsRequired() {
        return mIsLengthRequired || mIsScaleRequired;
    }
    
    @Override
    public String getDataTypeArgs(int aLength, int aScale)
    {
        // NUMBER with 38 and 10 gives (38, 10); NUMBER with 38 and 0 gives (38), because a scale
        // of zero or less is dropped. DATE, needing no length, gives ().
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        if (mIsLengthRequired) {
            sb.append(aLength);
            if (mIsScaleRequired &&  aScale > 0) {
                sb.append(", ").append(aScale);
            }
        }
        sb.append(')');
        return sb.toString();
    }
    
    public static DataType4Oracle getDataTypeByName(String aName)
    {
      // No normalization is applied, so the name must equal a constant exactly, such as VARCHAR2.
      // A null name makes valueOf throw NullPointerException, and an unmatched name throws
      // IllegalArgumentException.
      return Enum.valueOf(DataType4Oracle.class, aName);
    }
}
