/*
 * Audits one table by merging two row streams, source and destination, each fed through its own
 * blocking queue in ascending primary-key order, and counting each step as a match, a difference,
 * a source-only row or a destination-only row. call() drives the merge: moveOneStep pulls the next
 * row for one side until the shared poison marker arrives. isEqual4Pk and isEqual4NonPk turn raw
 * values into strings through each side's DataBinder4Diff and compare SHA-1 digests, and comparePk
 * decides which side is behind. Counts are added to the table in batches and reported to the
 * observer. When CSV output is on, the constructor opens writers that handleDiff and
 * handleOneSideOnlyRecord fill, and call() closes them and deletes files whose record type had no
 * rows.
 */
package com.telvirel.migLib.audit;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.databinder.DataBinder4Diff;
import com.telvirel.migLib.run.fileWriter.DataFileWriter;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class Consumer4Diff implements Callable<long[]> {
    private Logger mLogger = Logger.getLogger(getClass().getName());

    /* For checksum */
    public static final char[] hexDigit = {
            '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
          };
    /**
     * SRC and DEST index every two-slot array in this class: queues, binders, flags, value rows
     * and LOB directory names.
     */
    public static final int SRC  = 0;
    public static final int DEST = 1;

    /* Directory name for LOB audit */
    public static final String[] DIR4LOB_NAMES = {"SRC", "DEST"};

    /**
     * Positions in these rows index into the per-row arrays mObjValues and mValues.
     */
    private int[][]   mColIdxs4Src = null;  /* 0: PK, 2: non-PK, 3: lob, 6: list of src related col */
    private int[][]   mColIdxs4Dest = null; /* same to ColIdxs4Src */


    /**
     * One queue per side, filled by a producer and ended by the shared Provider4Diff.OBJ4POISON
     * marker.
     */
    private ArrayBlockingQueue<Object[]>[] mQueues = null;
    private Dom4Table   mTable = null;

    private IAuditObserver  mAuditObserver = null;

    /**
     * mHasNext turns false for a side once its poison marker is taken. mObjValues holds the last
     * real row taken for that side, and mValues holds its string conversions.
     */
    private boolean[]       mHasNext = null;
    /**
     * The SHA-1 digester is shared by all comparisons; each digest() call resets it, so every call
     * starts fresh.
     */
    private MessageDigest   mMd = null;
    private String[][]      mValues = null;
    private Object[][]      mObjValues = null;
    /**
     * Stays null unless CSV diff output is enabled; it is indexed by the AuditMgr file-type
     * constants.
     */
    private DataFileWriter[] mFileWriters = null;

    private Project mProject = null;

    private DataBinder4Diff[]   mDataBinders4Diff = new DataBinder4Diff[2];

    /*
     * BEGIN
     * CONSTRUCTOR
     */
    public Consumer4Diff(
            Project aProject,
            IAuditObserver aAuditObserver,
            Dom4Table aTable,
            ArrayBlockingQueue<Object[]>[] aQueues,
            int[][] aColIdx4Src,
            int[][] aColIdx4Dest) throws MigException {
        mProject = aProject;
        mAuditObserver = aAuditObserver;
        mTable = aTable;
        mQueues = aQueues;
        mColIdxs4Src = aColIdx4Src;
        mColIdxs4Dest = aColIdx4Dest;
        try {
            mMd = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            throw new MigException(e.getMessage());
        }
        mObjValues = new Object[2][];
        mValues = new String[2][];
        mHasNext = new boolean[2];

        final String sFileEncoding = mProject.getMigOption().getFileCharsetName();
        final String sDirPath4Audit =
                mProject.getPath() + "/" + "validation" + "/";


        // The boolean tells each binder which side it converts values for.
        this.mDataBinders4Diff[SRC] =
                new DataBinder4Diff(mTable, sDirPath4Audit, sFileEncoding, true);
        this.mDataBinders4Diff[DEST] =
                new DataBinder4Diff(mTable, sDirPath4Audit, sFileEncoding, false);

        // Without CSV output, no directories or writers are created and mFileWriters stays null,
        // which clearNeedlessFiles checks before touching any file.
        if (AuditMgr.gIsDiff2Csv == false) {
            return;
        }

        // LOB directories are created under both SRC and DEST whenever either side has LOB
        // columns.
        if (mTable.getLobColNames4Src().length > 0 ||
            mTable.getLobColNames4Dest().length > 0) {
            /* Create the directory */
            for (String dir4LobName : DIR4LOB_NAMES) {
                createDir4Lob(sDirPath4Audit + dir4LobName);
            }
        }


        mFileWriters = new DataFileWriter[AuditMgr.FILE_TOTAL];

        String fileName = null;
        String fileSep = "/";
        String dirPath = mProject.getPath() + fileSep + "validation" + fileSep;
        /* File types:
         * 0: for records which exist only at source
         * 1: for source values
         * 2: for destination values
         */
        for (int compType = 0; compType < AuditMgr.FILE_TOTAL; compType++) {
            // Every file name comes from the source table name with SRC, varying only by file
            // type; dirPath equals sDirPath4Audit.
            fileName = AuditMgr.getFileName(mTable.getName4Src(), SRC, compType, false);
            mFileWriters[compType] = new DataFileWriter(
                    mTable,
                    dirPath + fileName,
                    mProject.getMigOption().getFileCharsetName());
        }
    }

    /**
     * Builds aDir/<destination table name> plus one subdirectory per LOB column, e.g.
     * .../validation/SRC/EMP/PHOTO. Any failed creation throws MigException and aborts
     * construction. Returns the table directory path.
     */
    public String createDir4Lob(String aDir) throws MigException {
        String tablePath = "";
        String colPath = null;
        String[] lobCols = null;
        final String fileSep = "/";
        /* Create directory for the table */
        tablePath = aDir + fileSep + mTable.getName4Dest();
        if (FileUtil.createDirectory(tablePath,false) == false) {
            throw new MigException("Fail to create directory for table: " + tablePath);
        }

        /* Create directory for the column at the table */
        lobCols = mTable.getColNames4LOB();
        for (String colName : lobCols) {
            colPath = tablePath + '/' + colName;
            if (FileUtil.createDirectory(colPath, false) == false) {
                throw new MigException("Fail to create directory for table: " + colPath);
            }
        }
        return tablePath;
    }
    /*
     * END
     * CONSTRUCTOR
     */

    public long[] call() throws Exception {
        // rowIdx counts loop iterations, one per matched pair or per one-sided row. It drives
        // batch reporting and is passed to LOB conversion.
        long rowIdx = 0;
        // Holds counts for the current batch only; at each report they are added to the table and
        // replaced with a zeroed array, so no count is added twice.
        long[] auditCnts = getNewAuditCnts();
        long sCompareResult = 0;

        try {

            mLogger.info("[AUDIT] Auditing " + mTable.getName4Src() + " started.");
            /* Move both 1st records */
            for (int provIdx = 0; provIdx < 2; provIdx++) {
                mHasNext[provIdx] = true;
                // Both value rows are sized from the source's as-is column list.
                mValues[provIdx] = new String[mColIdxs4Src[ColumnIndexArranger4Audit.COL_AS_IS_IDX].length];
                moveOneStep(provIdx);
            }

            // Merges two ascending streams. Equal keys advance both sides; otherwise the smaller
            // key is a row missing on the other side, and only that side advances. Example: source
            // keys 1,2,4 and destination keys 1,3,4 give a verdict on 1, source-only 2,
            // destination-only 3, then a verdict on 4.
            while(mHasNext[SRC] == true || mHasNext[DEST] == true) {
                if (mHasNext[SRC] == true && mHasNext[DEST] == true) {
                    // isEqual4Pk also fills mValues with the converted PK strings that comparePk
                    // reads, so it must run first.
                    if (isEqual4Pk() == true) {
                        if (isEqual4NonPk() == true) {
                            ++auditCnts[Dom4Table.AUDIT_MATCH_CNT];
                        } else {
                            ++auditCnts[Dom4Table.AUDIT_DIFF_CNT];
                            handleDiff(rowIdx);
                        }
                        moveOneStep(SRC);
                        moveOneStep(DEST);
                    } else {
                        // This branch runs only when the PK digests differ, so a zero result is an
                        // inconsistency and throws.
                        sCompareResult = this.comparePk();
                        if (sCompareResult < 0) {
                            ++auditCnts[Dom4Table.AUDIT_SRC_ONLY_CNT];
                            handleOneSideOnlyRecord(SRC, SRC, rowIdx);
                            moveOneStep(SRC);
                        } else if (sCompareResult > 0) {
                            ++auditCnts[Dom4Table.AUDIT_DEST_ONLY_CNT];
                            // Destination-only rows are counted but never written to a file.
                            moveOneStep(DEST);
                        } else {
                            throw new Exception("Impossible result.");
                        }
                    }
                } else if (mHasNext[SRC] == true && mHasNext[DEST] == false) {
                    ++auditCnts[Dom4Table.AUDIT_SRC_ONLY_CNT];
                    handleOneSideOnlyRecord(SRC, SRC, rowIdx);
                    moveOneStep(SRC);

                } else if (mHasNext[SRC] == false && mHasNext[DEST] == true) {
                    ++auditCnts[Dom4Table.AUDIT_DEST_ONLY_CNT];
                    moveOneStep(DEST);
                }

                // Reports on the first iteration, since 0 modulo any size is 0, and then every
                // gBatchSize iterations. With 1000, updates happen at rowIdx 0, 1000, 2000 and so
                // on.
                if (rowIdx % AuditMgr.gBatchSize == 0 && mAuditObserver != null) {
                    mTable.addAuditCnts(auditCnts);
                    auditCnts = getNewAuditCnts();
                    mAuditObserver.update(mTable, false, mTable.getErrMsg());
                }
                ++rowIdx;
            }
            // Adds the final partial batch; the counts since the last report would otherwise be
            // lost.
            mTable.addAuditCnts(auditCnts);
            mLogger.info("[AUDIT] " + mTable.getName4Src() + " table has finished.");
        }catch (Throwable e) {
            mLogger.warn(e);
            mTable.setErrMsg(e.getMessage());
            throw new MigException(e);
        } finally {
            // On success or failure, the observer receives a last progress update and then the
            // finished notice.
            if (mAuditObserver != null) {
                mAuditObserver.update(mTable, false, mTable.getErrMsg());
                mAuditObserver.update(mTable, true, mTable.getErrMsg());
            }
            if (AuditMgr.gIsDiff2Csv == true) {
                cleanFileWriter();
            }
            // Runs after the writers are closed and uses the table's totals, not the local batch.
            clearNeedlessFiles();
        }
        // Returns the table's cumulative counts across all batches.
        return mTable.getAuditCnts();
    }

    /*
     * BEGIN
     * PRIVATE METHODS
     */
    private void cleanFileWriter() {
        // Each writer is closed even if its flush throws. An IOException is logged per writer so
        // the remaining writers are still closed.
        for (int i = 0; i < AuditMgr.FILE_TOTAL; i++) {
            try {
                try {
                    mFileWriters[i].flush();
                } finally {
                    mFileWriters[i].close();
                }
            } catch (IOException e) {
                mLogger.warn(e);
            }
        }
    }

    private void clearNeedlessFiles() {
        /* No files were created when the diff is not written to CSV */
        if (mFileWriters == null) {
            return;
        }
        // Diff files are deleted when the table recorded no differences, and the source-only file
        // when it recorded no source-only rows.
        if (mTable.getAuditCnts()[Dom4Table.AUDIT_DIFF_CNT] < 1) {
            /* If there is no difference */
            FileUtil.deleteFile(mFileWriters[AuditMgr.DATA_DIFF_SRC].getFilePath());
            FileUtil.deleteFile(mFileWriters[AuditMgr.DATA_DIFF_DEST].getFilePath());
        }
        if (mTable.getAuditCnts()[Dom4Table.AUDIT_SRC_ONLY_CNT] < 1) {
            FileUtil.deleteFile(mFileWriters[AuditMgr.DATA_SRC_ONLY].getFilePath());
        }
    }

    /**
     * A fresh batch counter of length AUDIT_TOTAL_SIZE, all zero.
     */
    private long[] getNewAuditCnts() {
        long[] result = new long[Dom4Table.AUDIT_TOTAL_SIZE];
        for (int auditCntInx = 0; auditCntInx < Dom4Table.AUDIT_TOTAL_SIZE; auditCntInx++) {
            result[auditCntInx] = 0L;
        }

        return result;
    }

    /**
     * Converts PK and non-PK non-LOB values with the binder chosen by aFileWriterIdx, then writes
     * the value row chosen by aValueIdx; call() passes SRC for both. LOB columns are converted
     * through coordinate4Lob, which also takes the row index, only when LOBs are included in the
     * CSV.
     */
    private void handleOneSideOnlyRecord(int aFileWriterIdx, int aValueIdx, long aRowIdx) throws Exception {
        if (AuditMgr.gIsDiff2Csv == false) {
            return;
        }

        /* Convert PK */
        for (int pkIdx : mColIdxs4Src[ColumnIndexArranger4Audit.COL_PK_IDX]) {
            mValues[SRC][pkIdx] = mDataBinders4Diff[aFileWriterIdx].coordinate(mObjValues[SRC][pkIdx], pkIdx);
        }

        /* Convert the refer values */
        for(int colIdx : mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX]) {
            mValues[SRC][colIdx] = mDataBinders4Diff[aFileWriterIdx].coordinate(mObjValues[SRC][colIdx], colIdx);
        }

        if (AuditMgr.gIsCsvIncludeLob == true) {
            /* Write LOB which exists */
            int[] colIdxs = mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_LOB_IDX];
            for (int colIdx : colIdxs) {
                mValues[aFileWriterIdx][colIdx] = mDataBinders4Diff[aFileWriterIdx].coordinate4Lob(
                        mObjValues[aFileWriterIdx][colIdx], colIdx, mTable, colIdx, aRowIdx);
            }
        }
        mFileWriters[aFileWriterIdx].writeLine(mValues[aValueIdx]);
    }

    /**
     * PK values were already converted by isEqual4Pk, and non-LOB values by setBothDbNonPkValues,
     * so only LOB columns are filled here. They go through coordinate4Lob when included, otherwise
     * they are written blank.
     */
    private void handleDiff(long aRowIdx) throws Exception {
        if (AuditMgr.gIsDiff2Csv == false) {
            return;
        }

        /* Write values of src */
        for (int colIdx : this.mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_LOB_IDX]) {
            if (AuditMgr.gIsCsvIncludeLob == true) {
                mValues[SRC][colIdx] = mDataBinders4Diff[SRC].coordinate4Lob(
                        mObjValues[SRC][colIdx], colIdx, mTable, colIdx, aRowIdx);
            } else {
                mValues[SRC][colIdx] = "";
            }
        }
        mFileWriters[AuditMgr.DATA_DIFF_SRC].writeLine(mValues[SRC]);

        /* Write values of dest */
        for (int colIdx : this.mColIdxs4Dest[ColumnIndexArranger4Audit.COL_NON_PK_LOB_IDX]) {
            if (AuditMgr.gIsCsvIncludeLob == true) {
                mValues[DEST][colIdx] = mDataBinders4Diff[DEST].coordinate4Lob(
                        mObjValues[DEST][colIdx], colIdx, mTable, colIdx, aRowIdx);
            } else {
                mValues[DEST][colIdx] = "";
            }
        }
        mFileWriters[AuditMgr.DATA_DIFF_DEST].writeLine(mValues[DEST]);
    }

    /**
     * Blocks until a row or the poison marker is available. Once a side is finished, further calls
     * do nothing and mObjValues keeps its last real row.
     */
    private void moveOneStep(int aIdx) throws Exception {
        Object[] values = null;
        if (mHasNext[aIdx] == true) {
            values = mQueues[aIdx].take();
            // Compares by identity with the shared marker, so an ordinary empty row would not end
            // the stream.
            if (values == Provider4Diff.OBJ4POISON) {
                mHasNext[aIdx] = false;
                return;
            }
            mObjValues[aIdx] = values;
        }
    }

    /**
     * Compares PK columns in their listed order, and the first non-zero result decides. Source
     * (1,'B') against destination (1,'A') gives 0, then positive, so the destination row is
     * counted as destination-only.
     */
    private int comparePk() throws Exception {
        int result = 0;
        for (int pkIdx : mColIdxs4Src[ColumnIndexArranger4Audit.COL_PK_IDX]) {
            result = compare(pkIdx);
            if (result != 0) {
                return result;
            }
        }
        return result;
    }

    private int compare(int aPkIdx) throws Exception {
        int result = 0;
        BigDecimal srcValue = null;

        // The source binder's bind code for the column picks how both strings are parsed, so
        // numeric keys compare by value ("9" before "10") and BigDecimal treats "1.0" and "1.00"
        // as equal. Case 26 compares the raw strings, and unknown codes throw.
        switch (mDataBinders4Diff[SRC].getBindMap()[aPkIdx]) {
            case 20:
                result = Long.valueOf(mValues[SRC][aPkIdx]).compareTo(
                         Long.valueOf(mValues[DEST][aPkIdx]));
                break;
            case 29:
                result = Short.valueOf(mValues[SRC][aPkIdx]).compareTo(
                        Short.valueOf(mValues[DEST][aPkIdx]));
                break;
            case 17:
                result = Double.valueOf(mValues[SRC][aPkIdx]).compareTo(
                         Double.valueOf(mValues[DEST][aPkIdx]));
                break;
            case 19:
                result = Integer.valueOf(mValues[SRC][aPkIdx]).compareTo(
                         Integer.valueOf(mValues[DEST][aPkIdx]));
                break;
            case 18:
                result = Float.valueOf(mValues[SRC][aPkIdx]).compareTo(
                                  Float.valueOf(mValues[DEST][aPkIdx]));
                break;
            case 1:
                srcValue = new BigDecimal(mValues[SRC][aPkIdx]);
                result = srcValue.compareTo(new BigDecimal(mValues[DEST][aPkIdx]));
                break;
            case 26:
                result = mValues[SRC][aPkIdx].compareTo(mValues[DEST][aPkIdx]);
                break;
            default:
                throw new Exception("Undefined mapping");
        }
        return result;
    }

    private boolean isEqual4Pk() throws Exception {
        return isEqual4Cols(true);
    }

    private boolean isEqual4NonPk() throws Exception {
        return isEqual4Cols(false);
    }

    /**
     * Builds one string per side from length:value pairs, with null treated as empty, and compares
     * their SHA-1 hex digests. The length prefix keeps "ab","c" (2:ab1:c) apart from "a","bc"
     * (1:a2:bc).
     */
    private boolean isEqual4Cols(boolean aIsPk) throws Exception {
        StringBuilder sb4Src = new StringBuilder();
        StringBuilder sb4Dest = new StringBuilder();
        int[] colIdxs = null;

        if (aIsPk == true) {
            colIdxs = mColIdxs4Src[ColumnIndexArranger4Audit.COL_PK_IDX];
            for (int colIdx : colIdxs) {
                mValues[SRC][colIdx] = mDataBinders4Diff[SRC].coordinate(
                        mObjValues[SRC][colIdx], colIdx);
                mValues[DEST][colIdx] = mDataBinders4Diff[DEST].coordinate(
                        mObjValues[DEST][colIdx], colIdx);
            }
        } else {
            setBothDbNonPkValues();
            // When the two non-PK lists differ in length, only the positions of the shorter list
            // are compared.
            if (mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX].length > mColIdxs4Dest[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX].length) {
                colIdxs = mColIdxs4Dest[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX];
            } else {
                colIdxs = mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX];
            }

        }
        for(int colIdx : colIdxs) {
            String sSrc = mValues[SRC][colIdx] != null? mValues[SRC][colIdx] : "";
            String sDest = mValues[DEST][colIdx] != null? mValues[DEST][colIdx] : "";
            sb4Src.append(sSrc.length()).append(':').append(sSrc);
            sb4Dest.append(sDest.length()).append(':').append(sDest);
        }

        // Bytes come from the platform default charset; each digest() call resets the digester, so
        // the two digests are independent.
        return bytesToHex(mMd.digest(sb4Src.toString().getBytes())).equalsIgnoreCase(
                     bytesToHex(mMd.digest(sb4Dest.toString().getBytes())));
    }

    private void setBothDbNonPkValues() throws Exception {
        for (int colIdx : mColIdxs4Src[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX]) {
            mValues[SRC][colIdx] = mDataBinders4Diff[SRC].coordinate(
                    mObjValues[SRC][colIdx], colIdx);
        }
        for (int colIdx : mColIdxs4Dest[ColumnIndexArranger4Audit.COL_NON_PK_NO_LOB_IDX]) {
            mValues[DEST][colIdx] = mDataBinders4Diff[DEST].coordinate(
                    mObjValues[DEST][colIdx], colIdx);
        }
    }

    /**
     * Emits two uppercase hex characters per byte, high nibble first. Masking with 0x0f removes
     * sign extension: byte -1 gives "FF", and 0x3C gives "3C".
     */
    private String bytesToHex(byte[] b) {
        StringBuilder buf = new StringBuilder();
        for (int j=0; j<b.length; j++) {
            buf.append(hexDigit[(b[j]>>4)&0x0f]);
            buf.append(hexDigit[b[j]&0x0f]);
        }
        return buf.toString();
    }
    /*
     * END
     * PRIVATE METHODS
     */
}
