/*
 * Relays converter events to SqlConvDialog: messages and state changes go straight to the dialog,
 * a start event selects the file's table row and scrolls to it, and finish events refresh the
 * whole table and the progress bar. It caches the dialog's table and model when constructed, so it
 * must be created after the dialog's table exists.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.sqlconv.ISqlConvObserver;
import com.telvirel.sqlconv.SqlInputFile;

import java.awt.Rectangle;

import javax.swing.JTable;

class SqlConvObserver implements ISqlConvObserver
{
    private SqlConvDialog mSqlConvUI;
    private TableModel4SqlInputFile mTableModel;
    private JTable mTable;
    
    public SqlConvObserver(SqlConvDialog aParent)
    {
        mSqlConvUI = aParent;
        mTable = mSqlConvUI.getTable();
        mTableModel = mSqlConvUI.getTableModel();
    }

    public void update(String aMsg)
    {
        mSqlConvUI.setMsg(aMsg);
    }

    public void setSqlConvState(int aState)
    {
        mSqlConvUI.setConvState(aState);
    }
    
    public void setConvFinish(SqlInputFile aSqlInputFile)
    {
        mTableModel.fireTableDataChanged();
        mSqlConvUI.setProcessedFile(aSqlInputFile);
    }

    public void setConvStart(SqlInputFile aSqlInputFile)
    {
        // indexOf relies on SqlInputFile equality; a file not in the model gives -1 and leaves the
        // selection unchanged.
        int i = mTableModel.getSqlInputFileIndex(aSqlInputFile);

        if (i > -1)
        {
            mTable.clearSelection();
            mTable.repaint();
            mTable.getSelectionModel().setSelectionInterval(i, i);
            mTable.scrollRectToVisible(new Rectangle(mTable.getCellRect(i, 0, true)));
        }
    }

    public void setPreprocessingFinish(SqlInputFile aSqlInputFile)
    {
        mSqlConvUI.setProcessedFile(aSqlInputFile);
    }
}
