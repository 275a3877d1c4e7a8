/*
 * Tree node whose label is the name of its Project or Session user object, and "Unknown" for
 * anything else, including a null user object.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.project.Project;

import javax.swing.tree.DefaultMutableTreeNode;

public class MainTreeNode extends DefaultMutableTreeNode
{
    private static final long serialVersionUID = -3942618266035923319L;

    public MainTreeNode(Object obj)
    {
        super(obj);
    }

    @Override
    public String toString()
    {
        String name = "Unknown";

        Object obj = getUserObject();

        if (obj instanceof Project)
            name = ((Project) obj).getName();
        else if (obj instanceof Session)
            name = ((Session) obj).getName();

        return name;
    }
}
