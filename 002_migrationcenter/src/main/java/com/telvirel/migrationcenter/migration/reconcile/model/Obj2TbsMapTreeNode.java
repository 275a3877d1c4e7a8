/*
 * Tree node that labels tables, indexes and tablespaces for the object-to-tablespace mapping tree.
 * It marks tables and indexes as leaves so they cannot hold children.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;

import javax.swing.tree.DefaultMutableTreeNode;

public class Obj2TbsMapTreeNode extends DefaultMutableTreeNode
{
	private static final long	serialVersionUID	= -3942618266035923319L;

	public Obj2TbsMapTreeNode(Object obj)
	{
		super(obj);
	}

	/**
	 * The JTree renderer uses this text, so tables, indexes and tablespaces show their
	 * getText4UI() label, any other object shows its own toString(), and a node with no user
	 * object reads "Unknown".
	 */
	public String toString()
	{
		String UNKNOWN = "Unknown";

		Object obj = getUserObject();

		if (obj instanceof Dom4Table)
			return ((Dom4Table) obj).getText4UI();
		else if (obj instanceof Dom4Index)
			return ((Dom4Index) obj).getText4UI();
		else if (obj instanceof Dom4Tbs)
			return ((Dom4Tbs) obj).getText4UI();
		else if (obj != null)
			return obj.toString();
		else
			return UNKNOWN;
	}

	/**
	 * Tables and indexes are always leaves. Any other node, such as a tablespace, counts as a
	 * branch even when it has no children, so it still draws as a folder that can receive dropped
	 * nodes.
	 */
	@Override
	public boolean isLeaf()
	{
		Object obj = getUserObject();

		if (obj instanceof Dom4Table)
			return true;
		else if (obj instanceof Dom4Index)
			return true;
		else
			return false;
	}
}
