package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;

/**
 * Disconnects both databases and closes the current project.
 */
public class CloseProjAction extends MigAction {
	private static final long serialVersionUID = -6604107325330638755L;

	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public CloseProjAction() {
		super("Close", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
		MainFrame sFrame = (MainFrame) mParent;
		Project sProject = sFrame.getProject();		
		// If the source disconnect throws, the destination is still disconnected, but the clearing of the
		// property panel is skipped.
		try {
			try {
				sProject.disconnectSrcDb();
			} finally {
				sProject.disconnectDestDb();
			}
			sFrame.getDbPropPanel().clearDbPropString();
		} catch (MigException g) {
			String msg = MigUserMessage.getMessage4Mig(g.getMessage()
					, sProject.getName() + " disconnect has been failed."); 
			MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_ERROR, msg);
		}		
		// 현재 열린 프로젝트를 닫음
		sFrame.closeProject();
		// Null stands for "no open project". DisconnectProjAction passes the project itself
		// instead.
		sFrame.setActionEnable(null);
		// 트리에서 해당 프로젝트 아이콘 변경		
		sFrame.getTreePanel().setProjNodeImg(false);
		sFrame.getMainPanel().setProgressBarVisible(false);
	}
}
