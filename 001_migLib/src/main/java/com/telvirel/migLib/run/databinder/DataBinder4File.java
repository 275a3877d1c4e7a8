/*
 * Turns one source row at a time into an array of strings for writing to files. Each column is
 * read, converted according to its code in the inherited bind map, and stored at the same index in
 * a fresh value array that getWritingValues hands out. Large-object columns are not inlined: their
 * content is streamed into a separate file named from the destination table, column and row id
 * under the LOB directory, and the value becomes that file's relative path. A null source value
 * becomes an empty string in every conversion. Per-column failures are logged and reported through
 * the boolean result rather than thrown, so one bad column does not stop the rest of the row.
 */
package com.telvirel.migLib.run.databinder;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class DataBinder4File extends DataBinder {
    /**
     * Extension that getDataFilePath4Lob appends to every LOB file name.
     */
    public final static String LOB_FILE_EXT = ".lob";
    
    // A copy per binder: the consumer threads format at the same time, and SimpleDateFormat is not
    // thread-safe.
    private SimpleDateFormat mDateFormat = (SimpleDateFormat) MigLibConstant.DATEFORMAT_JAVA.clone();
    
    /**
     * Prefix joined to each relative LOB path by plain concatenation, with no separator added, so
     * a non-empty value must end with a separator; the constructor replaces the empty default.
     */
    private String       mDirPath4Lob = "";

    /**
     * Converted values of the row last passed to coordinate; the array is reallocated on every
     * call, so the array from getWritingValues must be consumed before the next row is bound.
     */
    private String[]     mValues;
    
    /**
     * Charset name used to encode CLOB files, taken from the project's migration options.
     */
    private String mFileEncoding;
    
    
    /**
     * Only the table goes to the superclass, from which the coordinate methods read mColCnt and
     * mBindMap; the project supplies just the output charset for character LOBs.
     */
    public DataBinder4File( final Project aProject, final Dom4Table aTable, final String aDirPath4Lob) throws MigException {
        super( aTable);
        
        this.mDirPath4Lob = aDirPath4Lob;
        
        this.mFileEncoding =  aProject.getMigOption().getFileCharsetName();
    }
    
    /**
     * Returns the driver's string form of the bit column rather than a typed object.
     */
    @Override
    protected Object getValues4BitType(ResultSet aResultSet, int colIdx) throws SQLException {
        return aResultSet.getString(colIdx);
    }

    /**
     * Like the bit override, this reads the column as a string.
     */
    @Override
    protected Object getValues4ByteNibbleTypes(ResultSet aResultSet, int aColIdx) throws SQLException {
        return aResultSet.getString( aColIdx);
    }
    
    
    /**
     * Fetches each column with getObject, using JDBC's 1-based index (colIdx = i + 1), and
     * converts it by its bind code; every column is tried, and false comes back if any of them
     * failed.
     */
    public boolean coordinate(Dom4Table aTable, final ResultSet aRs, final long aRowIdx) {
        boolean result = true;
        String  msg    = "";

        // A new array per row: the slot of a failed column stays null instead of holding the
        // previous row's value.
        this.mValues = new String[this.mColCnt];
        
        Object obj = null;
        
        int colIdx = -1;
        for (int i = 0; i < this.mColCnt; i++) {
            colIdx = i + 1;
            
            try {
                obj = aRs.getObject( colIdx);

                // Codes 4, 5, 21, 23 and 27 share the whitespace-stripping string conversion;
                // codes 2, 3, 6, 11, 13 and 25 write a file and store its relative path.
                switch (mBindMap[i]) {
                case 1:
                    this.mValues[i] = this.bindBigDecimal2BigDecimal(obj);
                    break;
                    
                case 2:
                    this.mValues[i] = this.bindBinaryStream2Blob(aTable, obj, colIdx, aRowIdx);
                    break;
                    
                case 3:
                    this.mValues[i] = this.bindBlob2Blob(aTable, obj, colIdx, aRowIdx);
                    break;

                case 4:
                case 5:
                case 21:
                case 23:
                case 27:
                    this.mValues[i] = this.bindString2Bytes(obj);
                    break;

                case 6:
                    this.mValues[i] = this.bindBytes2Blob(aTable, obj, colIdx, aRowIdx);
                    break;

                case 7:
                    this.mValues[i] = this.bindBytes2Bytes(obj);
                    break;

                case 11:
                    this.mValues[i] = this.bindCharacterStream2Clob(aTable, obj, colIdx, aRowIdx);
                    break;

                case 12:
                    this.mValues[i] = this.bindCharacterStream2String(obj);
                    break;

                case 13:
                    this.mValues[i] = this.bindClob2Clob(aTable, obj, colIdx, aRowIdx);
                    break;
                    
                case 15:
                    this.mValues[i] = this.bindClob2String(obj);
                    break;

                case 17:
                    this.mValues[i] = this.bindDouble2Double(obj);
                    break;

                case 18:
                    this.mValues[i] = this.bindFloat2Float(obj);
                    break;

                case 19:
                    this.mValues[i] = this.bindInt2Int(obj);
                    break;

                case 20:
                    this.mValues[i] = this.bindLong2Long(obj);
                    break;

                case 25:
                    this.mValues[i] = this.bindString2Clob(aTable, obj, colIdx, aRowIdx);
                    break;
                    
                case 26:
                    this.mValues[i] = this.bindString2String(obj);
                    break;
                    
                case 28:
                    this.mValues[i] = this.bindTimestamp2Timestamp(obj);
                    break;
                    
                case 29:
                    this.mValues[i] = this.bindShort2Short(obj);
                    break;
                    
                default:
                    // An unmapped code throws MigException, which the Throwable handler below
                    // catches, so it is logged and marks the row failed like any data error.
                    throw new MigException("Undefined mapping");
                }
                
            } catch (SQLException e) {
                // Both handlers log the table and row, set the result to false and let the loop go
                // on to the next column.
                msg = e.getMessage();
                mLogger.warn( this.getDataErrorCause("BIND FAIL", aTable, aRowIdx, msg), e);

                result = false;
                
            } catch (Throwable e) {
                msg = e.getMessage();
                mLogger.warn( this.getDataErrorCause("BIND FAIL", aTable, aRowIdx, msg), e);

                result = false;
            }
        }

        return result;
    }
    
    
    /**
     * Same dispatch as the ResultSet variant, but values arrive already fetched in aObjs, indexed
     * from 0 by i, while colIdx stays 1-based for LOB file naming; if aObjs is shorter than
     * mColCnt, each missing column fails through the Throwable handler.
     */
    @Override
    public boolean coordinate(final Dom4Table aTable, final Object[] aObjs, final long aRowIdx) {
        boolean result = true;
        String msg = "";

        this.mValues = new String[this.mColCnt];
        int colIdx = -1;
        
        for (int i = 0; i < this.mColCnt; i++) {
            colIdx = i + 1;
            
            try {
                switch (mBindMap[i]) {
                case 1:
                    this.mValues[i] = this.bindBigDecimal2BigDecimal(aObjs[i]);
                    break;
                    
                case 2:
                    this.mValues[i] = this.bindBinaryStream2Blob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;
                    
                case 3:
                    this.mValues[i] = this.bindBlob2Blob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;

                case 4:
                case 5:
                case 21:
                case 23:
                case 27:
                    this.mValues[i] = this.bindString2Bytes(aObjs[i]);
                    break;

                case 6:
                    this.mValues[i] = this.bindBytes2Blob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;

                case 7:
                    this.mValues[i] = this.bindBytes2Bytes(aObjs[i]);
                    break;

                case 11:
                    this.mValues[i] = this.bindCharacterStream2Clob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;

                case 12:
                    this.mValues[i] = this.bindCharacterStream2String(aObjs[i]);
                    break;

                case 13:
                    this.mValues[i] = this.bindClob2Clob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;
                    
                case 15:
                    this.mValues[i] = this.bindClob2String(aObjs[i]);
                    break;

                case 17:
                    this.mValues[i] = this.bindDouble2Double(aObjs[i]);
                    break;

                case 18:
                    this.mValues[i] = this.bindFloat2Float(aObjs[i]);
                    break;

                case 19:
                    this.mValues[i] = this.bindInt2Int(aObjs[i]);
                    break;

                case 20:
                    this.mValues[i] = this.bindLong2Long(aObjs[i]);
                    break;

                case 25:
                    this.mValues[i] = this.bindString2Clob(aTable, aObjs[i], colIdx, aRowIdx);
                    break;
                    
                case 26:
                    this.mValues[i] = this.bindString2String(aObjs[i]);
                    break;
                    
                case 28:
                    this.mValues[i] = this.bindTimestamp2Timestamp(aObjs[i]);
                    break;
                    
                case 29:
                    this.mValues[i] = this.bindShort2Short(aObjs[i]);
                    break;
                    
                default:
                    throw new MigException("Undefined mapping");
                }
                
            } catch (SQLException e) {
                msg = e.getMessage();
                mLogger.warn( this.getDataErrorCause("BIND FAIL", aTable, aRowIdx, msg), e);
                
                result = false;
                
            } catch (Throwable e) {
                msg = e.getMessage();
                mLogger.warn( this.getDataErrorCause("BIND FAIL", aTable, aRowIdx, msg), e);

                result = false;
            }
        }

        return result;
    }
    
    
    /**
     * Returns the live array filled by the last coordinate call, not a copy.
     */
    public String[] getWritingValues() {
        return this.mValues;
    }
    
    /**
     * Streams a Blob's binary content to a LOB file; unlike bindBytes2Blob there is no empty
     * check, so a zero-length Blob still produces an empty file and a path.
     */
    private String bindBlob2Blob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
        throws SQLException    , IOException
    {
        String filePath = "";
        
        if (    aObj != null) {
            Blob blob = (Blob)aObj;

            // The size is only logged, so a failure to read it is swallowed and the content is
            // still written.
            try {
                mLogger.debug( "Blob size (bytes): " + blob.length());
            } catch (Throwable e) {
                mLogger.warn( e.getMessage(), e);
            }
            
            DataInputStream in = new DataInputStream( blob.getBinaryStream());
            filePath = this.writeBlob( aTable, in, aColIdx, aRowId);
        }
        
        return filePath;   
    }
    
    /**
     * Wraps a byte array in a stream for writeBlob; an empty array returns "" with no file, the
     * same as null.
     */
    private String bindBytes2Blob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
            throws SQLException    , IOException
    {
        String filePath = "";
        
        if (aObj != null ) {
            byte[] bytes = (byte[])aObj;
            if ( bytes.length < 1) {
                // BLOB has 1 or more bytes normally.
                return filePath; // ""
            }
            
            ByteArrayInputStream in = new ByteArrayInputStream( bytes);
            filePath = this.writeBlob( aTable, in, aColIdx, aRowId);
            
        } 
        
 
        return filePath;   
    }
    
    /**
     * The object is cast to InputStream unchecked, so a value of another type raises
     * ClassCastException, which coordinate catches as a bind failure.
     */
    private String bindBinaryStream2Blob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
            throws SQLException    , IOException
    {
        String filePath = "";
        
        if (aObj != null ) {
            InputStream in = (InputStream)aObj;
            DataInputStream din = new DataInputStream( in);
            filePath = this.writeBlob( aTable, din, aColIdx, aRowId);
        } 
        
        return filePath;   
    }
    
    /**
     * Copies the stream to mDirPath4Lob plus the relative path from getDataFilePath4Lob and
     * returns only the relative part, which becomes the column value. Example: with mDirPath4Lob
     * "lobdir/" and relative path "EMP/PHOTO/000000042.lob", the bytes land in
     * lobdir/EMP/PHOTO/000000042.lob and the stored value is EMP/PHOTO/000000042.lob.
     */
    private String writeBlob(  final Dom4Table aTable , 
                                final InputStream aIn , 
                                final int aColIdx , 
                                final long aRowId) throws IOException {

        String dataPath = null;
        String filePath = null;
        
        dataPath = this.getDataFilePath4Lob( aTable, aColIdx, aRowId);
        filePath = new StringBuilder( this.mDirPath4Lob).append( dataPath).toString();
        
        // FileOutputStream does not create the table and column directories, so they must exist
        // before the first write; an existing file for the same table, column and row is
        // overwritten.
        BufferedOutputStream out = new BufferedOutputStream( new DataOutputStream( new FileOutputStream( new File( filePath) ) ) );
        
        try {
            int length = -1;
            byte[] buffer = new byte[MigLibConstant.DATA_BUFFER_BYTE];
            
            // Copies in chunks of DATA_BUFFER_BYTE, so the copy itself holds at most one buffer of
            // the LOB at a time.
            while (  (length = aIn.read(buffer)) != -1) {
                out.write( buffer, 0, length);
            }

            out.flush();
        } finally {
            // The nested finally closes the output even if closing the input throws; the input
            // stream is closed here, so callers must not reuse it.
            try { aIn.close(); } finally { out.close(); }
        }
        
        return dataPath;
    }
    
    /**
     * Writes a Clob's character stream to a LOB file; a zero-length Clob still yields an empty
     * file and a path.
     */
    private String bindClob2Clob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
        throws SQLException    , IOException
    {
        String filePath = "";
        
        if (    aObj != null) {
            Clob clob = (Clob)aObj;
            
            // The length is only logged, and a failure to get it does not stop the write.
            try {
                mLogger.debug( "Clob size (bytes): " + clob.length());
            } catch (Throwable e) {
                mLogger.warn( e.getMessage(), e);
            }
            
            filePath = this.writeClob( aTable, clob.getCharacterStream(), aColIdx, aRowId);
        } else {
            return filePath;     
        }   
        
        return filePath;
    }
    
    /**
     * The Reader is consumed and closed by writeClob.
     */
    private String bindCharacterStream2Clob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
            throws SQLException    , IOException
    {
        String filePath = "";
        
        if ( aObj != null) {
            filePath = this.writeClob( aTable, (Reader)aObj, aColIdx, aRowId);
        } else {
            return filePath; // ""
        }   
        
        return filePath;
    }
    
    private String bindString2Clob( final Dom4Table aTable, final Object aObj, final int aColIdx, final long aRowId) 
            throws SQLException    , IOException
    {
        String filePath = "";
        
        if ( aObj != null) {
            String v = (String)aObj;
            if (    v.length() < 1) {
                // CLOB has 1 or more characters normally.
                return filePath; // ""
            }
            
            // A StringReader lets a plain string go through the same file writer as a Clob stream.
            filePath = this.writeClob( aTable, new StringReader( v), aColIdx, aRowId);
            
        } else {
            return filePath; // ""
        }  
        
        return filePath;
    }
    
    /**
     * Follows the same naming and directory rules as writeBlob, but encodes characters with
     * mFileEncoding, so the file's bytes depend on that project option.
     */
    private String writeClob( final Dom4Table aTable, final Reader aReader, final int aColIdx, final long aRowId) throws IOException  {
        String dataPath = null;
        String filePath = null;
        
        dataPath = this.getDataFilePath4Lob( aTable, aColIdx, aRowId);
        filePath = new StringBuilder( this.mDirPath4Lob).append( dataPath).toString();
        
        // An unknown charset name raises UnsupportedEncodingException here, an IOException that
        // coordinate logs as a bind failure.
        BufferedWriter out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( new File( filePath)) , this.mFileEncoding));
         
        try {
            int length = -1;
            // Reads up to 131072 characters per pass, so the copy holds at most that much of the
            // CLOB at a time.
            char[] buffer = new char[131072];  
            
            while (  ( length =  aReader.read( buffer)) != -1) {
                out.write( buffer, 0, length);
            }

            out.flush();
        } finally {
            try { aReader.close(); } finally { out.close(); }
        }
        
        return dataPath;
    }
    
    /**
     * The numeric binders cast without checking, so a driver value of another boxed type, for
     * example an Integer under the Long code, fails with ClassCastException and is logged by
     * coordinate.
     */
    private String bindLong2Long( final Object aObj) 
            throws SQLException    {
        String value = "";
        
        if ( aObj != null){
            // String.valueOf gives plain decimal digits, for example 42L becomes "42".
            value = String.valueOf( (Long) aObj);
        } else {
            // null value
        }
        
        return value;
    }
    
    private String bindInt2Int( final Object aObj) 
            throws SQLException
    {
        String value = "";
        
        if (    aObj != null) {
            value = String.valueOf( (Integer) aObj);
        } else {
            // null value
        }
        
        return value;
    }
    
    private String bindShort2Short( final Object aObj) throws SQLException {
        String value = "";
        
        if (    aObj != null) {
            value = String.valueOf( (Short) aObj);
        } else {
            // null value
        }
        
        return value;
    }
    
    /**
     * Reads the whole Clob into memory and returns it inline, unlike bindClob2Clob, which writes a
     * file; an empty Clob returns "".
     */
    private String bindClob2String( final Object aObj) 
            throws SQLException    , IOException
    {
        String value = "";
        
        if (    aObj != null) {
            StringBuilder sb = new StringBuilder();

            Clob clob = (Clob) aObj;
            if ( clob == null || clob.length() < 1) {
                return sb.toString();
            }
            
            int length = -1;
            char[] buffer = new char[131072];
            Reader reader = clob.getCharacterStream();
            try {
                while ((length = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, length);
                }
            } finally {
                // Closing in finally releases the reader even when a read fails.
                reader.close();
            }
            value = sb.toString();
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Drains a Reader completely into one in-memory string; null yields "".
     */
    private String bindCharacterStream2String( final Object aObj) 
            throws SQLException    , IOException
    {
        StringBuilder sb = new StringBuilder();
        
        if ( aObj == null) {
            return sb.toString(); // ""
        }
        
        Reader reader = (Reader) aObj;
        int length = -1;
        char[] buffer = new char[131072];
        
        while (    (length = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, length);
        }
        
        reader.close();
        
        return sb.toString();
    }
    
    /**
     * Passes the string through unchanged, with no trimming or escaping.
     */
    private String bindString2String( final Object aObj) throws SQLException {
        String value = "";
        
        if (    aObj != null){
            value = (String) aObj;
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Float.toString switches to exponent form for large or tiny magnitudes, for example 1e10f
     * becomes "1.0E10"; bindDouble2Double behaves the same way for doubles.
     */
    private String bindFloat2Float( final Object aObj) throws SQLException{
        String value = "";
        
        if ( aObj != null) {
            value = String.valueOf( (Float) aObj);
        } else {
            // null value
        }  
        
        return value;
    }
    
    private String bindDouble2Double( final Object aObj) 
            throws SQLException
    {
        String value = "";
        
        if (    aObj != null) {
            value = String.valueOf( (Double) aObj);
        } else {
            // null value
        }   
        
        return value;
    }
    
    /**
     * No cast here, so any object is accepted and written through its toString; a BigDecimal built
     * as new BigDecimal("1E+3") yields "1E+3", not "1000".
     */
    private String bindBigDecimal2BigDecimal( final Object aObj) 
            throws SQLException
    {
        String value = "";
        
        if ( aObj !=  null) {
            value = aObj.toString();
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Formats with this binder's own copy of the library date pattern; the cast means a value that
     * is not a Timestamp fails the column.
     */
    private String bindTimestamp2Timestamp( final Object aObj) 
            throws SQLException
    {
        String value = "";
        
        if (   aObj != null) {
            value =  mDateFormat.format( (Timestamp)aObj);
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Decodes the bytes with the platform default charset and then drops all whitespace, so the
     * result depends on the JVM's default encoding.
     */
    private String bindBytes2Bytes( final Object aObj) throws SQLException, UnsupportedEncodingException {
        String value = "";
        
        if (    aObj != null) {
            value = new String( (byte[]) aObj).replaceAll( "\\s+", "");
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Removes every whitespace run, not only leading and trailing ones, for example "0A 1B\n2C"
     * becomes "0A1B2C".
     */
    private String bindString2Bytes( final Object aObj) 
            throws SQLException
    {
        String value = "";
        
        if (    aObj != null) {
            String v = (String) aObj;
            value = v.replaceAll( "\\s+" , "");
        } else {
            // null value
        }  
        
        return value;
    }
    
    /**
     * Builds the relative LOB file path: table/column/zero-padded row id with the LOB extension.
     */
    private String getDataFilePath4Lob( final Dom4Table aTable, final int aColIdx, final long aRowId) {
        StringBuilder dPath    = new StringBuilder();
        final char    dirSep = '/'; // =>> It is better to be fixed.
        String        dataPath = null;

        boolean isQuoted = false;
        // If the current project or its options cannot be fetched, the stack trace is printed and
        // the names are used as they are.
        try {
            isQuoted = MigLibMgr.getInstance().getCurrentProject().getMigOption().isUsingDoubleQuote();
        } catch (MigException e) {
            e.printStackTrace();
        }
        
        String tableName = aTable.getName4Dest();
        // aColIdx is 1-based, hence the minus one; it must not exceed the number of destination
        // columns.
        String colName   = aTable.getColNames4Dest()[aColIdx - 1];
        
        // With double-quoted identifiers, the quotes are stripped so they do not appear in
        // directory names.
        if ( isQuoted ) {
            tableName = StringUtil.getQuotationStrippedName( tableName);
            colName   = StringUtil.getQuotationStrippedName( colName);
        }
        
        // Row ids are zero-padded to nine digits: table EMP, column PHOTO, row 42 gives
        // EMP/PHOTO/000000042.lob, and ids of ten or more digits simply produce longer names.
        dPath.append( tableName).append( dirSep).append( colName).append( dirSep)
                    .append( String.format( "%09d", aRowId)).append( LOB_FILE_EXT);

        dataPath = dPath.toString();
        new StringBuilder( this.mDirPath4Lob).append(dPath).toString();

        return dataPath;
    }
}
