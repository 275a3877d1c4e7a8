/*
 * Shows the project connection dialog over the main frame. After setVisible returns, it calls
 * connectDBs on that same dialog to connect the databases configured for the project.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.project.ProjectConDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class ConnectProjAction extends MigAction {
	private static final long serialVersionUID = -4545779568756332298L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public ConnectProjAction() {
		super("Connect", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
		
		// The cast assumes mParent is a MainFrame.
		MainFrame sFrame = (MainFrame) mParent;
		ProjectConDialog sDialog = new ProjectConDialog(sFrame);
		sDialog.setLocationRelativeTo(sFrame);
		sDialog.setVisible(true);		
		
		// 프로젝트 설정된 DB 연결
		sDialog.connectDBs();
	}
}
