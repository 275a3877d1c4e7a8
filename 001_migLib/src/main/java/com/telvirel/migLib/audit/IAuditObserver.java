package com.telvirel.migLib.audit;

import com.telvirel.migLib.dbObjModel.Dom4Table;

/**
 * Consumer4Diff reports each batch with false, then false and true at the end.
 */
public interface IAuditObserver {
    /*
     * If aIsFinished is true,
     * The caller(Consumer)  has finished
     * and have updated value of aTable.
     */
    public abstract void update(Dom4Table aTable, boolean aIsFinished, String aErrMsg);
}
