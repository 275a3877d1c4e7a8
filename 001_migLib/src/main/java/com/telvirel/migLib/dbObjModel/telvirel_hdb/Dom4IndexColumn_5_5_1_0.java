/*
 * Renders one entry of a CREATE INDEX column list: a name, then DESC when the column is
 * descending.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.util.MigException;

/**
 * 
 * Dom4IndexColumn (5_5_1 ver)<br>
 *
 */

public final class Dom4IndexColumn_5_5_1_0 extends Dom4IndexColumn
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -722029793152714913L;


    public Dom4IndexColumn_5_5_1_0(String aObjName, boolean aIsAscending, boolean aIsFunctionBased)
    {
        super(aObjName, aIsAscending, aIsFunctionBased);

    }

    @Override
    public String toDdl() 
    {
        StringBuffer sb =  null;
        
        try {                
            // Refreshes the destination name before it is read below. A MigException is only
            // logged, and rendering goes on with whatever getName4Dest then returns.
            this.convertNameFromSrcToDest();
        } catch (MigException le) {
            mLogger.error(le);            
        }
        
        // A function-based entry keeps its source name unchanged, while other columns use the
        // converted name. Example: a descending column SAL gives "SAL DESC", and an ascending one
        // adds nothing.
        if(mIsFunctionBased)
        {
            sb= new StringBuffer(this.getName4Src());            
        } 
        else
        {
            sb= new StringBuffer(this.getName4Dest());           
        }
        
        
        
        if ( !mIsAscending ) 
        {
            sb.append(" DESC");
        }        
        
        return sb.toString();
    }

}
