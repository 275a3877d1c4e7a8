package com.telvirel.migLib.run.databinder;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.meta.datatype.JavaMapTypes;
import com.telvirel.migLib.util.MigException;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Reads one source row into an Object[] and hands it on to a destination (database, file or
 * comparison). How each column is read and written is chosen once per table, by a bind code per
 * column taken from the source and destination column Java types:
 * <pre>
 *  1 BigDecimal            11 character stream -> CLOB   21 bit string
 *  2 binary stream -> BLOB 12 character stream -> String 22 Object
 *  3 Blob -> BLOB          13 Clob -> CLOB               23 varbit string
 *  4 byte, 5 nibble        15 Clob -> String             25 String -> CLOB
 *  6 bytes -> BLOB         17 double, 18 float           26 String
 *  7 bytes -> bytes        19 int, 20 long               27 byte string
 *                                                        28 Timestamp, 29 short
 * </pre>
 */
public abstract class DataBinder
{
    protected Logger    mLogger = Logger.getLogger(this.getClass().getName());
    protected Dom4Table mTable;
    protected int       mColCnt;
    protected int[]     mBindMap;

    public DataBinder(Dom4Table aTable) throws MigException
    {
        int[] srcTypes  = aTable.getSrcColumnJavaTypes();
        int[] destTypes = aTable.getDestColumnJavaTypes();

        // The destination columns are made from the source columns at reconcile, one for one.
        if (srcTypes.length != destTypes.length)
        {
            throw new MigException("The source and destination columns of " + aTable.getName4Src()
                    + " differ in number: " + srcTypes.length + ", " + destTypes.length);
        }

        mTable   = aTable;
        mColCnt  = srcTypes.length;
        mBindMap = new int[mColCnt];

        for (int i = 0; i < mColCnt; i++)
        {
            mBindMap[i] = getBindCode(srcTypes[i], destTypes[i], aTable.getSrcColumns().get(i));
        }
    }

    public int[] getBindMap()
    {
        return mBindMap;
    }

    private int getBindCode(int aSrcType, int aDestType, Dom4TableColumn aSrcColumn)
    {
        switch (aDestType)
        {
        case JavaMapTypes.SQL_BLOB:
            return (aSrcType == JavaMapTypes.SQL_BLOB) ? 3
                 : (aSrcType == JavaMapTypes.JAVA_BINARY_STREAM) ? 2 : 6;

        case JavaMapTypes.SQL_CLOB:
            return (aSrcType == JavaMapTypes.SQL_CLOB) ? 13
                 : (aSrcType == JavaMapTypes.JAVA_CHAR_STREAM) ? 11 : 25;

        case JavaMapTypes.JAVA_BYTE_ARRAY:
            if (aSrcType != JavaMapTypes.JAVA_BYTE_ARRAY)
            {
                return 27;
            }
            // The byte, nibble and bit types of the target share one Java type; the name tells them
            // apart when the source is such a database too.
            switch (String.valueOf(aSrcColumn.getDataTypeName()))
            {
            case "BYTE":
            case "VARBYTE":
                return 4;
            case "NIBBLE":
                return 5;
            case "BIT":
                return 21;
            case "VARBIT":
                return 23;
            default:
                return 7;
            }

        case JavaMapTypes.JAVA_BIGDECIMAL:
            return 1;

        case JavaMapTypes.JAVA_DOUBLE:
            return 17;

        case JavaMapTypes.JAVA_FLOAT:
            return 18;

        case JavaMapTypes.JAVA_INT:
            return 19;

        case JavaMapTypes.JAVA_LONG:
            return 20;

        case JavaMapTypes.JAVA_SMALL_INT:
            return 29;

        case JavaMapTypes.JAVA_TIMESTAMP:
        case JavaMapTypes.SQL_TIMESTAMP:
            return 28;

        case JavaMapTypes.JAVA_STRING:
            return (aSrcType == JavaMapTypes.SQL_CLOB) ? 15
                 : (aSrcType == JavaMapTypes.JAVA_CHAR_STREAM) ? 12
                 : (aSrcType == JavaMapTypes.JAVA_BYTE_ARRAY) ? 7 : 26;

        default:
            return 22;
        }
    }

    /**
     * Reads the current row of aResult, one value per column in bind map order. SQL NULL gives
     * null. An SQLException is handed on as it is, so that the producer can tell a lost source
     * connection.
     */
    public Object[] getValuesFromSrc(Dom4Table aTable, ResultSet aResult) throws MigException, SQLException
    {
        Object[] sObjArray = new Object[mColCnt];
        int      colIdx    = 0;

        for (int i = 0; i < mColCnt; i++)
        {
            colIdx = i + 1;

            switch (mBindMap[i])
            {
            case 1:
                sObjArray[i] = aResult.getBigDecimal(colIdx);
                break;
            case 2:
                sObjArray[i] = aResult.getBinaryStream(colIdx);
                break;
            case 3:
                sObjArray[i] = aResult.getBlob(colIdx);
                break;
            case 4:
            case 5:
                sObjArray[i] = getValues4ByteNibbleTypes(aResult, colIdx);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                sObjArray[i] = aResult.getBytes(colIdx);
                break;
            case 11:
            case 12:
                sObjArray[i] = aResult.getCharacterStream(colIdx);
                break;
            case 13:
            case 14:
            case 15:
                sObjArray[i] = aResult.getClob(colIdx);
                break;
            case 16:
                sObjArray[i] = aResult.getDate(colIdx);
                break;
            case 17:
                sObjArray[i] = aResult.getDouble(colIdx);
                break;
            case 18:
                sObjArray[i] = aResult.getFloat(colIdx);
                break;
            case 19:
                sObjArray[i] = aResult.getInt(colIdx);
                break;
            case 20:
                sObjArray[i] = aResult.getLong(colIdx);
                break;
            case 21:
            case 23:
                sObjArray[i] = getValues4BitType(aResult, colIdx);
                break;
            case 22:
                sObjArray[i] = aResult.getObject(colIdx);
                break;
            case 24:
            case 25:
            case 26:
            case 27:
                sObjArray[i] = aResult.getString(colIdx);
                break;
            case 28:
                sObjArray[i] = aResult.getTimestamp(colIdx);
                break;
            case 29:
                sObjArray[i] = aResult.getShort(colIdx);
                break;
            default:
                throw new MigException("Undefined mapping");
            }

            // The primitive getters give 0 for SQL NULL; wasNull tells the last read only.
            if (aResult.wasNull())
            {
                sObjArray[i] = null;
            }
        }
        return sObjArray;
    }

    /**
     * Hands one row read by getValuesFromSrc on to the destination.
     * 
     * @return false when a value could not be bound; the row is then skipped
     */
    public abstract boolean coordinate(Dom4Table aTable, Object[] aObjs, long aRowIdx);

    protected abstract Object getValues4BitType(ResultSet aResultSet, int aColIdx) throws SQLException;

    protected abstract Object getValues4ByteNibbleTypes(ResultSet aResultSet, int aColIdx) throws SQLException;

    protected String getDataErrorCause(String aTitle, Dom4Table aTable, long aRowIdx, String aMsg)
    {
        return "[" + aTitle + "] " + aTable.getName4Dest() + ", row " + aRowIdx + ": " + aMsg;
    }
}
