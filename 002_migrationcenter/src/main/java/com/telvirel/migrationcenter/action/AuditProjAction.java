/*
 * Starts data validation for the frame's open project. It checks that migration options are
 * configured and asks the user to confirm. It then has the project gather candidate tables while
 * reporting to an observer, and runs the audit on a background thread while a progress dialog is
 * shown. The observer is linked to the dialog before the thread starts. A MigException while
 * gathering candidates is shown to the user, while one during the background run is only logged.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.audit.AuditDialog;
import com.telvirel.migrationcenter.migration.audit.AuditObserver;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public class AuditProjAction extends MigAction {
	private static final long serialVersionUID = -2811525348532979169L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public AuditProjAction() {
		super("Data Validation", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_AUDIT_PROJECT));
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
		MainFrame sFrame = (MainFrame) mParent;
		// Declared final so the anonymous Runnable can use it. A frame with no open project throws
		// NullPointerException at the next check.
		final Project sProject = sFrame.getProject();
		// 후보 테이블
		ArrayList<Dom4Table> sCandidate4Audit = null;

		if (!sProject.getMigOption().isUserConfigured()) {
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN, MessageConstants.MIG_RUN_NOT_MIG_OPTION_MSG);
			return;
		}
		
		int result = MigUserMessage.openConfirmDialog("Warning", "Data validation will be started. are you ready ?", sFrame);
		if (result != JOptionPane.YES_OPTION)
		{
			return;
		}
		
		try {
			AuditObserver sAuditObserver = new AuditObserver();
			// 후보 테이블 구성			
			sCandidate4Audit = sProject.audit4Init(sAuditObserver);
			// An empty candidate list stops here, before any dialog or thread is created.
			if (sCandidate4Audit.size()<1) {
				MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN
						, "There is no candidate table.");
				return;
			}
			
			// 수행 대화상자
			AuditDialog sDialog = new AuditDialog(sFrame, sCandidate4Audit);
			sDialog.setLocationRelativeTo(sFrame);
			// The window close button is ignored, so the dialog can only be closed by its own
			// code.
			sDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			sAuditObserver.setDilaog(sDialog);
			
			// audit4Run runs off the calling thread. It is started before setVisible because
			// setVisible may not return until the dialog closes.
			new Thread(new Runnable() {	public void run() {
				try {
					sProject.audit4Run();					
				} catch (MigException g) {
					// Failures here are only logged, and the user sees no error message.
					mLogger.warn(g.getMessage(), g);
				}
			}}).start();
			
			sDialog.setVisible(true);			
		} catch (MigException g) {
			String msg = MigUserMessage.getMessage4Mig(g.getMessage()
					, sProject.getName() + " data auditing has been failed."); 
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_ERROR, msg);
		}
	}
}
