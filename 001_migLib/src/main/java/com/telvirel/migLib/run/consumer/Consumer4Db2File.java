package com.telvirel.migLib.run.consumer;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.run.databinder.DataBinder4File;
import com.telvirel.migLib.run.fileWriter.DataFileWriter;
import com.telvirel.migLib.run.migrator.DataMigrator;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * A consumer task of the table data migration into files: takes the rows the producer queued and
 * writes them into its own data file of the table; LOB values go to files of their own.
 */
public class Consumer4Db2File implements Callable<Long>
{
    private Logger                  mLogger = Logger.getLogger(this.getClass().getName());

    private DataMigrator            mDataMigrator;
    private Dom4Table               mTable;
    private BlockingQueue<Object[]> mDataQueue;
    private int                     mThreadId;
    private String                  mFileName;

    /**
     * @param aFileName the data file name without extension, in the migrator's file path
     */
    public Consumer4Db2File(DataMigrator aDataMigrator, Dom4Table aTable, BlockingQueue<Object[]> aDataQueue, int aThreadId, String aFileName)
    {
        mDataMigrator = aDataMigrator;
        mTable = aTable;
        mDataQueue = aDataQueue;
        mThreadId = aThreadId;
        mFileName = aFileName;
    }

    /**
     * Takes rows until its end marker, also after a failure, so that the producer never waits on a
     * full queue.
     * 
     * @return the rows written
     */
    @Override
    public Long call() throws Exception
    {
        long writtenCnt = 0;
        boolean hasFailed = false;
        Object[] row = null;
        DataFileWriter writer = null;

        try
        {
            DataBinder4File binder = new DataBinder4File(mDataMigrator.getProject(), mTable, mDataMigrator.getPath4File());
            writer = new DataFileWriter(mDataMigrator, mTable, mFileName);

            while ((row = mDataQueue.take()) != DataMigrator.OBJ4POISON)
            {
                if (binder.coordinate(mTable, row, mDataMigrator.getNextRowIdx()))
                {
                    writer.writeLine(binder.getWritingValues());
                    writtenCnt++;
                    mTable.addRecCount4Dest(1);

                    if ((writtenCnt % MigLibConstant.NO_BATCH_NOTIFY_COUNT) == 0)
                    {
                        mDataMigrator.updateObserver(mTable, mThreadId, writtenCnt, "");
                    }
                }
                else if (!hasFailed)
                {
                    hasFailed = true;
                    mDataMigrator.updateObserver(mTable, mThreadId, writtenCnt,
                            "[DATA WRITE FAIL] " + mTable.getName4Dest() + ": a row could not be bound, see the log");
                }
            }
            mDataMigrator.updateObserver(mTable, mThreadId, writtenCnt, "");
        }
        catch (Throwable t)
        {
            String msg = "[DATA WRITE FAIL] " + mTable.getName4Dest() + ": " + t.getMessage();
            mLogger.warn(msg, t);
            mDataMigrator.updateObserver(mTable, mThreadId, writtenCnt, msg);

            while (row != DataMigrator.OBJ4POISON)
            {
                row = mDataQueue.take();
            }
        }
        finally
        {
            if (writer != null)
            {
                writer.close();
            }
        }

        return writtenCnt;
    }
}
