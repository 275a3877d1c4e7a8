/*
 * Panel of the reconcile dialog that shows destination tablespaces as a tree, each with the tables
 * and indexes placed in it. The tree supports drag and drop, and its drop target receives the
 * DomMgr. refreshTree rebuilds the model from the DomMgr, and Next enables the editing step and
 * asks the shared controller to show it. Navigation between panels goes through
 * ReconcilePanelController, which this panel registers with on construction.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.Obj2TbsMapTree;
import com.telvirel.migrationcenter.migration.reconcile.model.Obj2TbsMapTreeNode;
import com.telvirel.migrationcenter.migration.reconcile.model.Obj2TbsTreeDragSource;
import com.telvirel.migrationcenter.migration.reconcile.model.Obj2TbsTreeDropTarget;

import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultTreeModel;

/**.
 *  table, index 와 tablespace mapping을 위한 패널..
 */
public class Obj2TbsMapPanel extends JPanel implements ShowPanelCommand
{
    private static final long serialVersionUID = 7743554688612250160L;

    /**
     * Label of the tree's root node, which groups all destination tablespaces.
     */
    public static final String TREE_ROOT_STRING = "Destination Tablespaces";    //$NON-NLS-1$

    private ReconcileDialog mReconcileDialog;
    
    ReconcilePanelController mPanelController;

    private JTree mTree;
    
    private Project mProject;
    
    private DomMgr mDomMgr;

    /**
     * Component names set on the tree and Next button so they can be looked up by name.
     */
    public final static String OBJ2TBS_TREE_NAME = "tree4Obj2Tbs";

    public final static String NEXT_BTN_NAME = "btn4NextInTb2TbsMap";
    
    public Obj2TbsMapPanel(ReconcileDialog aParent, ReconcilePanelController aPanelController)
    {
        mReconcileDialog = aParent;
        mPanelController = aPanelController;
        // Registration happens before the components exist, so the tree is not yet built at that
        // point.
        mPanelController.registerObj2TbsMapPanel( this );

        mProject = mReconcileDialog.getMainFrame().getProject();
        mDomMgr = mProject.getDomMgr();

        initComponents();
    }

    private void initComponents()
    {
        this.setBounds(199, 10, 780, 500);
        this.setLayout(null);
        
        JScrollPane sTreePane = new JScrollPane();
        sTreePane.setBounds(12, 10, 758, 451);
        this.add(sTreePane);

        mTree = new Obj2TbsMapTree();
        mTree.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        // Drag source and drop target attach themselves to the tree; the constructed objects are
        // not kept.
        new Obj2TbsTreeDragSource(mTree, DnDConstants.ACTION_COPY_OR_MOVE);
        new Obj2TbsTreeDropTarget( mTree, mDomMgr );
        mTree.setEditable(false);
        sTreePane.setViewportView(mTree);
        mTree.setName( OBJ2TBS_TREE_NAME );

        JButton mTreeCancelButton = new JButton("Cancel");
        mTreeCancelButton.addActionListener( new WindowDispose( mReconcileDialog ) );
        mTreeCancelButton.setBounds(690, 467, 80, 23);
        this.add(mTreeCancelButton);

        JButton mNextButton = new JButton("Next");
        mNextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The editing radio button is selected and enabled before the switch, so the
                // dialog's step selector matches the panel being shown.
                mReconcileDialog.getSelectEditingRadio().setSelected(true);
                mReconcileDialog.getSelectEditingRadio().setEnabled( true );

                mPanelController.showSelectEditingPanel();
            }
        });
        mNextButton.setBounds(604, 467, 80, 23);
        this.add(mNextButton);
        mNextButton.setName( NEXT_BTN_NAME );
    }

    private Obj2TbsMapTreeNode makeTreeModel()
    {
        Obj2TbsMapTreeNode sRoot = new Obj2TbsMapTreeNode( TREE_ROOT_STRING );
        
        // Tablespaces keep the order of the DomMgr list, and each becomes a child of the root
        // node.
        List<Dom4Tbs> sTablespaces = mDomMgr.getDestTbsListSizeOrder();

        for (Dom4Tbs tbs : sTablespaces)
        {
            Obj2TbsMapTreeNode sTbsNode = new Obj2TbsMapTreeNode(tbs);
            makeTbsChildren(sTbsNode);
            sRoot.add(sTbsNode);
        }

        return sRoot;
    }

    private void makeTbsChildren(Obj2TbsMapTreeNode aTbsNode)
    {
        Dom4Tbs sTbs = (Dom4Tbs)aTbsNode.getUserObject();
        boolean isKeepPartTable = mProject.getMigOption().isKeepPartitionedTable();
        String migScope = mProject.getMigScope();
        for (Dom4Table table : sTbs.getTableList() )
        {
            // A table is left out when partitioned tables are being kept and it is partitioned, or
            // when the scope is TABLE and it was not selected for migration.
            if ( ( isKeepPartTable && table.isPartitioned() )
                 || ( migScope.equalsIgnoreCase( MigOptionConstants.MigScope.TABLE.name() )
                      && ! table.isSelected2Mig() ) )
            {
                continue;
            }
            aTbsNode.add( new Obj2TbsMapTreeNode( table ) );
        }
        for ( Dom4Index idx : sTbs.getIndexList() )
        {
            // Indexes are filtered by their owning table with the same rule, so an index never
            // appears for a table that was left out.
            Dom4Table table = idx.getTable();
            if ( ( isKeepPartTable && table.isPartitioned() )
                 || ( migScope.equalsIgnoreCase( MigOptionConstants.MigScope.TABLE.name() )
                      && ! table.isSelected2Mig() ) )
            {
                continue;
            }
            aTbsNode.add( new Obj2TbsMapTreeNode( idx ) );
        }
    }

    public void refreshTree()
    {
        // Builds a fresh model on every call instead of changing the old one, so the tree always
        // matches the DomMgr's current state.
        DefaultTreeModel sTreeModel = new DefaultTreeModel( makeTreeModel() );
        mTree.setModel( sTreeModel );
        // getRowCount is read again on each pass, and expanding a row adds its children below it,
        // so the loop also reaches and expands the nested rows.
        for ( int i = 0; i < mTree.getRowCount(); i++ )
        {
            mTree.expandRow( i );
        }
        mTree.updateUI();
    }

    public void showPanel()
    {
        // Delegates to the controller, which decides how this panel is shown.
        mPanelController.showObj2TbsMapPanel();
    }
}
