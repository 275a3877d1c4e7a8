/*
 * Handles the create button of the project creation dialog. It checks the entered name, the two
 * selected connections and whether the migration library supports the source-to-target pair, then
 * makes the project directory and asks the library to create the project. On success the main
 * frame is loaded with the new project and the dialog closes. Each failed check shows a warning
 * and leaves the dialog open for correction, and a library failure during creation removes the
 * project path and shows an error.
 */
package com.telvirel.migrationcenter.project;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.apache.log4j.Logger;

class CreateProjectAction implements ActionListener {
    
    private static Logger mLogger = Logger.getLogger(CreateProjectAction.class.getName());
    
    private ProjectCreationDialog mDialog;

    /**
     * Constructor.
     *
     * @param aDialog The parent dialog.
     */
    public CreateProjectAction(ProjectCreationDialog aDialog) {
        mDialog = aDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String msg = "";

        String sProjName = mDialog.getProjectName();
        // An empty name stops here, before any session lookup or file system change.
        if (sProjName.length() < 1) {
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN, "Please fill in the Project Name field.");
            return;
        }
        
        MigLibMgr sMigLib = MainFrame.getMigLib();

        MainFrame sFrame = mDialog.getMainFrame();
        
        Session sSourceSession = sMigLib.getSession(mDialog.getSourceDbConName());
        Session sDestSession = sMigLib.getSession(mDialog.getDestDbConName());
        // Either session may be missing; both must exist before compatibility is checked.
        if (sSourceSession == null || sDestSession == null) {
            MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN, "No source database connection is selected.");
            return;
        }
        // An empty result means the pair is supported. Any other text is the cause, shown on a new
        // line under the not-supported header.
        msg = MigLibMgr.valid2CreateProject(sSourceSession, sDestSession);
        if (msg.length() > 0) {
            StringBuilder sBuilder = new StringBuilder()
                    .append("Database migration from ")
                    .append(sSourceSession.getDbType())
                    .append(" to ")
                    .append(sDestSession.getDbType())
                    .append(" is not supported.")
                    .append(SystemProperty.NEW_LINE)
                    .append("[Cause] ").append(msg);
            MigUserMessage.openMsgDialog(sFrame, MigUserMessage.MESSAGE_WARN, sBuilder.toString());
            return;
        }

        String sProjectPath = mDialog.getProjectPath();
        File sFile = new File(sProjectPath);
        // An existing path is refused, so a new project is not created inside another project's
        // directory.
        if (sFile.exists()) {
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN, "The project already exists.");
            return;
        }
        
        // mkdir creates only the last path component, so a missing parent directory also ends up
        // in this branch.
        if (!sFile.mkdir()) {
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN, "Failed to creating a directory with the project name.");
            return;
        }
        
        try {
            Project sProj = sMigLib.createProject(MigCenterConstants.WORKING_DIR 
            									+ "/projects/" 
                                            	+ sProjName,
                                            	sProjName, 
                                            	mDialog.getSourceDbConName(), 
                                            	mDialog.getDestDbConName());
            
            // The frame is updated only after the project is created. On MigException the dialog
            // stays open, and the directory made above is removed.
            sFrame.setProject(sProj);

            // Once the frame holds the project, its actions, tree, database properties and
            // progress bar are refreshed from it, and only then is the dialog disposed.
            sFrame.setActionEnable(sProj);
            sFrame.getTreePanel().setTreeModel(sProj);
            sFrame.getDbPropPanel().setDbPropString(sProj);
            sFrame.getMainPanel().setProgressBarVisible(true);

            mDialog.dispose();

            mLogger.info(" The project " + sProj.getName() + " was successfully created." + StringUtil.NEW_LINE);
        } catch (MigException g) {
            try {
                // A removal failure is only logged, so the original creation error is still shown.
                sMigLib.removeProject(sProjectPath);
            } catch (MigException r) {
                mLogger.warn(r.getMessage());
            }
            msg = MigUserMessage.getMessage4Mig(
                    g.getMessage(), "Please review your settings and correct any errors.");
            
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
        }
    }
}
