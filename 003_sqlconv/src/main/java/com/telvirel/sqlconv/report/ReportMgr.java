/*
 * Singleton that decides where report files go and drives the report writers. writeReport4String
 * writes one source/converted SQL pair and one HTML file under the project path, creating the
 * writers once and reusing them until finish() closes and clears them. writeReport4File builds new
 * writers for each input file under the report directory and returns their three paths in
 * IDX_PATHS_* order. SummaryReport later reads those paths, the selected source directory and
 * getReportPath() when writeSummary builds the summary page.
 */
package com.telvirel.sqlconv.report;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlInputFile;
import com.telvirel.sqlconv.stmt.Stmt;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.FileUtil;
import com.telvirel.sqlconv.util.SystemProperty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class ReportMgr
{
    /**
     * Suffixes appended to the input file's base name by writeReport4File, e.g. "a" gives
     * "a_src.sql", "a_dest.sql" and "a.html".
     */
    public static String FILE_IN_SQL_POSTFIX = "_src.sql";
    public static String FILE_OUT_SQL_POSTFIX = "_dest.sql";
    public static String FILE_OUT_HTML_POSTFIX = ".html";
    
    /**
     * The first three are fixed names used by writeReport4String, appended straight to
     * SqlConvConstant.FILE_PROJECT_PATH with no separator added; FILE_OUT_SUMMARY is placed inside
     * the report directory.
     */
    public static String FILE_IN_SQL = "sqlconv_src.sql";
    public static String FILE_OUT_SQL = "sqlconv_dest.sql";
    public static String FILE_OUT_HTML = "sqlconv.html";
    public static String FILE_OUT_SUMMARY = "sqlconv4Summary.html";
    
    /**
     * Positions in the array returned by writeReport4File; SummaryReport reads the same positions
     * from each input file's stored report paths, so the two must stay in step.
     */
    public static final int IDX_PATHS_IN_SQL = 0;
    public static final int IDX_PATHS_OUT_SQL = 1;
    public static final int IDX_PATHS_OUT_HTML = 2;
    
    /**
     * Length of that array; SummaryReport also allocates an empty array of this size for files
     * that have no stored paths.
     */
    public static final int CNT_PATHS = 3;
    
    protected Logger mLogger = Logger.getLogger(this.getClass());
    
    /**
     * Current writers: writeReport4String creates them once and reuses them across calls,
     * writeReport4File replaces them on each call, and finish() closes and nulls them.
     */
    private TxtReport mSqlReport = null;
    private HtmlReport mHtmlReport = null;
    private SummaryReport mSummaryReport = null;
    private String mFileEncoding = SqlConvConstant.FILE_DEFAULT_CHARSET;
    /**
     * Root for the per-file reports and the summary page.
     */
    private String mReportDirPath = SqlConvConstant.FILE_PROJECT_PATH
                                       + SystemProperty.getFileSeparator()
                                       + "report";    
    
    /**
     * Source root chosen by the caller; SummaryReport shows its canonical path and strips it from
     * the front of each input file path. Empty until set.
     */
    private String mSelectedDirPath = "";
    
    public static String getHeader4Report(){
        return "[REPORTING] ";
    }   
    
    private static ReportMgr INSTANCE = null;    
    
    /**
     * Creates the single instance on first call; the constructor is private, so this is the only
     * way to obtain one.
     */
    public static ReportMgr getInstance(){
        if (INSTANCE == null) {
                INSTANCE = new ReportMgr();
        }
        return INSTANCE;
    }
    
    private ReportMgr(){
    }
    
    public void setSelectedDirPath(String aSelectedDirPath){
        mSelectedDirPath = aSelectedDirPath;
    }
    
    public String getSelectedDirPath(){
        return mSelectedDirPath;
    }

    public void setFileEncoding(String aFileEncoding){
        mFileEncoding = aFileEncoding;
    }
    
    /**
     * Resolves the summary page inside the report directory to its canonical path; if the file is
     * missing or canonicalisation fails it logs a warning naming the directory and returns an
     * empty string, so callers must test for "".
     */
    public String getSummaryReportPath(){
        String msg = null;
        String reportPath = null;
        File f = new File(mReportDirPath
                + SystemProperty.getFileSeparator()
                + FILE_OUT_SUMMARY);
        try
        {
            if (f.exists()) {
                reportPath = f.getCanonicalPath();
            }
            else{
                msg = String.format("The file '%s' is not exist.", mReportDirPath);
                mLogger.warn(msg);
                reportPath = "";
            }
        }
        catch (IOException e)
        {
            msg = String.format("Failed to handle the file '%s': %s",
                    mReportDirPath, 
                    e.getMessage());
            mLogger.warn(msg);
            reportPath = "";
        }
        return reportPath;        
    }
    
    /**
     *  Full path to the report directory.
     *  
     * @return the canonical path of the report directory, or an empty string if it doesn't exist
     */
    public String getReportPath(){
        String msg = null;
        String reportPath = null;
        File f = new File(mReportDirPath);
        // An IOException from getCanonicalPath also gives an empty string after a warning;
        // SummaryReport uses the result as the prefix it strips from report file paths.
        try
        {
            if (f.exists()) {
                reportPath = f.getCanonicalPath();
            }
            else{
                msg = String.format("The file '%s' is not exist.", mReportDirPath);
                mLogger.warn(msg);
                reportPath = "";
            }
        }
        catch (IOException e)
        {
            msg = String.format("Failed to handle the file '%s': %s",
                    mReportDirPath, 
                    e.getMessage());
            mLogger.warn(msg);
            reportPath = "";
        }
        return reportPath;
    }
    
    /**
     * Should run before writeSummary, which puts its file directly in this directory; the second
     * argument passes whether the directory already exists.
     */
    public void initReport(){
        //create the report root directory
        FileUtil.createDirectory(mReportDirPath, new File(mReportDirPath).exists());
    }
    
    /**
     * Writes all statements to one source/converted pair and one HTML file under the project path.
     * Because the writers persist between calls, repeated calls add to the same files until
     * finish() is called.
     */
    public void writeReport4String(ArrayList<Stmt> aStmtList)
    throws AltiException{
            
        try
        {
            if (mSqlReport == null) {
                mSqlReport = new TxtReport(SqlConvConstant.FILE_PROJECT_PATH + FILE_IN_SQL,
                                           SqlConvConstant.FILE_PROJECT_PATH + FILE_OUT_SQL,
                                           mFileEncoding);
                
            }
            mLogger.debug("Writing " + FILE_OUT_SQL + " starts.");
            mSqlReport.write(aStmtList);
            mLogger.debug("Writing " + FILE_OUT_SQL + " ends.");
            
            if (mHtmlReport == null) {
                mHtmlReport = new HtmlReport(SqlConvConstant.FILE_PROJECT_PATH + FILE_OUT_HTML,
                                             mFileEncoding);
            }
            mLogger.debug("Writing " + FILE_OUT_HTML + " starts.");
            mHtmlReport.write(aStmtList);
            mLogger.debug("Writing " + FILE_OUT_HTML + " ends.");
        }
        catch (IOException e)
        {
            String msg = getHeader4Report()
                         + "fail to generate report files : "
                         + e.getMessage();
            mLogger.warn(msg);            
            throw new AltiException(msg);            
        }
        
    }
    
    public String[] writeReport4File(String aFilePath, ArrayList<Stmt> aStmtList)
    throws AltiException{
        
        // Example with '/' as separator: aFilePath "sub/a.sql" and report directory "/p/report"
        // give filePath "/p/report/sub/a.sql", lastIdx at the slash before "a.sql", fileName "a",
        // dirPath "/p/report/sub", and paths "/p/report/sub/a_src.sql", "/p/report/sub/a_dest.sql"
        // and "/p/report/sub/a.html".
        String[] reportPaths = new String[CNT_PATHS];
        String filePath = mReportDirPath
                          + SystemProperty.getFileSeparator()
                          + aFilePath;
        
        String fileName = null;
        String dirPath = null;
        String filePath4Src = null;
        String filePath4Dest = null;
        String filePath4Html = null;
        
        try
        {
            int lastIdx = FilenameUtils.indexOfLastSeparator(filePath);
            // removeExtension drops only the last extension, so "a.b.sql" becomes "a.b".
            fileName = FilenameUtils.removeExtension(filePath.substring(lastIdx + 1));
            if (lastIdx > 0) {
                dirPath = filePath.substring(0, lastIdx);
                // Creates the nested directory that mirrors the input file's relative location
                // before any writer opens a file in it.
                FileUtil.createDirectory(dirPath, false);
            }
            filePath4Src = dirPath
                    + SystemProperty.getFileSeparator()
                    + fileName
                    + FILE_IN_SQL_POSTFIX;
            reportPaths[IDX_PATHS_IN_SQL] = filePath4Src;
            filePath4Dest = dirPath
                    + SystemProperty.getFileSeparator()
                    + fileName
                    + FILE_OUT_SQL_POSTFIX;
            reportPaths[IDX_PATHS_OUT_SQL] = filePath4Dest;
            filePath4Html = dirPath
                    + SystemProperty.getFileSeparator()
                    + fileName
                    + FILE_OUT_HTML_POSTFIX;
            reportPaths[IDX_PATHS_OUT_HTML] = filePath4Html;
            
            // The new writers are kept in the fields, so finish() closes the ones from the most
            // recent call.
            mSqlReport = new TxtReport(filePath4Src,
                                       filePath4Dest,
                                       mFileEncoding);
            mLogger.debug("Writing " + filePath4Dest + " starts.");
            mSqlReport.write(aStmtList);
            mLogger.debug("Writing " + filePath4Dest + " ends.");

            mHtmlReport = new HtmlReport(filePath4Html,
                                         mFileEncoding);
            mLogger.debug("Writing " + filePath4Html + " starts.");
            mHtmlReport.write(aStmtList); 
            mLogger.debug("Writing " + filePath4Html + " ends.");
            
        }
        catch (IOException e)
        {
            String msg = getHeader4Report() 
                         + String.format("Failed to create the file '%s': %s",
                                         filePath,
                                         e.getMessage());
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        
        // All three entries are filled whenever no exception is thrown.
        return reportPaths;
    }    
    
    /**
     * Failures are logged and not rethrown, so a broken summary does not stop the caller. If write
     * throws, finish() is still called.
     */
    public void writeSummary(ArrayList<SqlInputFile> aSqlFileList){
        
        String filePath = mReportDirPath 
                          + SystemProperty.getFileSeparator()
                          + FILE_OUT_SUMMARY; 
        
        try
        {
            mSummaryReport = new SummaryReport(filePath, mFileEncoding);
            try
            {
                mLogger.debug("Writing " + filePath + " starts.");
                mSummaryReport.write(aSqlFileList);
                mLogger.debug("Writing " + filePath + " ends.");
            }
            finally
            {
                mSummaryReport.finish();
            }
        }
        catch(Exception e){
            String msg = String.format("Failed to create the file '%s': %s",
                                       filePath,
                                       e.getMessage());
            mLogger.warn(msg);
        }
        
    }
    
    /**
     * Nulling the fields after closing lets the next writeReport4String call start new files.
     */
    public void finish() throws AltiException{
        if (mSqlReport != null) {
            mSqlReport.finish();
            mSqlReport = null;
        }
        
        if (mHtmlReport != null) {
            mHtmlReport.finish();
            mHtmlReport = null;
        }
        
        mLogger.debug("SQL Converter is finished.");
    }


}
