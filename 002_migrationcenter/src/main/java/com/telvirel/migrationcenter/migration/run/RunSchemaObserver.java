/*
 * Receives a callback for each schema object the migration library processes and records it in the
 * run dialog's object panel. A non-empty result message marks a failure and goes to the fail log.
 * Anything else is a success that also lights the matching progress label. In both cases the
 * panel's migrated-object count rises by one.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migrationcenter.util.StringUtil;

import javax.swing.JTextArea;

public class RunSchemaObserver implements IRunSchemaObserver {

	private final String COLON_STR = " : ";
	private final String SPACE = " ";
	
	RunDialog mDialog;
	ObjMigPanel mObjMigPanel;

	JTextArea mSuccessLogArea;
	JTextArea mFailLogArea;
	
	public RunSchemaObserver(RunDialog aDialog) {
		this.mDialog = aDialog;
		this.mObjMigPanel = mDialog.getObjMigPanel();
		this.mSuccessLogArea = mObjMigPanel.getSuccessLogArea();
		this.mFailLogArea = mObjMigPanel.getFailLogArea();
	}
	
	@Override
	public void update(Dom aDom, String aResultMsg) {
		
		// A null or empty message counts as a success. The failure line lists the type and source
		// name but not the message text.
		if(aResultMsg != null && aResultMsg.length() > 0) {
			mFailLogArea.append(	SPACE 
									+ aDom.getDbObjTypeName() 
									+ COLON_STR 
									+ aDom.getName4Src() 
									+ StringUtil.NEW_LINE);

			// auto scroll 에 효과 설정
			mFailLogArea.setCaretPosition(mFailLogArea.getDocument().getLength());
		} else {
			mDialog.activeMigLabel(aDom.getDbObjTypeIdx());
			
			mSuccessLogArea.append(	SPACE 
									+ aDom.getDbObjTypeName() 
									+ COLON_STR 
									+ aDom.getName4Src() 
									+ StringUtil.NEW_LINE);
			
			// auto scroll 에 효과 설정
			mSuccessLogArea.setCaretPosition(mSuccessLogArea.getDocument().getLength());
		}
		mObjMigPanel.addMigratedObjCount();
		
	}
	
}
