/*
 * Feeds data-insertion progress from the migration workers into the run dialog's DataMigPanel. For
 * the current table it keeps each thread's latest inserted-row figure. When a different table
 * arrives, it adds the previous table's sum to a running total. Each update then passes the
 * table's totals and the overall total to the panel. Tables already marked as data-migrated bypass
 * the counting and are moved to the Done list instead.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migrationcenter.util.StringUtil;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class RunDataObserver implements IRunDataObserver {
    RunDialog                 mDialog;
    DataMigPanel              mDataMigPanel;

    private static Logger     mLogger                         = Logger
            .getLogger(RunDataObserver.class.getName());

    /**
     * Per-thread latest inserted-row figures for the current table only; put replaces a thread's
     * earlier value.
     */
    HashMap<Integer, Long> mMap4InsertedRecordCount;
    /**
     * Sum of all tables finished before the current one; the current table's figures are added on
     * top when the panel is updated.
     */
    long                   mTotalInsertedRecordCount       = 0;


    private Dom            mDom4Table                      = null;

    public RunDataObserver(RunDialog aDialog) {
        this.mDialog = aDialog;
        this.mDataMigPanel = this.mDialog.getDataMigPanel();
        mMap4InsertedRecordCount = new HashMap<Integer, Long>();
    }

    @Override
    public synchronized void update(Dom aDom, int aThreadId, long aTableTotalRow,
            long aInsertedRow, String aErrMsg) {

        if (aErrMsg != null && aErrMsg.length() > 0) {
            mLogger.info(aErrMsg + StringUtil.NEW_LINE);
        }

        // Updates for an already migrated table change neither the counters nor the current table.
        // They only move the table's name to Done, and repeat calls are harmless.
        if (((Dom4Table) aDom).isDataMigrated()) {
            mDataMigPanel.updateDoneTableList(aDom.getName4Dest());
            return;
        }

        if (mDom4Table == null) {
            mDom4Table = aDom;
        }

        // Example: table A ends with threads 1→100 and 2→50, then table B reports 1→10. The total
        // becomes 150, the map becomes {1:10}, and the panel shows 10 for B and 160 overall.
        if (!mDom4Table.equals(aDom)) {
            mTotalInsertedRecordCount += getInsertedRecordCount();
            mMap4InsertedRecordCount.clear();
            mDom4Table = aDom;
        }

        mMap4InsertedRecordCount.put(aThreadId, aInsertedRow);

        mDataMigPanel.updatePanel(aDom.getName4Dest(), aTableTotalRow,
                getInsertedRecordCount(), mTotalInsertedRecordCount + getInsertedRecordCount());
    }

    public synchronized long getInsertedRecordCount() {
        long InsertedRecordCount = 0;
        for (long value : mMap4InsertedRecordCount.values()) {
            InsertedRecordCount += value;
        }
        return InsertedRecordCount;
    }

}
