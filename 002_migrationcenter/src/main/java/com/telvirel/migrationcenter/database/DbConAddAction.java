/*
 * Adds a tested database connection when the dialog's OK button is pressed. It reads the connect
 * flag and the session from the DbConView it was built with and registers the session with the
 * library manager from MainFrame. On failure it reports the error and clears the flag.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migrationcenter.contants.MessageConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * 데이터 베이스 커넥션 추가 버튼에 액션 리스너
 */
class DbConAddAction implements ActionListener {
    private static Logger mLogger = Logger.
            getLogger(DbConAddAction.class.getName());
    private DbConView mDialog;

    public DbConAddAction(DbConView aDialog) {
        mDialog = aDialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (mDialog.isConnectEnable()) {
            try {
                MainFrame.getMigLib().addDbConn(mDialog.getSession4Test());
                // The dialog is disposed only after addDbConn returns, so on failure it stays open
                // to show the error.
                mDialog.dispose();

                mLogger.info("The database connection "
                        + mDialog.getSession4Test().getName()
                        + " was added successfully."
                        + StringUtil.NEW_LINE);
            } catch (Exception ex) {
                String msg = MigUserMessage.getMessage4Mig(ex.getMessage(),
                        MessageConstants.MIG_ERROR_MSG);
                MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_ERROR, msg);
                mLogger.warn(msg);
                // Clearing the flag forces a new connection test before the next add attempt.
                mDialog.setConnectEnable(false);
            }
        } else {
            MigUserMessage.openMsgDialog(mDialog, MigUserMessage.MESSAGE_WARN,
                    MessageConstants.CON_NEED_TEST_MSG);
        }
    }
}
