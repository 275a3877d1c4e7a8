/*
 * Context menu for a tree node. It is filled only when the node's object is a Project, so nodes of
 * any other type get an empty menu. Each entry is an action taken from the ActionManager
 * singleton, given the main frame as its parent, and then added. Separators split the entries into
 * these groups: connect/disconnect; build, reconcile, run, audit and options; the four reports;
 * close; problem report.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class MainTreePopupMenu extends JPopupMenu
{
    private static final long serialVersionUID = -2797081073550832057L;

    /**
     * Kept only to decide in the constructor whether the menu is filled.
     */
    private Object            mNodeObject;
    private MainFrame         mMainFrame;

    /**
     * The main frame must be stored before initComponents runs, because every action receives it
     * as its parent.
     */
    public MainTreePopupMenu(MainFrame aFrame, Object sObject)
    {
        mNodeObject = sObject;
        mMainFrame = aFrame;

        if (mNodeObject instanceof Project)
        {
            initComponents();
        }
    }

    /**
     * The order of the add calls is the top-to-bottom order of the menu items.
     */
    private void initComponents()
    {
        MigAction sConnectProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.CONNECT_PROJ);
        // Each action gets the frame as its parent before it is added, and this is repeated for
        // every entry below.
        sConnectProjAction.setComponentParent(mMainFrame);
        add(sConnectProjAction);

        MigAction sDisconnectProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.DISCONNECT_PROJ);
        sDisconnectProjAction.setComponentParent(mMainFrame);
        add(sDisconnectProjAction);

        add(new JSeparator());

        MigAction sBuildProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.BUILD);
        sBuildProjAction.setComponentParent(mMainFrame);
        add(sBuildProjAction);

        MigAction sReconcileProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.RECONCILE);
        sReconcileProjAction.setComponentParent(mMainFrame);
        add(sReconcileProjAction);

        MigAction sRunProjAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.RUN);
        sRunProjAction.setComponentParent(mMainFrame);
        add(sRunProjAction);

        MigAction sAuditProjAction = ActionManager.getInstance()
                .getAction(ActionManager.MIG_ACTION_IDX.AUDIT);
        sAuditProjAction.setComponentParent(mMainFrame);
        add(sAuditProjAction);
        
        MigAction sMigOptionAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.MIG_OPTION);
        sMigOptionAction.setComponentParent(mMainFrame);
        add(sMigOptionAction);

        add(new JSeparator());

        MigAction sReportBuildAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.BUILD_REPORT);
        sReportBuildAction.setComponentParent(mMainFrame);
        add(sReportBuildAction);
        
        MigAction sReportReconcileAction = ActionManager.getInstance()
                .getAction(ActionManager.MIG_ACTION_IDX.RECONCILE_REPORT);
        sReportReconcileAction.setComponentParent(mMainFrame);
        add(sReportReconcileAction);
        
        MigAction sReportRunAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.RUN_REPORT);
        sReportRunAction.setComponentParent(mMainFrame);
        add(sReportRunAction);

        MigAction sReportAuditAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.AUDIT_REPORT);
        sReportAuditAction.setComponentParent(mMainFrame);
        add(sReportAuditAction);

        add(new JSeparator());

        MigAction sCloseProjAction = ActionManager.getInstance()
                .getAction(ActionManager.MIG_ACTION_IDX.CLOSE_PROJ);
        sCloseProjAction.setComponentParent(mMainFrame);
        add(sCloseProjAction);

        add(new JSeparator());

        MigAction sReportProblemAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.UTIL_PROBLEM_REPORT);
        sReportProblemAction.setComponentParent(mMainFrame);
        add(sReportProblemAction);
    }
}
