/*
 * Handles OK in DbConEditDialog. When the dialog holds a copy, it adds the tested session as a new
 * connection. Otherwise it replaces the edited connection with the tested session and restores the
 * old one if the replacement is refused. Either way it runs only after a successful test, and it
 * clears the connect flag on failure.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * db connection 변경 버튼에 액션 리스너
 */
class DbConEditAction implements ActionListener {
    private static Logger mLogger = Logger
            .getLogger(DbConEditAction.class.getName());
    private DbConEditDialog mDialog;
    /**
     * Taken from the dialog once, in the constructor; the replace branch uses it, while the copy
     * branch uses MainFrame.getMigLib().
     */
    private MigLibMgr mMigLib;

    public DbConEditAction(DbConEditDialog aDialog) {
        mDialog = aDialog;
        mMigLib = mDialog.getMigLib();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (mDialog.isConnectEnable()) {
            if (mDialog.isNewFromCopy()) {
                try {
                    MainFrame.getMigLib().addDbConn(mDialog.getSession4Test());
                    mDialog.dispose();

                    mLogger.info("The database connection "
                            + mDialog.getSession4Test().getName()
                            + " was added successfully."
                            + StringUtil.NEW_LINE);
                } catch (Exception ex) {
                    String msg = MigUserMessage.getMessage4Mig(
                            ex.getMessage(), MessageConstants.MIG_ERROR_MSG);
                    MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
                    mLogger.warn(msg);
                    mDialog.setConnectEnable(false);
                }
            } else {
                try {
                    // Keeps the old session before removing it, so it can be put back if addDbConn
                    // throws MigException. After this block either the new session or sOriginal is
                    // registered, unless the restore itself throws; in that case that exception
                    // reaches the outer catch instead of addEx.
                    Session sOriginal = mMigLib.getSession(mDialog.getEditedCon());
                    mMigLib.removeDbConn(mDialog.getEditedCon());
                    try {
                        mMigLib.addDbConn(mDialog.getSession4Test());
                    } catch (MigException addEx) {
                        // Put the original entry back when the edited values are rejected.
                        mMigLib.addDbConn(sOriginal);
                        throw addEx;
                    }
                    mDialog.dispose();

                    mLogger.info("The database connection "
                            + mDialog.getSession4Test().getName()
                            + " was edited successfully."
                            + StringUtil.NEW_LINE);
                } catch (MigException ex) {
                    String msg = MigUserMessage.getMessage4Mig(
                            ex.getMessage(), MessageConstants.MIG_ERROR_MSG);
                    MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
                    mDialog.setConnectEnable(false);
                }
            }
        } else {
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN,
                    MessageConstants.CON_NEED_TEST_MSG);
        }
    }
}
