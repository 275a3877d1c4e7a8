/*
 * Lets the user pick a database object type and edit its destination DDL. Table, index, sequence
 * and synonym objects share one editor, and PSM objects have a separate editor. The constructor
 * registers the panel with the reconcile controller, then builds a type combo box. Its item
 * listener offers to save pending edits of the type being left, and its action listener shows and
 * refreshes the editor for the newly chosen type. Which types the combo offers depends on the
 * project's migration scope, its source database and its PSM option.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DDLEditingPanel extends JPanel {

	private static final long serialVersionUID = 130337571297310501L;

	private ReconcileDialog mReconcileDialog;

	private Project         mProject;
	private ReconcilePanelController mPanelController;
	private CommonObjDDLEditingPanel mCommonObjDDLEditingPanel;
	private PSMObjDDLEditingPanel mPSMObjDDLEditingPanel;
	
	/**
	 * Holds only EditingObjectTypes values, because both listeners cast combo items to that enum.
	 */
	private JComboBox mObjTypeCBox;
	private DefaultComboBoxModel mObjTypeModel;

	private static Logger mLogger = Logger.getLogger(DDLEditingPanel.class.getName());

	public static String OBJ_TYPE_CBOX_NAME = "cbox4ObjType";
	
	/**
	 * Object types the combo can offer. Each carries a short index that is handed to the shared
	 * editor through setObjectType, while PSM switches to its own editor instead.
	 */
	public static enum EditingObjectTypes {
		TABLE((short)4),
		INDEX((short)6),
		PSM((short)14),
		SYNONYM((short)8),
		SEQUENCE((short)7);
		
		EditingObjectTypes(short ObjIdx){
			this.mObjTypeIdx = ObjIdx;
		}
		short mObjTypeIdx =0;
		
	}
	
	
	public DDLEditingPanel(ReconcileDialog aParent,
			ReconcilePanelController aController) {
		this.mReconcileDialog = aParent;
		this.mPanelController = aController;
		mPanelController.registerDDLEditingPanel(this);
		// 상위 instance들로부터 참조를 위한 객체
		mProject = this.mReconcileDialog.getMainFrame().getProject();
		this.initComponents();
	}

	private void initComponents() {
		this.setBounds(199, 10, 780, 500);
		this.setLayout(null);
		
		JLabel sObjTypeLabel = new JLabel("Object Type :");
		sObjTypeLabel.setBounds(10, 10, 88, 15);
		add(sObjTypeLabel);
		
		mObjTypeModel = new DefaultComboBoxModel<>();
		mObjTypeCBox = new JComboBox<>(mObjTypeModel);
		mObjTypeCBox.setBounds(96, 6, 120, 23);
		add(mObjTypeCBox);
		mObjTypeCBox.setName(OBJ_TYPE_CBOX_NAME);
		
		mCommonObjDDLEditingPanel = new CommonObjDDLEditingPanel(mReconcileDialog);
		mCommonObjDDLEditingPanel.setBounds(10, 37, 760, 453);
		add(mCommonObjDDLEditingPanel);
		
		// Both editors share the same bounds below the combo and only one is visible at a time;
		// the PSM editor starts hidden.
		mPSMObjDDLEditingPanel = new PSMObjDDLEditingPanel(mReconcileDialog);
		mPSMObjDDLEditingPanel.setBounds(10, 37, 760, 453);
		add(mPSMObjDDLEditingPanel);
		mPSMObjDDLEditingPanel.setVisible(false);
		
		// Handles the type being left. A combo selection change delivers the DESELECTED item event
		// before the action event, so unsaved edits are settled before the other editor is shown.
		mObjTypeCBox.addItemListener(new ItemListener(){

			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.DESELECTED){
					EditingObjectTypes objtype = (EditingObjectTypes)e.getItem();
					
					if(objtype.equals(EditingObjectTypes.TABLE) || objtype.equals(EditingObjectTypes.INDEX) || 
						objtype.equals(EditingObjectTypes.SEQUENCE) || objtype.equals(EditingObjectTypes.SYNONYM)){
						// Prompts only while the editor's save button is active. Yes writes the
						// editor's DDL into its selected object as destination DDL, and either
						// answer then deactivates the button.
						if(mCommonObjDDLEditingPanel.isSaveButtonActive()){
							int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null);
							if(sResult == JOptionPane.YES_OPTION){
								Dom seletedObj = mCommonObjDDLEditingPanel.getSelectedDomObj();
								seletedObj.setDestDdl(mCommonObjDDLEditingPanel.getDestinationDDL());
							}
							mCommonObjDDLEditingPanel.setSaveButtonInActive();
						}
					}else{
						if(mPSMObjDDLEditingPanel.isSaveButtonActive()){
							int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null);
							if(sResult == JOptionPane.YES_OPTION){
								Dom seletedObj = mPSMObjDDLEditingPanel.getSelectedDomObj();
								seletedObj.setDestDdl(mPSMObjDDLEditingPanel.getDestinationDDL());
								// A saved PSM object still flagged for editing moves from the
								// to-do list to the done list, and both lists are then
								// revalidated.
								if(seletedObj.hasTODO4DdlEdit()){
									//수정했다면 수정목록리스트에서 제거
									seletedObj.setHasTODO4DdlEdit(false);
									mPSMObjDDLEditingPanel.getToDoListModel().removeElement(seletedObj);
									mPSMObjDDLEditingPanel.getDoneListModel().addElement(seletedObj);
									mPSMObjDDLEditingPanel.validateLists();
								}
							}
							mPSMObjDDLEditingPanel.setSaveButtonInActive();
						}
					}
				}
			}

		});
		
		// Runs on every selection, including a setSelectedIndex that reselects the current item.
		// The common editor is reloaded for the chosen type from the project's object manager,
		// while PSM only refreshes its own editor.
		mObjTypeCBox.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				ItemSelectable is = (ItemSelectable)e.getSource();
				Object[] obj =  is.getSelectedObjects();
				
				EditingObjectTypes objtype = (EditingObjectTypes)obj[0];
				
				switch(objtype){
				case TABLE:
				case INDEX:
				case SEQUENCE:
				case SYNONYM:
					mCommonObjDDLEditingPanel.setObjectType(objtype.mObjTypeIdx, mProject.getDomMgr());
					mCommonObjDDLEditingPanel.setVisible(true);
					mPSMObjDDLEditingPanel.setVisible(false);
					break;
				case PSM:
					mCommonObjDDLEditingPanel.setVisible(false);
					mPSMObjDDLEditingPanel.setVisible(true);
					mPSMObjDDLEditingPanel.refreshPanel();
					break;
				default:
				}
			}

		});

		//Object type cbox show/hide
		String migScope = mProject.getMigScope();
		// TABLE scope offers only TABLE and INDEX. Otherwise every type is offered, but PSM only
		// for Telvirel_HDB, Telvirel_HDB_DA or Oracle sources with PSM migration on.
		if (migScope.equalsIgnoreCase(MigOptionConstants.MigScope.TABLE.name())) {
			// The listeners are already attached, so the model's automatic selection of the first
			// element added, TABLE, already fires the action listener during construction.
			mObjTypeModel.addElement(EditingObjectTypes.TABLE);
			mObjTypeModel.addElement(EditingObjectTypes.INDEX);
		}else{
			ConnInfo.DbTypes srcDbType = mProject.getSrcDb().getDbType();
			// values() yields TABLE, INDEX, PSM, SYNONYM, SEQUENCE in that order, so PSM is listed
			// third when it is offered and TABLE is always first.
			for(EditingObjectTypes objtype : EditingObjectTypes.values()){
				if(objtype.equals(EditingObjectTypes.PSM)){
					switch(srcDbType){
					case Telvirel_HDB:
					case Telvirel_HDB_DA:
						if(mProject.getMigOption().isPsmMigration()){
							mObjTypeModel.addElement(objtype);
						}
						break;
					case Oracle:
						if(mProject.getMigOption().isPsmMigration()){
							mObjTypeModel.addElement(objtype);
						}
						break;
					default:
					break;
					}
				}else{
					mObjTypeModel.addElement(objtype);
				}
			}
		}
	}

	/**
	 * Selecting index 0 shows TABLE under either scope and fires the action listener, which
	 * reloads the common editor; the PSM editor is then prepared separately.
	 */
	public void prepareEditing(){
		mObjTypeCBox.setSelectedIndex(0);
		mPSMObjDDLEditingPanel.prepareEditing();
	}
	
	public void showPanel(){
		mPanelController.showDDLEditingPanel();
	}

	public PSMObjDDLEditingPanel getPSMObjDDLEditingPanel(){
		return mPSMObjDDLEditingPanel;
	}
}
