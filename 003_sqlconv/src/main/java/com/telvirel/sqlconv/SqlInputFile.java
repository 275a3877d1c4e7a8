/*
 * Holds one SQL input file's number, file handle, statement counts, processing state and report
 * paths, which callers fill in through the setters as processing goes on. getValueAt exposes the
 * number and the bare file name as table columns 0 and 1, and compareTo orders files by canonical
 * path.
 */
package com.telvirel.sqlconv;

import com.telvirel.sqlconv.util.AltiException;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class SqlInputFile implements Comparable<SqlInputFile>
{
    //--------------------------
    // Members
    //--------------------------  
    
    private Logger      mLogger = Logger.getLogger(getClass());
     
    /**
     * mState starts at STATE_NONE because int fields default to 0; setState stores any int without
     * checking it against these constants.
     */
    public static final int STATE_NONE                      = 0;
    public static final int STATE_SUCCESS                   = 1;
    public static final int STATE_SUCCESS_WITH_FAILED_RULE  = 2;
    public static final int STATE_FAIL                      = 3;

    /**
     * Boxed from the int constructor argument; getNum unboxes it, while getValueAt returns the
     * boxed object.
     */
    private Integer     mNum;                                                           // Number of input file.
    private File        mFile;                                                          // The input file.
    private int         mTotalStmtCnt;                                                  // Total statement count of the input file.
    private int         mParsedStmtCnt;                                                 // Parsed statement count of the input file.
    private int         mState;                                                         // SQL input file's  state
    /**
     * Stays null until setReportPaths is called.
     */
    private String[]    mReportPaths;                                                   // The path where the result reports are located.
    
 
    //--------------------------
    // Constructor
    //--------------------------
    
    /**
     * Creates a new SQL input file model
     */
    public SqlInputFile(int aNum, File aFile)
    {
        mNum = aNum;
        mFile = aFile;
        
        if (mLogger.isDebugEnabled())
        {
            // With debug logging on, a null aFile throws NullPointerException here.
            mLogger.debug("[SQL intput file model] Num: " + mNum + ", File:" + mFile.getAbsolutePath());
        }
    }
    
    //--------------------------
    // Methods
    //--------------------------
    
    public void setTotalStmtCnt(int aTotalStmtCnt)
    {
        mTotalStmtCnt = aTotalStmtCnt;
    }
    
    public void setParsedStmtCnt(int aParsedStmtCnt)
    {
        mParsedStmtCnt = aParsedStmtCnt;
    }   
    
    public void setState(int aState)
    {
        mState = aState;
    }
    
    public void setReportPaths(String[] aReportPaths)
    {
        mReportPaths = aReportPaths;
    }
    
    public int getNum()
    {
        return mNum;
    }
    
    public File getFile()
    {
        return mFile;
    }
    
    public int getTotalStmtCnt()
    {
        return mTotalStmtCnt;
    }
    
    public int getParsedStmtCnt()
    {
        return mParsedStmtCnt;
    }
    
    public int getState()
    {
        return mState;
    }
    
    public String[] getReportPaths()
    {
        return mReportPaths;
    }
    
    public String getFullPath()
    {
        String fullpath = "";
        
        try
        {
            // getCanonicalPath resolves "." and ".." and may query the file system; when it
            // throws, the stack trace is printed and the empty initial value is returned.
            fullpath = mFile.getCanonicalPath();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        return fullpath;
    }
    
    public Object getValueAt(int aColumnIdx) throws AltiException
    {
        // Index 0 gives the number and 1 gives the file name without its directory; any other
        // index, for example 2, throws AltiException.
        if (aColumnIdx == 0)
        {
            return mNum;
        }
        else if (aColumnIdx == 1)
        {
            return mFile.getName();
        }
        else
        {
            throw new AltiException("Invalid column index: " + aColumnIdx);
        }
    }

    public int compareTo(SqlInputFile aSqlInputFile)
    {
        // Both canonical paths are recomputed on every comparison and compared as Strings; two
        // files whose paths both fail to resolve both yield an empty string and so compare as
        // equal.
        return this.getFullPath().compareTo(aSqlInputFile.getFullPath());
    }
}
