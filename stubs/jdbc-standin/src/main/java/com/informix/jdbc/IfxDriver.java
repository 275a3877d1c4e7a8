/*
 * STAND-IN, not the Informix driver: accepts the URL the program builds for an Informix
 * connection (jdbc:informix-sqli://host:port/db:INFORMIXSERVER=server[;props]) and keeps the data
 * in H2 (see standin.jdbc).
 */
package com.informix.jdbc;

import standin.jdbc.InformixStandinDriver;

public class IfxDriver extends InformixStandinDriver
{
    static
    {
        register( new IfxDriver() );
    }

    public IfxDriver()
    {
        super( "jdbc:informix-sqli://", "11.50" );
    }
}
