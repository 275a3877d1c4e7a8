/*
 * Reads one MySQL schema's metadata through information_schema queries and JDBC column metadata,
 * turns each object into a model object through mDomCreator, registers it with mDomMgr and reports
 * it through notify. build() runs a fixed sequence in which later steps look up what earlier steps
 * registered: tables before indexes and comments, PK and unique constraints before foreign keys,
 * indexes before their columns, and constraint columns before FK referenced columns are copied.
 * Every query is limited to mSchemaName, and every table and index goes into one synthetic
 * tablespace. Tables, indexes, constraints and comments get a marker text as source DDL, while
 * procedures, functions, views and triggers keep their source text.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Comment;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Function;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.dbObjModel.Dom4Procedure;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.Dom4TbsDisk;
import com.telvirel.migLib.dbObjModel.Dom4Trigger;
import com.telvirel.migLib.dbObjModel.Dom4View;
import com.telvirel.migLib.meta.datatype.DataType4MySql;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields used here but not declared here (mDbConn, mDbSession, mDbMetaData, mSchemaName,
 * mDomMgr, mDomCreator, mLogger) and notify come from SrcDbMeta.
 */
public class SrcDbMeta_MySQL_5_0 extends SrcDbMeta {
    /**
     * Name of the only tablespace this class creates. buildTablespace registers it, and buildTable
     * and buildIndex attach every table and index to it by this exact string, so all three always
     * agree.
     */
    public static final String MySQL_Default_Tbs = "Default Tablespace";
    /**
     * Holds the same text as PREFIX_CONST_UNIQUE. The name generators below read
     * PREFIX_CONST_UNIQUE, not this field.
     */
    public static final String MySQL_Unique_Idx_PreFix = "UNI_";

    /**
     * Marker that setDDLUnsupported stores as source DDL for tables, indexes, PK/unique/FK
     * constraints and comments, replacing any text they carried.
     */
    public static final String UNSUPPORTED_DDL_MSG = "Unsupported.";

    /**
     * These strings are compared with information_schema constraint_type values, both inside query
     * text and against rows read back, so they must match the server's spelling.
     */
    protected static final String CONST_PK = "PRIMARY KEY";
    protected static final String CONST_UNIQUE = "UNIQUE";
    protected static final String CONST_FK = "FOREIGN KEY";
    /**
     * Prefixes for the names this class gives to PK and unique constraints. getUniqueConstraint
     * can only find constraints whose names were built with these same prefixes.
     */
    protected static final String PREFIX_CONST_PK = "PK_";
    protected static final String PREFIX_CONST_UNIQUE = "UNI_";

    /**
     * Maps a character set name to its MAXLEN, the maximum bytes per character, from
     * INFORMATION_SCHEMA.CHARACTER_SETS. setCharSet4MaxLenHashMap fills it and
     * getCharacterSetMaxSize reads it. Keys are matched case-sensitively, as the server returned
     * them.
     */
    protected HashMap<String, Integer> mCharSet4MaxLenMap;
    
    /**
     * Finds the name of the constraint an FK points to, given the referenced table and first
     * referenced column. A registered primary key on the table wins whatever the column is: for
     * table emp the lookup tries PK_emp first. Only when that is missing does it try
     * UNI_emp_<column>. It returns null when neither name is registered, and buildConstraint4Fk
     * then skips that FK.
     */
    protected String getUniqueConstraint( String aTableName, String aColumnName ){
        Dom4Constraint dom = null;
        String constName = null;

        // find from PK
        constName = genPkConstName( aTableName );
        dom = mDomMgr.getConstraint( constName );
        // find from unique
        if( dom == null ) {
            constName = genUniqueConstName( aTableName, aColumnName );
            dom = mDomMgr.getConstraint( constName );
        }

        // constName holds the last name tried, so the name returned is the name of the object that
        // was found.
        return dom == null ? null : constName;
    }
    /**
     * The name ignores MySQL's own constraint name (MySQL always calls a primary key PRIMARY) and
     * depends only on the table: table emp gives PK_emp.
     */
    protected String genPkConstName(String aTableName) {
        return PREFIX_CONST_PK + aTableName;
    }
    /**
     * Joins the prefix, the table and a second part with underscores: table emp with second part
     * email gives UNI_emp_email. buildConstraint4PkUnique passes the MySQL constraint name as the
     * second part, while getUniqueConstraint passes a column name, so a lookup succeeds only when
     * those two are equal.
     */
    protected String genUniqueConstName(String aTableName, String aFirstColumnName) {
        return PREFIX_CONST_UNIQUE + aTableName + "_" + aFirstColumnName;
    }

    /**
     * Reports source DDL as available even though several object kinds carry only the
     * UNSUPPORTED_DDL_MSG marker.
     */
    @Override
    public boolean isSrcDDLSupported(){
        return true;
    }
    
    /**
     * Creates the charset map empty. It is filled later, when buildTableColumn calls
     * setCharSet4MaxLenHashMap.
     */
    public SrcDbMeta_MySQL_5_0(Session aDbConn) {
        super(aDbConn);
        mCharSet4MaxLenMap = new HashMap<String, Integer>();
    }
    
    @Override
    public void build() throws MigException {
        // The order matters. buildTable must run before buildIndex and buildComment, which skip
        // objects whose table is not in mDomMgr. buildConstraint registers PK and unique
        // constraints before the FKs resolve them. buildIndex registers the indexes that
        // buildIndexColumn looks up by name.
        buildTablespace();
        buildTable();
        buildConstraint();
        // Fills each FK's referenced table from its referenced constraint, so both must already be
        // registered by buildConstraint.
        buildRefConstraintRelation();
        buildIndex();
        buildIndexColumn();
        buildProcedure();
        buildFunction();
        buildView();
        buildTrigger();
        buildComment();

        // Runs last because it copies the referenced constraints' column lists, which
        // buildConstraint filled.
        setFkConstColumns();
    }

    @Override
    protected void buildTablespace() throws MigException{
        String errMsg = "";
        Dom4TbsDisk dom4Tbs = mDomCreator.createDiskTablespace(MySQL_Default_Tbs);
        
        // Registered before any table, so addTable4SrcTbs and addIndex can find it by name.
        mDomMgr.addSrcTbs(dom4Tbs);
        if (mLogger.isDebugEnabled()) {
            mLogger.debug("[TABLESPACE] Fetched " +dom4Tbs.toString());
        }
        notify(dom4Tbs, errMsg);   
        return ;
    }
    
    @Override
    protected void buildTable( ) throws MigException {
        String   errMsg = "";
        Dom4Table dom4Table = null;
        PreparedStatement pstmt4Size = null;
        Statement stmt4Tbl = null;
        // Statement에 식별용으로 접미사 4를 붙입니다.
        Statement stmt4Count = null;
        ResultSet rs4Tbl = null;
        ResultSet rs4Count = null;
        ResultSet rs4Size = null;

        String qry4Tbl = new StringBuilder()
        .append("SELECT table_name FROM information_schema.tables WHERE table_schema = '").append(mSchemaName).append("'")
        .append(" AND").append(" table_type = 'BASE TABLE'")
        .toString();
        String qry4Size = new StringBuilder()
        .append("SELECT data_length FROM information_schema.tables WHERE table_schema = '").append(mSchemaName).append("'")
        .append(" AND").append(" table_name = ?")
        .toString(); 
        try{
            stmt4Tbl = mDbConn.createStatement();
            rs4Tbl = stmt4Tbl.executeQuery(qry4Tbl);
            mLogger.debug(qry4Tbl);
            // The -1 starting values are never stored, because each iteration sets both values
            // before they are used.
            long sizeInByte = -1;
            long rowCount = -1;
            String tableName= null;
            
            // Prepared once before the loop and rebound with each table name.
            pstmt4Size  = mDbConn.prepareStatement(qry4Size);
            while( rs4Tbl.next() ){
                tableName= rs4Tbl.getString(1);

                // The empty second argument goes straight to the session. The count drives the
                // size rule below and is given to createTable; buildIndex later reads
                // sTable.getRecCount4Src() for its own zero-size rule.
                rowCount = mDbSession.getTableRecordCount(tableName, "");
                
                pstmt4Size.setString(1, tableName);
                mLogger.debug(qry4Size);
                rs4Size= pstmt4Size.executeQuery();
                // The else branch also runs when information_schema returns no row for the table,
                // which gives size 0.
                if( rs4Size.next() && rowCount != 0 ){
                    // 빈 테이블의 사이즈는 0으로 둔다.
                    sizeInByte = rs4Size.getLong(1);
                }else{
                    sizeInByte = 0;
                }
                // Closed on every iteration because the same prepared statement runs again for the
                // next table.
                rs4Size.close();
                
                dom4Table = mDomCreator.createTable(tableName
                        , rowCount, sizeInByte, true);
                // Registered under the synthetic tablespace. Later steps find it through
                // mDomMgr.getTable by this name.
                mDomMgr.addTable4SrcTbs(MySQL_Default_Tbs, dom4Table);

                // column setup
                buildTableColumn( dom4Table, null );
                // Called after the columns are added, so the table keeps its columns but carries
                // only the marker text as source DDL.
                setDDLUnsupported(dom4Table);
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLE] Fetched " +dom4Table.toString());
                }
                notify(dom4Table, errMsg);

            }
            // Closed here on success. The Session.closeResource calls in finally cover the
            // exception path.
            pstmt4Size.close();
            rs4Tbl.close();
            stmt4Tbl.close();

        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);        
            throw new MigException(errMsg);
        } 
        catch(Exception e ){
            errMsg = e.getMessage();
            mLogger.error(errMsg);        
            throw new MigException(errMsg);
        }
        finally{
            Session.closeResource( rs4Tbl );
            Session.closeResource( rs4Size );
            Session.closeResource( rs4Count );
            Session.closeResource( stmt4Tbl );
            Session.closeResource( stmt4Count );
            Session.closeResource( pstmt4Size );
            // errMsg becomes non-empty only after a catch block ran. This notify therefore reports
            // the failure against the last table created (null if none was) while the MigException
            // propagates.
            if(errMsg.length()>0){
                notify(dom4Table, errMsg);           
            }
        }
        return ;
    }

    @Override
    protected void prepareSqlFuncMap() {
    	// nothing to do.
    }
    
    // aPstmt4Column is not used; columns are read from the JDBC metadata.
    @Override
    protected void buildTableColumn( Dom4Table aDom4Table,
                                     PreparedStatement aPstmt4Column )
                                             throws MigException {
        // Reads the columns through DatabaseMetaData.getColumns for the table's source name and
        // maps each one to a DataType4MySql. Each column is handled in its own try block. A column
        // whose type cannot be mapped is logged, marks the table as not migratable and is left
        // out, while the remaining columns are still added.
        String errMsg = "";
        Dom4TableColumn dom4TableColumn = null;
        ResultSet rs = null;
        PreparedStatement pstmt4Nchar = null;
        // Looks up one column's character set. getCharSetName4Column binds the table and column
        // for each column.
        String qry4NcharTypes = new StringBuilder()
        .append("SELECT character_set_name FROM information_schema.columns WHERE table_schema = '").append(mSchemaName).append("'").append(" AND table_name = ?")
        .append(" AND column_name = ?")
        .toString();

        try{
            // Reloads the whole charset table on every call, which means once per table. The map
            // must be filled before getCharacterSetMaxSize is used below.
            setCharSet4MaxLenHashMap(mDbConn);

            pstmt4Nchar = mDbConn.prepareStatement(qry4NcharTypes);
            String columnName = "";
            String dataTypeName = "";
            String tableName = aDom4Table.getName4Src();
            
            // Null catalog and null column pattern return every column of the table in schema
            // mSchemaName. Per JDBC the table argument is a pattern, so _ and % in a table name
            // act as wildcards.
            rs = mDbMetaData.getColumns(null, mSchemaName, tableName, null);
            
            while( rs.next() ){
                try{
                    // COLUMN_DEF is the raw default text from the driver. getAdjustedDefaultValue
                    // rewrites it below for the target.
                    String defaultValue = rs.getString("COLUMN_DEF");
                    columnName = rs.getString("COLUMN_NAME");
                    dataTypeName = rs.getString("TYPE_NAME");
                    // Per JDBC, COLUMN_SIZE counts characters for character types and digits for
                    // numeric types. The value becomes the length given to createTableColumn.
                    int length  = rs.getInt("COLUMN_SIZE");
                    int scale = rs.getInt("DECIMAL_DIGITS");
                    // IS_NULLABLE is YES, NO or empty, and anything but YES counts as not
                    // nullable.
                    boolean isNullable = rs.getString("IS_NULLABLE").equalsIgnoreCase("YES");
                    rs.getInt("CHAR_OCTET_LENGTH"); 
                    
                    DataType4MySql dataType;
                    // 길이가 0으로 조회된 BIT 컬럼은 1byte TINYINT로 처리한다.
                    if(dataTypeName.equalsIgnoreCase("BIT") && length == 0) {
                    	dataType = DataType4MySql.TINYINT;
                    	// A BIT column with size 0 ends up as TINYINT with length 1 and skips the
                    	// charset step below.
                    	length = 1;
                    }else {
                        // Throws IllegalArgumentException for names DataType4MySql does not know.
                        // The inner catch turns that into a skipped column.
                        dataType = DataType4MySql.getDataTypeByName(dataTypeName);
                    }
                    
                    // Only CHAR and VARCHAR are checked for a charset. TEXT types keep their type
                    // and length.
                    if( (dataType).equals(DataType4MySql.CHAR) 
                    || (dataType).equals(DataType4MySql.VARCHAR) ){
                        String charSetName = getCharSetName4Column( pstmt4Nchar, tableName, columnName );
                        // 현재는 utf8로 지정된것은 다국어셋이라 가정해서 가고 나머지는 ascii나 latin1등 고정셋임. 다국어셋은 추가 검토 필요.
                        if( charSetName != null && charSetName.equalsIgnoreCase("utf8") ){
                            // Prefixing N turns CHAR into NCHAR and VARCHAR into NVARCHAR, and the
                            // length becomes bytes. For example, VARCHAR(10) in utf8 with MAXLEN 3
                            // becomes NVARCHAR with length 30. A null or empty charset name, or
                            // any other charset, leaves the type and length as read.
                            dataType = DataType4MySql.getDataTypeByName( "N" + dataTypeName );
                            length *= getCharacterSetMaxSize(charSetName);
                        }
                    }
                  
                    // 기본값 주변의 따옴표를 정리하고 타겟DB에 적합한 표현방식으로 수정
                    defaultValue = getAdjustedDefaultValue( dataType, defaultValue );
                    // createTableColumn takes no type, so the type is set on the result right
                    // after.
                    dom4TableColumn = mDomCreator.createTableColumn( columnName
                                               , length
                                               , scale
                                               , isNullable
                                               , defaultValue
                                               , false
                    );
                    dom4TableColumn.setDataType( dataType );
                    // Columns are appended in the order getColumns returns them.
                    aDom4Table.addColumn4Src( dom4TableColumn );

                    if (mLogger.isDebugEnabled()) {
                        mLogger.debug("[TABLE: " + tableName
                                +", COLUMN: " +columnName +"] " +dom4TableColumn.toString());
                    }
                }
                catch( IllegalArgumentException e ){
                    errMsg = "[TABLE: " + tableName + ", COLUMN: " + columnName + "] Unsupported datatype " + dataTypeName;
                    mLogger.warn(errMsg); 
                    if( aDom4Table != null ){
                        aDom4Table.setMigUnsupport();                    
                    }
                }
                catch( Throwable e ){
                    errMsg = "[TABLE: " + tableName + ", COLUMN: " + columnName + "] Unsupported datatype " + dataTypeName;
                    mLogger.warn(errMsg);
                    if( aDom4Table != null ){
                        aDom4Table.setMigUnsupport();                    
                    }
                }
            }            
            rs.close();
            pstmt4Nchar.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);        
            throw new MigException( errMsg );
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        } 
        finally{
            Session.closeResource(rs);
            Session.closeResource(pstmt4Nchar);
            
        }
        return ;
    }
    
    @Override
    protected String getAdjustedDefaultValue( IDataType aDataType, String aValue ){
        // Rewrites a MySQL default into the text written to the target. Dates and timestamps
        // become TO_DATE calls, CURRENT_TIMESTAMP becomes SYSDATE, and character, binary, enum,
        // set and bit values are quoted. Other types, such as numerics, pass through unchanged.
        // The cast needs a DataType4MySql. Null or empty input returns null, so an empty-string
        // default is dropped.
        DataType4MySql dataType = (DataType4MySql)aDataType;
        if( aValue == null || aValue.length() < 1 ){
            return null;
        }
        switch( dataType ){
            case DATE:
                // Only a complete YYYY-MM-DD string is wrapped, giving TO_DATE('<value>',
                // 'YYYY-MM-DD'). Any other text stays as it is.
                if( aValue.matches("^[0-9]{4}\\-[0-9]{2}\\-[0-9]{2}$") ){
                    aValue = new StringBuffer("TO_DATE('")
                    .append( aValue )
                    .append( "', 'YYYY-MM-DD')" )
                    .toString();
                }
                break;
            case DATETIME:
            case TIMESTAMP:
                // 0000-00-00 00:00:00은 fake data이기 때문에 그대로 둠.
                if( aValue.matches("^[0-9]{4}\\-[0-9]{2}\\-[0-9]{2} [0-9]{2}\\:[0-9]{2}\\:[0-9]{2}$") ){
                    // The all-zero value is only quoted, so it reaches the target as the literal
                    // '0000-00-00 00:00:00' rather than as a TO_DATE call.
                    if( aValue.equals("0000-00-00 00:00:00")) {
                        // fake data   
                        aValue = new StringBuffer("'")
                        .append( aValue )
                        .append( "'" )
                        .toString();
                    }
                    else {
                        aValue = new StringBuffer("TO_DATE('")
                        .append( aValue )
                        .append( "', 'YYYY-MM-DD HH24:MI:SS')" )
                        .toString();
                    }
                }
                else {
                    // matches requires the whole string to be exactly CURRENT_TIMESTAMP in upper
                    // case. Forms such as CURRENT_TIMESTAMP() or lower case are left unchanged.
                    if( aValue.matches("CURRENT_TIMESTAMP") ) {
                        aValue = "SYSDATE";
                    }
                }                    
                break;
                
            case CHAR:
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case TINYTEXT:
            case TEXT:
            case MEDIUMTEXT:
            case LONGTEXT:
            case ENUM:
            case SET:
            case BINARY:
            case VARBINARY:
            case TINYBLOB:
            case BLOB:
            case MEDIUMBLOB:
            case LONGBLOB:
            case BIT:
                // 기존 작은 따옴표를 복제하고, 그 바깥으로 작은 따옴표를 추가함.( 앞/뒤 2개 )
                aValue = aValue.replaceAll( "'", "''");
                // Example: it's first becomes it''s and then 'it''s', and abc becomes 'abc'. Bit
                // and binary defaults are quoted the same way.
                aValue = new StringBuffer()
                .append( "'" )
                .append( aValue )
                .append( "'" )
                .toString();
                break;
            default:
                break;
        }
        return aValue;
    }
    
    /**
     * Binds the table and column into the shared statement, runs it and closes only the result
     * set, so the caller can reuse the statement for the next column. It returns an empty string
     * when information_schema has no row and null when the column has no character set.
     */
    protected String getCharSetName4Column( PreparedStatement aPstmt4Nchar, String aTableName, String aColumnName )
            throws MigException {
        ResultSet rs = null;
        String charSetName = "";
        try {
            aPstmt4Nchar.setString( 1, aTableName );
            aPstmt4Nchar.setString( 2, aColumnName );
            rs = aPstmt4Nchar.executeQuery();
            if( rs.next() ) {
                charSetName= rs.getString( 1 );
            }
        }
        catch( SQLException e ){
            throw new MigException( "Fail to get Characterset name for ");
        }
        finally{
            Session.closeResource(rs);
        }
        return charSetName;
    }
    
    /**
     * Computes a character column's byte length as aLength times the MAXLEN of the column's
     * charset; for example, 20 in a charset with MAXLEN 4 gives 80. It returns -1 when
     * information_schema has no row for the column. It throws MigException when the charset is
     * missing from the map, so setCharSet4MaxLenHashMap must have run first.
     */
    protected int getLength4NChar( PreparedStatement aPstmt4Nchar
            , DataType4MySql aDataType
            , String aDataTypeName
            , int aLength
            , String aTableName
            , String aColumnName
          )
            throws MigException {
        int     length = -1;
        ResultSet rs = null;
        String charSetName = "";
        try {
            aPstmt4Nchar.setString( 1, aTableName );
            aPstmt4Nchar.setString( 2, aColumnName );
            rs = aPstmt4Nchar.executeQuery();
            if( rs.next() ) {
                charSetName= rs.getString(1);
                if( charSetName.equalsIgnoreCase("utf8") ){
                    aDataType = DataType4MySql.getDataTypeByName("N" + aDataTypeName);
                }
                // 지정된 character set별 byte단위 길이 계산식.
                length = aLength * getCharacterSetMaxSize(charSetName);
            }
        }
        catch( SQLException e ){
            throw new MigException("Fail to get max length for NChar");
        }
        finally{
            Session.closeResource(rs);
        }
        return  length;
    }

    /**
     * Loads every charset's MAXLEN into mCharSet4MaxLenMap. Rows with a null name or a MAXLEN of 0
     * or less are skipped. A reload overwrites existing keys, so calling it once per table leaves
     * the map unchanged as long as the server's charsets stay the same. It uses the connection it
     * is given, not mDbConn.
     */
    protected void setCharSet4MaxLenHashMap(Connection aConn) throws MigException
    {
        ResultSet rs = null;
        Statement stmt = null;
        String charSetName = "";
        int maxLen = 0;

        try {
            stmt = aConn.createStatement();
            // get charset, maxlen from information_schema
            rs = stmt.executeQuery("SELECT CHARACTER_SET_NAME,MAXLEN FROM INFORMATION_SCHEMA.CHARACTER_SETS");
            while ( rs.next() ) {
                charSetName = rs.getString(1);
                maxLen = rs.getInt(2);
                if ( charSetName != null && maxLen > 0 ) {
                    mCharSet4MaxLenMap.put(charSetName, maxLen);
                }
            }
            // The dump is built only at debug level, because it walks the whole map.
            if ( mLogger.isDebugEnabled() ) {
                StringBuilder sb = new StringBuilder();
                sb.append("CHARSET_SET_NAME, MAXLEN").append(SystemProperty.NEW_LINE)
                  .append(SystemProperty.getHorizontalLine(60));
                
                for( Map.Entry<String,Integer> pair : mCharSet4MaxLenMap.entrySet() ){
                        sb.append(SystemProperty.NEW_LINE)
                          .append(pair.getKey()).append(", ")
                          .append(pair.getValue());
                }
                mLogger.debug(sb.toString());
            }
        }
        catch (SQLException se) {
            String msg = Session.getSQLExceptionInformation(se);
            mLogger.error(msg);
            throw new MigException(msg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }
    
    /**
     * Returns the MAXLEN for a charset name or throws MigException. The -1 start means not found.
     * Only positive values are ever stored, so a hit is always 1 or more. The check fails only for
     * names missing from the map, such as null or a charset the map was not loaded with.
     */
    protected int getCharacterSetMaxSize(String aCharSet) throws MigException
    {     
        Integer result = new Integer(-1);
        if ( mCharSet4MaxLenMap.containsKey(aCharSet) ) {
            result= mCharSet4MaxLenMap.get(aCharSet);
        }
        if (result < 0) {
            throw new MigException("Fail to find max length of a charset: " + aCharSet);
        }
        return result;
    }
   
    /**
     * No partition information is read, so tables are registered without partitions.
     */
    @Override
    protected void buildTable4Partition( ) throws MigException {
        // 지원하지 않음
    }
  
    /**
     * Returns empty text as the statement for updating table statistics.
     */
    protected String getTableStatUpdate(){
        return "";
    }
    
    @Override
    protected void buildIndex() throws MigException {
        // Registers one index object for each non-unique index, reading only the row of its first
        // column; buildIndexColumn adds the columns later. Each index is sized as its table's
        // index_length divided by the number of distinct non-unique indexes on that table. An
        // index is sized 0 when the table has no rows. Indexes whose table is not registered are
        // skipped with a warning.
        String   errMsg = "";
        Dom4Index  dom4Index = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4IdxCount = null;
        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rs4Size = null;
        ResultSet rs4Count = null;
        
        // non-unique 인덱스의 첫 컬럼 행만 조회하고, FK 관련 항목은 제외한다.
        String qry4Index = new StringBuilder()
                .append("SELECT index_name, table_name, non_unique, index_type FROM information_schema.STATISTICS WHERE TABLE_SCHEMA = '").append(mSchemaName).append("'")
                .append(" AND NON_UNIQUE = 1")
                .append(" AND SEQ_IN_INDEX = 1")
                .append(" AND (table_name, index_name) NOT IN")
                .append(" (SELECT tc.table_name , kcu.REFERENCED_COLUMN_NAME")
                .append(" FROM information_schema.table_constraints tc ,")
                .append(" information_schema.key_column_usage kcu")
                .append(" WHERE tc.constraint_schema = '").append(mSchemaName).append("'")
                .append(" AND tc.constraint_type = '").append(CONST_FK).append("'")
                .append(" AND tc.constraint_schema = kcu.constraint_schema")
                .append(" AND tc.constraint_name = kcu.constraint_name")
                .append(" AND tc.table_schema = kcu.table_schema")
                .append(" AND kcu.ordinal_position = 1)")
                .toString();
        
        // Finds tables by index name. If several tables have an index of that name, several rows
        // come back and only the first is read below.
        String qry4TotalSize = new StringBuilder()
                .append("SELECT index_length FROM information_schema.tables WHERE table_schema = '").append(mSchemaName).append("'")
                .append(" AND table_name in")
                .append(" (SELECT")
                .append(" table_name")
                .append(" FROM")
                .append(" information_schema.statistics")
                .append(" WHERE table_schema = '").append(mSchemaName).append("'")
                .append(" AND INDEX_NAME = ?)")
                .toString(); 
        // This counts the distinct non-unique index names. It looks in the tables that contain an
        // index with the bound name.
        String qry4IndexCount = new StringBuilder()
                .append("SELECT count(DISTINCT INDEX_NAME) FROM information_schema.statistics WHERE table_schema = '").append(mSchemaName).append("'")
                .append(" AND table_name in")
                .append(" (SELECT")
                .append(" table_name")
                .append(" FROM")
                .append(" information_schema.statistics")
                .append(" WHERE table_schema = '").append(mSchemaName).append("'")
                .append(" AND INDEX_NAME = ?)")
                .append(" AND NON_UNIQUE = 1")
                .toString(); 
        
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry4Index );
            mLogger.debug(qry4Index);
            String indexName, tableName;
            boolean isUnique = false;
            boolean isNormal = false;
            long sizeInByte = -1;
            long rowCount = -1;
            
            pstmt4Size  = mDbConn.prepareStatement(qry4TotalSize);
            pstmt4IdxCount = mDbConn.prepareStatement(qry4IndexCount);
            
            while( rs.next() ){
                indexName = rs.getString(1);
                tableName = rs.getString(2);
                // non_unique comes back as text, and '0' means unique.
                isUnique = rs.getString(3).equalsIgnoreCase("0")? true:false;
                // UNIQUE 인덱스는 UNIQUE 제약으로 대체하여 생성되므로 생성하지 않음.
                isNormal = rs.getString(4).equalsIgnoreCase("BTREE")? true : false;
                
                Dom4Table sTable = mDomMgr.getTable(tableName);
                if( sTable == null ){
                    errMsg = "[TABLE: " + tableName+ "] cannot find table for [INDEX: " 
                            + indexName +"].";
                    mLogger.warn(errMsg);
                    // index wasn't registered because of the lack of table;
                    continue;
                }                  
                if(isUnique){
                    // PK/UNIQUE제약을 사용하기 때문에 unique index는 skip한다.
                    errMsg = "[INDEX: " + indexName +"] is replaced as an unique constraint.";
                    mLogger.warn(errMsg);
                    continue;
                }    
              
                try {
                    // INDEX의 사이즈는 rowCount가 0인경우 0으로 둔다.
                    rowCount = sTable.getRecCount4Src();
                    pstmt4Size.setString(1, indexName);
                    mLogger.debug(qry4TotalSize);
                    rs4Size = pstmt4Size.executeQuery();
                    
                    // Same zero rule as for tables: a row count of 0, or no size row, gives size
                    // 0.
                    if( rs4Size.next() && rowCount != 0 ){
                        sizeInByte =rs4Size.getLong(1);
                    }else{
                        sizeInByte = 0;
                    }
                }
                catch(Exception e) {
                    errMsg = "[INDEX: " + indexName +"] Fail to calculate index size due to "+e.getMessage();
                    mLogger.warn(errMsg, e);
                    continue;
                }
                finally {
                    Session.closeResource(rs4Size);
                }
                
                // 테이블의 전체 index 사이즈를 인덱스 갯수로 나누어 추정한다.
                pstmt4IdxCount.setString(1, indexName);
                mLogger.debug(qry4IndexCount);
                rs4Count = pstmt4IdxCount.executeQuery();
                // The query returns a single count. The division is integer division: an
                // index_length of 1000 with a count of 3 gives 333. If no row comes back, the
                // table's whole index_length is kept.
                if( rs4Count.next() ){
                 // The bound index is itself a non-unique index of the table it came from, so the
                 // count includes at least that one index.
                 sizeInByte /= rs4Count.getInt(1);   
                }
                dom4Index = mDomCreator.createIndex( indexName
                        , isUnique
                        , sizeInByte
                        , isNormal
                        , false
                        , false
                );
                // Registered under its table and the synthetic tablespace. buildIndexColumn finds
                // it again by index name alone.
                mDomMgr.addIndex(tableName, dom4Index, MySQL_Default_Tbs);
                setDDLUnsupported(dom4Index);
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[INDEX] Fetched " +dom4Index.toString());
                }
                notify(dom4Index, errMsg);
            }
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        }
        finally{
            Session.closeResource( rs );
            Session.closeResource( rs4Size );
            Session.closeResource( rs4Count );
            Session.closeResource( stmt );
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4IdxCount);
            // errMsg is set by the warnings in the loop as well as by the catch blocks, so this
            // final notify can also run after a normal finish.
            if(errMsg.length()>0){
                notify(dom4Index, errMsg);           
            }
        }
        return ;
    }
    
    /**
     * Registers each stored procedure of the schema, with ROUTINE_DEFINITION as its source DDL.
     * The query reads no other column, so the stored text is only the routine body, without the
     * CREATE header or the parameter list.
     */
    @Override
    protected void buildProcedure() throws MigException {
        String errMsg = "";
        Dom4Procedure dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry = new StringBuilder()
        .append("SELECT routine_name, ROUTINE_DEFINITION FROM information_schema.routines WHERE routine_schema = '").append(mSchemaName).append("'")
        .append(" AND routine_Type = 'PROCEDURE'")
        .toString(); 
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            String name = null;
            while( rs.next() ){
                name = rs.getString(1);
                dom = mDomCreator.createProcedure(name);
                dom.setSrcDdl( rs.getString(2) );
                mDomMgr.addSchemaObject(dom);
                // Each procedure is reported as soon as it is registered, with an empty message.
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        }
        finally{
            Session.closeResource( rs );
            Session.closeResource( stmt );
            // errMsg is set only by the catch blocks. This reports the failure against the last
            // procedure created, or null when the first row failed.
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
        }
        return ;
    }
    /**
     * Same flow as buildProcedure but for routine_type FUNCTION, and again only the function body
     * becomes the source DDL.
     */
    @Override
    protected void buildFunction() throws MigException {
        String errMsg = "";
        Dom4Function dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry = new StringBuilder()
                .append("SELECT routine_name,  ROUTINE_DEFINITION FROM information_schema.routines WHERE routine_schema = '").append(mSchemaName).append("'")
                .append(" AND routine_Type = 'FUNCTION'")
                .toString(); 
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            String name = null;
            while( rs.next() ){
                name = rs.getString(1);
                dom = mDomCreator.createFunction(name);
                dom.setSrcDdl( rs.getString(2) );
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        }
        finally{
            Session.closeResource( rs );
            Session.closeResource( stmt );
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
        }
        return ;
    }

    /**
     * build() in this class does not call this method, and it returns without registering
     * anything; the same holds for buildSequence below.
     */
    @Override
    protected void buildSynonym() throws MigException {
        return;
    }
    
    @Override
    protected void buildSequence() throws MigException {
        return;
    }
    /**
     * Registers each view of the schema with VIEW_DEFINITION, its SELECT text, as source DDL.
     * Views are read from information_schema.views, apart from the base tables that buildTable
     * lists.
     */
    @Override
    protected void buildView() throws MigException {
        String errMsg = "";
        Dom4View dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry = new StringBuilder()
        .append("SELECT table_name,  VIEW_DEFINITION FROM information_schema.views where table_schema = '").append(mSchemaName).append("'")
        .toString(); 
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            String name = null;
            while( rs.next() ){
                name = rs.getString(1);
                dom = mDomCreator.createView(name);
                // create view "view_name" as "body_ddl"
                dom.setSrcDdl( rs.getString(2) );
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        }
        finally{
            Session.closeResource( rs );
            Session.closeResource( stmt );
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
        }
        return ;
    }

    /**
     * Registers one constraint for each PRIMARY KEY or UNIQUE row of table_constraints, renamed
     * under this class's scheme. A PK on emp becomes PK_emp, and a unique constraint named email
     * on emp becomes UNI_emp_email. The constraint columns are then read into each object, and the
     * object is registered by table.
     */
    protected void buildConstraint4PkUnique( ) throws MigException {
        Dom4Constraint dom = null;
        String   errMsg = "";
        Statement stmt = null;
        ResultSet rs = null;
        String qry4PkUnique = new StringBuilder()
        .append("SELECT ct.constraint_name , ct.table_name , ct.constraint_type FROM information_schema.table_constraints ct ")
        .append("WHERE ct.constraint_schema = '").append(mSchemaName).append("'")
        .append(" AND (constraint_type = '").append(CONST_PK).append("'")
        .append(" OR constraint_type = '").append(CONST_UNIQUE).append("')" )
        .toString();
        
        PreparedStatement pstmt = null;
        // Ordering by ORDINAL_POSITION keeps the column order of composite keys, so (a, b) stays a
        // then b.
        String qry4Col = new StringBuilder()
        .append("SELECT COLUMN_NAME FROM information_schema.key_column_usage WHERE ")
        .append(" table_schema = '").append(mSchemaName).append("'")
        .append(" AND constraint_schema = '").append(mSchemaName).append("'")
        .append(" AND constraint_name = ?")
        .append(" AND table_name = ? ")
        .append(" ORDER BY ORDINAL_POSITION ASC")
        .toString(); 

        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry4PkUnique );
            // Prepared once and rebound for each constraint. buildConstraintColumn executes it and
            // closes only its result set.
            pstmt = mDbConn.prepareStatement( qry4Col );
            mLogger.debug(qry4PkUnique);
            while( rs.next() ){
                String constName = rs.getString(1);
                String tableName = rs.getString(2);
                String constType = rs.getString(3);

                if( constType.equalsIgnoreCase(CONST_PK) ) {
                    dom = mDomCreator.createPkConstraint( genPkConstName(tableName), tableName );
                } else if(constType.equalsIgnoreCase(CONST_UNIQUE)) {
					dom = mDomCreator.createUniqueConstraint(
							genUniqueConstName(tableName, constName), tableName);
				} else {
					throw new MigException("Unknown constraint type: " + constType);
				}
				// The original MySQL name (PRIMARY for a primary key) is bound, because the object
				// now carries the generated name and key_column_usage knows only the original one.
				pstmt.setString(1, constName);
				pstmt.setString(2, tableName);
				buildConstraintColumn(pstmt, dom);
				// The marker DDL is set after the columns, so the constraint keeps its columns but
				// has no source text.
				setDDLUnsupported(dom);
				// getUniqueConstraint later finds this constraint by its generated name.
				mDomMgr.addConstraint(tableName, dom);
				notify(dom, errMsg);
			}
		} catch(SQLException se) {
			errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg, se );
            throw new MigException(errMsg);
		} catch (Exception e) {
			errMsg = e.getMessage();
			mLogger.error(errMsg, e);
			throw new MigException(errMsg);
		} finally {
			Session.closeResource(rs);
			Session.closeResource(stmt);
			Session.closeResource(pstmt);
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
		}
		return ;
	}

	/**
	 * Registers each FK constraint under its MySQL name. ordinal_position = 1 gives one row per
	 * constraint, carrying the referenced table and the first referenced column. The target is
	 * resolved through getUniqueConstraint, so PK and unique constraints must already be
	 * registered. An FK whose target cannot be resolved is logged with all its names and is not
	 * registered.
	 */
	protected void buildConstraint4Fk() throws MigException {
		Dom4ConstraintFk dom = null;
		String errMsg = "";
		Statement stmt = null;
		ResultSet rs = null;
		String qry4FK = new StringBuilder()
				.append("SELECT tc.constraint_schema , tc.constraint_name ,")
				.append(" tc.table_schema , tc.table_name ,")
				.append(" kcu.REFERENCED_TABLE_SCHEMA , kcu.REFERENCED_TABLE_NAME , kcu.REFERENCED_COLUMN_NAME")
				.append(" FROM information_schema.table_constraints tc ,")
				.append(" information_schema.key_column_usage kcu")
				.append(" WHERE tc.constraint_schema = '").append(mSchemaName).append("'")
				.append(" AND tc.constraint_type = '").append(CONST_FK)
				.append("'")
				.append(" AND tc.constraint_schema = kcu.constraint_schema")
				.append(" AND tc.constraint_name = kcu.constraint_name")
				.append(" AND tc.table_schema = kcu.table_schema")
				.append(" AND kcu.ordinal_position = 1")
				.toString();
		
		PreparedStatement pstmt4Col = null;
		String qry4Col = new StringBuilder()
        .append("SELECT COLUMN_NAME FROM information_schema.key_column_usage WHERE ")
        .append(" table_schema = '").append(mSchemaName).append("'")
        .append(" AND constraint_schema = '").append(mSchemaName).append("'")
        .append(" AND constraint_name = ?")
        .append(" AND table_name = ? ")
        .append(" ORDER BY ORDINAL_POSITION ASC")
        .toString(); 

		try {
			stmt = mDbConn.createStatement();
			pstmt4Col = mDbConn.prepareStatement(qry4Col);
			rs = stmt.executeQuery(qry4FK);
			mLogger.debug( qry4FK );
			while (rs.next()) {
			    // Values are read in SELECT order through a running index, so the seven reads must
			    // follow the SELECT list.
			    int i = 1;
				String constSchema 	= rs.getString( i++ );
				String constName 	= rs.getString( i++ );
				String tableSchema 	= rs.getString( i++ );
				String tableName 	= rs.getString( i++ );

				String rSchemaName 	= rs.getString( i++ );
				String rTableName 	= rs.getString( i++ );
				String rColumnName 	= rs.getString( i++ );

				// Created before the target is resolved. When the target is missing, the continue
				// below skips addConstraint for this object.
				dom = mDomCreator.createFkConstraint( constName, tableName, false, false );
			    // Referenced Table, Column으로 Referenced Constraint name을 찾음 
				String rConstName = getUniqueConstraint( rTableName, rColumnName );
				if ( rConstName == null ) {
					StringBuffer sb = new StringBuffer("Unable to find referenced constraint name")
					.append(SystemProperty.NEW_LINE).append("Constraint Schema\t\t: ").append(constSchema)
					.append(SystemProperty.NEW_LINE).append("Constraint Name\t\t: ").append(constName)
					.append(SystemProperty.NEW_LINE).append("Table Schema\t\t\t: ").append(tableSchema)
					.append(SystemProperty.NEW_LINE).append("Table Name\t\t\t\t: ").append(tableName)
					.append(SystemProperty.NEW_LINE).append("Referenced Table Schema: ").append(rSchemaName)
					.append(SystemProperty.NEW_LINE).append("Referenced Table Name\t: ").append(rTableName)
					.append(SystemProperty.NEW_LINE).append("Referenced First Column: ").append(rColumnName);
					mLogger.warn(sb);
					continue;
				}
				// Stores the referenced schema and the generated name of the referenced
				// constraint. buildRefConstraintRelation and setFkConstColumns read that name back
				// through getRefConstName.
				dom.setRef( rSchemaName, rConstName );
				// FK 옵션설정 작업
				buildConstraint4FkCondition( dom );
				// constraint-column 관계 설정
				pstmt4Col.setString(1, constName);
				pstmt4Col.setString(2, tableName);
				buildConstraintColumn( pstmt4Col, dom );
				setDDLUnsupported(dom);
				mDomMgr.addConstraint( tableName, dom );
				notify(dom, errMsg);
			}
		} catch (SQLException se) {
			errMsg = Session.getSQLExceptionInformation(se);
			mLogger.error(errMsg);
			throw new MigException(errMsg);
		} catch (Exception e) {
			errMsg = e.getMessage();
			mLogger.error(errMsg);
			throw new MigException(errMsg);
		} finally {
			Session.closeResource(rs);
			Session.closeResource(stmt);
			Session.closeResource(pstmt4Col);
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
		}
		return;
	}

	/**
	 * Returns without changing the FK, and the FK query reads no ON DELETE or ON UPDATE options.
	 */
	protected void buildConstraint4FkCondition(Dom4ConstraintFk aDom4Fk)
			throws MigException {
		return;
	}

	@Override
	protected void buildConstraint() throws MigException {
	    // PK and unique constraints are built first, because buildConstraint4Fk resolves each FK
	    // target among them.
	    buildConstraint4PkUnique();
	    buildConstraint4Fk();
	}
    /**
     * Runs a statement whose parameters the caller has already bound, and appends each row's first
     * column to the constraint in result order. The caller's ORDER BY therefore decides column
     * order. The statement stays open so the caller can rebind it, and a result with no rows
     * leaves the constraint without columns.
     */
    @Override
    protected void buildConstraintColumn(PreparedStatement aPstmt, Dom4Constraint aDom ) throws MigException {
        String   errMsg = "";
    	ResultSet rs = null;
        try{
            rs = aPstmt.executeQuery();
            while( rs.next() ){

                String colName = rs.getString(1);
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("CONSTRAINT: " + aDom.getName4Src()
                            +", COLUMN: " +colName);
                }
                aDom.addColNames( colName );
            }
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
            
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        } 
        finally{
        	Session.closeResource( rs );
        }        
        return ;
    }
    /**
     * Fills the columns of constraints that are already registered, using two whole-schema queries
     * and no parameters. FK columns are read by constraint name, and PK columns by the PK_<table>
     * names built in SQL. It only adds columns to existing constraints, and build() in this class
     * does not call it.
     */
    protected void buildConstraintColumn() throws MigException {    
        String   errMsg = "";
        Dom4Constraint dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        String qry4FKCol = new StringBuilder().append(
        		"SELECT tc.CONSTRAINT_NAME , kcu.column_name")
                .append(" FROM information_schema.table_constraints tc, information_schema.key_column_usage kcu")
                .append(" WHERE tc.constraint_name = kcu.constraint_name")
                .append(" AND tc.constraint_schema = '").append(mSchemaName).append("'")
                .append(" AND tc.CONSTRAINT_TYPE = 'FOREIGN KEY'").toString();
        
        // concat('PK_', TABLE_NAME) rebuilds genPkConstName in SQL, and index_name PRIMARY selects
        // MySQL's primary key index. The names produced therefore match the PK constraints
        // registered by buildConstraint4PkUnique.
        String qry4PKCol = new StringBuilder()
                .append("SELECT concat(\'PK_\', TABLE_NAME), COLUMN_NAME FROM information_schema.statistics")
                .append(" WHERE table_schema = '").append(mSchemaName).append("'")
                .append(" AND index_name = \'PRIMARY\'; ").toString();
        
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry4FKCol );
            mLogger.debug(qry4FKCol);
            String constName = "";
            while( rs.next() ){
                // Looks up the constraint only when the name differs from the previous row's name,
                // ignoring case. The FK query has no ORDER BY, so a name that reappears later is
                // simply looked up again.
                if ( !constName.equalsIgnoreCase(rs.getString(1)) ){
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }
                // dom is null for names mDomMgr does not know, and rows with such names are
                // skipped.
                if( dom != null ) {
                    String colName = rs.getString(2);
                    if (mLogger.isDebugEnabled()) {
                        mLogger.debug("[CONSTRAINT: " + constName
                                +", COLUMN: " +colName);
                    }
                    dom.addColNames( colName );
                }                
            }
            rs.close();

            
            rs = stmt.executeQuery( qry4PKCol );
            mLogger.debug(qry4PKCol);
            // Reset so the first PK row always triggers a fresh lookup instead of reusing the last
            // FK constraint.
            constName = "";
            while( rs.next() ){
                if ( !constName.equalsIgnoreCase(rs.getString(1)) ){
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }
                if( dom != null ) {
                    String colName = rs.getString(2);
                    if (mLogger.isDebugEnabled()) {
                        mLogger.debug("[CONSTRAINT: " + constName
                                +", COLUMN: " +colName);
                    }
                    dom.addColNames( colName );
                }                
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
            
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        } 
        finally{
            Session.closeResource( rs );
            Session.closeResource( stmt );
        }        
        return ;
    }

    protected void buildRefConstraintRelation() throws MigException{
        // Every object that getDomListNameOrder((short) 3) returns is cast to Dom4ConstraintFk, so
        // that list must hold only FK constraints. Each FK gets the table name of its referenced
        // constraint. An FK whose referenced constraint is not registered is left unchanged.
        for( Dom dom : mDomMgr.getDomListNameOrder( (short) 3 ) ){
            Dom4ConstraintFk fkConst = (Dom4ConstraintFk)dom;
            Dom4Constraint refConst = mDomMgr.getConstraint( fkConst.getRefConstName() );
            if( refConst != null ){
                fkConst.setRefTableName( refConst.getTableName() );
            }            
        }
        return;
    }
    
    /**
     * Appends the referenced constraint's column list to each FK, taken in name order from the
     * same list buildRefConstraintRelation walks. For example, an FK to PK_dept with column id
     * gets id as its referenced column. Any exception in the loop is logged and rethrown as
     * MigException.
     */
    protected void setFkConstColumns() throws MigException {
        String   errMsg = "";
        try{
            for( Dom dom : mDomMgr.getDomListNameOrder( (short) 3 ) ){
                Dom4ConstraintFk fkConst = (Dom4ConstraintFk)dom;
                Dom4Constraint rDom = mDomMgr.getConstraint(fkConst.getRefConstName());
                fkConst.addRefColNames(rDom.getColNames());
            }
        }
        catch( Exception e ){
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        return ;
    }

    /**
     * Registers each trigger with a DDL text built from its parts, for example BEFORE INSERT ON
     * emp FOR EACH ROW SET NEW.x = 1. The CREATE TRIGGER header and the trigger name are not part
     * of the text.
     */
    @Override
    protected void buildTrigger() throws MigException {
        String errMsg = "";
        Dom4Trigger dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry = new StringBuilder()
        .append("SELECT trigger_name, action_timing, event_manipulation, event_object_table, action_statement FROM information_schema.triggers WHERE trigger_schema = '").append(mSchemaName).append("'")
        .toString(); 

        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            while( rs.next() ){
                String name = rs.getString(1);
                
                dom = mDomCreator.createTrigger(name);
                
                // timing event ON table FOR EACH ROW statement
                String ddl = rs.getString(2)+ " " + rs.getString(3) + " ON " + rs.getString(4) + " FOR EACH ROW "+rs.getString(5);
                dom.setSrcDdl( ddl );
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        } finally {
            Session.closeResource( rs );
            Session.closeResource( stmt );
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
        }
        return ;        
    }

    /**
     * Adds columns to the indexes buildIndex registered. It reads every non-unique index row, not
     * only the first columns, with the same FK-name filter, ordered by index, table and
     * seq_in_index so that columns are added in key order. Rows whose index name mDomMgr does not
     * know are ignored, such as indexes buildIndex skipped.
     */
    @Override
    protected void buildIndexColumn() throws MigException {
        String   errMsg = "";
        Dom4IndexColumn  dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        String qry = new StringBuilder()
        .append("SELECT index_name, table_name, column_name, collation FROM information_schema.STATISTICS WHERE TABLE_SCHEMA = '").append(mSchemaName).append("'")
        .append(" AND NON_UNIQUE = 1")
                .append(" AND (table_name, index_name) NOT IN")
        .append(" (SELECT tc.table_name , kcu.REFERENCED_COLUMN_NAME")
        .append(" FROM information_schema.table_constraints tc ,")
        .append(" information_schema.key_column_usage kcu")
        .append(" WHERE tc.constraint_schema = '").append(mSchemaName).append("'")
        .append(" AND tc.constraint_type = '").append(CONST_FK).append("'")
        .append(" AND tc.constraint_schema = kcu.constraint_schema")
        .append(" AND tc.constraint_name = kcu.constraint_name")
        .append(" AND tc.table_schema = kcu.table_schema")
        .append(" AND kcu.ordinal_position = 1)")
        
        .append(" ORDER BY index_name, table_name, seq_in_index")
        .toString(); 
        try{
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            Dom4Index dom4Index = null;
            String idxName = "";
            String colName = "";
            String collation = ""; 
            String tableName = "";
            
            while( rs.next() ){
                idxName = rs.getString(1);
                dom4Index = mDomMgr.getIndex(idxName); 
                if( dom4Index == null ) {
                    // 등록되지 않은 index는 skip한다.
                    continue;
                }
                
                colName = rs.getString(3);
                collation = rs.getString(4);
                
                if( colName == null ){
                    // columns에 해당 컬럼이 없는 경우 로그기록하고 넘어감.
                    tableName = rs.getString(2);
                    errMsg = "[TABLE: " + tableName + ", INDEX: " + idxName +"] cannot find column ";
                    mLogger.warn(errMsg);
                }                                         
                else {
                    boolean ascending;
                    // collation이 A이면 asc, NULL이면 asc로 간주함.
                    if(collation != null) {
                      // Any non-null collation other than A, such as D, gives descending.
                      ascending = collation.equalsIgnoreCase("A")? true:false;
                    }
                    else {
                        ascending = true;
                    }
                    dom = mDomCreator.createIndexColumn( 
                        colName
                            , ascending
                            , false
                    );
                    // Columns arrive sorted by seq_in_index, so the index keeps its key order.
                    dom4Index.addColumn(dom);
                }
            }
        }
        catch(SQLException se ){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e ){
            errMsg = e.getMessage();
            mLogger.error( errMsg );
            throw new MigException( errMsg );
        } 
        finally{
            Session.closeResource( rs );
            Session.closeResource( stmt );
        }
        return ;
    }
 
    @Override
    protected void setMigratableDbObjIdxList() {
        // Adds six fixed index values to mMigratableDbObjIdxList in this order.
        mMigratableDbObjIdxList.add((short) 4);
        mMigratableDbObjIdxList.add((short) 6);
        mMigratableDbObjIdxList.add((short) 0);
        mMigratableDbObjIdxList.add((short) 3);
        mMigratableDbObjIdxList.add((short) 1);
        mMigratableDbObjIdxList.add((short) 18);
    }
    
    @Override
    public IDataType  getDataTypeByName( String aDataTypeName ){
        return DataType4MySql.getDataTypeByName(aDataTypeName);
    }
    
    /**
     * Only the source DDL text is replaced. Columns and other parts filled earlier stay on the
     * object.
     */
    protected void setDDLUnsupported(Dom aDom){
        aDom.setSrcDdl(UNSUPPORTED_DDL_MSG);
    }
    
    @Override
    protected String getSchemaName() throws MigException{
        // Uses the JDBC catalog of the session's connection, which MySQL drivers report as the
        // current database.
        try {
            return mDbSession.getConn().getCatalog();
        } catch (SQLException se){
            String msg = Session.getSQLExceptionInformation(se);
            mLogger.error(msg);        
            throw new MigException(msg);
        }
    }

    @Override
    protected void buildMaterializedView() throws MigException{
        // mysql의 materialize view지원 항목 없음.
        return ;
    }
    
    @Override
    protected void setObjDependency() throws MigException{
    // nothing to do.
        return ;
    }

    @Override
    public void setPsmObjListInBuildReport(){
    // nothing to do.
        return ;
    }
    
    /**
     * Registers comments for tables and columns that buildTable registered, so it must run after
     * buildTable. A comment with a null column name stands for a table comment. Rows with an empty
     * comment are skipped, and rows whose table mDomMgr does not know are skipped with a warning.
     */
    protected void buildComment() throws MigException{
        String errMsg = "";
        Dom4Comment  dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry4TableComment = new StringBuilder()
        .append("SELECT TABLE_NAME, TABLE_COMMENT FROM information_schema.tables WHERE TABLE_SCHEMA = '").append(mSchemaName).append("'")
        .append(" AND ")
        .append(" TABLE_TYPE = 'BASE TABLE'")
        .toString(); 
        // This query does not filter by table type, so view columns are listed too. They pass only
        // if mDomMgr.getTable finds a table with that name.
        String qry4ColumnComment = "SELECT TABLE_NAME, COLUMN_NAME, COLUMN_COMMENT FROM information_schema.columns WHERE TABLE_SCHEMA = '" + mSchemaName +"'";
        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry4TableComment);
            mLogger.debug( qry4TableComment );
            while (rs.next()) {
                String sTableName = rs.getString(1);
                String sComments  = rs.getString(2);
                if (mDomMgr.getTable(sTableName) == null) {
                    mLogger.warn("Unable to find TABLE["+sTableName+"] from DomMgr.");
                    continue;
                }
                if (sComments.length() < 1) continue;
                dom = mDomCreator.createComment(sTableName, null, sComments);
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
            // Only the result set is closed between the two queries, because the same Statement
            // runs the column query next.
            rs.close();

            rs = stmt.executeQuery(qry4ColumnComment);
            mLogger.debug( qry4ColumnComment );
            while (rs.next()) {
                String sTableName = rs.getString(1);
                String sColumnName = rs.getString(2);
                String sComments   = rs.getString(3);
                if (mDomMgr.getTable(sTableName) == null) {
                    mLogger.warn("Unable to find TABLE["+sTableName+"] from DomMgr.");
                    continue;
                }
                if (sComments.length() < 1) continue;
                dom = mDomCreator.createComment(sTableName, sColumnName, sComments);
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
            // errMsg is set only by the catch blocks. This reports the failure against the last
            // comment created, or null if there was none.
            if(errMsg.length()>0){
                notify(dom, errMsg);           
            }
        }
    }
}
