package com.telvirel.migLib.meta.datatype;

/**
 * 컬럼 값을 다룰 때 사용하는 자바 매핑 타입 상수
 */
public class JavaMapTypes
{
    /****************************************************************
     * java.sql.Types에 없거나 정의된 java.sql.Types가 부적합한 경우
     ****************************************************************/
    /** String type */
    public static final int JAVA_STRING = 0;
    /**
     * These codes are local to this package, not java.sql.Types values. Each must stay unique
     * because getJavaType returns them.
     */
    public static final int JAVA_INT = 1;
    public static final int JAVA_LONG = 2;
    public static final int JAVA_FLOAT = 3;
    public static final int JAVA_DOUBLE = 4;
    public static final int JAVA_TIMESTAMP= 5;

    /** for supporting number type argument ( toString() can't retrieve full significant number ) */
    public static final int JAVA_BIGDECIMAL = 6;
    
    public static final int JAVA_BOOLEAN = 7;
    public static final int JAVA_BYTE_ARRAY = 8;
    
    public static final int JAVA_CHAR_STREAM = 9;
    public static final int JAVA_BINARY_STREAM = 10;
    

    public static final int JAVA_BIG_INTEGER = 11;
    public static final int JAVA_SMALL_INT = 12;
    
    /** undoc */
    public static final int ROWID = -8;
    /**
     * SQL_* codes start at 101, apart from 0–12 and ROWID's -8, so the groups never collide.
     */
    public final static int SQL_BLOB = 101;
    public final static int SQL_CLOB = 102;
    public final static int SQL_TIMESTAMP = 103;
}
