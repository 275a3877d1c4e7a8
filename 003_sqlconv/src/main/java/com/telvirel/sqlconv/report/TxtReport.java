/*
 * Writes two parallel SQL files: the source statements go to the file at mFilePath4Src, and the
 * converted statements go to the base-class file, each valid one followed by a comment block
 * listing applied and failed rules. write() builds both texts in memory and writes each with one
 * call; finish() flushes and closes the converted file and then the source file.
 */
package com.telvirel.sqlconv.report;

import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.stmt.Stmt;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.SystemProperty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.util.ArrayList;

public class TxtReport extends Report
{
    /**
     * Second file kept alongside the base writer; mBufferedWriter from the base class holds the
     * converted SQL.
     */
    protected String mFilePath4Src = null;
    protected BufferedWriter mBufferedWriter4Src = null;
    
    public TxtReport(String aFilepath4Src, String aFilePath4Converted, String aFileEncoding)
    throws IOException{
        super(aFilePath4Converted, aFileEncoding);
        mFilePath4Src = aFilepath4Src;
        // Written in aFileEncoding like the base class file, but not deleted first.
        mBufferedWriter4Src = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(mFilePath4Src)), aFileEncoding));
    }
    
    public String getReportFilePath4Src(){
        return mFilePath4Src;
    }
    
    /**
     * Both texts are complete before either writer is used; statements appear in list order in
     * both files, and an empty list writes nothing.
     */
    public void write(ArrayList<Stmt> aStmtList) throws IOException, AltiException{
        
        StringBuilder sb4Src = new StringBuilder();
        StringBuilder sb4Conv = new StringBuilder();
        Stmt stmt = null;
        int size = aStmtList.size();
        for (int i = 0; i < size; i++)
        {
            stmt = aStmtList.get(i);
            sb4Src.append(stmt.getSrcSql());
            switch (stmt.getSqlType())
            {
            // Block-type statements (function, procedure, package, trigger, library) get a "/"
            // terminator appended right after their text; other types get none.
            case DDL_CREATE_FUNCTION:
            case DDL_CREATE_PROCEDURE:
            case DDL_CREATE_PACKAGE:
            case DDL_CREATE_TRIGGER:
            case DDL_CREATE_LIBRARY:
                sb4Src.append("/");
                break;
            default:
            }
            // Two line breaks separate statements in the source file.
            sb4Src.append(SystemProperty.NEW_LINE).append(SystemProperty.NEW_LINE);
            
            sb4Conv.append(stmt.getConvSql());
            switch (stmt.getSqlType())
            {
            case DDL_CREATE_FUNCTION:
            case DDL_CREATE_PROCEDURE:
            case DDL_CREATE_PACKAGE:
            case DDL_CREATE_TRIGGER:
            case DDL_CREATE_LIBRARY:
                sb4Conv.append("/");
                break;
            default:
            }            
            
            // The rule block is added only when the source SQL is valid. Both lists are numbered
            // from 1, e.g. two applied rules print as "1." and "2." under Effective and the count
            // restarts under Ineffective; empty lists leave only the headings.
            if (stmt.isSrcSqlValid())
            {
                mLogger.debug("Applied Rule List for SQL[" + i + "]");
                sb4Conv.append(SystemProperty.NEW_LINE).append("/******************************")
                    .append(SystemProperty.NEW_LINE).append(" * [ Applied Rules ] ").append(SystemProperty.NEW_LINE)
                    .append(" * Effective ");
                int ri = 1;
                for (Rule rule : stmt.getAppliedRuleList())
                {
                    sb4Conv.append(SystemProperty.NEW_LINE).append(" * ").append(ri++).append(". ").append(rule.toString());
                }
                
                sb4Conv.append(SystemProperty.NEW_LINE).append(" * Ineffective");
                ri = 1;
                for (Rule r : stmt.getFailedRuleList())
                {
                    sb4Conv.append(SystemProperty.NEW_LINE).append(" * ").append(ri++).append(". ").append(r.toString());
                }
                sb4Conv.append(SystemProperty.NEW_LINE).append(" ******************************/")
                    .append(SystemProperty.NEW_LINE).append(SystemProperty.NEW_LINE).append(SystemProperty.NEW_LINE);
            }
        }
        mBufferedWriter4Src.write(sb4Src.toString());
        mBufferedWriter.write(sb4Conv.toString());
    }
    
    @Override
    protected void close() throws AltiException{
        // The base writer, which holds the converted file, is closed before the source file.
        super.close();

        try
        {
            if (mBufferedWriter4Src != null) {
                try {
                    mBufferedWriter4Src.flush();
                } finally {
                    mBufferedWriter4Src.close();
                }
            }            
        }
        catch (IOException e)
        {
            String msg = String.format("Failed to create the file '%s': %s", mFilePath4Src, e.getMessage());
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
    }
   
    @Override
    public void finish()
    throws AltiException{
        close();
        mLogger.debug("TxtReport is closed.");
    }
    
}
