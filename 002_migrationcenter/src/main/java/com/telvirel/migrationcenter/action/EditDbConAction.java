/*
 * Opens the edit dialog for the connection selected in the connection list dialog, then reloads
 * the list's table. It does nothing when no row is selected. The parent must be a DbConListDialog.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.database.DbConEditDialog;
import com.telvirel.migrationcenter.database.DbConListDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class EditDbConAction extends MigAction {
	private static final long serialVersionUID = 8395443860107204840L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public EditDbConAction() {
		super("Edit Database Connection", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		// The cast fails with ClassCastException if the parent is any other type.
		DbConListDialog sParentDilaog = (DbConListDialog)mParent;
		
		// 선택된 Row 확인
		int sSelectedRow = sParentDilaog.getDbConTable().getSelectedRow();
		
		// -1 means no selection, so nothing is opened.
		if (sSelectedRow > -1)
		{
			// Column 0 of the table model holds the connection name.
			String sConnName = (String) sParentDilaog.getDbConTableModel().getValueAt(sSelectedRow, 0);
			DbConEditDialog sDialog = new DbConEditDialog(sParentDilaog, sConnName);
			sDialog.setLocationRelativeTo(sParentDilaog);
			sDialog.setVisible(true);
			// on OK 이 후 JTable Update
			sParentDilaog.initTableDataModel();
		}
	}

}
