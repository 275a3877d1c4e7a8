/*
 * STAND-IN, not the SQL Server driver: accepts the URL the program builds for a SQL Server
 * connection (jdbc:sqlserver://host:port;databaseName=db[;props]) and keeps the data in H2 (see
 * standin.jdbc).
 */
package com.microsoft.sqlserver.jdbc;

import standin.jdbc.MsSqlStandinDriver;

public class SQLServerDriver extends MsSqlStandinDriver
{
    static
    {
        register( new SQLServerDriver() );
    }

    public SQLServerDriver()
    {
        // SQL Server 2012: SrcDbMeta_Ms_SQL_2012 reads it
        super( "jdbc:sqlserver://", "11.0.7001.0" );
    }
}
