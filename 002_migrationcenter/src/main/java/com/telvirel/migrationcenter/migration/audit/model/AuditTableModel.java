/*
 * Presents a list of Dom4Table objects as the rows of an audit table, one row per table. Its
 * columns come from AuditDialog's header array, and each cell is computed from the table's name
 * and audit counts every time it is read. The list is held by reference, so changes its owner
 * makes appear once a change event is fired.
 */
package com.telvirel.migrationcenter.migration.audit.model;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migrationcenter.migration.audit.AuditDialog;

import java.text.NumberFormat;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class AuditTableModel extends AbstractTableModel {

    private static final long  serialVersionUID = 2421543723811645616L;
    
    /**
     * Formats counts for the default locale, e.g. 1234567 becomes "1,234,567" under a US locale.
     */
    private NumberFormat   mNumberFormat = NumberFormat.getInstance();
    
    private List<Dom4Table>  mTbList;

    public AuditTableModel(List<Dom4Table> aTbList) {
        this.mTbList = aTbList;
    }

    /**
     * 테이블의 행 수 반환
     */
    public int getRowCount() {
        return mTbList.size();
    }

    /**
     * 테이블의 열 수 반환
     */
    public int getColumnCount() {
        return AuditDialog.TB_COLUMN_LIST.length;
    }

    /**
     * 특정 열의 컬럼명 반환
     */
    public String getColumnName(int idx) {
        return AuditDialog.TB_COLUMN_LIST[idx];
    }

    /**
     * 특정 인덱스에 따른 Value 반환
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty list or an unknown column index yields an empty string rather than null.
        String value = "";

        if(mTbList.size() > 0) {
            Dom4Table aTable = mTbList.get(rowIndex);

            switch (columnIndex) {
            case AuditDialog.NAME_COL_IDX:
                value = aTable.getName4Src();
                break;
                
            case AuditDialog.TOTAL_COL_IDX:
                value = mNumberFormat.format(aTable.getAuditTotalCnt());
                break;
                
            case AuditDialog.MATCHED_COL_IDX:
                // getAuditCnts is read by position: 0 is matched, 1 is diff and 2 is source-only,
                // following the column order.
                value = mNumberFormat.format(aTable.getAuditCnts()[0]);
                break;
                
            case AuditDialog.DIFF_COL_IDX:
                value = mNumberFormat.format(aTable.getAuditCnts()[1]);
                break;
                
            case AuditDialog.SRCONLY_COL_IDX:
                value = mNumberFormat.format(aTable.getAuditCnts()[2]);
                break;

            default:
                break;
            }
        }

        return value;
    }

    /**
     * 특정 테이블이 이 모델의 목록에 포함되었는 지 여부 반환
     */
    public boolean isContainedTable(Dom4Table aTable) {
        // Relies on List.contains, so membership is decided by Dom4Table's equals.
        return mTbList.contains(aTable);
    }
}
