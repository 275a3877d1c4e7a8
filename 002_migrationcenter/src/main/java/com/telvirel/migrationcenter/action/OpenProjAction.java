/*
 * Lets the user pick a project directory, opens it through the shared migration library and loads
 * it into the main frame. A progress viewer runs while the project opens and is stopped in the
 * finally block whether opening succeeds or fails. A MigException becomes an error dialog on the
 * frame, and cancelling the chooser does nothing.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.ProgressBarViewer;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class OpenProjAction extends MigAction
{
	private static final long serialVersionUID = 899387964537164350L;
	
	private static Logger mLogger = Logger.getLogger(OpenProjAction.class.getName());

	public OpenProjAction()
	{
		super("Open Project", ImageManager.getEmptyIcon());
	}
	
	public static final String PROJ_DIR_CHOOSER = "fChooser4ProjDir";
	
	public void actionPerformed(ActionEvent e)
	{
		// ======================================================
		// parent component 체크
		// ======================================================
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		MainFrame sFrame = ((MainFrame) mParent);		
		// The chooser starts in the projects folder under the working directory and accepts only
		// directories, because openProject is given the chosen directory's absolute path.
		JFileChooser sFileChooser = new JFileChooser(MigCenterConstants.WORKING_DIR + "/projects/");
		
		// ======================================================
		// 파일 설정 - 디렉토리로! 
		// ======================================================
		sFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		sFileChooser.setName(PROJ_DIR_CHOOSER);
		int sReturnState = sFileChooser.showOpenDialog(sFrame);
		
		if (sReturnState == JFileChooser.APPROVE_OPTION)
		{
			ProgressBarViewer pb4Report = null;
			File file = sFileChooser.getSelectedFile();
			String sFilePath = file.getAbsolutePath();
			
			try
			{
				pb4Report = new ProgressBarViewer("Opening project.");
				pb4Report.start();
				
				// The frame is updated only after openProject returns a Project: action enablement
				// first, then the tree model, the current project, the progress bar and the
				// database property panel.
				Project sProject = MainFrame.getMigLib().openProject(sFilePath);
				sFrame.setActionEnable(sProject);
				sFrame.getTreePanel().setTreeModel(sProject);
				sFrame.setProject(sProject);
				sFrame.getMainPanel().setProgressBarVisible(true);
				sFrame.getDbPropPanel().setDbPropString(sProject);					
				mLogger.info("The project " + sProject.getName() + " was successfully opened.");
			}
			catch (MigException g)
			{
				String msg = MigUserMessage.getMessage4Mig(g.getMessage(), "Please review your settings and correct any errors.");
				MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_ERROR, msg);
			}
			finally
			{
				// Interrupt followed by close ends the progress viewer on both the success and the
				// error path.
				pb4Report.interrupt();
				pb4Report.close();
			}
		}
	}
}
