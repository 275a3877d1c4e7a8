package com.telvirel.migLib.run;

import com.telvirel.migLib.dbObjModel.Dom;

/**
 * Told about each schema object the run has tried to create on the destination.
 */
public interface IRunSchemaObserver
{
    /**
     * @param aDom       the object tried
     * @param aResultMsg "" or null on success, otherwise the cause of the failure
     */
    public void update(Dom aDom, String aResultMsg);
}
