package com.telvirel.migLib.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.run.migrator.DataMigrator4Db2Db;
import com.telvirel.migLib.run.strategy.PsmMigAlgorithm;
import com.telvirel.migLib.run.strategy.PsmMigByBruteForce;
import com.telvirel.migLib.run.strategy.PsmMigByDoNothing;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;

/**
 * Creates the objects on the destination database and inserts the table data there. The
 * statements that fail are written to DbObj_Failed.sql in the db2db folder of the project.
 */
public class RunMgr4Db2Db extends RunMgr
{
    public static final String TITLE_TABLE_DATA = "Table Data";

    public RunMgr4Db2Db(Project            aProject,
                        IRunSchemaObserver aRunSchemaObserver,
                        IRunDataObserver   aRunDataObserver)
        throws MigException
    {
        super(aProject, aRunSchemaObserver, aRunDataObserver,
              aProject.getPath() + SystemProperty.FILE_SEPARATOR + MigLibConstant.PATH_DB2DB + SystemProperty.FILE_SEPARATOR,
              MigLibConstant.DDL_FILE_FAIL);
    }

    /**
     * A failed drop is only logged; the create is tried afterwards.
     */
    @Override
    public void dropObj(Dom aDom)
    {
        try
        {
            String sql = aDom.getDdl2Drop();

            mLogger.info("[Schema Migration:Drop] " + sql);

            String msg = mProject.getDestDb().executeDdl(sql);

            if (msg.length() > 0)
            {
                mLogger.warn("[Schema Migration:Drop failed] " + aDom.getName4Dest()
                        + SystemProperty.NEW_LINE + "DDL: " + sql
                        + SystemProperty.NEW_LINE + "Cause: " + msg);
            }
        }
        catch (MigException e)
        {
            mLogger.warn(e.getMessage());
        }
    }

    @Override
    public void createObj(short aDbObjTypeIdx, Dom aDom)
    {
        String sql = aDom.getDdl2Create();

        mLogger.info("[Schema Migration:Create] " + sql);

        String msg = mProject.getDestDb().executeDdl(sql);
        aDom.setErrMsg(msg);

        if (mRunSchemaObserver != null)
        {
            mRunSchemaObserver.update(aDom, msg);
        }

        if (aDom.hasRunSucceeded())
        {
            mMigSuccessCounts[aDbObjTypeIdx]++;
        }
        else
        {
            mLogger.warn("[Schema Migration: Create failed] " + aDom.getName4Dest()
                    + SystemProperty.NEW_LINE + "DDL: " + sql
                    + SystemProperty.NEW_LINE + "Cause: " + msg);
            try
            {
                writeFailSql4Content(aDom);
            }
            catch (IOException e)
            {
                mLogger.warn(e.getMessage(), e);
            }
        }
    }

    /**
     * Writes the INSERT of a table whose rows could not all be inserted, after the cause.
     */
    public void writeFailSql4Data(Dom4Table aTable, String aSql, String aCause)
    {
        try
        {
            writeFailSql(aTable.getName4Dest() + ": " + aCause, aSql + ";");
        }
        catch (IOException e)
        {
            mLogger.warn(e.getMessage(), e);
        }
    }

    @Override
    protected DataMigrator createDataMigrator() throws MigException
    {
        writeFailSql4Title(TITLE_TABLE_DATA);
        return new DataMigrator4Db2Db(mProject, mRunDataObserver, this);
    }

    /**
     * The PSM objects are created in the order of PsmMigByBruteForce, which retries those that
     * fail until what they need exists; without the option PSM_MIG none is created.
     */
    @Override
    protected PsmMigAlgorithm createPsmMigAlgorithm()
    {
        if (mProject.getMigOption().isPsmMigration())
        {
            writeFailSql4Title(MigLibConstant.PSM_GROUP_STR);
            return new PsmMigByBruteForce(mProject);
        }
        return new PsmMigByDoNothing(mProject);
    }
}
