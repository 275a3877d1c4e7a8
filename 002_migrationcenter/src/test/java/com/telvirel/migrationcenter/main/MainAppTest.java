package com.telvirel.migrationcenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.ActionManager.MIG_ACTION_IDX;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.LogPanel;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.junit.Assume;
import org.junit.Test;

/**
 * The desktop program as MainApp starts it with no argument, in a copy of the run folder: the
 * splash, then the main frame with its images, its menus and toolbar wired to the shared actions,
 * and the start logged in the Log tab. Needs a display (e.g. xvfb-run); skipped without one.
 */
public class MainAppTest {

    private static MIG_ACTION_IDX keyOf(Action aAction) {
        for (MIG_ACTION_IDX key : MIG_ACTION_IDX.values()) {
            if (ActionManager.getInstance().getAction(key) == aAction) {
                return key;
            }
        }
        return null;
    }

    private static JToolBar findToolBar(Container aContainer) {
        for (Component component : aContainer.getComponents()) {
            if (component instanceof JToolBar) {
                return (JToolBar) component;
            }
            if (component instanceof Container) {
                JToolBar toolBar = findToolBar((Container) component);
                if (toolBar != null) {
                    return toolBar;
                }
            }
        }
        return null;
    }

    @Test
    public void mainFrameOpensWithItsActionsWired() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The working directory is target/; the program reads the run folder's files from it.
        FileUtils.copyDirectory(new File("../run"), new File("."));

        MainApp.main(new String[0]);

        final List<MainFrame> frames = new ArrayList<MainFrame>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Frame frame : Frame.getFrames()) {
                    if (frame instanceof MainFrame && frame.isShowing()) {
                        frames.add((MainFrame) frame);
                    }
                }
            }
        });
        assertEquals(1, frames.size());
        MainFrame frame = frames.get(0);
        assertEquals(MainFrame.PRODUCT, frame.getTitle());
        assertEquals(32, ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_ALTI_LOGO).getIconWidth());

        JMenuBar menuBar = frame.getJMenuBar();
        List<String> menuNames = new ArrayList<String>();
        Set<MIG_ACTION_IDX> wired = EnumSet.noneOf(MIG_ACTION_IDX.class);
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            JMenu menu = menuBar.getMenu(i);
            menuNames.add(menu.getText());
            for (int j = 0; j < menu.getItemCount(); j++) {
                JMenuItem item = menu.getItem(j);
                if (item != null && !"Exit".equals(item.getText())) {
                    assertNotNull(item.getText(), keyOf(item.getAction()));
                    wired.add(keyOf(item.getAction()));
                }
            }
        }
        assertEquals(Arrays.asList("Database", "Project", "Migration", "Report", "Tools", "Help"), menuNames);
        // the list dialog's Copy, Edit and Remove, and the unused Exit action, are not in the menus
        assertEquals(EnumSet.complementOf(EnumSet.of(MIG_ACTION_IDX.COPY_DB_CON, MIG_ACTION_IDX.EDIT_DB_CON,
                MIG_ACTION_IDX.REMOVE_DB_CON, MIG_ACTION_IDX.EXIT)), wired);

        JToolBar toolBar = findToolBar(frame.getContentPane());
        List<MIG_ACTION_IDX> buttons = new ArrayList<MIG_ACTION_IDX>();
        for (Component button : toolBar.getComponents()) {
            buttons.add(keyOf(((javax.swing.AbstractButton) button).getAction()));
        }
        assertEquals(Arrays.asList(MIG_ACTION_IDX.ADD_DB_CON, MIG_ACTION_IDX.CREATE_PROJ, MIG_ACTION_IDX.BUILD,
                MIG_ACTION_IDX.RECONCILE, MIG_ACTION_IDX.RUN), buttons);

        // with no project open, only the steps that need none are enabled
        assertTrue(ActionManager.getInstance().getAction(MIG_ACTION_IDX.CREATE_PROJ).isEnabled());
        assertFalse(ActionManager.getInstance().getAction(MIG_ACTION_IDX.BUILD).isEnabled());

        String lastLog = (String) LogPanel.getListModel().getElementAt(LogPanel.getListModel().getSize() - 1);
        assertTrue(lastLog, lastLog.endsWith("Migration Center successfully started."));
        // a null message, as from an exception without one, is logged too
        Logger.getLogger(MainApp.class).warn(null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        lastLog = (String) LogPanel.getListModel().getElementAt(LogPanel.getListModel().getSize() - 1);
        assertTrue(lastLog, lastLog.endsWith(" WARN null"));
        frame.dispose();
    }
}
