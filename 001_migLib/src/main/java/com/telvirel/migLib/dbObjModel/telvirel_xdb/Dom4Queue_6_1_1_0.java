/*
 * Builds a CREATE QUEUE statement from the stored size, fixed or variable row mode and in-row
 * size. There are two constructors, one with a maximum row count and one without. A positive
 * maximum row count is kept only as an SQL comment.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Queue;
import com.telvirel.migLib.util.SystemProperty;

public final class Dom4Queue_6_1_1_0 extends Dom4Queue
{

    private static final long serialVersionUID = -4796473648255576621L;

    public Dom4Queue_6_1_1_0(String aObjName,
                             long aSize,
                             boolean aIsFixed,
                             long aMaxRow,
                             long aInRowSize)
    {
        super(aObjName, aSize, aIsFixed, aMaxRow, aInRowSize);
    }
    
    public Dom4Queue_6_1_1_0(String aObjName,
                             long aSize,
                             boolean aIsFixed,
                             long aInRowSize)
    {
        super(aObjName, aSize, aIsFixed, aInRowSize);
    }

    @Override
    protected String toDdl()
    {
        StringBuilder sb = new StringBuilder();
        
        // With size 1024, fixed mode and in-row size 64, this gives CREATE QUEUE Q ( on one line,
        // then 1024 FIXED IN ROW 64 ) on the next.
        sb.append("CREATE QUEUE ")
          .append(getName4Dest()).append(" (")
          .append(SystemProperty.NEW_LINE)
          .append(mSizeByte)
          .append(mIsFixed ? " FIXED" : " VARIABLE").append(" IN ROW ").append(mInRowSize).append(" )")
          .append(SystemProperty.NEW_LINE);
        
        if (0 < mMaxRow)
        {
            sb.append("/* ").append("MAXROWS").append(" ").append(mMaxRow).append(" */");
        }
        sb.append(SystemProperty.NEW_LINE);
        
        return sb.toString();
    }

}
