package com.telvirel.migLib.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.run.strategy.PsmMigAlgorithm;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Runs the migration of a project in three steps: the objects the data needs (pre-schema), the
 * table data, and the objects made after the data (post-schema). The objects are the run lists of
 * the DomMgr, type by type in the order below; the successes per type feed the run report.
 */
public abstract class RunMgr
{
    protected Logger mLogger = Logger.getLogger(this.getClass().getName());

    /**
     * Sequences, tables and queues before the data.
     */
    protected static final short[] PRE_SCHEMA_OBJ_IDXS = { 7, 4, 5 };

    /**
     * After the data: indexes, primary keys, unique keys, checks, foreign keys, libraries and
     * packages; then the PSM objects in the order of the PSM strategy; then LAST_SCHEMA_OBJ_IDXS.
     */
    protected static final short[] POST_SCHEMA_OBJ_IDXS = { 6, 0, 1, 2, 3, 9, 10, 11 };

    /**
     * Synonyms and comments.
     */
    protected static final short[] LAST_SCHEMA_OBJ_IDXS = { 8, 18 };

    protected Project            mProject;
    protected IRunSchemaObserver mRunSchemaObserver;
    protected IRunDataObserver   mRunDataObserver;

    /**
     * Successes per object type index.
     */
    protected int[] mMigSuccessCounts = new int[DomConstant.DOM_NAMES.length];

    /**
     * Folder of the run's files; ends with a separator.
     */
    protected String mPath;

    /**
     * The DDL file of the run: the failed statements for DB to DB, the object script for DB to
     * file.
     */
    public BufferedWriter mBufferedWriter4Ddl;

    /**
     * False when the option MIG_TARGET leaves the objects, or the data, out of the run.
     */
    protected boolean mIsObjTarget;
    protected boolean mIsDataTarget;

    protected boolean mIsDropExistingObj;

    public RunMgr(Project            aProject,
                  IRunSchemaObserver aRunSchemaObserver,
                  IRunDataObserver   aRunDataObserver,
                  String             aPath,
                  String             aDdlFileName)
        throws MigException
    {
        mProject = aProject;
        mRunSchemaObserver = aRunSchemaObserver;
        mRunDataObserver = aRunDataObserver;
        mPath = aPath;

        MigOptionConstants.MigTargets target = aProject.getMigOption().getMigTarget();
        mIsObjTarget = (target != MigOptionConstants.MigTargets.DATA);
        mIsDataTarget = (target != MigOptionConstants.MigTargets.OBJ);
        mIsDropExistingObj = aProject.getMigOption().isDropExistingObj();

        if (!FileUtil.createDirectory(aPath, true))
        {
            throw new MigException("Fail to create directory: " + aPath);
        }

        try
        {
            mBufferedWriter4Ddl = new BufferedWriter(new FileWriter(aPath + aDdlFileName));
        }
        catch (IOException e)
        {
            mLogger.warn(e.getMessage(), e);
            throw new MigException(e);
        }
    }

    public void mig4preSchema() throws MigException
    {
        if (mIsObjTarget)
        {
            for (short idx : PRE_SCHEMA_OBJ_IDXS)
            {
                migSchema(idx);
            }
        }
    }

    public void mig4tableData() throws MigException
    {
        if (mIsDataTarget)
        {
            createDataMigrator().migrate(mProject.getDomMgr().getDomList4Run((short) 4));
        }
    }

    public void mig4postSchema() throws MigException
    {
        if (mIsObjTarget)
        {
            for (short idx : POST_SCHEMA_OBJ_IDXS)
            {
                migSchema(idx);
            }

            createPsmMigAlgorithm().execute(mRunSchemaObserver, mMigSuccessCounts);

            for (short idx : LAST_SCHEMA_OBJ_IDXS)
            {
                migSchema(idx);
            }
        }
    }

    /**
     * Migrates the run list of one object type, under its title in the DDL file.
     */
    protected void migSchema(short aDbObjTypeIdx)
    {
        if (!mProject.isMigratableDom(aDbObjTypeIdx))
        {
            writeUnmigrationableDbObjType(aDbObjTypeIdx);
            return;
        }

        writeFailSql4Title(DomConstant.getDbObjTypeName(aDbObjTypeIdx));

        for (Dom dom : mProject.getDomMgr().getDomList4Run(aDbObjTypeIdx))
        {
            if (mIsDropExistingObj)
            {
                dropObj(dom);
            }
            createObj(aDbObjTypeIdx, dom);
        }
    }

    public abstract void dropObj(Dom aDom);

    /**
     * Migrates one object: sets its result (Dom.setErrMsg), tells the schema observer and counts a
     * success.
     */
    public abstract void createObj(short aDbObjTypeIdx, Dom aDom);

    protected abstract DataMigrator createDataMigrator() throws MigException;

    protected abstract PsmMigAlgorithm createPsmMigAlgorithm();

    public int getSuccessCount(short aDbObjTypeIdx)
    {
        return mMigSuccessCounts[aDbObjTypeIdx];
    }

    public synchronized void writeFailSql4Title(String aTitle)
    {
        try
        {
            mBufferedWriter4Ddl.write(SystemProperty.NEW_LINE + "-- " + aTitle + SystemProperty.NEW_LINE);
        }
        catch (IOException e)
        {
            mLogger.warn(e.getMessage(), e);
        }
    }

    /**
     * Writes the DDL of a failed object, after its cause as comment lines.
     */
    public synchronized void writeFailSql4Content(Dom aDom) throws IOException
    {
        writeFailSql(aDom.getErrMsg(), aDom.getDestDdl());
    }

    protected synchronized void writeFailSql(String aCause, String aSql) throws IOException
    {
        mBufferedWriter4Ddl.write("-- " + aCause.trim().replace("\n", "\n-- ") + SystemProperty.NEW_LINE);
        mBufferedWriter4Ddl.write(aSql + SystemProperty.NEW_LINE + SystemProperty.NEW_LINE);
    }

    /**
     * Records that the objects of this type are not migrated by this run.
     */
    public void writeUnmigrationableDbObjType(short aDbObjTypeIdx)
    {
        writeFailSql4Title(DomConstant.getDbObjTypeName(aDbObjTypeIdx));

        try
        {
            mBufferedWriter4Ddl.write(MigLibConstant.NOT_SUPPORTED_DB_OBJ_TYPE + SystemProperty.NEW_LINE);
        }
        catch (IOException e)
        {
            mLogger.warn(e.getMessage(), e);
        }
    }

    public void close() throws IOException
    {
        try
        {
            mBufferedWriter4Ddl.flush();
        }
        finally
        {
            mBufferedWriter4Ddl.close();
        }
    }
}
