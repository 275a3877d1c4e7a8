/*
 * Prints console progress for data insertion. Each update stores the reporting thread's latest
 * inserted-row figure for the current table, adds up the figures of every thread, and prints that
 * sum against the table's total row count. When a different table object arrives, the previous
 * table's per-thread figures are dropped.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migrationcenter.util.StringUtil;

import java.util.HashMap;

public class CLI_RunDataObserver implements IRunDataObserver {

    /**
     * Keyed by thread id. Because put replaces a thread's earlier figure, threads 1→200 and 2→300
     * print as 500, and a later 1→250 prints 550.
     */
    HashMap<Integer, Long> mMap4TableInsertedRecordCount;
    private Dom            mDom4Table                   = null;

    public CLI_RunDataObserver() {
        mMap4TableInsertedRecordCount = new HashMap<Integer, Long>();
    }

    @Override
    public synchronized void update(Dom aDom, int aThreadId, long aTotalRow,
            long aInsertedRow, String aErrMsg) {

        if (aErrMsg != null && aErrMsg.length() > 0) {
            System.out.println(aErrMsg + StringUtil.NEW_LINE);
        }

        if (mDom4Table == null) {
            mDom4Table = aDom;
        }

        // Tables are compared with Dom.equals, and a new table restarts the sum at zero, so counts
        // never carry across tables.
        if (!mDom4Table.equals(aDom)) {
            mMap4TableInsertedRecordCount.clear();
            mDom4Table = aDom;
        }

        mMap4TableInsertedRecordCount.put(aThreadId, aInsertedRow);

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("[DATA INSERT: ");
        sBuilder.append(aDom.getName4Dest() + ": ");
        sBuilder.append(getTableInsertedRecordCount());
        sBuilder.append("/");
        sBuilder.append(aTotalRow);
        System.out.println(sBuilder.toString());
    }

    public synchronized long getTableInsertedRecordCount() {
        long InsertedRecordCount = 0;
        for (long value : mMap4TableInsertedRecordCount.values()) {
            InsertedRecordCount += value;
        }
        return InsertedRecordCount;
    }

}
