package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.FileCopier;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

class JdbcFileChooseAction implements ActionListener
{
    protected Logger mLogger = Logger.getLogger(getClass().getName());
    
    protected DbConView mDialog;
    
    /**
     * Create the action.
     * @param aDialog the connection dialog that receives the chosen JDBC file
     */
    public JdbcFileChooseAction(DbConView aDialog)
    {
        mDialog = aDialog;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        JFileChooser sFileChooser = new JFileChooser(MigCenterConstants.WORKING_DIR);
        sFileChooser.setName("fChooser4JDBCFile");
        // Any result other than approval, such as cancel or an error, leaves the dialog as it was.
        int sReturnState = sFileChooser.showOpenDialog(mDialog);
        if (sReturnState == JFileChooser.APPROVE_OPTION) 
        {
            // user selects a file
            try
            {
                // get a selected file
                File file = sFileChooser.getSelectedFile();
                
                String sFileName = file.getName();
                
                copyFile(file);
                
                // show a JDBC file
                mDialog.setJDBCFilePath("./jdbc/" + sFileName);
            }
            catch(MigException me)
            {
                String msg = MigUserMessage.getMessage4Mig(me.getMessage(), "Please review your settings and correct any errors.");
                MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
            }
        } 
    }
    
    /**
     * Copy the file into the jdbc directory unless it is already there.
     */
    protected void copyFile(File aFile) throws MigException
    {
        String fileName = aFile.getName();
        String fileInMigCtr = "./jdbc/" + fileName;
        
        try
        {
            // File.compareTo compares the two pathnames as text, so the copy is skipped only when
            // the parent path is spelled exactly as the working directory followed by /jdbc/; the
            // target './jdbc/' is relative to the process's current directory.
            if(aFile.getParentFile().compareTo(new File(MigCenterConstants.WORKING_DIR + "/jdbc/"))!= 0 )
            {
                FileCopier.copyFile(aFile.getAbsolutePath(), fileInMigCtr);
                
                mLogger.info("The file " + fileName + " was copied into the Migration Center jdbc directory." + StringUtil.NEW_LINE);
            }
        }
        catch (IOException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            // The IOException is wrapped so the caller's MigException handler can show it to the
            // user.
            throw new MigException(e);
        }       
    }
}
