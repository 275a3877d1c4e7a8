/*
 * Removes the database connection selected in the connection list dialog through the shared
 * migration library, then reloads that dialog's table. The parent must be a DbConListDialog, and
 * nothing happens when no row is selected.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.database.DbConListDialog;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class RemoveDbConAction extends MigAction
{
	private static final long	serialVersionUID	= 8395443860107204840L;
	private static Logger		mLogger				= Logger.getLogger(RemoveDbConAction.class.getName());
	
	public RemoveDbConAction()
	{
		super("Remove", ImageManager.getEmptyIcon());
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		DbConListDialog sParentDilaog = (DbConListDialog) mParent;
		int sSelectedRow = sParentDilaog.getDbConTable().getSelectedRow();
		
		// JTable.getSelectedRow returns -1 when no row is selected.
		if (sSelectedRow > -1)
		{
			// The connection name is read from column 0 of the table model at the selected row
			// index.
			String sConnName = (String) sParentDilaog.getDbConTableModel().getValueAt(sSelectedRow, 0);
			
			try
			{
				MainFrame.getMigLib().removeDbConn(sConnName);
				mLogger.info("The database connection " + sConnName + " was terminated successfully" + StringUtil.NEW_LINE);
			}
			catch (MigException g)
			{
				String msg = MigUserMessage.getMessage4Mig(g.getMessage(), "Please review your settings and correct any errors.");
				MigUserMessage.openMsgDialog(sParentDilaog, MigUserMessage.MESSAGE_ERROR, msg);
			}
			
			// The table is reloaded whether the removal succeeded or failed.
			sParentDilaog.initTableDataModel();
		}
	}
}
