/*
 * Shows a modal form for one table partition, with fields for name, value clause and destination
 * tablespace, and keeps a read-only DDL preview in step with them. The constructors store the
 * parent dialog, the target table and the project, then initComponents lays out every control at
 * fixed coordinates and adds an OK/Cancel bar. Subclasses attach the OK action and give the
 * tablespace combo its model. Key and selection listeners rebuild the preview text from the three
 * inputs. When a target table is given, its partition handler decides whether the value clause can
 * be edited.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.action.WindowDispose;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * Base dialog that holds the shared controls and state; subclasses reach them through the
 * protected fields.
 */
public class AddEditPartitionsView extends JDialog {
	
	private static final long serialVersionUID = -6169012177566510195L;
	private final JPanel 		mMainPanel = new JPanel();
	
	protected ReconcileDialog 	mReconcileDialog;
	
	protected JTextField 		mPartitonNameTxt;
	protected JComboBox 		mDestTbsCBox;
	protected JTextArea 		mValueTxtArea;
	protected JButton 			mOkButton;
	protected JTextArea 		mPartitonDDLTxtArea;
	
	protected Project			mProject;
	protected Dom4Table 		mTargetTable;
	protected TableParitionHandler mHandler; 

	/**
	 * Protected so that subclasses building their own preview text start it the same way.
	 */
	protected final String PARTITION_PREFIX = "PARTITION ";
	private final String SPACE = " ";
	
	/**
	 * Names given to the controls with setName, so each control can be identified by name rather
	 * than by position.
	 */
	public static final String	PART_NAME_TEXT_FIELD_NAME = "textField4PartName";
	public static final String	VALUE_CLAUSE_TEXT_AREA_NAME = "textArea4ValueClause";
	public static final String	DEST_TBS_CBOX_NAME = "comboBox4DestTbs";
	public static final String	OK_BTN_NAME = "OkBTN4Partition";
	public static final String  CANCEL_BTN_NAME = "CancelBTN4Partition";
	
	/**
	 * With no parent or table, mReconcileDialog, mTargetTable, mProject and mHandler stay null, so
	 * only the layout is built and the hash check below is skipped.
	 */
	public AddEditPartitionsView() {
		
		setBounds(100, 100, 310, 330);
		setResizable(false);
		
		initComponents();
	}
	
	/**
	 * The fields are assigned before initComponents because it reads mTargetTable to set mHandler
	 * and to lock the value area.
	 */
	public AddEditPartitionsView(ReconcileDialog aParent, Dom4Table aTable) {
		super(aParent, true);
		setBounds(100, 100, 450, 300);
		setResizable(false);
		
		mReconcileDialog = aParent;
		mTargetTable = aTable;
		mProject = mReconcileDialog.getMainFrame().getProject();
		
		initComponents();
	}

	private void initComponents() {

		getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		// With a null layout, a child without setBounds has zero size and does not appear, so
		// every control below sets explicit bounds.
		mMainPanel.setLayout(null);
		
		JLabel sPartitionNameLabel = new JLabel("Partition Name :");
		sPartitionNameLabel.setBounds(10, 10, 110, 15);
		mMainPanel.add(sPartitionNameLabel);
		
		mPartitonNameTxt = new JTextField();
		mPartitonNameTxt.setBounds(180, 7, 110, 20);
		mMainPanel.add(mPartitonNameTxt);
		mPartitonNameTxt.setColumns(10);
		mPartitonNameTxt.setName(PART_NAME_TEXT_FIELD_NAME);
		
		DefaultComboBoxModel sDestTypeCBoxModel = new DefaultComboBoxModel();
		for (SetPartitionPanel.AltiPartitionTypes type : SetPartitionPanel.AltiPartitionTypes.values()) {
			sDestTypeCBoxModel.addElement(type);
		}
		
		JLabel sDestTbsLabel = new JLabel("Dest. Tablespace :");
		sDestTbsLabel.setBounds(10, 155, 152, 15);
		mMainPanel.add(sDestTbsLabel);
	
		// The combo starts with no items; a subclass installs the model holding the tablespace
		// names.
		mDestTbsCBox = new JComboBox();
		mDestTbsCBox.setBounds(180, 152, 110, 23);
		mMainPanel.add(mDestTbsCBox);
		mDestTbsCBox.setName(DEST_TBS_CBOX_NAME);
		
		JLabel sValueClauseLabel = new JLabel("Value Clause :");
		sValueClauseLabel.setBounds(10, 35, 280, 20);
		mMainPanel.add(sValueClauseLabel);
		
		mValueTxtArea = new JTextArea();
		mValueTxtArea.setLineWrap(true);
	
		JScrollPane sValueClausePane = new JScrollPane(mValueTxtArea);
		sValueClausePane.setBounds(10, 60, 280, 80);
		mMainPanel.add(sValueClausePane);
		mValueTxtArea.setName(VALUE_CLAUSE_TEXT_AREA_NAME);
		
		mPartitonDDLTxtArea = new JTextArea();
		mPartitonDDLTxtArea.setBackground(new Color(192, 192, 192));
		mPartitonDDLTxtArea.setLineWrap(true);
		mPartitonDDLTxtArea.setEditable(false);
				
		JScrollPane mPartitionDDLPane = new JScrollPane(mPartitonDDLTxtArea);
		mPartitionDDLPane.setBounds(10, 210, 280, 53);
		mMainPanel.add(mPartitionDDLPane);
		
		JLabel sPartitionDDLLabel = new JLabel("DDL :");
		sPartitionDDLLabel.setBounds(10, 189, 97, 15);
		mMainPanel.add(sPartitionDDLLabel);
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				// No action is attached to OK here; each subclass supplies what OK does.
				mOkButton = new JButton("OK");
				buttonPane.add(mOkButton);
				mOkButton.setName(OK_BTN_NAME);
			}
			{
				JButton sCancelButton = new JButton("Cancel");
				buttonPane.add(sCancelButton);
				sCancelButton.addActionListener(new WindowDispose(this));
				sCancelButton.setName(CANCEL_BTN_NAME);
			}
		}
		
		// mHandler is set only when a table was passed. The destination type string is compared to
		// each enum name ignoring case, so "hash" matches Hash and makes the value clause
		// read-only. If no type matches, the area keeps its default editable state.
		if (mTargetTable != null) {
			mHandler = mTargetTable.getTableParitionHandler();
			
			for (SetPartitionPanel.AltiPartitionTypes type : SetPartitionPanel.AltiPartitionTypes.values()) {
				if (type.toString().equalsIgnoreCase(mHandler.getDestPartitionTypeAsString())) {
					
					if (type.equals(SetPartitionPanel.AltiPartitionTypes.Hash)) {
						mValueTxtArea.setEditable(false);
					} else {
						mValueTxtArea.setEditable(true);
					}
				}
			}
		}

		// Example: name P1, value VALUES LESS THAN (10) and tablespace TS1 give "PARTITION P1
		// VALUES LESS THAN (10) TABLESPACE  TS1", with two spaces after TABLESPACE. If nothing is
		// selected the text ends in "null". The cast requires the combo items to be Strings.
		mPartitonNameTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mPartitonDDLTxtArea.setText(PARTITION_PREFIX + mPartitonNameTxt.getText()
						+ SPACE + mValueTxtArea.getText()
						+ SPACE + "TABLESPACE " + SPACE + (String)mDestTbsCBox.getSelectedItem());
			}
		});
		
		// Rebuilds the same preview whenever the value clause changes.
		mValueTxtArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mPartitonDDLTxtArea.setText(PARTITION_PREFIX + mPartitonNameTxt.getText()
						+ SPACE + mValueTxtArea.getText()
						+ SPACE + "TABLESPACE " + SPACE + (String)mDestTbsCBox.getSelectedItem());
			}
		});
		
		// The preview is also rebuilt on a tablespace selection, so it never lags behind any of
		// the three inputs.
		mDestTbsCBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mPartitonDDLTxtArea.setText(PARTITION_PREFIX + mPartitonNameTxt.getText()
						+ SPACE + mValueTxtArea.getText()
						+ SPACE + "TABLESPACE " + SPACE + (String)mDestTbsCBox.getSelectedItem());
			}
		});

	}
}
