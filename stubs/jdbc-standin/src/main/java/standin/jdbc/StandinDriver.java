/*
 * STAND-IN, not a real database driver. Base of the JDBC drivers that stand in for database
 * servers that can't be had here: each accepts the URL the program builds for its database type
 * and hands every statement, rewritten by the subclass, to an embedded H2 database kept in a file
 * named after the URL's host, port and database, under the folder named by the system property
 * "standin.dir" (default "standin-db" in the working directory).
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

public abstract class StandinDriver implements Driver
{
    public static final String PROP_DIR = "standin.dir";

    /** H2 settings of every stand-in database */
    private static final String H2_SETTINGS = ";MODE=Oracle";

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
     * The statement as H2 takes it.
     */
    protected abstract String rewrite( String aSql );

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
        String target = aUrl.substring( mUrlPrefix.length() ).replaceAll( "\\?.*", "" );
        File file = new File( System.getProperty( PROP_DIR, "standin-db" ), target.replaceAll( "[^A-Za-z0-9_.-]", "_" ) );

        Properties h2Props = new Properties();
        String user = aInfo.getProperty( "user", "" ).toUpperCase();
        h2Props.setProperty( "user", user );
        h2Props.setProperty( "password", aInfo.getProperty( "password", "" ) );
        Connection conn = new org.h2.Driver().connect( "jdbc:h2:file:" + file.getAbsolutePath() + H2_SETTINGS, h2Props );

        Statement stmt = conn.createStatement();
        try
        {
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
        return (Connection) wrap( conn, Connection.class, null );
    }

    /**
     * Proxy that rewrites every SQL text handed to it, reports the stand-in's name and version in
     * the metadata and wraps the statements it creates the same way.
     */
    private Object wrap( final Object aTarget, Class<?> aType, final Connection aConn )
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
                    aArgs[0] = rewrite( (String) aArgs[0] );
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
                    return wrap( result, CallableStatement.class, conn );
                }
                if ( result instanceof PreparedStatement )
                {
                    return wrap( result, PreparedStatement.class, conn );
                }
                if ( result instanceof Statement )
                {
                    return wrap( result, Statement.class, conn );
                }
                if ( result instanceof DatabaseMetaData )
                {
                    return wrap( result, DatabaseMetaData.class, conn );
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
