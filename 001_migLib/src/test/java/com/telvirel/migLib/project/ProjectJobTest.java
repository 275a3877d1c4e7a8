/*
 * Drives the project lifecycle through MigLibMgr and Project from two sources into the target
 * database: one filled from a resource script on a target-type connection, and one MySQL database.
 * createAndBuild creates and builds with an observer that fails on any message. Each test then
 * checks the built objects, the build report files, and what closing and reopening the project
 * restores, and finally removes the project and its directory. The MySQL test is skipped when
 * MARIADB_PORT is null.
 */
package com.telvirel.migLib.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.telvirel.migLib.TestSupport.MARIADB_PORT;
import static com.telvirel.migLib.TestSupport.addConnection;
import static com.telvirel.migLib.TestSupport.mysql;
import static com.telvirel.migLib.TestSupport.newProject;
import static com.telvirel.migLib.TestSupport.resource;
import static com.telvirel.migLib.TestSupport.runScript;
import static com.telvirel.migLib.TestSupport.target;

import com.telvirel.migLib.build.IBuildObserver;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintCheck;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.telvirel_hdb.Dom4Table_5_5_1_0;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;

import java.io.File;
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

    /**
     * Upper-cased so names compare alike whatever case the source database reports them in.
     */
    private static List<String> names(List<Dom> aDoms) {
        List<String> names = new ArrayList<>();
        for (Dom dom : aDoms) {
            names.add(dom.getName4Src().toUpperCase());
        }
        return names;
    }

    /** Create, connect and build as the project dialogs do; every object built is reported. */
    private static Project createAndBuild(MigLibMgr aMgr, String aName, String aSrc, String aDest) throws MigException {
        Project project = newProject(aMgr, aName, aSrc, aDest);
        project.build(new IBuildObserver() {
            public void update(Dom aDom, String aMessage) {
                // Any non-empty message fails the test at once, so the object checks that follow
                // run only after a build that reported nothing.
                assertEquals(aDom + ": " + aMessage, "", aMessage);
            }
        });
        // BUILD_END is the state expected right after build, before buildReport moves the project
        // on to BUILD_REPORT.
        assertEquals(Project.PROJ_STATE_BUILD_END, project.getState());
        return project;
    }

    @Test
    public void projectFromStandin() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, target("prj_standin", "20311", "prjsource"));
        Session dest = addConnection(mgr, target("prj_target", "20310", "prjtarget"));
        runScript(src, resource("/project/standin_source.sql"));
        assertEquals("", MigLibMgr.valid2CreateProject(src, dest));

        Project project = createAndBuild(mgr, "standinPrj", "prj_standin", "prj_target");
        String path = project.getPath();
        DomMgr domMgr = project.getDomMgr();
        assertEquals(Arrays.asList("DEPT", "EMP"), names(domMgr.getDomListNameOrder((short) 4)));
        assertEquals(Arrays.asList("PK_DEPT", "PK_EMP"), names(domMgr.getDomListNameOrder((short) 0)));
        assertEquals(Arrays.asList("UQ_DEPT_NAME"), names(domMgr.getDomListNameOrder((short) 1)));
        // The check constraint's destination DDL must still mention the SALARY column it tests.
        assertTrue(((Dom4ConstraintCheck) domMgr.getConstraint("CK_EMP_SALARY")).getDestDdl().contains("SALARY"));
        Dom4ConstraintFk fk = (Dom4ConstraintFk) domMgr.getConstraint("FK_EMP_DEPT");
        // The foreign key keeps its delete cascade, its referenced constraint resolves to one on
        // DEPT, and its destination DDL carries a REFERENCES clause.
        assertTrue(fk.isSetDeleteCascade());
        assertEquals("DEPT", domMgr.getConstraint(fk.getRefConstName()).getTableName());
        assertTrue(fk.getDestDdl(), fk.getDestDdl().contains("REFERENCES"));
        assertEquals(Arrays.asList("IX_EMP_NAME"), names(domMgr.getDomListNameOrder((short) 6)));
        assertEquals("EMP", domMgr.getIndex("IX_EMP_NAME").getTable().getName4Src());
        // getDomObj takes a type code and a name; the sequence's destination DDL must carry the
        // start value 105.
        Dom4Sequence seq = (Dom4Sequence) domMgr.getDomObj((short) 7, "SEQ_EMP");
        assertTrue(seq.getDestDdl(), seq.getDestDdl().contains("START WITH 105"));
        assertTrue(domMgr.getView("V_EMP").getSrcDdl().startsWith("CREATE VIEW V_EMP AS"));
        Dom4Table emp = domMgr.getTable("EMP");
        assertTrue(emp instanceof Dom4Table_5_5_1_0);
        assertEquals(1, emp.getRecCount4Src());
        // Column index 3 is the fourth column; its type body keeps precision and scale, written
        // with a space after the comma.
        assertEquals("NUMERIC(10, 2)", emp.getSrcColumns().get(3).getDataTypeBody());
        assertEquals("MEM_DATA", emp.getSrcTbs().getName4Src());

        project.buildReport();
        // The summary report lists one sequence and one view, matching the objects the script
        // creates.
        String html = new String(Files.readAllBytes(new File(path, "BuildReport4Summary.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<TD>Sequence</TD><TD align = 'right'>1</TD>") && html.contains("<TD>View</TD><TD align = 'right'>1</TD>"));
        project.disconnectSrcDb();
        project.disconnectDestDb();
        // Closing clears the current project, so the reopen below must restore everything from the
        // project path.
        mgr.closeProject();

        Project reopened = mgr.openProject(path);
        // The reopened project is back in the state it was saved in, BUILD_REPORT, with its
        // primary keys again in name order.
        assertEquals(Project.PROJ_STATE_BUILD_REPORT, reopened.getState());
        assertEquals(Arrays.asList("PK_DEPT", "PK_EMP"), names(reopened.getDomMgr().getDomListNameOrder((short) 0)));
        mgr.removeProject(path);
        // removeProject deletes the project directory itself.
        assertFalse(new File(path).exists());
    }

    @Test
    public void projectFromMySql() throws Exception {
        // Skips the test, instead of failing it, when no MariaDB port is configured.
        Assume.assumeNotNull(MARIADB_PORT);
        MigLibMgr mgr = MigLibMgr.getInstance();
        Session src = addConnection(mgr, mysql("prj_mysql", "mig"));
        Session dest = addConnection(mgr, target("prj_target", "20310", "prjtarget"));
        runScript(src, resource("/project/mysql_source.sql"));
        assertEquals("", MigLibMgr.valid2CreateProject(src, dest));

        Project project = createAndBuild(mgr, "mysqlPrj", "prj_mysql", "prj_target");
        String path = project.getPath();
        DomMgr domMgr = project.getDomMgr();
        assertTrue(names(domMgr.getDomListNameOrder((short) 4)).containsAll(Arrays.asList("CUSTOMER", "ORDERS", "ORDER_ITEM")));
        assertTrue(names(domMgr.getDomListNameOrder((short) 0)).containsAll(Arrays.asList("PK_CUSTOMER", "PK_ORDERS", "PK_ORDER_ITEM")));
        assertEquals(Arrays.asList("UNI_CUSTOMER_UQ_CUSTOMER_EMAIL"), names(domMgr.getDomListNameOrder((short) 1)));
        assertEquals(Arrays.asList("FK_ITEM_ORDERS", "FK_ORDERS_CUSTOMER"), names(domMgr.getDomListNameOrder((short) 3)));
        Dom4ConstraintFk fk = (Dom4ConstraintFk) domMgr.getConstraint("FK_ITEM_ORDERS");
        // Only ORDER_ID belongs to the key, so getColNames holds one element.
        assertArrayEquals(new String[] {"ORDER_ID"}, fk.getColNames());
        assertTrue(names(domMgr.getDomListNameOrder((short) 6)).containsAll(Arrays.asList("IX_ORDERS_STATUS", "IX_ITEM_ITEM")));
        assertEquals(Arrays.asList("V_CUSTOMER_ORDERS"), names(domMgr.getDomListNameOrder((short) 12)));
        assertEquals(Arrays.asList("P_CLOSE_ORDERS"), names(domMgr.getDomListNameOrder((short) 14)));
        assertEquals(Arrays.asList("T_ORDERS_TOTAL"), names(domMgr.getDomListNameOrder((short) 17)));
        Dom4Table orders = domMgr.getTable("ORDERS");
        assertEquals(3, orders.getRecCount4Src());
        assertEquals(4, orders.getSrcColumns().size());
        assertEquals("DECIMAL(10, 2)", orders.getSrcColumns().get(3).getDataTypeBody());
        // The MySQL tables' source tablespace is the one named "Default Tablespace".
        assertEquals("Default Tablespace", orders.getSrcTbs().getName4Src());

        // buildReport returns the path of the report file it wrote and moves the project to
        // BUILD_REPORT.
        String report = project.buildReport();
        assertEquals(Project.PROJ_STATE_BUILD_REPORT, project.getState());
        String html = new String(Files.readAllBytes(new File(report).toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<TD>MEM_DATA</TD><TD>T</TD>"));
        html = new String(Files.readAllBytes(new File(path, "BuildReport4Table.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("CUSTOMER") && html.contains("ORDER_ITEM"));
        // The build also writes the source objects' DDL to SrcDbObj_Create.sql in the project
        // directory.
        assertTrue(new File(path, "SrcDbObj_Create.sql").isFile());

        project.disconnectSrcDb();
        project.disconnectDestDb();
        mgr.closeProject();
        // closeProject leaves no current project.
        assertNull(mgr.getCurrentProject());

        // reopen: the record, the objects and the options come back
        Project reopened = mgr.openProject(path);
        // The name, source connection name, state, report flag, objects with their table links,
        // and the migration scope all survive the close.
        assertEquals("mysqlPrj", reopened.getName());
        assertEquals("prj_mysql", reopened.getSrcDbName());
        assertEquals(Project.PROJ_STATE_BUILD_REPORT, reopened.getState());
        assertTrue(reopened.getReportStates()[Project.REPORT_STATE_BUILD]);
        Dom4Index index = reopened.getDomMgr().getIndex("IX_ORDERS_STATUS");
        assertNotNull(index);
        assertEquals("ORDERS", index.getTable().getName4Src());
        assertNotNull(reopened.getMigOption().getMigScope());
        // Both sides are reconnected before the report is rebuilt, and the rebuilt report gets the
        // same path as before.
        reopened.connect2SrcDb();
        reopened.connect2DestDb();
        assertEquals(report, reopened.buildReport());

        // a project whose source connection is gone is not opened, and says why
        reopened.disconnectSrcDb();
        reopened.disconnectDestDb();
        mgr.removeDbConn("prj_mysql");
        try {
            mgr.openProject(path);
            // fail() catches an open that succeeds despite the missing connection.
            fail();
        } catch (MigException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Unable to find source database connection"));
        }

        // Removing also leaves no current project, even after the failed open.
        mgr.removeProject(path);
        assertFalse(new File(path).exists());
        assertNull(mgr.getCurrentProject());
    }
}
