/*
 * Reads the catalog of an Altibase source database and turns each schema object into a model
 * object for migration. Objects come from tablespaces, tables, partitions, constraints, indexes,
 * synonyms and queues owned by the user in mUserName. Each build method runs catalog queries,
 * creates the model object through mDomCreator, registers it in mDomMgr and reports it through
 * notify with an empty message. Later steps look up tables registered by earlier ones, so build
 * must call them in its fixed order. On a database error the methods log it, notify the last
 * object with the message and rethrow it as MigException.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Queue;
import com.telvirel.migLib.dbObjModel.Dom4Synonym;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Reuses the earlier-version reader and replaces the catalog queries for tablespaces, tables,
 * partitions, constraints, indexes, synonyms and queues; every other build step is inherited.
 */
public class SrcDbMeta_Altibase_5_1_1_0 extends SrcDbMeta_Altibase_4_3_9_0 {

    public SrcDbMeta_Altibase_5_1_1_0(Session aDbConn) {
        super(aDbConn);
    }

    /**
     * Order matters: tablespaces come first because tables are registered under their tablespace
     * name, and tables come before partitions and indexes because those steps find their table by
     * name in mDomMgr and skip it with a warning if it is absent. setFkConstColumns and
     * setObjDependency run last, after every object has been registered.
     */
    @Override
    public void build() throws MigException {
        buildTablespace();
        buildTable();
        buildTable4Partition();
        buildConstraint();
        buildRefConstraintRelation();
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
        setFkConstColumns();
        setObjDependency();
    }

    /**
     * Builds primary-key, foreign-key and unique constraints for the user's tables with one
     * catalog query. It runs two prepared lookups per row: the referenced constraint's name and
     * the constraint's columns. Foreign keys that point into another schema are dropped before
     * their columns are fetched or the constraint is registered.
     */
    @Override
    protected void buildConstraint() throws MigException {
        Dom4Constraint dom = null;
        String errMsg = "";
        PreparedStatement pstmt4ConstName = null;
        ResultSet rs4ConstName = null;
        Statement stmt4Constraint = null;
        ResultSet rs4Constraint = null;
        PreparedStatement pstmt4ConstColumn = null;

        // QUERY FOR CONSTRAINT
        StringBuilder sb = new StringBuilder();
        // The two left outer joins keep constraints that reference no table or index, which leaves
        // the referenced schema column NULL for them. Only constraints on tables of type 'T' with
        // types 0, 2 or 3 are returned, so the switch below sees only those types.
        sb.append(
                "SELECT cons.constraint_name as Constraint_Name, t.table_name ,  "
                        + "cons.constraint_type as Constraint_Type, ref_tbl.user_name as Referenced_Table_Schema_Name, "
                        + "cons.referenced_index_id, cons.delete_rule ")
                .append("FROM system_.sys_constraints_ cons LEFT OUTER JOIN (")
                .append("select table_id, user_name, table_name ")
                .append("from system_.sys_users_ ref_u, system_.sys_tables_ ref_t ")
                .append("where ref_u.user_id = ref_t.user_id) ref_tbl ")
                .append("ON cons.referenced_table_id = ref_tbl.table_id ")
                .append("LEFT OUTER JOIN (")
                .append("select index_id, user_name, index_name ")
                .append("from system_.sys_users_ ref_u, system_.sys_indices_ ref_i ")
                .append("where ref_u.user_id = ref_i.user_id) idx ")
                .append("ON cons.index_id = idx.index_id")
                .append(", system_.sys_tables_ t, system_.sys_users_ u, system_.sys_users_ cons_u ")
                .append("WHERE u.user_name = '").append(mUserName).append("'")
                .append(" and u.user_id = t.user_id ")
                .append("and cons.user_id = u.user_id ")
                .append("and cons.table_id = t.table_id ")
                .append("and cons_u.user_id = cons.user_id ")
                .append("and t.table_type = 'T' ")
                .append("and cons.constraint_type IN (0,2,3)");
        String qry4Constraint = sb.toString();

        // QUERY FOR CONSTRAINT_NAME BY INDEX_ID
        String qry4ConstName = "SELECT CONSTRAINT_NAME "
                + "FROM SYSTEM_.SYS_CONSTRAINTS_ "
                + "WHERE INDEX_ID = ?";

        // QUERY FOR CONSTRAINT COLUMN
        StringBuilder sb2 = new StringBuilder();
        // Parameter 1 is the owner's user name and parameter 2 is the raw constraint name. Columns
        // come back in constraint column order, so a composite key keeps the order its columns
        // were declared in.
        sb2.append("SELECT COLUMN_NAME ").append("FROM system_.sys_constraints_ sc, ")
                .append("system_.sys_users_ su, ").append("system_.sys_constraint_columns_ scc, ")
                .append("system_.sys_columns_ scs ")
                .append("WHERE  su.user_name = ? ").append("AND sc.constraint_name = ? ")
                .append("AND sc.user_id = su.user_id ").append("AND sc.constraint_id = scc.constraint_id ")
                .append("AND scc.column_id = scs.column_id ")
                .append("ORDER BY CONSTRAINT_COL_ORDER ASC");
        String qry4ConstColumn = sb2.toString();
        try {
            stmt4Constraint = mDbConn.createStatement();
            rs4Constraint = stmt4Constraint.executeQuery(qry4Constraint);
            mLogger.debug(qry4Constraint);
            pstmt4ConstName = mDbConn.prepareStatement(qry4ConstName);
            pstmt4ConstColumn = mDbConn.prepareStatement(qry4ConstColumn);
            // The user name is bound once; JDBC keeps a parameter bound across executions until it
            // is set again, so only parameter 2 changes inside the loop.
            pstmt4ConstColumn.setString(1, mUserName);
            
            int constTypeId = 0;
            int constIndexId = 0;
            while (rs4Constraint.next()) {
                String constName = rs4Constraint.getString(1);
                String tableName = rs4Constraint.getString(2);
                constTypeId = rs4Constraint.getInt(3);
                String rSchemaName = rs4Constraint.getString(4);
                // A constraint without a referenced table comes back NULL from the left join and
                // is normalised to an empty string. A foreign key with an empty referenced schema
                // then fails the same-schema check below and is skipped.
                rSchemaName = (rSchemaName == null) ? "" : rSchemaName;
                // getInt returns 0 for SQL NULL, so a constraint without a referenced index gets 0
                // and the name lookup below is not run.
                constIndexId = rs4Constraint.getInt(5);
                // Only a delete rule of exactly 1 sets cascading delete on the foreign key; any
                // other value, including NULL read as 0, leaves it off.
                boolean isSetDeleteCascade = (rs4Constraint.getInt(6) == 1);

                String rConstName = "";
                // The referenced index id is turned into the name of the constraint that owns that
                // index, so a foreign key refers to the referenced primary or unique key by name.
                // rConstName stays empty when there is no referenced index.
                if (constIndexId > 0) {
                    pstmt4ConstName.setInt(1, constIndexId);
                    rConstName = getReferenceConstName(pstmt4ConstName);
                }
                // System-generated names are passed through getReplaceSystemConstName before they
                // go into the model. The raw name is still kept for the column query, because that
                // query matches the name as stored in the catalog.
                switch (constTypeId) {
                case 3:  // primary key
                    dom = mDomCreator.createPkConstraint(
                            getReplaceSystemConstName(constName), tableName);
                    break;

                case 0:  // foreign key
                    dom = mDomCreator.createFkConstraint(
                            getReplaceSystemConstName(constName), tableName,
                            false, isSetDeleteCascade);
                    ((Dom4ConstraintFk) dom).setRef(rSchemaName, getReplaceSystemConstName(rConstName));
                    break;
                    
                case 2: // unique
                    dom = mDomCreator.createUniqueConstraint(
                            getReplaceSystemConstName(constName), tableName);
                    break;
                    
                default:
                    mLogger.warn("Unknown constraint type found: "
                            + "[CONSTRAINT: " + constName
                            + ", TABLE: " + tableName
                            + ", TYPE: " + constTypeId + "]");
                    // An unknown type skips the rest of the loop body, so nothing is registered or
                    // notified for that row.
                    continue;
                }

                // Skip foreign keys that reference another schema
                if (dom.getDbObjTypeIdx() == 3) {
                    // The owner comparison ignores case. A foreign key whose referenced owner
                    // differs from mUserName is logged and left out of mDomMgr.
                    if (!rSchemaName.equalsIgnoreCase(mUserName)) {
                        mLogger.warn("Out of scope for referential constraint "
                                + "[CONSTRAINT: " + constName
                                + ", TABLE: " + tableName
                                + ", R_OWNER: " + rSchemaName
                                + ", R_CONSTRAINT: " + rConstName);
                        continue;
                    }
                }

                // Flags set here by setDDLUnsupported are in place before the constraint's columns
                // are filled in and it is registered.
                setDDLUnsupported(dom);

                // The catalog name, not the replaced one, is bound here so the column query finds
                // the stored constraint.
                pstmt4ConstColumn.setString(2, constName);
                buildConstraintColumn(pstmt4ConstColumn, dom);
                // Constraints are registered under their table's name, so the table must already
                // be in mDomMgr from buildTable.
                mDomMgr.addConstraint(tableName,  dom);
                notify(dom, errMsg);
            }
            
            // These closes run on the success path; the finally block closes the same resources
            // again through Session.closeResource.
            rs4Constraint.close();
            stmt4Constraint.close();
            pstmt4ConstName.close();
            pstmt4ConstColumn.close();
            
        } catch (SQLException se) {
            // The error text is kept in errMsg so the finally block can report it against the last
            // object built before the failure.
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4Constraint);
            Session.closeResource(stmt4Constraint);
            Session.closeResource(rs4ConstName);
            Session.closeResource(pstmt4ConstName);
            Session.closeResource(pstmt4ConstColumn);
            // errMsg stays empty on success, so this notify fires only after one of the catch
            // blocks has set it.
            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }

    }
    
    /**
     * Counts the synonyms owned by the user whose name is passed in aUserId, with the same owner
     * filter buildSynonym uses. The two therefore agree on how many synonyms will be built.
     */
    @Override
    protected int getSynonymCount4Build(String aUserId) throws MigException {
        String qry = "SELECT count(1) "
                        +   "FROM system_.sys_users_ u "
                        +   ",system_.sys_synonyms_ s "
                        +   "WHERE u.user_name = '" + aUserId + "'"
                        +   " AND u.user_id = s.synonym_owner_id";
        return mDbSession.getCount(qry);
    }

    /**
     * Counts only tablespaces of types 1 to 4, the same types buildTablespace turns into model
     * objects; any other type is excluded from the count as it is skipped there.
     */
    @Override
    protected int getTbsCount4Build() throws MigException {
        String qry = "SELECT COUNT(*) FROM V$TABLESPACES where type in (1, 2, 3, 4)";
        return mDbSession.getCount(qry);
    }

    /**
     * Reads every tablespace and classifies it by its type column. Rows with a null name or a type
     * outside 1 to 4 are skipped without a notification.
     */
    @Override
    protected void buildTablespace() throws MigException {
        String errMsg = "";
        Dom4Tbs dom4Tbs = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        String qry = "SELECT name, type FROM V$TABLESPACES";
        try {
            pstmt = mDbConn.prepareStatement(qry);
            mLogger.debug(qry);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                String tbsName = rs.getString(1);
                if (tbsName == null) {
                    continue;
                }

                // Types 3 and 4 become disk tablespaces and types 1 and 2 memory tablespaces; the
                // same type sets split tables into memory and disk in buildTable.
                if ((rs.getInt(2) == 3) || (rs.getInt(2) == 4)) {
                    dom4Tbs = mDomCreator.createDiskTablespace(tbsName);
                } else if ((rs.getInt(2) == 1) || (rs.getInt(2) == 2)) {
                    dom4Tbs = mDomCreator.createMemoryTablespace(tbsName);
                } else {
                    continue;
                }
                // Tablespaces must be registered here before buildTable, which adds each table to
                // its source tablespace by name.
                mDomMgr.addSrcTbs(dom4Tbs);
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLESPACE] Fetched " + dom4Tbs.toString());
                }

                notify(dom4Tbs, errMsg);
            }
            
            rs.close();
            pstmt.close();
            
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
            Session.closeResource(pstmt);
            if (errMsg.length() > 0) {
                notify(dom4Tbs, errMsg);
            }
        }
    }

    /**
     * Builds the user's indexes, except names beginning with __SYS and names that equal a
     * primary-key constraint. For each index it finds the size and the tablespace, then registers
     * the index under its table. Size comes from the disk segment query, or from the memory B-tree
     * node count when the disk query returns no row.
     */
    @Override
    protected void buildIndex() throws MigException {

        String errMsg = "";
        Dom4Index dom4Index = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4MemIdxSize = null;

        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rs4Size = null;

        // QUERY FOR GETTING INDEX LIST.
        StringBuilder sb = new StringBuilder();
        // Primary-key constraint names (CONSTRAINT_TYPE = 3) are excluded here, so an index
        // sharing a primary key's name is not added a second time next to the primary key built in
        // buildConstraint. The underscores of '__SYS%' are escaped, so only names starting with
        // __SYS are dropped.
        sb.append("SELECT i.index_name as Index_Name, "
                + "idx_u.user_name as Schema_Name, table_name, i.is_unique as Unique_Object, i.index_type as Index_Type, i.is_partitioned  ")
                .append("FROM system_.sys_users_ u, system_.sys_users_ idx_u, ")
                .append("system_.sys_tables_ t, system_.sys_indices_ i ")
                .append("WHERE u.user_name = '").append(mUserName).append("'").append(" and u.user_id = t.user_id ")
                .append("and u.user_id = i.user_id ").append("and t.table_id = i.table_id ")
                .append("and idx_u.user_id = i.user_id ").append("and i.index_name not like '!_!_SYS%' escape '!' ")
                .append("and i.index_name not in (SELECT cons.constraint_name as Constraint_Name ")
                .append(" FROM  system_.sys_constraints_ cons ")
                .append(" LEFT OUTER JOIN (")
                .append(" select table_id, user_name, table_name")
                .append(" from system_.sys_users_ ref_u, system_.sys_tables_ ref_t")
                .append(" where ref_u.user_id = ref_t.user_id) ref_tbl ")
                .append(" ON cons.referenced_table_id = ref_tbl.table_id")
                .append(" LEFT OUTER JOIN (")
                .append(" select index_id, user_name, index_name")
                .append(" from system_.sys_users_ ref_u, system_.sys_indices_ ref_i")
                .append(" where ref_u.user_id = ref_i.user_id) idx ")
                .append(" ON cons.index_id = idx.index_id ")
                .append(",system_.sys_tables_ t, system_.sys_users_ u ,system_.sys_users_ cons_u")
                .append(" WHERE  u.user_name = '").append(mUserName).append("'")
                .append(" and u.user_id = t.user_id")
                .append(" and cons.user_id = u.user_id")
                .append(" and cons.table_id = t.table_id")
                .append(" and cons_u.user_id = cons.user_id")
                .append(" and CONSTRAINT_TYPE = 3)");
        String qry4Index = sb.toString();

        // QUERY FOR GETTING SIZE OF DISK INDEX
        StringBuilder sb2 = new StringBuilder();
        // Size is extent count times pages per extent times 8192; for example 10 extents of 4
        // pages give 10 * 4 * 8192 = 327,680 bytes. An index with no segment row returns nothing
        // here, and that empty result is what sends it to the memory query.
        sb2.append("select EXTENT_TOTAL_COUNT * EXTENT_PAGE_COUNT * 8192 SIZE ")
                .append("from x$segment sg, v$index i, SYSTEM_.SYS_INDICES_ si, v$tablespaces ts, system_.sys_users_ u  ")
                .append("where sg.SEGMENT_PID = i.INDEX_SEG_PID ")
                .append("and i.INDEX_ID = si.INDEX_ID ").append("and si.tbs_id = ts.id ")
                .append("and si.user_id = u.user_id ").append(" and u.user_name = '").append(mUserName).append("'")
                .append(" and si.index_name = ?");
        String qry4DiskIdxSize = sb2.toString();

        // QUERY FOR GETTING SIZE OF MEMORY INDEX
        StringBuilder sb3 = new StringBuilder();
        // Returns the used node count of the index's memory B-tree, which the loop multiplies by
        // 4096 to get bytes.
        sb3.append("SELECT USED_NODE_COUNT ").append("from V$MEM_BTREE_HEADER bh, system_.sys_indices_ si ")
                .append(", system_.sys_users_ u ").append("WHERE bh.index_id = si.index_id ")
                .append("AND si.user_id = u.user_id ").append("AND u.user_name = '").append(mUserName).append("' ")
                .append("AND ").append("index_name = ?");
        String qry4MemIdxSize = sb3.toString();

        // QUERY FOR GETTING TABLESPACE OF INDEX
        StringBuilder sb4 = new StringBuilder();
        // Finds the tablespace name for an index by name within the user's schema; getTbsName runs
        // it with the index name.
        sb4.append("SELECT ").append(" tbs.NAME ").append(" FROM ").append(" v$tablespaces tbs , ")
                .append(" system_.sys_indices_ idx, ").append(" system_.sys_users_ u ").append(" WHERE ")
                .append(" tbs.id = idx.tbs_id ").append(" AND ").append(" idx.user_id = u.user_id ").append(" AND ")
                .append(" u.user_name = '").append(mUserName).append("'").append(" AND ")
                .append(" idx.index_name = ?");
        String qry4GettingTbs = sb4.toString();

        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry4Index);
            mLogger.debug(qry4Index);

            boolean isUnique = false;
            boolean isNormal = false;
            boolean isLocalPart = false;
            long sizeInByte = -1;
            long rowCount = -1;

            pstmt4Size = mDbConn.prepareStatement(qry4DiskIdxSize);

            while (rs.next()) {
                String indexName = rs.getString(1);
                // The schema name column is read and discarded; indexes are registered under their
                // table name alone.
                rs.getString(2);
                String tableName = rs.getString(3);
                // An index is unique when is_unique is 'T', normal when index_type is "1", and
                // locally partitioned when is_partitioned is 'T'; all three comparisons ignore
                // case.
                isUnique = rs.getString(4).equalsIgnoreCase("T");
                isNormal = rs.getString(5).equalsIgnoreCase("1");
                isLocalPart = rs.getString(6).equalsIgnoreCase("T");

                // An index whose table buildTable did not register is skipped with a warning.
                Dom4Table dom4Table = mDomMgr.getTable(tableName);
                if (dom4Table == null) {
                    mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr.");
                    continue;
                }
                rowCount = dom4Table.getRecCount4Src();

                // A table recorded with zero rows gets index size 0 without running either size
                // query, so the row count set in buildTable decides this step.
                if (rowCount == 0) {
                    sizeInByte = 0;
                } else {
                    // SIZE QUERY FOR DISK INDEX
                    pstmt4Size.setString(1, indexName);
                    mLogger.debug(qry4DiskIdxSize);
                    rs4Size = pstmt4Size.executeQuery();

                    // A disk index has a segment row and takes its size from it. Otherwise the
                    // index is treated as a memory index, and the first row of the node-count
                    // query is read.
                    if (rs4Size.next()) {
                        // DISK INDEX
                        sizeInByte = rs4Size.getLong(1);
                    } else {
                        // SIZE QUERY FOR MEMORY INDEX
                        pstmt4MemIdxSize = mDbConn.prepareStatement(qry4MemIdxSize);
                        pstmt4MemIdxSize.setString(1, indexName);
                        ResultSet rs4MemIdxSize = pstmt4MemIdxSize.executeQuery();
                        rs4MemIdxSize.next();
                        long IdxNodeCnt = rs4MemIdxSize.getLong(1);
                        // For example 25 used nodes give 25 * 4096 = 102,400 bytes.
                        sizeInByte = IdxNodeCnt * 4096;
                        rs4MemIdxSize.close();
                        pstmt4MemIdxSize.close();
                    }
                    rs4Size.close();
                }
                dom4Index =
                        mDomCreator
                                .createIndex(indexName, isUnique, sizeInByte, isNormal, isLocalPart, false);

                String tbsName = "";
                // The index's tablespace name is passed to mDomMgr.addIndex along with the table
                // name.
                tbsName = getTbsName(qry4GettingTbs, indexName);

                // setDDLUnsupported runs after the index has been registered.
                mDomMgr.addIndex(tableName, dom4Index, tbsName);
                setDDLUnsupported(dom4Index);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[INDEX] Fetched " + dom4Index.toString());
                }

                notify(dom4Index, errMsg);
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
            Session.closeResource(rs4Size);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4Size);
            if (errMsg.length() > 0) {
                notify(dom4Index, errMsg);
            }
        }
    }

    /**
     * Builds every synonym owned by the user as a schema object. The referenced owner and object
     * name are stored as read, so a synonym may point into another schema.
     */
    @Override
    protected void buildSynonym() throws MigException {
        Dom4Synonym dom = null;
        String errMsg = "";
        
        Statement stmt = null;
        ResultSet rs = null;
        // Filters on the owner of the synonym, matching the owner-based synonym count.
        String qry =
                        "SELECT s.SYNONYM_NAME, s.OBJECT_OWNER_NAME, s.OBJECT_NAME "
                        + "FROM SYSTEM_.SYS_SYNONYMS_ s, SYSTEM_.SYS_USERS_ u "
                        + "WHERE u.USER_ID = s.SYNONYM_OWNER_ID AND u.USER_NAME = '"
                        + mUserName + "'";
        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            String name;
            String refSchema;
            String refName;
            while (rs.next()) {
                name = rs.getString(1);
                refSchema = rs.getString(2);
                refName = rs.getString(3);

                // Synonyms are not tied to a table and are added as standalone schema objects.
                dom = mDomCreator.createSynonym(name, refSchema, refName);
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify(dom,  errMsg);
            }
            
            rs.close();
            stmt.close();
            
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
            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }        
    }    
    
    /**
     * Builds the user's tables of type 'T' in two passes, memory tablespaces first and disk
     * tablespaces second, each with its own size query. For every table it counts rows, reads the
     * size, registers the table in its source tablespace and fills in its columns. Later steps
     * read the table back from mDomMgr by name.
     */
    @Override
    protected void buildTable() throws MigException {

        String errMsg = "";
        Dom4Table dom4Table = null;
        PreparedStatement pstmt4Size = null;

        Statement stmt4Tbl = null;
        Statement stmt4Count = null;

        ResultSet rs4Tbl4Mem = null;
        ResultSet rs4Tbl4Disk = null;
        ResultSet rs4Count = null;
        ResultSet rs4Size = null;

        // QUERY FOR MEMORY TABLE
        StringBuilder sb = new StringBuilder();
        // The memory and disk table queries differ only in the tablespace types they accept: 1 and
        // 2 here, 3 and 4 in the disk query.
        sb.append("SELECT  TABLE_NAME, tbs.name ")
                .append("FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u , V$TABLESPACES tbs ")
                .append("WHERE u.USER_NAME = '")
                .append(mUserName)
                .append("'").append(" AND  u.USER_ID = t.USER_ID ")
                .append("AND TABLE_TYPE = 'T' ")
                .append("AND TBS_ID = tbs.id").append(" and tbs.type IN (1 , 2)");
        String qry4Tbl4Mem = sb.toString();

        // QUERY FOR DISK TABLE
        StringBuilder sb2 = new StringBuilder();
        sb2.append("SELECT  TABLE_NAME, tbs.name ")
                .append("FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u , V$TABLESPACES tbs ")
                .append("WHERE u.USER_NAME = '")
                .append(mUserName)
                .append("'").append(" AND  u.USER_ID = t.USER_ID ")
                .append("AND TABLE_TYPE = 'T' ")
                .append("AND TBS_ID = tbs.id").append(" and tbs.type IN (3 , 4)");
        String qry4Tbl4Disk = sb2.toString();

        // QUERY FOR GETTING SIZE OF MEMORY TABLE
        StringBuilder sb3 = new StringBuilder();
        // Memory table size is the sum of fixed and variable allocated memory, read from column 2.
        sb3.append("SELECT a.table_name table_name, c.fixed_alloc_mem + c.var_alloc_mem ")
                .append("FROM system_.sys_tables_ a, ")
                .append("system_.sys_users_ b, v$memtbl_info c ")
                .append("where a.user_id = b.user_id ").append("and a.table_oid = c.table_oid ")
                .append("and b.user_name = '").append(mUserName).append("'").append(" and a.table_type='T' ")
                .append("and a.table_name = ?");
        String qry4Size4Mem = sb3.toString();

        // QUERY FOR GETTING SIZE OF DISK TABLE
        StringBuilder sb4 = new StringBuilder();
        // Disk table size is the total page count times 8192, read from column 2; for example 50
        // pages give 409,600 bytes.
        sb4.append("SELECT a.table_name table_name, disk_total_page_cnt * 8192")
                .append(" from system_.sys_tables_ a, system_.sys_users_ b, v$disktbl_info c ")
                .append("where a.user_id = b.user_id ").append("and a.table_oid = c.table_oid ")
                .append("and a.table_type='T' ").append("and b.user_name = '").append(mUserName).append("'")
                .append(" and a.table_name = ?");
        String qry4Size4Disk = sb4.toString();
        try {
            String tableName;
            String tbsName = null;
            long sizeInByte = -1;
            long rowCount = -1;

            // MEMORY TABLE
            stmt4Tbl = mDbConn.createStatement();
            rs4Tbl4Mem = stmt4Tbl.executeQuery(qry4Tbl4Mem);
            mLogger.debug(qry4Tbl4Mem);

            pstmt4Size = mDbConn.prepareStatement(qry4Size4Mem);
            while (rs4Tbl4Mem.next()) {
                tableName = rs4Tbl4Mem.getString(1);
                tbsName = rs4Tbl4Mem.getString(2);
                // The row count is stored on the table model, and buildIndex later reads it
                // through getRecCount4Src to decide whether an index needs a size query.
                rowCount = mDbSession.getTableRecordCount(tableName, "");

                pstmt4Size.setString(1, tableName);

                mLogger.debug(qry4Size4Mem);
                rs4Size = pstmt4Size.executeQuery();
                // Size is 0 when the size query returns no row or the table has no rows; in the
                // second case the size row is found but its value is not used.
                if (rs4Size.next() && rowCount != 0) {
                    sizeInByte = rs4Size.getLong(2);
                } else {
                    sizeInByte = 0;
                }
                rs4Size.close();
                // TODO, check valid about table in system tablespace
                dom4Table =
                        mDomCreator.createTable(tableName, rowCount, sizeInByte, true);
                // The table is filed under the tablespace name from the query, which
                // buildTablespace registered earlier.
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                // Columns are built only after the table has been registered.
                this.buildTableColumn(dom4Table, null);
                setDDLUnsupported(dom4Table);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                notify(dom4Table,errMsg);
            }
            pstmt4Size.close();
            rs4Tbl4Mem.close();

            // DISK TABLE
            rs4Tbl4Disk = stmt4Tbl.executeQuery(qry4Tbl4Disk);
            mLogger.debug(qry4Tbl4Disk);

            // The memory-size statement was closed above, and this variable now holds the
            // disk-size statement; the finally block closes whichever one it holds last.
            pstmt4Size = mDbConn.prepareStatement(qry4Size4Disk);
            while (rs4Tbl4Disk.next()) {
                tableName = rs4Tbl4Disk.getString(1);
                tbsName = rs4Tbl4Disk.getString(2);
                rowCount = mDbSession.getTableRecordCount(tableName, "");

                pstmt4Size.setString(1, tableName);

                mLogger.debug(qry4Size4Disk);
                rs4Size = pstmt4Size.executeQuery();

                if (rs4Size.next() && rowCount != 0) {
                    // TODO, check valid about table in system tablespace
                    sizeInByte = rs4Size.getLong(2);
                } else {
                    sizeInByte = 0;
                }
                rs4Size.close();

                dom4Table =
                        mDomCreator.createTable(tableName, rowCount, sizeInByte,
                                true);
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                this.buildTableColumn(dom4Table, null);
                setDDLUnsupported(dom4Table);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                notify(dom4Table, errMsg);
            }
            pstmt4Size.close();
            rs4Tbl4Disk.close();
            // The same Statement runs both table queries; running the disk query on it closed the
            // memory result set, which the code had already closed explicitly.
            stmt4Tbl.close();
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4Tbl4Disk);
            Session.closeResource(rs4Tbl4Mem);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4Count);
            Session.closeResource(stmt4Tbl);
            Session.closeResource(stmt4Count);
            Session.closeResource(pstmt4Size);
            if (errMsg.length() > 0) {
                notify(dom4Table, errMsg);
            }
        }
    }

    /**
     * Builds queues, which the catalog holds as tables of type 'Q'. Each queue's message size and
     * storage come from its column named MESSAGE. A queue without such a column is not joined and
     * therefore not built.
     */
    @Override
    protected void buildQueue() throws MigException {
        String errMsg = "";
        Dom4Queue dom = null;        
        Statement stmt = null;
        ResultSet rs = null;
        // Column order is name, message precision, store type, the table's max row and the
        // column's in-row size, in the order createQueue receives them.
        String qry = "SELECT t.table_name, c.precision, c.store_type, t.maxrow, c.in_row_size "
                        + "FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_COLUMNS_ c "
                        + "WHERE u.USER_NAME = '" + mUserName + "' "
                        + " AND u.USER_ID = t.USER_ID "
                        + " AND TABLE_TYPE = 'Q'"
                        + " AND c.column_name = 'MESSAGE'"
                        + " AND t.table_id = c.table_id";
        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            String name;
            long size;
            boolean isFixed;
            long maxrow;
            long inRowSize;
            while (rs.next()) {
                name = rs.getString(1);
                size = rs.getLong(2);
                // The message is fixed-length unless its store type is 'V', compared ignoring
                // case.
                isFixed = !rs.getString(3).equalsIgnoreCase("V");
                maxrow = rs.getLong(4);
                inRowSize = rs.getLong(5);

                // Queues are added as standalone schema objects, not attached to a table.
                dom = mDomCreator.createQueue(name, size, isFixed, maxrow, inRowSize);
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify(dom,errMsg);
            }
            
            rs.close();
            stmt.close();
            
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
            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }        
    }

    /**
     * Adds partition details to tables that buildTable already registered. For each partitioned
     * table it sets the total size of all partitions and a partition handler holding the partition
     * type, key columns and per-partition values. A failure reading one table's columns or values
     * is reported for that table and the loop moves on to the next table. Any other database error
     * stops the whole step.
     */
    @Override
    protected void buildTable4Partition() throws MigException {
        String errMsg = "";
        Dom4Table dom4Table = null;
        Statement stmt = null;

        PreparedStatement pstmt4Columns = null;
        PreparedStatement pstmt4Values = null;
        PreparedStatement pstmt4Size = null;

        ResultSet rs4PartTable = null;
        ResultSet rs4Size = null;

        long sizeInByte = -1;

        // QUERY FOR PARTITIONED TABLE
        String qry4PartTable =
                "select table_name, partition_method "
                        + "from SYSTEM_.SYS_PART_TABLES_ pt, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_TABLES_ st "
                        + "where pt.user_id = u.user_id " + "and u.user_name = '" + mUserName
                        + "'" + " and st.table_id = pt.table_id";

        // QUERY FOR PARTITION COLUMN
        String qry4Columns =
                "select column_name "
                        + "from system_.sys_part_key_columns_ pkc, system_.sys_tables_ st, system_.sys_columns_ sc, system_.sys_users_ u "
                        + "where pkc.partition_obj_id = st.table_id " + "and pkc.column_id = sc.column_id "
                        + "and st.table_name = ? and st.user_id = u.user_id and u.user_name = ?";

        // QUERY FOR PARTITION VALUE
        String qry4Values = this.getQuery4PartnValue();

        // QUERY FOR SIZE
        String qry4Size =
                "select sum(SIZE) FROM (select sg.EXTENT_TOTAL_COUNT * EXTENT_PAGE_COUNT * 8192 "
                        + "SIZE from x$SEGMENT sg, system_.sys_table_partitions_ tp, v$tablespaces ts, system_.sys_tables_ st, system_.sys_users_ u "
                        + "where sg.table_oid = tp.partition_oid " + "and ts.id = tp.tbs_id "
                        + "and st.table_id = tp.table_id "
                        + "and st.table_name = ? and st.user_id = u.user_id and u.user_name = ?)";

        try {
            stmt = mDbConn.createStatement();

            // QUERY FOR GETTING TABLE NAME
            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry4PartTable);
            }

            // QUERY FOR GETTING PARTITION COLUMNS BY TABLE
            pstmt4Columns = mDbConn.prepareStatement(qry4Columns);
            // The user name is parameter 2 of both the column and size statements and is bound
            // once; only parameter 1, the table name, changes per table.
            pstmt4Columns.setString(2, mUserName);
            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry4Columns);
            }

            // QUERY FOR GETTING PARTITION VALUE BY TABLE
            pstmt4Values = mDbConn.prepareStatement(qry4Values);
            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry4Values);
            }

            pstmt4Size = mDbConn.prepareStatement(qry4Size);
            pstmt4Size.setString(2, mUserName);
            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry4Size);
            }

            // GETTING TABLE NAME
            rs4PartTable = stmt.executeQuery(qry4PartTable);
            String tableName;
            int part_type;
            while (rs4PartTable.next()) {
                tableName = rs4PartTable.getString(1);
                part_type = rs4PartTable.getInt(2);
                // Partitioned tables missing from mDomMgr are skipped, which is why buildTable
                // must run first.
                dom4Table = mDomMgr.getTable(tableName);    
                if (dom4Table == null) {
                    mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr!");
                    continue;
                }

                // GETTING SIZE
                pstmt4Size.setString(1, tableName);
                rs4Size = pstmt4Size.executeQuery();
                // SUM over the partitions' segments always returns one row. A table with no
                // matching segment gives SQL NULL, which getLong reads as 0.
                if (rs4Size.next()) {
                    sizeInByte = rs4Size.getLong(1);
                } else {
                    sizeInByte = 0;
                }
                rs4Size.close();
                dom4Table.setSize4PartitionedTable(sizeInByte);

                try {                    
                    // The handler is created with the mapped partition type first, because
                    // getPartitionValues stamps that type onto every clause it builds.
                    TableParitionHandler partHandler =
                            new TableParitionHandler(this.getPartitionType(part_type));

                    // BIND COLUMN NAME
                    partHandler.setSrcColumnNames(getPartitionColumnNames(pstmt4Columns, tableName));

                    // BIND PARTN CLAUSE
                    partHandler.addPartitionValueClauseList(getPartitionValues(pstmt4Values, tableName, partHandler));
                    
                    if (mLogger.isDebugEnabled()) {
                        mLogger.debug(partHandler.toString());
                    }
                    // The handler is attached only when both helper queries succeed; a table whose
                    // lookup failed keeps no handler.
                    dom4Table.setPartitionHandler(partHandler);
                } catch (MigException e) {
                    // Only MigException from the two helpers is caught here. The table is notified
                    // with the message and errMsg is reset so that the finally block does not
                    // report it a second time.
                    errMsg = e.getMessage();
                    if (errMsg.length() > 0) {
                        notify(dom4Table, errMsg);
                    }
                    errMsg = "";
                }
            }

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
            if (errMsg.length() > 0) {
                notify(dom4Table, errMsg);
            }
        }
    }

    /**
     * Runs the prepared key-column query with the table name as parameter 1 and returns the column
     * names in result order. The list is empty when the table has no key columns. An SQLException
     * becomes a MigException whose message names the table, which buildTable4Partition catches per
     * table.
     */
    protected ArrayList<String> getPartitionColumnNames(PreparedStatement aPstmt,
            String aTableName) throws MigException {
        String errMsg = "";
        ArrayList<String> columnNames= new ArrayList<>(0);
        ResultSet rs = null;
        
        try {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();
            while(rs.next()) {
                columnNames.add(rs.getString( 1));
            }
            rs.close();

        } catch (SQLException se) {
            errMsg = "Fail to retrieve partition column names from table["
                    + aTableName + "]" + SystemProperty.NEW_LINE + Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        return columnNames;
    }

    /**
     * Runs the partition-value query with the table name as parameter 1 and turns each row into a
     * PartitionClause. The clause holds the partition name, its max value, its tablespace and the
     * handler's source partition type. The list is empty when no partitions match. An SQLException
     * becomes a MigException naming the table.
     */
    protected ArrayList<PartitionClause> getPartitionValues(PreparedStatement aPstmt,
            String aTableName, TableParitionHandler aTableParitionHandler) throws MigException {
        String errMsg = "";
        ArrayList<PartitionClause> values = new ArrayList<>(0);
        ResultSet rs = null;
        
        try {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();
            String name;
            String value;
            String tbsName;
            while(rs.next()) {
                name = rs.getString(1);
                value = rs.getString(2);
                tbsName = rs.getString(3);
                // Every clause gets the handler's source type, so all partitions of one table
                // share the type the handler was created with.
                values.add(new PartitionClause(name, value, tbsName, aTableParitionHandler.getSrcPartitionType()));
            }
            rs.close();

        } catch (SQLException se) {
            errMsg = "Fail to retrieve partition values from table["
                    + aTableName + "]" + SystemProperty.NEW_LINE + Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        return values;
    }

    /**
     * For example source methods 0, 1 and 2 become 1, 2 and 3, while 3 becomes 0 because 3 + 1 is
     * not below 4.
     */
    protected int getPartitionType(int aPartType) {
        // Shift the source partition method by one; out-of-range values map to 0
        return ((aPartType + 1) < 4) ? (aPartType + 1) : 0;
    }

    /**
     * Builds the partition-value query with the user name written into the SQL and the table name
     * left as parameter 1. Its columns are partition name, partition max value and tablespace
     * name, in the order getPartitionValues reads them.
     */
    protected String getQuery4PartnValue() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT")
            .append(" tp.PARTITION_NAME, tp.PARTITION_MAX_VALUE, tbs.NAME")
            .append(" FROM SYSTEM_.SYS_TABLE_PARTITIONS_ tp, SYSTEM_.SYS_USERS_ u, V$TABLESPACES tbs, SYSTEM_.SYS_TABLES_ t")
            .append(" WHERE tp.USER_ID = u.USER_ID")
            .append(" AND u.USER_NAME = ").append('\'').append(mUserName).append('\'')
            .append(" AND tp.TBS_ID = tbs.ID")
            .append(" AND t.TABLE_ID = tp.TABLE_ID")
            .append(" AND t.TABLE_NAME = ?");

        return sb.toString();
    }    
}
