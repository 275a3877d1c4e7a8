package com.telvirel.migrationcenter.migration.reconcile;

/**
 * Callback whose single action is to show a panel.
 */
public interface ShowPanelCommand {
    public abstract void showPanel();
}
