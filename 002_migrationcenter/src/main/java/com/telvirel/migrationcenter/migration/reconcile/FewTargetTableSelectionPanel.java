/*
 * Lets the user build a list of tables for table-mode migration inside a SetTargetTbDialog. Add
 * takes the typed name, rejects it if the list already holds it (ignoring case), and otherwise
 * adds the matching name from DomMgr.getAllTableNames(). Remove deletes the selected entries, and
 * the count field is refreshed after every change through updateSelectedTbCnt. OK copies the list,
 * in order, into DomMgr.setTargetTables4TableMode. It then disposes the owning dialog and asks the
 * reconcile dialog to run mapTempTbl2DestVolTbs, showing a warning if that throws MigException.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class FewTargetTableSelectionPanel extends JPanel {

    private static final long     serialVersionUID = -7425912511502863933L;
    private JTextField            mTableNameTxt;
    private JTextField            mSelectedTableCntTxt;
    private DefaultListModel      mSelectedTbListModel;
    private JList                 mSelectedTbList;
    /**
     * The project's DomMgr: the source of known table names and the receiver of the chosen target
     * tables.
     */
    private DomMgr                mDomMgr;
    private SetTargetTbDialog     mParent;

    /**
     * Create the panel.
     * @param aSetTargetTbDialog the dialog that owns this panel
     */
    public FewTargetTableSelectionPanel(SetTargetTbDialog aSetTargetTbDialog) {
        setLayout(null);
        // The panel uses a null layout, so each child below is positioned with absolute bounds.
        setBounds(5, 5, 590, 390);
        mParent = aSetTargetTbDialog;
        // mParent must be set first because the DomMgr is reached through it, and initComponents
        // also needs mParent for the Cancel button.
        mDomMgr = mParent.getReconcileDialog().getMainFrame().getProject().getDomMgr();
        initComponents();
    }
    
    private void initComponents() {
        JLabel sTableNameLabel = new JLabel("Table Name :");
        sTableNameLabel.setBounds(255, 10, 90, 15);
        add(sTableNameLabel);

        mTableNameTxt = new JTextField();
        mTableNameTxt.setBounds(353, 8, 150, 20);
        mTableNameTxt.setColumns(10);
        add(mTableNameTxt);

        JButton sAddButton = new JButton("Add");
        sAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String sTableName = mTableNameTxt.getText();
                
                for (int i = 0; i < mSelectedTbListModel.getSize(); i++) {
                    // Comparison ignores case, so typing "emp" is rejected when "EMP" is already
                    // listed.
                    if (sTableName.equalsIgnoreCase((String) mSelectedTbListModel.get(i))) {
                        MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, sTableName + " already exists.");
                        return;
                    }
                }
                
                for (String table : mDomMgr.getAllTableNames()) {
                    if (table.equalsIgnoreCase(sTableName)) {
                        // Adds the DomMgr spelling rather than the typed text; typing "emp" when
                        // DomMgr knows "EMP" adds "EMP".
                        mSelectedTbListModel.addElement(table);
                        updateSelectedTbCnt();
                        return;
                    }
                }
                
                // Reached only when no DomMgr table name matches the typed text.
                MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, "There is no " + sTableName + " in source database.");

                
            }
        });
        sAddButton.setBounds(515, 6, 65, 23);
        add(sAddButton);

        JLabel sSelectedTablesLabel = new JLabel("Selected Tables : ");
        sSelectedTablesLabel.setBounds(10, 50, 115, 15);
        add(sSelectedTablesLabel);

        // The empty setBorder override ignores any border assigned to this field, so the count is
        // drawn without one.
        mSelectedTableCntTxt = new JTextField() {
            @Override
            public void setBorder(Border border) {
            }
        };
        mSelectedTableCntTxt.setEditable(false);
        mSelectedTableCntTxt.setBounds(125, 47, 55, 20);
        mSelectedTableCntTxt.setColumns(10);
        add(mSelectedTableCntTxt);

        mSelectedTbListModel = new DefaultListModel();
        mSelectedTbList = new JList(mSelectedTbListModel);
        JScrollPane sSelectedTbScrollPane = new JScrollPane(mSelectedTbList);
        sSelectedTbScrollPane.setBounds(10, 73, 570, 280);
        add(sSelectedTbScrollPane);

        JButton sRemoveButton = new JButton("Remove");
        sRemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Multiple selections are supported; each selected value is removed by
                // removeElement, which removes its first occurrence in the model.
                Object[] sSelectedTbStrs = mSelectedTbList.getSelectedValues();
                
                for (Object str : sSelectedTbStrs) {
                    mSelectedTbListModel.removeElement(str);
                }
                
                mSelectedTbList.validate();
                updateSelectedTbCnt();
            }
        });
        sRemoveButton.setBounds(345, 359, 80, 23);
        add(sRemoveButton);

        JButton sOkButton = new JButton("OK");
        sOkButton.setBounds(430, 359, 65, 23);
        sOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The array keeps the list's display order.
                String[] sTableArray = new String[mSelectedTbListModel.getSize()];
                
                for (int i = 0; i < mSelectedTbListModel.getSize(); i++) {
                    sTableArray[i] = (String) mSelectedTbListModel.get(i);
                }

                // Target tables are stored before the owning dialog is disposed and before the
                // mapping step runs.
                mDomMgr.setTargetTables4TableMode(sTableArray, true);
                mParent.dispose();
                try {
                    // Runs after the owning dialog is disposed; a MigException is shown as a
                    // warning with no owner window and the panel takes no further action.
                    mParent.getReconcileDialog().mapTempTbl2DestVolTbs();
                } catch (MigException e1) {
                    MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, e1.getMessage());
                }
                
            }

        });
        add(sOkButton);

        JButton sCancelButton = new JButton("Cancel");
        sCancelButton.setBounds(500, 359, 80, 23);
        sCancelButton.addActionListener(new WindowDispose(mParent));
        add(sCancelButton);

    }
    
    private void setModel(){
        // Puts every DomMgr table name into the list and refreshes the count.
        for(String table : mDomMgr.getAllTableNames() ){
            mSelectedTbListModel.addElement(table);
        }
        updateSelectedTbCnt();
    }
    
    private void setDummyModel() {
        String sTestTableStr = "Table ";

        // Adds 100 entries, "Table 0" through "Table 99".
        for (int i = 0; i < 100; i++) {
            mSelectedTbListModel.addElement(sTestTableStr + i);
        }
        updateSelectedTbCnt();
    }

    private void updateSelectedTbCnt() {
        // Shows the model's current size, for example "3" after three tables are added.
        mSelectedTableCntTxt.setText(String.valueOf(mSelectedTbListModel.getSize()));
    }
    
}
