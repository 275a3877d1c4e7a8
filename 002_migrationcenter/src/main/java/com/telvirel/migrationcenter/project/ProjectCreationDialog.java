package com.telvirel.migrationcenter.project;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that collects a project name, a read-only project path and two connection names.
 * The OK action gets this dialog and reads the values back through the getters below.
 */
public class ProjectCreationDialog extends JDialog
{
    private static final long serialVersionUID = 8759873025488958686L;
    
    /**
     * Title
     */
    public static final String TITLE = "Create Project";
    
    /**
     * Main Panel
     */
    private JPanel mMainPanel;

    /**
     * Text Field for project name
     */
    private JTextField mProjectNameTxt;

    /**
     * Text Area for project path
     */
    private JTextArea mProjectPathTxtArea;

    /**
     * Combo Box for Source Database
     */
    private JComboBox mSourceDBCBox;

    /**
     * Combo Box for Destination Database
     */
    private JComboBox mDestDBCBox;

    private MigLibMgr mMigLib;
    
    private MainFrame mMainFrame;
    /**
     * Constants defined in this code
     */
    public static final String PROJ_NAME_TXT_FILED_NAME = "textField4ProjName";   
    public static final String PROJ_PATH_TXT_FILED_NAME = "textField4ProjPath";
    public static final String PROJ_SOURCE_CBOX_NAME = "comboBox4SourceDB";
    public static final String PROJ_DEST_CBOX_NAME = "comboBox4DestDB";
    public static final String OK_BTN_TXT = "OK";
    public static final String CANCLE_BTN_TXT = "Cancel";

    /**
     * Constructor
     */
    public ProjectCreationDialog(MainFrame aParent)
    {
        // true makes the dialog modal, so the main frame takes no input until this dialog is
        // disposed.
        super(aParent, true);
        setResizable(false);
        
        this.mMainFrame = aParent;
        // initComponents reads connections through mMigLib, so this must be assigned before
        // initComponents is called.
        this.mMigLib = MainFrame.getMigLib();
        
        setTitle(TITLE);
        initComponents();
    }

    /**
     * Method initializing all visible components
     */
    @SuppressWarnings("rawtypes")
    private void initComponents()
    {
        mMainPanel = new JPanel();
        setBounds(100, 100, 370, 270);
        getContentPane().setLayout(new BorderLayout());

        // configure main panel
        mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(mMainPanel, BorderLayout.CENTER);
        // With a null layout every child is placed only by the absolute setBounds calls below. The
        // labels sit at x=12 and the inputs at x=179, 173 wide, inside the 370x270 dialog.
        mMainPanel.setLayout(null);

        // add label for project name
        JLabel sProjNameLabel = new JLabel("Project Name");
        sProjNameLabel.setBounds(12, 10, 103, 15);
        mMainPanel.add(sProjNameLabel);

        // add label for project path
        JLabel sProjectPathLabel = new JLabel("Project Path");
        sProjectPathLabel.setBounds(12, 38, 90, 15);
        mMainPanel.add(sProjectPathLabel);

        // add label for source database
        JLabel sSourceDBLabel = new JLabel("Source Database");
        sSourceDBLabel.setBounds(12, 150, 120, 15);
        mMainPanel.add(sSourceDBLabel);

        // add label for destination database
        JLabel sDestDBLabel = new JLabel("Destination Database");
        sDestDBLabel.setBounds(12, 178, 120, 15);
        mMainPanel.add(sDestDBLabel);
        
        // add text field for project name
        mProjectNameTxt = new JTextField();
        // Same string as PROJ_NAME_TXT_FILED_NAME. The other setName literals below likewise equal
        // their constants, so keep each pair in step.
        mProjectNameTxt.setName("textField4ProjName");
        mProjectNameTxt.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                // The path is rebuilt from the whole name on every key release, not appended to,
                // so deleting characters shortens it too. For example, the name "p1" gives
                // WORKING_DIR + "/projects/p1".
                mProjectPathTxtArea.setText(MigCenterConstants.WORKING_DIR+"/projects/" 
                        + mProjectNameTxt.getText());
            };
        });
        mProjectNameTxt.setBounds(179, 10, 173, 21);
        mMainPanel.add(mProjectNameTxt);
        mProjectNameTxt.setColumns(10);

        // add text area for project path
        mProjectPathTxtArea = new JTextArea();
        mProjectPathTxtArea.setBackground(SystemColor.control);
        
	    /*
	    JTextField.border is general border UI for General JTexField.
	    Using JTextField.border for JTextArea is practical method in 
	    implementation phase.
	    */
        mProjectPathTxtArea.setBorder(UIManager.getBorder("TextField.border"));
        mProjectPathTxtArea.setName("textField4ProjPath");
        // The path only follows the project name, and getProjectPath returns exactly this text.
        mProjectPathTxtArea.setEditable(false);
        // Same value the key listener produces for an empty name.
        mProjectPathTxtArea.setText(MigCenterConstants.WORKING_DIR+"/projects/");
        mProjectPathTxtArea.setLineWrap(true);
        
        // Line wrapping inside a 173x100 scroll pane keeps a long path readable without widening
        // the fixed column.
        JScrollPane scrollPane = new JScrollPane(mProjectPathTxtArea);
        scrollPane.setBounds(179, 38, 173, 100);
        
        mMainPanel.add(scrollPane);
        
        // filter Telvirel HDB connections
        String[] sConnNames = mMigLib.getAllDbConnNames();
        ArrayList<String> sDestConList = new ArrayList<String>();
        ConnInfo.DbTypes dbType = null;
        for (String con : sConnNames)
        {
        	dbType = mMigLib.getSession(con).getDbType();
        	
        	if (dbType == ConnInfo.DbTypes.Telvirel_HDB ||
        			dbType == ConnInfo.DbTypes.Telvirel_HDB_DA)
        	{
        		sDestConList.add(con);
        	}
        }
        
        // add Combo Box for source database
        mSourceDBCBox = new JComboBox();
        mSourceDBCBox.setName("comboBox4SourceDB");
        mSourceDBCBox.setBounds(179, 150, 173, 21);
        mSourceDBCBox.setModel(new DefaultComboBoxModel(sConnNames));
        mMainPanel.add(mSourceDBCBox);

        // add Combo Box for destination database
        mDestDBCBox = new JComboBox();
        mDestDBCBox.setName("comboBox4DestDB");
        mDestDBCBox.setBounds(179, 178, 173, 21);
        // With no matching connection the model is empty, so nothing is selected and
        // getDestDbConName returns null. The source box behaves the same when there are no
        // connections.
        mDestDBCBox.setModel(new DefaultComboBoxModel(sDestConList.toArray(new String[sDestConList.size()])));
        mMainPanel.add(mDestDBCBox);

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        {
            JButton okButton = new JButton("OK");
            okButton.addActionListener(new CreateProjectAction(this));
            buttonPane.add(okButton);
        }
        {
            JButton cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(new WindowDispose(this));
            buttonPane.add(cancelButton);
        }
    }

    /**
     * get path of project
     * 
     * @return path of project
     */
    public String getProjectPath()
    {
        return mProjectPathTxtArea.getText();
    }

    /**
     * Return name of source database connection selected
     * 
     * @return name of source database connection selected
     */
    public String getSourceDbConName()
    {
        // Both models are built only from String arrays, so the cast holds. Returns null when the
        // box has no items.
        return (String)mSourceDBCBox.getSelectedItem();
    }

    /**
     * Return name of destination database connection selected
     * 
     * @return name of destination database connection selected
     */
    public String getDestDbConName()
    {
        return (String)mDestDBCBox.getSelectedItem();
    }

    /**
     * Return project name
     * 
     * @return project name
     */
    public String getProjectName()
    {
        return mProjectNameTxt.getText();
    }
    
    /**
     * Return main frame
     * 
     * @return main frame
     */
    public MainFrame getMainFrame()
    {
        return mMainFrame;
    }
}
