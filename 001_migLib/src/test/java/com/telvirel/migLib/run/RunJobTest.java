/*
 * Runs a full migration through Project and checks the rows, objects, files and report it leaves.
 * reconciledProject creates, builds and reconciles a project with the run options. run then closes
 * it, reopens it from disk and calls mig4init, mig4preSchema, mig4tableData, mig4postSchema,
 * migClose and migReport in that order. Its callbacks record each schema object's outcome in
 * mSchemaLog and each data error in mDataErrors. DB to DB tests compare source and destination
 * rows through rows and text, which turn each value into comparable text. The DB to file test
 * reads the CSV data files and compares them field by field with assertFileValue. dropMySqlTables
 * runs after each test against the shared MySQL source.
 */
package com.telvirel.migLib.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.telvirel.migLib.TestSupport.MARIADB_PORT;
import static com.telvirel.migLib.TestSupport.addConnection;
import static com.telvirel.migLib.TestSupport.deleteStandinDb;
import static com.telvirel.migLib.TestSupport.mysql;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.resource;
import static com.telvirel.migLib.TestSupport.runScript;
import static com.telvirel.migLib.TestSupport.target;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.FILE_ENCODING;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigTypes;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * The run job as the desktop program and the command line run it through Project: a built and
 * reconciled project runs its pre-schema objects, table data and post-schema objects, DB to DB
 * (MariaDB into the target stand-in, and stand-in into stand-in) and DB to file (from MariaDB),
 * then closes and reports. The MySQL source is the MariaDB server that test.sh starts (port in
 * MARIADB_PORT). The working directory is target/.
 */
public class RunJobTest {

    /**
     * Tables compared row for row in the MySQL DB to DB test; RUN_FAIL is left out because its
     * rows are expected to fail.
     */
    private static final List<String> TABLES = Arrays.asList("RUN_KIND", "RUN_ITEM", "RUN_DOC");

    /**
     * Synchronized lists, since the data callback receives a thread id and the runs use two or
     * three threads.
     */
    private final List<String> mSchemaLog = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> mDataErrors = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Report text of the last run, set by run.
     */
    private String mReport;

    /** A new, empty stand-in database. */
    private static String[] standin(String aName, String aDbName) {
        // Drops the named database first, so each test starts on an empty one on port 20320.
        deleteStandinDb("20320", aDbName);
        return target(aName, "20320", aDbName);
    }

    /** Creates, builds and reconciles the project as the dialogs do, with the run options. */
    private Project reconciledProject(MigLibMgr aMgr, String aName, String aSrc, String aDest, MigTypes aType, int aThreads) throws Exception {
        Project project = newProject(aMgr, aName, aSrc, aDest);
        project.build((aDom, aMsg) -> { });
        project.buildReport();

        MigOptionMgr option = project.getMigOption();
        // BAT_SIZE 2 sends rows in batches of two; THREAD sets the thread count, two of which give
        // the two data files per table the DB to file test reads.
        option.setProperty(MigProperties.MIG_TYPE, aType);
        option.setProperty(MigProperties.THREAD, String.valueOf(aThreads));
        option.setProperty(MigProperties.BAT_SIZE, "2");
        option.setProperty(MigProperties.FK_MIG, true);
        option.setProperty(MigProperties.ENCODING, FILE_ENCODING.UTF8);
        // run asserts isUserConfigured after the reopen, so saveMigOption at the end must keep
        // this flag.
        option.setUserConfigured();

        project.reconcileStart();
        project.setMigScope4User();
        // The maps are read but left at their defaults.
        project.reconcileGetDataMap();
        project.reconcileEnd();
        // the reconcile step's PSM panel takes a Telvirel source's units as they are
        if (project.getSrcDb().getDbType() == ConnInfo.DbTypes.Telvirel_HDB) {
            // For a Telvirel_HDB source, every object in run lists 9 to 17 gets its source DDL as
            // its destination DDL.
            for (short type = 9; type <= 17; type++) {
                project.getDomMgr().getDomList4Run(type).forEach(aDom -> aDom.setDestDdl(aDom.getSrcDdl()));
            }
        }
        project.reconcileReport();
        project.saveMigOption();
        return project;
    }

    /**
     * Runs the project as the command line does (run &lt;project folder&gt;): open, connect, run,
     * close, report.
     */
    private Project run(MigLibMgr aMgr, Project aProject) throws Exception {
        // Drops both connections and closes the project so the run starts from what was saved, as
        // a fresh command line run would.
        aProject.disconnectSrcDb();
        aProject.disconnectDestDb();
        aMgr.closeProject();
        aProject = aMgr.openProject(aProject.getPath());
        assertTrue(aProject.getMigOption().isUserConfigured());
        aProject.connect2SrcDb();
        aProject.connect2DestDb();
        // The schema callback logs "<type name> <dest name>", with " failed" appended for a
        // non-empty message; a null or empty message counts as success. The data callback keeps
        // only calls with an error, as "<dest name>: <message>".
        aProject.mig4init((aDom, aMsg) -> mSchemaLog.add(aDom.getDbObjTypeName() + " " + aDom.getName4Dest()
                + ((aMsg == null || aMsg.isEmpty()) ? "" : " failed")),
                (aDom, aThreadId, aTotal, aInserted, aErrMsg) -> {
                    if (aErrMsg != null && aErrMsg.length() > 0) {
                        mDataErrors.add(aDom.getName4Dest() + ": " + aErrMsg);
                    }
                });
        // Pre-schema objects, then rows, then post-schema objects; runDb2DbFromStandin's expected
        // log shows tables first and keys, packages, triggers and views after.
        aProject.mig4preSchema();
        aProject.mig4tableData();
        aProject.mig4postSchema();
        aProject.migClose();
        assertEquals(Project.PROJ_STATE_RUN_END, aProject.getState());
        // migReport returns the report file's path, read here as UTF-8.
        mReport = new String(Files.readAllBytes(new File(aProject.migReport()).toPath()), StandardCharsets.UTF_8);
        return aProject;
    }

    /** The rows of a table ordered by its first column, each value as comparable text. */
    private static List<List<String>> rows(Session aSession, String aSql) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        // Queries through the session's JDBC connection; the caller's SQL supplies the ORDER BY,
        // so both sides come back in the same order.
        try (Statement stmt = aSession.getConn().createStatement(); ResultSet rs = stmt.executeQuery(aSql)) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                // JDBC columns are 1-based, so this reads columns 1 to getColumnCount().
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.add(text(rs.getObject(i)));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(Object aValue) throws Exception {
        if (aValue instanceof Blob) {
            // A Blob is read whole into bytes (its length must fit an int) and then handled as a
            // byte array below.
            aValue = ((Blob) aValue).getBytes(1, (int) ((Blob) aValue).length());
        }
        if (aValue instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            for (byte b : (byte[]) aValue) {
                // Each byte becomes two upper-case hex digits; %02X on a negative byte adds 256,
                // so -1 gives "FF" and 10 gives "0A".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        }
        if (aValue instanceof Clob) {
            return ((Clob) aValue).getSubString(1, (int) ((Clob) aValue).length());
        }
        if (aValue instanceof Number) {
            // Numbers compare by value whatever their type or scale: BigDecimal 12.50 and double
            // 12.5 both give "12.5", and 100 stays "100" because toPlainString avoids "1E+2".
            return new BigDecimal(aValue.toString()).stripTrailingZeros().toPlainString();
        }
        if (aValue instanceof java.util.Date) {
            // Any Date, including java.sql.Date and Timestamp, is turned into Timestamp text from
            // getTime, so the same instant prints the same on both sides.
            return new java.sql.Timestamp(((java.util.Date) aValue).getTime()).toString();
        }
        // The target, like Oracle, keeps an empty string as NULL.
        return "".equals(aValue) ? "null" : String.valueOf(aValue);
    }

    /** The MySQL source is shared with the other tests. */
    @After
    public void dropMySqlTables() throws Exception {
        if (MARIADB_PORT != null) {
            // Runs only the text before the first "\n/\nCREATE" in the source script, through a
            // new session, not the project's.
            runScript(SessionFactory.createSession(mysql("run_mysql", "mig")), resource("/run/mysql_source.sql").split("\n/\nCREATE")[0]);
        }
    }

    @Test
    public void runDb2DbFromMySql() throws Exception {
        Assume.assumeNotNull(MARIADB_PORT);
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, mysql("run_mysql", "mig"));
        Session dest = addConnection(mgr, standin("run_target", "runtarget"));
        runScript(src, resource("/run/mysql_source.sql"));
        // RUN_FAIL exists at the destination with other columns: its create and its insert fail
        runScript(dest, "CREATE TABLE RUN_FAIL (X INTEGER)");

        Project project = reconciledProject(mgr, "runDb2Db", "run_mysql", "run_target", MigTypes.DB2DB, 2);
        // run returns the reopened project, which replaces the old reference.
        project = run(mgr, project);
        String report = mReport;

        Session srcDb = project.getSrcDb();
        Session destDb = project.getDestDb();
        for (String table : TABLES) {
            String sql = "SELECT * FROM " + table + " ORDER BY 1";
            List<List<String>> srcRows = rows(srcDb, sql);
            assertFalse(srcRows.isEmpty());
            // The row lists must match exactly, order included.
            assertEquals(table, srcRows, rows(destDb, sql));
            assertTrue(mSchemaLog.toString(), mSchemaLog.contains("Table " + table));
        }
        assertTrue(mSchemaLog.toString(), mSchemaLog.containsAll(Arrays.asList("Index IX_RUN_ITEM_NAME", "Primary Key PK_RUN_DOC",
                "Foreign Key FK_RUN_ITEM_KIND", "Unique UNI_RUN_KIND_UQ_RUN_KIND_NAME", "Table RUN_FAIL failed")));
        // views are not among the object types the MySQL reader migrates
        assertFalse(destDb.executeDdl("SELECT * FROM V_RUN_ITEM").isEmpty());
        // the keys hold at the destination
        assertFalse(destDb.executeDdl("INSERT INTO RUN_KIND VALUES (3, 'tool')").isEmpty());
        // A non-empty executeDdl result means the destination refused the insert.
        assertFalse(destDb.executeDdl("INSERT INTO RUN_ITEM (ITEM_ID, KIND_ID) VALUES (9, 9)").isEmpty());

        // the failed table is reported and written to the fail file; the others went on
        assertFalse(mDataErrors.isEmpty());
        for (String error : mDataErrors) {
            // Every data error comes from RUN_FAIL, whose destination table has the column X and
            // not ID.
            assertTrue(error, error.startsWith("RUN_FAIL: [DATA INSERT FAIL] RUN_FAIL: Column \"ID\" not found"));
        }
        String failed = new String(Files.readAllBytes(new File(project.getPath(), "db2db/" + MigLibConstant.DDL_FILE_FAIL).toPath()), StandardCharsets.UTF_8);
        assertTrue(failed, failed.contains("CREATE TABLE RUN_FAIL"));
        // A limit of -1 keeps trailing empty parts, so the part count minus one counts
        // occurrences: the INSERT line appears exactly once, at a line start.
        assertEquals(failed, 1, failed.split("\nINSERT INTO RUN_FAIL \\(ID, NOTE\\) VALUES \\(\\?, \\?\\);", -1).length - 1);

        // the report counts the objects and the rows
        assertTrue(report, report.contains("<TR class='fixzebra' ><TD>Table</TD>"));
        // RUN_FAIL reads 2 source rows and 0 inserted, with the 0 cell shaded red.
        assertTrue(report, report.contains("<TR><TD>RUN_FAIL</TD><TD align = 'right'>2</TD><TD align = 'right' bgcolor = '#FF0000' >0</TD>"));
        assertTrue(report, report.contains("<TR><TD>RUN_ITEM</TD><TD align = 'right'>5</TD><TD align = 'right'>5</TD>"));
        assertTrue(report, report.contains("<TR><TD>RUN_DOC</TD><TD align = 'right'>3</TD><TD align = 'right'>3</TD>"));
    }

    @Test
    public void runDb2DbFromStandin() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, standin("run_standin_src", "runsrc"));
        addConnection(mgr, standin("run_standin_dest", "rundest"));
        runScript(src, resource("/run/standin_source.sql"));

        Project project = reconciledProject(mgr, "runStandin", "run_standin_src", "run_standin_dest", MigTypes.DB2DB, 3);
        project = run(mgr, project);
        String report = mReport;
        assertTrue(mDataErrors.toString(), mDataErrors.isEmpty());

        Session srcDb = project.getSrcDb();
        Session destDb = project.getDestDb();
        for (String sql : Arrays.asList("SELECT * FROM S_KIND ORDER BY 1", "SELECT * FROM S_ITEM ORDER BY 1", "SELECT * FROM V_S_ITEM ORDER BY 1")) {
            List<List<String>> srcRows = rows(srcDb, sql);
            assertFalse(srcRows.isEmpty());
            assertEquals(sql, srcRows, rows(destDb, sql));
        }
        // Comparing the whole list fixes the order of the schema log as well as its contents.
        assertEquals(mSchemaLog.toString(), Arrays.asList("Table S_ITEM", "Table S_KIND", "Index IX_S_ITEM_NAME", "Primary Key PK_S_ITEM",
                "Primary Key PK_S_KIND", "Check CK_S_ITEM_QTY", "Foreign Key FK_S_ITEM_KIND", "Package PK_S", "Package Body PK_S",
                "Procedure P_S_RESTOCK", "Function F_S_COUNT", "Trigger T_S_ITEM", "View V_S_ITEM"), mSchemaLog);
        // the units are kept at the destination with the source's text (but its last ';')
        String units = "SELECT NAME, TYPE, LINE, RTRIM(TEXT, ';') FROM PUBLIC.STANDIN_SOURCE$ ORDER BY 1, 2, 3";
        // The text is compared with trailing ';' trimmed on both sides.
        assertEquals(rows(srcDb, units), rows(destDb, units));
        // The build report counts one unit of each PSM type.
        String build = new String(Files.readAllBytes(new File(project.getPath(), "BuildReport4Summary.html").toPath()), StandardCharsets.UTF_8);
        for (String type : Arrays.asList("Package", "Package Body", "Procedure", "Function", "Trigger")) {
            assertTrue(build, build.contains("<TD>" + type + "</TD><TD align = 'right'>1</TD>"));
        }
        assertFalse(destDb.executeDdl("INSERT INTO S_ITEM (ITEM_ID, QTY) VALUES (9, -1)").isEmpty());
        assertFalse(destDb.executeDdl("INSERT INTO S_ITEM (ITEM_ID, KIND_ID) VALUES (9, 9)").isEmpty());
        // View row: 1 object in the source, 1 created, 0 failed.
        assertTrue(report, report.contains("<TR><TD>View</TD><TD align = 'right'>1</TD><TD align = 'right'>1</TD><TD align = 'right'>0</TD></TR>"));
        assertTrue(report, report.contains("<TR><TD>S_ITEM</TD><TD align = 'right'>3</TD><TD align = 'right'>3</TD>"));

        // run again into the same destination: every object exists and every row is a duplicate;
        // failed batches are rolled back whole, so the rows are still the source's
        mSchemaLog.clear();
        project = run(mgr, project);
        assertTrue(mSchemaLog.toString(), mSchemaLog.contains("Table S_KIND failed") && mSchemaLog.contains("View V_S_ITEM failed"));
        assertTrue(mDataErrors.toString(), mDataErrors.stream().anyMatch(e -> e.startsWith("S_KIND: [DATA INSERT FAIL]"))
                && mDataErrors.stream().anyMatch(e -> e.startsWith("S_ITEM: [DATA INSERT FAIL]")));
        destDb = project.getDestDb();
        // Equality with the source shows that no duplicate rows got in during the second run.
        assertEquals(rows(project.getSrcDb(), "SELECT * FROM S_ITEM ORDER BY 1"), rows(destDb, "SELECT * FROM S_ITEM ORDER BY 1"));
        assertEquals(rows(project.getSrcDb(), "SELECT * FROM S_KIND ORDER BY 1"), rows(destDb, "SELECT * FROM S_KIND ORDER BY 1"));
        assertTrue(mReport, mReport.contains("<TR><TD>S_KIND</TD><TD align = 'right'>2</TD><TD align = 'right' bgcolor = '#FF0000' >0</TD>"));
    }

    /** The value as the data file holds it: text, LOBs in files of their own, NULL as "". */
    private static void assertFileValue(String aWhere, Object aSrc, String aField, boolean aIsLob, File aDir) throws Exception {
        // aWhere labels the failure; aField is the raw CSV field and aDir the folder that LOB
        // fields name files in.
        if (aSrc == null) {
            assertEquals(aWhere, "", aField);
        } else if (aIsLob) {
            byte[] lob = Files.readAllBytes(new File(aDir, aField).toPath());
            // A String source compares as UTF-8 text, and any other LOB compares as hex through
            // text on both sides.
            assertEquals(aWhere, text(aSrc), (aSrc instanceof String) ? new String(lob, StandardCharsets.UTF_8) : text(lob));
        } else if (aSrc instanceof Number) {
            // compareTo ignores scale, so the field "12.50" matches a source 12.5.
            assertEquals(aWhere + " " + aField, 0, new BigDecimal(aField).compareTo(new BigDecimal(aSrc.toString())));
        } else if (aSrc instanceof java.util.Date) {
            // SimpleDateFormat pads milliseconds to six digits here, so 123 ms is written as
            // 000123.
            assertEquals(aWhere, new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSSSSS").format(aSrc), aField);
        } else {
            assertEquals(aWhere, aSrc, aField);
        }
    }

    @Test
    public void runDb2FileFromMySql() throws Exception {
        Assume.assumeNotNull(MARIADB_PORT);
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, mysql("run_mysql", "mig"));
        addConnection(mgr, standin("run_file_target", "runfile"));
        runScript(src, resource("/run/mysql_source.sql"));

        Project project = reconciledProject(mgr, "runDb2File", "run_mysql", "run_file_target", MigTypes.DB2FILE, 2);
        project = run(mgr, project);
        String report = mReport;
        assertTrue(mDataErrors.toString(), mDataErrors.isEmpty());

        // two consumers: each table is in two data files, with a form file each
        File dir = new File(project.getPath(), "db2file");
        for (String table : Arrays.asList("RUN_KIND", "RUN_ITEM", "RUN_DOC", "RUN_FAIL")) {
            List<String[]> lines = new ArrayList<>();
            // Chunks are named <table>.1 and <table>.2, each with a .fmt form file and a .dat data
            // file.
            for (int i = 1; i <= 2; i++) {
                String chunk = table + "." + i;
                assertTrue(chunk, new File(dir, chunk + ".fmt").isFile());
                try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(new File(dir, chunk + ".dat")), StandardCharsets.UTF_8))) {
                    lines.addAll(reader.readAll());
                }
            }
            // Rows from both chunks are merged and sorted numerically by their first field, to
            // line up with the source's ORDER BY 1.
            lines.sort((a, b) -> Long.compare(Long.parseLong(a[0]), Long.parseLong(b[0])));

            List<Dom4TableColumn> columns = project.getDomMgr().getTable(table).getDestColumns();
            try (Statement stmt = project.getSrcDb().getConn().createStatement();
                 ResultSet rs = stmt.executeQuery("SELECT * FROM " + table + " ORDER BY 1")) {
                int row = 0;
                while (rs.next()) {
                    String[] line = lines.get(row++);
                    // Each line must hold one field per destination column.
                    assertEquals(columns.size(), line.length);
                    for (int i = 0; i < line.length; i++) {
                        // getObject is 1-based while line is 0-based, hence i + 1.
                        assertFileValue(table + " " + row + " " + i, rs.getObject(i + 1), line[i], columns.get(i).isLobType(), dir);
                    }
                }
                // After the loop, row holds the source row count; equal to the line count, it
                // means the files hold no extra rows.
                assertEquals(table, row, lines.size());
            }
            // The report's source and migrated counts must both equal the number of lines in the
            // files.
            assertTrue(report, report.contains("<TR><TD>" + table + "</TD><TD align = 'right'>" + lines.size() + "</TD><TD align = 'right'>" + lines.size() + "</TD>"));
        }

        String create = new String(Files.readAllBytes(new File(dir, MigLibConstant.DDL_FILE_CREATE).toPath()), StandardCharsets.UTF_8);
        assertTrue(create, create.contains("CREATE TABLE RUN_DOC") && create.contains("IX_RUN_ITEM_NAME"));
        String script = new String(Files.readAllBytes(new File(dir, "iLoaderIn.2.sh").toPath()), StandardCharsets.UTF_8);
        // The loader script of chunk 2 names the table and that chunk's form and data files.
        assertTrue(script, script.contains("-T 'RUN_ITEM' -f 'RUN_ITEM.2.fmt' -d 'RUN_ITEM.2.dat'"));
        assertTrue(new File(dir, "iLoaderIn.sh").isFile());
    }
}
