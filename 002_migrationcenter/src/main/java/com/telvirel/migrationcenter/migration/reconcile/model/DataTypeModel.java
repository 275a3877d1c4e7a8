/*
 * Table model that shows an array of data-type mappings as read-only rows, with the column headers
 * and column indexes taken from DataTypeMapPanel. Each row shows the source type name in the
 * source column and the target label in the destination column.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migrationcenter.migration.reconcile.DataTypeMapPanel;

import javax.swing.table.AbstractTableModel;

public class DataTypeModel extends AbstractTableModel
{
	private static final long serialVersionUID = 4913522452005354053L;
	
	/**
	 * Rows are shown in array order; a null array gives an empty table.
	 */
	DataTypeMap[] mDataTypeMaps;

	public DataTypeModel(DataTypeMap[] aDataTypeMaps)
	{
		mDataTypeMaps = aDataTypeMaps;
	}

	/**
	 * The column count follows the length of DataTypeMapPanel.COLUMNS, so its headers and the
	 * SOURCE_COL_IDX and DEST_COL_IDX indexes must stay in step with that array.
	 */
	public int getColumnCount()
	{
		return DataTypeMapPanel.COLUMNS.length;
	}
	
	public String getColumnName(int idx) {
		return DataTypeMapPanel.COLUMNS[idx];
	}

	public int getRowCount()
	{
		if(null != mDataTypeMaps)
			return mDataTypeMaps.length;
		else
			return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// No null check on the array is needed here, because a null array yields a row count of 0
		// and so no row is ever requested.
		DataTypeMap sDataTypeMap = mDataTypeMaps[rowIndex];
		
		if (DataTypeMapPanel.SOURCE_COL_IDX == columnIndex)
			return sDataTypeMap.getSrcDataTypName();
		else if (DataTypeMapPanel.DEST_COL_IDX == columnIndex)
			return sDataTypeMap.getToLabel();
		else
			return null;
	}
	
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public DataTypeMap[] getDataTypeMaps()
	{
		return mDataTypeMaps;
	}
	
}
