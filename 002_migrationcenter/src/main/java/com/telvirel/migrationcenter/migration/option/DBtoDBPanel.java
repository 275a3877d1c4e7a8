/*
 * Builds the DB to DB option page: a target combo box and three titled sub-panels of yes/no
 * radio-button pairs and text fields, placed by absolute bounds. initComponents indexes the arrays
 * that initValues creates, so initValues has to run first. The three load methods copy stored
 * option values into the widgets, and setDb2DbProps copies them back into a MigOptionMgr. It
 * writes only the option groups the chosen target uses, plus the validation group. The combo box
 * listener keeps mMigTarget in step with the selection and enables or disables the object and data
 * panels to match.
 */
package com.telvirel.migrationcenter.migration.option;

import com.telvirel.migLib.conn.ConnInfo.DbTypes;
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

/**
 * Options of a DB to DB migration: the target, the object options, the data load options and the
 * data validation (audit) options.
 */
public final class DBtoDBPanel extends MigOptionPanel
{
    private static final long serialVersionUID = -6253947702184265377L;

    //----------------------------------
    // Field Definitions
    //----------------------------------
    private JTextField                  mPostfix4ReservedWordTxt;
    /**
     * These fields are read and written as raw text; nothing here parses or checks them.
     */
    private JTextField                  mBatchSizeTxt;
    private JTextField                  mSamplingPercentTxt;
    private JTextField                  mSamplingRecordCntTxt;
    /**
     * Null until initComponents sets it to BOTH. The combo box listener and, through it,
     * selectMigTarget change it. setDb2DbProps reads it.
     */
    MIGTARGET4DB2DB                     mMigTarget;

    /**
     * Component names given through setName; each must be unique so a widget can be found by name.
     */
    public static final String MIG_TARGET_CBOX_NAME          = "comboBox4MigTarget4Db2Db";
    public static final String FK_MIG_YES_BTN_NAME           = "rdbtn4FKYes4Db2Db";
    public static final String FK_MIG_NO_BTN_NAME            = "rdbtn4FKNo4Db2Db";
    public static final String PSM_MIG_YES_BTN_NAME          = "rdbtn4PSMYes4Db2Db";
    public static final String PSM_MIG_NO_BTN_NAME           = "rdbtn4PSMNo4Db2Db";
    public static final String DROP_EX_OBJ_YES_BTN_NAME      = "rdbtn4DropExObjYes4Db2Db";
    public static final String DROP_EX_OBJ_NO_BTN_NAME       = "rdbtn4DropExObjNo4Db2Db";
    public static final String KEEP_PART_TB_YES_BTN_NAME     = "rdbtn4KeepPtTbYes4Db2Db";
    public static final String KEEP_PART_TB_NO_BTN_NAME      = "rdbtn4KeepPtTbNo4Db2Db";
    public static final String USE_DQUOT_YES_BTN_NAME        = "rdbtn4UseDQuotYes4Db2Db";
    public static final String USE_DQUOT_NO_BTN_NAME         = "rdbtn4UseDQuotNo4Db2Db";
    public static final String BAT_EXE_YES_BTN_NAME          = "rdbtn4BatExeYes4Db2Db";
    public static final String BAT_EXE_NO_BTN_NAME           = "rdbtn4BatExeNo4Db2Db";
    public static final String LOG_FAIL_DATA_YES_BTN_NAME    = "rdbtn4LogFailDataYes4Db2Db";
    public static final String LOG_FAIL_DATA_NO_BTN_NAME     = "rdbtn4LogFailDataNo4Db2Db";
    public static final String DIFF2CSV_YES_BTN_NAME         = "rdbtn4Diff2CsvYes4Db2Db";
    public static final String DIFF2CSV_NO_BTN_NAME          = "rdbtn4Diff2CsvNo4Db2Db";
    public static final String CSV_INCLUDE_LOB_YES_BTN_NAME  = "rdbtn4CsvLobYes4Db2Db";
    public static final String CSV_INCLUDE_LOB_NO_BTN_NAME   = "rdbtn4CsvLobNo4Db2Db";
    public static final String SAMPLING_YES_BTN_NAME         = "rdbtn4SamplingYes4Db2Db";
    public static final String SAMPLING_NO_BTN_NAME          = "rdbtn4SamplingNo4Db2Db";

    /**
     * Tooltips of the text fields. MigOptionDialog names an empty data option field by its tooltip.
     */
    public static final String BATCH_SIZE_TXT                = "Batch Size";
    public static final String SAMPLING_PERCENT_TXT          = "Data Sampling Percent";
    public static final String SAMPLING_RECORD_CNT_TXT       = "Data Sampling Record Count";

    /**
     * These indexes address mBtnGroups, mRdoBtns, mName4Lbl and mName4Widgets together. The rows
     * in initValues must keep this order, and BOOL_IDX_SIZE must equal the row count.
     */
    private static final int   BOOL_IDX_FKEY_MIG                       = 0;
    private static final int   BOOL_IDX_PSM_MIG                        = 1;
    private static final int   BOOL_IDX_DROP_EX_OBJ                    = 2;
    private static final int   BOOL_IDX_KEEP_PARTITION_TABLE           = 3;
    private static final int   BOOL_IDX_USE_DOUBLE_QUOTE               = 4;
    private static final int   BOOL_IDX_BAT_EXE                        = 5;
    private static final int   BOOL_IDX_LOG_INSERT_FAIL_DATA           = 6;
    /**
     * Indexes 7 to 9 form the range that initComponents loops over for the validation panel, as 0
     * to 4 do for the object panel. Indexes 5 and 6 are created one at a time in the data panel,
     * so a new index must sit inside its own panel's range.
     */
    private static final int   BOOL_IDX_AUDIT_DIFF2CSV                 = 7;
    private static final int   BOOL_IDX_AUDIT_CSV_INCLUDE_LOB          = 8;
    private static final int   BOOL_IDX_AUDIT_DATA_SAMPLING            = 9;
    /**
     * Sizes mBtnGroups and the first dimension of mRdoBtns, and bounds the loop in widgetEnable.
     */
    private static final int   BOOL_IDX_SIZE                           = 10;

    //----------------------------------
    // Enumerations
    //----------------------------------
    enum MIGTARGET4DB2DB
    {
        /**
         * Each constant pairs a MigTargets value with its combo box text. The listener maps the
         * selected text back to a constant by this name, ignoring case, so the names must stay
         * distinct.
         */
        BOTH(MigTargets.BOTH, "Objects & Data"),
        OBJECT(MigTargets.OBJ, "Objects"),
        DATA(MigTargets.DATA, "Data");

        private MigTargets mMigTarget;
        private String mMigTargetName;

        MIGTARGET4DB2DB(MigTargets aMigTarget, String aMigTargetName)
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


    /**
     * initComponents reads mProject.getSrcDb().getDbType(), so the project's source session must
     * be set by then.
     */
    public DBtoDBPanel(Project aProject)
    {
        super(aProject);
    }

    //----------------------------------
    // Widget Initialization
    //----------------------------------
    @Override
    protected void initValues()
    {
        // mRdoBtns holds RDO_SIZE buttons for each of the BOOL_IDX_SIZE options.
        mBtnGroups         = new ButtonGroup[BOOL_IDX_SIZE];
        mRdoBtns           = new JRadioButton[BOOL_IDX_SIZE][RDO_SIZE];
        mName4Lbl          = new String[] {
                                   "Foreign Key Migration ",
                                   "PSM Migration",
                                   "Drop Existing Objects",
                                   "Keep Partitioned Table",
                                   "Use Double-quoted Identifier",
                                   "Batch Execution",
                                   "Log Insert-failed Data",
                                   "Write Differences to CSV",
                                   "Include LOB Columns in CSV",
                                   "Data Sampling"
                               };
        // Each row is {yes, no}, so mRdoBtns[i][0] is the "yes" button that the setters read.
        mName4Widgets      = new String[][] {
                               {FK_MIG_YES_BTN_NAME, FK_MIG_NO_BTN_NAME},
                               {PSM_MIG_YES_BTN_NAME, PSM_MIG_NO_BTN_NAME},
                               {DROP_EX_OBJ_YES_BTN_NAME, DROP_EX_OBJ_NO_BTN_NAME},
                               {KEEP_PART_TB_YES_BTN_NAME, KEEP_PART_TB_NO_BTN_NAME},
                               {USE_DQUOT_YES_BTN_NAME, USE_DQUOT_NO_BTN_NAME},
                               {BAT_EXE_YES_BTN_NAME, BAT_EXE_NO_BTN_NAME},
                               {LOG_FAIL_DATA_YES_BTN_NAME, LOG_FAIL_DATA_NO_BTN_NAME},
                               {DIFF2CSV_YES_BTN_NAME, DIFF2CSV_NO_BTN_NAME},
                               {CSV_INCLUDE_LOB_YES_BTN_NAME, CSV_INCLUDE_LOB_NO_BTN_NAME},
                               {SAMPLING_YES_BTN_NAME, SAMPLING_NO_BTN_NAME}
                           };
    }

    @Override
    protected void initComponents()
    {
        // With a null layout, every child added directly to this panel must get explicit bounds.
        setBounds(12, 60, 390, 510);
        setLayout(null);

        JLabel sMigTargetLabel = new JLabel("Migration Target ");
        sMigTargetLabel.setBounds(12, 10, 105, 15);
        add(sMigTargetLabel);

        mMigTargetCBox = new JComboBox();
        mMigTargetCBox.setBounds(118, 7, 150, 21);
        // The listener uses the option panels built further down, so no SELECTED event may reach
        // it before they exist. Object options are off for a data-only target and data options
        // off for an objects-only target.
        mMigTargetCBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // The item is the display text. Text that matches no name leaves mMigTarget as
                    // it was, and the panels are then set from that earlier value.
                    String sSelectedItem = (String) e.getItem();
                    for (MIGTARGET4DB2DB migtarget : MIGTARGET4DB2DB.values()) {
                        if (sSelectedItem.equalsIgnoreCase(migtarget.getMigTargetName())) {
                            mMigTarget = migtarget;
                        }
                    }
                    // For example, "Data" disables every direct child of the object panel and
                    // enables those of the data panel, while "Objects & Data" enables both. The
                    // validation panel is never changed.
                    setPanelEnable(mObjOptionPanel, mMigTarget != MIGTARGET4DB2DB.DATA);
                    setPanelEnable(mDataOptionPanel, mMigTarget != MIGTARGET4DB2DB.OBJECT);
                }
            }
        });
        add(mMigTargetCBox);
        mMigTargetCBox.setName(MIG_TARGET_CBOX_NAME);
        DefaultComboBoxModel sMigTargetCBoxModel = new DefaultComboBoxModel();
        // Texts are added in enum order, so the list reads "Objects & Data", "Objects", "Data".
        for (MIGTARGET4DB2DB migtarget : MIGTARGET4DB2DB.values())
            sMigTargetCBoxModel.addElement(migtarget.getMigTargetName());
        mMigTargetCBox.setModel(sMigTargetCBoxModel);
        // Kept in step with the combo box by hand: BOTH is the first enum constant, and the model
        // selects its first added element.
        mMigTarget = MIGTARGET4DB2DB.BOTH;

        mObjOptionPanel = new JPanel();
        mObjOptionPanel.setBorder(BorderFactory.createTitledBorder("Object Options"));
        mObjOptionPanel.setBounds(12, 35, 368, 185);
        add(mObjOptionPanel);
        mObjOptionPanel.setLayout(new GridBagLayout());

        // 1. Foreign Key Migration
        // 2. PSM Migration
        // 3. Drop existing objects
        // 4. Keep Partitioned Table
        // 5. Use double-quoted identifier
        for (int i=BOOL_IDX_FKEY_MIG; i<=BOOL_IDX_USE_DOUBLE_QUOTE; i++) {
            // Indexes 0 to 4 cover the five object options, in the order the numbered list above
            // gives.
            mBtnGroups[i] = createBtnGroup(mObjOptionPanel, i);
        }

        // Postfix for reserved word
        mObjOptionPanel.add(new JLabel("Postfix for reserved word"), getGridBagConstraints(0));

        mPostfix4ReservedWordTxt = new JTextField();
        // Default shown until loadObjOption replaces it with the stored value.
        mPostfix4ReservedWordTxt.setText("_POC");
        mObjOptionPanel.add(mPostfix4ReservedWordTxt, getGridBagConstraints4Txt(1));

        // Read while the components are built, so the PSM default below depends on the source
        // connection, not on stored options.
        DbTypes SrcDbType = mProject.getSrcDb().getDbType();
        // Only the listed source types get an explicit PSM choice, as in DBtoFilePanel.
        switch (SrcDbType) {
            case Oracle:
            case Telvirel_HDB:
            case Telvirel_HDB_DA:
            {
                // A later loadObjOption call replaces this preset with the stored PSM value.
                setBoolean2Btns(BOOL_IDX_PSM_MIG, true);
                break;
            }
            case MySQL:
            case MS_SQL:
            {
                // Only the MS_SQL and MySQL sources use the three-argument form, with both values
                // false.
                setBoolean2Btns(BOOL_IDX_PSM_MIG, false, false);
                break;
            }
            // Any other source type gets no preset for the PSM pair.
            default:
                break;
        }

        mDataOptionPanel = new JPanel();
        mDataOptionPanel.setBorder(BorderFactory.createTitledBorder("Data Options"));
        mDataOptionPanel.setBounds(12, 225, 368, 110);
        add(mDataOptionPanel);
        mDataOptionPanel.setLayout(new GridBagLayout());

        // Batch execution, its batch size, and logging of the rows that failed to load
        mBtnGroups[BOOL_IDX_BAT_EXE] = createBtnGroup(mDataOptionPanel, BOOL_IDX_BAT_EXE);
        mDataOptionPanel.add(new JLabel(BATCH_SIZE_TXT), getGridBagConstraints(0));
        mBatchSizeTxt = createTxt(mDataOptionPanel, BATCH_SIZE_TXT);
        mBtnGroups[BOOL_IDX_LOG_INSERT_FAIL_DATA] = createBtnGroup(mDataOptionPanel, BOOL_IDX_LOG_INSERT_FAIL_DATA);

        mAuditOptionPanel = new JPanel();
        mAuditOptionPanel.setBorder(BorderFactory.createTitledBorder("Data Validation Options"));
        mAuditOptionPanel.setBounds(12, 340, 368, 160);
        add(mAuditOptionPanel);
        mAuditOptionPanel.setLayout(new GridBagLayout());

        for (int i=BOOL_IDX_AUDIT_DIFF2CSV; i<=BOOL_IDX_AUDIT_DATA_SAMPLING; i++) {
            mBtnGroups[i] = createBtnGroup(mAuditOptionPanel, i);
        }
        // The label adds " (%)", but the field's tooltip stays the bare SAMPLING_PERCENT_TXT,
        // which names the field when it is empty.
        mAuditOptionPanel.add(new JLabel(SAMPLING_PERCENT_TXT + " (%)"), getGridBagConstraints(0));
        mSamplingPercentTxt = createTxt(mAuditOptionPanel, SAMPLING_PERCENT_TXT);
        mAuditOptionPanel.add(new JLabel(SAMPLING_RECORD_CNT_TXT), getGridBagConstraints(0));
        mSamplingRecordCntTxt = createTxt(mAuditOptionPanel, SAMPLING_RECORD_CNT_TXT);
    }

    /**
     * Adds a text field next to the last label; the tooltip names the field when it is left empty.
     */
    private JTextField createTxt(JPanel aParentPanel, String aToolTip)
    {
        JTextField sTxt = new JTextField();
        sTxt.setToolTipText(aToolTip);
        aParentPanel.add(sTxt, getGridBagConstraints4Txt(1));
        return sTxt;
    }

    /**
     * Only the panel's direct children change; the panel itself and the children of any nested
     * container keep their state.
     */
    private void setPanelEnable(JPanel aPanel, boolean aEnable)
    {
        for (Component component : aPanel.getComponents())
            component.setEnabled(aEnable);
    }

    //----------------------------------
    // Actions
    //----------------------------------
    void widgetEnable(boolean aIsWidgetEnable)
    {
        // mMigTarget is not consulted here, so passing true also enables text fields in a panel
        // the target listener had disabled.
        mMigTargetCBox.setEnabled(aIsWidgetEnable);

        for (int i=0; i<BOOL_IDX_SIZE; i++) {
            enableBtnWidgets(i, aIsWidgetEnable);
        }

        mPostfix4ReservedWordTxt.setEnabled(aIsWidgetEnable);
        mBatchSizeTxt.setEnabled(aIsWidgetEnable);
        mSamplingPercentTxt.setEnabled(aIsWidgetEnable);
        mSamplingRecordCntTxt.setEnabled(aIsWidgetEnable);
    }

    MIGTARGET4DB2DB getMigTarget()
    {
        return mMigTarget;
    }

    /**
     * Writes the target first, then the option groups that the target uses. The data validation
     * options are written for every target.
     */
    public void setDb2DbProps(MigOptionMgr aOption)
    {
        // initComponents must have run first, since mMigTarget is null until then.
        MigTargets sMigTarget = mMigTarget.getMigTarget();
        aOption.setProperty(MigProperties.MIG_TARGET, sMigTarget);
        // For example, with OBJ the data group is not written, and whatever aOption held for
        // BAT_EXE, BAT_SIZE and LOG_INSERT_FAIL_DATA stays.
        switch (sMigTarget) {
            case BOTH:
                setObjOptions(aOption);
                setDataOptions(aOption);
                break;
            case OBJ:
                setObjOptions(aOption);
                break;
            case DATA:
                setDataOptions(aOption);
                break;
            default:
                break;
        }
        setAuditOptions(aOption);
    }

    private void setObjOptions(MigOptionMgr aOptionMgr)
    {
        // A button pair counts as true only when its "yes" button is selected.
        aOptionMgr.setProperty(MigProperties.FK_MIG, mRdoBtns[BOOL_IDX_FKEY_MIG][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.PSM_MIG, mRdoBtns[BOOL_IDX_PSM_MIG][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.DROP_EX_OBJ, mRdoBtns[BOOL_IDX_DROP_EX_OBJ][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.KEEP_PARTITIONED_TABLE,
                               mRdoBtns[BOOL_IDX_KEEP_PARTITION_TABLE][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.USE_DOUBLE_QUOTE,
                               mRdoBtns[BOOL_IDX_USE_DOUBLE_QUOTE][RDO_YES].isSelected());
        // The postfix is stored as typed, an empty string included.
        aOptionMgr.setProperty(MigProperties.POST_FIX_FOR_RESERVED, mPostfix4ReservedWordTxt.getText());
    }

    private void setDataOptions(MigOptionMgr aOptionMgr)
    {
        aOptionMgr.setProperty(MigProperties.BAT_EXE, mRdoBtns[BOOL_IDX_BAT_EXE][RDO_YES].isSelected());
        // The batch size goes in as unparsed text, so any text reaches the option, including an
        // empty string.
        aOptionMgr.setProperty(MigProperties.BAT_SIZE, mBatchSizeTxt.getText());
        aOptionMgr.setProperty(MigProperties.LOG_INSERT_FAIL_DATA,
                               mRdoBtns[BOOL_IDX_LOG_INSERT_FAIL_DATA][RDO_YES].isSelected());
    }

    private void setAuditOptions(MigOptionMgr aOptionMgr)
    {
        aOptionMgr.setProperty(MigProperties.AUDIT_DIFF2CSV,
                               mRdoBtns[BOOL_IDX_AUDIT_DIFF2CSV][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.AUDIT_CSV_INCLUDE_LOB,
                               mRdoBtns[BOOL_IDX_AUDIT_CSV_INCLUDE_LOB][RDO_YES].isSelected());
        aOptionMgr.setProperty(MigProperties.AUDIT_DATA_SAMPLING_EXE,
                               mRdoBtns[BOOL_IDX_AUDIT_DATA_SAMPLING][RDO_YES].isSelected());
        // Both sampling values are stored as unparsed text, as typed.
        aOptionMgr.setProperty(MigProperties.AUDIT_DATA_SAMPLING_PERCENT, mSamplingPercentTxt.getText());
        aOptionMgr.setProperty(MigProperties.AUDIT_DATA_SAMPLING_RECORD_CNT, mSamplingRecordCntTxt.getText());
    }

    public void loadObjOption(MigOptionMgr aOption)
    {
        // Each load method mirrors one setter group through the same indexes. An option added to a
        // setter but not to its load method keeps whatever the widget showed before.
        setBoolean2Btns(BOOL_IDX_FKEY_MIG,               aOption.isFKeyMigration());
        setBoolean2Btns(BOOL_IDX_PSM_MIG,                aOption.isPsmMigration());
        setBoolean2Btns(BOOL_IDX_DROP_EX_OBJ,            aOption.isDropExistingObj());
        setBoolean2Btns(BOOL_IDX_KEEP_PARTITION_TABLE,   aOption.isKeepPartitionedTable());
        setBoolean2Btns(BOOL_IDX_USE_DOUBLE_QUOTE,       aOption.isUsingDoubleQuote());
        // Replaces the "_POC" text set in initComponents.
        mPostfix4ReservedWordTxt.setText(aOption.getPostFix4ReservedWord());
    }

    public void loadDataOption(MigOptionMgr aOption)
    {
        setBoolean2Btns(BOOL_IDX_BAT_EXE,                aOption.isBatchExecution());
        mBatchSizeTxt.setText(aOption.getBatchSize());
        setBoolean2Btns(BOOL_IDX_LOG_INSERT_FAIL_DATA,   aOption.isLogInsertFailData());
    }

    public void loadAuditOption(MigOptionMgr aOption)
    {
        setBoolean2Btns(BOOL_IDX_AUDIT_DIFF2CSV,         aOption.isAuditDiff2Csv());
        setBoolean2Btns(BOOL_IDX_AUDIT_CSV_INCLUDE_LOB,  aOption.isAuditCsvIncludeLob());
        setBoolean2Btns(BOOL_IDX_AUDIT_DATA_SAMPLING,    aOption.isDataSamplingExecution());
        mSamplingPercentTxt.setText(aOption.getDataSamplingPercent());
        mSamplingRecordCntTxt.setText(aOption.getDataSamplingRecordCount());
    }

    /**
     * If no target matches, the selection stays unchanged. A match fires the item listener, which
     * updates mMigTarget and the option panels, unless that item is already selected.
     */
    public void selectMigTarget(MigTargets aMigTarget)
    {
        // Matching is on the MigTargets value, and the display text is what the model holds. For
        // example, MigTargets.OBJ selects "Objects". Since each constant has its own MigTargets
        // value, at most one iteration selects anything.
        for(MIGTARGET4DB2DB migtarget : MIGTARGET4DB2DB.values()) {
            if(migtarget.getMigTarget().equals(aMigTarget)) {
                mMigTargetCBox.setSelectedItem(migtarget.getMigTargetName());
            }
        }
    }
}
