/*
 * Creates one instance of every application action when the class loads and hands them out by enum
 * key. Every caller that asks for the same key gets the same MigAction object, so its parent,
 * component and enabled state are shared by every menu item or button bound to it. Callers must
 * set a parent, or for Exit a component, on an action before it fires.
 */
package com.telvirel.migrationcenter.action;

import java.util.Hashtable;

import com.telvirel.migLib.project.ReportMgr;

public class ActionManager {	
	public static enum MIG_ACTION_IDX {		
		ADD_DB_CON
		,COPY_DB_CON
		,SHOW_DB_CON_LIST
		,EDIT_DB_CON
		,REMOVE_DB_CON
		,CREATE_PROJ
		,OPEN_PROJ
		,CONNECT_PROJ
		,DISCONNECT_PROJ
		,CLOSE_PROJ
		,BUILD
		,BUILD_REPORT
		,RECONCILE
		,RECONCILE_REPORT		
		,RUN
		,RUN_REPORT
		,AUDIT_REPORT
		,MIG_OPTION
		,AUDIT
		,UTIL_SQLCONV
		,UTIL_PROBLEM_REPORT
		,EXIT
		,HELP
		,ABOUT
	};
	
	/**
	 * Static table filled by the private constructor, which runs while the singleton below is
	 * initialised. The table is therefore ready before getInstance can return. Each of the 24 enum
	 * keys gets an entry.
	 */
	private static Hashtable<MIG_ACTION_IDX, MigAction> mActionTable;

	private ActionManager()
	{	
		mActionTable = new Hashtable<MIG_ACTION_IDX, MigAction>();
		// 공통
		mActionTable.put(MIG_ACTION_IDX.ADD_DB_CON, new AddDbConAction());
		mActionTable.put(MIG_ACTION_IDX.COPY_DB_CON, new CopyDbConAction());		
		mActionTable.put(MIG_ACTION_IDX.SHOW_DB_CON_LIST, new AddDbListAction());
		mActionTable.put(MIG_ACTION_IDX.EDIT_DB_CON, new EditDbConAction());
		mActionTable.put(MIG_ACTION_IDX.REMOVE_DB_CON, new RemoveDbConAction());
		// 프로젝트
		mActionTable.put(MIG_ACTION_IDX.CREATE_PROJ, new CreateProjAction());
		mActionTable.put(MIG_ACTION_IDX.OPEN_PROJ, new OpenProjAction());
		mActionTable.put(MIG_ACTION_IDX.CONNECT_PROJ, new ConnectProjAction());
		mActionTable.put(MIG_ACTION_IDX.DISCONNECT_PROJ, new DisconnectProjAction());
		mActionTable.put(MIG_ACTION_IDX.CLOSE_PROJ, new CloseProjAction());
		// 이관
		mActionTable.put(MIG_ACTION_IDX.BUILD, new BuildProjAction());
		mActionTable.put(MIG_ACTION_IDX.RECONCILE, new ReconcileProAction());	
		mActionTable.put(MIG_ACTION_IDX.RUN, new RunProjAction());
		mActionTable.put(MIG_ACTION_IDX.MIG_OPTION, new MigOptionAction());
		mActionTable.put(MIG_ACTION_IDX.AUDIT, new AuditProjAction());
		// All four report entries use one action class, and each is told by a ReportMgr index
		// which report file it handles.
		mActionTable.put(MIG_ACTION_IDX.BUILD_REPORT, new ReportFileAction(ReportMgr.REPORT_FILE_BUILD_IDX));
		mActionTable.put(MIG_ACTION_IDX.RECONCILE_REPORT, new ReportFileAction(ReportMgr.REPORT_FILE_RECONCILE_IDX));
		mActionTable.put(MIG_ACTION_IDX.RUN_REPORT, new ReportFileAction(ReportMgr.REPORT_FILE_RUN_IDX));
		mActionTable.put(MIG_ACTION_IDX.AUDIT_REPORT, new ReportFileAction(ReportMgr.REPORT_FILE_AUDIT_IDX));
		// 유틸리티
		mActionTable.put(MIG_ACTION_IDX.UTIL_SQLCONV, new SqlConvAction());
		mActionTable.put(MIG_ACTION_IDX.UTIL_PROBLEM_REPORT, new Zip2ReportAction());
		// 시스템		
		mActionTable.put(MIG_ACTION_IDX.EXIT, new ExitAction());
		mActionTable.put(MIG_ACTION_IDX.ABOUT, new AboutAction());
		mActionTable.put(MIG_ACTION_IDX.HELP, new HelpAction());
	}
	
	/**
	 * Eager singleton created at class initialisation, so no locking is needed in getInstance.
	 */
	private final static ActionManager mManager = new ActionManager(); 
	public static ActionManager getInstance()
	{ 
		return mManager; 
	}
	
	/**
	 * Hashtable rejects null keys, so a null key throws NullPointerException instead of returning
	 * null.
	 */
	public MigAction getAction(MIG_ACTION_IDX aActionKey)
	{
		return mActionTable.get(aActionKey);
	}
	
	/**
	 * Enabling or disabling here affects every component bound to the shared action instance. A
	 * null key throws NullPointerException.
	 */
	public void setActionEnable(MIG_ACTION_IDX aActionKey, boolean aValue)
	{
		mActionTable.get(aActionKey).setEnabled(aValue);
	}
}
