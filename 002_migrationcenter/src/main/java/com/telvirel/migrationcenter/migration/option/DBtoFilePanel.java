/*
 * Builds the option panel for migrating a source database to files, letting the user choose what
 * to migrate, set object-level switches and pick a data-file encoding. initValues allocates
 * parallel arrays indexed by the BOOL_IDX constants. initComponents lays out the widgets and seeds
 * defaults from the source database type. The combo's listener keeps mMigTarget and the data-file
 * widgets' enabled state in step with the selection. setDb2FileProps writes the widget state into
 * a MigOptionMgr, and the load and select methods push stored options back into the widgets.
 */
package com.telvirel.migrationcenter.migration.option;

import com.telvirel.migLib.conn.ConnInfo.DbTypes;
import com.telvirel.migLib.option.MigOptionConstants.FILE_ENCODING;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigTargets;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class DBtoFilePanel extends MigOptionPanel
{
    private static final long serialVersionUID = 5257459593818716318L;

    //----------------------------------
    // Field Definitions
    //----------------------------------
    private JComboBox                   mMigTargetCBox;
    private JComboBox                   mFileEncodingCBox;
    /**
     * Holds the four yes/no rows and the reserved-word postfix field. It is built in
     * initComponents.
     */
    JPanel                              mObjOptionPanel;
    /**
     * Holds the encoding widgets. The migration-target listener disables them when only objects
     * are migrated, because setDb2FileProps then writes no encoding.
     */
    JPanel                              mDataFilePanel;
    private JLabel                      mPostfix4ReservedWordLabel;
    private JTextField                  mPostfix4ReservedWordTxt;
    /**
     * Tracks the combo's current choice. setDb2FileProps reads it instead of the combo, so the
     * listener and initComponents must keep it assigned.
     */
    MIGTARGET4DB2FILE                   mMigTarget;

    /**
     * These names are attached to the target combo directly and to each radio button through
     * mName4Widgets, so components can be found by name.
     */
    public static final String MIG_TARGET_CBOX_NAME      = "comboBox4MigTarget4Db2File";
    public static final String USE_DQUOT_YES_BTN_NAME    = "rdbtn4UseDQuotYes4Db2File";
    public static final String USE_DQUOT_NO_BTN_NAME     = "rdbtn4UseDQuotNo4Db2File";
    public static final String FK_MIG_YES_BTN_NAME       = "rdbtn4FKYes4Db2File";
    public static final String FK_MIG_NO_BTN_NAME        = "rdbtn4FKNo4Db2File";
    public static final String PSM_MIG_YES_BTN_NAME      = "rdbtn4PSMYes4Db2File";
    public static final String PSM_MIG_NO_BTN_NAME       = "rdbtn4PSMNo4Db2File";
    public static final String KEEP_PART_TB_YES_BTN_NAME = "rdbtn4KeepPtTbYes4Db2File";
    public static final String KEEP_PART_TB_NO_BTN_NAME  = "rdbtn4KeepPtTbNo4Db2File";

    /**
     * Row indices shared by mBtnGroups, mRdoBtns, mName4Lbl and mName4Widgets. BOOL_IDX_SIZE must
     * equal the row count, because every loop and array size uses it.
     */
    private static final int   BOOL_IDX_FKEY_MIG                       = 0;
    private static final int   BOOL_IDX_PSM_MIG                        = 1;
    private static final int   BOOL_IDX_KEEP_PARTITION_TABLE           = 2;
    private static final int   BOOL_IDX_USE_DOUBLE_QUOTE               = 3;
    private static final int   BOOL_IDX_SIZE                           = 4; 
    
    //----------------------------------
    // Enumerations
    //----------------------------------
    enum MIGTARGET4DB2FILE
    {
        /**
         * The second argument is the text shown in the combo. The listener and selectMigTarget
         * match on this text, so the names must stay distinct.
         */
        BOTH(MigTargets.BOTH, "Objects & Data"),
        OBJECT(MigTargets.OBJ, "Objects");

        private MigTargets mMigTarget;
        private String mMigTargetName;

        MIGTARGET4DB2FILE(MigTargets aMigTarget, String aMigTargetName)
        {
            this.mMigTarget = aMigTarget;
            this.mMigTargetName = aMigTargetName;
        }

        public MigTargets getMigTarget()
        {
            return mMigTarget;
        }

        public String getMigTargetName()
        {
            return mMigTargetName;
        }
    }
    

    public DBtoFilePanel(Project aProject)
    {
        super(aProject);
    }

    //----------------------------------
    // Widget Initialization
    //----------------------------------
    @Override
    protected void initValues()
    {
        // initComponents fills these arrays by index, so they must exist before it runs. Each row
        // has two slots, and slot 0 is the one setObjOptions reads as the option's value.
        mBtnGroups         = new ButtonGroup[BOOL_IDX_SIZE];
        mRdoBtns           = new JRadioButton[BOOL_IDX_SIZE][2];
        // Label text and the yes/no widget names share the row order of the BOOL_IDX constants.
        // For example, row 1 is PSM Migration with the PSM yes and no names.
        mName4Lbl          = new String[] {
                                   "Foreign Key Migration ",
                                   "PSM Migration",
                                   "Keep Partitioned Table",
                                   "Use Double-quoted Identifier"
                               };
        mName4Widgets      = new String[][] {
                               {FK_MIG_YES_BTN_NAME, FK_MIG_NO_BTN_NAME},
                               {PSM_MIG_YES_BTN_NAME, PSM_MIG_NO_BTN_NAME},
                               {KEEP_PART_TB_YES_BTN_NAME, KEEP_PART_TB_NO_BTN_NAME},
                               {USE_DQUOT_YES_BTN_NAME, USE_DQUOT_NO_BTN_NAME}
                           };
    }
    
    @Override
    protected void initComponents()
    {
        setBounds(12, 60, 390, 265);
        // A null layout means every child is placed by the absolute bounds given below.
        setLayout(null);

        JLabel sMigTargetLabel = new JLabel("Migration Target ");
        sMigTargetLabel.setBounds(12, 10, 105, 15);
        add(sMigTargetLabel);

        mMigTargetCBox = new JComboBox();
        mMigTargetCBox.setBounds(118, 7, 150, 21);
        mMigTargetCBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events are handled, so the DESELECTED event a change also produces
                // does not reset mMigTarget. The item is compared against display names without
                // regard to case.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    String sSelectedItem = (String) e.getItem();
                    if (sSelectedItem.equalsIgnoreCase(MIGTARGET4DB2FILE.BOTH.getMigTargetName())) {
                        mMigTarget = MIGTARGET4DB2FILE.BOTH;
                        // Choosing both targets re-enables the direct children of the data-file
                        // panel.
                        for (Component component : mDataFilePanel.getComponents())
                            component.setEnabled(true);
                    }
                    else if (sSelectedItem.equalsIgnoreCase(MIGTARGET4DB2FILE.OBJECT.getMigTargetName())) {
                        mMigTarget = MIGTARGET4DB2FILE.OBJECT;
                        // Choosing objects only disables the data-file widgets. A nested JPanel is
                        // not disabled itself; its own children are disabled one level down.
                        for (Component component : mDataFilePanel.getComponents()) {
                            if (component instanceof JPanel) {
                                for (Component innercomp : ((JPanel) component).getComponents())
                                    innercomp.setEnabled(false);
                            }
                            else
                                component.setEnabled(false);
                        }
                    }
                }
            }
        });
        add(mMigTargetCBox);
        mMigTargetCBox.setName(MIG_TARGET_CBOX_NAME);
        DefaultComboBoxModel sMigTargetCBoxModel = new DefaultComboBoxModel();
        for (MIGTARGET4DB2FILE migtarget : MIGTARGET4DB2FILE.values())
            sMigTargetCBoxModel.addElement(migtarget.getMigTargetName());
        mMigTargetCBox.setModel(sMigTargetCBoxModel);
        mMigTarget = MIGTARGET4DB2FILE.BOTH;

        mObjOptionPanel = new JPanel();
        mObjOptionPanel.setBorder(BorderFactory.createTitledBorder("Object Options"));
        mObjOptionPanel.setBounds(12, 35, 368, 159);
        add(mObjOptionPanel);
        mObjOptionPanel.setLayout(new GridBagLayout());
        
        // 1. Foreign Key Migration
        // 2. PSM Migration
        // 3. Keep Partitioned Table
        // 4. Use double-quoted identifier
        for (int i=0; i<BOOL_IDX_SIZE; i++) {
            // Builds one titled yes/no button group per BOOL_IDX row inside the object panel, in
            // index order.
            mBtnGroups[i] = createBtnGroup(mObjOptionPanel, i);
        }
        
        // Postfix for reserved word
        mPostfix4ReservedWordLabel = new JLabel("Postfix for reserved word");
        mObjOptionPanel.add(mPostfix4ReservedWordLabel, getGridBagConstraints(0));

        mPostfix4ReservedWordTxt = new JTextField();
        // Default postfix text. loadObjOption replaces it with the stored value.
        mPostfix4ReservedWordTxt.setText("_POC");
        mObjOptionPanel.add(mPostfix4ReservedWordTxt, getGridBagConstraints4Txt(1));
        
        // The source database type picks the PSM default. The Oracle and Telvirel HDB types preset
        // it to yes, MySQL and MS SQL call the three-argument overload with false twice, and any
        // other type keeps whatever createBtnGroup set.
        DbTypes SrcDbType = mProject.getSrcDb().getDbType();
        switch (SrcDbType) {
            case Oracle:
            case Telvirel_HDB:
            case Telvirel_HDB_DA:
            {
                setBoolean2Btns(BOOL_IDX_PSM_MIG, true);
                break;
            }
            case MySQL:
            case MS_SQL:
            {
                setBoolean2Btns(BOOL_IDX_PSM_MIG, false, false);
                break;
            }
            default:
                break;
        }

        mDataFilePanel = new JPanel();
        mDataFilePanel.setBorder(BorderFactory.createTitledBorder("Data File"));
        mDataFilePanel.setBounds(12, 200, 368, 60);
        add(mDataFilePanel);
        mDataFilePanel.setLayout(new GridBagLayout());
        
        // File Encoding
        JLabel sFileEncodingLabel = new JLabel("File Encoding");
        mDataFilePanel.add(sFileEncodingLabel, getGridBagConstraints(0));
        
        mFileEncodingCBox = new JComboBox();
        mDataFilePanel.add(mFileEncodingCBox, getGridBagConstraints4Txt(1));
        DefaultComboBoxModel sFileEncodingCBoxModel = new DefaultComboBoxModel();
        // Items are the FILE_ENCODING constants themselves, not strings. This lets
        // setDataFileOptions cast getSelectedItem back, and lets loadFileOption select by the enum
        // value.
        for (FILE_ENCODING fe : FILE_ENCODING.values())
            sFileEncodingCBoxModel.addElement(fe);
        mFileEncodingCBox.setModel(sFileEncodingCBoxModel);
    }
    
    //----------------------------------
    // Actions
    //----------------------------------
    void widgetEnable(boolean aIsWidgetEnable)
    {
        // Toggles every editable control together: the target combo, the four button rows, the
        // postfix field and the encoding combo. Labels are left as they are.
        mMigTargetCBox.setEnabled(aIsWidgetEnable);
        
        enableBtnWidgets(BOOL_IDX_FKEY_MIG, aIsWidgetEnable);
        enableBtnWidgets(BOOL_IDX_PSM_MIG, aIsWidgetEnable);
        enableBtnWidgets(BOOL_IDX_KEEP_PARTITION_TABLE, aIsWidgetEnable);
        enableBtnWidgets(BOOL_IDX_USE_DOUBLE_QUOTE, aIsWidgetEnable);
        
        mPostfix4ReservedWordTxt.setEnabled(aIsWidgetEnable);

        mFileEncodingCBox.setEnabled(aIsWidgetEnable);
    }
    
    public void setDb2FileProps(MigOptionMgr aOption) 
    {
        // Writes the target first, then the object options in every case. Encoding is written only
        // for BOTH. For example, OBJECT stores MIG_TARGET=OBJ plus the five object properties and
        // no ENCODING.
        MigTargets sMigTarget = mMigTarget.getMigTarget();
        aOption.setProperty(MigProperties.MIG_TARGET, sMigTarget);
        switch (sMigTarget) {
            case BOTH: 
                setObjOptions(aOption);
                setDataFileOptions(aOption);
                break;
            case OBJ:
                setObjOptions(aOption);
                break;
            default:
                break;
        }
    }
    
    private void setObjOptions(MigOptionMgr aOptionMgr) 
    {
        // Each flag is true exactly when the row's slot-0 button is selected. If neither button in
        // a row is selected, the flag is stored as false.
        aOptionMgr.setProperty(MigProperties.FK_MIG, mRdoBtns[BOOL_IDX_FKEY_MIG][0].isSelected());

        aOptionMgr.setProperty(MigProperties.PSM_MIG, 
                               mRdoBtns[BOOL_IDX_PSM_MIG][0].isSelected());

        aOptionMgr.setProperty(MigProperties.KEEP_PARTITIONED_TABLE, 
                               mRdoBtns[BOOL_IDX_KEEP_PARTITION_TABLE][0].isSelected());

        aOptionMgr.setProperty(MigProperties.USE_DOUBLE_QUOTE, 
                               mRdoBtns[BOOL_IDX_USE_DOUBLE_QUOTE][0].isSelected());

        // The postfix is stored exactly as typed, including an empty string.
        aOptionMgr.setProperty(MigProperties.POST_FIX_FOR_RESERVED, mPostfix4ReservedWordTxt.getText());
    }

    private void setDataFileOptions(MigOptionMgr aOption) 
    {
        // getSelectedItem returns null when nothing is selected, and the cast passes that null
        // through to setProperty.
        aOption.setProperty(MigProperties.ENCODING, 
                            (FILE_ENCODING) mFileEncodingCBox.getSelectedItem());

    }
    
    public void loadObjOption(MigOptionMgr aOption) 
    {
        // Mirrors setObjOptions in reverse: each stored boolean is pushed back into its button
        // row, and the postfix field is overwritten.
        setBoolean2Btns(BOOL_IDX_FKEY_MIG,               aOption.isFKeyMigration());
        setBoolean2Btns(BOOL_IDX_PSM_MIG,                aOption.isPsmMigration());
        setBoolean2Btns(BOOL_IDX_KEEP_PARTITION_TABLE,   aOption.isKeepPartitionedTable());
        setBoolean2Btns(BOOL_IDX_USE_DOUBLE_QUOTE,       aOption.isUsingDoubleQuote());
        mPostfix4ReservedWordTxt.setText(aOption.getPostFix4ReservedWord());
    }

    public void loadFileOption(MigOptionMgr aOptionMgr) 
    {
        // JComboBox ignores an item that is not in its list when the combo is not editable. An
        // unknown encoding leaves the current selection unchanged.
        mFileEncodingCBox.setSelectedItem(aOptionMgr.getEncoding());
    }

    public void selectMigTarget(MigTargets aMigTarget) 
    {
        // Maps a MigTargets value to its display name and selects it. A real change fires the
        // listener, which updates mMigTarget and the data-file enablement. A value with no
        // matching constant changes nothing.
        for(MIGTARGET4DB2FILE migtarget : MIGTARGET4DB2FILE.values()) {
            if(migtarget.getMigTarget().equals(aMigTarget)) {
                mMigTargetCBox.setSelectedItem(migtarget.getMigTargetName());
            }
        }
    }
    
    public void setAllWidgetEnable(boolean aEnable) 
    {
        // Only the two combos follow aEnable. Every button row gets setBoolean2Btns(i, true, true)
        // whatever aEnable is.
        mMigTargetCBox.setEnabled(aEnable);
        mFileEncodingCBox.setEnabled(aEnable);
       
        for (int i=0; i<BOOL_IDX_SIZE; i++) {
            setBoolean2Btns(i, true, true);
        }
    }

}
