package com.telvirel.migLib.meta.datatype;

/**
 * DataType 상수만 모아놓은 인터페이스
 *   - 데이터 타입은 데이터타입 조회속도를 위해 single ton, flyweight 패턴중 하나를 사용한다.
 */
public interface IDataType
{
    /**
     * -1 is also the start value the implementations return when a type falls outside every case.
     */
    public static final int DATA_TYPE_CAT_UNKNOWN = -1;
    public static final int DATA_TYPE_CAT_STRING = 0;
    public static final int DATA_TYPE_CAT_NUMBER = 1;
    public static final int DATA_TYPE_CAT_BINARY = 2;
    public static final int DATA_TYPE_CAT_DATE = 3;
    /**
     * Neither DataType4MySql nor DataType4Oracle returns this. MySQL BIT is reported as
     * DATA_TYPE_CAT_BINARY.
     */
    public static final int DATA_TYPE_CAT_BIT = 4;

    /**
     * DATA_COMP_NA shares -1 with the unknown category, so both mean "no value" when compared
     * against -1.
     */
    public static final int DATA_COMP_NA = -1;
    public static final int DATA_COMP_VALUE = 0;
    public static final int DATA_COMP_BETWEEN = 1;
    
    /**
     * default value 인 경우 데이터 타입의 카테고리를 반환
     * @return string, number 등
     */
    public int getType4DefaultValue();
    
    /**
     * get column's java map type
     * @see JavaMapTypes
     * @return java map type
     */
    public int getJavaType();
    
    /**
     * 데이터 타입명
     * @return 데이터 타입명
     */
    public String getDataTypeName();

    /**
     * 데이터 타입을 생성할때 길이 파라미터가 필수인지 여부
     * @return 길이 파라미터 필수 여부
     */
    public boolean isLengthRequired();
    
    /**
     * 데이터 타입을 생성할때 scale(소숫점) 파라미터가 필수인지 여부
     * @return scale 파라미터 필수 여부
     */
    public boolean isScaleRequired();

    /**
     * 데이터 타입 생성시 파라미터가 필요한지 여부를 반환한다.
     * @return 파라미터 필요 여부
     */
    public boolean isDataArgsRequired();
    
    /**
     * 데이터 타입 생성시 파라미터를 생성한다.
     * @param aLength 길이
     * @param aScale scale
     * @return 데이터 타입 생성시 파라미터 문자열.
     *         예) varchar(20), number(38, 10) 등에서 (20), (38, 10) 부분 생성
     */
    public String getDataTypeArgs(int aLength, int aScale);

    /**
     * base table의 데이터 타입을 파티션 테이블에서 조회시 리스트 방식으로 조회할 지 between 방식으로 조회할 지 결정.
     * @return 
     *  DATA_COMP_VALUE: 리스트 방식으로 조회. 
     *  DATA_COMP_BETWEEN: 파티션 테이블의 max, min 값을 cond_value로 생성한다.
     *  DATA_COMP_NA: 해당 없음.
     */
    public int getCompMethod4PkDataType();
    
    /**
     * lob type 여부
     * @return lob type 여부
     */
    public boolean isLob();
}
