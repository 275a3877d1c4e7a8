/*
 * Opens and uses one JDBC connection whose settings come from a string array indexed by
 * ConnInfo.DbProperties ordinals. open() builds the URL with getConnString and closes any previous
 * connection. It then loads the driver through loadDriver and connects either through
 * DriverManager or directly through a driver instance from a per-jar class loader. The query
 * helpers getSingleValue, getCount, getTableRecordCount, setDbVersion and executeDdl call
 * getConn() directly, so open() must have succeeded first. Subclasses supply the connection
 * properties, the version query, the table check and the record count queries.
 */
package com.telvirel.migLib.conn;

import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

/*******************************************************************************
 * A connection to one database, described by the properties of ConnInfo.DbProperties
 * (indexed by ordinal). Subclasses hold what differs per database type.
 ******************************************************************************/
public abstract class Session {

    /**
     * Named after the runtime subclass, so log lines show which database type's session wrote
     * them.
     */
    protected Logger mLogger = Logger.getLogger(getClass().getName());

    /** Connection properties, indexed by ConnInfo.DbProperties ordinal */
    protected String[] mDbProps;

    /** The open connection, null until open() */
    protected Connection mConn;

    /** True once addJar2ClassPath added the driver jar to the class path */
    protected boolean mIsJar2ClassPath = false;

    /** Seconds isConnected() waits for the server */
    private static final int CONN_CHECK_TIMEOUT_SEC = 10;

    /** Class loaders over the driver jars loaded by open(), by jar path */
    private static final HashMap<String, ClassLoader> gJarLoaders = new HashMap<String, ClassLoader>();

    /** Driver loaded from a jar that the system class loader can not see, null otherwise */
    private Driver mDriver;

    /**
     * Keeps the given array itself; Session4Telvirel's getClone passes the same array on, so a
     * DBVERSION written by setDbVersion on one session is seen by its clones too.
     */
    public Session(String[] aDbProps) {
        mDbProps = aDbProps;
    }

    /**
     * Properties handed to the driver on connect; Session4Telvirel starts from
     * getDefaultProperties and adds the NLS value as encoding when it is not empty.
     */
    protected abstract Properties getDbSpecificProps();

    /***************************************************************************
     * @return query of one row and one column giving the DBMS version, or null to take the
     *         version the driver reports
     **************************************************************************/
    protected abstract String getQry4DbVersion();

    /***************************************************************************
     * @return an unopened session with the same properties
     **************************************************************************/
    public abstract Session getClone();

    public abstract boolean isTableExist(String aTableName);

    public abstract String getQuery4ApproxRecordCount(String aTableName);

    /**
     * Example: T1 gives SELECT COUNT(*) FROM T1; the name is inserted as given, so callers pass it
     * in the form the database expects.
     */
    public String getQuery4ExactRecordCount(String aTableName) {
        return "SELECT COUNT(*) FROM " + aTableName;
    }

    /***************************************************************************
     * Add the driver jar to the class path; subclasses whose driver needs it override this.
     **************************************************************************/
    protected void addJar2ClassPath(String aClassName, String aJarFilePath) throws Exception {
    }

    protected Properties getDefaultProperties() {
        Properties props = new Properties();
        // Properties is a Hashtable, which rejects null values, so USERID and PASSWORD must be set
        // before open().
        props.setProperty("user", getUserId());
        props.setProperty("password", getPassword());
        return props;
    }

    /***************************************************************************
     * Load the driver and connect
     * 
     * @throws MigException when the driver can not be loaded or the connection fails
     **************************************************************************/
    public void open() throws MigException {
        // getDbType throws IllegalArgumentException when DBTYPE names no DbTypes constant, before
        // any connection is touched.
        String className = getDbType().getClassName();
        String url = getConnString(mDbProps);

        // Reopening drops the previous connection first, so calling open() twice leaves one
        // connection open, not two.
        close();
        try {
            // mDriver is not reset by close(), so a session that once loaded its driver from a jar
            // reconnects without loading it again.
            if (mDriver == null) {
                loadDriver(className, getProp(ConnInfo.DbProperties.DRIVERLOCATION));
            }
            mLogger.debug("Connect to " + url);
            // A null mDriver means the class was found by a loader DriverManager can use; a driver
            // from the private jar loader is called directly because DriverManager only hands out
            // drivers visible to the caller's class loader.
            if (mDriver == null) {
                mConn = DriverManager.getConnection(url, getDbSpecificProps());
            } else {
                mConn = mDriver.connect(url, getDbSpecificProps());
                // Driver.connect returns null rather than throwing when the URL is not one it
                // handles, which would otherwise surface later as a null connection.
                if (mConn == null) {
                    throw new MigException("The JDBC driver does not accept the URL: " + url);
                }
            }
        } catch (SQLException e) {
            // All chained SQLExceptions go into the message; a MigException from loadDriver or
            // from the URL check above passes through unchanged.
            String msg = getSQLExceptionInformation(e);
            mLogger.warn(msg);
            throw new MigException(msg, e);
        }
    }

    /***************************************************************************
     * The driver class comes from the class path, else from the jar that addJar2ClassPath adds to
     * it, else from a class loader over the jar (the system class loader takes no jar on Java 9+).
     **************************************************************************/
    private void loadDriver(String aClassName, String aJarFilePath) throws MigException {
        try {
            // Class.forName runs the driver's static initialiser, which is how JDBC drivers
            // register with DriverManager; mDriver stays null on this path.
            Class.forName(aClassName);
            return;
        } catch (ClassNotFoundException e) {
            mLogger.debug(aClassName + " is not on the class path");
        }
        try {
            // The base addJar2ClassPath does nothing, so unless a subclass overrides it the
            // forName after it fails again and control falls through to the class loader step.
            addJar2ClassPath(aClassName, aJarFilePath);
            Class.forName(aClassName);
            return;
        } catch (Exception e) {
            // Any failure here, including ClassNotFoundException, is only logged so the third way
            // is still tried.
            mLogger.debug("Unable to add " + aJarFilePath + " to the class path: " + e);
        }
        try {
            ClassLoader loader;
            // gJarLoaders is static and shared by all sessions, so lookup and insert are
            // synchronized; one loader per jar path means a jar's driver classes are loaded once
            // however many sessions use it.
            synchronized (gJarLoaders) {
                loader = gJarLoaders.get(aJarFilePath);
                if (loader == null) {
                    // The parent is this library's loader, so the java.sql types the driver
                    // implements resolve to the same classes Session uses.
                    loader = new URLClassLoader(new URL[] { new File(aJarFilePath).toURI().toURL() }, Session.class.getClassLoader());
                    gJarLoaders.put(aJarFilePath, loader);
                }
            }
            // Needs a public no-argument constructor and a class that implements java.sql.Driver;
            // otherwise a ReflectiveOperationException or ClassCastException lands in the catch
            // below.
            mDriver = (Driver) Class.forName(aClassName, true, loader).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            String msg = "Unable to load the JDBC driver " + aClassName + " from " + aJarFilePath + ": " + e;
            mLogger.warn(msg);
            throw new MigException(msg, e);
        }
    }

    /***************************************************************************
     * Close the connection; errors are only logged
     **************************************************************************/
    public void close() {
        // closeResource ignores null and only logs close errors, so close() may be called before
        // open() or twice.
        closeResource(mConn);
        mConn = null;
    }

    public Connection getConn() {
        return mConn;
    }

    /***************************************************************************
     * @return "" when connected, otherwise the reason
     **************************************************************************/
    public String isConnected() {
        try {
            // isValid waits at most CONN_CHECK_TIMEOUT_SEC seconds; no connection, a closed one or
            // one that does not answer in time all give the not-connected text with the session
            // NAME.
            if (mConn == null || !mConn.isValid(CONN_CHECK_TIMEOUT_SEC)) {
                return "Not connected: " + getName();
            }
        } catch (SQLException e) {
            // Here the error text itself is the reason, so callers only test for the empty string.
            return getSQLExceptionInformation(e);
        }
        return "";
    }

    /***************************************************************************
     * Read the DBMS version from the open connection into DBVERSION
     **************************************************************************/
    public void setDbVersion() throws MigException {
        String qry = getQry4DbVersion();
        // A null query means the subclass relies on the driver's metadata, as Session4Telvirel
        // does.
        if (qry == null) {
            try {
                mDbProps[ConnInfo.DbProperties.DBVERSION.ordinal()] = getConn().getMetaData().getDatabaseProductVersion();
            } catch (SQLException e) {
                throw new MigException(getSQLExceptionInformation(e), e);
            }
        } else {
            // getSingleValue returns null when the query yields no row, and that null is then
            // stored as DBVERSION.
            mDbProps[ConnInfo.DbProperties.DBVERSION.ordinal()] = getSingleValue(qry);
        }
    }

    /***************************************************************************
     * @return the first column of the first row, null when there is no row
     **************************************************************************/
    public String getSingleValue(String aSql) throws MigException {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            mLogger.debug(aSql);
            stmt = getConn().createStatement();
            rs = stmt.executeQuery(aSql);
            // Only the first row's first column is read; further rows are ignored, and an SQL NULL
            // in that column also comes back as null.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            String msg = getSQLExceptionInformation(e);
            mLogger.warn(msg);
            throw new MigException(msg, e);
        } finally {
            // The ResultSet is closed before its Statement, on success and failure alike.
            closeResource(rs);
            closeResource(stmt);
        }
    }

    public int getCount(String aSql) throws MigException {
        String value = getSingleValue(aSql);
        // No row gives 0 and " 42 " gives 42; text that is not a number, or a count above
        // 2147483647, throws NumberFormatException, which getTableRecordCount avoids for large
        // counts by parsing a long.
        return (value == null) ? 0 : Integer.parseInt(value.trim());
    }

    /***************************************************************************
     * Count the records of a table
     * 
     * @param aTableName table name as the source reader gives it
     * @param aCondition text appended to the query, e.g. a WHERE clause
     **************************************************************************/
    public long getTableRecordCount(String aTableName, String aCondition) throws MigException {
        // Example: table T1 with condition WHERE C1 > 0 runs SELECT COUNT(*) FROM T1 WHERE C1 > 0;
        // an empty condition just leaves a trailing space.
        String value = getSingleValue(getQuery4ExactRecordCount(aTableName) + " " + aCondition);
        return (value == null) ? 0 : Long.parseLong(value.trim());
    }

    /***************************************************************************
     * @return "" on success, otherwise the error
     **************************************************************************/
    public String executeDdl(String aSql) {
        Statement stmt = null;
        try {
            mLogger.debug(aSql);
            stmt = getConn().createStatement();
            // execute accepts any statement kind, whether or not it returns a result set.
            stmt.execute(aSql);
            return "";
        } catch (SQLException e) {
            // Errors come back as text instead of a MigException, so a caller running several DDL
            // statements can record a failure and carry on.
            return getSQLExceptionInformation(e);
        } finally {
            closeResource(stmt);
        }
    }

    /***************************************************************************
     * JDBC URL of the connection properties
     **************************************************************************/
    public static String getConnString(String[] aDbProps) {
        // A DBTYPE that maps to no constant makes the method return an empty URL.
        ConnInfo.DbTypes dbType = ConnInfo.DbTypes.getEnumConstant(aDbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);
        String address = aDbProps[ConnInfo.DbProperties.ADDRESS.ordinal()];
        String port = aDbProps[ConnInfo.DbProperties.PORT.ordinal()];
        String dbName = aDbProps[ConnInfo.DbProperties.DBNAME.ordinal()];
        String addProps = aDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()];
        // Any IPTYPE other than the IPv6 entry of ConnInfo.IP_TYPE_NAMES, null included, counts as
        // IPv4.
        boolean isIPv6 = ConnInfo.IP_TYPE_NAMES[ConnInfo.IP_TYPE_V6].equals(aDbProps[ConnInfo.DbProperties.IPTYPE.ordinal()]);
        // Example: IPv6 address ::1 and port 20300 give [::1]:20300, so the port colon is not read
        // as part of the address.
        String hostPort = (isIPv6 ? "[" + address + "]" : address) + ":" + port;
        boolean hasAddProps = addProps != null && addProps.length() > 0;

        if (dbType == null) {
            return "";
        }
        switch (dbType) {
            case Oracle:
                // For IPv6 the Oracle URL uses the descriptor form with the bare address and
                // dbName as SID, and no additional properties.
                if (isIPv6) {
                    return "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=" + address + ")(PORT=" + port + "))(CONNECT_DATA=(SID=" + dbName
                            + ")))";
                }
                return "jdbc:oracle:thin:@" + hostPort + ":" + dbName;
            case MS_SQL:
                return "jdbc:sqlserver://" + hostPort + ";databaseName=" + dbName + (hasAddProps ? ";" + addProps : "");
            case MySQL:
                return "jdbc:mysql://" + hostPort + "/" + dbName + (hasAddProps ? "?" + addProps : "");
            case Informix:
                // Informix also needs SERVERNAME, which no other type reads.
                return "jdbc:informix-sqli://" + hostPort + "/" + dbName + ":INFORMIXSERVER=" + aDbProps[ConnInfo.DbProperties.SERVERNAME.ordinal()]
                        + (hasAddProps ? ";" + addProps : "");
            case Telvirel_HDB_DA:
                return "jdbc:telvirel_xdb://" + hostPort + "/" + dbName + (hasAddProps ? "?" + addProps : "");
            // Every DbTypes constant not listed above gets the jdbc:telvirel URL.
            default:
                return "jdbc:telvirel://" + hostPort + "/" + dbName + (hasAddProps ? "?" + addProps : "");
        }
    }

    public static String getSQLExceptionInformation(SQLException aException) {
        StringBuilder sb = new StringBuilder();
        // Walks the getNextException chain; two chained errors give "m1 (SQLState: s1, Error code:
        // 1) / m2 (SQLState: s2, Error code: 2)", and a null argument gives an empty string.
        for (SQLException e = aException; e != null; e = e.getNextException()) {
            sb.append(sb.length() > 0 ? " / " : "").append(e.getMessage()).append(" (SQLState: ").append(e.getSQLState()).append(", Error code: ")
                    .append(e.getErrorCode()).append(')');
        }
        return sb.toString();
    }

    public static void closeResource(ResultSet aRs) {
        // The typed overloads only cast, so every closing path shares one null check and one
        // catch.
        closeResource((AutoCloseable) aRs);
    }

    public static void closeResource(Statement aStmt) {
        closeResource((AutoCloseable) aStmt);
    }

    public static void closeResource(Connection aConn) {
        closeResource((AutoCloseable) aConn);
    }

    private static void closeResource(AutoCloseable aResource) {
        try {
            if (aResource != null) {
                aResource.close();
            }
        } catch (Exception e) {
            // Failures are logged at debug level and never thrown, so close calls in finally
            // blocks cannot hide the exception that is already on its way out.
            Logger.getLogger(Session.class.getName()).debug("Unable to close: " + e.getMessage());
        }
    }

    private String getProp(ConnInfo.DbProperties aProp) {
        return mDbProps[aProp.ordinal()];
    }

    public String[] getDbProps() {
        return mDbProps;
    }

    public ConnInfo.DbTypes getDbType() {
        // Enum.valueOf needs DBTYPE to be the exact constant name; otherwise it throws
        // IllegalArgumentException, or NullPointerException when DBTYPE is null.
        return Enum.valueOf(ConnInfo.DbTypes.class, getProp(ConnInfo.DbProperties.DBTYPE));
    }

    public String getName() {
        return getProp(ConnInfo.DbProperties.NAME);
    }

    public String getAddress() {
        return getProp(ConnInfo.DbProperties.ADDRESS);
    }

    public String getPort() {
        return getProp(ConnInfo.DbProperties.PORT);
    }

    public String getIpPort() {
        // Plain address:port without the IPv6 brackets that getConnString adds.
        return getAddress() + ":" + getPort();
    }

    public String getDbName() {
        return getProp(ConnInfo.DbProperties.DBNAME);
    }

    public String getUserId() {
        return getProp(ConnInfo.DbProperties.USERID);
    }

    public String getPassword() {
        return getProp(ConnInfo.DbProperties.PASSWORD);
    }

    /***************************************************************************
     * @return DBVERSION; null or "" until setDbVersion()
     **************************************************************************/
    public String getDbVersion() {
        return getProp(ConnInfo.DbProperties.DBVERSION);
    }

    public String getJdbcFileNameOnly() {
        // Only the last path element, e.g. /opt/jdbc/driver.jar gives driver.jar.
        return new File(getProp(ConnInfo.DbProperties.DRIVERLOCATION)).getName();
    }

    /***************************************************************************
     * @return version of the driver of the open connection, "" when not connected
     **************************************************************************/
    public String getJdbcVersion() {
        try {
            // A missing connection and a metadata error both give an empty string, so display code
            // needs no exception handling.
            return (mConn == null) ? "" : mConn.getMetaData().getDriverVersion();
        } catch (SQLException e) {
            return "";
        }
    }

    @Override
    public String toString() {
        // Builds the URL again on each call and shows the user id but not the password.
        return getClass().getSimpleName() + "[" + getName() + ", " + getConnString(mDbProps) + ", " + getUserId() + ", " + getDbVersion() + "]";
    }
}
