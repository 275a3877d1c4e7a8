package com.telvirel.migLib.run.migrator;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migLib.run.RunMgr4Db2Db;
import com.telvirel.migLib.run.consumer.Consumer4Db2Db;
import com.telvirel.migLib.run.databinder.DataBinder;
import com.telvirel.migLib.run.databinder.DataBinder4Db2Db;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SessionPool;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Inserts the rows into the destination database, one pooled destination session per consumer.
 */
public class DataMigrator4Db2Db extends DataMigrator
{
    private RunMgr4Db2Db mRunMgr4Db2Db;
    private SessionPool  mSessionPool;

    /**
     * Sessions that could not go back to the pool.
     */
    private AtomicInteger mLostSessionCnt = new AtomicInteger();

    /**
     * Tables whose INSERT is in the fail file already.
     */
    private HashSet<Dom4Table> mFailedTables = new HashSet<Dom4Table>();

    public DataMigrator4Db2Db(Project aProject, IRunDataObserver aRunDataObserver, RunMgr4Db2Db aRunMgr4Db2Db)
    {
        super(aProject, aRunDataObserver, null);
        mRunMgr4Db2Db = aRunMgr4Db2Db;
    }

    @Override
    public void migrate(List<Dom> aTables) throws MigException
    {
        mSessionPool = new SessionPool(mProject.getDestDb(), mConsumerCount, false);

        try
        {
            super.migrate(aTables);
        }
        finally
        {
            // Every other session is back in the pool once the last table is done.
            for (int i = mLostSessionCnt.get(); i < mConsumerCount; i++)
            {
                try
                {
                    mSessionPool.borrowOpenedSession().close();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public Session borrowSession() throws MigException, InterruptedException
    {
        return mSessionPool.borrowOpenedSession();
    }

    public void surrenderSession(Session aSession)
    {
        try
        {
            mSessionPool.surrenderSessiom(aSession);
        }
        catch (MigException e)
        {
            mLogger.warn(e.getMessage(), e);
            aSession.close();
            mLostSessionCnt.incrementAndGet();
        }
    }

    /**
     * Writes the INSERT of the table to the fail file of the run, with the cause of its first
     * failure.
     */
    public synchronized void writeFailSql4Data(Dom4Table aTable, String aSql, String aCause)
    {
        if (mFailedTables.add(aTable))
        {
            mRunMgr4Db2Db.writeFailSql4Data(aTable, aSql, aCause);
        }
    }

    @Override
    protected DataBinder createDataBinder(Dom4Table aTable) throws MigException
    {
        return new DataBinder4Db2Db(aTable);
    }

    @Override
    protected Callable<Long> createConsumer(Dom4Table aTable, BlockingQueue<Object[]> aDataQueue, int aThreadId)
    {
        return new Consumer4Db2Db(this, aTable, aDataQueue, aThreadId);
    }

    /**
     * The rows are in the destination database already.
     */
    @Override
    protected void createILoaderFiles()
    {
    }
}
