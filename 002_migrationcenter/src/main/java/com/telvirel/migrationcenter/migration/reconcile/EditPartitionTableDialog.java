/*
 * Lets the user review and change how one table is partitioned at the destination. A read-only
 * combo shows the source partition type, and a destination combo lists
 * SetPartitionPanel.AltiPartitionTypes; picking a destination type writes the matching
 * TableParitionHandler constant into mTargetTable's handler and redraws the DDL preview from
 * handler.toDdl(). Typing in the options area shows that DDL followed by a space and the option
 * text. initProperties runs last in initComponents, after every widget exists. It picks the source
 * type and, when that type is Unknown, unlocks the destination combo and Set button.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migrationcenter.action.WindowDispose;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class EditPartitionTableDialog extends JDialog {
    
    private static final long serialVersionUID = -2565650510886210083L;
    /**
     * Uses a null layout (set in initComponents), so every child is placed by its own setBounds
     * call.
     */
    private final JPanel mMainPanel = new JPanel();
    private JTextField mSourceColNameTxt;
    private JTextField mDestColNameTxt;

    private ReconcileDialog mReconcileDialog;
    /**
     * Table whose partition handler supplies the source type, column names and DDL, and receives
     * the chosen destination type; it is null with the no-argument constructor.
     */
    private Dom4Table mTargetTable;
    private JComboBox mSourcePartitionCBox;
    private JComboBox mDestPartitionCBox;
    /**
     * Enabled by initProperties only when the source partition type is Unknown.
     */
    JButton mSetDestColButton;
    private JTextArea mDDLTxtArea;
    private JTextArea mOptionTxt;
    
    /**
     * Oracle Database Partition Table Types
     */
    public static enum OraPartitionTypes {
        Hash("HASH"), List("LIST"), Range("RANGE"), Unknown("UNKNOWN");

        private String mTypeStr;

        OraPartitionTypes(String aType) {
            mTypeStr = aType;
        }

        /**
         * Returns the upper-case label, which initProperties compares case-insensitively with the
         * handler's source type string and with the AltiPartitionTypes labels.
         */
        public String toString() {
            return mTypeStr;
        }
    }


    /**
     * Create the dialog.
     */
    public EditPartitionTableDialog() {
        // mTargetTable stays null here, so initComponents skips every step guarded by a null
        // check, including initProperties.
        setTitle("Edit Partition Table");
        initComponents();
    }
    
    /**
     * Create the dialog.
     */
    public EditPartitionTableDialog(ReconcileDialog aParent, Dom4Table aTable) {
        // Passing the reconcile dialog to super makes it this dialog's owner window.
        super(aParent);
        mReconcileDialog = aParent;
        mTargetTable = aTable;
        
        setTitle("Edit Partition Table");
        initComponents();
    }
    
    /**
     * Init components
     */
    private void initComponents() {
        setBounds(100, 100, 450, 500);
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        mMainPanel.setLayout(null);
        {
            mSourcePartitionCBox = new JComboBox();
            mSourcePartitionCBox.setBounds(295, 13, 130, 23);
            mMainPanel.add(mSourcePartitionCBox);
            DefaultComboBoxModel sSourcePartitionModel = new DefaultComboBoxModel();
            // Lists all OraPartitionTypes, Unknown included, so any source type the handler
            // reports as one of these labels can be shown.
            for(OraPartitionTypes type : OraPartitionTypes.values()){
                sSourcePartitionModel.addElement(type);
            }
            mSourcePartitionCBox.setModel(sSourcePartitionModel);
            // Display only; the shown value is chosen by initProperties, not by the user.
            mSourcePartitionCBox.setEnabled(false);
            JLabel lblNewLabel = new JLabel("Source Partition Type :");
            lblNewLabel.setBounds(10, 18, 139, 15);
            mMainPanel.add(lblNewLabel);
        }
        {
            JLabel lblNewLabel_1 = new JLabel("Destination Partition Type :");
            lblNewLabel_1.setBounds(10, 50, 160, 15);
            mMainPanel.add(lblNewLabel_1);
        }
        {
            mDestPartitionCBox = new JComboBox();
            mDestPartitionCBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    TableParitionHandler sHandler;
                    sHandler = mTargetTable.getTableParitionHandler();
                    SetPartitionPanel.AltiPartitionTypes sPartitionType;
                    // The cast holds because the model below is filled only with
                    // AltiPartitionTypes values.
                    sPartitionType = (SetPartitionPanel.AltiPartitionTypes)e.getItem();
                    
                    // The item's label is matched case-insensitively against
                    // TableParitionHandler.PARTITION_TYPE_NAMES; if no name matches, the handler
                    // keeps its previous destination type but the DDL is still redrawn.
                    if(sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_RANGE])){
                        sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_RANGE);
                    }else if(sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_LIST])){
                        sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_LIST);
                    }else if(sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_HASH])||
                             sPartitionType.toString().equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[TableParitionHandler.PARTITION_TYPE_KEY])){
                        // Both the HASH and KEY names map to PARTITION_TYPE_HASH, so selecting
                        // either yields the same destination type.
                        sHandler.setDestPartitionType(TableParitionHandler.PARTITION_TYPE_HASH);
                    }
                    // Replaces the whole preview with the handler's DDL, so any additional options
                    // text drops out until the next key release in the options area.
                    mDDLTxtArea.setText(mTargetTable.getTableParitionHandler().toDdl());
                }
            });
            mDestPartitionCBox.setBounds(295, 45, 130, 23);
            mMainPanel.add(mDestPartitionCBox);
            // Left disabled unless initProperties finds an Unknown source type.
            mDestPartitionCBox.setEnabled(false);
            DefaultComboBoxModel sDestPartitionModel = new DefaultComboBoxModel();
            for(SetPartitionPanel.AltiPartitionTypes type : SetPartitionPanel.AltiPartitionTypes.values()){
                sDestPartitionModel.addElement(type);
            }
            mDestPartitionCBox.setModel(sDestPartitionModel);

        }
        {
            JLabel lblNewLabel_2 = new JLabel("Source Column :");
            lblNewLabel_2.setBounds(10, 83, 160, 15);
            mMainPanel.add(lblNewLabel_2);
        }
        {
            mSourceColNameTxt = new JTextField();
            mSourceColNameTxt.setBounds(295, 80, 130, 20);
            mMainPanel.add(mSourceColNameTxt);
            mSourceColNameTxt.setColumns(10);
            mSourceColNameTxt.setEditable(false);
            // Source column names come from the handler and the field is not editable, so it
            // reflects the source table only.
            if(mTargetTable != null){
                mSourceColNameTxt.setText(mTargetTable.getTableParitionHandler().getSrcColumnNamesAsString());
            }
            
        }
        {
            JLabel lblNewLabel_4 = new JLabel("DDL :");
            lblNewLabel_4.setBounds(10, 275, 160, 15);
            mMainPanel.add(lblNewLabel_4);
        }
        {
            mDDLTxtArea = new JTextArea();
            // The preview is both disabled and non-editable; its text is written only by the
            // listeners and the initial fill below.
            mDDLTxtArea.setEnabled(false);
            mDDLTxtArea.setEditable(false);
            JScrollPane sDDLPane = new JScrollPane(mDDLTxtArea);
            sDDLPane.setBounds(10, 295, 414, 130);
            mMainPanel.add(sDDLPane);
            if(mTargetTable != null){
                mDDLTxtArea.setText(mTargetTable.getTableParitionHandler().toDdl());
            }
        }
        {
            JLabel lblNewLabel_3 = new JLabel("Additional Options :");
            lblNewLabel_3.setBounds(10, 152, 139, 15);
            mMainPanel.add(lblNewLabel_3);
        }
        {
            mOptionTxt = new JTextArea();
            mOptionTxt.addKeyListener(new KeyAdapter() {
                final String SPACE = " ";
                @Override
                public void keyReleased(KeyEvent e) {
                    // Rebuilds the preview on every key release as the handler's DDL, one space,
                    // then the option text; for example, with DDL "X" and options "Y" the area
                    // shows "X Y".
                    mDDLTxtArea.setText(mTargetTable.getTableParitionHandler().toDdl() + SPACE + mOptionTxt.getText());
                }
            });
            JScrollPane sOptionPane = new JScrollPane(mOptionTxt);
            sOptionPane.setBounds(10, 175, 414, 90);
            mMainPanel.add(sOptionPane);
        }
        {
            JLabel lblNewLabel_5 = new JLabel("Destination Column :");
            lblNewLabel_5.setBounds(10, 114, 160, 15);
            mMainPanel.add(lblNewLabel_5);
        }
        {
            mDestColNameTxt = new JTextField();
            // Filled by initProperties from the handler or through setDestColumns; the user cannot
            // type into it.
            mDestColNameTxt.setEditable(false);
            mDestColNameTxt.setBounds(223, 109, 130, 20);
            mMainPanel.add(mDestColNameTxt);
            mDestColNameTxt.setColumns(10);
        }
        {
            
            final EditPartitionTableDialog sEditPTDialog = this;
            mSetDestColButton = new JButton("Set");
            mSetDestColButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                }
            });
            mSetDestColButton.setBounds(365, 107, 60, 23);
            // Stays disabled unless initProperties finds an Unknown source type.
            mSetDestColButton.setEnabled(false);
            mMainPanel.add(mSetDestColButton);
        }
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("OK");
                buttonPane.add(okButton);
            }
            {
                JButton cancelButton = new JButton("Cancel");
                cancelButton.addActionListener(new WindowDispose(this));
                buttonPane.add(cancelButton);
            }
        }
        // Runs after all widgets above exist, because initProperties writes to the destination
        // combo, the column fields and the Set button.
        if(mTargetTable != null){
            initProperties();
        }
        
       
    }

    /**
     * Initialize properties each components
     */
    private void initProperties() {
        // Picks the OraPartitionTypes entry whose label equals the handler's source type string,
        // ignoring case; if none matches, nothing is preselected or enabled.
        for(OraPartitionTypes oratype : OraPartitionTypes.values()){
            if(oratype.toString().equalsIgnoreCase(mTargetTable.getTableParitionHandler().getSrcPartitionTypeAsString())){
                mSourcePartitionCBox.setSelectedItem(oratype);
                // With an Unknown source type the source column is cleared and the destination
                // type and column become editable.
                if(oratype.equals(OraPartitionTypes.Unknown)){
                    mSourceColNameTxt.setText("");
                    mDestPartitionCBox.setEnabled(true);
                    mSetDestColButton.setEnabled(true);
                }else{
                    mDestColNameTxt.setText(mTargetTable.getTableParitionHandler().getDestColumnNamesAsString());
                    // A destination type is preselected only when an AltiPartitionTypes label
                    // equals the Oracle label; selecting it fires the item listener, which stores
                    // the type in the handler and redraws the DDL.
                    for(SetPartitionPanel.AltiPartitionTypes altitype : SetPartitionPanel.AltiPartitionTypes.values()){
                        if(oratype.toString().equalsIgnoreCase(altitype.toString())){
                            mDestPartitionCBox.setSelectedItem(altitype);
                        }
                    }
                }
            }
        }
    }
    
    
    /**
     * Set dest column names to text field
     * 
     * @param aText a string that contains dest column names
     */
    public void setDestColumns(String aText){
        // Changes only the text field; the partition handler is not updated here.
        mDestColNameTxt.setText(aText);
    }

    /**
     * Return combo box that is setting destination partition type
     * 
     * @return DestPartitionCBox
     */
    public JComboBox getDestPartitionTypeCBox() {
        
        // Returns the live combo, so a selection change made through it runs the item listener and
        // updates the handler and the DDL preview.
        return mDestPartitionCBox;
        
    }

}
