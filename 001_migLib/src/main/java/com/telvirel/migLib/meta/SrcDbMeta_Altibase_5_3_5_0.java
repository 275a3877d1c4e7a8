/*
 * Reads schema metadata from an Altibase-style source catalog (the system_ tables and v$/x$ views)
 * over the inherited session mDbConn, for the user in mUserName, and turns it into index,
 * partition and comment objects. buildIndex, buildTable4Partition and buildComment each run one
 * outer query and look up the owning table in mDomMgr. Rows whose table is not already registered
 * there are skipped with a warning, so tables must be built first. Objects are created through
 * mDomCreator and handed to notify. SQL failures are logged and rethrown as MigException after the
 * error is also passed to notify.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Comment;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.util.MigException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Keeps the parent's metadata build. It replaces index and partition loading with queries that
 * also fetch sizes and tablespaces, and adds comment objects as a further kind.
 */
public class SrcDbMeta_Altibase_5_3_5_0 extends SrcDbMeta_Altibase_5_1_1_0 {
    public SrcDbMeta_Altibase_5_3_5_0(Session aDbConn) {
        super(aDbConn);
    }

    @Override
    protected void buildIndex() throws MigException {
        // Stays empty on success. It is set only in the catch blocks, so the notify call in
        // finally fires only after a failure.
        String errMsg = "";
        // Holds the last index created, so the error notification in finally refers to it, or to
        // null if the failure came before the first index.
        Dom4Index dom4Index  = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4MemIdxSize = null;
        
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        ResultSet rs4Size = null;
        
        // mUserName is bound twice, once for the outer query and once for the subquery. An index
        // is left out when its name equals a constraint of type 3 of the same user. The underscores
        // in the LIKE pattern are escaped, so only names starting with __SYS are dropped.
        final String qry4Index =
            "SELECT i.index_name as Index_Name, idx_u.user_name as Schema_Name, " + 
            "table_name, i.is_unique as Unique_Object, i.index_type as Index_Type, " + 
            "i.is_partitioned  " + 
            "FROM system_.sys_users_ u, system_.sys_users_ idx_u, system_.sys_tables_ t, " + 
            "system_.sys_indices_ i " +            
            "WHERE u.user_name = ?" +
            " and u.user_id = t.user_id" +
            " and u.user_id = i.user_id" +
            " and t.table_id = i.table_id" +
            " and idx_u.user_id = i.user_id" +
            " and i.index_name not like '!_!_SYS%' escape '!'" +
            " and i.index_name not in (" +
            "SELECT cons.constraint_name as Constraint_Name " + 
            " FROM  system_.sys_constraints_ cons " + 
            " LEFT OUTER JOIN (" + 
            " select table_id, user_name, table_name" + 
            " from system_.sys_users_ ref_u, system_.sys_tables_ ref_t " + 
            "where ref_u.user_id = ref_t.user_id) ref_tbl " + 
            " ON cons.referenced_table_id = ref_tbl.table_id" + 
            " LEFT OUTER JOIN (" + 
            " select index_id, user_name, index_name" + 
            " from system_.sys_users_ ref_u, system_.sys_indices_ ref_i " + 
            "where ref_u.user_id = ref_i.user_id) idx " + 
            " ON cons.index_id = idx.index_id " + 
            ",system_.sys_tables_ t, system_.sys_users_ u ," + 
            "system_.sys_users_ cons_u" + 
            " WHERE  u.user_name = ? " + 
            "and u.user_id = t.user_id and cons.user_id = u.user_id " + 
            "and cons.table_id = t.table_id " + 
            "and cons_u.user_id = cons.user_id and CONSTRAINT_TYPE = 3)" ;
            
        // Disk index size is extents × pages per extent × 8192 bytes. For example, 4 extents of 64
        // pages give 4 × 64 × 8192 = 2,097,152 bytes.
        final String qry4DiskIdxSize = 
            "select TOTAL_EXTENT_COUNT * EXTENT_PAGE_COUNT * 8192 SIZE " +
            "from x$segment sg, v$index i, SYSTEM_.SYS_INDICES_ si, v$tablespaces ts, system_.sys_users_ u " + 
            " where sg.SEGMENT_PID = i.INDEX_SEG_PID and i.INDEX_ID = si.INDEX_ID and si.tbs_id = ts.id and si.user_id = u.user_id " +
            " and u.user_name = ?" +
            " and si.index_name = ?";
        
        // Used only when the disk-size query returns no row for the index.
        final String qry4MemIdxSize =
            "SELECT USED_NODE_COUNT from V$MEM_BTREE_HEADER bh, system_.sys_indices_ si , system_.sys_users_ u" + 
            " WHERE bh.index_id = si.index_id AND si.user_id = u.user_id AND u.user_name = ? " + 
            "AND " + 
            "index_name = ?";
            
        // Run once per index through getTbsName4Index, which prepares it anew on each call.
        final String qry4GettingTbs = 
            "SELECT  tbs.NAME " + 
            " FROM  v$tablespaces tbs ," +
            "  system_.sys_indices_ idx," +
            "  system_.sys_users_ u " +
            " WHERE  tbs.id = idx.tbs_id " +
            " AND  idx.user_id = u.user_id " +
            " AND  u.user_name = ?" +
            " AND " +
            " idx.index_name = ?";

        try {
            // The outer query and its NOT IN subquery each need the same user name, so both
            // placeholders get mUserName.
            stmt = mDbConn.prepareStatement(qry4Index);
            stmt.setString(1, mUserName);
            stmt.setString(2, mUserName);
            
            rs = stmt.executeQuery();
            mLogger.debug(qry4Index);
            
            String indexName, tableName;
            boolean isUnique =false, isNormal=false, isLocalPart=false;
            // Declared outside the loop but assigned on every path before use in each iteration.
            long sizeInByte = -1;
            long rowCount = -1;
            
            // Prepared once and rebound per index. The memory-size statement is prepared only for
            // indexes the disk query does not find.
            pstmt4Size = mDbConn.prepareStatement(qry4DiskIdxSize);
            while( rs.next() ) {
                
                indexName = rs.getString(1);
                // schema name column is fetched but not used
                rs.getString(2);
                tableName = rs.getString(3);
                // The flags compare text codes: is_unique 'T', index_type '1' and is_partitioned
                // 'T'. A null in any of these columns throws, which ends the whole scan through
                // the generic catch.
                isUnique = rs.getString(4).equalsIgnoreCase("T");
                isNormal = rs.getString(5).equalsIgnoreCase("1");
                isLocalPart = rs.getString(6).equalsIgnoreCase("T");
                Dom4Table dom4Table = mDomMgr.getTable(tableName);
                if( dom4Table == null ) {
                    mLogger.warn("Unable to find TABLE["+tableName+"] from DomMgr.");
                    continue;
                }
                // Size lookups are skipped when the source table's recorded row count is zero.
                rowCount = dom4Table.getRecCount4Src();

                if (rowCount == 0) {
                    // if count is zero, no need to get the index size.
                    sizeInByte = 0;
                } else {
                    pstmt4Size.setString(1, mUserName);
                    pstmt4Size.setString(2, indexName);
                    mLogger.debug(qry4DiskIdxSize);
                    rs4Size = pstmt4Size.executeQuery();
                    if (rs4Size.next()) {
                        sizeInByte = rs4Size.getLong(1);
                    } else {
                        // For in-memory btree indice.
                        pstmt4MemIdxSize = mDbConn.prepareStatement(qry4MemIdxSize);
                        pstmt4MemIdxSize.setString(1, mUserName);
                        pstmt4MemIdxSize.setString(2, indexName);            
                        ResultSet rs4MemIdxSize = pstmt4MemIdxSize.executeQuery();
                        // With no row the size is recorded as 0.
                        if (rs4MemIdxSize.next()) {
                            long IdxNodeCnt = rs4MemIdxSize.getLong(1);
                            // Node count is turned into bytes at 4096 per node. For example, 250
                            // nodes give 1,024,000 bytes.
                            sizeInByte = IdxNodeCnt * 4096; // TODO - PageSize???
                        } else {
                            sizeInByte = 0;
                        }
                        rs4MemIdxSize.close();
                        pstmt4MemIdxSize.close();
                    }
                    rs4Size.close();
                }
                
                // The index is built from the fetched flags and the size found above.
                dom4Index = mDomCreator.createIndex(indexName, isUnique, sizeInByte, isNormal, isLocalPart, false);
                String tbsName="";
                // Gives an empty string when no tablespace row matches the user and index name.
                tbsName = this.getTbsName4Index(qry4GettingTbs, indexName);
                mDomMgr.addIndex(tableName, dom4Index, tbsName);
                this.setDDLUnsupported(dom4Index);
                
                if( mLogger.isDebugEnabled() ) {
                    mLogger.debug("[INDEX] Fetched " + dom4Index.toString());
                }
                // errMsg is still empty here, so each notify call reports one index fetched
                // without error.
                notify(dom4Index, errMsg);
            }
        } catch (SQLException se) {
            // SQL errors are formatted by Session. Other exceptions use their message. Either way
            // the method ends with MigException.
            errMsg = Session.getSQLExceptionInformation(se);           
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();            
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {            
            // Runs on every exit, including rs4Size and pstmt4MemIdxSize, which the loop may
            // already have closed.
            Session.closeResource(rs);
            Session.closeResource(rs4Size);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4MemIdxSize);
            
            if( errMsg.length() > 0 ) {
                notify(dom4Index, errMsg);
            }
        }
    }
    
    /**
     * Binds the user and index name into the given query and returns the first column of the first
     * row, or "" with no row. Statement and result set are closed in finally, and an SQLException
     * passes up to the caller's handler.
     */
    private String getTbsName4Index(String aQuery, String aIndexName) throws SQLException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = mDbConn.prepareStatement(aQuery);
            pstmt.setString(1, mUserName);
            pstmt.setString(2, aIndexName);
            rs = pstmt.executeQuery();
            return rs.next() ? rs.getString(1) : "";
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    
    /**
     * Gives each partitioned table of the user its total partition size and a partition handler.
     * The handler holds the partition type, key columns and value clauses. All four statements are
     * prepared before the outer query runs and are reused for every table. A failure while
     * building one table's handler is reported for that table and the loop moves on. Any other
     * failure aborts the method.
     */
    @Override
    protected void buildTable4Partition() throws MigException {
        String errMsg = "";
        
        Dom4Table             dom4Table      = null;
        PreparedStatement     stmt           = null;
        PreparedStatement     pstmt4Columns  = null;
        PreparedStatement     pstmt4Values   = null;
        PreparedStatement     pstmt4Size     = null;
        ResultSet             rs4PartTable   = null;
        ResultSet             rs4Size        = null;
        
        long                  sizeInByte     = -1;
        
        // Lists each partitioned table of the user with its numeric partition method code.
        final String qry4PartTable = "select table_name, partition_method "
                                   + "from SYSTEM_.SYS_PART_TABLES_ pt, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_TABLES_ st "
                                   + "where pt.user_id = u.user_id and u.user_name = ?"
                                   + " and st.table_id = pt.table_id";
                                   
        // Parameter 1 is the table name and parameter 2 the user. Only parameter 2 is set below,
        // once, and JDBC keeps it until rebound.
        final String qry4Columns = "select column_name from system_.sys_part_key_columns_ pkc, system_.sys_tables_ st, system_.sys_columns_ sc, system_.sys_users_ u "
                                 + "where pkc.partition_obj_id = st.table_id and pkc.column_id = sc.column_id and st.table_name = ?"
                                 + " and st.user_id = u.user_id and u.user_name = ?";
        
        final String qry4Values = getQuery4PartnValue();        

        // The aggregate returns one row even when no partition segment matches. A NULL sum is read
        // by getLong as 0. For example, 3 partitions of 2 extents × 32 pages give 3 × 2 × 32 ×
        // 8192 = 1,572,864 bytes.
        final String qry4Size = "select sum(SIZE) FROM "
                               + "(select sg.TOTAL_EXTENT_COUNT * EXTENT_PAGE_COUNT * 8192 SIZE "
                               + "from x$SEGMENT sg, system_.sys_table_partitions_ tp, v$tablespaces ts, system_.sys_tables_ st, system_.sys_users_ u "
                               + "where sg.table_oid = tp.partition_oid and ts.id = tp.tbs_id and st.table_id = tp.table_id and table_name = ?"
                               + " and st.user_id = u.user_id and u.user_name = ?)";
        
        try {
            stmt = mDbConn.prepareStatement(qry4PartTable);
            stmt.setString(1, mUserName);
            
            if( mLogger.isDebugEnabled() ) {
                mLogger.debug(qry4PartTable);
            }

            pstmt4Columns = mDbConn.prepareStatement(qry4Columns);            
            // Set once outside the loop, because the user stays the same for every table.
            pstmt4Columns.setString(2, mUserName);
            if( mLogger.isDebugEnabled() ) {
                mLogger.debug(qry4Columns);
            }

            pstmt4Values = mDbConn.prepareStatement(qry4Values);              
            if( mLogger.isDebugEnabled() ) {
                mLogger.debug(qry4Values);
            }
            
            pstmt4Size = mDbConn.prepareStatement(qry4Size);              
            if( mLogger.isDebugEnabled() ) {
                mLogger.debug(qry4Size);
            }           
            
            // Executed only after every statement is prepared, so a bad query fails before any
            // table is touched.
            rs4PartTable = stmt.executeQuery();
            
            while( rs4PartTable.next() ) {
                String tableName = rs4PartTable.getString(1);
                // The integer method code is mapped to a partition type by getPartitionType when
                // the handler is built.
                int part_type = rs4PartTable.getInt(2);              
                dom4Table = mDomMgr.getTable(tableName);
                if( dom4Table == null ) {
                    mLogger.warn("Unable to find TABLE["+tableName+"] from DomMgr.");
                    continue;
                }
                
                // Get the table size in case of partitioned table
                pstmt4Size.setString(1, tableName);
                pstmt4Size.setString(2, mUserName);
                rs4Size = pstmt4Size.executeQuery();
                if (rs4Size.next()) {
                    sizeInByte = rs4Size.getLong(1);
                } else { 
                    sizeInByte = 0 ;                  
                }
                rs4Size.close();                
                // The size is stored before the handler is built, so it is kept even if handler
                // building fails below.
                dom4Table.setSize4PartitionedTable(sizeInByte);           
                
                // A MigException here affects only this table. It is reported through notify, the
                // table gets no handler from this pass, and the loop continues.
                try
                {
	                TableParitionHandler partHandler = new TableParitionHandler(getPartitionType(part_type));
	                partHandler.setSrcColumnNames(getPartitionColumnNames(pstmt4Columns, tableName));
	                // The handler is passed in along with the prepared value statement and table
	                // name.
	                partHandler.addPartitionValueClauseList(getPartitionValues(pstmt4Values, tableName, partHandler));
	                
	                if( mLogger.isDebugEnabled() ) {
	                    mLogger.debug(partHandler.toString());
	                }
	                
	                // The handler is attached only after type, columns and values have all been
	                // set.
	                dom4Table.setPartitionHandler(partHandler);
                }
                catch (MigException e)
                {
                    String partErrMsg = e.getMessage();
                    if( partErrMsg.length() > 0 ) {
                        notify(dom4Table, partErrMsg);
                    }
                }
            }
            
            // Closed here on the normal path. The finally block closes them again on every exit.
            rs4PartTable.close();
            pstmt4Size.close(); 
            pstmt4Columns.close();
            pstmt4Values.close(); 
            stmt.close();
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);           
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            // Any non-SQL exception escaping the inner try, such as a runtime error, also ends the
            // method as a MigException.
            errMsg = e.getMessage();            
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4PartTable);
            Session.closeResource(pstmt4Columns);
            Session.closeResource(pstmt4Values);
            Session.closeResource(pstmt4Size);
            Session.closeResource(stmt);
            Session.closeResource(rs4Size);
            
            // dom4Table is the table being processed when the failure happened, or null if it came
            // before the first table.
            if( errMsg.length() > 0 ) {
                notify(dom4Table, errMsg);
            }
        }
    }
    
    /**
     * Comments are read only after everything the parent build does has finished. Each comment's
     * table is looked up in mDomMgr.
     */
    @Override
    public void build() throws MigException {
        super.build();
        this.buildComment();
    }

    @Override
    protected void setMigratableDbObjIdxList() {
        // The parent's list is kept, and comments are appended as one more migratable object kind.
        super.setMigratableDbObjIdxList();
        // 18: comment objects
        mMigratableDbObjIdxList.add((short) 18);
    }

    /**
     * Creates one comment object for each non-empty comment of the user's tables and columns. It
     * registers each object as a schema object and notifies per comment. Errors are handled the
     * same way as in the other build methods.
     */
    protected void buildComment() throws MigException {
        String           errMsg = "";
        Dom4Comment      dom = null;
        
        PreparedStatement stmt  = null;
        ResultSet        rs = null;

        // Each row carries a table name, a column name and the comment text, filtered by user
        // name.
        final String qry = "SELECT TABLE_NAME, COLUMN_NAME, COMMENTS " +
                           "FROM SYSTEM_.SYS_COMMENTS_ " +
                           "WHERE USER_NAME = ? ";

        try {
            stmt =  mDbConn.prepareStatement(qry);
            stmt.setString(1, mUserName);
            rs = stmt.executeQuery();
            mLogger.debug(qry);
            String sTableName, sColumnName, sComments;
            while ( rs.next() )
            {
                sTableName  = rs.getString(1);
                sColumnName = rs.getString(2);
                sComments   = rs.getString(3);
                // Comments on tables not registered in mDomMgr are skipped with a warning.
                if ( mDomMgr.getTable( sTableName ) == null )
                {
                    mLogger.warn( "Unable to find TABLE["+ sTableName +"] from DomMgr." );
                    continue;
                }
                                
                // Null or empty comment text produces no object.
                if( sComments != null && sComments.length() >= 1 )
                {
                    dom = mDomCreator.createComment( sTableName, sColumnName, sComments );
                    this.setDDLUnsupported(dom);
                    mDomMgr.addSchemaObject(dom);
                    // errMsg is still empty at this point, so the notification reports a comment
                    // fetched without error.
                    notify(dom, errMsg);                    
                }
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
            
            if( errMsg.length() > 0 ) {
                // dom is the last comment created before the failure, or null if none was created.
                notify(dom, errMsg);
            }
        }
    }
}
