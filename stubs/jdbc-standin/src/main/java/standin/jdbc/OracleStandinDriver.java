/*
 * STAND-IN, not the Oracle driver: the Oracle source as the program reads it, kept in H2 (Oracle
 * mode). The data dictionary views the program queries (USER_*, ALL_*, PRODUCT_COMPONENT_VERSION)
 * are views over H2's own catalog, with Oracle's column names, codes and type names; every table
 * and index lies in tablespace USERS. PL/SQL units (procedures, functions, packages, triggers,
 * types) sent to it are not compiled but kept line by line, where USER_SOURCE, USER_OBJECTS and
 * USER_TRIGGERS show them, and so is the text of each view as it was sent. USER_DEPENDENCIES
 * takes an object as referenced wherever its name stands as a word in the source or view text.
 * The RANGE, LIST or HASH partitioning of a table (key columns, named partitions with their bound
 * text and tablespace) and the LOCAL or GLOBAL of a partitioned index are kept, where
 * USER_PART_TABLES, USER_PART_KEY_COLUMNS, USER_TAB_PARTITIONS and USER_PART_INDEXES show them;
 * H2 gets the table or index without it. Not kept: subpartitions, materialized views,
 * function-based indexes, partition, index and LOB segment sizes, the N of
 * NCHAR/NVARCHAR2/NCLOB, LONG (H2 makes it a BIGINT); DBMS_METADATA is not there.
 */
package standin.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OracleStandinDriver extends StandinDriver
{
    /** DROP VIEW: 1 schema, 2 name */
    private static final Pattern DROP_VIEW = Pattern.compile( "(?is)\\s*DROP\\s+VIEW\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ".*" );
    /** CREATE VIEW: 1 schema, 2 name, 3 the query */
    private static final Pattern CREATE_VIEW = Pattern.compile( "(?is)\\s*CREATE\\s+(?:OR\\s+REPLACE\\s+)?(?:(?:NO)?FORCE\\s+)?VIEW\\s+(?:" + NAME
            + "\\s*\\.\\s*)?" + NAME + "\\s*(?:\\([^)]*\\)\\s*)?AS\\s+(.*)" );
    /** DROP TABLE or INDEX: 1 TABLE or INDEX, 2 schema, 3 name */
    private static final Pattern DROP_TABLE = Pattern.compile( "(?is)\\s*DROP\\s+(TABLE|INDEX)\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ".*" );
    /** CREATE TABLE or INDEX up to its column list: 1 TABLE or INDEX, 2 schema, 3 name, 4 schema, 5 name of the indexed table */
    private static final Pattern CREATE_TABLE = Pattern.compile( "(?is)\\s*CREATE\\s+(?:(?:UNIQUE|BITMAP)\\s+)?(TABLE|INDEX)\\s+(?:" + NAME
            + "\\s*\\.\\s*)?" + NAME + "(?:\\s+ON\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ")?\\s*(?=\\()" );
    /** Partitioning after the column list: 1 LOCAL, 2 GLOBAL, 3 the partitioning type */
    private static final Pattern PARTITIONING = Pattern.compile( "(?i)\\s*\\b(?:(LOCAL)\\b|(GLOBAL\\s+)?PARTITION\\s+BY\\s+(RANGE|LIST|HASH)\\b)\\s*" );
    /** A partition: 1 name, 2 the VALUES before its bound */
    private static final Pattern PARTITION = Pattern.compile( "(?i)\\bPARTITION\\s+" + NAME + "(\\s+VALUES\\s*(?:LESS\\s+THAN\\s*)?)?" );
    /** A TABLESPACE clause before the next comma: 1 the tablespace */
    private static final Pattern TABLESPACE = Pattern.compile( "(?i)[^,]*?\\bTABLESPACE\\s+" + NAME );

    /**
     * Where the partitioning of tables is kept: per table its partitioning type (KIND) on the rows
     * of its key columns (NAME) in POSITION order, its partitions (KIND 'PARTITION', NAME,
     * HIGH_VALUE, TABLESPACE_NAME, POSITION) and the locality (KIND 'LOCAL' or 'GLOBAL') of its
     * partitioned indexes (NAME).
     */
    private static final String PARTITIONS = "PUBLIC.STANDIN_PARTITIONS$";

    /** Oracle's type name of an H2 column of INFORMATION_SCHEMA.COLUMNS C */
    private static final String ORACLE_TYPE = "CASE WHEN C.DATA_TYPE = 'CHARACTER VARYING' THEN 'VARCHAR2' WHEN C.DATA_TYPE = 'CHARACTER' THEN 'CHAR'"
            + " WHEN C.DATA_TYPE = 'CHARACTER LARGE OBJECT' THEN 'CLOB' WHEN C.DATA_TYPE = 'BINARY LARGE OBJECT' THEN 'BLOB'"
            + " WHEN C.DATA_TYPE LIKE 'BINARY%' THEN 'RAW' WHEN C.DATA_TYPE = 'TIMESTAMP' AND C.DATETIME_PRECISION = 0 THEN 'DATE'"
            + " WHEN C.DATA_TYPE LIKE 'TIMESTAMP%' THEN REPLACE(C.DATA_TYPE, 'TIMESTAMP', 'TIMESTAMP(' || C.DATETIME_PRECISION || ')')"
            + " WHEN C.DECLARED_DATA_TYPE = 'FLOAT' THEN 'FLOAT' WHEN C.DATA_TYPE = 'DOUBLE PRECISION' THEN 'BINARY_DOUBLE'"
            + " WHEN C.DATA_TYPE = 'REAL' THEN 'BINARY_FLOAT' WHEN C.NUMERIC_PRECISION_RADIX IS NOT NULL THEN 'NUMBER' ELSE C.DATA_TYPE END";

    /** Indexes as Oracle has them: H2's own indexes for foreign keys are left out */
    private static final String ORACLE_INDEX = "(NOT I.IS_GENERATED OR EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS K"
            + " WHERE K.INDEX_SCHEMA = I.INDEX_SCHEMA AND K.INDEX_NAME = I.INDEX_NAME AND K.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')))";

    private static final String USER_SCHEMAS = " NOT IN ('INFORMATION_SCHEMA', 'PUBLIC')";

    private static final String GET_COLUMNS = "SELECT CAST(NULL AS VARCHAR) TABLE_CAT, OWNER TABLE_SCHEM, TABLE_NAME, COLUMN_NAME,"
            + " CASE WHEN DATA_TYPE IN ('VARCHAR2', 'CHAR') THEN 12 WHEN DATA_TYPE = 'NUMBER' THEN 2 WHEN DATA_TYPE = 'CLOB' THEN 2005"
            + " WHEN DATA_TYPE = 'BLOB' THEN 2004 WHEN DATA_TYPE = 'RAW' THEN -3 WHEN DATA_TYPE = 'FLOAT' THEN 6"
            + " WHEN DATA_TYPE = 'BINARY_DOUBLE' THEN 8 WHEN DATA_TYPE = 'BINARY_FLOAT' THEN 7 ELSE 93 END DATA_TYPE,"
            + " DATA_TYPE TYPE_NAME, CASE WHEN DATA_TYPE = 'NUMBER' THEN COALESCE(DATA_PRECISION, 0) ELSE COALESCE(DATA_PRECISION, DATA_LENGTH) END COLUMN_SIZE,"
            + " 0 BUFFER_LENGTH, CASE WHEN DATA_TYPE = 'NUMBER' THEN COALESCE(DATA_SCALE, -127) ELSE DATA_SCALE END DECIMAL_DIGITS, 10 NUM_PREC_RADIX,"
            + " CASE NULLABLE WHEN 'Y' THEN 1 ELSE 0 END NULLABLE, CAST(NULL AS VARCHAR) REMARKS, DATA_DEFAULT COLUMN_DEF, 0 SQL_DATA_TYPE,"
            + " 0 SQL_DATETIME_SUB, DATA_LENGTH CHAR_OCTET_LENGTH, COLUMN_ID ORDINAL_POSITION, CASE NULLABLE WHEN 'Y' THEN 'YES' ELSE 'NO' END IS_NULLABLE"
            + " FROM PUBLIC.ALL_TAB_COLUMNS WHERE OWNER LIKE ? AND TABLE_NAME LIKE ? AND COLUMN_NAME LIKE ? ORDER BY OWNER, TABLE_NAME, COLUMN_ID";

    private final String[] mCatalogSql;

    protected OracleStandinDriver( String aUrlPrefix, String aVersion )
    {
        super( aUrlPrefix, "Oracle (stand-in)", aVersion );
        mCatalogSql = new String[] {
            view( "PRODUCT_COMPONENT_VERSION (PRODUCT, VERSION, STATUS)", "SELECT 'Oracle Database (stand-in)', '" + aVersion + "', 'Production' FROM DUAL" ),
            "CREATE TABLE IF NOT EXISTS PUBLIC.USER_TABLESPACES (TABLESPACE_NAME VARCHAR(30) PRIMARY KEY, STATUS VARCHAR(9), CONTENTS VARCHAR(9))",
            "MERGE INTO PUBLIC.USER_TABLESPACES KEY (TABLESPACE_NAME) VALUES ('SYSTEM', 'ONLINE', 'PERMANENT'), ('USERS', 'ONLINE', 'PERMANENT'),"
                + " ('TEMP', 'ONLINE', 'TEMPORARY')",
            "CREATE TABLE IF NOT EXISTS " + PARTITIONS + " (OWNER VARCHAR(128), TABLE_NAME VARCHAR(128), KIND VARCHAR(9), POSITION INTEGER,"
                + " NAME VARCHAR(128), HIGH_VALUE VARCHAR, TABLESPACE_NAME VARCHAR(128))",
            view( "USER_TABLES (TABLE_NAME, TABLESPACE_NAME, IOT_TYPE, TEMPORARY, DURATION, NUM_ROWS)", "SELECT TABLE_NAME,"
                + " CASE WHEN TABLE_TYPE = 'BASE TABLE' THEN 'USERS' END, CAST(NULL AS VARCHAR(12)), CASE WHEN TABLE_TYPE = 'BASE TABLE' THEN 'N' ELSE 'Y' END,"
                + " CASE COMMIT_ACTION WHEN 'PRESERVE' THEN 'SYS$SESSION' WHEN 'DELETE' THEN 'SYS$TRANSACTION' END, ROW_COUNT_ESTIMATE"
                + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_USER AND TABLE_TYPE IN ('BASE TABLE', 'GLOBAL TEMPORARY')" ),
            view( "USER_SEGMENTS (SEGMENT_NAME, SEGMENT_TYPE, TABLESPACE_NAME, BYTES)", "SELECT TABLE_NAME, 'TABLE', 'USERS',"
                + " DISK_SPACE_USED('\"' || REPLACE(TABLE_SCHEMA, '\"', '\"\"') || '\".\"' || REPLACE(TABLE_NAME, '\"', '\"\"') || '\"')"
                + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_USER AND TABLE_TYPE = 'BASE TABLE'" ),
            view( "USER_LOBS (SEGMENT_NAME, TABLE_NAME, COLUMN_NAME)", "SELECT 'SYS_LOB_' || C.TABLE_NAME || '_' || C.COLUMN_NAME, C.TABLE_NAME, C.COLUMN_NAME"
                + " FROM INFORMATION_SCHEMA.COLUMNS C JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = C.TABLE_SCHEMA AND T.TABLE_NAME = C.TABLE_NAME"
                + " WHERE C.TABLE_SCHEMA = CURRENT_USER AND T.TABLE_TYPE <> 'VIEW' AND C.DATA_TYPE LIKE '% LARGE OBJECT'" ),
            view( "ALL_TAB_COLUMNS (OWNER, TABLE_NAME, COLUMN_NAME, COLUMN_ID, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT)",
                "SELECT C.TABLE_SCHEMA, C.TABLE_NAME, C.COLUMN_NAME, C.ORDINAL_POSITION, " + ORACLE_TYPE + ","
                + " CASE WHEN C.DATA_TYPE LIKE '% LARGE OBJECT' THEN 4000 WHEN C.CHARACTER_MAXIMUM_LENGTH IS NOT NULL THEN C.CHARACTER_MAXIMUM_LENGTH"
                + " WHEN C.DATETIME_PRECISION = 0 THEN 7 WHEN C.DATETIME_PRECISION IS NOT NULL THEN 11 WHEN C.DATA_TYPE = 'REAL' THEN 4"
                + " WHEN C.DATA_TYPE = 'DOUBLE PRECISION' THEN 8 ELSE 22 END,"
                + " CASE WHEN C.DATA_TYPE = 'NUMERIC' THEN C.NUMERIC_PRECISION WHEN C.DECLARED_DATA_TYPE = 'FLOAT' THEN COALESCE(C.DECLARED_NUMERIC_PRECISION, 126)"
                + " WHEN C.DATA_TYPE IN ('INTEGER', 'BIGINT', 'SMALLINT', 'TINYINT') THEN 38 END,"
                + " CASE WHEN C.DATA_TYPE = 'NUMERIC' THEN C.NUMERIC_SCALE WHEN C.DATA_TYPE IN ('INTEGER', 'BIGINT', 'SMALLINT', 'TINYINT') THEN 0 END,"
                + " CASE C.IS_NULLABLE WHEN 'YES' THEN 'Y' ELSE 'N' END, C.COLUMN_DEFAULT"
                + " FROM INFORMATION_SCHEMA.COLUMNS C WHERE C.TABLE_SCHEMA" + USER_SCHEMAS ),
            view( "USER_TAB_COLUMNS (TABLE_NAME, COLUMN_NAME, COLUMN_ID, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT)",
                "SELECT TABLE_NAME, COLUMN_NAME, COLUMN_ID, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT"
                + " FROM PUBLIC.ALL_TAB_COLUMNS WHERE OWNER = CURRENT_USER" ),
            view( "ALL_INDEXES (OWNER, INDEX_NAME, TABLE_OWNER, TABLE_NAME, TABLESPACE_NAME, UNIQUENESS, INDEX_TYPE, PARTITIONED, GENERATED)",
                "SELECT I.INDEX_SCHEMA, I.INDEX_NAME, I.TABLE_SCHEMA, I.TABLE_NAME, 'USERS',"
                + " CASE WHEN I.INDEX_TYPE_NAME IN ('PRIMARY KEY', 'UNIQUE INDEX') THEN 'UNIQUE' ELSE 'NONUNIQUE' END, 'NORMAL',"
                + " CASE WHEN EXISTS (SELECT 1 FROM " + PARTITIONS + " P WHERE P.OWNER = I.INDEX_SCHEMA AND P.NAME = I.INDEX_NAME"
                + " AND P.KIND IN ('LOCAL', 'GLOBAL')) THEN 'YES' ELSE 'NO' END,"
                + " CASE WHEN I.IS_GENERATED THEN 'Y' ELSE 'N' END FROM INFORMATION_SCHEMA.INDEXES I"
                + " WHERE I.INDEX_SCHEMA" + USER_SCHEMAS + " AND " + ORACLE_INDEX ),
            view( "USER_INDEXES (INDEX_NAME, TABLE_OWNER, TABLE_NAME, TABLESPACE_NAME, UNIQUENESS, INDEX_TYPE, PARTITIONED, GENERATED)",
                "SELECT INDEX_NAME, TABLE_OWNER, TABLE_NAME, TABLESPACE_NAME, UNIQUENESS, INDEX_TYPE, PARTITIONED, GENERATED FROM PUBLIC.ALL_INDEXES"
                + " WHERE OWNER = CURRENT_USER" ),
            view( "USER_IND_COLUMNS (INDEX_NAME, TABLE_NAME, COLUMN_NAME, COLUMN_POSITION, DESCEND)",
                "SELECT C.INDEX_NAME, C.TABLE_NAME, C.COLUMN_NAME, C.ORDINAL_POSITION, C.ORDERING_SPECIFICATION FROM INFORMATION_SCHEMA.INDEX_COLUMNS C"
                + " JOIN PUBLIC.USER_INDEXES I ON I.INDEX_NAME = C.INDEX_NAME WHERE C.INDEX_SCHEMA = CURRENT_USER" ),
            view( "USER_CONSTRAINTS (CONSTRAINT_NAME, TABLE_NAME, CONSTRAINT_TYPE, R_OWNER, R_CONSTRAINT_NAME, DELETE_RULE, SEARCH_CONDITION, STATUS, INDEX_NAME)",
                "SELECT K.CONSTRAINT_NAME, K.TABLE_NAME, CASE K.CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'P' WHEN 'UNIQUE' THEN 'U'"
                + " WHEN 'FOREIGN KEY' THEN 'R' ELSE 'C' END, R.UNIQUE_CONSTRAINT_SCHEMA, R.UNIQUE_CONSTRAINT_NAME,"
                + " CASE WHEN R.DELETE_RULE IN ('CASCADE', 'SET NULL') THEN R.DELETE_RULE WHEN R.DELETE_RULE IS NOT NULL THEN 'NO ACTION' END,"
                // H2 writes number literals as CAST(1 AS NUMERIC(1)): back to 1 (in Oracle mode \1, not $1)
                + " REGEXP_REPLACE(C.CHECK_CLAUSE, 'CAST\\(([-+.0-9]+) AS NUMERIC\\([0-9, ]+\\)\\)', '\\1'), 'ENABLED',"
                + " CASE WHEN K.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE') THEN K.INDEX_NAME END FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS K"
                + " LEFT JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R ON R.CONSTRAINT_SCHEMA = K.CONSTRAINT_SCHEMA AND R.CONSTRAINT_NAME = K.CONSTRAINT_NAME"
                + " LEFT JOIN INFORMATION_SCHEMA.CHECK_CONSTRAINTS C ON C.CONSTRAINT_SCHEMA = K.CONSTRAINT_SCHEMA AND C.CONSTRAINT_NAME = K.CONSTRAINT_NAME"
                + " WHERE K.CONSTRAINT_SCHEMA = CURRENT_USER" ),
            view( "USER_CONS_COLUMNS (CONSTRAINT_NAME, TABLE_NAME, COLUMN_NAME, POSITION)", "SELECT CONSTRAINT_NAME, TABLE_NAME, COLUMN_NAME,"
                + " ORDINAL_POSITION FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE WHERE CONSTRAINT_SCHEMA = CURRENT_USER" ),
            view( "USER_SYNONYMS (SYNONYM_NAME, TABLE_OWNER, TABLE_NAME)", "SELECT SYNONYM_NAME, SYNONYM_FOR_SCHEMA, SYNONYM_FOR"
                + " FROM INFORMATION_SCHEMA.SYNONYMS WHERE SYNONYM_SCHEMA = CURRENT_USER" ),
            view( "USER_SEQUENCES (SEQUENCE_NAME, MIN_VALUE, MAX_VALUE, INCREMENT_BY, CYCLE_FLAG, ORDER_FLAG, CACHE_SIZE, LAST_NUMBER)",
                "SELECT SEQUENCE_NAME, MINIMUM_VALUE, MAXIMUM_VALUE, INCREMENT, CASE CYCLE_OPTION WHEN 'YES' THEN 'Y' ELSE 'N' END, 'N',"
                + " CASE WHEN CACHE > 1 THEN CACHE ELSE 0 END, BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = CURRENT_USER" ),
            view( "USER_VIEWS (VIEW_NAME, TEXT)", "SELECT V.TABLE_NAME, COALESCE(S.TEXT, V.VIEW_DEFINITION) FROM INFORMATION_SCHEMA.VIEWS V"
                + " LEFT JOIN " + SOURCE + " S ON S.OWNER = V.TABLE_SCHEMA AND S.NAME = V.TABLE_NAME AND S.TYPE = 'VIEW' WHERE V.TABLE_SCHEMA = CURRENT_USER" ),
            view( "USER_SOURCE (NAME, TYPE, LINE, TEXT)", "SELECT NAME, TYPE, LINE, TEXT FROM " + SOURCE + " WHERE OWNER = CURRENT_USER AND TYPE <> 'VIEW'" ),
            view( "USER_TRIGGERS (TRIGGER_NAME)", "SELECT NAME FROM " + SOURCE + " WHERE OWNER = CURRENT_USER AND TYPE = 'TRIGGER' AND LINE = 1" ),
            view( "ALL_OBJECTS (OWNER, OBJECT_NAME, OBJECT_TYPE, STATUS)", "SELECT TABLE_SCHEMA, TABLE_NAME, CASE TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END,"
                + " 'VALID' FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA" + USER_SCHEMAS + " AND TABLE_TYPE <> 'LOCAL TEMPORARY'"
                + " UNION ALL SELECT OWNER, INDEX_NAME, 'INDEX', 'VALID' FROM PUBLIC.ALL_INDEXES"
                + " UNION ALL SELECT SEQUENCE_SCHEMA, SEQUENCE_NAME, 'SEQUENCE', 'VALID' FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA" + USER_SCHEMAS
                + " UNION ALL SELECT SYNONYM_SCHEMA, SYNONYM_NAME, 'SYNONYM', 'VALID' FROM INFORMATION_SCHEMA.SYNONYMS"
                + " UNION ALL SELECT OWNER, NAME, TYPE, 'VALID' FROM " + SOURCE + " WHERE TYPE <> 'VIEW' AND LINE = 1" ),
            view( "USER_OBJECTS (OBJECT_NAME, OBJECT_TYPE, STATUS)", "SELECT OBJECT_NAME, OBJECT_TYPE, STATUS FROM PUBLIC.ALL_OBJECTS WHERE OWNER = CURRENT_USER" ),
            view( "USER_DEPENDENCIES (NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE)", "SELECT DISTINCT S.NAME, S.TYPE, CURRENT_USER,"
                + " O.OBJECT_NAME, O.OBJECT_TYPE FROM (SELECT NAME, TYPE, TEXT FROM PUBLIC.USER_SOURCE UNION ALL SELECT VIEW_NAME, 'VIEW', TEXT FROM PUBLIC.USER_VIEWS) S"
                + " JOIN PUBLIC.USER_OBJECTS O ON O.OBJECT_TYPE NOT IN ('INDEX', 'PACKAGE BODY', 'TYPE BODY', 'TRIGGER')"
                + " AND NOT (O.OBJECT_NAME = S.NAME AND O.OBJECT_TYPE = S.TYPE)"
                + " AND REGEXP_LIKE(S.TEXT, '(^|[^A-Z0-9_$#])' || REPLACE(O.OBJECT_NAME, '$', '\\$') || '($|[^A-Z0-9_$#])', 'i')" ),
            view( "USER_TAB_COMMENTS (TABLE_NAME, TABLE_TYPE, COMMENTS)", "SELECT TABLE_NAME, CASE TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END,"
                + " NULLIF(REMARKS, '') FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_USER AND TABLE_TYPE <> 'LOCAL TEMPORARY'" ),
            view( "USER_COL_COMMENTS (TABLE_NAME, COLUMN_NAME, COMMENTS)", "SELECT TABLE_NAME, COLUMN_NAME, NULLIF(REMARKS, '')"
                + " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = CURRENT_USER" ),
            view( "USER_PART_TABLES (TABLE_NAME, PARTITIONING_TYPE, SUBPARTITIONING_TYPE)", "SELECT TABLE_NAME, KIND, 'NONE' FROM " + PARTITIONS
                + " WHERE OWNER = CURRENT_USER AND KIND IN ('RANGE', 'LIST', 'HASH') AND POSITION = 1" ),
            view( "USER_PART_KEY_COLUMNS (NAME, COLUMN_NAME, COLUMN_POSITION)", "SELECT TABLE_NAME, NAME, POSITION FROM " + PARTITIONS
                + " WHERE OWNER = CURRENT_USER AND KIND IN ('RANGE', 'LIST', 'HASH')" ),
            view( "USER_TAB_PARTITIONS (TABLE_NAME, PARTITION_NAME, HIGH_VALUE, TABLESPACE_NAME, PARTITION_POSITION)", "SELECT TABLE_NAME, NAME,"
                + " HIGH_VALUE, TABLESPACE_NAME, POSITION FROM " + PARTITIONS + " WHERE OWNER = CURRENT_USER AND KIND = 'PARTITION'" ),
            view( "USER_PART_INDEXES (INDEX_NAME, LOCALITY)", "SELECT NAME, KIND FROM " + PARTITIONS + " WHERE OWNER = CURRENT_USER AND KIND IN ('LOCAL', 'GLOBAL')" ),
            // no materialized views or function-based indexes here
            view( "USER_MVIEWS (MVIEW_NAME, QUERY)", none( 2 ) ),
            view( "USER_IND_EXPRESSIONS (TABLE_NAME, INDEX_NAME, COLUMN_POSITION, COLUMN_EXPRESSION)", none( 4 ) ) };
    }

    private static String view( String aNameAndColumns, String aQuery )
    {
        return "CREATE VIEW IF NOT EXISTS PUBLIC." + aNameAndColumns + " AS " + aQuery;
    }

    /** Query of no rows with aCount columns */
    private static String none( int aCount )
    {
        StringBuilder sb = new StringBuilder( "SELECT " );
        for ( int i = 0; i < aCount; i++ )
        {
            sb.append( i > 0 ? ", " : "" ).append( "CAST(NULL AS VARCHAR)" );
        }
        return sb.append( " FROM DUAL WHERE 1 = 0" ).toString();
    }

    protected String[] getCatalogSql()
    {
        return mCatalogSql;
    }

    protected String rewrite( Connection aH2Conn, String aSql ) throws SQLException
    {
        String kept = keepPsm( aH2Conn, aSql );
        if ( kept != null )
        {
            return kept;
        }
        String sql = aSql.trim().replaceAll( ";+$", "" );
        Matcher m = DROP_VIEW.matcher( sql );
        if ( m.matches() )
        {
            drop( aH2Conn, owner( aH2Conn, m.group( 1 ) ), name( m.group( 2 ) ), "VIEW" );
        }
        m = CREATE_VIEW.matcher( sql );
        if ( m.matches() )
        {
            String owner = owner( aH2Conn, m.group( 1 ) );
            String name = name( m.group( 2 ) );
            drop( aH2Conn, owner, name, "VIEW" );
            keep( aH2Conn, owner, name, "VIEW", new String[] { m.group( 3 ) } );
        }
        m = DROP_TABLE.matcher( sql );
        if ( m.matches() )
        {
            unkeepPartitioning( aH2Conn, owner( aH2Conn, m.group( 2 ) ), m.group( 1 ), name( m.group( 3 ) ) );
        }
        m = CREATE_TABLE.matcher( sql );
        if ( m.lookingAt() && keepPartitioning( aH2Conn, sql, m ) )
        {
            return NOOP;
        }
        return dropStorageClauses( sql );
    }

    /**
     * Creates the table or index in H2 without its partitioning, which is kept instead of any kept
     * under its name: of a table its type, key columns and partitions (the bound text as written
     * between the parentheses, the tablespace named, else the table's, else USERS), of an index
     * its locality.
     * 
     * @return false, with nothing done, when the statement has no partitioning
     */
    private static boolean keepPartitioning( Connection aH2Conn, String aSql, Matcher aCreate ) throws SQLException
    {
        int columnsEnd = skipGroup( aSql, aCreate.end() );
        Matcher m = PARTITIONING.matcher( aSql ).region( columnsEnd, aSql.length() );
        if ( !m.find() )
        {
            return false;
        }
        // PARTITION BY: the key columns, then the partitions; LOCAL: the partitions, if listed
        boolean isLocal = m.group( 1 ) != null;
        int keyEnd = isLocal ? m.end() : skipGroup( aSql, m.end() );
        int end = ( isLocal && !aSql.startsWith( "(", m.end() ) ) ? m.end() : skipGroup( aSql, keyEnd );
        Statement stmt = aH2Conn.createStatement();
        try
        {
            stmt.execute( dropStorageClauses( aSql.substring( 0, m.start() ) + aSql.substring( end ) ) );
        }
        finally
        {
            stmt.close();
        }
        String owner = owner( aH2Conn, aCreate.group( 2 ) );
        String name = name( aCreate.group( 3 ) );
        unkeepPartitioning( aH2Conn, owner, aCreate.group( 1 ), name );
        if ( aCreate.group( 5 ) != null )
        {
            keepPartitionRow( aH2Conn, owner, name( aCreate.group( 5 ) ), isLocal ? "LOCAL" : "GLOBAL", 1, name, null, null );
            return true;
        }
        String[] keys = aSql.substring( m.end() + 1, keyEnd - 1 ).split( "," );
        for ( int i = 0; i < keys.length; i++ )
        {
            keepPartitionRow( aH2Conn, owner, name, m.group( 3 ).toUpperCase(), i + 1, name( keys[i].trim() ), null, null );
        }
        Matcher tbs = TABLESPACE.matcher( aSql ).region( columnsEnd, m.start() );
        String tableTbs = tbs.find() ? name( tbs.group( 1 ) ) : "USERS";
        Matcher part = PARTITION.matcher( aSql ).region( keyEnd, end );
        for ( int pos = 1; part.find(); pos++ )
        {
            int boundEnd = ( part.group( 2 ) != null ) ? skipGroup( aSql, part.end() ) : part.end();
            tbs = TABLESPACE.matcher( aSql ).region( boundEnd, end );
            keepPartitionRow( aH2Conn, owner, name, "PARTITION", pos, name( part.group( 1 ) ),
                    ( part.group( 2 ) != null ) ? aSql.substring( part.end() + 1, boundEnd - 1 ).trim() : null, tbs.lookingAt() ? name( tbs.group( 1 ) ) : tableTbs );
            part.region( boundEnd, end );
        }
        return true;
    }

    /**
     * Keeps a row of PARTITIONS: owner, table, kind, position, name, high value, tablespace.
     */
    private static void keepPartitionRow( Connection aH2Conn, Object... aRow ) throws SQLException
    {
        PreparedStatement pstmt = aH2Conn.prepareStatement( "INSERT INTO " + PARTITIONS + " VALUES (?, ?, ?, ?, ?, ?, ?)" );
        try
        {
            for ( int i = 0; i < aRow.length; i++ )
            {
                pstmt.setObject( i + 1, aRow[i] );
            }
            pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * Drops the kept partitioning of the table, with its indexes', or of the index.
     * 
     * @param aType TABLE or INDEX
     */
    private static void unkeepPartitioning( Connection aH2Conn, String aOwner, String aType, String aName ) throws SQLException
    {
        PreparedStatement pstmt = aH2Conn.prepareStatement( "DELETE FROM " + PARTITIONS + " WHERE OWNER = ? AND "
                + ( aType.equalsIgnoreCase( "TABLE" ) ? "TABLE_NAME = ?" : "NAME = ? AND KIND IN ('LOCAL', 'GLOBAL')" ) );
        try
        {
            pstmt.setString( 1, aOwner );
            pstmt.setString( 2, aName );
            pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * DatabaseMetaData.getColumns answers from ALL_TAB_COLUMNS, with Oracle's type names; NUMBER
     * without precision has size 0 and scale -127, as Oracle's driver reports it.
     */
    protected String getColumnsQuery()
    {
        return GET_COLUMNS;
    }
}
