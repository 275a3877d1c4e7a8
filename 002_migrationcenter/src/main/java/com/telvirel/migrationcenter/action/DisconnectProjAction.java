/*
 * Disconnects the source and destination databases of the frame's current project and logs
 * success. A MigException is shown as an error message. Whether or not it fails, the project's
 * tree icon is reset and action enablement is recomputed from the project.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class DisconnectProjAction extends MigAction {
	private static final long serialVersionUID = -4220846645346488490L;

	/**
	 * This static logger hides the instance mLogger inherited from MigAction, and the log call
	 * below uses it.
	 */
	private static Logger mLogger = Logger.getLogger(DisconnectProjAction.class.getName());
	
	/*****************************************************
	 * @brief Default Constructor
	 ****************************************************/	
	public DisconnectProjAction() {
		super("Disconnect", ImageManager.getEmptyIcon());
	}

	public void actionPerformed(ActionEvent e) {		
		if (mParent == null) {
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}		
		
		MainFrame sFrame = (MainFrame) mParent;
		// A frame with no open project makes the first disconnect call throw NullPointerException.
		Project sProject = sFrame.getProject();		
		
		// If the source disconnect throws, the destination is still disconnected.
		try {
			// The destination is disconnected in finally, so it runs even when the source
			// disconnect throws. If both throw, the destination's exception replaces the source's.
			try {
				sProject.disconnectSrcDb();
			} finally {
				sProject.disconnectDestDb();
			}

			// Reached only when both disconnects finish without throwing.
			mLogger.info("All connections used in the project " + sProject.getName() 
					+ " were successfully terminated." + StringUtil.NEW_LINE);
		} catch (MigException g) {
			String msg = MigUserMessage.getMessage4Mig(g.getMessage()
					, "Failed to terminate the connection " + sProject.getName()); 
			MigUserMessage.openMsgDialog(sFrame, 
					MigUserMessage.MESSAGE_ERROR, msg);
		} finally {
			// 트리에서 해당 프로젝트 아이콘 변경				
			sFrame.getTreePanel().setProjNodeImg(false);
			// 버튼 enable 설정
			sFrame.setActionEnable(sProject);
		}
	}
}
