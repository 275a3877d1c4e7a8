/*
 * Builds the HTML conversion report using the writer and file path inherited from Report. The
 * constructor writes the header, TITLE and page heading, write() appends statement tables, and
 * finish() appends the footer and closes the writer. The header and footer builders are public and
 * static, so they can be used without an instance. All statement and rule text goes through
 * escape() before it is written.
 */
package com.telvirel.sqlconv.report;

import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.stmt.Stmt;
import com.telvirel.sqlconv.util.AltiException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * HTML page of a conversion: for each statement its source, its converted text and the rules
 * applied to it. The page is opened by the constructor and closed by finish(), so one instance
 * can take several write() calls.
 */
public class HtmlReport extends Report
{
    /**
     * Document start up to inside HEAD, with the style sheet; callers add TITLE and close HEAD.
     */
    public static String getHtmlHeader()
    {
        return new StringBuilder()
               .append("<!DOCTYPE html>\n<html>\n<head>\n")
               .append("<style type='text/css'>\n")
               .append("body { font-family: sans-serif; font-size: 10pt; }\n")
               .append("table { border-collapse: collapse; }\n")
               .append("th, td { border: 1px solid #999999; padding: 2px 6px; text-align: left; vertical-align: top; }\n")
               .append("th { background-color: #dddddd; }\n")
               .append("pre { margin: 0; }\n")
               .append(".contents { list-style-type: none; }\n")
               .append(".fit2size { width: auto; }\n")
               .append(".reference { width: 100%; }\n")
               .append(".fixzebra { background-color: #ffdddd; }\n")
               .append("#centeredmenu { text-align: center; }\n")
               .append("#centeredmenu ul { list-style-type: none; margin: 0; padding: 0; }\n")
               .append("#centeredmenu li { display: inline; padding: 0 8px; }\n")
               .append(".active { font-weight: bold; }\n")
               .append("</style>\n")
               .toString();
    }

    public static String getHtmlFooter()
    {
        return "\n</body>\n</html>\n";
    }

    public HtmlReport(String aFilePath, String aFileEncoding) throws IOException
    {
        super(aFilePath, aFileEncoding);
        // The header leaves HEAD open, so TITLE and the closing HEAD tag are written here, ahead
        // of BODY and the page heading.
        mBufferedWriter.write(getHtmlHeader() + "<title>SQL Conversion Report</title></head>\n<body>\n"
                              + "<h2>SQL Conversion Report</h2>\n");
    }

    public void write(ArrayList<Stmt> aStmtList) throws IOException
    {
        StringBuilder sb = new StringBuilder();

        for (Stmt stmt : aStmtList)
        {
            sb.append("<h4>Statement ").append(stmt.getNum()).append("</h4>\n")
              .append("<TABLE class='reference'>\n")
              .append("<TR><TH>Source SQL</TH><TH>Converted SQL</TH></TR>\n")
              .append("<TR").append(stmt.isSrcSqlValid() ? "" : " class='fixzebra'").append(">")
              .append("<TD><pre>").append(escape(stmt.getSrcSql())).append("</pre></TD>")
              .append("<TD><pre>").append(escape(stmt.getConvSql())).append("</pre></TD></TR>\n")
              .append("<TR><TD colspan='2'>");
            // Rules are listed by outcome. Stmt.applyRules puts a rule that changed the text in
            // the applied list and a rule that threw in the failed list, so a rule that ran
            // without changing anything appears under neither heading.
            if (stmt.isSrcSqlValid())
            {
                sb.append("Effective<ul>");
                for (Rule rule : stmt.getAppliedRuleList())
                {
                    sb.append("<li>").append(escape(rule.getInfo4HtmlReport())).append("</li>");
                }
                sb.append("</ul>Ineffective<ul>");
                for (Rule rule : stmt.getFailedRuleList())
                {
                    sb.append("<li>").append(escape(rule.getInfo4HtmlReport())).append("</li>");
                }
                sb.append("</ul>");
            }
            else
            {
                // An unparsed statement shows its parser error message instead of the rule lists;
                // a null message gives an empty block through escape().
                sb.append("<pre>").append(escape(stmt.getErrMsg())).append("</pre>");
            }
            sb.append("</TD></TR>\n</TABLE>\n");
        }
        // The whole batch is built in memory and written in one call, so an empty list writes
        // nothing.
        mBufferedWriter.write(sb.toString());
    }

    private static String escape(String aText)
    {
        if (aText == null) return "";
        // The ampersand is replaced first so that the entities added afterwards are not escaped
        // again: a<b becomes a&lt;b, not a&amp;lt;b.
        return aText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void finish() throws AltiException
    {
        try
        {
            mBufferedWriter.write(getHtmlFooter());
        }
        catch (IOException e)
        {
            String msg = String.format("Failed to create the file '%s': %s", mFilePath, e.getMessage());
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        finally
        {
            // This runs whether or not the footer write failed, so the writer is closed before the
            // AltiException leaves. The debug line below is reached only on success.
            close();
        }
        mLogger.debug("HtmlReport is closed.");
    }
}
