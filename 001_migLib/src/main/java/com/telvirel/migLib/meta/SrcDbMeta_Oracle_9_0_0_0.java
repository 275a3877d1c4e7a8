/*
 * Reads an Oracle schema's dictionary views over JDBC and turns its tablespaces, tables, partition
 * layouts, constraints, indexes, PL/SQL units, sequences, views, triggers, synonyms and comments
 * into Dom objects held by the shared DomMgr. build() is the single entry point. It first prepares
 * two shared statements that fetch source DDL, one from DBMS_METADATA.GET_DDL and one from
 * USER_SOURCE. It then runs the build steps in a fixed order, because later steps look up objects
 * that earlier ones registered, and finally closes those statements. Most steps loop over one
 * dictionary query and, for each row, either add a created Dom and report success or record a
 * Dom4Missing with the error, so one bad object does not stop the step. After every object exists,
 * foreign keys receive their referenced columns, and USER_DEPENDENCIES rows become edges of a
 * dependency graph among stored program units and views.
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
import com.telvirel.migLib.dbObjModel.Dom4Library;
import com.telvirel.migLib.dbObjModel.Dom4MView;
import com.telvirel.migLib.dbObjModel.Dom4Missing;
import com.telvirel.migLib.dbObjModel.Dom4Procedure;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Synonym;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.Dom4TbsDisk;
import com.telvirel.migLib.dbObjModel.Dom4Trigger;
import com.telvirel.migLib.dbObjModel.Dom4View;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.meta.datatype.DataType4Oracle;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.parser.Parser4PsmDdl;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Oracle-specific source metadata reader. It relies on state inherited from SrcDbMeta, such as
 * mDbConn, mDbSession, mDbMetaData, mUserName, mDomMgr, mDomCreator and mLogger. It also relies on
 * the two DDL statements below, which are only valid between prepareSrcDdl and finalizeSrcDdl
 * inside build().
 */
public class SrcDbMeta_Oracle_9_0_0_0 extends SrcDbMeta {

    /**
     * Prepared statement for SELECT dbms_metadata.get_ddl(type, name) FROM DUAL. prepareSrcDdl
     * sets it only when the DBMS_METADATA package is found VALID, and it stays null otherwise.
     * That is why getSrcDdlDbmsMetaData checks mIsExistDbmsMetaData before touching it.
     */
    protected PreparedStatement mPstmt4SrcDdlDbmsMetaData = null;
    /**
     * Prepared statement that reads the USER_SOURCE text lines for one type and name in LINE
     * order. prepareSrcDdl creates it first, before the DBMS_METADATA probe, so packages,
     * procedures, functions and triggers can still get DDL when DBMS_METADATA is unavailable.
     */
    protected PreparedStatement mPstmt4SrcDdlUserSource = null;

    /**
     * Column size reported for a column declared without precision. Together with NO_SCALE_DEFINED
     * it marks a column whose length buildTableColumn turns into -1.
     */
    protected static final int NO_PRECISION_DEFINED = 0;
    /**
     * Scale value that, paired with NO_PRECISION_DEFINED, means no scale was declared. A column
     * reporting size 0 and scale -127 is stored with length -1 rather than 0.
     */
    protected static final int NO_SCALE_DEFINED = -127;

    /**
     * True only after prepareSrcDdl has confirmed that DBMS_METADATA is VALID and has prepared its
     * statement. Any SQLException during that setup resets it to false, and then every
     * getSrcDdlDbmsMetaData call returns an empty string.
     */
    protected boolean mIsExistDbmsMetaData = false;

    public SrcDbMeta_Oracle_9_0_0_0(Session aDbConn) {
        super(aDbConn);
    }

    /**
     * Always true here: source DDL is collected for this database through the DBMS_METADATA and
     * USER_SOURCE statements.
     */
    @Override
    public boolean isSrcDDLSupported() {
        return true;
    }

    /**
     * Builds the whole object model. The step order matters because each step looks up objects in
     * mDomMgr that earlier steps added. For example, partitions, constraints, indexes and comments
     * all need the tables from buildTable, and index columns need the indexes.
     */
    @Override
    public void build() throws MigException {

        // Runs before the try, and it logs rather than throws on failure, so the build goes on
        // with DDL lookups that return empty strings.
        prepareSrcDdl();

        try {
            // Tablespaces come first because buildTable registers every table under its tablespace
            // name through addTable4SrcTbs.
            buildTablespace();
            buildTable();
            buildTable4Temporary();
            // Needs the Dom4Table objects from the two table steps. A partitioned table that is
            // not found in mDomMgr is only logged and skipped.
            buildTable4Partition();
            // Constraints are attached to tables already built. A constraint whose table is absent
            // from mDomMgr becomes a missing object.
            buildConstraint();
            // Copies each foreign key's referenced table name from the referenced constraint, so
            // it must follow buildConstraint.
            buildRefConstraintRelation();
            // getSize4Index reads the owning table's row count from mDomMgr, so an index on a
            // table that failed to build ends up as a missing object.
            buildIndex();
            // Adds columns to the indexes registered by buildIndex. Rows for indexes that are not
            // in mDomMgr are ignored.
            buildIndexColumn();
            buildLibrary();
            buildPackage();
            buildProcedure();
            buildFunction();
            buildSequence();
            buildView();
            buildMaterializedView();
            buildTrigger();
            buildSynonym();
            // Runs after the table steps because comments on tables that are not in mDomMgr are
            // skipped.
            buildComment();

            // Must run after buildConstraint and buildConstraintColumn, so that every FK's
            // referenced constraint is in the DomMgr with its columns by now.
            setFkConstColumns();

            // Runs last because every dependency row is resolved against objects already in
            // mDomMgr. An object built after this call would never receive edges.
            setObjDependency();
        } finally {
            // Closes the shared DDL statements even when a build step throws MigException.
            finalizeSrcDdl();
        }
    }

    /**
     * Builds the type filter for the dependency query and hands it to setObjDependencyWithGraph,
     * which adds the graph edges.
     */
    @Override
    protected void setObjDependency() throws MigException {
        // Seven type names, taken at the same indexes that buildProcedure, buildFunction,
        // buildView, buildTrigger, buildMaterializedView and the package spec and body steps use,
        // limit the dependency query to those kinds of objects.
        String targetObjTypeNames[] = {
                DomConstant.DOM_NAMES[14],
                DomConstant.DOM_NAMES[15],
                DomConstant.DOM_NAMES[12],
                DomConstant.DOM_NAMES[17],
                DomConstant.DOM_NAMES[13],
                DomConstant.DOM_NAMES[10],
                DomConstant.DOM_NAMES[11], };

        StringBuilder sb = null;

        // Joins the names into a quoted, comma-separated SQL list: names A and B give 'A', 'B'.
        // The builder starts as null so that the first name gets no leading comma.
        for(String objTypeName: targetObjTypeNames) {
            if(sb == null) {
                sb = new StringBuilder();
            } else {
                sb.append(", ");
            }
            // Upper-casing makes the names comparable with the upper-case TYPE values in the
            // Oracle dictionary. The names are concatenated into the query text, not bound as
            // parameters.
            sb.append("'").append(objTypeName.toUpperCase()).append("'");
        }

        mLogger.debug("Type list for Object dependency list: " + sb.toString());

        setObjDependencyWithGraph(sb);
    }

    /**
     * Adds an edge to the dependency graph for each USER_DEPENDENCIES row whose two ends are both
     * in the DomMgr. Recycle-bin names, those starting with BIN$, are excluded on either side.
     */
    private void setObjDependencyWithGraph(StringBuilder aObjTypeNameList) throws MigException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String errMsg = "";

        // The same type list filters both ends. The referenced end also accepts 'TABLE', so rows
        // where a program unit depends on a table are also returned. Only the referenced owner is
        // bound; the referencing side is limited by USER_DEPENDENCIES itself.
        StringBuilder qry = new StringBuilder()
        .append(" SELECT TYPE, NAME, REFERENCED_TYPE, REFERENCED_NAME")
        .append(" FROM USER_DEPENDENCIES")
        .append(" WHERE REFERENCED_OWNER = ?")
        .append(" AND TYPE IN ( ").append(aObjTypeNameList).append(" )")
        .append(" AND REFERENCED_TYPE IN ( ").append(aObjTypeNameList).append(", 'TABLE'").append(" )")
        .append(" AND NAME NOT LIKE 'BIN$%'")
        .append(" AND REFERENCED_NAME NOT LIKE 'BIN$%'")
        .append(" ORDER BY TYPE, NAME, REFERENCED_TYPE, REFERENCED_NAME ASC");

        // Rows whose name equals the referenced name are skipped.
        try {
            String values[] = new String[4];
            int size = values.length;
            // Positions in the values array, matching the four selected columns in order.
            int OBJ_TYPE = 0;
            int OBJ_NAME = 1;
            int REF_OBJ_TYPE = 2;
            int REF_OBJ_NAME = 3;
            // Human-readable labels for the four columns, passed together with values to
            // hasNullValueForDepdency, whose result decides whether the row is skipped.
            String rsNames[] = {
                    "Referencing Obj. Type",
                    "Referencing Obj. Name",
                    "Referenced Obj. Type",
                    "Referenced Obj. Name"};

            boolean hasAnyNullValue = false;
            Dom domObj = null;
            Dom refDomObj = null;

            mLogger.debug("Object dependency analyze query: " + qry);

            pstmt = mDbConn.prepareStatement(qry.toString());
            // The login user id is upper-cased to match how the dictionary stores unquoted owner
            // names.
            pstmt.setString(1, mDbSession.getUserId().toUpperCase());
            rs = pstmt.executeQuery();

            // A 1-based row counter handed to the null check with each row.
            int rsCnt = 0;
            while (rs.next()) {
                rsCnt++;

                // A row with a null column is skipped on its own. The flag produces a single
                // warning, with the full query, after the loop instead of stopping the analysis.
                if(hasNullValueForDepdency(rsNames, values, rs, rsCnt)) {
                    hasAnyNullValue = true;
                    continue;
                }

                // Names are compared without their types, so a row is dropped even when the two
                // ends differ in type, for example a package body that depends on its own package
                // of the same name.
                if (values[OBJ_NAME].equals(values[REF_OBJ_NAME])) {
                    continue;
                }

                // A referenced type that maps to index 4, the index buildTable uses for its
                // missing entries, is rewritten to the upper-cased name at index 13, the index
                // buildMaterializedView uses. The lookup below then searches under that type name.
                if(DomConstant.getDbObjTypeIdxByName4SchemaObj(values[REF_OBJ_TYPE]) == 4) {
                    mLogger.debug("Trying to replace TABLE to MATERIALIZED TABLE: " + values[REF_OBJ_NAME]);
                    values[REF_OBJ_TYPE] = DomConstant.DOM_NAMES[13].toUpperCase();
                }

                // Both ends are looked up by type name and object name. Either end may be absent
                // because it failed to build or was never collected.
                domObj = mDomMgr.getDomByTypeNameObjName(values[OBJ_TYPE], values[OBJ_NAME]);
                refDomObj = mDomMgr.getDomByTypeNameObjName(values[REF_OBJ_TYPE], values[REF_OBJ_NAME]);


                // Unresolved rows are only logged at debug level, so the graph holds edges between
                // built objects only.
                if (domObj == null || refDomObj == null) {
                    if(mLogger.isDebugEnabled()) {
                        StringBuilder sb = new StringBuilder("Fail to find target object from DomMgr: ");
                        sb.append("[").append(values[OBJ_TYPE]).append("]").append(values[OBJ_NAME])
                        .append(" -> ")
                        .append("[").append(values[REF_OBJ_TYPE]).append("]").append(values[REF_OBJ_NAME]);

                        mLogger.debug(sb);
                    }
                    continue;
                }

                // The edge runs from the referencing object (TYPE/NAME) to the referenced object
                // (REFERENCED_TYPE/REFERENCED_NAME).
                mDomMgr.add2PsmDependencyGraph(domObj, refDomObj);
            }

            if(hasAnyNullValue == true) {
                mLogger.warn(new StringBuilder("NULL value found query for analyzing dependency: ")
                .append(qry));
            }

            // Explicit closes on success. The finally block closes the same resources again
            // through Session.closeResource on every path.
            rs.close();
            pstmt.close();

        } catch (SQLException se) {
            // SQL errors become a MigException carrying the detail text from Session, so build()
            // stops and finalizeSrcDdl still runs.
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Alternative dependency builder that stores references on each Dom through addReferencedObj
     * instead of in the graph. It reads every dependency row for the schema's objects, without the
     * type filter used by setObjDependencyWithGraph.
     */
    protected void setObjDependencyWithTree() throws MigException {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Dom targetObj = null;
        Dom referencedObj = null;
        String errMsg = "";
        String rsValues[] = new String[4];

        // Indexes into rsValues in the select order NAME, TYPE, REFERENCED_NAME, REFERENCED_TYPE.
        // This differs from the TYPE-first order of the graph variant.
        int targetObjName = 0;
        int targetObjType = 1;
        int referredObjName = 2;
        int referredObjType = 3;

        String userId = mDbSession.getUserId().toUpperCase();
        String qry = "SELECT NAME,TYPE,REFERENCED_NAME,REFERENCED_TYPE "
            + "FROM user_dependencies "
            + "WHERE REFERENCED_OWNER = ? "
            + "ORDER BY TYPE";

        mLogger.info(qry);

        try {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, userId);

            rs = pstmt.executeQuery();

            // The label lets the null check inside the inner for loop skip the whole row rather
            // than only the current value.
            nextRow:
            while (rs.next()) {
                rsValues[0] = rs.getString(1);
                rsValues[1] = rs.getString(2);
                rsValues[2] = rs.getString(3);
                rsValues[3] = rs.getString(4);

                // Any null among the four columns logs all four values and drops the row.
                for (String value : rsValues) {
                    if (value == null) {
                        StringBuilder sBuilder = new StringBuilder();

                        sBuilder.append("Thred is null value in query result."
                                + SystemProperty.NEW_LINE);
                        sBuilder.append("values : " + SystemProperty.NEW_LINE);
                        sBuilder.append("object name : " + rsValues[targetObjName]
                                + SystemProperty.NEW_LINE);
                        sBuilder.append("object type : " + rsValues[targetObjType]
                                + SystemProperty.NEW_LINE);
                        sBuilder.append("referenced object name : " + rsValues[referredObjName]
                                + SystemProperty.NEW_LINE);
                        sBuilder.append("referenced object type : " + rsValues[referredObjType]
                                + SystemProperty.NEW_LINE);

                        mLogger.warn(sBuilder.toString());

                        continue nextRow;
                    }
                }

                if (rsValues[targetObjName].equals(rsValues[referredObjName])) {
                    continue;
                }

                // getDom4PsmDependency returns null both for an unknown type name and for an
                // object that is not in mDomMgr.
                targetObj = getDom4PsmDependency(rsValues[targetObjType], rsValues[targetObjName]);
                referencedObj = getDom4PsmDependency(rsValues[referredObjType], rsValues[referredObjName]);

                // A referenced object of type index 4 that is not found is retried under type 13.
                // An object the dictionary lists as a table can then still resolve to what
                // buildMaterializedView registered.
                if (DomConstant.getDbObjTypeIdx(rsValues[referredObjType]) == 4
                        && referencedObj == null) {
                    referencedObj = mDomMgr.getDomObj((short) 13, rsValues[referredObjName]);
                }

                // Short-circuit evaluation stops at the first null, so at most one warning is
                // logged per row.
                if (isObjNull(targetObj, rsValues[targetObjName], rsValues[targetObjType]) ||
                    isObjNull(referencedObj, rsValues[referredObjName], rsValues[referredObjType])) {
                    continue; // Objects not collected during the build are skipped.
                }

                if (targetObj.getReferencedObjList().contains(referencedObj)) {
                    // Already registered; avoid duplicates.
                    continue;
                }

                // The contains check above keeps each referenced object at most once per
                // referencing object, even when the dictionary repeats a pair.
                targetObj.addReferencedObj(referencedObj);
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Maps the type name to an index with DomConstant.getDbObjTypeIdx. An index of -1 means the
     * type is unknown and yields null without a lookup. Any exception from the lookup is logged
     * and also yields null, so callers only ever receive a Dom or null.
     */
    private Dom getDom4PsmDependency(String aObjTypeName, String aObjName) {
        Dom result = null;
        try {
            short objTypeIdx = DomConstant.getDbObjTypeIdx(aObjTypeName);

            if (objTypeIdx != -1) {
                result = mDomMgr.getDomObj(objTypeIdx, aObjName);
            }
        } catch (Exception e) {
            mLogger.warn(e);

        }
        return result;
    }

    /**
     * Logs the name and type of an unresolved dependency end and returns true, which lets the
     * caller skip the row in a single condition.
     */
    private boolean isObjNull(Dom aObj, String aName, String aType) {
        if (aObj == null) {
            StringBuilder sBuilder = new StringBuilder();

            sBuilder.append("Migration Center couldn't collect object information in Build."
                    + SystemProperty.NEW_LINE);
            sBuilder.append("Object Name : ");
            sBuilder.append(aName + SystemProperty.NEW_LINE);
            sBuilder.append("Object Type : ");
            sBuilder.append(aType + SystemProperty.NEW_LINE);

            mLogger.warn(sBuilder.toString());

            return true;
        }
        return false;
    }

    /**
     * Each ONLINE, PERMANENT tablespace of the user becomes a disk tablespace Dom. Unlike the
     * object steps, one failure aborts the whole step. The finally block then reports the error
     * against the last tablespace built, or against null if none was built.
     */
    @Override
    protected void buildTablespace() throws MigException {
        String errMsg = "";
        Dom4TbsDisk dom4Tbs = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "SELECT tablespace_name FROM USER_TABLESPACES WHERE STATUS = 'ONLINE' AND CONTENTS = 'PERMANENT' ORDER BY 1 ASC";

        try {
            pstmt = mDbConn.prepareStatement(qry);

            mLogger.debug(qry);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                String tbsName = rs.getString(1);

                dom4Tbs = mDomCreator.createDiskTablespace(tbsName);
                mDomMgr.addSrcTbs(dom4Tbs);

                mLogger.debug("[TABLESPACE] Fetched " + dom4Tbs.toString());

                notify4Success(dom4Tbs);
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            // errMsg is non-empty only when one of the catch blocks ran, so a successful run sends
            // no error notification here.
            if(errMsg.length() > 0) notify(dom4Tbs, errMsg);
        }
    }

    /**
     * Builds one Dom4Table per permanent table, with row count, byte size, source DDL, columns and
     * tablespace. A table that fails at any of these steps is recorded as missing, and the loop
     * moves on to the next row.
     */
    @Override
    protected void buildTable() throws MigException {
        Dom4Table dom4Table = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 4;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];

        Statement stmt4Tbl = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4IOT = null;
        ResultSet rs4Tbl = null;

        // Temporary tables are left to buildTable4Temporary. Materialized views are left out
        // because they also appear in USER_TABLES, and names starting with MLOG$ or BIN$ are left
        // out as well.
        String qry4Tbl = "SELECT table_name ,tablespace_name ,IOT_TYPE "
            + "FROM user_tables WHERE table_name not like 'BIN$%' "
            + "AND TEMPORARY = 'N' "
            // mview and mview_LOG are also defined as tables in USER_TABLES.
            + "AND TABLE_NAME NOT IN (SELECT MVIEW_NAME FROM USER_MVIEWS) "
            + "AND table_name not like 'MLOG$%' "
            + "ORDER BY 1 ASC";

        // Sums the bytes of the table's own TABLE segment and of every LOB segment of the table;
        // both placeholders receive the same table name. For a table with a 65536-byte data
        // segment and a 131072-byte LOB segment, the sum is 196608.
        String qry4Size = "SELECT SUM (bytes) FROM ( "
            + "SELECT s.bytes FROM user_SEGMENTS s "
            + "WHERE s.segment_type = 'TABLE' "
            + "AND s.segment_name = ? "
            + "UNION ALL "
            + " SELECT s.bytes FROM user_SEGMENTS s ,user_lobs l "
            + "WHERE s.segment_name = l.segment_name "
            + "AND l.table_name = ? )";

        // Finds the tablespace of the segment of the table's 'IOT - TOP' index. For
        // index-organized tables this is used instead of USER_TABLES.TABLESPACE_NAME.
        String qry4IOT = " select us.tablespace_name from user_indexes ui, user_segments us "
            + "where ui.index_name = us.SEGMENT_NAME and ui.table_name = ? and ui.index_type = 'IOT - TOP'";

        // Loads the function conversion map before any column is read. getAdjustedDefaultValue,
        // called from buildTableColumn, only converts default values when that map is non-empty.
        prepareSqlFuncMap();

        try {
            stmt4Tbl = mDbConn.createStatement();
            rs4Tbl = stmt4Tbl.executeQuery(qry4Tbl);

            mLogger.debug(qry4Tbl);

            // The size and IOT statements are prepared once and rebound for each table by
            // getSize4Table and getTbsName4IOT.
            pstmt4Size = mDbConn.prepareStatement(qry4Size);

            mLogger.debug(qry4Size);

            pstmt4IOT = mDbConn.prepareStatement(qry4IOT);

            String tableName;
            String tbsName = null;
            String srcDdl = "";
            long sizeInByte = -1;
            long rowCount = -1;

            while (rs4Tbl.next()) {
                tableName = rs4Tbl.getString(1);
                tbsName = rs4Tbl.getString(2);

                // The per-table try catches Throwable, so even a runtime error in one table
                // becomes a Dom4Missing while the outer loop continues.
                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, tableName);
                    // The row count is fetched first because getSize4Table returns 0 for an empty
                    // table, whatever its segments hold.
                    rowCount = mDbSession.getTableRecordCount(tableName, "");
                    sizeInByte = getSize4Table(pstmt4Size, tableName, rowCount);

                    // A non-null IOT_TYPE marks an index-organized table, whose tablespace is
                    // taken from its top index segment. If that tablespace cannot be found, the
                    // call throws and the table becomes missing.
                    if (rs4Tbl.getString(3) != null) {
                        tbsName = getTbsName4IOT(pstmt4IOT, tableName);
                    }

                    dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte, true);
                    dom4Table.setSrcDdl(srcDdl);
                    // Columns are built before the table is registered. buildTableColumn throws
                    // when any column has an unsupported type, so such a table is never added to
                    // its tablespace.
                    buildTableColumn(dom4Table, null);

                    // Registers the table under its tablespace name. Later steps then find it by
                    // name in mDomMgr.
                    mDomMgr.addTable4SrcTbs(tbsName, dom4Table);

                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());

                    notify4Success(dom4Table);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the table: " + tableName + SystemProperty.NEW_LINE
                            + errMsg);

                    // srcDdl was fetched at the start of this row, and getSrcDdlDbmsMetaData does
                    // not throw, so the missing entry keeps this table's DDL when DDL was
                    // available.
                    dom4Missing = mDomCreator.createMissingObject(tableName, dbObjTypeIdx, srcDdl,
                            errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4Tbl);
            Session.closeResource(stmt4Tbl);
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4IOT);
        }
    }

    /**
     * Runs the IOT tablespace query for one table and returns the name from the first row. No row,
     * or a null name, throws MigException. That exception passes through untouched because only
     * SQLException is caught here.
     */
    private String getTbsName4IOT(PreparedStatement aPstmt, String aTableName)
                throws MigException {
        String tbsName = null;
        ResultSet rs = null;

        try {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();

            if (!rs.next()) {
                throw new MigException("Unable to find the tablespace name of the index organized table.");
            }

            tbsName = rs.getString(1);
            if (tbsName == null) {
                throw new MigException("Tablespace name is null.");
            }

        } catch (SQLException e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        return tbsName;
    }

    /**
     * Returns the summed segment bytes, or 0 when the query returns no row or aRowCount is 0. A
     * SQL NULL sum reads as 0 through getLong, so a table without segments also yields 0. Example:
     * a row count of 1000 with a sum of 65536 gives 65536, while a row count of 0 gives 0 even if
     * segments are allocated.
     */
    private long getSize4Table(PreparedStatement aPstmt,
                               String aTableName,
                               long aRowCount)
                throws MigException {
        long sizeInByte = -1;
        ResultSet rs = null;

        try {
            aPstmt.setString(1, aTableName);
            aPstmt.setString(2, aTableName);
            rs = aPstmt.executeQuery();

            if (rs.next() && aRowCount != 0) {
                sizeInByte = rs.getLong(1);
            } else {
                sizeInByte = 0;
            }

        } catch (SQLException e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        return sizeInByte;
    }

    /**
     * Sets mSqlFuncMap from the current project's SQL conversion manager and sets
     * mIsNullOrEmptySqlFuncMap to match. The flag starts as true, so when the lookup throws
     * MigException, default values are left unconverted instead of failing the table build.
     */
    @Override
    protected void prepareSqlFuncMap() {
        mIsNullOrEmptySqlFuncMap = true;
        try {
            mSqlFuncMap = MigLibMgr
            .getInstance()
            .getCurrentProject()
            .getSqlConvMgr()
            .getFunctionConvMap();

            // A null map and an empty map both count as empty; only a map with at least one entry
            // enables conversion.
            mIsNullOrEmptySqlFuncMap = (mSqlFuncMap == null || mSqlFuncMap.size() == 0) ? true
                    : false;
        } catch (MigException e) {
            String msg = e.getMessage();
            mLogger.warn("Failed to get SqlConvMgr for function mapping : " + msg);
        }
    }

    /**
     * Reads the table's columns through JDBC DatabaseMetaData.getColumns for schema mUserName and
     * adds one Dom4TableColumn per supported column. The aPstmt4Column argument is not used.
     * Unsupported types are collected, and once every column has been read, a single MigException
     * lists all of them.
     */
    @Override
    protected void buildTableColumn(Dom4Table aDom4Table, PreparedStatement aPstmt4Column)
                throws MigException {
        String errMsg = "";
        StringBuilder errMsg4Tbl = null;
        Dom4TableColumn dom4TableColumn = null;
        ResultSet rs = null;

        try {
            String defaultValue;
            String columnName = "";
            String dataTypeName = "";
            int length;
            int scale;
            boolean isNullable;

            errMsg4Tbl = new StringBuilder();

            String tableName = aDom4Table.getName4Src();

            rs = mDbMetaData.getColumns(null, mUserName, tableName, null);

            while (rs.next()) {
                defaultValue = rs.getString("COLUMN_DEF");
                columnName = rs.getString("COLUMN_NAME");
                dataTypeName = rs.getString("TYPE_NAME");
                length = rs.getInt("COLUMN_SIZE");
                scale = rs.getInt("DECIMAL_DIGITS");
                // JDBC reports IS_NULLABLE as YES, NO or an empty string; only YES counts as
                // nullable.
                isNullable = rs.getString("IS_NULLABLE").equalsIgnoreCase("YES") ? true : false;

                // Type names are normalized before the DataType4Oracle lookup. LONG RAW becomes
                // LONGRAW, and any name starting with TIMESTAMP is cut at the first '(', so
                // TIMESTAMP(6) and TIMESTAMP(6) WITH TIME ZONE both become TIMESTAMP.
                if (dataTypeName.equalsIgnoreCase("LONG RAW")) {
                    dataTypeName = "LONGRAW";
                } else if (dataTypeName.startsWith("TIMESTAMP")) {
                    dataTypeName = dataTypeName.split("\\(")[0];
                }

                try {
                    // An unknown name throws IllegalArgumentException, which is handled below as
                    // an unsupported data type for this column only.
                    DataType4Oracle dataType = DataType4Oracle.getDataTypeByName(dataTypeName);

                    defaultValue = getAdjustedDefaultValue(dataType, defaultValue);

                    // A column that reports size 0 with scale -127 has no declared precision, so
                    // its length becomes -1; the scale is passed on unchanged.
                    if (length == NO_PRECISION_DEFINED
                            && scale == NO_SCALE_DEFINED) {
                        length = -1;
                    }

                    dom4TableColumn = mDomCreator.createTableColumn(columnName, length, scale,
                            isNullable, defaultValue, isValueFunction(defaultValue));

                    dom4TableColumn.setDataType(dataType);
                    aDom4Table.addColumn4Src(dom4TableColumn);

                    mLogger.debug("[TABLE: " + tableName + ", COLUMN: " + columnName + "] "
                            + dom4TableColumn.toString());

                } catch (IllegalArgumentException e) {
                    // The error is added to errMsg4Tbl and the loop continues, so a table with two
                    // unsupported columns reports both lines in one exception.
                    errMsg = "[TABLE: " + tableName + ", COLUMN: " + columnName + "] Unsupported datatype " + dataTypeName;
                    mLogger.warn(errMsg);
                    errMsg4Tbl.append(errMsg).append(SystemProperty.NEW_LINE);
                }
            }

            // This MigException is thrown inside the try, so the generic catch below catches it
            // and rethrows it with the same message.
            if (errMsg4Tbl.length() > 0) {
                throw new MigException(errMsg4Tbl.toString());
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }
    }

    /**
     * Returns null for a missing or blank default, and for a default that trims to NULL or '' in
     * any letter case, so columns without a real default carry null. Otherwise the trimmed value
     * goes to convertSqlFunction only when getFuncForm returns something other than -1 and the
     * conversion map is non-empty. In every other case the original, untrimmed text is returned.
     */
    @Override
    protected String getAdjustedDefaultValue(IDataType aDataType, String aValue) {
        String retVal = aValue;

        if (retVal == null) {
            return retVal;
        }

        String valueTrimed = retVal.trim();

        int funcForm = -1;

        if (valueTrimed == null
                || valueTrimed.length() < 1
                || valueTrimed.equalsIgnoreCase("NULL")
                || valueTrimed.equalsIgnoreCase("''")) {
            return null;
        }

        funcForm = getFuncForm(valueTrimed);

        if (!mIsNullOrEmptySqlFuncMap && funcForm != -1) {
            retVal = convertSqlFunction(valueTrimed, funcForm);
        }

        return retVal;
    }

    /**
     * Builds global temporary tables, which buildTable's query excludes. A DURATION of SYS$SESSION
     * is passed as true and any other value as false. A null DURATION throws inside the per-row
     * try, so that table becomes a missing entry.
     */
    protected void buildTable4Temporary() throws MigException {
        Dom4Table dom4Table = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 4;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        // Leaves out names starting with BIN$ or RUPD$, as well as all non-temporary tables.
        String qry = "SELECT table_name ,duration FROM user_tables "
            + "WHERE temporary = 'Y' "
            + "AND table_name NOT LIKE 'BIN$%' "
            + "AND table_name NOT LIKE 'RUPD$%' "
            + "ORDER BY 1 ASC";

        String srcDdl = "";

        try {
            stmt = mDbConn.createStatement();

            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry);
            }

            rs = stmt.executeQuery(qry);

            while (rs.next()) {
                String tableName = rs.getString(1);
                String duration = rs.getString(2);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, tableName);
                    dom4Table = mDomCreator.createTemporaryTable(tableName, duration.equals("SYS$SESSION") ? true
                            : false);
                    // The table is registered without a tablespace and only after its columns
                    // are built, so a column failure adds only a missing entry.
                    buildTableColumn(dom4Table, null);
                    mDomMgr.addTable4SrcTbs(null, dom4Table);

                    // The DDL is set after registration but on the same object, so it is in place
                    // when later steps read the table from mDomMgr.
                    dom4Table.setSrcDdl(srcDdl);

                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());

                    notify4Success(dom4Table);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the table: " + tableName + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(tableName, dbObjTypeIdx, srcDdl,
                            errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Adds partition details to tables already built. The size is recomputed from TABLE PARTITION
     * segments, and a TableParitionHandler receives the partition key columns and one clause per
     * partition. Tables missing from mDomMgr are logged and skipped; any other failure records the
     * table as missing.
     */
    @Override
    protected void buildTable4Partition() throws MigException {
        Dom4Table dom4Table = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 4;
        Statement stmt = null;
        PreparedStatement pstmt4Columns = null;
        PreparedStatement pstmt4Values = null;
        PreparedStatement pstmt4Size = null;
        ResultSet rs = null;
        ResultSet rs4Size = null;
        long sizeInByte = -1;

        String qry4PartTable = "SELECT TABLE_NAME ,PARTITIONING_TYPE ,SUBPARTITIONING_TYPE "
            + "FROM USER_part_tables WHERE TABLE_NAME NOT LIKE 'BIN$%' "
            + "ORDER BY TABLE_NAME ASC";

        // Partition key columns in key order: for a table partitioned on (REGION, YEAR), the list
        // is REGION, YEAR.
        String qry4Columns = "SELECT COLUMN_NAME "
            + "FROM USER_part_key_columns "
            + "WHERE NAME = ? "
            + "AND NAME not like 'BIN$%' "
            + "ORDER BY COLUMN_POSITION ASC";

        // One row per partition in position order, with the HIGH_VALUE text and the partition's
        // tablespace.
        String qry4Values = "SELECT PARTITION_NAME , HIGH_VALUE , TABLESPACE_NAME "
            + "FROM USER_tab_partitions  "
            + "WHERE TABLE_NAME = ? "
            + "AND TABLE_NAME not like 'BIN$%' "
            + "ORDER BY PARTITION_POSITION ASC";

        // Same shape as buildTable's size query, but it counts TABLE PARTITION segments, because a
        // partitioned table's data lives in partition segments rather than in a TABLE segment.
        String qry4Size = "SELECT SUM (bytes) FROM ( "
            + "SELECT s.bytes FROM user_segments s "
            + "WHERE segment_type = 'TABLE PARTITION' "
            + "AND segment_name = ? "
            + "UNION ALL "
            + " SELECT s.bytes FROM user_SEGMENTS s ,user_lobs l "
            + "WHERE s.segment_name = l.segment_name "
            + "AND l.table_name = ? )";


        try {
            stmt = mDbConn.createStatement();

            mLogger.debug(qry4PartTable);

            pstmt4Columns = mDbConn.prepareStatement(qry4Columns);

            mLogger.debug(qry4Columns);

            pstmt4Values = mDbConn.prepareStatement(qry4Values);

            mLogger.debug(qry4Values);

            pstmt4Size = mDbConn.prepareStatement(qry4Size);

            mLogger.debug(qry4Size);

            rs = stmt.executeQuery(qry4PartTable);

            while (rs.next()) {
                String tableName = rs.getString(1);
                String part_type = rs.getString(2);
                String subPart_type = rs.getString(3);

                try {
                    dom4Table = mDomMgr.getTable(tableName);

                    if (dom4Table == null) {
                        mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr!");
                        continue;
                    }

                    pstmt4Size.setString(1, tableName);
                    pstmt4Size.setString(2, tableName);
                    // rs4Size is closed right after use because it is reopened for every table.
                    // The finally block closes the last one again.
                    rs4Size = pstmt4Size.executeQuery();

                    // No row means size 0, and a SQL NULL sum also reads as 0 through getLong.
                    // Unlike in buildTable, the row count is not consulted here.
                    if(rs4Size.next()) sizeInByte = rs4Size.getLong(1);
                    else sizeInByte = 0;

                    rs4Size.close();

                    dom4Table.setSize4PartitionedTable(sizeInByte);

                    // A composite, subpartitioned layout gets type 0 from getPartitionType. Other
                    // layouts get the handler's own mapping of PARTITIONING_TYPE.
                    TableParitionHandler partHandler = new TableParitionHandler(getPartitionType(part_type, subPart_type));

                    partHandler.setSrcColumnNames(getPartitionColumnNames(pstmt4Columns, tableName));
                    // The handler is passed in so that each PartitionClause records the handler's
                    // source partition type.
                    partHandler.addPartitionValueClauseList(getPartitionValues(pstmt4Values,
                                                                               tableName,
                                                                               partHandler));

                    mLogger.debug(partHandler.toString());

                    dom4Table.setPartitionHandler(partHandler);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the table: " + tableName + SystemProperty.NEW_LINE
                               + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(tableName, dbObjTypeIdx,
                                                                dom4Table.getSrcDdl(), errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(rs4Size);
            Session.closeResource(pstmt4Columns);
            Session.closeResource(pstmt4Values);
            Session.closeResource(pstmt4Size);
            Session.closeResource(stmt);
        }
    }

    /**
     * Binds the table name to the key-column statement and returns the column names in
     * COLUMN_POSITION order, or an empty list when the table has no key rows.
     */
    private ArrayList<String> getPartitionColumnNames(PreparedStatement aPstmt,
                                                      String aTableName)
            throws MigException {
        ResultSet rs = null;
        ArrayList<String> columnNames = new ArrayList<String>(0);

        try {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();
            while (rs.next()) {
                columnNames.add(rs.getString(1));
            }
            rs.close();

            return columnNames;
        } catch (SQLException se) {
            String errMsg = "Fail to retrieve partition column names from table["
                    + aTableName
                    + "]"
                    + SystemProperty.NEW_LINE
                    + Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }

    /**
     * Builds one PartitionClause per USER_TAB_PARTITIONS row, in PARTITION_POSITION order. Each
     * clause gets the partition name, its HIGH_VALUE text, its tablespace and the handler's source
     * partition type. SQL failures become a MigException that names the table.
     */
    private ArrayList<PartitionClause> getPartitionValues(PreparedStatement aPstmt,
                                                          String aTableName,
                                                          TableParitionHandler aTableParitionHandler)
            throws MigException {
        String errMsg = "";
        ArrayList<PartitionClause> values = new ArrayList<PartitionClause>(0);
        ResultSet rs = null;

        try {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();
            while (rs.next()) {
                String name = rs.getString(1);
                String value = rs.getString(2);
                String tbsName = rs.getString(3);
                values.add(new PartitionClause(name,
                                               value,
                                               tbsName,
                                               aTableParitionHandler.getSrcPartitionType()));

            }
            rs.close();

            return values;
        } catch (SQLException se) {
            errMsg = "Fail to retrieve partition values from table["
                    + aTableName
                    + "]"
                    + SystemProperty.NEW_LINE
                    + Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }

    /**
     * Returns 0 for a composite layout, which here means any SUBPARTITIONING_TYPE other than NONE,
     * including null. Otherwise it maps PARTITIONING_TYPE through TableParitionHandler. Example:
     * RANGE with NONE gives the mapped RANGE type, while RANGE with HASH gives 0.
     */
    private int getPartitionType(String aPartType, String aSubPartType) {
        int result = 0;
        boolean composite = aSubPartType == null || !aSubPartType.equalsIgnoreCase("NONE");

        if (!composite) {
            result = TableParitionHandler.getParitionType(aPartType);
        }

        return result;
    }

    /**
     * Builds Dom4Index objects, with uniqueness, size, local-partition and function-based flags,
     * for indexes that are not named after a constraint. Only NORMAL and FUNCTION-BASED NORMAL
     * indexes are supported, and partitioned ones only when local. Unsupported indexes, and
     * indexes whose table is not in mDomMgr, are recorded as missing.
     */
    @Override
    protected void buildIndex() throws MigException {
        String errMsg = "";
        Dom4Index dom4Index = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 6;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4PartIndex = null;
        ResultSet rs = null;

        // MINUS removes every index whose name matches a constraint name, such as an index created
        // for a primary key named PK_EMP. Those indexes are represented through the constraint
        // objects instead.
        String qry4Index = "SELECT index_name ,table_owner ,table_name ,tablespace_name ,uniqueness ,index_type ,partitioned ,generated "
            + "FROM user_indexes "
            + "MINUS "
            + " ( SELECT index_name ,table_owner ,table_name ,tablespace_name ,uniqueness ,index_type ,partitioned ,generated "
            + "FROM user_indexes "
            + "WHERE index_name IN "
            + "(select index_name from user_constraints) )";

        String qry4PartIndex = "SELECT locality "
            + "FROM user_part_indexes "
            + "WHERE index_name = ?";

        String qry4Size = "SELECT bytes FROM user_segments "
            + "WHERE segment_type = 'INDEX' "
            + "AND segment_name = ?";

        String indexName;
        String tableName;
        String tbsName;
        String uniqueStr;
        String indexTypeStr;
        String partStr;
        String generatedStr;

        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry4Index);

            mLogger.debug(qry4Index);

            pstmt4PartIndex = mDbConn.prepareStatement(qry4PartIndex);
            pstmt4Size = mDbConn.prepareStatement(qry4Size);

            mLogger.debug(qry4Size);

            String srcDdl = "";
            boolean isUnique = false;
            boolean isNormal = false;
            boolean isLocalPart = false;
            boolean isFunctionBased = false;
            boolean isSystemGenerated = false;
            long sizeInByte = -1;

            while (rs.next()) {
                indexName = rs.getString(1);
                rs.getString(2);
                tableName = rs.getString(3);
                tbsName = rs.getString(4);
                uniqueStr = rs.getString(5);
                indexTypeStr = rs.getString(6);
                partStr = rs.getString(7);
                generatedStr = rs.getString(8);

                mLogger.debug("Index Name : " + indexName);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, indexName);

                    // A missing UNIQUENESS or GENERATED value counts as false rather than failing
                    // the index.
                    isUnique = (uniqueStr != null
                            && uniqueStr.equalsIgnoreCase("UNIQUE")) ? true
                            : false;

                    isSystemGenerated = (generatedStr != null
                            && generatedStr.equalsIgnoreCase("Y")) ? true
                            : false;

                    if (indexTypeStr == null) {
                        throw new MigException("INDEX_TYPE is null.");
                    }

                    mLogger.debug("Index Type : " + indexTypeStr);


                    // Index types other than these two, such as BITMAP or DOMAIN, fall into the
                    // else branch and become missing objects with the type in the message.
                    if (indexTypeStr.equalsIgnoreCase("NORMAL")) {
                        isNormal = true;
                        isFunctionBased = false;
                    } else if (indexTypeStr.equalsIgnoreCase("FUNCTION-BASED NORMAL")) {
                        isNormal = true;
                        isFunctionBased = true;
                    } else {
                        throw new MigException("Does not support this type [INDEX: " + indexName + ", TYPE: " + indexTypeStr + "]");
                    }

                    // Short-circuit evaluation runs the locality query only for partitioned
                    // indexes. isLocal4PartitionedIndex either returns true or throws, so a GLOBAL
                    // partitioned index becomes a missing object.
                    isLocalPart =
                            ((partStr != null && partStr.equalsIgnoreCase("YES"))
                             && isLocal4PartitionedIndex(pstmt4PartIndex, indexName))
                            ? true : false;
                    // Throws when the table is not in mDomMgr; this is how indexes on tables that
                    // failed to build become missing.
                    sizeInByte = getSize4Index(pstmt4Size, indexName, tableName);

                    dom4Index =
                        mDomCreator.createIndex(indexName, isUnique, sizeInByte,
                                                isNormal, isLocalPart, isFunctionBased);
                    dom4Index.setSrcDdl(srcDdl);
                    mDomMgr.addIndex(tableName, dom4Index, tbsName);

                    mLogger.debug("[INDEX] Fetched " + dom4Index.toString());

                    notify4Success(dom4Index);
                } catch (Throwable t) {
                    errMsg = t.getMessage();
                    // Prefixes the message for indexes the database generated itself, so those
                    // failures stand out in the missing-object list.
                    errMsg = (isSystemGenerated == true) ? "[System-generated] " + errMsg
                            : errMsg;

                    mLogger.warn("Failed to build the index: " + indexName
                                 + SystemProperty.NEW_LINE + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(indexName, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt4PartIndex);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4Size);
        }
    }

    /**
     * Looks up the index's LOCALITY and returns true when it is present and not GLOBAL. A missing
     * row, a null value or GLOBAL each throw MigException, so the method never returns false.
     */
    private boolean isLocal4PartitionedIndex(PreparedStatement aPstmt,
                                             String aIndexName)
            throws MigException {
        ResultSet rs = null;
        String locality = null;

        try {
            aPstmt.setString(1, aIndexName);

            rs = aPstmt.executeQuery();

            if (!rs.next()) {
                throw new MigException("Unable to find the locality of the partitioned index. [INDEX: " + aIndexName + "]");
            }

            locality = rs.getString(1);

            if(locality == null) {
                throw new MigException("LOCALITY is null. [INDEX: " + aIndexName + "]");
            }

            if (locality.equalsIgnoreCase("GLOBAL")) {
                throw new MigException("Does not support global partitioned indexes [INDEX: " + aIndexName
                        + "LOCALITY: " + locality + "]");
            }
        } catch (SQLException e) {
            String errMsg = Session.getSQLExceptionInformation(e);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        return true;
    }

    /**
     * Returns the INDEX segment bytes, or 0 when no segment row exists or the owning table's
     * recorded row count is 0. Example: a table with 0 rows gives 0 even for a non-empty segment.
     * A table absent from mDomMgr throws MigException.
     */
    private long getSize4Index(PreparedStatement aPstmt,
                               String aIndexName,
                               String aTableName)
            throws MigException {
        Dom4Table dom4Table = null;
        long sizeInByte = -1;
        long rowCount = -1;
        ResultSet rs = null;

        try {
            dom4Table = mDomMgr.getTable(aTableName);

            if (dom4Table == null) {
                throw new MigException("Cannot find table. [TABLE: " + aTableName + "]");
            }

            rowCount = dom4Table.getRecCount4Src();
            aPstmt.setString(1, aIndexName);
            rs = aPstmt.executeQuery();

            if (rs.next() && rowCount != 0) {
                sizeInByte = rs.getLong(1);
            } else {
                sizeInByte = 0;
            }

        } catch (SQLException e) {
            String errMsg = Session.getSQLExceptionInformation(e);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        return sizeInByte;
    }

    /**
     * Builds one Dom4Library per LIBRARY object, with its DBMS_METADATA DDL, which is an empty
     * string when that package is unavailable. Failures become missing objects.
     */
    protected void buildLibrary() throws MigException {
        Dom4Library dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 9;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry4pkg = "SELECT object_name FROM user_objects WHERE object_type = 'LIBRARY'";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry4pkg);

            mLogger.debug(qry4pkg);

            String name = "";
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, name);
                    dom = mDomCreator.createLibrary(name);
                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the library: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * For each package name, builds the specification and then the body, each from USER_SOURCE
     * text. The body is created only when the specification succeeded in the same iteration.
     * Otherwise, or when the package has no body in USER_SOURCE, the body is recorded as missing.
     */
    protected void buildPackage() throws MigException {
        Dom dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx4Spec = 10;
        short dbObjTypeIdx4Body = 11;
        String dbObjTypeName4Spec = DomConstant.DOM_NAMES[dbObjTypeIdx4Spec];
        String dbObjTypeName4Body = DomConstant.DOM_NAMES[dbObjTypeIdx4Body];
        Statement stmt4pkg = null;
        ResultSet rs4pkg = null;
        String qry4pkg = "SELECT object_name FROM user_objects WHERE object_type = 'PACKAGE' ORDER BY object_name, object_type ASC";
        // Tracks whether the current package's spec was built. Each spec attempt sets it on both
        // success and failure, so it never carries over from the previous package.
        boolean hasSpecBuilt = false;

        try {
            stmt4pkg = mDbConn.createStatement();

            rs4pkg = stmt4pkg.executeQuery(qry4pkg);

            mLogger.debug(qry4pkg);

            String srcDdl = "";

            while (rs4pkg.next()) {
                String name = rs4pkg.getString(1);

                // Build Package spec
                try {
                    // Cleared first so that a failed fetch does not leave the previous object's
                    // DDL in the missing entry.
                    srcDdl = "";
                    srcDdl = getSrcDdlUserSource(dbObjTypeName4Spec, name);
                    dom = mDomCreator.createPackageSpec(name);
                    dom.setSrcDdl(srcDdl);

                    mLogger.debug("[" + dbObjTypeName4Spec + "] " + name + ":" + srcDdl);

                    mDomMgr.addSchemaObject(dom);
                    hasSpecBuilt = true;

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = "Failed to build the package specification: " + name
                            + SystemProperty.NEW_LINE + t.getMessage();

                    mLogger.warn(errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx4Spec, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    hasSpecBuilt = false;

                    notify(dom4Missing, errMsg);
                }

                // Build Package Body
                try {
                    srcDdl = "";
                    // The body DDL is read before the spec check, so a body skipped because its
                    // spec failed still records its own source in the missing entry.
                    srcDdl = getSrcDdlUserSource(dbObjTypeName4Body, name);

                    if(!hasSpecBuilt) {
                        throw new MigException("Package specification build failed.");
                    }

                    dom = mDomCreator.createPackageBody(name);
                    dom.setSrcDdl(srcDdl);

                    mLogger.debug("[" + dbObjTypeName4Body + "] " + name + ":" + srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the package body: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing =
                        mDomCreator.createMissingObject(name, dbObjTypeIdx4Body, srcDdl, errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4pkg);
            Session.closeResource(stmt4pkg);
        }
    }

    /**
     * Builds one Dom4Procedure per PROCEDURE object, with DDL taken from USER_SOURCE and prefixed
     * with CREATE OR REPLACE. An object with no source lines throws and is recorded as missing.
     */
    @Override
    protected void buildProcedure() throws MigException {
        Dom4Procedure dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 14;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry = "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = 'PROCEDURE' ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            String srcDdl = "";

            while (rs.next()) {
                String name = rs.getString(1);

                try {
                    srcDdl = getSrcDdlUserSource(dbObjTypeName, name);
                    dom = mDomCreator.createProcedure(name);
                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the procedure: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Same flow as buildProcedure, for FUNCTION objects, using the type name at index 15 to query
     * USER_SOURCE.
     */
    @Override
    protected void buildFunction() throws MigException {
        Dom4Function dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 15;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry = "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = 'FUNCTION' ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            String name = null;
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);

                try {
                    srcDdl = getSrcDdlUserSource(dbObjTypeName, name);
                    dom = mDomCreator.createFunction(name);
                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the function: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Builds synonyms whose target schema equals mUserName, ignoring letter case. A synonym that
     * points into another schema, or has a null TABLE_OWNER, is recorded as missing. Only
     * SQLException is caught outside the loop, so other exceptions from the query itself propagate
     * unchanged.
     */
    @Override
    protected void buildSynonym() throws MigException {
        Dom4Synonym dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 8;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry = "SELECT SYNONYM_NAME , TABLE_OWNER , TABLE_NAME FROM user_synonyms ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            String name;
            String refSchema;
            String refName;
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);
                refSchema = rs.getString(2);
                refName = rs.getString(3);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, name);
                    dom = mDomCreator.createSynonym(name, refSchema, refName);
                    dom.setSrcDdl(srcDdl);
                    // The DDL is attached before this check, so a rejected synonym's missing entry
                    // still carries it.
                    if (refSchema.equalsIgnoreCase(this.mUserName)) {
                        mDomMgr.addSchemaObject(dom);
                        notify4Success(dom);
                    } else {
                        throw new MigException(
                                "Unable to build a synonym: " + refSchema + "." + refName
                                        + " because " + refSchema + " is a different schema from "
                                        + this.mUserName);
                    }
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the synonym: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Builds sequences with their bounds, increment, cycle and order flags, cache size and last
     * number. The DDL comes from DBMS_METADATA when that package is available.
     */
    @Override
    protected void buildSequence() throws MigException {
        Dom4Sequence dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 7;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry =
            "SELECT SEQUENCE_NAME, MIN_VALUE, MAX_VALUE, INCREMENT_BY, CYCLE_FLAG, ORDER_FLAG, CACHE_SIZE, LAST_NUMBER FROM user_sequences ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            int i;
            String name;
            String srcDdl = "";

            while (rs.next()) {
                // The column counter is reset for each row: the name is column 1, and the
                // pre-increments below read columns 2 through 8.
                i = 1;
                name = rs.getString(i);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, name);

                    // Java evaluates arguments left to right, so ++i walks the columns in select
                    // order: MIN_VALUE 2, MAX_VALUE 3, INCREMENT_BY 4, CYCLE_FLAG 5, ORDER_FLAG 6,
                    // CACHE_SIZE 7, LAST_NUMBER 8. Reordering either the select list or the
                    // arguments would shift every value.
                    dom = mDomCreator.createSequence(name,
                                                     getExceptionalLong4Sequence(rs, ++i),
                                                     getExceptionalLong4Sequence(rs, ++i),
                                                     getExceptionalLong4Sequence(rs, ++i),
                                                     SrcDbMeta.convertYesNo2Boolean(rs.getString(++i)),
                                                     SrcDbMeta.convertYesNo2Boolean(rs.getString(++i)),
                                                     getExceptionalLong4Sequence(rs, ++i),
                                                     getExceptionalLong4Sequence(rs, ++i));

                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the sequence: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Reads a column as a long. If getLong throws SQLException for a value it cannot return as a
     * long, the result is -1 instead of failing the sequence. A SQL NULL reads as 0.
     */
    protected long getExceptionalLong4Sequence(ResultSet aRs, int aColIdx) {
        long result = 0;

        try {
            result = aRs.getLong(aColIdx);
        } catch (SQLException e1) {
            result = -1L;
        }

        return result;

    }

    /**
     * Builds views. When DBMS_METADATA gives no DDL, the DDL is assembled from USER_VIEWS.TEXT,
     * for example CREATE OR REPLACE VIEW OWNER.V_EMP("ID", "NAME"), then a new line, then AS
     * followed by the stored query.
     */
    @Override
    protected void buildView() throws MigException {
        Dom4View dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 12;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        String qry = "SELECT VIEW_NAME, TEXT FROM user_views ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            String name;
            String subQry;
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);
                subQry = rs.getString(2);

                try {
                    srcDdl = getSrcDdlDbmsMetaData(dbObjTypeName, name);

                    // The length check covers both an unavailable package and an empty result,
                    // because getSrcDdlDbmsMetaData turns null into an empty string.
                    if (srcDdl.length() < 1) {
                        srcDdl = new StringBuffer("CREATE OR REPLACE VIEW ")
                                .append(this.mUserName)
                                .append('.')
                                .append(name)
                                .append(getViewAliases(name))
                                .append(SystemProperty.NEW_LINE)
                                .append(" AS ")
                                .append(subQry)
                                .toString();
                    }

                    dom = mDomCreator.createView(name);

                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the view: " + name + SystemProperty.NEW_LINE
                            + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Returns the view's column names in COLUMN_ID order as a parenthesized, double-quoted list,
     * for example ("ID", "NAME"). A view with no columns found gives (). The quotes keep each
     * name's exact case in the generated DDL.
     */
    protected String getViewAliases(String aViewName) throws MigException {
        String errMsg = "";
        StringBuffer retVal = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "SELECT c.column_name "
            + "FROM user_views v, user_tab_columns c "
            + "WHERE v.view_name = ? "
            + "AND v.view_name = c.table_name "
            + "ORDER BY c.column_id ASC";

        ArrayList<String> aliasList = null;
        boolean isFirst = true;

        try {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, aViewName);
            rs = pstmt.executeQuery();
            aliasList = new ArrayList<String>();

            while (rs.next()) {
                aliasList.add(rs.getString(1));
            }

            retVal = new StringBuffer();

            retVal.append('(');

            for (String alias: aliasList) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    retVal.append(", ");
                }
                retVal.append("\"" + alias + "\"");
            }

            retVal.append(')');
        } catch (SQLException e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }

        return retVal.toString();
    }

    /**
     * Builds materialized views. The DDL is always assembled as CREATE MATERIALIZED VIEW
     * owner.name, a new line, then AS followed by the stored query; DBMS_METADATA is not consulted
     * for these objects.
     */
    @Override
    protected void buildMaterializedView() throws MigException {
        Dom4MView dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 13;
        Statement stmt = null;
        ResultSet rs = null;
        String qry4Mview = "SELECT MVIEW_NAME , QUERY FROM user_mviews ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry4Mview);

            mLogger.debug(qry4Mview);

            String name;
            String subQry;
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);
                subQry = rs.getString(2);
                try {
                    srcDdl = new StringBuilder("CREATE MATERIALIZED VIEW ")
                    .append(this.mUserName).append('.').append(name)
                    .append(SystemProperty.NEW_LINE)
                    .append(" AS ")
                    .append(subQry).toString();

                    dom = mDomCreator.createMaterialiedView(name);
                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the materialized view: " + name +
                               SystemProperty.NEW_LINE + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Builds enabled primary key, unique, check and foreign key constraints, skipping types V and
     * O, recycle-bin names and constraints on materialized views. Each constraint gets its columns
     * and DDL and is attached to its table. Unknown types, foreign keys into another schema and
     * constraints whose table is missing become missing objects.
     */
    @Override
    protected void buildConstraint() throws MigException {
        Dom4Constraint dom = null;
        Dom4Missing dom4Missing = null;
        Statement stmt4Constraint = null;
        ResultSet rs4Constraint = null;
        String qry4Constraint =
            "SELECT CONSTRAINT_NAME, TABLE_NAME, CONSTRAINT_TYPE, R_OWNER, R_CONSTRAINT_NAME, DELETE_RULE, SEARCH_CONDITION FROM user_constraints WHERE CONSTRAINT_NAME not like 'BIN$%' AND STATUS = 'ENABLED' AND (CONSTRAINT_TYPE != 'V' AND CONSTRAINT_TYPE != 'O') AND TABLE_NAME NOT IN (SELECT MVIEW_NAME FROM USER_MVIEWS) ORDER BY CONSTRAINT_NAME ASC";

        try {
            stmt4Constraint = mDbConn.createStatement();
            rs4Constraint = stmt4Constraint.executeQuery(qry4Constraint);

            mLogger.debug(qry4Constraint);

            int i;
            String constName, tableName;
            String constTypeName;
            String rSchemaName, rConstName, rSetDeleteCondition, rCheckCondition;
            String srcDdl = "";
            short constType = -1;
            String constTypeName4SrcDdl = null;

            while (rs4Constraint.next()) {
                i = 1;
                constName = rs4Constraint.getString(i++);
                tableName = rs4Constraint.getString(i++);
                constTypeName = rs4Constraint.getString(i++);
                rSchemaName = rs4Constraint.getString(i++);
                // Nullable dictionary columns are turned into empty strings so that the endsWith
                // and equalsIgnoreCase calls below never see null.
                rSchemaName = (rSchemaName == null ? "" : rSchemaName);
                rConstName = rs4Constraint.getString(i++);
                rConstName = (rConstName == null ? "" : rConstName);
                rSetDeleteCondition = rs4Constraint.getString(i++);
                rSetDeleteCondition = (rSetDeleteCondition == null ? "" : rSetDeleteCondition);
                rCheckCondition = rs4Constraint.getString(i++);
                rCheckCondition = (rCheckCondition == null ? "" : rCheckCondition);

                try {
                    // IS NOT NULL
                    if (rCheckCondition.endsWith("IS NOT NULL")) {
                        // A constraint whose condition ends with IS NOT NULL is skipped without a
                        // missing entry or notification. The check runs before the type mapping,
                        // so it applies whatever the constraint type.
                        mLogger.debug("NOT NULL constraint will be issued in post-schema migration of the run step. [CONSTRAINT: "
                                    + constName + ", TABLE: " + tableName + ", TYPE: " + rCheckCondition + "]");
                        continue;
                    }

                    // CHECK
                    if (constTypeName.equalsIgnoreCase("C")) {
                        // C maps to 2 here; P maps to 0, U to 1 and R to 3 below. The same codes
                        // drive both switch statements that follow.
                        constType = 2;
                    }
                    // PRIMARY KEY
                    else if (constTypeName.equalsIgnoreCase("P")) {
                        constType = 0;
                    }
                    // UNIQUE
                    else if (constTypeName.equalsIgnoreCase("U")) {
                        constType = 1;
                    }
                    // REFERENTIAL
                    else if (constTypeName.equalsIgnoreCase("R")) {
                        constType = 3;
                    } else {
                        throw new MigException("Unknown constraint type found: [CONSTRAINT: "
                                             + constName + ", TABLE: " + tableName + ", TYPE: "
                                             + constTypeName + "]");
                    }

                    // A foreign key whose referenced owner differs from mUserName, ignoring case,
                    // is out of scope and becomes a missing object.
                    if (constType == 3
                            && !rSchemaName.equalsIgnoreCase(mUserName)) {
                        throw new MigException("Out of scope for referential constraint "
                                        + "[CONSTRAINT: " + constName + ", TABLE: " + tableName
                                        + ", R_OWNER: " + rSchemaName + ", R_CONSTRAINT: "
                                        + rConstName + "]");
                    }

                    switch (constType) {
                        case 0:
                            dom = mDomCreator.createPkConstraint(constName, tableName);
                            break;
                        case 1:
                            dom = mDomCreator.createUniqueConstraint(constName, tableName);
                            break;
                        case 2:
                            dom = mDomCreator.createCheckConstraint(constName, tableName,
                                                                    rCheckCondition);
                            break;
                        case 3:
                            // The delete rules SET NULL and CASCADE set their flags; any other
                            // rule, such as NO ACTION, leaves both flags false.
                            boolean isSetDeleteNull =
                                rSetDeleteCondition.equalsIgnoreCase("SET NULL") ? true : false;
                            boolean isSetCascade =
                                rSetDeleteCondition.equalsIgnoreCase("CASCADE") ? true : false;

                            dom = mDomCreator.createFkConstraint(constName, tableName,
                                                                 isSetDeleteNull, isSetCascade);
                            ((Dom4ConstraintFk)dom).setRef(rSchemaName, rConstName);
                            break;
                        default:
                            break;
                    }

                    // Chooses the object type passed to DBMS_METADATA.GET_DDL: REF_CONSTRAINT for
                    // foreign keys, and CONSTRAINT for the other three kinds.
                    switch (constType) {
                        case 0:
                        case 1:
                        case 2:
                            constTypeName4SrcDdl = "CONSTRAINT";
                            break;
                        case 3:
                            constTypeName4SrcDdl = "REF_CONSTRAINT";
                            break;
                        default:
                            break;
                    }

                    srcDdl = getSrcDdlDbmsMetaData(constTypeName4SrcDdl, constName);
                    dom.setSrcDdl(srcDdl);

                    // Columns are loaded before the table check, so a failure here also turns the
                    // constraint into a missing object.
                    buildConstraintColumn(null, dom);

                    // Checked after the DDL and columns are fetched. A constraint on a table that
                    // failed to build is recorded as missing rather than attached.
                    if (this.mDomMgr.getTable(tableName) == null) {
                        throw new MigException("Unable to fine table [TABLE: " + tableName + "].");
                    }

                    this.mDomMgr.addConstraint(tableName, dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the constraint: " + constName
                            + SystemProperty.NEW_LINE + errMsg);

                    dom4Missing = mDomCreator.createMissingObject(constName, constType, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(se);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4Constraint);
            Session.closeResource(stmt4Constraint);
        }
    }

    /**
     * Adds the constraint's column names in POSITION order. The aPstmt argument is ignored: a new
     * statement is prepared and closed on every call, which means once per constraint.
     */
    @Override
    protected void buildConstraintColumn(PreparedStatement aPstmt, Dom4Constraint aDom)
                throws MigException {
        String errMsg = "";
        String qry4ConstColumn =
            "SELECT COLUMN_NAME FROM user_cons_columns WHERE CONSTRAINT_NAME = ? ORDER BY POSITION ASC";
        PreparedStatement pstmt4ConstColumn = null;
        ResultSet rs = null;

        try {
            pstmt4ConstColumn = mDbConn.prepareStatement(qry4ConstColumn);
            pstmt4ConstColumn.setString(1, aDom.getName4Src());

            rs = pstmt4ConstColumn.executeQuery();

            while (rs.next()) {
                String colName = rs.getString(1);

                mLogger.debug(
                        "[CONSTRAINT: " + aDom.getName4Src() + ", COLUMN: " + colName);

                aDom.addColNames(colName);
            }
        } catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(pstmt4ConstColumn);
            Session.closeResource(rs);
        }
    }

    /**
     * For every Dom listed under type index 3, the foreign key type that buildConstraint creates,
     * copies the referenced constraint's table name into the foreign key. If the referenced
     * constraint is not in mDomMgr, the key is left unchanged here, and setFkConstColumns later
     * records it as missing.
     */
    protected void buildRefConstraintRelation() throws MigException {

        for (Dom dom : mDomMgr.getDomListNameOrder((short) 3)) {
            Dom4ConstraintFk fkConst = (Dom4ConstraintFk)dom;

            Dom4Constraint refConst = mDomMgr.getConstraint(fkConst.getRefConstName());

            if (refConst != null) {
                fkConst.setRefTableName(refConst.getTableName());
            }
        }
    }

    /**
     * Gives each foreign key the column names of its referenced constraint. Example: a key on (A,
     * B) whose referenced constraint has columns (X, Y) gets X and Y appended, so A goes with X
     * and B with Y. Any unexpected exception ends the loop and is rethrown as MigException.
     */
    protected void setFkConstColumns() throws MigException {
        String errMsg = "";
        try {
            for (Dom dom : mDomMgr.getDomListNameOrder((short) 3)) {
                Dom4ConstraintFk fkConst = (Dom4ConstraintFk)dom;

                Dom4Constraint rDom = mDomMgr.getConstraint(fkConst.getRefConstName());

                // A referenced constraint that was not built (its table failed) makes this key a
                // missing object, as buildConstraint records its own failures. Columns pair by
                // POSITION order on both sides.
                if (rDom == null) {
                    errMsg = "Unable to find the referenced constraint [CONSTRAINT: "
                            + fkConst.getName4Src() + ", R_CONSTRAINT: " + fkConst.getRefConstName() + "].";
                    mLogger.warn(errMsg);
                    Dom4Missing dom4Missing = mDomCreator.createMissingObject(fkConst.getName4Src(),
                            (short) 3, fkConst.getSrcDdl(), errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                    continue;
                }
                fkConst.addRefColNames(rDom.getColNames());
            }

        } catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }

    /**
     * Builds one Dom4Trigger per trigger outside the recycle bin, with DDL from USER_SOURCE
     * prefixed by CREATE OR REPLACE. Triggers without source lines become missing objects.
     */
    @Override
    protected void buildTrigger() throws MigException {
        Dom4Trigger dom = null;
        Dom4Missing dom4Missing = null;
        short dbObjTypeIdx = 17;
        String dbObjTypeName = DomConstant.DOM_NAMES[dbObjTypeIdx];
        Statement stmt = null;
        ResultSet rs = null;
        Parser4PsmDdl parser = null;

        String qry =
            "SELECT TRIGGER_NAME FROM user_triggers WHERE TRIGGER_NAME not like 'BIN$%' ORDER BY 1 ASC";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            String name;
            String srcDdl = "";

            while (rs.next()) {
                name = rs.getString(1);

                try {
                    srcDdl = getSrcDdlUserSource(dbObjTypeName, name);
                    dom = mDomCreator.createTrigger(name);
                    dom.setSrcDdl(srcDdl);

                    mDomMgr.addSchemaObject(dom);

                    notify4Success(dom);
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the trigger: " + name + SystemProperty.NEW_LINE
                            + errMsg);
                    dom4Missing = mDomCreator.createMissingObject(name, dbObjTypeIdx, srcDdl,
                                                                  errMsg);
                    mDomMgr.addMissingDom(dom4Missing);
                    notify(dom4Missing, errMsg);
                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Scans backwards for the last '/' and returns everything up to and including it. Example:
     * END; newline / newline is 7 characters; the scan stops at index 5 and returns the first 6
     * characters, dropping the final newline. Without any '/', i ends at -1 and the result is
     * empty; null or empty input also gives an empty string.
     */
    protected String getCreateDdl4Trigger(String aSql) {
        if (aSql == null || aSql.length() < 1) {
            return "";
        }

        int maxIdx = aSql.length() - 1;
        int i = maxIdx;
        char ch;
        boolean hasToGo = true;

        // Scan backwards to the last '/', which is kept in the result.
        while (i >= 0 && hasToGo) {
            ch = aSql.charAt(i);
            System.out.println(ch);
            if (ch == '/') { // END;\n/\n
                hasToGo = false;
                continue;
            }
            i--;
        }

        return aSql.substring(0, i + 1);
    }

    /**
     * Prepares the USER_SOURCE statement. Then, if DBMS_METADATA is VALID, it sets the session
     * transform SQLTERMINATOR to TRUE, so GET_DDL output ends with a statement terminator, and
     * prepares the GET_DDL query. It must run before any build step that fetches DDL.
     */
    protected void prepareSrcDdl() {

        CallableStatement cstmt = null;
        String qry4DbmsMetadata = "SELECT dbms_metadata.get_ddl(?, ?) FROM DUAL";

        String qry4UserSource = "SELECT text FROM user_source WHERE type = ? AND name = ? ORDER BY line";

        try {
            this.mPstmt4SrcDdlUserSource = mDbConn.prepareStatement(qry4UserSource);
            mIsExistDbmsMetaData = isExistDbmsMetaData();

            if (mIsExistDbmsMetaData) {
                cstmt = mDbConn
                        .prepareCall("{call DBMS_METADATA.SET_TRANSFORM_PARAM(DBMS_METADATA.SESSION_TRANSFORM,'SQLTERMINATOR',TRUE)}");
                cstmt.execute();

                this.mPstmt4SrcDdlDbmsMetaData = mDbConn.prepareStatement(qry4DbmsMetadata);
            }
        } catch (SQLException e) {
            // On any SQL error, DBMS_METADATA DDL is disabled for this build, though the
            // USER_SOURCE statement may already be prepared. Build steps then continue with empty
            // DDL for objects that use DBMS_METADATA.
            mIsExistDbmsMetaData = false;
            mLogger.warn("Fail to retrieve Source DDL: " + e.getMessage());
        } finally {
            Session.closeResource(cstmt);
        }
    }

    /**
     * Returns true only when the first ALL_OBJECTS row for package DBMS_METADATA has status VALID.
     * An SQL error, including reading from an empty result, is logged and yields false.
     */
    private boolean isExistDbmsMetaData() {
        boolean isExist = false;
        Statement stmt = null;
        ResultSet rs = null;
        String qry =
            "SELECT status FROM all_objects WHERE object_type = 'PACKAGE' AND object_name = 'DBMS_METADATA'";

        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);

            rs.next();
            isExist = rs.getString(1).equalsIgnoreCase("VALID") ? true : false;
        } catch (SQLException e) {
            mLogger.warn("Failed to retrieve Source DDL: " + e.getMessage());
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }

        return isExist;
    }

    /**
     * Closes both DDL statements, either of which may be null. Session.closeResource in the
     * finally block closes them again, so a failure while closing the first still leads to an
     * attempt on the second.
     */
    protected void finalizeSrcDdl() {

        try {
            if (this.mPstmt4SrcDdlDbmsMetaData != null) {
                this.mPstmt4SrcDdlDbmsMetaData.close();
            }

            if (this.mPstmt4SrcDdlUserSource != null) {
                this.mPstmt4SrcDdlUserSource.close();
            }
        } catch (SQLException e) {
            mLogger.warn("Fail to finalize Source DDL connection objects: " + e.getMessage());
        } finally {
            Session.closeResource(this.mPstmt4SrcDdlDbmsMetaData);
            Session.closeResource(this.mPstmt4SrcDdlUserSource);
        }
    }

    /**
     * Concatenates all USER_SOURCE lines for the upper-cased type name and the object name in LINE
     * order, then prefixes CREATE OR REPLACE. A unit whose text begins with PROCEDURE X thus
     * becomes CREATE OR REPLACE PROCEDURE X. No lines at all throws MigException, which callers
     * turn into a missing object.
     */
    protected String getSrcDdlUserSource(String aObjTypeName, String aObjName)
            throws MigException {
        ResultSet rs = null;
        StringBuffer ddl = new StringBuffer();

        try {
            this.mPstmt4SrcDdlUserSource.setString(1, aObjTypeName.toUpperCase());
            this.mPstmt4SrcDdlUserSource.setString(2, aObjName);
            rs = this.mPstmt4SrcDdlUserSource.executeQuery();

            while (rs.next()) {
                ddl.append(rs.getString(1));
            }

            mLogger.debug(aObjName + ": " + ddl);
        } catch (SQLException e) {
            String errMsg = "Fail to retrieve Source DDL: " + e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        if(ddl.length() < 1) throw new MigException("Unable to find source DDL in USER_SOURCE.");

        return "CREATE OR REPLACE " + ddl.toString();
    }

    /**
     * Returns the DBMS_METADATA DDL for the type and name. It returns an empty string when the
     * package is unavailable, no row comes back, the result is null, or the query fails. SQL
     * errors are only logged, so callers cannot tell a failure from an object without DDL.
     */
    protected String getSrcDdlDbmsMetaData(String aObjTypeName, String aObjName) {
        ResultSet rs = null;
        String ddl = "";

        if (!this.mIsExistDbmsMetaData) {
            return ddl;
        }

        try {
            this.mPstmt4SrcDdlDbmsMetaData.setString(1, aObjTypeName.toUpperCase());
            this.mPstmt4SrcDdlDbmsMetaData.setString(2, aObjName);
            rs = this.mPstmt4SrcDdlDbmsMetaData.executeQuery();

            if (rs.next()) {
                ddl = rs.getString(1);
            }

            mLogger.debug(aObjName + ": " + ddl);
        } catch (SQLException e) {
            mLogger.warn("Fail to retrieve Source DDL: " + e.getMessage());
        } finally {
            Session.closeResource(rs);
        }

        return (ddl != null) ? ddl : "";
    }

    /**
     * Same lookup as getSrcDdlDbmsMetaData, except that an SQLException is neither logged nor
     * rethrown; the result is then an empty string without any trace.
     */
    protected String getSrcDdlDbmsMetaDataNoException(String aObjTypeName, String aObjName) {
        ResultSet rs = null;
        String ddl = "";

        if (!this.mIsExistDbmsMetaData) {
            return ddl;
        }

        try {
            this.mPstmt4SrcDdlDbmsMetaData.setString(1, aObjTypeName.toUpperCase());
            this.mPstmt4SrcDdlDbmsMetaData.setString(2, aObjName);
            rs = this.mPstmt4SrcDdlDbmsMetaData.executeQuery();

            if (rs.next()) {
                ddl = rs.getString(1);
            }

            mLogger.debug(aObjName + ": " + ddl);
        } catch (SQLException e) {
        } finally {
            Session.closeResource(rs);
        }

        return (ddl != null) ? ddl : "";
    }

    /**
     * Reads all index columns, ordered by index name and position, and appends each to its
     * Dom4Index. Rows for indexes not in mDomMgr, such as the constraint indexes that buildIndex
     * excludes, are ignored. For function-based indexes, the column name is replaced by the
     * expression from USER_IND_EXPRESSIONS.
     */
    @Override
    protected void buildIndexColumn() throws MigException {
        Dom4IndexColumn dom = null;
        Dom4Missing dom4Missing = null;
        Dom4Index dom4Index = null;
        short dbObjTypeIdx = 6;
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String qry = "SELECT INDEX_NAME, COLUMN_NAME, DESCEND, COLUMN_POSITION FROM user_ind_columns ORDER BY INDEX_NAME, COLUMN_POSITION";
        String qry4FuncBasedIdxCol = "select COLUMN_EXPRESSION from user_ind_expressions WHERE TABLE_NAME = ? AND INDEX_NAME = ? AND COLUMN_POSITION = ?";

        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);

            mLogger.debug(qry);

            pstmt = mDbConn.prepareStatement(qry4FuncBasedIdxCol);

            String preIdxName = "";
            String idxName = "";
            String colName;
            String colPos;
            String descend;
            String colExpr;
            boolean isAsc;
            boolean isFunctionBased = false;
            while (rs.next()) {
                isFunctionBased = false;
                idxName = rs.getString(1);
                colName = rs.getString(2);

                try {
                    // Variable is used for error handling
                    if (!idxName.equalsIgnoreCase(preIdxName)) {
                        preIdxName = idxName;
                        dom4Index = mDomMgr.getIndex(idxName);
                    }

                    if (dom4Index != null) {
                        if(colName == null) {
                            throw new MigException("COLUMN_NAME is null.");
                        }

                        descend = rs.getString(3);
                        if(descend == null) {
                            throw new MigException("DESCEND is null.");
                        }

                        // DESCEND holds ASC or DESC; only ASC gives an ascending column.
                        isAsc = descend.equalsIgnoreCase("ASC") ? true : false;

                        if (dom4Index.isFunctionBasedIndex()) {
                            colPos = rs.getString(4);
                            // COLUMN_POSITION is passed as a string to the expression lookup. An
                            // empty result keeps the dictionary's column name, and the column is
                            // not marked function-based.
                            colExpr = getColExpr4FuncBasedIndex(pstmt, dom4Index, colPos);

                            if (colExpr.length() > 0) {
                                colName = colExpr;
                                isFunctionBased = true;
                            }
                        }

                        dom = mDomCreator.createIndexColumn(colName, isAsc
                                , isFunctionBased
                        );
                        dom4Index.addColumn(dom);
                    }
                } catch (Throwable t) {
                    String errMsg = t.getMessage();
                    mLogger.warn("Failed to build the index/column: [INDEX: "
                               + idxName + ", COLUMN: " + (colName == null ? "" : colName) + "]" + SystemProperty.NEW_LINE
                               + errMsg);

                    // Sorting by index name makes the errors for one index consecutive, so
                    // comparing with the last missing entry merges them. Two bad columns of IDX_A
                    // give one entry with both messages and a single notification.
                    if(dom4Missing != null
                            && dom4Missing.getName4Src().equalsIgnoreCase(idxName)) {
                        // Further errors for the same index are appended to its existing entry.
                        dom4Missing.setErrMsg(dom4Missing.getErrMsg() + SystemProperty.NEW_LINE + errMsg);
                    } else {
                        dom4Missing = mDomCreator.createMissingObject(idxName, dbObjTypeIdx, dom4Index.getSrcDdl(),
                                errMsg);
                        mDomMgr.addMissingDom(dom4Missing);

                        notify(dom4Missing, errMsg);
                    }

                }
            }
        } catch (SQLException se) {
            String errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Binds the index's table name, index name and position. No row gives an empty string, while a
     * row with a null expression throws MigException.
     */
    private String getColExpr4FuncBasedIndex(PreparedStatement aPstmt,
                                             Dom4Index aDom4Index,
                                             String aColPos)
            throws MigException {
        String colExpr = "";
        ResultSet rs = null;
        try {
            aPstmt.setString(1, aDom4Index.getTable().getName4Src());
            aPstmt.setString(2, aDom4Index.getName4Src());
            aPstmt.setString(3, aColPos);
            rs = aPstmt.executeQuery();

            if (!rs.next()) {
                return colExpr;
            }

            colExpr = rs.getString(1);

            if (colExpr == null) {
                throw new MigException("Column expression for function-based index is null.");
            }

        } catch (SQLException e) {
            String errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
        }

        return colExpr;
    }

    /**
     * Builds a Dom4Comment for each non-empty table comment and then for each non-null column
     * comment, skipping tables that are not in mDomMgr. Each comment's source DDL is set to its
     * generated destination DDL, and each comment is reported through notify with the still-empty
     * errMsg.
     */
    protected void buildComment() throws MigException {

        String errMsg = "";

        Dom4Comment dom = null;
        Statement stmt = null;
        ResultSet rs = null;

        // TABLE_TYPE = 'TABLE' leaves out comments on views.
        String qry4TableComment = "SELECT TABLE_NAME, COMMENTS FROM USER_TAB_COMMENTS WHERE TABLE_TYPE = 'TABLE'";
        String qry4ColumnComment = "SELECT TABLE_NAME, COLUMN_NAME, COMMENTS FROM USER_COL_COMMENTS WHERE TABLE_NAME not like 'BIN$%' AND COMMENTS IS NOT NULL";

        try {
            stmt = mDbConn.createStatement();

            rs = stmt.executeQuery(qry4TableComment);

            mLogger.debug(qry4TableComment);

            while (rs.next()) {
                String sTableName = rs.getString(1);
                String sComments = rs.getString(2);

                if (mDomMgr.getTable(sTableName) == null) {
                    mLogger.warn("Unable to find TABLE[" + sTableName
                            + "] from DomMgr.");
                    continue;
                }

                if (sComments == null || sComments.length() < 1) {
                    continue;
                }

                dom = mDomCreator.createComment(sTableName, null, sComments);
                dom.setSrcDdl(dom.getDestDdl());

                mDomMgr.addSchemaObject(dom);

                notify(dom, errMsg);
            }

            // Closed explicitly before the same Statement runs the column-comment query. Executing
            // again on a JDBC Statement would close it anyway, and rs is then reassigned.
            rs.close();

            rs = stmt.executeQuery(qry4ColumnComment);

            mLogger.debug(qry4ColumnComment);

            while (rs.next()) {
                String sTableName = rs.getString(1);
                String sColumnName = rs.getString(2);
                String sComments = rs.getString(3);

                if (mDomMgr.getTable(sTableName) == null) {
                    mLogger.warn("Unable to find TABLE[" + sTableName
                            + "] from DomMgr.");
                    continue;
                }

                if (sComments == null || sComments.length() < 1) {
                    continue;
                }

                dom = mDomCreator.createComment(sTableName, sColumnName, sComments);
                dom.setSrcDdl(dom.getDestDdl());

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

            // After a failure, the error is also reported against the last comment built, which is
            // null when none was built.
            if(errMsg.length() > 0) notify(dom, errMsg);
        }

    }

    /**
     * Registers seventeen type indexes as migratable for this source, in the order they are added.
     */
    @Override
    protected void setMigratableDbObjIdxList() {
        mMigratableDbObjIdxList.add((short) 4);
        mMigratableDbObjIdxList.add((short) 6);
        mMigratableDbObjIdxList.add((short) 0);
        mMigratableDbObjIdxList.add((short) 3);
        mMigratableDbObjIdxList.add((short) 1);
        mMigratableDbObjIdxList.add((short) 7);
        mMigratableDbObjIdxList.add((short) 8);
        mMigratableDbObjIdxList.add((short) 9);
        mMigratableDbObjIdxList.add((short) 10);
        mMigratableDbObjIdxList.add((short) 11);
        mMigratableDbObjIdxList.add((short) 17);
        mMigratableDbObjIdxList.add((short) 18);
        mMigratableDbObjIdxList.add((short) 12);
        mMigratableDbObjIdxList.add((short) 14);
        mMigratableDbObjIdxList.add((short) 15);
        mMigratableDbObjIdxList.add((short) 2);
        mMigratableDbObjIdxList.add((short) 13);
    }

    /**
     * Resolves a type name through DataType4Oracle, the same lookup that buildTableColumn calls
     * directly, where an unknown name surfaces as IllegalArgumentException.
     */
    @Override
    public IDataType getDataTypeByName(String aDataTypeName) {
        return DataType4Oracle.getDataTypeByName(aDataTypeName);
    }

    /**
     * The regex \A matches only at the start of input, so the single token is the whole stream,
     * and an empty stream gives an empty string. The Scanner is not closed, which leaves closing
     * the stream to the caller.
     */
    public String convertStreamToString(InputStream is) {
        @SuppressWarnings("resource")
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Adds nothing to the build report for this source.
     */
    @Override
    public void setPsmObjListInBuildReport() {

    }
}
