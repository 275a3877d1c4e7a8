/*
 * Modal, fixed-size warning dialog that shows a message and a details text in two read-only,
 * scrolling text areas under titled borders, placed by absolute bounds. main opens one with sample
 * text so it can be viewed on its own.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WarningDialogWithDetailMsg extends JDialog
{
    private static final long serialVersionUID = 9179905129937587193L;
    private final JPanel contentPanel = new JPanel();

    /**
     * Standalone preview with no parent; DISPOSE_ON_CLOSE releases the dialog when its window is
     * closed.
     */
    public static void main(String[] args)
    {
        try
        {
            WarningDialogWithDetailMsg dialog = new WarningDialogWithDetailMsg(null, "Test Message", "Detail Message");
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public WarningDialogWithDetailMsg(JDialog aParent, String aMsg, String details)
    {
        // Modal with the given parent, which may be null, as main shows.
        super(aParent, true);
        setResizable(false);
        setTitle("Warning");
        setBounds(100, 100, 450, 355);
        // With a null layout the setBounds calls below fix each area's position, and both areas
        // fit inside the 450 by 355 window.
        getContentPane().setLayout(null);

        JTextArea      sTextArea4Msg = new JTextArea();
        // A non-editable JTextArea still lets the user select and copy the text.
        sTextArea4Msg.setEditable(false);
        sTextArea4Msg.setText(aMsg);
        JScrollPane sScrollPane4Msg = new JScrollPane(sTextArea4Msg);
        sScrollPane4Msg.setBounds(12, 10, 410, 145);
        sScrollPane4Msg.setBorder(BorderFactory.createTitledBorder("Message"));
        getContentPane().add(sScrollPane4Msg);

        JTextArea sTextArea4Details = new JTextArea();
        sTextArea4Details.setEditable(false);
        sTextArea4Details.setText(details);
        JScrollPane sScrollPane4Details = new JScrollPane(sTextArea4Details);
        sScrollPane4Details.setBounds(12, 165, 410, 142);
        sScrollPane4Details.setBorder(BorderFactory.createTitledBorder("Details"));
        getContentPane().add(sScrollPane4Details);
    }

}
