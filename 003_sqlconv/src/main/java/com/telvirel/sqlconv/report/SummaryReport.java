/*
 * Builds the summary HTML page in memory and writes it in one call: a fixed head and contents
 * list, a general-information table, then tables of source and report roots, file counts, and one
 * row per input file. Data comes from the shared parser, RuleMgr's destination version,
 * ReportMgr's selected and report directories, and each SqlInputFile's counts, state and stored
 * report paths. Links point at canonical paths, while their visible text is a placeholder token
 * followed by the path relative to its root. finish() closes the file through Report.close().
 */
package com.telvirel.sqlconv.report;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlInputFile;
import com.telvirel.sqlconv.rule.RuleMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.EDbVendor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SummaryReport extends Report
{
 
    /**
     * Must follow HtmlReport.getHtmlHeader() because it starts with the title and the closing head
     * tag; it opens the general-information table that getGeneralInfo fills and closes. Anchor ids
     * here must match the hrefs in the contents list.
     */
    private String mPrefix4Content = new StringBuilder()
           .append("<title>Summary Report</title></head>")     
           .append("<body>")
           .append("<h2>Summary Report</h2>")
           .append("<h4><a href='#Contents'>Contents</a></h4>")
           .append("<ul class='contents'>")
           .append("<li><a href='#1.General Information'>General Information</a></li>")
           .append("<li><a href='#2.Target Files'>Target Files</a></li>")
           .append("</ul>")     
           .append("<h4><a id='1.General Information'>1. General Information</a><a href='#Contents'>[Top]</a></h4>")
           .append("<TABLE class='fit2size'>")
           .append("\t<TR>")
           .append("\t\t<TH>Item</TH>")
           .append("\t\t<TH>Value</TH>")
           .append("\t</TR>")
           .toString();
    
    public SummaryReport(String aFilePath, String aFileEncoding)
    throws IOException{
        super(aFilePath, aFileEncoding);
    }
    
    public void write(ArrayList<SqlInputFile> aSqlFileList) throws IOException, AltiException{    
        
        StringBuilder sb = new StringBuilder();
        // Append order is page order; the whole page is built before the single write, so an
        // exception while building leaves nothing written to the file.
        sb.append(HtmlReport.getHtmlHeader())
          .append(mPrefix4Content)
          .append(getGeneralInfo())
          .append(getTargetFileInfo(aSqlFileList))
          .append(HtmlReport.getHtmlFooter());
        mBufferedWriter.write(sb.toString());
    }
    
    private StringBuilder getGeneralInfo()
    throws AltiException, IOException{
        
        StringBuilder sb = new StringBuilder();
        
        // Both values are read when the page is built, from the shared parser and the RuleMgr
        // singleton.
        EDbVendor srcDb = mSqlParser.getDbVendor();
        DbVersion destDbVer = RuleMgr.getInstance().getDestDbVersion();
        
        // The Created timestamp is the moment the page is built, in local time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        
        sb.append("<TR>")
          .append("<TD>").append("Source DBMS").append("</TD>")
          .append("<TD>");
          // The source cell is filled only for the Oracle vendor; any other or null vendor leaves
          // it empty.
          if (srcDb != null && srcDb == EDbVendor.dbvoracle) {
              sb.append("Oracle");
          }
          sb.append("</TD>")
          .append("</TR>")
          .append("<TR>")
          .append("<TD>").append("TELVIREL HDB").append("</TD>")
          .append("<TD>");
          // The cell stays empty when RuleMgr has no destination version.
          if (destDbVer != null) {
            sb.append(destDbVer.toString() ); 
          }       
          sb.append("</TD>") 
          .append("</TR>")
          .append("<TR>")
          .append("<TD>").append("Created").append("</TD>")
          .append("<TD>").append(dateFormat.format(new Date())).append("</TD>")
          .append("</TR>")
          .append("<TR>")
          .append("<TD>").append("PSM Converter").append("</TD>")
          .append("<TD>").append(SqlConvConstant.CURRENT_VERSION).append("</TD>") 
          .append("</TR>")
          .append("<!-- General Sql Parser Version. ").append("General SQL Parser Java Version 1.5.3.8 developer license").append(" -->")
          .append("</TABLE>");
        
        return sb;
    }    
    
    private StringBuilder getTargetFileInfo(ArrayList<SqlInputFile> aSqlFileList) throws IOException{
        
        StringBuilder sb = new StringBuilder();
        int parsedStmtCnt = 0;
        int totalStmtCnt = 0;
        File selectedDir = null;
        
        String inputFilePath = null;
        
        sb.append("<h4><a id='2.Target Files'>2. Target Files</a><a href='#Contents'>[Top]</a></h4>")
          .append("<TABLE class='fit2size'>")
          .append("<TR>")
          .append("<TH>Source Path</TH>")
          .append("<TH>Report Path</TH>")
          .append("</TR>")
          .append("<TR>")
          .append("<TD>");
              selectedDir = new File(ReportMgr.getInstance().getSelectedDirPath());
              // getCanonicalPath resolves a relative or empty selected path against the working
              // directory; selectedDirPath is reused below as the prefix stripped from each input
              // path.
              String selectedDirPath = selectedDir.getCanonicalPath();
              sb.append(selectedDirPath)
                .append("</TD>")
                .append("<TD>");
              // Empty string if the report directory is missing; it is passed to getReportFileInfo
              // as the prefix to strip.
              String reportDirPath = ReportMgr.getInstance().getReportPath();
              sb.append(reportDirPath)
                .append("</TD>");
              
              sb.append("</TR>")
                .append("</TABLE>");

        sb.append("<BR>")
          .append("<TABLE class='fit2size'>")
          .append("<TR>")
          .append("<TH>Total File Count</TH>")
          .append("<TH>Success File Count</TH>")
          .append("<TH>Fail File Count</TH>")
          .append("</TR>")
          .append("<TR>")
          .append("<TD>")
          .append(aSqlFileList.size());
              // A state other than the three listed counts only toward the total, so success plus
              // fail can be less than the total.
              int successCnt = 0;
              int failCnt = 0;
              // states 1 and 2 count as success, 3 as failure
              for (SqlInputFile f : aSqlFileList) {
                  switch (f.getState()) {
                    case SqlInputFile.STATE_SUCCESS:
                    case SqlInputFile.STATE_SUCCESS_WITH_FAILED_RULE:
                        successCnt++;
                        break;
                    case SqlInputFile.STATE_FAIL:
                        failCnt++;
                        break;
                  }
              }
          sb.append("</TD>")
          .append("<TD>")
          .append(successCnt)
          .append("</TD>")
          .append("<TD>")
          .append(failCnt)
          .append("</TD>")
          .append("</TR>")
          .append("</TABLE>")
          .append("<br>")
          .append("<TABLE class='reference'>")
          .append("<TR>")
          .append("\t<TH>No.</TH>")
          .append("\t<TH>File Path</TH>")
          .append("\t<TH>Parsing Ratio")
          .append("<br>")
          .append("(success / total)</TH>")
          .append("\t<TH>Source SQL Report</TH>")
          .append("\t<TH>Converted SQL Report</TH>")
          .append("\t<TH>HTML Report</TH>")
          .append("</TR>");
        
        // Row numbers start at 1; size is the length of the source root used in the prefix test
        // below.
        int idx = 1; 
        String[] reportPaths = null;
        int size = selectedDirPath.length();
        for (SqlInputFile f : aSqlFileList)
        {
            inputFilePath = f.getFullPath();
            parsedStmtCnt = f.getParsedStmtCnt();
            totalStmtCnt = f.getTotalStmtCnt();
            sb.append("<TR");
            // Rows where not every statement parsed get the 'fixzebra' class, e.g. 8 / 10 is
            // marked and 10 / 10 is not; 0 / 0 is not marked.
            if (parsedStmtCnt != totalStmtCnt) {
                sb.append(" class='fixzebra'");
            }
            // The href holds the full input path, while the visible text is the "${Source Path}"
            // token, a separator and the path relative to the selected directory.
            sb.append(">")
              .append("<TD>").append(idx++).append("</TD>")
              .append("<TD>")
              .append("<a href='").append(inputFilePath).append("'>")
              .append("${Source Path}")
              .append(SystemProperty.getFileSeparator());
              // Example: selected "/in" and input "/in/x/a.sql" give size 3, a matching prefix
              // "/in", and text "x/a.sql" after skipping the separator at index 3. When the prefix
              // differs, the full path is kept.
              if (inputFilePath.substring(0, size).equals(selectedDirPath)) {
                  inputFilePath = inputFilePath.substring(size + 1);
              }
              sb.append(inputFilePath)
                .append("</a>")
                .append("</TD>");
            sb.append("<TD>")
              .append(parsedStmtCnt)
              .append(" / ")
              .append(totalStmtCnt);
            // Expects three entries in ReportMgr.IDX_PATHS_* order: source SQL, converted SQL,
            // HTML. A file that failed has none, and its links are left empty.
            reportPaths = f.getReportPaths();
            if (reportPaths == null) {
                reportPaths = new String[ReportMgr.CNT_PATHS];
            }
            sb.append("</TD>")
              .append("<TD>")
              .append(getReportFileInfo(reportDirPath, reportPaths[ReportMgr.IDX_PATHS_IN_SQL]))
              .append("</TD>")
              .append("<TD>")
              .append(getReportFileInfo(reportDirPath, reportPaths[ReportMgr.IDX_PATHS_OUT_SQL]))
              .append("</TD>")
              .append("<TD>") 
              .append(getReportFileInfo(reportDirPath, reportPaths[ReportMgr.IDX_PATHS_OUT_HTML]))
              .append("</TD>")     
              .append("</TR>");
        }
          
    sb.append("</TABLE>");
        
        return sb;
    } 
    
    /**
     * Builds one link: the href is the canonical path of the report file when it exists and is
     * otherwise empty, and the text is the "${Report Path}" token, a separator and the path
     * relative to aReportDirPath. A null path, as for a file with no stored reports, is treated as
     * empty, giving an empty href and only the token and separator.
     */
    private StringBuilder getReportFileInfo(final String aReportDirPath, String aReportFilePath){
        
        StringBuilder sb = new StringBuilder();
        sb.append("<a href='");
        
        File reportFile = null;
        String reportFilePath = "";
        
        if (aReportFilePath == null) {
            aReportFilePath = "";
        }
        reportFile = new File(aReportFilePath);
        
        try
        {
            if (reportFile.exists()) {
                reportFilePath = reportFile.getCanonicalPath();
            }
        }
        catch (IOException e)
        {
            String msg = String.format("Failed to handle the file '%s': %s", 
                                       aReportFilePath, 
                                       e.getMessage());
            mLogger.warn(msg);
        }
        sb.append(reportFilePath)
          .append("'>")
          .append("${Report Path}")
          .append(SystemProperty.getFileSeparator());
        int size = aReportDirPath.length();
        // strip the report directory prefix, if present
        if (reportFilePath.length() > size && reportFilePath.startsWith(aReportDirPath)) {
            reportFilePath = reportFilePath.substring(size + 1);
        }
        sb.append(reportFilePath)
          .append("</a>");
        return sb;
    }
    
    /**
     * The summary holds no state beyond the base writer, so finishing only flushes and closes the
     * page.
     */
    @Override
    public void finish()
    throws AltiException{
        close();
        mLogger.debug("Summary report is closed.");
    }
}
