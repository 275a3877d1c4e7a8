/*
 * Shows the project's non-temporary tables in an editable JTable backed by SelectEditingModel, so
 * a SELECT hint and condition can be given for each table before DDL editing. The panel registers
 * itself with ReconcilePanelController, which calls refreshEditingTable when the panel is shown.
 * refreshEditingTable moves the project to the reconcile-end state if it is not there yet, then
 * rebuilds the model from the table list. Restore clears every hint and clause and refreshes. Next
 * locks the earlier step radios on the dialog and passes control to the DDL editing panel.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.SelectEditingModel;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

public class SelectEditingPanel extends JPanel implements ShowPanelCommand 
{
    private static final long    serialVersionUID = 6089568295879409576L;
    /**
     * The logger is keyed by ReconcileDialog's class name, so this panel's errors are logged under
     * that dialog's logger.
     */
    private static Logger        mLogger          = Logger.getLogger(ReconcileDialog.class.getName());

    private ReconcileDialog      mReconcileDialog;
    private ReconcilePanelController mPanelController;
    private SelectEditingModel   mSelectEditingModel;
    private Project              mProject;

    private JButton              mRestoreButton;
    private JButton              mNextButton;
    private JTable               mEditingTable;
    
    /**
     * These are given to the table and the Next button through setName, so the components can be
     * looked up by Component.getName().
     */
    public static final String SELECT_TABLE_NAME = "table4SelectEditing";
    public static final String NEXT_BTN_NAME = "btn4NextInSelectEditing";
    
    public SelectEditingPanel(ReconcileDialog aParent, ReconcilePanelController aPanelController)
    {
        mReconcileDialog = aParent;
        mPanelController = aPanelController;
        // Registration happens before initComponents, so for a short time the controller holds
        // this panel while its buttons and table are still null.
        mPanelController.registerSelectEditingPanel(this);
        
        mProject = mReconcileDialog.getMainFrame().getProject();

        initComponents();
    }

    private void initComponents()
    {
        // The null layout means every child uses the absolute bounds set below, inside a 780 by
        // 500 area.
        setBounds(199, 10, 780, 500);
        setLayout(null);

        mRestoreButton = new JButton("Restore");
        mRestoreButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent aEvt)
            {
                // Loops over the tables in the current model, which is whatever the last refresh
                // built, and sets both values to empty strings. Every element must be a Dom4Table,
                // or the cast throws. The refresh that follows builds a new model, so the table
                // then shows the cleared values.
                for (Dom table : mSelectEditingModel.getTables())
                {
                    ((Dom4Table) table).setHint4Select("");
                    ((Dom4Table) table).setClause4Select("");
                }
                refreshEditingTable();
            }
        });
        mRestoreButton.setBounds(518, 467, 80, 23);
        add(mRestoreButton);

        mNextButton = new JButton("Next");
        mNextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent aEvt)
            {
                // Each optional step radio is disabled only if the dialog created it, so the user
                // cannot return to those steps. The DDL editing radio is not null-checked, so it
                // must exist whenever this button is clicked.
                if (mReconcileDialog.getTargetTableSetRadio() != null)
                    mReconcileDialog.getTargetTableSetRadio().setEnabled(false);

                if (mReconcileDialog.getDataMapRadio() != null)
                    mReconcileDialog.getDataMapRadio().setEnabled(false);

                if (mReconcileDialog.getPSMDataMapRadio() != null)
                    mReconcileDialog.getPSMDataMapRadio().setEnabled(false);

                if (mReconcileDialog.getTbsToTbsMapRadio() != null)
                    mReconcileDialog.getTbsToTbsMapRadio().setEnabled(false);

                if (mReconcileDialog.getObjToTbsMapRadio() != null)
                    mReconcileDialog.getObjToTbsMapRadio().setEnabled(false);

                if (mReconcileDialog.getSelectEditingRadio() != null)
                    mReconcileDialog.getSelectEditingRadio().setEnabled(false);

                if (mReconcileDialog.getPartitionMapRadio() != null)
                    mReconcileDialog.getPartitionMapRadio().setEnabled(false);

                mReconcileDialog.getDDLEditingRadio().setSelected(true);
                mReconcileDialog.getDDLEditingRadio().setEnabled(true);

                mPanelController.showDDLEditingPanel();
            }
        });
        mNextButton.setBounds(604, 467, 80, 23);
        add(mNextButton);
        mNextButton.setName(NEXT_BTN_NAME);
        
        JButton sCancelButton = new JButton("Cancel");
        sCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        sCancelButton.setBounds(690, 467, 80, 23);
        add(sCancelButton);

        // object type 4: tables
        mSelectEditingModel = new SelectEditingModel(mProject.getDomMgr().getDomList4Run((short) 4));
        mEditingTable = new JTable(mSelectEditingModel);
        mEditingTable.setName(SELECT_TABLE_NAME);
        
        // Widths are set after the model is attached, because JTable creates its columns from the
        // model.
        initTableColumnWidth();

        JScrollPane sScrollPane4EditingTable = new JScrollPane(mEditingTable);
        sScrollPane4EditingTable.setBounds(10, 70, 760, 390);
        add(sScrollPane4EditingTable);

        JLabel sLabel4Msg = new JLabel(
                "<html><b> SELECT for Data Migration </b> <br> - To migrate all data of tables, no input is required. <br> - To migrate only part of data, please input the appropriate 'Condition' for each table. (e.g. Where c1 >100).</html>");
        sLabel4Msg.setBounds(10, 10, 760, 54);
        add(sLabel4Msg);
    }

    @Override
    public void showPanel()
    {
        mPanelController.showSelectEditingPanel();
    }

    /**
     * Works in two phases. First it makes sure the project is in the reconcile-end state, calling
     * reconcileEnd only when the state is lower. If that throws MigException, it logs and shows
     * the error, disables Next and returns, leaving the previous model in place. If it succeeds,
     * it rebuilds the model from the table list.
     */
    public void refreshEditingTable()
    {
        ArrayList<Dom> tblList = new ArrayList<Dom>();
        
        try
        {
            // finish reconciliation first if the project has not reached that state yet
            if ( mProject.getState() < Project.PROJ_STATE_RECONCILE_END )
                mProject.reconcileEnd();
            // Re-enabling Next here means a failure on an earlier refresh is cleared once a later
            // refresh succeeds.
            mNextButton.setEnabled(true);
        }
        catch(MigException e)
        {
            StringBuilder sBuilder = new StringBuilder();

            sBuilder.append("Unexpected exception occurs during Select Editing Panel initialization.");
            sBuilder.append(StringUtil.NEW_LINE);
            sBuilder.append("Exception info : " + e.getMessage());
            
            mLogger.error(sBuilder.toString());
            MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, sBuilder.toString());
            mNextButton.setEnabled(false);
            return;
        }
        
        // Temporary tables are skipped, so they never get a SELECT condition in this table.
        for(Dom d : mProject.getDomMgr().getDomList4Run((short) 4))
        {
            if(!((Dom4Table) d).isTemporary())
                tblList.add(d);
        }
        
        mSelectEditingModel = new SelectEditingModel(tblList);
        // setModel makes JTable recreate its columns from the new model by default, which resets
        // the widths. That is why initTableColumnWidth runs again.
        mEditingTable.setModel(mSelectEditingModel);
        
        initTableColumnWidth();

        mEditingTable.revalidate();
        mEditingTable.repaint();
    }

    /**
     * Walks the column model by position and gives the first four columns preferred widths of 80,
     * 100, 120 and 260.
     */
    private void initTableColumnWidth()
    {
        Enumeration<TableColumn> columns = mEditingTable.getColumnModel().getColumns();
        int colIdx = 0;
        
        while (columns.hasMoreElements())
        {
            if ( colIdx == 0 )
            {
                columns.nextElement().setPreferredWidth(80);
            }
            else if ( colIdx == 1 )
            {
                columns.nextElement().setPreferredWidth(100);
            }
            else if ( colIdx == 2 )
            {
                columns.nextElement().setPreferredWidth(120);
            }
            else if ( colIdx == 3 )
            {
                columns.nextElement().setPreferredWidth(260);
            }
            
            colIdx++;
        }
    }
}
