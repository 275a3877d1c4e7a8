package com.telvirel.migrationcenter.migration.reconcile;

/**
 * Callback to show a panel, and to load what it shows before that.
 */
public interface ShowPanelCommand {
    public abstract void showPanel();

    /**
     * Loads the panel's data before it is shown. Panels that load nothing keep this empty one.
     */
    public default void preparePanel() {
    }
}
