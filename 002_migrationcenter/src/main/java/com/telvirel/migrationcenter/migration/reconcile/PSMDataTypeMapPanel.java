/*
 * Shows the project's source-to-destination data type mapping in a single-selection table and lets
 * the user edit one row, restore the defaults, or save and move on. preparePanel fetches the
 * SqlConvMgr from the project, copies its mapping list into PSMDataTypeModel and repaints the
 * table. The Change button opens AlterPSMDataTypeDialog on that same model and the selected row.
 * Restore and Next only act after preparePanel has set mSqlConvMgr; Next saves the map, then
 * enables the tablespace-map radio button and asks the controller to show that panel. Each
 * converter failure is shown as an error dialog, and the user stays on the current step.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.PSMDataTypeModel;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.sqlconv.DataTypeMap4Mig;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.util.AltiException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class PSMDataTypeMapPanel extends JPanel implements ShowPanelCommand
{
    private static final long serialVersionUID = 1063254511525919579L;

    private JTable                   mDataTypeMapTable;
    private PSMDataTypeModel         mPSMDataTypeModel;
    private ReconcileDialog          mReconcileDialog;
    private ReconcilePanelController mPanelController;
    private Project                 mProject;
    private SqlConvMgr              mSqlConvMgr;

    /**
     * Array copy of the list returned by getDataTypeMap, handed to the table model on each
     * preparePanel call.
     */
    private DataTypeMap4Mig[] mDataTypeMapList;
    
    /**
     * Header names, also used in initComponents to look each column up by identifier, so they must
     * equal the names the model reports.
     */
    public static final String[] COLUMNS = new String[] {
        "Source Data Type",
        "Destination Data Type"
    };
    /**
     * Model column positions: 0 is the source type and 1 the destination type.
     */
    public static final int     SOURCE_COL_IDX                    = 0;
    public static final int     DEST_COL_IDX                      = 1;

    /**
     * Given to components through setName so they can be located by name.
     */
    public static final String NEXT_BTN_NAME = "btn4NextInPSMDataTypeMap";
    public static final String PSM_TYPE_TABLE_NAME = "table4PsmTypeInPSMDataTypeMap";
    public static final String CHANGE_BTN_NAME = "btn4ChangeInPSMDataTypeMap";
    private static Logger mLogger = Logger.getLogger(PSMDataTypeMapPanel.class.getName());
    

    public PSMDataTypeMapPanel(ReconcileDialog    aParent, ReconcilePanelController aController)
    {
        mReconcileDialog = aParent;
        mPanelController = aController;
        // Registers before any component exists, so the controller holds this panel from
        // construction on.
        mPanelController.registerPSMDataTypeMapPanel(this);
        // The project is read once here; preparePanel asks it for the converter manager on each
        // call.
        mProject = mReconcileDialog.getMainFrame().getProject();
        initComponents();
    }

    
    
    /**
     * Set layout and add components.
     */
    private void initComponents()
    {
        // Absolute layout: the buttons sit at y 467, below the scroll pane, which ends at 460 (10
        // + 450). Each button is 95 wide with a 6-pixel gap, e.g. Restore spans 372 to 467 and
        // Change starts at 473.
        setBounds(199, 10, 780, 500);
        setLayout(null);

        JScrollPane sDataMapTablePane = new JScrollPane();
        sDataMapTablePane.setBounds(12, 10, 758, 450);
        add(sDataMapTablePane);

        mDataTypeMapTable = new JTable();
        mDataTypeMapTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mPSMDataTypeModel = new PSMDataTypeModel();
        mDataTypeMapTable.setModel(mPSMDataTypeModel);

        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.CENTER);
        for (String colName    : COLUMNS ) 
        {
            // JTable.getColumn throws IllegalArgumentException when no column has this identifier,
            // so this loop depends on the model's headers equaling COLUMNS.
            mDataTypeMapTable.getColumn(colName).setCellRenderer(dtcr);
        }

        sDataMapTablePane.setViewportView(mDataTypeMapTable);
        mDataTypeMapTable.setName(PSM_TYPE_TABLE_NAME);

        JButton mDataMapRestoreButton = new JButton("Restore");
        mDataMapRestoreButton.setBounds(372, 467, 95, 23);
        add(mDataMapRestoreButton);

        mDataMapRestoreButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // mSqlConvMgr stays null until preparePanel runs, so before that Restore does
                // nothing.
                if (PSMDataTypeMapPanel.this.mSqlConvMgr != null)
                {
                    try
                    {
                        PSMDataTypeMapPanel.this.mSqlConvMgr.setDefaultDataTypeMap();
                    }
                    catch (AltiException ex)
                    {
                        String msg = MigUserMessage.getMessage4Mig(ex.getMessage(), "Please review your settings and correct any errors.") ;
                        
                        MigUserMessage.openMsgDialog(
                                mReconcileDialog,
                                MigUserMessage.MESSAGE_ERROR, 
                                msg );
                        
                        // Returning here skips the repaint, leaving the table as it was when the
                        // reset fails.
                        return;
                    }

                    repaintDataTypeMapTable();
                }

            }
        });

        JButton mDataMapChangeButton = new JButton("Change");
        mDataMapChangeButton.setBounds(473, 467, 95, 23);
        
        // Kept so the listener below can centre the dialog on this panel; inside the anonymous
        // class, this would refer to the listener.
        final JPanel sPanel = this;

        mDataMapChangeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) 
            {
                int sSelectedRow = mDataTypeMapTable.getSelectedRow();
                // getSelectedRow gives -1 when no row is selected, and then no dialog opens.
                if(sSelectedRow > -1)
                {
                    AlterPSMDataTypeDialog sDialog;
                    // The dialog receives the live model and the row index, so its edits target
                    // the row shown in this table.
                    sDialog = new AlterPSMDataTypeDialog(mReconcileDialog, mPSMDataTypeModel, sSelectedRow);
                    sDialog.setLocationRelativeTo(sPanel);
                    sDialog.setVisible(true);
                }
            }
        });
        add(mDataMapChangeButton);
        mDataMapChangeButton.setName(CHANGE_BTN_NAME);

        JButton mDataMapNextButton = new JButton("Next");
        mDataMapNextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (mSqlConvMgr != null)
                {
                    try
                    {
                        // Saving comes first; if it throws, the radio button and the panel switch
                        // below are skipped and the user stays here.
                        mSqlConvMgr.saveDataTypeMap();
                    }
                    catch (AltiException ex)
                    {
                        String msg = MigUserMessage.getMessage4Mig(ex.getMessage(), "Please review your settings and correct any errors.") ;
                        MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg );                        
                        return;
                    }

                    // Selects and enables the tablespace-mapping step before the controller shows
                    // it.
                    mReconcileDialog.getTbsToTbsMapRadio().setSelected(true);
                    mReconcileDialog.getTbsToTbsMapRadio().setEnabled(true);
                    mPanelController.showTbsMapPanel();
                }
            }
        });
        mDataMapNextButton.setBounds(574, 467, 95, 23);
        mDataMapNextButton.setName(NEXT_BTN_NAME);
        add(mDataMapNextButton);

        JButton mDataMapCancelButton = new JButton("Cancel");
        // Cancel passes the reconcile dialog to WindowDispose instead of acting on this panel
        // alone.
        mDataMapCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        mDataMapCancelButton.setBounds(675, 467, 95, 23);
        add(mDataMapCancelButton);

    }

    /**
     * Revalidate, then repaint, so the table redraws from the model's current data.
     */
    public void repaintDataTypeMapTable() 
    {
        mDataTypeMapTable.revalidate();
        mDataTypeMapTable.repaint();
    }

    @Override
    public void showPanel() 
    {
        // Delegates to the controller, which decides how this panel is displayed.
        mPanelController.showPSMDataTypeMapPanel();
    }

    /*
     * Loads the data type map from the project's SqlConvMgr into the table model.
     */
    @Override
    public void preparePanel()
    {
        // Fetched again on each call, so the buttons use the manager the project currently holds.
        mSqlConvMgr = mProject.getSqlConvMgr();

        ArrayList<DataTypeMap4Mig> list = null;
        try
        {
            list = mSqlConvMgr.getDataTypeMap();
        }
        catch (AltiException e)
        {
            
            String msg = MigUserMessage.getMessage4Mig(e.getMessage(), "Please review your settings and correct any errors.") ;
            
            MigUserMessage.openMsgDialog(
                    mReconcileDialog,
                    MigUserMessage.MESSAGE_ERROR, 
                    msg );
            
            // On failure the model keeps whatever mapping it had before.
            return;
        }

        // An empty list yields a zero-length array and an empty table.
        mDataTypeMapList = list.toArray(new DataTypeMap4Mig[list.size()]);
        mPSMDataTypeModel.setPSMDataTypeMap(mDataTypeMapList);
        repaintDataTypeMapTable();
    }

}
