/*
 * Read-only table model that lists target tables, showing each one's destination name, formatted
 * size and source record count. The headers and column indexes come from TargetTableSetPanel, and
 * setTableArray swaps the rows without firing an event.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migrationcenter.migration.reconcile.TargetTableSetPanel;

import javax.swing.table.AbstractTableModel;

public class TargetTablesModel extends AbstractTableModel
{
	private static final long serialVersionUID = 38607280474089506L;

	/**
	 * A null array gives an empty table, and rows follow the array's order.
	 */
	Dom4Table[] mTargetTableArray;

	 
	public TargetTablesModel(Dom4Table[] aTargetTableArray)
	{
		mTargetTableArray = aTargetTableArray;
	}

	public int getColumnCount()
	{
		return TargetTableSetPanel.COLUMNS.length;
	}
	
	public String getColumnName(int idx) 
	{
		return TargetTableSetPanel.COLUMNS[idx];
	}

	public int getRowCount()
	{
		if(mTargetTableArray != null)
		{
			return mTargetTableArray.length;
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Only indexes below getRowCount are requested, so a null array is never read here.
		Dom4Table sTargetTable = mTargetTableArray[rowIndex];
		
		if (TargetTableSetPanel.TABLE_NAME_COL_IDX == columnIndex)
			return sTargetTable.getName4Dest();
		else if (TargetTableSetPanel.DATA_SIZE_COL_IDX == columnIndex)
			return Dom.getSizeMbInFormmatedNumber(sTargetTable.getSize4Table());
		else if (TargetTableSetPanel.RECORDS_COL_IDX == columnIndex)
			return sTargetTable.getRecCount4Src();
		else
			return null;
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	/**
	 * The array is stored as given; this method fires no model event itself.
	 */
	public void setTableArray(Dom4Table[] aTableArray)
	{
		mTargetTableArray=aTableArray;		
	}
	
}
