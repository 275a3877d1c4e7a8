/*
 * Read-only editor pane that loads the introductory HTML page at images/start/index.htm under
 * MainFrame.WorkingURL when it is constructed.
 */
package com.telvirel.migrationcenter.main.frame;

import java.io.IOException;

import javax.swing.JEditorPane;

import org.apache.log4j.Logger;

public class HtmlPane extends JEditorPane {
    private static final long serialVersionUID = 2111582555989269748L;
    
    public static final String PANE_NAME = "Introduction";
    private static Logger mLogger = Logger.getLogger(HtmlPane.class.getName());

    public HtmlPane() {
        this.setEditable(false);

        try {
            setPage(MainFrame.WorkingURL + "/images/start/index.htm");
        } catch (IOException e) {
            // If the page fails to load, only the exception message is logged and the pane is
            // still created.
            mLogger.error(e.getMessage());
        }
    }
}
