/*
 * Runs a whole migration job through one Project from an Oracle-type connection into the target
 * database: build, reconcile with PSM conversion, a DB-to-DB run, data validation, and DB-to-file
 * runs. A second test edits partition clauses during reconcile and checks the DDL sent. Options
 * are changed on the same project between runs. Observers push every non-empty message into
 * mMessages, which must stay empty after each step.
 */
package com.telvirel.migLib.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.telvirel.migLib.TestSupport.addConnection;
import static com.telvirel.migLib.TestSupport.deleteStandinDb;
import static com.telvirel.migLib.TestSupport.filledOracle;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.props;
import static com.telvirel.migLib.TestSupport.runScript;
import static com.telvirel.migLib.TestSupport.target;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.AuditMode;
import com.telvirel.migLib.option.MigOptionConstants.FILE_ENCODING;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.option.MigOptionConstants.MigTypes;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.stmt.Stmt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Build, reconcile (with the PSM conversion), run DB to DB and data validation (diff, filesync)
 * from an Oracle source (the Oracle stand-in, filled by a plain SQL script) into the target
 * stand-in through Project, as the program runs them. The working directory is target/.
 */
public class OracleJobTest {

    /**
     * Shared by all observers of one test; JUnit creates a new instance for each test method, so
     * messages never carry over between the two tests.
     */
    private final List<String> mMessages = new ArrayList<String>();

    /**
     * Keeps the list order, so comparing with a fixed list also checks the name ordering of
     * getDomListNameOrder.
     */
    private static List<String> names(List<Dom> aDoms) {
        List<String> names = new ArrayList<String>();
        for (Dom dom : aDoms) {
            names.add(dom.getName4Src());
        }
        return names;
    }

    /**
     * Renders each row as its columns' string values joined by "|", so source and destination rows
     * compare as text; row order comes only from the query's ORDER BY.
     */
    private static List<String> rows(Session aSession, String aSql) throws Exception {
        List<String> rows = new ArrayList<String>();
        try (Statement stmt = aSession.getConn().createStatement(); ResultSet rs = stmt.executeQuery(aSql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** One audit as the Data Validation dialog runs it: per table equal, differing, source-only, destination-only rows */
    private String audit(Project aProject, AuditMode aMode) throws Exception {
        aProject.getMigOption().setProperty(MigProperties.AUDIT_MODE, aMode);
        // Only non-empty error messages are recorded; calls with a null or empty message are
        // ignored.
        List<Dom4Table> tables = aProject.audit4Init((aTable, aIsFinished, aErrMsg) -> {
            if (aErrMsg != null && aErrMsg.length() > 0) {
                mMessages.add(aTable + ": " + aErrMsg);
            }
        });
        aProject.audit4Run();
        // Because mMessages also holds messages from every earlier step, this fails on any error
        // reported so far, not only by this audit.
        assertEquals(new ArrayList<String>(), mMessages);
        List<String> counts = new ArrayList<String>();
        for (Dom4Table table : tables) {
            long[] cnts = table.getAuditCnts();
            counts.add(table.getName4Src() + " " + cnts[0] + " " + cnts[1] + " " + cnts[2] + " " + cnts[3]);
        }
        // Sorted so the result does not depend on the order of the returned tables; an entry such
        // as "EMP 2 1 0 0" gives equal, differing, source-only and destination-only counts.
        Collections.sort(counts);
        return counts.toString();
    }

    @Test
    public void buildAndRunFromOracle() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        addConnection(mgr, filledOracle("job_oracle", "ORAJOB"));
        deleteStandinDb("20340", "orajob");
        addConnection(mgr, props("job_target", ConnInfo.DbTypes.Telvirel_HDB, "20340", "orajob", "MIG", "manager", "jdbc-standin.jar"));

        Project project = newProject(mgr, "oracleJob", "job_oracle", "job_target");
        String path = project.getPath();
        project.build((aDom, aMsg) -> {
            if (aMsg != null && aMsg.length() > 0) {
                mMessages.add(aDom + ": " + aMsg);
            }
        });
        assertEquals(new ArrayList<String>(), mMessages);
        DomMgr domMgr = project.getDomMgr();
        assertEquals(Arrays.asList("DEPT", "EMP"), names(domMgr.getDomListNameOrder((short) 4)));
        assertEquals(3, domMgr.getTable("EMP").getRecCount4Src());
        assertEquals(Arrays.asList("PK_DEPT", "PK_EMP"), names(domMgr.getDomListNameOrder((short) 0)));
        assertEquals(Arrays.asList("FK_EMP_DEPT"), names(domMgr.getDomListNameOrder((short) 3)));
        assertEquals(Arrays.asList("IX_EMP_NAME"), names(domMgr.getDomListNameOrder((short) 6)));
        assertEquals(Arrays.asList("RAISE_SALARY"), names(domMgr.getDomListNameOrder((short) 14)));
        assertEquals(Arrays.asList("TRG_EMP_ID"), names(domMgr.getDomListNameOrder((short) 17)));
        project.buildReport();

        MigOptionMgr option = project.getMigOption();
        // DB2DB makes the run write into the destination connection, and FK_MIG on is what lets
        // the failing insert further down show that the foreign key exists at the destination.
        option.setProperty(MigProperties.MIG_TYPE, MigTypes.DB2DB);
        option.setProperty(MigProperties.FK_MIG, true);
        option.setUserConfigured();
        // The reconcile calls follow the order of the reconcile step: start, apply the user's
        // scope, fetch the data map, end.
        project.reconcileStart();
        project.setMigScope4User();
        project.reconcileGetDataMap();
        project.reconcileEnd();
        // PSM conversion as the reconcile step's PSM panel does it, type by type
        SqlConvMgr conv = project.getSqlConvMgr();
        // For each type code from 9 to 17 that the source metadata marks migratable, the
        // identifier tree is reset, fed every unit's source DDL and refined before any unit of
        // that type is converted.
        for (short type = 9; type <= 17; type++) {
            if (project.getSrcDbMeta().isMigratableDom(type)) {
                List<Dom> psm = domMgr.getDomList4Run(type);
                conv.initIdTree();
                for (Dom dom : psm) {
                    conv.createIdTree(dom.getSrcDdl());
                }
                conv.refineIdTree();
                for (Dom dom : psm) {
                    StringBuilder ddl = new StringBuilder();
                    // One unit's DDL can yield several statements; each must be valid source SQL,
                    // else the assertion shows its error, and the converted texts are joined one
                    // per line.
                    for (Stmt stmt : conv.run4String(dom.getSrcDdl())) {
                        assertTrue(dom + ": " + stmt.getErrMsg(), stmt.isSrcSqlValid());
                        ddl.append(stmt.getConvSql()).append('\n');
                    }
                    dom.setDestDdl(ddl.toString());
                }
            }
        }
        conv.finish4Report();
        project.reconcileReport();
        project.saveMigOption();

        // The type-14 list holds only RAISE_SALARY, so this is its converted DDL; the text is
        // reused later to find the unit in the created DDL file.
        String proc = domMgr.getDomListNameOrder((short) 14).get(0).getDestDdl();
        assertTrue(proc, proc.contains("PRINTLN('raised ' || p_emp);") && !proc.contains("DBMS_OUTPUT"));

        List<String> schemaLog = new ArrayList<String>();
        // Logs each object sent to the destination as its type name and destination name; the
        // count and the names checked after the run come from this log.
        project.mig4init((aDom, aMsg) -> {
            schemaLog.add(aDom.getDbObjTypeName() + " " + aDom.getName4Dest());
            if (aMsg != null && aMsg.length() > 0) {
                mMessages.add(aDom + ": " + aMsg);
            }
        }, (aDom, aThreadId, aTotal, aInserted, aErrMsg) -> {
            if (aErrMsg != null && aErrMsg.length() > 0) {
                mMessages.add(aDom + ": " + aErrMsg);
            }
        });
        project.mig4preSchema();
        project.mig4tableData();
        project.mig4postSchema();
        project.migClose();
        assertEquals(new ArrayList<String>(), mMessages);
        assertEquals(16, schemaLog.size());
        assertTrue(schemaLog.toString(), schemaLog.containsAll(Arrays.asList("Table EMP", "Index IX_EMP_NAME", "Foreign Key FK_EMP_DEPT", "Check CK_EMP_SALARY",
                "Sequence SEQ_EMP", "View V_EMP", "Package Body EMP_PKG", "Procedure RAISE_SALARY", "Function DEPT_TOTAL", "Trigger TRG_EMP_ID")));
        for (String sql : Arrays.asList("SELECT * FROM DEPT ORDER BY 1", "SELECT * FROM EMP ORDER BY 1", "SELECT * FROM V_EMP ORDER BY 1")) {
            assertEquals(sql, rows(project.getSrcDb(), sql), rows(project.getDestDb(), sql));
        }
        // the foreign key holds at the destination
        assertTrue(project.getDestDb().executeDdl("INSERT INTO EMP (EMP_ID, DEPT_ID) VALUES (9, 99)").length() > 0);

        // data validation: a row changed and one added on the source; diff finds them, filesync mends them
        assertEquals("", project.getSrcDb().executeDdl("UPDATE EMP SET SALARY = 999 WHERE EMP_ID = 2"));
        // After this insert and the salary update, DIFF gives DEPT 2 equal and 1 source-only
        // (department 30), and EMP 2 equal and 1 differing (EMP_ID 2).
        assertEquals("", project.getSrcDb().executeDdl("INSERT INTO DEPT VALUES (30, 'HR', NULL)"));
        assertEquals("[DEPT 2 0 1 0, EMP 2 1 0 0]", audit(project, AuditMode.DIFF));
        // FILESYNC reports only the rows it writes, one inserted DEPT row and one updated EMP row,
        // with equal counts of 0; the next DIFF then finds 3 equal rows in each table.
        assertEquals("[DEPT 0 0 1 0, EMP 0 1 0 0]", audit(project, AuditMode.FILESYNC));
        assertEquals("[DEPT 3 0 0 0, EMP 3 0 0 0]", audit(project, AuditMode.DIFF));
        for (String sql : Arrays.asList("SELECT * FROM DEPT ORDER BY 1", "SELECT * FROM EMP ORDER BY 1")) {
            assertEquals(sql, rows(project.getSrcDb(), sql), rows(project.getDestDb(), sql));
        }

        // DB to file, UTF16 data: the loader scripts start plain for sh, the data stays UTF-16, and
        // DbObj_Create.sql holds the converted PSM units with their "/" line only with PSM_MIG
        String trg = domMgr.getDomListNameOrder((short) 17).get(0).getDestDdl();
        // These options hold for both loop runs, which write into the project's db2file directory.
        option.setProperty(MigProperties.MIG_TYPE, MigTypes.DB2FILE);
        option.setProperty(MigProperties.ENCODING, FILE_ENCODING.UTF16);
        option.setProperty(MigProperties.THREAD, "1");
        for (boolean psm : new boolean[] { true, false }) {
            option.setProperty(MigProperties.PSM_MIG, psm);
            // No observers are passed, so these runs are checked only through the files they
            // leave.
            project.mig4init(null, null);
            project.mig4preSchema();
            project.mig4tableData();
            project.mig4postSchema();
            project.migClose();
            File dir = new File(path, "db2file");
            for (String script : Arrays.asList("iLoaderIn.sh", "iLoaderIn.1.sh")) {
                // Decoding as US-ASCII means the first bytes themselves must spell the shebang
                // line, so a byte order mark there fails the check.
                assertTrue(script, new String(Files.readAllBytes(new File(dir, script).toPath()), StandardCharsets.US_ASCII).startsWith("#!/bin/sh\n"));
            }
            // The data file, decoded as UTF-16, must contain an EMP value, showing the data is
            // written in the chosen encoding.
            assertTrue(new String(Files.readAllBytes(new File(dir, "EMP.dat").toPath()), StandardCharsets.UTF_16).contains("PARK"));
            String create = new String(Files.readAllBytes(new File(dir, MigLibConstant.DDL_FILE_CREATE).toPath()), StandardCharsets.UTF_8);
            // Both checks must equal psm: the converted procedure and trigger text, each followed
            // by a blank line, appear with PSM_MIG on and are absent with it off.
            assertEquals(create, psm, create.contains(proc + "\n\n"));
            assertEquals(create, psm, create.contains(trg + "\n\n"));
        }
        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.removeProject(path);
    }

    /** Reconcile's partition conversion from range- and list-partitioned tables; an edited bound and tablespace reach the DDL sent to the target */
    @Test
    public void partitionsFromOracle() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        deleteStandinDb("1521", "ORAPART");
        // The script is five statements split by "/" lines: a range- and a list-partitioned table,
        // an unpartitioned table, T_BAD with a BOOLEAN column, and T_CHILD whose FK_CHILD
        // references T_BAD.
        runScript(addConnection(mgr, props("part_oracle", ConnInfo.DbTypes.Oracle, "1521", "ORAPART", "mig", "mig", "jdbc-standin.jar")),
                "CREATE TABLE T_RANGE (ID NUMBER(6), V VARCHAR2(9)) PARTITION BY RANGE (ID) (PARTITION P1 VALUES LESS THAN (100), PARTITION P2 VALUES LESS THAN (MAXVALUE))"
                + "\n/\nCREATE TABLE T_LIST (C CHAR(1)) PARTITION BY LIST (C) (PARTITION PA VALUES ('A', 'B'), PARTITION PZ VALUES (DEFAULT))\n/\nCREATE TABLE T_PLAIN (ID NUMBER)"
                + "\n/\nCREATE TABLE T_BAD (ID NUMBER PRIMARY KEY, B BOOLEAN)\n/\nCREATE TABLE T_CHILD (ID NUMBER CONSTRAINT FK_CHILD REFERENCES T_BAD)");
        deleteStandinDb("20341", "orapart");
        addConnection(mgr, target("part_target", "20341", "orapart"));
        Project project = newProject(mgr, "oraclePart", "part_oracle", "part_target");
        project.build(null);
        // a table of an unsupported type fails, and the key that references it is missing
        assertEquals("FK_CHILD", project.getDomMgr().getMissingDomList4Build((short) 3).get(0).getName4Src());
        MigOptionMgr option = project.getMigOption();
        option.setProperty(MigProperties.MIG_TYPE, MigTypes.DB2DB);
        // With KEEP_PARTITIONED_TABLE on, the name-ordered list of partitioned target tables holds
        // T_LIST and T_RANGE but not T_PLAIN.
        option.setProperty(MigProperties.KEEP_PARTITIONED_TABLE, true);
        option.setUserConfigured();
        project.reconcileStart();
        project.setMigScope4User();
        project.reconcileGetDataMap();
        List<Dom4Table> tables = project.getDomMgr().getTargetPartitionedTablesNameOrder();
        assertEquals("[T_LIST, T_RANGE]", tables.toString());
        // as the Edit Partition dialog changes them
        TableParitionHandler handler = tables.get(1).getTableParitionHandler();
        handler.getPartitionClauseList().get(0).setValueClause("VALUES LESS THAN (200)");
        handler.getPartitionClauseList().get(1).setDestTbsName("DISK_DATA");
        project.reconcileEnd();
        project.reconcileReport();
        StringBuilder sent = new StringBuilder();
        // Appends each object's create DDL and result message; only mig4preSchema runs between
        // init and close, and the partitioned tables' DDL already passes through here.
        project.mig4init((aDom, aMsg) -> sent.append(aDom.getDdl2Create()).append(aMsg), null);
        project.mig4preSchema();
        project.migClose();
        // P1 gets the edited bound 200 and keeps MEM_DATA, P2 keeps MAXVALUE but moves to
        // DISK_DATA, and the list partition's values come through unchanged.
        assertTrue(sent.toString(), sent.toString().contains("PARTITION P1 VALUES LESS THAN (200) TABLESPACE MEM_DATA")
                && sent.toString().contains("PARTITION P2 VALUES LESS THAN (MAXVALUE) TABLESPACE DISK_DATA") && sent.toString().contains("PARTITION PA VALUES ('A', 'B')"));
        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.removeProject(project.getPath());
    }
}
