/*
 * STAND-IN, not the Oracle driver: accepts the URL the program builds for an Oracle connection
 * (jdbc:oracle:thin:@host:port:sid) and keeps the data in H2 (see standin.jdbc).
 */
package oracle.jdbc.driver;

import standin.jdbc.OracleStandinDriver;

public class OracleDriver extends OracleStandinDriver
{
    static
    {
        register( new OracleDriver() );
    }

    public OracleDriver()
    {
        super( "jdbc:oracle:thin:@", "11.2.0.4.0" );
    }
}
