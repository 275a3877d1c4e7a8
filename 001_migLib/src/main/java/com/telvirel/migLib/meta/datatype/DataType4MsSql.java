package com.telvirel.migLib.meta.datatype;

import java.sql.Types;

/**
 * [DataType Implementation 규칙] getType4DefaultValue:<br>
 * 0: char<br>
 * 1: number<br>
 * 2: binary<br>
 * 3: date<br>
 * -1: invalid<br>
 * <br>
 * ex) 파라미터 타입이 숫자라면 1을 반환<br>
 * <br>
 * <br>[DataType Implementation 규칙] getCompMethod4PkDataType:<br>
 * 0: equality<br>
 * 1: like<br>
 * -1: invalid<br>
 *
 */
public enum DataType4MsSql implements IDataType {
    // charater type
    CHAR ( true, false, 0, Types.CHAR ),
    VARCHAR( true,  false, 0, Types.VARCHAR),
    NCHAR( true, false, 0, Types.NCHAR),
    NVARCHAR( true,  false, 0, Types.NVARCHAR ),
    TEXT( false,  false, 102, Types.CLOB ),
    NTEXT( false,  false, 0, Types.NCLOB ),

    BIT( false,  false, 0, Types.CHAR ),

    TINYINT( false, false, 0, Types.TINYINT ),       /** unsigned int8 */
    SMALLINT( false,  false, 0, Types.SMALLINT ),  /** int16 */
    INT( false,  false, 0, Types.INTEGER),       /** int32 */
    BIGINT( false,  false, 0, Types.BIGINT ),    /** int64 */

    DECIMAL( true,  true, 6, Types.DECIMAL),
    NUMERIC( true,  true, 0, Types.DECIMAL),
    REAL( false,  false, 3, Types.REAL), /** -3.40E + 38 to -1.18E-38, 0 and 1.18E-38 to 3.40E + 38 */
    FLOAT( false,  false, 0, Types.FLOAT ), /** -1.79E + 308 to -2.23E-308, 0 and 2.23E-308 to 1.79E + 308 */
    MONEY( false,  false, 3, Types.FLOAT),
    SMALLMONEY( false,  false, 3, Types.FLOAT),

    INTIDENTITY( false,  false, 0, Types.INTEGER),       /** int32 */
    TINYINTIDENTITY( false, false, 0, Types.TINYINT ),       /** unsigned int8 */
    SMALLINTIDENTITY( false,  false, 0, Types.SMALLINT ),  /** int16 */
    BIGINTIDENTITY( false,  false, 0, Types.BIGINT ),    /** int64 */
    DECIMALIDENTITY( true,  true, 0, Types.DECIMAL),
    NUMERICIDENTITY( true,  true, 0, Types.DECIMAL),

    DATE( false,  false, 5, Types.DATE),
    SMALLDATETIME(false, false, 5, Types.TIMESTAMP),
    DATETIME(false, false, 5, Types.TIMESTAMP),
    DATETIME2(false, false, 5, Types.TIMESTAMP),
    BINARY( true, false, 8, Types.BINARY ),
    VARBINARY( true, false, 8, Types.BLOB),
    IMAGE( false, false, 101, Types.BLOB),

    UNIQUEIDENTIFIER( false,  false, 0, Types.VARCHAR ),
    SYSNAME( false, false, 0, Types.NVARCHAR );

    private int mJavaType;
    private boolean mIsLengthRequired;
    private boolean mIsScaleRequired;

    /**
     * Arguments in order: whether a length must be written, whether a scale must be written, the
     * code returned by getJavaType, and a JDBC type code.
     */
    private DataType4MsSql( boolean aLength, boolean aScale, int aJavaType, int aJdbcType )
    {
        mIsLengthRequired = aLength;
        mIsScaleRequired = aScale;
        mJavaType = aJavaType;
    }

    public int getJavaType() {
        return mJavaType;
    }

    /**
     *
     * @return dataTypeName
     */
    public String getDataTypeName()
    {
        return name();
    }

    /**
     * Data Type이 Argument#1 Length를 포함하는지?
     *
     * @return length수반 타입 ? True : False
     */
    public boolean isLengthRequired()
    {
        return mIsLengthRequired;
    }

    /**
     * Data Type이 Argument#1 Length와 Argument#2 Scale을 포함하는지?
     *
     * @return 여부
     */
    public boolean isScaleRequired()
    {
        return mIsScaleRequired;
    }

    /**
     * Default값 type Category를 반환한다.
     *
     * @return 0 : 문자형
     *       1 : 숫자형
     *       2 : byte 배열형의 binary타입
     *       3 : 날짜형
     *      -1 : Invalid
     */
    public int getType4DefaultValue()
    {
        int cat = -1;
        // BIT, UNIQUEIDENTIFIER and SYSNAME count as character data for default values. Any
        // constant left out of this switch returns -1.
        switch( this )
        {
            case BIT:
            case CHAR :
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case TEXT:
            case NTEXT :
            case UNIQUEIDENTIFIER:
            case SYSNAME:
                cat = 0;
                break;
            case TINYINTIDENTITY:
            case SMALLINTIDENTITY:
            case INTIDENTITY:
            case BIGINTIDENTITY:
            case DECIMALIDENTITY:
            case NUMERICIDENTITY:
            case TINYINT:
            case SMALLINT:
            case INT:
            case BIGINT:
            case DECIMAL:
            case NUMERIC:
            case REAL:
            case FLOAT:
            case MONEY:
            case SMALLMONEY:
                cat = 1;
                break;
            case DATE:
            case SMALLDATETIME:
            case DATETIME:
            case DATETIME2:
                cat = 3;
                break;
            case BINARY:
            case IMAGE:
            case VARBINARY:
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
    public int getCompMethod4PkDataType()
    {
        int cat = -1;
        // Only the character and date types use like/substring. BIT, TEXT, NTEXT, the binary
        // types, UNIQUEIDENTIFIER and SYSNAME are not listed and return -1. Identity types compare
        // by equality, like their plain numeric types.
        switch( this )
        {
            case CHAR:
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case DATE:
            case SMALLDATETIME:
            case DATETIME:
            case DATETIME2:
                cat = 1;
                break;
            case TINYINTIDENTITY:
            case SMALLINTIDENTITY:
            case INTIDENTITY:
            case BIGINTIDENTITY:
            case DECIMALIDENTITY:
            case NUMERICIDENTITY:
            case TINYINT:
            case SMALLINT:
            case INT:
            case BIGINT:
            case DECIMAL:
            case NUMERIC:
            case REAL:
            case FLOAT:
            case MONEY:
            case SMALLMONEY:
                cat = 0;
                break;
            default:
                break;
        }
        return cat;
    }

    /**
     * Data Type LOB type 인지 여부를 반환한다.
     *
     * @return LOB 여부
     */
    public boolean isLob()
    {
        // VARBINARY counts as a LOB here but BINARY does not, even though both fall in the binary
        // default-value category.
        switch( this )
        {
            case TEXT:
            case NTEXT:
            case VARBINARY:
            case IMAGE:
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
        // This is true for CHAR, VARCHAR, NCHAR, NVARCHAR, DECIMAL, NUMERIC, their two identity
        // forms, BINARY and VARBINARY. It is false for every other constant.
        return  mIsLengthRequired || mIsScaleRequired;
    }

    /**
     * length scale을 고려한  적절한 data type arguments값을 생성한다. (ex: (length, scale))
     *
     * @param aLength  length 값
     * @param aScale  scale 값
     * @return  length scale을 고려한  data type arguments값
     */
    public String getDataTypeArgs(int aLength, int aScale) {

        StringBuffer sb = new StringBuffer();
        sb.append('(');

        // Scale is printed only when length is also required and the scale is positive. For
        // example, DECIMAL with (18, 4) gives "(18, 4)" and with (18, 0) gives "(18)". VARBINARY
        // with (16, 3) gives "(16)", and INT gives "()". The result holds values only when
        // isDataArgsRequired is true.
        if ( mIsLengthRequired ) {
            sb.append( aLength );
            if ( mIsScaleRequired  ) {
                if ( aScale > 0 ) {
                    sb.append( ", " ).append( aScale );
                }

            }
        }
        sb.append( ')' );
        return sb.toString();
    }

    public static DataType4MsSql getDataTypeByName( String aName ){
        // Spaces are removed first so that multi-word names map onto one constant, e.g. "BIGINT
        // IDENTITY" becomes "BIGINTIDENTITY". Case is not folded, so the name must already be
        // upper case. A null name throws NullPointerException here.
        aName = aName.replace(" ", "");
        // The pattern removes each '(' together with any ')' directly after it, so "NVARCHAR()"
        // becomes "NVARCHAR".
        aName = aName.replaceAll("\\(\\)*", "");
        // A name that matches no constant after stripping throws IllegalArgumentException.
        return Enum.valueOf( DataType4MsSql.class, aName);
    }

    /**
     * data type Identity type인지 여부를 반환한다.
     * @return  Identity 여부
     */
    public boolean isIdentityType()
    {
        // These identity constants share numeric category 1 and equality comparison with the plain
        // integer and decimal types. This method is what separates them.
        switch( this )
        {
            case TINYINTIDENTITY:
            case SMALLINTIDENTITY:
            case INTIDENTITY:
            case BIGINTIDENTITY:
            case DECIMALIDENTITY:
            case NUMERICIDENTITY:
                return true;
            default:
                return false;
        }
    }
}
