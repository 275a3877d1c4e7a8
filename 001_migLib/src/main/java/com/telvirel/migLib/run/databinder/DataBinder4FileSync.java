package com.telvirel.migLib.run.databinder;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Binds one row of an audit file, as DataBinder4Diff wrote it, into the parameters of the
 * destination INSERT or UPDATE. A LOB cell holds the path of its file relative to the project's
 * validation directory, and the file's content is bound. An empty cell binds SQL NULL, because
 * the diff wrote NULL as an empty string.
 */
public class DataBinder4FileSync extends DataBinder
{
    private PreparedStatement mPstmt;
    private String            mDir4Audit;
    private String            mFileEncoding;

    public DataBinder4FileSync(Dom4Table aTable, Project aProject) throws MigException
    {
        super(aTable);
        mDir4Audit    = aProject.getPath() + "/" + "validation" + "/";
        mFileEncoding = aProject.getMigOption().getFileCharsetName();
    }

    public void setPreparedStatement(PreparedStatement aPstmt)
    {
        mPstmt = aPstmt;
    }

    /**
     * Parameter i + 1 takes the cell aColIdx4Bind[i] of aCsvRow, bound by that column's code.
     * 
     * @return false when a value could not be bound; the row is then skipped
     */
    public boolean coordinate(Dom4Table aTable, int[] aColIdx4Bind, String[] aCsvRow, long aRowNo)
    {
        int paramIdx = 0;

        try
        {
            for (int i = 0; i < aColIdx4Bind.length; i++)
            {
                paramIdx = i + 1;
                int    bindCode = mBindMap[aColIdx4Bind[i]];
                String value    = aCsvRow[aColIdx4Bind[i]];

                if (value == null || value.length() < 1)
                {
                    mPstmt.setNull(paramIdx, getSqlType4Null(bindCode));
                    continue;
                }

                switch (bindCode)
                {
                case 1:
                    mPstmt.setBigDecimal(paramIdx, new BigDecimal(value));
                    break;
                case 3:
                    mPstmt.setBytes(paramIdx, readLobFile(value));
                    break;
                case 4:
                case 5:
                case 6:
                    mPstmt.setBytes(paramIdx, value.getBytes());
                    break;
                case 13:
                case 15:
                    mPstmt.setString(paramIdx, new String(readLobFile(value), mFileEncoding));
                    break;
                case 17:
                    mPstmt.setDouble(paramIdx, Double.parseDouble(value));
                    break;
                case 18:
                    mPstmt.setFloat(paramIdx, Float.parseFloat(value));
                    break;
                case 19:
                    mPstmt.setInt(paramIdx, Integer.parseInt(value));
                    break;
                case 20:
                    mPstmt.setLong(paramIdx, Long.parseLong(value));
                    break;
                case 28:
                    mPstmt.setTimestamp(paramIdx, Timestamp.valueOf(value));
                    break;
                case 29:
                    mPstmt.setShort(paramIdx, Short.parseShort(value));
                    break;
                default:
                    mPstmt.setString(paramIdx, value);
                    break;
                }
            }
        }
        catch (Throwable e)
        {
            mLogger.warn(getDataErrorCause("BIND FAIL", aTable, aRowNo,
                    "parameter " + paramIdx + ": " + e.getMessage()), e);
            return false;
        }

        return true;
    }

    private byte[] readLobFile(String aRelativePath) throws Exception
    {
        return Files.readAllBytes(new File(mDir4Audit + aRelativePath).toPath());
    }

    private int getSqlType4Null(int aBindCode)
    {
        switch (aBindCode)
        {
        case 1:
            return Types.NUMERIC;
        case 3:
        case 6:
            return Types.BLOB;
        case 4:
        case 5:
            return Types.BINARY;
        case 13:
        case 25:
            return Types.CLOB;
        case 17:
            return Types.DOUBLE;
        case 18:
            return Types.REAL;
        case 19:
            return Types.INTEGER;
        case 20:
            return Types.BIGINT;
        case 28:
            return Types.TIMESTAMP;
        case 29:
            return Types.SMALLINT;
        default:
            return Types.VARCHAR;
        }
    }

    /**
     * Rows of an audit file come as strings, through the coordinate above.
     */
    @Override
    public boolean coordinate(Dom4Table aTable, Object[] aObjs, long aRowIdx)
    {
        return false;
    }

    @Override
    protected Object getValues4BitType(ResultSet aResultSet, int aColIdx) throws SQLException
    {
        return aResultSet.getString(aColIdx);
    }

    @Override
    protected Object getValues4ByteNibbleTypes(ResultSet aResultSet, int aColIdx) throws SQLException
    {
        return aResultSet.getBytes(aColIdx);
    }
}
