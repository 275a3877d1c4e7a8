/*
 * Abstract base that prepares the files a bulk loader run needs: directories for a table's LOB
 * columns, a form file describing the table, and shell scripts that invoke the loader.
 * writeiLoaderScript builds table and chunk names and passes them to getiLoaderScriptSubFiles,
 * which groups one loader command per chunk into numbered sub-scripts. It then writes a main
 * script that starts every sub-script in the background and waits for all of them.
 * getDefaultFileWriter is the shared helper for opening an encoded, buffered file writer.
 * Subclasses supply createILoaderFiles.
 */
package com.telvirel.migLib.run.fileWriter;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.StringUtil;
import com.telvirel.migLib.util.SystemProperty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class FileWritingArranger {

    private Logger  mLogger         = Logger.getLogger(this.getClass().getName());

    /**
     * Creates aPath plus the destination table name, then one subdirectory per LOB column, and
     * returns the table directory. aPath is concatenated directly, so it must already end with a
     * separator. When the double-quote option is on, names are stripped of quotes first so they
     * are usable as directory names. The first directory that cannot be created aborts with
     * MigException, leaving any directories already made in place.
     */
    public String createDir4Lob(Dom4Table aTable, String aPath) throws MigException {
        
        String tableName = null;
        String tablePath = "";
        String colPath = null;
        String[] lobCols = null;
        boolean isQuoted = false;
        
        try { 
            isQuoted = MigLibMgr.getInstance().getCurrentProject().getMigOption().isUsingDoubleQuote();
            
            tableName = aTable.getName4Dest();
            if(isQuoted) {
                tableName = StringUtil.getQuotationStrippedName(tableName);
            }
        } catch (MigException e) {
            // A failure reading the option or table name is logged and rethrown before any
            // directory is created.
            e.printStackTrace();
            throw e;
        }

        tablePath = aPath + tableName;
        if(!FileUtil.createDirectory(tablePath, false)) {
            throw new MigException("Fail to create directory for table: " + tablePath);
        }

        lobCols = aTable.getColNames4LOB();
        for (String colName : lobCols) {
            if(isQuoted) {
                colName = StringUtil.getQuotationStrippedName(colName);
            }
            colPath =   tablePath + '/' + colName;
            if(!FileUtil.createDirectory(colPath, false)) {
                throw new MigException("Fail to create directory for table: " + colPath);
            }
        }
        
        return tablePath;
    }

    public void createFormFile(String aFilePath, Dom4Table aTable, String aFileEncoding) throws UnsupportedEncodingException, FileNotFoundException {

        PrintWriter writer = new PrintWriter(getDefaultFileWriter(aFilePath, aFileEncoding));
        StringBuilder sb = aTable.getFormFile();
        // The form text comes from the table, and the date format and the charset name the
        // database uses for aFileEncoding are appended after it.
        sb.append("DATEFORM ").append("YYYY/MM/DD HH:MI:SS:SSSSSS").append(SystemProperty.NEW_LINE);
        sb.append("DATA_NLS_USE=").append(MigOptionConstants.FILE_ENCODING.getCharsetName4Db(aFileEncoding)).append(SystemProperty.NEW_LINE);
        
        writer.print(sb.toString());
        writer.flush();
        writer.close();
        
        mLogger.info("FORM FILE: " + aFilePath + " created successfully.");
    }

    protected abstract void createILoaderFiles();

    /**
     * Opening the stream creates or truncates the file. If the encoding is unsupported, the stream
     * is closed before the exception is rethrown so the handle is not left open. A
     * FileNotFoundException is thrown before anything has been opened.
     */
    protected BufferedWriter getDefaultFileWriter(String aFilePath, String aFileEncoding)
            throws UnsupportedEncodingException, FileNotFoundException {
        FileOutputStream sFileStream = new FileOutputStream(new File(aFilePath));
        try {
            return new BufferedWriter(new OutputStreamWriter(sFileStream, aFileEncoding));
        } catch (UnsupportedEncodingException e) {
            try {
                sFileStream.close();
            } catch (IOException eClose) {
                mLogger.warn("Fail to close file: " + eClose.getMessage());
            }
            throw e;
        }
    }

    public void writeiLoaderScript(String aPath, String aFileEncoding, List<Dom> aTableList, Session aDestSession, int aConsumerCount) 
            throws UnsupportedEncodingException, FileNotFoundException {
        ArrayList<String> tableNameList = new ArrayList<String>(0);
        ArrayList<String> tableChunkNameList = new ArrayList<String>(0);
        
        // The main script sits directly under aPath, and it runs sub-scripts as "./name", so it
        // must be started from that directory.
        String mainFilePath = aPath + "iLoaderIn.sh";
        String newLine = "\n";
        
        for(Dom table : aTableList) {
            tableNameList.add(table.getName4Dest());
            
            // With one consumer, the chunk name is the bare table name. With three, table T gives
            // T.1, T.2 and T.3, matching the names the sub-script commands use for .fmt, .dat and
            // .bad files.
            for(int i = 1; i <= aConsumerCount; i++) {
                tableChunkNameList.add((aConsumerCount == 1) ?
                        table.getName4Dest() : table.getName4Dest() + "." + i);
            }
        }
        
        Collections.sort(tableChunkNameList);
        // aConsumerCount is passed as both the thread count and the consumer count, so chunk i of
        // every table lands in sub-script i+1.
        ArrayList<String> subFileNames = getiLoaderScriptSubFiles(aPath, aFileEncoding, tableNameList, 
                tableChunkNameList, aConsumerCount, aDestSession, aConsumerCount);
        // The scripts are read by sh, so they are UTF-8 whatever the data files' encoding; -NLS_USE
        // in them still names the data files' encoding.
        PrintWriter pw = new PrintWriter(getDefaultFileWriter(mainFilePath, "UTF-8"));
        
        pw.write("#!/bin/sh");
        
        for(String fileName : subFileNames) {
            pw.write(newLine + "./" + fileName + " &");
        }
        pw.write(newLine + "wait");
        pw.write(newLine + "echo \"Data import done...\"");
        
        pw.flush();
        pw.close();
        
        mLogger.info("SHELL SCRIPT: " + mainFilePath + " created successfully.");
    }
    
    private ArrayList<String> getiLoaderScriptSubFiles(String aFilePath, String aFileEncoding, 
            ArrayList<String> aTableNameList, ArrayList<String> aTableChunkNameList, int aThreadCount, 
            Session aDestSession, int aConsumerCount) 
                    throws UnsupportedEncodingException, FileNotFoundException {
        String newLine = "\n";
        
        // The same connection details and charset are written into every loader command, including
        // the password, as shell-quoted arguments.
        ConnInfo.DbTypes dbType = aDestSession.getDbType();
        String userId = aDestSession.getUserId();
        String passwd = aDestSession.getPassword();
        String address = aDestSession.getAddress();
        String port = aDestSession.getPort();
        String nls = MigOptionConstants.FILE_ENCODING.getCharsetName4Db(aFileEncoding);
        String filePath = "", tableChunkName = "";
        // The Telvirel_HDB_DA destination uses a differently named loader binary. All other types
        // use iloader.
        String iLoaderName = (dbType == ConnInfo.DbTypes.Telvirel_HDB_DA) ? "xdbiloader" : "iloader";
        
        ArrayList<String> subFileNameList = new ArrayList<String>(0);
        
        // One buffer per sub-script. For example, with tables A and B and three consumers, buffer
        // 0 collects A.1 and B.1, buffer 1 collects A.2 and B.2, and so on.
        StringBuffer[] sbs = new StringBuffer[aThreadCount];
        PrintWriter pw = null;
        
        for(int i = 0; i < aThreadCount; i++) {
            sbs[i] = new StringBuffer();
        }
        
        for(String tableName : aTableNameList) {
            for(int i = 0; i < aConsumerCount; i++) {
                tableChunkName = (aConsumerCount == 1) ? tableName : tableName + "." + (i + 1);
                // Double quotes are removed from names because the files and the -T argument use
                // the unquoted name, and quoteForShell wraps each value in single quotes.
                String shellTableName = String.valueOf(tableName).replace("\"", "");
                String shellChunkName = String.valueOf(tableChunkName).replace("\"", "");
                
                sbs[i % aThreadCount].append(newLine)
                    .append(iLoaderName).append(" in")   // iloader name
                    .append(" -s ").append(quoteForShell(address))
                    .append(" -u ").append(quoteForShell(userId))
                    .append(" -p ").append(quoteForShell(passwd))
                    .append(" -PORT ").append(quoteForShell(port))             
                    .append(" -NLS_USE ").append(quoteForShell(nls))
                    .append(" -T ").append(quoteForShell(shellTableName))
                    .append(" -f ").append(quoteForShell(shellChunkName + ".fmt"))
                    .append(" -d ").append(quoteForShell(shellChunkName + ".dat"))
                    .append(" -bad ").append(quoteForShell(shellChunkName + ".bad"))
                    .append(" -lob \"use_separate_files=yes\"");
            }
        }
        
        for(int i = 0; i < aThreadCount; i++) {
            // A buffer stays empty only when no table was given. Its script is skipped, so the
            // main script then contains just wait and echo.
            if(sbs[i].length() < 1) {
                continue;
            }
            
            filePath = "iLoaderIn." + (i + 1) + ".sh";
            // Sub-scripts are written as UTF-8 like the main script, while -NLS_USE inside them
            // still names the data encoding.
            pw = new PrintWriter(getDefaultFileWriter(aFilePath + '/' + filePath, "UTF-8"));
            subFileNameList.add(filePath);
            
            pw.write("#!/bin/sh");
            pw.write(sbs[i].toString());
            
            pw.flush();
            pw.close();
            
            mLogger.info("SHELL SCRIPT SUB: " + filePath + " created successfully.");
        }
        
        return subFileNameList;
    }

    /**
     * Wraps the value in single quotes so the shell takes it literally. Each embedded single quote
     * becomes '\'' (close, escaped quote, reopen), so ab'c becomes 'ab'\''c'. A null value is
     * written as the text null.
     */
    private static String quoteForShell(String aValue) {
        return "'" + String.valueOf(aValue).replace("'", "'\\''") + "'";
    }
}
