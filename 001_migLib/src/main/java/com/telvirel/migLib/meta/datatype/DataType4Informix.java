/*
 * Catalogue of Informix column types, where each constant fixes whether its declaration needs a
 * length, whether it needs a scale, and an integer code read back by getJavaType. The switch-based
 * methods sort constants into default-value categories, primary-key comparison methods, LOB and
 * serial groups, and give -1 or false for any constant they do not list. getDataTypeArgs uses the
 * two flags to build the parenthesised suffix that follows a type name. getDataTypeByName maps an
 * exact constant name back to its value.
 */
package com.telvirel.migLib.meta.datatype;

import java.sql.Types;

public enum DataType4Informix implements IDataType{
    /**
     * Constructor arguments are: length required, scale required, the code for getJavaType, and a
     * java.sql.Types value that the constructor does not keep.
     */
    BIGINT ( false, false, 0,       Types.BIGINT ),
    INT8 (false, false, 0,       Types.BIGINT ),
    INT ( false, false, 0,       Types.INTEGER ),
    SMALLINT (false, false, 0,       Types.INTEGER ),
    BIGSERIAL ( false, false, 0,       Types.BIGINT ),
    SERIAL8 (false, false, 0,       Types.BIGINT ),
    SERIAL (false, false, 0,       Types.INTEGER ),
    FLOAT ( false, false, 0,     Types.FLOAT ),
    SMALLFLOAT ( false, false, 3, Types.REAL ),
    DECIMAL ( true, true, 0,       Types.FLOAT ),
    DECIMAL_FLOAT (true, false, 0,  Types.FLOAT ),
    DECIMAL_FIXED ( true, true, 6,Types.DECIMAL ),
    MONEY ( true, true,  6,       Types.DECIMAL ),
    DATE ( false, false, 5,    Types.TIMESTAMP ),
    DATETIME ( false, false, 5,    Types.TIMESTAMP ),
    BOOLEAN ( false, false, 0,   Types.CHAR ),
    // CHARACTER 계열
    CHAR     ( true,          false, 0, Types.CHAR ),
    NCHAR    ( true,    false, 0,      Types.NCHAR ),
    VARCHAR  ( true,           true, 0, Types.VARCHAR ),
    NVARCHAR (true,           true, 0, Types.VARCHAR),
    LVARCHAR(true,    false, 0,      Types.VARCHAR),


    // LOB 계열
    TEXT     ( false, false, 102,      Types.CLOB ),
    CLOB       ( false, false, 102,      Types.CLOB),
    BYTE      ( false, false, 101,      Types.BLOB),
    BLOB       ( false, false, 101,      Types.BLOB),
    INTERVAL   ( false, false, 0, 3 );

    /**
     * Holds the third constructor argument, which getJavaType returns unchanged.
     */
    private int mJavaType;
    private boolean mIsLengthRequired;
    private boolean mIsScaleRequired;

    /**
     * Data Type 이름을 리턴한다.
     *
     * @return dataTypeName
     */
    public String getDataTypeName() {
        return name();
    }

    /**
     * Only the first three arguments are assigned to fields, so aJdbcType has no effect on any
     * method here.
     */
    private DataType4Informix( boolean aLength, boolean aScale, int aJavaType, int aJdbcType ) {
        mIsLengthRequired = aLength;
        mIsScaleRequired = aScale;
        mJavaType = aJavaType;
    }

    /**
     *  length가 표기되어야 하는 Data Type인지 여부를 반환한다.
     *
     * @return  length가 표기되어야 하는 Data Type
     */
    public boolean isLengthRequired() {
        return mIsLengthRequired;
    }

    /**
     *  scale이 표기되어야하는 Data type인지 여부를 반환한다.
     *
     * @return  scale이 표기되어야 하는 Data Type
     */
    public boolean isScaleRequired() {
        return mIsScaleRequired;
    }

    /**
     * <pre>
     * Default값 type Category를 반환한다.
     *
     * @return 0 : 문자형
     *       1 : 숫자형
     *       2 : byte 배열형의 binary타입
     *       3 : 날짜형
     *      -1 : Invalid
     * </pre>
     */
    public int getType4DefaultValue() {

        // Starts at -1, so any constant the switch does not list, here only INTERVAL, reports
        // Invalid.
        int cat = -1;
        switch ( this ) {
            // BOOLEAN defaults fall in category 0, the same as the character types.
            case BOOLEAN:
                cat = 0;
                break;
            case CHAR :
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case LVARCHAR:
            case TEXT:
            case CLOB:
                cat = 0;
                break;
            case BIGINT :
            case INT8:
            case INT :
            case SMALLINT:
            case FLOAT :
            case BIGSERIAL:
            case SERIAL8:
            case SERIAL:
            case SMALLFLOAT:
            case DECIMAL:
            case DECIMAL_FLOAT:
            case DECIMAL_FIXED:
            case MONEY:
                cat = 1;
                break;
            case DATE:
            case DATETIME:
                cat = 3;
                break;
            case BYTE:
            case BLOB:
                cat = 2;
                break;
            default:
                break;
        }
        return cat;
    }

    /**
     * 해당 Data Type에 대한 where절 사용시 substring, like를 사용할지 여부를 리턴한다.
     *
     * @return 0 : equality
     *       1 : like, substring
     *      -1 : Invalid
     */
    public int getCompMethod4PkDataType() {
        // Constants the switch does not list stay at -1: BOOLEAN, the four LOB types and INTERVAL.
        int cat = -1;
        switch ( this ) {
            case CHAR:
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case LVARCHAR:
            // DATE and DATETIME keys are compared with like or substring, the same as the
            // character types, rather than by equality.
            case DATE:
            case DATETIME:
                cat = 1;
                break;
            case BIGINT:
            case INT8:
            case INT:
            case SMALLINT:
            case FLOAT:
            case BIGSERIAL:
            case SERIAL8:
            case SERIAL:
            case SMALLFLOAT:
            case DECIMAL:
            case DECIMAL_FLOAT:
            case DECIMAL_FIXED:
            case MONEY:
                cat = 0;
                break;
            default:
                break;
        }
        return cat;
    }
    public boolean isLob() {
        switch( this ) {
            case TEXT:
            case CLOB:
            case BLOB:
            case BYTE:
                return true;
            default:
                return false;
        }
    }
    public int getJavaType() {
        return mJavaType;
    }

    /**
     * Returns true only for BIGSERIAL, SERIAL8 and SERIAL.
     */
    public boolean isSerialType() {
        switch( this ) {
            case BIGSERIAL:
            case SERIAL8:
            case SERIAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * length 또는 scale을 명시해야하는 data type인지 여부를 반환한다.
     *
     * @return length 또는 scale을 명시해야 하는데이터 타입
     */
    public boolean isDataArgsRequired(){
        return  mIsLengthRequired || mIsScaleRequired;
    }

    /**
     * length scale을 고려한  적절한 data type arguments값을 생성한다. (ex: (length, scale))
     *
     * @param aLength  length 값
     * @param aScale  scale 값
     * @return  length scale을 고려한  data type arguments값
     */
    public String getDataTypeArgs(int aLength, int aScale){

        // For example, DECIMAL with 10 and 2 gives "(10, 2)". DECIMAL with scale 0 gives "(10)".
        // CHAR with 20 and 5 gives "(20)", because the scale is ignored without its flag. INT
        // gives "()".
        StringBuffer sb = new StringBuffer();
        sb.append('(');

        if ( mIsLengthRequired ) {
            sb.append( aLength );
            if ( mIsScaleRequired  ) {
                // A scale of 0 or below is left out, so the result never ends in ", 0".
                if ( aScale > 0 ) {
                    sb.append( ", " ).append( aScale );
                }

            }
        }
        sb.append( ')' );
        return sb.toString();
    }

    /**
     * Enum.valueOf needs the exact, case-sensitive constant name, for example "DECIMAL_FIXED". An
     * unknown name throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static DataType4Informix getDataTypeByName( String aName ){
        return Enum.valueOf( DataType4Informix.class, aName);
    }

}
