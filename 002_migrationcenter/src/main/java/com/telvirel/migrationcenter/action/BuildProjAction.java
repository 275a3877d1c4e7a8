/*
 * Runs a project build in two dialogs over the main frame. The first lets the user set the fetch
 * method and either proceed or stop. Only when it reports proceed is a build dialog created and
 * its build started, and only then is it shown.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.build.BuildDialog;
import com.telvirel.migrationcenter.migration.build.FetchMethodDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

import javax.swing.WindowConstants;

public class BuildProjAction extends MigAction {
	private static final long serialVersionUID = -1131484276699963139L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public BuildProjAction() {
		super("Build", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_BUILD_PROJECT));
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
	
		MainFrame sFrame = (MainFrame) mParent;
		
		// Fetch Method 지정 및 변경
		FetchMethodDialog sFetchMethodDialog = new FetchMethodDialog(sFrame);
		sFetchMethodDialog.setLocationRelativeTo(sFrame);
		// The close button is ignored, so the user must leave through the dialog's own controls,
		// which decide the proceed flag.
		sFetchMethodDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);		
		sFetchMethodDialog.setVisible(true);
		// A false flag ends the action without creating the build dialog.
		if (!sFetchMethodDialog.getBuildProceed()) {
			return;
		}
		
		BuildDialog sBuildDialog = new BuildDialog(sFrame);
		// build is called before the dialog becomes visible.
		sBuildDialog.build();
		sBuildDialog.setLocationRelativeTo(sFrame);
		sBuildDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		sBuildDialog.setVisible(true);
	}
}
