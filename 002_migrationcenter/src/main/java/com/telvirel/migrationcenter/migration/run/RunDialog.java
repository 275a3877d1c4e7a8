/*
 * Shows a modal progress window for running a project migration and drives the run on a background
 * thread. runMigration waits until the dialog is visible, builds a RunSchemaObserver and a
 * RunDataObserver that read this dialog's panels, then calls the project's mig4init,
 * mig4preSchema, mig4tableData, mig4postSchema and migClose in that order. As objects finish, the
 * schema observer calls activeMigLabel and the object panel, so the progress labels light up as
 * the run goes. A failure in init or table data ends the run and closes the dialog. Pre- and
 * post-schema failures are only logged, and a run that gets past table data enables the Report
 * button.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class RunDialog extends JDialog {

	private static final long serialVersionUID = 4548859127134404275L;
	private static Logger mLogger = Logger.getLogger(RunDialog.class.getName());
	public static final String TITLE = "Run";
	
	private JPanel mMainPanel;
	
	/**
	 * Owner frame; its project is read once in the constructor, and its actions are refreshed when
	 * the run finishes.
	 */
	MainFrame mMainFrame;
	Project mProject;
	
	JLabel mSequenceLabel;
	JLabel mTableLabel;
	JLabel mIndexLabel;
	JLabel mConstraintLabel;
	JLabel mForeignKeyLabel;
	JLabel mPSMLabel;
	JLabel mSynonymLabel;

	ObjMigPanel mObjMigPanel;
	DataMigPanel mDataMigPanel;
	JButton mReportButton;
	
	JPanel mProgressPanel;
	
	/**
	 * Progress labels in display order. mLabel2ObjMap maps the short object type index passed to
	 * activeMigLabel to a position in this list, so the two must be filled together.
	 */
	ArrayList<JLabel> mLabelList;
	Hashtable<Short, Integer> mLabel2ObjMap;
	
	public static final String REPORT_BTN_TXT = "Report";
	
	int mMigTargetIdx = 0; 
		
	public RunDialog(MainFrame aMainFrame) {
		// Modal: setVisible(true) blocks its caller until the dialog is disposed, which is why the
		// migration itself runs on a separate thread.
		super(aMainFrame, true);
		setResizable(false);

		mLabelList = new ArrayList<JLabel>();
		mLabel2ObjMap = new Hashtable<Short, Integer>();
		
		mMainFrame = aMainFrame;
		mProject = mMainFrame.getProject();
		
		setTitle(TITLE);
		initComponents();
		
		mLogger.info("Project migration has started.");
		
	}
	
	public MainFrame getMainFrame() {
		return mMainFrame;
	}
	
	private void initComponents() {
		
		mMainPanel = new JPanel();
		
		setBounds(100, 100, 525, 665);
		getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		// Null layout: every child is placed by the absolute bounds given below, which is why the
		// constructor turns resizing off.
		mMainPanel.setLayout(null);
		
		mProgressPanel = new JPanel();
		mProgressPanel.setBounds(12, 10, 125, 589);
		mProgressPanel.setBorder(BorderFactory.createTitledBorder("Progress"));
		mMainPanel.add(mProgressPanel);
		mProgressPanel.setLayout(null);
		
		mSequenceLabel = new JLabel("1. Sequence");
		mSequenceLabel.setBounds(12, 25, 101, 15);
		mLabelList.add(mSequenceLabel);
		// size() - 1 is the index the label was just added at, here 0; each following label gets
		// the next index, up to 6 for the last one.
		mLabel2ObjMap.put((short) 7, mLabelList.size() - 1);
		mProgressPanel.add(mSequenceLabel);

		mTableLabel = new JLabel("2. Table");
		mTableLabel.setBounds(12, 50, 101, 15);
		mLabelList.add(mTableLabel);
		mLabel2ObjMap.put((short) 4, mLabelList.size() - 1);
		mProgressPanel.add(mTableLabel);

		mIndexLabel = new JLabel("3. Index");
		mIndexLabel.setBounds(12, 75, 57, 15);
		mLabelList.add(mIndexLabel);
		mLabel2ObjMap.put((short) 6, mLabelList.size() - 1);
		mProgressPanel.add(mIndexLabel);

		mConstraintLabel = new JLabel("4. Constraint");
		mConstraintLabel.setBounds(12, 100, 101, 15);
		mLabelList.add(mConstraintLabel);
		mLabel2ObjMap.put((short) 0, mLabelList.size() - 1);
		mProgressPanel.add(mConstraintLabel);

		mForeignKeyLabel = new JLabel("5. Foreign Key");
		mForeignKeyLabel.setBounds(12, 125, 101, 15);
		mLabelList.add(mForeignKeyLabel);
		mLabel2ObjMap.put((short) 3, mLabelList.size() - 1);
		mProgressPanel.add(mForeignKeyLabel);

		mPSMLabel = new JLabel("6. PSM");
		mPSMLabel.setBounds(12, 150, 101, 15);
		mLabelList.add(mPSMLabel);
		mLabel2ObjMap.put((short) 14, mLabelList.size() - 1);
		mProgressPanel.add(mPSMLabel);

		mSynonymLabel = new JLabel("7. Synonym");
		mSynonymLabel.setBounds(12, 175, 101, 15);
		mLabelList.add(mSynonymLabel);
		mLabel2ObjMap.put((short) 8, mLabelList.size() - 1);
		mProgressPanel.add(mSynonymLabel);

		// All stages start greyed out. activeMigLabel only ever enables them, so a label stays lit
		// once its type has produced a success.
		for(JLabel sLabel : mLabelList) {
			sLabel.setEnabled(false);
		}
		
		mObjMigPanel = new ObjMigPanel(mProject);
		mObjMigPanel.setBounds(147, 10, 365, 209);
		mMainPanel.add(mObjMigPanel);
		
		mDataMigPanel = new DataMigPanel(mProject);
		JScrollPane sDataMigScrollPane = new JScrollPane(mDataMigPanel);
		sDataMigScrollPane.setBorder(BorderFactory.createTitledBorder("Data Migration"));
		sDataMigScrollPane.setBounds(149, 229, 363, 370);
		mMainPanel.add(sDataMigScrollPane);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		mReportButton = new JButton(REPORT_BTN_TXT);

		// The report action comes from the shared ActionManager and is given this dialog as its
		// component parent before it becomes the button's listener; the button stays disabled
		// until the run passes table data.
		MigAction sReportRunAction = 
				ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.RUN_REPORT);
		sReportRunAction.setComponentParent(this);
		
		mReportButton.addActionListener(sReportRunAction);
		mReportButton.setEnabled(false);
		buttonPane.add(mReportButton);
	}
	
	public void activeMigLabel(short aCurrentObjIdx) {
		
		/** 
		 * 이 객체 타입들은 PSM 라벨로 변경하여 보여준다.
		 */
		if( aCurrentObjIdx == 15
				|| aCurrentObjIdx == 12
				|| aCurrentObjIdx == 17 ) {
			aCurrentObjIdx = 14;
		}
		
		// Indices with no map entry are ignored. Example: 17 becomes 14 above, 14 maps to position
		// 5, so the sixth label is enabled.
		if(mLabel2ObjMap.get(aCurrentObjIdx) != null)
			mLabelList.get(mLabel2ObjMap.get(aCurrentObjIdx)).setEnabled(true);
		
	}

	public void runMigration() {
		
		final RunDialog sDialog = this;
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {

				// Dialog의 visible을 확인하고 생성된 후에 migration을 시작한다.
				while(sDialog.isVisible()==false) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Both observers take the dialog's panels when they are constructed, so they are
				// created here, after initComponents has built those panels.
				RunSchemaObserver sSchemaObserver = new RunSchemaObserver(sDialog);
				RunDataObserver sDataObserver = new RunDataObserver(sDialog);
				
				/** 1. Migration 초기화 */
				try {
					mProject.mig4init(sSchemaObserver, sDataObserver);
				} catch (MigException me) {
					String msg = MigUserMessage.getMessage4Mig (
							me.getMessage(), "Please review your settings and correct any errors.");
					
					MigUserMessage.openMsgDialog(sDialog, MigUserMessage.MESSAGE_ERROR, msg);

					/** Migration Init 과정에서 에러 시 Dialog를 종료한다. */
					sDialog.dispose();
					return;
				}
				
				/** 2. Pre-schema 이관 */
				try {
					// A pre-schema failure is only logged, and the run still goes on to table
					// data.
					mProject.mig4preSchema();
				} catch (MigException me) {
					
					mLogger.warn(MigUserMessage.getMessage4Mig(me.getMessage(),
							"Please review your settings and correct any errors."));
				}
				
				/** 3. 테이블 데이터 이관 */
				try {
					mProject.mig4tableData();
				} catch (MigException me) {
					String msg = MigUserMessage.getMessage4Mig (
							me.getMessage(), "Please review your settings and correct any errors.");
					MigUserMessage.openMsgDialog( sDialog, MigUserMessage.MESSAGE_ERROR, msg);

					/**
					 * 테이블 데이터 이관에 실패한 경우 
					 * mig4postSchema()를 수행하지 않고 즉시 종료.
					 */
					try {
						// The project is closed even on this early exit. A close failure is only
						// logged, so the dialog is still disposed.
						mProject.migClose();
					} catch (MigException ce) {
						mLogger.warn(MigUserMessage.getMessage4Mig(
								ce.getLocalizedMessage(),
								"Please review your settings and correct any errors."));
					}
					sDialog.dispose();
					return;
				}
				
				/** 4. Post-schema 이관 */
				try {
					// As with pre-schema, a failure here is logged and the run still reaches the
					// report step and migClose.
					mProject.mig4postSchema();
				} catch (MigException me) {
					
					mLogger.warn(MigUserMessage.getMessage4Mig(
							me.getLocalizedMessage(),
							"Please review your settings and correct any errors."));
				}

				/** 5. Report 버튼 Enable */
				mReportButton.setEnabled(true);
				// Refreshes the main frame's enabled actions from the project once the run is
				// done.
				mMainFrame.setActionEnable(mProject);
				
				try {
					// Closing happens after the Report button is enabled, and a close failure is
					// only logged.
					mProject.migClose();
				} catch (MigException me) {
					
					mLogger.warn(MigUserMessage.getMessage4Mig(
							me.getLocalizedMessage(),
							"Please review your settings and correct any errors."));
				}
				
				mLogger.info("The run step for the project has finished.");
			}
		});
		
		t.start();
	}

	public ObjMigPanel getObjMigPanel() {
		return mObjMigPanel;
	}

	public DataMigPanel getDataMigPanel() {
		return mDataMigPanel;
	}
	
	public void addMigratedObjCount() {
		// Delegates to the object panel's counter. RunSchemaObserver increments the same counter
		// by calling the panel directly.
		this.mObjMigPanel.addMigratedObjCount();
	}
}
