/*
 * Receives per-object build results and writes them into BuildDialog's progress field and log
 * area, which it takes once in its constructor. Each update call counts one object, then posts the
 * new count and a success or failure line to the event dispatch thread.
 */
package com.telvirel.migrationcenter.migration.build;

import com.telvirel.migLib.build.IBuildObserver;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migrationcenter.util.StringUtil;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class BuildObserver implements IBuildObserver{
    private final String SUCCESS_STR = " : Build Success.";
    private final String FAILED_STR  = " : Build Failed.";
    private final String COLON_STR   = " : ";
    private final String SPACE   = " ";

    private int mCurrentObjCount = 0;
    
    private JTextField mBuildProgressTxt;
    private JTextArea  mBuildLogArea;
    
    public BuildObserver(BuildDialog aDialog){
        this.mBuildProgressTxt = aDialog.getProgressTxt();
        this.mBuildLogArea = aDialog.getLogArea();
    }
    
    @Override
    public void update(Dom aDom, String aResultMsg) {
        final String aLog;
        // A non-empty message marks failure, and a null or empty one means success. For example,
        // type TABLE, name EMP and message "x" give " TABLE : EMP : Build Failed.".
        if( aResultMsg != null && aResultMsg.length() > 0){
            aLog = SPACE + aDom.getDbObjTypeName() + COLON_STR + aDom.getName4Src()+ FAILED_STR + StringUtil.NEW_LINE;
        }else{
            aLog = SPACE + aDom.getDbObjTypeName() + COLON_STR + aDom.getName4Src()+ SUCCESS_STR + StringUtil.NEW_LINE;
        }
        
        // The count is kept on the calling thread and copied into sCount, so each queued update
        // shows its own number.
        mCurrentObjCount++;
        final String sCount = String.valueOf( mCurrentObjCount );
        // The build runs on BuildDialog's worker thread, so the fields are changed on the event
        // dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                mBuildProgressTxt.setText( sCount );
                mBuildLogArea.append(aLog);
                // Moving the caret to the end scrolls the log to its newest line.
                mBuildLogArea.setCaretPosition(mBuildLogArea.getDocument().getLength());
            }
        });
    }
}
