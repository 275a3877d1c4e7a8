/*
 * Drop target for the tablespace tree: tables and indexes dragged onto a tablespace node are
 * inserted under it, and DomMgr records the new destination tablespace. dragEnter accepts the drag
 * over any tablespace node. dragOver repeats that check on every move and adds a rule that pairs
 * temporary tables with volatile tablespaces. drop then moves each node in the tree model and
 * updates DomMgr, using source-side names for both the object and the tablespace. All three
 * callbacks find the destination node as the tree path closest to the pointer.
 */
package com.telvirel.migrationcenter.migration.reconcile.model;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.DomMgr;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class Obj2TbsTreeDropTarget implements DropTargetListener
{

	private static Logger mLogger = Logger.getLogger(Obj2TbsTreeDropTarget.class.getName());
	
	DropTarget target;

	JTree mDestinationTree;

	DomMgr mDomMgr;
	
	public Obj2TbsTreeDropTarget(JTree aTree, DomMgr aDomMgr)
	{
		mDestinationTree = aTree;

		// Creating the DropTarget on the tree registers this listener, so the tree forwards its
		// drag and drop events here.
		target = new DropTarget(mDestinationTree, this);
		
		mDomMgr = aDomMgr;
	}


	public void drop(DropTargetDropEvent aDTDEvent)
	{

		Point pt = aDTDEvent.getLocation();


		DropTargetContext dtc = aDTDEvent.getDropTargetContext();

		JTree sTree = (JTree) dtc.getComponent();

		// The closest path is used rather than the exact one, so a drop in blank space below the
		// last row lands on the nearest row.
		TreePath sDestinationNodePath = sTree.getClosestPathForLocation(pt.x,
				pt.y);

		DefaultMutableTreeNode sDestinationNode = (DefaultMutableTreeNode) sDestinationNodePath.getLastPathComponent();
		
		Dom4Tbs sDestinationTbs = (Dom4Tbs)sDestinationNode.getUserObject();
		
		boolean sAccepted = false;

		try
		{
			// acceptDrop must come before getTransferData, and sAccepted records that it did, so
			// that the catch block knows whether to end the drop with dropComplete(false) or with
			// rejectDrop().
			aDTDEvent.acceptDrop(aDTDEvent.getDropAction());
			sAccepted = true;

			Transferable sTransferedData = aDTDEvent.getTransferable();

			DataFlavor[] flavors = sTransferedData.getTransferDataFlavors();
			// The first offered flavor is expected to return a TreePath array.
			TreePath[] sTransferedPaths = (TreePath[]) sTransferedData.getTransferData(flavors[0]);

			for (TreePath path : sTransferedPaths)
			{
				DefaultMutableTreeNode sTransferednode = (DefaultMutableTreeNode) path.getLastPathComponent();
				DefaultTreeModel sTreeModel = (DefaultTreeModel) sTree.getModel();
				// Each node is inserted at index 0, so dragging A and then B in one drop leaves B
				// above A at the top of the tablespace.
				sTreeModel.insertNodeInto(sTransferednode, sDestinationNode, 0);

				// The mapping is stored by source name for both the object and the tablespace;
				// nodes that are neither tables nor indexes are moved in the tree but not
				// recorded.
				if(sTransferednode.getUserObject() instanceof Dom4Table)
					mDomMgr.setTable2DestTbs(((Dom4Table)sTransferednode.getUserObject()).getName4Src(), sDestinationTbs.getName4Src());
				else if(sTransferednode.getUserObject() instanceof Dom4Index)
					mDomMgr.setIndex2DestTbs(((Dom4Index)sTransferednode.getUserObject()).getName4Src(), sDestinationTbs.getName4Src());
			}

			// updateUI makes the tree redraw after the model changes made in the loop above.
			sTree.updateUI();

			aDTDEvent.dropComplete(true);

		}
		catch (Exception e)
		{
			// Any failure, including an unreadable transferable, is logged by message only and the
			// drop is rejected, or completed as failed once it was accepted.
			mLogger.error(e.getMessage());
			if (sAccepted)
				aDTDEvent.dropComplete(false);
			else
				aDTDEvent.rejectDrop();
		}
	}


	private DefaultMutableTreeNode getNodeForEvent(DropTargetDragEvent aDTDEvent)
	{

		Point p = aDTDEvent.getLocation();

		DropTargetContext dtc = aDTDEvent.getDropTargetContext();

		JTree tree = (JTree) dtc.getComponent();

		TreePath path = tree.getClosestPathForLocation(p.x, p.y);

		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * Reads the dragged nodes from the transferable during a drag. On any failure it logs the
	 * message and returns the empty list, which dragOver then treats as a drag without temporary
	 * tables.
	 */
	private ArrayList<DefaultMutableTreeNode> getTransNodeList(DropTargetDragEvent aDTDEvent)
	{
		ArrayList<DefaultMutableTreeNode> transNodeList = new ArrayList<DefaultMutableTreeNode>();
		try
		{
			Transferable sTransferedData = aDTDEvent.getTransferable();

			DataFlavor[] flavors = sTransferedData.getTransferDataFlavors();
			TreePath[] sTransferedPaths = (TreePath[]) sTransferedData.getTransferData(flavors[0]);

			for (TreePath path : sTransferedPaths)
				transNodeList.add((DefaultMutableTreeNode) path.getLastPathComponent());
		}
		catch (Exception e)
		{
			String msg = e.getMessage();
			mLogger.error(msg);
		}

		return transNodeList;
	}

	public void dragEnter(DropTargetDragEvent aDTDEvent)
	{
		

		DefaultMutableTreeNode sDestNode = getNodeForEvent(aDTDEvent);

		// This check only allows tablespace nodes; dragOver applies the stricter temporary-table
		// rule while the pointer moves.
		if (!(sDestNode.getUserObject() instanceof Dom4Tbs))
		{
			aDTDEvent.rejectDrag();
		}
		else
		{
			aDTDEvent.acceptDrag(aDTDEvent.getDropAction());
		}
	}

	public void dragExit(DropTargetEvent aDTEvent)
	{
	}

	public void dropActionChanged(DropTargetDragEvent aDTDEvent)
	{
	}


	public void dragOver(DropTargetDragEvent aDTDEvent)
	{
		// A destination that is not a tablespace leaves isAcceptable false, so the drag is
		// rejected.
		boolean isAcceptable = false;
		DefaultMutableTreeNode sDestNode = getNodeForEvent(aDTDEvent);
		boolean hasTempTbl4TransNodeList = false;

		if (sDestNode.getUserObject() instanceof Dom4Tbs)
		{
			DomConstant.TbsType tbsType = ((Dom4Tbs) sDestNode.getUserObject()).getTbsType();
			ArrayList<DefaultMutableTreeNode> sTransNodeList = getTransNodeList(aDTDEvent);

			// A single temporary table anywhere in the dragged set marks the whole set as
			// temporary.
			for (DefaultMutableTreeNode n : sTransNodeList)
				if (n.getUserObject() instanceof Dom4Table
					&& ((Dom4Table) n.getUserObject()).isTemporary())
					hasTempTbl4TransNodeList = true;

			// Temporary tables may go only onto volatile tablespaces, and other objects only onto
			// non-volatile ones. For example, two regular tables over a volatile tablespace are
			// rejected. A set holding one temporary table and one index is accepted there, but
			// rejected over a non-volatile tablespace.
			if (tbsType == DomConstant.TbsType.VOLATILE && hasTempTbl4TransNodeList)
			{

				isAcceptable = true;
			}
			else if (tbsType != DomConstant.TbsType.VOLATILE && !hasTempTbl4TransNodeList)
			{

				isAcceptable = true;
			}
			else
			{
				isAcceptable = false;
			}

		}

		if (isAcceptable)
			aDTDEvent.acceptDrag(aDTDEvent.getDropAction());
		else
		{
			aDTDEvent.rejectDrag();
		}
	}
}
