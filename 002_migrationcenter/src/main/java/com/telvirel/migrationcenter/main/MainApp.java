/*
 * Entry point that checks the JVM version and then picks a mode by argument count. With no
 * arguments it shows a splash and opens the main window. With two arguments, the first names an
 * operation (run, diff or filesync, in any case) and the second is passed to openProject. The
 * project is checked for readiness and configured options, connected to the source and then the
 * destination database, migrated or audited, disconnected and closed. Any other argument count
 * prints an unknown-command message, and all CLI progress and errors go to standard output.
 */
package com.telvirel.migrationcenter.main;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.project.ReportMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.audit.CLI_AuditObserver;
import com.telvirel.migrationcenter.migration.run.CLI_RunDataObserver;
import com.telvirel.migrationcenter.migration.run.CLI_RunSchemaObserver;
import com.telvirel.migrationcenter.splash.SplashView;
import com.telvirel.migrationcenter.util.MigUserMessage;

public class MainApp 
{
	public static void main(String[] args) 
	{
		// Compares the leading digits, with at most one digit after the dot, as a number. For
		// example, "1.4.2_19" gives 1.4, which exits with status 1, and "17+35-2724" gives 17.
		Double sJavaVersion = Double.parseDouble(System.getProperty("java.vm.version").replaceFirst("^(\\d+(\\.\\d)?).*$", "$1"));
		if(sJavaVersion < 1.5) {
			System.out.println("Migration Center requires version 1.5 or greater of the java platform.");
			System.exit(1);
		}
		
		// Argument count selects the mode: 0 starts the GUI, 2 starts the CLI, and any other
		// count, such as a single argument, falls to default.
		switch( args.length )
        {
		case 0: // IDE Mode
			SplashView.play();			
			MainFrame frame = new MainFrame();
			// Passing null centers the frame on the screen.
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);			
	
			break;
		
		case 2: // CLI Mode
			
			String operation = args[0];
			// Compared ignoring case, so "RUN" and "Diff" are accepted.
			if (operation.equalsIgnoreCase("run") || operation.equalsIgnoreCase("diff") || operation.equalsIgnoreCase("filesync") ){
				
				try 
				{
					MigLibMgr sMigLib = MigLibMgr.getInstance();
					Project proj = sMigLib.openProject(args[1]);
					
					// Check that the project is ready for migration
					if(proj.getState() < Project.PROJ_STATE_RECONCILE_REPORT) {
						// This break leaves the whole switch; the finally block below still prints
						// the closing message.
						System.out.println("Project is not ready for migration.");
						break;
					}
					
					if(!proj.getMigOption().isUserConfigured()) {
						System.out.println("One or more migration options have not been set.");
						break;
					}
					
					// Connection.
					System.out.println("Trying to establish a connection to the source database.");
					// Source first, then destination; a MigException from either jumps to the
					// catch and skips every later step.
					proj.connect2SrcDb();
					
					System.out.println("Trying to establish a connection to the destination database");
					proj.connect2DestDb();					
					System.out.println(" All connections used in the project " + proj.getName() + " were successfully established.");
					
					// preInit
					if (operation.equalsIgnoreCase("Run") ){
						// Also ignores case, so it matches whatever form of "run" was accepted
						// above.
						System.out.println("Project migration has started.");
						System.out.println("Preparing for migration.");
						// Steps are separate calls in a fixed order. A MigException from any of
						// them skips the remaining steps, the disconnections and closeProject; the
						// run's DDL file is still closed.
						proj.mig4init(new CLI_RunSchemaObserver(), new CLI_RunDataObserver());
						
						// migClose runs even if a step throws, but migReport and its message run
						// only when all three steps return normally.
						try {
							// Migration Run.
							System.out.println("Project migration has started.");
							System.out.println("Pre-schema migration has started.");
							proj.mig4preSchema();
							System.out.println("Table migration has started.");
							proj.mig4tableData();
							System.out.println("Post-schema migration has started.");
							proj.mig4postSchema();
							System.out.println("The run step for the project has finished.");
						} finally {
							proj.migClose();
						}
						proj.migReport();
						// The report name is looked up in ReportMgr.REPORT_NAMES at the run-step
						// index.
						System.out.println(String.format("Reports for the %s step were generated successfully.", ReportMgr.REPORT_NAMES[ReportMgr.REPORT_FILE_RUN_IDX]));
					
					} else if ( operation.equalsIgnoreCase("diff") ){
						
						// The source database type decides whether the audit runs; any other type
						// prints a notice and the audit is skipped.
						ConnInfo.DbTypes srcDb   = proj.getSrcDb().getDbType();
						// Diff and filesync accept only Oracle or Telvirel_HDB sources. They
						// differ only in the AUDIT_MODE value stored before runAudit.
						if (srcDb.equals(ConnInfo.DbTypes.Oracle) || srcDb.equals(ConnInfo.DbTypes.Telvirel_HDB)) {
							proj.getMigOption().setProperty(MigOptionConstants.MigProperties.AUDIT_MODE, MigOptionConstants.AuditMode.DIFF);
							runAudit(proj);
						}else {
							System.out.println("'Diff' could be executed in Oracle to Telvirel or Telvirel to Telvirel");
						}

					} else if ( operation.equalsIgnoreCase("filesync") ) {
						ConnInfo.DbTypes srcDb   = proj.getSrcDb().getDbType();
						
						if (srcDb.equals(ConnInfo.DbTypes.Oracle) || srcDb.equals(ConnInfo.DbTypes.Telvirel_HDB)) {
							proj.getMigOption().setProperty(MigOptionConstants.MigProperties.AUDIT_MODE, MigOptionConstants.AuditMode.FILESYNC);
							runAudit(proj);
						}else {
							System.out.println("'Filesync' could be executed in Oracle to Telvirel or Telvirel to Telvirel");
						}
					}

					// Disconnection.
					System.out.println("Trying to terminate the connection with the source database.");
					// Reached after the chosen operation returns normally, including the diff or
					// filesync branch that only printed a notice.
					proj.disconnectSrcDb();
					System.out.println("Trying to terminate the connection with the destination database.");
					proj.disconnectDestDb();					
					System.out.println(" The project " + proj.getName() + " was closed.");
					
					// Closes the open project through the MigLibMgr singleton.
					sMigLib.closeProject();
					
				} catch (MigException e) {
					System.out.println(MigUserMessage.getMessage4Mig(e.getMessage(),
							"Please review your settings and correct any errors."));
				} finally {
					// Printed on every path that enters the try, including the early breaks and
					// failures.
					System.out.println(MessageConstants.MIG_RUN_USER_ALRAM_MSG);
				}
				
			} else {
				// Any first argument other than the three operations ends up here.
				System.out.println(args[0] + " is illegal argument, CLI mode can be run with 'Run' command only.");
			}
			break;	
			
		default: // unknown command
			System.out.println("Unknown command. Please read the Migration Center user manual.");
			break;
        }				
	}

	/**
	 * Runs the audit in the order init (with a CLI observer), run, report; an exception stops at
	 * the failing step. The caller sets AUDIT_MODE beforehand.
	 */
	private static void runAudit(Project proj) throws MigException
	{		
        proj.audit4Init(new CLI_AuditObserver());
        proj.audit4Run();	
        proj.audit4Report();
	}
}
