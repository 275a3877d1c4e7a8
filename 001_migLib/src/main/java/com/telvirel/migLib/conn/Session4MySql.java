/*
 * Supplies the MySQL dialect for Session. open() extends the base open by switching the session to
 * ANSI_QUOTES, so double-quoted names in later SQL are read as identifiers rather than strings.
 * The connection's current catalog serves as the schema for both the table lookup and the row
 * estimate, which read information_schema.tables. addJar2ClassPath adds the driver JAR to the
 * system class loader once.
 */
package com.telvirel.migLib.conn;

import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/*******************************************************************************
 * This class is responsible for MySQL specific methods
 ******************************************************************************/
public class Session4MySql extends Session {

    public Session4MySql(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    public Connection getConn() {
        // Returns the mConn field directly instead of going through the base implementation.
        return mConn;
    }

    @Override
    public void open() throws MigException {
        super.open();

        Statement stmt = null;
        try {
            stmt = mConn.createStatement();
            // SET SQL_MODE replaces the session's whole mode list with ANSI_QUOTES alone. A
            // failure is only logged, and the opened connection is kept.
            stmt.execute("SET SQL_MODE=ANSI_QUOTES");
        } catch (SQLException e) {
            mLogger.warn("Fail to set 'SQL_MODE=ANSI_QUOTES'");
        } finally {
            closeResource(stmt);
        }
    }

    @Override
    protected Properties getDbSpecificProps() {
        return getDefaultProperties();
    }

    @Override
    protected String getQry4DbVersion() {
        // Keeps the text before the first hyphen, so 8.0.35-log gives 8.0.35.
        return "SELECT SUBSTRING_INDEX(version(), '-', 1)";
    }

    @Override
    public Session getClone() {
        return new Session4MySql(mDbProps);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void addJar2ClassPath(String aClassName, String aJarFilePath) throws Exception {
        // Runs only for the MySQL driver class name, compared ignoring case, and only while
        // mIsJar2ClassPath is false. addURL is protected, hence the reflective call with
        // accessibility forced.
        if (mIsJar2ClassPath == false && aClassName.equalsIgnoreCase(ConnInfo.DbTypes.MySQL.getClassName())) {
            File f = new File(aJarFilePath);
            URL u = f.toURL();
            URLClassLoader urlClassLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
            Class urlClass = URLClassLoader.class;
            Method method = urlClass.getDeclaredMethod("addURL", new Class[] { URL.class });
            method.setAccessible(true);
            method.invoke(urlClassLoader, new Object[] { u });
            mIsJar2ClassPath = true;
        }
    }

    @Override
    public boolean isTableExist(String aTableName) {
        boolean result = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String schema = "";
        String qry = "";

        // Strip double quotes from the table name
        // e.g.) "T1" -> T1
        aTableName = aTableName.replace("\"", "");

        try {
            // In MySQL the JDBC catalog is the current database, which information_schema lists as
            // table_schema.
            schema = getConn().getCatalog();

            qry = "SELECT count(*) from information_schema.tables where table_schema = ? and TABLE_TYPE = 'BASE TABLE' and TABLE_NAME = ?";
            pstmt = getConn().prepareStatement(qry);
            pstmt.setString(1, schema);
            pstmt.setString(2, aTableName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // Only BASE TABLE rows are counted, so views never match. The result is true only
                // for a count of exactly 1, and SQL errors are logged and give false.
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
    public String getQuery4ApproxRecordCount(String aTableName) {
        String schema = "";
        try {
            schema = getConn().getCatalog();
        } catch (SQLException e) {
            new MigException(e.getMessage(), e);
        }

        return "SELECT table_rows from information_schema.tables where table_schema = '" + escapeLiteral(schema) + "'" + " AND table_name = '" + escapeLiteral(aTableName) + "'";
    }

    private static String escapeLiteral(String aValue) {
        // Backslashes are doubled as well as single quotes because MySQL string literals treat
        // backslash as an escape by default, so a\b'c becomes a\\b''c.
        return (aValue == null) ? null : aValue.replace("\\", "\\\\").replace("'", "''");
    }
}
