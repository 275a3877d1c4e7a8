package com.telvirel.migrationcenter.migration.reconcile.model;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of destination tablespaces with their tables and indexes. Obj2TbsMapPanel sets its model in
 * refreshTree and attaches the drag source and drop target that move objects between tablespaces.
 */
public class Obj2TbsMapTree extends JTree
{
	private static final long	serialVersionUID	= 4127730923651048302L;

	public Obj2TbsMapTree()
	{
		// Empty until refreshTree sets the tablespace model, instead of JTree's sample tree.
		super((TreeModel) null);

		// Several tables and indexes may be selected and dragged at once.
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}
}
