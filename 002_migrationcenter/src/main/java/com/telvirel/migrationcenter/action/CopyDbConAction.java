/*
 * Opens the edit dialog for the connection selected in the connection list dialog, passing an
 * extra empty string argument, then reloads the list's table. It does nothing when no row is
 * selected. The parent must be a DbConListDialog.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.database.DbConEditDialog;
import com.telvirel.migrationcenter.database.DbConListDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

public class CopyDbConAction extends MigAction {
	private static final long serialVersionUID = 4587840119827673915L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public CopyDbConAction() {
		super("Add Database Connection", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		// The cast fails with ClassCastException if the parent is a MainFrame or any other type.
		DbConListDialog sParentDilaog = (DbConListDialog)mParent;		
		
		// 선택된 Row 확인
		int sSelectedRow = sParentDilaog.getDbConTable().getSelectedRow();
		
		// getSelectedRow returns -1 when no row is selected, which skips the whole branch.
		if (sSelectedRow > -1)
		{
			// Column 0 of the table model holds the connection name, read as a String.
			String sConnName = (String) sParentDilaog.getDbConTableModel().getValueAt(sSelectedRow, 0);
			DbConEditDialog sDialog = new DbConEditDialog(sParentDilaog, sConnName, "");
			sDialog.setLocationRelativeTo(sParentDilaog);
			sDialog.setVisible(true);
			// on OK 이 후 JTable Update
			sParentDilaog.initTableDataModel();
		}
	}

}
