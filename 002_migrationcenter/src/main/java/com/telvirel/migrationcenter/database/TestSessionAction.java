/*
 * Tests the connection settings entered in a DbConView dialog when its action fires. It builds a
 * Session from the dialog's properties and opens it, using a helper for the Telvirel_HDB_DA type.
 * It then reads the database version and checks it, and for MS_SQL it checks that the user owns
 * exactly one schema. On success it shows an info message, hands the session to the dialog and
 * enables connecting; any exception shows an error and disables connecting. The finally block
 * closes the session whenever one was created.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionFactory;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.apache.log4j.Logger;

class TestSessionAction implements ActionListener
{
	protected static Logger mLogger = Logger.getLogger(TestSessionAction.class.getName());
	
	/**
	 * Source of the connection properties and the target for every outcome: message dialogs, the
	 * test session and the connect-enable state.
	 */
	private DbConView mDialog;
	
	public TestSessionAction(DbConView aDialog) 
	{
		mDialog = aDialog;
	}

	public void actionPerformed(ActionEvent e) 
	{
		String[] sProps = null;
		Session	session = null;
		ConnInfo.DbTypes dbType = null;
		String dbVersion = null;
		
		try
		{				
			sProps = mDialog.getProperties();
			// Returns before any session exists, so the finally block has nothing to close.
			if( mDialog.isEmptyFieldsExisting() ){
				return;
			}
			
			session = SessionFactory.createSession(sProps);	
			dbType = session.getDbType();		
			
			// The helper turns an UnsatisfiedLinkError, which is an Error and so not caught by
			// catch (Exception) below, into a MigException that reaches the error dialog.
			if(dbType == ConnInfo.DbTypes.Telvirel_HDB_DA){
				this.openSession4TelvirelXDB(session);
			} else{
				session.open();
			}
			
			// Version check			
			session.setDbVersion();

			dbVersion = session.getDbVersion();			
			
			// Throwing here routes a missing version through the common catch path, which shows an
			// error and disables connecting.
			if(dbVersion == null){
				throw new MigException("Fail to retrieve DB version.");
			}
			
			// An unsupported version only warns and returns, leaving the connect-enable state
			// untouched. For example, a type named "X" with version "1.0" gives "X 1.0" followed
			// by the message constant.
			if( ! dbType.isSupportedDbVersion(new DbVersion( dbVersion)))
			{
				StringBuilder sBuilder = new StringBuilder( dbType.getName());
				sBuilder.append(" ");
				sBuilder.append(dbVersion);
				sBuilder.append(MessageConstants.CON_UNSUPPORTED_VERSION_MSG);
				
				MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN, sBuilder.toString());
				return;
			} 

			if( dbType.equals(ConnInfo.DbTypes.MS_SQL) )
			{	
				String userId = session.getUserId();
				
				userId = userId.equalsIgnoreCase("sa") ? "dbo" : userId; // if system administrator is connected, it changes user id to 'dbo'
				
				// single quotes are doubled so the user id stays inside the string literal
				StringBuilder qry = new StringBuilder();
				qry.append("SELECT COUNT(*) ").
					append("FROM sys.schemas s, sys.database_principals p ").
					append("WHERE ").
					append("s.principal_id = p.principal_id ").
					append("AND ").
					append("p.name = '").append(userId.replace("'", "''")).append("'");
				
				session.open();				
				// Counts the schemas owned by the principal. Integer.valueOf throws
				// NumberFormatException on a null or non-numeric result, and the catch below
				// handles it. Only a count of exactly 1 passes; 0 and 2 or more each throw a
				// different MigException.
				int sSchemaCnt = Integer.valueOf(session.getSingleValue(qry.toString()));
				
				if( sSchemaCnt > 1 ) {
					throw new MigException("Migration Center can support Ms-SQL user who has a single schema only.");
				}
				else if( sSchemaCnt == 0) {
					throw new MigException("User doesn't have appropriate schema in target database.");
				}
			}			
			
			// Reached only after every check has passed.
			MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_INFO, "Successfully connected to the DB with the provided values");

			mDialog.setSession4Test( session );
			mDialog.setConnectEnable(true);
			
			mLogger.info("Successfully connected to the DB with the provided values");
		}
		catch (Exception ex)
		{		
			// The exception text and a fixed hint are combined by getMessage4Mig, and the result
			// is both logged and shown.
			String msg = MigUserMessage.getMessage4Mig(ex.getMessage(),
														"Please review your settings and correct any errors.");
			mLogger.warn(msg);
			MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
			mDialog.setConnectEnable(false);
			
		} finally {
			if( session != null ){
				session.close();
			}
		}
	}

	/**
	 * Opens the session. If the native driver cannot be linked, it checks whether the library file
	 * exists relative to the working directory: if present, the message points to the OS; if
	 * absent, it names the missing file. Either way the message is logged and thrown as a
	 * MigException.
	 */
	private void openSession4TelvirelXDB(Session aSession) throws MigException
	{	
		String msg = null;
		String nativeLib = "./jdbc/libxdb_jdbccli_sl.so";
		File file = null;
		
		try
		{
			aSession.open();
		}
		catch( UnsatisfiedLinkError e)
		{	
			file = new File(nativeLib);
			if(file.exists()) {				
				msg = "Type 2 JDBC driver for Telvirel XDB supports Linux OS only: " + e.getMessage();
			} else {
				msg = "The native library file for Telvirel XDB JDBC driver type 2" + SystemProperty.NEW_LINE +
						"'libxdb_jdbccli_sl.so' does not exist: " + e.getMessage();
			}
			
			mLogger.warn(msg);
			throw new MigException(msg);
		}		
		
	}
}
