/*
 * Drives the reconcile job through Project and checks what it saves and writes. reconcileFromMySql
 * builds a project from a MariaDB source, changes two data type maps, maps tablespaces and edits
 * one index's DDL. It then produces the report, closes and reopens the project, and checks that
 * the state, the maps, the tablespaces and the DDL came back. reconcileFromTargetStandin uses a
 * target-type database as the source and makes a table partitioned by writing the catalog rows
 * directly. It then remaps VARCHAR, changes a partition bound and tablespace, and edits a
 * procedure's DDL by parsing it back from export text. Both tests follow the same order: build,
 * reconcileStart, setMigScope4User, map edits, reconcileEnd, DDL edits, reconcileReport, with the
 * DomMgr and DataTypeMap objects edited in place between these calls.
 */
package com.telvirel.migLib.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.telvirel.migLib.TestSupport.MARIADB_PORT;
import static com.telvirel.migLib.TestSupport.addConnection;
import static com.telvirel.migLib.TestSupport.mysql;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.resource;
import static com.telvirel.migLib.TestSupport.runScript;
import static com.telvirel.migLib.TestSupport.target;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.parser.Parser4PsmDdl;
import com.telvirel.migLib.parser.stmt.Stmt4Ddl;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.util.MigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;

/**
 * The reconcile job as the Reconcile dialog drives it through Project, on a project built from
 * the MariaDB server that test.sh starts (port in MARIADB_PORT) into the target stand-in: type
 * map, tablespace map, DDL editing, report, reopen; and on a project built from the stand-in itself.
 */
public class ReconcileJobTest {

    /**
     * Reads a whole file as UTF-8 text; used on the report and script files the project writes
     * under its path.
     */
    private static String read(String aPath) throws Exception {
        return new String(Files.readAllBytes(new File(aPath).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Linear search by source type name; a name with no map fails the test with an AssertionError
     * carrying that name.
     */
    private static DataTypeMap getMap(DataTypeMap[] aMaps, String aSrcType) {
        for (DataTypeMap map : aMaps) {
            if (map.getSrcDataTypName().equals(aSrcType)) {
                return map;
            }
        }
        throw new AssertionError(aSrcType);
    }

    @Test
    public void reconcileFromMySql() throws Exception {
        // Skips the test, rather than failing it, when no MariaDB port is set.
        Assume.assumeNotNull(MARIADB_PORT);
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, mysql("rec_mysql", "mig"));
        addConnection(mgr, target("rec_target", "20320", "rectarget"));
        runScript(src, resource("/project/mysql_source.sql"));
        Project project = newProject(mgr, "reconcilePrj", "rec_mysql", "rec_target");
        String path = project.getPath();
        // Builds the object model from the source with a null callback, where RunJobTest passes a
        // no-op lambda.
        project.build(null);

        // mode select
        project.reconcileStart();
        project.setMigScope4User();
        DomMgr domMgr = project.getDomMgr();

        // data type map: defaults per source type, two changed and saved
        DataTypeMap[] maps = project.reconcileGetDataMap();
        // Defaults before any edit: INT maps to INTEGER and DECIMAL to NUMERIC.
        assertEquals("INTEGER", getMap(maps, "INT").getToLabel());
        assertEquals("NUMERIC", getMap(maps, "DECIMAL").getToLabel());
        getMap(maps, "INT").setToTypeName("BIGINT");
        DataTypeMap decimal = getMap(maps, "DECIMAL");
        decimal.setToTypeName("NUMBER");
        decimal.setPrecision(12);
        decimal.setScale(3);
        // getToLabel folds precision and scale into the label: type NUMBER with precision 12 and
        // scale 3 gives NUMBER(12,3).
        assertEquals("NUMBER(12,3)", decimal.getToLabel());
        // Saves the edited maps; the reopen below checks that BIGINT and NUMBER(12,3) come back.
        project.reconcileSaveDataTypeMap();

        // tablespace map: the source tablespace to the disk tablespace, one table back to memory;
        // a tablespace the destination lacks is refused
        String srcTbs = domMgr.getTbsMapNameSet()[0][0];
        try {
            // The destination name is checked against the destination database and refused with
            // this exact message; reaching fail() would mean it was accepted.
            domMgr.setSrcTbs2DestTbs(srcTbs, "NO_SUCH_TBS");
            fail();
        } catch (MigException e) {
            assertEquals("Unable to find the tablespace at destination database : NO_SUCH_TBS", e.getMessage());
        }
        domMgr.setSrcTbs2DestTbs(srcTbs, "DISK_DATA");
        // A per-table override: CUSTOMER goes to MEM_DATA while ORDERS follows its source
        // tablespace to DISK_DATA, as the reopen checks.
        domMgr.setTable2DestTbs("CUSTOMER", "MEM_DATA");
        assertEquals("DISK_DATA", domMgr.getTbsMapNameSet()[0][1]);
        // For USER scope, mapping temporary tables to a volatile tablespace returns an empty
        // string on this project.
        assertEquals("", domMgr.mapTempTbl2DestVolTbs(MigOptionConstants.MigScope.USER));

        // Closes the mapping step; the DDL edit below comes after it and before the report.
        project.reconcileEnd();
        assertEquals(Project.PROJ_STATE_RECONCILE_END, project.getState());

        // DDL editing of one object
        Dom index = domMgr.getIndex("IX_ORDERS_STATUS");
        // The report's DbObj_Create.sql must carry this text as given, with a ';' appended.
        index.setDestDdl("CREATE INDEX IX_ORDERS_STATUS ON ORDERS (STATUS DESC) TABLESPACE DISK_DATA");

        String summary = project.reconcileReport();
        assertEquals(Project.PROJ_STATE_RECONCILE_REPORT, project.getState());
        assertTrue(read(summary), read(summary).contains("DISK_DATA"));
        String tables = read(path + "/ReconcileReport4Table.html");
        // BIGINT comes from the INT map, NUMBER(12, from the DECIMAL map on column TOTAL (only the
        // prefix is checked), and MEM_DATA from the CUSTOMER override.
        assertTrue(tables, tables.contains("BIGINT") && tables.contains("TOTAL NUMBER(12,") && tables.contains("MEM_DATA"));
        assertTrue(read(path + "/DbObj_Create.sql").contains("ON ORDERS (STATUS DESC) TABLESPACE DISK_DATA;"));

        // reopen: the maps and the edited DDL are kept
        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.closeProject();
        project = mgr.openProject(path);
        project.connect2SrcDb();
        project.connect2DestDb();
        // The state survives the reopen, so the project resumes at the report step.
        assertEquals(Project.PROJ_STATE_RECONCILE_REPORT, project.getState());
        maps = project.reconcileGetDataMap();
        assertEquals("BIGINT", getMap(maps, "INT").getToLabel());
        assertEquals("NUMBER(12,3)", getMap(maps, "DECIMAL").getToLabel());
        // set2Default drops the custom type, precision and scale, so the label returns to NUMERIC;
        // this is not saved, as the project is removed next.
        getMap(maps, "DECIMAL").set2Default();
        assertEquals("NUMERIC", getMap(maps, "DECIMAL").getToLabel());
        domMgr = project.getDomMgr();
        // getName4Src on the destination tablespace gives its name; the table override and the
        // source-tablespace map both survived.
        assertEquals("MEM_DATA", domMgr.getTable("CUSTOMER").getDestTbs().getName4Src());
        assertEquals("DISK_DATA", domMgr.getTable("ORDERS").getDestTbs().getName4Src());
        assertTrue(domMgr.getIndex("IX_ORDERS_STATUS").getDestDdl().contains("(STATUS DESC)"));
        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.removeProject(path);
    }

    /** The target stand-in as the source: a type and a table remapped, partitions changed, a procedure edited off-line */
    @Test
    public void reconcileFromTargetStandin() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        // The source is a second target-type database on port 20321, so both ends are the same
        // kind.
        Session src = addConnection(mgr, target("rec_hdb", "20321", "recsource"));
        addConnection(mgr, target("rec_target", "20320", "rectarget"));
        src.open();
        // The DROP result is not checked, so a fresh database without T_REC goes on; executeDdl
        // returns "" on success, as the CREATE asserts show.
        src.executeDdl("DROP TABLE T_REC");
        assertEquals("", src.executeDdl("CREATE TABLE T_REC (C1 INTEGER NOT NULL, C2 VARCHAR(10), C3 NUMERIC(8, 2))"));
        // a procedure, which the stand-in keeps in its catalog
        assertEquals("", src.executeDdl("CREATE OR REPLACE PROCEDURE P_REC AS BEGIN DELETE FROM T_REC; END"));
        // a range-partitioned table as the catalog holds it
        src.executeDdl("DROP TABLE T_PART");
        assertEquals("", src.executeDdl("CREATE TABLE T_PART (ID INTEGER, V VARCHAR(10))"));
        // The three partition catalog tables are emptied, then refilled for T_PART only, so no
        // other table's partitions reach the project.
        src.executeDdl("DELETE FROM SYSTEM_.SYS_PART_TABLES_");
        src.executeDdl("DELETE FROM SYSTEM_.SYS_PART_KEY_COLUMNS_");
        src.executeDdl("DELETE FROM SYSTEM_.SYS_TABLE_PARTITIONS_");
        // Shared FROM/WHERE suffix that selects T_PART's row from SYS_TABLES_, giving its own
        // TABLE_ID and USER_ID.
        String part = " FROM SYSTEM_.SYS_TABLES_ WHERE TABLE_NAME = 'T_PART'";
        assertEquals("", src.executeDdl("INSERT INTO SYSTEM_.SYS_PART_TABLES_ SELECT TABLE_ID, USER_ID, 0" + part));
        // The partition key is T_PART's ID column.
        assertEquals("", src.executeDdl("INSERT INTO SYSTEM_.SYS_PART_KEY_COLUMNS_ SELECT TABLE_ID, COLUMN_ID FROM SYSTEM_.SYS_COLUMNS_"
                + " WHERE COLUMN_NAME = 'ID' AND TABLE_ID IN (SELECT TABLE_ID" + part + ")"));
        // P1 gets the bound '100' and P2 an empty bound; the generated DDL checked at the end
        // writes P2 as VALUES DEFAULT.
        assertEquals("", src.executeDdl("INSERT INTO SYSTEM_.SYS_TABLE_PARTITIONS_ SELECT TABLE_ID, USER_ID, 'P1', '100', 3, 1, 'W'" + part));
        assertEquals("", src.executeDdl("INSERT INTO SYSTEM_.SYS_TABLE_PARTITIONS_ SELECT TABLE_ID, USER_ID, 'P2', '', 3, 2, 'W'" + part));
        src.close();
        Project project = newProject(mgr, "reconcileHdbPrj", "rec_hdb", "rec_target");
        String path = project.getPath();
        project.build(null);
        // the migration option that brings the partition conversion step
        project.getMigOption().setProperty(MigOptionConstants.MigProperties.KEEP_PARTITIONED_TABLE, true);
        project.saveMigOption();
        project.reconcileStart();
        project.setMigScope4User();
        DataTypeMap[] maps = project.reconcileGetDataMap();
        // A target-type source maps VARCHAR to itself by default.
        assertEquals("VARCHAR", getMap(maps, "VARCHAR").getToLabel());
        // The report expects NVARCHAR(10), so C2's length carries over to the new type.
        getMap(maps, "VARCHAR").setToTypeName("NVARCHAR");
        project.reconcileSaveDataTypeMap();
        project.getDomMgr().setTable2DestTbs("T_REC", "DISK_DATA");

        // partition conversion: a bound and a partition's tablespace changed
        TableParitionHandler handler = project.getDomMgr().getTargetPartitionedTablesNameOrder().get(0).getTableParitionHandler();
        // Clause 0 is P1, whose bound goes from 100 to 200 while it stays in MEM_DATA; clause 1 is
        // P2, whose tablespace alone changes.
        handler.getPartitionClauseList().get(0).setValueClause("VALUES LESS THAN (200)");
        handler.getPartitionClauseList().get(1).setDestTbsName("DISK_DATA");
        project.reconcileEnd();

        // PSM DDL edited off-line: exported, changed, imported back
        Dom proc = project.getDomMgr().getDomList4Run((short) 14).get(0);
        // Builds the text of an export file: a '-- Done Objects' header, then the object's DDL
        // with a WHERE added.
        String psm = "-- Done Objects\n" + proc.getDestDdl().replace("DELETE FROM T_REC", "DELETE FROM T_REC WHERE C1 > 0") + "\n";
        // Only a CREATE statement whose simple object name matches the object's destination name,
        // compared without case, replaces the DDL; any other statement is passed over.
        for (Stmt4Ddl stmt : new Parser4PsmDdl(new BufferedReader(new StringReader(psm))).getStmts()) {
            if (proc.getName4Dest().equalsIgnoreCase(stmt.getSimpleObjName()) && stmt.getDdlTypeIdx() == Stmt4Ddl.DDL_CREATE) {
                proc.setDestDdl(stmt.getSql());
            }
        }
        project.reconcileReport();
        String tables = read(path + "/ReconcileReport4Table.html");
        assertTrue(tables, tables.contains("NVARCHAR(10)") && tables.contains("DISK_DATA"));
        String ddl = read(path + "/DbObj_Create.sql");
        // The unit ends with '; END;', then the platform line separator and a lone '/'.
        assertTrue(ddl, ddl.contains("DELETE FROM T_REC WHERE C1 > 0; END;" + System.lineSeparator() + "/"));
        assertTrue(ddl, ddl.contains("PARTITION P1 VALUES LESS THAN (200) TABLESPACE MEM_DATA") && ddl.contains("PARTITION P2 VALUES DEFAULT TABLESPACE DISK_DATA"));
        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.removeProject(path);
    }
}
