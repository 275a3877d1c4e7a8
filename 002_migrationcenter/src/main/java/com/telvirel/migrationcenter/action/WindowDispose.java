/*
 * Action listener that disposes the window given at construction whenever any action reaches it,
 * releasing its native resources.
 */
package com.telvirel.migrationcenter.action;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WindowDispose implements ActionListener
{
    private Window mWindow;
    public WindowDispose(Window aWindow)
    {
        mWindow = aWindow;
    }

    public void actionPerformed(ActionEvent e)
    {
        mWindow.dispose();
    }
}
