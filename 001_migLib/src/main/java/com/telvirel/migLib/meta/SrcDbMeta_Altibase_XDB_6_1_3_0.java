/*
 * Reads the source catalog tables and fixed views through mDbConn and turns each row into a model
 * object that is registered with mDomMgr, calling notify once per object as progress. build() sets
 * the order of the steps: tablespaces are registered before tables, which are added under their
 * tablespace name. Tables come before partitions and indexes, because both of those steps look
 * tables up in mDomMgr by name and skip any that are missing. Each builder logs a failure,
 * rethrows it as MigException, closes its JDBC resources in finally, and reports the error text
 * against the last object it touched. Every query is limited to the schema named by mUserName.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Queue;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Source metadata builder for this Telvirel variant. It overrides the inherited builders so that
 * only memory tablespaces (types 1 and 2) and the tables, partitions and indexes stored in them
 * are collected.
 */
public class SrcDbMeta_Altibase_XDB_6_1_3_0
    extends SrcDbMeta_Altibase_5_3_5_0
{
    /**
     * Type codes compared against the type column of V$TABLESPACES; buildTablespace keeps only
     * rows with one of these two values. buildTable writes the same pair as a literal IN (1 , 2)
     * in its SQL, so a change here has to be repeated there.
     */
    private static final int TBS_TYPE_MEM_SYS  = 1;
    private static final int TBS_TYPE_MEM_USER = 2;
    
    public SrcDbMeta_Altibase_XDB_6_1_3_0( Session aDbConn )
    {
        super( aDbConn );
    }
    
    
    @Override
    protected void setMigratableDbObjIdxList()
    {
        // Does not call the parent version, so this list of fourteen indexes, in this insertion
        // order, is all this class adds.
        mMigratableDbObjIdxList.add( (short)0 );
        mMigratableDbObjIdxList.add( (short)3 );
        mMigratableDbObjIdxList.add( (short)1 );
        mMigratableDbObjIdxList.add( (short)4 );
        mMigratableDbObjIdxList.add( (short)5 );
        mMigratableDbObjIdxList.add( (short)6 );
        mMigratableDbObjIdxList.add( (short)7 );
        mMigratableDbObjIdxList.add( (short)8 );
        mMigratableDbObjIdxList.add( (short)12 );
        mMigratableDbObjIdxList.add( (short)14 );
        mMigratableDbObjIdxList.add( (short)15 );
        mMigratableDbObjIdxList.add( (short)16 );
        mMigratableDbObjIdxList.add( (short)17 );
        mMigratableDbObjIdxList.add( (short)18 );
    }
    
    
    @Override
    public void build()
        throws MigException
    {        
        buildTablespace();
        buildTable();
        // Must follow buildTable: partition data is attached to Dom4Table objects fetched from
        // mDomMgr by name, and a table not yet registered is skipped with a warning.
        buildTable4Partition();
        buildConstraint();
        
        buildRefConstraintRelation();
        
        // Runs after both table steps because each index is looked up by table name and its size
        // depends on the table's row count.
        buildIndex();
        buildIndexColumn();

        buildTypeset();
        buildProcedure();
        buildFunction();
        buildSequence();

        buildView();
        buildTrigger();
        
        buildQueue();
        
        buildSynonym();
        buildComment();
        
        // These two steps run only after every builder above has added its objects to mDomMgr.
        setFkConstColumns();
        
        setObjDependency();
    }

    
    /**
     * TBS_TYPE 가 MEMORY_SYSTEM_DIC=1, MEMORY_SYSTEM_DATA=2 인 tablespace 에 대해 빌드한다. 
     * 
     * @throws MigException
     */
    @Override
    protected void buildTablespace()
        throws MigException
    {
        // Empty string means no error: the finally block sends an extra notify only when this has
        // been set by a catch block, so a successful run adds no extra call.
        String   errMsg = "";
        Dom4Tbs  dom4Tbs = null;
        
        PreparedStatement   pstmt = null;
        String              qry = null;
        ResultSet           rs = null;

        // Reads every tablespace; the memory-type filter is applied in Java below, not in SQL.
        qry = "SELECT name, type FROM V$TABLESPACES";

        String  tbsName = null;
        int     tbsType = 0;

        try
        {
            pstmt = mDbConn.prepareStatement( qry );
            mLogger.debug( qry );
            
            rs = pstmt.executeQuery();
            while ( rs.next() )
            {
                tbsName = rs.getString( 1 );
                tbsType = rs.getInt( 2 );
                
                // Rows without a name are skipped before the type test.
                if ( tbsName == null )
                    continue;
                
                // Memory Tablespace 만 고려한다.
                if ( ( tbsType == TBS_TYPE_MEM_SYS ) || ( tbsType == TBS_TYPE_MEM_USER ) )
                {
                    dom4Tbs = mDomCreator.createMemoryTablespace( tbsName );
                    mDomMgr.addSrcTbs( dom4Tbs );
                    
                    if ( mLogger.isDebugEnabled() )
                        mLogger.debug( "[TABLESPACE] Fetched " + dom4Tbs.toString() );
                    
                    // Progress notification for each accepted tablespace, always with an empty
                    // message on the success path.
                    notify( dom4Tbs, errMsg );
                }
            }
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );
            
            mLogger.error( errMsg );
            
            // errMsg is already set at this point, so finally also notifies, passing the last
            // tablespace created, or null if none was created.
            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();
            
            mLogger.error(errMsg);
            
            throw new MigException( errMsg );
        }
        finally
        {
            Session.closeResource( rs );
            Session.closeResource( pstmt );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom4Tbs, errMsg );
            }
        }
    }


    /**
     * TBS_MEM_SYS_DIC = 1, TBS_MEM_USER = 2 인 Table 에 대해서 빌드한다.
     * 
     *<p>
     * <b>Implementation</b><br>
     * Disk Table 과 관련된 정보는 제외한다.
     * </p>
     * 
     * @throws MigException
     */
    @Override
    protected void buildTable()
        throws MigException
    {
        String      errMsg = "";
        Dom4Table   dom4Table = null;

        // Only pstmt4Size is reused across rows; stmt4Tbl runs the single table query, which keeps
        // only user tables (TABLE_TYPE 'T') in tablespaces of type 1 or 2.
        PreparedStatement   pstmt4Size = null;
        Statement           stmt4Tbl = null;
        Statement           stmt4Count = null;
        
        ResultSet           rs4Tbl4Mem = null;
        ResultSet           rs4Count = null;
        ResultSet           rs4Size = null;
        
        // Table 정보 쿼리 생성
        String qry4Tbl4Mem =  "SELECT table_name, tbs.name, t.ACCESS FROM system_.sys_tables_ t, system_.sys_users_ u , v$tablespaces tbs " +
                              "WHERE u.user_name = '" + mUserName + "'" + " AND  u.USER_ID = t.USER_ID" + " AND TABLE_TYPE = 'T'" + " AND TBS_ID = tbs.id" + " and tbs.type IN (1 , 2)";
        
        // Size is fixed_alloc_mem plus var_alloc_mem from V$MEMTBL_INFO, joined on table OID; the
        // single placeholder takes the table name for each row of the table query.
        String qry4Size4Mem = "SELECT a.table_name table_name, c.fixed_alloc_mem + c.var_alloc_mem " + 
                              "FROM system_.sys_tables_ a, system_.sys_users_ b, v$memtbl_info c " +
                              "where a.user_id = b.user_id and a.table_oid = c.table_oid " +
                              "and b.user_name = '" + mUserName + "'" + " and a.table_type='T'" + " and a.table_name = ?";
        
        String              tbsName = null;
        String              access = null;

        // Placeholders only; both values are overwritten for every table before use.
        long                sizeInByte = -1;
        long                rowCount = -1;

        try
        {
            // Table 정보 얻어오기
            stmt4Tbl = mDbConn.createStatement();            
            rs4Tbl4Mem = stmt4Tbl.executeQuery(qry4Tbl4Mem);
            
            mLogger.debug( qry4Tbl4Mem );            
            
            // Table Size 정보 얻어오기
            pstmt4Size = mDbConn.prepareStatement( qry4Size4Mem );
            
            // Dom4Table 생성
            while ( rs4Tbl4Mem.next() )
            {
                String    tableName = rs4Tbl4Mem.getString( 1 );
                tbsName = rs4Tbl4Mem.getString( 2 );
                access = rs4Tbl4Mem.getString( 3 );
                
                // The ACCESS column text is mapped to an AccessOption; getPartitionValues applies
                // the same mapping to each partition's access column.
                MigLibConstant.AccessOption  accessOption = MigLibConstant.AccessOption.getAccessOption( access );

                // The row count comes from the session helper with an empty second argument, and
                // decides below whether the size is used at all.
                rowCount = mDbSession.getTableRecordCount( tableName, "" );
                                
                pstmt4Size.setString( 1, tableName );
                
                mLogger.debug( qry4Size4Mem );
                
                rs4Size = pstmt4Size.executeQuery();
                
                // The size is kept only when the size query returns a row and the table is not
                // empty. For example, rowCount 0 with 65536 bytes allocated records 0, while
                // rowCount 10 with 65536 records 65536.
                if ( rs4Size.next() && ( rowCount != 0 ) )
                    sizeInByte = rs4Size.getLong( 2 );
                else
                    sizeInByte = 0;
                
                // Closed on every iteration because the next row runs executeQuery again on the
                // same statement; the finally block closes the last one.
                rs4Size.close();
                
                // Dom4Table 추가 및 셋팅
                dom4Table = mDomCreator.createTable( tableName, rowCount, sizeInByte, true );
                // The table is registered under the tablespace name returned by the table query,
                // so it lands in a tablespace that buildTablespace added.
                dom4Table.setAccessOption( accessOption );
                mDomMgr.addTable4SrcTbs( tbsName, dom4Table );
                
                // Columns are built after the table is registered with mDomMgr; a null second
                // argument is passed.
                buildTableColumn( dom4Table, null );
                
                // DDL Unsupported 처리
                setDDLUnsupported( dom4Table );

                if ( mLogger.isDebugEnabled() )
                    mLogger.debug( "[TABLE] Fetched " + dom4Table.toString() );

                // Progress Monitor
                notify( dom4Table, errMsg );
            }
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );
            
            mLogger.error( errMsg );
            
            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();
            
            mLogger.error(errMsg);
            
            throw new MigException( errMsg );
        }
        finally
        {
            // All six resources are passed to closeResource, including those that were never
            // assigned and are still null.
            Session.closeResource( rs4Tbl4Mem );
            Session.closeResource( rs4Size );
            Session.closeResource( rs4Count );
            
            Session.closeResource( stmt4Tbl );
            Session.closeResource( stmt4Count );
            Session.closeResource( pstmt4Size );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom4Table, errMsg );
            }
        }
    }
    
    
    @Override
    protected void buildTable4Partition()
        throws MigException
    {
        String          errMsg = "";
        Dom4Table       dom4Table = null;
        Statement           stmt = null;
        PreparedStatement   pstmt4Columns = null;
        PreparedStatement   pstmt4Values  = null;
        ResultSet           rs4PartTable = null;
        
        // Lists the user's partitioned tables; partition_method is read as an int and turned into
        // a type by getPartitionType.
        String  qry4PartTable = "select table_name, partition_method " +
                                "from SYSTEM_.SYS_PART_TABLES_ pt, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_TABLES_ st " +
                                "where pt.user_id = u.user_id " +
                                "and u.user_name = '" + mUserName + "'" + " and st.table_id = pt.table_id";
        
        // Two placeholders: 1 is the table name and 2 is the owner.
        String  qry4Columns = "select column_name from system_.sys_part_key_columns_ pkc, system_.sys_tables_ st, system_.sys_columns_ sc, system_.sys_users_ ku" +
                              " where pkc.partition_obj_id = st.table_id and pkc.column_id = sc.column_id and st.table_name = ?" +
                              " and st.user_id = ku.user_id and ku.user_name = ?";
        
        // Its only placeholder is the table name, which getPartitionValues binds for each table.
        String  qry4Values = getQuery4PartnValue(); 

        try
        {
            stmt = mDbConn.createStatement();
            
            if ( mLogger.isDebugEnabled() )
                mLogger.debug( qry4PartTable );
            
            pstmt4Columns = mDbConn.prepareStatement( qry4Columns );
            // The owner never changes, so parameter 2 is bound once before the loop and parameter
            // 1 is left to the per-table call.
            pstmt4Columns.setString( 2, mUserName );
            
            if ( mLogger.isDebugEnabled() )
                mLogger.debug( qry4Columns );
            
            pstmt4Values  = mDbConn.prepareStatement( qry4Values );
            
            if ( mLogger.isDebugEnabled() )
                mLogger.debug( qry4Values );
            
            rs4PartTable = stmt.executeQuery( qry4PartTable );
            
            while ( rs4PartTable.next() )
            {
                String  tableName = rs4PartTable.getString( 1 );
                int     part_type = rs4PartTable.getInt( 2 );
                
                dom4Table = mDomMgr.getTable( tableName );
                
                // Partitioned tables absent from mDomMgr, for example ones that buildTable did not
                // register, are logged and skipped.
                if ( dom4Table == null ) 
                {
                    mLogger.warn( "Unable to find TABLE[" + tableName + "] from DomMgr." );
                    
                    continue;
                }
                
                // A MigException for one table is reported for that table and the loop moves on,
                // so a single table's failure does not stop the others.
                try
                {
                    TableParitionHandler partHandler = new TableParitionHandler(
                                                           getPartitionType( part_type )
                                                           );
                    
                    // Key column names are set before the values are added; the handler is also
                    // passed so that each value clause takes its partition type from it.
                    partHandler.setSrcColumnNames( getPartitionColumnNames( pstmt4Columns, tableName ) );
                    partHandler.addPartitionValueClauseList( getPartitionValues( pstmt4Values, tableName, partHandler ) );
                    
                    if ( mLogger.isDebugEnabled() )
                        mLogger.debug( partHandler.toString() );
                    
                    // The handler is attached only when both lookups have succeeded; otherwise the
                    // table keeps no partition handler.
                    dom4Table.setPartitionHandler( partHandler );
                    
                }
                catch ( MigException e )
                {
                    errMsg = e.getMessage();
                    
                    if ( errMsg.length() > 0 )
                    {
                        notify( dom4Table, errMsg );
                    }                    
                    // Reset so that the outer finally does not notify the same per-table error a
                    // second time.
                    errMsg = "";
                }
            }
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );
            
            mLogger.error( errMsg );
            
            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();
            
            mLogger.error(errMsg);
            
            throw new MigException( errMsg );
        }        
        finally
        {
            Session.closeResource( rs4PartTable );
            
            Session.closeResource( pstmt4Columns );
            Session.closeResource( pstmt4Values );
            
            Session.closeResource( stmt );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom4Table, errMsg );
            }
        }
    }
    
    @Override
    protected ArrayList<PartitionClause>  getPartitionValues( PreparedStatement aPstmt, String aTableName, TableParitionHandler aTableParitionHandler )
        throws MigException
    {
        String                      errMsg = "";
        // Returned empty, not null, when the table has no partition rows.
        ArrayList<PartitionClause>  values = new ArrayList<PartitionClause>( 0 );
        ResultSet                   rs = null;
        PartitionClause             partnClause = null;

        try
        {
            // The statement is shared across tables, so the table name is bound again on each
            // call.
            aPstmt.setString( 1, aTableName );
            rs = aPstmt.executeQuery();
            
            while ( rs.next() )
            {
                // Column positions 1 to 4 follow the SELECT list built in getQuery4PartnValue;
                // changing one means changing the other.
                String name = rs.getString( 1 );
                String value = rs.getString( 2 );
                String tbsName = rs.getString( 3 );
                String access = rs.getString( 4 );
                MigLibConstant.AccessOption accessOption = MigLibConstant.AccessOption.getAccessOption( access );
                
                // Every clause takes the handler's source partition type, so all partitions of a
                // table share the same type.
                partnClause = new PartitionClause( name, value, tbsName, aTableParitionHandler.getSrcPartitionType() );
                partnClause.setAccessOption( accessOption );
                                
                values.add( partnClause );
            }            
        }
        catch ( SQLException se )
        {
            errMsg = "Fail to retrieve partition values from table[" + aTableName + "]" +
                     SystemProperty.NEW_LINE + Session.getSQLExceptionInformation( se );

            // Logged as a warning and rethrown; buildTable4Partition catches it for this table
            // only and continues with the next.
            mLogger.warn( errMsg );

            throw new MigException( errMsg );
        }
        finally
        {
            // Only the result set is closed here; the statement belongs to the caller, which
            // closes it in its own finally block.
            Session.closeResource( rs );
        }

        return values;
    }
    
    @Override
    protected String getQuery4PartnValue()
    {
        // The user name is written into the SQL text, and the table name is the only bind
        // parameter.
        StringBuilder   sb = new StringBuilder();

        sb.append( "SELECT" ).append( " tp.PARTITION_NAME, tp.PARTITION_MAX_VALUE, tbs.NAME, tp.PARTITION_ACCESS" )
            .append( " FROM SYSTEM_.SYS_TABLE_PARTITIONS_ tp, SYSTEM_.SYS_USERS_ u, V$TABLESPACES tbs, SYSTEM_.SYS_TABLES_ t" )
            .append( " WHERE tp.USER_ID = u.USER_ID" )
            .append( " AND u.USER_NAME = '" ).append( mUserName ).append( '\'' )
            .append( " AND tp.TBS_ID = tbs.ID" )
            .append( " AND t.TABLE_ID = tp.TABLE_ID" )
            .append( " AND t.TABLE_NAME = ?" );
        
        return sb.toString();
    }
    
    
    @Override
    protected void buildIndex()
        throws MigException
    {
        String          errMsg = "";
        Dom4Index       dom4Index = null;
        
        PreparedStatement   pstmt4MemIdxSize = null;

        Statement           stmt = null;
        ResultSet           rs = null;
        ResultSet           rs4MemIdxSize = null;

        // The underscores of '__SYS%' are escaped, so only indexes whose names start with __SYS are
        // excluded. Index names equal to a constraint name of CONSTRAINT_TYPE 3 on
        // the user's tables are also excluded.
        String  qry4Index =
            "SELECT i.index_name as Index_Name, idx_u.user_name as Schema_Name, table_name, i.is_unique as Unique_Object, i.index_type as Index_Type, i.is_partitioned " +
            " FROM system_.sys_users_ u, system_.sys_users_ idx_u, system_.sys_tables_ t, system_.sys_indices_ i" +
            " WHERE u.user_name = '" + mUserName + "'" + " and u.user_id = t.user_id" +
            " and u.user_id = i.user_id" +
            " and t.table_id = i.table_id" +
            " and idx_u.user_id = i.user_id" +
            " and i.index_name not like '!_!_SYS%' escape '!'" +
            " and i.index_name not in (" +
            "SELECT cons.constraint_name as Constraint_Name " +
            " FROM  system_.sys_constraints_ cons " +
            " LEFT OUTER JOIN (" +
                " select table_id, user_name, table_name" +
                " from system_.sys_users_ ref_u, system_.sys_tables_ ref_t" +
                " where ref_u.user_id = ref_t.user_id" +
            ") ref_tbl " +
            " ON cons.referenced_table_id = ref_tbl.table_id" +
            " LEFT OUTER JOIN (" +
                " select index_id, user_name, index_name" +
                " from system_.sys_users_ ref_u, system_.sys_indices_ ref_i" +
                " where ref_u.user_id = ref_i.user_id" +
            ") idx " +
            " ON cons.index_id = idx.index_id ," +
            "system_.sys_tables_ t, system_.sys_users_ u ,system_.sys_users_ cons_u" +
            " WHERE  u.user_name = '" + mUserName + "'" +
            " and u.user_id = t.user_id" +
            " and cons.user_id = u.user_id and cons.table_id = t.table_id" +
            " and cons_u.user_id = cons.user_id and CONSTRAINT_TYPE = 3)";
        
        // Returns USED_NODE_COUNT from V$MEM_BTREE_HEADER for one of the user's indexes, matched
        // by index_name.
        String qry4MemIdxSize = "SELECT USED_NODE_COUNT from V$MEM_BTREE_HEADER bh, system_.sys_indices_ si , system_.sys_users_ u " +
                                "WHERE bh.index_id = si.index_id " + 
                                "AND si.user_id = u.user_id " +
                                "AND u.user_name = '" + mUserName + "' " +
                                "AND " + "index_name = ?"; 

        // Passed to getTbsName with each index name to find the tablespace that holds the index.
        String  qry4GettingTbs = "SELECT " +
                                 " tbs.NAME " +
                                 " FROM " +
                                 " v$tablespaces tbs , " +
                                 " system_.sys_indices_ idx, " +
                                 " system_.sys_users_ u " +
                                 " WHERE " + " tbs.id = idx.tbs_id " + " AND " + 
                                 " idx.user_id = u.user_id " + " AND " +
                                 " u.user_name = '" + mUserName + "'" + " AND " +
                                 " idx.index_name = ?";
           
        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry4Index );
            
            mLogger.debug( qry4Index );
            
            // Declared once outside the loop and reassigned for every index row.
            boolean     isUnique   = false;
            boolean     isNormal   = false;
            boolean     isLocalPart = false;
            long        sizeInByte = -1;
            long        rowCount = -1;
            
            while ( rs.next() )
            {
                String  indexName  = rs.getString(1);
                // The schema name column is read but not kept.
                rs.getString(2);
                String  tableName  = rs.getString(3);
                // A unique or partitioned flag is true only for the text "T", and index_type "1"
                // sets isNormal; matching ignores case.
                isUnique = rs.getString(4).equalsIgnoreCase("T");
                isNormal = rs.getString(5).equalsIgnoreCase("1");
                isLocalPart = rs.getString(6).equalsIgnoreCase("T");

                // 위에서 구축된 Dom4Table
                Dom4Table dom4Table = mDomMgr.getTable( tableName );
                if ( dom4Table == null )
                {
                    mLogger.warn( "Unable to find TABLE[" + tableName + "] from DomMgr." );
                    
                    continue;
                }
                // The row count comes from the table already built, not from a new count query.
                rowCount = dom4Table.getRecCount4Src();

                // An empty table gives size 0 without running the size query.
                if ( rowCount == 0 )
                	sizeInByte = 0;
                else
                {
                    // Prepared and closed again for each index that needs a size.
                    pstmt4MemIdxSize = mDbConn.prepareStatement( qry4MemIdxSize );
                    pstmt4MemIdxSize.setString( 1, indexName );

                    rs4MemIdxSize = pstmt4MemIdxSize.executeQuery();
                    rs4MemIdxSize.next();
                    
                    long  IdxNodeCnt = rs4MemIdxSize.getLong( 1 );
                    // Size is the node count times 4096; for example, 25 nodes give 102400.
                    sizeInByte = IdxNodeCnt * 4096;
                    
                    rs4MemIdxSize.close();

                    pstmt4MemIdxSize.close();
                }
                
                dom4Index = mDomCreator.createIndex( indexName, isUnique, sizeInByte, isNormal, isLocalPart, false );

                String tbsName = "";
                // The tablespace is looked up separately for each index, after the index object is
                // created.
                tbsName = getTbsName( qry4GettingTbs, indexName );
                
                // Registered under its table name and the tablespace name just found.
                mDomMgr.addIndex( tableName, dom4Index, tbsName );
                
                // DDL Unsupported 처리
                setDDLUnsupported( dom4Index );

                if ( mLogger.isDebugEnabled() )
                    mLogger.debug( "[INDEX] Fetched " + dom4Index.toString() );

                // Progress Monitor
                notify( dom4Index, errMsg );
            }
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );

            mLogger.error( errMsg );

            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();

            mLogger.error(errMsg);

            throw new MigException( errMsg );
        }
        finally
        {
            Session.closeResource( rs );
            Session.closeResource( rs4MemIdxSize );
            
            Session.closeResource( stmt );
            Session.closeResource( pstmt4MemIdxSize );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom4Index, errMsg );
            }
        }
    }


    /**
     * Source Database 의 Queue 에 대한 정보를 구축한다.
     *
     *<p>
     * <b>Implementation</b><br>
     * MESSAGE 컬럼의 크기와 Fixed/Variable 여부, In Row Size 를 가져온다.
     * </p>
     * 
     * @throws MigException
     */
    @Override
    protected void buildQueue()
        throws MigException
    {
        String    errMsg = "";
        Dom4Queue dom = null;
        
        Statement   stmt = null;
        ResultSet   rs = null;
        String      qry = null;

        // Queues are rows with TABLE_TYPE 'Q'; joining on the column named MESSAGE gives one row
        // per queue, carrying that column's precision, store type and in-row size.
        qry = "SELECT t.table_name, c.precision, c.store_type, c.in_row_size " +
              "FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_COLUMNS_ c " +
              "WHERE u.USER_NAME = '" + mUserName + "' " +
              " AND u.USER_ID = t.USER_ID " +
              " AND TABLE_TYPE = 'Q'" +
              " AND c.column_name = 'MESSAGE'" +
              " AND t.table_id = c.table_id";
        
        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry );
            
            mLogger.debug( qry );
            
            while ( rs.next() )
            {
                String name = rs.getString( 1 );
                long size = rs.getLong( 2 );
                // Only store_type "V", in any case, marks the message as variable; every other
                // value is treated as fixed.
                boolean isFixed = !( rs.getString( 3 ).equalsIgnoreCase( "V" ) );
                long inRowSize = rs.getLong( 4 );
                
                dom = mDomCreator.createQueue( name, size, isFixed, inRowSize );

                // DDL Unsupported 처리
                setDDLUnsupported( dom );
                
                // Queues are registered as schema objects, not under a tablespace as tables are.
                mDomMgr.addSchemaObject( dom );

                notify( dom, errMsg );
            }

            // Closed here on success; finally closes them again through closeResource.
            rs.close();
            stmt.close();
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );
            
            mLogger.error( errMsg );
            
            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();
            
            mLogger.error(errMsg);
            
            throw new MigException( errMsg );
        }
        finally
        {
            Session.closeResource( rs );
            Session.closeResource( stmt );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom, errMsg );
            }
        }
    }
}
