/*
 * Changes the destination data type mapped to one source type in the data type map table. The
 * constructor takes the table model and a selected row, shows that row's source type, and fills a
 * combo with the project's supported destination types. Selecting a type enables precision and
 * scale entry only where that type needs them. On OK, the first data type map whose source name
 * matches has its target type, precision and scale set. The built text such as NUMBER(10,2) is
 * then written back to the row, the map table is repainted and the dialog closes.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.migration.reconcile.model.DataTypeModel;
import com.telvirel.migrationcenter.util.MigUserMessage;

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

public class AlterDataTypeDialog extends JDialog {

	private static final long serialVersionUID = -7249986500871780427L;
	/**
	 * Final, so each constructor must assign it exactly once before initComponents runs.
	 */
	private final JPanel 		mMainPanel; 
	private JTextField 			mSourceDataTypeTxt;
	private JTextField 			mPrecisionTxt;
	private JTextField 			mScaleTxt;
	private DataTypeModel 		mTbModel;
	private int 				mSelectedRow;
	private Project 			mProject;
	private ReconcileDialog 	mReconcileDialog;
    private DefaultComboBoxModel mDataTypeCBoxModel;
	private IDataType[] 		mDestDataTypes;

	/**
	 * Holds the display text for the destination column; only setDataType2Map fills it.
	 */
	private StringBuilder 		mBuilder = new StringBuilder();
	
	/**
	 * Column indexes in mTbModel: 0 is the source type and 1 is the mapped destination type.
	 */
	private final int SOURCE_DB_TYPE_COL_IDX = 0;
	private final int DEST_DB_TYPE_COL_IDX = 1;
	
	public static final String	DATA_TYPE_CBOX_NAME = "cbox4DataType";
	public static final String  PRECISION_TEXT_FIELD_NAME = "field4Precision";
	public static final String	OK_BTN_NAME = "okBtn4AlterDataType";
	/**
	 * mTbModel stays null here, so initComponents depends on the row model being present.
	 */
	public AlterDataTypeDialog() {
		setResizable(false);
		mMainPanel = new JPanel();
		setTitle("Change Mapping Type");
		initComponents();
	}
	
	/**
	 * Passes only the owner, so unlike the partition dialogs this one is not requested as modal.
	 */
	public AlterDataTypeDialog(ReconcileDialog aParent, DataTypeModel aTbModel, int aSelectedRow) {	
		super(aParent);
		setResizable(false);
		mReconcileDialog = aParent;
		mProject = mReconcileDialog.getMainFrame().getProject();
		mMainPanel = new JPanel();
		mTbModel = aTbModel;
		mSelectedRow = aSelectedRow;
		setTitle("Change Mapping Type");
		initComponents();		
	}

	private void initComponents() {
		mMainPanel.setLayout(null);
		setBounds(100, 100, 280, 240);
		getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		{
			mSourceDataTypeTxt = new JTextField();
			mSourceDataTypeTxt.setEditable(false);
			mSourceDataTypeTxt.setBounds(180, 25, 75, 21);
			mSourceDataTypeTxt.setText((String) mTbModel.getValueAt(mSelectedRow, SOURCE_DB_TYPE_COL_IDX));
			mMainPanel.add(mSourceDataTypeTxt);
			mSourceDataTypeTxt.setColumns(10);
		}
		
		{
			JLabel sSourceDbDataLabel = new JLabel("Source DB Data Type ");
			sSourceDbDataLabel.setBounds(12, 28, 135, 15);
			mMainPanel.add(sSourceDbDataLabel);
		}
		
		{
			JLabel sDestinationDbDataLabel = new JLabel("Destination DB Data Type ");
			sDestinationDbDataLabel.setBounds(12, 65, 152, 15);
			mMainPanel.add(sDestinationDbDataLabel);
		}

		// If the supported types cannot be loaded, an error is shown, the dialog is disposed and
		// the remaining controls are never built.
		try {
			mDestDataTypes = mProject.reconcileGetSupportedDataTypes();
		} catch (MigException e) {
			String msg = MigUserMessage.getMessage4Mig(e.getMessage(),
					"Please review your settings and correct any errors.");
			MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg);
			dispose();
			return;
		}

		mDataTypeCBoxModel = new DefaultComboBoxModel();
		for (IDataType sDataType : mDestDataTypes) {
			mDataTypeCBoxModel.addElement(sDataType);
		}

		final JComboBox sDestDBTypeCBox = new JComboBox();
		sDestDBTypeCBox.setBounds(180, 62, 75, 21);
		mMainPanel.add(sDestDBTypeCBox);
		sDestDBTypeCBox.setModel(mDataTypeCBoxModel);
		sDestDBTypeCBox.setName(DATA_TYPE_CBOX_NAME);
		// The listener uses mPrecisionTxt and mScaleTxt, which are created below. The first
		// selection change happens only after both exist.
		sDestDBTypeCBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				IDataType sSelectedType = (IDataType) e.getItem();

				if (sSelectedType.isLengthRequired()) {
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

		{
			// A new model already selects item 0, so selecting 0 alone would fire no change. Going
			// through item 1 fires the listener and sets precision and scale editability for the
			// first type. This requires at least two supported types.
			sDestDBTypeCBox.setSelectedIndex(1);
			sDestDBTypeCBox.setSelectedIndex(0);
		}
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				final JDialog sDialog = this;
				JButton sOkButton = new JButton("OK");
				sOkButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Reads the selection from the shared combo model.
						IDataType sSelectedType = (IDataType) mDataTypeCBoxModel.getSelectedItem();
						
						// Only the first map whose source name matches the shown source type,
						// ignoring case, is updated; break stops the search.
						for (DataTypeMap sDataTypeMap : mTbModel.getDataTypeMaps()) {
							if (sDataTypeMap.getSrcDataTypName().equalsIgnoreCase(mSourceDataTypeTxt.getText())) {
								try {
									setDataType2Map(sDataTypeMap, sSelectedType);
								} catch (Exception ex) {
									MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN,
											"Text box may contain only numbers.");
									return;
								}
								break;
							}
						}
						
						// Writes the built text into the destination column of the selected row
						// and repaints the map table.
						mTbModel.setValueAt(mBuilder.toString(), mSelectedRow, DEST_DB_TYPE_COL_IDX);
						mReconcileDialog.getDataTypeMapPanel().repaintDataTypeMapTable();
						sDialog.dispose();
					}

					// Example: a type shown as NUMBER with precision 10 and scale 2 sets precision
					// 10 and scale 2 on the map and builds NUMBER(10,2). If precision is blank,
					// only NUMBER is built and both values become -1.
					private void setDataType2Map(DataTypeMap aDataTypeMap, IDataType aSelectedType) {
						// drop text left over from an earlier failed attempt
						mBuilder.setLength(0);
						// Both numbers are parsed first, so a bad one leaves the map unchanged.
						boolean sHasPrecision = aSelectedType.isLengthRequired()
								&& mPrecisionTxt.getText().length() > 0;
						// Scale counts only when a precision is present, so a scale typed without
						// a precision is ignored.
						boolean sHasScale = sHasPrecision && aSelectedType.isScaleRequired()
								&& mScaleTxt.getText().length() > 0;
						// -1 stands for an absent value, both here and in the map setters below.
						int sPrecision = sHasPrecision ? Integer.valueOf(mPrecisionTxt.getText()) : -1;
						int sScale = sHasScale ? Integer.valueOf(mScaleTxt.getText()) : -1;
						// Changes to the map start only after both parses succeed.
						aDataTypeMap.setToTypeName(aSelectedType.toString());
						mBuilder.append(aSelectedType.toString());
						if (sHasPrecision) {
							aDataTypeMap.setPrecision(sPrecision);
							mBuilder.append("(");
							mBuilder.append(mPrecisionTxt.getText());
							if (sHasScale) {
								aDataTypeMap.setScale(sScale);
								mBuilder.append(",");
								mBuilder.append(mScaleTxt.getText());
							} else {
								// Precision without scale, for example NUMBER(10), clears any
								// earlier scale to -1.
								aDataTypeMap.setScale(-1);
							}
							mBuilder.append(")");
						} else {
							aDataTypeMap.setPrecision(-1);
							aDataTypeMap.setScale(-1);
						}					
					}
				});
				sOkButton.setName(OK_BTN_NAME);
				buttonPane.add(sOkButton);
			}
			{
				JButton sCancelButton = new JButton("Cancel");
				sCancelButton.addActionListener(new WindowDispose(this));
				buttonPane.add(sCancelButton);
			}
		}
	}
}
