package com.telvirel.migLib.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.run.migrator.DataMigrator4Db2File;
import com.telvirel.migLib.run.strategy.PsmMigAlgorithm;
import com.telvirel.migLib.run.strategy.PsmMigByDoNothing;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;

/**
 * Writes the objects and the table data into files for the destination's loader: the folder
 * db2file under the option FILE_OUT_PATH (the project folder when empty) gets the object script
 * DbObj_Create.sql and, per table, the form, data and LOB files and the loader scripts.
 */
public class RunMgr4Db2File extends RunMgr
{
    public RunMgr4Db2File(Project            aProject,
                          IRunSchemaObserver aRunSchemaObserver,
                          IRunDataObserver   aRunDataObserver)
        throws MigException
    {
        super(aProject, aRunSchemaObserver, aRunDataObserver, getPath4File(aProject), MigLibConstant.DDL_FILE_CREATE);
    }

    private static String getPath4File(Project aProject)
    {
        String root = aProject.getMigOption().getFileOutputPath();

        if (root == null || root.length() < 1)
        {
            root = aProject.getPath();
        }

        return root + SystemProperty.FILE_SEPARATOR + MigLibConstant.PATH_DB2FILE + SystemProperty.FILE_SEPARATOR;
    }

    /**
     * The script creates the objects into an empty destination; nothing is dropped.
     */
    @Override
    public void dropObj(Dom aDom)
    {
    }

    @Override
    public void createObj(short aDbObjTypeIdx, Dom aDom)
    {
        String msg = "";

        try
        {
            mBufferedWriter4Ddl.write(aDom.getDestDdl() + SystemProperty.NEW_LINE + SystemProperty.NEW_LINE);
            mMigSuccessCounts[aDbObjTypeIdx]++;
        }
        catch (IOException e)
        {
            msg = e.getMessage();
            mLogger.warn(msg, e);
        }

        aDom.setErrMsg(msg);

        if (mRunSchemaObserver != null)
        {
            mRunSchemaObserver.update(aDom, msg);
        }
    }

    @Override
    protected DataMigrator createDataMigrator() throws MigException
    {
        return new DataMigrator4Db2File(mProject, mRunDataObserver, mPath);
    }

    /**
     * With the option PSM_MIG the PSM objects are written to the script like the other objects,
     * type by type in the order of PsmMigByBruteForce (a PL/SQL unit's DDL ends with its "/"
     * line); without it none is.
     */
    @Override
    protected PsmMigAlgorithm createPsmMigAlgorithm()
    {
        if (!mProject.getMigOption().isPsmMigration())
        {
            return new PsmMigByDoNothing(mProject);
        }
        return new PsmMigAlgorithm(mProject)
        {
            @Override
            public void execute(IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts)
            {
                for (short idx : new short[] { 14, 15, 17, 12, 13, 16 })
                {
                    migSchema(idx);
                }
            }
        };
    }
}
