/*
 * Shows the objects of one kind from a DomMgr in a sorted list, with the selected object's source
 * DDL read-only on the left and its editable destination DDL on the right. setObjectType fills the
 * list, selecting an entry loads both texts, and typing enables Save, which writes the edited text
 * back to the selected Dom. The Save button's enabled state serves as the unsaved-changes flag:
 * the selection listener asks whether to keep the edit before switching, and isSaveButtonActive
 * and setSaveButtonInActive let other code read and clear it. performReconcileReport asks for
 * confirmation while the PSM panel's to-do list still holds objects.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * In case of Table/Index/Sequence/Synonym
 */
public class CommonObjDDLEditingPanel extends JPanel implements IDdlEditing {
    private static final long serialVersionUID = -1566027515800896827L;
    private static Logger mLogger = Logger.getLogger(CommonObjDDLEditingPanel.class.getName());

    private ReconcileDialog mReconcileDialog;
    private JList mObjList;
    private JTextArea mSrcDDLTextArea;
    private JTextArea mDestDDLTextArea;
    private DefaultListModel mObjListModel;
    private JButton mSaveButton;
    private JButton mReportButton;
    
    /**
     * One model per object kind, cleared and refilled each time setObjectType shows that kind; the
     * list uses mObjListModel only until setObjectType is called with a handled code.
     */
    private DefaultListModel model4Table    = new DefaultListModel();
    private DefaultListModel model4Index    = new DefaultListModel();
    private DefaultListModel model4Sequence = new DefaultListModel();
    private DefaultListModel model4Synonym  = new DefaultListModel();
    
    public static final String SAVE_BTN_NAME = "btn4SaveInCOJPanel";
    public static final String REPORT_BTN_NAME = "btn4ReportInCOJPanel";
    public static final String OBJECT_LIST_NAME = "list4Object";
    public static final String DEST_DDL_TEXT_AREA_NAME = "txtArea4DestDdl";

    /**
     * Create the panel.
     */
    public CommonObjDDLEditingPanel(ReconcileDialog aParent) {
        mReconcileDialog = aParent;
        initComponents();
    }
    
    public CommonObjDDLEditingPanel() {
        initComponents();
    }
    
    /**
     * Returns null when the panel was built with the no-argument constructor.
     */
    public JDialog getReconcileDialog() {
        return mReconcileDialog;
    }
    
    private void initComponents() {
        // The null layout places every component at fixed bounds within a 760 by 453 area.
        setBounds(0, 0, 760, 453);
        setLayout(null);

        // List of Objects
        mObjListModel = new DefaultListModel();
        mObjList = new JList(mObjListModel);
        mObjList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mObjList.setName(OBJECT_LIST_NAME);
        // Scrollers for Objects
        JScrollPane sObjListScrollPane = new JScrollPane(mObjList);
        sObjListScrollPane.setBounds(10, 10, 160, 433);
        add(sObjListScrollPane);

        // Source DDL Text Area
        mSrcDDLTextArea = new JTextArea();
        mSrcDDLTextArea.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        // Scrollers for Source DDL Text Area
        JScrollPane sSrcDDLScrollPane = new JScrollPane(mSrcDDLTextArea);
        sSrcDDLScrollPane.setBounds(176, 10, 284, 406);
        sSrcDDLScrollPane.setBorder(BorderFactory.createTitledBorder(" Source DDL "));
        add(sSrcDDLScrollPane);
        mSrcDDLTextArea.setEditable(false);

        // Destination DDL Text Area
        mDestDDLTextArea = new JTextArea();
        mDestDDLTextArea.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        // Scrollers for Destination DDL Text Area
        JScrollPane sDestDDLScrollPane = new JScrollPane(mDestDDLTextArea);
        sDestDDLScrollPane.setBounds(467, 10, 284, 406);
        sDestDDLScrollPane.setBorder(BorderFactory.createTitledBorder(" Destination DDL "));
        add(sDestDDLScrollPane);
        mDestDDLTextArea.setName(DEST_DDL_TEXT_AREA_NAME);

        // Save Button
        mSaveButton = new JButton("Save");
        mSaveButton.setBounds(551, 422, 97, 23);
        mSaveButton.setEnabled(false);
        add(mSaveButton);
        mSaveButton.setName(SAVE_BTN_NAME);

        // Report Button
        mReportButton = new JButton("Report");
        mReportButton.setBounds(654, 422, 97, 23);
        MigAction sReportBuildAction = ActionManager.getInstance().getAction(
                ActionManager.MIG_ACTION_IDX.RECONCILE_REPORT);
        sReportBuildAction.setComponentParent(this);
        mReportButton.addActionListener(sReportBuildAction);
        add(mReportButton);
        mReportButton.setName(REPORT_BTN_NAME);
        
        // Any key release, including arrows or Shift, marks the text as changed; the text is never
        // compared with the stored DDL.
        mDestDDLTextArea.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                mSaveButton.setEnabled(true);
            }
        });
        mSaveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The text goes to whichever object is selected at the moment Save is pressed;
                // with no selection it is dropped, yet Save is still disabled.
                Dom obj = (Dom) mObjList.getSelectedValue();
                if (obj != null) {
                    obj.setDestDdl(mDestDDLTextArea.getText());
                }
                mSaveButton.setEnabled(false);
            }
        });
        // Once the first event of a change clears the Save flag, further events of the same change
        // do not ask again until the user types once more.
        mObjList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList)e.getSource();
                
                if (mSaveButton.isEnabled() == true) {
                    int sResult = MigUserMessage.openConfirmDialog("Warning", "Will you save your change ?", null);
                    if (sResult == JOptionPane.OK_OPTION) {
                        int selectedIdx = list.getSelectedIndex();
                        // In single selection the event's first and last indices span the old and
                        // new rows, so whichever is not selected now is the old row: moving from 3
                        // to 5 or from 5 to 3 both give first 3 and last 5, and the old row is 3
                        // or 5 respectively. If the selection was cleared, the selected index is
                        // -1 and the first index is taken.
                        int previousIdx = (selectedIdx == e.getFirstIndex()) ? e.getLastIndex() : e.getFirstIndex();
                        Dom privObj = (Dom) list.getModel().getElementAt(previousIdx);
                        privObj.setDestDdl(mDestDDLTextArea.getText());
                    }
                    // Cleared whatever the answer, so an edit the user declines to save is
                    // discarded when the new object's text is loaded.
                    mSaveButton.setEnabled(false);
                }
                // When nothing is selected the text areas keep their previous content.
                Dom obj = (Dom) list.getSelectedValue();
                if (obj != null) {
                    mSrcDDLTextArea.setText(obj.getSrcDdl());
                    // The destination DDL is displayed exactly as stored.
                    mDestDDLTextArea.setText(obj.getDestDdl());
                }
            }
        });
    }
    
    public Dom getSelectedDomObj() {
        return (Dom) mObjList.getSelectedValue();
    }
    
    public String getDestinationDDL() {
        return mDestDDLTextArea.getText();
    }
    
    public boolean isSaveButtonActive() {
        return mSaveButton.isEnabled();
    }
    
    public void setSaveButtonInActive() {
        mSaveButton.setEnabled(false);
    }

    /**
     * Codes 4, 6, 7 and 8 each fill their own model from getDomList4Run, sort it and show it; any
     * other code leaves the list as it was but still empties both text areas.
     */
    public void setObjectType(short ObjType, DomMgr aDomMgr) {
        switch (ObjType) {
        case 4:
            model4Table.clear();
            for (Dom dom : aDomMgr.getDomList4Run(ObjType)) {
                model4Table.addElement(dom);
            }
            sortListModel(model4Table);
            mObjList.setModel(model4Table);
            break;
        case 6:
            model4Index.clear();
            for (Dom dom : aDomMgr.getDomList4Run(ObjType)) {
                model4Index.addElement(dom);
            }
            sortListModel(model4Index);
            mObjList.setModel(model4Index);
            break;
        case 7:
            model4Sequence.clear();
            for (Dom dom : aDomMgr.getDomList4Run(ObjType)) {
                model4Sequence.addElement(dom);
            }
            sortListModel(model4Sequence);
            mObjList.setModel(model4Sequence);
            break;
        case 8:
            model4Synonym.clear();
            for (Dom dom : aDomMgr.getDomList4Run(ObjType)) {
                model4Synonym.addElement(dom);
            }
            sortListModel(model4Synonym);
            mObjList.setModel(model4Synonym);
            break;
        }
        mObjList.validate();
        // JList.setModel clears the selection, so the areas are emptied to match a list with
        // nothing selected.
        refreshDDLAreas();
    }
    
    private void refreshDDLAreas() {
        mSrcDDLTextArea.setText("");
        mDestDDLTextArea.setText("");
    }
    
    /**
     * Sorts in place by copying the elements out, clearing the model and adding them back in
     * order; an empty model is left untouched.
     */
    private void sortListModel(DefaultListModel aListModel) {
        if (aListModel.size() > 0) {
            Object[] sDataArray = aListModel.toArray();
            ArrayList<Object> list = new ArrayList<Object>();
            Collections.addAll(list, sDataArray); // Uses generic parameter type inference to add some elements
  
            aListModel.clear();
            Collections.sort(list, NAME_ORDER);
    
            for (Object element : list) {
                aListModel.addElement(element);
            }
        }
    }

    /**
     * Orders elements by their toString text with String.compareTo, which is case-sensitive, so
     * Zed sorts before abc because uppercase letters come first.
     */
    private static final Comparator NAME_ORDER =
            new Comparator() {
                public int compare(Object o1, Object o2) {
                    return o1.toString().compareTo(o2.toString());
                }
            };

    /**
     * Check conversions before actual report building
     * @return true if report build is ready
     */
    public boolean performReconcileReport() {
        // The PSM panel is reached through the parent dialog, so this needs the panel to have been
        // built with a ReconcileDialog.
        DDLEditingPanel sPanel = mReconcileDialog.getDDLEditingPanel();
        if (sPanel.getPSMObjDDLEditingPanel().getToDoListSize() > 0) {
            int sResult = MigUserMessage.openConfirmDialog("Warning", "Untreated objects are still remained in To-Do list. " +
                    SystemProperty.NEW_LINE + "Are you skip those objects ?", null);
            // Only an OK answer lets the report proceed; Cancel or closing the dialog stops it.
            if (sResult != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        return true;
    }
}
