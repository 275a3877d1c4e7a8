/*
 * Starts reconcile setup from the main frame. It refuses to go on while the migration options have
 * no thread count. Otherwise it asks the user to confirm the options, marks them as
 * user-configured and opens the mode selection dialog.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.reconcile.ModeSelectDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ReconcileProAction extends MigAction
{
	private static final long	serialVersionUID	= 6189250209941275670L;
	
	public ReconcileProAction()
	{
		super("Reconcile", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_RECONCILE_PROJECT));
	}
	
	public void actionPerformed(ActionEvent e)
	{
		MainFrame sFrame = ((MainFrame) mParent);
		// A null thread count ends the action here with a warning that has no owner window.
		if(sFrame.getProject().getMigOption().getThreadCount() == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, "The execution thread count must be set before configuring project reconcile.");
			return;
		}
		
		int result = MigUserMessage.openConfirmDialog("Warning", "Are you sure that all migration options are correct ?", sFrame);
		
		// RunProjAction will not start a run unless the same options report isUserConfigured, and
		// the flag set below provides that.
		if (result == JOptionPane.OK_OPTION)
		{
			// Mark the migration options as confirmed by the user.
			sFrame.getProject().getMigOption().setUserConfigured();
			ModeSelectDialog sDialog = new ModeSelectDialog(sFrame);
			sDialog.setLocationRelativeTo(sFrame);
			sDialog.setVisible(true);
		}
	}
}
