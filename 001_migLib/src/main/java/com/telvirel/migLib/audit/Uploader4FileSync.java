/*
 * Loads one audit CSV file into the destination database. The constructor borrows a destination
 * session and sets the file type from the file name. It then prepares the owner's INSERT for
 * source-only files or its UPDATE for source diff files, and opens the file with the project's
 * charset; if any step fails, the statement and session are released. call() reads each row, lets
 * DataBinder4FileSync bind the chosen columns, executes and commits in batches through
 * commitHandlerObjects, adds the counts to the table and notifies the observer. Its finally block
 * releases the statement and session and closes the reader.
 */
package com.telvirel.migLib.audit;

import au.com.bytecode.opencsv.CSVReader;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.databinder.DataBinder4FileSync;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SessionPool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class Uploader4FileSync
            implements    Callable<long[]> 
{
	private Logger                  mLogger                   = Logger.getLogger(this.getClass().getName());
    	
    /**
     * The owning Starter4FileSync, which supplies the project, table, observer, column index sets
     * and SQL text.
     */
    private Starter4FileSync      mDataProvider;
    private Dom4Table               mDom4Table;
    private SessionPool             mSessionPool4Dest;
    
	private Project                 mProject                  = null;
	private Session                 mSession                  = null;
    private Connection              mConn                     = null;
	private PreparedStatement       mPstmt                    = null;
	private IAuditObserver          mAuditObserver            = null;
	private String                  mFilePath                 = "";	
	private CSVReader               mCsvReader                = null;
	/* Created when call() runs. */
	private DataBinder4FileSync     mDataBinder4FileSync      = null;
	/**
	 * The index set passed to the binder for each row, chosen by file type in the constructor to
	 * match the prepared statement.
	 */
	private int[]                   mColIdx4Bind;
	private FILE_TYPE               mFileType;
	
	private enum FILE_TYPE {SRC_ONLY, SRC_DIFF};

	
	public Uploader4FileSync( Starter4FileSync            aDataProvider4FileSync
	                                     , SessionPool                    aSessionPool
	                                     , String                         aFilePath ) 
	    throws MigException
	{	    
		mDataProvider      = aDataProvider4FileSync;
		mProject           = mDataProvider.getProject();
		mDom4Table         = mDataProvider.getDom4Table();
		mSessionPool4Dest  = aSessionPool;	
		mAuditObserver     = mDataProvider.getAuditObserver();
		
		// Runs before the try, so a failed borrow leaves nothing for closeDbResources to release.
		initConn();
		
		// Stays false until the reader is open; a throw before that point returns the statement
		// and session in finally.
		boolean initDone = false;
		try
		{
			String msg = "";
			mFilePath = aFilePath;
			setFileType();
		
			try
	        {
			    // The SRC_DIFF index set follows gIsCsvIncludeLob in the same way as the SET list
			    // built by Starter4FileSync.getNonPkColNames, which keeps the bound values aligned
			    // with the placeholders.
			    switch (mFileType)
			    {
			        case SRC_ONLY : 
			            mColIdx4Bind = mDataProvider.getColIdxs()[ColumnIndexArranger4Audit.COL_AS_IS_IDX];
			            mPstmt = mConn.prepareStatement(aDataProvider4FileSync.getSql2Insert());
			            break;
			        case SRC_DIFF : 
			            mColIdx4Bind = AuditMgr.gIsCsvIncludeLob 
			                          ? mDataProvider.getColIdxs()[ColumnIndexArranger4Audit.COL_NON_PK_PK_IDX]
			                          : mDataProvider.getColIdxs()[ColumnIndexArranger4Audit.COL_NON_PK_PK_IDX_NO_LOB];
			            mPstmt = mConn.prepareStatement(aDataProvider4FileSync.getSql2Update());
			            break;
			    }
	        }
	        catch (SQLException e)
	        {
	            msg = "Failed to get prepare statement: " + e.getMessage();
	            mLogger.warn(msg);
	            e.printStackTrace();
            
	            throw new MigException(msg);
	        }
		
			try
	        {
	            mCsvReader = new CSVReader(new BufferedReader(new InputStreamReader( 
	                                                                                new FileInputStream(mFilePath)
	                                                                                , mProject.getMigOption().getFileCharsetName()
	                                                                                )));
	        }
	        catch (UnsupportedEncodingException e)
	        {
	            msg = String.format( "Failed to open data file, %s, due to %s", mFilePath, e.getMessage() );
	            mLogger.warn(msg);
	            e.printStackTrace();
            
	            throw new MigException(msg);
	        }
	        catch (FileNotFoundException e)
	        {
	            msg = String.format( "Failed to open data file, %s, due to %s", mFilePath, e.getMessage() );
	            mLogger.warn(msg);
	            e.printStackTrace();
            
	            throw new MigException(msg);
	        }
			initDone = true;
		}
		finally
		{
		    if (!initDone)
		    {
		        closeDbResources();
		    }
		}
	}
	
	private void setFileType() throws MigException
	{
	    String msg;
	    
	    // Destination diff files are rejected here as well, although Starter4FileSync already
	    // leaves them out of its list.
	    if (mFilePath.contains(AuditMgr.FILE_MIDDLE_NAMES[AuditMgr.DATA_DIFF_DEST]))
	    {
	        msg = "Unable to handle destination diff file.";
	        mLogger.warn(msg);
	        
	        throw new MigException(msg);
	    }
	    
	    if (mFilePath.contains(AuditMgr.FILE_MIDDLE_NAMES[AuditMgr.DATA_SRC_ONLY]))
	    {
	        mFileType = FILE_TYPE.SRC_ONLY;
	    }
	    
        // Checked after the source-only name, so a path containing both middle names becomes
        // SRC_DIFF. A path containing neither leaves mFileType null, and the switch in the
        // constructor then throws NullPointerException.
        if (mFilePath.contains(AuditMgr.FILE_MIDDLE_NAMES[AuditMgr.DATA_DIFF_SRC]))
        {
            mFileType = FILE_TYPE.SRC_DIFF;
        }
	}

	public long[] call() throws Exception
    {	    
		long[] auditCnts = getNewAuditCnts();
		long  rowCnt = 0;
		long  batchResult = 0;
		
		try
		{
			// The first notification reports the table before any row of this file is loaded.
			notify2Observer();
			
			// set PreparedStatement to Data Binder
			mDataBinder4FileSync = new DataBinder4FileSync(mDom4Table, mProject);
			mDataBinder4FileSync.setPreparedStatement(mPstmt);
			String[] sValues = null;
			
			// With LOB columns, each row is executed and committed on its own as a batch of one,
			// and its counts go to the table at once. By the final addAuditCnts, auditCnts is
			// therefore all zeros.
			if ( mDom4Table.getLobColNames4Dest().length > 0 )
			{
			    while ( (sValues = mCsvReader.readNext()) != null )
	            {
	                if (!mDataBinder4FileSync.coordinate(mDom4Table, mColIdx4Bind, sValues, ++rowCnt))
	                {
	                	continue;
	                }
	                mPstmt.addBatch();
	                batchResult = commitHandlerObjects();
	                setAuditCount(batchResult, auditCnts);
	                
	                mDom4Table.addAuditCnts(auditCnts);
	                auditCnts = getNewAuditCnts();
	                notify2Observer();
	            }
			}
			else
			{  
	            while ( (sValues = mCsvReader.readNext()) != null )
	            {
	                // rowCnt counts every row read, including rows the binder rejects with false.
	                // A flush happens only when a kept row lands on a multiple of gBatchSize: with
	                // gBatchSize 1000 and row 1000 rejected, the first flush waits until row 2000.
	                if (!mDataBinder4FileSync.coordinate(mDom4Table, mColIdx4Bind, sValues, ++rowCnt))
	                {
	                	continue;
	                }
	                mPstmt.addBatch();
	                if (rowCnt % AuditMgr.gBatchSize == 0)
	                {
	                    batchResult = commitHandlerObjects();
	                    setAuditCount(batchResult, auditCnts);
	                    
	                    mDom4Table.addAuditCnts(auditCnts);
	                    auditCnts = getNewAuditCnts();
	                    notify2Observer();
	                }
	            }		    
	                // Flushes the rows added since the last flush; their counts go into auditCnts.
	                batchResult = commitHandlerObjects();
	                setAuditCount(batchResult, auditCnts);
			}
			
			// Adds only the counts not yet passed to the table, and the same array is returned;
			// Starter4FileSync discards that returned value.
			mDom4Table.addAuditCnts(auditCnts);
		}
		catch (SQLException e)
		{
		    // An SQL error ends reading this file and is rethrown, so the table's sync fails.
		    // Rows committed earlier stay committed.
		    mLogger.warn(e);
		    throw e;
		}
		finally
		{
		    // Runs on success and on failure; the session is returned before the reader is closed.
		    notify2Observer();
		    
		    closeDbResources();
		    closeHandlerObjects(auditCnts);
		}
	     
	    return auditCnts;
	}
	
	private void setAuditCount(long aBatchResult, long[] aAuditCnts)
    {
        switch (mFileType)
        {
            // Inserted rows count as source-only and updated rows as diffs, each under its
            // Dom4Table index.
            case SRC_ONLY : aAuditCnts[Dom4Table.AUDIT_SRC_ONLY_CNT] += aBatchResult;
                            break;
            case SRC_DIFF : aAuditCnts[Dom4Table.AUDIT_DIFF_CNT] += aBatchResult;
                            break;
        }
    }
	
	/**
	 * Sums the per-statement counts of the batch and commits only when that sum is positive. A
	 * failure in executeBatch is logged, the open transaction is rolled back and the failure is
	 * rethrown unchecked, which ends reading.
	 */
	protected long commitHandlerObjects()
	{
		long sHandleRecords = 0L;
		
		try
		{
			int[] result = mPstmt.executeBatch();
			for (int i : result)
			{
				sHandleRecords += i;
			}
			// A batch that changed no rows is not committed, e.g. three UPDATEs matching no key
			// give [0, 0, 0] and a sum of 0.
			if (sHandleRecords > 0)
			{
				mConn.commit();
			}
			
			if (mLogger.isDebugEnabled())
			{
			    if (mFileType.equals(FILE_TYPE.SRC_ONLY)) 
			    {
	                mLogger.debug("[AUDIT] INSERT:" + sHandleRecords);
			    } 
			    else if (mFileType.equals(FILE_TYPE.SRC_DIFF))
			    {
	                mLogger.debug("[AUDIT] UPDATE:" + sHandleRecords);
			    }
			}
		}
		catch (SQLException e)
		{
		    mLogger.warn(e);
		    try
		    {
		        mConn.rollback();
		    }
		    catch (SQLException e2)
		    {
		        mLogger.warn(e2);
		    }
		    // IllegalStateException is unchecked, so it passes the SQLException catch in call(),
		    // while that method's finally still releases the resources.
		    throw new IllegalStateException(e);
		}
		
		return sHandleRecords;
	}
	
	protected void closeHandlerObjects( long[] aAuditCnts )
	{
	    try
        {
            // A close failure is only logged, so it never replaces the result or the exception of
            // call().
            mCsvReader.close();
        }
        catch (IOException e)
        {
            String msg = String.format( "Failed to close data file, %s, due to %s", mFilePath, e.getMessage() );
            mLogger.warn(msg);
            e.printStackTrace();
        }
	}
	
	protected void initConn() throws MigException
	{
		try
		{
			// The session stays borrowed until closeDbResources returns it through
			// surrenderSessiom.
			mSession = mSessionPool4Dest.borrowOpenedSession();
			mConn    = mSession.getConn();
		}
		catch (Exception e)
		{
			throw new MigException(e);
		}
	}
	
	protected void closeDbResources()
	{
		// Reached from the constructor when setup fails and from call() when it ends.
		Session.closeResource(mPstmt);
		try
		{
			mSessionPool4Dest.surrenderSessiom(mSession);
		}
		catch (MigException e)
		{
			e.printStackTrace();
		}
	}
	
	protected long[] getNewAuditCnts()
	{
		// Sized AUDIT_TOTAL_SIZE and indexed by the Dom4Table AUDIT_* constants. Each flush starts
		// from a fresh zeroed array, so the table never gets the same counts twice.
		long[] result = new long[Dom4Table.AUDIT_TOTAL_SIZE];
		for (int i=0;i<Dom4Table.AUDIT_TOTAL_SIZE;i++)
		{
			result[i] = 0L;
		}
		
		return result;
	}
	
	protected void notify2Observer()
	{
		if (mAuditObserver != null)
		{
			// The flag is always false here; only Starter4FileSync sends true, after all files of
			// the table are done.
			mAuditObserver.update( mDom4Table
			                       , false
			                       , mDom4Table.getErrMsg());
		}
	}
}
