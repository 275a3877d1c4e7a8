package com.telvirel.migrationcenter.migration.reconcile.model;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Drag payload of Obj2TbsTreeDragSource: the selected tree paths, handed over as the same objects.
 * The flavor is JVM-local, so the drop target gets the very nodes it moves, not serialized copies.
 */
public class Obj2TbsTransferableTreeNodes implements Transferable
{
	public static final DataFlavor	TREE_PATHS_FLAVOR	= createFlavor();

	private static final DataFlavor[]	mFlavors	= { TREE_PATHS_FLAVOR };

	private TreePath[]					mPaths;

	public Obj2TbsTransferableTreeNodes(TreePath[] aPaths)
	{
		mPaths = aPaths;
	}

	private static DataFlavor createFlavor()
	{
		try
		{
			return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\""
					+ TreePath[].class.getName() + "\"");
		}
		catch (ClassNotFoundException e)
		{
			// TreePath[] is always loadable, being part of the JDK.
			throw new IllegalStateException(e);
		}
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
