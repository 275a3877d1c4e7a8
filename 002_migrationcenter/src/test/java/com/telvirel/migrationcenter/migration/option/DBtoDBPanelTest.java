/*
 * Stores DB to DB options on a project whose connections are created but never opened. It loads
 * them into DBtoDBPanel in the dialog's order: target first, then the object, data and audit
 * groups. It writes them to a fresh MigOptionMgr through setDb2DbProps and checks that only the
 * groups of the selected target are written. It also checks that an empty data field is reported
 * by its tooltip text.
 */
package com.telvirel.migrationcenter.migration.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigTargets;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.util.WidgetUtil;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * The DB to DB part of Migration Options as MigOptionDialog drives it: the stored options are
 * loaded into the panel, and OK writes the target and the option groups of that target back. The
 * project has a MySQL source and a target connection; neither is opened.
 */
public class DBtoDBPanelTest {

    private static String[] props(String aName, ConnInfo.DbTypes aType) {
        String[] props = new String[ConnInfo.DbProperties.values().length];
        Arrays.fill(props, "");
        props[ConnInfo.DbProperties.NAME.ordinal()] = aName;
        props[ConnInfo.DbProperties.DBTYPE.ordinal()] = aType.name();
        props[ConnInfo.DbProperties.ADDRESS.ordinal()] = "127.0.0.1";
        // Port 1 with no user or password is enough here, since no session is opened.
        props[ConnInfo.DbProperties.PORT.ordinal()] = "1";
        props[ConnInfo.DbProperties.DBNAME.ordinal()] = "opt";
        props[ConnInfo.DbProperties.IPTYPE.ordinal()] = "IPv4";
        return props;
    }

    @Test
    public void optionsOfTheTargetAreLoadedAndSaved() throws Exception {
        MigLibMgr mgr = MigLibMgr.getInstance();
        // Names left on the singleton by an earlier test are removed before being added again.
        for (String name : new String[] {"opt_src", "opt_dest"}) {
            if (mgr.getSession(name) != null) {
                mgr.removeDbConn(name);
            }
        }
        mgr.addDbConn(SessionFactory.createSession(props("opt_src", ConnInfo.DbTypes.MySQL)));
        mgr.addDbConn(SessionFactory.createSession(props("opt_dest", ConnInfo.DbTypes.Telvirel_HDB)));
        Project project = mgr.createProject(new File("projects/opt").getAbsolutePath(), "opt", "opt_src", "opt_dest");

        MigOptionMgr stored = project.getMigOption();
        stored.setProperty(MigProperties.MIG_TARGET, MigTargets.DATA);
        stored.setProperty(MigProperties.FK_MIG, true);
        stored.setProperty(MigProperties.BAT_EXE, false);
        stored.setProperty(MigProperties.BAT_SIZE, "500");
        stored.setProperty(MigProperties.AUDIT_DATA_SAMPLING_PERCENT, "20");

        DBtoDBPanel panel = new DBtoDBPanel(project);
        // The target is selected before the groups are loaded, as in the dialog.
        panel.selectMigTarget(stored.getMigTarget());
        panel.loadObjOption(stored);
        panel.loadDataOption(stored);
        panel.loadAuditOption(stored);
        assertEquals(DBtoDBPanel.MIGTARGET4DB2DB.DATA, panel.getMigTarget());

        // A fresh manager holds only defaults, so any option the panel does not write keeps its
        // default; that is why the foreign-key option stays false for DATA.
        MigOptionMgr saved = new MigOptionMgr();
        panel.setDb2DbProps(saved);
        assertEquals(MigTargets.DATA, saved.getMigTarget());
        assertFalse(saved.isBatchExecution());
        assertEquals("500", saved.getBatchSize());
        assertEquals("20", saved.getDataSamplingPercent());
        // a data-only target leaves the object options as they were
        assertFalse(saved.isFKeyMigration());

        // With BOTH, the object group is written as well, so the true value loaded from the stored
        // options now reaches saved.
        panel.selectMigTarget(MigTargets.BOTH);
        panel.setDb2DbProps(saved);
        assertTrue(saved.isFKeyMigration());

        // the dialog names an empty data option by the field's tooltip
        stored.setProperty(MigProperties.BAT_SIZE, "");
        // Reloading the data group with an empty batch size leaves exactly one empty field, and
        // the helper returns its tooltip text.
        panel.loadDataOption(stored);
        assertArrayEquals(new Object[] {DBtoDBPanel.BATCH_SIZE_TXT},
                          WidgetUtil.getEmptyJTextFieldInPanel(panel.mDataOptionPanel));

        // The project is closed so later tests in the same JVM do not find it open.
        mgr.closeProject();
    }
}
