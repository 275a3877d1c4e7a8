package com.telvirel.migLib.run.producer;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.run.databinder.DataBinder;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.util.MigException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * A producer task for the producer-consumer pattern implementation 
 * used to migrate data between two databases.
 * The producer retrieves data from the source database and 
 * stores it in a shared queue. 
 * The data is then processed by one or more consumers.
 * 
 */
public class Producer implements Callable<Integer> {
    
    /**
     * Every record is put on the queue before the end markers, and one marker is put per consumer
     * at the end.
     */
    private Logger             mLogger          = Logger.getLogger(this.getClass().getName());
    private int                mConsumerCount    = 0; 
    private Dom4Table          mTable            = null; // A table from which the data will be extracted.
    private ResultSet          mRs4Data          = null; // The result set containing the data to produce.
    private BlockingQueue<Object[]> mDataQueue   = null; // A queue for storing producing data.
    private DataBinder         mDataCoordinator  = null; 
    private boolean            mIsUseApporxRecordCount = false;
    private DataMigrator       mDataMigrator     = null;
    
    public final String GET_DATA_FAIL = "Fail to get data from source database. ";
    /**
     * Constructor.
     * 
     * @param aDataMigrator
     * @param aTable A table from which the data will be produced.
     * @param aDataQueue A queue for storing produced data.
     * @param aConsumerCnt 
     * @param aDataBinder
     * @param aResult The result set containing the data to produce.
     * @param aIsUseApproxRecordCount 
     *        True if an approximate record count is used; false otherwise.
     */
    public Producer( DataMigrator aDataMigrator,
                     Dom4Table    aTable, 
                     BlockingQueue<Object[]> aDataQueue, 
                     int                 aConsumerCnt, 
                     DataBinder          aDataBinder,
                     ResultSet           aResult,
                     boolean             aIsUseApproxRecordCount)
    {
        mDataMigrator = aDataMigrator;
        mTable        = aTable;
        mDataQueue    = aDataQueue;
        mConsumerCount = aConsumerCnt;
        mDataCoordinator = aDataBinder;
        mRs4Data      = aResult;
        mIsUseApporxRecordCount = aIsUseApproxRecordCount;
    }

    /**
     * The method called to start produing data. 
     * Every fetched record is put into the queue; at the end one poison object 
     * per consumer is queued.
     * 
     * @return  Always 0.
     * @exception Exception If an error occurs during data production.
     */
    public Integer call() throws Exception
    {
       // Counts only the records that were actually queued. Rows that failed conversion are not
       // counted.
       long sSelectedRecordCount = 0;
       boolean sIsPoisoned = false;
        
       while ( mRs4Data.next() ) {

           try {
                // put blocks while the queue is full, so the producer can only run ahead of the
                // consumers by the queue's capacity.
                mDataQueue.put( mDataCoordinator.getValuesFromSrc( mTable, mRs4Data ) );
                
                sSelectedRecordCount++;
            }
            catch ( MigException mige ) {
                // A row that cannot be converted is logged and skipped. Fetching continues with
                // the next row.
                mLogger.warn( getErrorMsg() +  mige.getMessage(), mige );
            }
            catch ( InterruptedException ie ) {
                Thread.currentThread().interrupt();
                throw ie;
            }
            catch ( Throwable t ) {
                
                if( t instanceof SQLException ){

                    // check source connection.
                    String sMsg = t.getMessage();
                    sMsg = (sMsg != null) ? sMsg : "";
                    
                    // An SQLException whose message mentions a connection is treated as losing the
                    // source. Any other failure is only logged, and the loop continues.
                    if( sMsg.contains( "Connection" ) || sMsg.contains( "connection" ) ){
                        
                        mLogger.error( getErrorMsg() +  t.getMessage(), t );
                        // Poison is queued before the migration is stopped, so consumers waiting
                        // on the queue can finish.
                        elimateConsumers();
                        sIsPoisoned = true;
                        
                        mDataMigrator.stopDataMigration4SrcDb(t);

                        break;
                    }
                }

                mLogger.warn( getErrorMsg() +  t.getMessage(), t );
            }
        }
        
        // Queues one poison object per consumer, so each consumer gets its own end marker. This
        // still happens when no row was fetched.
        if ( !sIsPoisoned ) elimateConsumers();

        // The counted rows replace the table's source count only when an approximate count was
        // used earlier.
        if(mIsUseApporxRecordCount)      mTable.setRecCount4Src(sSelectedRecordCount);
        
        return 0;
    }
    
    /**
     * Puts exactly mConsumerCount poison objects. With zero consumers it queues nothing. It blocks
     * while the queue is full.
     */
    private void elimateConsumers() throws InterruptedException
    {
        for (int i = 0; i < mConsumerCount; i++) {
            mDataQueue.put( DataMigrator.OBJ4POISON );
        }
    }

    private String getErrorMsg()
    {
        return "Data fetching from " + mTable.getName4Src() + " has been failed : ";
    }
}
