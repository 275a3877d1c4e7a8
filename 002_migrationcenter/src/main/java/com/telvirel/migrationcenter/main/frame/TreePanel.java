/*
 * Shows the open project as a tree under a hidden root: one project node with two children, the
 * source and destination sessions. setTreeModel rebuilds the tree and expands it, and
 * setProjNodeImg switches icons through the renderer's flag and repaints. Each right-click on a
 * selected node builds a new MainTreePopupMenu for that node's object and shows it at the cursor.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.project.Project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreePanel extends JPanel
{
    private static final long        serialVersionUID = -7177605545061912186L;
    private JTree                    mTree;
    private MainTreeNode             mRoot;
    private DefaultTreeModel         mTreeModel;
    private MainFrame                mMainFrame;
    private JScrollPane              mTreePane;
    private MainTreePopupMenu        mPopupMenu;
    private MainTreeRenderer         mTreeRenderer;

    public static final String       PROJ_TREE_NAME   = "tree4Proj";

    public TreePanel(MainFrame aParent)
    {
        mMainFrame = aParent;
        setLayout(new BorderLayout());
        initComponents();
    }

    public TreePanel()
    {
        setLayout(new BorderLayout());
        initComponents();
    }

    private void initComponents()
    {
        mTree = new JTree();
        mTree.setBorder(new EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, null, null));

        // This placeholder root is hidden (setRootVisible(false) below), so the project node
        // appears at the top. Its level of 1 matches the renderer's PROJECT_LEVEL.
        mRoot = new MainTreeNode("Unvisible Root");
        mTreeModel = new DefaultTreeModel(mRoot);
        mTree.setModel(mTreeModel);

        mTree.setEditable(false);

        mTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        mTree.setShowsRootHandles(true);

        mTreeRenderer = new MainTreeRenderer();
        mTree.setCellRenderer(mTreeRenderer);

        mTreePane = new JScrollPane(mTree);

        add(mTreePane);

        mTree.setRootVisible(false);
        mTree.setName(PROJ_TREE_NAME);

        mTree.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                // The menu is built for the tree's current selection, not the node under the
                // cursor. With nothing selected, no menu appears.
                if (SwingUtilities.isRightMouseButton(e))
                {
                    Component sTargetComponent = e.getComponent();
                    TreePath path = mTree.getSelectionPath();
                    if (path != null)
                    {
                        MainTreeNode node = (MainTreeNode) path.getLastPathComponent();

                        // A new menu each time means its contents follow the node type. Session
                        // nodes get an empty menu.
                        mPopupMenu = new MainTreePopupMenu(mMainFrame, node.getUserObject());
                        mPopupMenu.show(sTargetComponent, e.getX(), e.getY());

                        // When the popup's parent sits at x 0, show it again above the cursor.
                        if (mPopupMenu.getParent().getX() == 0)
                        {
                            // Moving the menu up by its own height puts its bottom at the cursor.
                            // For example, a click at y 300 with a menu 200 high shows it at y
                            // 100.
                            mPopupMenu.show(sTargetComponent, e.getX(), e.getY() - mPopupMenu.getHeight());
                        }
                    }
                }

            }
        });
    }

    public void setProjNodeImg(boolean aIsProjConnected)
    {
        mTreeRenderer.setProjectConnection(aIsProjConnected);
        mTree.repaint();
    }

    /**
     * Clearing the children first means each call replaces the previous project. A null project
     * leaves the tree empty.
     */
    public void setTreeModel(Project aRoot)
    {
        mRoot.removeAllChildren();

        if (aRoot != null)
        {
            MainTreeNode sRoot = new MainTreeNode(aRoot);
            // Either session may be null. Its node then has a null user object and is labelled
            // "Unknown".
            sRoot.add(new MainTreeNode(aRoot.getSrcDb()));
            sRoot.add(new MainTreeNode(aRoot.getDestDb()));

            mRoot.add(sRoot);

            mTreeModel.setRoot(mRoot);
        }

        // reload notifies the model's listeners so the JTree redraws the rebuilt structure, even
        // though the root object is unchanged.
        mTreeModel.reload();

        // getRowCount is re-read on each pass, so rows revealed by an expansion are expanded too.
        // For example, the count grows from 1 to 3 after the project row opens.
        for (int i = 0; i < mTree.getRowCount(); i++)
        {
            mTree.expandRow(i);
        }
    }
}
