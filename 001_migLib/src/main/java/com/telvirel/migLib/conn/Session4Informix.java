/*
 * Supplies the Informix dialect for the shared Session base. The version query, the table lookup
 * and the row estimate all read the systables catalog, and the lookup and estimate filter on the
 * connected user id as owner. isTableExist runs a bound query on the connection and closes its own
 * result set and statement. getQuery4ApproxRecordCount only builds SQL text for the caller to run.
 */
package com.telvirel.migLib.conn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/*******************************************************************************
 * This class is responsible for Informix specific methods
 ******************************************************************************/
public class Session4Informix extends Session {

    public static final String INFORMIX_DB_SYSMASTER = "sysmaster";

    public Session4Informix(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    protected Properties getDbSpecificProps() {
        return getDefaultProperties();
    }

    @Override
    protected String getQry4DbVersion() {
        // DBINFO returns the major and minor parts separately, and they are joined with a dot, so
        // 12 and 10 give 12.10. Because tabid is unique, the filter tabid = 1 yields at most one
        // row.
        return "SELECT DBINFO('version', 'major') || '.' || DBINFO('version', 'minor') FROM systables WHERE tabid = 1;";
    }

    @Override
    public boolean isTableExist(String aTableName) {
        boolean result = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "SELECT count(tabname) FROM systables WHERE owner = ? AND tabname = ?";
        String userId = getUserId();
        try {
            pstmt = getConn().prepareStatement(qry);
            pstmt.setString(1, userId);
            pstmt.setString(2, aTableName);
            rs = pstmt.executeQuery();
            mLogger.debug(qry);
            if (rs.next()) {
                // The table counts as existing only when the count is exactly 1. A count of 0, or
                // an SQLException that is only logged, leaves the result false.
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

    @Override
    public Session getClone() {
        return new Session4Informix(mDbProps);
    }

    @Override
    public String getQuery4ApproxRecordCount(String aTableName) {
        return "SELECT nrows from systables where owner = '" + escapeLiteral(getUserId()) + "' and tabname = '" + escapeLiteral(aTableName) + "'";
    }

    private static String escapeLiteral(String aValue) {
        return (aValue == null) ? null : aValue.replace("'", "''");
    }
}
