/*
 * Renders a CREATE TABLE statement for the 5_5_1 target. It writes the columns, the compression
 * clause, an optional PARTITION BY clause from mPartitionHandler and the access option clause. It
 * ends with either extra partition options or a TABLESPACE clause. The keep-partitioned-table
 * project option is read only for partitioned tables and decides both whether partitioning is kept
 * and which ending is used.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

/**
 * 
 * Dom4Table (5_5_1 ver)<br>
 *
 */

public final class Dom4Table_5_5_1_0 extends Dom4Table
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8866643570194328244L;

    public Dom4Table_5_5_1_0( String aObjName, 
            long aRecCount, 
            long aSize, 
            boolean aUseDoubleQuotName4Src)
    {
        super(aObjName,  aRecCount, aSize, aUseDoubleQuotName4Src);
    }

            






    @Override
    public String toDdl()
    {
        StringBuilder sb = new StringBuilder("CREATE TABLE ")
        .append(this.getName4Dest()).append(" (");

        boolean keepPartitionedTable = false;
        sb.append(this.getColumnDefinitions());
        sb.append(')').append(SystemProperty.NEW_LINE);
        sb.append(this.getTableCompressionClause()).append(SystemProperty.NEW_LINE);
        // For a table that is not partitioned the option is never read, so keepPartitionedTable
        // stays false and the TABLESPACE branch below applies. A failed read gives the same
        // result.
        if (isPartitioned()) 
        { 
            try {
                keepPartitionedTable = MigLibMgr.getInstance().getCurrentProject().getMigOption().isKeepPartitionedTable();
            }
            catch (MigException le) {               
            }
            
            if(keepPartitionedTable) {               
                // TableParitionHandler.toDdl returns an empty string when it has no clauses or an
                // unsupported type, so a partitioned table can still end up with no PARTITION BY
                // clause.
                sb.append( mPartitionHandler.toDdl());
            }
       }

        sb.append(this.getAccessOptionClause()).append(SystemProperty.NEW_LINE);
        // When partitioning is kept, no TABLESPACE clause is written; only a non-empty
        // mAdditionalOption4Partn is added, on its own line.
        if(keepPartitionedTable) 
        {
            if (mAdditionalOption4Partn !=null && mAdditionalOption4Partn.length() > 0) {
                sb.append(SystemProperty.NEW_LINE).append(mAdditionalOption4Partn);
            }   
        }
        else if (mDestTbs != null) {
            sb.append( " TABLESPACE ").append(mDestTbs.getName4Src());
        }
        
        sb.append(";");
        
        return sb.toString();
    }

}
