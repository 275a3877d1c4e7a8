/*
 * STAND-IN, not the Telvirel XDB driver: accepts the URL the program builds for a Telvirel HDB DA
 * connection (jdbc:telvirel_xdb://host:port/db) and keeps the data in H2 (see standin.jdbc). Type 4
 * only: there is no native library.
 */
package Telvirel_xdb.jdbc.driver;

import standin.jdbc.TelvirelStandinDriver;

public class TelvirelDriver extends TelvirelStandinDriver
{
    static
    {
        register( new TelvirelDriver() );
    }

    public TelvirelDriver()
    {
        super( "jdbc:telvirel_xdb://", "6.1.3.0" );
    }
}
