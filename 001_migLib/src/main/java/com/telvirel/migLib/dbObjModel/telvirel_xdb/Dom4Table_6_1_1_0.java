/*
 * Builds CREATE TABLE from the column definitions, a commented-out compression clause, an optional
 * partition clause, the access option and a placement clause. The keep-partitioned-table option
 * from the current project decides between partition output and a TABLESPACE clause. That option
 * is read only for partitioned tables.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

public final class Dom4Table_6_1_1_0 extends Dom4Table
{
    private static final long serialVersionUID = 142037307313669632L;
    
    public Dom4Table_6_1_1_0(String aObjName,
                             long aRecCount,
                             long aSize,
                             boolean aUseDoubleQuotName4Src)
    {
        super(aObjName, aRecCount, aSize, aUseDoubleQuotName4Src);
    }
    
    @Override
    public String toDdl()
    {
        StringBuilder sb = null;
        StringBuilder compressionClause = null;
        boolean keepPartitionedTable = false;
        
        sb = new StringBuilder("CREATE TABLE ").append(getName4Dest()).append(" (");
        sb.append(getColumnDefinitions());
        sb.append(')').append(SystemProperty.NEW_LINE);

        // Table Compression 절은 주석으로 출력함
        compressionClause = getTableCompressionClause();
        // An empty clause adds nothing, so an uncompressed table gets no comment line here.
        if (0 < compressionClause.length())
        {
            sb.append("/* ").append(compressionClause)
              .append(" */").append(SystemProperty.NEW_LINE);
        }
        if (isPartitioned())
        {
            try
            {
                // keepPartitionedTable can become true only here. A table that is not partitioned
                // therefore always takes the TABLESPACE branch below.
                keepPartitionedTable = MigLibMgr.getInstance().getCurrentProject().getMigOption().isKeepPartitionedTable();
            }
            catch (MigException aE)
            {
                // keepPartitionedTable stays false
            }
            if (keepPartitionedTable)
            {
                // The partition clause comes from mPartitionHandler and is written only when the
                // option is on. A partitioned table with the option off loses its partitioning and
                // gets a TABLESPACE clause instead.
                sb.append(mPartitionHandler.toDdl());
            }
        }
        // The access option clause is written for every table, after any partition clause and
        // before placement.
        sb.append(getAccessOptionClause()).append(SystemProperty.NEW_LINE);
        if (keepPartitionedTable)
        {
            // With partitions kept, the extra partition options replace the TABLESPACE clause and
            // go on a new line only when they are non-empty.
            if (null != mAdditionalOption4Partn
                && 0 < mAdditionalOption4Partn.length())
            {
                sb.append(SystemProperty.NEW_LINE).append(mAdditionalOption4Partn);
            }
        }
        else
        {
            if (null != mDestTbs)
            {
                sb.append(" TABLESPACE ").append(mDestTbs.getName4Src());
            }
        }
        sb.append(";");
        
        return sb.toString();
    }

}
