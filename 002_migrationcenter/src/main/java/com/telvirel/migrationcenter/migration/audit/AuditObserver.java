/*
 * Relays each audit update to an AuditDialog, passing its arguments through unchanged, so
 * setDilaog must be called before the first update.
 */
package com.telvirel.migrationcenter.migration.audit;

import com.telvirel.migLib.audit.IAuditObserver;
import com.telvirel.migLib.dbObjModel.Dom4Table;

public class AuditObserver implements IAuditObserver {

    private AuditDialog mAuditDialog;

    public void setDilaog(AuditDialog aDialog) {
        mAuditDialog = aDialog;
    }

    public synchronized void update(Dom4Table aDom, boolean aIsDone, String aErrMsg) {
        mAuditDialog.updateView(aDom, aIsDone, aErrMsg);
    }
}
