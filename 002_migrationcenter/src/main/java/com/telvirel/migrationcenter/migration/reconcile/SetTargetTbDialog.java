/*
 * Lets the user choose how target table names are set, through one of two panels laid on the same
 * bounds. A combo box switches between the multiple-table panel and the few-table panel by
 * toggling their visibility, so only the panel for the chosen entry shows. Both panels are built
 * with this dialog, through which getReconcileDialog gives them the parent.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SetTargetTbDialog extends JDialog {
    private static final long       serialVersionUID    = -8051784710055394208L;

    private final JPanel            mMainPanel          = new JPanel();

    private final String            TITLE               = "Set Table Name";

    private JComboBox               mTargetSelectionCBox;

    private MultiTargetTableSelectionPanel    mPanel4MultiTb;
    private FewTargetTableSelectionPanel         mPanel4FewTb;

    private ReconcileDialog         mReconcileDialog;
    
    /**
     * Modal over aParent, which getReconcileDialog returns to the panels.
     */
    public SetTargetTbDialog( ReconcileDialog aParent ) {
        super(aParent, true);

        setTitle(TITLE);

        mReconcileDialog = aParent;
        
        setBounds(100, 100, 625, 470);
        setResizable(false);
        initComponents();
    }
    
    public ReconcileDialog getReconcileDialog() {
        return mReconcileDialog;
    }

    /**
     * Without a parent the dialog is not modal and mReconcileDialog stays null, so
     * getReconcileDialog returns null.
     */
    public SetTargetTbDialog() {
        setTitle(TITLE);

        setBounds(100, 100, 625, 470);
        setResizable(false);
        initComponents();
    }

    /**
     * Entries of the target combo; toString supplies the text shown for each.
     */
    private enum TARGET_LIST {
        MULTIPLE("Multiple tables"), FEW("Few tables");

        private String ExternalTxt;

        TARGET_LIST(String aTxt) {
            ExternalTxt = aTxt;
        }

        @Override
        public String toString() {
            return ExternalTxt;
        }
    }

    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        mMainPanel.setLayout(null);

        JLabel sTargetLabel = new JLabel("Target : ");
        sTargetLabel.setBounds(10, 13, 55, 15);
        mMainPanel.add(sTargetLabel);

        mPanel4MultiTb = new MultiTargetTableSelectionPanel(this);
        mPanel4MultiTb.setBounds(10, 45, 599, 387);
        mMainPanel.add(mPanel4MultiTb);

        mPanel4FewTb = new FewTargetTableSelectionPanel(this);
        mPanel4FewTb.setBounds(10, 45, 599, 387);
        mMainPanel.add(mPanel4FewTb);
        
        mTargetSelectionCBox = new JComboBox();
        // Runs for both the DESELECTED event of the old item and the SELECTED event of the new
        // one; the SELECTED event comes last, so the panel for the new choice ends up visible.
        mTargetSelectionCBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (TARGET_LIST.MULTIPLE.equals(e.getItem())) {
                    mPanel4MultiTb.setVisible(true);
                    mPanel4FewTb.setVisible(false);
                } else if (TARGET_LIST.FEW.equals(e.getItem())) {
                    mPanel4MultiTb.setVisible(false);
                    mPanel4FewTb.setVisible(true);
                }
            }
        });
        mTargetSelectionCBox.setBounds(62, 10, 200, 23);
        
        // The listener is registered first: adding MULTIPLE to the empty combo selects it, so the
        // multiple-table panel is shown and the few-table panel hidden from the start.
        for (TARGET_LIST target : TARGET_LIST.values()) {
            mTargetSelectionCBox.addItem(target);
        }

        mMainPanel.add(mTargetSelectionCBox);

    }
}
