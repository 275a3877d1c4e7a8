/*
 * Log viewer panel that puts a FIFOListModel-backed list with a multi-line cell renderer inside a
 * scroll pane. The model and list are static, so LogAppender can reach them without a reference to
 * the panel. Each new LogPanel replaces both, and until the first one is built the getters return
 * null.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migrationcenter.main.frame.model.FIFOListModel;
import com.telvirel.migrationcenter.main.frame.model.JList4Mig;
import com.telvirel.migrationcenter.main.frame.model.ListMultiLineCellRenderer;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 로그 메시지를 보여주는 log viewer 이다.
 */

public class LogPanel extends JPanel {
    private static final long serialVersionUID = 6003485833607453016L;

    public static final String PANE_NAME = "Log";

    // Log Message Area
    private JScrollPane mLogPane;

    /**
     * Shared by all instances and used by LogAppender on the event dispatch thread.
     */
    private static JList4Mig mList4Log;
    private static FIFOListModel mListModel;

    public LogPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        mListModel = new FIFOListModel();
        mList4Log = new JList4Mig(mListModel);
        mList4Log.setCellRenderer(new ListMultiLineCellRenderer());
        mLogPane = new JScrollPane(mList4Log);
        add(mLogPane);
    }

    public static FIFOListModel getListModel(){
        return mListModel;
    }

    public static JList getList(){
        return mList4Log;
    }

}
