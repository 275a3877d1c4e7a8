/*
 * Dialog for entering a new connection, built on DbConView with either a frame or a dialog as
 * parent; both constructors apply the same fixed, non-resizable setup.
 */
package com.telvirel.migrationcenter.database;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 데이터베이스 커넥션을 위한 DB 접속 정보를 입력하는 대화 상자
 */
public class DbConAddDialog extends DbConView {

    private static final long serialVersionUID = 24904321446497238L;
    public static final String TITLE = "Add Database Connection";

    public DbConAddDialog(JFrame aParent) {
        super(aParent);
        setDialogProperties();
    }

    public DbConAddDialog(JDialog aParent) {
        super(aParent);
        setDialogProperties();
    }

    private void setDialogProperties() {
        this.setResizable(false);
        this.setTitle(TITLE);

        // OK runs DbConAddAction, which adds the tested session.
        mOkButton.addActionListener(new DbConAddAction(this));
    }

}
