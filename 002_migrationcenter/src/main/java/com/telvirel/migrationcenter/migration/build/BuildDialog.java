/*
 * Shows a modal, fixed-size build window for the main frame's project and runs the project build
 * on a separate worker thread. The constructor takes the project from the main frame and lays out
 * a progress field, a scrolling log area and a Report button that starts disabled. build() starts
 * the worker, which waits until the dialog is visible and then calls Project.build with a
 * BuildObserver. That observer reads this dialog's progress field and log area through their
 * getters. Log lines, enabling Report and refreshing the main frame's actions are posted to the
 * event dispatch thread, and Report is enabled only when the build throws no MigException.
 */
package com.telvirel.migrationcenter.migration.build;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class BuildDialog extends JDialog{
    private static Logger   mLogger = Logger.getLogger( BuildDialog.class.getName() );
    private static final long serialVersionUID = -3818470934040379830L;
    public static final String TITLE = "Build";
    private JPanel mMainPanel;
    private JScrollPane mScrollPane;
    private JTextField mProgressTxt;
    private JTextArea  mLogArea;
    private JButton mReportButton;
    /**
     * Nothing here changes this index after the constructor sets it, so the progress field starts
     * at "0" and every later value comes from BuildObserver's own count.
     */
    private int mCurrentObjIdx;
    private MainFrame mMainFrame;
    private Project   mProject;
    
    public static final String REPORT_BTN_TXT = "Report";
    
    public BuildDialog(MainFrame aParent){
        // Passing true makes the dialog modal, so showing it blocks the caller until the dialog is
        // closed.
        super(aParent, true);
        setResizable(false);
        setTitle(TITLE);
        mMainFrame = aParent;
        mCurrentObjIdx = 0;
        // The project is read once here, and build() and getProject() use this reference rather
        // than asking the frame again.
        mProject = mMainFrame.getProject();
        initComponents();
    }

    public JTextField getProgressTxt() {
        return mProgressTxt;
    }
    
    public JTextArea  getLogArea() {
        return mLogArea;
    }
    
    public static final String BUILD_LOG_AREA = "textArea4BuildLog";
    private void initComponents() {
        mMainPanel = new JPanel();
        
        setBounds(100, 100, 305, 285);
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        // With a null layout, each child is placed only by the absolute setBounds values below.
        mMainPanel.setLayout(null);
        
        /////////////////////////////////////////////
        // Create Progress Field
        /////////////////////////////////////////////
        JLabel lblProgress = new JLabel("Progress :");
        lblProgress.setBounds(12, 10, 75, 15);
        mMainPanel.add(lblProgress);
        
        // Overriding setBorder to do nothing keeps the field borderless, including the border the
        // look and feel tries to install while the field is constructed.
        mProgressTxt = new JTextField(){
            public void setBorder(Border border) {
                //border none.
            }
        };
        mProgressTxt.setHorizontalAlignment(SwingConstants.CENTER);
        mProgressTxt.setEditable(false);
        mProgressTxt.setBounds(75, 7, 95, 21);
        mMainPanel.add(mProgressTxt);
        mProgressTxt.setColumns(10);
        
        mProgressTxt.setText(String.valueOf( mCurrentObjIdx));
        
        /////////////////////////////////////////////
        // Create Log Area
        /////////////////////////////////////////////
        mLogArea = new JTextArea();
        // The name BUILD_LOG_AREA is set so the component can be looked up by name.
        mLogArea.setName(BUILD_LOG_AREA);
        mLogArea.setBounds(12, 60, 280, 160);
        // The scroll pane's bounds place the log in the panel, and inside it the viewport sizes
        // the text area.
        mScrollPane = new JScrollPane(mLogArea);
        
        mScrollPane.setBounds(10, 40, 280, 180);
        mMainPanel.add(mScrollPane);

        /////////////////////////////////////////////
        // Create Button Pane
        /////////////////////////////////////////////
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        /////////////////////////////////////////////
        // Create Button - Report
        /////////////////////////////////////////////
        mReportButton = new JButton(REPORT_BTN_TXT);
        
        // The shared BUILD_REPORT action from ActionManager gets this dialog as its parent
        // component before it is attached to the button.
        MigAction sReportBuildAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.BUILD_REPORT);
        sReportBuildAction.setComponentParent(this);
        mReportButton.addActionListener(sReportBuildAction);
        buttonPane.add(mReportButton);
        // Report stays disabled until the worker thread finishes a build without a MigException.
        mReportButton.setEnabled(false);
    }

    /**
     * Returns at once, because the build runs on a new thread and the event dispatch thread must
     * stay free to repaint the log while the build goes on.
     */
    public void build(){
        final BuildDialog sDialog = this;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                //BUILD DIALOG가 오픈될때까지 대기한다.
                while( !sDialog.isVisible() ){
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The log, the button and the actions are changed on the event dispatch thread,
                // in order with BuildObserver's lines.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        mLogArea.append("The build step for the project has started." + StringUtil.NEW_LINE);
                    }
                });
                mLogger.info("The build step for the project has started.");
                try {
                    // This blocks the worker thread until the project build returns, and the
                    // observer receives the per-object results along the way.
                    mProject.build( new BuildObserver(sDialog));
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            mLogArea.append("The build step for the project has finished." + StringUtil.NEW_LINE);
                            mReportButton.setEnabled(true);
                        }
                    });
                    mLogger.info("The build step for the project has finished.");
                } catch (MigException e) {
                    //에러메세지 출력
                    String msg = MigUserMessage.getMessage4Mig(
                            e.getMessage(),
                            "Please review your settings and correct any errors.");
                    
                    // On failure the error is shown with a hint to review the settings, no finish
                    // line is logged and Report stays disabled.
                    MigUserMessage.openMsgDialog(sDialog, MigUserMessage.MESSAGE_ERROR, msg);
                }

                // This runs after both success and MigException, so the main frame's actions are
                // refreshed from the project once the build ends either way.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        mMainFrame.setActionEnable(mProject);
                    }
                });
            }
        });
        t.start();
    }
    
    public Project getProject(){
        return mProject;
    }
    
    public MainFrame getMainFrame(){
        return mMainFrame;
    }
}
