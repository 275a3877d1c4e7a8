/*
 * Renders one column entry of an index column list. It first converts the name to its destination
 * form, then appends DESC for descending columns. Dom4Index_6_1_1_0 joins these strings with
 * commas.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.util.MigException;

public final class Dom4IndexColumn_6_1_1_0 extends Dom4IndexColumn
{

    private static final long serialVersionUID = 6914472673938678005L;

    public Dom4IndexColumn_6_1_1_0(String aObjName,
                                   boolean aIsAscending,
                                   boolean aIsFunctionBased)
    {
        super(aObjName, aIsAscending, aIsFunctionBased);
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = null;
        
        try
        {
            // The conversion must run before getName4Dest is read. If it throws, the error is only
            // logged and rendering goes on with whatever destination name is already there.
            super.convertNameFromSrcToDest();
        } catch (MigException e)
        {
            mLogger.error(e);
        }

        // function-based columns keep the source expression
        if (mIsFunctionBased)
        {
            sb = new StringBuffer(getName4Src());
        }
        else
        {
            sb = new StringBuffer(getName4Dest());
        }
        
        // Ascending columns get no suffix. A descending column named AMT renders as AMT DESC.
        if (!mIsAscending)
        {
            sb.append(" DESC");
        }

        return sb.toString();
    }

}
