/*
 * Edits one existing partition clause of a table in a dialog built on AddEditPartitionsView,
 * changing the clause object in place. initComponents fills the name, DDL, destination tablespace
 * and value fields from the clause. It then wires OK to validate the input, write it back, refresh
 * the reconcile dialog's partition table and DDL views, and close.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EditPartitionDialog  extends AddEditPartitionsView {

	private static final long serialVersionUID = 5989775919829325163L;

	// 수정할대상
	PartitionClause mTargetClause; 		
	
	/**
	 * Only sets the title; with no target clause, initComponents is not run and OK gets no
	 * listener.
	 */
	public EditPartitionDialog(){
		super();
		this.setTitle("Edit Partition");
	}
	
	public EditPartitionDialog(ReconcileDialog aParent, Dom4Table aTable, PartitionClause aClause){
		super(aParent, aTable);
		this.setTitle("Edit Partition");
		this.setBounds(100, 100, 310, 330);
		mTargetClause = aClause;
		// Must run after mTargetClause is set, since it reads the clause immediately.
		initComponents();
	}

	private void initComponents() {
		mPartitonNameTxt.setText(mTargetClause.getPartitionName());
		mPartitonDDLTxtArea.setText(mTargetClause.toDdl(mHandler.getDestPartitionType()));

		DefaultComboBoxModel sDestTbsModel  = new DefaultComboBoxModel<>();
        Session session4Dest = mProject.getDestDb();
        // Tablespace choices come from the destination session's names for partitioned tables, and
        // the clause's tablespace is then selected in upper case.
        for(String tbsName : mProject.getDomMgr().getDestTbsNameArray4PartnTbl(session4Dest)){
        	sDestTbsModel.addElement(tbsName);
        }		
		mDestTbsCBox.setModel(sDestTbsModel);
		mDestTbsCBox.setSelectedItem(mTargetClause.getDestTbsName().toUpperCase());
        final String sDestPartitionType = mHandler.getDestPartitionTypeAsString().toUpperCase();
		
		// 파티션 조건서술 과 DDL 세팅
		if(!sDestPartitionType.equalsIgnoreCase(SetPartitionPanel.AltiPartitionTypes.Hash.toString())){
			mValueTxtArea.setText(mTargetClause.getValueClause());			
		}else{
			mValueTxtArea.setEditable(false);
		}

		final JDialog sDialog = this;
		
		//Ok button listener
		mOkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String sClauseStr = mValueTxtArea.getText();
				// Checks stop at the first failure: an empty name, then an empty value clause for
				// non-Hash types, then a duplicate name.
				if(mPartitonNameTxt.getText().length() < 1){ 
					MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
							"Please set the partition name property.");
					return;
				}else if(!mHandler.getDestPartitionTypeAsString().equalsIgnoreCase(SetPartitionPanel.AltiPartitionTypes.Hash.toString())
						&& mValueTxtArea.getDocument().getLength() < 1){
					MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
							"Please set the clause property.");
					return;
				}
				// Names compare case-insensitively, and the clause's own current name is exempt.
				// Editing P1 among P1 and P2, typing p1 passes but p2 is rejected.
				for(PartitionClause pclause : mHandler.getPartitionClauseList()){
					if (pclause.getPartitionName().equalsIgnoreCase(mPartitonNameTxt.getText()) &&
						!pclause.getPartitionName().equalsIgnoreCase(mTargetClause.getPartitionName())){
						MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE,
								"Already used "+mPartitonNameTxt.getText()+" partition name.");
						return;
					}
				}
				mTargetClause.setPartitionName(mPartitonNameTxt.getText());
				mTargetClause.setValueClause(sClauseStr);
				mTargetClause.setDestTbsName((String)mDestTbsCBox.getSelectedItem());
				//주의 대상객체는 동일하므로 별도의 set 은 필요없다. 화면만 새로고침한다.
				mReconcileDialog.getPtTbConvertingPanel().getSetPartitionPanel().refreshPartitionTable();
				mReconcileDialog.getPtTbConvertingPanel().getPartitionDDLPanel().refreshDDL(mTargetTable);
				
				sDialog.dispose();
			}
		});
	}
	
}
