/*
 * Builds a CREATE SEQUENCE statement, leaving out each numeric option whose stored value is the
 * sentinel -1. The start value is taken from mLastNumber, so the destination sequence continues
 * from the recorded number. Cycle and cache settings are always written explicitly.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Sequence;

public final class Dom4Sequence_6_1_1_0 extends Dom4Sequence
{

    private static final long serialVersionUID = 8519739288034561908L;

    public Dom4Sequence_6_1_1_0(String aObjName,
                                long aMinValue,
                                long aMaxValue,
                                long aIncrementBy,
                                boolean aIsCycle,
                                boolean aIsOrder,
                                long aCacheSize,
                                long aLastNumber)
    {
        super(aObjName, aMinValue, aMaxValue, aIncrementBy, aIsCycle, aIsOrder, aCacheSize, aLastNumber);
    }
    
    public Dom4Sequence_6_1_1_0(String aObjName,
                                long aStartWith,
                                long aMinValue,
                                long aMaxValue,
                                long aIncrementBy,
                                boolean aIsCycle,
                                boolean aIsOrder,
                                long aCacheSize,
                                long aCurrentSeq)
    {
        super(aObjName, aStartWith, aMinValue, aMaxValue, aIncrementBy, aIsCycle, aIsOrder, aCacheSize, aCurrentSeq);
    }

    @Override
    public String toDdl()
    {
        // A cache size of zero selects NOCACHE instead of a CACHE clause.
        final long NO_CACHE_SIZE = 0; 
        StringBuffer sb = new StringBuffer("CREATE SEQUENCE ");
        sb.append(getName4Dest());
        
        // Because -1 means "not set", any option whose real value is exactly -1, such as INCREMENT
        // BY -1, is also omitted.
        if (mLastNumber != -1)
        {
            sb.append(" START WITH ").append(mLastNumber);
        }
        
        if (mIncrementBy != -1)
        {
            sb.append(" INCREMENT BY ").append(mIncrementBy);
        }

        if (mMinValue != -1)
        {
            sb.append(" MINVALUE ").append(mMinValue);
        }

        if (mMaxValue != -1)
        {
            sb.append(" MAXVALUE ").append(mMaxValue);
        }

        // isCycle
        sb.append((!mIsCycle) ? "" : " CYCLE ");

        // cacheSize
        if (mCacheSize != NO_CACHE_SIZE)
        {
            // With last number 100, increment 1, min 1, max -1, no cycle and cache 20, the result
            // is CREATE SEQUENCE S START WITH 100 INCREMENT BY 1 MINVALUE 1 CACHE 20;.
            sb.append(" CACHE ").append(mCacheSize);
        }
        else
        {
            sb.append(" NOCACHE ");
        }

        sb.append(";");

        return sb.toString();
    }

}
