/*
 * Read-only table model that lists the partition clauses of one table, showing each clause's name,
 * value clause and destination tablespace. The rows are read live from the table's partition
 * handler on every call, so they follow that list's current contents. setTargetTable switches the
 * model to another table.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migrationcenter.migration.reconcile.PartitionTableConvertingPanel;

import javax.swing.table.AbstractTableModel;

public class PartitionsModel extends AbstractTableModel
{
	private static final long serialVersionUID = 125001452105932482L;
	
	/**
	 * A null table gives zero rows and null cells.
	 */
	Dom4Table mTargetTable = null;
	
	public PartitionsModel(Dom4Table aTable)
	{
		mTargetTable = aTable;	
	}

	public int getColumnCount()
	{
		return PartitionTableConvertingPanel.COLUMNS.length;
	}
	
	public String getColumnName(int idx) 
	{
		return PartitionTableConvertingPanel.COLUMNS[idx];
	}

	public int getRowCount()
	{
		if(mTargetTable != null)
		{
			// The row count is the current size of the partition clause list, so adding or
			// removing a clause changes the number of rows the next time the table asks.
			return mTargetTable.getTableParitionHandler().getPartitionClauseList().size();
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(mTargetTable != null)
		{
			TableParitionHandler sHandler = mTargetTable.getTableParitionHandler();

			PartitionClause sPartitionClause = sHandler.getPartitionClauseList().get(rowIndex);
			
			// The three column indexes come from PartitionTableConvertingPanel and must match
			// positions in its COLUMNS array.
			if (PartitionTableConvertingPanel.NAME_COL_IDX == columnIndex)
				return sPartitionClause.getPartitionName();
			else if (PartitionTableConvertingPanel.VALUE_CLAUSE_COL_IDX == columnIndex)
				return sPartitionClause.getValueClause();
			else if (PartitionTableConvertingPanel.TBS_COL_IDX == columnIndex)
				return sPartitionClause.getDestTbsName();
		}
		
		// This covers both a null table and a column index outside the three known ones.
		return null;
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	/**
	 * The new table is stored without firing a model event.
	 */
	public void setTargetTable(Dom4Table aTable)
	{
		mTargetTable  = aTable;		
	}

	/**
	 * Returns the clause at the same index the table uses for its rows, so a selected row index
	 * maps straight to its clause. Unlike the other accessors, it has no guard for a null table.
	 */
	public PartitionClause getPartitionClause(int index)
	{
		return mTargetTable.getTableParitionHandler().getPartitionClauseList().get(index);
	}
	
}
