package com.telvirel.migLib.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.telvirel.migLib.TestSupport.addConnection;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.target;

import com.telvirel.migLib.audit.IAuditObserver;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.AuditMode;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migLib.run.IRunSchemaObserver;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The data validation job as the Data Validation dialog and the command line drive it through
 * Project, with the target stand-in as source and destination: after a run, rows are changed,
 * deleted and added on the source; diff reports them, filesync writes them to the destination,
 * and a second diff finds no difference left that filesync can mend.
 */
public class AuditJobTest {

    /** Runs the statements on a copy of the session, so the project's own stays as it is. */
    private static void execute(Session aSession, String... aSqls) throws Exception {
        Session session = aSession.getClone();
        session.open();
        try {
            for (String sql : aSqls) {
                assertEquals(sql, "", session.executeDdl(sql));
            }
        } finally {
            session.close();
        }
    }

    /** The rows of T_AUD as "ID|NAME|AMOUNT|NOTE", in key order. */
    private static List<String> rows(Session aSession) throws Exception {
        List<String> rows = new ArrayList<>();
        Session session = aSession.getClone();
        session.open();
        try (Statement stmt = session.getConn().createStatement();
             ResultSet rs = stmt.executeQuery("SELECT ID, NAME, AMOUNT, NOTE FROM T_AUD ORDER BY ID")) {
            while (rs.next()) {
                rows.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getBigDecimal(3) + "|" + rs.getString(4));
            }
        } finally {
            session.close();
        }
        return rows;
    }

    /** Runs one audit as the dialog does and returns T_AUD's counts: equal, differing, source-only, destination-only. */
    private static long[] audit(Project aProject, AuditMode aMode, final List<String> aErrors) throws Exception {
        aProject.getMigOption().setProperty(MigProperties.AUDIT_MODE, aMode);
        List<Dom4Table> tables = aProject.audit4Init(new IAuditObserver() {
            public void update(Dom4Table aTable, boolean aIsFinished, String aErrMsg) {
                if (aErrMsg != null && aErrMsg.length() > 0) {
                    aErrors.add(aTable.getName4Src() + ": " + aErrMsg);
                }
            }
        });
        assertEquals(1, tables.size());
        aProject.audit4Run();
        assertEquals(Project.PROJ_STATE_AUDIT_END, aProject.getState());
        assertEquals(new ArrayList<String>(), aErrors);
        return tables.get(0).getAuditCnts().clone();
    }

    /** An audit file, in the project's file encoding. */
    private static String read(Project aProject, File aFile) throws Exception {
        return new String(Files.readAllBytes(aFile.toPath()), aProject.getMigOption().getFileCharsetName());
    }

    @Test
    public void diffAndFileSync() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, target("aud_src", "20341", "audsource"));
        Session dest = addConnection(mgr, target("aud_target", "20340", "audtarget"));
        execute(src, "DROP TABLE IF EXISTS T_AUD",
                "CREATE TABLE T_AUD (ID INTEGER NOT NULL, NAME VARCHAR(20), AMOUNT NUMERIC(10, 2), NOTE CLOB, CONSTRAINT PK_T_AUD PRIMARY KEY (ID))");
        for (int i = 1; i <= 10; i++) {
            execute(src, "INSERT INTO T_AUD VALUES (" + i + ", 'name " + i + "', " + i + ".25, 'note " + i + "')");
        }
        execute(dest, "DROP TABLE IF EXISTS T_AUD");

        Project project = newProject(mgr, "auditPrj", "aud_src", "aud_target");
        String path = project.getPath();
        project.build(null);
        project.reconcileStart();
        project.setMigScope4User();
        project.reconcileEnd();
        project.reconcileReport();

        final List<String> errors = new ArrayList<>();
        project.mig4init(new IRunSchemaObserver() {
            public void update(Dom aDom, String aResultMsg) {
                if (aResultMsg != null && aResultMsg.length() > 0) {
                    errors.add(aDom.getName4Src() + ": " + aResultMsg);
                }
            }
        }, new IRunDataObserver() {
            public void update(Dom aDom, int aThreadId, long aTableTotalRow, long aInsertedRow, String aErrMsg) {
                if (aErrMsg != null && aErrMsg.length() > 0) {
                    errors.add(aDom.getName4Src() + ": " + aErrMsg);
                }
            }
        });
        project.mig4preSchema();
        project.mig4tableData();
        project.mig4postSchema();
        project.migClose();
        assertEquals(new ArrayList<String>(), errors);
        assertEquals(rows(src), rows(dest));

        // on the source: one row changed, one deleted, two added
        execute(src, "UPDATE T_AUD SET NAME = 'changed', AMOUNT = NULL, NOTE = 'new note' WHERE ID = 3",
                "DELETE FROM T_AUD WHERE ID = 5",
                "INSERT INTO T_AUD VALUES (11, 'name 11', 11.50, 'note 11')",
                "INSERT INTO T_AUD VALUES (12, NULL, 12, NULL)");

        // sampling: only the first rows in key order of each side are compared
        project.getMigOption().setProperty(MigProperties.AUDIT_DATA_SAMPLING_EXE, true);
        project.getMigOption().setProperty(MigProperties.USE_APPROX_RECORD_CNT, true);
        project.getMigOption().setProperty(MigProperties.AUDIT_DATA_SAMPLING_RECORD_CNT, "4");
        assertArrayEquals(new long[] {3, 1, 0, 0}, audit(project, AuditMode.DIFF, errors));

        // the whole table, LOB values written to files beside the audit files
        project.getMigOption().setProperty(MigProperties.AUDIT_DATA_SAMPLING_EXE, false);
        project.getMigOption().setProperty(MigProperties.AUDIT_CSV_INCLUDE_LOB, true);
        assertArrayEquals(new long[] {8, 1, 2, 1}, audit(project, AuditMode.DIFF, errors));
        File dir = new File(path, "validation");
        String srcOnly = read(project, new File(dir, "T_AUD.0.SRC_ONLY.dat"));
        assertTrue(srcOnly, srcOnly.startsWith("11,") && srcOnly.contains("\n12,") && srcOnly.split("\n").length == 2);
        String diffSrc = read(project, new File(dir, "T_AUD.0.DIFF_SRC.dat"));
        assertTrue(diffSrc, diffSrc.startsWith("3,\"changed\",,"));
        assertTrue(read(project, new File(dir, "T_AUD.0.DIFF_DEST.dat")).contains("name 3"));
        String lob = diffSrc.substring(diffSrc.indexOf("./SRC/T_AUD/NOTE/")).trim();
        assertEquals("new note", read(project, new File(dir, lob)));
        String report = project.audit4Report();
        assertEquals(Project.PROJ_STATE_AUDIT_REPORT, project.getState());
        assertTrue(new File(report).isFile());

        // filesync inserts the source-only rows and updates the differing one; the row deleted on
        // the source stays on the destination, and the file of a table named T_AUD_OLD is not read
        Files.write(new File(dir, "T_AUD_OLD.0.SRC_ONLY.dat").toPath(), "99,\"old\",1,\n".getBytes(project.getMigOption().getFileCharsetName()));
        assertArrayEquals(new long[] {0, 1, 2, 0}, audit(project, AuditMode.FILESYNC, errors));
        List<String> expected = new ArrayList<>(rows(src));
        expected.add(4, "5|name 5|5.25|note 5");
        assertEquals(expected, rows(dest));
        assertArrayEquals(new long[] {11, 0, 0, 1}, audit(project, AuditMode.DIFF, errors));

        // "name " and 11.25 differ from "name 1" and 1.25, though the values run together alike
        execute(src, "UPDATE T_AUD SET NAME = 'name ', AMOUNT = 11.25 WHERE ID = 1");
        assertArrayEquals(new long[] {10, 1, 0, 1}, audit(project, AuditMode.DIFF, errors));

        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.removeProject(path);
    }
}
