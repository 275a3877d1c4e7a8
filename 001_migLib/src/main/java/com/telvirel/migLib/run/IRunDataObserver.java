package com.telvirel.migLib.run;

import com.telvirel.migLib.dbObjModel.Dom;

/**
 * Told about the progress of the table data migration. Each consumer thread reports its own
 * running count for the table in progress; thread 0 reports, with no rows, that the table is done.
 */
public interface IRunDataObserver
{
    /**
     * @param aDom           the table
     * @param aThreadId      the consumer thread, from 1; 0 when the table is done
     * @param aTableTotalRow the source row count of the table
     * @param aInsertedRow   the rows this thread has written so far for this table
     * @param aErrMsg        "" or null, otherwise the cause of a failure
     */
    public void update(Dom aDom, int aThreadId, long aTableTotalRow, long aInsertedRow, String aErrMsg);
}
