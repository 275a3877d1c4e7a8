/*
 * Synchronizes one table from its audit CSV files. call() collects the table's files from the
 * project's validation directory, leaving out destination diff files, submits one
 * Uploader4FileSync per file to the completion service, and waits for all of them. The constructor
 * must run first, because it builds the column index sets and the INSERT and UPDATE texts that
 * each uploader reads back through the protected getters and getSql2Insert/getSql2Update. Uploader
 * failures are collected so every submitted task is drained before the first failure is rethrown,
 * and the observer hears about the table at the end whether or not the run failed.
 */
package com.telvirel.migLib.audit;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintPk;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SessionPool;
import com.telvirel.migLib.util.SystemProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class Starter4FileSync
        extends       ColumnIndexArranger4Audit
        implements    Callable<String>
{
    protected Logger                        mLogger                  = Logger.getLogger(this.getClass().getName());

    protected Project                       mProject                  = null;
    protected CompletionService<long[]>     mComplSvc4DataHandler     = null;
	protected SessionPool[]                 mSessionPools; 
    protected Dom4Table                     mTable                    = null;		
    protected String                        mSql4Select               = null;
	protected IAuditObserver                mAuditObserver            = null;
	
	/* Paths of the audit files of this table, destination diff files excluded */
    private ArrayList<String>               mFilePathList             = new ArrayList<String>();
	protected String[]                      mColNames4Src;
    protected String[]                      mColNames4Dest;
    protected String[]                      mNonConstraintColNames4Src; /* without pk constraints */
    protected String[]                      mNonConstraintColNames4Dest; /* without pk constraints */

	public static final int                 SQL_INSERT_IDX              = 0;
	public static final int                 SQL_UPDATE_IDX              = 1;
	/**
	 * Filled once in the constructor: slot SQL_INSERT_IDX holds the INSERT text and slot
	 * SQL_UPDATE_IDX the UPDATE text.
	 */
	protected String[]                      mSqls4DataHandler           = new String[2];

	
	public Starter4FileSync( Project      aProject
	                            , CompletionService<long[]>         aComplSvc4DataHandler 
	                            , IAuditObserver                    aAuditObserver
	                            , SessionPool[]                     aSessionPools
	                            , Dom4Table                         aTable 
	                            ) throws MigException
	{
		mProject                  = aProject;
		mComplSvc4DataHandler = aComplSvc4DataHandler;
		mAuditObserver            = aAuditObserver; 
		mSessionPools             = aSessionPools;
		mTable                    = aTable;
        
        // Only the first primary key constraint is used, so the table needs at least one; with an
        // empty list, get(0) throws IndexOutOfBoundsException.
        Dom4ConstraintPk sPk = mTable.getConstraint4PkList().get(0);
	        mColNames4Src                 = mTable.getColNames4Src();
        mColNames4Dest                = mTable.getColNames4Dest();
        // mColIdxs must be filled before the calls below, because getNonPkColNames and
        // getSql2Update both read it. The index sets are computed from destination names but are
        // also applied to the source name array, so both arrays must list the columns in the same
        // order.
        mColIdxs                      = getColIdxs( mTable.getColNames4Dest()
	                                                						 , sPk.getColNames()
                                                                             , mTable.getLobColNames4Dest() );
		mNonConstraintColNames4Src    = getNonPkColNames(mColNames4Src);
		mNonConstraintColNames4Dest   = getNonPkColNames(mColNames4Dest);
		// Built after mNonConstraintColNames4Dest, which supplies the SET list of the UPDATE.
		mSqls4DataHandler[SQL_INSERT_IDX] = getSql2Insert();
		mSqls4DataHandler[SQL_UPDATE_IDX] = getSql2Update();
	}

    protected String[] getSqls4DataHandler()
    {
        return mSqls4DataHandler;
    }
    
    protected Dom4Table getDom4Table()
    {
        return mTable;
    }
	
	protected Project getProject()
	{
	    return mProject;
	}
	
	protected IAuditObserver getAuditObserver()
	{
	    return mAuditObserver;
	}

	public String call() throws Exception
	{
	    int threadCnt = 0;
	    
		Future<long[]>             f = null;
		
		mLogger.info("[AUDIT] Auditing " + mTable.getName4Src() + " started.");
		
		try
	    {	
		    setFilePathList();
		    
		    for (String filePath : mFilePathList)
		    {
	            // Each Uploader4FileSync borrows a session from the pool at index 1 in its
	            // constructor and keeps it until its call() ends, so every file of the table holds
	            // a session at once while its task waits in the service.
	            mComplSvc4DataHandler.submit(new Uploader4FileSync( this
	                                                                , mSessionPools[1]
	                                                                , filePath
	                                                                ));
	            ++threadCnt;
		    }
	        
	        Exception sFailure = null;
	        // take() is called once per submitted task, and the loop keeps draining after a
	        // failure. With three files where the second fails, all three are taken before the
	        // first ExecutionException is thrown.
	        for (int i = 0; i < threadCnt; i++)
	        {
	            f = mComplSvc4DataHandler.take();
	            try
	            {
	                f.get();
	            }
	            catch (ExecutionException ee)
	            {
	                if (sFailure == null) sFailure = ee;
	            }
	        }
	        if (sFailure != null)
	        {
	            throw sFailure;
	        }
            
	        if (threadCnt == 0)
	        {
	            mLogger.info("[AUDIT] There is no file for " + mTable.getName4Src() + " table file sync.");
	        }
	        
	        mLogger.info("[AUDIT] " + mTable.getName4Src() + " table has finished.");
		}
		catch (Exception e)
		{
            // Any failure, including a rethrown uploader error, is stored as the table's error
            // message before it is wrapped, so the observer calls in finally report it.
            mLogger.warn(e);
            e.printStackTrace();
            mTable.setErrMsg(e.getMessage());
            throw new MigException(e);
		}
		finally
		{	
			// The observer gets the table twice, first with false and then with true, on success
			// and on failure alike.
			if (mAuditObserver != null)
			{
				mAuditObserver.update(mTable, false, mTable.getErrMsg());
				mAuditObserver.update(mTable, true, mTable.getErrMsg());
			}
		}

		return "";
	}
	
	private void setFilePathList()
    {
        // The validation directory must exist under the project path; otherwise listFiles returns
        // null and the loop throws NullPointerException.
        String sAuditDirPath = mProject.getPath() + SystemProperty.FILE_SEPARATOR 
                               + "validation";
	    
        File sAuditDir = new File(sAuditDirPath);
        
        for (File file : sAuditDir.listFiles())
        {
            String fileName = file.getName();
            
            // Audit files are named "<table>.<thread>.<type>" (AuditMgr.getFileName), so the
            // prefix ends with the dot and another table whose name begins with this one is not
            // picked up.
            if ( fileName.startsWith(mTable.getName4Src() + ".")
                /* Destination diff files are excluded. */
                && !fileName.contains(AuditMgr.FILE_MIDDLE_NAMES[AuditMgr.DATA_DIFF_DEST])
            )
            {
                mFilePathList.add(file.getAbsolutePath());
            }
        }
    }
	
	
	protected String[] getNonPkColNames( String[] aColNames )
	{
	    // With LOBs in the CSV the full non-key set is used, otherwise the set without LOB
	    // columns. The SET list and the values bound in Uploader4FileSync follow the same choice.
	    int[] sColIdx = AuditMgr.gIsCsvIncludeLob ? mColIdxs[COL_NON_PK_IDX]
	                                               : mColIdxs[COL_NON_PK_NO_LOB_IDX];
	    ArrayList<String> nonPkColNames = new ArrayList<String>(sColIdx.length);
	    
	    for (int colIdx : sColIdx)
	    {
	        // The indexes are positions in the destination column list, applied to whichever name
	        // array is passed.
	        nonPkColNames.add(aColNames[colIdx]);
	    }
	    
	    return nonPkColNames.toArray(new String[nonPkColNames.size()]);
	}
	
	
	protected String getSql2Update() throws MigException
    {
		StringBuffer    sb = new StringBuffer();
		
		// Example: destination table T with non-key columns A and B and key ID gives UPDATE T SET
		// A = ?, B = ? WHERE ID = ?, so non-key values are bound first and key values last.
		sb.append("UPDATE ").append(mTable.getName4Dest()).append(" SET ");
		
		StringBuffer    sb4Col = null;
		
		for (String colName : mNonConstraintColNames4Dest)
		{
			if (sb4Col == null)
			{
				sb4Col = new StringBuffer();
			}
			else
			{
				sb4Col.append(", ");
			}
			
			sb4Col.append(colName).append(" = ?");
		}
		
		sb.append(sb4Col);
		//-------------------
		// Add WHERE Clause
		//-------------------
		sb.append(" WHERE ");
		StringBuffer    sbPk = null;

		// Several key columns are joined with AND, e.g. keys K1 and K2 give K1 = ? AND K2 = ?.
		for (int i = 0; i< mColIdxs[COL_PK_IDX].length; i++)
		{
			if (sbPk == null)
			{
				sbPk = new StringBuffer();
			}
			else
			{
				sbPk.append(" AND ");
			}
					
			// Key column names are taken from the destination names, as in SET.
			sbPk.append(mColNames4Dest[mColIdxs[COL_PK_IDX][i]]).append(" = ?");
		}
		
		sb.append(sbPk);
		mLogger.debug("UPDATE SQL: " + sb.toString());

		return sb.toString();
	}
	
	protected String getSql2Insert()
    {
		StringBuffer sb = new StringBuffer();
		
		// The column list text comes from the table, while the placeholder count follows
		// mColNames4Dest, so both must cover the same columns.
		sb.append("INSERT INTO ").append(mTable.getName4Dest()).append(" (").append(mTable.getColNameStr4Dest()).append(") ")
				.append(" VALUES (");

		// One placeholder per destination column, with a comma before each one except the first,
		// e.g. three columns give VALUES ( ?, ?, ? ).
		for (int i = 0; i < mColNames4Dest.length; i++)
		{
			if (i > 0) sb.append(',');
			sb.append(" ?");
		}
		sb.append(" ) ");
		mLogger.debug("INSERT SQL: " + sb.toString());
		
		return sb.toString();
	}
	
}
