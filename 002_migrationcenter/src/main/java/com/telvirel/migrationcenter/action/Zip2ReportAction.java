/*
 * Asks the user to confirm, then zips the open project with ZipProject and reports the outcome in
 * a message box. It casts mParent to MainFrame to get the project and returns without any message
 * when no project is open. Success is logged at info and failure at warn.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.ZipProject;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

public class Zip2ReportAction extends MigAction {
    
    private static final long serialVersionUID = -8968397448582811403L;

    public Zip2ReportAction() {
        super("Zip to Report", ImageManager.getEmptyIcon());
    }
    
    public void actionPerformed(ActionEvent e) {
        if (mParent == null) {
            MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
            return;
        }
        
        // The cast requires the parent set on this action to be a MainFrame.
        MainFrame  sFrame  = (MainFrame) mParent;
        Project    proj    = sFrame.getProject();
        String     msg     = "";
        
        if (proj == null) {
            return;
        }
        String projName = proj.getName();
        
        int ret = JOptionPane.showConfirmDialog(sFrame,
                "Are you sure to generate a zip file to report migration problem?",
                "Report Migation Problem.", JOptionPane.OK_CANCEL_OPTION);
        
        // Processing continues only if the user picks OK.
        if (ret != JOptionPane.OK_OPTION)
        {
            return;
        }
        
        ZipProject zipProject = new ZipProject();
        String zipFile = "";
        
        try {
            mLogger.debug("Target project path to be zipped: " + projName);
            // execute takes the project name and returns the path of the zip file; an exception
            // leaves zipFile as the empty string.
            zipFile = zipProject.execute(projName);
            
            msg = String.format("The report file has been succesfully generated as %s.",
                    new File(zipFile).getAbsolutePath());
            mLogger.info(msg);
        } catch (Exception ex) {
            msg = String.format("Fail to generate the zip file, %s, to report migration problem: %s",
                    projName, ex.getMessage());
            mLogger.warn(msg);
        } finally {
            // A null or empty path selects the warning box; if execute returns one without
            // throwing, msg is still empty and the warning shows no text.
            if (zipFile == null || zipFile.length() < 1) {
                JOptionPane.showMessageDialog(sFrame, msg, "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(sFrame, msg, "Infomation", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

}
