/*
 * Inserts one table's queued rows into the destination as one consumer thread. Each Object[] taken
 * from the shared queue is bound by DataBinder4Db2Db onto a prepared INSERT on a session borrowed
 * from the migrator, until the shared OBJ4POISON marker arrives. In batch mode rows are executed
 * and committed per mBatchSize; otherwise each row runs alone and commits come every mNotifyCount
 * inserts and at the end. Progress and the first failure go to the migrator's observer, and the
 * session always goes back to the migrator.
 */
package com.telvirel.migLib.run.consumer;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.run.databinder.DataBinder4Db2Db;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.run.migrator.DataMigrator4Db2Db;
import com.telvirel.migLib.util.SessionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * A consumer task of the table data migration between two databases: takes the rows the producer
 * queued and inserts them into the destination table, in batches of BAT_SIZE rows (option
 * BAT_EXE) or one by one. Tables with LOB columns are inserted one by one.
 */
public class Consumer4Db2Db implements Callable<Long>
{
    private Logger                  mLogger = Logger.getLogger(this.getClass().getName());

    private DataMigrator4Db2Db      mDataMigrator;
    private Dom4Table               mTable;
    private BlockingQueue<Object[]> mDataQueue;
    private int                     mThreadId;

    /**
     * Batch mode is never used for a table with LOB columns, even when the option asks for it.
     */
    private boolean                 mIsBatch;
    private int                     mBatchSize;
    private int                     mNotifyCount;
    private boolean                 mIsLogInsertFailData;

    private String                  mSql4Insert;
    private Connection              mConn;
    private PreparedStatement       mPstmt;

    /**
     * Counts rows the destination accepted; rows of a batch count only once that batch has
     * committed.
     */
    private long                    mInsertedCnt = 0;
    private boolean                 mHasFailed   = false;
    /**
     * Rows added to the current batch, kept to size it, count it and pass each to fail if it is
     * rolled back.
     */
    private ArrayList<Object[]>     mBatchRows   = new ArrayList<Object[]>();

    public Consumer4Db2Db(DataMigrator4Db2Db aDataMigrator, Dom4Table aTable, BlockingQueue<Object[]> aDataQueue, int aThreadId)
    {
        MigOptionMgr option = aDataMigrator.getProject().getMigOption();

        mDataMigrator = aDataMigrator;
        mTable = aTable;
        mDataQueue = aDataQueue;
        mThreadId = aThreadId;

        mIsBatch = option.isBatchExecution() && !aTable.hasLob();
        // A batch size below 1 becomes 1, so each row is then executed and committed as its own
        // batch.
        mBatchSize = Math.max(1, option.getBatchSizeAsInt());
        mNotifyCount = aTable.hasLob() ? MigLibConstant.LOB_NOTIFY_COUNT : MigLibConstant.NO_BATCH_NOTIFY_COUNT;
        mIsLogInsertFailData = option.isLogInsertFailData();

        // One placeholder per destination column; e.g. three columns give VALUES (?, ?, ?).
        StringBuilder sb = new StringBuilder("INSERT INTO ").append(aTable.getName4Dest())
                .append(" (").append(aTable.getColNameStr4Dest()).append(") VALUES (");
        for (int i = 0; i < aTable.getDestColumns().size(); i++)
        {
            sb.append((i > 0) ? ", ?" : "?");
        }
        mSql4Insert = sb.append(')').toString();
    }

    /**
     * Takes rows until its end marker, also after a failure, so that the producer never waits on a
     * full queue.
     * 
     * @return the rows inserted
     */
    @Override
    public Long call() throws Exception
    {
        Session session = null;
        Object[] row = null;

        try
        {
            DataBinder4Db2Db binder = new DataBinder4Db2Db(mTable);

            session = mDataMigrator.borrowSession();
            mConn = session.getConn();
            mPstmt = mConn.prepareStatement(mSql4Insert);
            binder.setPreparedStatement(mPstmt);
            if (mIsBatch)
            {
                SessionPool.setAtomic(mPstmt);
            }

            // Compared by identity, so only the shared marker instance ends the loop.
            while ((row = mDataQueue.take()) != DataMigrator.OBJ4POISON)
            {
                // A row that cannot be bound is skipped and neither executed nor counted.
                if (!binder.coordinate(mTable, row, mDataMigrator.getNextRowIdx()))
                {
                    fail("Fail to bind a row", row);
                    continue;
                }

                if (mIsBatch)
                {
                    mPstmt.addBatch();
                    mBatchRows.add(row);

                    // E.g. with size 100 and 250 rows: batches of 100 and 100 run here, and the
                    // last 50 run after the loop.
                    if (mBatchRows.size() >= mBatchSize)
                    {
                        executeBatch();
                    }
                }
                else
                {
                    insert(row);
                }
            }

            // After the marker, runs the partial batch or commits the rows inserted since the last
            // commit, which also reports the final count.
            if (mIsBatch)
            {
                executeBatch();
            }
            else
            {
                commit();
            }
        }
        catch (Throwable t)
        {
            String msg = (t instanceof SQLException) ? Session.getSQLExceptionInformation((SQLException)t) : String.valueOf(t.getMessage());
            fail(msg, null);

            // Drains to the marker unless the loop had already reached it, e.g. when the final
            // commit failed.
            while (row != DataMigrator.OBJ4POISON)
            {
                row = mDataQueue.take();
            }
        }
        finally
        {
            Session.closeResource(mPstmt);
            if (session != null)
            {
                mDataMigrator.surrenderSession(session);
            }
        }

        return mInsertedCnt;
    }

    private void insert(Object[] aRow) throws SQLException
    {
        try
        {
            mPstmt.executeUpdate();
            mInsertedCnt++;
            mTable.addRecCount4Dest(1);
        }
        catch (SQLException e)
        {
            // A failed row is reported and skipped; inserting goes on with the next row and no
            // rollback is done.
            fail(Session.getSQLExceptionInformation(e), aRow);
        }

        // Checks the count after the row, so a failing row at a multiple of mNotifyCount, e.g. the
        // very first row with the count still 0, also triggers a commit.
        if ((mInsertedCnt % mNotifyCount) == 0)
        {
            commit();
        }
    }

    private void commit() throws SQLException
    {
        mConn.commit();
        mDataMigrator.updateObserver(mTable, mThreadId, mInsertedCnt, "");
    }

    /**
     * A batch that fails is rolled back as a whole.
     */
    private void executeBatch() throws SQLException
    {
        if (mBatchRows.isEmpty())
        {
            return;
        }

        try
        {
            mPstmt.executeBatch();
            mConn.commit();
            mInsertedCnt += mBatchRows.size();
            mTable.addRecCount4Dest(mBatchRows.size());
            mDataMigrator.updateObserver(mTable, mThreadId, mInsertedCnt, "");
        }
        catch (SQLException e)
        {
            // Every row of the failed batch is lost and passed to fail; only the first failure of
            // this instance reaches the observer.
            mPstmt.clearBatch();
            mConn.rollback();
            for (Object[] row : mBatchRows)
            {
                fail(Session.getSQLExceptionInformation(e), row);
            }
        }

        mBatchRows.clear();
    }

    /**
     * The first failure of the table in this thread goes to the observer and the fail file, the
     * rows to the log with the option LOG_INSERT_FAIL_DATA.
     */
    private void fail(String aMsg, Object[] aRow)
    {
        if (!mHasFailed)
        {
            mHasFailed = true;
            String msg = "[DATA INSERT FAIL] " + mTable.getName4Dest() + ": " + aMsg;
            mLogger.warn(msg);
            // Writes the INSERT with its placeholders, not the row values, to the fail file.
            mDataMigrator.writeFailSql4Data(mTable, mSql4Insert, aMsg);
            mDataMigrator.updateObserver(mTable, mThreadId, mInsertedCnt, msg);
        }

        // aRow is null only when call's catch reports an error, so no row is logged then.
        if (mIsLogInsertFailData && aRow != null)
        {
            mLogger.warn("[DATA INSERT FAIL] " + mTable.getName4Dest() + ": " + Arrays.toString(aRow));
        }
    }
}
