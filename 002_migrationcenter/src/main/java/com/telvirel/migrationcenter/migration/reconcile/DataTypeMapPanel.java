/*
 * Shows the project's source-to-destination data type mappings in a two-column table as one step
 * of the reconcile dialog. The mappings are computed once, when the panel is built. Restore resets
 * every mapping to its default, and Change opens an edit dialog for the selected row. Next saves
 * the mappings and moves the dialog on to either the PSM data type step or the tablespace mapping
 * step. The panel registers itself with the reconcile controller, which is also what showPanel
 * delegates to.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.DataTypeModel;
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

public class DataTypeMapPanel extends JPanel implements ShowPanelCommand {

	private static final long serialVersionUID = 1063254511525919579L;

	private JTable          mDataTypeMapTable;

	private DataTypeModel   mDataTypeMapModel;

    private ReconcileDialog mReconcileDialog;

    private ReconcilePanelController mPanelController;

    private Project         	 mProject;

    /**
     * Mappings from the project, passed to the table model and reset element by element by the
     * Restore loop.
     */
    private DataTypeMap[]   mDataTypeMapList;

    /**
     * Header names used to look up columns for the renderer, so they must match the names the
     * table model reports; otherwise JTable.getColumn throws IllegalArgumentException.
     */
    public static final String[] COLUMNS = {
            "Source Data Type",
            "Destination Data Type"
    };
    
    /**
     * Column positions that follow the COLUMNS order.
     */
    public static final int SOURCE_COL_IDX  = 0;
    public static final int DEST_COL_IDX    = 1;

	public static final String DATA_TYPE_TBL_NAME = "tbl4DataType";
	public static final String NEXT_BTN_NAME ="btn4NextInDataTypeMap";
	public static final String CHANGE_BTN_NAME ="btn4ChangeInDataTypeMap";

    public DataTypeMapPanel(ReconcileDialog aParent, 
    		ReconcilePanelController aController){
        this.mReconcileDialog = aParent;
        this.mPanelController = aController;
        // Registration happens before initComponents, so the controller knows the panel even when
        // computing the mappings fails.
        mPanelController.registerDataTypeMapPanel(this);
        // 상위 instance들로부터 참조를 위한 객체
        mProject = this.mReconcileDialog.getMainFrame().getProject();
        this.initComponents();
    }

    private void initComponents() {
    	setBounds(199, 10, 780, 500);
        this.setLayout(null);

        // calculate data types
        try {
            // On failure an error dialog is shown and the method returns here, so no table or
            // buttons are added and the panel stays blank.
            mDataTypeMapList = mProject.reconcileGetDataMap();
        } catch (MigException e) {
        	String msg = MigUserMessage.getMessage4Mig(e.getLocalizedMessage(),
                    "Please review your settings and correct any errors.");
            MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg);
            return;
        }

        JScrollPane sDataMapTablePane = new JScrollPane();
        sDataMapTablePane.setBounds(12, 10, 758, 450);
        add(sDataMapTablePane);

        mDataTypeMapTable = new JTable();
        // Single selection ties Change to exactly one row.
        mDataTypeMapTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        mDataTypeMapModel = new DataTypeModel(mDataTypeMapList);
        mDataTypeMapTable.setModel(mDataTypeMapModel);

        // Column horizontal alignment
        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.CENTER);
        for(String colName : COLUMNS){
            mDataTypeMapTable.getColumn(colName).setCellRenderer(dtcr);
        }

        sDataMapTablePane.setViewportView(mDataTypeMapTable);
        mDataTypeMapTable.setName(DATA_TYPE_TBL_NAME);

        JButton mDataMapRestoreButton = new JButton("Restore");
        mDataMapRestoreButton.setBounds(372, 467, 95, 23);
        add(mDataMapRestoreButton);
        mDataMapRestoreButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // Stops at the first map that fails to reset. Maps before it stay at their
                // defaults, and the table is repainted to show them.
                for (DataTypeMap sMap : mDataTypeMapList) {
                    try {
                        sMap.set2Default();
                    } catch (MigException e1) {
                        repaintDataTypeMapTable();
                    	String msg = MigUserMessage.getMessage4Mig(e1.getMessage(),
                                "Please review your settings and correct any errors.");
                        MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg);
                        return;
                    }
                }
                // Reached only when every map was reset.
                repaintDataTypeMapTable();
            }
        });

        JButton mDataMapChangeButton = new JButton("Change");
        mDataMapChangeButton.setBounds(473, 467, 95, 23);
        final JPanel sPanel = this;
        mDataMapChangeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // getSelectedRow returns -1 when nothing is selected, and then no dialog opens. No
                // row sorter is set, so the view row is also the model row handed to the dialog.
                int sSelectedRow = mDataTypeMapTable.getSelectedRow();
                if (sSelectedRow > -1) {
                    AlterDataTypeDialog sDialog =
                        new AlterDataTypeDialog(
                                mReconcileDialog,
                                mDataTypeMapModel,
                                sSelectedRow);
                    // The dialog is centred on this panel, which is captured as sPanel because
                    // inside the listener this refers to the listener.
                    sDialog.setLocationRelativeTo(sPanel);
                    sDialog.setVisible(true);
                }
            }
        });
        add(mDataMapChangeButton);
		mDataMapChangeButton.setName(CHANGE_BTN_NAME);

		JButton mDataMapNextButton = new JButton("Next");
        mDataMapNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
            	try {
            		// Mappings are saved first; if saving fails, the error is shown and the dialog
            		// stays on this step.
            		mProject.reconcileSaveDataTypeMap();
            	} catch (MigException g) {
                	String msg = MigUserMessage.getMessage4Mig(g.getMessage(),
                            "Please review your settings and correct any errors.");
                    MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg);
                    return;
            	}

					// Only an Oracle source with PSM migration enabled goes to the PSM data type
					// step. Every other case, for example Oracle with PSM migration off, goes to
					// tablespace mapping. The matching step radio is selected and enabled before
					// the controller swaps panels.
					if(mProject.getSrcDb().getDbType().equals(ConnInfo.DbTypes.Oracle) && mProject.getMigOption().isPsmMigration()){
						mReconcileDialog.getPSMDataMapRadio().setSelected(true);
						mReconcileDialog.getPSMDataMapRadio().setEnabled(true);
						mPanelController.showPSMDataTypeMapPanel();
					}else{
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
        // Cancel acts on the whole reconcile dialog through WindowDispose, not on this panel
        // alone.
        mDataMapCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        mDataMapCancelButton.setBounds(675, 467, 95, 23);
        add(mDataMapCancelButton);
    }

    /**
     * Repaints without rebuilding the model, as Restore does after resetting the maps in place.
     */
    public void repaintDataTypeMapTable(){
    	mDataTypeMapTable.repaint();
    }

	@Override
	public void showPanel() {
		mPanelController.showDataTypeMapPanel();
	}

}
