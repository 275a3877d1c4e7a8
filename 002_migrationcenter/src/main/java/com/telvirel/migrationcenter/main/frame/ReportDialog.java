/*
 * Modal dialog that shows a report file path in a read-only, wrapping text area. A Copy button
 * puts the path on the clipboard, and a Close button dismisses the dialog. The title comes from
 * ReportMgr.REPORT_NAMES at the given index, followed by " Report". When the dialog is opened from
 * another dialog, Close disposes that parent too. Opened from a frame, mDialogParent stays null,
 * so only this dialog closes. The layout is absolute within a fixed 440x200 window that cannot be
 * resized.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.project.ReportMgr;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class ReportDialog extends JDialog
{
    private static final long serialVersionUID = -5444065624781388688L;

    /**
     * Stays null in the JFrame constructor, which is what limits Close to this dialog there.
     */
    protected JDialog         mDialogParent;

    protected String          mReportFilePath;

    protected int             mReportIdx;

    /**
     * Setting mDialogParent before initComponents lets the Close listener dispose the parent
     * dialog as well.
     */
    public ReportDialog(JDialog aParent, Project aProject, String aReportFilePath, int aReportIdx)
    {
        super(aParent, true);
        mDialogParent = aParent;
        mReportFilePath = aReportFilePath;
        setTitle(getTitle_(aReportIdx));
        initComponents();
    }

    public ReportDialog(JFrame aParent, Project aProject, String aReportFilePath, int aReportIdx)
    {
        super(aParent, true);
        mReportFilePath = aReportFilePath;
        setTitle(getTitle_(aReportIdx));
        initComponents();
    }

    /**
     * The index must be within REPORT_NAMES, or array access throws
     * ArrayIndexOutOfBoundsException. For example, a name "Build" produces the title "Build
     * Report".
     */
    protected String getTitle_(int aReportIdx)
    {
        return ReportMgr.REPORT_NAMES[aReportIdx] + " Report";
    }

    protected void initComponents()
    {
        setBounds(0, 0, 440, 200);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout(0, 0));

        JPanel sMainPanel = new JPanel();
        getContentPane().add(sMainPanel, BorderLayout.CENTER);
        // With a null layout, each child appears only where its setBounds coordinates place it.
        sMainPanel.setLayout(null);

        JLabel sInfoMsgLabel = new JLabel();
        sInfoMsgLabel.setText(
                "<html>Please press the copy button to copy the report address to the clipboard, and paste it into a web browser.</html>");
        sInfoMsgLabel.setBounds(12, 10, 410, 50);
        sMainPanel.add(sInfoMsgLabel);

        final JTextArea sReportAddressArea = new JTextArea();
        sReportAddressArea.setBorder(UIManager.getBorder("TextField.border"));
        sReportAddressArea.setEditable(false);
        // The text is filled from mReportFilePath, so the field must be set before initComponents
        // runs.
        sReportAddressArea.setText(mReportFilePath);
        sReportAddressArea.setLineWrap(true);

        JScrollPane sAddressPane = new JScrollPane(sReportAddressArea);
        sAddressPane.setBounds(12, 65, 410, 65);
        sMainPanel.add(sAddressPane);

        JButton sCopyButton = new JButton("Copy");
        sCopyButton.setBounds(250, 140, 80, 25);
        sMainPanel.add(sCopyButton);
        sCopyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // copy() transfers only the selected text, so the whole path is selected first.
                // This works even though the area is not editable.
                sReportAddressArea.selectAll();
                sReportAddressArea.copy();
            }
        });

        // Inside the anonymous listener, "this" refers to the listener, so the dialog is captured
        // here.
        final JDialog sDialog = this;

        JButton sCloseButton = new JButton("Close");
        sCloseButton.setBounds(342, 140, 80, 25);
        sMainPanel.add(sCloseButton);
        sCloseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sDialog.dispose();
                // A null check is needed because dialogs created from a JFrame have no parent
                // dialog.
                if (mDialogParent != null)
                {
                    mDialogParent.dispose();
                }
            }
        });
    }
}
