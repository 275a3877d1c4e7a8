/*
 * Tree cell renderer that picks an icon by node depth below the hidden root: level 1 gets a
 * project icon and level 2 a database icon. A single connection flag chooses between the plain and
 * connected variants for all nodes at once. Nodes at any other level keep the default icon.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.ImageManager;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class MainTreeRenderer extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = -1915831669513050937L;

    /**
     * Set through setProjectConnection. A change shows only after the tree repaints.
     */
    private boolean           mIsProjConnect   = false;

    /**
     * Levels count from the invisible root at level 0.
     */
    private final int         PROJECT_LEVEL    = 1;
    private final int         DATABASE_LEVEL   = 2;

    public MainTreeRenderer()
    {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        // The superclass sets the text (from MainTreeNode.toString) and the selection colours. The
        // setIcon calls below then override its default icon.
        super.getTreeCellRendererComponent(tree, obj, sel, expanded, leaf, row, hasFocus);

        // Assumes every node in the tree is a MainTreeNode. Any other node type causes a
        // ClassCastException.
        int level = ((MainTreeNode) obj).getLevel();

        switch (level)
        {

        case PROJECT_LEVEL:
            if (!mIsProjConnect)
            {
                setIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_PROJECT));
            }
            else
            {
                setIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_PROJECT_CONNECT));
            }

            break;
        case DATABASE_LEVEL:
            if (!mIsProjConnect)
            {
                setIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_DATABASE));
            }
            else
            {
                setIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_DATABASE_CONNECT));
            }
            break;
        default:
            break;
        }

        return this;
    }

    /**
     * Does not repaint by itself. TreePanel.setProjNodeImg repaints the tree after calling this.
     */
    public void setProjectConnection(boolean aValue)
    {
        mIsProjConnect = aValue;
    }
}
