/*
 * Progress dialog for converting PSM objects: a bar showing done / total, and two result columns
 * that list succeeded and failed object names with their counts. The caller drives it:
 * addProgressCount advances the bar, addConvSuccessObject or addConvFailedObject records an
 * object, and setButtonsEnable turns on Close when the work ends. Close starts disabled and is
 * enabled at once only when the total is zero. main shows the same layout in a plain frame with no
 * objects.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class PsmConvertProgressDialog extends JDialog 
{
    private static final long serialVersionUID = -7135063488784803392L;

    public static final String CLOSE_BTN_TXT = "Close";
    
    private final JPanel mMainPanel = new JPanel();
    private JButton mCloseButton;
    private JProgressBar mPSMConvertProgressBar;

    // Convert Object
    private static final int IDX_SUCCESS = 0;
    /**
     * Slot indices shared by the count, label, text-area and scroll-pane arrays and by IDX_NAMES:
     * 0 is success, 1 is failure.
     */
    private static final int IDX_FAILURE = 1;
    private static final int IDX_TOTAL = 2;
    private static final String[] IDX_NAMES = {"Success", "Failure"};

    /**
     * Maximum of the progress bar, fixed when the bar is built in initComponent.
     */
    private int mTotalObjectCnt = 0;
    private int mCurrentProgressCnt = 0;
    
    /**
     * Per-slot counters and widgets; the label, text-area and scroll-pane arrays are filled by
     * createPanel4ObjNameList.
     */
    private int[] mObjCnts = new int[2];
    private JLabel[] mObjCntLbls = new JLabel[2];
    private JTextArea[] mTextArea4ObjNames = new JTextArea[2];
    private JScrollPane[] mScrollPane4ObjNames = new JScrollPane[2];

    public PsmConvertProgressDialog()
    {
        initComponent();
    }

    public PsmConvertProgressDialog(ReconcileDialog aReconcileDialog, int aPsmTotalObjCnt)
    {
        super(aReconcileDialog);
        mTotalObjectCnt = aPsmTotalObjCnt;
        setResizable(false);
        initComponent();
    }
 

 
    private Container initComponent()
    {
        setTitle(" Converting PSM with SQL Converter ");
        setBounds(100, 100, 450, 350);
        getContentPane().setLayout(new BorderLayout());
        
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        mMainPanel.setLayout(new BorderLayout());
        
        
        JPanel progressPanel = new JPanel();

        progressPanel.setBorder(BorderFactory.createTitledBorder("Progress"));
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.LINE_AXIS));

        // The anonymous subclass draws its text from getString, so the bar reads value / maximum.
        mPSMConvertProgressBar = new JProgressBar(0, mTotalObjectCnt)
        {
            private static final long serialVersionUID = 7848787238570254448L;
            private String sStr;
            {
                // The instance initializer runs after the JProgressBar constructor, so getMaximum
                // already returns mTotalObjectCnt. The suffix is fixed once, e.g. " / 10".
                sStr = " / " + getMaximum();
            }

            @Override
            public String getString()
            {
                // With value 3 and maximum 10 the bar reads "3 / 10".
                return (Integer.toString(getValue()) + sStr);
            }
        };
        mPSMConvertProgressBar.setString("");
        mPSMConvertProgressBar.setValue(mCurrentProgressCnt);
        mPSMConvertProgressBar.setStringPainted(true);
        progressPanel.add(mPSMConvertProgressBar);
        
        mMainPanel.add(progressPanel, BorderLayout.PAGE_START);
        

        // create info panel
        JPanel objNameGroupPanel = new JPanel(new GridLayout(0, 2));
        objNameGroupPanel.setBorder(BorderFactory.createTitledBorder("Result"));
        
        // Builds the success and failure columns; this must come before the label loop below,
        // which reads the labels created here.
        for (int i = 0; i < 2; i++)
        {
            createPanel4ObjNameList(objNameGroupPanel, i);
        }
        mMainPanel.add(objNameGroupPanel, BorderLayout.CENTER);

        
        
        // panel 우측 close 버튼 추가 
        JPanel bottomBtnPanel =  new JPanel(new BorderLayout()) ;
        mCloseButton = new JButton(CLOSE_BTN_TXT);
        mCloseButton.setEnabled(false);
        bottomBtnPanel.add(mCloseButton, BorderLayout.LINE_END);
        mMainPanel.add(bottomBtnPanel, BorderLayout.PAGE_END);


        
        // Replaces the dashed placeholder labels with the starting counts, which are 0.
        for (int i = 0; i < 2; i++)
        {
            mObjCntLbls[i].setText(Integer.toString(mObjCnts[i]));
        }
        
        final JDialog sDialog = this;
        
        mCloseButton.addActionListener(new ActionListener()
        {
          @Override
            public void actionPerformed(ActionEvent e)
            {
                sDialog.dispose();
            }
        });
        
        // With nothing to convert, no caller will finish the work, so Close is enabled
        // immediately.
        if (mTotalObjectCnt == 0)
        {
            setButtonsEnable();
        }
        
        
        return this.getContentPane();
        
        
        
    }

    private void createPanel4ObjNameList(JPanel aPanel, int aIdx)
    {
        JPanel objNamePanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbConst = new GridBagConstraints();
        // Row 0 holds the name label at x 0, the count at x 1 and a spacer at x 2; the scroll pane
        // goes on row 1 across all three columns.
        int x = 0, y = 0;
        JLabel lblCount = new JLabel(IDX_NAMES[aIdx] + ": ");
        gbConst.gridx = x++;
        gbConst.gridy = y;
        objNamePanel.add(lblCount, gbConst);
        mObjCntLbls[aIdx] = new JLabel();
        mObjCntLbls[aIdx].setText("-----------");
        gbConst.gridx = x++;
        gbConst.gridy = y;
        objNamePanel.add(mObjCntLbls[aIdx], gbConst);
        addBlankLabel(objNamePanel, gbConst, x++, y);
        
        // TextArea 생성 
        mTextArea4ObjNames[aIdx] = new JTextArea();
        mTextArea4ObjNames[aIdx].setEditable(false);
        
        // TextArea 메시지리스트 scroll 붙임 
        mScrollPane4ObjNames[aIdx] =  new JScrollPane(mTextArea4ObjNames[aIdx]);
        mScrollPane4ObjNames[aIdx].setPreferredSize(new Dimension(200,190));
        mScrollPane4ObjNames[aIdx].setMinimumSize(new Dimension(210, 200));
        
        
        
        // TextArea  GirdBag 로 붙임. 
        gbConst.fill = GridBagConstraints.BOTH;
        gbConst.gridx = 0;
        gbConst.gridy = 1;
        gbConst.gridwidth = 3;
        objNamePanel.add(mScrollPane4ObjNames[aIdx], gbConst);
        
        aPanel.add(objNamePanel);
    }

    private void addBlankLabel(JPanel aPanel, GridBagConstraints aGbConst, int x, int y)
    {
        aGbConst.fill = GridBagConstraints.HORIZONTAL;
        aGbConst.anchor = GridBagConstraints.CENTER;
        aGbConst.gridx = x;
        aGbConst.gridy = y;
        aPanel.add(new JLabel("      "), aGbConst);
    }

    /**
     * Called by the caller once conversion ends; focus moves to Close so it can be pressed right
     * away.
     */
    public void setButtonsEnable()
    {
        mCloseButton.setEnabled(true);
        mCloseButton.requestFocus();
    }

    public void addProgressCount()
    {
        // Moves only the bar; the success and failure counts are kept separately by addConvObj.
        mCurrentProgressCnt++;
        mPSMConvertProgressBar.setValue(mCurrentProgressCnt);
    }

    public void addConvSuccessObject(String aObjName)
    {
        addConvObj(IDX_SUCCESS, aObjName);
    }

    public void addConvFailedObject(String aObjName)
    {
        addConvObj(IDX_FAILURE, aObjName);
    }

    private void addConvObj(int aIdx, String aObjName)
    {
        // Pre-increments before display, so the first success shows "1" and appends the name
        // followed by a newline.
        mObjCntLbls[aIdx].setText(Integer.toString(++mObjCnts[aIdx]));
        mTextArea4ObjNames[aIdx].append( aObjName + StringUtil.NEW_LINE);
    }

    /**
     * Create the GUI and show it. For thread safety, this method should be
     * invoked from the event dispatch thread.
     */
    private static void createAndShowGUI()
    {
        // Create and set up the window.
        final JFrame frame = new JFrame("[=] GridBagLayout [=]");
        // Built with the no-argument constructor, so the total is 0 and Close starts enabled.
        final PsmConvertProgressDialog demo = new PsmConvertProgressDialog();
        // initComponent runs again here and returns the dialog's content pane, which the frame
        // then uses as its own.
        frame.setContentPane(demo.initComponent());

        // Display the window.
        frame.setBounds(100, 100, 800, 800);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        
    }

    public static void main(String[] args)
    {
        // Schedule a job for the event dispatch thread:
        // creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                createAndShowGUI();
            }
        });
    }
}
