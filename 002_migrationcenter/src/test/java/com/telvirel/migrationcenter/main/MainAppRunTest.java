/*
 * Tests MainApp's command-line path. One test runs "help" under a java.vm.version with no minor
 * part and expects the unknown-command reply. The other creates a source and a destination through
 * connection, then builds and reconciles a project through the shared MigLibMgr singleton. It then
 * runs "run" on the project folder and checks the captured output, the summary report and the rows
 * in the destination. Both tests swap System.out for a UTF-8 buffer and restore it in finally.
 */
package com.telvirel.migrationcenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.project.Project;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * The command line run: MainApp run &lt;project folder&gt; on a project built and reconciled from
 * a target stand-in database into another. The driver is the one the build of 001_migLib copies.
 */
public class MainAppRunTest {

    private static Session connection(MigLibMgr aMgr, String aName, String aDbName) throws Exception {
        // Removes any files under standin-db whose names begin with this address, port and
        // database name, so the statements that follow start without leftovers; listFiles gives
        // null when the folder is absent, and the loop treats that as no files.
        File[] files = new File("standin-db").listFiles((d, n) -> n.startsWith("127.0.0.1_20330_" + aDbName + "."));
        for (File f : (files == null) ? new File[0] : files) {
            f.delete();
        }
        // The array is indexed by each DbProperties ordinal, so its length follows the enum, and
        // every property not set below is the empty string rather than null.
        String[] props = new String[ConnInfo.DbProperties.values().length];
        Arrays.fill(props, "");
        props[ConnInfo.DbProperties.NAME.ordinal()] = aName;
        props[ConnInfo.DbProperties.DBTYPE.ordinal()] = ConnInfo.DbTypes.Telvirel_HDB.name();
        props[ConnInfo.DbProperties.ADDRESS.ordinal()] = "127.0.0.1";
        props[ConnInfo.DbProperties.PORT.ordinal()] = "20330";
        props[ConnInfo.DbProperties.DBNAME.ordinal()] = aDbName;
        props[ConnInfo.DbProperties.USERID.ordinal()] = "SYS";
        props[ConnInfo.DbProperties.PASSWORD.ordinal()] = "manager";
        // The driver path is taken from the test classes' code source: from target/test-classes,
        // three ".." steps reach the folder above 002_migrationcenter, and getCanonicalPath
        // removes the dots.
        props[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()] = new File(new File(MainAppRunTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                "../../../001_migLib/target/jdbc/jdbc-standin.jar").getCanonicalPath();
        // An earlier test in the same JVM may have registered this name on the singleton, so it is
        // removed before being added again.
        if (aMgr.getSession(aName) != null) {
            aMgr.removeDbConn(aName);
        }
        // The session is opened and its version read before it is registered, and it is returned
        // still open.
        Session session = SessionFactory.createSession(props);
        session.open();
        session.setDbVersion();
        aMgr.addDbConn(session);
        return session;
    }

    @Test
    public void startsOnAJvmWhoseVersionHasNoMinor() throws Exception {
        // a GA build of OpenJDK 17 reports "17+35-2724"
        String version = System.getProperty("java.vm.version");
        // The real value is restored in finally even if main throws.
        System.setProperty("java.vm.version", "17+35-2724");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            MainApp.main(new String[] {"help"});
        } finally {
            System.setOut(stdout);
            System.setProperty("java.vm.version", version);
        }
        assertTrue(out.toString("UTF-8").contains("Unknown command."));
    }

    @Test
    public void runFromTheCommandLine() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = connection(mgr, "cli_src", "clisrc");
        for (String sql : Arrays.asList("CREATE TABLE C_ITEM (ID INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(20), PRICE NUMERIC(8, 2))",
                "INSERT INTO C_ITEM VALUES (1, 'it''s', 1.5)", "INSERT INTO C_ITEM VALUES (2, NULL, NULL)",
                "CREATE VIEW V_C_ITEM AS SELECT ID, NAME FROM C_ITEM")) {
            // Each statement must return an empty string, with the statement itself as the failure
            // message; the doubled quote stores the name it's, which is checked at the end.
            assertEquals(sql, "", src.executeDdl(sql));
        }
        src.close();
        Session dest = connection(mgr, "cli_dest", "clidest");
        dest.close();

        // built and reconciled in the desktop program
        String path = new File("projects/cliRun").getAbsolutePath();
        // Any project left at this path is dropped and the folder recreated, so the build starts
        // fresh.
        mgr.removeProject(path);
        new File(path).mkdirs();
        Project project = mgr.createProject(path, "cliRun", "cli_src", "cli_dest");
        project.connect2SrcDb();
        project.connect2DestDb();
        // The build step gets a callback that ignores every progress message.
        project.build((aDom, aMsg) -> { });
        project.getMigOption().setProperty(MigProperties.THREAD, "2");
        project.getMigOption().setUserConfigured();
        // The reconcile steps run in this order: start, scope, data map, end, then report.
        project.reconcileStart();
        project.setMigScope4User();
        project.reconcileGetDataMap();
        project.reconcileEnd();
        project.reconcileReport();
        project.disconnectSrcDb();
        project.disconnectDestDb();
        // The project is closed and both sessions disconnected, so main receives nothing but the
        // folder path.
        mgr.closeProject();

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            MainApp.main(new String[] {"run", path});
        } finally {
            System.setOut(stdout);
        }
        String log = out.toString("UTF-8");
        assertTrue(log, log.contains(" Table : C_ITEM : Success.") && log.contains(" View : V_C_ITEM : Success."));
        // 2/2 means both rows, including the one with NULL columns, were inserted.
        assertTrue(log, log.contains("[DATA INSERT: C_ITEM: 2/2"));
        assertTrue(log, log.contains("Reports for the Run step were generated successfully."));
        assertTrue(new File(path, "RunReport4Summary.html").isFile());

        dest.open();
        try {
            // Counting through the view checks at once that the view exists and that both rows
            // arrived.
            assertEquals("2", dest.getSingleValue("SELECT COUNT(*) FROM V_C_ITEM"));
            assertEquals("it's", dest.getSingleValue("SELECT NAME FROM C_ITEM WHERE ID = 1"));
        } finally {
            dest.close();
        }
    }
}
