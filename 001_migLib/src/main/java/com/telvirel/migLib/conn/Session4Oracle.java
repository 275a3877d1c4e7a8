/*
 * Supplies the Oracle dialect for Session, working only on tables in the connected user's own
 * schema through USER_TABLES. Besides the existence check and the statistics-based row estimate,
 * it overrides the exact count so the table name is quoted and a parallel scan is requested.
 */
package com.telvirel.migLib.conn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/*******************************************************************************
 * This class is responsible for Oracle specific methods
 ******************************************************************************/
public class Session4Oracle extends Session {

    public Session4Oracle(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    protected Properties getDbSpecificProps() {
        return getDefaultProperties();
    }

    @Override
    protected String getQry4DbVersion() {
        return "select VERSION from PRODUCT_COMPONENT_VERSION where PRODUCT LIKE 'Oracle%'";
    }

    @Override
    public Session getClone() {
        return new Session4Oracle(mDbProps);
    }

    @Override
    public boolean isTableExist(String aTableName) {
        boolean result = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "SELECT count(TABLE_NAME) from USER_TABLES where TABLE_NAME = ?";
        try {
            pstmt = getConn().prepareStatement(qry);
            // The name is compared as given, without stripping quotes or changing case. It must
            // therefore match the stored dictionary name, which is usually upper case.
            pstmt.setString(1, aTableName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                result = (rs.getInt(1) == 1) ? true : false;
            }
        } catch (SQLException e) {
            mLogger.warn(e);
        } finally {
            closeResource(rs);
            closeResource(pstmt);
        }
        return result;
    }

    @Override
    public String getQuery4ApproxRecordCount(String aTableName) {
        // num_rows comes from optimizer statistics, so it reflects the last statistics gathering
        // and is null if none was run.
        return "SELECT num_rows from user_tables where table_name = '" + escapeLiteral(aTableName) + "'";
    }

    private static String escapeLiteral(String aValue) {
        return (aValue == null) ? null : aValue.replace("'", "''");
    }

    private static String quoteIdentifier(String aValue) {
        // Wraps the name in double quotes and doubles any inner ones, so my"t becomes "my""t" and
        // its case is kept exactly.
        return "\"" + String.valueOf(aValue).replace("\"", "\"\"") + "\"";
    }

    @Override
    public String getQuery4ExactRecordCount(String aTableName) {
        String quotedName = quoteIdentifier(aTableName);
        String hint = quotedName.contains("*/") ? "" : "/*+ PARALLEL(" + quotedName + " DEFAULT) */";
        return "SELECT " + hint + " COUNT(*) FROM " + quotedName;
    }
}
