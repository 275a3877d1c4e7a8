/*
 * Shows the connection list dialog over the main frame. After setVisible returns, it points the
 * shared Add Database Connection action back at the frame. AddDbConAction also accepts a
 * DbConListDialog as parent, so this reset makes a later add from the main window open against the
 * frame again.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.database.DbConListDialog;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class AddDbListAction extends MigAction {
	private static final long serialVersionUID = 4783453704573336875L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public AddDbListAction() {
		super("Database Connection List", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		MainFrame sMainFrame = null;
		
		// The cast assumes mParent is a MainFrame.
		DbConListDialog sDialog = new DbConListDialog((MainFrame)mParent);		
		// DbConListDialog 에서 가지고 있던 MainFrame을 설정해준다.
		sMainFrame = sDialog.getMainFrame();
		sDialog.setLocationRelativeTo((MainFrame)mParent);
		sDialog.setVisible(true);
		
		// AddDbConAction 의 mParent를 설정한다.
		MigAction sAddDbConAction = ActionManager.getInstance()
				.getAction(ActionManager.MIG_ACTION_IDX.ADD_DB_CON);		
				
		// Uses the frame held by the list dialog, not mParent directly.
		sAddDbConAction.setComponentParent(sMainFrame);		
	}
}
