/*
 * Reads one user's schema objects from the source database's SYSTEM_ catalog tables and V$/X$
 * views and records them as Dom objects, adding tables, indexes, constraints, index columns,
 * materialized views, libraries and packages to the parent collector. build drives a fixed
 * sequence of build methods. Each method runs a catalog query, turns the rows into Dom objects
 * through mDomCreator, stores them in mDomMgr and reports them through notify. Later steps find
 * earlier results by name in mDomMgr, so the call order in build matters. The class also carries
 * the DDL of a view that unions procedure, view and package dependency rows into one OWNER, NAME,
 * OBJTYPE and REFERENCED_* shape.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.dbObjModel.Dom4Library;
import com.telvirel.migLib.dbObjModel.Dom4MView;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Metadata collector for Telvirel 6.3.1
 * 
 */
public class SrcDbMeta_Altibase_6_3_1_0 extends SrcDbMeta_Altibase_5_3_5_0 {

    /* Package type constants */
    protected static final int PACKAGE_TYPE_SPEC = 6;
    /**
     * buildPackage compares PACKAGE_TYPE against these two values, and the dependency view DDL
     * maps the same 6 and 7 to PACKAGE and PACKAGE BODY. A package row with any other type makes
     * buildPackage throw.
     */
    protected static final int PACKAGE_TYPE_BODY = 7;

    /* @formatter:off */
    /**
     * View DDL collecting object dependencies from SYS_PROC_RELATED_,
     * SYS_VIEW_RELATED_ and SYS_PACKAGE_RELATED_.
     */
    final protected String MIG_ALL_DEPENDENCIES_DDL = 
            "CREATE OR REPLACE VIEW MIG_ALL_DEPENDENCIES "
            + "AS "
            + "SELECT "
            +      "OWNER "
            +    ", NAME "
            +    ", OBJTYPE /* TYPE is keyword of TELVIREL */ "
            +    ", REFERENCED_OWNER "
            +    ", REFERENCED_NAME "
            +    ", REFERENCED_TYPE "
            + "FROM ( "
            + "/* SYS_PROC_RELATED_: TABLE, SEQUENCE, VIEW */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", p1.proc_name NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "t.table_type = 'T', 'TABLE' "
            +   ", t.table_type = 'S', 'SEQUENCE' "
            +   ", t.table_type = 'V', 'VIEW' "
            +   ", t.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_procedures_ p1 "
            + ", system_.sys_tables_ t "
            + ", system_.sys_proc_related_ pr "
            + "WHERE pr.user_id = u1.user_id "
            + "AND pr.related_user_id = u2.user_id "
            + "AND pr.proc_oid = p1.proc_oid "
            + "AND pr.related_object_type = 2 "
            + "AND pr.related_object_name = t.TABLE_NAME "
            + "UNION "
            + "/* SYS_PROC_RELATED_: PROCEDURE, FUNCTION, TYPESET */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", p1.proc_name NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "p2.object_type = 0, 'PROCEDURE' "
            +   ", p2.object_type = 1, 'FUNCTION' "
            +   ", p2.object_type = 3, 'TYPESET' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_procedures_ p1 "
            + ", system_.sys_procedures_ p2 "
            + ", system_.sys_proc_related_ pr "
            + "WHERE pr.user_id = u1.user_id "
            + "AND pr.related_user_id = u2.user_id "
            + "AND pr.proc_oid = p1.proc_oid "
            + "AND pr.related_object_type IN (0, 1, 3) "
            + "AND pr.related_object_name = p2.proc_name "
            + "UNION "
            + "/* SYS_PROC_RELATED_: DB LINK */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", p1.proc_name NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pr.related_object_name REFERENCED_NAME "
            + ", 'DB_LINK' REFERENCED_TYPE "
            +   "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_procedures_ p1 "
            + ", system_.sys_database_links_ dl "
            + ", system_.sys_proc_related_ pr "
            + "WHERE pr.user_id = u1.user_id "
            + "AND pr.related_user_id = u2.user_id "
            + "AND pr.proc_oid = p1.proc_oid "
            + "AND pr.related_object_type = 4 "
            + "AND pr.related_object_name = dl.link_name "
            + "UNION "
            + "/* SYS_PROC_RELATED_: PACKAGES */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", p1.proc_name NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", pkg.package_type = 7, 'PACKAGE BODY' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_procedures_ p1 "
            + ", system_.sys_proc_related_ pr "
            + ", system_.sys_packages_ pkg  "    
            + "WHERE pr.user_id = u1.user_id "
            + "AND pr.related_user_id = u2.user_id "
            + "AND pr.proc_oid = p1.proc_oid "
            + "AND pr.related_object_type IN (6, 7) "
            + "AND pr.related_object_name = pkg.package_name "    
            + "UNION "
            + "/* SYS_VIEW_RELATED: TABLE, SEQUENCE, VIEW */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", t1.table_name NAME "
            + ", CASE2( "
            +     "t1.table_type = 'T', 'TABLE' "
            +   ", t1.table_type = 'S', 'SEQUENCE' "
            +   ", t1.table_type = 'V', 'VIEW' "
            +   ", t1.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t1.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", vr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "t2.table_type = 'T', 'TABLE' "
            +   ", t2.table_type = 'S', 'SEQUENCE' "
            +   ", t2.table_type = 'V', 'VIEW' "
            +   ", t2.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t2.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_view_related_ vr "
            + ", system_.sys_tables_ t1 "
            + ", system_.sys_tables_ t2 "
            + "WHERE vr.user_id = u1.user_id "
            + "AND vr.related_user_id = u2.user_id "
            + "AND vr.view_id = t1.table_id "
            + "AND vr.related_object_type = 2 "
            + "AND vr.related_object_name = t2.table_name "
            + "UNION "
            + "/* SYS_VIEW_RELATED: PROCEDURE, FUNCTION, TYPESET */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", t1.table_name NAME "
            + ", CASE2( "
            +     "t1.table_type = 'T', 'TABLE' "
            +   ", t1.table_type = 'S', 'SEQUENCE' "
            +   ", t1.table_type = 'V', 'VIEW' "
            +   ", t1.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t1.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", vr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_view_related_ vr "
            + ", system_.sys_tables_ t1 "
            + ", system_.sys_procedures_ p1 "  
            + "WHERE vr.user_id = u1.user_id "
            + "AND vr.related_user_id = u2.user_id "
            + "AND vr.view_id = t1.table_id "
            + "AND vr.related_object_type = 0 "
            + "AND vr.related_object_name = p1.proc_name "
            + "UNION "
            + "/* SYS_VIEW_RELATED: DB LINK */ "
            + "SELECT  "
            + "u1.user_name OWNER "
            + ", t1.table_name NAME "
            + ", CASE2( "
            +     "t1.table_type = 'T', 'TABLE' "
            +   ", t1.table_type = 'S', 'SEQUENCE' "
            +   ", t1.table_type = 'V', 'VIEW' "
            +   ", t1.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t1.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", vr.related_object_name REFERENCED_NAME "
            + ", 'DB_LINK' REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_view_related_ vr "
            + ", system_.sys_tables_ t1 "
            + ", system_.sys_database_links_ dl "
            + "WHERE vr.user_id = u1.user_id "
            + "AND vr.related_user_id = u2.user_id "
            + "AND vr.view_id = t1.table_id "
            + "AND vr.related_object_type = 4 "
            + "AND vr.related_object_name = dl.link_name "
            + "UNION "
            + "/* SYS_VIEW_RELATED: SYNONYM */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", t1.table_name NAME "
            + ", CASE2( "
            +     "t1.table_type = 'T', 'TABLE' "
            +   ", t1.table_type = 'S', 'SEQUENCE' "
            +   ", t1.table_type = 'V', 'VIEW' "
            +   ", t1.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t1.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", vr.related_object_name REFERENCED_NAME "
            + ", 'SYNONYM' REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_view_related_ vr "
            + ", system_.sys_tables_ t1 "
            + ", system_.sys_synonyms_ s "
            + "WHERE vr.user_id = u1.user_id "
            + "AND vr.related_user_id = u2.user_id "
            + "AND vr.view_id = t1.table_id "
            + "AND vr.related_object_type = 5 "
            + "AND vr.related_object_name = s.synonym_name "
            + "UNION "
            + "/* SYS_VIEW_RELATED: PACKAGE */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", t1.table_name NAME "
            + ", CASE2( "
            +     "t1.table_type = 'T', 'TABLE' "
            +   ", t1.table_type = 'S', 'SEQUENCE' "
            +   ", t1.table_type = 'V', 'VIEW' "
            +   ", t1.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t1.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", vr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", pkg.package_type = 7, 'PACKAGE BODY' "
            + ") REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_view_related_ vr "
            + ", system_.sys_tables_ t1 "
            + ", system_.sys_packages_ pkg "
            + "WHERE vr.user_id = u1.user_id "
            + "AND vr.related_user_id = u2.user_id "
            + "AND vr.view_id = t1.table_id "
            + "AND vr.related_object_type IN (6, 7) "    
            + "AND vr.related_object_name = pkg.package_name "    
            + "UNION "
            + "/* SYS_PACKAGE_RELATED: TABLE, SEQUENCE, VIEW */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", pkg.package_name NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", package_type = 7, 'PACKAGE BODY'\t "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pkgr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "t.table_type = 'T', 'TABLE' "
            +   ", t.table_type = 'S', 'SEQUENCE' "
            +   ", t.table_type = 'V', 'VIEW' "
            +   ", t.table_type = 'M', 'MATERIALIZED TABLE' "
            +   ", t.table_type = 'A', 'MATERIALIZED VIEW' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_packages_ pkg "
            + ", system_.sys_package_related_ pkgr "
            + ", system_.sys_tables_ t "
            + "WHERE pkgr.user_id = u1.user_id "
            + "AND pkgr.related_user_id = u2.user_id "
            + "AND pkgr.package_oid = pkg.package_oid "
            + "AND pkgr.related_object_type = 2 "
            + "AND pkgr.related_object_name = t.table_name "
            + "UNION "
            + "/* SYS_PACKAGE_RELATED: PROCEDURE, FUNCTION, TYPESET */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", pkg.package_name NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", package_type = 7, 'PACKAGE BODY'\t "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pkgr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "p1.object_type = 0, 'PROCEDURE' "
            +   ", p1.object_type = 1, 'FUNCTION' "
            +   ", p1.object_type = 3, 'TYPESET' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_packages_ pkg "
            + ", system_.sys_package_related_ pkgr "
            + ", system_.sys_procedures_ p1 "
            + "WHERE pkgr.user_id = u1.user_id "
            + "AND pkgr.related_user_id = u2.user_id "
            + "AND pkgr.package_oid = pkg.package_oid "
            + "AND pkgr.related_object_type = 0 "
            + "AND pkgr.related_object_name = p1.proc_name "
            + "UNION "
            + "/* SYS_PACKAGE_RELATED: DB LINK */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", pkg.package_name NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", package_type = 7, 'PACKAGE BODY'\t "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pkgr.related_object_name REFERENCED_NAME "
            + ", 'DB_LINK' REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_packages_ pkg "
            + ", system_.sys_package_related_ pkgr "
            + ", system_.sys_database_links_ dl "
            + "WHERE pkgr.user_id = u1.user_id "
            + "AND pkgr.related_user_id = u2.user_id "
            + "AND pkgr.package_oid = pkg.package_oid "
            + "AND pkgr.related_object_type = 4 "
            + "AND pkgr.related_object_name = dl.link_name "
            + "UNION "
            + "/* SYS_PACKAGE_RELATED: SYNONYM */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", pkg.package_name NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", package_type = 7, 'PACKAGE BODY'\t "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pkgr.related_object_name REFERENCED_NAME "
            + ", 'SYNONYM' REFERENCED_TYPE "
            + "FROM "
            + "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_packages_ pkg "
            + ", system_.sys_package_related_ pkgr "
            + ", system_.sys_synonyms_ s "
            + "WHERE pkgr.user_id = u1.user_id "
            + "AND pkgr.related_user_id = u2.user_id "
            + "AND pkgr.package_oid = pkg.package_oid "
            + "AND pkgr.related_object_type = 5 "
            + "AND pkgr.related_object_name = s.synonym_name "
            + "UNION "
            + "/* SYS_PACKAGE_RELATED: PACKAGE */ "
            + "SELECT  "
            +   "u1.user_name OWNER "
            + ", pkg.package_name NAME "
            + ", CASE2( "
            +     "pkg.package_type = 6, 'PACKAGE' "
            +   ", pkg.package_type = 7, 'PACKAGE BODY'\t "
            + ") OBJTYPE "
            + ", u2.user_name REFERENCED_OWNER "
            + ", pkgr.related_object_name REFERENCED_NAME "
            + ", CASE2( "
            +     "pkg2.package_type = 6, 'PACKAGE' "
            +   ", pkg2.package_type = 7, 'PACKAGE BODY' "
            + ") REFERENCED_TYPE "
            + "FROM "
            +   "system_.sys_users_ u1 "
            + ", system_.sys_users_ u2 "
            + ", system_.sys_packages_ pkg "
            + ", system_.sys_package_related_ pkgr "
            + ", system_.sys_packages_ pkg2 "
            + "WHERE pkgr.user_id = u1.user_id "
            + "AND pkgr.related_user_id = u2.user_id "
            + "AND pkgr.package_oid = pkg.package_oid "
            + "AND pkgr.related_object_type IN (6, 7) "
            + "AND pkgr.related_object_name = pkg2.package_name "
            + "AND pkg.package_oid != pkg2.package_oid /* Prevent self-reference */ "
            + ")";
    /* @formatter:on */
    
    /**
     * Constructor
     * 
     * @param aDbConn session of the source database
     */
    public SrcDbMeta_Altibase_6_3_1_0(Session aDbConn) {
        // No fields are set here. The only state this class declares is the two package constants
        // and the dependency view DDL, all fixed where they are declared.
        super(aDbConn);
    }

    /**
     * Runs every collection step in one fixed order. Steps read earlier results back from mDomMgr,
     * so reordering can quietly drop objects. buildIndex looks tables up by name, and
     * buildIndexColumn looks indexes up by name and skips the rows of any index it cannot find.
     */
    @Override
    public void build() throws MigException {
        // Tablespaces come first. buildTable then files each table under the tablespace name it
        // reads from V$TABLESPACES, through addTable4SrcTbs.
        buildTablespace();
        buildTable();
        // Temporary tables are registered with a null tablespace. buildTable keeps only rows with
        // TEMPORARY = 'N' and this step keeps only 'P' or 'D', so a table goes through at most one
        // of the two methods.
        buildTable4Temporary();
        buildTable4Partition();
        // Must come before buildIndex. The index query leaves out indexes whose names equal the
        // user's primary key or unique constraint names, and this step registers those as
        // constraint objects instead.
        buildConstraint();
        buildRefConstraintRelation();
        // Needs buildTable to have run first. It reads each index's row count through
        // getTable(tableName), and an index on an unregistered table is skipped with a warning.
        buildIndex();
        // Depends on buildIndex for two things: the mDomMgr.getIndex lookup, and the
        // function-based flag stored on each Dom4Index, which decides whether column names are
        // replaced by expression text.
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
        buildLibrary();
        // buildPackage throws on an unknown package type, which stops the steps after it,
        // including the post configuration.
        buildPackage();
        buildMaterializedView();

        // -------------------- Post configuration
        setFkConstColumns();

        setObjDependency();
    }

    /**
     * Obtains table metadata except temporary tables
     * 
     * @throws MigException
     */
    @Override
    protected void buildTable() throws MigException {

        // Stays empty while the build succeeds, so the finally block sends no extra notify. A
        // catch block fills it before rethrowing; finally then reports the failure against the
        // last table built, which is null if the failure came before the first one.
        String errMsg = "";

        Dom4Table dom4Table = null;

        PreparedStatement pstmt4Size = null;
        Statement stmt4Tbl = null;
        Statement stmt4Count = null;
        ResultSet rs4Tbl4Mem = null;
        ResultSet rs4Tbl4Disk = null;
        ResultSet rs4Count = null;
        ResultSet rs4Size = null;

        // Lists the user's tables with TABLE_TYPE 'T', HIDDEN = 'F' and TEMPORARY = 'N' whose
        // tablespace type is not 3 or 4, together with the tablespace name. The disk query below
        // differs only in using IN (3, 4), so the two loops split the tables between them.
        String qry4Tbl4Mem = new StringBuilder()
                .append("SELECT  TABLE_NAME, tbs.name ")
                .append("FROM SYSTEM_.SYS_TABLES_ t, ")
                .append("SYSTEM_.SYS_USERS_ u , ")
                .append("V$TABLESPACES tbs ")
                .append("WHERE u.USER_NAME = '").append(mUserName).append("'")
                .append(" AND  u.USER_ID = t.USER_ID")
                .append(" AND TABLE_TYPE = 'T'")
                .append(" AND TBS_ID = tbs.id")
                .append(" AND TABLE_TYPE = 'T'")
                .append(" and tbs.type NOT IN (3 , 4)")
                .append(" AND HIDDEN = 'F'")
                .append(" AND t.TEMPORARY = 'N'").toString();

        // Same filters as the memory list apart from the tablespace type test. A table therefore
        // appears in at most one of the two lists.
        String qry4Tbl4Disk = new StringBuilder()
                .append("SELECT  TABLE_NAME, tbs.name ")
                .append("FROM SYSTEM_.SYS_TABLES_ t, ")
                .append("SYSTEM_.SYS_USERS_ u , ")
                .append("V$TABLESPACES tbs ")
                .append("WHERE u.USER_NAME = '").append(mUserName).append("'")
                .append(" AND  u.USER_ID = t.USER_ID")
                .append(" AND TABLE_TYPE = 'T'")
                .append(" AND TBS_ID = tbs.id")
                .append(" and tbs.type IN (3 , 4)")
                .append(" AND HIDDEN = 'F'")
                .append(" AND t.TEMPORARY = 'N'").toString();

        // Bound with one table name per row. The size is fixed plus variable allocated memory; for
        // example 65536 + 16384 gives 81920 bytes.
        String qry4Size4Mem = new StringBuilder()
                .append("SELECT a.table_name table_name, c.fixed_alloc_mem + c.var_alloc_mem ")
                .append("FROM system_.sys_tables_ a, system_.sys_users_ b, v$memtbl_info c ")
                .append("where a.user_id = b.user_id and a.table_oid = c.table_oid ")
                .append("and b.user_name = '").append(mUserName).append("'")
                .append(" and a.table_type= 'T'")
                .append(" AND HIDDEN = 'F'")
                .append(" and a.table_name = ?").toString();

        // Counts disk_total_page_cnt pages at 8192 bytes each, so a table with 12 pages reports 12
        // * 8192 = 98304 bytes.
        String qry4Size4Disk = new StringBuilder()
                .append("SELECT a.table_name table_name, disk_total_page_cnt * 8192 ")
                .append("from system_.sys_tables_ a, system_.sys_users_ b, v$disktbl_info c ")
                .append("where a.user_id = b.user_id and a.table_oid = c.table_oid ")
                .append("and a.table_type='T' AND HIDDEN = 'F' ")
                .append("and b.user_name = '").append(mUserName).append("'")
                .append(" and a.table_name = ?").toString();

        try {
            String tableName = null;
            String tbsName = null;
            // Both values are reassigned for every row, so the -1 starting values never reach
            // createTable.
            long sizeInByte = -1;
            long rowCount = -1;

            // One Statement serves both table lists. The memory result set is closed before the
            // disk query runs on the same statement.
            stmt4Tbl = mDbConn.createStatement();
            rs4Tbl4Mem = stmt4Tbl.executeQuery(qry4Tbl4Mem);
            mLogger.debug(qry4Tbl4Mem);

            // Size in byte 구하기 위한 준비작업
            pstmt4Size = mDbConn.prepareStatement(qry4Size4Mem);

            // -------------------- Build memory tables
            while (rs4Tbl4Mem.next()) {
                tableName = rs4Tbl4Mem.getString(1);
                tbsName = rs4Tbl4Mem.getString(2);
                // A separate count is taken through the session for every table. The value goes
                // into createTable and also decides below whether the measured size is used.
                rowCount = mDbSession.getTableRecordCount(tableName, "");
                pstmt4Size.setString(1, tableName);

                mLogger.debug(qry4Size4Mem);
                rs4Size = pstmt4Size.executeQuery();
                // The size query runs in every case, but its value is used only when it returned a
                // row and the table has rows. An empty table, or one with no size row, is recorded
                // with 0 bytes.
                if (rs4Size.next() && rowCount != 0) {
                    sizeInByte = rs4Size.getLong(2);
                }
                else {
                    sizeInByte = 0;
                }
                rs4Size.close();

                // Memory and disk tables are created by the same call with the same flag; only the
                // size source differs.
                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte, true);
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);

                // Columns are added right after the table is registered, and setDDLUnsupported
                // then runs on the finished table.
                buildTableColumn(dom4Table, null);
                setDDLUnsupported(dom4Table);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                notify(dom4Table, errMsg);
            }
            // Closed before the variable is reassigned to the disk size statement. The finally
            // block closes only what the variable holds at the end.
            pstmt4Size.close();
            rs4Tbl4Mem.close();

            // -------------------- Build disk tables
            rs4Tbl4Disk = stmt4Tbl.executeQuery(qry4Tbl4Disk);
            mLogger.debug(qry4Tbl4Disk);

            // Size in byte 구하기 위한 준비작업
            pstmt4Size = mDbConn.prepareStatement(qry4Size4Disk);

            // Same steps as the memory loop, but the size comes from the disk size query.
            while (rs4Tbl4Disk.next()) {
                tableName = rs4Tbl4Disk.getString(1);
                tbsName = rs4Tbl4Disk.getString(2);
                rowCount = mDbSession.getTableRecordCount(tableName, "");
                pstmt4Size.setString(1, tableName);

                mLogger.debug(qry4Size4Disk);
                rs4Size = pstmt4Size.executeQuery();
                if (rs4Size.next() && rowCount != 0) {
                    sizeInByte = rs4Size.getLong(2);
                }
                else {
                    sizeInByte = 0;
                }
                rs4Size.close();

                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte, true);
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);

                buildTableColumn(dom4Table, null);
                setDDLUnsupported(dom4Table);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                notify(dom4Table, errMsg);
            }
            pstmt4Size.close();
            rs4Tbl4Disk.close();
            stmt4Tbl.close();
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs4Tbl4Disk);
            Session.closeResource(rs4Tbl4Mem);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4Count);
            Session.closeResource(stmt4Tbl);
            Session.closeResource(stmt4Count);
            Session.closeResource(pstmt4Size);

            // Runs only after a catch block has set errMsg, so a failure produces this one notify
            // in addition to the exception.
            if (errMsg.length() > 0) {
                notify(dom4Table, errMsg);
            }
        }

    }

    /**
     * Lists the user's tables whose TEMPORARY flag is 'P' or 'D', ordered by name, and tells
     * createTemporaryTable whether the flag is 'P'. A failure on one table is logged as a warning
     * and that table is skipped; a failure of the list query itself is rethrown as MigException.
     * Unlike buildTable, no row count or size is read, and success is reported through
     * notify4Success.
     */
    protected void buildTable4Temporary() throws MigException {

        Dom4Table dom4Table = null;
        Statement stmt = null;
        ResultSet rs = null;

        String qry = new StringBuilder()
                .append("SELECT t.TABLE_NAME, t.TEMPORARY ")
                .append("FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u ")
                .append(
                        "WHERE u.USER_NAME = '").append(mUserName).append("' ")
                .append("AND u.USER_ID = t.USER_ID ")
                .append("AND TEMPORARY IN ('P', 'D') ")
                .append("ORDER BY 1 ASC").toString();

        // Assigned only in a catch block, and the finally block sends no notify. Failures here
        // surface through the exception alone.
        String errMsg;
        try {
            stmt = mDbConn.createStatement();
            if (mLogger.isDebugEnabled()) {
                mLogger.debug(qry);
            }
            rs = stmt.executeQuery(qry);

            while (rs.next()) {
                String tableName = rs.getString(1);
                String onCommitOption = rs.getString(2);

                try {
                    // skip the temporary table, if failed.

                    dom4Table = mDomCreator.createTemporaryTable(tableName, onCommitOption.equals("P"));

                    mDomMgr.addTable4SrcTbs(null /* Tablespace is null. */, dom4Table);

                    buildTableColumn(dom4Table, null);
                    setDDLUnsupported(dom4Table);

                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());

                    notify4Success(dom4Table); // progress
                }
                catch (Throwable t) {
                    String errMsg1 = t.getMessage();
                    mLogger.warn("Failed to build the temporary table: " + tableName + SystemProperty.NEW_LINE + errMsg1);
                }
            }
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /**
     * Builds a Dom4Index for each listed index. The size comes from the disk segment query, or
     * from V$MEM_BTREE_HEADER when that query returns no row. An index whose table is not in
     * mDomMgr is skipped with a warning and gets no notify.
     */
    @Override
    protected void buildIndex() throws MigException {

        String errMsg = "";

        Dom4Index dom4Index = null;

        // The index list query filters on this uppercased session user id. The size,
        // function-based and tablespace lookups filter on mUserName instead.
        String userId = mDbSession.getUserId().toUpperCase();

        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4FuncBasedIdx = null;
        PreparedStatement pstmt4MemIdxSize = null;

        Statement stmt = null;
        ResultSet rs = null;

        ResultSet rs4Size = null;
        ResultSet rs4FuncBasedIdx = null;

        // Lists the user's indexes but leaves out two groups. First, names matched by '__SYS%',
        // '$GIK_%' or '$GIR_%'; the underscores of '__SYS%' are escaped, so only names starting
        // with __SYS are matched by it. Second, names equal to a primary key (type
        // 3) or unique (type 2) constraint of the same user. Those indexes belong to constraint
        // objects built in buildConstraint.
        String qry4Index = new StringBuilder()
                .append("SELECT i.index_name as Index_Name, idx_u.user_name as Schema_Name, table_name, i.is_unique as Unique_Object, i.index_type as Index_Type, i.is_partitioned ")
                .append(" FROM system_.sys_users_ u, system_.sys_users_ idx_u, system_.sys_tables_ t, system_.sys_indices_ i")
                .append(" WHERE u.user_name = '")
                .append(userId)
                .append("'")
                .append(" and u.user_id = t.user_id")
                .append(" and u.user_id = i.user_id")
                .append(" and t.table_id = i.table_id")
                .append(" and idx_u.user_id = i.user_id")
                .append(" and i.index_name not like '!_!_SYS%' escape '!'")
                .append(" and i.index_name not like '$GIK_%'")
                .append(" and i.index_name not like '$GIR_%'")
                .append(" and i.index_name not in (SELECT cons.constraint_name as Constraint_Name ")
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
                .append(",system_.sys_tables_ t, system_.sys_users_ u ")
                .append(",system_.sys_users_ cons_u")
                .append(" WHERE  u.user_name = '")
                .append(userId)
                .append("' and u.user_id = t.user_id")
                .append(" and cons.user_id = u.user_id and cons.table_id = t.table_id and cons_u.user_id = cons.user_id and CONSTRAINT_TYPE = 3)")
                .append(" and i.index_name not in ")
                .append(" (SELECT CONSTRAINT_NAME FROM SYSTEM_.SYS_CONSTRAINTS_  sc , system_.sys_users_ su ")
                .append(" where sc.user_id = su.user_id ")
                .append(" and su.user_name = '")
                .append(userId)
                .append("' ")
                .append(" and constraint_type = 2)")
                .toString();


        // Bound with one index name at a time. The size is extent count times pages per extent
        // times 8192 bytes; for example 2 * 64 * 8192 = 1048576 bytes. When this query returns no
        // row, the code falls back to the memory query.
        String qry4DiskIdxSize = new StringBuilder()
                .append("select TOTAL_EXTENT_COUNT * EXTENT_PAGE_COUNT * 8192 SIZE ")
                .append("from x$segment sg, v$index i, SYSTEM_.SYS_INDICES_ si, v$tablespaces ts, system_.sys_users_ u ")
                .append(" where sg.SEGMENT_PID = i.INDEX_SEG_PID and i.INDEX_ID = si.INDEX_ID ")
                .append("and si.tbs_id = ts.id and si.user_id = u.user_id  and u.user_name = '")
                .append(mUserName)
                .append("'")
                .append(" and si.index_name = ?")
                .toString();

        // Returns the used node count, which is multiplied by 4096 below, so 25 nodes give 102400
        // bytes.
        String qry4MemIdxSize = new StringBuilder().append("SELECT USED_NODE_COUNT from V$MEM_BTREE_HEADER bh")
                .append(", system_.sys_indices_ si ").append(", system_.sys_users_ u ")
                .append("WHERE bh.index_id = si.index_id ").append("AND si.user_id = u.user_id ")
                .append("AND u.user_name = '").append(mUserName).append("' ")
                .append("AND ").append("si.index_name = ?").toString();

        // Joins indexes to columns on table_id only, so MAX(IS_HIDDEN) runs over every column of
        // the index's table, not only the indexed ones. As an aggregate with no GROUP BY it always
        // yields one row, which is NULL when nothing matches.
        String qry4IsFuncBasedIdx = new StringBuilder()
                .append("select MAX(IS_HIDDEN) from system_.sys_indices_ si, system_.sys_columns_ sc, system_.sys_users_ u ")
                .append(" where si.table_id = sc.table_id and si.user_id = u.user_id  and u.user_name = '")
                .append(mUserName)
                .append("' ")
                .append(" and si.INDEX_NAME = ?")
                .toString();

        // Passed to getTbsName together with each index name to look up the tablespace name stored
        // with the index.
        String qry4GettingTbs = new StringBuilder()
                .append("SELECT  tbs.NAME  ")
                .append("FROM  v$tablespaces tbs , ")
                .append(" system_.sys_indices_ idx, ")
                .append(" system_.sys_users_ u ")
                .append(" WHERE  tbs.id = idx.tbs_id ")
                .append(" AND  idx.user_id = u.user_id ")
                .append(" AND  u.user_name = '")
                .append(mUserName)
                .append("'")
                .append(" AND ")
                .append(" idx.index_name = ?")
                .toString();


        try {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry4Index);
            mLogger.debug(qry4Index);

            String indexName = null;
            String tableName = null;

            boolean isUnique = false;
            boolean isNormal = false;
            boolean isLocalPart = false;
            boolean isFuncBasedIdx = false;

            long sizeInByte = -1;
            long rowCount = -1;

            // Set up for SQL to get index size

            pstmt4Size = mDbConn.prepareStatement(qry4DiskIdxSize);
            pstmt4FuncBasedIdx = mDbConn.prepareStatement(qry4IsFuncBasedIdx);

            while (rs.next()) {
                // Reset for each index so the notify at the end of the iteration carries no
                // earlier text.
                errMsg = ""; // for DomNotify error message
                indexName = rs.getString(1);
                rs.getString(2);
                tableName = rs.getString(3);
                // is_unique, index_type and is_partitioned are read as strings and compared
                // directly. A NULL in any of them throws, and the generic catch turns that into a
                // MigException that ends the build.
                isUnique = rs.getString(4).equalsIgnoreCase("T");
                isNormal = rs.getString(5).equalsIgnoreCase("1");
                isLocalPart = rs.getString(6).equalsIgnoreCase("T");

                // Check if Index is function-based index
                pstmt4FuncBasedIdx.setString(1, indexName);
                rs4FuncBasedIdx = pstmt4FuncBasedIdx.executeQuery();
                // The result of next() is not checked because the aggregate query returns a row
                // even for an index name it does not know.
                rs4FuncBasedIdx.next();
                String isFuncBasedIdxStr = rs4FuncBasedIdx.getString(1);
                if (isFuncBasedIdxStr != null) {
                    isFuncBasedIdx = isFuncBasedIdxStr.equalsIgnoreCase("T");
                }

                // Obtain index size
                Dom4Table dom4Table = mDomMgr.getTable(tableName);
                if (dom4Table == null) {
                    mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr.");
                    continue;
                }
                rowCount = dom4Table.getRecCount4Src();
                // An empty table gives a zero index size, and neither size query runs.
                if (rowCount == 0) {
                    sizeInByte = 0;
                }
                else {
                    pstmt4Size.setString(1, indexName);
                    mLogger.debug(qry4DiskIdxSize);
                    rs4Size = pstmt4Size.executeQuery();
                    // A row from the disk query means a disk segment was found; with no row the
                    // memory B-tree node count is used instead.
                    if (rs4Size.next()) {
                        // Disk Table
                        sizeInByte = rs4Size.getLong(1);
                    }
                    else {
                        // Memory Table
                        pstmt4MemIdxSize = mDbConn.prepareStatement(qry4MemIdxSize);
                        pstmt4MemIdxSize.setString(1, indexName);
                        ResultSet rs4MemIdxSize = pstmt4MemIdxSize.executeQuery();
                        rs4MemIdxSize.next();
                        long IdxNodeCnt = rs4MemIdxSize.getLong(1);
                        // Each used node is counted as 4096 bytes.
                        sizeInByte = IdxNodeCnt * 4096;

                        rs4MemIdxSize.close();
                        pstmt4MemIdxSize.close();
                    }
                    rs4Size.close();
                }

                dom4Index = mDomCreator.createIndex(indexName, isUnique, sizeInByte, isNormal, isLocalPart, isFuncBasedIdx);

                String tbsName = "";
                // 인덱스가 놓인 tablespace 이름 얻기
                tbsName = getTbsName(qry4GettingTbs, indexName);

                // Registered under its table name with the tablespace name found above;
                // setDDLUnsupported then runs on the index.
                mDomMgr.addIndex(tableName, dom4Index, tbsName);
                setDDLUnsupported(dom4Index);

                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("[INDEX] Fetched " + dom4Index.toString());
                }
                notify(dom4Index, errMsg);
            }
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4FuncBasedIdx);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4FuncBasedIdx);

            if (errMsg.length() > 0) {
                notify(dom4Index, errMsg);
            }
        }
    }

    /**
     * Builds the primary key, foreign key, unique and check constraints of the user's type 'T'
     * tables, each with its columns, and registers them under their table names. A foreign key's
     * referenced constraint is found through the referenced index id, and its schema through the
     * owner of the referenced table.
     */
    @Override
    protected void buildConstraint() throws MigException {

        Dom4Constraint dom = null;
        String errMsg = "";

        String userId = mDbSession.getUserId().toUpperCase();

        PreparedStatement pstmt4ConstName = null;
        ResultSet rs4ConstName = null;

        Statement stmt4Constraint = null;
        ResultSet rs4Constraint = null;

        PreparedStatement pstmt4ConstColumn = null;

        // Both LEFT OUTER JOINs keep constraints that have no referenced table or index. For those
        // rows the referenced owner comes back NULL and is replaced by an empty string below.
        String qry4Constraint = new StringBuilder()
                .append("SELECT cons.constraint_name as Constraint_Name, t.table_name ")
                .append(", cons.constraint_type as Constraint_Type, ref_tbl.user_name as Referenced_Table_Schema_Name, cons.referenced_index_id, cons.check_condition, cons.delete_rule")
                .append(" FROM system_.sys_constraints_ cons ")
                .append("LEFT OUTER JOIN (select table_id, user_name, table_name from system_.sys_users_ ref_u, ")
                .append("system_.sys_tables_ ref_t where ref_u.user_id = ref_t.user_id) ref_tbl ")
                .append("ON cons.referenced_table_id = ref_tbl.table_id ")
                .append("LEFT OUTER JOIN (select index_id, user_name, index_name from system_.sys_users_ ref_u, ")
                .append("system_.sys_indices_ ref_i where ref_u.user_id = ref_i.user_id) idx ON cons.index_id = idx.index_id, ")
                .append("system_.sys_tables_ t, system_.sys_users_ u, system_.sys_users_ cons_u ")
                .append("WHERE u.user_name = '")
                .append(userId)
                .append("'")
                .append(" and u.user_id = t.user_id and cons.user_id = u.user_id ")
                .append("and cons.table_id = t.table_id and cons_u.user_id = cons.user_id ")
                .append("and t.table_type = 'T' and cons.constraint_type IN (0,2,3,7)")
                .toString();

        // Finds the constraint that owns the referenced index, for example the primary key of a
        // foreign key's parent table. Its name becomes the foreign key's reference.
        String qry4ConstName =
                "SELECT CONSTRAINT_NAME " + "FROM " + "SYSTEM_.SYS_CONSTRAINTS_ " + "WHERE INDEX_ID = ?";

        // The user name is bound once and the constraint name once per row. ORDER BY
        // CONSTRAINT_COL_ORDER returns the columns of a multi-column constraint in catalog order.
        String qry4ConstColumn = new StringBuilder()
                .append("SELECT COLUMN_NAME ")
                .append("FROM system_.sys_constraints_ sc, system_.sys_users_ su, system_.sys_constraint_columns_ scc, ")
                .append("system_.sys_columns_ scs ")
                .append("WHERE  su.user_name = ? AND sc.constraint_name = ? ")
                .append("AND sc.user_id = su.user_id ")
                .append("AND sc.constraint_id = scc.constraint_id AND scc.column_id = scs.column_id ")
                .append("ORDER BY CONSTRAINT_COL_ORDER ASC")
                .toString();

        try {
            stmt4Constraint = mDbConn.createStatement();
            rs4Constraint = stmt4Constraint.executeQuery(qry4Constraint);
            mLogger.debug(qry4Constraint);

            String constName = null;
            String tableName = null;
            int constTypeId = -1;
            String rSchemaName = null;
            int constIndexId = -1;
            String checkCondition = null;
            int deleteRule = 0;

            String rConstName = "";

            pstmt4ConstName = mDbConn.prepareStatement(qry4ConstName);

            pstmt4ConstColumn = mDbConn.prepareStatement(qry4ConstColumn);
            pstmt4ConstColumn.setString(1, userId);

            while (rs4Constraint.next()) {
                constName = rs4Constraint.getString(1);
                tableName = rs4Constraint.getString(2);
                constTypeId = rs4Constraint.getInt(3);
                rSchemaName = rs4Constraint.getString(4);
                rSchemaName = (rSchemaName == null) ? "" : rSchemaName;
                // getInt returns 0 for SQL NULL, so a constraint without a referenced index skips
                // the name lookup.
                constIndexId = rs4Constraint.getInt(5);
                checkCondition = rs4Constraint.getString(6);
                checkCondition = (checkCondition == null) ? "" : checkCondition;
                deleteRule = rs4Constraint.getInt(7);

                // 참조되는 제약조건 이름은 인덱스 번호를 이용해 알아낸다.
                rConstName = "";
                if (constIndexId > 0) { // FK/서브쿼리나 다른 제약조건을 참조하는 CHECK 제약조건 예외처리.
                    pstmt4ConstName.setInt(1, constIndexId);
                    rConstName = getReferenceConstName(pstmt4ConstName);
                }

                switch (constTypeId) {

                case 3: // PRIMARY KEY
                    // getReplaceSystemConstName is applied to each constraint's own name and, for
                    // foreign keys, to the referenced name too, so both sides go through the same
                    // renaming.
                    dom = mDomCreator.createPkConstraint(getReplaceSystemConstName(constName), tableName);
                    break;
                // A deleteRule of 2 sets the first flag and 1 sets the second. Any other value,
                // such as 0, passes false for both.
                case 0: // FOREIGN KEY
                    dom = mDomCreator.createFkConstraint(getReplaceSystemConstName(constName), tableName,
                            (deleteRule == 2) /* SET NULL */, (deleteRule == 1) /* CASCADE */);
                    ((Dom4ConstraintFk) dom).setRef(rSchemaName, getReplaceSystemConstName(rConstName));
                    break;
                case 2: // UNIQUE
                    dom = mDomCreator.createUniqueConstraint(getReplaceSystemConstName(constName), tableName);
                    break;
                // checkCondition is an empty string rather than null when the catalog holds none.
                case 7: // CHECK
                    dom = mDomCreator.createCheckConstraint(getReplaceSystemConstName(constName), tableName,
                            checkCondition);
                    break;
                default:
                    mLogger.warn("Unknown constraint type found: [CONSTRAINT: " + constName + ", TABLE: " + tableName
                            + ", TYPE: " + constTypeId + "]");
                    // An unknown type is logged and skipped before any column lookup or
                    // registration. At this point dom still holds the previous constraint.
                    continue;
                }

                // Warning for FK referring another schema's table
                if (dom.getDbObjTypeIdx() == 3 && !rSchemaName.equalsIgnoreCase(userId)) {
                    mLogger.info("Out of scope for referential constraint [CONSTRAINT: " + constName + ", TABLE: " + tableName
                            + ", R_OWNER: " + rSchemaName + ", R_CONSTRAINT: " + rConstName);
                }
                setDDLUnsupported(dom);

                // Fetch column information
                pstmt4ConstColumn.setString(2, constName);
                buildConstraintColumn(pstmt4ConstColumn, dom);

                // Registered only after its columns have been filled in.
                mDomMgr.addConstraint(tableName, dom);
                notify(dom, errMsg);
            }
            rs4Constraint.close();
            stmt4Constraint.close();

            pstmt4ConstName.close();
            pstmt4ConstColumn.close();
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs4Constraint);
            Session.closeResource(stmt4Constraint);
            Session.closeResource(rs4ConstName);
            Session.closeResource(pstmt4ConstName);
            Session.closeResource(pstmt4ConstColumn);

            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Attaches columns to the indexes registered by buildIndex, in index column order. For a
     * function-based index, each column name is replaced by the DEFAULT_VAL of the same-named
     * column on the index's table when that value is not null.
     */
    @Override
    protected void buildIndexColumn() throws MigException {

        String errMsg = "";
        Dom4IndexColumn dom = null;

        PreparedStatement stmt = null;
        PreparedStatement pstmt4FuncBasedIdx = null;
        ResultSet rs = null;
        ResultSet rs4FuncBasedIdx = null;

        // Rows are limited to the current user and ordered by index and column position. The index
        // lookup is cached only while consecutive rows carry the same index name. A change of name
        // triggers a new getIndex call.
        String qry = "SELECT INDEX_NAME, COLUMN_NAME, SORT_ORDER "
                + "FROM SYSTEM_.SYS_INDEX_COLUMNS_ SIC, SYSTEM_.SYS_INDICES_ SI, SYSTEM_.SYS_COLUMNS_ SCL, SYSTEM_.SYS_USERS_ SU "
                + "WHERE SI.INDEX_ID = SIC.INDEX_ID AND SCL.COLUMN_ID = SIC.COLUMN_ID AND SI.USER_ID = SU.USER_ID"
                + " AND SU.USER_NAME = ?"
                + " ORDER BY SI.INDEX_ID, SIC.INDEX_COL_ORDER";

        // Not filtered by user. It matches on index name and column name, and both are uppercased
        // before binding.
        String qry4GetFuncBasedIdxCol = "SELECT default_val from system_.sys_indices_ si, system_.sys_columns_ sc "
                + "where si.table_id = sc.table_id and si.INDEX_NAME = ? and column_name = ?";
        try {

            // mUserName is bound as a parameter here instead of being concatenated into the text,
            // as the other queries do.
            stmt = mDbConn.prepareStatement(qry);
            stmt.setString(1, mUserName);
            rs = stmt.executeQuery();
            mLogger.debug(qry);

            Dom4Index dom4Index = null;
            String idxName = "";
            while (rs.next()) {
                // Names are compared ignoring case, and getIndex is called again only when the
                // name changes, so an index with three columns costs one lookup.
                if (!idxName.equalsIgnoreCase(rs.getString(1))) {
                    idxName = rs.getString(1);
                    dom4Index = mDomMgr.getIndex(idxName);
                }

                // Null for any index that buildIndex did not register: those left out of its
                // query, or those skipped because their table was missing. The columns of such an
                // index are dropped.
                if (dom4Index != null) {
                    String colName = rs.getString(2);
                    // A SORT_ORDER of 'A', in either case, means ascending; any other value gives
                    // false.
                    boolean ascending = rs.getString(3).equalsIgnoreCase("A");

                    if (dom4Index.isFunctionBasedIndex()) {
                        // Case: Function-based index column

                        Session.closeResource(rs4FuncBasedIdx);
                        Session.closeResource(pstmt4FuncBasedIdx);
                        pstmt4FuncBasedIdx = mDbConn.prepareStatement(qry4GetFuncBasedIdxCol);
                        pstmt4FuncBasedIdx.setString(1, idxName.toUpperCase());
                        pstmt4FuncBasedIdx.setString(2, colName.toUpperCase());

                        rs4FuncBasedIdx = pstmt4FuncBasedIdx.executeQuery();
                        rs4FuncBasedIdx.next();
                        String funcBasedCol = rs4FuncBasedIdx.getString(1);

                        // A null DEFAULT_VAL keeps the catalog column name.
                        if (funcBasedCol != null) {
                            colName = funcBasedCol;
                        }
                    }

                    // The function-based flag is passed with each column, so every Dom4IndexColumn
                    // records whether its name is expression text.
                    dom = mDomCreator.createIndexColumn(colName, ascending, dom4Index.isFunctionBasedIndex());
                    dom4Index.addColumn(dom);
                }
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(rs4FuncBasedIdx);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4FuncBasedIdx);
        }
    }

    /**
     * Build materialized views
     * 
     * @throws MigException
     */
    @Override
    protected void buildMaterializedView() throws MigException {

        // Lists the user's materialized views. For each one it reads the stored view text from
        // SYS_VIEW_PARSE_ and registers it as a schema object with that text as its source DDL.
        String errMsg = "";
        Dom4MView dom = null;

        String userName = mDbSession.getUserId().toUpperCase();

        PreparedStatement pstmt4Src = null;
        Statement stmt = null;
        ResultSet rs = null;

        String qry = new StringBuilder()
                .append("SELECT u.user_id , view_id , MVIEW_NAME")
                .append(" FROM SYSTEM_.SYS_MATERIALIZED_VIEWS_ MV , system_.sys_users_ u ")
                .append("WHERE u.user_name = '")
                .append(userName)
                .append("'")
                .append(" AND u.user_id = MV.user_id")
                .toString();

        // Bound with the user_id and view_id from the list query. The text is stored in pieces,
        // returned in seq_no order and read through getMultilineText.
        String qry4Src = "SELECT parse FROM system_.SYS_VIEW_PARSE_ WHERE user_id = ? AND view_id = ? ORDER BY seq_no ASC";

        try {
            // Get list of materialized views
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry.toString());
            mLogger.debug(qry);

            // Fetch information from resultset to set up Dom object
            pstmt4Src = mDbConn.prepareStatement(qry4Src);
            while (rs.next()) {
                // i is a column index. It is reset to 1 before reading the row and again before
                // binding the parameters.
                int i = 1;
                int userId = rs.getInt(i++);
                int viewId = rs.getInt(i++);
                String name = rs.getString(i++);

                // Get source codes
                i = 1;
                pstmt4Src.setInt(i++, userId);
                pstmt4Src.setInt(i++, viewId);
                String parse = getMultilineText(pstmt4Src);

                dom = mDomCreator.createMaterialiedView(name);
                dom.setSrcDdl(parse);

                // Added as a schema object rather than under a table, unlike tables, indexes and
                // constraints.
                mDomMgr.addSchemaObject(dom);

                // notify
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
            pstmt4Src.close();
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);

            Session.closeResource(pstmt4Src);

            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Build library objects
     * 
     * @throws MigException
     */
    protected void buildLibrary() throws MigException {

        // Lists the user's libraries and records each one with a DDL statement built from its name
        // and file_spec.
        String errMsg = "";
        Dom4Library dom = null;

        String userName = mDbSession.getUserId().toUpperCase();

        Statement stmt = null;
        ResultSet rs = null;

        String qry = new StringBuilder().append("SELECT  library_name , file_spec ")
                .append("FROM system_.sys_libraries_ l , system_.sys_users_ u ").append("WHERE u.user_name = '")
                .append(userName).append("'").append(" AND u.user_id = l.user_id").toString();

        try {
            // Get list of libraries
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            String name = null;
            String fileSpec = "";

            // Fetch information from resultset to set up Dom object
            while (rs.next()) {
                name = rs.getString(1);
                fileSpec = rs.getString(2);

                dom = mDomCreator.createLibrary(name, fileSpec);
                // For example, name MY_LIB with file_spec libfoo.so gives CREATE LIBRARY MY_LIB AS
                // 'libfoo.so'.
                dom.setSrcDdl("CREATE LIBRARY " + name + " AS '" + fileSpec + "'");

                mDomMgr.addSchemaObject(dom);

                // notify
                notify(dom, errMsg);
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs);
            Session.closeResource(stmt);

            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Build package objects
     * 
     * @throws MigException
     */
    protected void buildPackage() throws MigException {

        // Reads each package spec and body of the user, fetches its source text from
        // SYS_PACKAGE_PARSE_, and registers it as a PackageSpec or PackageBody schema object. A
        // package type other than the two constants stops the whole build.
        String errMsg = "";
        Dom dom = null; // PackageSpec or PackageBody

        String userName = mDbSession.getUserId().toUpperCase();

        Statement stmt4pkg = null;
        PreparedStatement pstmt4parse = null;

        ResultSet rs4pkg = null;

        // Sorted by name and then by type, so a spec (6) is read and registered before the body
        // (7) of the same package.
        String qry4pkg = new StringBuilder()
                .append(
                        "SELECT usr.USER_ID , PACKAGE_OID , PACKAGE_TYPE , PACKAGE_NAME FROM system_.SYS_PACKAGES_ pkg , system_.sys_users_ usr ")
                .append(
                        "WHERE usr.user_name = '").append(userName).append("'")
                .append(" AND usr.user_id = pkg.user_id")
                .append(" ORDER BY PACKAGE_NAME, PACKAGE_TYPE")
                .toString();

        // PACKAGE_TYPE is bound as well, so the text of a spec and the text of a body are read
        // separately. The pieces come back in SEQ_NO order.
        String qry4parse =
                "SELECT PARSE FROM system_.SYS_PACKAGE_PARSE_ pp "
                        + "WHERE USER_ID = ? AND PACKAGE_OID = ? AND PACKAGE_TYPE = ? "
                        + "ORDER BY SEQ_NO ASC";

        try {

            stmt4pkg = mDbConn.createStatement();
            rs4pkg = stmt4pkg.executeQuery(qry4pkg);
            mLogger.debug(qry4pkg);

            String name;
            String parse = "";
            long pkgOid;
            int pkgType;
            int userId;
            int i = 1;

            pstmt4parse = mDbConn.prepareStatement(qry4parse);
            // Set information to package objects
            while (rs4pkg.next()) {
                i = 1;
                userId = rs4pkg.getInt(i++);
                // PACKAGE_OID is read as a long and bound back with setLong, so values beyond the
                // int range pass through unchanged.
                pkgOid = rs4pkg.getLong(i++);
                pkgType = rs4pkg.getInt(i++);
                name = rs4pkg.getString(i++);

                // Getting package source
                i = 1;
                // Binds the user id, OID and type just read from the same row.
                pstmt4parse.setInt(i++, userId);
                pstmt4parse.setLong(i++, pkgOid);
                pstmt4parse.setInt(i++, pkgType);
                parse = getMultilineText(pstmt4parse);

                switch (pkgType) {
                case PACKAGE_TYPE_BODY:
                    dom = mDomCreator.createPackageBody(name);
                    break;
                case PACKAGE_TYPE_SPEC:
                    dom = mDomCreator.createPackageSpec(name);
                    break;
                default:
                    // Thrown inside the try, so a catch block below logs it and rethrows, and the
                    // finally block notifies the last registered package with the message.
                    throw new MigException("Unknown Package type: " + pkgType);
                }

                dom.setSrcDdl(parse);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }

            rs4pkg.close();
            stmt4pkg.close();
            pstmt4parse.close();

        }
        catch (SQLException se) {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally {
            Session.closeResource(rs4pkg);
            Session.closeResource(stmt4pkg);
            Session.closeResource(pstmt4parse);

            if (errMsg.length() > 0) {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Set migration ready DB objects
     */
    @Override
    protected void setMigratableDbObjIdxList() {
        // DB object type indexes 0 through 18
        for (short i = 0; i <= 18; i++) {
            // The loop variable is a short, so each add autoboxes to Short. Every call adds the 19
            // values 0 through 18, with no check for entries already present.
            mMigratableDbObjIdxList.add(i);
        }
    }

}
