/*
 * Opens the migration options dialog from the main frame, first offering to reset a project that
 * has already reached reconcile end. If the user agrees, the project state moves back to reconcile
 * start and the frame's action enablement is refreshed before the dialog opens. A failed reset is
 * only logged, and no dialog is shown.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.option.MigOptionDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MigOptionAction extends MigAction
{
	private static final long		serialVersionUID = -6596142111255720489L;
	
	private static Logger	mLogger			= Logger.getLogger(MigOptionAction.class.getName());
	
	public MigOptionAction()
	{
		super("Migration Options", ImageManager.getEmptyIcon());
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		MigOptionDialog sDialog = null;
		MainFrame sFrame = ((MainFrame) mParent);
		Project sProject = sFrame.getProject();

		// The >= test relies on the state constants being ordered, so every state numbered at or
		// above reconcile end asks for confirmation first.
		if(sProject.getState() >= Project.PROJ_STATE_RECONCILE_END)
		{
			int sResult = MigUserMessage.openConfirmDialog("Warning", "Do you really want to initailize all fields ?", null);

			if(sResult == JOptionPane.YES_OPTION)
			{
				try
				{
					sProject.setState(Project.PROJ_STATE_RECONCILE_START);
					sFrame.setActionEnable(sProject);
				}
				catch (MigException g)
				{
					mLogger.error("Call reconcile start for project initialization has been failed.");
					return;
				}
	
				// The dialog gets false only when the user declined the reset; the accepted path
				// and the earlier-state path both pass true.
				sDialog = new MigOptionDialog(sFrame, true);
			}
			else
			{
				//초기화하지 않는다.
				sDialog = new MigOptionDialog(sFrame, false);
			}
		}
		else
		{
			sDialog = new MigOptionDialog(sFrame, true);
		}
		
		sDialog.setLocationRelativeTo(sFrame);
		sDialog.setVisible(true);
	}
}
