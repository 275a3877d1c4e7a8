/*
 * Presents a modal dialog that collects options for converting Oracle SQL files, lists the chosen
 * .sql files, and runs the conversion on a background thread. The constructor builds an input
 * panel, a result panel (state labels, progress bar and file table) and the bottom buttons, and
 * actionPerformed handles file choice, conversion and exit. Choosing a path fills
 * TableModel4SqlInputFile through getSqlFiles, which enables Convert. Convert builds an
 * SqlConvMgr, registers an SqlConvObserver that calls back into setMsg, setConvState and
 * setProcessedFile, then hands the model's root path and file list to the manager. The observer
 * reads the table and model through getters, so it can only be built after createTablePanel has
 * run.
 */
package com.telvirel.migrationcenter.action;

import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.ReportMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.main.frame.ReportDialog;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.SqlInputFile;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.SystemProperty;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.io.FilenameUtils;

class SqlConvDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = -1181331594244426984L;
    
    /**
     * COMMAND_CONVERT and COMMAND_CANCEL also serve as the bottom buttons' labels, so changing
     * them changes both the visible text and the command matched in actionPerformed.
     */
    private static final String COMMAND_CHOOSE_FILE = "ChooseFile";
    private static final String COMMAND_CONVERT = "Convert";
    private static final String COMMAND_CANCEL = "Exit";
    private static final String LOG_PREFIX = "[Action] ";
    private static final String TXT_TARGET_TELVIREL_VERSION = "Target TELVIREL version";
    
    // Reference variables for layouting dynamic ui items.
    private JDialog mDialog = null;
    private JButton mBtn4File = null;
    private JComboBox mComboBox4Ver = null;
    private JButton mBtn4Convert = null;
    /**
     * setMsg and the clearing step before conversion both check this for null, so log output is
     * dropped while it is unset.
     */
    private JTextArea mTextArea4Log = null;
    private JScrollPane mLogPane = null;
    private JTextField mTxt4PostFixKeyword = null;
    private JLabel mLabel4ConvertStateStr = null;
    private JLabel mLabel4ConvertStateStage = null;
    private JProgressBar mProgressBar = null;
    private JTable mJTable = null;
    private JPanel mContentPanel = null;
    private JCheckBox mCheckBox4RmSchema = null;
    private JCheckBox mCheckBox4RmQuotes = null;

    // SQL converter's observer, which updates UI objects with the observed events.
    private SqlConvObserver mSqlConvObserver;
    /**
     * Created in createTablePanel and shared by the table and the observer; it holds the chosen
     * root path and the numbered file list passed to the converter.
     */
    private TableModel4SqlInputFile mTableModel4SqlInputFile;
    
    public JTable getTable()
    {
        return mJTable;
    }
    
    public TableModel4SqlInputFile getTableModel()
    {
        return mTableModel4SqlInputFile;
    }

    private static final Border gEmptyBorder = new EmptyBorder(2, 5 ,  2 ,  5);
    
    /**
     * Create the dialog.
     */
    public SqlConvDialog(MainFrame aFrame) 
    {
        // Modal: while the dialog is visible it blocks input to the main frame.
        super(aFrame, true);
        
        // Kept so the anonymous conversion thread can use the dialog as owner and anchor of the
        // report dialog, where a plain this would mean the thread.
        mDialog = this;
        setTitle("PSM Converter");
        setResizable(false);
        setBounds(100, 100, 400, 600);
        getContentPane().setLayout(new BorderLayout());
        
        mContentPanel = new JPanel();
        mContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        
        GridBagLayout layout = new GridBagLayout();
        
        mContentPanel.setLayout(layout);
        
        getContentPane().add(mContentPanel, BorderLayout.CENTER);
        
        GridBagConstraints gbConst = new GridBagConstraints();
        
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.anchor = GridBagConstraints.PAGE_START;
        gbConst.insets = new Insets(0, 0, 5, 0);
        gbConst.gridx = 0;
        gbConst.gridy = 0;
        
        mContentPanel.add(createInputPanel(), gbConst);
        
        
        // Row 0 keeps its preferred height; row 1 takes all extra space because only it gets
        // weights of 1.0.
        gbConst.fill = GridBagConstraints.BOTH;
        gbConst.anchor = GridBagConstraints.PAGE_END;
        gbConst.gridx = 0;
        gbConst.gridy = 1;
        gbConst.weightx = 1.0;
        gbConst.weighty = 1.0;
        
        mContentPanel.add(createResultPanel(), gbConst);
        getContentPane().add(createBottomButtons(), BorderLayout.SOUTH);
        // Needs the labels made by createProgressPanel inside createResultPanel; called before
        // that it would dereference null labels.
        setConvState(SqlConvMgr.STATE_NONE);
    }

    private  Component createInputPanel() 
    {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Five rows of two cells: label and control pairs fill rows one to three and five, and the
        // two checkboxes share row four.
        panel.setLayout(new GridLayout(5, 2, 5, 5));
        
        /*===========================================================*/
        createLabel(panel, "Source DBMS type");
        // Display only: this combo is disabled and never read, and conversion always passes
        // DbTypes.Oracle.
        JComboBox comboBox = new JComboBox();
        comboBox.setEnabled(false);
        comboBox.addItem(new String("Oracle"));
        panel.add(comboBox);
        
        /*===========================================================*/
        createLabel(panel, TXT_TARGET_TELVIREL_VERSION);
        mComboBox4Ver = new JComboBox();
        mComboBox4Ver.setEnabled(true);
        mComboBox4Ver.addItem("6.3.1.0.0");
        mComboBox4Ver.addItem("6.1.1.0.0");
        mComboBox4Ver.addItem("5.5.1.0.0");
        // Editable so any version can be typed; the text is checked by isValidVersionString only
        // when Convert is pressed.
        mComboBox4Ver.setEditable(true);
        panel.add(mComboBox4Ver);
        
        /*===========================================================*/
        createLabel(panel, "Postfix for Reserved Word");
        String postFix;
        // Takes the default from the migration options; if reading it throws MigException the
        // field starts with _POC.
        try {
            postFix = MigOptionConstants.MigProperties.POST_FIX_FOR_RESERVED.getDefValue4String();
        } catch (MigException e) {
            postFix = "_POC";
        }
        mTxt4PostFixKeyword = new JTextField(postFix);
        panel.add(mTxt4PostFixKeyword);
        // With a listener attached, Enter in this field fires actionPerformed with the field text
        // as the command instead of pressing the default button, and that text matches none of the
        // three commands unless it equals one.
        mTxt4PostFixKeyword.addActionListener(this);
        
        /*===========================================================*/
        
        mCheckBox4RmSchema = new JCheckBox();
        mCheckBox4RmSchema.setEnabled(true);
        mCheckBox4RmSchema.setText("Remove schema");
        panel.add(mCheckBox4RmSchema);
        
        mCheckBox4RmQuotes = new JCheckBox();
        mCheckBox4RmQuotes.setEnabled(true);
        mCheckBox4RmQuotes.setText("Remove double-quotations");
        panel.add(mCheckBox4RmQuotes);
        
        /*===========================================================*/
        
        createLabel(panel, "SQL file ");
        
        mBtn4File = new JButton("Choose file or directory");
        mBtn4File.setActionCommand(COMMAND_CHOOSE_FILE);
        panel.add(mBtn4File);
        // Enter elsewhere in the dialog presses the file button.
        getRootPane().setDefaultButton(mBtn4File);
        mBtn4File.addActionListener(this);
        
        return panel;
    }

    private  Component createProgressPanel() 
    {
        JPanel panel = new JPanel();
        
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel.setLayout(new GridLayout(2, 1));
        
        JPanel panel4Title = new JPanel();
        panel4Title.setLayout(new GridLayout(1, 2));
        
        // Left label shows the converter state name and right label its stage; both are set by
        // setConvState.
        mLabel4ConvertStateStr = createLabel(panel4Title, "", SwingConstants.LEFT);
        panel4Title.add(mLabel4ConvertStateStr);
        
        mLabel4ConvertStateStage = createLabel(panel4Title, "", SwingConstants.RIGHT);
        panel4Title.add(mLabel4ConvertStateStage);
        
        panel.add(panel4Title);
        
        JPanel panel4Bar = new JPanel(new BorderLayout());
        
        // Range 0 to 100 lets setProcessedFile pass a percentage directly; setStringPainted makes
        // the text it sets visible.
        mProgressBar = new JProgressBar(0, 100);
        mProgressBar.setValue(0);
        mProgressBar.setStringPainted(true);
        panel4Bar.add(mProgressBar, BorderLayout.CENTER);
        
        panel.add(panel4Bar);
        
        return panel;
    }
    
    private  Component createTablePanel() 
    {
        JPanel panel = new JPanel(new BorderLayout(5,5),true);        
        panel.setLayout(new GridLayout(1, 1, 0, 0));
        

        // The model must exist before the table and before setProcessedFile, which reads its row
        // count.
        mTableModel4SqlInputFile = new TableModel4SqlInputFile();
        mJTable = new JTable4SqlConv(mTableModel4SqlInputFile);
        
        // Column 0 holds the row number, kept narrow and right-aligned; column 1 holds the file
        // path.
        mJTable.getColumnModel().getColumn(0).setPreferredWidth(30);
        mJTable.getColumnModel().getColumn(1).setPreferredWidth(370);
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment( SwingConstants.RIGHT );
        mJTable.getColumnModel().getColumn(0).setCellRenderer( rightRenderer );
        mLogPane = new JScrollPane(mJTable);
        panel.add(mLogPane);
        return panel;
    }   
    
    private Component createBottomButtons() 
    {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        mBtn4Convert = new JButton(COMMAND_CONVERT);
        mBtn4Convert.setActionCommand(COMMAND_CONVERT);
        panel.add(mBtn4Convert);
        // Stays disabled until a file choice yields at least one row.
        mBtn4Convert.setEnabled(false);
        mBtn4Convert.addActionListener(this);
        
        JButton cancelButton = new JButton(COMMAND_CANCEL);
        cancelButton.setActionCommand(COMMAND_CANCEL);
        panel.add(cancelButton);
        cancelButton.addActionListener(this);
        
        return panel;
    }
    
    private Component createResultPanel() 
    {
        JPanel panel = new JPanel();
        
        panel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Wraps the titled border with gEmptyBorder, adding 2 px above and below and 5 px at each
        // side inside it.
        panel.setBorder(new CompoundBorder(panel.getBorder(), gEmptyBorder));
        
        GridBagLayout layout = new GridBagLayout();
        
        panel.setLayout(layout);
        
        GridBagConstraints gbConst = new GridBagConstraints();
        
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.anchor = GridBagConstraints.NORTH;
        gbConst.insets = new Insets(0, 0, 5, 0);
        gbConst.gridx = 0;
        gbConst.gridy = 0;
        
        panel.add(createProgressPanel(), gbConst);
        
        gbConst.fill = GridBagConstraints.BOTH;
        gbConst.anchor = GridBagConstraints.PAGE_END;
        gbConst.gridx = 0;
        gbConst.gridy = 1;
        gbConst.weightx = 1.0;
        gbConst.weighty = 1.0;
        
        panel.add(createTablePanel(), gbConst);
        
        return panel;
    }

    /**
     * Adds the new left-aligned label to aPanel, so it takes the panel's next layout cell.
     */
    private JLabel createLabel(JPanel aPanel, String aLable) 
    {
        JLabel l = new JLabel(aLable);
        aPanel.add(l);
        l.setHorizontalAlignment(SwingConstants.LEFT);
        return l;
    }

    /**
     * Same as the two-argument form, then replaces the alignment with aAlign.
     */
    private JLabel createLabel(JPanel aPanel, String aLable, int aAlign) 
    {
        JLabel l = createLabel(aPanel, aLable);
        l.setHorizontalAlignment(aAlign);
        return l;
    }


    /**
     * Appends one line and puts the caret just before the final newline so the scroll pane follows
     * the newest text; the text cannot be empty there because a line separator was just appended.
     */
    public void setMsg(String aMsg)
    {
        if (mTextArea4Log != null)
        {
            mTextArea4Log.append(aMsg  + SystemProperty.NEW_LINE);
            mTextArea4Log.setCaretPosition(mTextArea4Log.getText().length() - 1);
        }
    }
    
    /**
     * Treats the file's getNum() as the count done and the table row count as the total; integer
     * division truncates, e.g. file 3 of 8 gives 300 / 8 = 37, shown as "37% (3/8)". Null, as
     * after a new file choice, resets to 0% (0/n), and an empty table gives 0 instead of dividing
     * by zero.
     */
    public void setProcessedFile(SqlInputFile aSqlInputFile)
    {
        int processedCnt = (aSqlInputFile == null) ? 0:aSqlInputFile.getNum();
        int totalCnt = mTableModel4SqlInputFile.getRowCount();
        int percentage;
        if (totalCnt > 0)
        {
            percentage = (processedCnt * 100) / totalCnt;
        }
        else
        {
            percentage = 0;
        }
        mProgressBar.setValue(percentage);
        StringBuilder sb = new StringBuilder();
        sb.append(percentage).append("%").append(" (").append(processedCnt).append("/").append(totalCnt).append(")");
        mProgressBar.setString(sb.toString());
    }
    
    /**
     * aState indexes SqlConvMgr.STATE_NAMES, so it must be a valid index; the stage label shows
     * the state number over a fixed 3, e.g. "2 / 3".
     */
    public void setConvState(int aState)
    {
        mLabel4ConvertStateStr.setText(SqlConvMgr.STATE_NAMES[aState]);
        mLabel4ConvertStateStage.setText(new StringBuilder().append(aState).append(" / ").append(3).toString());
    }

    public void actionPerformed(ActionEvent e) 
    {
        String actionCommand = e.getActionCommand();
        
        // Each approved choice replaces the table contents and resets state and progress.
        if(COMMAND_CHOOSE_FILE.equals(actionCommand)) 
        {
            File selectedFile = null;
            boolean fileSelected = false;
            String btnTxt = null;
            // Browsing starts in the working directory, and both files and directories can be
            // picked.
            JFileChooser fileOpen = new JFileChooser(".");
            
            fileOpen.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fileSelected = (fileOpen.showDialog(null, "Open SQL file") == JFileChooser.APPROVE_OPTION);
                
            if (fileSelected)
            {
                selectedFile = fileOpen.getSelectedFile();
                
                try 
                {
                    // If the canonical path cannot be read, btnTxt stays null and the button gets
                    // null text.
                    btnTxt = selectedFile.getCanonicalPath();
                }
                catch(IOException e1) 
                {
                    e1.printStackTrace();
                }
        
                mBtn4File.setText(btnTxt);
                mBtn4File.setToolTipText(btnTxt);
                
               setMsg(getLogMsg("Selected path: " + selectedFile.getAbsolutePath()));
               
               setConvState(SqlConvMgr.STATE_NONE);
               
               mTableModel4SqlInputFile.setSelectedFile(selectedFile);
               // The root is stored as well because run4File receives it alongside the file list.
               mTableModel4SqlInputFile.addRows(getSqlFiles(selectedFile));
               
               setProcessedFile(null);
            }
            else 
            {
                setMsg(getLogMsg("SQL file selection canceled"));
            }
            
            // Enabled only for an approved choice that found at least one .sql file; a canceled
            // chooser disables Convert even if rows from an earlier choice remain.
            mBtn4Convert.setEnabled(fileSelected && mTableModel4SqlInputFile.getRowCount() > 0 );
        }
        else if (COMMAND_CONVERT.equals(actionCommand))
        {
            final SqlConvMgr mSqlConvMgr;
            
            try
            {
                // Invalid text stops here after the warning from isValidVersionString, leaving the
                // dialog unchanged.
                String altiVersion = (String)mComboBox4Ver.getSelectedItem();

                if (isValidVersionString(altiVersion) == false)
                {
                    return;
                }

                // Built on the event thread so an AltiException from construction is caught below;
                // the typed postfix is passed as entered.
                mSqlConvMgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, (String)mComboBox4Ver.getSelectedItem(), mTxt4PostFixKeyword.getText());
                
                // A new observer for each run, registered before the thread starts so the
                // manager's first events reach the dialog.
                mSqlConvObserver = new SqlConvObserver(this);
                mSqlConvMgr.addObserver(mSqlConvObserver);
                
                if (mTextArea4Log != null)
                {
                    mTextArea4Log.setText("");
                }
                
                // Nothing in the run re-enables Convert, so another conversion needs a new file
                // choice, which sets it again.
                mBtn4Convert.setEnabled(false);
                
                // Runs the conversion off the event thread so the dialog can repaint while the
                // observer updates it; the checkbox states are read when the thread starts.
                new Thread()
                {
                    StringBuilder sb;
                    public void run()
                    {
                        sb = new StringBuilder();
                        try
                        {
                            mSqlConvMgr.setOptRemoveQuotes(mCheckBox4RmQuotes.isSelected());
                            mSqlConvMgr.setOptRemoveSchema(mCheckBox4RmSchema.isSelected());
                            String reportPath = mSqlConvMgr.run4File(mTableModel4SqlInputFile.getSelectedFile(), mTableModel4SqlInputFile.getSqlInputFileList());
                            sb.append("SQL conversion finished successfully.").append(SystemProperty.NEW_LINE).append("Check the report file: ").append(reportPath).append("");
                            
                            // Opens the report for the returned path, owned by a fresh JDialog
                            // whose parent is this dialog and centered over it.
                            ReportDialog sDialog = new ReportDialog(new JDialog(mDialog), null, reportPath, ReportMgr.REPORT_FILE_PSM_CONV_IDX);
                            sDialog.setLocationRelativeTo(mDialog);
                            sDialog.setVisible(true);
                        }
                        catch (AltiException e)
                        {
                            // Converter errors go to setMsg and an error box; any other exception
                            // only prints its stack trace.
                            sb.append("SQL conversion failed: ").append(e.getMessage());
                            setMsg(sb.toString());
                            JOptionPane.showMessageDialog(mContentPanel, sb, "SQL Conversion Result", JOptionPane.ERROR_MESSAGE);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // Runs after success or failure and restores the file button label,
                            // while the model keeps the previous file list.
                            mBtn4File.setText("Choose file or directory");
                        }
                    }
                }.start();
            }
            catch (AltiException e2)
            {
                // The manager could not be built: its message is shown and no thread is started.
                JOptionPane.showMessageDialog(null, e2.getMessage());

                return;
            }
        }
        else if (COMMAND_CANCEL.equals(actionCommand)) 
        {
            // Hides first, then sends WINDOW_CLOSING so the dialog's own close handling and
            // listeners run as for the title-bar close button.
            this.setVisible(false);
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    
    private String getLogMsg(String aContent)
    {
        return LOG_PREFIX + aContent;
    }
    
    /**
     * The whole string must match: a run of digits, then any number of two-character groups of any
     * one character followed by one digit. So 6.3.1.0.0 passes, 6.3.10 fails because the last 0 is
     * left over, and an empty string fails. The user is warned here, so callers only need to
     * return.
     */
    private boolean isValidVersionString(String aVersion)
    {
        boolean result = true;
        String regEx4Version = "[0-9]+(.[0-9])*";
        String msg = ""; 

        Pattern pattern = Pattern.compile(regEx4Version, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(aVersion);

        result = matcher.matches();
        
        if (result == false)
        {
            msg = "Malformed Target TELVIREL version: " + aVersion;
            MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, msg);
        }
        
        return result;
    }
    
    /**
     * Walks directories recursively and keeps files that FilenameUtils.isExtension reports as
     * having the extension sql; a plain file yields a list of itself or an empty list. Each level
     * sorts its own result by canonical path, so the top-level sort sets the final order, e.g.
     * a/z.sql before b/a.sql.
     */
    private ArrayList<File> getSqlFiles(File aFile)
    {
        ArrayList<File> fileList = new ArrayList<File>();
        File[] files = null;
        String fileName = null;
        
        if (aFile.isDirectory())
        {
            files = aFile.listFiles();
            // A directory that cannot be listed gives null and adds no file.
            for (File f: files != null ? files : new File[0])
            {
                fileList.addAll(getSqlFiles(f));
            }
        }
        else
        {
            fileName = aFile.getName();
            if (FilenameUtils.isExtension(fileName, "sql"))
            {
                fileList.add(aFile);
            }            
        }
                
        // If a canonical path cannot be read, the pair compares as equal and keeps its order,
        // since Collections.sort is stable.
        Collections.sort(fileList, new Comparator<File>() {
            public int compare(File o1, File o2) {
                int ret = 0;
                try
                {
                    ret = o1.getCanonicalPath().compareTo(o2.getCanonicalPath());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                return ret;
            }
         });
        
        return fileList;
    }
}
