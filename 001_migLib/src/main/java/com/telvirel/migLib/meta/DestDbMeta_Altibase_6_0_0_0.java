/*
 * Reads the destination's tablespaces from V$TABLESPACES and registers each in the DOM manager as
 * a destination tablespace. Each one is typed memory, disk or volatile and flagged when it is the
 * connecting user's default. build() does this through getTablespace4Reconcile(), and a subclass
 * narrows the accepted types by overriding isTbsType4Dest(). Data types come from
 * DataType4Telvirel, and the supported object list holds every index from 0 to 18.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.Dom4TbsVol;
import com.telvirel.migLib.meta.datatype.DataType4Telvirel;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Destination metadata of a Telvirel HDB: its tablespaces (the user's default one marked), data
 * types and creatable object types.
 */
public class DestDbMeta_Altibase_6_0_0_0 extends DestDbMeta
{
    /**
     * V$TABLESPACES.TYPE: 1, 2 memory; 3, 4 disk; 8 volatile. The other types (dictionary,
     * temporary, undo) hold no user objects.
     */
    protected static final int TBS_TYPE_MEM_USER = 2;
    protected static final int TBS_TYPE_DISK_USER = 4;
    /**
     * Type 8 lies above TBS_TYPE_DISK_USER, so isTbsType4Dest needs a separate test for it rather
     * than the 1 to 4 range.
     */
    protected static final int TBS_TYPE_VOLATILE = 8;

    public DestDbMeta_Altibase_6_0_0_0(Session aDbConn)
    {
        super(aDbConn);
    }

    @Override
    public void build() throws MigException
    {
        // Iterates a HashMap, so tablespaces reach mDomMgr in no set order; if the query fails,
        // the MigException from getTablespace4Reconcile goes to the caller and nothing is added.
        for (Dom4Tbs tbs : getTablespace4Reconcile().values())
        {
            mDomMgr.addDestTbs(tbs);
            notify4Success(tbs);
        }
    }

    protected boolean isTbsType4Dest(int aTbsType)
    {
        // Types 1 to 4 and 8 pass; 5, 6, 7 and anything above 8 are dropped. The type-to-class
        // mapping in getTablespace4Reconcile assumes the accepted values lie in these ranges, so a
        // subclass that overrides this should stay within them.
        return (aTbsType >= 1 && aTbsType <= TBS_TYPE_DISK_USER) || aTbsType == TBS_TYPE_VOLATILE;
    }

    /**
     * Reads the tablespaces that can hold user objects, keyed by name. The user's default
     * tablespace is marked default.
     */
    @Override
    public HashMap<String, Dom4Tbs> getTablespace4Reconcile() throws MigException
    {
        HashMap<String, Dom4Tbs> tbsMap = new HashMap<String, Dom4Tbs>();
        // The user table is joined with no condition on the tablespace, so each tablespace appears
        // once for the named user, and column 3 is 1 only where its ID equals that user's
        // DEFAULT_TBS_ID; an unknown user gives no rows and an empty map.
        String qry = "SELECT tbs.NAME, tbs.TYPE, CASE WHEN tbs.ID = u.DEFAULT_TBS_ID THEN 1 ELSE 0 END "
                     + "FROM V$TABLESPACES tbs, SYSTEM_.SYS_USERS_ u "
                     + "WHERE u.USER_NAME = ?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            mLogger.debug(qry);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                String tbsName = rs.getString(1);
                int tbsType = rs.getInt(2);
                if (!isTbsType4Dest(tbsType))
                {
                    continue;
                }
                // Example: type 1 or 2 gives a memory tablespace and 3 or 4 a disk one; 8, the
                // only other value isTbsType4Dest lets through here, gives a volatile one.
                Dom4Tbs tbs = (tbsType <= TBS_TYPE_MEM_USER) ? mDomCreator.createMemoryTablespace(tbsName)
                              : (tbsType <= TBS_TYPE_DISK_USER) ? mDomCreator.createDiskTablespace(tbsName)
                              : new Dom4TbsVol(tbsName);
                tbs.setDefaultTbs(rs.getInt(3) == 1);
                // Keyed by name, so if a name came back twice the last row would win.
                tbsMap.put(tbsName, tbs);
            }
        }
        catch (SQLException se)
        {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
        return tbsMap;
    }

    @Override
    public IDataType[] getDataTypes() throws MigException
    {
        return DataType4Telvirel.values();
    }

    @Override
    public IDataType getDataTypeByName(String aTypeName)
    {
        return DataType4Telvirel.getDataTypeByName(aTypeName);
    }

    /**
     * Every object type (indexes 0 to 18).
     */
    @Override
    protected void setDbSupportedDbObjIdxList()
    {
        // The loop variable is a short, so add() boxes each value as a Short, which matches the
        // list's element type.
        for (short i = 0; i <= 18; i++)
        {
            mDbSupportedDbObjIdxList.add(i);
        }
    }
}
