/*
 * Reads each column of a fetched row into a Java value picked by its integer code in the inherited
 * mBindMap, then turns those values into strings for comparison. Large object values are written
 * to files and their relative path is returned instead of their text. getValuesFromSrc runs first
 * for a row. Its output then goes, column by column, to coordinate for scalar codes or to
 * coordinate4Lob for codes 3, 6, 13, 15 and 25. mIsBinder4Src changes how codes 6, 15 and 25 are
 * both fetched and rendered, so the two steps must use the same binder instance.
 */
package com.telvirel.migLib.run.databinder;

import com.telvirel.migLib.audit.Consumer4Diff;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.util.MigException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DataBinder4Diff extends DataBinder
{
	/**
	 * Copy buffer for binary streams: 1048576 bytes, which is 1 MiB per read.
	 */
	public static final int DATA_BUFFER_BYTE = 1048576;

	/**
	 * Base directory for LOB files; it prefixes the relative path returned by the write methods,
	 * so the file lands at base + "/./side/table/column/row.lob".
	 */
	private String  mDir4Lob      = "";
	/**
	 * First segment of each LOB path: entry 0 of Consumer4Diff.DIR4LOB_NAMES for the source side,
	 * entry 1 otherwise, so both sides' files stay apart.
	 */
	private String  mDir4DbSide   = "";
	/**
	 * Charset name for character LOB files; only the four-argument constructor sets it.
	 */
	private String  mFileEncoding = "";
	/**
	 * Chooses the source-side handling for codes 6, 15 and 25 in both fetching and rendering.
	 */
	private boolean mIsBinder4Src = false;

	/**
	 * Leaves the LOB directory, side directory and encoding empty, so the file-writing paths have
	 * no configured location.
	 */
	public DataBinder4Diff(Dom4Table aTable)
			throws MigException
	{
		super(aTable);
	}
	public DataBinder4Diff(Dom4Table aTable, boolean isBinder4Src) throws MigException
	{
		super(aTable);
		mIsBinder4Src = isBinder4Src;
	}
	/**
	 * The only constructor that sets up LOB file output.
	 */
	public DataBinder4Diff(Dom4Table aTable, String aDir4Lob, String aFileEncoding, boolean isBinder4Src)
			throws MigException
	{
		super(aTable);
		mDir4Lob = aDir4Lob;
		mDir4DbSide = isBinder4Src ? Consumer4Diff.DIR4LOB_NAMES[0] : Consumer4Diff.DIR4LOB_NAMES[1];
		mFileEncoding = aFileEncoding;
		mIsBinder4Src = isBinder4Src;
	}

	/**
	 * Returns one array per row with column i+1 at index i, because JDBC column numbers start at
	 * 1; any unknown code aborts the whole row.
	 */
	@Override
	public Object[] getValuesFromSrc(Dom4Table aTable, ResultSet aResult) throws MigException
	{
		Object  sObjArray[] = new Object[mColCnt];
		int     colIdx      = 0;
		try
		{
			for (int i = 0; i < mColCnt; i++)
			{
				colIdx = i+1;
				switch (mBindMap[i])
				{
					case 1 :
						sObjArray[i] = aResult.getBigDecimal(colIdx);
						break;
					case 2 :
						sObjArray[i] = aResult.getBinaryStream(colIdx);
						break;
					case 3 :
						sObjArray[i] = aResult.getBlob(colIdx);
						break;
					case 4 : // fall through
					case 5 :
						sObjArray[i] = getValues4ByteNibbleTypes(aResult, colIdx);
						break;
					case 6 :
						// The source side reads bytes, which coordinate4Lob renders as text. The
						// other side reads a Blob, which is streamed to a file.
						if ( mIsBinder4Src )
						{
							sObjArray[i] = aResult.getBytes(colIdx);
						}
						else
						{
							sObjArray[i] = aResult.getBlob(colIdx);
						}
						break;
					case 7 : // fall through
					case 8 : // fall through
					case 9 : // fall through
					case 10 :
						sObjArray[i] = aResult.getBytes(colIdx);
						break;
					case 11 : // fall through
					case 12 :
						sObjArray[i] = aResult.getCharacterStream(colIdx);
						break;
					case 13 : // fall through
					case 14 :
						sObjArray[i] = aResult.getClob(colIdx);
						break;
					case 15 :
						// The source side keeps a Clob to be written to a file; the other side
						// reads plain text.
						if ( mIsBinder4Src )
						{
							sObjArray[i] = aResult.getClob(colIdx);
						}
						else
						{
							sObjArray[i] = aResult.getString(colIdx);
						}
						break;
					case 16 :
						sObjArray[i] = aResult.getDate(colIdx);
						break;
					case 17 :
						sObjArray[i] = aResult.getDouble(colIdx);
						break;
					case 18 :
						sObjArray[i] = aResult.getFloat(colIdx);
						break;
					case 19 :
						sObjArray[i] = aResult.getInt(colIdx);
						break;
					case 20 :
						sObjArray[i] = aResult.getLong(colIdx);
						break;
					case 21 : // fall through
					case 23 :
						sObjArray[i] = getValues4BitType(aResult, colIdx);
						break;
					case 22 :
						sObjArray[i] = aResult.getObject(colIdx);
						break;
					case 24 : // fall through
					case 26 : // fall through
					case 27 :
						sObjArray[i] = aResult.getString(colIdx);
						break;
					case 25 :
						// The source side reads text, which bindString2Clob later writes to a
						// file; the other side reads a Clob.
						if ( mIsBinder4Src )
						{
							sObjArray[i] = aResult.getString(colIdx);
						}
						else
						{
							sObjArray[i] = aResult.getClob(colIdx);
						}
						break;
					case 28 :
						sObjArray[i] = aResult.getTimestamp(colIdx);
						break;
					case 29 :
						sObjArray[i] = aResult.getShort(colIdx);
						break;
					default : throw new MigException("Undefined mapping");
				} // switch
				
				// Needed because getInt, getLong and similar getters return 0 for SQL NULL;
				// without this a boxed 0 would be rendered as "0" instead of "".
				if ( aResult.wasNull() ) sObjArray[i] = null;
			} // for
			return sObjArray;
		}
		catch (SQLException e)
		{
			// Any JDBC failure for any column loses the whole row and keeps the cause.
			throw new MigException("Fetch data from source database has been failed. " + e.getMessage(), e);
		}
	} // getValuesFromSrc

	/**
	 * Renders a scalar value fetched under code mBindMap[aMapIdx]; null gives "". Codes not listed
	 * here, such as the LOB codes, throw "Undefined mapping". Every failure, including a
	 * ClassCastException when the value type does not match the code, is rethrown as a plain
	 * Exception.
	 */
	public String coordinate(Object aObj, int aMapIdx) throws Exception
	{
		String value = "";
		try
		{
			switch (mBindMap[aMapIdx])
			{
				case 1 :
					value = convBigDecimal2String(aObj);
					break;
				case 4 :        // fall through
				case 5 :        // fall through
				case 6 :
					value = convByte2String(aObj);
					break;
				case 17 :
					value = convDouble2String(aObj);
					break;
				case 18 :
					value = convFloat2String(aObj);
					break;
				case 19 :
					value = convInt2String(aObj);
					break;
				case 20 :
					value = convLong2String(aObj);
					break;
				case 21 : // fall through
				// Both codes were fetched as strings, so only whitespace is stripped.
				case 27 :
					value = convByteString2String(aObj);
					break;
				case 23 :
					// Passes the map index so the padding length comes from the source column at
					// the same position.
					value = convByteString2String4Varbit(aObj, aMapIdx);
					break;
				case 25 :
					value = convString2String(aObj);
					break;
				case 26 :
					value = convString2String(aObj);
					break;
				case 28 :
					value = convTimestamp2String(aObj);
					break;
				case 29 :
					value = convShort2String(aObj);
					break;
				default : throw new Exception("Undefined mapping");
			}
		}
		catch (SQLException e)
		{
			throw new Exception(e);
		}
		catch (Throwable e)
		{
			throw new Exception(e);
		}
		return value;
	}
	/**
	 * Returns either the relative path of the file written for this value or, for the source side
	 * of codes 6 and 15, the text itself. aRowIdx becomes the file name, so each row needs a
	 * distinct index per column.
	 */
	public String coordinate4Lob(Object aObj, int aMapIdx, Dom4Table aTable, int aColIdx, long aRowIdx) throws Exception
	{
		String value = "";
		try
		{
			switch (mBindMap[aMapIdx])
			{
				case 3 :
					value = writeBlob(aObj, aTable, aColIdx, aRowIdx);
					break;
				case 6 :
					if ( mIsBinder4Src )
					{
						value = convByte2String(aObj);
					}
					else
					{
						value = writeBlob(aObj, aTable, aColIdx, aRowIdx);
					}
					break;
				case 13 :
					value = writeClob(aObj, aTable, aColIdx, aRowIdx);
					break;
				case 15 :
					if ( mIsBinder4Src )
					{
						value = writeClob(aObj, aTable, aColIdx, aRowIdx);
					}
					else
					{
						value = convString2String(aObj);
					}
					break;
				case 25 :
					if ( mIsBinder4Src )
					{
						// Fetched as a String on this side; an empty string yields "" and no file
						// is written.
						value = bindString2Clob(aObj, aTable, aColIdx, aRowIdx);
					}
					else
					{
						value = writeClob(aObj, aTable, aColIdx, aRowIdx);
					}
					break;
				default : throw new Exception("Undefined mapping");
			}
		}
		catch (SQLException e)
		{
			throw new Exception(e);
		}
		catch (Throwable e)
		{
			throw new Exception(e);
		}
		return value;
	}

	private String convString2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = (String)aObj;
		return value;
	}
	private String convInt2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Integer)aObj).toString();
		return value;
	}
	private String convShort2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Short)aObj).toString();
		return value;
	}
	private String convLong2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Long)aObj).toString();
		return value;
	}
	private String convFloat2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Float)aObj).toString();
		return value;
	}
	private String convDouble2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Double)aObj).toString();
		return value;
	}
	private String convBigDecimal2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((BigDecimal)aObj).toString();
		return value;
	}
	private String convTimestamp2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null) value = ((Timestamp)aObj).toString();
		return value;
	}
	/**
	 * Wraps the text in a StringReader so it uses the same file writer as real Clobs; null or ""
	 * returns "" and creates no file.
	 */
	private String bindString2Clob(Object aObj,
	                               Dom4Table aTable,
	                               int aColIdx,
	                               long aRowId)
		throws SQLException, IOException
	{
		String filePath = "";
		if (aObj != null)
		{
			String sValue = (String)aObj;
			if (sValue.length() < 1) return filePath;
			filePath = writeClob(aTable, new StringReader(sValue), aColIdx, aRowId);
		}
		return filePath;
	}
	private String writeClob(Object aObj,
	                         Dom4Table aTable,
	                         int aColIdx,
	                         long aRowIdx)
		throws SQLException, IOException
	{
		String value = "";
		// A null Clob produces "" and no file.
		Clob sClobValue = (Clob)aObj;
		if (sClobValue != null) value = writeClob(aTable, sClobValue.getCharacterStream(), aColIdx, aRowIdx);
		return value;
	}
	/**
	 * Builds the path from the side directory, destination table name, destination column name and
	 * the row index zero-padded to nine digits. For example, table T, column C and row 42 give
	 * "./side/T/C/000000042.lob". Parent directories must already exist, because FileOutputStream
	 * does not create them, and an existing file is overwritten.
	 */
	private String writeClob(Dom4Table aTable,
	                         Reader aReader,
	                         int aColIdx,
	                         long aRowId)
		throws IOException
	{
		String dataPath = "./" + mDir4DbSide
		                       + '/' + aTable.getName4Dest()
		                       + '/' + aTable.getColNames4Dest()[aColIdx]
		                       + '/' + String.format("%09d", aRowId)
		                       + ".lob";
		String filePath = mDir4Lob + '/' + dataPath;
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(new File(filePath)), mFileEncoding));
	
		int    length = -1;
		char[] buffer = new char[131072];
		try
		{
			while((length = aReader.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
			}
			out.flush();
		}
		finally
		{
			// The nested finally still closes the writer when closing the reader throws.
			try
			{
				aReader.close();
			}
			finally
			{
				out.close();
			}
		}
		// Returns only the relative part, not the path under mDir4Lob.
		return dataPath;
	}

	/**
	 * The size is read only for the debug log; if that fails, the error is logged as a warning and
	 * the copy still goes ahead.
	 */
	private String writeBlob(Object aObj,
	                         Dom4Table aTable,
	                         int aColIdx,
	                         long aRowId)
		throws SQLException, IOException
	{
		String filePath = "";
		if (aObj != null)
		{
			Blob blob = (Blob)aObj;
			try
			{
				mLogger.debug("Blob size (bytes): " + blob.length());
			}
			catch (Throwable e)
			{
				mLogger.warn(e.getMessage(), e);
			}

			DataInputStream in = new DataInputStream(blob.getBinaryStream());
			filePath = writeBlob(aTable, in, aColIdx, aRowId);
		}
		return filePath;
	}

	/**
	 * Uses the same path scheme as the character writer and copies raw bytes in 1 MiB chunks, so a
	 * row index is stored in only one of the two forms.
	 */
	private String writeBlob(
			Dom4Table aTable,
			InputStream aIn,
			int aColIdx,
			long aRowId)
		throws IOException
	{
		String dataPath = "./" + mDir4DbSide
		                       + '/' + aTable.getName4Dest()
		                       + '/' + aTable.getColNames4Dest()[aColIdx]
		                       + '/' + String.format("%09d", aRowId)
		                       + ".lob";
		String filePath = mDir4Lob + '/' + dataPath;
		BufferedOutputStream out = new BufferedOutputStream(
		                               new DataOutputStream(
				                           new FileOutputStream(
						                       new File(filePath))));
	
		int    length = -1;
		byte[] buffer = new byte[DATA_BUFFER_BYTE];
		try
		{
			while((length = aIn.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
			}
			out.flush();
		}
		finally
		{
			try
			{
				aIn.close();
			}
			finally
			{
				out.close();
			}
		}
		return dataPath;
	}
	/**
	 * Removes all whitespace, for example "10 1" becomes "101".
	 */
	private String convByteString2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null)
		{
			value = ((String)aObj).replaceAll("\\s+","");
		}
		return value;
	}
	private String convByteString2String4Varbit(Object aObj, int aColIdx) throws SQLException
	{
		String value = "";
		if (aObj != null)
		{
			int sPrecision = mTable.getSrcColumns().get(aColIdx).getLength();
			value = setPadding4Varbit(((String)aObj).replaceAll("\\s+",""), sPrecision);
		}
		return value;
	}
	/**
	 * Decodes the bytes with the platform default charset before stripping whitespace.
	 */
	private String convByte2String(Object aObj) throws SQLException
	{
		String value = "";
		if (aObj != null)
		{
			value = new String((byte[])aObj).replaceAll("\\s+","");
		}
		return value;
	}

	/**
	 * Returns false and does nothing else; this binder converts values through the coordinate
	 * methods that take a map index.
	 */
	@Override
	public boolean coordinate(Dom4Table aTable, Object[] aObjs, long aRowIdx)
	{
		return false;
	}
	/**
	 * Bit types are read as text, which is why codes 21 and 23 are cast to String later.
	 */
	@Override
	protected Object getValues4BitType(ResultSet aResultSet, int colIdx) throws SQLException
	{
		return aResultSet.getString(colIdx);
	}
	/**
	 * Byte and nibble types are read as raw byte arrays, which convByte2String later decodes.
	 */
	@Override
	protected Object getValues4ByteNibbleTypes(ResultSet aResultSet, int aColIdx) throws SQLException
	{
		return aResultSet.getBytes(aColIdx);
	}
	/**
	 * Reads the whole Clob into memory in chunks of 131072 characters.
	 */
	private String getStringFromClob(Clob aClob) throws SQLException, IOException
	{
		StringBuilder sBuilder = new StringBuilder();
		char[]        buffer   = new char[131072];
		Reader        sReader  = new BufferedReader(aClob.getCharacterStream());
		int           length   = -1;
		while ( (length = sReader.read(buffer)) != -1 )
		{
			sBuilder.append(buffer, 0, length);
		}
		return sBuilder.toString();
	}
	/**
	 * Appends zeros on the right until the value reaches the precision; for example "101" with
	 * precision 5 becomes "10100". A value already as long or longer is returned unchanged, since
	 * the loop then does not run.
	 */
	private String setPadding4Varbit(String aValue, int aPrecision)
	{
		int sPaddingLen = aPrecision - aValue.length();
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < sPaddingLen; i++)
		{
			sBuilder.append("0");
		}
		return aValue.concat(sBuilder.toString());
	}
}
