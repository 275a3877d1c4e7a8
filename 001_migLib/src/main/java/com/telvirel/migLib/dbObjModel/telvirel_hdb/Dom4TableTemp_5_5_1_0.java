/*
 * Renders a CREATE TEMPORARY TABLE statement from the inherited column definitions. The temporary
 * attribute clause is added when mIsTemporary is set, and a TABLESPACE clause when a destination
 * tablespace is set.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4TableTemp;
import com.telvirel.migLib.util.SystemProperty;

/**
 * 
 * Dom4TableTemp_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4TableTemp_5_5_1_0 extends Dom4TableTemp
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3981599846662587735L;
    
   
    

    public Dom4TableTemp_5_5_1_0( String aObjName,
                                      boolean aIsSessionSpecific)
    {
    	super(aObjName, aIsSessionSpecific);
    }


    @Override
    public String toDdl()
    {
        // The TEMPORARY keyword is always written; the mIsTemporary flag controls only whether
        // getTempAttrClause is appended.
        StringBuilder sb = new StringBuilder("CREATE TEMPORARY TABLE ")
       .append(this.getName4Dest()).append(" (");       
       sb.append(this.getColumnDefinitions());
       sb.append(')').append(SystemProperty.NEW_LINE);

       if(mIsTemporary)
       {
           sb.append(this.getTempAttrClause());
       } 
       if (mDestTbs != null)
       {
           // The tablespace is written with its source name from getName4Src, as the table and
           // index renderers here also do.
           sb.append(" TABLESPACE ").append(mDestTbs.getName4Src());
       }    
       sb.append(";");
       
       return sb.toString();
    }

}
