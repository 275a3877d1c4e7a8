/*
 * Describes one SQL function by its name, parenthesis style, category list and support flag, with
 * an optional link to another SqlFunction it can be converted to. Ordering and duplicate detection
 * use only the name and the parenthesis style, so two entries that differ only in types, support
 * flag or conversion target compare as 0.
 */
package com.telvirel.sqlconv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link #mName}와 {@link #mParenthesisType}가 동일하면 compare to 수행시 중복되는 것으로 판단한다.
 *
 */
public class SqlFunction implements Comparable<SqlFunction>
{

    // Function 의 괄호 유/무에 대한 Type 이다.
    // NOT_EXIST : 'schema', 'user' 와 같이 괄호 없이 몇 가지의 function 만 존재 하는 경우
    // UNKNOWN 은 잘못된 경우 사용하기 위해 추가한다.
    public static enum EParenthesisType {
        EXIST,
        NOT_EXIST,
        UNKNOWN
    };

    /**
     * Must be non-null before compareTo is called; neither constructor checks it.
     */
    private String                   mName             = null;
    /**
     * This one-element default is kept when a constructor gets null or empty varargs, and addTypes
     * then appends after it: built with no types and then given one type, the array becomes
     * {UNKNOWN, that type}.
     */
    private ESqlFunctionType[]       mTypes            = { ESqlFunctionType.UNKNOWN };
    private EParenthesisType         mParenthesisType  = EParenthesisType.UNKNOWN;
    private boolean                  mIsSupported      = false;
    private SqlFunction              mConvertableFunction = null;

    /**
     * This constructor leaves mIsSupported at false.
     */
    public SqlFunction(String aName, EParenthesisType aParenthesisType, ESqlFunctionType... aTypes)
    {
        mName             = aName;
        mParenthesisType  = aParenthesisType;
        if ( aTypes != null && aTypes.length > 0 )
        {
            mTypes          = aTypes;
        }
    }

    public SqlFunction(String aName, EParenthesisType aParenthesisType, boolean aIsSupported, ESqlFunctionType... aTypes)
    {
        mName             = aName;
        mParenthesisType  = aParenthesisType;
        mIsSupported      = aIsSupported;
        if ( aTypes != null && aTypes.length > 0 )
        {
            mTypes          = aTypes;
        }

    }

    public void setConvertableFunction(SqlFunction aConvertableFunction)
    {
        mConvertableFunction = aConvertableFunction;
    }

    /**
     * 입력 type 을 추가한다.
     * 중복이면 무시한다.
     *
     * @param aTypes
     */
    public void addTypes(ESqlFunctionType...aTypes)
    {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can grow;
        // contains keeps each type once, checked against both the old entries and the ones added
        // in this call.
        List<ESqlFunctionType> typeList = new ArrayList<ESqlFunctionType>(Arrays.asList(mTypes));

        for ( ESqlFunctionType t : aTypes )
        {
            if ( !typeList.contains(t) )
            {
                typeList.add(t);
            }
        }

        // The field gets a new array, so an array returned earlier by getTypes does not see the
        // added types.
        mTypes = typeList.toArray(new ESqlFunctionType[typeList.size()]);
    }

    public String getName()
    {
        return mName;
    }

    public ESqlFunctionType[] getTypes()
    {
        return mTypes;
    }

    public EParenthesisType getParenthesisType()
    {
        return mParenthesisType;
    }

    public boolean isSupported()
    {
        return mIsSupported;
    }

    public SqlFunction getConvertableFunction()
    {
        return mConvertableFunction;
    }

    /**
     * 0 when name and parenthesis type both match; otherwise ordered by name, then by
     * parenthesis type. mName must be non-null.
     */
    public int compareTo(SqlFunction aFunc)
    {
        final int EQUAL = 0;
        final int NOT_EQUAL = 1;

        // This branch also returns 0 when both parenthesis types are null, because == treats two
        // nulls as equal.
        if ( mName.equals(aFunc.getName()) && mParenthesisType == aFunc.getParenthesisType() )
        {
            return EQUAL;
        }
        else
        {
            int result = mName.compareTo(aFunc.getName());
            if ( result != 0 )
            {
                return result;
            }
            // When the names match, a null parenthesis type sorts before any non-null one.
            if ( mParenthesisType == null )
            {
                return -NOT_EQUAL;
            }
            if ( aFunc.getParenthesisType() == null )
            {
                return NOT_EQUAL;
            }
            // Enum compareTo follows declaration order, EXIST < NOT_EXIST < UNKNOWN, so with the
            // same name, EXIST against NOT_EXIST gives a negative result.
            return mParenthesisType.compareTo(aFunc.getParenthesisType());
        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("[Name: ").append(mName);
        // Only the target's name is printed, so a chain of conversion targets is not walked
        // through their own toString calls.
        if ( mConvertableFunction != null )
        {
            sb.append(" Convertable Function: ").append(mConvertableFunction.getName());
        }
        sb.append("]");

        return sb.toString();
    }
}
