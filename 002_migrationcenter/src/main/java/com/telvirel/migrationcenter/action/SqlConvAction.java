/*
 * Opens the PSM Converter for File dialog, owned by and centred on the main frame held as the
 * parent.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SqlConvAction extends MigAction implements ActionListener
{
	private static final long serialVersionUID = -623417196854978934L;

	public SqlConvAction()
	{
		super("PSM Converter for File", ImageManager.getEmptyIcon());
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		MainFrame sFrame = ((MainFrame) mParent);
		// SqlConvDialog is not imported, so it resolves from this same package.
		SqlConvDialog dialog = new SqlConvDialog(sFrame);

		dialog.setLocationRelativeTo(sFrame);
		dialog.setVisible(true);
		
	}
	
}
