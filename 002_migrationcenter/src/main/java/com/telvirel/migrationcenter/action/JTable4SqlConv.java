package com.telvirel.migrationcenter.action;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Table of the SQL input files in SqlConvDialog. The tooltip of each row shows the full path of
 * its file, since the cell may be too narrow for it.
 */
class JTable4SqlConv extends JTable
{
    private static final long serialVersionUID = 2790562874043155619L;

    private TableModel4SqlInputFile mTableModel;

    public JTable4SqlConv(TableModel4SqlInputFile aTableModel)
    {
        super(aTableModel);
        mTableModel = aTableModel;
    }

    @Override
    public String getToolTipText(MouseEvent aEvent)
    {
        // Below the last row there is no file, so no tooltip.
        int sRow = rowAtPoint(aEvent.getPoint());
        if (sRow < 0)
        {
            return null;
        }
        return mTableModel.getToolTip(convertRowIndexToModel(sRow));
    }
}
