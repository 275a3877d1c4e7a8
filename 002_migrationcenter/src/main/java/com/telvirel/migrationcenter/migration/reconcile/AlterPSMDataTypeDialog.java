/*
 * Lets the user replace the destination data type mapped to one source data type in the reconcile
 * dialog's table. The constructor keeps the table model and selected row. initComponents then
 * shows the source type from that row, fills a combo with data types, and wires a listener that
 * makes the precision and scale fields editable to match the chosen type. On OK, the matching
 * DataTypeMap4Mig is updated and the text built in mBuilder is written back to the same row, after
 * which the parent's mapping table is repainted and the dialog closes. Cancel only disposes the
 * dialog.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.PSMDataTypeModel;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.sqlconv.DataTypeMap4Mig;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.datatype.IPSMDataType;
import com.telvirel.sqlconv.datatype.PSMDataType4Telvirel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class AlterPSMDataTypeDialog extends JDialog {
    private static final long serialVersionUID = -7249986500871780427L;
    private final JPanel mMainPanel;
    private JTextField mSourceDataTypeTxt;
    private JTextField mPrecisionTxt;
    private JTextField mScaleTxt;
    /**
     * Table model and row the dialog edits: initComponents reads the source type from this row and
     * OK writes the result back to it, so both must be set before initComponents runs.
     */
    private PSMDataTypeModel mTbModel;
    private int mSelectedRow;

    private Project mProject;
    private ReconcileDialog mReconcileDialog;
    private DefaultComboBoxModel mDataTypeCBoxModel;
    private PSMDataType4Telvirel[] mDestDataTypes;
    /**
     * Display text of the new mapping; setDataType2Map clears and refills it, and the OK handler
     * copies it into the destination column of the edited row.
     */
    private StringBuilder mBuilder = new StringBuilder();
    /**
     * Column 0 of the table model holds the source type name and column 1 the mapped destination
     * text.
     */
    private final int SOURCE_DB_TYPE_COL_IDX      = 0;
    private final int DEST_DB_TYPE_COL_IDX        = 1;
    
    public static final String DATA_TYPE_CBOX_NAME = "cbox4PsmDataType";
    public static final String PRECISION_TEXT_FIELD_NAME = "field4Precision";
    public static final String OK_BTN_NAME = "okBtn4AlterPsmDataType";

    /**
     * Create the dialog.
     */
    public AlterPSMDataTypeDialog() {
        this.setResizable(false);
        mMainPanel = new JPanel();
        setTitle("Change Mapping Type");
        initComponents();
    }
    
    /**
     * Fields are assigned before initComponents because it reads mTbModel, mSelectedRow and
     * mProject; the parent's main frame must already hold a project, since its SqlConvMgr is
     * fetched during setup.
     */
    public AlterPSMDataTypeDialog(ReconcileDialog aParent, PSMDataTypeModel aTbModel, int aSelectedRow) {
        super(aParent);
        this.setResizable(false);
        this.mReconcileDialog = aParent;
        this.mProject = mReconcileDialog.getMainFrame().getProject();
        mMainPanel = new JPanel();
        this.mTbModel = aTbModel;
        this.mSelectedRow = aSelectedRow;
        setTitle("Change Mapping Type");
        initComponents();
    }
    
    private void initComponents() {
        // With a null layout every component is placed with setBounds in fixed pixels, which is
        // why the dialog is made non-resizable.
        mMainPanel.setLayout(null);
        
        this.setBounds(100, 100, 280, 240);
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        /** DB - Precision - Scale **/
        this.mSourceDataTypeTxt = new JTextField();
        mSourceDataTypeTxt.setEditable(false);
        mSourceDataTypeTxt.setBounds(180, 25, 75, 21);
        // The cast expects column 0 to hold a String; this text later serves as the key for
        // finding the matching map on OK.
        mSourceDataTypeTxt.setText((String)mTbModel.getValueAt(mSelectedRow, SOURCE_DB_TYPE_COL_IDX));
        mMainPanel.add(mSourceDataTypeTxt);
        mSourceDataTypeTxt.setColumns(10);
        JLabel sSourceDbDataLabel = new JLabel("Source DB Data Type ");
        sSourceDbDataLabel.setBounds(12, 28, 135, 15);
        mMainPanel.add(sSourceDbDataLabel);

        JLabel sDestinationDbDataLabel = new JLabel("Destination DB Data Type ");
        sDestinationDbDataLabel.setBounds(12, 65, 152, 15);
        mMainPanel.add(sDestinationDbDataLabel); 
        
        /** ComboBox **/
        mProject.getSrcDb().getDbType();
        SqlConvMgr sSqlConvMgr = mProject.getSqlConvMgr();
        sSqlConvMgr.getPSMDataType4Telvirel();
        
        // The combo offers every PSMDataType4Telvirel constant, in declaration order.
        mDestDataTypes = PSMDataType4Telvirel.values();
        mDataTypeCBoxModel = new DefaultComboBoxModel();
        for (IPSMDataType sDataType : mDestDataTypes) {
            mDataTypeCBoxModel.addElement(sDataType);
        }
        JComboBox sDestDBTypeCBox = new JComboBox();
        sDestDBTypeCBox.setBounds(180, 62, 75, 21);
        mMainPanel.add(sDestDBTypeCBox);
        sDestDBTypeCBox.setModel(mDataTypeCBoxModel);
        sDestDBTypeCBox.setName(DATA_TYPE_CBOX_NAME);
        // JComboBox fires a deselect event for the old item and then a select event for the new
        // one, so the last call sets the fields for the new type. Text left in a field that
        // becomes read-only is not cleared, but OK ignores it unless the type takes a length.
        sDestDBTypeCBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                IPSMDataType sSelectedType = (IPSMDataType)e.getItem();
                if (sSelectedType.isLengthRequired() || sSelectedType.isLengthRequired()) {
                    mPrecisionTxt.setEditable(true);
                } else {
                    mPrecisionTxt.setEditable(false);
                }
                if (sSelectedType.isScaleRequired()) {
                    mScaleTxt.setEditable(true);
                } else {
                    mScaleTxt.setEditable(false);
                }
            }
        });
        
        /** Text Field **/
        JLabel sPrecisionLabel = new JLabel("Precision");
        sPrecisionLabel.setBounds(12, 100, 57, 15);
        mMainPanel.add(sPrecisionLabel);

        mPrecisionTxt = new JTextField();
        mPrecisionTxt.setBounds(180, 97, 75, 21);
        mMainPanel.add(mPrecisionTxt);
        mPrecisionTxt.setColumns(10);
        mPrecisionTxt.setName(PRECISION_TEXT_FIELD_NAME);

        JLabel sScaleLabel = new JLabel("Scale");
        sScaleLabel.setBounds(12, 135, 57, 15);
        mMainPanel.add(sScaleLabel);

        mScaleTxt = new JTextField();
        mScaleTxt.setBounds(180, 132, 75, 21);
        mMainPanel.add(mScaleTxt);
        mScaleTxt.setColumns(10);
        
        // Filling the model already selected the first type without an event, so index 1 and then
        // 0 are chosen to make the listener run for that first type. This must follow the creation
        // of mPrecisionTxt and mScaleTxt, which the listener touches, and it needs at least two
        // data types in the combo.
        sDestDBTypeCBox.setSelectedIndex(1);
        sDestDBTypeCBox.setSelectedIndex(0);
        
        /** OK/Cancel Buttons **/
        {
            JPanel sButtonPane = new JPanel();
            sButtonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(sButtonPane, BorderLayout.SOUTH);
            
            // Kept in a local because inside the anonymous listener below, this refers to the
            // listener rather than the dialog.
            final JDialog sDialog = this;
            {
                JButton sOkButton = new JButton("OK");
                sOkButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The model's selected item is the same object the combo shows as
                        // selected.
                        IPSMDataType sSelectedType = (IPSMDataType)mDataTypeCBoxModel.getSelectedItem();
                        // Source names are compared ignoring case, and only the first matching map
                        // is changed because of the break.
                        for (DataTypeMap4Mig sDataTypeMap : mTbModel.getDataTypeMaps()) {
                            if (sDataTypeMap.getSrcName().equalsIgnoreCase(mSourceDataTypeTxt.getText())) {
                                try {
                                    setDataType2Map(sDataTypeMap, sSelectedType);
                                } catch (Exception ex) {
                                    // Integer.valueOf throws on text such as 12a; the warning is
                                    // shown and return leaves the dialog open and the table cell
                                    // untouched so the user can correct the number.
                                    MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, "Text box may contain only numbers.");
                                    return;
                                }
                                break;
                            }
                        }
                        // For a type shown as X with precision 10 and scale 2 this writes X(10,2);
                        // with only precision 10 it writes X(10); with no precision it writes just
                        // X.
                        mTbModel.setValueAt(mBuilder.toString(), mSelectedRow, DEST_DB_TYPE_COL_IDX);
                        mReconcileDialog.getPSMDataTypeMapPanel().repaintDataTypeMapTable();
                        
                        sDialog.dispose();
                    }
                    
                    /**
                     * set Datatype to the destination Data Type Map(aDataTypeMap)
                     * @param aDataTypeMap
                     * @param aSelectedType
                     */
                    private void setDataType2Map(DataTypeMap4Mig aDataTypeMap, IPSMDataType aSelectedType) {
                        // Discard text left over from an earlier failed attempt
                        mBuilder.setLength(0);
                        // Both numbers are parsed before the map changes, so a bad one leaves the
                        // map unchanged.
                        // Precision is used only if the type takes a length and the field is not
                        // empty. Scale is considered only then, so a scale entered without a
                        // precision is ignored.
                        boolean sHasPrecision = aSelectedType.isLengthRequired() && mPrecisionTxt.getText().length() > 0;
                        boolean sHasScale = sHasPrecision && aSelectedType.isScaleRequired() && mScaleTxt.getText().length() > 0;
                        // A number that is not used defaults to -100, the same value the branches
                        // below store in the map for an unused precision or scale.
                        int sPrecision = sHasPrecision ? Integer.valueOf(mPrecisionTxt.getText()) : -100;
                        int sScale = sHasScale ? Integer.valueOf(mScaleTxt.getText()) : -100;
                        aDataTypeMap.setConvName(aSelectedType.toString());
                        mBuilder.append(aSelectedType.toString());
                        // Trace: precision 10 and scale 2 set both values in the map; precision 10
                        // with an empty scale sets precision 10 and scale -100; an empty precision
                        // sets both to -100 whatever the scale field holds.
                        if (sHasPrecision) {
                            // Text Builder, Precision
                            aDataTypeMap.setConvPrecision(sPrecision);
                            mBuilder.append("(");
                            mBuilder.append(mPrecisionTxt.getText());
                            if (sHasScale) {
                                aDataTypeMap.setConvScale(sScale);
                                mBuilder.append(",");
                                mBuilder.append(mScaleTxt.getText());
                            } else {
                                aDataTypeMap.setConvScale(-100);
                            }
                            mBuilder.append(")");
                        } else {
                            aDataTypeMap.setConvPrecision(-100);
                            aDataTypeMap.setConvScale(-100);
                        }
                    }
                });
                sButtonPane.add(sOkButton);
                sOkButton.setName(OK_BTN_NAME);
            }
            {
                JButton sCancelButton = new JButton("Cancel");
                // Here this is the dialog itself, because this block is not inside an anonymous
                // class.
                sCancelButton.addActionListener(new WindowDispose(this));
                sButtonPane.add(sCancelButton);
            }
        }
    }
}
