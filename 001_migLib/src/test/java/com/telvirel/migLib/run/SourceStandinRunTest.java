/*
 * Each test fills a source database from a SQL script, opens an empty destination, and drives one
 * Project through build, reconcile and the staged DB to DB run. buildAndRun collects one schema
 * log line per migrated object, and every data-load error, into two synchronized lists, so
 * callbacks on different threads can add to them. assertMigrated checks that log, then compares
 * source and destination rows as normalized text. Each test then adds checks for its own source
 * type. JUnit creates a new instance for each test method, so each test starts with empty lists.
 */
package com.telvirel.migLib.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.telvirel.migLib.TestSupport.deleteStandinDb;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.resource;
import static com.telvirel.migLib.TestSupport.runScript;

import com.telvirel.migLib.TestSupport;
import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigTypes;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Build and run DB to DB through Project from the SQL Server and the Informix stand-ins (filled
 * by the test scripts run/mssql_source.sql and run/informix_source.sql) into the target
 * stand-in. The working directory is target/.
 */
public class SourceStandinRunTest {

    /**
     * One entry per object passed to the schema callback: its type name and destination name, e.g.
     * "Table EMP", with " failed: " and the message appended when the message is non-empty.
     */
    private final List<String> mSchemaLog = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Only data callbacks with a non-empty error message add here, as "name: message"; buildAndRun
     * fails the test if any entry exists.
     */
    private final List<String> mDataErrors = Collections.synchronizedList(new ArrayList<String>());

    /** Connection to a new, empty stand-in database */
    private static String[] props(String aName, ConnInfo.DbTypes aType, String aPort, String aDbName, String aUser) {
        // Dropping any database left from an earlier run makes the fixed row counts and next
        // sequence values checked below hold on every run.
        deleteStandinDb(aPort, aDbName);
        String[] props = TestSupport.props(aName, aType, aPort, aDbName, aUser, "mig", "jdbc-standin.jar");
        // Both entries are set by ordinal into the array from TestSupport.props; DELIMIDENT=Y goes
        // only to ConnInfo.DbTypes.Informix connections, and every other type gets an empty
        // string.
        props[ConnInfo.DbProperties.SERVERNAME.ordinal()] = "ol_standin";
        props[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()] = (aType == ConnInfo.DbTypes.Informix) ? "DELIMIDENT=Y" : "";
        return props;
    }

    /** Adds the connection as the connection dialog does and fills it with the script. */
    private static void addConnection(MigLibMgr aMgr, String[] aProps, String aScript) throws Exception {
        Session session = TestSupport.addConnection(aMgr, aProps);
        // A null script leaves the database empty, as the destinations need.
        if (aScript != null) {
            runScript(session, resource(aScript));
        }
    }

    /** Builds, reconciles and runs the project DB to DB as the dialogs and the command line do. */
    private Project buildAndRun(MigLibMgr aMgr, String aName, String aSrc, String aDest) throws Exception {
        Project project = newProject(aMgr, aName, aSrc, aDest);
        // assertEquals against "" fails on any other message, null included, and the assertion
        // text names the object.
        project.build((aDom, aMsg) -> assertEquals(aDom + ": " + aMsg, "", aMsg));
        // Reconciling starts only from the build-end state, so the state is checked before the
        // options are changed.
        assertEquals(Project.PROJ_STATE_BUILD_END, project.getState());
        project.buildReport();

        // The run type and foreign key option are set, and the options marked as user configured,
        // before reconcileStart; saveMigOption comes after reconcileReport.
        MigOptionMgr option = project.getMigOption();
        option.setProperty(MigProperties.MIG_TYPE, MigTypes.DB2DB);
        option.setProperty(MigProperties.FK_MIG, true);
        option.setUserConfigured();
        project.reconcileStart();
        project.setMigScope4User();
        project.reconcileGetDataMap();
        project.reconcileEnd();
        project.reconcileReport();
        project.saveMigOption();

        // The schema callback logs every object and appends " failed: " only for a non-empty
        // message. The data callback keeps only non-empty error messages. The steps then run
        // pre-schema, table data, post-schema and close, in that order.
        project.mig4init((aDom, aMsg) -> mSchemaLog.add(aDom.getDbObjTypeName() + " " + aDom.getName4Dest()
                + ((aMsg == null || aMsg.isEmpty()) ? "" : " failed: " + aMsg)),
                (aDom, aThreadId, aTotal, aInserted, aErrMsg) -> {
                    if (aErrMsg != null && aErrMsg.length() > 0) {
                        mDataErrors.add(aDom.getName4Dest() + ": " + aErrMsg);
                    }
                });
        project.mig4preSchema();
        project.mig4tableData();
        project.mig4postSchema();
        project.migClose();
        assertEquals(Project.PROJ_STATE_RUN_END, project.getState());
        // Schema failures are not asserted here. A failed object is logged with " failed: ", so
        // its exact entry is missing in assertMigrated. The message prints both lists.
        assertTrue(mSchemaLog + " " + mDataErrors, mDataErrors.isEmpty());
        return project;
    }

    /** The rows of a query, each value as comparable text. */
    private static List<List<String>> rows(Session aSession, String aSql) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Statement stmt = aSession.getConn().createStatement(); ResultSet rs = stmt.executeQuery(aSql)) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                // JDBC columns are 1-based, so i runs from 1 to the column count inclusive.
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    // A Blob and a byte[] both become the unsigned big-endian number of their
                    // bytes, so equal bytes compare equal whichever form each driver returns. For
                    // example, bytes 01 00 give 256. Leading zero bytes do not change the value,
                    // so 00 01 and 01 give the same text.
                    if (value instanceof Blob) {
                        value = new BigDecimal(new java.math.BigInteger(1, ((Blob) value).getBytes(1, (int) ((Blob) value).length())));
                    } else if (value instanceof byte[]) {
                        value = new BigDecimal(new java.math.BigInteger(1, (byte[]) value));
                    } else if (value instanceof Clob) {
                        // Clob text is read whole, starting at position 1.
                        value = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
                    } else if (value instanceof java.util.Date) {
                        // Any java.util.Date subtype becomes a Timestamp, so date values of
                        // different Java types on the two sides print in one format.
                        value = new java.sql.Timestamp(((java.util.Date) value).getTime());
                    } else if (value instanceof Boolean) {
                        // A Boolean becomes the Integer 1 or 0 and then takes the number branch
                        // below, so it matches a numeric 1 or 0.
                        value = ((Boolean) value) ? 1 : 0;
                    }
                    // Numbers pass through BigDecimal with trailing zeros stripped and are printed
                    // in plain notation. Both 1.50 and 1.5 give "1.5", and 100 gives "100" rather
                    // than "1E+2". Everything else uses String.valueOf, which gives "null" for SQL
                    // NULL.
                    row.add((value instanceof Number) ? new BigDecimal(value.toString()).stripTrailingZeros().toPlainString() : String.valueOf(value));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The tables, keys, index and view of the scripts are built, run, and hold the source's rows. */
    private void assertMigrated(Project aProject, String aCheck) throws Exception {
        DomMgr domMgr = aProject.getDomMgr();
        // The first object that getDomListNameOrder returns for 6 is fetched by its source name
        // with getIndex. Its table's source name, in upper case, must be EMP.
        assertEquals("EMP", domMgr.getIndex(domMgr.getDomListNameOrder((short) 6).get(0).getName4Src()).getTable().getName4Src().toUpperCase());
        // Each expected entry must equal a whole log line, ignoring case, so an entry carrying "
        // failed: " does not count. aCheck is passed in because the check constraint's name
        // differs by source.
        for (String expected : Arrays.asList("Table DEPT", "Table EMP", "Primary Key PK_DEPT", "Primary Key PK_EMP", "Unique UQ_DEPT_NAME",
                "Check " + aCheck, "Foreign Key FK_EMP_DEPT", "Index IX_EMP_NAME")) {
            assertTrue(expected + " in " + mSchemaLog, mSchemaLog.stream().anyMatch(s -> s.equalsIgnoreCase(expected)));
        }
        Session src = aProject.getSrcDb();
        Session dest = aProject.getDestDb();
        // Both sides run the same query ordered by the first column, so the rows compare in order.
        // The source must hold 2 dept rows and 3 emp rows.
        for (String table : Arrays.asList("emp", "dept")) {
            String sql = "SELECT * FROM " + table + " ORDER BY 1";
            List<List<String>> srcRows = rows(src, sql);
            assertEquals(table, table.equals("dept") ? 2 : 3, srcRows.size());
            assertEquals(table, srcRows, rows(dest, sql));
        }
        // procedures and triggers are read with their text, views too, but they are not among
        // the object types these readers migrate
        assertTrue(domMgr.getDomListNameOrder((short) 14).get(0).getSrcDdl().matches("(?is)CREATE PROCEDURE raise_salary.*"));
        assertTrue(domMgr.getDomListNameOrder((short) 17).get(0).getSrcDdl().matches("(?is)CREATE TRIGGER trg_emp .*"));
        assertTrue(domMgr.getView(domMgr.getDomListNameOrder((short) 12).get(0).getName4Src()).getSrcDdl().matches("(?is)CREATE VIEW v_emp .*"));
        // The result must differ from the empty string that executeDdl returns for the inserts the
        // tests expect to succeed.
        assertFalse(dest.executeDdl("SELECT * FROM V_EMP").isEmpty());
        // the keys hold at the destination
        assertFalse(dest.executeDdl("INSERT INTO EMP (EMP_ID, ENAME, SALARY) VALUES (9, 'x', -1)").isEmpty());
        assertFalse(dest.executeDdl("INSERT INTO EMP (EMP_ID, DEPT_ID, ENAME) VALUES (9, 99, 'x')").isEmpty());
    }

    @Test
    public void runDb2DbFromMsSql() throws Exception {
        // Both tests go through MigLibMgr.getInstance(), so their connection and project names
        // differ.
        MigLibMgr mgr = MigLibMgr.getInstance();
        addConnection(mgr, props("src_mssql", ConnInfo.DbTypes.MS_SQL, "1433", "mstest", "mig"), "/run/mssql_source.sql");
        // The destination gets its own port and database name, user SYS and no script.
        addConnection(mgr, props("dest_mssql", ConnInfo.DbTypes.Telvirel_HDB, "20330", "msdest", "SYS"), null);
        Project project = buildAndRun(mgr, "runMsSql", "src_mssql", "dest_mssql");
        assertMigrated(project, "CK_EMP_SALARY");
        assertTrue(mSchemaLog.toString(), mSchemaLog.containsAll(Arrays.asList("Comment EMP", "Comment EMP:ENAME")));
        // At the destination, REMARKS of INFORMATION_SCHEMA.COLUMNS holds each column's comment.
        assertEquals("full name", project.getDestDb().getSingleValue("SELECT REMARKS FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'EMP' AND COLUMN_NAME = 'ENAME'"));
        // a quote in the comment reaches the destination as it is
        assertEquals("Ann's note", project.getDestDb().getSingleValue("SELECT REMARKS FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'EMP' AND COLUMN_NAME = 'NOTE'"));
        // The table is looked up as upper-case EMP here, but as "emp" in the other test.
        assertTrue(project.getSrcDb().isTableExist("EMP"));
        // the identity column became a sequence that goes on after the last identity value
        assertTrue(mSchemaLog.contains("Sequence EMP_EMP_ID_SEQ"));
        // EMP_ID is left out so the sequence supplies it, and 4 is expected as the value after the
        // last identity value.
        assertEquals("", project.getDestDb().executeDdl("INSERT INTO EMP (ENAME) VALUES ('Dan')"));
        assertEquals("4", project.getDestDb().getSingleValue("SELECT EMP_ID FROM EMP WHERE ENAME = 'Dan'"));
        // the foreign key on the unique name references that name, not the primary key
        assertEquals("", project.getDestDb().executeDdl("INSERT INTO PROJ VALUES (1, 'Sales')"));
        assertFalse(project.getDestDb().executeDdl("INSERT INTO PROJ VALUES (2, 'None')").isEmpty());
    }

    @Test
    public void runDb2DbFromInformix() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        addConnection(mgr, props("src_informix", ConnInfo.DbTypes.Informix, "9088", "ifxtest", "mig"), "/run/informix_source.sql");
        addConnection(mgr, props("dest_informix", ConnInfo.DbTypes.Telvirel_HDB, "20331", "ifxdest", "SYS"), null);
        Project project = buildAndRun(mgr, "runInformix", "src_informix", "dest_informix");
        // the reader names a check constraint after its table
        assertMigrated(project, "EMP_CHECK_0");
        assertTrue(project.getSrcDb().isTableExist("emp"));
        // the serial column became a sequence that starts at the serial's next value
        assertTrue(mSchemaLog.contains("Sequence DEPT_DEPT_ID_SEQ"));
        // Only NAME is given, so DEPT_ID comes from the sequence, and 3 is expected after the two
        // migrated dept rows.
        assertEquals("", project.getDestDb().executeDdl("INSERT INTO DEPT (NAME) VALUES ('Support')"));
        assertEquals("3", project.getDestDb().getSingleValue("SELECT DEPT_ID FROM DEPT WHERE NAME = 'Support'"));
    }
}
