/*
 * Table model for editing the SELECT used for each table: it shows the source table name, hint,
 * where condition and the full select statement. Only the hint and where-condition cells can be
 * edited. Edits are written straight into the Dom4Table and then refresh the whole table. Every
 * element of the list is cast to Dom4Table, so the list must hold only tables.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class SelectEditingModel extends AbstractTableModel
{
	private static final long serialVersionUID = -5574261119161229961L;

	/**
	 * The headers are an instance array while the column indexes are static constants; the
	 * position of each header must match its index constant.
	 */
	public final String[] COLUMNS = 
	{	"Table",
		"Hint",
		"Where Condition",
		"Select Statement"
	};
	
	public static final int TABLE_COL_IDX     = 0;
	public static final int HINT_COL_IDX      = 1;
	public static final int CON_COL_IDX       = 2;
	public static final int STMT_COL_IDX      = 3;

	List<Dom> mList4Tables;

	public SelectEditingModel(List<Dom> aList4Tables)
	{
		mList4Tables = aList4Tables;
	}

	public int getColumnCount()
	{
		return COLUMNS.length;
	}
	
	public String getColumnName(int idx)
	{
		return COLUMNS[idx];
	}

	public int getRowCount()
	{
		if (null != mList4Tables)
		{
			return mList4Tables.size();
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String sValue = "";
		// Each element is cast to Dom4Table, so any other kind of Dom in the list throws
		// ClassCastException when its row is read.
		Dom4Table sTable = (Dom4Table) mList4Tables.get(rowIndex);
		
		switch (columnIndex)
		{
		case TABLE_COL_IDX:
			sValue = sTable.getName4Src();
			break;
		case HINT_COL_IDX:
			sValue = sTable.getHint4Select();
			break;
		case CON_COL_IDX:
			sValue = sTable.getClause4Select();
			break;
		case STMT_COL_IDX:
			sValue = sTable.getSelectQuery(); 
			break;
		default:
			break;
		}
		
		// Null values from the table, and unknown column indexes, are both shown as an empty
		// string, never as null.
		return sValue != null ? sValue : "";
	}
	
	public boolean isCellEditable(int row, int column)
	{
		boolean sIsEditiable = false;
		
		// Only the hint and where-condition columns are editable; the name and statement columns
		// stay read-only.
		if (HINT_COL_IDX == column || CON_COL_IDX == column)
		{
			sIsEditiable = true;
		}
		
		return sIsEditiable;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		Dom4Table sTable = (Dom4Table) mList4Tables.get(rowIndex);
		// A null value is stored as an empty string; a non-null value must be a String, or the
		// cast throws.
		String sValue = (aValue != null ? (String) aValue : "");
		
		switch (columnIndex)
		{
		case HINT_COL_IDX:
			sTable.setHint4Select(sValue);
			break;
		case CON_COL_IDX:
			sTable.setClause4Select(sValue);
			break;
		// Edits to any other column are ignored, but the change event below still fires.
		default:
			break;
		}
		
		// Firing a full data change makes the table re-read every cell, including the Select
		// Statement column of the edited row.
		this.fireTableDataChanged();
	}

	public List<Dom> getTables()
	{
		return mList4Tables;
	}
	
}
