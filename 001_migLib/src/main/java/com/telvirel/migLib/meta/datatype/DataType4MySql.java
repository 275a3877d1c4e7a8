/*
 * Describes each MySQL column type the migration handles as an enum constant that carries two
 * flags and a JavaMapTypes code for how its values are carried in Java; the flags say whether the
 * type's declaration needs a length and a scale. The IDataType methods answer from those flags or
 * from switch statements over the constants: a default-value category, a primary-key comparison
 * method, whether the type is a LOB, and the parenthesized argument text for a declaration.
 * getDataTypeByName normalizes a type name string and resolves it to a constant.
 */
package com.telvirel.migLib.meta.datatype;

import java.sql.Types;

/**
 * 타겟 DBMS가 알티베이스일 경우의 데이터 타입 지정
 */
public enum DataType4MySql implements IDataType
{
    /**
     * Arguments are, in order, length-required flag, scale-required flag, JavaMapTypes code and
     * java.sql.Types code, so CHAR declares with a length and carries its values as String.
     */
    CHAR             (true,  false, JavaMapTypes.JAVA_STRING, Types.CHAR),
    VARCHAR          (true,  false, JavaMapTypes.JAVA_STRING, Types.VARCHAR),
    
    NCHAR            (true,  false, JavaMapTypes.JAVA_STRING, Types.NCHAR),
    NVARCHAR         (true,  false, JavaMapTypes.JAVA_STRING, Types.NVARCHAR),
    
    TINYTEXT         (false, false, JavaMapTypes.JAVA_STRING,          Types.VARCHAR),
    TEXT             (false, false, JavaMapTypes.SQL_CLOB,             Types.CLOB),
    MEDIUMTEXT       (false, false, JavaMapTypes.SQL_CLOB,             Types.CLOB),
    LONGTEXT         (false, false, JavaMapTypes.SQL_CLOB,             Types.CLOB),

    
    ENUM             (true, false, JavaMapTypes.JAVA_STRING, Types.VARCHAR),
    SET              (true, false, JavaMapTypes.JAVA_STRING, Types.VARCHAR),

    /** 숫자형 타입 */
    TINYINT          (false, false,JavaMapTypes.JAVA_INT, Types.TINYINT),
    SMALLINT         (false, false,JavaMapTypes.JAVA_INT, Types.INTEGER),
    MEDIUMINT        (false, false,JavaMapTypes.JAVA_INT, Types.INTEGER),
    INT              (false, false,JavaMapTypes.JAVA_INT, Types.INTEGER),
    BIGINT           (false, false,JavaMapTypes.JAVA_LONG, Types.BIGINT),

    /** 숫자형 타입 unsigned */
    TINYINT_UNSIGNED          (false, false,JavaMapTypes.JAVA_INT, Types.TINYINT),
    SMALLINT_UNSIGNED         (false, false,JavaMapTypes.JAVA_INT, Types.INTEGER),
    MEDIUMINT_UNSIGNED        (false, false,JavaMapTypes.JAVA_INT, Types.INTEGER),
    /**
     * Unsigned INT reaches 4294967295, above Java int's 2147483647, so its values are carried as
     * long.
     */
    INT_UNSIGNED              (false, false,JavaMapTypes.JAVA_LONG, Types.BIGINT),
    /**
     * Unsigned BIGINT reaches 18446744073709551615, above Java long's maximum, so its values are
     * carried as BigInteger.
     */
    BIGINT_UNSIGNED           (false, false,JavaMapTypes.JAVA_BIG_INTEGER, Types.DECIMAL),
    /**
     * DECIMAL is the only constant here needing both length and scale, so only it can produce a
     * two-number argument such as (10, 2).
     */
    DECIMAL          (true, true,  JavaMapTypes.JAVA_BIGDECIMAL, Types.DECIMAL),
    DOUBLE           (false, false,JavaMapTypes.JAVA_DOUBLE, Types.DOUBLE),
    FLOAT            (false, false,JavaMapTypes.JAVA_DOUBLE,  Types.FLOAT),

    BIT              (true,  false, JavaMapTypes.JAVA_STRING, Types.BINARY),

    /** 날짜형 타입 */
    DATETIME         (false, false,JavaMapTypes.JAVA_TIMESTAMP, Types.TIMESTAMP),
    DATE             (false, false,JavaMapTypes.JAVA_TIMESTAMP, Types.DATE),
    TIMESTAMP        (false, false,JavaMapTypes.JAVA_TIMESTAMP, Types.TIMESTAMP),

    /** 이진데이터 타입 */
    /**
     * binary는 byte[] 로 데이터를 보냄.
     */
    BINARY           (true,  false,  JavaMapTypes.JAVA_BYTE_ARRAY, Types.BINARY),
    VARBINARY        (true,  false,  JavaMapTypes.JAVA_BINARY_STREAM, Types.BLOB),
    TINYBLOB         (false,  false,  JavaMapTypes.JAVA_BINARY_STREAM, Types.BLOB),
    BLOB             (false,  false,  JavaMapTypes.JAVA_BINARY_STREAM, Types.BLOB),
    MEDIUMBLOB       (false,  false,  JavaMapTypes.JAVA_BINARY_STREAM, Types.BLOB),
    LONGBLOB         (false,  false,  JavaMapTypes.JAVA_BINARY_STREAM, Types.BLOB);

    /**
     * Holds one JavaMapTypes code, for example JAVA_INT for INT; getJavaType returns it unchanged.
     */
    private int mJavaType;
    private boolean mIsLengthRequired;
    private boolean mIsScaleRequired;
    
    private DataType4MySql(boolean aLength, boolean aScale,  int aJavaType, int aJdbcType) {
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
    
    @Override
    public int getType4DefaultValue()
    {
        // Starts at -1, equal to DATA_TYPE_CAT_UNKNOWN, so a constant listed in no case, such as
        // VARBINARY, returns the unknown category.
        int cat = -1;
        switch (this) 
        {
        case CHAR:
        case VARCHAR:
        case NCHAR:
        case NVARCHAR:
        case TINYTEXT:
        case TEXT:
        case MEDIUMTEXT:
        case LONGTEXT:
        case ENUM:
        case SET:
            cat = IDataType.DATA_TYPE_CAT_STRING;
            break;
        case TINYINT:
        case TINYINT_UNSIGNED:
        case SMALLINT:
        case SMALLINT_UNSIGNED:
        case MEDIUMINT:
        case MEDIUMINT_UNSIGNED:
        case INT:
        case INT_UNSIGNED:
        case BIGINT:
        case BIGINT_UNSIGNED:
        case DECIMAL:
        case DOUBLE:
        case FLOAT:
            cat = IDataType.DATA_TYPE_CAT_NUMBER;
            break;

        case DATE:
        case DATETIME: 
        case TIMESTAMP:
            cat = IDataType.DATA_TYPE_CAT_DATE;
            break;
            
        // BIT reports DATA_TYPE_CAT_BINARY together with the binary and BLOB types.
        case BIT: 
        case BINARY:
        case TINYBLOB:
        case BLOB:
        case MEDIUMBLOB:
        case LONGBLOB:
            cat = IDataType.DATA_TYPE_CAT_BINARY;
            break;
        default:
            break;
        }
        return cat;
    }
    
    @Override
    public int getCompMethod4PkDataType()
    {
        // Default -1 equals DATA_COMP_NA, which is returned for BIT and every binary and BLOB type
        // because none of them has a case below.
        int cat = -1;
        switch (this) {
        // Labels fall through, so character, text, ENUM, SET and date types all reach the
        // DATA_COMP_BETWEEN assignment and are compared by a min/max range.
        case CHAR:
        case VARCHAR:
        case NCHAR:
        case NVARCHAR:
            
        case TINYTEXT:
        case TEXT:
        case MEDIUMTEXT:
        case LONGTEXT:
            
        case ENUM:
        case SET:

        case DATE:
        case DATETIME: 
        case TIMESTAMP:
            cat = IDataType.DATA_COMP_BETWEEN;
            break;

        case TINYINT:
        case TINYINT_UNSIGNED:
        case SMALLINT:
        case SMALLINT_UNSIGNED:
        case MEDIUMINT:
        case MEDIUMINT_UNSIGNED:
        case INT:
        case INT_UNSIGNED:
        case BIGINT:
        case BIGINT_UNSIGNED:
        case DECIMAL:
        case DOUBLE:
        case FLOAT:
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
        // TEXT, MEDIUMTEXT, LONGTEXT, BLOB, MEDIUMBLOB, LONGBLOB and VARBINARY count as LOBs;
        // TINYTEXT and TINYBLOB fall to default and return false.
        switch (this) {
        case TEXT:
        case MEDIUMTEXT:
        case LONGTEXT:
            
        case BLOB:
        case MEDIUMBLOB:
        case LONGBLOB:
            return true;
        case VARBINARY:
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public boolean isDataArgsRequired() {
        // True when either flag is set, as for VARCHAR or DECIMAL, and false for INT or TEXT; for
        // these constants that matches whether getDataTypeArgs writes any number inside its
        // parentheses.
        return mIsLengthRequired || mIsScaleRequired;
    }
    
    @Override
    public String getDataTypeArgs(int aLength, int aScale)
    {
        // VARCHAR with 20 and 0 gives (20); DECIMAL with 10 and 2 gives (10, 2); DECIMAL with 10
        // and 0 gives (10), because a scale of zero or less is dropped. A type needing no length,
        // such as INT, gives ().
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
    
    public static DataType4MySql getDataTypeByName(String aName)
    {
      // Spaces become underscores so a name like INT UNSIGNED matches the constant INT_UNSIGNED; a
      // null name throws NullPointerException here.
      aName = aName.replace(" ", "_");
      // The regex removes each opening parenthesis together with any closing parentheses directly
      // after it, so INT() becomes INT.
      aName = aName.replaceAll("\\(\\)*", "");
      // valueOf is case-sensitive and throws IllegalArgumentException when no constant has the
      // resulting name, for example int.
      return Enum.valueOf(DataType4MySql.class, aName);
    }
}
