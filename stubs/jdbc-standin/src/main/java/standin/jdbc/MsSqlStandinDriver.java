/*
 * STAND-IN, not the SQL Server driver: the SQL Server source as the program reads it, kept in H2
 * (MSSQLServer mode, identifiers matched ignoring case). Every user is a database principal with a
 * schema of the user's name (schema_id = principal_id), the login sa is user dbo; the catalog views the program queries
 * (sys.objects, sys.columns, sys.indexes, key, check and foreign key constraints, sysindexes,
 * sysobjects ...) are views over H2's own catalog, with SQL Server's ids and codes: the primary
 * key index is the clustered one (index_id 1), a table without one has a heap row (index_id 0).
 * The functions and procedures the program calls (OBJECT_NAME, COL_NAME, IDENT_CURRENT,
 * SERVERPROPERTY, sp_spaceused, sp_helptext, fn_listextendedproperty ...) are Java aliases below.
 * Procedures, functions and triggers sent to it are not run but kept, as is the text of each view,
 * for sp_helptext. Column types come back under SQL Server's names as far as H2 keeps them
 * (NVARCHAR is VARCHAR, TEXT and NVARCHAR(MAX) are VARCHAR(MAX), SMALLDATETIME and DATETIME2 are
 * DATETIME, MONEY is DECIMAL(19, 4)). Not kept: file groups other than PRIMARY, partitions,
 * synonyms, extended properties other than comments (COMMENT ON), page counts (1 page a table).
 */
package standin.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

public abstract class MsSqlStandinDriver extends StandinDriver
{
    /** Where the stand-in keeps the text of views, procedures, functions and triggers */
    private static final String MODULES = "PUBLIC.STANDIN_MODULES$";

    private static final String NAME = "(\\[[^\\]]+\\]|\"[^\"]+\"|\\w+)";

    /** CREATE of a module: 1 type, 2 schema, 3 name, 4 the table of a trigger */
    private static final Pattern CREATE_MODULE = Pattern.compile( "(?is)\\s*CREATE\\s+(PROCEDURE|PROC|FUNCTION|TRIGGER|VIEW)\\s+(?:" + NAME + "\\s*\\.\\s*)?"
            + NAME + "(?:\\s+ON\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ")?.*" );
    /** DROP of a module: 1 type, 2 schema, 3 name */
    private static final Pattern DROP_MODULE = Pattern.compile( "(?is)\\s*DROP\\s+(PROCEDURE|PROC|FUNCTION|TRIGGER|VIEW)\\s+(?:" + NAME + "\\s*\\.\\s*)?" + NAME + ".*" );

    private static final String USER_SCHEMAS = " NOT IN ('INFORMATION_SCHEMA', 'PUBLIC', 'SYS')";

    /** SQL Server's name of the type of an H2 column of INFORMATION_SCHEMA.COLUMNS C */
    private static final String MSSQL_TYPE = "CASE WHEN C.DATA_TYPE = 'CHARACTER VARYING' THEN 'varchar' WHEN C.DATA_TYPE = 'CHARACTER' THEN 'char'"
            + " WHEN C.DATA_TYPE = 'INTEGER' THEN 'int' WHEN C.DATA_TYPE = 'NUMERIC' THEN LOWER(COALESCE(C.DECLARED_DATA_TYPE, 'decimal'))"
            + " WHEN C.DATA_TYPE = 'DOUBLE PRECISION' THEN 'float' WHEN C.DATA_TYPE = 'TIMESTAMP' THEN 'datetime' WHEN C.DATA_TYPE = 'BOOLEAN' THEN 'bit'"
            + " WHEN C.DATA_TYPE = 'BINARY VARYING' THEN 'varbinary' WHEN C.DATA_TYPE = 'BINARY LARGE OBJECT' THEN 'image'"
            + " WHEN C.DATA_TYPE = 'CHARACTER LARGE OBJECT' THEN 'text' WHEN C.DATA_TYPE = 'UUID' THEN 'uniqueidentifier' ELSE LOWER(C.DATA_TYPE) END"
            + " || CASE WHEN C.IS_IDENTITY = 'YES' THEN ' identity' ELSE '' END";

    /** getColumns as SQL Server's driver answers it: defaults in parentheses, (max) as 2147483647 */
    private static final String GET_COLUMNS = "SELECT C.TABLE_CATALOG TABLE_CAT, C.TABLE_SCHEMA TABLE_SCHEM, C.TABLE_NAME, C.COLUMN_NAME,"
            + " 0 DATA_TYPE, " + MSSQL_TYPE + " TYPE_NAME,"
            + " CAST(CASE WHEN C.CHARACTER_MAXIMUM_LENGTH >= 1000000000 THEN 2147483647 WHEN C.CHARACTER_MAXIMUM_LENGTH IS NOT NULL THEN C.CHARACTER_MAXIMUM_LENGTH"
            + " WHEN C.DATA_TYPE = 'NUMERIC' THEN C.NUMERIC_PRECISION WHEN C.DATA_TYPE = 'INTEGER' THEN 10 WHEN C.DATA_TYPE = 'BIGINT' THEN 19"
            + " WHEN C.DATA_TYPE = 'SMALLINT' THEN 5 WHEN C.DATA_TYPE = 'TINYINT' THEN 3 WHEN C.DATA_TYPE = 'TIMESTAMP' THEN 23 WHEN C.DATA_TYPE = 'DATE' THEN 10"
            + " WHEN C.DATA_TYPE = 'BOOLEAN' THEN 1 ELSE C.NUMERIC_PRECISION END AS INTEGER) COLUMN_SIZE,"
            + " 0 BUFFER_LENGTH, C.NUMERIC_SCALE DECIMAL_DIGITS, 10 NUM_PREC_RADIX, CASE C.IS_NULLABLE WHEN 'YES' THEN 1 ELSE 0 END NULLABLE,"
            + " CAST(C.REMARKS AS VARCHAR) REMARKS, '(' || REGEXP_REPLACE(C.COLUMN_DEFAULT, '^(LOCALTIMESTAMP|CURRENT_TIMESTAMP)(\\(\\d*\\))?$', 'getdate()') || ')' COLUMN_DEF,"
            + " 0 SQL_DATA_TYPE, 0 SQL_DATETIME_SUB, C.CHARACTER_OCTET_LENGTH CHAR_OCTET_LENGTH, C.ORDINAL_POSITION, C.IS_NULLABLE"
            + " FROM INFORMATION_SCHEMA.COLUMNS C WHERE C.TABLE_SCHEMA LIKE ? AND C.TABLE_NAME LIKE ? AND C.COLUMN_NAME LIKE ?"
            + " ORDER BY C.TABLE_SCHEMA, C.TABLE_NAME, C.ORDINAL_POSITION";

    private final String[] mCatalogSql;
    private static String sVersion;

    protected MsSqlStandinDriver( String aUrlPrefix, String aVersion )
    {
        super( aUrlPrefix, "Microsoft SQL Server (stand-in)", aVersion );
        sVersion = aVersion;
        String cls = MsSqlStandinDriver.class.getName() + ".";
        // Principal and schema ids here come from schema-name order, so the dbo schema need not
        // get 1 as it does in SQL Server. Object ids are recomputed by ROW_NUMBER on each query,
        // so they shift when objects are added, whereas SQL Server keeps an object's id.
        mCatalogSql = new String[] {
            "CREATE SCHEMA IF NOT EXISTS SYS",
            "CREATE TABLE IF NOT EXISTS " + MODULES + " (SCHEMA_NAME VARCHAR(128), NAME VARCHAR(128), TYPE VARCHAR(2), PARENT_NAME VARCHAR(128),"
                + " DEFINITION VARCHAR, PRIMARY KEY (SCHEMA_NAME, NAME))",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.SERVERPROPERTY FOR \"" + cls + "serverProperty\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.OBJECT_NAME FOR \"" + cls + "objectName\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.FILEGROUP_NAME FOR \"" + cls + "filegroupName\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.COL_NAME FOR \"" + cls + "colName\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.USER_NAME FOR \"" + cls + "userName\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.IDENT_CURRENT FOR \"" + cls + "identCurrent\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.IDENT_INCR FOR \"" + cls + "identIncr\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.STR FOR \"" + cls + "str\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.SP_SPACEUSED FOR \"" + cls + "spSpaceused\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.SP_HELPTEXT FOR \"" + cls + "spHelptext\"",
            "CREATE ALIAS IF NOT EXISTS PUBLIC.FN_LISTEXTENDEDPROPERTY FOR \"" + cls + "fnListextendedproperty\"",
            "CREATE TABLE IF NOT EXISTS SYS.FILEGROUPS (NAME VARCHAR(128) PRIMARY KEY, DATA_SPACE_ID INTEGER, TYPE CHAR(2))",
            "MERGE INTO SYS.FILEGROUPS KEY (NAME) VALUES ('PRIMARY', 1, 'FG')",
            view( "SYS.DATABASE_PRINCIPALS (PRINCIPAL_ID, NAME, DEFAULT_SCHEMA_NAME, TYPE)", "SELECT CAST(ROW_NUMBER() OVER (ORDER BY SCHEMA_NAME) AS INTEGER),"
                + " SCHEMA_NAME, SCHEMA_NAME, 'S' FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME" + USER_SCHEMAS ),
            view( "SYS.SCHEMAS (SCHEMA_ID, NAME, PRINCIPAL_ID)", "SELECT PRINCIPAL_ID, NAME, PRINCIPAL_ID FROM SYS.DATABASE_PRINCIPALS" ),
            // Tables, views, constraints and kept modules; PARENT_NAME: the table of a constraint or trigger
            view( "SYS.ALL_OBJECTS$ (OBJECT_ID, NAME, SCHEMA_ID, TYPE, PARENT_NAME)", "SELECT CAST(ROW_NUMBER() OVER (ORDER BY S.SCHEMA_ID, O.TYPE, O.NAME) AS INTEGER),"
                + " O.NAME, S.SCHEMA_ID, O.TYPE, O.PARENT_NAME FROM (SELECT TABLE_SCHEMA SCHEMA_NAME, TABLE_NAME NAME,"
                + " CASE TABLE_TYPE WHEN 'VIEW' THEN 'V' ELSE 'U' END TYPE, CAST(NULL AS VARCHAR) PARENT_NAME FROM INFORMATION_SCHEMA.TABLES"
                + " UNION ALL SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CASE CONSTRAINT_TYPE WHEN 'PRIMARY KEY' THEN 'PK' WHEN 'UNIQUE' THEN 'UQ'"
                + " WHEN 'FOREIGN KEY' THEN 'F' ELSE 'C' END, TABLE_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS"
                + " UNION ALL SELECT SCHEMA_NAME, NAME, TYPE, PARENT_NAME FROM " + MODULES + " WHERE TYPE <> 'V') O"
                + " JOIN SYS.SCHEMAS S ON S.NAME = O.SCHEMA_NAME" ),
            view( "SYS.OBJECTS (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, TYPE)", "SELECT O.OBJECT_ID, O.NAME, O.SCHEMA_ID, COALESCE(P.OBJECT_ID, 0), O.TYPE"
                + " FROM SYS.ALL_OBJECTS$ O LEFT JOIN SYS.ALL_OBJECTS$ P ON P.SCHEMA_ID = O.SCHEMA_ID AND P.NAME = O.PARENT_NAME AND P.TYPE = 'U'" ),
            view( "SYS.TABLES (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, TYPE)", "SELECT * FROM SYS.OBJECTS WHERE TYPE = 'U'" ),
            view( "SYS.VIEWS (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, TYPE)", "SELECT * FROM SYS.OBJECTS WHERE TYPE = 'V'" ),
            view( "SYS.TRIGGERS (OBJECT_ID, NAME, PARENT_ID)", "SELECT OBJECT_ID, NAME, PARENT_OBJECT_ID FROM SYS.OBJECTS WHERE TYPE = 'TR'" ),
            view( "SYS.COLUMNS (OBJECT_ID, NAME, COLUMN_ID, IS_NULLABLE, IS_IDENTITY)", "SELECT O.OBJECT_ID, C.COLUMN_NAME, C.ORDINAL_POSITION,"
                + " CASE C.IS_NULLABLE WHEN 'YES' THEN 1 ELSE 0 END, CASE C.IS_IDENTITY WHEN 'YES' THEN 1 ELSE 0 END FROM INFORMATION_SCHEMA.COLUMNS C"
                + " JOIN SYS.SCHEMAS S ON S.NAME = C.TABLE_SCHEMA JOIN SYS.OBJECTS O ON O.SCHEMA_ID = S.SCHEMA_ID AND O.NAME = C.TABLE_NAME AND O.TYPE IN ('U', 'V')" ),
            // H2's own indexes for foreign keys are left out; an index of a constraint bears its name
            view( "SYS.INDEXES (OBJECT_ID, NAME, INDEX_ID, TYPE, IS_UNIQUE, DATA_SPACE_ID, IS_PRIMARY_KEY, IS_UNIQUE_CONSTRAINT, H2_SCHEMA, H2_NAME)",
                "SELECT O.OBJECT_ID, COALESCE(K.CONSTRAINT_NAME, I.INDEX_NAME), CASE WHEN I.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 1"
                + " ELSE 1 + ROW_NUMBER() OVER (PARTITION BY O.OBJECT_ID, I.INDEX_TYPE_NAME = 'PRIMARY KEY' ORDER BY I.INDEX_NAME) END,"
                + " CASE WHEN I.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 1 ELSE 2 END, CASE WHEN I.INDEX_TYPE_NAME IN ('PRIMARY KEY', 'UNIQUE INDEX') THEN 1 ELSE 0 END,"
                + " 1, CASE WHEN I.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 1 ELSE 0 END, CASE WHEN K.CONSTRAINT_TYPE = 'UNIQUE' THEN 1 ELSE 0 END,"
                + " I.INDEX_SCHEMA, I.INDEX_NAME FROM INFORMATION_SCHEMA.INDEXES I"
                + " LEFT JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS K ON K.INDEX_SCHEMA = I.INDEX_SCHEMA AND K.INDEX_NAME = I.INDEX_NAME"
                + " AND K.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')"
                + " JOIN SYS.SCHEMAS S ON S.NAME = I.TABLE_SCHEMA JOIN SYS.OBJECTS O ON O.SCHEMA_ID = S.SCHEMA_ID AND O.NAME = I.TABLE_NAME AND O.TYPE = 'U'"
                + " WHERE NOT I.IS_GENERATED OR K.CONSTRAINT_NAME IS NOT NULL"
                + " UNION ALL SELECT T.OBJECT_ID, NULL, 0, 0, 0, 1, 0, 0, NULL, NULL FROM SYS.TABLES T WHERE NOT EXISTS (SELECT 1"
                + " FROM SYS.OBJECTS K WHERE K.PARENT_OBJECT_ID = T.OBJECT_ID AND K.TYPE = 'PK')" ),
            view( "SYS.INDEX_COLUMNS (OBJECT_ID, INDEX_ID, INDEX_COLUMN_ID, COLUMN_ID, KEY_ORDINAL, PARTITION_ORDINAL, IS_DESCENDING_KEY, IS_INCLUDED_COLUMN)",
                "SELECT I.OBJECT_ID, I.INDEX_ID, IC.ORDINAL_POSITION, C.COLUMN_ID, IC.ORDINAL_POSITION, 0,"
                + " CASE IC.ORDERING_SPECIFICATION WHEN 'DESC' THEN 1 ELSE 0 END, 0 FROM INFORMATION_SCHEMA.INDEX_COLUMNS IC"
                + " JOIN SYS.INDEXES I ON I.H2_SCHEMA = IC.INDEX_SCHEMA AND I.H2_NAME = IC.INDEX_NAME"
                + " JOIN SYS.COLUMNS C ON C.OBJECT_ID = I.OBJECT_ID AND C.NAME = IC.COLUMN_NAME" ),
            view( "SYS.SYSINDEXKEYS (ID, INDID, COLID, KEYNO)", "SELECT OBJECT_ID, INDEX_ID, COLUMN_ID, KEY_ORDINAL FROM SYS.INDEX_COLUMNS" ),
            view( "SYS.PARTITIONS (PARTITION_ID, OBJECT_ID, INDEX_ID, PARTITION_NUMBER, ROWS)", "SELECT CAST(I.OBJECT_ID AS BIGINT) * 1000 + I.INDEX_ID,"
                + " I.OBJECT_ID, I.INDEX_ID, 1, T.ROW_COUNT_ESTIMATE FROM SYS.INDEXES I JOIN SYS.OBJECTS O ON O.OBJECT_ID = I.OBJECT_ID"
                + " JOIN SYS.SCHEMAS S ON S.SCHEMA_ID = O.SCHEMA_ID JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = S.NAME AND T.TABLE_NAME = O.NAME" ),
            view( "SYS.ALLOCATION_UNITS (ALLOCATION_UNIT_ID, CONTAINER_ID, TYPE, TOTAL_PAGES, USED_PAGES, DATA_PAGES)",
                "SELECT PARTITION_ID, PARTITION_ID, 1, 1, 1, 1 FROM SYS.PARTITIONS" ),
            view( "PUBLIC.SYSINDEXES (ID, INDID, NAME, ROWS, RESERVED, USED, DPAGES)", "SELECT OBJECT_ID, INDEX_ID, (SELECT NAME FROM SYS.INDEXES I"
                + " WHERE I.OBJECT_ID = P.OBJECT_ID AND I.INDEX_ID = P.INDEX_ID), CAST(ROWS AS INTEGER), 1, 1, 1 FROM SYS.PARTITIONS P" ),
            view( "PUBLIC.SYSOBJECTS (ID, NAME, XTYPE, UID)", "SELECT OBJECT_ID, NAME, TYPE, SCHEMA_ID FROM SYS.OBJECTS" ),
            view( "SYS.KEY_CONSTRAINTS (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, TYPE, UNIQUE_INDEX_ID)", "SELECT O.OBJECT_ID, O.NAME, O.SCHEMA_ID,"
                + " O.PARENT_OBJECT_ID, O.TYPE, I.INDEX_ID FROM SYS.OBJECTS O LEFT JOIN SYS.INDEXES I ON I.OBJECT_ID = O.PARENT_OBJECT_ID AND I.NAME = O.NAME"
                + " WHERE O.TYPE IN ('PK', 'UQ')" ),
            view( "SYS.FOREIGN_KEYS (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, REFERENCED_OBJECT_ID, KEY_INDEX_ID, DELETE_REFERENTIAL_ACTION_DESC, TYPE)",
                "SELECT O.OBJECT_ID, O.NAME, O.SCHEMA_ID, O.PARENT_OBJECT_ID, RO.OBJECT_ID, (SELECT I.INDEX_ID FROM SYS.INDEXES I"
                + " WHERE I.OBJECT_ID = RO.OBJECT_ID AND I.NAME = U.CONSTRAINT_NAME), CASE R.DELETE_RULE WHEN 'CASCADE' THEN 'CASCADE'"
                + " WHEN 'SET NULL' THEN 'SET_NULL' WHEN 'SET DEFAULT' THEN 'SET_DEFAULT' ELSE 'NO_ACTION' END, O.TYPE FROM SYS.OBJECTS O"
                + " JOIN SYS.SCHEMAS S ON S.SCHEMA_ID = O.SCHEMA_ID"
                + " JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R ON R.CONSTRAINT_SCHEMA = S.NAME AND R.CONSTRAINT_NAME = O.NAME"
                + " JOIN INFORMATION_SCHEMA.TABLE_CONSTRAINTS U ON U.CONSTRAINT_SCHEMA = R.UNIQUE_CONSTRAINT_SCHEMA AND U.CONSTRAINT_NAME = R.UNIQUE_CONSTRAINT_NAME"
                + " JOIN SYS.SCHEMAS RS ON RS.NAME = U.TABLE_SCHEMA JOIN SYS.OBJECTS RO ON RO.SCHEMA_ID = RS.SCHEMA_ID AND RO.NAME = U.TABLE_NAME AND RO.TYPE = 'U'"
                + " WHERE O.TYPE = 'F'" ),
            view( "SYS.FOREIGN_KEY_COLUMNS (CONSTRAINT_OBJECT_ID, CONSTRAINT_COLUMN_ID, PARENT_OBJECT_ID, PARENT_COLUMN_ID, REFERENCED_OBJECT_ID, REFERENCED_COLUMN_ID)",
                "SELECT F.OBJECT_ID, K.ORDINAL_POSITION, F.PARENT_OBJECT_ID, C.COLUMN_ID, F.REFERENCED_OBJECT_ID, RC.COLUMN_ID FROM SYS.FOREIGN_KEYS F"
                + " JOIN SYS.SCHEMAS S ON S.SCHEMA_ID = F.SCHEMA_ID"
                + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE K ON K.CONSTRAINT_SCHEMA = S.NAME AND K.CONSTRAINT_NAME = F.NAME"
                + " JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS R ON R.CONSTRAINT_SCHEMA = S.NAME AND R.CONSTRAINT_NAME = F.NAME"
                + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE RK ON RK.CONSTRAINT_SCHEMA = R.UNIQUE_CONSTRAINT_SCHEMA"
                + " AND RK.CONSTRAINT_NAME = R.UNIQUE_CONSTRAINT_NAME AND RK.ORDINAL_POSITION = K.POSITION_IN_UNIQUE_CONSTRAINT"
                + " JOIN SYS.COLUMNS C ON C.OBJECT_ID = F.PARENT_OBJECT_ID AND C.NAME = K.COLUMN_NAME"
                + " JOIN SYS.COLUMNS RC ON RC.OBJECT_ID = F.REFERENCED_OBJECT_ID AND RC.NAME = RK.COLUMN_NAME" ),
            // parent_column_id: the column of a check on one column; the definition in SQL Server's brackets
            view( "SYS.CHECK_CONSTRAINTS (OBJECT_ID, NAME, SCHEMA_ID, PARENT_OBJECT_ID, PARENT_COLUMN_ID, DEFINITION, TYPE)",
                "SELECT O.OBJECT_ID, O.NAME, O.SCHEMA_ID, O.PARENT_OBJECT_ID, COALESCE((SELECT MIN(C.COLUMN_ID) FROM INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE U"
                + " JOIN SYS.COLUMNS C ON C.OBJECT_ID = O.PARENT_OBJECT_ID AND C.NAME = U.COLUMN_NAME WHERE U.CONSTRAINT_SCHEMA = S.NAME AND U.CONSTRAINT_NAME = O.NAME"
                + " HAVING COUNT(*) = 1), 0), '(' || REGEXP_REPLACE(REGEXP_REPLACE(CC.CHECK_CLAUSE, '\"([^\"]*)\"', '[$1]'),"
                + " 'CAST\\(([-+.0-9]+) AS NUMERIC\\([0-9, ]+\\)\\)', '($1)') || ')', O.TYPE FROM SYS.OBJECTS O"
                + " JOIN SYS.SCHEMAS S ON S.SCHEMA_ID = O.SCHEMA_ID"
                + " JOIN INFORMATION_SCHEMA.CHECK_CONSTRAINTS CC ON CC.CONSTRAINT_SCHEMA = S.NAME AND CC.CONSTRAINT_NAME = O.NAME WHERE O.TYPE = 'C'" ),
            view( "SYS.SEQUENCES (OBJECT_ID, NAME, SCHEMA_ID, START_VALUE, INCREMENT, MINIMUM_VALUE, MAXIMUM_VALUE, IS_CYCLING, CACHE_SIZE, CURRENT_VALUE)",
                "SELECT CAST(1000000 + ROW_NUMBER() OVER (ORDER BY Q.SEQUENCE_SCHEMA, Q.SEQUENCE_NAME) AS INTEGER), Q.SEQUENCE_NAME, S.SCHEMA_ID, Q.START_VALUE,"
                + " Q.INCREMENT, Q.MINIMUM_VALUE, Q.MAXIMUM_VALUE, CASE Q.CYCLE_OPTION WHEN 'YES' THEN 1 ELSE 0 END, Q.CACHE, Q.BASE_VALUE - Q.INCREMENT"
                + " FROM INFORMATION_SCHEMA.SEQUENCES Q JOIN SYS.SCHEMAS S ON S.NAME = Q.SEQUENCE_SCHEMA" ),
            // What H2 has not: synonyms, partitions
            "CREATE TABLE IF NOT EXISTS SYS.SYNONYMS (OBJECT_ID INTEGER, NAME VARCHAR(128), SCHEMA_ID INTEGER, BASE_OBJECT_NAME VARCHAR(1035))",
            "CREATE TABLE IF NOT EXISTS SYS.PARTITION_SCHEMES (DATA_SPACE_ID INTEGER, NAME VARCHAR(128), FUNCTION_ID INTEGER)",
            "CREATE TABLE IF NOT EXISTS SYS.PARTITION_FUNCTIONS (FUNCTION_ID INTEGER, NAME VARCHAR(128), FANOUT INTEGER, BOUNDARY_VALUE_ON_RIGHT INTEGER)",
            "CREATE TABLE IF NOT EXISTS SYS.PARTITION_RANGE_VALUES (FUNCTION_ID INTEGER, BOUNDARY_ID INTEGER, \"VALUE\" VARCHAR)",
            "CREATE TABLE IF NOT EXISTS SYS.DESTINATION_DATA_SPACES (PARTITION_SCHEME_ID INTEGER, DESTINATION_ID INTEGER, DATA_SPACE_ID INTEGER)" };
    }

    private static String view( String aNameAndColumns, String aQuery )
    {
        return "CREATE VIEW IF NOT EXISTS " + aNameAndColumns + " AS " + aQuery;
    }

    protected String getH2Settings()
    {
        return ";MODE=MSSQLServer;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE";
    }

    /**
     * "host:port;databaseName=db;props" gives "host:port/db".
     */
    protected String getTarget( String aUrlRest )
    {
        Matcher m = Pattern.compile( "(?i);databaseName=([^;]*)" ).matcher( aUrlRest );
        return aUrlRest.replaceAll( ";.*", "" ) + "/" + ( m.find() ? m.group( 1 ) : "" );
    }

    /**
     * The login sa is the database's user dbo, as in SQL Server.
     */
    public Connection connect( String aUrl, Properties aInfo ) throws SQLException
    {
        Properties info = new Properties();
        info.putAll( aInfo );
        if ( "sa".equalsIgnoreCase( aInfo.getProperty( "user" ) ) )
        {
            info.setProperty( "user", "dbo" );
        }
        return super.connect( aUrl, info );
    }

    protected String[] getCatalogSql()
    {
        return mCatalogSql;
    }

    /**
     * Keeps the text of modules; the T-SQL forms H2 does not take become H2's.
     */
    protected String rewrite( Connection aH2Conn, String aSql ) throws SQLException
    {
        String sql = aSql.trim().replaceAll( ";+$", "" );
        Matcher m = CREATE_MODULE.matcher( sql );
        if ( m.matches() )
        {
            String type = m.group( 1 ).toUpperCase();
            String schema = schema( aH2Conn, m.group( 2 ) );
            String name = name( m.group( 3 ) );
            keep( aH2Conn, schema, name, type.equals( "FUNCTION" ) ? "FN" : type.substring( 0, type.equals( "VIEW" ) ? 1 : 2 ).replace( "PR", "P" ),
                    m.group( 5 ) == null ? null : name( m.group( 5 ) ), sql );
            return type.equals( "VIEW" ) ? sql : NOOP;
        }
        m = DROP_MODULE.matcher( sql );
        if ( m.matches() )
        {
            PreparedStatement pstmt = aH2Conn.prepareStatement( "DELETE FROM " + MODULES + " WHERE SCHEMA_NAME = ? AND NAME = ?" );
            pstmt.setString( 1, schema( aH2Conn, m.group( 2 ) ) );
            pstmt.setString( 2, name( m.group( 3 ) ) );
            int count = pstmt.executeUpdate();
            pstmt.close();
            if ( m.group( 1 ).equalsIgnoreCase( "VIEW" ) )
            {
                return sql;
            }
            if ( count == 0 )
            {
                throw new SQLException( "Cannot drop the object '" + m.group( 3 ) + "', because it does not exist", "S0005", 3701 );
            }
            return NOOP;
        }
        // exec proc args -> CALL proc(args); ::fn_...(..., default) -> fn_...(..., NULL)
        sql = sql.replaceAll( "(?is)^exec\\s+(\\w+)\\s+(.*)$", "CALL $1($2)" );
        if ( sql.contains( "::" ) )
        {
            sql = sql.replace( "::", "" ).replaceAll( "(?i)(?<=[(,])\\s*default\\s*(?=[,)])", " NULL" );
        }
        // SELECT alias = expr FROM -> SELECT expr AS alias FROM; AS 'alias' -> AS "alias"
        sql = sql.replaceAll( "(?is)^SELECT\\s+(\\w+)\\s*=\\s*(.*?)\\s+FROM\\b", "SELECT $2 AS $1 FROM" );
        return sql.replaceAll( "(?i)\\bAS\\s+'([^']*)'", "AS \"$1\"" );
    }

    private static String schema( Connection aH2Conn, String aSchema ) throws SQLException
    {
        return ( aSchema == null ) ? aH2Conn.getSchema() : name( aSchema );
    }

    /** Name as the catalog holds it: quoted as written, else in upper case */
    protected static String name( String aName )
    {
        return aName.matches( "[\\[\"].*" ) ? aName.substring( 1, aName.length() - 1 ) : aName.toUpperCase();
    }

    private static void keep( Connection aH2Conn, String aSchema, String aName, String aType, String aParent, String aText ) throws SQLException
    {
        // MERGE replaces the kept text of a module with the same schema and name, whereas in SQL
        // Server CREATE on an existing name fails because the object already exists.
        PreparedStatement pstmt = aH2Conn.prepareStatement( "MERGE INTO " + MODULES + " (SCHEMA_NAME, NAME, TYPE, PARENT_NAME, DEFINITION) KEY (SCHEMA_NAME, NAME)"
                + " VALUES (?, ?, ?, ?, ?)" );
        try
        {
            pstmt.setString( 1, aSchema );
            pstmt.setString( 2, aName );
            pstmt.setString( 3, aType );
            pstmt.setString( 4, aParent );
            pstmt.setString( 5, aText );
            pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * DatabaseMetaData.getColumns answers with SQL Server's type names.
     */
    protected String getColumnsQuery()
    {
        // DATA_TYPE is fixed at 0 in this stub's GET_COLUMNS, whereas SQL Server's JDBC driver
        // gives each column's java.sql.Types code there, so only TYPE_NAME tells the type.
        return GET_COLUMNS;
    }

    // The functions and procedures of the server, as H2 aliases

    private static String single( Connection aConn, String aSql, Object... aParams ) throws SQLException
    {
        PreparedStatement pstmt = aConn.prepareStatement( aSql );
        try
        {
            for ( int i = 0; i < aParams.length; i++ )
            {
                pstmt.setObject( i + 1, aParams[i] );
            }
            ResultSet rs = pstmt.executeQuery();
            return rs.next() ? rs.getString( 1 ) : null;
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * Only productversion is answered and every other property gives null in this stub, unlike SQL
     * Server, where SERVERPROPERTY also answers properties such as Edition and ProductLevel.
     */
    public static String serverProperty( String aProperty )
    {
        return aProperty.equalsIgnoreCase( "productversion" ) ? sVersion : null;
    }

    public static String objectName( Connection aConn, Integer aId ) throws SQLException
    {
        return single( aConn, "SELECT NAME FROM SYS.OBJECTS WHERE OBJECT_ID = ?", aId );
    }

    public static String filegroupName( Connection aConn, Integer aId ) throws SQLException
    {
        return single( aConn, "SELECT NAME FROM SYS.FILEGROUPS WHERE DATA_SPACE_ID = ?", aId );
    }

    public static String colName( Connection aConn, Integer aObjectId, Integer aColumnId ) throws SQLException
    {
        return single( aConn, "SELECT NAME FROM SYS.COLUMNS WHERE OBJECT_ID = ? AND COLUMN_ID = ?", aObjectId, aColumnId );
    }

    /**
     * This alias needs an id, whereas SQL Server's USER_NAME() with no argument gives the current
     * user.
     */
    public static String userName( Connection aConn, Integer aId ) throws SQLException
    {
        return single( aConn, "SELECT NAME FROM SYS.DATABASE_PRINCIPALS WHERE PRINCIPAL_ID = ?", aId );
    }

    /** Identity column of a table named as in SQL ([t], "t", t, schema.t): base and increment */
    private static String identity( Connection aConn, String aTable, String aColumn ) throws SQLException
    {
        String[] parts = aTable.split( "\\.(?=[^\\]\"]*$)" );
        String schema = parts.length > 1 ? name( parts[0] ) : aConn.getSchema();
        return single( aConn, "SELECT " + aColumn + " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND IS_IDENTITY = 'YES'",
                schema, name( parts[parts.length - 1] ).replace( "]]", "]" ) );
    }

    /** The last identity value given out, the seed before the first */
    public static Long identCurrent( Connection aConn, String aTable ) throws SQLException
    {
        // Gives a Long, whereas SQL Server's IDENT_CURRENT gives numeric(38,0); it is null here
        // when the table has no identity column or does not exist.
        String value = identity( aConn, aTable, "CASE WHEN IDENTITY_BASE = IDENTITY_START THEN IDENTITY_BASE ELSE IDENTITY_BASE - IDENTITY_INCREMENT END" );
        return value == null ? null : Long.valueOf( value );
    }

    public static Long identIncr( Connection aConn, String aTable ) throws SQLException
    {
        String value = identity( aConn, aTable, "IDENTITY_INCREMENT" );
        return value == null ? null : Long.valueOf( value );
    }

    /**
     * Length and decimals have no defaults here, unlike SQL Server's STR, where length defaults to
     * 10 and decimals to 0, so a call with the value alone does not fit this alias.
     */
    public static String str( Double aValue, Integer aLength, Integer aDecimals )
    {
        String text = String.format( "%" + aLength + "." + aDecimals + "f", aValue );
        return text.length() > aLength ? "**********".substring( 0, Math.min( aLength, 10 ) ) : text;
    }

    /** Rows and space of a table: "data" in KB, one 8 KB page a table */
    public static ResultSet spSpaceused( Connection aConn, String aTable ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        for ( String column : new String[] { "name", "rows", "reserved", "data", "index_size", "unused" } )
        {
            rs.addColumn( column, Types.VARCHAR, 128, 0 );
        }
        if ( aConn.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) )
        {
            return rs;
        }
        String[] parts = aTable.split( "\\.(?=[^\\]\"]*$)" );
        String rows = single( aConn, "SELECT ROW_COUNT_ESTIMATE FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?",
                parts.length > 1 ? name( parts[0] ) : aConn.getSchema(), name( parts[parts.length - 1] ).replace( "]]", "]" ) );
        if ( rows != null )
        {
            // Reserved and data are fixed at 8 KB, and index_size and unused at 0 KB, whatever the
            // table holds, whereas SQL Server's sp_spaceused reports the space the table and its
            // indexes really take.
            rs.addRow( name( parts[parts.length - 1] ), rows, "8 KB", "8 KB", "0 KB", "0 KB" );
        }
        return rs;
    }

    /** The text of a view or a kept module, a line a row */
    public static ResultSet spHelptext( Connection aConn, String aName ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn( "Text", Types.VARCHAR, 255, 0 );
        if ( aConn.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) )
        {
            return rs;
        }
        String[] parts = aName.split( "\\.(?=[^\\]\"]*$)" );
        String text = single( aConn, "SELECT DEFINITION FROM " + MODULES + " WHERE SCHEMA_NAME = ? AND NAME = ?", parts.length > 1 ? name( parts[0] )
                : aConn.getSchema(), name( parts[parts.length - 1] ) );
        if ( text == null )
        {
            throw new SQLException( "The object '" + aName + "' does not exist in database or is invalid for this operation.", "S0001", 15009 );
        }
        for ( String line : text.split( "(?<=\n)" ) )
        {
            rs.addRow( line );
        }
        return rs;
    }

    /** Comments (COMMENT ON) of the tables of a schema, or of the columns of a table, as MS_Description */
    public static ResultSet fnListextendedproperty( Connection aConn, String aName, String aType0, String aName0, String aType1, String aName1,
            String aType2, String aName2 ) throws SQLException
    {
        SimpleResultSet rs = new SimpleResultSet();
        for ( String column : new String[] { "objtype", "objname", "name", "value" } )
        {
            rs.addColumn( column, Types.VARCHAR, 4000, 0 );
        }
        if ( aConn.getMetaData().getURL().equals( "jdbc:columnlist:connection" ) )
        {
            return rs;
        }
        // aName, aType0 and aType1 are ignored, so every row is named MS_Description whatever
        // property is asked for. SQL Server's fn_listextendedproperty lists only the named
        // property, or all of them when it is NULL.
        boolean isColumn = aType2 != null && aType2.equalsIgnoreCase( "column" );
        PreparedStatement pstmt = aConn.prepareStatement( isColumn
                ? "SELECT COLUMN_NAME, REMARKS FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME LIKE ? AND REMARKS <> ''"
                : "SELECT TABLE_NAME, REMARKS FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME LIKE ? AND REMARKS <> ''" );
        try
        {
            pstmt.setString( 1, aName0 );
            pstmt.setString( 2, isColumn ? aName1 : ( aName1 == null ? "%" : aName1 ) );
            if ( isColumn )
            {
                pstmt.setString( 3, aName2 == null ? "%" : aName2 );
            }
            ResultSet comments = pstmt.executeQuery();
            while ( comments.next() )
            {
                rs.addRow( isColumn ? "COLUMN" : "TABLE", comments.getString( 1 ), "MS_Description", comments.getString( 2 ) );
            }
        }
        finally
        {
            pstmt.close();
        }
        return rs;
    }
}
