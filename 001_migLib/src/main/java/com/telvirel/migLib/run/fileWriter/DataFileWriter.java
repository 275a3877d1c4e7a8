package com.telvirel.migLib.run.fileWriter;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.run.migrator.DataMigrator;
import com.telvirel.migLib.util.MigException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public class DataFileWriter {

    protected Logger            mLogger             = Logger.getLogger(this.getClass().getName()); 

    public static final int     INIT_STRING_SIZE     = 128;
    public static final char    DEFAULT_SEPARATOR    = ',';
    public static final char    DEFAULT_QUOTE_CHARACTER = '"';
    public static final char    DEFAULT_ESCAPE_CHARACTER = '"';
    public static final String  DEFAULT_LINE_END     = "\n";
    public static final char    NO_QUOTE_CHARACTER = '\u0000';
    public static final char    NO_ESCAPE_CHARACTER = '\u0000';

    public static final String  LOB_FILE_EXT     = ".lob";

    private PrintWriter         mPrintWriter    = null;
    private char                mSeparator      = DEFAULT_SEPARATOR;
    private char                mQuotechar      = DEFAULT_QUOTE_CHARACTER;
    private char                mEscapechar     = DEFAULT_ESCAPE_CHARACTER;
    private String              mLineEnd        = DEFAULT_LINE_END;
    private String              mDataFilePath   = null;

    private boolean[]           mIsQutationRequired = null;
    
    /**
     * Constructs a writer for the table's .dat file,
     * placed in the migrator's file path with the migrator's file encoding.
     * @param aDataMigrator
     * @param aTable
     * @param aFileName
     * @throws MigException 
     */
    public DataFileWriter(DataMigrator aDataMigrator, Dom4Table aTable, String aFileName) throws MigException {
        String sMsg = "";
        mDataFilePath = aDataMigrator.getPath4File() + aFileName + ".dat";
        
        try {
            mPrintWriter = new PrintWriter(aDataMigrator.getDefaultFileWriter(mDataFilePath, aDataMigrator.getFileEncoding()), true);
        } catch (UnsupportedEncodingException e) {
            sMsg = "Fail to prepare PrintWriter object: " + e.getMessage();
            mLogger.warn(sMsg);
            throw new MigException(sMsg);
        } catch (FileNotFoundException e) {
            sMsg = "Fail to prepare PrintWriter object: " + e.getMessage();
            mLogger.warn(sMsg);
            throw new MigException(sMsg);
        }
        mIsQutationRequired = getQuotationArray(aTable.getDestColumnJavaTypes());
    }

    public DataFileWriter(Dom4Table aTable, String aFilePathNoExt, String aFileEncoding) throws MigException {
        String sMsg = "";
        mDataFilePath = aFilePathNoExt + ".dat";
        
        FileOutputStream sFileStream = null;
        try {
            sFileStream = new FileOutputStream(new File(mDataFilePath));
            mPrintWriter = new PrintWriter(new BufferedWriter(
                                            new OutputStreamWriter(
                                                                    sFileStream, 
                                                                    aFileEncoding)), true);
        } catch (UnsupportedEncodingException e) {
            try {
                sFileStream.close();
            } catch (IOException eClose) {
                mLogger.warn("Fail to close data file: " + eClose.getMessage());
            }
            sMsg = "Fail to prepare PrintWriter object: " + e.getMessage();
            mLogger.warn(sMsg);
            throw new MigException(sMsg);
        } catch (FileNotFoundException e) {
            sMsg = "Fail to prepare PrintWriter object: " + e.getMessage();
            mLogger.warn(sMsg);
            throw new MigException(sMsg);
        }
        mIsQutationRequired = getQuotationArray(aTable.getDestColumnJavaTypes());
    }

    public String getFilePath() {
        return mDataFilePath;
    }


    /**
     * Writes one line to the data file.
     * 
     * @param nextLine
     *            the values of one row, each element being one column.
     */
    public void writeLine(String[] nextLine) {
        if (nextLine == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(INIT_STRING_SIZE);
        int nextLineLength = nextLine.length;
        for (int i = 0; i < nextLineLength; i++) {

            if (i != 0) {
                sb.append(mSeparator);
            }

            String nextElement = nextLine[i];
            if (nextElement == null) {
                continue;
            }
            if (mQuotechar != NO_QUOTE_CHARACTER && mIsQutationRequired[i]) {
                sb.append(mQuotechar);
            }

            sb.append(hasSpecialCharacters(nextElement) ? processLine(nextElement) : nextElement);

            if (mQuotechar != NO_QUOTE_CHARACTER && mIsQutationRequired[i]) {
                sb.append(mQuotechar);
            }
        }
        sb.append(mLineEnd);
        mPrintWriter.write(sb.toString());
    }

    /* Marks which destination column types are written inside quotes */
    private boolean[] getQuotationArray(int[] aDestJavaTypes) {
        boolean[] results = new boolean[aDestJavaTypes.length];
        int i = 0;
        for (int type : aDestJavaTypes) {
            switch(type) {
            case 0:
            case 5:
                results[i] = true;
                break;
                
            default:
                results[i] = false;
                break;
            
            }
            i++;
        }
        return results;
    }

    private boolean hasSpecialCharacters(String aLine) {
        return aLine.indexOf(mQuotechar) != -1
                || aLine.indexOf(mEscapechar) != -1;
    }

    private StringBuilder processLine(String aNextElement) {
        StringBuilder sb = new StringBuilder(INIT_STRING_SIZE);
        for (int i = 0; i < aNextElement.length(); i++) {
            char nextChar = aNextElement.charAt(i);
            if (mEscapechar == NO_ESCAPE_CHARACTER) {
                sb.append(nextChar);
            } else if (nextChar == mQuotechar) {
                sb.append(mEscapechar).append(nextChar);
            } else if (nextChar == mEscapechar) {
                sb.append(mEscapechar).append(nextChar);
            } else {
                sb.append(nextChar);
            }
        }

        return sb;
    }

    /**
     * Flush underlying stream to writer.
     * 
     * @throws IOException
     */
    public void flush() throws IOException {

        mPrintWriter.flush();

    }

    /**
     * Close the underlying stream writer flushing any buffered content.
     * 
     * @throws IOException
     */
    public void close() throws IOException {
        mPrintWriter.flush();
        boolean sFailed = mPrintWriter.checkError();
        mPrintWriter.close();
        if (sFailed) {
            throw new IOException("Fail to write data file: " + mDataFilePath);
        }
    }
}
