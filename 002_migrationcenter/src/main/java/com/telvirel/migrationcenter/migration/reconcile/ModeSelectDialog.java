/*
 * Modal dialog that asks for user mode or table mode and then opens a ReconcileDialog for that
 * scope. On OK the project first runs reconcileStart; if that throws MigException an error is
 * shown and this dialog stays open. Otherwise the main frame refreshes its actions, the project's
 * scope is set to user or table, and a ReconcileDialog is built with the matching MigScope and
 * shown relative to this dialog. User mode also maps tables right away, while table mode leaves
 * mapping to the table selection panel's OK button.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.WidgetUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class ModeSelectDialog extends JDialog {
    private static final long serialVersionUID      = -990615308397936629L;
    private final JPanel      mMainPanel;
    private final String      TITLE                 = "Select Mode";
    private JRadioButton      mUserModeRButton;
    private JRadioButton      mTableModeRButton;
    private ButtonGroup       mModeBGroup;
    private final String      USER_MODE_TXT         = "User Mode";
    private final String      TABLE_MODE_TXT        = "Table Mode";
    /**
     * Used as component names through setName, so code can find each radio button by name.
     */
    public static final String   RADIO_BTN4USER_MODE_NAME  = "rdbtn4UserMode";
    public static final String RADIO_BTN4TABLE_MODE_NAME = "rdbtn4TableMode";
    public static final String   OK_BTN_TXT = "OK";
    public static final String CANCEL_BTN_TXT = "Cancel";
    private MainFrame           mMainFrame;

    /**
     * Create the dialog.
     * @param aParent the main frame that owns this dialog
     */
    public ModeSelectDialog(MainFrame aParent) {
        // The true argument makes this dialog modal over the main frame.
        super(aParent, true);
        setResizable(false);
        mMainPanel = new JPanel();
        setTitle(TITLE);
        setBounds(0, 0, 160, 160);
        mMainFrame = aParent;
        initComponents();
    }
    
    /**
     * Init components
     */
    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        mMainPanel.setLayout(null);

        JPanel sModeSelectPanel = new JPanel();
        sModeSelectPanel.setBounds(10, 10, 125, 75);
        sModeSelectPanel.setBorder(BorderFactory.createTitledBorder("Modes"));
        mMainPanel.add(sModeSelectPanel);
        sModeSelectPanel.setLayout(null);

        mUserModeRButton = new JRadioButton(USER_MODE_TXT);
        mUserModeRButton.setBounds(10, 20, 105, 23);
        sModeSelectPanel.add(mUserModeRButton);
        // User mode starts selected, and a ButtonGroup keeps one button selected from then on, so
        // the OK handler always finds a selected button.
        mUserModeRButton.setSelected(true);
        mUserModeRButton.setName(RADIO_BTN4USER_MODE_NAME);

        mTableModeRButton = new JRadioButton(TABLE_MODE_TXT);
        mTableModeRButton.setBounds(10, 45, 105, 23);
        sModeSelectPanel.add(mTableModeRButton);
        mTableModeRButton.setName(RADIO_BTN4TABLE_MODE_NAME);
        
        mModeBGroup = new ButtonGroup();
        mModeBGroup.add(mUserModeRButton);
        mModeBGroup.add(mTableModeRButton);
        
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        {
            final JDialog sModeSelectDialog = this;
            JButton okButton = new JButton(OK_BTN_TXT);
            buttonPane.add(okButton);
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ReconcileDialog sDialog = null;
                    // The mode is taken from the selected button's label, so changing
                    // USER_MODE_TXT or TABLE_MODE_TXT also changes which branch runs below.
                    String sSelectedModeTxt = WidgetUtil.getSelectedButtonInGroup(mModeBGroup).getText();
                    
                    Project sProject = mMainFrame.getProject();
                    
                    try {
                        sProject.reconcileStart();
                    } catch (MigException g) {
                        String msg = MigUserMessage.getMessage4Mig(g.getMessage(),
                                                                   "Please review your settings and correct any errors.");
                        
                        
                        // sDialog is still null here, so the error dialog has no reconcile dialog
                        // as owner.
                        MigUserMessage.openMsgDialog(sDialog, MigUserMessage.MESSAGE_ERROR, msg);
                        return;
                    }
                    
                    // Runs only after reconcileStart succeeded, so the main frame's actions are
                    // refreshed for the started project.
                    mMainFrame.setActionEnable(sProject);
                    
                    try {
                        if (sSelectedModeTxt.equalsIgnoreCase(USER_MODE_TXT)) {
                            sProject.setMigScope4User();
                            sDialog = new ReconcileDialog(mMainFrame, MigOptionConstants.MigScope.USER);
                            // In user mode the table mapping runs immediately after the dialog is
                            // built, before it is shown.
                            sDialog.mapTempTbl2DestVolTbs();
                        } else if(sSelectedModeTxt.equals(TABLE_MODE_TXT)) {
                            sProject.setMigScope4Table();
                            // Table mode skips the mapping here; FewTargetTableSelectionPanel runs
                            // mapTempTbl2DestVolTbs after the user confirms the tables.
                            sDialog = new ReconcileDialog(mMainFrame, MigOptionConstants.MigScope.TABLE);
                        }
                        
                        sDialog.setLocationRelativeTo(sModeSelectDialog);
                        sDialog.setVisible(true);
                    } catch (MigException e1) {
                        // A MigException from scope setup, dialog creation or mapping is shown as
                        // a warning, and execution continues to the dispose below.
                        MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, e1.getMessage());
                    }
                    
                    
                    // Reached after a success or a caught MigException, but not after a
                    // reconcileStart failure, which returns earlier.
                    sModeSelectDialog.dispose();
                }
            });
        }
        {
            JButton cancelButton = new JButton(CANCEL_BTN_TXT);
            buttonPane.add(cancelButton);
            cancelButton.addActionListener(new WindowDispose(this));
        }
    }
}
