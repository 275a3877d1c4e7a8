/*
 * Asks, in a modal dialog, whether table record counts should come from the source DB's statistics
 * or from an exact select count(*). The constructor reads the project's current approximate-count
 * option to preselect a radio button. OK writes the selected choice back to the project's options,
 * while Cancel leaves them untouched. Once the modal dialog closes, getBuildProceed() tells the
 * caller whether OK was pressed.
 */
package com.telvirel.migrationcenter.migration.build;

import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.main.frame.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class FetchMethodDialog extends JDialog{

    private static final long serialVersionUID = 7137108531775621966L;

    /* static members */
    public final static String  TITLE         =  "How to count records in tables ?";
    public final static String  OK_BTN_TXT         = "OK";
    public final static String  CANCEL_BTN_TXT         = "Cancel";
    
    private final JPanel mMainPanel = new JPanel();
    private JRadioButton mRadioButtn4SelectCount;
    private JRadioButton mRadioButtn4Statistic;
    private ButtonGroup  mButtonGroup;
    
    private MainFrame mMainFrame;
    private Project   mProject;
    /**
     * The constructor replaces this initial value with the project's option before the radio
     * buttons are built from it.
     */
    private boolean mUseApproximateRecordCount = true;
    
    /**
     * Only OK sets this to true. Cancel, or closing the window from its title bar, leaves it
     * false.
     */
    private boolean mYesOrNo = false;
    
    public FetchMethodDialog(MainFrame aParent) {
        super(aParent, true);
        this.mMainFrame = aParent;
        this.mProject = this.mMainFrame.getProject();
        // This must be read before initComponent(), which uses it to preselect a button.
        this.mUseApproximateRecordCount = this.mProject.getMigOption().useApproxRecordCount();
        
        setTitle(TITLE);
        setBounds(100, 100, 354, 250);
        setResizable(false);
        
        getContentPane().setLayout(new BorderLayout());
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        // With a null layout, the radio buttons and label are placed only by their absolute
        // bounds.
        mMainPanel.setLayout(null);
        
        initComponent();
    }

    private void initComponent(){
        mRadioButtn4Statistic = new JRadioButton("<html><b>Approximate counting method (Fast)</b><br>" + 
                                                              " - Counting records based on the statistical value <br>" +
                                                              " of the source DB, if applicable.</html>");
        mRadioButtn4Statistic.setBounds(10, 0, 328, 70);
        mMainPanel.add(mRadioButtn4Statistic);
        
        mRadioButtn4SelectCount = new JRadioButton("<html><b>Exact counting method (Slow)</b> <br>" +
                                                   " - Counting records by issuing the query: select count(*) from table_name. </html>");
        mRadioButtn4SelectCount.setBounds(10, 60, 328, 70);
        mMainPanel.add(mRadioButtn4SelectCount);
        
        // The group keeps the two choices exclusive, so exactly one is selected after the two
        // setSelected calls below.
        mButtonGroup = new ButtonGroup();
        
        mButtonGroup.add(mRadioButtn4SelectCount);
        mButtonGroup.add(mRadioButtn4Statistic);
        
        mRadioButtn4SelectCount.setSelected(!mUseApproximateRecordCount);
        mRadioButtn4Statistic.setSelected(mUseApproximateRecordCount);
        
        JLabel sLabel4Msg = new JLabel("<html><b>Recommendation:</b> <br>If there are big tables in the source DB, please choose 'Approximate counting' to reduce build time.</html>");
        sLabel4Msg.setBounds(30, 125, 308, 60);
        mMainPanel.add(sLabel4Msg);
        
        // Button
        final JDialog sDialog = this;
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        
        JButton okButton = new JButton(OK_BTN_TXT);
        buttonPane.add(okButton);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        ActionListener okBtnActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mYesOrNo = true;
                // The option is stored as true when the approximate method is selected and false
                // for the exact method.
                mProject.getMigOption().setProperty(MigOptionConstants.MigProperties.USE_APPROX_RECORD_CNT, mRadioButtn4Statistic.isSelected());
                sDialog.dispose();
            }
        };
        okButton.addActionListener(okBtnActionListener);

        JButton cancelButton = new JButton(CANCEL_BTN_TXT);
        buttonPane.add(cancelButton);
        
        ActionListener cancelBtnActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mYesOrNo = false;
                sDialog.dispose();
            }
        };
        cancelButton.addActionListener(cancelBtnActionListener);
    }
    
    /**
     * Read this only after setVisible(true) returns, since the modal dialog blocks until OK or
     * Cancel disposes it.
     */
    public boolean getBuildProceed(){
        return mYesOrNo;
    }
}
