/*
 * Base class for report files: the constructor replaces any file at the given path and opens a
 * buffered writer in the requested encoding, and close() flushes and closes it. Subclasses write
 * through mBufferedWriter and implement finish(), which ends by calling close(). The parser is
 * read from SqlConvMgr.gSqlParser when the report is built.
 */
package com.telvirel.sqlconv.report;

import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.FileUtil;

import evriro.gsqlparser.TGSqlParser;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

public abstract class Report
{
    protected Logger mLogger = Logger.getLogger(this.getClass());
    protected String mFilePath;
    protected BufferedWriter mBufferedWriter;
    protected TGSqlParser mSqlParser;
    
    public abstract void finish() throws AltiException;
    
    public String getReportFilePath(){
        return mFilePath;
    }
    
    public Report(String aFilePath, String aFileEncoding) throws IOException{
        mFilePath = aFilePath;
        // Any existing file is deleted first, so each report starts empty instead of adding to old
        // content.
        if (FileUtil.isFileExist(mFilePath)) {
            FileUtil.deleteFile(mFilePath);
        }
        FileOutputStream tFileStream = new FileOutputStream(mFilePath);
        try {
            mBufferedWriter = new BufferedWriter(new OutputStreamWriter(tFileStream, aFileEncoding));
        } catch (IOException e) {
            tFileStream.close();
            throw e;
        }
        mSqlParser = SqlConvMgr.gSqlParser;
    }
    
    protected void close() throws AltiException{
        try
        {
            if (mBufferedWriter != null) {
                try {
                    // Close sits in finally so the file is released even when flush fails; either
                    // failure becomes an AltiException.
                    mBufferedWriter.flush();
                } finally {
                    mBufferedWriter.close();
                }
            }
        }
        catch (IOException e)
        {
            String msg = String.format("Failed to create the file '%s': %s", mFilePath, e.getMessage());
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
    }
    
}
