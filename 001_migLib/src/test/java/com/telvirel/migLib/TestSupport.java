package com.telvirel.migLib;

import static org.junit.Assert.assertEquals;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Connections and projects of the job tests, set up as the program's dialogs do it. The MySQL
 * source is the MariaDB server that test.sh starts (port in MARIADB_PORT); the stand-ins keep
 * their databases in ./standin-db. The working directory is target/, which holds the driver files
 * in ./jdbc/.
 */
public class TestSupport {

    public static final String MARIADB_PORT = System.getenv("MARIADB_PORT");

    /** Connection properties as the connection dialog fills them */
    public static String[] props(String aName, ConnInfo.DbTypes aType, String aPort, String aDbName, String aUser, String aPassword, String aJar) {
        String[] props = new String[ConnInfo.DbProperties.values().length];
        Arrays.fill(props, "");
        props[ConnInfo.DbProperties.NAME.ordinal()] = aName;
        props[ConnInfo.DbProperties.DBTYPE.ordinal()] = aType.name();
        props[ConnInfo.DbProperties.ADDRESS.ordinal()] = "127.0.0.1";
        props[ConnInfo.DbProperties.PORT.ordinal()] = aPort;
        props[ConnInfo.DbProperties.DBNAME.ordinal()] = aDbName;
        props[ConnInfo.DbProperties.USERID.ordinal()] = aUser;
        props[ConnInfo.DbProperties.PASSWORD.ordinal()] = aPassword;
        props[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()] = "./jdbc/" + aJar;
        props[ConnInfo.DbProperties.IPTYPE.ordinal()] = "IPv4";
        return props;
    }

    /** The MySQL source database on the MariaDB server */
    public static String[] mysql(String aName, String aPassword) {
        return props(aName, ConnInfo.DbTypes.MySQL, MARIADB_PORT, "migtest", "mig", aPassword, "mysql-connector-java.jar");
    }

    /** A target stand-in database, as SYS */
    public static String[] target(String aName, String aPort, String aDbName) {
        return props(aName, ConnInfo.DbTypes.Telvirel_HDB, aPort, aDbName, "SYS", "manager", "jdbc-standin.jar");
    }

    /** Deletes the files of a stand-in database, which then starts empty. */
    public static void deleteStandinDb(String aPort, String aDbName) {
        File[] files = new File("standin-db").listFiles((d, n) -> n.startsWith("127.0.0.1_" + aPort + "_" + aDbName + "."));
        for (File f : (files == null) ? new File[0] : files) {
            f.delete();
        }
    }

    /**
     * Connection properties of a new Oracle stand-in database filled by oracle-standin.sql, as a
     * user fills one (see the README).
     */
    public static String[] filledOracle(String aName, String aDbName) throws Exception {
        String[] props = props(aName, ConnInfo.DbTypes.Oracle, "1521", aDbName, "mig", "mig", "jdbc-standin.jar");
        deleteStandinDb("1521", aDbName);
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", "jdbc/jdbc-standin.jar",
                "standin.jdbc.RunScript", Session.getConnString(props), "mig", "mig", "test-classes/oracle-standin.sql").inheritIO().start();
        assertEquals(0, process.waitFor());
        return props;
    }

    /** Adds the connection as the connection dialog does: tested (version read), then kept. */
    public static Session addConnection(MigLibMgr aMgr, String[] aProps) throws MigException {
        if (aMgr.getSession(aProps[ConnInfo.DbProperties.NAME.ordinal()]) != null) {
            aMgr.removeDbConn(aProps[ConnInfo.DbProperties.NAME.ordinal()]);
        }
        Session session = SessionFactory.createSession(aProps);
        session.open();
        session.setDbVersion();
        session.close();
        aMgr.addDbConn(session);
        return session;
    }

    /** A test resource as text */
    public static String resource(String aName) throws Exception {
        try (InputStream in = TestSupport.class.getResourceAsStream(aName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the statements (separated by lines holding "/") on the session; "--" lines are left out. */
    public static void runScript(Session aSession, String aScript) throws Exception {
        aSession.open();
        try {
            for (String sql : aScript.split("\n/\n")) {
                String stmt = sql.replaceAll("(?m)^--.*$", "").trim();
                if (stmt.length() > 0) {
                    assertEquals(stmt, "", aSession.executeDdl(stmt));
                }
            }
        } finally {
            aSession.close();
        }
    }

    /** Creates the project in projects/&lt;name&gt; as the project dialog does, and connects it. */
    public static Project newProject(MigLibMgr aMgr, String aName, String aSrc, String aDest) throws MigException {
        String path = new File("projects/" + aName).getAbsolutePath();
        aMgr.removeProject(path);
        new File(path).mkdirs();
        Project project = aMgr.createProject(path, aName, aSrc, aDest);
        assertEquals(Project.PROJ_STATE_INIT_END, project.getState());
        project.connect2SrcDb();
        project.connect2DestDb();
        return project;
    }
}
