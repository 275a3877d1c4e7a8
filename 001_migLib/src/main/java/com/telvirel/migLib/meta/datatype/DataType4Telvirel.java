/*
 * Lists the target column data types, each holding flags for whether a length and a scale argument
 * are required and an integer code returned by getJavaType. Switch statements sort the constants
 * into categories for default-value handling and for primary-key comparison, and getDataTypeArgs
 * renders the "(length, scale)" suffix from the two flags.
 */
package com.telvirel.migLib.meta.datatype;

import java.sql.Types;

public enum DataType4Telvirel implements IDataType {
    //-------------------
    // STRINGs
    //-------------------
    CHAR     (true,     false,      0,          Types.CHAR),
    VARCHAR  (true,     false,      0,          Types.VARCHAR),
    NCHAR    (true,     false,      0,          Types.NCHAR),
    NVARCHAR (true,     false,      0,          Types.NVARCHAR),
    //-------------------
    // Numeric
    //-------------------
    INTEGER  (false,    false,      1,          Types.INTEGER),
    SMALLINT (false,    false,      12,         Types.SMALLINT),
    BIGINT   (false,    false,      2,          Types.BIGINT),
    REAL     (false,    false,      3,          Types.REAL),
    DOUBLE   (false,    false,      4,          Types.DOUBLE),
    FLOAT    (false,    false,      6,          Types.FLOAT),
    NUMBER   (true,     true,       6,          Types.NUMERIC),
    NUMERIC  (true,     true,       6,          Types.NUMERIC),
    //-------------------
    // DATE
    //-------------------
    DATE     (false,    false,      5,          Types.TIMESTAMP),
    //-------------------
    // LOB
    //-------------------
    BLOB     (false,    false,      101,        Types.BLOB),
    CLOB     (false,    false,      102,        Types.CLOB),
    //-------------------
    // Byte Type
    //-------------------
    BYTE     (true,     false,      8,          Types.BINARY),
    VARBYTE  (true,     false,      8,          Types.BINARY),
    NIBBLE   (true,     false,      8,          Types.BINARY),       
    //-------------------
    // Bit Type
    //-------------------
    BIT      (true,     false,      8,          Types.BINARY),       
    VARBIT   (true,     false,      8,          Types.BINARY);
    
    private int             mJavaType;
    private boolean       mIsLengthRequired;
    private boolean       mIsScaleRequired;
    
    /**
     * getJavaType returns the third argument, and several constants share a code: 6 for FLOAT,
     * NUMBER and NUMERIC, 8 for every byte and bit type.
     */
    private DataType4Telvirel(boolean aLength, boolean aScale, int aJavaType, int aJdbcType) {
        mIsLengthRequired    = aLength;
        mIsScaleRequired     = aScale;
        mJavaType               = aJavaType;
    }

    public int getJavaType() {
        return mJavaType;
    }

    public String getDataTypeName() {
        return this.name();
    }
    
    public boolean isLengthRequired() {
        return mIsLengthRequired;
    }

    public boolean isScaleRequired() {
        return mIsScaleRequired;
    }

    /** 
     * <p>Default Value를 작성할 때 처리 방식에 따라 0, 1, 2, 3, 4로 분리한다. 그 외는 -1.
     */
    public int getType4DefaultValue() {
        // REAL has no case below, so it is the only constant that keeps -1.
        int cat = -1;

        switch(this) {
            // Category #0
        case CHAR:
        case VARCHAR:
        case NCHAR:
        case NVARCHAR:
        case CLOB:
            cat = 0;
            break;
            // Category #1	
        case INTEGER:
        case SMALLINT:
        case BIGINT:
        case DOUBLE:
        case FLOAT:
        case NUMBER:
        case NUMERIC:
            cat = 1;
            break;
            // Category #3		
                
        case DATE:
            cat = 3;
            break;

            // Category #2
        case BLOB:
        case BYTE:
        case VARBYTE:
        case NIBBLE:
            cat = 2;
            break;

            // Category #4
        case BIT:
        case VARBIT:
            cat = 4;
            break;
        default:
            // Nothing to do
        }

        return cat;
    }
    
    /**
     * <p>Primary Key 컬럼의 데이터 타입 분류: 숫자형은 0, 문자형과 DATE는 1, 그 외는 -1을 반환한다.
     */
    public int getCompMethod4PkDataType() {
        // REAL, the LOB types and the byte and bit types all stay -1.
        int cat = -1;
        
        switch(this) {
        case INTEGER:
        case SMALLINT:
        case BIGINT:
        case DOUBLE:
        case FLOAT:
        case NUMBER:
        case NUMERIC:
            cat = 0;
            break;

        case CHAR:
        case VARCHAR:
        case NCHAR:
        case NVARCHAR:
        case DATE:
            cat = 1;
            break;
            
        default:
        }
        
        return cat;
    }

    public boolean isLob() {
        switch(this){
        case CLOB:
        case BLOB:
            return true;
        default :
            return false;
        }
    }
    
    public boolean isDataArgsRequired() {
        // True for the string, NUMBER, NUMERIC, byte and bit types, whose length flag is set.
        return mIsLengthRequired || mIsScaleRequired;
    }

    public String getDataTypeArgs(int aLength, int aScale) {
        // Only when both values are negative is nothing emitted; otherwise parentheses are always
        // written.
        if (aLength <0 && aScale <0) {
            return "";
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        // The scale is written only after a length, e.g. VARCHAR with (20, -1) gives "(20)" and
        // NUMERIC with (10, 2) gives "(10, 2)".
        if (mIsLengthRequired) {
            sb.append(aLength);
            if (mIsScaleRequired) {
                sb.append(", ").append(aScale);
            }
        }
        sb.append(')');
        
        return sb.toString();
    }
        
    public static DataType4Telvirel getDataTypeByName(String aName) {
        // Matches the constant name exactly and with case; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        return Enum.valueOf(DataType4Telvirel.class, aName);
    }
}
