package com.telvirel.migLib.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvirel.migLib.build.IBuildObserver;
import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

/**
 * The project job as the desktop program and the command line run it through MigLibMgr and
 * Project: create from a source and a destination connection, connect, build, build report,
 * close, reopen, remove. The MySQL source is the MariaDB server that test.sh starts (port in
 * MARIADB_PORT); the destination is the target stand-in. The working directory is target/.
 */
public class ProjectJobTest {

    private static final String MARIADB_PORT = System.getenv("MARIADB_PORT");

    private static String[] props(String aName, ConnInfo.DbTypes aType, String aPort, String aDbName, String aUser, String aPassword, String aJar) {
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

    /** Adds the connection as the connection dialog does: tested (version read), then kept. */
    private static Session addConnection(MigLibMgr aMgr, String[] aProps) throws MigException {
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

    /** Runs the statements of a test script (separated by lines holding "/") on the session. */
    private static void runScript(Session aSession, String aResource) throws Exception {
        try (InputStream in = ProjectJobTest.class.getResourceAsStream(aResource)) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            aSession.open();
            try {
                for (String sql : script.split("\n/\n")) {
                    String stmt = sql.replaceAll("(?m)^--.*$", "").trim();
                    if (stmt.length() > 0) {
                        assertEquals(stmt, "", aSession.executeDdl(stmt));
                    }
                }
            } finally {
                aSession.close();
            }
        }
    }

    private static List<String> names(List<Dom> aDoms) {
        List<String> names = new ArrayList<>();
        for (Dom dom : aDoms) {
            names.add(dom.getName4Src().toUpperCase());
        }
        return names;
    }

    @Test
    public void projectFromMySql() throws Exception {
        Assume.assumeNotNull(MARIADB_PORT);
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, props("prj_mysql", ConnInfo.DbTypes.MySQL, MARIADB_PORT, "migtest", "mig", "mig", "mysql-connector-java.jar"));
        Session dest = addConnection(mgr, props("prj_target", ConnInfo.DbTypes.Telvirel_HDB, "20310", "prjtarget", "SYS", "manager", "jdbc-standin.jar"));
        runScript(src, "/project/mysql_source.sql");
        assertEquals("", MigLibMgr.valid2CreateProject(src, dest));

        String path = new File("projects/mysqlPrj").getAbsolutePath();
        mgr.removeProject(path);
        new File(path).mkdirs();
        Project project = mgr.createProject(path, "mysqlPrj", "prj_mysql", "prj_target");
        assertEquals(Project.PROJ_STATE_INIT_END, project.getState());

        project.connect2SrcDb();
        project.connect2DestDb();
        final List<String> built = new ArrayList<>();
        project.build(new IBuildObserver() {
            public void update(Dom aDom, String aMessage) {
                assertEquals("", aMessage);
                built.add(aDom.getDbObjTypeName() + " " + aDom.getName4Src());
            }
        });
        assertEquals(Project.PROJ_STATE_BUILD_END, project.getState());
        assertTrue(built.toString(), built.contains("Table ORDER_ITEM"));

        DomMgr domMgr = project.getDomMgr();
        assertEquals(Arrays.asList("CUSTOMER", "ORDERS", "ORDER_ITEM"), names(domMgr.getDomListNameOrder((short) 4)));
        assertEquals(3, domMgr.getDomListNameOrder((short) 0).size());
        assertEquals(Arrays.asList("UNI_CUSTOMER_UQ_CUSTOMER_EMAIL"), names(domMgr.getDomListNameOrder((short) 1)));
        assertEquals(Arrays.asList("FK_ITEM_ORDERS", "FK_ORDERS_CUSTOMER"), names(domMgr.getDomListNameOrder((short) 3)));
        Dom4ConstraintFk fk = (Dom4ConstraintFk) domMgr.getConstraint("FK_ITEM_ORDERS");
        assertArrayEquals(new String[] {"ORDER_ID"}, fk.getColNames());
        assertTrue(names(domMgr.getDomListNameOrder((short) 6)).containsAll(Arrays.asList("IX_ORDERS_STATUS", "IX_ITEM_ITEM")));
        assertEquals(Arrays.asList("V_CUSTOMER_ORDERS"), names(domMgr.getDomListNameOrder((short) 12)));
        assertEquals(Arrays.asList("P_CLOSE_ORDERS"), names(domMgr.getDomListNameOrder((short) 14)));
        assertEquals(Arrays.asList("T_ORDERS_TOTAL"), names(domMgr.getDomListNameOrder((short) 17)));
        Dom4Table orders = domMgr.getTable("ORDERS");
        assertEquals(3, orders.getRecCount4Src());
        assertEquals(4, orders.getSrcColumns().size());
        assertEquals("DECIMAL(10, 2)", orders.getSrcColumns().get(3).getDataTypeBody());
        assertEquals("Default Tablespace", orders.getSrcTbs().getName4Src());

        String report = project.buildReport();
        assertEquals(Project.PROJ_STATE_BUILD_REPORT, project.getState());
        String html = new String(Files.readAllBytes(new File(report).toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<TD>Table</TD><TD align = 'right'>3</TD>") && html.contains("<TD>MEM_DATA</TD><TD>T</TD>"));
        html = new String(Files.readAllBytes(new File(path, "BuildReport4Table.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("CUSTOMER") && html.contains("ORDER_ITEM"));
        assertTrue(new File(path, "SrcDbObj_Create.sql").isFile());

        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.closeProject();
        assertNull(mgr.getCurrentProject());

        // reopen: the record, the objects and the options come back
        Project reopened = mgr.openProject(path);
        assertEquals("mysqlPrj", reopened.getName());
        assertEquals("prj_mysql", reopened.getSrcDbName());
        assertEquals(Project.PROJ_STATE_BUILD_REPORT, reopened.getState());
        assertTrue(reopened.getReportStates()[Project.REPORT_STATE_BUILD]);
        Dom4Index index = reopened.getDomMgr().getIndex("IX_ORDERS_STATUS");
        assertNotNull(index);
        assertEquals("ORDERS", index.getTable().getName4Src());
        assertNotNull(reopened.getMigOption().getMigScope());
        reopened.connect2SrcDb();
        reopened.connect2DestDb();
        assertEquals(report, reopened.buildReport());

        // a project whose source connection is gone is not opened, and says why
        reopened.disconnectSrcDb();
        reopened.disconnectDestDb();
        mgr.removeDbConn("prj_mysql");
        try {
            mgr.openProject(path);
            fail();
        } catch (MigException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Unable to find source database connection"));
        }

        mgr.removeProject(path);
        assertFalse(new File(path).exists());
        assertNull(mgr.getCurrentProject());
    }
}
