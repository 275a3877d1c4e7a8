package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.DbVersion;

/**
 * DomCreator of the Telvirel HDB destination: its DOM classes are in dbObjModel.telvirel_hdb.
 */
public class DomCreator_Telvirel_HDB extends DomCreator
{
    public DomCreator_Telvirel_HDB(DbVersion aDestDbVersion)
    {
        super(aDestDbVersion);
    }

    @Override
    protected String getDomPackageName()
    {
        return "com.telvirel.migLib.dbObjModel.telvirel_hdb";
    }
}
