/*
 * Handles choosing the JDBC jar for the connection type that also needs a driver type.
 * actionPerformed runs the chosen jar with 'java -jar' through needNativeLib4Jdbc and parses its
 * output. A jar reporting type 4 sets driver type 4 directly; any other result first asks the user
 * for the native library through copyNativeLib and sets driver type 2 once that file is copied.
 * Only after the driver type is set is the jar itself copied and its path stored in the dialog.
 * Declining the native library step returns early, leaving both the driver type and the path
 * unchanged.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * JDBC chooser for Telvirel XDB. It also sets the driver type: 4 when the jar reports type 4,
 * otherwise 2, after the native library has been copied.
 */
public class JdbcFileChooseAction4TelvirelXDB extends JdbcFileChooseAction
{
    /**
     * Create the action.
     * @param aDialog the connection dialog that receives the chosen JDBC file
     */
    public JdbcFileChooseAction4TelvirelXDB(DbConView aDialog)
    {
        super(aDialog);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        JFileChooser fileChooser = null;
        File file = null;
        String fileName = null;
        
        fileChooser = new JFileChooser(MigCenterConstants.WORKING_DIR);
        fileChooser.setName("fChooser4JDBCFile");
        
        if (fileChooser.showOpenDialog(mDialog) == JFileChooser.APPROVE_OPTION) 
        {
            try
            {
                file = fileChooser.getSelectedFile();
                fileName = file.getName();
                
                if (needNativeLib4Jdbc(file))
                {
                    // False means the user cancelled the warning or the chooser; returning here
                    // skips the driver type, the jar copy and the path update.
                    if (copyNativeLib() == false)
                    {
                        return;
                    }
                    
                    mDialog.setDriverType4Telvirel_XDB(2); 
                }
                else
                {
                    mDialog.setDriverType4Telvirel_XDB(4);
                }

                // The jar is copied only after the driver type was set, so if this copy throws,
                // the dialog keeps the new driver type with its previous path.
                copyFile(file);
                
                mDialog.setJDBCFilePath("./jdbc/" + fileName);
            }
            catch(MigException me)
            {
                String msg = MigUserMessage.getMessage4Mig(me.getMessage(), "Please review your settings and correct any errors.");
                MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
            }
        }
    }
    
    /**
     * Run the JDBC jar and read its reported driver type; only a type 4 driver
     * works without the native library.
     */
    protected boolean needNativeLib4Jdbc(File aJdbcFile) throws MigException
    {
        boolean needNativeLib4Jdbc = true;
        ProcessBuilder processBuilder = null;
        Process process = null;
        InputStreamReader inputStreamReader= null;
        BufferedReader bufferedReader = null;
        String stdOut = null;
        String driverType = null;
        StringBuilder sb = null;
        
        try
        {
            // Launches the jar as a separate JVM through the java command; the read loop below
            // blocks the calling thread until the child closes its standard output.
            processBuilder = new ProcessBuilder("java", "-jar", aJdbcFile.getAbsolutePath());
            
            process = processBuilder.start();
            
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            sb = new StringBuilder();
            
            // Lines are joined without separators, so the whole output becomes one string for the
            // pattern below.
            while ((stdOut = bufferedReader.readLine())!= null) 
            {
                sb.append(stdOut);
            } 

            // Get a JDBC driver type
            driverType = (sb.toString()).replaceAll(".*Driver\\s*Type\\s*=\\s*Type\\s*", "");
            
            // Empty output keeps the default of true, so a jar that prints nothing is treated as
            // needing the native library.
            if (driverType.length() !=0 )
            {
                driverType = driverType.substring(0, 1);
                
                if (driverType.matches("\\d"))
                {
                    // Only the first character is read, so 'Type 4' gives 4 and false, while 'Type
                    // 2' or a non-digit keeps true.
                    if (Integer.parseInt(driverType) == 4)
                    {
                        needNativeLib4Jdbc = false;
                    }
                }
            }

            return needNativeLib4Jdbc;   
        }
        catch (IOException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new MigException(e);
        }
        finally
        {
            // Cleanup runs on both the return and the exception path; close failures are only
            // logged, so they replace neither the result nor the original exception.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException ioe)
                {
                    mLogger.warn(ioe.getMessage());
                }
            }
            
            if (process != null)
            {
                try
                {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                }
                catch (IOException ioe)
                {
                    mLogger.warn(ioe.getMessage());
                }
                // destroy ends the child process in case it is still running after its output was
                // read.
                process.destroy();
            }
        }
    }
    
    private boolean copyNativeLib() throws MigException
    {
        String nativeLib = "libxdb_jdbccli_sl.so";
        boolean copyNativeLib = false;
        JFileChooser fileChooser = null;
        File file = null;
        String fileName = null;
        
        int sResult = MigUserMessage.openConfirmDialog("Warning", MessageConstants.CON_TELVIREL_XDB_NEED_NATIVE_LIB_MSG, null);
        
        if (sResult == JOptionPane.OK_OPTION)
        {
            fileChooser = new JFileChooser(MigCenterConstants.WORKING_DIR);

            if (fileChooser.showOpenDialog(mDialog) == JFileChooser.APPROVE_OPTION)
            { 
                file = fileChooser.getSelectedFile();
                fileName = file.getName();
                
                // The native library must have exactly this file name, compared case-sensitively;
                // any other name throws, and actionPerformed shows that message.
                if (fileName.equals(nativeLib) == false)
                {
                    throw new MigException(String.format("Failed to copy the native library file%nbecause its name '%s' is not 'libxdb_jdbccli_sl.so'", fileName));
                }
                copyFile(file);
                copyNativeLib = true;
            }
        }
        
        // Stays false if the user cancels either the warning or the chooser.
        return copyNativeLib;
    }
}
