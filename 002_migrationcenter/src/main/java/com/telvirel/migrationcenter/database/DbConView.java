/*
 * Builds a modal Swing dialog that collects the settings for one database connection and shows a
 * live preview of the connection URL. The main panel uses absolute positioning: a shared block of
 * common fields sits above one option panel per DbTypes constant, and all those panels are stacked
 * at the same spot so that the product combo's listener can show exactly one of them.
 * getProperties is the single place that reads widget state; it returns a String array indexed by
 * DbProperties ordinal, and every preview listener passes that array to Session.getConnString.
 * Test and Cancel are wired to action objects that receive this dialog, while validation, JDBC
 * path filling, the XDB driver type and the tested session are exposed as public methods for other
 * objects to call.
 */
package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.conn.ConnInfo.DbProperties;
import com.telvirel.migLib.conn.ConnInfo.DbTypes;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;
import com.telvirel.migrationcenter.util.WidgetUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/*******************************************************************************
 * Description : DB connection dialog
 * 
 ******************************************************************************/
public class DbConView extends JDialog
{
	private static final long serialVersionUID = -8078740206531683029L;

	/**
	 * The constant names are copied into the shared IP combo model, so the selected entry's text
	 * is what getProperties sends as IPTYPE.
	 */
	public enum IP_VERSION
	{
		IPv4,
		IPv6
	}

	/* Product index*/
	protected static final int ORACLE_IDX      = DbTypes.Oracle.ordinal();
	/**
	 * These ordinals serve as both product combo indexes and panel array slots, because the combo
	 * is filled from DbTypes.values() in declaration order. For example, the combo item at
	 * TELVIREL_XDB_IDX is the display name of Telvirel_HDB_DA.
	 */
	protected static final int TELVIREL_IDX    = DbTypes.Telvirel_HDB.ordinal();
	protected static final int TELVIREL_XDB_IDX= DbTypes.Telvirel_HDB_DA.ordinal();
	protected static final int MSSQL_IDX       = DbTypes.MS_SQL.ordinal();
	protected static final int MYSQL_IDX       = DbTypes.MySQL.ordinal();
	protected static final int INFORMIX_IDX    = DbTypes.Informix.ordinal();
	/**
	 * Sizes mPanels4Product, so the array has one slot for every DbTypes constant, including any
	 * constant that no init method fills.
	 */
	protected static final int TOTAL_PRODUCT_COUNT = DbTypes.values().length;


	/* Task common compornents */
	private JPanel  mMainPanel;

	/**
	 * Indexed by DbTypes ordinal. The product listener calls setVisible on every slot, so each
	 * slot must hold a panel before that listener runs.
	 */
	private JPanel[] mPanels4Product;
	private JLabel   mDBProductLabel;
	private JLabel   mConnectionNameLabel;
	private JLabel   mIPLabel;
	private JLabel   mPortLabel;
	private JLabel   mUserLabel;
	private JLabel   mPasswordLabel;
	/**
	 * Holds DbTypes display names, not enum constant names; getProperties maps the selected name
	 * back to its constant.
	 */
	protected JComboBox       mProductCBox;
	protected JTextField      mConNameTxt;
	protected JTextField      mIPTxt;
	protected JTextField      mPortTxt;
	protected JTextField      mUserTxt;
	protected JPasswordField  mPasswordTxt;

	protected JTextArea  mUrlTextArea;

	/* Oracle Compornents */
	protected JTextField mSIDTxt;
	protected JComboBox      mOraIpVerCBox;

	/* Telvirel Compornents */
	protected JTextField mAltiJDBCFilePathTxt;
	protected JTextField mAltiEncodingTxt;
	protected JComboBox      mAltiIpVerCBox;
	protected JTextField mAltiDbNameTxt;
	protected JTextField mAltiPropTxt;

	/* Telvirel-XDB Compornents */
	protected JTextField mAltiXDBJDBCFilePathTxt;
	/**
	 * Enabled or disabled only by setDriverType4Telvirel_XDB; its checked state becomes DAMODE for
	 * the Telvirel_HDB_DA product.
	 */
	protected JCheckBox mAltiXDBDACheckBox;
	protected JTextField mAltiXDBEncodingTxt;
	protected JComboBox      mAltiXDBIpVerCBox;
	protected JTextField mAltiXDBDbNameTxt;
	protected JTextField mAltiXDBPropTxt;
    /**
     * Stays 0 until setDriverType4Telvirel_XDB is called; getProperties sends it as DRIVERTYPE.
     */
    protected int        mAltiXDBDriverType;

	/* MS SQl Compornents */
	protected JTextField mMsSQLJDBCFilePathTxt;
	protected JTextField mMsSQLEncodingTxt;
	protected JComboBox      mMsSQLIPVerCBox;
	protected JTextField mMsSQLDbNameTxt;
	protected JTextField mMsSQLPropTxt;

	/* My SQl Compornents */
	protected JTextField mMySQLJDBCFilePathTxt;
	protected JTextField mMySQLEncodingTxt;
	protected JComboBox      mMySQLIpVerCBox;
	protected JTextField mMySQLDbNameTxt;
	protected JTextField mMySQLPropTxt;

	/* Informix Compornents */
	protected JTextField mInformixJDBCFilePathTxt;
	protected JTextField mInformixDbNameTxt;
	protected JTextField mInformixServerNameTxt;
	protected JComboBox      mInformixIpVerCBox;
	protected JTextField mInformixPropTxt;

	/**
	 * Unlike Test and Cancel, this button gets no action listener in this class; it is protected,
	 * which leaves its handling to code that can reach it.
	 */
	protected JButton       mOkButton;
	private JButton       mTestButton;
	private JButton   	  mCancelButton;

	/**
	 * Set and read only through setSession4Test and getSession4Test; this class never opens or
	 * closes it.
	 */
	private Session        mSessionTested;
	/**
	 * A plain flag with no effect inside this class; it changes only through setConnectEnable.
	 */
	private boolean        mConnectEnabled = false;

	/**
	 * One model shared by all six IP version combos. A DefaultComboBoxModel stores the selected
	 * item, so picking IPv6 in one product panel selects it in every other panel as well.
	 */
	private DefaultComboBoxModel mIPBoxModel;


	public static final String OK_BTN_TXT              = "OK";
	public static final String TEST_BTN_TXT            = "Test";
	public static final String CANCEL_BTN_TXT          = "Cancel";

	/**
	 * Component names assigned with setName. Not every widget receives one; the Informix server
	 * name and the product property fields, for example, stay unnamed.
	 */
	public static final String PRODUCT_CBOX_NAME       = "comboBox4Product";
	public static final String CON_TXT_FIELD_NAME      = "textField4ConName";
	public static final String IP_TXT_FIELD_NAME       = "textField4IP";
	public static final String PORT_TXT_FIELD_NAME     = "textField4Port";
	public static final String USER_TXT_FIELD_NAME     = "textField4User";
	public static final String PWD_TXT_FIELD_NAME      = "passwordField4PW";
	public static final String JDBC_FILE_DIALOG        = "fChooser4JDBCFile";
	public static final String TEST_BUTTON_NAME        = "btn4ConTest";
	public static final String OK_BUTTON_NAME          = "btn4ConOK";
	public static final String CANCLE_BUTTON_NAME      = "btn4Cancel";
	/* Oracle widget names */
	public static final String SID_TXT_FIELD_NAME      = "textField4SID";
	public static final String ORA_IP_LV_CBOX_NAME     = "comboBox4OracleIPLv";
	/* HDB widget names */
	public static final String ALTIHDB_FILE_BUTTON_NAME = "btn4AltiHdbJDBCFile";
	public static final String ALTIHDB_JDBC_TXT_FIELD_NAME = "textField4AltiHdbJDBCPath";
	public static final String ALTIHDB_ENCODING_TXT_FIELD_NAME = "textField4AltiHdbEncoding";
	public static final String ALTIHDB_IP_LV_CBOX_NAME = "comboBox4AltiHdbIPLv";
	public static final String ALTIHDB_DB_NAME_TXT_FIELD_NAME = "textField4AltiHdbDbName";
	/* XDB widget names */
	public static final String ALTIXDB_FILE_BUTTON_NAME = "btn4AltiXdbJDBCFile";
	public static final String ALTIXDB_JDBC_TXT_FIELD_NAME = "textField4AltiXdbJDBCPath";
	public static final String ALTIXDB_ENCODING_TXT_FIELD_NAME = "textField4AltiXdbEncoding";
	public static final String ALTIXDB_IP_LV_CBOX_NAME = "comboBox4AltiXdbIPLv";
	public static final String ALTIXDB_DB_NAME_TXT_FIELD_NAME = "textField4AltiXdbDbName";
	/* MSSQL widget names */
	public static final String MSSQL_FILE_BUTTON_NAME = "btn4MsSQLJDBCFile";
	public static final String MSSQL_JDBC_TXT_FIELD_NAME = "textField4MsSQLJDBCPath";
	public static final String MSSQL_DB_NAME_TXT_FIELD_NAME = "textField4MsSQLDbName";
	public static final String MSSQL_IP_LV_CBOX_NAME = "comboBox4MsSQLIPLv";
	/* MySQl widget names */
	public static final String MySQL_FILE_BUTTON_NAME = "btn4MySQLJDBCFile";
	public static final String MySQL_JDBC_TXT_FIELD_NAME = "textField4MySQLJDBCPath";
	public static final String MySQL_DB_NAME_TXT_FIELD_NAME = "textField4MySQLDbName";
	public static final String MySQL_IP_LV_CBOX_NAME = "comboBox4MySQLIPLv";
	/* Informix widget names */
	public static final String INFORMIX_JDBC_TXT_FIELD_NAME = "textField4InfoJDBCPath";
	public static final String INFORMIX_FILE_BUTTON_NAME = "btn4InfoJDBCFile";
	public static final String INFORMIX_DB_NAME_TXT_FIELD_NAME = "textField4InfoDbName";
	public static final String INFORMIX_IP_LV_CBOX_NAME = "comboBox4InfoIPLv";


	/**
	 * Create the dialog.
	 */
	public DbConView(JFrame aParent)
	{
		// The second argument makes the dialog modal, so setVisible(true) blocks the caller until
		// the dialog is disposed.
		super(aParent, true);
		// initComponents is protected and is called from both constructors. An override therefore
		// runs before any subclass field initializers.
		initComponents();
	}

	public DbConView(JDialog aParent)
	{
		super(aParent, true);
		initComponents();
	}

	protected void initComponents()
	{
		// Every child below uses hand-set bounds inside this 375 by 520 window. For example, the
		// button panel ends at y 473 (440 + 33), so resizing any part means shifting the others by
		// hand.
		setBounds(100, 100, 375, 520);
		getContentPane().setLayout(new BorderLayout());

		mMainPanel = new JPanel();
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		// With a null layout the product panels do not flow; all of them overlap at x 12 and y
		// 164, and only their visibility decides which one is seen.
		mMainPanel.setLayout(null);

		mPanels4Product = new JPanel[TOTAL_PRODUCT_COUNT];

		// Must run first. It creates mProductCBox, which getPortLabel reads, and mIPBoxModel,
		// which every product panel's IP combo takes through setModel.
		initCommonParts();
		initOraclePanel();
		initTelvirelPanel();
		initTelvirelXDBPanel();
		initMsSQLPanel();
		initMySQLPanel();
		initInformixPanel();

		// The preview area is created after the product panels. Their listeners only dereference
		// mUrlTextArea when an event arrives, not at construction.
		addConnectionStringTxt();

		initCommonButtonPanel();
	}

	private void addConnectionStringTxt()
	{
		/* Connection String TextView */
		mUrlTextArea = new JTextArea();
		// Placed below the tallest product panel: the XDB panel ends at y 359 (164 + 195), just
		// above this area's top at y 363.
		mUrlTextArea.setBounds(12, 363, 335, 75);
		// Read-only. Listeners on the IP and port fields and on product-specific fields rewrite it
		// from getProperties. Fields without such a listener, such as user, password, connection
		// name, encoding and the Telvirel DB names, reach the preview only at the next refresh.
		mUrlTextArea.setEditable(false);
		mUrlTextArea.setBorder(BorderFactory.createTitledBorder("URL"));
		mUrlTextArea.setBackground(mMainPanel.getBackground());
		mMainPanel.add(mUrlTextArea);
		mUrlTextArea.setLineWrap(true);
	}

	protected void initCommonButtonPanel()
	{
		/* Buttons */
		JPanel mButtonPanel = new JPanel();
		// Sits under the URL area, which ends at y 438 (363 + 75).
		mButtonPanel.setBounds(12, 440, 337, 33);
		mMainPanel.add(mButtonPanel);
		mButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		mTestButton = new JButton("Test");
		mTestButton.setName(TEST_BUTTON_NAME);
		// Receives the dialog itself, which gives the action access to the public getters such as
		// getProperties and setSession4Test.
		mTestButton.addActionListener(new TestSessionAction(this));
		mButtonPanel.add(mTestButton);

		mOkButton = new JButton("OK");
		mOkButton.setName(OK_BUTTON_NAME);
		// Only the Test and Cancel buttons receive listeners here.
		mButtonPanel.add(mOkButton);


		mCancelButton = new JButton("Cancel");
		mCancelButton.setName(CANCLE_BUTTON_NAME);
		// Cancel disposes the dialog through the shared WindowDispose action, leaving
		// mSessionTested and mConnectEnabled unchanged.
		mCancelButton.addActionListener(new WindowDispose(this));
		mButtonPanel.add(mCancelButton);
	}

	private void initInformixPanel()
	{
		// Hidden at construction; it becomes visible only when the product listener selects the
		// Informix index.
		mPanels4Product[INFORMIX_IDX] = new JPanel();
		mPanels4Product[INFORMIX_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		mPanels4Product[INFORMIX_IDX].setBounds(12, 164, 337, 165);
		mPanels4Product[INFORMIX_IDX].setVisible(false);
		mMainPanel.add(mPanels4Product[INFORMIX_IDX]);
		mPanels4Product[INFORMIX_IDX].setLayout(null);

		JLabel sJDBCDrverLabel = new JLabel("JDBC Driver");
		sJDBCDrverLabel.setBounds(12, 10, 85, 15);
		mPanels4Product[INFORMIX_IDX].add(sJDBCDrverLabel);

		mInformixJDBCFilePathTxt = new JTextField();
		// Read-only for the user. Text arrives only through setJDBCFilePath, which writes here
		// when this panel is the visible one.
		mInformixJDBCFilePathTxt.setEditable(false);
		mInformixJDBCFilePathTxt.setBounds(126, 7, 140, 21);
		mInformixJDBCFilePathTxt.setColumns(10);
		mInformixJDBCFilePathTxt.setName(INFORMIX_JDBC_TXT_FIELD_NAME);
		mPanels4Product[INFORMIX_IDX].add(mInformixJDBCFilePathTxt);
		mInformixJDBCFilePathTxt.setToolTipText("JDBC Driver");

		JButton sFileButton = new JButton("File");
		sFileButton.setName(INFORMIX_FILE_BUTTON_NAME);
		// The same JdbcFileChooseAction class serves the HDB, MS SQL, MySQL and Informix panels.
		// The XDB panel uses its own action class.
		sFileButton.addActionListener(new JdbcFileChooseAction(this));
		sFileButton.setBounds(270, 7, 55, 20);
		mPanels4Product[INFORMIX_IDX].add(sFileButton);

		JLabel sDbNameLabel = new JLabel("DB Name");
		sDbNameLabel.setBounds(12, 33, 87, 15);
		mPanels4Product[INFORMIX_IDX].add(sDbNameLabel);

		mInformixDbNameTxt = new JTextField();
		mInformixDbNameTxt.setBounds(126, 32, 199, 20);
		mInformixDbNameTxt.setName(INFORMIX_DB_NAME_TXT_FIELD_NAME);
		mPanels4Product[INFORMIX_IDX].add(mInformixDbNameTxt);
		mInformixDbNameTxt.setColumns(10);
		mInformixDbNameTxt.setToolTipText("DB Name");
		// Rebuilds the whole preview from getProperties on each key release. Text set from code
		// fires no key event, so that kind of change is not previewed.
		mInformixDbNameTxt.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
			mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		JLabel sServerNameLabel = new JLabel("Server Name");
		sServerNameLabel.setBounds(12, 59, 87, 15);
		mPanels4Product[INFORMIX_IDX].add(sServerNameLabel);

		// Has no setName call, unlike the DB name field above it. Its value is sent as SERVERNAME,
		// which only the Informix case fills.
		mInformixServerNameTxt = new JTextField();
		mInformixServerNameTxt.setBounds(126, 57, 199, 20);
		mPanels4Product[INFORMIX_IDX].add(mInformixServerNameTxt);
		mInformixServerNameTxt.setColumns(10);
		mInformixServerNameTxt.setToolTipText("Server Name");
		mInformixServerNameTxt.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
			mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		/* Option panel for Informix */
		JPanel sInformixOptionPanel = new JPanel();
		sInformixOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		sInformixOptionPanel.setBounds(12, 82, 313, 80);
		mPanels4Product[INFORMIX_IDX].add(sInformixOptionPanel);
		sInformixOptionPanel.setLayout(null);

		JLabel sIpVersionLabel = new JLabel("IP Version ");
		sIpVersionLabel.setBounds(12, 25, 71, 15);
		sInformixOptionPanel.add(sIpVersionLabel);

		mInformixIpVerCBox = new JComboBox<String>();
		mInformixIpVerCBox.setName(INFORMIX_IP_LV_CBOX_NAME);
		mInformixIpVerCBox.setBounds(116, 22, 187, 21);
		// Shares mIPBoxModel, so the selection here follows the other IP combos, and no listener
		// refreshes the preview when it changes.
		mInformixIpVerCBox.setModel(mIPBoxModel);
		sInformixOptionPanel.add(mInformixIpVerCBox);

		JLabel sPropertyLabel = new JLabel("Property");
		sPropertyLabel.setBounds(12, 56, 92, 15);
		sInformixOptionPanel.add(sPropertyLabel);

		mInformixPropTxt = new JTextField();
		mInformixPropTxt.setBounds(116, 53, 185, 21);
		sInformixOptionPanel.add(mInformixPropTxt);
		mInformixPropTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});
		// The default is set after the key listener is added, but setText raises no key event. The
		// preview therefore shows DELIMIDENT=Y only at the next refresh, for example when the
		// product is reselected.
		mInformixPropTxt.setText("DELIMIDENT=Y");
	}

	private void initTelvirelPanel()
	{
		mPanels4Product[TELVIREL_IDX] = new JPanel();
		mPanels4Product[TELVIREL_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		// Uses the same position and size as the MS SQL, MySQL and Informix panels, so these
		// panels overlap exactly.
		mPanels4Product[TELVIREL_IDX].setBounds(12, 164, 337, 165);
		mPanels4Product[TELVIREL_IDX].setVisible(false);
		mMainPanel.add(mPanels4Product[TELVIREL_IDX]);
		mPanels4Product[TELVIREL_IDX].setLayout(null);

		JLabel sJDBCDrverLabel = new JLabel("JDBC Driver");
		sJDBCDrverLabel.setBounds(12, 10, 85, 15);
		mPanels4Product[TELVIREL_IDX].add(sJDBCDrverLabel);

		mAltiJDBCFilePathTxt = new JTextField();
		mAltiJDBCFilePathTxt.setEditable(false);
		mAltiJDBCFilePathTxt.setBounds(126, 7, 140, 21);
		mAltiJDBCFilePathTxt.setColumns(10);
		mAltiJDBCFilePathTxt.setName(ALTIHDB_JDBC_TXT_FIELD_NAME);
		mPanels4Product[TELVIREL_IDX].add(mAltiJDBCFilePathTxt);
		mAltiJDBCFilePathTxt.setToolTipText("JDBC Driver");

		JButton sFileButton = new JButton("File");
		sFileButton.setName(ALTIHDB_FILE_BUTTON_NAME);
		sFileButton.addActionListener(new JdbcFileChooseAction(this));
		sFileButton.setBounds(270, 7, 55, 20);
		mPanels4Product[TELVIREL_IDX].add(sFileButton);

		JLabel sDbNameLabel = new JLabel("DB Name");
		sDbNameLabel.setBounds(12, 33, 87, 15);
		mPanels4Product[TELVIREL_IDX].add(sDbNameLabel);

		mAltiDbNameTxt = new JTextField();
		mAltiDbNameTxt.setBounds(126, 32, 199, 20);
		mAltiDbNameTxt.setName(ALTIHDB_DB_NAME_TXT_FIELD_NAME);
		mPanels4Product[TELVIREL_IDX].add(mAltiDbNameTxt);
		mAltiDbNameTxt.setColumns(10);
		// A preset value in a field with no key listener. Edits to it reach the preview only when
		// another listener refreshes it.
		mAltiDbNameTxt.setText("mydb");
		mAltiDbNameTxt.setToolTipText("DB Name");

		/* Option panel for Telvirel */
		JPanel mTelvirelOptionPanel = new JPanel();
		mTelvirelOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		mTelvirelOptionPanel.setBounds(12, 52, 313, 110);
		mPanels4Product[TELVIREL_IDX].add(mTelvirelOptionPanel);
		mTelvirelOptionPanel.setLayout(null);

		JLabel sEncodingLabel = new JLabel("Encoding ");
		sEncodingLabel.setBounds(12, 19, 71, 15);
		mTelvirelOptionPanel.add(sEncodingLabel);

		mAltiEncodingTxt = new JTextField();
		mAltiEncodingTxt.setName(ALTIHDB_ENCODING_TXT_FIELD_NAME);
		mAltiEncodingTxt.setBounds(114, 18, 187, 21);
		mTelvirelOptionPanel.add(mAltiEncodingTxt);
		mAltiEncodingTxt.setColumns(10);

		JLabel sIpVersionLabel = new JLabel("IP Version ");
		sIpVersionLabel.setBounds(12, 45, 71, 15);
		mTelvirelOptionPanel.add(sIpVersionLabel);

		mAltiIpVerCBox = new JComboBox<String>();
		mAltiIpVerCBox.setName(ALTIHDB_IP_LV_CBOX_NAME);
		mAltiIpVerCBox.setBounds(114, 44, 187, 21);
		mAltiIpVerCBox.setModel(mIPBoxModel);
		mTelvirelOptionPanel.add(mAltiIpVerCBox);

		JLabel sPropertyLabel = new JLabel("Property");
		sPropertyLabel.setBounds(12, 76, 92, 15);
		mTelvirelOptionPanel.add(sPropertyLabel);

		mAltiPropTxt = new JTextField();
		mAltiPropTxt.setBounds(114, 73, 185, 21);
		mTelvirelOptionPanel.add(mAltiPropTxt);
		mAltiPropTxt.addKeyListener(new KeyAdapter() {
		@Override
		public void keyReleased(KeyEvent e) {
			mUrlTextArea.setText(Session.getConnString(getProperties()));
		}
		});
	}

	private void initTelvirelXDBPanel()
	{
		/*
		 * Telvirel XDB options
		 */
		mPanels4Product[TELVIREL_XDB_IDX] = new JPanel();
		mPanels4Product[TELVIREL_XDB_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		// Is 30 pixels taller than the sibling panels to fit the DA Mode row; its option panel
		// starts at y 80 instead of 52.
		mPanels4Product[TELVIREL_XDB_IDX].setBounds(12, 164, 337, 195);
		mPanels4Product[TELVIREL_XDB_IDX].setVisible(false);
		mMainPanel.add(mPanels4Product[TELVIREL_XDB_IDX]);
		mPanels4Product[TELVIREL_XDB_IDX].setLayout(null);


		JLabel sJDBCDrverLabel = new JLabel("JDBC Driver");
		sJDBCDrverLabel.setBounds(12, 10, 85, 15);
		mPanels4Product[TELVIREL_XDB_IDX].add(sJDBCDrverLabel);

		mAltiXDBJDBCFilePathTxt = new JTextField();
		mAltiXDBJDBCFilePathTxt.setEditable(false);
		mAltiXDBJDBCFilePathTxt.setBounds(126, 7, 140, 21);
		mAltiXDBJDBCFilePathTxt.setColumns(10);
		mAltiXDBJDBCFilePathTxt.setName(ALTIXDB_JDBC_TXT_FIELD_NAME);
		mPanels4Product[TELVIREL_XDB_IDX].add(mAltiXDBJDBCFilePathTxt);
		mAltiXDBJDBCFilePathTxt.setToolTipText("JDBC Driver");

		JButton sFileButton = new JButton("File");
		sFileButton.setName(ALTIXDB_FILE_BUTTON_NAME);
		// Uses a separate chooser action from the other products, which all share
		// JdbcFileChooseAction.
		sFileButton.addActionListener(new JdbcFileChooseAction4TelvirelXDB(this));
		sFileButton.setBounds(270, 7, 55, 20);
		mPanels4Product[TELVIREL_XDB_IDX].add(sFileButton);

		JLabel sDbNameLabel = new JLabel("DB Name");
		sDbNameLabel.setBounds(12, 33, 87, 15);
		mPanels4Product[TELVIREL_XDB_IDX].add(sDbNameLabel);

		mAltiXDBDbNameTxt = new JTextField();
		mAltiXDBDbNameTxt.setBounds(126, 32, 199, 20);
		mAltiXDBDbNameTxt.setName(ALTIXDB_DB_NAME_TXT_FIELD_NAME);
		mPanels4Product[TELVIREL_XDB_IDX].add(mAltiXDBDbNameTxt);
		mAltiXDBDbNameTxt.setColumns(10);
		mAltiXDBDbNameTxt.setText("mydb");
		mAltiXDBDbNameTxt.setToolTipText("DB Name");

		//-- DA Mode Checkbox ----------------

		JLabel sLabel = new JLabel("DA Mode");
		sLabel.setBounds(12, 56, 87, 15);
		mPanels4Product[TELVIREL_XDB_IDX].add(sLabel);

		// Starts unchecked and enabled; the first setDriverType4Telvirel_XDB call decides whether
		// it stays enabled.
		mAltiXDBDACheckBox = new JCheckBox();
		mAltiXDBDACheckBox.setBounds(126, 56, 199, 20);
		mAltiXDBDACheckBox.setSelected(false);
		mPanels4Product[TELVIREL_XDB_IDX].add(mAltiXDBDACheckBox);
		// DA mode changes DAMODE in getProperties, so the preview is rebuilt on every state
		// change, including the programmatic uncheck in setDriverType4Telvirel_XDB.
		mAltiXDBDACheckBox.addItemListener(new ItemListener() {
			  public void itemStateChanged(ItemEvent e) {
				  mUrlTextArea.setText(Session.getConnString(getProperties()));
			   }
		});

		/* Option panel for Telvirel XDB */
		JPanel sTelvirelOptionPanel = new JPanel();
		sTelvirelOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		sTelvirelOptionPanel.setBounds(12, 80, 313, 110);
		mPanels4Product[TELVIREL_XDB_IDX].add(sTelvirelOptionPanel);
		sTelvirelOptionPanel.setLayout(null);

		JLabel sEncodingLabel = new JLabel("Encoding ");
		sEncodingLabel.setBounds(12, 19, 71, 15);
		sTelvirelOptionPanel.add(sEncodingLabel);

		mAltiXDBEncodingTxt = new JTextField();
		mAltiXDBEncodingTxt.setName(ALTIXDB_ENCODING_TXT_FIELD_NAME);
		mAltiXDBEncodingTxt.setBounds(114, 18, 187, 21);
		sTelvirelOptionPanel.add(mAltiXDBEncodingTxt);
		mAltiXDBEncodingTxt.setColumns(10);

		JLabel sIpVersionLabel = new JLabel("IP Version ");
		sIpVersionLabel.setBounds(12, 45, 71, 15);
		sTelvirelOptionPanel.add(sIpVersionLabel);

		mAltiXDBIpVerCBox = new JComboBox<String>();
		mAltiXDBIpVerCBox.setName(ALTIXDB_IP_LV_CBOX_NAME);
		mAltiXDBIpVerCBox.setBounds(114, 44, 187, 21);
		mAltiXDBIpVerCBox.setModel(mIPBoxModel);
		sTelvirelOptionPanel.add(mAltiXDBIpVerCBox);

		JLabel sPropertyLabel = new JLabel("Property");
		sPropertyLabel.setBounds(12, 76, 92, 15);
		sTelvirelOptionPanel.add(sPropertyLabel);

		mAltiXDBPropTxt = new JTextField();
		mAltiXDBPropTxt.setBounds(114, 73, 185, 21);
		sTelvirelOptionPanel.add(mAltiXDBPropTxt);
		mAltiXDBPropTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});
	}

	protected void initOraclePanel()
	{
		mPanels4Product[ORACLE_IDX] = new JPanel();
		mPanels4Product[ORACLE_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		mPanels4Product[ORACLE_IDX].setBounds(12, 164, 337, 110);
		// The only product panel never hidden here, so it is the panel that shows after
		// construction until the product listener first runs.
		mMainPanel.add(mPanels4Product[ORACLE_IDX]);
		mPanels4Product[ORACLE_IDX].setLayout(null);

		JLabel sSidLabel = new JLabel("SID");
		sSidLabel.setBounds(12, 10, 57, 15);
		mPanels4Product[ORACLE_IDX].add(sSidLabel);

		mSIDTxt = new JTextField();
		mSIDTxt.setBounds(128, 7, 197, 21);
		mPanels4Product[ORACLE_IDX].add(mSIDTxt);
		mSIDTxt.setColumns(10);
		mSIDTxt.setName(SID_TXT_FIELD_NAME);
		mSIDTxt.setToolTipText("SID");
		// The SID is sent as DBNAME for Oracle, so each keystroke here rebuilds the preview with
		// the new value.
		mSIDTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		/* Option panel for Oracle */
		JPanel sOraOptionPanel = new JPanel();
		sOraOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		// The Oracle panel has no JDBC file row. Its driver location is a fixed value set in
		// getProperties.
		sOraOptionPanel.setBounds(12, 35, 313, 60);
		mPanels4Product[ORACLE_IDX].add(sOraOptionPanel);
		sOraOptionPanel.setLayout(null);

		JLabel sIPVersionLabel = new JLabel("IP Version");
		sIPVersionLabel.setBounds(12, 26, 92, 15);
		sOraOptionPanel.add(sIPVersionLabel);

		mOraIpVerCBox = new JComboBox<String>();
		mOraIpVerCBox.setName(ORA_IP_LV_CBOX_NAME);
		mOraIpVerCBox.setBounds(116, 23, 185, 21);
		mOraIpVerCBox.setModel(mIPBoxModel);
		sOraOptionPanel.add(mOraIpVerCBox);
	}

	private void initMsSQLPanel()
	{
		/*
		 * MS SQL options
		 */
		mPanels4Product[MSSQL_IDX] = new JPanel();
		mPanels4Product[MSSQL_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		mPanels4Product[MSSQL_IDX].setBounds(12, 164, 337, 165);
		mPanels4Product[MSSQL_IDX].setVisible(false);
		mMainPanel.add(mPanels4Product[MSSQL_IDX]);
		mPanels4Product[MSSQL_IDX].setLayout(null);


		JLabel sJDBCDrverLabel = new JLabel("JDBC Driver");
		sJDBCDrverLabel.setBounds(12, 10, 85, 15);
		mPanels4Product[MSSQL_IDX].add(sJDBCDrverLabel);

		mMsSQLJDBCFilePathTxt = new JTextField();
		mMsSQLJDBCFilePathTxt.setEditable(false);
		mMsSQLJDBCFilePathTxt.setBounds(126, 7, 140, 21);
		mMsSQLJDBCFilePathTxt.setColumns(10);
		mMsSQLJDBCFilePathTxt.setName(MSSQL_JDBC_TXT_FIELD_NAME);
		mPanels4Product[MSSQL_IDX].add(mMsSQLJDBCFilePathTxt);
		mMsSQLJDBCFilePathTxt.setToolTipText("JDBC Driver");

		JButton sFileButton = new JButton("File");
		sFileButton.setName(MSSQL_FILE_BUTTON_NAME);
		sFileButton.addActionListener(new JdbcFileChooseAction(this));
		sFileButton.setBounds(270, 7, 55, 20);
		mPanels4Product[MSSQL_IDX].add(sFileButton);


		/* Option panel for MS SQL */
		JPanel mMsSQLOptionPanel = new JPanel();
		mMsSQLOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		// Starts at y 60, below the DB name row that begins at y 34 and ends at y 54, even though
		// that row is added to the panel later.
		mMsSQLOptionPanel.setBounds(12, 60, 313, 90);
		mPanels4Product[MSSQL_IDX].add(mMsSQLOptionPanel);
		mMsSQLOptionPanel.setLayout(null);

		JLabel sIpVersionLabel = new JLabel("IP Version ");
		sIpVersionLabel.setBounds(12, 25, 92, 15);
		mMsSQLOptionPanel.add(sIpVersionLabel);

		mMsSQLIPVerCBox = new JComboBox<String>();
		mMsSQLIPVerCBox.setName(MSSQL_IP_LV_CBOX_NAME);
		mMsSQLIPVerCBox.setBounds(116, 22, 185, 21);
		mMsSQLIPVerCBox.setModel(mIPBoxModel);
		mMsSQLOptionPanel.add(mMsSQLIPVerCBox);

		JLabel sPropertyLabel = new JLabel("Property");
		sPropertyLabel.setBounds(12, 56, 92, 15);
		mMsSQLOptionPanel.add(sPropertyLabel);

		mMsSQLPropTxt = new JTextField();
		mMsSQLPropTxt.setBounds(116, 53, 185, 21);
		mMsSQLOptionPanel.add(mMsSQLPropTxt);
		mMsSQLPropTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		JLabel sDbNameLabel = new JLabel("DB Name");
		sDbNameLabel.setBounds(12, 35, 87, 15);
		mPanels4Product[MSSQL_IDX].add(sDbNameLabel);

		mMsSQLDbNameTxt = new JTextField();
		mMsSQLDbNameTxt.setBounds(126, 34, 199, 20);
		mMsSQLDbNameTxt.setName(MSSQL_DB_NAME_TXT_FIELD_NAME);
		mPanels4Product[MSSQL_IDX].add(mMsSQLDbNameTxt);
		mMsSQLDbNameTxt.setColumns(10);
		mMsSQLDbNameTxt.setToolTipText("DB Name");
		// Same refresh pattern as the other DB name fields; the value becomes DBNAME for MS SQL.
		mMsSQLDbNameTxt.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});
	}

	private void initMySQLPanel()
	{
		mPanels4Product[MYSQL_IDX] = new JPanel();
		mPanels4Product[MYSQL_IDX].setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		mPanels4Product[MYSQL_IDX].setBounds(12, 164, 337, 165);
		mPanels4Product[MYSQL_IDX].setVisible(false);
		mMainPanel.add(mPanels4Product[MYSQL_IDX]);
		mPanels4Product[MYSQL_IDX].setLayout(null);

		JLabel sJDBCDrverLabel = new JLabel("JDBC Driver");
		sJDBCDrverLabel.setBounds(12, 10, 85, 15);
		mPanels4Product[MYSQL_IDX].add(sJDBCDrverLabel);

		mMySQLJDBCFilePathTxt = new JTextField();
		mMySQLJDBCFilePathTxt.setEditable(false);
		mMySQLJDBCFilePathTxt.setBounds(126, 7, 140, 21);
		mMySQLJDBCFilePathTxt.setColumns(10);
		mMySQLJDBCFilePathTxt.setName(MySQL_JDBC_TXT_FIELD_NAME);
		mPanels4Product[MYSQL_IDX].add(mMySQLJDBCFilePathTxt);
		mMySQLJDBCFilePathTxt.setToolTipText("JDBC Driver");

		JButton sFileButton = new JButton("File");
		sFileButton.setName(MySQL_FILE_BUTTON_NAME);
		sFileButton.addActionListener(new JdbcFileChooseAction(this));
		sFileButton.setBounds(270, 7, 55, 20);
		mPanels4Product[MYSQL_IDX].add(sFileButton);

		/* Option panel */
		JPanel mMySQLOptionPanel = new JPanel();
		mMySQLOptionPanel.setBorder(BorderFactory.createTitledBorder("Option"));
		mMySQLOptionPanel.setBounds(12, 60, 313, 90);
		mPanels4Product[MYSQL_IDX].add(mMySQLOptionPanel);
		mMySQLOptionPanel.setLayout(null);

		JLabel sIpVersionLabel = new JLabel("IP Version ");
		sIpVersionLabel.setBounds(12, 25, 92, 15);
		mMySQLOptionPanel.add(sIpVersionLabel);

		mMySQLIpVerCBox = new JComboBox<String>();
		mMySQLIpVerCBox.setName(MySQL_IP_LV_CBOX_NAME);
		mMySQLIpVerCBox.setBounds(116, 22, 185, 21);
		mMySQLIpVerCBox.setModel(mIPBoxModel);
		mMySQLOptionPanel.add(mMySQLIpVerCBox);

		JLabel sPropertyLabel = new JLabel("Property");
		sPropertyLabel.setBounds(12, 56, 92, 15);
		mMySQLOptionPanel.add(sPropertyLabel);

		mMySQLPropTxt = new JTextField();
		mMySQLPropTxt.setBounds(116, 53, 185, 21);
		mMySQLOptionPanel.add(mMySQLPropTxt);
		mMySQLPropTxt.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		JLabel sDbNameLabel = new JLabel("DB Name");
		sDbNameLabel.setBounds(12, 35, 87, 15);
		mPanels4Product[MYSQL_IDX].add(sDbNameLabel);

		mMySQLDbNameTxt = new JTextField();
		mMySQLDbNameTxt.setBounds(126, 34, 199, 20);
		mMySQLDbNameTxt.setName(MySQL_DB_NAME_TXT_FIELD_NAME);
		mPanels4Product[MYSQL_IDX].add(mMySQLDbNameTxt);
		mMySQLDbNameTxt.setColumns(10);
		mMySQLDbNameTxt.setToolTipText("DB Name");
		mMySQLDbNameTxt.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});
	}
	protected void initCommonParts()
	{
		/* DB Product */
		mDBProductLabel = new JLabel("DB Product ");
		mDBProductLabel.setBounds(12, 10, 86, 15);
		mMainPanel.add(mDBProductLabel);

		// Its selected index is used directly as a DbTypes ordinal and as a panel array index.
		mProductCBox = new JComboBox<String>();
		mProductCBox.setName(PRODUCT_CBOX_NAME);
		// The listener dereferences mPanels4Product, mUrlTextArea and getProperties, so it must
		// not fire before initComponents has built all of them.
		mProductCBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one. Filtering keeps the panel swap and refresh to one run per change.
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					// Hides every panel first, so exactly one panel stays visible even if more
					// than one was showing before.
					for(JPanel panel : mPanels4Product)
						panel.setVisible(false);

					// A selected index of -1, meaning no selection, would fail here. With the
					// model filled below, an item is always selected.
					mPanels4Product[mProductCBox.getSelectedIndex()].setVisible(true);
					// Refreshes the preview because DBTYPE and the product-specific values both
					// change with the product. The port label is refreshed next, and mPortLabel is
					// null-checked because it is created later in this method.
					mUrlTextArea.setText(Session.getConnString(getProperties()));

					// change port label's text
					if(mPortLabel != null)
						mPortLabel.setText(getPortLabel());
				}
			}
		});
		// Filled in DbTypes.values() order, which is what keeps each combo index equal to its enum
		// ordinal.
		DefaultComboBoxModel sProductBoxModel = new DefaultComboBoxModel<String>();
		for(DbTypes dbType : DbTypes.values() )
			sProductBoxModel.addElement(dbType.getName());
		// The listener was attached before this model, and the first element added to an empty
		// DefaultComboBoxModel becomes its selection. The combo therefore starts at index 0
		// without the panel swap having run.
		mProductCBox.setModel(sProductBoxModel);
		mProductCBox.setBounds(140, 7, 209, 21);
		mMainPanel.add(mProductCBox);

		/* Connection Name */
		mConnectionNameLabel = new JLabel("Connection Name");
		mConnectionNameLabel.setBounds(12, 35, 122, 15);
		mMainPanel.add(mConnectionNameLabel);

		mConNameTxt = new JTextField();
		mConNameTxt.setBounds(140, 32, 209, 21);
		mMainPanel.add(mConNameTxt);
		mConNameTxt.setColumns(10);
		mConNameTxt.setName(CON_TXT_FIELD_NAME);
		mConNameTxt.setToolTipText("Connection Name");

		/* IP */
		mIPLabel = new JLabel("IP");
		mIPLabel.setBounds(12, 60, 57, 15);
		mMainPanel.add(mIPLabel);

		mIPTxt = new JTextField();
		mIPTxt.setBounds(140, 57, 209, 21);
		mMainPanel.add(mIPTxt);
		mIPTxt.setColumns(10);
		mIPTxt.setName(IP_TXT_FIELD_NAME);
		mIPTxt.setToolTipText("IP");
		// Address and port changes are previewed right away; the user, password and connection
		// name fields below have no such listener.
		mIPTxt.addKeyListener(new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		/* Port */
		mPortLabel = new JLabel(getPortLabel());
		// The initial text comes from getPortLabel using the combo's current selection, and the
		// product listener keeps it updated afterwards.
		mPortLabel.setBounds(12, 85, 122, 15);
		mMainPanel.add(mPortLabel);

		mPortTxt = new JTextField();
		mPortTxt.setBounds(140, 82, 209, 21);
		mMainPanel.add(mPortTxt);
		mPortTxt.setColumns(10);
		mPortTxt.setName(PORT_TXT_FIELD_NAME);
		mPortTxt.setToolTipText("Port");
		mPortTxt.addKeyListener(new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
				mUrlTextArea.setText(Session.getConnString(getProperties()));
			}
		});

		/* User ID */
		mUserLabel = new JLabel("User");
		mUserLabel.setBounds(12, 110, 57, 15);
		mMainPanel.add(mUserLabel);

		// No preview listener. USERID is read only when getProperties is called.
		mUserTxt = new JTextField();
		mUserTxt.setBounds(140, 107, 209, 21);
		mMainPanel.add(mUserTxt);
		mUserTxt.setColumns(10);
		mUserTxt.setName(USER_TXT_FIELD_NAME);
		mUserTxt.setToolTipText("User");

		/* Password */
		mPasswordLabel = new JLabel("Password");
		mPasswordLabel.setBounds(12, 135, 74, 15);
		mMainPanel.add(mPasswordLabel);

		// No preview listener. Its characters are read only inside getProperties.
		mPasswordTxt = new JPasswordField();
		mPasswordTxt.setBounds(140, 132, 209, 21);
		mMainPanel.add(mPasswordTxt);
		mPasswordTxt.setColumns(10);
		mPasswordTxt.setName(PWD_TXT_FIELD_NAME);
		mPasswordTxt.setToolTipText("Password");

		// Created here, before any product panel is built, because every IP combo takes this model
		// as it is constructed.
		mIPBoxModel = new DefaultComboBoxModel<String>();

		/* IP Version Model */
		for(IP_VERSION ip : IP_VERSION.values())
			mIPBoxModel.addElement(ip.toString());
	}

	public boolean isEmptyFieldsExisting()
	{
		ArrayList<String> sEmptyFields = new ArrayList<String>();
		// Asks WidgetUtil for the empty text fields in the main panel, then in the visible product
		// panel, so the hidden products' fields are never reported.
		for(String field : (String[]) WidgetUtil.getEmptyJTextFieldInPanel(mMainPanel))
			sEmptyFields.add(field);
		// Uses the same index-to-panel mapping as the product listener; only the selected
		// product's panel is inspected.
		for(String field : (String[]) WidgetUtil.getEmptyJTextFieldInPanel(mPanels4Product[mProductCBox.getSelectedIndex()]))
			sEmptyFields.add(field);

		// Any empty field at all triggers the warning, and each one is listed on its own line
		// after two leading new lines.
		if(sEmptyFields.size() > 0)
		{
			/* Show error message */
			StringBuilder buffer = new StringBuilder();
			for(String field : sEmptyFields)
				buffer.append(field + StringUtil.NEW_LINE);

			MigUserMessage.openMsgDialog(
				this,
				MigUserMessage.MESSAGE_WARN,
				"Please fill out the following fields." + StringUtil.NEW_LINE + StringUtil.NEW_LINE + buffer.toString()
			);

			// True means a warning was shown and the input is incomplete.
			return true;
		}

		// Reached with an empty list, in which case no dialog is shown.
		return false;
	}

	public void setConnectEnable(boolean aEnable)
	{
		// Only stores the value; nothing else in this class reads mConnectEnabled besides
		// isConnectEnable.
		mConnectEnabled = aEnable;
	}
	public boolean isConnectEnable()
	{
		return mConnectEnabled;
	}

	public void setSession4Test(Session aSession)
	{
		// Replaces any earlier session reference without closing it.
		mSessionTested = aSession;
	}
	public Session getSession4Test()
	{
		return mSessionTested;
	}

	/**
	 * Writes to the first visible panel among Telvirel, XDB, MS SQL, MySQL and Informix. When the
	 * Oracle panel is visible, no branch matches and the path is dropped.
	 */
	public void setJDBCFilePath(String aPath)
	{
		// The path goes to the JDBC field of the currently visible product panel.
		if(mPanels4Product[TELVIREL_IDX].isVisible())
			mAltiJDBCFilePathTxt.setText(aPath);
		else if(mPanels4Product[TELVIREL_XDB_IDX].isVisible())
			mAltiXDBJDBCFilePathTxt.setText(aPath);
		else if(mPanels4Product[MSSQL_IDX].isVisible())
			mMsSQLJDBCFilePathTxt.setText(aPath);
		else if(mPanels4Product[MYSQL_IDX].isVisible())
			mMySQLJDBCFilePathTxt.setText(aPath);
		else if(mPanels4Product[INFORMIX_IDX].isVisible())
			mInformixJDBCFilePathTxt.setText(aPath);
	}

	/************************
	 * Collects the dialog inputs into an array indexed by DbProperties ordinal.
	 */
	public String[] getProperties()
	{
		// A fresh array on every call, one slot per DbProperties constant, with each value placed
		// at its property's ordinal.
		String[] sProps = new String[DbProperties.values().length];
		// Maps the combo's display name back to its enum constant. The switch below then picks the
		// product panel that supplies the values.
		DbTypes dbType = DbTypes.getEnumConstantByTitle( (String) mProductCBox.getSelectedItem());

		// Pre-fills every slot with an empty string, so properties the chosen product does not set
		// come back as "" rather than null. For example, a MySQL selection leaves NLS, SERVERNAME,
		// DRIVERTYPE and DAMODE empty.
		for(DbProperties prop : DbProperties.values())
			sProps[prop.ordinal()] = "";

		sProps[DbProperties.NAME.ordinal()]     = mConNameTxt.getText();
		sProps[DbProperties.ADDRESS.ordinal()]  = mIPTxt.getText();
		sProps[DbProperties.PORT.ordinal()]     = mPortTxt.getText();
		sProps[DbProperties.USERID.ordinal()]   = mUserTxt.getText();
		// The String.valueOf(char[]) overload builds a string from the password characters, not
		// from the array's identity.
		sProps[DbProperties.PASSWORD.ordinal()] = String.valueOf(mPasswordTxt.getPassword());
		// Stores the enum constant name, such as MS_SQL, not the display text shown in the combo.
		sProps[DbProperties.DBTYPE.ordinal()]   = dbType.name();

		switch(dbType)
		{
		case Oracle:
			sProps[DbProperties.DBNAME.ordinal()]  = mSIDTxt.getText();
			// Oracle has no file chooser, so its driver location is always this fixed relative
			// path string.
			sProps[DbProperties.DRIVERLOCATION.ordinal()] = "./jdbc/ojdbc5.jar";
			// Reads the shared IP model's selection, so it matches whatever was last picked in any
			// product's IP combo.
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mOraIpVerCBox.getSelectedItem();
			break;

		case Telvirel_HDB:
			sProps[DbProperties.DBNAME.ordinal()] = mAltiDbNameTxt.getText();
			sProps[DbProperties.DRIVERLOCATION.ordinal()]= mAltiJDBCFilePathTxt.getText();
			sProps[DbProperties.NLS.ordinal()]         = mAltiEncodingTxt.getText();
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mAltiIpVerCBox.getSelectedItem();
			sProps[DbProperties.ADDITIONALPROPS.ordinal()]    = mAltiPropTxt.getText();
			break;

		case Telvirel_HDB_DA:
			sProps[DbProperties.DBNAME.ordinal()] = mAltiXDBDbNameTxt.getText();
			sProps[DbProperties.DRIVERLOCATION.ordinal()]= mAltiXDBJDBCFilePathTxt.getText();
			// Converted from the int field, so the value is "0" until setDriverType4Telvirel_XDB
			// is called.
			sProps[DbProperties.DRIVERTYPE.ordinal()]= String.valueOf(mAltiXDBDriverType);
			// Sent as the literal text "true" or "false" based on the checkbox state.
			sProps[DbProperties.DAMODE.ordinal()]= (mAltiXDBDACheckBox.isSelected()? "true":"false");
			sProps[DbProperties.NLS.ordinal()]         = mAltiXDBEncodingTxt.getText();
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mAltiXDBIpVerCBox.getSelectedItem();
			sProps[DbProperties.ADDITIONALPROPS.ordinal()]    = mAltiXDBPropTxt.getText();
			break;

		case MS_SQL:
			sProps[DbProperties.DBNAME.ordinal()] = mMsSQLDbNameTxt.getText();
			sProps[DbProperties.DRIVERLOCATION.ordinal()]= mMsSQLJDBCFilePathTxt.getText();
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mMsSQLIPVerCBox.getSelectedItem();
			sProps[DbProperties.ADDITIONALPROPS.ordinal()]    = mMsSQLPropTxt.getText();
			break;

		case MySQL:
			sProps[DbProperties.DBNAME.ordinal()] = mMySQLDbNameTxt.getText();
			sProps[DbProperties.DRIVERLOCATION.ordinal()]= mMySQLJDBCFilePathTxt.getText();
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mMySQLIpVerCBox.getSelectedItem();
			sProps[DbProperties.ADDITIONALPROPS.ordinal()]    = mMySQLPropTxt.getText();
			break;

		case Informix:
			sProps[DbProperties.DBNAME.ordinal()] = mInformixDbNameTxt.getText();
			// SERVERNAME is filled only in this case; every other product leaves it empty.
			sProps[DbProperties.SERVERNAME.ordinal()] = mInformixServerNameTxt.getText();
			sProps[DbProperties.DRIVERLOCATION.ordinal()]= mInformixJDBCFilePathTxt.getText();
			sProps[DbProperties.IPTYPE.ordinal()]        = (String) mInformixIpVerCBox.getSelectedItem();
			sProps[DbProperties.ADDITIONALPROPS.ordinal()]    = mInformixPropTxt.getText();
			break;

		// A constant without a case keeps only the common values and the empty defaults.
		default:
			break;
		}

		// Callers get a new array each time, so changes they make to it do not touch the dialog.
		return sProps;
	}

	/************************
	 * TelvirelXDB only
	 */
	public void setDriverType4Telvirel_XDB(int aType)
	{
		// Stored before the checkbox is updated, so a DAMODE refresh triggered by the uncheck
		// below already sees the new driver type.
		this.mAltiXDBDriverType = aType;
		// DA mode is only available with driver type 2
        if (mAltiXDBDriverType != 2 )
        {
            // The box is unchecked before it is disabled, so DAMODE cannot stay "true" for another
            // driver type; the uncheck also fires the checkbox listener and refreshes the URL.
            // A later call with type 2 enables the box again.
            mAltiXDBDACheckBox.setSelected(false);
            mAltiXDBDACheckBox.setEnabled(false);
        }
        else
        {
            // Enabling restores only the ability to check the box. A box unchecked by an earlier
            // call stays unchecked until the user checks it.
            mAltiXDBDACheckBox.setEnabled(true);
        }
	}

	/**
	 * Only the Telvirel_HDB_DA entry is relabelled "WSERVER Port". Every other product, and a call
	 * made before the combo exists, gets "Port".
	 */
	private String getPortLabel()
	{
		// The default for every product except Telvirel_HDB_DA.
		String portLabel = "Port";

		// getPortLabel can be reached while the product combo field is still unassigned, so a null
		// combo keeps the default label.
		if( mProductCBox != null)
		{
			int productIdx = mProductCBox.getSelectedIndex();
			// Compares the combo index with the ordinal, which holds because the combo lists
			// DbTypes in declaration order.
			if( productIdx == TELVIREL_XDB_IDX)
				portLabel = "WSERVER Port";
		}
		return portLabel;
	}
}
