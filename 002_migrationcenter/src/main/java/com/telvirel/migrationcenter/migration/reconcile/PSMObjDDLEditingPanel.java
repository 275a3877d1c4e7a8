/*
 * Builds a Swing panel for reviewing and editing the destination DDL of procedural database
 * objects, split into a To-Do list for objects flagged for manual editing and a Done list for the
 * rest. prepareEditing fills both lists, either by converting each object's source DDL on a
 * background thread through the project's SQL converter or by copying the source DDL unchanged.
 * Each change that appends to a list ends in validateLists, which re-sorts both models by name.
 * Selecting an object shows its source and destination DDL side by side, and typing enables Save.
 * Saving, or confirming the prompt shown on a selection change, writes the edited text back to the
 * object and moves a flagged object to Done. An off-line tab exports all destination DDL to one
 * file in the project directory and imports an edited file back, matching statements to objects by
 * name; the list models hold the same Dom instances the project's object manager returns, so every
 * edit here changes those objects directly.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.meta.SrcDbMeta;
import com.telvirel.migLib.parser.Parser4PsmDdl;
import com.telvirel.migLib.parser.stmt.Stmt4Ddl;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migLib.util.UserMessage;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.PSTabbedPaneUI;
import com.telvirel.migrationcenter.util.StringUtil;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.stmt.Stmt;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Each list listener clears the other list's selection, so at most one list keeps a selection once
 * a listener finishes; getSelectedDomObj and the Save button rely on this and check the To-Do list
 * first.
 */
public class PSMObjDDLEditingPanel extends JPanel implements IDdlEditing {

    private static final long serialVersionUID = -2064795530569929242L;
    
    /**
     * Owning dialog: the source of the project, and the parent for file choosers, messages and the
     * progress dialog.
     */
    private ReconcileDialog mReconcileDialog;
    private Project mProject;
    private JList mDoneObjList;
    private JList mToDoObjList;
    /**
     * Object manager of the project; getDomList4Run(index) supplies the objects for one
     * object-type index, and the check boxes and loops below use the index values 9 to 17.
     */
    private DomMgr mDomMgr;
    private JTextArea mSrcDDLTextArea;
    private JTextArea mDestDDLTextArea;
    /**
     * Models behind the two lists. Objects are placed by their hasTODO4DdlEdit flag, and each move
     * from To-Do to Done clears the flag first.
     */
    private DefaultListModel mDoneObjListModel;
    private DefaultListModel mToDoObjListModel;
    /**
     * Enabled only by a key release in the destination text area, and disabled by a save, by a
     * selection change, or by unchecking the type of the object on show; its enabled state is the
     * only unsaved-changes marker the listeners check.
     */
    private JButton mSaveButton;
    private JButton mOnlineReportButton;
    private JButton mOfflineReportButton;
    private JButton mImportButton;
    private JButton mExportButton;
    private JPanel mOnlinePanel;
    private JPanel mOfflinePanel;
    private JCheckBox mProcCheckBox;
    private JCheckBox mTriggerCheckBox;
    private JCheckBox mFuncCheckBox;
    private JCheckBox mViewCheckBox;
    private JCheckBox mTypeSetCheckBox;
    private JCheckBox mLibraryCheckBox;
    private JCheckBox mPackageCheckBox;
    private JCheckBox mPackageBodyCheckBox;
    /**
     * Created in prepareEditing for the converted-source case; convertSql reports each object's
     * result and progress to it from the worker thread.
     */
    private PsmConvertProgressDialog mPsmConvertProgressDialog;
    
    private static Logger mLogger = Logger.getLogger(PSMObjDDLEditingPanel.class.getName());
    /**
     * Names given to components with setName so that the list, text area and button can be found
     * by name.
     */
    public static String DONE_LIST_NAME = "list4doneObj";
    public static String DEST_DDL_TEXT_AREA_NAME = "txtArea4DestDdl";
    public static final String REPORT_BTN_NAME = "btn4ReportInPsmObjPanel";
    
    /**
     * The project and object manager are taken before the components are built, because
     * preparation and the check-box, import and export handlers read them.
     */
    public PSMObjDDLEditingPanel(ReconcileDialog aParent) {
        mReconcileDialog = aParent;
        mProject = mReconcileDialog.getMainFrame().getProject();
        mDomMgr = mProject.getDomMgr();
        initComponents();
    }
    
    public JDialog getReconcileDialog() { return mReconcileDialog; }
    
    /**
     * Builds only the components; the dialog, project and object manager stay null, and
     * prepareEditing and the check-box, import and export handlers dereference them.
     */
    public PSMObjDDLEditingPanel() {
        initComponents();
    }
    
    private void initComponents() {
        // Null layout: every child is placed by absolute bounds inside this 760 by 453 area, so
        // resizing does not reflow anything.
        this.setBounds(0, 0, 760, 453);
        this.setLayout(null);
        
        // The order of these three calls is free: the list listeners reach the Save button and
        // text areas only when events fire, by which time initOnlinePanel has run.
        initPSMSelectionPanel();
        initOnlinePanel();
        initOfflinePanel();

        //////////////////////////////////////////////////
        // Add Online/Offline tabbed pane on the right
        //////////////////////////////////////////////////
        final JTabbedPane sOnOffLineTabbedPane = new JTabbedPane(JTabbedPane.TOP); 
        sOnOffLineTabbedPane.setBorder(new LineBorder(Color.GRAY));
        // Placed right of the selection panel, which starts at x 10 and is 190 wide, leaving a
        // 6-pixel gap (10 + 190 = 200, then 206).
        sOnOffLineTabbedPane.setBounds(206, 10, 544, 433); 
        sOnOffLineTabbedPane.setUI(new PSTabbedPaneUI());
        this.add(sOnOffLineTabbedPane);
        sOnOffLineTabbedPane.addTab("On-line", mOnlinePanel);
        sOnOffLineTabbedPane.addTab("Off-line", mOfflinePanel);
        
    }
    
    private void initOfflinePanel() {
        mOfflinePanel = new JPanel();
        mOfflinePanel.setLayout(null);
        
        // Read-only text listing the off-line steps, filled at the end of this method; it takes
        // the panel background so it reads as a label rather than an input.
        JTextArea sDescriptionArea = new JTextArea();
        sDescriptionArea.setEditable(false);
        sDescriptionArea.setBorder(BorderFactory.createTitledBorder(" Off-line Editing Steps "));
        sDescriptionArea.setBounds(10, 10, 522, 360);
        sDescriptionArea.setBackground(mOfflinePanel.getBackground());
        mOfflinePanel.add(sDescriptionArea);
        
        ////////////////////////////
        // Import batch ddls
        ////////////////////////////
        mImportButton = new JButton("Import");
        mImportButton.setBounds(332, 376, 97, 23);
        mImportButton.setEnabled(true);
        mOfflinePanel.add(mImportButton);
        
        mImportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The chooser opens in the project directory, where Export writes its file.
                String aProjPath = mProject.getPath();
                JFileChooser sFileChooser = new JFileChooser(aProjPath);
                int sReturnState = sFileChooser.showOpenDialog(mReconcileDialog);

                if (sReturnState == JFileChooser.APPROVE_OPTION) {
                    try {
                        File file = sFileChooser.getSelectedFile();
                        // A failure in opening, parsing or matching falls to the catch below and
                        // is shown as one error message; objects updated before the failure keep
                        // their changes, since nothing is rolled back.
                        Parser4PsmDdl parser = new Parser4PsmDdl(new BufferedReader(new FileReader((file))));

                        Stmt4Ddl[] stmtList = parser.getStmts();
                        // Each statement is matched against both lists by its simple object name,
                        // ignoring case. A CREATE replaces the destination DDL and an ALTER
                        // appends to it, so in one file a CREATE of P1 followed by an ALTER of P1
                        // leaves both texts, while the reverse order leaves only the CREATE.
                        // Statements of any other DDL type change nothing.
                        for (Stmt4Ddl stmt: stmtList) {
                            // Done objects are matched by destination name, To-Do objects further
                            // down by source name; toArray takes a snapshot, so the models may
                            // change inside the loop.
                            for ( Object obj: mDoneObjListModel.toArray()) {
                                Dom domObj = (Dom)obj;
                                
                                if (domObj.getName4Dest().equalsIgnoreCase(stmt.getSimpleObjName())) {
                                    if (stmt.getDdlTypeIdx() == Stmt4Ddl.DDL_CREATE) {
                                        domObj.setDestDdl(stmt.getSql());
                                    } else if (stmt.getDdlTypeIdx() == Stmt4Ddl.DDL_ALTER) {
                                        domObj.setDestDdl(domObj.getDestDdl() + stmt.getSql());
                                    }
                                }
                            }
                            
                            // Iterating a snapshot lets a matched object be removed from the model
                            // inside the loop. A CREATE clears the To-Do flag and moves the object
                            // to Done, so a later statement for the same object is then matched in
                            // the Done pass by destination name instead.
                            for ( Object obj: mToDoObjListModel.toArray()) {
                                Dom domObj = (Dom)obj;
                                
                                if (domObj.getName4Src().equalsIgnoreCase(stmt.getSimpleObjName())) {
                                    if (stmt.getDdlTypeIdx() == Stmt4Ddl.DDL_CREATE) {
                                        domObj.setDestDdl(stmt.getSql());
                                        domObj.setHasTODO4DdlEdit(false);
                                        mToDoObjListModel.removeElement(domObj);
                                        mDoneObjListModel.addElement(domObj);
                                    } else if (stmt.getDdlTypeIdx() == Stmt4Ddl.DDL_ALTER) {
                                        domObj.setDestDdl(domObj.getDestDdl() + stmt.getSql());
                                    }
                                }
                            }
                        } // end for
                        
                        // addElement appends at the end, so both lists are re-sorted once after
                        // all statements are applied.
                        validateLists();
                    } catch (Exception ex) {
                        String msg = MigUserMessage.getMessage4Mig(ex.getMessage(), "Please review your settings and correct any errors.");
                        MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, msg);
                    }
                    
                }
            }
        });
        
        ////////////////////////////
        // Export batch ddls
        ////////////////////////////
        mExportButton = new JButton("Export");
        mExportButton.setBounds(229, 376, 97, 23);
        mExportButton.setEnabled(true);
        mOfflinePanel.add(mExportButton);
        
        mExportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StringBuilder sBuilder = new StringBuilder();
                String aProjPath = mProject.getPath();
                
                // The file name is fixed as PSM_Create.sql in the project directory; FileWriter
                // truncates an existing file, so each export replaces the previous one.
                File file = new File(aProjPath + SystemProperty.FILE_SEPARATOR + "PSM_Create.sql");
                try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
                    
                    // To-Do objects are written before Done objects, each destination DDL followed
                    // by a line break, with the two headers written as SQL line comments.
                    sBuilder.append("-- To Do Objects" + SystemProperty.NEW_LINE); 
                    
                    for (Object obj: mToDoObjListModel.toArray()) {
                        Dom domObj = (Dom)obj;
                        sBuilder.append(domObj.getDestDdl() + SystemProperty.NEW_LINE);
                    }
                    
                    sBuilder.append("-- Done Objects" + SystemProperty.NEW_LINE);
                    
                    for (Object obj: mDoneObjListModel.toArray()) {
                        Dom domObj = (Dom)obj;
                        sBuilder.append(domObj.getDestDdl() + SystemProperty.NEW_LINE);
                    }
                    
                    // The whole text is built in memory and written in one call;
                    // try-with-resources closes the writer on success and on failure alike.
                    bw.write(sBuilder.toString());
                    bw.flush();
                    
                    MigUserMessage.openMsgDialog(mReconcileDialog, JOptionPane.INFORMATION_MESSAGE, "PSM_Create.sql file creation has been succeeded.");
                } catch (IOException ex) {
                    // On an IO failure the user sees a fixed message and only the exception
                    // message is logged.
                    MigUserMessage.openMsgDialog(mReconcileDialog, MigUserMessage.MESSAGE_ERROR, "PSM_Create.sql file creation has been failed.");
                    mLogger.error(ex.getMessage());
                }
            }
        });
        
        ////////////////////////////
        // Report button
        ////////////////////////////
        mOfflineReportButton = new JButton("Report");
        mOfflineReportButton.setBounds(435, 376, 97, 23);
        mOfflinePanel.add(mOfflineReportButton);
        
        // Report uses the reconcile-report action shared through ActionManager, with this panel
        // set as its component parent.
        MigAction sReportBuildAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.RECONCILE_REPORT);
        sReportBuildAction.setComponentParent(this);
        mOfflineReportButton.addActionListener(sReportBuildAction);
        
        ////////////////////////////////////////
        // Description
        ////////////////////////////////////////
        sDescriptionArea.append(SystemProperty.NEW_LINE);
        sDescriptionArea.append("1. Select target PSM object types." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(SystemProperty.NEW_LINE);
        sDescriptionArea.append("2. Click export button at the bottom of this pane." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(" - File will be saved in the project directory as 'PSM_Create.sql'." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(SystemProperty.NEW_LINE);
        sDescriptionArea.append("3. Manually edit the exported sql file with your text editor." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(SystemProperty.NEW_LINE);
        sDescriptionArea.append("4. Click import button. and, select PSM_Create.sql file." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(SystemProperty.NEW_LINE);
        sDescriptionArea.append("5. Check objects in To-Do list." + SystemProperty.NEW_LINE);
        sDescriptionArea.append(SystemProperty.NEW_LINE);

    }
    
    /**
     * Builds the left column: eight type check boxes, the To-Do list above the Done list, and the
     * listeners that keep the two lists and the editors in step.
     */
    private  void initPSMSelectionPanel() {
        JPanel sPSMInfoPanel = new JPanel();
        sPSMInfoPanel.setBorder(BorderFactory.createTitledBorder(" PSM "));
        sPSMInfoPanel.setBounds(10, 10, 190, 433);
        sPSMInfoPanel.setLayout(null);
        this.add(sPSMInfoPanel);
        
        mProcCheckBox = new JCheckBox("Procedure");
        // Every box starts selected, so the lists begin with all the types prepareEditing loads;
        // unchecking a box removes that type's objects and checking it adds them again from the
        // object manager.
        mProcCheckBox.setSelected(true);
        mProcCheckBox.setBounds(10, 20, 90, 23);
        sPSMInfoPanel.add(mProcCheckBox);
        
        mTriggerCheckBox = new JCheckBox("Trigger");
        mTriggerCheckBox.setSelected(true);
        mTriggerCheckBox.setBounds(101, 20, 80, 23);
        sPSMInfoPanel.add(mTriggerCheckBox);
        
        mFuncCheckBox = new JCheckBox("Function");
        mFuncCheckBox.setSelected(true);
        mFuncCheckBox.setBounds(10, 42, 90, 23);
        sPSMInfoPanel.add(mFuncCheckBox);
        
        mViewCheckBox = new JCheckBox("View");
        mViewCheckBox.setSelected(true);
        mViewCheckBox.setBounds(101, 42, 80, 23);
        sPSMInfoPanel.add(mViewCheckBox);
        
        mTypeSetCheckBox = new JCheckBox("TypeSet");
        mTypeSetCheckBox.setSelected(true);
        mTypeSetCheckBox.setBounds(10, 65, 90, 23);
        sPSMInfoPanel.add(mTypeSetCheckBox);
        
        mLibraryCheckBox = new JCheckBox("Library");
        mLibraryCheckBox.setSelected(true);
        mLibraryCheckBox.setBounds(101, 65, 76, 23);
        sPSMInfoPanel.add(mLibraryCheckBox);
        
        mPackageCheckBox = new JCheckBox("Package");
        mPackageCheckBox.setSelected(true);
        mPackageCheckBox.setBounds(10, 88, 90, 23);
        sPSMInfoPanel.add(mPackageCheckBox);

        mPackageBodyCheckBox = new JCheckBox("Pkg-Body");
        mPackageBodyCheckBox.setSelected(true);
        mPackageBodyCheckBox.setBounds(101, 88, 85, 23);
        sPSMInfoPanel.add(mPackageBodyCheckBox);

        ///////////////////////////////
        // Done object List
        ///////////////////////////////
        mDoneObjListModel = new DefaultListModel();
        mDoneObjList = new JList(mDoneObjListModel);
        mDoneObjList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        
        JScrollPane sDoneScrollPane = new JScrollPane(mDoneObjList);
        sDoneScrollPane.setBounds(10, 275, 170, 150);
        sDoneScrollPane.setBorder(BorderFactory.createTitledBorder(" Done "));
        sPSMInfoPanel.add(sDoneScrollPane);
        mDoneObjList.setName(DONE_LIST_NAME);
        
        ///////////////////////////////
        // To-Do object List
        ///////////////////////////////
        mToDoObjListModel = new DefaultListModel();
        
        mToDoObjList = new JList(mToDoObjListModel);
        mToDoObjList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        JScrollPane sTodoScrollPane = new JScrollPane(mToDoObjList);
        // The To-Do list sits above the Done list (y 120 against y 275), both 150 high.
        sTodoScrollPane.setBounds(10, 120, 170, 150);
        sTodoScrollPane.setBorder(BorderFactory.createTitledBorder(" To-Do "));
        sPSMInfoPanel.add(sTodoScrollPane);
        
        // Reacts to a finished change of Done selection. When Save is enabled, the unsaved text
        // belongs to the object selected before, so the listener works out which object that was
        // and offers to save into it before loading the newly selected object into the editors.
        mDoneObjList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if(!e.getValueIsAdjusting())
                {
                    // If a user don't save his changes
                    if(mSaveButton.isEnabled()) {
                        // Save is disabled before the prompt, so the selection events raised by
                        // the moves and clears below, and by the other list's listener, do not
                        // prompt a second time.
                        mSaveButton.setEnabled(false);
                            
                        // Both lists selected means a To-Do object was being edited and a Done
                        // object was just clicked, since the To-Do selection is cleared only
                        // further down. The text goes to the To-Do object, which moves to Done,
                        // and the clicked Done object is selected again because clearing and
                        // refilling the model in validateLists drops the selection.
                        if(mToDoObjList.getSelectedValue() != null && mDoneObjList.getSelectedValue() != null) {
                            int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null );
                                
                            if(sResult == JOptionPane.YES_OPTION) {
                                Dom dom  = (Dom)mToDoObjList.getSelectedValue();
                                dom.setDestDdl(mDestDDLTextArea.getText());
                                
                                if(dom.hasTODO4DdlEdit()) {
                                    Object sClicked = mDoneObjList.getSelectedValue();
                                    dom.setHasTODO4DdlEdit(false);
                                    mToDoObjListModel.removeElement(dom);
                                    mDoneObjListModel.addElement(dom);
                                    validateLists();
                                    mDoneObjList.setSelectedValue(sClicked, true);
                                }
                            }
                        } else if (mDoneObjList.getSelectedValue() != null) {
                            int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null );
                            
                            if(sResult == JOptionPane.YES_OPTION) {
                                int selectedIdx = mDoneObjList.getSelectedIndex();
                                // The previously selected row is whichever end of the event's
                                // changed range is not the new selection: moving from row 2 to row
                                // 5 gives first index 2, last index 5 and selected index 5, so row
                                // 2 receives the text.
                                int previousIdx = (selectedIdx == e.getFirstIndex()) ? e.getLastIndex():e.getFirstIndex();
                                
                                Dom privObj = (Dom)mDoneObjListModel.get(previousIdx);
                                privObj.setDestDdl(mDestDDLTextArea.getText());
                                
                                if(privObj.hasTODO4DdlEdit()) {
                                    privObj.setHasTODO4DdlEdit(false);
                                    mToDoObjListModel.removeElement(privObj);
                                    mDoneObjListModel.addElement(privObj);
                                    validateLists();
                                }
                            }
                        }
                    }
                        
                    // If a done object is selected, to-do selection should be cleared.
                    if(mDoneObjList.getSelectedValue() != null) {
                        // Keeps at most one list selected; the To-Do event this raises finds Save
                        // disabled and nothing selected in its list, so it leaves the editors
                        // untouched.
                        mToDoObjList.clearSelection();
                    }
                        
                    // The editors show the object selected in the list that raised the event; when
                    // that list has no selection, the old text stays in place.
                    JList list = (JList)e.getSource();
                    Dom obj = (Dom)list.getSelectedValue();
                        
                    if(obj != null) {
                        mSrcDDLTextArea.setText(obj.getSrcDdl());
                        mDestDDLTextArea.setText(obj.getDestDdl());
                        mSrcDDLTextArea.setCaretPosition(0);
                        mDestDDLTextArea.setCaretPosition(0);
                    }
                }
            }
        });
        
        // To-Do object Action
        mToDoObjList.addListSelectionListener(new ListSelectionListener() {
            // Mirror of the Done listener with the two lists swapped. In the first branch a Done
            // object was being edited; it receives the text and moves only if it is still flagged,
            // and the clicked To-Do object is not selected again afterwards.
            public void valueChanged(ListSelectionEvent e) {
                if(!e.getValueIsAdjusting())
                {
                    // If a user don't save his changes
                    if(mSaveButton.isEnabled()) {
                        mSaveButton.setEnabled(false);
                            
                        if(mDoneObjList.getSelectedValue() != null && mToDoObjList.getSelectedValue() != null) {
                            int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null );
                                
                            if(sResult == JOptionPane.YES_OPTION) {
                                Dom dom = (Dom)mDoneObjList.getSelectedValue();
                                dom.setDestDdl(mDestDDLTextArea.getText());
                                
                                if(dom.hasTODO4DdlEdit()) {
                                    dom.setHasTODO4DdlEdit(false);
                                    mToDoObjListModel.removeElement(dom);
                                    mDoneObjListModel.addElement(dom);
                                    validateLists();
                                }
                            }
                        } else if (mToDoObjList.getSelectedValue() != null) {
                            int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null );
                            
                            if(sResult == JOptionPane.YES_OPTION) {
                                int selectedIdx = mToDoObjList.getSelectedIndex();
                                // Same end-of-range rule as in the Done listener, applied to To-Do
                                // rows; after the saved object moves to Done and the lists are
                                // re-sorted, the clicked object is selected again.
                                int previousIdx = (selectedIdx == e.getFirstIndex()) ? e.getLastIndex():e.getFirstIndex();
                                Dom privObj = (Dom)mToDoObjListModel.get(previousIdx);
                                privObj.setDestDdl(mDestDDLTextArea.getText());
                                
                                if(privObj.hasTODO4DdlEdit()) {
                                    Object sClicked = mToDoObjList.getSelectedValue();
                                    privObj.setHasTODO4DdlEdit(false);
                                    mToDoObjListModel.removeElement(privObj);
                                    mDoneObjListModel.addElement(privObj);
                                    validateLists();
                                    mToDoObjList.setSelectedValue(sClicked, true);
                                }
                            }
                        }
                    }
                    
                    // If a to-do object is selected, done selection should be cleared.
                    if(mToDoObjList.getSelectedValue() != null) {
                        mDoneObjList.clearSelection();
                    }
                    
                    JList list = (JList)e.getSource();
                    Dom obj = (Dom)list.getSelectedValue();
                    
                    if(obj != null) {
                        mSrcDDLTextArea.setText(obj.getSrcDdl());
                        mDestDDLTextArea.setText(obj.getDestDdl());
                        mSrcDDLTextArea.setCaretPosition(0);
                        mDestDDLTextArea.setCaretPosition(0);
                    }
                }
            }
        });
        
        /////////////////////////////
        // Procedure Action
        /////////////////////////////
        mProcCheckBox.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) 
            {
                // Each box passes its own object-type index to commonActionPart4CheckBoxes; the
                // state is read from the button model after the click, so it is the new state.
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 14, isSelected);
            }
        });
        
        /////////////////////////////
        // Function Action
        /////////////////////////////
        mFuncCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 15, isSelected);
            }
        });
        
        /////////////////////////////
        // Trigger Action
        /////////////////////////////
        mTriggerCheckBox.addActionListener(new ActionListener() {  
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 17, isSelected);
            }
        });
        
        /////////////////////////////
        // View Action
        /////////////////////////////
        mViewCheckBox.addActionListener(new ActionListener() {  
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                // The View box controls two indices, 12 and 13, so both sets of objects are added
                // or removed together.
                commonActionPart4CheckBoxes((short) 12, isSelected);
                commonActionPart4CheckBoxes((short) 13, isSelected);
            }
        });
        
        /////////////////////////////
        // TypeSet Action
        /////////////////////////////
        mTypeSetCheckBox.addActionListener(new ActionListener() {  
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 16, isSelected);
            }
        });
        
        /////////////////////////////
        // Library Action
        /////////////////////////////
        mLibraryCheckBox.addActionListener(new ActionListener() {  
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 9, isSelected);
            }
        });
        
        /////////////////////////////
        // Package Action
        /////////////////////////////
        mPackageCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 10, isSelected);
            }
        });
        
        /////////////////////////////
        // Package Body Action
        /////////////////////////////
        mPackageBodyCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                AbstractButton widget = (AbstractButton) e.getSource();
                boolean isSelected = widget.getModel().isSelected();
                commonActionPart4CheckBoxes((short) 11, isSelected);
            }
        });
    }
    
    /**
     * Adds or removes every object the manager returns for one type index, placing each by its
     * To-Do flag. Removal goes through equals on the matching model; when the removed object is
     * the one on show, the editors are emptied and Save disabled, so unsaved text is dropped
     * without a prompt. Both lists are re-sorted at the end.
     */
    private void commonActionPart4CheckBoxes(short aPsmObjectIndex, boolean aIsSelected) {
        List<Dom> psmList = mDomMgr.getDomList4Run(aPsmObjectIndex);
        
        if(aIsSelected) {
            for(Dom dom : psmList) {
                if(dom.hasTODO4DdlEdit()) {
                    mToDoObjListModel.addElement(dom);
                } else {
                    mDoneObjListModel.addElement(dom);
                }
            }
        } else {
            for(Dom dom : psmList) {
                if(dom.hasTODO4DdlEdit()) {
                    // The selection is checked before removeElement, because removing the selected
                    // row clears the selection.
                    if(mToDoObjList.getSelectedValue() != null && mToDoObjList.getSelectedValue().equals(dom)) {
                        mSrcDDLTextArea.setText("");
                        mDestDDLTextArea.setText("");
                        mSaveButton.setEnabled(false);
                    }
                    
                    mToDoObjListModel.removeElement(dom);
                } else {
                    if(mDoneObjList.getSelectedValue() != null && mDoneObjList.getSelectedValue().equals(dom)) {
                        mSrcDDLTextArea.setText("");
                        mDestDDLTextArea.setText("");
                        mSaveButton.setEnabled(false);
                    }
                    
                    mDoneObjListModel.removeElement(dom);
                }
            }
        }
        
        validateLists();
    }
    
    /**
     * Builds the editing tab: read-only source DDL on the left, editable destination DDL on the
     * right, and Save and Report buttons below them.
     */
    private void initOnlinePanel() {
        mOnlinePanel = new JPanel();
        mOnlinePanel.setLayout(null);
        
        mSaveButton = new JButton("Save");
        mSaveButton.setBounds(332, 375, 97, 23);
        mOnlinePanel.add(mSaveButton);
        // Save starts disabled; only a key release in the destination area enables it.
        mSaveButton.setEnabled(false);
        
        mSrcDDLTextArea = new JTextArea();
        mSrcDDLTextArea.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        mSrcDDLTextArea.setEditable(false);
        JScrollPane sSrcScrollPane = new JScrollPane(mSrcDDLTextArea);
        sSrcScrollPane.setBorder(BorderFactory.createTitledBorder(" Source DDL "));
        sSrcScrollPane.setBounds(10, 10, 258, 359);
        mOnlinePanel.add(sSrcScrollPane);
        
        mDestDDLTextArea = new JTextArea();
        mDestDDLTextArea.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        JScrollPane sDestScrollPane = new JScrollPane(mDestDDLTextArea);
        sDestScrollPane.setBorder(BorderFactory.createTitledBorder(" Destination DDL "));
        sDestScrollPane.setBounds(276, 10, 258, 359);
        mOnlinePanel.add(sDestScrollPane);
        
        mOnlineReportButton = new JButton("Report");
        mOnlineReportButton.setBounds(435, 375, 97, 23);
        // The same shared reconcile-report action as the off-line Report button, here given the
        // dialog as its component parent.
        MigAction sReportBuildAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.RECONCILE_REPORT);
        sReportBuildAction.setComponentParent(mReconcileDialog);
        mOnlineReportButton.addActionListener(sReportBuildAction);
        mOnlinePanel.add(mOnlineReportButton);
        mOnlineReportButton.setName(REPORT_BTN_NAME);
        
        // Destination DDL Action
        mDestDDLTextArea.addKeyListener(new KeyAdapter() {
            
            // Any key release enables Save, including keys that change no text, such as arrow
            // keys.
            public void keyReleased(KeyEvent e) {
                mSaveButton.setEnabled(true);
            }
        });
        mDestDDLTextArea.setName(DEST_DDL_TEXT_AREA_NAME);
        
        mSaveButton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) 
            {
                // The To-Do selection wins when there is one, otherwise the Done selection is
                // used.
                Dom obj = getSelectedDomObj();
                
                // Nothing is selected in either list
                if(obj == null) {
                    mSaveButton.setEnabled(false);
                    return;
                }
                
                // The text goes to the object first. A flagged object then moves to Done and both
                // lists are re-sorted, which removes the selection; a Done object just keeps the
                // new text and stays selected.
                obj.setDestDdl(mDestDDLTextArea.getText());
                mSaveButton.setEnabled(false);
                
                if(obj.hasTODO4DdlEdit()) {
                    obj.setHasTODO4DdlEdit(false);
                    mToDoObjListModel.removeElement(obj);
                    mDoneObjListModel.addElement(obj);
                    validateLists();
                }
            }
        });
    }
    


    public void setSaveButtonInActive() {
        mSaveButton.setEnabled(false);
    }
    
    /**
     * Returns the current editor text, whether saved or not.
     */
    public String getDestinationDDL() {
        return mDestDDLTextArea.getText();
    }
    
    public boolean isSaveButtonActive() {
        return mSaveButton.isEnabled();
    }
    
    /**
     * Returns the To-Do selection first, then the Done selection, or null when neither list has
     * one.
     */
    public Dom getSelectedDomObj()
    {
        Dom obj = null;
        
        if(mToDoObjList.getSelectedValue() != null) {
            obj = (Dom)mToDoObjList.getSelectedValue();
        } else if (mDoneObjList.getSelectedValue() != null) {
            obj = (Dom)mDoneObjList.getSelectedValue();
        }
        
        return obj;
    }
    
    /**
     * Fills the lists for editing. It returns without loading anything when the total over
     * migratable type indices is below 1, or when PSM migration is off in the project options.
     */
    public void prepareEditing() {
        int psmTotalCnt = getTotalPsmObjCount();
        
        if (psmTotalCnt < 1 || !mProject.getMigOption().isPsmMigration()) {
            mLogger.info("No PSM object to be converted");
            return;
        }
        
        ConnInfo.DbTypes sSrcDb = mProject.getSrcDb().getDbType();
        
        // Oracle sources are converted on a background thread behind a progress dialog. Telvirel
        // sources are copied as they are, and any other source type leaves both lists empty.
        switch(sSrcDb) {
        case Oracle :
            // The dialog is given the total count, so that each addProgressCount call from
            // convertSql advances it by one object.
            mPsmConvertProgressDialog = new PsmConvertProgressDialog(mReconcileDialog, psmTotalCnt);
            mPsmConvertProgressDialog.setLocationRelativeTo(mReconcileDialog);
            mPsmConvertProgressDialog.setVisible(true);
            
            // Conversion runs off the event thread, and list-model changes from it are posted back
            // with invokeLater. Schema prefixes are always removed, while quotes are removed
            // unless the project option for double quotes is on.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    SqlConvMgr sSqlConvMgr  = mProject.getSqlConvMgr();
                    sSqlConvMgr.setOptRemoveSchema(true);
                    sSqlConvMgr.setOptRemoveQuotes(!mProject.getMigOption().isUsingDoubleQuote());
                    
                    convertOraDDLs(sSqlConvMgr);
                    // Reached only when convertOraDDLs returns normally; when it rethrows, the
                    // handler below disposes the dialog instead.
                    mPsmConvertProgressDialog.setButtonsEnable();
                }
            });
            
            // Catches the failure rethrown by convertOraDDLs or any other exception thrown from
            // run, shows and logs a warning built from its message, and disposes the progress
            // dialog.
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
                public void uncaughtException(Thread t, Throwable e) 
                {
                    String msg = UserMessage.getWarnMsg("PSM converting has been failed.", 
                            e.getMessage(), 
                            "You can input destination PSM DDLs refer to source ones. " + StringUtil.NEW_LINE
                            + "If you don't want it, please re-try Reconcile step to remove temporally problem." + StringUtil.NEW_LINE
                            + "Just in case current situation is repeated, please contact " + "http://support.vendor.example");
                    MigUserMessage.openMsgDialog(mReconcileDialog, JOptionPane.WARNING_MESSAGE, msg);
                    mLogger.warn(msg);
                    mPsmConvertProgressDialog.dispose();
                }
            });
            
            t.start();
            break;
        case Telvirel_HDB:
        case Telvirel_HDB_DA:
            setTelvirelDDLs();
            break;
        default:
            break;
        } // end switch
        
        mLogger.debug("PSM Object DDL Editing Panel preparation complete.");
    }
    
    /**
     * Adds up the object counts of each migratable index from 9 to 17; for example 3 objects on
     * index 14 and 2 on index 17 give 5. The total both gates prepareEditing and sizes the
     * progress dialog.
     */
    private int getTotalPsmObjCount() {
        int sResult = 0;
        SrcDbMeta srcDbMeta = mProject.getSrcDbMeta();
        
        for (short i = 9; i <= 17; i++) {
            if (srcDbMeta.isMigratableDom(i)) {
                sResult += mDomMgr.getDomList4Run(i).size();
            }
        }
        
        return sResult;
    }

    /**
     * Copies the source DDL unchanged into every migratable object and puts them all in Done, with
     * no conversion.
     */
    private void setTelvirelDDLs() {
        SrcDbMeta srcDbMeta = mProject.getSrcDbMeta();

        for(short i=9; i<=17; i++) {
            if(srcDbMeta.isMigratableDom(i)) {
                addObj2List(mDomMgr.getDomList4Run(i));
            }
        }
        
        validateLists();
    }
    
    private void addObj2List(List<Dom> aList)
    {
        for(Dom dom : aList) {
            // The flag is cleared before the object is added, so nothing on this path reaches
            // To-Do.
            dom.setHasTODO4DdlEdit(false);
            dom.setDestDdl(dom.getSrcDdl());
            mDoneObjListModel.addElement(dom);
        }
    }
    
    
    /**
     * Convert PSM DDLs in order to Telvirel SMPL.
     * These ddls are presented in two lists; Done/To-Do list.
     * 
     * @param aSqlConvMgr
     */
    private void convertOraDDLs(SqlConvMgr aSqlConvMgr) {
        SrcDbMeta srcDbMeta = mProject.getSrcDbMeta();
        
        // convertSql catches failures per object, so anything caught here comes from outside that
        // loop, such as ID-tree building. In that case finish4Report is skipped, the remaining
        // index lists are not converted, and the failure is rethrown so that the thread's handler
        // warns the user.
        RuntimeException sFailure = null;
        try {
            for(short i=9; i<=17; i++) {
                if(srcDbMeta.isMigratableDom(i)) {
                    convertSql(aSqlConvMgr, mDomMgr.getDomList4Run(i));
                }
            }
            // Runs only after every migratable index list has been converted without an exception
            // escaping convertSql.
            aSqlConvMgr.finish4Report();
        } catch (Exception e) {
            mLogger.warn("Fail to convert PSM.", e);
            sFailure = new RuntimeException(e.getMessage(), e);
        }

        // Posted after every per-object addElement, and invokeLater runs tasks in order, so the
        // sort sees all objects added so far, even when the failure is rethrown next.
        validateListsLater();
        if (sFailure != null) {
            throw sFailure;
        }
    }
    
    private void validateListsLater() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                validateLists();
            }
        });
    }
    
    /**
     * Convert PSM DDLs through Sql Conv comonent.
     * As a result Telvirel SMPL string will be set into dest ddl.
     * 
     * @param aSqlConvMgr
     * @param aPsmList
     */
    private void convertSql(SqlConvMgr aSqlConvMgr, List<Dom> aPsmList) {
        boolean todoFlag = false;
        
        // 1. Make ID-tree
        aSqlConvMgr.initIdTree();
        // The tree is built per index list: initIdTree starts it, every object's source DDL is
        // added, and refineIdTree completes it before the first run4String call.
        for (Dom dom : aPsmList) {
            aSqlConvMgr.createIdTree(dom.getSrcDdl());
        }
        aSqlConvMgr.refineIdTree();

        // 2. Convert sql
        for (Dom dom : aPsmList) {
            StringBuilder ddl = new StringBuilder();
            todoFlag = false;
            boolean isValid = true;
            mLogger.info("[PSM convert] " + dom.getName4Dest() + SystemProperty.NEW_LINE + dom.getSrcDdl());
            try {
                ArrayList<Stmt> stmtList = aSqlConvMgr.run4String(dom.getSrcDdl());
                for(Stmt stmt : stmtList) {
                    ddl.append(stmt.getConvSql() + SystemProperty.NEW_LINE);
                    todoFlag = todoFlag || stmt.getTodoFlag();
                    isValid = isValid && stmt.isSrcSqlValid();
                }

                // One invalid statement discards the whole converted text;
                // handleFailure4ConvertSql then falls back to the source DDL with a marker.
                if (isValid) {
                    // convertion results.
                    dom.setDestDdl(ddl.toString());
                    dom.setHasTODO4DdlEdit(todoFlag);

                    mPsmConvertProgressDialog.addConvSuccessObject(dom.getName4Dest());
                } else {
                    handleFailure4ConvertSql("Sql converting has been failed.", dom);
                    mPsmConvertProgressDialog.addConvFailedObject(dom.getName4Dest());
                }
            } catch (Exception e) {
                handleFailure4ConvertSql(e.getMessage(), dom);
                mPsmConvertProgressDialog.addConvFailedObject(dom.getName4Dest());
            } finally {
                // The finally block places every object, converted or not. The flag is read now on
                // the worker thread and captured, and the model change is posted to the event
                // thread, where Swing models should be changed.
                final Dom sDom = dom;
                final boolean sTodo = dom.hasTODO4DdlEdit();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (sTodo) {
                            mToDoObjListModel.addElement(sDom);
                        } else {
                            mDoneObjListModel.addElement(sDom);
                        }
                    }
                });
                
                // Counted for successes and failures alike, so the count reaches the total given
                // to the dialog once every list completes.
                mPsmConvertProgressDialog.addProgressCount();
            }
        }
        // Sorts after each index list; the posted task runs after the additions posted above.
        validateListsLater();
    }
    
    private void handleFailure4ConvertSql(String aExMsg, Dom aDom)
    {
        if (mLogger.isDebugEnabled()) {
            mLogger.debug(aDom.getName4Dest() + SystemProperty.NEW_LINE + aExMsg);
        }
        
        StringBuffer sb = new StringBuffer("/* [TODO] Failed to parse the statement. If the syntax is valid, contact Example Vendor's Support Center (http://support.vendor.example) with the input statement(s) and the log file(s). */");
        String srcDdl = aDom.getSrcDdl();
        
        // There is a case that Source DDL is null
        if(srcDdl != null) {
            sb.append(srcDdl);
        } else { 
            sb.append("/* Unable to retrieve Src DDL: ").append(aDom.getName4Dest()).append(" */"); 
        }
        
        aDom.setDestDdl(sb.toString());
        aDom.setHasTODO4DdlEdit(true);
    }
    
    /**
     * Clearing the selections fires both list listeners; with nothing selected they disable Save
     * without prompting, so any unsaved editor text is dropped before the editors are emptied.
     */
    public void refreshPanel() {
        mToDoObjList.clearSelection();
        mDoneObjList.clearSelection();
        mSrcDDLTextArea.setText("");
        mDestDDLTextArea.setText("");
    }
    
    /**
     * Read by performReconcileReport to decide whether to warn.
     */
    public int getToDoListSize() { return mToDoObjListModel.size(); }
    
    /**
     * Sort the all items of list by name order
     * @param aListModel
     */
    private void sortListModel(DefaultListModel aListModel)
    {
        // Copies the elements out, clears the model and adds them back in NAME_ORDER; clearing
        // removes any selection in the list. An empty model is left untouched.
        if(aListModel.size() > 0) 
        {
            Object[] sDataArray = aListModel.toArray();
            ArrayList<Object> list = new ArrayList<Object>();

            Collections.addAll(list, sDataArray);
            aListModel.clear();
            
            Collections.sort(list, NAME_ORDER);
            
            for (Object str: list) {
                aListModel.addElement(str);
            }
        }
    }
    
    /**
     * Orders by toString using String.compareTo, which is case-sensitive: upper-case letters sort
     * before lower-case ones, so "Zeta" comes before "alpha".
     */
    private static final Comparator<Object> NAME_ORDER = new Comparator<Object>() {
        public int compare(Object o1, Object o2) {
            return o1.toString().compareTo(o2.toString());
        }
    };
    
    /**
     * Called after each change that appends to a list, since appends go to the end; the sort runs
     * before validate, so the lists lay out the new order.
     */
    public void validateLists() {
        sortListModel(mToDoObjListModel);
        sortListModel(mDoneObjListModel);
        mToDoObjList.validate();
        mDoneObjList.validate();
    }
    
    /**
     * Return the models held in the fields, not copies.
     */
    public DefaultListModel getToDoListModel() { return mToDoObjListModel; }
    public DefaultListModel getDoneListModel() { return mDoneObjListModel; }
    
    /**
     * Returns whether the report may run: true at once when To-Do is empty, otherwise only after
     * the user agrees to skip the remaining objects.
     */
    public boolean performReconcileReport() {
        if (getToDoListSize() > 0) {
            // Only an OK answer lets the report proceed with To-Do objects left as they are;
            // Cancel or closing the dialog stops it.
            int sResult = MigUserMessage.openConfirmDialog("Warning", 
                    "To-Do list is not empty." + SystemProperty.NEW_LINE + "Do you skip those objects ?", null );
            if(sResult != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        
        return true;
    }

}
