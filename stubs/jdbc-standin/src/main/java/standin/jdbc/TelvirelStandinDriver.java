/*
 * STAND-IN, not the Telvirel driver: the part shared by the two Telvirel stand-in drivers. The
 * catalog objects the program reads are views over H2's own catalog (every user's tables in the
 * user's default tablespace); the DDL the program emits loses what H2 does not take (tablespace,
 * partition, compression and access clauses, LOCAL indexes), and the target's own type names
 * become H2's. Partitions, compression and tablespace placement are not kept.
 */
package standin.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TelvirelStandinDriver extends StandinDriver
{
    /** Default tablespace of every user */
    private static final int DEFAULT_TBS_ID = 2;

    private static final String[] CATALOG_SQL = {
        "CREATE SCHEMA IF NOT EXISTS SYSTEM_",
        // TYPE 1, 2: memory, 3: disk
        "CREATE TABLE IF NOT EXISTS PUBLIC.V$TABLESPACES (ID INTEGER PRIMARY KEY, NAME VARCHAR(40), TYPE INTEGER)",
        "MERGE INTO PUBLIC.V$TABLESPACES KEY (ID) VALUES (1, 'MEM_DIC', 1), (2, 'MEM_DATA', 2), (3, 'DISK_DATA', 3)",
        "CREATE VIEW IF NOT EXISTS SYSTEM_.SYS_USERS_ (USER_ID, USER_NAME, DEFAULT_TBS_ID) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY SCHEMA_NAME) AS INTEGER), SCHEMA_NAME, " + DEFAULT_TBS_ID
            + " FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA'",
        "CREATE VIEW IF NOT EXISTS SYSTEM_.SYS_TABLES_ (TABLE_ID, USER_ID, TABLE_NAME, TABLE_TYPE, TBS_ID) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY T.TABLE_SCHEMA, T.TABLE_NAME) AS INTEGER), U.USER_ID, T.TABLE_NAME,"
            + " CASE T.TABLE_TYPE WHEN 'VIEW' THEN 'V' ELSE 'T' END, U.DEFAULT_TBS_ID"
            + " FROM INFORMATION_SCHEMA.TABLES T JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = T.TABLE_SCHEMA" };

    private static final Pattern DDL = Pattern.compile( "(?is)\\s*(CREATE|ALTER|DROP)\\b.*" );
    /** Clauses dropped up to the end of the parenthesised groups that follow them */
    private static final Pattern GROUP_CLAUSE = Pattern.compile( "(?i)\\s*\\b(PARTITION\\s+BY\\s+\\w+|COMPRESS)\\s*(?=\\()" );
    private static final String[][] REPLACEMENTS = {
        { "(?i)\\s+TABLESPACE\\s+(\"[^\"]*\"|\\w+)", "" },
        { "(?i)\\s+READ\\s+(ONLY|APPEND|WRITE)\\b", "" },
        { "(?i)\\)\\s*LOCAL\\b", ")" },
        { "(?i)\\s+ON\\s+COMMIT\\s+PRESERVE\\s+ROWS\\b", "" },
        { "(?i)\\bVARBYTE\\s*\\(", "VARBINARY(" },
        { "(?i)\\bBYTE\\s*\\(", "BINARY(" },
        { "(?i)\\b(NIBBLE|VARBIT|BIT)\\s*\\(", "VARCHAR(" } };

    protected TelvirelStandinDriver( String aUrlPrefix, String aVersion )
    {
        super( aUrlPrefix, "Telvirel (stand-in)", aVersion );
    }

    protected String[] getCatalogSql()
    {
        return CATALOG_SQL;
    }

    protected String rewrite( String aSql )
    {
        String sql = aSql.trim().replaceAll( ";+$", "" );
        if ( !DDL.matcher( sql ).matches() )
        {
            return sql;
        }
        Matcher m = GROUP_CLAUSE.matcher( sql );
        while ( m.find() )
        {
            // PARTITION BY RANGE (key) (partitions): both groups go
            int end = skipGroup( sql, m.end() );
            if ( m.group( 1 ).toUpperCase().startsWith( "PARTITION" ) )
            {
                end = skipGroup( sql, end );
            }
            sql = sql.substring( 0, m.start() ) + sql.substring( end );
            m = GROUP_CLAUSE.matcher( sql );
        }
        for ( String[] replacement : REPLACEMENTS )
        {
            sql = sql.replaceAll( replacement[0], replacement[1] );
        }
        return sql;
    }

    /**
     * Index after the parenthesised group that starts at the first '(' from aIdx on.
     */
    private static int skipGroup( String aSql, int aIdx )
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
}
