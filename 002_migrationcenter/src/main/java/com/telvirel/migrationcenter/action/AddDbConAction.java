/*
 * Opens the add-connection dialog over whichever window currently owns the shared action, either
 * the main frame or the connection list dialog. When it is opened from the list, the list's table
 * is reloaded after setVisible returns so a newly added connection shows up. A parent of any other
 * type makes the action do nothing.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.database.DbConAddDialog;
import com.telvirel.migrationcenter.database.DbConListDialog;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class AddDbConAction extends MigAction {
	private static final long serialVersionUID = 1984202803343601075L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public AddDbConAction() {
		super("Add Database Connection", ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_ADD_DB_CON));
	}

	public void actionPerformed(ActionEvent e) {
		DbConAddDialog sDialog = null;
		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		if (mParent instanceof MainFrame)
		{
			MainFrame sParent = (MainFrame)mParent;
			// 처음 부모가 MainFrame인 경우
			sDialog = new DbConAddDialog(sParent);
			sDialog.setLocationRelativeTo(sParent);
			sDialog.setVisible(true);
		}
		else if (mParent instanceof DbConListDialog)
		{		
			// DbConListDialog에서 Add 버튼을 눌르면 다시 DbConAddDialog를 열어야 함
			DbConListDialog sParent = (DbConListDialog)mParent;
			sDialog = new DbConAddDialog(sParent);			
			sDialog.setLocationRelativeTo(sParent);
			sDialog.setVisible(true);
			// The reload runs only after setVisible returns, so it shows the new connection only
			// if the add dialog has closed by then.
			sParent.initTableDataModel();
		}
	}
}
