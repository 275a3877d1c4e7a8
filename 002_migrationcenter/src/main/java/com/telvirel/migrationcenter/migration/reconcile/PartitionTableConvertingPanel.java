/*
 * Lists the project's partitioned target tables on the left, and for the selected table feeds
 * SetPartitionPanel and PartitionDDLPanel, which sit in two tabs on the right. The table list, its
 * PtTableListModel and the Next validation all read mPtTableList, and refreshTableList replaces
 * the list and the model together. Next checks the tables in order and stops at the first problem
 * with a warning dialog. A table fails if it has no destination columns, if a LIST or RANGE table
 * has no clause containing VALUES DEFAULT, or if any table's additional option lacks TABLESPACE.
 * Only when every check passes does it enable the object-to-tablespace radio button and ask the
 * controller to show that panel.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.PtTableListModel;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.PSTabbedPaneUI;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PartitionTableConvertingPanel extends JPanel implements ShowPanelCommand
{
    private static final long     serialVersionUID      = 1616888433078882609L;

    private SetPartitionPanel       mPartitionPanel;   
    private PartitionDDLPanel        mDDLPanel;
    private JList                          mTableList;
    private ReconcileDialog             mReconcileDialog;
    /**
     * Package-private, unlike the other fields, so code in this package can reach the controller
     * directly.
     */
    ReconcilePanelController        mPanelController;
    private Project                          mProject;
    
    /**
     * The first table in the list, recorded at the end of initComponents; it is still null when
     * SetPartitionPanel is constructed.
     */
    private Dom4Table                        mTargetTable;
    /**
     * Fetched before initComponents because the list model is built from it.
     */
    private ArrayList<Dom4Table>       mPtTableList;
    private PtTableListModel        mPtTableListModel;
    
    public static final String[] COLUMNS = new String[] 
    {
        "Name",
        "Value Clause" , 
        "Tablespace"
    };
    public static final int NAME_COL_IDX            = 0;
    public static final int VALUE_CLAUSE_COL_IDX    = 1;
    public static final int TBS_COL_IDX             = 2;
    public static final String LIST4PART_TABLE = "list4PartTable";
    public static final String NEXT_BTN_NAME = "btn4NextInPartition";
    
    public PartitionTableConvertingPanel(ReconcileDialog parent, ReconcilePanelController aPanelController)
    {
        setLayout(null);
        setBounds(199, 10, 780, 500);
        mReconcileDialog = parent;
        mPanelController = aPanelController;
        mPanelController.registerPtTbConvertingPanel(this);
        mProject = mReconcileDialog.getMainFrame().getProject();
        mPtTableList = mProject.getDomMgr().getTargetPartitionedTablesNameOrder();
        
        initComponents();
    }

    private void initComponents()
    {
        JPanel sTableListPanel = new JPanel();
        sTableListPanel.setBorder(new LineBorder(Color.GRAY));
        sTableListPanel.setBounds(5, 5, 184, 490);
        add(sTableListPanel);
        sTableListPanel.setLayout(null);
        
        JLabel sTableListLabel = new JLabel("Table List :");
        sTableListLabel.setBounds(5, 5, 75, 15);
        sTableListPanel.add(sTableListLabel);
        
        mTableList = new JList();
        mPtTableListModel = new PtTableListModel(mPtTableList);
        mTableList.setModel(mPtTableListModel);
        mTableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mTableList.setName(LIST4PART_TABLE);

        // Selecting a table pushes it into both tabs, so the partition settings and the DDL always
        // describe the same table.
        mTableList.addListSelectionListener(new ListSelectionListener()
        {

            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                // The index is -1 when the selection is cleared, for example after the model is
                // replaced; then the tabs keep their previous table.
                int sSelectedIdx = mTableList.getSelectedIndex();
                if(sSelectedIdx != -1)
                {
                    Dom4Table sTargetTable = mPtTableListModel.getTargetTable(mTableList.getSelectedIndex());
                    mPartitionPanel.targetTable(sTargetTable);
                    mDDLPanel.refreshDDL(sTargetTable);
                }
            }
            
        });
        
        JScrollPane mTableListPane = new JScrollPane(mTableList);
        mTableListPane.setBounds(5, 25, 171, 460);
        sTableListPanel.add(mTableListPane);
        
        JTabbedPane sPartitionPane = new JTabbedPane(SwingConstants.TOP);
        sPartitionPane.setBorder(new LineBorder(Color.GRAY));
        sPartitionPane.setLocation(195, 5);
        sPartitionPane.setSize(575, 462);
        // Custom tab UI from PSTabbedPaneUI; the tab order below puts Partitioning first and DDL
        // second.
        sPartitionPane.setUI(new PSTabbedPaneUI());
        
        mDDLPanel = new PartitionDDLPanel();
        
        // mTargetTable has not been assigned yet; the panel gets its real table later through
        // targetTable().
        mPartitionPanel = new SetPartitionPanel(mReconcileDialog, mTargetTable);
        sPartitionPane.addTab(" Partitioning ", mPartitionPanel);
        sPartitionPane.addTab(PartitionDDLPanel.TAB_NAME, mDDLPanel);
        
        
        add(sPartitionPane);
        
        JButton mPartitionsNextButton = new JButton("Next");
        mPartitionsNextButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // A LIST or RANGE table passes the default-partition check only if one of its
                // value clauses contains this phrase.
                final String  DEFAULT_VALUE_SYNTAX = "VALUES DEFAULT";
                
                // Each failed check returns at once, so only the first problem found is reported
                // and the panel does not advance.
                for(Dom4Table table : mPtTableList)
                {
                   TableParitionHandler sHandler = table.getTableParitionHandler();
                   // An empty destination column string means the partition columns were never set
                   // for this table.
                   if(sHandler.getDestColumnNamesAsString().length() < 1)
                   {
                       MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
                                                    "Set " + table.getName4Dest() + " destination column property please.");
                       return;
                   }
                   
                   // Reset for each table; the clause loop keeps scanning after a match, and one
                   // match is enough.
                   boolean sIsDefaultValueClauseSet = false;
                   // default partition 설정 여부 검사
                   if((sHandler.getDestPartitionType() == TableParitionHandler.PARTITION_TYPE_LIST) ||
                           (sHandler.getDestPartitionType() == TableParitionHandler.PARTITION_TYPE_RANGE))
                   {
                       for(PartitionClause pclause : sHandler.getPartitionClauseList())
                       {
                           if(StringUtil.isWordContains(pclause.getValueClause(), DEFAULT_VALUE_SYNTAX))
                               sIsDefaultValueClauseSet = true;
                       }
                       
                       if(sIsDefaultValueClauseSet == false)
                       {
                           MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
                                   "Set " + table.getName4Src() + "'s default partition please.");
                           return;
                       }
                   }
                   
                   // tablespace setting 여부 검사
                   for (Dom4Table tb : mPtTableList)
                   {
                       if(StringUtil.isWordContains(tb.getAdditionalOption4Partn(), "TABLESPACE ") == false)
                       {
                           MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
                                   "Set " + tb.getName4Src() + "'s default tablespace please.");
                           return;
                       }
                   }
                }
                
                // Reached only when every table passes, or when the list is empty.
                mReconcileDialog.getObjToTbsMapRadio().setSelected(true);
                mReconcileDialog.getObjToTbsMapRadio().setEnabled(true);
                mPanelController.showObj2TbsMapPanel();
            }
        });
        mPartitionsNextButton.setBounds(600, 473, 80, 23);
        add(mPartitionsNextButton);
        mPartitionsNextButton.setName(NEXT_BTN_NAME);

        JButton mPartitionsCancelButton = new JButton("Cancel");
        mPartitionsCancelButton.addActionListener(new WindowDispose(mReconcileDialog));
        mPartitionsCancelButton.setBounds(685, 473, 85, 23);
        add(mPartitionsCancelButton);
        
        // Preselecting the first row fires the selection listener; the lines below also record
        // that table and load it into both tabs directly.
        if(mPtTableListModel.getSize() > 0)
        {
            mTableList.setSelectedIndex(0);
            mTargetTable = mPtTableListModel.getTargetTable(0);
            mPartitionPanel.targetTable(mTargetTable);
            mDDLPanel.refreshDDL(mTargetTable);
        }
    }
    
    public SetPartitionPanel getSetPartitionPanel()
    {
        return this.mPartitionPanel;
    }
    
    public PartitionDDLPanel getPartitionDDLPanel()
    {
        return this.mDDLPanel;
    }

    public void refreshTableList()
    {
        // Rebuilt from the project, so tables whose partitioning changed elsewhere appear here.
        mPtTableList = mProject.getDomMgr().getTargetPartitionedTablesNameOrder();
        mPtTableListModel = new PtTableListModel(mPtTableList);
        mTableList.setModel(mPtTableListModel);
        mTableList.revalidate();
        mTableList.repaint();
        if(mPtTableListModel.getSize() != 0)
        {
            // Selecting row 0 fires the listener, which loads that table into both tabs; with an
            // empty list the tabs keep whatever they last showed.
            mTableList.setSelectedIndex(0);
        }
    }

    @Override
    public void showPanel()
    {
        // Delegates to the controller, which decides how this panel is shown.
        mPanelController.showPtTbConvertingPanel();
    }

}
