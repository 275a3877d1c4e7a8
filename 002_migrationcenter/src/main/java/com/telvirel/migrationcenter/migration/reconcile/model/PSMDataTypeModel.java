/*
 * Read-only table model for the mappings in a DataTypeMap4Mig array, sharing DataTypeMapPanel's
 * headers and column indexes. It has no constructor argument: the array starts null, so the table
 * is empty until setPSMDataTypeMap supplies rows.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migrationcenter.migration.reconcile.DataTypeMapPanel;
import com.telvirel.sqlconv.DataTypeMap4Mig;

import javax.swing.table.AbstractTableModel;

public class PSMDataTypeModel extends AbstractTableModel
{
	private static final long serialVersionUID = -4688716425585695975L;

	DataTypeMap4Mig[] mPSMDataTypeMaps;

	public int getColumnCount()
	{
		return DataTypeMapPanel.COLUMNS.length;
	}
	
	public String getColumnName(int idx) 
	{
		return DataTypeMapPanel.COLUMNS[idx];
	}

	public int getRowCount()
	{
		if(null != mPSMDataTypeMaps)
		{
			return mPSMDataTypeMaps.length;
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Rows are read only while getRowCount is above 0, so the null check there also covers
		// this array access.
		DataTypeMap4Mig sDataTypeMap = mPSMDataTypeMaps[rowIndex];
		
		if (DataTypeMapPanel.SOURCE_COL_IDX == columnIndex)
		{
			// The source column shows getSrcName(), and the destination column shows the mapping's
			// target label.
			return sDataTypeMap.getSrcName();
		}
		else if (DataTypeMapPanel.DEST_COL_IDX == columnIndex)
		{
			return sDataTypeMap.getToLabel();
		}
		else
		{
			return null;
		}
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	/**
	 * The given array is stored as passed and replaces the current one; this method fires no model
	 * event itself.
	 */
	public void setPSMDataTypeMap(DataTypeMap4Mig[] aPSMDataTypes)
	{
		mPSMDataTypeMaps = aPSMDataTypes;		
	}

	public DataTypeMap4Mig[] getDataTypeMaps()
	{		
		return mPSMDataTypeMaps;
	}
	
}
