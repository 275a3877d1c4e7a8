/*
 * Starts drags from a JTree when the selection holds only tables and indexes, and removes the
 * dragged nodes from that tree once a move succeeds. A gesture first checks the selection, then
 * records the selected nodes in mTargetNodes, wraps the selected paths in a transferable and
 * starts the drag. The cursor switches between its drop and no-drop forms as the pointer enters
 * and leaves drop targets. dragDropEnd later reads mTargetNodes, so the list must hold the nodes
 * from the gesture that started the current drag.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class Obj2TbsTreeDragSource implements DragSourceListener,
		DragGestureListener
{
	DragSource source;

	DragGestureRecognizer recognizer;


	Obj2TbsTransferableTreeNodes mTransferableTreeNodes;



	/**
	 * This list is filled by dragGestureRecognized and read by dragDropEnd, and it is cleared at
	 * the start of each accepted gesture.
	 */
	Vector<DefaultMutableTreeNode> mTargetNodes = new Vector<DefaultMutableTreeNode>();



	JTree sourceTree;


	public Obj2TbsTreeDragSource(JTree tree, int actions)
	{
		sourceTree = tree;

		source = new DragSource();

		// The recognizer calls dragGestureRecognized on this object when the user starts a drag
		// with one of the given actions on the tree.
		recognizer = source.createDefaultDragGestureRecognizer(sourceTree,
				actions, this);


	}


	public void dragGestureRecognized(DragGestureEvent aDragEvent)
	{

		TreePath[] paths = sourceTree.getSelectionPaths();

		if (paths != null)
		{


			// The whole selection is checked before anything is recorded. For example, selecting
			// two tables and one tablespace ends the method at the tablespace, so no drag starts
			// and mTargetNodes keeps its earlier contents.
			for (TreePath path : paths)
			{
				DefaultMutableTreeNode sNode = (DefaultMutableTreeNode) path.getLastPathComponent();

				if (sNode.getUserObject() instanceof Dom4Table)
				{
				}
				else if (sNode.getUserObject() instanceof Dom4Index)
				{
				}
				else
				{
					return;
				}
			}

			mTargetNodes.clear();

			for (TreePath path : paths)
			{
				mTargetNodes.add((DefaultMutableTreeNode) path.getLastPathComponent());
			}

			mTransferableTreeNodes = new Obj2TbsTransferableTreeNodes(paths);


			// The drag opens with the no-drop cursor, and dragEnter changes it when the pointer
			// reaches a target.
			source.startDrag(aDragEvent, DragSource.DefaultMoveNoDrop,
					mTransferableTreeNodes,
					this);
		}
	}


	public void dragEnter(DragSourceDragEvent aDSDEvent)
	{
		aDSDEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
	}

	public void dragExit(DragSourceEvent aDSEvent)
	{
		aDSEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
	}

	public void dragOver(DragSourceDragEvent aDSDEvent)
	{
	}

	public void dropActionChanged(DragSourceDragEvent aDSDEvent)
	{
	}

	public void dragDropEnd(DragSourceDropEvent aDSDEvent)
	{
		// Nodes are removed only when the drop reports success and the final action is a move, so
		// a copy or a failed drop leaves the source tree unchanged.
		if (aDSDEvent.getDropSuccess() == true
			&& aDSDEvent.getDropAction() == DnDConstants.ACTION_MOVE)
		{
			for (DefaultMutableTreeNode oldNode : mTargetNodes)
			{
				DefaultTreeModel sTreeModel = (DefaultTreeModel) sourceTree.getModel();
				sTreeModel.removeNodeFromParent(oldNode);
			}
		}
	}
}
