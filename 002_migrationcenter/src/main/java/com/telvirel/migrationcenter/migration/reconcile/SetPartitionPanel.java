/*
 * Edits how one target table is partitioned in the destination database, inside the reconcile
 * dialog. targetTable loads a Dom4Table's TableParitionHandler into the read-only fields and the
 * combo boxes. User actions then write back into that handler or the table: the destination type,
 * quoted destination columns, removed partitions, the tablespace and extra option text. Each
 * change calls refreshDDL, so the ReconcileDialog's partition DDL panel is regenerated for the
 * same table. The mRebinding flag stops the type combo listener from clearing the columns while
 * targetTable selects a type in code.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.migration.reconcile.model.PartitionsModel;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class SetPartitionPanel extends javax.swing.JPanel {
    private static final long   serialVersionUID     = 2998895132556512612L;

    public static final String  TAB_NAME             = " Partitioning ";

    /**
     * Prefix put before the chosen tablespace name in the option text; its trailing space
     * separates it from the name, e.g. TABLESPACE_STR + "TS1" gives "TABLESPACE TS1".
     */
    public static final String  TABLESPACE_STR       = "TABLESPACE ";

    private JTextField          mTableNameTxt;
    private JTextField          mTypeSrcTxt;
    private JTextField          mColSrcTxt;
    private JTextField          mColDestTxt;
    private JComboBox           mTypeDestCBox;
    private JComboBox           mDestTbsCBox;
    private JButton             mColSetButton;
    private JTable              mPartitionsTable;
    private JTextArea           mTableOptionTxt;
    private PartitionsModel     mPartitionsModel;
    private Project             mProject;

    /**
     * Table being edited, replaced by targetTable; every listener reads this field when its event
     * fires, so the handlers act on whichever table was bound last.
     */
    private Dom4Table           mTargetTable;

    private ReconcileDialog     mReconcileDialog;
    private JTextField          mOptionInputTxt;
    /**
     * True only while targetTable sets the destination type combo in code, so the combo's item
     * listener keeps the current destination columns instead of clearing them.
     */
    private boolean             mRebinding;

    /**
     * Component names given to the three partition buttons and the tablespace combo with setName.
     */
    public static final String  BTN4ADD_PART         = "btn4AddPart";
    public static final String  BTN4EDIT_PART        = "btn4EditPart";
    public static final String  BTN4REMOVE_PART      = "btn4RemovePart";
    public static final String  DEST_TBS_CBOX_NAME   = "comboBox4DestTbs";

    /**
     * Needs aParent's main frame to hold a project already, since initComponents reads the
     * destination tablespace names from it; aTargetTable is handed to the PartitionsModel built
     * there, and targetTable can replace it later.
     */
    public SetPartitionPanel(ReconcileDialog aParent, Dom4Table aTargetTable) {
        mReconcileDialog = aParent;
        mProject = mReconcileDialog.getMainFrame().getProject();
        mTargetTable = aTargetTable;
        // Null layout: every child is placed by the absolute bounds set in initComponents.
        setLayout(null);
        setBounds(199, 10, 570, 455);
        initComponents();
    }

    private void initComponents() {
        JLabel sTableNameLabel = new JLabel("Table Name :");
        sTableNameLabel.setBounds(16, 10, 90, 15);
        add(sTableNameLabel);

        mTableNameTxt = new JTextField();
        mTableNameTxt.setBackground(SystemColor.control);
        mTableNameTxt.setEditable(false);
        mTableNameTxt.setBounds(100, 8, 200, 20);
        add(mTableNameTxt);
        mTableNameTxt.setColumns(10);

        JPanel sPartitionPanel = new JPanel();
        sPartitionPanel.setBounds(6, 30, 554, 275);
        add(sPartitionPanel);
        sPartitionPanel.setBorder(BorderFactory.createTitledBorder("Partition"));
        sPartitionPanel.setLayout(null);

        JPanel sTypePanel = new JPanel();
        sTypePanel.setBounds(10, 20, 534, 51);
        sPartitionPanel.add(sTypePanel);
        sTypePanel.setBorder(BorderFactory.createTitledBorder("Type"));
        sTypePanel.setLayout(null);

        JLabel sTypeSoureLabel = new JLabel("Src. :");
        sTypeSoureLabel.setBounds(10, 24, 60, 15);
        sTypePanel.add(sTypeSoureLabel);

        mTypeSrcTxt = new JTextField();
        mTypeSrcTxt.setBackground(SystemColor.control);
        mTypeSrcTxt.setEditable(false);
        mTypeSrcTxt.setBounds(48, 21, 150, 20);
        sTypePanel.add(mTypeSrcTxt);
        mTypeSrcTxt.setColumns(10);

        JLabel sDestTypeLabel = new JLabel("Dest. :");
        sDestTypeLabel.setBounds(260, 24, 60, 15);
        sTypePanel.add(sDestTypeLabel);

        DefaultComboBoxModel sTypeDestCBoxModel = new DefaultComboBoxModel();
        // The combo lists the enum constants in declaration order: Range, Hash, List.
        for (AltiPartitionTypes ptype : AltiPartitionTypes.values()) {
            sTypeDestCBoxModel.addElement(ptype);
        }

        mTypeDestCBox = new JComboBox();
        // Starts disabled; targetTable enables it only for tables whose source partition type is
        // unknown.
        mTypeDestCBox.setEnabled(false);
        mTypeDestCBox.setBounds(305, 19, 150, 23);
        sTypePanel.add(mTypeDestCBox);
        mTypeDestCBox.setModel(sTypeDestCBoxModel);
        mTypeDestCBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // JComboBox fires DESELECTED for the old item and then SELECTED for the new one.
                // Only the SELECTED event is applied.
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                TableParitionHandler sHandler = mTargetTable.getTableParitionHandler();
                AltiPartitionTypes sPartitionType = (AltiPartitionTypes) e.getItem();

                // Matches by the handler's type names, ignoring case. KEY is mapped onto HASH, so
                // both store PARTITION_TYPE_HASH. A name that matches no branch leaves the
                // destination type unchanged.
                if (sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_RANGE])) {
                    sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_RANGE);
                } else if (sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_LIST])) {
                    sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_LIST);
                } else if (sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_HASH])
                        || sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_KEY])) {
                    sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_HASH);
                }
                
                // When the user, not targetTable, changes the type of a table with no known source
                // type, the old destination columns are dropped: the text is cleared and the
                // handler gets a one-element array holding an empty name, not an empty array.
                if ( !mRebinding && sHandler.getSrcPartitionType() == TableParitionHandler.PARTITION_TYPE_UNKNOWN ){
                    mColDestTxt.setText("");
                    String [] sEmptyColumn = {""};
                    mTargetTable.getTableParitionHandler().setDestColumnNames(sEmptyColumn);
                }

                refreshDDL();
            }
        });

        JPanel sColumnPanel = new JPanel();
        sColumnPanel.setBounds(10, 70, 534, 51);
        sPartitionPanel.add(sColumnPanel);
        sColumnPanel.setBorder(BorderFactory.createTitledBorder("Column"));
        sColumnPanel.setLayout(null);

        JLabel sColumnSrcLabel = new JLabel("Src. :");
        sColumnSrcLabel.setBounds(10, 24, 60, 15);
        sColumnPanel.add(sColumnSrcLabel);

        mColSrcTxt = new JTextField();
        mColSrcTxt.setBackground(SystemColor.control);
        mColSrcTxt.setEditable(false);
        mColSrcTxt.setBounds(47, 21, 150, 20);
        sColumnPanel.add(mColSrcTxt);
        mColSrcTxt.setColumns(10);

        JLabel sColumnDestLabel = new JLabel("Dest. :");
        sColumnDestLabel.setBounds(260, 24, 60, 15);
        sColumnPanel.add(sColumnDestLabel);

        mColDestTxt = new JTextField();
        mColDestTxt.setBackground(SystemColor.control);
        mColDestTxt.setEditable(false);
        mColDestTxt.setBounds(305, 21, 150, 20);
        sColumnPanel.add(mColDestTxt);
        mColDestTxt.setColumns(10);

        mColSetButton = new JButton("Set");
        // Opens the column dialog for the current table; this listener does not touch mColDestTxt,
        // which setColDestTxt writes together with the handler.
        mColSetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SetColumnDialog sDialog = new SetColumnDialog(mReconcileDialog, mTargetTable);
                sDialog.setLocationRelativeTo(mReconcileDialog);
                sDialog.setVisible(true);
            }
        });
        mColSetButton.setEnabled(false);
        mColSetButton.setBounds(460, 19, 63, 23);
        sColumnPanel.add(mColSetButton);

        JPanel sPartitionListPanel = new JPanel();
        sPartitionListPanel.setBounds(10, 120, 534, 149);
        sPartitionPanel.add(sPartitionListPanel);
        sPartitionListPanel.setBorder(BorderFactory.createTitledBorder("Partitions"));
        sPartitionListPanel.setLayout(null);

        JButton sBTN4AddPartition = new JButton("Add");
        sBTN4AddPartition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Does nothing when no table is bound.
                if (mTargetTable != null) {
                    AddPartitionDialog sDialog = new AddPartitionDialog(mReconcileDialog, mTargetTable);
                    sDialog.setLocationRelativeTo(mReconcileDialog);
                    sDialog.setVisible(true);
                }
            }
        });
        sBTN4AddPartition.setBounds(272, 116, 80, 23);
        sPartitionListPanel.add(sBTN4AddPartition);
        sBTN4AddPartition.setName(BTN4ADD_PART);
        JButton sBTN4EditButton = new JButton("Edit");
        sBTN4EditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // -1 means no row is selected, so there is no clause to edit.
                if (mPartitionsTable.getSelectedRow() == -1) {
                    return;
                }

                PartitionClause sPartitionClause = mPartitionsModel.getPartitionClause(
                        mPartitionsTable.getSelectedRow());

                EditPartitionDialog sDialog = new EditPartitionDialog(mReconcileDialog, mTargetTable, sPartitionClause);
                sDialog.setLocationRelativeTo(mReconcileDialog);
                sDialog.setVisible(true);

                // Runs once setVisible returns, so the DDL reflects whatever the dialog changed in
                // the clause.
                refreshDDL();
            }
        });
        sBTN4EditButton.setBounds(358, 116, 80, 23);
        sPartitionListPanel.add(sBTN4EditButton);
        sBTN4EditButton.setName(BTN4EDIT_PART);
        JButton sBTN4RemoveButton = new JButton("Remove");
        sBTN4RemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The variable first holds the selected row (-1 for none) and is then reused for
                // the row count.
                int sPartitionsCount = mPartitionsTable.getSelectedRow();

                if (sPartitionsCount == -1) {
                    return;
                }
                
                sPartitionsCount = mPartitionsModel.getRowCount();
                
                // The last partition cannot be removed. With one row left, the warning is shown
                // and the handler is untouched; with three rows, any selected row may go.
                if ( sPartitionsCount == 1 ) {
                    MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN,
                            "A partitioned table must have at least one partition." );
                    return;
                }

                TableParitionHandler sHandler = mTargetTable.getTableParitionHandler();
                PartitionClause sPartitionClause = mPartitionsModel.getPartitionClause(
                        mPartitionsTable.getSelectedRow());

                // The clause is removed from the handler, not from the model; the table only shows
                // the change after refreshPartitionTable repaints it.
                sHandler.removePartitionClause(sPartitionClause);

                refreshPartitionTable();

                refreshDDL();
                
                // Selects the first row so Edit and Remove have a target again; a row is always
                // left, since removal needs two or more.
                mPartitionsTable.setRowSelectionInterval(0, 0);
            }
        });
        sBTN4RemoveButton.setBounds(444, 116, 80, 23);
        sPartitionListPanel.add(sBTN4RemoveButton);
        sBTN4RemoveButton.setName(BTN4REMOVE_PART);

        mPartitionsModel = new PartitionsModel(mTargetTable);
        mPartitionsTable = new JTable();
        mPartitionsTable.setModel(mPartitionsModel);
        // Single selection, so getSelectedRow names the only row that Edit and Remove act on.
        mPartitionsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane sPartitionListPane = new JScrollPane(mPartitionsTable);
        sPartitionListPane.setBounds(10, 23, 514, 87);
        sPartitionListPanel.add(sPartitionListPane);

        JPanel sTableOptionPanel = new JPanel();
        sTableOptionPanel.setBounds(6, 305, 554, 140);
        sTableOptionPanel.setBorder(BorderFactory.createTitledBorder("Table Options"));
        add(sTableOptionPanel);
        sTableOptionPanel.setLayout(null);

        mTableOptionTxt = new JTextArea();
        mTableOptionTxt.setBackground(SystemColor.control);
        mTableOptionTxt.setLineWrap(true);
        // Not editable: its text is built by the tablespace combo and the Other Option field, and
        // reset by targetTable.
        mTableOptionTxt.setEditable(false);
        mTableOptionTxt.setBorder(BorderFactory.createTitledBorder("Option Statement"));
        mTableOptionTxt.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                // Copies any non-empty text into the table's additional partition option and
                // regenerates the DDL. Empty text is not copied, so clearing the area leaves the
                // option the table last stored.
                if (mTableOptionTxt.getText().length() > 0 && mTargetTable != null) {
                    mTargetTable.setAdditionalOption4Partn(mTableOptionTxt.getText());
                    refreshDDL();
                }
            }
        });

        JScrollPane mTableOptionPane = new JScrollPane(mTableOptionTxt);
        mTableOptionPane.setBounds(10, 77, 530, 55);
        sTableOptionPanel.add(mTableOptionPane);

        JLabel sDestTbsLabel = new JLabel("Dest. Tablespace :");
        sDestTbsLabel.setBounds(10, 26, 164, 15);
        sTableOptionPanel.add(sDestTbsLabel);

        mDestTbsCBox = new JComboBox();
        mDestTbsCBox.setBounds(310, 22, 230, 23);
        sTableOptionPanel.add(mDestTbsCBox);

        DefaultComboBoxModel sDestTbsModel = new DefaultComboBoxModel();
        // Choices are the destination tablespace names for partitioned tables, fetched through the
        // project's destination session once, when the panel is built.
        Session session4Dest = mProject.getDestDb();
        
        for ( String tbsName : mProject.getDomMgr().getDestTbsNameArray4PartnTbl(session4Dest) ) {
            sDestTbsModel.addElement(tbsName);            
        }
        
        mDestTbsCBox.setModel(sDestTbsModel);
        // Cleared before the action listener below is added, so no event fires while
        // mOptionInputTxt is still null.
        mDestTbsCBox.setSelectedIndex(-1);
        mDestTbsCBox.setName(DEST_TBS_CBOX_NAME);
        mDestTbsCBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String sSelectedTbsName = (String) mDestTbsCBox.getSelectedItem();

                // Builds the option text from the tablespace and the Other Option field, e.g. TS1
                // and "LOGGING" give "TABLESPACE TS1 LOGGING"; with no selection, only the field
                // text is kept.
                mTableOptionTxt.setText((sSelectedTbsName == null ? "" : TABLESPACE_STR + sSelectedTbsName + " ")
                        + mOptionInputTxt.getText());

                // Finds the Dom4Tbs whose source name equals the selected name, ignoring case; a
                // null selection matches none, so the table's tablespace stays as it was.
                for (Dom4Tbs tbs : mProject.getDomMgr().getDestTbsListNameOrder()) {
                    if (tbs.getName4Src().equalsIgnoreCase(sSelectedTbsName) && mTargetTable != null) {
                        mTargetTable.setDestTbs(tbs);
                        refreshPartitionTable();
                        refreshDDL();
                    }
                }
            }
        });

        JLabel sOptionLabel = new JLabel("Other Option :");
        sOptionLabel.setBounds(10, 53, 90, 15);
        sTableOptionPanel.add(sOptionLabel);

        mOptionInputTxt = new JTextField();

        // On each key release the option text is rebuilt the same way the tablespace combo builds
        // it, so the area shows the tablespace clause followed by the typed options.
        mOptionInputTxt.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                mTableOptionTxt.setText((mDestTbsCBox.getSelectedItem() == null ? ""
                        : TABLESPACE_STR + (String) mDestTbsCBox.getSelectedItem() + " ")
                        + mOptionInputTxt.getText());
            }
        });
        mOptionInputTxt.setBounds(180, 51, 360, 20);
        sTableOptionPanel.add(mOptionInputTxt);
        mOptionInputTxt.setColumns(10);
    }

    /**
     * Binds the panel to aTable and reloads every field from its partition handler; the table it
     * sets is the one all listeners use from then on.
     */
    public void targetTable(Dom4Table aTable) {
        mTargetTable = aTable;
        TableParitionHandler sHandler = mTargetTable.getTableParitionHandler();

        mTableNameTxt.setText(mTargetTable.getName4Dest());
        mTypeSrcTxt.setText(sHandler.getSrcPartitionTypeAsString());
        mColDestTxt.setText(sHandler.getDestColumnNamesAsString());

        // Only a table whose source partition type is unknown lets the user pick a destination
        // type and columns; for known types, both controls stay disabled.
        if (sHandler.getSrcPartitionType() == TableParitionHandler.PARTITION_TYPE_UNKNOWN) {
            mTypeDestCBox.setEnabled(true);
            mColSetButton.setEnabled(true);
        } else {
            mTypeDestCBox.setEnabled(false);
            mColSetButton.setEnabled(false);
        }

        // Guards the selection made in code below; setSelectedIndex(-1) fires only a DESELECTED
        // event, which the listener ignores anyway.
        mRebinding = true;
        if (sHandler.getDestPartitionType() != TableParitionHandler.PARTITION_TYPE_UNKNOWN) {
            for (AltiPartitionTypes ptype : AltiPartitionTypes.values()) {
                // Selects the constant whose name equals the handler's destination type name,
                // ignoring case; if none matches, the previous selection stays.
                if (ptype.toString().equalsIgnoreCase(sHandler.getDestPartitionTypeAsString())) {
                    mTypeDestCBox.setSelectedItem(ptype);
                }
            }
        } else {
            mTypeDestCBox.setSelectedIndex(-1);
        }
        mRebinding = false;

        mColSrcTxt.setText(sHandler.getSrcColumnNamesAsString());
        // Both option fields are emptied before the tablespace combo is reset, so the text its
        // action listener rebuilds holds no option from the previous table.
        mTableOptionTxt.setText("");
        mOptionInputTxt.setText("");

        mDestTbsCBox.setSelectedIndex(-1);

        if (aTable.getDestTbs() != null) {
            // Selection is by the upper-cased source name; a non-editable JComboBox stays
            // unselected when its model holds no equal string. A match fires the action listener,
            // which rebuilds the option text and sets the same tablespace on the table again.
            mDestTbsCBox.setSelectedItem(aTable.getDestTbs().getName4Src().toUpperCase());
        }

        mPartitionsModel.setTargetTable(aTable);
        refreshPartitionTable();
    }

    /**
     * Only revalidates and repaints; no table model event is fired, so the view shows the model's
     * current rows when it paints.
     */
    public void refreshPartitionTable() {
        mPartitionsTable.revalidate();
        mPartitionsTable.repaint();
    }

    public JComboBox getTypeDestCBox() {
        return mTypeDestCBox;
    }

    /**
     * Wraps each column name in double quotes and joins them with a comma and a space, e.g. ID and
     * REGION show as "ID", "REGION". The handler receives the quoted names; an empty array gives
     * empty text and an empty array.
     */
    public void setColDestTxt(String[] aColumns) {
        StringBuilder sBuilder = new StringBuilder();
        
        String [] sColsWithQuot = new String[aColumns.length];
        
        for (int i = 0; i < aColumns.length; i++) {
            sColsWithQuot[i] = "\"" + aColumns[i] + "\"";
            
            sBuilder.append(sColsWithQuot[i]);
            if (i != aColumns.length - 1) {
                sBuilder.append(", ");
            }
        }

        mColDestTxt.setText(sBuilder.toString());
        mTargetTable.getTableParitionHandler().setDestColumnNames(sColsWithQuot);

        refreshDDL();
    }

    /**
     * Regenerates the partition DDL for the current table through the ReconcileDialog's converting
     * panel; if that panel does not exist yet, nothing happens.
     */
    public void refreshDDL() {
        PartitionTableConvertingPanel sPtTbConvertingPanel = mReconcileDialog.getPtTbConvertingPanel();
        if ( sPtTbConvertingPanel != null ) {
            sPtTbConvertingPanel.getPartitionDDLPanel().refreshDDL(mTargetTable);
        }
    }

    /**
     * Returns the combined tablespace and option text as shown, which can differ from what the
     * table last stored.
     */
    public String getTableOptionTxt() {
        return mTableOptionTxt.getText();
    }

    /**
     * Destination types offered in the type combo; toString gives the handler's type name, which
     * the combo listener and targetTable compare ignoring case.
     */
    public enum AltiPartitionTypes {
        Range(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_RANGE]), Hash(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_HASH]), List(
                TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_LIST]);

        private String mTypeStr;

        AltiPartitionTypes(String aType) {
            mTypeStr = aType;
        }

        @Override
        public String toString() {
            return mTypeStr;
        }
    }
}
