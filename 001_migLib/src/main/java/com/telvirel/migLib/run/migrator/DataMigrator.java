package com.telvirel.migLib.run.migrator;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migLib.run.databinder.DataBinder;
import com.telvirel.migLib.run.fileWriter.FileWritingArranger;
import com.telvirel.migLib.run.producer.Producer;
import com.telvirel.migLib.util.MigException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Migrates the data of the tables one after the other. Per table one Producer reads the source rows
 * into a bounded queue and the consumers (option THREAD) write them to the destination; each
 * consumer ends on its own OBJ4POISON.
 */
public abstract class DataMigrator extends FileWritingArranger
{
    protected Logger mLogger = Logger.getLogger(this.getClass().getName());

    /**
     * End of the rows of a table, compared by reference.
     */
    public static final Object[] OBJ4POISON = new Object[0];

    protected Project          mProject;
    protected IRunDataObserver mRunDataObserver;
    protected int              mConsumerCount;
    protected String           mPath4File;
    protected String           mFileEncoding;
    protected List<Dom>        mTables;

    private Session            mSrcSession;
    private ExecutorService    mExecutor;
    private AtomicLong         mRowIdx = new AtomicLong();
    private volatile Throwable mSrcDbError = null;

    public DataMigrator(Project aProject, IRunDataObserver aRunDataObserver, String aPath4File)
    {
        mProject = aProject;
        mRunDataObserver = aRunDataObserver;
        mConsumerCount = Math.max(1, aProject.getMigOption().getThreadCountAsInt());
        mPath4File = aPath4File;
        mFileEncoding = aProject.getMigOption().getFileCharsetName();
    }

    /**
     * Migrates the data of the tables, on a connection of its own to the source database.
     * 
     * @throws MigException when the source database is lost
     */
    public void migrate(List<Dom> aTables) throws MigException
    {
        mTables = aTables;
        mSrcSession = mProject.getSrcDb().getClone();
        mSrcSession.open();
        mExecutor = Executors.newFixedThreadPool(mConsumerCount + 1);

        try
        {
            for (Dom dom : aTables)
            {
                migTable((Dom4Table)dom);

                if (mSrcDbError != null)
                {
                    throw new MigException("Data migration has been stopped: " + mSrcDbError.getMessage(), mSrcDbError);
                }
            }

            createILoaderFiles();
        }
        finally
        {
            mExecutor.shutdownNow();
            mSrcSession.close();
        }
    }

    protected void migTable(Dom4Table aTable)
    {
        Statement stmt = null;
        ResultSet rs = null;
        BlockingQueue<Object[]> queue = new LinkedBlockingQueue<Object[]>(MigLibConstant.MAX_DATA_QUEUE_SIZE);
        List<Future<Long>> consumers = new ArrayList<Future<Long>>(mConsumerCount);

        aTable.init4Run();
        aTable.setDataMigrated(false);
        mRowIdx.set(0);

        try
        {
            DataBinder binder = createDataBinder(aTable);
            prepare4Table(aTable);

            stmt = mSrcSession.getConn().createStatement();
            rs = stmt.executeQuery(aTable.getSelectQuery());

            for (int i = 1; i <= mConsumerCount; i++)
            {
                consumers.add(mExecutor.submit(createConsumer(aTable, queue, i)));
            }

            Future<Integer> producer = mExecutor.submit(new Producer(this, aTable, queue, mConsumerCount, binder, rs,
                                                                      mProject.getMigOption().useApproxRecordCount()));
            try
            {
                producer.get();
            }
            catch (ExecutionException e)
            {
                // The producer stopped before its end markers; the consumers still need them.
                updateObserver(aTable, 0, 0, "Data fetching from " + aTable.getName4Src() + " has been failed : "
                               + e.getCause().getMessage());
                for (int i = 0; i < mConsumerCount; i++)
                {
                    queue.put(OBJ4POISON);
                }
            }

            for (Future<Long> consumer : consumers)
            {
                consumer.get();
            }
        }
        catch (MigException | SQLException | ExecutionException e)
        {
            String msg = (e instanceof SQLException) ? Session.getSQLExceptionInformation((SQLException)e) : e.getMessage();
            mLogger.warn("Data migration of " + aTable.getName4Src() + " has been failed: " + msg, e);
            updateObserver(aTable, 0, 0, msg);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }

        aTable.setDataMigrated(true);
        updateObserver(aTable, 0, 0, "");
    }

    /**
     * Tells the observer the rows one consumer has written so far for the table.
     */
    public void updateObserver(Dom4Table aTable, int aThreadId, long aInsertedRow, String aErrMsg)
    {
        if (mRunDataObserver != null)
        {
            mRunDataObserver.update(aTable, aThreadId, aTable.getRecCount4Src(), aInsertedRow, aErrMsg);
        }
    }

    /**
     * @return the next row number of the table in progress, from 1
     */
    public long getNextRowIdx()
    {
        return mRowIdx.incrementAndGet();
    }

    public String getPath4File()
    {
        return mPath4File;
    }

    public String getFileEncoding()
    {
        return mFileEncoding;
    }

    public Project getProject()
    {
        return mProject;
    }

    /**
     * Called by the producer when the source connection is lost: the run stops after this table.
     */
    public void stopDataMigration4SrcDb(Throwable aCause)
    {
        mLogger.error("Source database lost: " + aCause.getMessage(), aCause);
        mSrcDbError = aCause;
    }

    /**
     * The binder the producer reads the source rows with.
     */
    protected abstract DataBinder createDataBinder(Dom4Table aTable) throws MigException;

    /**
     * Called before the rows of the table are read.
     */
    protected void prepare4Table(Dom4Table aTable) throws MigException
    {
    }

    /**
     * @param aThreadId from 1 to the consumer count
     */
    protected abstract Callable<Long> createConsumer(Dom4Table aTable, BlockingQueue<Object[]> aDataQueue, int aThreadId);
}
