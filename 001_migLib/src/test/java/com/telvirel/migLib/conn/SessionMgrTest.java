/*
 * Runs the connection life cycle through SessionFactory and SessionMgr: each connection is tested
 * as the dialog does it, added, and a new SessionMgr is then made to show what it reads back from
 * the file SessionMgr.XML_FILENAME. Editing is done as remove then add, copying as a clone of the
 * properties with a new name. setUp deletes the file first, so every test starts with no
 * connections. The tests that need the MariaDB server are skipped through Assume when MARIADB_PORT
 * is not set.
 */
package com.telvirel.migLib.conn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.telvirel.migLib.TestSupport.MARIADB_PORT;
import static com.telvirel.migLib.TestSupport.mysql;
import static com.telvirel.migLib.TestSupport.props;

import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The connection job as the program runs it (test, add, save, restart, edit, copy, remove) on the
 * target stand-in and on the MariaDB server that test.sh starts (port in MARIADB_PORT). The
 * working directory is target/, which holds the driver files in ./jdbc/.
 */
public class SessionMgrTest {

    @Before
    public void setUp() {
        // Without the file a new SessionMgr starts empty, which connectionJob asserts first.
        new File(SessionMgr.XML_FILENAME).delete();
    }

    private static String[] target(String aName, String aPassword) {
        // Port 20300 and database conntest; only the name and password change between calls.
        return props(aName, ConnInfo.DbTypes.Telvirel_HDB, "20300", "conntest", "SYS", aPassword, "jdbc-standin.jar");
    }

    /** The steps of the dialog's connection test */
    private static Session testConnection(String[] aProps) throws MigException {
        Session session = SessionFactory.createSession(aProps);
        try {
            // Opening with wrong credentials throws MigException, which
            // wrongPasswordReportsTheConnectionError checks.
            session.open();
            // An empty string means connected; any other text is a message.
            assertEquals("", session.isConnected());
            session.setDbVersion();
            // The version text is the failure message, so an unsupported version shows up in the
            // report.
            assertTrue(session.getDbVersion(), session.getDbType().isSupportedDbVersion(new DbVersion(session.getDbVersion())));
            return session;
        } finally {
            // The session is closed even on success, so the one returned and added is closed.
            session.close();
        }
    }

    @Test
    public void connectionJob() throws Exception {
        Assume.assumeNotNull(MARIADB_PORT);
        SessionMgr mgr = new SessionMgr();
        assertEquals(0, mgr.getAllSessionNames().length);

        Session target = testConnection(target("target", "manager"));
        assertTrue(target instanceof Session4Telvirel);
        assertEquals("7.1.0.0", target.getDbVersion());
        // The type Telvirel_HDB_DA on port 20301 yields Session4TelvirelXDB and reports version
        // 6.1.3.0.
        Session targetDa = testConnection(props("da", ConnInfo.DbTypes.Telvirel_HDB_DA, "20301", "conntest", "SYS", "manager", "jdbc-standin.jar"));
        assertTrue(targetDa instanceof Session4TelvirelXDB);
        assertEquals("6.1.3.0", targetDa.getDbVersion());
        Session source = testConnection(mysql("source", "mig"));
        assertEquals("5.6.99", source.getDbVersion());
        assertTrue(mgr.add(target));
        assertTrue(mgr.add(source));
        // The added source was closed by testConnection, so isConnected returns a message, not "".
        assertFalse(source.isConnected().isEmpty());

        String xml = new String(Files.readAllBytes(new File(SessionMgr.XML_FILENAME).toPath()), StandardCharsets.UTF_16);
        // The saved file is UTF-16 text and must not hold the password as it was typed, yet after
        // the restart get("target") gives "manager" back.
        assertFalse(xml.contains("manager"));

        // restart
        mgr = new SessionMgr();
        String[] names = mgr.getAllSessionNames();
        // Sorted so the comparison does not rest on the order getAllSessionNames returns.
        Arrays.sort(names);
        assertArrayEquals(new String[] { "source", "target" }, names);
        assertEquals("manager", mgr.get("target").getPassword());
        // The version is kept in the file, so it is known after the restart without reconnecting.
        assertEquals("5.6.99", mgr.get("source").getDbVersion());
        // Properties read back from the file must still connect and pass the version check.
        testConnection(mgr.get("source").getDbProps());
        testConnection(mgr.get("target").getDbProps());

        // edit: the old one goes, the tested new one comes
        String[] edited = mysql("source2", "mig");
        mgr.remove("source");
        mgr.add(testConnection(edited));
        // copy under a new name
        String[] copied = mgr.get("target").getDbProps().clone();
        copied[ConnInfo.DbProperties.NAME.ordinal()] = "target copy";
        mgr.add(testConnection(copied));
        // Removing the original after the copy is added leaves only "target copy" under that
        // database.
        mgr.remove("target");

        mgr = new SessionMgr();
        names = mgr.getAllSessionNames();
        Arrays.sort(names);
        assertArrayEquals(new String[] { "source2", "target copy" }, names);
        assertNull(mgr.get("source"));
        assertEquals("manager", mgr.get("target copy").getPassword());
    }

    @Test
    public void wrongPasswordReportsTheConnectionError() throws Exception {
        testConnection(target("target", "manager"));
        try {
            testConnection(target("target", "wrong"));
            fail();
        } catch (MigException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("password"));
        }
        // The target part runs without the MariaDB server; only the MySQL part below is skipped.
        Assume.assumeNotNull(MARIADB_PORT);
        try {
            testConnection(mysql("source", "wrong"));
            fail();
        } catch (MigException e) {
            // The driver's own error text reaches the user in the MigException message.
            assertTrue(e.getMessage(), e.getMessage().contains("Access denied"));
        }
    }

    @Test
    public void sessionsRunDdlAndCountRecords() throws Exception {
        Assume.assumeNotNull(MARIADB_PORT);
        for (String[] props : new String[][] { target("target", "manager"), mysql("source", "mig") }) {
            Session session = SessionFactory.createSession(props);
            session.open();
            try {
                // The result is not checked: the DROP fails when no earlier run left the table,
                // and succeeds otherwise.
                session.executeDdl("DROP TABLE T_CONN");
                assertEquals("", session.executeDdl("CREATE TABLE T_CONN (\n\tC1 INTEGER NOT NULL\n\t,C2 VARCHAR(10)\n)"));
                assertEquals("", session.executeDdl("INSERT INTO T_CONN VALUES (1, 'a')"));
                // A name in double quotes finds the same table as the plain name.
                assertTrue(session.isTableExist("\"T_CONN\""));
                assertFalse(session.isTableExist("T_NONE"));
                assertEquals(1, session.getTableRecordCount("T_CONN", ""));
                // A failing statement comes back as a non-empty message, not as an exception.
                assertFalse(session.executeDdl("CREATE TABLE T_CONN (C1 INTEGER)").isEmpty());
            } finally {
                session.close();
            }
        }
    }
}
