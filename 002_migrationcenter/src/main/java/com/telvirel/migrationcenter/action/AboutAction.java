/*
 * Opens the About dialog centred over the main frame when the action fires, or shows an error and
 * does nothing if no parent component has been set.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.help.AboutDialog;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class AboutAction extends MigAction {
	private static final long serialVersionUID = 8395443860107204840L;

	/*****************************************************
	 * Default Constructor
	 ****************************************************/	
	public AboutAction() {
		super("About", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		// The cast assumes the parent given through setComponentParent is a MainFrame, and any
		// other type throws ClassCastException here.
		MainFrame sFrame = (MainFrame) mParent;
		AboutDialog sDialog = new AboutDialog(sFrame);
		sDialog.setLocationRelativeTo(sFrame);
		sDialog.setVisible(true);		
		
	}
}
