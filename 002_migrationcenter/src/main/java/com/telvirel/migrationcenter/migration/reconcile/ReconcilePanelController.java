/*
 * Switches the reconcile dialog between its step panels so that only one is visible at a time.
 * Each panel registers itself through its own register method, which stores it in a typed field
 * and appends it to a shared list. Each show method hides every registered panel, may ask the
 * chosen panel to refresh, and then makes it visible. A panel's register method must have run
 * before its show method, because the show method calls through the typed field.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import java.util.ArrayList;

import javax.swing.JPanel;

public class ReconcilePanelController
{
    private DataTypeMapPanel           mDataTypeMapPanel;
    private TbsMapPanel                mTbsMapPanel;
    private PartitionTableConvertingPanel mPtTbConvertingPanel;
    private Obj2TbsMapPanel            mObj2TbsMapPanel;
    private SelectEditingPanel         mSelectEditingPanel;
    private TargetTableSetPanel        mTargetTableSetPanel;
    private DDLEditingPanel            mDDLEditingPanel;
    private PSMDataTypeMapPanel        mPSMDataTypeMapPanel;
    /**
     * Holds every panel passed to any register method, in the order the calls were made. It is
     * used only to hide all panels before one is shown.
     */
    private ArrayList<JPanel>          mPanels        = new ArrayList<>();

    /**
     * Each register method follows the same pattern: it sets the typed field and appends to
     * mPanels. Registering twice replaces the field but keeps both entries in the list, so the
     * earlier panel is still hidden on every switch.
     */
    public void registerPSMDataTypeMapPanel(PSMDataTypeMapPanel aPSMDataTypeMapPanel)
    {
        mPSMDataTypeMapPanel = aPSMDataTypeMapPanel;
        mPanels.add(aPSMDataTypeMapPanel);
    }
    
    public void registerDDLEditingPanel(DDLEditingPanel aDDLEditingPanel)
    {
        mDDLEditingPanel = aDDLEditingPanel;
        mPanels.add(aDDLEditingPanel);
    }

    public void registerDataTypeMapPanel(DataTypeMapPanel aDataTypeMapPanel)
    {
        mDataTypeMapPanel = aDataTypeMapPanel;
        mPanels.add(aDataTypeMapPanel);
    }

    public void registerTbsMapPanel(TbsMapPanel aTbsMapPanel)
    {
        mTbsMapPanel = aTbsMapPanel;
        mPanels.add(aTbsMapPanel);
    }

    public void registerPtTbConvertingPanel(PartitionTableConvertingPanel aPtTbConvertingPanel)
    {
        mPtTbConvertingPanel = aPtTbConvertingPanel;
        mPanels.add(aPtTbConvertingPanel);
    }

    public void registerObj2TbsMapPanel(Obj2TbsMapPanel aObj2TbsMapPanel)
    {
        mObj2TbsMapPanel = aObj2TbsMapPanel;
        mPanels.add(aObj2TbsMapPanel);
    }

    public void registerTargetTableSetPanel(TargetTableSetPanel aTargetTableSetPanel)
    {
        mTargetTableSetPanel = aTargetTableSetPanel;
        mPanels.add(aTargetTableSetPanel);
    }

    public void registerSelectEditingPanel(SelectEditingPanel aSelectEditingPanel)
    {
        mSelectEditingPanel = aSelectEditingPanel;
        mPanels.add(aSelectEditingPanel);
    }

    /**
     * Hides first and shows last, so the refresh runs while no step panel is visible. For this
     * panel the refresh can end reconciliation on the project and rebuild its table model.
     */
    public void showSelectEditingPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mSelectEditingPanel.refreshEditingTable();
        mSelectEditingPanel.setVisible(true);
    }

    public void showDDLEditingPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mDDLEditingPanel.prepareEditing();
        mDDLEditingPanel.setVisible(true);
    }
    
    public void showPSMDataTypeMapPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mPSMDataTypeMapPanel.preparePanel();
        mPSMDataTypeMapPanel.setVisible(true);
    }

    /**
     * This show method, like the tablespace and target-table ones, does no refresh, so the panel
     * keeps whatever state it last had.
     */
    public void showDataTypeMapPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mDataTypeMapPanel.setVisible(true);
    }

    public void showTbsMapPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mTbsMapPanel.setVisible(true);
    }

    public void showPtTbConvertingPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mPtTbConvertingPanel.refreshTableList();
        mPtTbConvertingPanel.setVisible(true);
    }

    public void showObj2TbsMapPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mObj2TbsMapPanel.refreshTree();
        mObj2TbsMapPanel.setVisible(true);
    }

    public void showTargetTableSetPanel()
    {
        for (JPanel panel : mPanels)
        {
            panel.setVisible(false);
        }

        mTargetTableSetPanel.setVisible(true);
    }
}
