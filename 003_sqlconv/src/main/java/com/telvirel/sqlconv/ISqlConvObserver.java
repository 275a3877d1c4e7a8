/*
 * Callbacks for reporting conversion progress: text messages, a count, and per-file start,
 * preprocessing-finished and finished events.
 */
package com.telvirel.sqlconv;

public interface ISqlConvObserver {
    public void update(String aMsg);
    public void setSqlConvState(int aCount);
    public void setConvFinish(SqlInputFile aSqlInputFile);
    public void setConvStart(SqlInputFile aSqlInputFile);
    public void setPreprocessingFinish(SqlInputFile aSqlInputFile);
}
