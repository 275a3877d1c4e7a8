/*
 * Starts a migration run from the main frame, but only after the migration options have been
 * confirmed and the user agrees to begin. The run is started on a new RunDialog, which is then
 * centred on the frame and shown.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.run.RunDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class RunProjAction extends MigAction
{
	private static final long serialVersionUID = 7874192925975586106L;
	
	public RunProjAction()
	{
		super("Run", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_RUN_PROJECT));
	}
	
	public void actionPerformed(ActionEvent e)
	{
		MainFrame sFrame = ((MainFrame) mParent);
		
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}

		Project sProject = sFrame.getProject();

		// ======================================================
		// Run Project 가능한지 체크
		// ======================================================
		if (!sProject.getMigOption().isUserConfigured())
		{
			// isUserConfigured is the flag ReconcileProAction sets when the user confirms the
			// options there; without it this warning is shown and no run starts.
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN,
					MessageConstants.MIG_RUN_NOT_MIG_OPTION_MSG);
			return;
		}
		
		int result = MigUserMessage.openConfirmDialog("Warning", "Migration will be started. are you ready to migration ?", sFrame);
		if (result == JOptionPane.YES_OPTION)
		{
			RunDialog sDialog = new RunDialog(sFrame);
			// runMigration is called before setVisible, so if the dialog is modal the run is
			// already under way when setVisible blocks.
			sDialog.runMigration();
			sDialog.setLocationRelativeTo(sFrame);
			sDialog.setVisible(true);
		}
	}
}
