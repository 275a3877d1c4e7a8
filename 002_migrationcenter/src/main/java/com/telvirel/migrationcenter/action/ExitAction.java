/*
 * Disposes the window stored as the action's component.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.Window;
import java.awt.event.ActionEvent;

public class ExitAction extends MigAction {
	private static final long serialVersionUID = -3578602459319569870L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public ExitAction() {
		super("Exit", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {
		// This reads mComponent rather than mParent, so setComponent must have been called with a
		// Window, or the cast below throws ClassCastException.
		if (mComponent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Component is set to null");
			return;
		}
		
		((Window)mComponent).dispose();
	}
}
