/*
 * An abstract base for the migration option panels. Its constructor stores the project and then
 * calls the subclass hooks initValues and initComponents in that order. initValues must fill
 * mName4Lbl, mName4Widgets and mRdoBtns before initComponents builds the Yes/No rows with
 * createBtnGroup. The helpers lay out three-column GridBag rows and set or enable a row's two
 * radio buttons by row index.
 */
package com.telvirel.migrationcenter.migration.option;

import com.telvirel.migLib.project.Project;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class MigOptionPanel extends JPanel {

    protected static final int                  RDO_YES      = 0;
    protected static final int                  RDO_NO       = 1;
    protected static final int                  RDO_SIZE     = 2;

    /**
     * Indexed by RDO_YES and RDO_NO, giving RDO_SIZE buttons per row.
     */
    protected static final String[]             RDO_NAMES    = { "Yes", "No" };
    protected ButtonGroup[]                     mBtnGroups   = null;
    /**
     * Indexed [row][RDO_YES or RDO_NO]; each row's first index matches the one used in mName4Lbl
     * and mName4Widgets.
     */
    protected JRadioButton[][]                  mRdoBtns     = null;
    protected String[]                          mName4Lbl    = null;
    protected String[][]                        mName4Widgets = null;

    private static final long    serialVersionUID = 1L;
    protected JDialog         mParent;
    protected JComboBox          mMigTargetCBox;
    protected JPanel             mObjOptionPanel;
    protected JPanel             mDataOptionPanel;
    protected JPanel             mAuditOptionPanel;

    protected Project            mProject;

    protected abstract void initValues();

    protected abstract void initComponents();

    /**
     * The hooks run inside this super constructor, before the subclass's own field initializers,
     * so they cannot rely on those fields yet.
     */
    public MigOptionPanel(Project aProject){
        mProject = aProject;
        initValues();
        initComponents();
    }

    /**
     * Text fields span two columns, for example columns 1 and 2 of a row whose label is in column
     * 0.
     */
    protected GridBagConstraints getGridBagConstraints4Txt(int aIdx) {
        GridBagConstraints c = MigOptionPanel.this.getGridBagConstraints(aIdx);
        c.gridwidth = 2;

        return c;
    }

    /**
     * Column 0 holds the label, stretching with weight 1.0 and 10-pixel side insets; any other
     * index gives a right-anchored cell in that column with weight 0.5.
     */
    protected GridBagConstraints getGridBagConstraints(int aIdx) {
        GridBagConstraints c = new GridBagConstraints();
        if (aIdx == 0) {
            c.fill = GridBagConstraints.BOTH;
            c.gridx = 0;
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 1.0;
            c.insets = new Insets(0, 10, 0, 10);
        } else {
            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridx = aIdx;
            c.anchor = GridBagConstraints.EAST;
            c.weightx = 0.5;
        }

        return c;
    }

    /**
     * Puts the row's label in column 0 and the Yes and No buttons in columns 1 and 2. Adding both
     * buttons to one group makes them mutually exclusive.
     */
    protected ButtonGroup createBtnGroup(JPanel aParentPanel, int aIdx) {
        ButtonGroup btnGroup = new ButtonGroup();
        JLabel lbl = new JLabel(mName4Lbl[aIdx]);
        aParentPanel.add(lbl, MigOptionPanel.this.getGridBagConstraints(0));

        for (int i = 0; i < RDO_SIZE; i++) {
            mRdoBtns[aIdx][i] = new JRadioButton(RDO_NAMES[i]);
            mRdoBtns[aIdx][i].setName(mName4Widgets[aIdx][i]);
            aParentPanel.add(mRdoBtns[aIdx][i],
                    MigOptionPanel.this.getGridBagConstraints(i+1));
            btnGroup.add(mRdoBtns[aIdx][i]);
        }

        return btnGroup;
    }

    /**
     * Adds two blank labels in columns 0 and 1 as spacing and returns a group with no buttons.
     */
    protected ButtonGroup createBtnGroup4Dummy(JPanel aParentPanel) {
        ButtonGroup btnGroup = new ButtonGroup();

        for (int i = 0; i < RDO_SIZE; i++) {
            JLabel lbl = new JLabel("             ");
            aParentPanel.add(lbl, MigOptionPanel.this.getGridBagConstraints(i));
        }

        return btnGroup;
    }

    protected void enableBtnWidgets(int aIdx, boolean aValue) {
        mRdoBtns[aIdx][RDO_YES].setEnabled(aValue);
        mRdoBtns[aIdx][RDO_NO].setEnabled(aValue);
    }

    /**
     * Keeps the pair exclusive: true selects Yes, false selects No.
     */
    protected void setBoolean2Btns(int aIdx, boolean aValue) {
        mRdoBtns[aIdx][RDO_YES].setSelected(aValue);
        mRdoBtns[aIdx][RDO_NO].setSelected(!aValue);
    }

    protected void setBoolean2Btns(int aIdx, boolean aValueYes, boolean aValueNo) {
        mRdoBtns[aIdx][RDO_YES].setSelected(aValueYes);
        mRdoBtns[aIdx][RDO_NO].setSelected(aValueNo);
    }
}
