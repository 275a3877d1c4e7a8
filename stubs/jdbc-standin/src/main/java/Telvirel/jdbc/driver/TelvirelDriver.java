/*
 * STAND-IN, not the Telvirel driver: accepts the URL the program builds for a Telvirel HDB
 * connection (jdbc:telvirel://host:port/db) and keeps the data in H2 (see standin.jdbc).
 */
package Telvirel.jdbc.driver;

import standin.jdbc.TelvirelStandinDriver;

public class TelvirelDriver extends TelvirelStandinDriver
{
    static
    {
        register( new TelvirelDriver() );
    }

    public TelvirelDriver()
    {
        super( "jdbc:telvirel://", "7.1.0.0" );
    }
}
