/*
 * Lets the user pick the destination partition columns of one table. Columns are moved between an
 * "available" list, filled from the table's source column names, and a "selected" list. The arrow
 * buttons move the highlighted items between the two lists. When the destination partition type
 * chosen in SetPartitionPanel is List, at most one column may be selected. OK passes the selected
 * list, in its order, to SetPartitionPanel.setColDestTxt and closes the dialog. Cancel closes it
 * without changes.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for selecting one or more columns for partitions
 */
public class SetColumnDialog extends JDialog
{
    private static final long serialVersionUID = -2863532123736376647L;

    private final JPanel      mMainPanel       = new JPanel();
    private JList             mAvailableColList;
    private JList             mSelectedColList;
	private Dom4Table         mTargetTable;
    private DefaultListModel  mAvailableColModel;
    private DefaultListModel  mSelectedColModel;
	private ReconcileDialog   mReconcileDialog;

    /**
     * Create the dialog.
     */
    public SetColumnDialog()
    {
        setTitle("Set Destination Partition Column");
        initComponents();
    }

    /**
     * Both fields are set before initComponents, because initComponents reads the table's column
     * names and the button handlers reach SetPartitionPanel through the parent dialog.
     */
    public SetColumnDialog(ReconcileDialog aParent, Dom4Table aTargetTable)
    {
        super(aParent);

        mReconcileDialog = aParent;
    	mTargetTable = aTargetTable;

        setTitle("Set Destination Partition Column");
        initComponents();
    }
    
    private void initComponents()
    {
        setBounds(100, 100, 351, 245);

        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        mMainPanel.setLayout(null);
        
        JLabel lblNewLabel = new JLabel("Available Columns :");
        lblNewLabel.setBounds(10, 13, 125, 15);
        mMainPanel.add(lblNewLabel);
        
        mAvailableColList = new JList();
        mAvailableColModel = new DefaultListModel();

        // The available list starts in the order getColNames4Src returns. Only the remove button
        // sorts it later.
        for(String col: mTargetTable.getColNames4Src())
        {
        	mAvailableColModel.addElement(col);
        }

        mAvailableColList.setModel(mAvailableColModel);
        
        JScrollPane mAvailableColPane = new JScrollPane(mAvailableColList);
        mAvailableColPane.setBounds(10, 37, 125, 130);
        mMainPanel.add(mAvailableColPane);
        
        JLabel lblNewLabel_1 = new JLabel("Selected Columns :");
        lblNewLabel_1.setBounds(199, 13, 125, 15);
        mMainPanel.add(lblNewLabel_1);
        
        mSelectedColList = new JList();
        mSelectedColModel = new DefaultListModel();
        mSelectedColList.setModel(mSelectedColModel);
        
        JScrollPane mSelectedColPane = new JScrollPane(mSelectedColList);
        mSelectedColPane.setBounds(197, 37, 125, 130);
        mMainPanel.add(mSelectedColPane);
        
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);

        JButton mSetColSelctedButton = new JButton("\u25B6");
        mSetColSelctedButton.setBounds(141, 45, 50, 50);
        mMainPanel.add(mSetColSelctedButton);
        mSetColSelctedButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                Object[] sSelectedColStrs = mAvailableColList.getSelectedValues();
                // The partition type is read from the destination type combo box on each click, so
                // changing it while this dialog is open changes the check below.
                SetPartitionPanel.AltiPartitionTypes sAltiType = (SetPartitionPanel.AltiPartitionTypes)mReconcileDialog.getPtTbConvertingPanel().getSetPartitionPanel().getTypeDestCBox().getSelectedItem();
                
                // With List selected: choosing 2 columns while none are selected is rejected, and
                // choosing 1 is accepted. Once 1 column is selected, any further add is rejected,
                // even of a single column.
                if ( sAltiType.equals(SetPartitionPanel.AltiPartitionTypes.List) &&
                     (sSelectedColStrs.length > 1 || mSelectedColModel.getSize() == 1) )
                {
                    MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_WARN,
                            "A list partition column can be set with only one column.");
                    return;
                }
                
                // Items are appended to the selected list in the order they were selected, and
                // that order is what OK later passes on.
                for(Object str : sSelectedColStrs)
                {
                    mSelectedColModel.addElement(str);
                    mAvailableColModel.removeElement(str);
                }
                mSelectedColList.validate();
                mAvailableColList.validate();
            }
        });
        
        JButton sSetColRemoveButton = new JButton("\u25C0");
        sSetColRemoveButton.setBounds(141, 108, 50, 50);
        mMainPanel.add(sSetColRemoveButton);
        sSetColRemoveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                Object[] sSelectedColStrs = mSelectedColList.getSelectedValues();
                for(Object str : sSelectedColStrs)
                {
                    mAvailableColModel.addElement(str);
                    mSelectedColModel.removeElement(str);
                }
                // After columns are moved back, the available list is sorted again. The selected
                // list is never sorted and keeps its insertion order.
                sortListModel(mAvailableColModel);
                mSelectedColList.validate();
                mAvailableColList.validate();
            }
        });

		JDialog sDialog = this;
        JButton okButton = new JButton("OK");
        buttonPane.add(okButton);
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
            	// The model's Object[] is copied into a String[], which works because every
            	// element came from getColNames4Src as a String. If no column is selected, an
            	// empty array is passed.
            	Object[] sArray = mSelectedColModel.toArray();
                String[] sSelectedColStrs = Arrays.asList(sArray).toArray(new String[sArray.length]);

                mReconcileDialog.getPtTbConvertingPanel().getSetPartitionPanel().setColDestTxt(sSelectedColStrs);
                sDialog.dispose();
            }
        });
        
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new WindowDispose(this));
        buttonPane.add(cancelButton);
    }
    
    /**
     * Copies the model to an array, clears it, sorts the array with Arrays.sort in natural order
     * and adds the items back. For example, b, a, c becomes a, b, c. Elements must be mutually
     * Comparable, and duplicates are kept.
     */
    private void sortListModel(DefaultListModel aListModel)
    {
        Object[] sDataArray = aListModel.toArray();
        aListModel.clear();
    	Arrays.sort(sDataArray);
    	
        for(Object str : sDataArray)
        {
        	aListModel.addElement(str);
        }
    }
}
