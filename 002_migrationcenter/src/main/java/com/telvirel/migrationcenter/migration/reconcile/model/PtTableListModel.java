/*
 * List model that shows a list of tables by their destination names. It lets a list selection
 * index be turned back into the matching Dom4Table.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom4Table;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

public class PtTableListModel extends AbstractListModel
{

	private static final long serialVersionUID = -8007132818864359156L;
	
	private ArrayList<Dom4Table> mTableList = null;


	public PtTableListModel(ArrayList<Dom4Table> aTableList)
	{
		mTableList = aTableList;	
	}

	public int getSize()
	{
		if(null != mTableList)
		{
			return mTableList.size();
		}
		else
		{
			return 0;
		}
	}

	public Object getElementAt(int index)
	{
		if(null != mTableList)
		{
			// The list displays the destination-side name, not the table object itself.
			return mTableList.get(index).getName4Dest();
		}
		else
		{
			return null;
		}
	}

	/**
	 * The same index as getElementAt is used, so the row the user picked resolves to the table
	 * whose name it shows; a null list gives null.
	 */
	public Dom4Table getTargetTable(int index)
	{
		if(mTableList != null)
			return mTableList.get(index);
		else
		return null;
	}


	
}
