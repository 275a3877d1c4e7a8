/*
 * Builds the tablespace mapping step, a two-column table pairing each source tablespace with a
 * destination that is edited and drawn as a combo box. The rows come from DomMgr.getTbsMapNameSet,
 * and the destination choices are DomMgr's destination tablespaces, excluding the VOLATILE type.
 * The combo box at the top copies its choice into every selected row. Next writes each row back
 * through setSrcTbs2DestTbs, then opens either the object-to-tablespace step or the partition
 * step, depending on isKeepPartitionedTable.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TbsMapPanel extends JPanel implements ShowPanelCommand
{
    private static final long serialVersionUID = -3399255953645345193L;

    private JTable              mTbsMapTable;
    private DefaultTableModel   mTbsMapModel;
    private DefaultComboBoxModel mDestTbsCBoxModel;
    private JComboBox           mDestTbsComboBox;

    private ReconcileDialog       mReconcileDialog;
    private ReconcilePanelController    mPanelController;
    private DomMgr                  mDomMgr;
    private Project mProject;

    public static final String DEFAULT_TBS_CBOX_NAME = "cBox4DefaultTbs";
    public static final String NEXT_BTN_NAME = "btn4NextInTbsMap";
    public static final String TBS_MAP_TABLE_NAME = "table4TbsMap";


    public TbsMapPanel(ReconcileDialog aParent, ReconcilePanelController aPanelController) {
        mReconcileDialog = aParent;
        mPanelController = aPanelController; 
        mPanelController.registerTbsMapPanel(this);

        mProject = mReconcileDialog.getMainFrame().getProject();
        mDomMgr = mProject.getDomMgr();
                                              
        initComponents();                     
    }                                         
                                              

    private void initComponents() {
        // These are local constants so the anonymous listeners can use them, and they follow the
        // order in which the two columns are added further down.
        final int SOURCUE_TBS_COL_IDX = 0;
        final int DEST_TBS_COL_IDX = 1;

        setBounds(199, 10, 780, 500);
        setLayout(null);

        JLabel sDestTbsLabel = new JLabel("Default Destination Tablespace :");
        sDestTbsLabel.setBounds(368, 10, 193, 15);
        add(sDestTbsLabel);

        mDestTbsComboBox = new JComboBox();
        mDestTbsComboBox.addActionListener (new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                // Copies the chosen name into the destination column of every selected row through
                // the model; with no rows selected the loop does nothing.
                String sSelectedTbs = (String)mDestTbsComboBox.getSelectedItem();
                int[] sSelectedRows = mTbsMapTable.getSelectedRows();
                for (int i : sSelectedRows)
                    mTbsMapTable.getModel().setValueAt(sSelectedTbs, i, DEST_TBS_COL_IDX);
            }
        });
        mDestTbsComboBox.setName(DEFAULT_TBS_CBOX_NAME);
        mDestTbsComboBox.setBounds(567, 7, 203, 21);
        mDestTbsCBoxModel = new DefaultComboBoxModel();

        // The same filtered names go to the combo model and, as an array, to the per-cell editor
        // and renderer, so all three offer the same list.
        ArrayList<String> sDestTbsList = new ArrayList<String>();

        for (Dom4Tbs tbs : mDomMgr.getDestTbsListNameOrder())
        {
            // VOLATILE tablespaces are left out of every destination list, and getName4Src is the
            // name shown and stored.
            if (!tbs.getTbsType().equals(DomConstant.TbsType.VOLATILE))
            {
                sDestTbsList.add(tbs.getName4Src());
                mDestTbsCBoxModel.addElement(tbs.getName4Src());
            }
        }

        String[] sDestTbsArray = sDestTbsList.toArray(new String[sDestTbsList.size()]); 
        mDestTbsComboBox.setModel(mDestTbsCBoxModel);
        add(mDestTbsComboBox);

        JButton mTbsMapCancelButton = new JButton("Cancel");
        mTbsMapCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        mTbsMapCancelButton.setBounds(690, 467, 80, 23);
        add(mTbsMapCancelButton);

        JButton mTbsMapNextButton = new JButton("Next");
        mTbsMapNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Rows are written back before navigating; the branch below picks the next step
                // from the project's migration option.
                setTbsMap();

                if (!mProject.getMigOption().isKeepPartitionedTable())
                {
                    mReconcileDialog.getObjToTbsMapRadio().setSelected(true);
                    mReconcileDialog.getObjToTbsMapRadio().setEnabled(true);
                    mPanelController.showObj2TbsMapPanel();
                }
                else
                {
                    mReconcileDialog.getPartitionMapRadio().setSelected(true);
                    mReconcileDialog.getPartitionMapRadio().setEnabled(true);
                    mPanelController.showPtTbConvertingPanel();
                }
            }

            // A row that DomMgr rejects shows an error dialog, but the loop still goes on to the
            // later rows, and Next still advances afterwards.
            private void setTbsMap()
            {
                String sSourceTbs = null;
                String sDestTbs = null;
                for (int i = 0; i < mTbsMapTable.getRowCount(); i++)
                {
                    // Cells are read from the model as Strings, using the table's row count, so
                    // each row is sent as a source and destination pair.
                    sSourceTbs = (String)mTbsMapTable.getModel().getValueAt(i, SOURCUE_TBS_COL_IDX);
                    sDestTbs = (String)mTbsMapTable.getModel().getValueAt(i, DEST_TBS_COL_IDX);
                    
                    try
                    {
                        mDomMgr.setSrcTbs2DestTbs(sSourceTbs, sDestTbs);
                    }
                    catch (MigException e)
                    {
                        String msg = MigUserMessage.getMessage4Mig(e.getMessage(),
                                "Please review your settings and correct any errors.");
                        MigUserMessage.openMsgDialog(mReconcileDialog, 
                                                     MigUserMessage.MESSAGE_ERROR,
                                                     msg);
                    }
                }
            }
        });
        mTbsMapNextButton.setBounds(604, 467, 80, 23);
        add(mTbsMapNextButton);
        mTbsMapNextButton.setName(NEXT_BTN_NAME);

        JScrollPane mTbsMapPane = new JScrollPane();
        mTbsMapPane.setBounds(12, 35, 758, 426);
        add(mTbsMapPane);

        mTbsMapTable = new JTable();
        mTbsMapTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        mTbsMapPane.setViewportView(mTbsMapTable);
        mTbsMapTable.setName(TBS_MAP_TABLE_NAME);

        // A JTable created without a model gets a DefaultTableModel, so this cast holds and the
        // columns can be added here.
        mTbsMapModel = (DefaultTableModel)mTbsMapTable.getModel();
        mTbsMapModel.addColumn("Source Tablespaces");
        mTbsMapModel.addColumn("Destination Tablespaces");
        try
        {
            // Each String[] becomes one row, source then destination; if getTbsMapNameSet throws,
            // the error dialog shows and the table has no rows.
            for (String[] tbsNameSet : mDomMgr.getTbsMapNameSet())
            {
                mTbsMapModel.addRow(tbsNameSet);
            }
        }
        catch (MigException e)
        {
            String msg = MigUserMessage.getMessage4Mig(e.getMessage(),
                    "Please review your settings and correct any errors.");
            MigUserMessage.openMsgDialog(mReconcileDialog, 
                                         MigUserMessage.MESSAGE_ERROR,
                                         msg);
        }

        TableColumn sDestTbsCol = mTbsMapTable.getColumnModel().getColumn(DEST_TBS_COL_IDX); 
        // Editor and renderer share the filtered array, so a cell can only be set to a
        // non-VOLATILE destination.
        sDestTbsCol.setCellEditor(new TableComboBoxEditor(sDestTbsArray));
        sDestTbsCol.setCellRenderer(new TableComboBoxRenderer(sDestTbsArray));

        // Starts the top combo on DomMgr's default destination, which a non-editable JComboBox
        // ignores if the name is not in its list; any action event from this finds no selected
        // rows, so no cell changes.
        mDestTbsComboBox.setSelectedItem(mDomMgr.getDefaultDestTbsName());
    }

    /**
     * One combo box instance is reused to draw every destination cell: each call sets its colours
     * from the selection state and shows the cell's value.
     */
    class TableComboBoxRenderer extends JComboBox implements TableCellRenderer {
        private static final long serialVersionUID = 1815486391828969189L;

        public TableComboBoxRenderer(String[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Wraps its own separate JComboBox, so editing a cell never touches the shared renderer
     * instance.
     */
    class TableComboBoxEditor extends DefaultCellEditor {
        private static final long serialVersionUID = -8530880418353026085L;

        public TableComboBoxEditor(String[] items) {
            super(new JComboBox(items));
        }
    }

    /**
     * Delegates to the controller, which switches the dialog to this panel.
     */
    @Override
    public void showPanel()
    {
        mPanelController.showTbsMapPanel();
    }
}
