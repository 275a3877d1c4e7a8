/*
 * Shows the connections known to the migration library manager as a read-only, single-selection
 * table sorted by name. New, Copy, Edit and Remove buttons are wired to actions from
 * ActionManager, and an OK button disposes the dialog. The constructor builds the components and
 * fills the table through initTableDataModel. Only then does it register the selection listener
 * that enables Copy, Edit and Remove while exactly one row is selected. initTableDataModel clears
 * and reloads every row, so calling it again rebuilds the table from the current connection names;
 * the getters expose the table, its model and the owning frame.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.main.frame.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class DbConListDialog extends JDialog
{
    private static final long serialVersionUID = 7937631759580706870L;

    private JPanel mMainPanel;
    
    private JTable mDbConTable;
    
    private DefaultTableModel mDbConTableModel;
    
    private MigLibMgr mMigLib;
    
    private MainFrame mMainFrame;
    
    /**
     * Fixes both the number and the order of table columns; initTableDataModel fills each row in
     * this same order, so adding or moving a header needs the matching change there.
     */
    private static final String[] mColumnNames = new String[] { 
                                                "Name",
                                                "Product",
                                                "IP",
                                                "Port",
                                                "DB Name",
                                                "User",
                                                "Svr Name"
    };
    
    private JButton mBtn4Add;
    private JButton mBtn4Copy;
    private JButton mBtn4Edit;
    private JButton mBtn4Remove;
    private JButton mBtn4Ok;
    
    public static final String TITLE = "Database Connection List";
    public static final String NEW_BTN_TXT = "New";
    public static final String COPY_BTN_TXT = "Copy";
    public static final String EDIT_BTN_TXT = "Edit";
    public static final String REMOVE_BTN_TXT = "Remove";
    public static final String OK_BTN_TXT = "OK";
    /**
     * Component name given to the table through setName so it can be found by name.
     */
    public static final String DB_CON_LIST_TABLE = "table4DbCon";

    /**
     * Create the dialog.
     * @param aFrame the main frame
     */
    public DbConListDialog(MainFrame aFrame)
    {
        // Modal on the main frame, so the caller is blocked until this dialog is disposed, for
        // example by the OK button.
        super(aFrame, true);
        
        setResizable(false);
        
        mMainFrame = aFrame;
        mMigLib = MainFrame.getMigLib();
        setTitle(TITLE);
        
        initComponents();
        addListeners();
    }
    
    /**
     * Initialize GUI components
     */
    private void initComponents()
    {
        mMainPanel = new JPanel();
        
        setBounds(100, 100, 600, 300);
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        // Null layout, so the scroll pane is placed by the absolute bounds set below and never
        // resizes; the dialog itself is also made non-resizable.
        mMainPanel.setLayout(null);
        
        /* Scroll pane */
        JScrollPane sScrollPane = new JScrollPane();
        sScrollPane.setBounds(12, 10, 570, 219);
        
        /* Database connection table */
        mDbConTable = new JTable();
        mDbConTable.setName(DB_CON_LIST_TABLE);
        // Single selection keeps the selected row count at 0 or 1, which the listener in
        // addListeners relies on.
        mDbConTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sScrollPane.setViewportView(mDbConTable);
        mMainPanel.add(sScrollPane);
        
        // Overriding isCellEditable to return false makes every cell read-only, so rows change
        // only through initTableDataModel.
        mDbConTableModel = new DefaultTableModel(mColumnNames, 0)
        {
            private static final long serialVersionUID = 5495628556986082995L;
            
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        
        mDbConTable.setModel(mDbConTableModel);
        // Must run after setModel so the rows land in the model the table actually displays.
        initTableDataModel();
        
        /* South panel */
        JPanel sButtonPane = new JPanel();
        sButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(sButtonPane, BorderLayout.SOUTH);
        
        /* New button */
        mBtn4Add = new JButton(NEW_BTN_TXT);
        MigAction sAddDbConAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.ADD_DB_CON);
        // Each action is given this dialog as its parent before it is attached to its button.
        sAddDbConAction.setComponentParent(this);
        mBtn4Add.addActionListener(sAddDbConAction);
        sButtonPane.add(mBtn4Add);
        
        /* Copy button */
        mBtn4Copy = new JButton(COPY_BTN_TXT);
        MigAction sCopyDbConAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.COPY_DB_CON);
        sCopyDbConAction.setComponentParent(this);
        // Copy, Edit and Remove start disabled because no row is selected yet; the selection
        // listener turns them on.
        mBtn4Copy.setEnabled(false);
        mBtn4Copy.addActionListener(sCopyDbConAction);
        sButtonPane.add(mBtn4Copy);
        
        /* Edit button */
        mBtn4Edit = new JButton(EDIT_BTN_TXT);
        MigAction sEditDbConAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.EDIT_DB_CON);
        sEditDbConAction.setComponentParent(this);
        mBtn4Edit.setEnabled(false);
        mBtn4Edit.addActionListener(sEditDbConAction);
        sButtonPane.add(mBtn4Edit);
        
        /* Remove button */
        mBtn4Remove = new JButton(REMOVE_BTN_TXT);
        MigAction sRemoveDbConAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.REMOVE_DB_CON);
        sRemoveDbConAction.setComponentParent(this);
        mBtn4Remove.setEnabled(false);
        mBtn4Remove.addActionListener(sRemoveDbConAction);
        sButtonPane.add(mBtn4Remove);
        
        /* OK button */
        mBtn4Ok = new JButton(OK_BTN_TXT);
        // OK only disposes the dialog through WindowDispose.
        mBtn4Ok.addActionListener(new WindowDispose(this));
        sButtonPane.add(mBtn4Ok);
    }
    
    protected void addListeners()
    {
        mDbConTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // True only when one row is selected; when the selection is cleared the count is 0
                // and all three buttons are disabled again.
                boolean selected = mDbConTable.getSelectedRowCount() == 1;
                
                mBtn4Copy.setEnabled(selected);
                mBtn4Edit.setEnabled(selected);
                mBtn4Remove.setEnabled(selected);
            }
        });
    }
    
    public void initTableDataModel()
    {
        String[] values = null;
        int i = 0;
        String[] props = null;
        
        // Removing all rows first means a repeated call replaces the table contents instead of
        // appending duplicates.
        mDbConTableModel.setRowCount(0);
        
        String[] connNames = mMigLib.getAllDbConnNames();
        
        // Sorts the array in place by String natural order, which is case-sensitive: for example
        // 'Zeta' sorts before 'alpha' because uppercase letters come first.
        Arrays.sort(connNames);
        
        for (String connName : connNames)
        {
            // A fresh array for each row, sized from the column count, since addRow takes the
            // values for one new row.
            values = new String[mColumnNames.length];
            
            i = 0;
            props = mMigLib.getSession(connName).getDbProps();
            
            // The counter i walks the columns left to right, so these assignments must stay in the
            // order of mColumnNames; the first column shows the name used to look up the session,
            // not its NAME property.
            values[i++] = connName;
            values[i++] = props[ConnInfo.DbProperties.DBTYPE.ordinal()];
            values[i++] = props[ConnInfo.DbProperties.ADDRESS.ordinal()];
            values[i++] = props[ConnInfo.DbProperties.PORT.ordinal()];
            values[i++] = props[ConnInfo.DbProperties.DBNAME.ordinal()];
            values[i++] = props[ConnInfo.DbProperties.USERID.ordinal()];
            values[i++] = props[ConnInfo.DbProperties.SERVERNAME.ordinal()];

            mDbConTableModel.addRow(values);
        }
    }
    
    public JTable getDbConTable()
    {
        return mDbConTable;
    }
    
    public DefaultTableModel getDbConTableModel()
    {
        return mDbConTableModel;
    }
    
    public MainFrame getMainFrame()
    {
        return mMainFrame;
    }
}
