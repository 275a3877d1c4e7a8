package com.telvirel.migrationcenter.migration.reconcile.model;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Drag payload of Obj2TbsTreeDragSource: the selected tree paths. The flavor is a serialized one,
 * so the drop target inserts copies of the nodes and the drag source then removes the originals.
 */
public class Obj2TbsTransferableTreeNodes implements Transferable
{
	public static final DataFlavor	TREE_PATHS_FLAVOR	= new DataFlavor(TreePath[].class, "Tree paths");

	private static final DataFlavor[]	mFlavors	= { TREE_PATHS_FLAVOR };

	private TreePath[]					mPaths;

	public Obj2TbsTransferableTreeNodes(TreePath[] aPaths)
	{
		mPaths = aPaths;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return mFlavors;
	}

	public boolean isDataFlavorSupported(DataFlavor aFlavor)
	{
		return TREE_PATHS_FLAVOR.equals(aFlavor);
	}

	public Object getTransferData(DataFlavor aFlavor) throws UnsupportedFlavorException
	{
		if (!isDataFlavorSupported(aFlavor))
		{
			throw new UnsupportedFlavorException(aFlavor);
		}
		return mPaths;
	}
}
