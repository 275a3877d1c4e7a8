/*
 * Shows a small dialog, which the user cannot close, while a project opens its source and target
 * database connections on a background thread. connectDBs tries the source, then the target. Each
 * success posts to the Swing event thread to show the connection name and advance a progress bar
 * that counts toward two. After both attempts the worker either enables the main frame's actions
 * and marks the project node as connected, or builds one error text from every failure, shows it
 * and closes the dialog.
 */
package com.telvirel.migrationcenter.project;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class ProjectConDialog extends JDialog {

	private static final long serialVersionUID = -6336682798626018866L;
	
	private static Logger mLogger = Logger.getLogger(ProjectConDialog.class.getName());

	public static final String TITLE = "Connect";
	private JPanel mMainPanel;
	
	private JTextField mConNameTxt;
	private JProgressBar mProgressBar;

	private Project mProject;
	/**
	 * Number of connections opened so far. Within this class it changes only through
	 * addConSuccessCount, and it drives the progress bar value.
	 */
	private int sConSuccessCount = 0;
	private MainFrame mMainFrame = null;
	/**
	 * Progress bar maximum: one source connection and one target connection.
	 */
	private final int MAX_CONNECTION = 2;
	
	public ProjectConDialog(MainFrame aParent) {
		super(aParent);
		setResizable(false);
		
		mMainFrame = aParent;
		mProject = mMainFrame.getProject();
		setTitle(TITLE+"(" + mProject.getName() + ")");
		// The window's close button does nothing; the dialog goes away only when the worker
		// disposes it after both attempts.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		initComponents();
	}
	
	/**
	 * 컴포넌트 초기화 실행
	 */
	private void initComponents(){

		mMainPanel = new JPanel();
		
		setBounds(100, 100, 280, 110);
		getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		mMainPanel.setLayout(null);

		/** Connect name Label 설정 */
		JLabel sConLabel = new JLabel("Connection Name : ");
		sConLabel.setBounds(12, 10, 114, 15);
		mMainPanel.add(sConLabel);

		mConNameTxt = new JTextField(){
			// setBorder is overridden to do nothing, so the read-only field draws without any
			// border, including one its look and feel would set.
			public void setBorder(Border border){}
		};
		mConNameTxt.setEditable(false);
		mConNameTxt.setBounds(127, 7, 130, 21);
		mMainPanel.add(mConNameTxt);
		mConNameTxt.setColumns(10);

		/** Progress bar 설정 */
		mProgressBar = new JProgressBar(0, MAX_CONNECTION) {
			// Initialised after the superclass constructor has set the maximum, so it holds " /
			// 2". After the source connects, the painted text is "1 / 2".
			String sStr = " / " + getMaximum();
			@Override
			public String getString() {
				
				return Integer.toString(getValue())+sStr;
			}
		};
		mProgressBar.setBounds(12, 38, 245, 21);
		mProgressBar.setString("");
		mProgressBar.setValue(sConSuccessCount);
		mProgressBar.setStringPainted(true);
		mMainPanel.add(mProgressBar);

		
	}
	
	public void updateConName(String aName) {
		this.mConNameTxt.setText(aName);
	}
	
	public void addConSuccessCount() {
		this.sConSuccessCount++;
		this.mProgressBar.setValue(this.sConSuccessCount);
	}
	
	public void connectDBs() {

		final ProjectConDialog sDialog = this;
		
		Thread t = new Thread(new Runnable() {

		    public void run() {
		    	
		    	boolean hasConnected2Src = false;
		    	boolean hasConnected2Dest = false;
		    	
		    	StringBuilder sb = new StringBuilder();
		    	StringBuilder errMsg = new StringBuilder();
		    	
				// The target is attempted even if the source fails, so one run reports problems
				// with both connections.
				try {
					mProject.connect2SrcDb();
					// Swing components are updated only on the event thread, so this step and each
					// later UI step in the worker are posted with invokeLater.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							sDialog.updateConName(mProject.getSrcDbName());
							sDialog.addConSuccessCount();
						}
					});
					
					hasConnected2Src = true;
					
				} catch (MigException me) {
					
					// errMsg is rebuilt for each failure, while sb collects every failure for the
					// final message.
					errMsg = new StringBuilder("Failed DB connection: ").append(mProject.getSrcDbName()).append(StringUtil.NEW_LINE);

					errMsg.append(MigUserMessage.getMessage4Mig(
							me.getMessage(),
							StringUtil.NEW_LINE
							+ "Please check " 
							+ mProject.getSrcDbName() 
							+ " connection information again."));
					
					errMsg.append(StringUtil.NEW_LINE);
					mLogger.warn(errMsg);

					sb.append(errMsg);
				}
				
				try {
					mProject.connect2DestDb();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							sDialog.updateConName(mProject.getDestDbName());
							sDialog.addConSuccessCount();
						}
					});
					
					hasConnected2Dest = true;
					
				} catch (MigException me) {
					
					errMsg = new StringBuilder("Failed DB connection: ").append(mProject.getDestDbName()).append(StringUtil.NEW_LINE);
					
					errMsg.append(MigUserMessage.getMessage4Mig(
							me.getMessage(),
							StringUtil.NEW_LINE
							+ "Please check " 
							+ mProject.getDestDbName() 
							+ " connection information again."));
					
					errMsg.append(StringUtil.NEW_LINE);
					mLogger.warn(errMsg);
					
					sb.append(errMsg);
				}
				
				// Success needs both connections. Otherwise any connection that did open is closed,
				// so the project is never left half connected.
				if(hasConnected2Src && hasConnected2Dest) {
					
					String msg = " All connections used in the project " 
							+ mProject.getName() + " were successfully established.";
					mLogger.info(msg);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							mMainFrame.setActionEnable(mProject);
							mMainFrame.getTreePanel().setProjNodeImg(true);
							
							sDialog.dispose();
						}
					});
				} else {
					
					if(hasConnected2Src) {
						
						mProject.getSrcDb().close();
					}
					if(hasConnected2Dest) {
						
						mProject.getDestDb().close();
					}

					// The final text is a header line, a blank line, and then each collected
					// failure with its own message.
					errMsg 	= new StringBuilder("Failed to establish connections for the project " + mProject.getName() + ".");
					errMsg.append(SystemProperty.NEW_LINE).append(SystemProperty.NEW_LINE);
					errMsg.append(sb);

					mLogger.warn(errMsg);
					
					// Copied into a final local because the anonymous Runnable can only capture
					// final variables.
					final String sErrText = errMsg.toString();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The message uses this dialog as its parent, so it is opened before
							// the dialog is disposed.
							MigUserMessage.openMsgDialog(sDialog, MigUserMessage.MESSAGE_ERROR, sErrText);
							sDialog.dispose();
						}
					});
				}
			}
		});

		t.start();
	}

}
