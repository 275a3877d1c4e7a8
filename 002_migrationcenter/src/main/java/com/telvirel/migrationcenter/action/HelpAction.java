/*
 * Opens the help window on a help file under the working directory, at doc/eng/migcenter_eng.hs. A
 * parent must be set for the action to run, though it is not otherwise used.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.HelpLauncher;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.io.File;

public class HelpAction extends MigAction {
	private static final long serialVersionUID = 6724053620936355322L;

	/*****************************************************
	 * Default Constructor
	 ****************************************************/	
	public HelpAction() {
		super("Help", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		HelpLauncher help = new HelpLauncher();
		// File.separator joins the parts for the running platform, for example
		// WORKING_DIR/doc/eng/migcenter_eng.hs on Unix-like systems.
		help.showHelpWindow(MigCenterConstants.WORKING_DIR
				+ File.separator + "doc"
				+ File.separator + "eng"
				+ File.separator + "migcenter_eng.hs");			
	}
}
