/*
 * Shows the project's table-mode target tables in a single-selection table and lets the user add
 * or remove entries, or move on to the data type mapping step of the reconcile dialog. The full
 * constructor registers the panel with ReconcilePanelController and reads the target table array
 * from the project's DomMgr before initComponents runs, because the table model is built from that
 * array. Add and Remove change the target set, then call repaintDataTypeMapTable to reload the
 * model from DomMgr. Next will not advance while the model has no rows.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.TargetTablesModel;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TargetTableSetPanel  extends JPanel implements ShowPanelCommand
{
    private static final long serialVersionUID = 7098330716884225804L;

    private JTable mTargetTableListTable;
    private TargetTablesModel mTargetTableListModel;
    private ReconcileDialog       mReconcileDialog;
    ReconcilePanelController    mPanelController;

    private JButton mDataMapNextButton;
    private Project             mProject;
    private Dom4Table[]         mTargetTableArray;

    public static final String[] COLUMNS = 
        {"Table Name", "Data Size(MB)", "Records" };

    public static final int TABLE_NAME_COL_IDX = 0;
    public static final int DATA_SIZE_COL_IDX = 1;
    public static final int RECORDS_COL_IDX = 2;

    public TargetTableSetPanel(ReconcileDialog aParent, ReconcilePanelController aPanelController) {
        mReconcileDialog = aParent;

        mPanelController = aPanelController;
        mPanelController.registerTargetTableSetPanel(this);
        mProject = mReconcileDialog.getMainFrame().getProject();
        // This must be loaded before initComponents, because TargetTablesModel is constructed from
        // mTargetTableArray there.
        mTargetTableArray = mProject.getDomMgr().getTargetTableArrayNameOrder4TableMode();

        initComponents();
    }

    /**
     * Builds the same components without storing the dialog or controller, so mReconcileDialog,
     * mPanelController, mProject and mTargetTableArray stay null and TargetTablesModel receives a
     * null array.
     */
    public TargetTableSetPanel(ReconcileDialog reconcileDialog) {
        initComponents();
    }

    private void initComponents() {
        setBounds(199, 10, 780, 500);
        setLayout(null);

        JScrollPane sDataMapTablePane = new JScrollPane();
        sDataMapTablePane.setBounds(12, 10, 755, 451);
        add(sDataMapTablePane);

        mTargetTableListTable = new JTable();
        mTargetTableListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        mTargetTableListModel = new TargetTablesModel(mTargetTableArray);
        mTargetTableListTable.setModel(mTargetTableListModel);

        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.CENTER);
        // getColumn looks columns up by identifier, which defaults to the header name the model
        // reports, so every COLUMNS entry must match a TargetTablesModel header or JTable throws
        // IllegalArgumentException.
        for (String colName : COLUMNS)
        {
            mTargetTableListTable.getColumn(colName).setCellRenderer(dtcr);
        }

        sDataMapTablePane.setViewportView(mTargetTableListTable);

        JButton mAddTableButton = new JButton("Add");
        mAddTableButton.setBounds(367, 467, 95, 23);
        add(mAddTableButton);

        mAddTableButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                SetTargetTbDialog sDialog = new SetTargetTbDialog(mReconcileDialog);
                sDialog.setLocationRelativeTo(mReconcileDialog);
                sDialog.setVisible(true);
                // Runs once setVisible returns, reloading whatever the add dialog changed in
                // DomMgr.
                repaintDataTypeMapTable();
            }
        });

        JButton mRemoveTableButton = new JButton("Remove");
        mRemoveTableButton.setBounds(468, 467, 95, 23);
        mRemoveTableButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int sSelectedRow = mTargetTableListTable.getSelectedRow();

                // getSelectedRow returns -1 when nothing is selected, and in that case the click
                // does nothing.
                if (sSelectedRow > -1 && mTargetTableListTable.getRowCount() != 0)
                {
                    String[] sTargetTableArray = new String[1];
                    // Only the name column is read, and it is wrapped as a one-element array
                    // because setTargetTables4TableMode takes an array of names.
                    sTargetTableArray[0] = (String)mTargetTableListTable.getValueAt(sSelectedRow, TABLE_NAME_COL_IDX); 

                    mProject.getDomMgr().setTargetTables4TableMode(sTargetTableArray, false);
                    repaintDataTypeMapTable();
                }
            }
        });

        add(mRemoveTableButton);

        mDataMapNextButton = new JButton("Next");
        mDataMapNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty list stops here with a warning; otherwise the data map radio is
                // selected and enabled before the controller switches panels.
                if(mTargetTableListModel.getRowCount() < 1) {
                    MigUserMessage.openMsgDialog(null, 
                                                 MigUserMessage.MESSAGE_WARN,
                                                 "Set target table please.");
                    return;
                }
                    
                mReconcileDialog.getDataMapRadio().setSelected(true);
                mReconcileDialog.getDataMapRadio().setEnabled(true);
                mPanelController.showDataTypeMapPanel();
            }
        });
        mDataMapNextButton.setBounds(569, 467, 95, 23);
        add(mDataMapNextButton);

        JButton mDataMapCancelButton = new JButton("Cancel");
        mDataMapCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        mDataMapCancelButton.setBounds(670, 467, 95, 23);
        add(mDataMapCancelButton);

    }

    /**
     * Replaces the model's rows with a fresh name-ordered array from DomMgr, redraws the table,
     * and clears the selection so a later Remove cannot act on a leftover row index.
     */
    public void repaintDataTypeMapTable()
    {
        mTargetTableListModel.setTableArray(mProject.getDomMgr().getTargetTableArrayNameOrder4TableMode());
        mTargetTableListTable.revalidate();
        mTargetTableListTable.repaint();
        mTargetTableListTable.clearSelection();
    }

    @Override
    public void showPanel()
    {
        mPanelController.showTargetTableSetPanel();
    }

    /**
     * Disables only Next; Add, Remove and Cancel stay usable.
     */
    public void setDisabledNextBtn()
    {
        mDataMapNextButton.setEnabled(false);
    }
}
