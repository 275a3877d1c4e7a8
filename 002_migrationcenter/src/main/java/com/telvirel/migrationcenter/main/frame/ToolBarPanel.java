/*
 * Left-aligned panel holding one fixed (non-floating) toolbar with five action buttons: add
 * database connection, create project, build, reconcile and run. Each action is taken from the
 * ActionManager singleton and given the main frame as its parent. Its button is then made flat,
 * unfocusable and given a tooltip. The no-argument constructor leaves mMainFrame null, so the
 * actions receive null as their parent there.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

public class ToolBarPanel extends JPanel
{

    private static final long serialVersionUID = 8366795842239679262L;

    private MainFrame         mMainFrame;

    public ToolBarPanel(MainFrame aMainFrame)
    {
        // The frame must be stored before initComponents, because the actions receive it as their
        // parent.
        mMainFrame = aMainFrame;
        setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        setLayout(new FlowLayout(FlowLayout.LEFT));
        initComponents();
    }

    public ToolBarPanel()
    {
        setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        setLayout(new FlowLayout(FlowLayout.LEFT));
        initComponents();
    }

    private void initComponents()
    {
        JToolBar sToolBar = new JToolBar();
        sToolBar.setFloatable(false);
        add(sToolBar);
        // An empty border keeps the toolbar from drawing a second frame inside the panel's etched
        // border.
        sToolBar.setBorder(BorderFactory.createEmptyBorder());

        MigAction sAddDbConAction = ActionManager.getInstance()
                .getAction(ActionManager.MIG_ACTION_IDX.ADD_DB_CON);
        sAddDbConAction.setComponentParent(mMainFrame);

        // JToolBar.add(Action) creates a JButton bound to the action. The tooltip set afterwards
        // replaces any tooltip the button took from the action.
        JButton sButton = sToolBar.add(sAddDbConAction);

        setButtonProps4Toolbar(sButton, "Add Database Connection");

        MigAction sCreateProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.CREATE_PROJ);
        sCreateProjAction.setComponentParent(mMainFrame);

        sButton = sToolBar.add(sCreateProjAction);

        setButtonProps4Toolbar(sButton, "Create Project");

        MigAction sBuildProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.BUILD);
        sBuildProjAction.setComponentParent(mMainFrame);

        sButton = sToolBar.add(sBuildProjAction);

        setButtonProps4Toolbar(sButton, "Build");

        MigAction sReconcileProjAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.RECONCILE);
        sReconcileProjAction.setComponentParent(mMainFrame);

        sButton = sToolBar.add(sReconcileProjAction);

        setButtonProps4Toolbar(sButton, "Reconcile");

        MigAction sRunProjAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.RUN);
        sRunProjAction.setComponentParent(mMainFrame);

        sButton = sToolBar.add(sRunProjAction);

        setButtonProps4Toolbar(sButton, "Run");
    }

    /**
     * Making the button unfocusable stops a click from taking keyboard focus from other
     * components. Hiding the border gives it a flat toolbar look until it is pressed.
     */
    private void setButtonProps4Toolbar(JButton aButton, String aToolTip)
    {
        aButton.setFocusable(false);
        aButton.setBorderPainted(false);
        aButton.setToolTipText(aToolTip);
    }
}
