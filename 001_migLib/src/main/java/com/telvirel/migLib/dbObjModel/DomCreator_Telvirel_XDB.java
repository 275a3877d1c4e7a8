package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.DbVersion;

/**
 * DomCreator of the Telvirel XDB destination: its DOM classes are in dbObjModel.telvirel_xdb.
 */
public class DomCreator_Telvirel_XDB extends DomCreator
{
    public DomCreator_Telvirel_XDB(DbVersion aDestDbVersion)
    {
        super(aDestDbVersion);
    }

    @Override
    protected String getDomPackageName()
    {
        return "com.telvirel.migLib.dbObjModel.telvirel_xdb";
    }
}
