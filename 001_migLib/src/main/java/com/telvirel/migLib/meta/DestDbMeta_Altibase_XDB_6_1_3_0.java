package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;

/**
 * Destination metadata of a Telvirel HDB_DA: memory tablespaces only, and no check constraint,
 * library, package or materialized view.
 */
public class DestDbMeta_Altibase_XDB_6_1_3_0 extends DestDbMeta_Altibase_6_0_0_0
{
    public DestDbMeta_Altibase_XDB_6_1_3_0(Session aDbConn)
    {
        super(aDbConn);
    }

    @Override
    protected boolean isTbsType4Dest(int aTbsType)
    {
        return aTbsType >= 1 && aTbsType <= TBS_TYPE_MEM_USER;
    }

    @Override
    protected void setDbSupportedDbObjIdxList()
    {
        for (short idx : new short[] {0, 1, 3, 4, 5, 6, 7, 8, 12, 14, 15, 16, 17, 18})
        {
            mDbSupportedDbObjIdxList.add(idx);
        }
    }
}
