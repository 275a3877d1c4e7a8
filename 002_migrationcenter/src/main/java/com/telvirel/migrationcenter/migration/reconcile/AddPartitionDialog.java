/*
 * Adds a new partition clause to a table's partition handler. The constructor creates a blank
 * clause from the handler's source tablespaces and destination partition type, fills the
 * tablespace combo from the project's destination database and shows the clause's DDL. On OK, the
 * name, the value clause (except for hash partitioning) and the name's uniqueness are checked. The
 * clause is then filled in, added to the handler, the partition panel is refreshed and the dialog
 * closes.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

public class AddPartitionDialog extends AddEditPartitionsView {
	
	private static final long serialVersionUID = 5554399763788365593L;
	private PartitionClause 	mNewPClause;

	public AddPartitionDialog() {
		super();
	}
	
	/**
	 * Needs a non-null table, because the parent constructor derives mHandler from it and it is
	 * used right away. The bounds set here replace the parent's 450x300 size.
	 */
	public AddPartitionDialog(ReconcileDialog aParent, Dom4Table aTable) {
		super(aParent, aTable);
		setTitle("Add Partition");
		setBounds(100, 100, 310, 330);
		
		// The clause is created before initComponents because that method renders its DDL as the
		// first preview.
		mNewPClause = new PartitionClause("", "", mHandler.getSrcTbsNames(), mHandler.getDestPartitionType());

		initComponents();
	}
	/**
	 * A private method separate from the parent's; the parent has already built the controls, so
	 * this one only fills them and wires OK.
	 */
	private void initComponents() {

		mPartitonDDLTxtArea.setText(mNewPClause.toDdl(mHandler.getDestPartitionType()));
		
		DefaultComboBoxModel sDestTbsModel = new DefaultComboBoxModel();
		Session session4Dest = mProject.getDestDb();
		for (String tbsName : mProject.getDomMgr().getDestTbsNameArray4PartnTbl(session4Dest)) {
			sDestTbsModel.addElement(tbsName);
		}
		mDestTbsCBox.setModel(sDestTbsModel);

		final JDialog sDialog = this;
		mOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TableParitionHandler sHandler = mTargetTable.getTableParitionHandler();
				
				// Each failed check shows a warning and returns, leaving the dialog open for
				// correction.
				if (mPartitonNameTxt.getText().length() < 1) {

					MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN,
							"Please set the partition name property.");
					return;
				}
				
				// Hash partitions take no value clause, matching the read-only value area set up
				// by the parent.
				if (!(sHandler.getDestPartitionTypeAsString().equalsIgnoreCase(SetPartitionPanel.AltiPartitionTypes.Hash.toString()))) {
					if (!(mValueTxtArea.getDocument().getLength() > 0)) {
						MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN,
								"Please set the clause property.");
						return;
					}
				}
				// Names are compared ignoring case, so an existing p1 blocks a new P1.
				for (PartitionClause pclause : sHandler.getPartitionClauseList()) {
					if (pclause.getPartitionName().equalsIgnoreCase(mPartitonNameTxt.getText())) {
						MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN,
								"Already used " + mPartitonNameTxt.getText() + " partition name.");
						return;
					}
				}
				
				mNewPClause.setPartitionName(mPartitonNameTxt.getText());
				mNewPClause.setValueClause(mValueTxtArea.getText());
				mNewPClause.setDestTbsName((String)mDestTbsCBox.getSelectedItem());
				// The dialog is disposed right after this, so the clause object is added at most
				// once.
				sHandler.addPartitionClause(mNewPClause);
				
				// Refreshes both the DDL and the partition table on the partition panel so they
				// show the added clause.
				mReconcileDialog.getPtTbConvertingPanel().getSetPartitionPanel().refreshDDL();
				
				mReconcileDialog.getPtTbConvertingPanel().getSetPartitionPanel().refreshPartitionTable();

				sDialog.dispose();
			}
		});
	}
}
