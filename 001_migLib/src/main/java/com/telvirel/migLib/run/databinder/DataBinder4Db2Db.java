/*
 * Binds one source row, as read by the base class's getValuesFromSrc, into the parameters of the
 * destination INSERT. Each column's bind code in mBindMap picks both the setter and the SQL type
 * used when the value is null. setPreparedStatement must be called before coordinate, because
 * coordinate binds into that statement. The two read hooks return a String for bit columns and
 * bytes for byte and nibble columns, matching the setString and setBytes branches.
 */
package com.telvirel.migLib.run.databinder;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.util.MigException;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Binds one source row, as the producer read it, into the parameters of the destination INSERT.
 */
public class DataBinder4Db2Db extends DataBinder
{
    /**
     * Until it is set, every coordinate call fails with a NullPointerException, which the catch
     * below turns into false.
     */
    private PreparedStatement mPstmt;

    public DataBinder4Db2Db(Dom4Table aTable) throws MigException
    {
        super(aTable);
    }

    /**
     * The INSERT whose parameters are the table's destination columns, in order.
     */
    public void setPreparedStatement(PreparedStatement aPstmt)
    {
        mPstmt = aPstmt;
    }

    @Override
    public boolean coordinate(Dom4Table aTable, Object[] aObjs, long aRowIdx)
    {
        // Declared outside the try so the catch can name the failing column; it is still 0 if the
        // failure comes before the first column.
        int colIdx = 0;

        try
        {
            for (int i = 0; i < mColCnt; i++)
            {
                colIdx = i + 1;
                Object obj = aObjs[i];

                if (obj == null)
                {
                    // SQL NULL arrives as null, so the typed setter is skipped; for example, bind
                    // code 19 sets a null of Types.INTEGER.
                    mPstmt.setNull(colIdx, getSqlType4Null(mBindMap[i]));
                    continue;
                }

                switch (mBindMap[i])
                {
                case 1:
                    mPstmt.setBigDecimal(colIdx, (BigDecimal)obj);
                    break;
                case 2:
                    mPstmt.setBinaryStream(colIdx, (InputStream)obj);
                    break;
                case 3:
                    Blob blob = (Blob)obj;
                    // The Blob's length is a long, so the long-length overload of setBinaryStream
                    // is used.
                    mPstmt.setBinaryStream(colIdx, blob.getBinaryStream(), blob.length());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Codes 4 and 5 hold a byte[] because getValues4ByteNibbleTypes reads them
                    // with getBytes.
                    mPstmt.setBytes(colIdx, (byte[])obj);
                    break;
                case 11:
                case 12:
                    mPstmt.setCharacterStream(colIdx, (Reader)obj);
                    break;
                case 13:
                case 14:
                case 15:
                    Clob clob = (Clob)obj;
                    mPstmt.setCharacterStream(colIdx, clob.getCharacterStream(), clob.length());
                    break;
                case 16:
                    mPstmt.setDate(colIdx, (Date)obj);
                    break;
                case 17:
                    // The primitive getters stored boxed values, so these casts unbox them; an
                    // object of any other class throws ClassCastException, and the row is skipped.
                    mPstmt.setDouble(colIdx, (Double)obj);
                    break;
                case 18:
                    mPstmt.setFloat(colIdx, (Float)obj);
                    break;
                case 19:
                    mPstmt.setInt(colIdx, (Integer)obj);
                    break;
                case 20:
                    mPstmt.setLong(colIdx, (Long)obj);
                    break;
                case 21:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    // Codes 21 and 23 hold Strings because getValues4BitType reads them with
                    // getString; codes 24 to 27 were read with getString as well.
                    mPstmt.setString(colIdx, (String)obj);
                    break;
                case 28:
                    mPstmt.setTimestamp(colIdx, (Timestamp)obj);
                    break;
                case 29:
                    mPstmt.setShort(colIdx, (Short)obj);
                    break;
                default:
                    // Code 22 and any unlisted code bind the object as getObject returned it.
                    mPstmt.setObject(colIdx, obj);
                    break;
                }
            }
        }
        catch (Throwable e)
        {
            // Any Throwable, whether a cast or a driver error, is logged with the table, the row
            // number and the column, and the row is then skipped.
            mLogger.warn(getDataErrorCause("BIND FAIL", aTable, aRowIdx,
                    "column " + colIdx + ": " + e.getMessage()), e);
            return false;
        }

        return true;
    }

    /**
     * Codes that are not listed fall through to VARCHAR; for example, 15 (Clob to String) and 26
     * (String) both give VARCHAR.
     */
    private int getSqlType4Null(int aBindCode)
    {
        switch (aBindCode)
        {
        case 1:
            return Types.NUMERIC;
        case 2:
        case 3:
        case 6:
            return Types.BLOB;
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
            return Types.BINARY;
        case 11:
        case 13:
        case 14:
        case 25:
            return Types.CLOB;
        case 16:
            return Types.DATE;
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

    @Override
    protected Object getValues4BitType(ResultSet aResultSet, int aColIdx) throws SQLException
    {
        // Bit values travel as text and are bound back with setString.
        return aResultSet.getString(aColIdx);
    }

    @Override
    protected Object getValues4ByteNibbleTypes(ResultSet aResultSet, int aColIdx) throws SQLException
    {
        return aResultSet.getBytes(aColIdx);
    }
}
