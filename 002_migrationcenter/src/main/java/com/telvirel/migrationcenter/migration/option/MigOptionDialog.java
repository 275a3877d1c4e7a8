/*
 * A modal dialog over the main frame that edits the current project's migration options. The
 * constructor builds the widgets, fills them from the project's option manager and then enables or
 * disables them. Choosing a migration type in the combo box shows either the DB-to-DB panel or the
 * DB-to-file panel, which sit at the same spot. OK checks for empty fields, writes the thread
 * count, the type and the visible panel's settings into the option manager, saves them through the
 * project and closes; Cancel only closes.
 */
package com.telvirel.migrationcenter.migration.option;

import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigTypes;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;
import com.telvirel.migrationcenter.util.WidgetUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class MigOptionDialog extends JDialog {
    private static final long      serialVersionUID = -5842730540012859922L;

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger               mLogger          = Logger.getLogger(getClass().getName());
    public static final String     TITLE            = "Migration Options";
    private final JPanel           mMainPanel;
    protected MainFrame            mMainFrame;
    protected Project              mProject;
    /**
     * Holds the chosen type, kept in step by the combo listener and read by OK to pick which
     * panel's settings to save.
     */
    protected MigTypes             mMigType;
    protected JComboBox mMigTypeCBox;
    protected JTextField           mExeThreadTxt;
    protected DBtoDBPanel          mDBtoDBPanel;
    protected DBtoFilePanel mDBtoFilePanel;

    public static final String OK_BTN_TXT                     = "OK";
    public static final String CANCLE_BTN_TXT                 = "Cancel";
    public static final String MIG_TYPE_CBOX_NAME              = "comboBox4MigType";
    public static final String THREAD_CNT_TEXTAREA_NAME       = "textArea4ThreadCnt";

    /**
     * createComponents must run before loadProperties, which writes into the widgets it creates,
     * and widgetEnable must run last because it reaches into both panels.
     */
    public MigOptionDialog(MainFrame aMainFrame, boolean aIsWidgetEnable) {
        super(aMainFrame, true);

        setTitle(TITLE);
        setResizable(false);

        mMainPanel = new JPanel();
        mMainPanel.setLayout(null);
        mMainFrame = aMainFrame;
        mProject = mMainFrame.getProject();
        createComponents();
        loadProperties();
        widgetEnable(aIsWidgetEnable);
    }

    private void widgetEnable(boolean aIsWidgetEnable) {
        mMigTypeCBox.setEnabled(aIsWidgetEnable);
        mExeThreadTxt.setEnabled(aIsWidgetEnable);
        mDBtoDBPanel.widgetEnable(aIsWidgetEnable);
        mDBtoFilePanel.widgetEnable(aIsWidgetEnable);
    }

    /**
     * Selecting the saved type here fires the combo listener, which updates mMigType and swaps
     * panel visibility; both panels already exist by this point. Both panels get the same
     * migration target and object options, so switching type keeps them filled.
     */
    private void loadProperties() {
        mLogger.debug("Project state : " + Project.PROJ_STATE_NAMES[mProject.getState()]);
        MigOptionMgr sOptionMgr = mProject.getMigOption();
        mMigTypeCBox.setSelectedItem(sOptionMgr.getMigType());
        mExeThreadTxt.setText(sOptionMgr.getThreadCount());
        mDBtoDBPanel.selectMigTarget(sOptionMgr.getMigTarget());
        mDBtoDBPanel.loadObjOption(sOptionMgr);
        mDBtoDBPanel.loadDataOption(sOptionMgr);
        mDBtoDBPanel.loadAuditOption(sOptionMgr);
        mDBtoFilePanel.selectMigTarget(sOptionMgr.getMigTarget());
        mDBtoFilePanel.loadObjOption(sOptionMgr);
        mDBtoFilePanel.loadFileOption(sOptionMgr);
    }

    private void createComponents() {
        // The main panel uses no layout manager, so every widget is placed with absolute bounds
        // inside this fixed, non-resizable size.
        setBounds(100, 100, 410, 700);
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);

        JLabel sMigTypeLabel = new JLabel("Migration Type");
        sMigTypeLabel.setBounds(12, 10, 110, 15);
        mMainPanel.add(sMigTypeLabel);

        DefaultComboBoxModel sMigTypeCBoxModel = new DefaultComboBoxModel();
        for (MigTypes migtype : MigTypes.values()) {
            sMigTypeCBoxModel.addElement(migtype);
        }

        mMigTypeCBox = new JComboBox();
        mMigTypeCBox.setModel(sMigTypeCBoxModel);
        mMigTypeCBox.setBounds(134, 7, 110, 21);

        // Only SELECTED events are handled; the matching DESELECTED event for the old item is
        // ignored, so each change updates state once.
        mMigTypeCBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    mMigType = (MigTypes)e.getItem();

                    boolean isDb2Db = mMigType.equals(MigTypes.DB2DB);
                    mDBtoDBPanel.setVisible(isDb2Db);
                    mDBtoFilePanel.setVisible(!isDb2Db);
                }
            }
        });
        mMigTypeCBox.setSelectedIndex(0);
        mMigTypeCBox.setName(MIG_TYPE_CBOX_NAME);
        mMainPanel.add(mMigTypeCBox);
        mMigTypeCBox.setSelectedItem(MigTypes.DB2DB);
        // Assigned directly because the listener only runs when the selection changes, and
        // selecting the item that is already selected fires nothing.
        mMigType = MigTypes.DB2DB;

        JLabel sExeThreadLabel = new JLabel("Execution Thread");
        sExeThreadLabel.setBounds(12, 35, 120, 15);
        mMainPanel.add(sExeThreadLabel);

        mExeThreadTxt = new JTextField();
        mExeThreadTxt.setName("Execution Thread");
        // The default of 5 threads is replaced in loadProperties by the manager's saved count.
        mExeThreadTxt.setText(Integer.toString(5));
        mExeThreadTxt.setHorizontalAlignment(SwingConstants.LEFT);
        mExeThreadTxt.setBounds(134, 32, 50, 21);
        mMainPanel.add(mExeThreadTxt);
        mExeThreadTxt.setColumns(10);
        // This second name replaces the one set above, so the empty-field warning lists the field
        // as "textArea4ThreadCnt".
        mExeThreadTxt.setName(THREAD_CNT_TEXTAREA_NAME);

        mDBtoDBPanel = new DBtoDBPanel(mProject);
        mDBtoDBPanel.setBounds(12, 60, 395, 600);
        mMainPanel.add(mDBtoDBPanel);

        mDBtoFilePanel = new DBtoFilePanel(mProject);
        // Both panels share the origin (12, 60); only the one matching the chosen type is visible.
        mDBtoFilePanel.setBounds(12, 60, 395, 345);
        mMainPanel.add(mDBtoFilePanel);

        mDBtoDBPanel.setVisible(true);
        mDBtoFilePanel.setVisible(false);

        JPanel buttonPane = new JPanel();
        getContentPane().add(buttonPane, BorderLayout.SOUTH);

        // Captured so the anonymous listener can use the dialog as the parent of its messages and
        // can close it.
        final JDialog aDialog = this;

        JButton okButton = new JButton(OK_BTN_TXT);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Options are saved only while the project state is below
                // PROJ_STATE_RECONCILE_END; otherwise OK does nothing and the dialog stays open.
                if (mProject.getState() < Project.PROJ_STATE_RECONCILE_END) {
                    if (hasEmptyField()) {
                        return;
                    } else {
                        MigOptionMgr sOptionMgr = mProject.getMigOption();
                        sOptionMgr.setProperty(MigProperties.THREAD, mExeThreadTxt.getText());
                        sOptionMgr.setProperty(MigProperties.MIG_TYPE, mMigType);

                        switch (mMigType) {
                        case DB2DB:
                            mDBtoDBPanel.setDb2DbProps(sOptionMgr);
                            break;
                        case DB2FILE:
                            mDBtoFilePanel.setDb2FileProps(sOptionMgr);
                            break;
                        default:
                            MigUserMessage.openMsgDialog(aDialog, JOptionPane.WARNING_MESSAGE, "Wrong migration type");
                            return;
                        }

                        // If setUserConfigured or saving throws, an error message is shown and the
                        // dialog stays open so the user can correct the values.
                        try {
                            mProject.getMigOption().setUserConfigured();
                            mProject.saveMigOption();
                        } catch (MigException g) {
                            String msg = MigUserMessage.getMessage4Mig(g.getMessage(),
                                    "Please review your settings and correct any errors.");
                            MigUserMessage.openMsgDialog(aDialog, MigUserMessage.MESSAGE_ERROR,
                                    msg);
                            return;
                        }

                        mLogger.info("The migration option was successfully set.");
                        aDialog.dispose();
                    }
                }
            }

            // Collects the name of each required field that is empty, one per line, and shows them
            // all in one warning. For example, an empty thread box with DB2DB and an OBJECT target
            // gives just "textArea4ThreadCnt". For DB2DB, the data option fields are required only
            // when the target is not OBJECT. For DB2FILE, every text field in the file panel is
            // checked.
            private boolean hasEmptyField() {
                StringBuilder sBuffer = new StringBuilder();

                if (mExeThreadTxt.getText().length() < 1) {
                    sBuffer.append(mExeThreadTxt.getName() + StringUtil.NEW_LINE);
                }

                if (mMigType.equals(MigTypes.DB2DB)) {
                    if (!mDBtoDBPanel.getMigTarget().equals(DBtoDBPanel.MIGTARGET4DB2DB.OBJECT)) {
                        for (Object field : WidgetUtil.getEmptyJTextFieldInPanel(
                                mDBtoDBPanel.mDataOptionPanel)) {
                            sBuffer.append((String)field + StringUtil.NEW_LINE);
                        }
                    }
                } else if (mMigType.equals(MigTypes.DB2FILE)) {
                    for (Object field : WidgetUtil.getEmptyJTextFieldInPanel(mDBtoFilePanel)) {
                        sBuffer.append((String)field + StringUtil.NEW_LINE);
                    }
                }

                if (sBuffer.length() > 0) {
                    // This warning is parented to the main frame, while the other messages use the
                    // dialog.
                    MigUserMessage.openMsgDialog(mMainFrame, JOptionPane.WARNING_MESSAGE,
                            "Please fill out the following fields." + StringUtil.NEW_LINE
                                    + sBuffer.toString());
                    return true;
                }

                return false;
            }
        });
        buttonPane.setLayout(null);
        buttonPane.add(okButton);
        buttonPane.setPreferredSize(new Dimension(150, 35));
        okButton.setBounds(260, 5, 55, 23);

        JButton cancelButton = new JButton(CANCLE_BTN_TXT);
        cancelButton.setBounds(322, 5, 73, 23);

        cancelButton.addActionListener(new WindowDispose(this));
        buttonPane.add(cancelButton);
    }
}
