/*
 * STAND-IN, not the Telvirel driver: the part shared by the two Telvirel stand-in drivers. The
 * catalog objects the program reads are views over H2's own catalog (every user's tables in the
 * user's default tablespace); the DDL the program emits loses what H2 does not take (tablespace,
 * partition, compression and access clauses, LOCAL indexes), and the target's own type names
 * become H2's. Partitions, compression and tablespace placement are not kept. The procedures,
 * functions, typesets, packages and triggers the stand-in keeps are in their catalog views. What H2
 * has not (synonyms, partitions, libraries, materialized views, segments) has empty catalog tables.
 */
package standin.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TelvirelStandinDriver extends StandinDriver
{
    /** Default tablespace of every user */
    private static final int DEFAULT_TBS_ID = 2;

    /**
     * The kept units with their owner's USER_ID, an object id, the type code (0: procedure, 1:
     * function, 3: typeset, 6: package, 7: package body) and the text in pieces by line, the first
     * opening with CREATE: the readers run the text as it is
     */
    private static final String UNITS = "(SELECT U.USER_ID, S.NAME, S.TYPE, S.LINE, CASE S.LINE WHEN 1 THEN 'CREATE ' || S.TEXT ELSE S.TEXT END PARSE,"
            + " CAST(DENSE_RANK() OVER (ORDER BY S.OWNER, S.NAME, S.TYPE) AS BIGINT) OID, CASE S.TYPE WHEN 'PROCEDURE' THEN 0 WHEN 'FUNCTION' THEN 1"
            + " WHEN 'TYPESET' THEN 3 WHEN 'PACKAGE' THEN 6 WHEN 'PACKAGE BODY' THEN 7 END CODE"
            + " FROM " + SOURCE + " S JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = S.OWNER) P";

    private static final String[] CATALOG_SQL = {
        "CREATE SCHEMA IF NOT EXISTS SYSTEM_",
        // TYPE 1, 2: memory, 3: disk
        "CREATE TABLE IF NOT EXISTS PUBLIC.V$TABLESPACES (ID INTEGER PRIMARY KEY, NAME VARCHAR(40), TYPE INTEGER)",
        "MERGE INTO PUBLIC.V$TABLESPACES KEY (ID) VALUES (1, 'MEM_DIC', 1), (2, 'MEM_DATA', 2), (3, 'DISK_DATA', 3)",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_USERS_ (USER_ID, USER_NAME, DEFAULT_TBS_ID) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY SCHEMA_NAME) AS INTEGER), SCHEMA_NAME, " + DEFAULT_TBS_ID
            + " FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME <> 'INFORMATION_SCHEMA'",
        // Tables ('T'), views ('V') and sequences ('S'); TABLE_OID = TABLE_ID
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_TABLES_ (TABLE_ID, USER_ID, TABLE_NAME, TABLE_TYPE, TBS_ID, TABLE_OID, MAXROW, HIDDEN, TEMPORARY, ACCESS) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY O.OBJ_SCHEMA, O.OBJ_NAME) AS INTEGER), U.USER_ID, O.OBJ_NAME, O.OBJ_TYPE, U.DEFAULT_TBS_ID,"
            + " CAST(ROW_NUMBER() OVER (ORDER BY O.OBJ_SCHEMA, O.OBJ_NAME) AS BIGINT), 0, 'N', 'N', 'W'"
            + " FROM (SELECT TABLE_SCHEMA OBJ_SCHEMA, TABLE_NAME OBJ_NAME, CASE TABLE_TYPE WHEN 'VIEW' THEN 'V' ELSE 'T' END OBJ_TYPE"
            + " FROM INFORMATION_SCHEMA.TABLES UNION ALL SELECT SEQUENCE_SCHEMA, SEQUENCE_NAME, 'S' FROM INFORMATION_SCHEMA.SEQUENCES) O"
            + " JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = O.OBJ_SCHEMA",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_COLUMNS_ (COLUMN_ID, TABLE_ID, USER_ID, COLUMN_NAME, COLUMN_ORDER, PRECISION, SCALE, STORE_TYPE, IN_ROW_SIZE, IS_HIDDEN, DEFAULT_VAL) AS"
            + " SELECT T.TABLE_ID * 1000 + C.ORDINAL_POSITION, T.TABLE_ID, T.USER_ID, C.COLUMN_NAME, C.ORDINAL_POSITION,"
            + " COALESCE(C.CHARACTER_MAXIMUM_LENGTH, C.NUMERIC_PRECISION), C.NUMERIC_SCALE, 'F', 0, 'F', C.COLUMN_DEFAULT"
            + " FROM INFORMATION_SCHEMA.COLUMNS C JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = C.TABLE_SCHEMA"
            + " JOIN SYSTEM_.SYS_TABLES_ T ON T.USER_ID = U.USER_ID AND T.TABLE_NAME = C.TABLE_NAME AND T.TABLE_TYPE <> 'S'",
        // Indexes of constraints are named like the server's own ones ("__SYS_...")
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_INDICES_ (INDEX_ID, USER_ID, TABLE_ID, INDEX_NAME, IS_UNIQUE, INDEX_TYPE, IS_PARTITIONED, TBS_ID, H2_INDEX_NAME) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY I.INDEX_SCHEMA, I.INDEX_NAME) AS INTEGER), T.USER_ID, T.TABLE_ID,"
            + " CASE WHEN I.IS_GENERATED OR I.INDEX_NAME IN (SELECT INDEX_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS"
            + " WHERE INDEX_SCHEMA = I.INDEX_SCHEMA) THEN '__SYS_IDX_' || I.INDEX_NAME ELSE I.INDEX_NAME END,"
            + " CASE WHEN I.INDEX_TYPE_NAME IN ('PRIMARY KEY', 'UNIQUE INDEX') THEN 'T' ELSE 'F' END, 1, 'F', T.TBS_ID, I.INDEX_NAME"
            + " FROM INFORMATION_SCHEMA.INDEXES I JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = I.TABLE_SCHEMA"
            + " JOIN SYSTEM_.SYS_TABLES_ T ON T.USER_ID = U.USER_ID AND T.TABLE_NAME = I.TABLE_NAME AND T.TABLE_TYPE = 'T'",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_INDEX_COLUMNS_ (INDEX_ID, COLUMN_ID, INDEX_COL_ORDER, SORT_ORDER) AS"
            + " SELECT I.INDEX_ID, C.COLUMN_ID, IC.ORDINAL_POSITION, CASE IC.ORDERING_SPECIFICATION WHEN 'DESC' THEN 'D' ELSE 'A' END"
            + " FROM INFORMATION_SCHEMA.INDEX_COLUMNS IC JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = IC.TABLE_SCHEMA"
            + " JOIN SYSTEM_.SYS_INDICES_ I ON I.USER_ID = U.USER_ID AND I.H2_INDEX_NAME = IC.INDEX_NAME"
            + " JOIN SYSTEM_.SYS_COLUMNS_ C ON C.TABLE_ID = I.TABLE_ID AND C.COLUMN_NAME = IC.COLUMN_NAME",
        // CONSTRAINT_TYPE 0: foreign key, 2: unique, 3: primary key, 7: check; DELETE_RULE 1: cascade, 2: set null
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_CONSTRAINTS_ (CONSTRAINT_ID, CONSTRAINT_NAME, USER_ID, TABLE_ID, CONSTRAINT_TYPE, INDEX_ID,"
            + " REFERENCED_TABLE_ID, REFERENCED_INDEX_ID, DELETE_RULE, CHECK_CONDITION) AS"
            + " SELECT CAST(ROW_NUMBER() OVER (ORDER BY TC.CONSTRAINT_SCHEMA, TC.CONSTRAINT_NAME) AS INTEGER), TC.CONSTRAINT_NAME, T.USER_ID, T.TABLE_ID,"
            + " CASE TC.CONSTRAINT_TYPE WHEN 'FOREIGN KEY' THEN 0 WHEN 'UNIQUE' THEN 2 WHEN 'PRIMARY KEY' THEN 3 ELSE 7 END,"
            + " CASE WHEN TC.CONSTRAINT_TYPE <> 'FOREIGN KEY' THEN I.INDEX_ID END, RI.TABLE_ID, RI.INDEX_ID,"
            + " CASE RC.DELETE_RULE WHEN 'CASCADE' THEN 1 WHEN 'SET NULL' THEN 2 ELSE 0 END, CC.CHECK_CLAUSE"
            + " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS TC JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = TC.TABLE_SCHEMA"
            + " JOIN SYSTEM_.SYS_TABLES_ T ON T.USER_ID = U.USER_ID AND T.TABLE_NAME = TC.TABLE_NAME"
            + " LEFT JOIN SYSTEM_.SYS_INDICES_ I ON I.USER_ID = U.USER_ID AND I.H2_INDEX_NAME = TC.INDEX_NAME"
            + " LEFT JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS RC ON RC.CONSTRAINT_SCHEMA = TC.CONSTRAINT_SCHEMA AND RC.CONSTRAINT_NAME = TC.CONSTRAINT_NAME"
            + " LEFT JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS RTC ON RTC.CONSTRAINT_SCHEMA = RC.UNIQUE_CONSTRAINT_SCHEMA AND RTC.CONSTRAINT_NAME = RC.UNIQUE_CONSTRAINT_NAME"
            + " LEFT JOIN SYSTEM_.SYS_USERS_ RU ON RU.USER_NAME = RTC.TABLE_SCHEMA"
            + " LEFT JOIN SYSTEM_.SYS_INDICES_ RI ON RI.USER_ID = RU.USER_ID AND RI.H2_INDEX_NAME = RTC.INDEX_NAME"
            + " LEFT JOIN INFORMATION_SCHEMA.CHECK_CONSTRAINTS CC ON CC.CONSTRAINT_SCHEMA = TC.CONSTRAINT_SCHEMA AND CC.CONSTRAINT_NAME = TC.CONSTRAINT_NAME",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_CONSTRAINT_COLUMNS_ (CONSTRAINT_ID, COLUMN_ID, CONSTRAINT_COL_ORDER) AS"
            + " SELECT SC.CONSTRAINT_ID, C.COLUMN_ID, K.ORDINAL_POSITION"
            + " FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE K JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = K.CONSTRAINT_SCHEMA"
            + " JOIN SYSTEM_.SYS_CONSTRAINTS_ SC ON SC.USER_ID = U.USER_ID AND SC.CONSTRAINT_NAME = K.CONSTRAINT_NAME"
            + " JOIN SYSTEM_.SYS_COLUMNS_ C ON C.TABLE_ID = SC.TABLE_ID AND C.COLUMN_NAME = K.COLUMN_NAME",
        // CURRENT_SEQ: the last value given out
        "CREATE OR REPLACE VIEW PUBLIC.V$SEQ (SEQ_OID, CURRENT_SEQ, START_SEQ, INCREMENT_SEQ, CACHE_SIZE, MAX_SEQ, MIN_SEQ, IS_CYCLE) AS"
            + " SELECT T.TABLE_OID, S.BASE_VALUE - S.INCREMENT, S.START_VALUE, S.INCREMENT, S.CACHE, S.MAXIMUM_VALUE, S.MINIMUM_VALUE, S.CYCLE_OPTION"
            + " FROM INFORMATION_SCHEMA.SEQUENCES S JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = S.SEQUENCE_SCHEMA"
            + " JOIN SYSTEM_.SYS_TABLES_ T ON T.USER_ID = U.USER_ID AND T.TABLE_NAME = S.SEQUENCE_NAME AND T.TABLE_TYPE = 'S'",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_VIEW_PARSE_ (USER_ID, VIEW_ID, SEQ_NO, PARSE) AS"
            + " SELECT T.USER_ID, T.TABLE_ID, 1, 'CREATE VIEW ' || V.TABLE_NAME || ' AS ' || V.VIEW_DEFINITION"
            + " FROM INFORMATION_SCHEMA.VIEWS V JOIN SYSTEM_.SYS_USERS_ U ON U.USER_NAME = V.TABLE_SCHEMA"
            + " JOIN SYSTEM_.SYS_TABLES_ T ON T.USER_ID = U.USER_ID AND T.TABLE_NAME = V.TABLE_NAME",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_COMMENTS_ (USER_NAME, TABLE_NAME, COLUMN_NAME, COMMENTS) AS"
            + " SELECT TABLE_SCHEMA, TABLE_NAME, CAST(NULL AS VARCHAR), REMARKS FROM INFORMATION_SCHEMA.TABLES WHERE REMARKS IS NOT NULL"
            + " UNION ALL SELECT TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, REMARKS FROM INFORMATION_SCHEMA.COLUMNS WHERE REMARKS IS NOT NULL",
        // H2 keeps no index node statistics
        "CREATE OR REPLACE VIEW PUBLIC.V$MEM_BTREE_HEADER (INDEX_ID, USED_NODE_COUNT) AS SELECT INDEX_ID, 0 FROM SYSTEM_.SYS_INDICES_",
        // The kept units
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_PROCEDURES_ (USER_ID, PROC_OID, PROC_NAME, OBJECT_TYPE) AS"
            + " SELECT USER_ID, OID, NAME, CODE FROM " + UNITS + " WHERE LINE = 1 AND CODE IN (0, 1, 3)",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_PROC_PARSE_ (PROC_OID, SEQ_NO, PARSE) AS SELECT OID, LINE, PARSE FROM " + UNITS + " WHERE CODE IN (0, 1, 3)",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_TRIGGERS_ (USER_ID, TRIGGER_OID, TRIGGER_NAME) AS"
            + " SELECT USER_ID, OID, NAME FROM " + UNITS + " WHERE LINE = 1 AND TYPE = 'TRIGGER'",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_TRIGGER_STRINGS_ (TRIGGER_OID, SEQNO, SUBSTRING) AS SELECT OID, LINE, PARSE FROM " + UNITS + " WHERE TYPE = 'TRIGGER'",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_PACKAGES_ (USER_ID, PACKAGE_OID, PACKAGE_TYPE, PACKAGE_NAME) AS"
            + " SELECT USER_ID, OID, CODE, NAME FROM " + UNITS + " WHERE LINE = 1 AND CODE IN (6, 7)",
        "CREATE OR REPLACE VIEW SYSTEM_.SYS_PACKAGE_PARSE_ (USER_ID, PACKAGE_OID, PACKAGE_TYPE, SEQ_NO, PARSE) AS"
            + " SELECT USER_ID, OID, CODE, LINE, PARSE FROM " + UNITS + " WHERE CODE IN (6, 7)",
        // What H2 has not: synonyms, partitions, libraries, materialized views, disk segments
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_SYNONYMS_ (SYNONYM_NAME VARCHAR(128), SYNONYM_OWNER_ID INTEGER, OBJECT_OWNER_NAME VARCHAR(128), OBJECT_NAME VARCHAR(128))",
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_PART_TABLES_ (TABLE_ID INTEGER, USER_ID INTEGER, PARTITION_METHOD INTEGER)",
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_PART_KEY_COLUMNS_ (PARTITION_OBJ_ID INTEGER, COLUMN_ID INTEGER)",
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_TABLE_PARTITIONS_ (TABLE_ID INTEGER, USER_ID INTEGER, PARTITION_NAME VARCHAR(128),"
            + " PARTITION_MAX_VALUE VARCHAR(4000), TBS_ID INTEGER, PARTITION_OID BIGINT, PARTITION_ACCESS CHAR(1))",
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_LIBRARIES_ (USER_ID INTEGER, LIBRARY_NAME VARCHAR(128), FILE_SPEC VARCHAR(4000))",
        "CREATE TABLE IF NOT EXISTS SYSTEM_.SYS_MATERIALIZED_VIEWS_ (USER_ID INTEGER, VIEW_ID INTEGER, MVIEW_NAME VARCHAR(128))",
        "CREATE TABLE IF NOT EXISTS PUBLIC.X$SEGMENT (SEGMENT_PID BIGINT, TABLE_OID BIGINT, EXTENT_PAGE_COUNT BIGINT, TOTAL_EXTENT_COUNT BIGINT, EXTENT_TOTAL_COUNT BIGINT)",
        "CREATE TABLE IF NOT EXISTS PUBLIC.V$INDEX (INDEX_ID INTEGER, INDEX_SEG_PID BIGINT)",
        "CREATE TABLE IF NOT EXISTS PUBLIC.V$MEMTBL_INFO (TABLE_OID BIGINT, FIXED_ALLOC_MEM BIGINT, VAR_ALLOC_MEM BIGINT)",
        "CREATE TABLE IF NOT EXISTS PUBLIC.V$DISKTBL_INFO (TABLE_OID BIGINT, DISK_TOTAL_PAGE_CNT BIGINT)" };

    private static final Pattern DDL = Pattern.compile( "(?is)\\s*(CREATE|ALTER|DROP)\\b.*" );
    /** Clauses dropped up to the end of the parenthesised groups that follow them */
    private static final Pattern GROUP_CLAUSE = Pattern.compile( "(?i)\\s*\\b(PARTITION\\s+BY\\s+\\w+|COMPRESS)\\s*(?=\\()" );
    private static final String[][] REPLACEMENTS = {
        { "(?i)\\s+READ\\s+(ONLY|APPEND|WRITE)\\b", "" },
        { "(?i)\\)\\s*LOCAL\\b", ")" },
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

    protected String rewrite( Connection aH2Conn, String aSql ) throws SQLException
    {
        String kept = keepPsm( aH2Conn, aSql );
        if ( kept != null )
        {
            return kept;
        }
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
        sql = dropStorageClauses( sql );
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
