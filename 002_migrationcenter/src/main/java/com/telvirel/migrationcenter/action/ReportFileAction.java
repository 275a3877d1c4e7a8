/*
 * Menu action for one report type. It finds the main frame and the owning window from whichever
 * dialog it is attached to, regenerates the report for the project's current step, then shows the
 * file for its own report index in a ReportDialog. generateReport does the generation under a
 * progress viewer and reports errors on the owning window. When the owner is a JDialog, it is
 * disposed once the report dialog's setVisible returns.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.project.ReportMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.main.frame.ReportDialog;
import com.telvirel.migrationcenter.migration.audit.AuditDialog;
import com.telvirel.migrationcenter.migration.build.BuildDialog;
import com.telvirel.migrationcenter.migration.reconcile.IDdlEditing;
import com.telvirel.migrationcenter.migration.reconcile.ReconcileDialog;
import com.telvirel.migrationcenter.migration.run.RunDialog;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.ProgressBarViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import org.apache.log4j.Logger;

public class ReportFileAction extends MigAction
{
	private static final long	serialVersionUID	= -6216138770349079416L;
	
	private static Logger		mLogger				= Logger.getLogger(ReportFileAction.class.getName());
	
	/**
	 * Index into ReportMgr.REPORT_NAMES; it chooses both the menu label and the report file that
	 * is shown.
	 */
	private int					mReportIdx;
	private String				mReportName;
	
	private static final String	Str4ReportMenuPostFix	= " Report";
	
	/**
	 * aReportIdx must be a valid index of REPORT_NAMES; a name N there gives the menu label "N
	 * Report".
	 */
	public ReportFileAction(int aReportIdx)
	{
		super(ReportMgr.REPORT_NAMES[aReportIdx] + Str4ReportMenuPostFix, ImageManager.getEmptyIcon());
		mReportIdx = aReportIdx;
		mReportName = ReportMgr.REPORT_NAMES[mReportIdx];
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (mLogger.isDebugEnabled()) mLogger.debug("Start " + mReportName + " report action");
		
		ReportDialog sDialog = null;
		MainFrame sFrame = null;
		String sReportFilePath = null;
		Component parentComponent = null;
		
		if (mParent == null)
		{
			MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, "Parent component is set to null");
			return;
		}
		
		// ======================================================
		// Parent component(Dialog) 체크 및 parentComponent 설정
		// ======================================================
		if (mParent instanceof IDdlEditing)
		{
			// IDdlEditing is tested first, and for it the owning window is the reconcile dialog
			// returned by getReconcileDialog, not mParent itself.
			sFrame = ((ReconcileDialog) ((IDdlEditing) mParent).getReconcileDialog()).getMainFrame();
			parentComponent = (ReconcileDialog) ((IDdlEditing) mParent).getReconcileDialog();
		}
		else if (mParent instanceof BuildDialog)
		{
			sFrame = ((BuildDialog) mParent).getMainFrame();
			parentComponent = (Component) mParent;
		}
		else if (mParent instanceof ReconcileDialog)
		{
			sFrame = ((ReconcileDialog) mParent).getMainFrame();
			parentComponent = (Component) mParent;
		}
		else if (mParent instanceof RunDialog)
		{
			sFrame = ((RunDialog) mParent).getMainFrame();
			parentComponent = (Component) mParent;
			
			// ======================================================
			// 필요에 의해서 panel refresh
			// ======================================================
			((RunDialog) mParent).getDataMigPanel().finalizePanel();
		}
		else if (mParent instanceof AuditDialog)
		{
			sFrame = ((AuditDialog) mParent).getMainFrame();
			parentComponent = (Component) mParent;
		}
		else if (mParent instanceof MainFrame)
		{
			sFrame = (MainFrame) mParent;
			parentComponent = sFrame;
		}

		// ======================================================
		// build, reconcile, mig, audit 보고서 생성
		// ======================================================
		Project sProject = sFrame.getProject();

		// Only the report for the step the project has just finished is regenerated, and the
		// choice follows the project state, not mReportIdx. Any other state skips generation and
		// goes straight to showing the file.
		switch (sProject.getState())
		{
			case Project.PROJ_STATE_BUILD_END:
				generateReport(parentComponent, sProject, ReportMgr.REPORT_FILE_BUILD_IDX);
				break;
			case Project.PROJ_STATE_RECONCILE_END:
				// At reconcile end a report is made only from an IDdlEditing parent whose
				// performReconcileReport returns true; otherwise the action returns without
				// showing anything.
				if(mParent instanceof IDdlEditing && ((IDdlEditing)mParent).performReconcileReport())
					generateReport(parentComponent, sProject, ReportMgr.REPORT_FILE_RECONCILE_IDX);
				else
					return;
				break;
			case Project.PROJ_STATE_RUN_END:
				generateReport(parentComponent, sProject, ReportMgr.REPORT_FILE_RUN_IDX);
				break;
			case Project.PROJ_STATE_AUDIT_END:				
				generateReport(parentComponent, sProject, ReportMgr.REPORT_FILE_AUDIT_IDX);
				break;
		}

		try
		{
			// A failed path lookup shows an error and leaves sReportFilePath null, and the method
			// carries on.
			sReportFilePath = sProject.getReportFilePath(mReportIdx);
			if (mLogger.isDebugEnabled()) mLogger.debug("Report file path : " + sReportFilePath);
		}
		catch (MigException g)
		{
			String msg = MigUserMessage.getMessage4Mig(g.getMessage(), "Please review your settings and correct any errors.");
			MigUserMessage.openMsgDialog((Container) parentComponent, MigUserMessage.MESSAGE_ERROR, msg);
		}
		
		// Action enablement is refreshed from the project after any report generation above.
		sFrame.setActionEnable(sProject);

		// ======================================================
		// 사용하는 dialog에 따라 새로운 dialog 생성
		// ======================================================
		if (parentComponent instanceof MainFrame)
		{
			// The ReportDialog's owner matches the parent's type, either MainFrame or JDialog.
			sDialog = new ReportDialog((MainFrame) parentComponent, sProject, sReportFilePath, mReportIdx);
		}
		else if (parentComponent instanceof JDialog)
		{
			sDialog = new ReportDialog((JDialog) parentComponent, sProject, sReportFilePath, mReportIdx);
		}

		sDialog.setLocationRelativeTo(parentComponent);
		sDialog.setVisible(true);

		// Close the parent dialog after the report dialog is shown
		if (parentComponent != null && parentComponent instanceof JDialog)
			((JDialog) parentComponent).dispose();
	}
	
	/**
	 * Runs the project method matching aReportState while a progress viewer shows. An unknown
	 * index throws a MigException, which the catch handles like any other exception. Errors appear
	 * on a MainFrame or JDialog parent, or on no window for other parent types, and end the method
	 * early.
	 */
	protected void generateReport(Component aParentComponent, Project aProject, int aReportState)
	{
		ProgressBarViewer pb4Report = null;
		
		try
		{
			pb4Report = new ProgressBarViewer("Generating " + ReportMgr.REPORT_NAMES[aReportState].toLowerCase() + " report.");
			pb4Report.start();
			switch (aReportState)
			{
				case ReportMgr.REPORT_FILE_BUILD_IDX:
					aProject.buildReport();
					break;
				case ReportMgr.REPORT_FILE_RECONCILE_IDX:
					aProject.reconcileReport();
					break;
				case ReportMgr.REPORT_FILE_RUN_IDX:
					aProject.migReport();
					break;
				case ReportMgr.REPORT_FILE_AUDIT_IDX:
					aProject.audit4Report();
					break;
				default:
					throw new MigException("Unknown report type called.");
			}
		}
		catch (Exception e)
		{
			String msg = MigUserMessage.getMessage4Mig(e.getMessage(), "Please review your settings and correct any errors.");
			if (aParentComponent instanceof MainFrame)
				MigUserMessage.openMsgDialog((MainFrame) aParentComponent, MigUserMessage.MESSAGE_ERROR, msg);
			else if (aParentComponent instanceof JDialog)
				MigUserMessage.openMsgDialog((JDialog) aParentComponent, MigUserMessage.MESSAGE_ERROR, msg);
	
			return;
		}
		finally
		{
			try
			{
				// join waits for the progress thread to end before close; an interruption of that
				// wait is only logged at debug level.
				pb4Report.join();
			}
			catch (InterruptedException e)
			{
				mLogger.debug("Failed to join ProgressBarViewer thread.");
			}
			finally
			{
				pb4Report.close();
			}
			
			mLogger.info(String.format("Reports for the %s step were generated successfully.", ReportMgr.REPORT_NAMES[aReportState]));
		}
	}
}
