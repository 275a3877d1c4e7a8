/*
 * Runs a table-by-table data audit between a source and a destination database in DIFF or FILESYNC
 * mode. init() must run first: it copies the project's options into the static g* fields, prepares
 * the validation directory, sizes thread counts and session pools, and queues every table that
 * exists on both sides and has a primary key. audit() then drains that queue. It submits each
 * table's tasks to two fixed thread pools, one for providers and one for consumers, and waits
 * through their completion services until each submitted table is done. Executors and session
 * pools are released in audit()'s finally block.
 */
package com.telvirel.migLib.audit;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SessionPool;
import com.telvirel.migLib.util.SystemProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class AuditMgr {
	
	protected Logger mLogger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Side indexes; their values match the literal 0 (source) and 1 (destination) used for
	 * mSessionPools and the diff row queues below.
	 */
	public static final int SRC = 0;
	public static final int DEST = 1;
	
    /**
     * These values index FILE_MIDDLE_NAMES; FILE_TOTAL is the number of file types, not a valid
     * index into that array.
     */
    public static final int DATA_SRC_ONLY = 0;
    public static final int DATA_DIFF_SRC = 1;
    public static final int DATA_DIFF_DEST = 2;
    public static final int FILE_TOTAL = 3;
    
    public static final String FILE_MIDDLE_NAMES[] = {"SRC_ONLY", "DIFF_SRC", "DIFF_DEST"};

    /**
     * One diff group holds the tasks for one table: two providers, one per side, and one consumer,
     * so a group needs 3 threads.
     */
    public static final int DIFF_PRODUCER_THREAD_COUNT = 2;
    public static final int DIFF_CONSUMER_THREAD_COUNT = 1;
    
    public static final int  DIFF_THREAD_COUNT_PER_GROUP  = DIFF_PRODUCER_THREAD_COUNT  + DIFF_CONSUMER_THREAD_COUNT;	
	
    /**
     * Static settings filled by loadMigOption(); they are shared by every AuditMgr instance, so
     * the most recent init() call decides their values.
     */
    public static int gBatchSize;
	public static MigOptionConstants.AuditMode gAuditMode;
	public static boolean gIsDiff2Csv;
	public static boolean gIsCsvIncludeLob;
	
    /**
     * Only one of the two sampling limits is loaded, chosen by gUseApproxRecord; the other keeps
     * whatever value it held before.
     */
    public static boolean gIsDataSampingExe;
	public static int gPercent4DataSampling;
    public static long gRecords4DataSampling;
    public static boolean gUseApproxRecord;
	
    private Project mProject = null;
    private ExecutorService mExeSvc4Consumer = null;
    private ExecutorService mExeSvc4Provider = null;
    
    /**
     * Results from both services are only awaited here; the returned String and long[] values are
     * never read.
     */
    private CompletionService<String> mComplSvc4Provider = null;
    private CompletionService<long[]> mComplSvc4Consumer = null;
    private SessionPool[] mSessionPools;
    
    private int mThreadCnt4Src;
    private int mThreadCnt4Dest;
    /**
     * Number of tables whose diff tasks may be in flight at once; it is set only in DIFF mode.
     */
    private int mMaxThreadGroup4Diff;
	
    /**
     * Filled by init() with the auditable tables and drained by audit(); calling audit() before
     * init() finds it null.
     */
    private ArrayBlockingQueue<Dom4Table> mTableQueue = null;
    private IAuditObserver mAuditObserver = null;
    
    public AuditMgr(Project aProject) {
		this.mProject = aProject;
	}
	
	/**
	 * Returns a snapshot of the queued tables; skipped tables are left out but carry an error
	 * message. Throws MigException if the validation directory is missing in FILESYNC mode, cannot
	 * be created in the other mode, or if queuing is interrupted.
	 */
	public ArrayList<Dom4Table> init(IAuditObserver aAuditObserver) throws MigException {
		
		String        auditDirPath = null;
		String               msg   = null;
		Dom4Table           sTable = null;
		boolean          isFileSync = false;
		
		loadMigOption();
		isFileSync = gAuditMode.equals(MigOptionConstants.AuditMode.FILESYNC);
		
		mLogger.info("[AUDIT] Selected mode is " + mProject.getMigOption().getAuditMode().name());	
		
		auditDirPath = mProject.getPath() + SystemProperty.FILE_SEPARATOR + "validation";
		
		// FILESYNC requires the validation directory to exist already; the other mode creates it,
		// with any missing parents.
		if (isFileSync) {
		
			if (!FileUtil.isFileExist(auditDirPath)) {
				msg = String.format("Unable to find '%s' directory for file sync.", auditDirPath);
				mLogger.warn(msg);			
				throw new MigException(msg);				
			} 
		} else {
			
			try {
				FileUtils.forceMkdir(new File(auditDirPath));
			} catch (Exception e) {
				msg = String.format("Failed to create '%s' directory due to %s",  auditDirPath, e.getMessage());
				mLogger.warn(msg);		
				throw new MigException(msg);	
			}

		}
		
        this.mAuditObserver = aAuditObserver;
        
        // The array is allocated once and reused if init() runs again; each setThreadCnt method
        // fills only the slots its mode needs.
        if (this.mSessionPools == null) {
        	mSessionPools = new SessionPool[2];
        }
        
        if ( gAuditMode.equals(MigOptionConstants.AuditMode.DIFF) ) {
        	setThreadCnt4Diff();
        } else {
        	setThreadCnt4FileSync();
        }
        
        mLogger.debug("[THREAD SETTING] Src. Thread:" + mThreadCnt4Src + ", Dest. Thread:" + mThreadCnt4Dest);
		
		List<Dom> tblList = mProject.getDomMgr().getDomList4Run((short) 4);
		
		// ArrayBlockingQueue rejects a capacity of 0, so an empty list still gets capacity 1;
		// since capacity equals the list size, put() never blocks.
		int queueSize = tblList.size() > 0 ? tblList.size() : 1 ;
		this.mTableQueue = new ArrayBlockingQueue<Dom4Table>(queueSize);
				
		try {
			for(Dom dom : tblList) {
				sTable 		= (Dom4Table) dom;
				sTable.init4Audit();
				
				// A table missing on either side is reported before its primary key is checked.
				if ( !isTableExistBothSide(sTable.getName4Src(), sTable.getName4Dest()) ) {
					msg = "There is no " + sTable.getName4Src() + " table in database.";
					mLogger.warn(msg);
					sTable.setErrMsg(msg);
				} else if (sTable.hasPkConstraint()) {
					mTableQueue.put((Dom4Table) dom);
				} else {
					msg = sTable.getName4Src() + " has no pk constraint.";
					mLogger.warn(msg);
					sTable.setErrMsg(msg);				
				}
			}
		} catch (InterruptedException e) {
			mLogger.warn(e);
			throw new MigException(e);		
		}
			
		return new ArrayList<Dom4Table>(this.mTableQueue);
		
	}


	private void loadMigOption() {
		MigOptionMgr optionMgr 	= mProject.getMigOption();

		gBatchSize 		 	    = optionMgr.getBatchSizeAsInt();
		gAuditMode                 = optionMgr.getAuditMode();
		gIsDiff2Csv                = optionMgr.isAuditDiff2Csv();
		gIsCsvIncludeLob           = optionMgr.isAuditCsvIncludeLob();
		gIsDataSampingExe          = optionMgr.isDataSamplingExecution();
		gUseApproxRecord           = optionMgr.useApproxRecordCount();
		
        if (gIsDataSampingExe) {
        	if (gUseApproxRecord) {
        		gRecords4DataSampling  = (Integer.valueOf(optionMgr.getDataSamplingRecordCount())).intValue();
        	}
        	else {
        		gPercent4DataSampling  = (Integer.valueOf(optionMgr.getDataSamplingPercent()));
        	}
        }
	}
	
	private boolean isTableExistBothSide(String aTableName4Src, String aTableName4Dest) {

		boolean src = false;
		boolean dest = false;
		
		src  = mProject.getSrcDb().isTableExist(aTableName4Src);
		if (!src) mLogger.warn("Unable to find table from Source database: "+ aTableName4Src);
    	dest = mProject.getDestDb().isTableExist(aTableName4Dest);
		if (!dest) mLogger.warn("Unable to find table from Destination database: "+ aTableName4Dest);		
		
		return (src && dest);

	}

	/**
	 * Example: a thread count of 8 gives 1 source and 7 destination threads; 0 or 1 gives 1 and 2.
	 * With one source thread, the Starter4FileSync tasks run one table at a time. Only the
	 * destination pool is built here, so mSessionPools[0] stays null unless an earlier init() set
	 * it.
	 */
	private void setThreadCnt4FileSync() throws MigException {

		int userThreadCnt = mProject.getMigOption().getThreadCountAsInt();
		
		if(userThreadCnt < 2) {
			mThreadCnt4Src = 1;
			mThreadCnt4Dest = 2;
		}else {
			mThreadCnt4Src = 1;
			mThreadCnt4Dest = userThreadCnt - mThreadCnt4Src;
		}
		
		mSessionPools[1] = new SessionPool(mProject.getDestDb().getClone(),
				this.mThreadCnt4Dest, false);
		
	}
	
	/**
	 * Up to 3 threads yields one group (2 source, 1 destination). Above that the count is divided
	 * by 3 and the remainder goes unused: 10 gives 3 groups, 6 source and 3 destination threads.
	 * Each session pool is sized to the group count, matching one provider per side for each table
	 * in flight.
	 */
	private void setThreadCnt4Diff() throws MigException{

		int userThreadCnt = mProject.getMigOption().getThreadCountAsInt();

		if(userThreadCnt <= DIFF_THREAD_COUNT_PER_GROUP){
			mThreadCnt4Src = DIFF_PRODUCER_THREAD_COUNT;
			mThreadCnt4Dest = DIFF_CONSUMER_THREAD_COUNT;
			mMaxThreadGroup4Diff     = 1;
		}else{
			mMaxThreadGroup4Diff     = userThreadCnt / DIFF_THREAD_COUNT_PER_GROUP;
        	mThreadCnt4Src  = mMaxThreadGroup4Diff * DIFF_PRODUCER_THREAD_COUNT;
        	mThreadCnt4Dest = mMaxThreadGroup4Diff * DIFF_CONSUMER_THREAD_COUNT;			
		}

		mSessionPools[0] = new SessionPool(mProject.getSrcDb().getClone(),
				this.mMaxThreadGroup4Diff, false);
		mSessionPools[1] = new SessionPool(mProject.getDestDb().getClone(),
				this.mMaxThreadGroup4Diff, false);

	}	
	
	/**
	 * Tables are taken in queue order. In DIFF mode, once mMaxThreadGroup4Diff tables are
	 * submitted, waitGroupEnd() blocks for one group before the next table is taken. A table whose
	 * setup throws is logged and skipped without stopping the loop.
	 */
	public void audit() throws MigException {
		
		int         sProcessingGroup    = 0;
		Dom4Table           sTable 		= null;
		
		try {
			this.mExeSvc4Provider 	= Executors.newFixedThreadPool(mThreadCnt4Src);
			this.mComplSvc4Provider = new ExecutorCompletionService<String>(mExeSvc4Provider);
			this.mExeSvc4Consumer = Executors.newFixedThreadPool(mThreadCnt4Dest);
			this.mComplSvc4Consumer = new ExecutorCompletionService<long[]>(mExeSvc4Consumer);		
						
			// Counts tables still to be awaited: each wait inside the loop and each failed DIFF
			// setup lowers it, so the loop after polling waits for exactly the rest. Example with
			// 5 tables and 2 groups: waits happen after tables 2 to 5, leaving 1 to await
			// afterwards.
			int sRemainedTableCnt = this.mTableQueue.size();
			
			while((sTable = this.mTableQueue.poll()) != null) {
				try {
					switch (gAuditMode) {
						case DIFF:	try {
										processDiff(sTable);
									} catch (Exception e) {
										// processDiff() submits nothing when it throws, so this
										// table needs no wait.
										sRemainedTableCnt --;
										throw e;
									}
									sProcessingGroup++;
									
									if (sProcessingGroup == this.mMaxThreadGroup4Diff) {
										waitGroupEnd();
										sRemainedTableCnt --;
										sProcessingGroup --;
									}
									break;
						case FILESYNC: mComplSvc4Provider.submit(
									new Starter4FileSync(
											mProject,
											mComplSvc4Consumer,
											mAuditObserver,
											mSessionPools, 
											sTable));
									break;
					}
				} catch (Throwable e) {
					mLogger.warn(sTable.getName4Src() + " diff has been failed.", e );
				} 
			}
			
			for(int i = 0 ; i < sRemainedTableCnt ; i ++) {
				if (gAuditMode.equals(MigOptionConstants.AuditMode.DIFF)) {
					waitGroupEnd();
				} else {
					// take() waits for any one finished task; since get() is never called, a task
					// that failed does not throw here.
					mComplSvc4Provider.take();
				}
			}
		}catch(Exception e){
			mLogger.warn(e);
			throw new MigException(e);
		}finally{
			// shutdown() lets tasks already submitted run to the end, unlike the shutdownNow()
			// calls in cancel().
			this.mExeSvc4Provider.shutdown();
			this.mExeSvc4Consumer.shutdown();
			for(int i = 0 ; i < 2 ;i ++) {
				if( mSessionPools[i] != null) {
					mSessionPools[i].cleanUp();
				}
			}
		}
		
	}

	/**
	 * Waits for two provider completions and one consumer completion, the task counts of one
	 * group. Completion services return whichever tasks finish first, not necessarily the three of
	 * one table.
	 */
	private void waitGroupEnd() throws InterruptedException{
		for (int j = 0 ; j < AuditMgr.DIFF_PRODUCER_THREAD_COUNT ; j ++){
			mComplSvc4Provider.take();
		}
		mComplSvc4Consumer.take();
	}
	
	/**
	 * Builds both providers and the consumer for one table, then submits them. Each provider gets
	 * its own queue bounded by gBatchSize (index 0 source, 1 destination), and the consumer
	 * receives both queues and both column index layouts.
	 */
	private void processDiff(Dom4Table aTable) throws Exception {
		ArrayBlockingQueue<Object[]>[] sQueues = new ArrayBlockingQueue[2];
		Provider4Diff            sProvider4Src = null;
		Provider4Diff           sProvider4Dest = null;
		Consumer4Diff                sConsumer = null;
		
		int             [][] sColIdxs4Src = null;
		int             [][] sColIdxs4Dest = null;
		
		sQueues[0] = new ArrayBlockingQueue<Object[]>(gBatchSize);
		sQueues[1] = new ArrayBlockingQueue<Object[]>(gBatchSize);

		sProvider4Src = new Provider4Diff(
				            aTable,
				            sQueues[0],
				            this.mSessionPools[0],
				            true);
		
		sColIdxs4Src  =  sProvider4Src.getColIdxs();

		// Nothing is submitted until all three are built; a provider built but not run gives its
		// session back here.
		try {
			sProvider4Dest = new Provider4Diff(
					            aTable,
					            sQueues[1],
					            this.mSessionPools[1],
					            false);

			sColIdxs4Dest  =  sProvider4Dest.getColIdxs();

			sConsumer =
					new Consumer4Diff(mProject,		
					                  mAuditObserver, 
					                  aTable, 
					                  sQueues,
					                  sColIdxs4Src,
					                  sColIdxs4Dest);
		} catch (Exception e) {
			sProvider4Src.closeDbResources();
			if (sProvider4Dest != null) {
				sProvider4Dest.closeDbResources();
			}
			throw e;
		}

		// audit() relies on exactly two provider tasks and one consumer task being submitted per
		// table.
		mComplSvc4Provider.submit(sProvider4Src);
		mComplSvc4Provider.submit(sProvider4Dest);
		mComplSvc4Consumer.submit(sConsumer);

		
	}	

	/**
	 * Works only after audit() has created the executors, since both fields are null before that;
	 * consumers are stopped before providers.
	 */
	public void cancel() {
		mExeSvc4Consumer.shutdownNow();
		mExeSvc4Provider.shutdownNow();
	}
    
    /**
     * Builds name.threadId.middleName and appends the text dat with no extra dot when
     * aIncludeFileExt is true; for example ("EMP", 3, DATA_DIFF_SRC, true) gives
     * EMP.3.DIFF_SRCdat. aFileType must be 0 to 2.
     */
    public static synchronized String getFileName(String aTableName, int aThreadId, int aFileType, boolean aIncludeFileExt) {
    	return new StringBuffer(aTableName)
    		.append('.')
    		.append(aThreadId)
    		.append('.')
    		.append(FILE_MIDDLE_NAMES[aFileType])
    		.append(aIncludeFileExt ? "dat" : "")
    		.toString();
    }

}
