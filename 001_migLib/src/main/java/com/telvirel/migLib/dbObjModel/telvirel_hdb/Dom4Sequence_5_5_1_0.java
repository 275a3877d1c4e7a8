/*
 * Renders a CREATE SEQUENCE statement from the stored attributes. Each numeric clause is written
 * only when its value is not -1, and CACHE or NOCACHE is chosen from the cache size.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Sequence;

/*
 * 1 : CREATE SEQUENCE
 */
public final class Dom4Sequence_5_5_1_0 extends Dom4Sequence
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7885682638771439641L;
        
    public Dom4Sequence_5_5_1_0(String aObjName, 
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

    public Dom4Sequence_5_5_1_0(String aObjName, 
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

        // Only a cache size of exactly 0 gives NOCACHE; any other value, including -1, is written
        // as CACHE with that number.
        final long NO_CACHE_SIZE = 0;
        
        StringBuffer sb =new StringBuffer("CREATE SEQUENCE ");
        sb.append( this.getName4Dest() );
        // START WITH takes its value from mLastNumber, not from any separate start value.
        if(mLastNumber !=-1)
        {
            sb.append(" START WITH ").append(mLastNumber);
        }
        if(mIncrementBy != -1)
        {
            sb.append(" INCREMENT BY ").append(mIncrementBy);
        }
        if(mMinValue != -1)
        {
            sb.append(" MINVALUE ").append(mMinValue);
        }
        // Example: last number 5, increment 1, min 1, max -1, no cycle and cache 20 give "CREATE
        // SEQUENCE S START WITH 5 INCREMENT BY 1 MINVALUE 1 CACHE 20;".
        if(mMaxValue !=-1)
        {
            sb.append(" MAXVALUE ").append(mMaxValue);
        }
        // Only CYCLE is ever written; when the flag is false no keyword appears.
        if(mIsCycle)
        {
           sb.append(" CYCLE ");
        }
        if(mCacheSize != NO_CACHE_SIZE) {
            sb.append(" CACHE ").append(mCacheSize);
        }
        else {
            sb.append(" NOCACHE "); 
        }
              
        sb.append(";");        
        
        return sb.toString();
    }
}
