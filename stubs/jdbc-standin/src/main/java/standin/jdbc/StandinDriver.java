/*
 * STAND-IN, not a real database driver. Base of the JDBC drivers that stand in for database
 * servers that can't be had here: each accepts the URL the program builds for its database type
 * and hands every statement, rewritten by the subclass, to an embedded H2 database kept in a file
 * named after the URL's host, port and database, under the folder named by the system property
 * "standin.dir" (default "standin-db" in the working directory). PL/SQL-like units (procedures,
 * functions, packages, triggers, types) sent to it are not run but kept, line by line, in
 * PUBLIC.STANDIN_SOURCE$.
 */
package standin.jdbc;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StandinDriver implements Driver
{
    public static final String PROP_DIR = "standin.dir";

    /** H2 settings of a stand-in database, unless the subclass names others */
    private static final String H2_SETTINGS = ";MODE=Oracle";

    /** Where a stand-in keeps what it does not hand to H2, one row a line */
    protected static final String SOURCE = "PUBLIC.STANDIN_SOURCE$";

    /** Statement that changes nothing, in place of one the stand-in keeps itself */
    protected static final String NOOP = "SET @STANDIN_KEPT = 1";

    /** A name, quoted or not */
    protected static final String NAME = "(\"[^\"]+\"|[\\w$#]+)";

    /** CREATE of a unit: 1 OR REPLACE, 2 the text from the type on, 3 type, 4 schema, 5 name */
    static final Pattern CREATE_PSM = Pattern.compile( "(?is)\\s*CREATE\\s+(OR\\s+REPLACE\\s+)?(?:(?:NON)?EDITIONABLE\\s+)?"
            + "((PACKAGE\\s+BODY|TYPE\\s+BODY|PROCEDURE|FUNCTION|PACKAGE|TRIGGER|TYPESET|TYPE)\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ".*)" );
    /** DROP of a unit: 1 type, 2 schema, 3 name */
    private static final Pattern DROP_PSM = Pattern.compile( "(?is)\\s*DROP\\s+(PACKAGE\\s+BODY|TYPE\\s+BODY|PROCEDURE|FUNCTION|PACKAGE|TRIGGER|TYPESET|TYPE)\\s+(?:"
            + NAME + "\\s*\\.\\s*)?" + NAME + ".*" );

    /** URL prefix up to the host, e.g. "jdbc:telvirel://" */
    private final String mUrlPrefix;
    private final String mProductName;
    /** Version reported as the server's */
    private final String mVersion;

    protected StandinDriver( String aUrlPrefix, String aProductName, String aVersion )
    {
        mUrlPrefix = aUrlPrefix; mProductName = aProductName; mVersion = aVersion;
    }

    protected static void register( Driver aDriver )
    {
        try
        {
            DriverManager.registerDriver( aDriver );
        }
        catch ( SQLException e )
        {
            throw new ExceptionInInitializerError( e );
        }
    }

    /**
     * Statements run on every new connection before the user's schema is made, e.g. the catalog.
     */
    protected abstract String[] getCatalogSql();

    /**
     * The statement as H2 takes it. A statement the stand-in keeps itself is done here on the H2
     * connection and comes back as one that changes nothing.
     */
    protected abstract String rewrite( Connection aH2Conn, String aSql ) throws SQLException;

    /**
     * The query that answers DatabaseMetaData.getColumns in the server's own terms, its
     * parameters the schema, table and column patterns; null to hand the call on to H2.
     */
    protected String getColumnsQuery()
    {
        return null;
    }

    /**
     * The stand-in's own answer to a call on a connection, statement or metadata object, or null
     * to hand the call on to H2.
     */
    private Object answer( Connection aH2Conn, Method aMethod, Object[] aArgs ) throws SQLException
    {
        String query = getColumnsQuery();
        if ( query == null || aMethod.getDeclaringClass() != DatabaseMetaData.class || !aMethod.getName().equals( "getColumns" ) )
        {
            return null;
        }
        PreparedStatement pstmt = aH2Conn.prepareStatement( query );
        for ( int i = 1; i <= 3; i++ )
        {
            pstmt.setString( i, aArgs[i] == null ? "%" : (String) aArgs[i] );
        }
        pstmt.closeOnCompletion();
        return pstmt.executeQuery();
    }

    /**
     * H2's settings for the database, e.g. its compatibility mode.
     */
    protected String getH2Settings()
    {
        return H2_SETTINGS;
    }

    /**
     * The part of the URL after the prefix that names the database: "host:port/db?props" gives
     * "host:port/db".
     */
    protected String getTarget( String aUrlRest )
    {
        return aUrlRest.replaceAll( "\\?.*", "" );
    }

    /**
     * Keeps a CREATE of a unit instead of running it, or drops the kept one on DROP.
     * 
     * @return NOOP, or null when the statement is neither
     */
    protected static String keepPsm( Connection aH2Conn, String aSql ) throws SQLException
    {
        Matcher m = CREATE_PSM.matcher( aSql );
        if ( m.matches() )
        {
            String owner = owner( aH2Conn, m.group( 4 ) );
            String name = name( m.group( 5 ) );
            String type = m.group( 3 ).toUpperCase().replaceAll( "\\s+", " " );
            if ( drop( aH2Conn, owner, name, type ) > 0 && m.group( 1 ) == null )
            {
                throw new SQLException( "Name " + name + " is already used by an existing object", "42S01" );
            }
            // a closing "/" line is the script's, not the unit's
            keep( aH2Conn, owner, name, type, m.group( 2 ).replaceAll( "\\s*(\n/\\s*)?$", "" ).split( "(?<=\n)" ) );
            return NOOP;
        }
        m = DROP_PSM.matcher( aSql.trim().replaceAll( ";+$", "" ) );
        if ( m.matches() )
        {
            if ( drop( aH2Conn, owner( aH2Conn, m.group( 2 ) ), name( m.group( 3 ) ), m.group( 1 ).toUpperCase().replaceAll( "\\s+", " " ) ) == 0 )
            {
                throw new SQLException( "Object " + m.group( 3 ) + " does not exist", "42S02" );
            }
            return NOOP;
        }
        return null;
    }

    protected static String owner( Connection aH2Conn, String aSchema ) throws SQLException
    {
        return ( aSchema == null ) ? aH2Conn.getMetaData().getUserName() : name( aSchema );
    }

    /** Name as the catalog holds it: quoted as written, else in upper case */
    protected static String name( String aName )
    {
        return aName.startsWith( "\"" ) ? aName.substring( 1, aName.length() - 1 ) : aName.toUpperCase();
    }

    /**
     * Drops the kept text of the object; a package or type goes with its body.
     * 
     * @return the number of lines dropped
     */
    protected static int drop( Connection aH2Conn, String aOwner, String aName, String aType ) throws SQLException
    {
        PreparedStatement pstmt = aH2Conn.prepareStatement( "DELETE FROM " + SOURCE + " WHERE OWNER = ? AND NAME = ? AND (TYPE = ? OR TYPE = ?)" );
        try
        {
            pstmt.setString( 1, aOwner );
            pstmt.setString( 2, aName );
            pstmt.setString( 3, aType );
            pstmt.setString( 4, aType.equals( "PACKAGE" ) || aType.equals( "TYPE" ) ? aType + " BODY" : aType );
            return pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    protected static void keep( Connection aH2Conn, String aOwner, String aName, String aType, String[] aLines ) throws SQLException
    {
        PreparedStatement pstmt = aH2Conn.prepareStatement( "INSERT INTO " + SOURCE + " (OWNER, NAME, TYPE, LINE, TEXT) VALUES (?, ?, ?, ?, ?)" );
        try
        {
            for ( int i = 0; i < aLines.length; i++ )
            {
                pstmt.setString( 1, aOwner );
                pstmt.setString( 2, aName );
                pstmt.setString( 3, aType );
                pstmt.setInt( 4, i + 1 );
                pstmt.setString( 5, aLines[i] );
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * Drops the clauses that H2 does not take and that change nothing kept here.
     */
    protected static String dropStorageClauses( String aSql )
    {
        return aSql.replaceAll( "(?i)\\s+TABLESPACE\\s+(\"[^\"]*\"|\\w+)", "" ).replaceAll( "(?i)\\s+ON\\s+COMMIT\\s+PRESERVE\\s+ROWS\\b", "" );
    }

    /**
     * Index after the parenthesised group that starts at the first '(' from aIdx on.
     */
    protected static int skipGroup( String aSql, int aIdx )
    {
        int depth = 0;
        for ( int i = aSql.indexOf( '(', aIdx ); i >= 0 && i < aSql.length(); i++ )
        {
            char c = aSql.charAt( i );
            if ( c == '\'' )
            {
                i = aSql.indexOf( '\'', i + 1 );
                if ( i < 0 ) break;
            }
            else if ( c == '(' )
            {
                depth++;
            }
            else if ( c == ')' && --depth == 0 )
            {
                return i + 1;
            }
        }
        return aSql.length();
    }

    public boolean acceptsURL( String aUrl )
    {
        return aUrl != null && aUrl.startsWith( mUrlPrefix );
    }

    public Connection connect( String aUrl, Properties aInfo ) throws SQLException
    {
        if ( !acceptsURL( aUrl ) )
        {
            return null;
        }
        // "host:port/db?props" -> file "host_port_db"
        String target = getTarget( aUrl.substring( mUrlPrefix.length() ) );
        File file = new File( System.getProperty( PROP_DIR, "standin-db" ), target.replaceAll( "[^A-Za-z0-9_.-]", "_" ) );

        Properties h2Props = new Properties();
        String user = aInfo.getProperty( "user", "" ).toUpperCase();
        h2Props.setProperty( "user", user );
        h2Props.setProperty( "password", aInfo.getProperty( "password", "" ) );
        Connection conn = new org.h2.Driver().connect( "jdbc:h2:file:" + file.getAbsolutePath() + getH2Settings(), h2Props );

        Statement stmt = conn.createStatement();
        try
        {
            stmt.execute( "CREATE TABLE IF NOT EXISTS " + SOURCE + " (OWNER VARCHAR(128), NAME VARCHAR(128), TYPE VARCHAR(12), LINE INTEGER,"
                    + " TEXT VARCHAR, PRIMARY KEY (OWNER, NAME, TYPE, LINE))" );
            for ( String sql : getCatalogSql() )
            {
                stmt.execute( sql );
            }
            String schema = '"' + user.replace( "\"", "\"\"" ) + '"';
            stmt.execute( "CREATE SCHEMA IF NOT EXISTS " + schema );
            stmt.execute( "SET SCHEMA " + schema );
            stmt.execute( "SET SCHEMA_SEARCH_PATH " + schema + ", PUBLIC" );
        }
        finally
        {
            stmt.close();
        }
        return (Connection) wrap( conn, Connection.class, null, conn );
    }

    /**
     * Proxy that rewrites every SQL text handed to it, reports the stand-in's name and version in
     * the metadata and wraps the statements it creates the same way.
     */
    private Object wrap( final Object aTarget, Class<?> aType, final Connection aConn, final Connection aH2Conn )
    {
        final Object[] proxy = new Object[1];
        InvocationHandler handler = new InvocationHandler()
        {
            public Object invoke( Object aProxy, Method aMethod, Object[] aArgs ) throws Throwable
            {
                String name = aMethod.getName();
                if ( aArgs != null && aArgs.length > 0 && aArgs[0] instanceof String
                        && ( name.startsWith( "prepare" ) || name.startsWith( "execute" ) || name.equals( "addBatch" ) || name.equals( "nativeSQL" ) ) )
                {
                    aArgs[0] = rewrite( aH2Conn, (String) aArgs[0] );
                }
                Object answer = answer( aH2Conn, aMethod, aArgs );
                if ( answer != null )
                {
                    return answer;
                }
                if ( name.equals( "getDatabaseProductVersion" ) )
                {
                    return mVersion;
                }
                if ( name.equals( "getDatabaseProductName" ) )
                {
                    return mProductName;
                }
                if ( name.equals( "getConnection" ) && aConn != null )
                {
                    return aConn;
                }
                Object result;
                try
                {
                    result = aMethod.invoke( aTarget, aArgs );
                }
                catch ( InvocationTargetException e )
                {
                    throw e.getCause();
                }
                Connection conn = ( aConn != null ) ? aConn : (Connection) proxy[0];
                if ( result instanceof CallableStatement )
                {
                    return wrap( result, CallableStatement.class, conn, aH2Conn );
                }
                if ( result instanceof PreparedStatement )
                {
                    return wrap( result, PreparedStatement.class, conn, aH2Conn );
                }
                if ( result instanceof Statement )
                {
                    return wrap( result, Statement.class, conn, aH2Conn );
                }
                if ( result instanceof DatabaseMetaData )
                {
                    return wrap( result, DatabaseMetaData.class, conn, aH2Conn );
                }
                return result;
            }
        };
        proxy[0] = Proxy.newProxyInstance( StandinDriver.class.getClassLoader(), new Class<?>[] { aType }, handler );
        return proxy[0];
    }

    public DriverPropertyInfo[] getPropertyInfo( String aUrl, Properties aInfo )
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return Integer.parseInt( mVersion.split( "\\." )[0] );
    }

    public int getMinorVersion()
    {
        return Integer.parseInt( mVersion.split( "\\." )[1] );
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * "java -jar" on the driver file tells its driver type: these are pure Java (type 4).
     */
    public static void main( String[] aArgs )
    {
        System.out.println( "Stand-in JDBC driver: Driver Type = Type 4" );
    }
}
