package com.telvirel.migLib.conn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/*******************************************************************************
 * This class is responsible for Telvirel HDB specific methods
 ******************************************************************************/
public class Session4Telvirel extends Session {

    public Session4Telvirel(String[] aDbProps) {
        super(aDbProps);
    }

    /**
     * The client character set (NLS) goes with the user and password.
     */
    @Override
    protected Properties getDbSpecificProps() {
        Properties props = getDefaultProperties();
        String nls = mDbProps[ConnInfo.DbProperties.NLS.ordinal()];
        if (nls != null && nls.length() > 0) {
            props.setProperty("encoding", nls);
        }
        return props;
    }

    /**
     * The version is the one the driver reports.
     */
    @Override
    protected String getQry4DbVersion() {
        return null;
    }

    @Override
    public Session getClone() {
        return new Session4Telvirel(mDbProps);
    }

    @Override
    public boolean isTableExist(String aTableName) {
        boolean result = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Tables of the connecting user only, e.g. "T1" -> T1
        String qry = "SELECT COUNT(*) FROM SYSTEM_.SYS_TABLES_ A, SYSTEM_.SYS_USERS_ B "
                + "WHERE A.USER_ID = B.USER_ID AND A.TABLE_TYPE = 'T' AND B.USER_NAME = ? AND A.TABLE_NAME = ?";
        try {
            pstmt = getConn().prepareStatement(qry);
            pstmt.setString(1, getUserId().toUpperCase());
            pstmt.setString(2, aTableName.replace("\"", ""));
            rs = pstmt.executeQuery();
            if (rs.next()) {
                result = (rs.getInt(1) == 1) ? true : false;
            }
        } catch (SQLException e) {
            mLogger.warn("Unable to find table: " + aTableName);
        } finally {
            closeResource(rs);
            closeResource(pstmt);
        }
        return result;
    }

    /**
     * The catalog keeps no record count, so this is the exact count.
     */
    @Override
    public String getQuery4ApproxRecordCount(String aTableName) {
        return getQuery4ExactRecordCount(aTableName);
    }
}
