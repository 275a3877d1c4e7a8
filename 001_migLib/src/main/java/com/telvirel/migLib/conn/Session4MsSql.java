/*
 * Supplies the SQL Server dialect for Session: the version query, loading the driver JAR, the
 * table lookup and the row estimate. Both isTableExist and getQuery4ApproxRecordCount first call
 * getDefaultSchemaName. That method reads the connected login's default schema from
 * sys.database_principals, and the two callers then limit their sys.objects queries to that
 * schema.
 */
package com.telvirel.migLib.conn;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/*******************************************************************************
 * This class is responsible for MS-SQL specific methods
 ******************************************************************************/
public class Session4MsSql extends Session {

    public Session4MsSql(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    protected Properties getDbSpecificProps() {
        return getDefaultProperties();
    }

    @Override
    protected String getQry4DbVersion() {
        // SERVERPROPERTY returns a sql_variant, so it is cast to VARCHAR to come back as a plain
        // string such as 15.0.2000.5.
        return "SELECT CAST(SERVERPROPERTY('productversion') AS VARCHAR)";
    }

    @Override
    public Session getClone() {
        return new Session4MsSql(mDbProps);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void addJar2ClassPath(String aClassName, String aJarFilePath) throws Exception {
        // Runs only for the SQL Server driver class name, compared ignoring case. It also runs
        // only while mIsJar2ClassPath is false, so the JAR is added once.
        if (mIsJar2ClassPath == false && aClassName.equalsIgnoreCase((ConnInfo.DbTypes.MS_SQL.getClassName()))) {
            File f = new File(aJarFilePath);
            URL u = f.toURL();
            URLClassLoader urlClassLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
            Class urlClass = URLClassLoader.class;
            // addURL is protected on URLClassLoader, so it is reached by reflection and made
            // accessible. Invoking it on the system class loader makes the JAR's classes loadable
            // there.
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
        String qry = "";
        String defaultSchema = "";

        // Get default schema
        defaultSchema = getDefaultSchemaName(aTableName);
        // If no default schema is found (an empty string on no row or on error), the method
        // returns false without querying.
        if (defaultSchema == null || defaultSchema.length() < 1) {
            return result;
        }

        // Double quotes are stripped because sys.objects stores the bare name, so "T1" becomes T1.
        aTableName = aTableName.replace("\"", "");

        qry = "select count(*) from sys.objects where type = 'U' and schema_id IN " + "(select s.schema_id from sys.schemas s, "
                + "sys.database_principals p " + "where s.principal_id = p.principal_id and s.name = ?) and name = ?";

        try {
            pstmt = getConn().prepareStatement(qry);
            pstmt.setString(1, defaultSchema);
            pstmt.setString(2, aTableName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // Exactly one matching user table (type 'U') counts as existing. Any SQLException
                // is only logged and leaves false.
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
        String defaultSchema = "";
        defaultSchema = getDefaultSchemaName(aTableName);

        // indid < 2 selects the heap (0) or clustered index (1) row, whose rows column holds the
        // table's row count. The schema and table names are inlined, so their quotes are doubled.
        return "select convert(bigint,i.rows) from sysindexes i, sys.objects o where i.indid < 2 and " + "o.object_id = i.id and o.type = 'U' and o.schema_id in  "
                + "(select s.schema_id from sys.schemas s, sys.database_principals p " + "WHERE s.principal_id = p.principal_id AND s.name = '" + escapeLiteral(defaultSchema)
                + "') and o.name = '" + escapeLiteral(aTableName) + "'";
    }

    /**
     * Doubles single quotes so that O'Hara stays inside the quoted literal as O''Hara. A null is
     * returned unchanged.
     */
    private static String escapeLiteral(String aValue) {
        return (aValue == null) ? null : aValue.replace("'", "''");
    }

    private String getDefaultSchemaName(String aTableName) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "";
        String defaultSchema = "";
        String userId = getUserId();

        // The sa login is looked up as dbo, compared ignoring case, since sa maps to the dbo user
        // in a database.
        userId = (userId.equalsIgnoreCase("sa")) ? "dbo" : userId;

        try {
            qry = "SELECT default_schema_name from sys.database_principals where name = ?";
            mLogger.debug(qry);
            pstmt = getConn().prepareStatement(qry);
            pstmt.setString(1, userId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                defaultSchema = rs.getString(1);
            }
        } catch (SQLException e) {
            mLogger.warn("Unable to find table: " + aTableName);
        } finally {
            closeResource(rs);
            closeResource(pstmt);
        }

        // Returns the empty string when no principal row matches or the query fails. aTableName is
        // used only in the warning text.
        return defaultSchema;
    }
}
