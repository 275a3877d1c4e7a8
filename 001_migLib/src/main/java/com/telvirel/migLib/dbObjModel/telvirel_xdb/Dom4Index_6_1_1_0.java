/*
 * Builds the CREATE INDEX statement from the index flags, its owning table and its column objects,
 * each of which renders itself. The placement clause depends on a project option read through
 * MigLibMgr. setTable must be called before toDdl, because toDdl reads mTable for the table name
 * and the fallback tablespace.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;

public final class Dom4Index_6_1_1_0 extends Dom4Index
{

    private static final long serialVersionUID = 5182252715625642916L;

    public Dom4Index_6_1_1_0(String aObjName,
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
        if (mIsUnique)
        {
            sb.append("UNIQUE ");
        }

        sb.append("INDEX ");

        sb.append(getName4Dest());
        sb.append(" ON ");
        sb.append(mTable.getName4Dest());
        sb.append(" (");

        // col list
        StringBuffer sb4Col = new StringBuffer();
        // The separator goes in only once something has been written, so columns A and descending
        // B give (A, B DESC) with no leading comma.
        for (Dom4IndexColumn col : mColumnList)
        {
            if (0 < sb4Col.length())
            {
                sb4Col.append(", ");
            }
            sb4Col.append(col.toDdl());
        }
        sb.append(sb4Col);
        sb.append(") ");

        // tbs
        try
        {
            // If the option cannot be read, keepPartitionedTable stays false and the TABLESPACE
            // branch is taken.
            keepPartitionedTable = MigLibMgr.getInstance().getCurrentProject().getMigOption().isKeepPartitionedTable();
        }
        catch (MigException e)
        {
        }
        
        // The LOCAL keyword is output only as an SQL comment, and only when the index is
        // local-partitioned and the option is on. In that case no TABLESPACE clause follows.
        if (isLocalPartitionedIndex() && keepPartitionedTable)
        {
            sb.append("/* LOCAL */");
        }
        else
        {
            sb.append("TABLESPACE ");
            // An index-level tablespace takes priority. Otherwise the owning table's destination
            // tablespace is used, which must then be non-null.
            sb.append((null != mDestTbs) ? mDestTbs.getName4Src() : mTable.getDestTbs().getName4Src());
        }

        sb.append(";");

        return sb.toString();
    }

    /**
     * Attaching the index to a partitioned table flags the index unsupported for migration.
     */
    @Override
    public void setTable(Dom4Table aTable)
    {
        this.mTable = aTable;
        
        if (mTable.isPartitioned())
        {
            setMigUnsupport();
        }
    }

}
