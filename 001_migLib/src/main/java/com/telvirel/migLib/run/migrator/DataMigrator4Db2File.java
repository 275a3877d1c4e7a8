package com.telvirel.migLib.run.migrator;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migLib.run.consumer.Consumer4Db2File;
import com.telvirel.migLib.run.databinder.DataBinder;
import com.telvirel.migLib.run.databinder.DataBinder4File;
import com.telvirel.migLib.util.MigException;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

/**
 * Writes the rows into files for the destination's loader. With one consumer a table gets
 * &lt;table&gt;.fmt and &lt;table&gt;.dat, with n consumers &lt;table&gt;.1 to &lt;table&gt;.n;
 * LOB values go under &lt;table&gt;/&lt;column&gt;/, and the loader scripts iLoaderIn*.sh load
 * them all.
 */
public class DataMigrator4Db2File extends DataMigrator
{
    public DataMigrator4Db2File(Project aProject, IRunDataObserver aRunDataObserver, String aPath4File)
    {
        super(aProject, aRunDataObserver, aPath4File);
    }

    /**
     * The loader scripts name the files after the table without double quotes.
     */
    private String getFileName(Dom4Table aTable, int aThreadId)
    {
        String name = aTable.getName4Dest().replace("\"", "");
        return (mConsumerCount == 1) ? name : name + "." + aThreadId;
    }

    @Override
    protected DataBinder createDataBinder(Dom4Table aTable) throws MigException
    {
        return new DataBinder4File(mProject, aTable, mPath4File);
    }

    @Override
    protected void prepare4Table(Dom4Table aTable) throws MigException
    {
        if (aTable.hasLob())
        {
            createDir4Lob(aTable, mPath4File);
        }

        try
        {
            for (int i = 1; i <= mConsumerCount; i++)
            {
                createFormFile(mPath4File + getFileName(aTable, i) + MigLibConstant.FILE_EXT_FORM, aTable, mFileEncoding);
            }
        }
        catch (IOException e)
        {
            throw new MigException(e);
        }
    }

    @Override
    protected Callable<Long> createConsumer(Dom4Table aTable, BlockingQueue<Object[]> aDataQueue, int aThreadId)
    {
        return new Consumer4Db2File(this, aTable, aDataQueue, aThreadId, getFileName(aTable, aThreadId));
    }

    @Override
    protected void createILoaderFiles()
    {
        try
        {
            writeiLoaderScript(mPath4File, mFileEncoding, mTables, mProject.getDestDb(), mConsumerCount);
        }
        catch (IOException e)
        {
            mLogger.warn("Fail to write the loader scripts: " + e.getMessage(), e);
        }
    }
}
