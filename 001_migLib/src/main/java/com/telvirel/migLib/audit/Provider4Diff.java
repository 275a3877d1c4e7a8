/*
 * Streams one table's rows from the source or destination database into a bounded queue, ordered
 * by primary key, for Consumer4Diff to merge. The constructor borrows a pooled session, creates a
 * statement with a capped fetch size, computes an optional sampling limit, and has initTableInfo
 * build the SELECT from the table's first PK constraint. call() runs the query, converts each row
 * through DataBinder4Diff and puts it on the queue, stops at the sampling limit, and ends the
 * stream with OBJ4POISON. Its finally block releases the result set, statement and session on
 * success or failure.
 */
package com.telvirel.migLib.audit;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintPk;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.run.databinder.DataBinder4Diff;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SessionPool;
import com.telvirel.migLib.util.StringUtil;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class Provider4Diff extends ColumnIndexArranger4Audit implements Callable<String> {
    protected Logger mLogger = Logger.getLogger(getClass().getName());

    /**
     * A shared zero-length end-of-stream marker; consumers test it by identity, so this exact
     * instance must be the one put.
     */
    public static final Object[] OBJ4POISON = new Object[0];

    private Statement mStmt;
    private ResultSet mRs;
    private String mSql4Select;
    private DataBinder4Diff mDataBinder;
    private ArrayBlockingQueue<Object[]> mQueue;
    private Dom4Table mTable;
    private String[] mColNames4Dest;

    private SessionPool mSessionPool;
    private Session mSession;

    private boolean mIsProvider4Src;
    /**
     * -1 means no limit: rowIdx is at least 1 when compared, so it never matches.
     */
    private long mSamplingReocrdCount = -1L;

    /*
     * If aIsProvider4Src is true, the provider connects to src DB
     * else it connects to dest one
     */
    public Provider4Diff(Dom4Table aTable,
                    ArrayBlockingQueue<Object[]> aQueue,
                    SessionPool aSessionPool,
                    boolean aIsProvider4Src) throws Exception {
        this.mTable         = aTable;
        this.mSessionPool   = aSessionPool;
        // The session goes back to the pool only in call()'s finally or in closeDbResources, so
        // each constructed provider must be run or closed.
        this.mSession       = this.mSessionPool.borrowOpenedSession();
        try {
            this.mStmt          = this.mSession.getConn().createStatement();
            // Uses the batch size as fetch size below 0xFFFF, otherwise a fixed 65534.
            if (AuditMgr.gBatchSize < 0xFFFF) { // Max unsigned 2Byte
                this.mStmt.setFetchSize(AuditMgr.gBatchSize);
            } else {
                this.mStmt.setFetchSize(0xFFFF - 1);
            }
            this.mQueue         = aQueue;
            this.mIsProvider4Src   = aIsProvider4Src;
            this.setSamplingRecordCount();
            this.initTableInfo();
        } catch (Exception e) {
            closeDbResources();
            throw e;
        }
    }

    /**
     * Only when sampling is on. The limit is either the fixed approximate count or a percentage of
     * the source row count, e.g. 10 percent of 5000 gives 500, and integer division makes 3
     * percent of 150 give 4. Tables with 100 or fewer source rows get a limit of 100. Both
     * providers base the limit on the source count.
     */
    private void setSamplingRecordCount() {
        if (AuditMgr.gIsDataSampingExe == true) {
            if (AuditMgr.gUseApproxRecord == true) {
                this.mSamplingReocrdCount = AuditMgr.gRecords4DataSampling;
            } else {
                if (mTable.getRecCount4Src() > 100) {
                    this.mSamplingReocrdCount =
                        AuditMgr.gPercent4DataSampling * mTable.getRecCount4Src() / 100;
                } else {
                    this.mSamplingReocrdCount = 100;
                }
            }
        }
    }

    public String call() throws MigException {
        long rowIdx = 0;
        try {
            this.mDataBinder = new DataBinder4Diff(this.mTable, this.mIsProvider4Src);
            this.mRs = this.mStmt.executeQuery(mSql4Select);
            // put blocks while the queue is full, so the query advances only as fast as the
            // consumer takes rows.
            while (this.mRs.next()) {
                this.mQueue.put(this.mDataBinder.getValuesFromSrc(this.mTable, this.mRs));
                ++rowIdx;
                // Checked after each row is queued; once the count reaches the limit, reading
                // stops.
                if (mSamplingReocrdCount == rowIdx) {
                    break;
                }
            }
            // Placed after the last row so the consumer's take finally returns it and ends that
            // side.
            this.mQueue.put(OBJ4POISON);
            mLogger.debug(String.format("Provider finished with total row: " + rowIdx));
        } catch(Exception e){
            mLogger.warn(e);
            throw new MigException(e);
        }finally {
            Session.closeResource(this.mRs);
            Session.closeResource(this.mStmt);
            this.mSessionPool.surrenderSessiom(this.mSession);
        }
        return "";
    }

    /**
     * Closes the statement and returns the session, for a provider that is built but not run.
     */
    public void closeDbResources() throws MigException {
        Session.closeResource(this.mStmt);
        this.mSessionPool.surrenderSessiom(this.mSession);
    }



    /*
     * BEGIN
     * PRIVATE METHODS
     */
    /* This method initiates mColNames4Dest, mColIdxs and mSql4Select */
    private void initTableInfo() throws Exception {
        // Only the first PK constraint is used; its column names give the PK positions behind the
        // ORDER BY and the key comparison.
        Dom4ConstraintPk sDom4Pk = this.mTable.getConstraint4PkList().get(0);

        if (sDom4Pk == null) {
            throw new MigException("Unable to find Primary Key at " + this.mTable.getName4Src());
        }
        this.mColNames4Dest = this.mTable.getColNames4Dest();
        // The source side uses source column and LOB names. The destination side uses destination
        // names, with double quotes stripped before index lookup when the project option is on.
        if (this.mIsProvider4Src == true) {
            this.mColIdxs = getColIdxs(
                    this.mTable.getColNames4Src(),
                    sDom4Pk.getColNames(),
                    this.mTable.getLobColNames4Src());
            this.mSql4Select = getSelectSql4Verify(this.mTable.getName4Src());
        } else {
            String[] colNames = this.mTable.getColNames4Dest();
            String[] pkColNames = sDom4Pk.getColNames();
            String[]   lobColNames   = mTable.getLobColNames4Dest();

            boolean isUseDoubleQuote = false;
            // If the project option cannot be read, the error is logged and names are left
            // unstripped.
            try {
               isUseDoubleQuote =
                   MigLibMgr.getInstance().getCurrentProject().getMigOption().isUsingDoubleQuote();
            } catch(Exception e) {
                this.mLogger.warn(e.getMessage());
            }
            if (isUseDoubleQuote == true) {
                colNames = getDoubleQuoteStrippedNames(colNames);
                lobColNames   = getDoubleQuoteStrippedNames(lobColNames);
            }

            this.mColIdxs    = getColIdxs(colNames, pkColNames, lobColNames);
            this.mSql4Select = getSelectSql4Verify(this.mTable.getName4Dest());
        }
    }

    private String[] getDoubleQuoteStrippedNames(String[] aColNames) {
        String[] result = null;
        int count = 0;

        if (aColNames == null || aColNames.length < 1) {
            result = new String[0];
        } else {
            count = aColNames.length;
            result = new String[count];
            for (int i = 0; i < count; i++) {
                result[i] = StringUtil.getQuotationStrippedName(aColNames[i]);
            }
        }

        return result;
    }

    /**
     * Joins destination column names at the PK positions; positions 0 and 2 of [ID, NAME, CODE]
     * give "ID ASC , CODE ASC ". Both providers order by these names.
     */
    private StringBuffer getOrderBy4Pk() {
        int constColIdx;
        StringBuffer sb = null;

        for (int idx = 0; idx < mColIdxs[COL_PK_IDX].length; idx++) {
            constColIdx = mColIdxs[COL_PK_IDX][idx];
            if (sb == null) {
                sb = new StringBuffer();
            } else {
                sb.append(", ");
            }
            sb.append(this.mColNames4Dest[constColIdx]).append(" ASC ");
        }
        return sb;
    }

    /**
     * SELECT * returns columns in table order, and the PK ORDER BY gives the ascending key order
     * that Consumer4Diff's merge depends on.
     */
    private String getSelectSql4Verify(String aTableName) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append(aTableName);
        sb.append(" ORDER BY ").append(this.getOrderBy4Pk());

        this.mLogger.debug("SELECT SQL: " + sb.toString());
        return sb.toString();
    }



    /*
     * END
     * PRIVATE METHODS
     */
}
