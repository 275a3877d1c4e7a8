/*
 * Renders a CREATE INDEX statement for the 5_5_1 target. It writes an optional UNIQUE, the
 * destination index and table names, and the comma-joined DDL of each index column. It ends with
 * either LOCAL or a TABLESPACE clause. Each column renders itself through Dom4IndexColumn.toDdl,
 * and the keep-partitioned-table project option chooses between the LOCAL and TABLESPACE endings.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;

/**
 * 
 * Dom4Index (5_5_1 ver)<br>
 *
 */

public final class Dom4Index_5_5_1_0 extends Dom4Index
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2094403711989932271L;


    public Dom4Index_5_5_1_0(String aObjName, 
                             boolean aUnique, 
                             long aSize, 
                             boolean aIsNormal, 
                             boolean aIsLocalPartitioned, 
                             boolean aIsFunctionBased)
    {
        super(aObjName, aUnique, aSize, aIsNormal, aIsLocalPartitioned, aIsFunctionBased);
    }

    @Override
    public String toDdl()
    {     
        boolean keepPartitionedTable = false;
        StringBuffer sb = new StringBuffer("CREATE ");
        if(mIsUnique)
        {
            sb.append("UNIQUE ");
        }
        sb.append("INDEX ");
        sb.append(this.getName4Dest());
        sb.append(" ON ");
        sb.append(mTable.getName4Dest());
        sb.append(" (");
        StringBuffer sb4Col = new StringBuffer();
        // Columns keep list order and are joined by ", ", e.g. "(A, B DESC) ".
        for(Dom4IndexColumn col:mColumnList)
        {
            if(sb4Col.length()>0)
            {
                sb4Col.append(", ");
            }
            sb4Col.append(col.toDdl());
        }
        sb.append(sb4Col);
        sb.append(") ");
        
        // If the option cannot be read, the exception is dropped and the flag stays false, so the
        // TABLESPACE form is used.
        try {
            keepPartitionedTable = MigLibMgr.getInstance().getCurrentProject().getMigOption().isKeepPartitionedTable();
        }
        catch (MigException le) {           
        }
        
        // LOCAL needs both a locally partitioned index and the keep option. Otherwise the index's
        // own tablespace is written, falling back to the table's destination tablespace when the
        // index has none.
        if(this.isLocalPartitionedIndex() && keepPartitionedTable)
        {
            sb.append("LOCAL ");
        }
        else
        {
            sb.append("TABLESPACE ");
            sb.append( (mDestTbs != null) ? mDestTbs.getName4Src() :  mTable.getDestTbs().getName4Src());
        }

        sb.append(";");
        
        return sb.toString();
    }
}
