/*
 * Declares a boolean reconcile-report action plus an accessor returning a JDialog.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import javax.swing.JDialog;

public interface IDdlEditing {
    
    public boolean performReconcileReport();
    
    public JDialog getReconcileDialog();
}
