/*
 * Opens the project creation dialog over the main frame, but only when no project is open.
 * Otherwise it warns with the open project's name and stops.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.project.ProjectCreationDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class CreateProjAction extends MigAction {
	private static final long serialVersionUID = -389928112970192243L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public CreateProjAction() {
		super("Create Project", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_ADD_PROJECT));
	}

	public void actionPerformed(ActionEvent e) {
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
		
		// The cast assumes mParent is a MainFrame.
		MainFrame sFrame = (MainFrame) mParent;
		
		// Only one project can be open at a time. For example, with a project "P1" open, the user
		// is told to close P1 first and no dialog appears.
		if (sFrame.getProject() != null) {
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN, 
					"You must close the current project "+
					sFrame.getProject().getName()+
					" before you can open a new project.");
			return;
		}
		
		ProjectCreationDialog sDialog = new ProjectCreationDialog(sFrame);		
		sDialog.setLocationRelativeTo(sFrame);
		sDialog.setVisible(true);
		
	}
}
