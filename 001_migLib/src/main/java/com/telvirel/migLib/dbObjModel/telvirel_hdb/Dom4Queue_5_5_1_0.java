/*
 * Renders a CREATE QUEUE statement with the destination name and, in parentheses, the record size,
 * FIXED or VARIABLE, and the in-row size. An optional MAXROWS line follows, and the result ends
 * with a line break and no semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Queue;
import com.telvirel.migLib.util.SystemProperty;

/**
 * 
 * Dom4Queue (5_5_1 ver)<br>
 *
 */

public final class Dom4Queue_5_5_1_0 extends Dom4Queue {

  
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8430487689808778116L;


    public Dom4Queue_5_5_1_0(
            String aObjName, 
            long aSize, 
            boolean aIsFixed, 
            long aMaxRow, 
            long aInRowSize) 
    {
        super(aObjName, aSize, aIsFixed, aMaxRow, aInRowSize);
    }
    
    
    public Dom4Queue_5_5_1_0(
            String aObjName, 
            long aSize, 
            boolean aIsFixed, 
            long aInRowSize) 
    {
        super(aObjName,aSize, aIsFixed,  aInRowSize);
    }

    @Override
    public String toDdl() 
    {
       StringBuilder sb = new StringBuilder();
       
       sb.append("CREATE QUEUE ").append(this.getName4Dest()).append(" (").append(SystemProperty.NEW_LINE)
         .append(mSizeByte)
         .append( mIsFixed ? " FIXED" :" VARIABLE")
         .append(" IN ROW ").append(mInRowSize)
         .append(" )").append(SystemProperty.NEW_LINE)
       ;
       // MAXROWS is written only for a positive limit. Example: name Q, size 100, fixed, in-row 10
       // and max 500 give "CREATE QUEUE Q (", newline, "100 FIXED IN ROW 10 )", newline, "MAXROWS
       // 500", newline.
       if (mMaxRow > 0) {        
          sb.append("MAXROWS ").append("" + mMaxRow);
        }
       sb.append(SystemProperty.NEW_LINE);
       
       return sb.toString();          
    }
     
}
