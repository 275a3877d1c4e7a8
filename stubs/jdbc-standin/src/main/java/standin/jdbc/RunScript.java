/*
 * STAND-IN tool, not part of any real driver: runs a plain SQL script through a stand-in driver,
 * e.g. to fill a stand-in source schema:
 *   java -Dstandin.dir=<folder> -cp jdbc-standin.jar standin.jdbc.RunScript <url> <user> <password> <script>
 * A statement ends with ';' at the end of a line; a PL/SQL unit (CREATE PROCEDURE, FUNCTION,
 * PACKAGE [BODY], TRIGGER, TYPE [BODY]) ends with a line holding only '/', as in SQL*Plus. Lines
 * starting with "--" between statements are skipped.
 */
package standin.jdbc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

public class RunScript
{
    private static final String[] DRIVERS = { "oracle.jdbc.driver.OracleDriver", "Telvirel.jdbc.driver.TelvirelDriver", "Telvirel_xdb.jdbc.driver.TelvirelDriver",
        "com.microsoft.sqlserver.jdbc.SQLServerDriver", "com.informix.jdbc.IfxDriver" };

    public static void main( String[] aArgs ) throws Exception
    {
        for ( String driver : DRIVERS )
        {
            Class.forName( driver );
        }
        Properties props = new Properties();
        props.setProperty( "user", aArgs[1] );
        props.setProperty( "password", aArgs[2] );
        Connection conn = DriverManager.getConnection( aArgs[0], props );
        BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( aArgs[3] ), "UTF-8" ) );
        try
        {
            Statement stmt = conn.createStatement();
            StringBuilder sql = new StringBuilder();
            for ( String line = reader.readLine(); line != null; line = reader.readLine() )
            {
                if ( sql.length() == 0 && ( line.trim().isEmpty() || line.trim().startsWith( "--" ) ) )
                {
                    continue;
                }
                boolean isPsm = StandinDriver.CREATE_PSM.matcher( sql + line ).lookingAt();
                if ( isPsm ? line.trim().equals( "/" ) : line.trim().endsWith( ";" ) )
                {
                    sql.append( isPsm ? "" : line.substring( 0, line.lastIndexOf( ';' ) ) );
                    stmt.execute( sql.toString() );
                    sql.setLength( 0 );
                }
                else
                {
                    sql.append( line ).append( '\n' );
                }
            }
        }
        finally
        {
            reader.close();
            conn.close();
        }
    }
}
