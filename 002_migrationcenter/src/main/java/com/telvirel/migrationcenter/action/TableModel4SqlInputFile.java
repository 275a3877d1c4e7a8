/*
 * Backs the dialog's two-column file table with a list of SqlInputFile entries and remembers the
 * root path the user picked. addRows replaces the list with numbered entries, and
 * getSqlInputFileList returns the list itself, so entries the converter updates appear in the
 * table after fireTableDataChanged.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.sqlconv.SqlInputFile;
import com.telvirel.sqlconv.util.AltiException;

import java.io.File;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class TableModel4SqlInputFile extends AbstractTableModel
{
    private static final long serialVersionUID = -1183540744592046431L;

    private String mColNames[] = {
            "No."   , 
            "Input SQL file"
            } ;

    private File mSelectedFile = null;

    public void setSelectedFile(File aStartFile)
    {
        mSelectedFile = aStartFile;
    }

    public File getSelectedFile()
    {
        return mSelectedFile;
    }

    public int getColumnCount()
    {
        return mColNames.length;
    }
    
    @Override
    public String getColumnName(int aColumn)
    {
        return this.mColNames[aColumn];
    }
    
    
    private ArrayList<SqlInputFile> mList = new ArrayList<SqlInputFile>(0); 

    public int getRowCount()
    {
        return mList.size();
    }
    
    public void addRows(ArrayList<File> aFileList)
    {
        // Numbering starts at 1 and follows the order of aFileList, e.g. the third sorted file
        // gets number 3.
        int i = 1;
        
        mList.clear();
        
        for (File f : aFileList)
        {
            mList.add(new SqlInputFile(i++, f));
        }
        
        fireTableDataChanged();
    }
    
    public ArrayList<SqlInputFile> getSqlInputFileList()
    {
        return mList;
    }
    
    /**
     * Counts the entries whose state is above SqlInputFile.STATE_NONE.
     */
    public int getProcessedRowCount()
    {
        int i = 0;
        
        for (SqlInputFile f : mList)
        {
            if (f.getState() > SqlInputFile.STATE_NONE)
            {
                i++;
            }
        }
        return i;
    }

    public SqlInputFile getSqlInputFile(int aIdx)
    {
        return mList.get(aIdx);
    }

    public int getSqlInputFileIndex(SqlInputFile aSif)
    {
        return mList.indexOf(aSif);
    }
    /**
     * An out-of-range index throws from ArrayList.get; a null entry gives an empty tooltip.
     */
    public String getToolTip(int aRowIdx)
    {
        String tooltip = "";
        SqlInputFile sif = mList.get(aRowIdx);
        
        if (sif != null)
        {
            tooltip = sif.getFullPath();
        }
                 
        return tooltip;
    }

    /**
     * Passes each cell's column index to SqlInputFile.getValueAt; if that throws AltiException,
     * the trace is printed and the cell shows null.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object result = null;
        SqlInputFile sqlInfputFile = mList.get(rowIndex);
        
        try
        {
            if (sqlInfputFile != null)
            {
                result = sqlInfputFile.getValueAt(columnIndex);
            }
        }
        catch (AltiException e)
        {
            e.printStackTrace();
        }
        
        return result;
    }

}
