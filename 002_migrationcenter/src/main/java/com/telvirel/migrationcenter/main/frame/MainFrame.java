/*
 * Builds and runs the top-level Swing window of the migration tool: a menu bar, a toolbar row, a
 * tree panel and a property panel on the left, and a vertical split of a main tab over a log tab
 * on the right. Menu entries come from the shared ActionManager by index, and the frame then
 * switches those same indexes on or off to follow the project lifecycle. initActions sets the idle
 * state with no project; setActionEnable derives the state from a Project's connection status,
 * lifecycle state and report flags; closeProject drops the project and returns to the idle state.
 * The frame keeps the current project in mProject, and the library manager in a static field that
 * other code reads through getMigLib.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.ActionManager.MIG_ACTION_IDX;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.ImageManager;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.PPTTabbedPaneUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * 마이그레이션 센터 메인
 */
public class MainFrame extends JFrame {
    private static final long serialVersionUID = -113701576531325789L;

    /**
     * Used as the window title and in the startup log line.
     */
    public static final String PRODUCT = "Migration Center";
    public static final String VERSION = "6.11";

    /**
     * Dimension takes (width, height), so the frame is 1024 wide and 720 tall.
     */
    private final int mDefaultWidth  = 1024;
    /**
     * Passed both to setSize and to setPreferredSize in the constructor, so the frame opens at
     * this size.
     */
    private final int mDefaultHeight = 720;
    // Window Menu
    private JMenuBar mMenuBar;

    // 초기화면에서 상태를 표시할 tree
    private ToolBarPanel mToolBarPanel;
    /**
     * Declared but never assigned in this class, so it stays null here.
     */
    private HtmlPane mHtmlPane;
    private MainPanel mMainPanel;
    private LogPanel mLogPanel;
    private TreePanel mTreePanel;
    private DbPropPanel mDbPropPanel;
    /**
     * Holds the open project; written only through setProject and cleared by closeProject, and it
     * stays null until a caller sets it.
     */
    private Project mProject= null;
    /**
     * Points at this frame once the constructor starts; the menu builders pass it to each action
     * as the parent component.
     */
    private MainFrame mMainFrame = null;
    /**
     * Static so getMigLib works without a frame reference; each constructor call assigns it from
     * MigLibMgr.getInstance().
     */
    private static MigLibMgr mMigLib = null;

    /**
     * Built once at class load from the working directory constant, with a scheme prefix that
     * depends on the operating system.
     */
    public static String WorkingURL = null;

    // log4j
    private static Logger mLogger = Logger.getLogger(MainFrame.class.getName());

    static {
        // The directory constant is appended unchanged, so on Windows the result has a localhost
        // host part while other systems get an empty host.
        if (System.getProperty("os.name").contains("Windows")) {
            WorkingURL = "file://localhost/" + MigCenterConstants.WORKING_DIR;
        } else {
            WorkingURL = "file:///" + MigCenterConstants.WORKING_DIR;
        }
    }

    /**
     * Creates a new MainFrame object.
     */
    public MainFrame() {
        // Sets the size before any component exists; the preferred size set further down carries
        // the same numbers.
        setSize(new Dimension(mDefaultWidth, mDefaultHeight));
        setName("MainFrame");

        try {
            // Must run before initComponents, because the menu builders read mMainFrame as the
            // action parent and would pass null otherwise.
            mMainFrame = this;
            mMigLib = MigLibMgr.getInstance();

            this.setDefaultCloseOperation(
                    WindowConstants.EXIT_ON_CLOSE);
            this.setTitle(PRODUCT);

            // 미션센터 이미지 변경.
            ImageIcon sMainImageIcon = ImageManager.
                getImageIcon(MigCenterConstants.IMAGE.IMG_ALTI_LOGO);
            // Assumes ImageManager returns an icon object; a null here would throw a
            // NullPointerException, which the MigException handler below does not catch.
            this.setIconImage(sMainImageIcon.getImage());

            // 기본 화면 크기를 설정.
            this.setPreferredSize(new Dimension(mDefaultWidth, mDefaultHeight));
            // Builds menus, actions and panels; any MigException raised while it runs skips the
            // success log and goes to the handler.
            initComponents();

            // Reached only when every step above finished without a MigException.
            mLogger.info(PRODUCT + " successfully started.");
        } catch (MigException e) {
            // Wraps the exception text together with a fixed hint so the user sees both in a
            // single error dialog.
            String msg = MigUserMessage
                .getMessage4Mig(e.getMessage(), "Please review your settings and correct any errors.");

            MigUserMessage.openMsgDialog(this, MigUserMessage.MESSAGE_ERROR, msg);

            mLogger.error(e.getMessage());

            // Disposes the frame after the error is shown, so a failed start leaves no visible
            // main window.
            this.dispose();
        }
    }

    /**
     * Returns the mMainFrame field, which is this same object once the constructor has run.
     */
    public JFrame getMainFrame() {
        return mMainFrame;
    }

    /**
     * Static accessor; it returns null until a MainFrame constructor has run.
     */
    public static MigLibMgr getMigLib() {
        return mMigLib;
    }

    public Project getProject() {
        return mProject;
    }

    public void setProject(Project aProj) {
        mProject = aProj;
    }

    /**
     * 메인 윈도우 메뉴 만들기
     */
    private void initComponents() {
        // The menu bar has to exist before addMenuItems, since every addXxxMenuItems method adds
        // its menu to mMenuBar.
        mMenuBar = new JMenuBar();

        /* Menu Item 만들기 */
        addMenuItems();
        // Runs after the menus are filled, so the first enable state is applied to the same action
        // indexes the menus were just built from.
        initActions();

        // MenuBar를 등록한다.
        this.setJMenuBar(mMenuBar);

        // TreePanel and ToolBarPanel get this frame, so they can call back into it.
        mTreePanel = new TreePanel(this);
        mTreePanel.setPreferredSize(new Dimension(151, 310));
        mTreePanel.setLocation(new Point(5, 5));

        mDbPropPanel = new DbPropPanel();
        mDbPropPanel.setPreferredSize(new Dimension(151, 300));
        mDbPropPanel.setLocation(new Point(5, 310));

        JTabbedPane sTopPane = new JTabbedPane(JTabbedPane.TOP);
        JTabbedPane sBottomPane = new JTabbedPane(JTabbedPane.TOP);

        // Main Panel과 Log Panel의 Tab의 모양을 변경 함
        sTopPane.setUI(new PPTTabbedPaneUI());
        sBottomPane.setUI(new PPTTabbedPaneUI());

        mMainPanel = new MainPanel();
        mLogPanel = new LogPanel();
        sTopPane.addTab("Main", mMainPanel);
        sBottomPane.addTab("Log", mLogPanel);

        JSplitPane sContentPane = new JSplitPane();
        sContentPane.setPreferredSize(new Dimension(450, 610));
        sContentPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        sContentPane.setTopComponent(sTopPane);
        sContentPane.setBottomComponent(sBottomPane);
        // Gives the top Main tab 30 percent of any extra height and the bottom Log tab the other
        // 70 percent when the split pane grows.
        sContentPane.setResizeWeight(0.3);

        mToolBarPanel = new ToolBarPanel(this);

        // Lays out a grid with two real columns and two real rows that can grow: column 1 takes
        // all extra width and row 1 takes all extra height, while column 0 and rows 0 and 2 keep
        // their preferred sizes.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] {0, 0, 0};
        gridBagLayout.rowHeights = new int[] {0, 0, 0};
        gridBagLayout.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
        this.getContentPane().setLayout(gridBagLayout);


        // toolbar
        GridBagConstraints sToolBarConst = new GridBagConstraints();
        sToolBarConst.fill = GridBagConstraints.BOTH;
        // Spans both columns so the toolbar runs across the full width of row 0.
        sToolBarConst.gridwidth = 2;
        sToolBarConst.gridx = 0;
        sToolBarConst.gridy = 0;
        this.getContentPane().add(mToolBarPanel, sToolBarConst);

        // 좌측 상단의 tree panel
        GridBagConstraints sTreePanelConst = new GridBagConstraints();
        sTreePanelConst.fill = GridBagConstraints.BOTH;
        sTreePanelConst.gridx = 0;
        sTreePanelConst.gridy = 1;
        // Row 1 carries the extra vertical weight, so the tree panel is the left-hand panel that
        // stretches when the window gets taller.
        this.getContentPane().add(mTreePanel, sTreePanelConst);

        // 좌측 하단의 Properties panel
        GridBagConstraints sDbPropPanelConst = new GridBagConstraints();
        sDbPropPanelConst.fill = GridBagConstraints.BOTH;
        sDbPropPanelConst.gridx = 0;
        sDbPropPanelConst.gridy = 2;
        // Row 2 has no weight, so the property panel keeps its preferred height at the bottom
        // left.
        this.getContentPane().add(mDbPropPanel, sDbPropPanelConst);

        GridBagConstraints sContentPaneConst = new GridBagConstraints();
        sContentPaneConst.fill = GridBagConstraints.BOTH;
        // Spans rows 1 and 2, so the split pane fills the whole right side below the toolbar and
        // takes the extra width of column 1.
        sContentPaneConst.gridheight = 2;
        sContentPaneConst.gridx = 1;
        sContentPaneConst.gridy = 1;
        this.getContentPane().add(sContentPane, sContentPaneConst);

        mToolBarPanel.setLocation(new Point(5, 5));
    }

    /**
     * Sets the idle state in which no project is open: only the connection list, create project
     * and open project are on, and every project, migration and report action is off. Actions it
     * does not list, such as adding a connection, the SQL converter, help and about, keep whatever
     * state ActionManager holds.
     */
    private void initActions() {
        ActionManager sActionManager = ActionManager.getInstance();

        sActionManager.setActionEnable(MIG_ACTION_IDX.SHOW_DB_CON_LIST, true);
        sActionManager.setActionEnable(MIG_ACTION_IDX.CREATE_PROJ, true);
        sActionManager.setActionEnable(MIG_ACTION_IDX.OPEN_PROJ, true);
        sActionManager.setActionEnable(MIG_ACTION_IDX.CONNECT_PROJ, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.DISCONNECT_PROJ, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.CLOSE_PROJ, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.MIG_OPTION, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD_REPORT, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE_REPORT, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.RUN_REPORT, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT_REPORT, false);
        sActionManager.setActionEnable(MIG_ACTION_IDX.UTIL_PROBLEM_REPORT, false);
    }

    private JMenu mDatabaseMenu;
    private JMenu mProjectMenu;
    private JMenu mHelpMenu;
    private JMenu mReportMenu;
    private JMenu mMigrationMenu;
    private JMenu mToolMenu;

    /**
     * Menus are added to the bar in call order, so this sequence fixes the left-to-right order of
     * the menu titles.
     */
    private void addMenuItems() {
        addDatabaseMenuItems();
        addProjectMenuItems();
        addMigrationMenuItems();
        addReportMenuItems();
        addToolMenuItems();
        addHelpMenuItems();
    }

    private void addDatabaseMenuItems() {
        // database menu
        mDatabaseMenu = new JMenu("Database");
        mMenuBar.add(mDatabaseMenu);

        // Database > 새로운 db 접속 정보 만들기 메뉴 항목
        MigAction sAddDbConAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.ADD_DB_CON);
        // Each action gets the frame as its parent component before it is added to a menu.
        sAddDbConAction.setComponentParent(mMainFrame);

        mDatabaseMenu.add(sAddDbConAction);

        // Database > db 접속 정보 목록 보기 메뉴 항목
        MigAction sShowDbConListAction =
            ActionManager.getInstance().getAction(MIG_ACTION_IDX.SHOW_DB_CON_LIST);
        sShowDbConListAction.setComponentParent(mMainFrame);

        mDatabaseMenu.add(sShowDbConListAction);

        // Exit ends the JVM at once with status 0, the same result as closing the window under
        // EXIT_ON_CLOSE.
        JMenuItem menuItem = new JMenuItem("Exit", ImageManager.getEmptyIcon());
        menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });

        mDatabaseMenu.add(menuItem);
    }

    private void addProjectMenuItems() {
        // Project 메뉴
        mProjectMenu = new JMenu("Project");
        mMenuBar.add(mProjectMenu);

        // Project > 새 프로젝트 생성 메뉴 항목
        MigAction sCreateProjAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.CREATE_PROJ);
        sCreateProjAction.setComponentParent(mMainFrame);

        mProjectMenu.add(sCreateProjAction);

        // Project > 기존 프로젝트 open 메뉴 항목
        MigAction sOpenProjAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.OPEN_PROJ);
        sOpenProjAction.setComponentParent(mMainFrame);
        mProjectMenu.add(sOpenProjAction);

        // Connect and disconnect start disabled through initActions and are switched by
        // setActionEnable according to the session state.
        MigAction sConnectProjAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.CONNECT_PROJ);
        sConnectProjAction.setComponentParent(mMainFrame);

        mProjectMenu.add(sConnectProjAction);

        MigAction sDisconnectProjAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.DISCONNECT_PROJ);
        sDisconnectProjAction.setComponentParent(mMainFrame);
        
        mProjectMenu.add(sDisconnectProjAction);
        
        MigAction sCloseProjAction = ActionManager.getInstance()
                .getAction(MIG_ACTION_IDX.CLOSE_PROJ);
        sCloseProjAction.setComponentParent(mMainFrame);
        mProjectMenu.add(sCloseProjAction);
    }


    /**
     * Always asks the library to close its project, even when mProject is already null. The tree
     * and the actions are reset only when a project was set, so a second call does no further UI
     * work.
     */
    public void closeProject() {
        mMigLib.closeProject();
        
        if(mProject != null) {
            mProject = null;
            
            // Clears the tree by giving it a null model, and initActions then returns the menus to
            // the idle state.
            mMainFrame.getTreePanel().setTreeModel(null);
            initActions();
        }
    }

    private void addToolMenuItems() {
        mToolMenu = new JMenu("Tools");
        mMenuBar.add(mToolMenu);

        addAction2Menu(mToolMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.UTIL_SQLCONV));
        addAction2Menu(mToolMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.UTIL_PROBLEM_REPORT));
    }

    private void addHelpMenuItems() {
        mHelpMenu = new JMenu("Help");
        mMenuBar.add(mHelpMenu);
        addAction2Menu(mHelpMenu, ActionManager.getInstance().getAction(MIG_ACTION_IDX.HELP));

        addAction2Menu(mHelpMenu, ActionManager.getInstance()
                       .getAction(MIG_ACTION_IDX.ABOUT));
    }
    
    private void addReportMenuItems() {
        // Report 메뉴
        mReportMenu = new JMenu("Report");
        mMenuBar.add(mReportMenu);

        // Report > Build
        addAction2Menu(mReportMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.BUILD_REPORT));

        // Report > Reconcile
        addAction2Menu(mReportMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.RECONCILE_REPORT));

        // Report > Run
        addAction2Menu(mReportMenu,
                ActionManager.getInstance().getAction(MIG_ACTION_IDX.RUN_REPORT));
        
        addAction2Menu(mReportMenu,
                ActionManager.getInstance().getAction(MIG_ACTION_IDX.AUDIT_REPORT));
    }
    
    private void addMigrationMenuItems() {
        // Migration 메뉴
        mMigrationMenu = new JMenu("Migration");
        mMenuBar.add(mMigrationMenu);

        // Migration > Build Tool
        addAction2Menu(mMigrationMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.BUILD));

        // Migration > Reconcile Tool
        addAction2Menu(mMigrationMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.RECONCILE));

        // Migration > Run
        addAction2Menu(mMigrationMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.RUN));
        
        // Migration > Audit
        addAction2Menu(mMigrationMenu,
                ActionManager.getInstance().getAction(MIG_ACTION_IDX.AUDIT));

        // Migration > Setting
        addAction2Menu(mMigrationMenu,
                       ActionManager.getInstance().getAction(MIG_ACTION_IDX.MIG_OPTION));
    }

    /**
     * Shared helper for the Tools, Help, Report and Migration menus: it sets the frame as parent
     * and then adds the action, the same two steps the Database and Project builders write out by
     * hand.
     */
    private void addAction2Menu(JMenu aMenu, MigAction aMigAction) {
        aMigAction.setComponentParent(mMainFrame);
        aMenu.add(aMigAction);
    }

    /**
     * TreePanel을 반환 한다.
     */
    public TreePanel getTreePanel() {
        return mTreePanel;
    }

    /**
     * MainPanel을 반환 한다.
     */
    public MainPanel getMainPanel() {
        return mMainPanel;
    }

    /**
     * DbPropPanel을 반환 한다.
     */
    public DbPropPanel getDbPropPanel() {
        return mDbPropPanel;
    }

    /*
     * 1. 프로젝트가 연결 되어 있지 않은 상태 - 프로젝트 생성, 프로젝트 연결만 활성화 시킨다. 2. 프로젝트가 연결 된상태 -
     * 프로젝트 생성, 프로젝트 연결 비활성화 시킨다. - 프로젝트의 상태에 따라서 Build,
     * Reconcile, Migration 여부를 결정한다.
     */
    public void setActionEnable(Project aProject) {
        // Does not store aProject in mProject; callers that want the frame to keep the project
        // must call setProject separately.
        ActionManager sActionManager = ActionManager.getInstance();
        // 프로젝트 생성 기능을 먼저 활성화한다.
        sActionManager.setActionEnable(MIG_ACTION_IDX.CREATE_PROJ, true);

        // 프로젝트가 연결 되어 있지 않은 상태
        // 프로젝트를 열려고 시도하였으나 실패 할 경우 null이 넘어 올수 있다.
        if (aProject == null) {
            // A null project brings back the idle state from initActions, which also enables
            // CREATE_PROJ again.
            initActions();
            // 프로젝트가 열려 있는 상태일 경우
        } else {
            // While a project is open, the connection list, create and open are turned off, and
            // close, migration options and the problem report are turned on, whatever the
            // connection state.
            sActionManager.setActionEnable(MIG_ACTION_IDX.SHOW_DB_CON_LIST, false);
            sActionManager.setActionEnable(MIG_ACTION_IDX.CREATE_PROJ, false);
            sActionManager.setActionEnable(MIG_ACTION_IDX.OPEN_PROJ, false);
            sActionManager.setActionEnable(MIG_ACTION_IDX.CLOSE_PROJ, true);
            sActionManager.setActionEnable(MIG_ACTION_IDX.MIG_OPTION, true);
            sActionManager.setActionEnable(MIG_ACTION_IDX.UTIL_PROBLEM_REPORT, true);
            
            // The main panel is updated with the project's state before the connection check, so
            // it is refreshed even when the sessions are not connected.
            mMainPanel.setProjectState(aProject);

            Session sSourceDbSession = aProject.getSrcDb();
            Session sDestDbSession = aProject.getDestDb();

            // 프로젝트의 두 DB가 모두 연결 되어 있는가 여부
            boolean sIsProjConnect;

            // Session 객체가 둘 다 null 이 아닐 경우
            if ((sSourceDbSession != null) && (sDestDbSession != null)) {
                // A session counts as connected when isConnected returns text of length zero. The
                // non-short-circuit & calls isConnected on both sessions even when the first
                // already fails, and the result is true only if both lengths are zero.
                sIsProjConnect = (sSourceDbSession.isConnected().length() < 1) & (sDestDbSession.isConnected().length() < 1);
            } else {
                // A missing session on either side is handled as not connected, which leads to the
                // else branch below.
                sIsProjConnect = false;
            }
            
            // Report actions follow the project's saved report flags and are set before the
            // connection check, so they do not depend on whether the databases are connected.
            setReportActionEnable(aProject.getReportStates(), sActionManager);
            
            // 프로젝트에 접속을 시도 하여서 모두 성공 한경우
            if (sIsProjConnect) {
                sActionManager.setActionEnable(MIG_ACTION_IDX.CONNECT_PROJ, false);
                sActionManager.setActionEnable(MIG_ACTION_IDX.DISCONNECT_PROJ, true);

                // Maps the lifecycle state to the migration steps. For example,
                // PROJ_STATE_BUILD_REPORT enables BUILD and RECONCILE and disables RUN and AUDIT,
                // while PROJ_STATE_RUN_END enables BUILD, RECONCILE and RUN. Any state without a
                // case falls to default and leaves these four actions as they were.
                switch (aProject.getState()) {
                case Project.PROJ_STATE_INIT_END:
                case Project.PROJ_STATE_BUILD_START:
                    sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
                    
                    break;
                // Gives the same result as the INIT_END and BUILD_START group: reconcile is not
                // offered until the build report state is reached.
                case Project.PROJ_STATE_BUILD_END:
                    sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
                    break;
                case Project.PROJ_STATE_BUILD_REPORT:
                case Project.PROJ_STATE_RECONCILE_START:
                    sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
                    break;
                // Gives the same result as the BUILD_REPORT and RECONCILE_START group.
                case Project.PROJ_STATE_RECONCILE_END:
                    sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
                    break;
                // Each state from the reconcile report through the run and audit phases enables
                // build, reconcile and run.
                case Project.PROJ_STATE_RECONCILE_REPORT:
                case Project.PROJ_STATE_RUN_START:
                case Project.PROJ_STATE_RUN_PRESCHEMA:
                case Project.PROJ_STATE_RUN_TABLEDATA:
                case Project.PROJ_STATE_RUN_POSTSCHEMA:
                case Project.PROJ_STATE_RUN_REPORT:
                case Project.PROJ_STATE_RUN_END:
                case Project.PROJ_STATE_AUDIT_START:
                case Project.PROJ_STATE_AUDIT_END:
                case Project.PROJ_STATE_AUDIT_REPORT:
                    sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, true);
                    sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, true);
                    
                    // Audit is turned on only for Oracle or Telvirel_HDB sources. For other source
                    // types AUDIT keeps whatever state it had before this call. The type is read
                    // from the frame's mProject, not from aProject.
                    ConnInfo.DbTypes srcDbType = mProject.getSrcDb().getDbType();
                    if(srcDbType.equals(ConnInfo.DbTypes.Oracle) ||
                       srcDbType.equals(ConnInfo.DbTypes.Telvirel_HDB)) {
                        sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, true);
                    }
                    break;
                default:
                    break;
                }
                // 접속에 실패 할 경우
            } else {
                // When the sessions are not both connected, only connect is offered and all four
                // migration steps are off, whatever the lifecycle state.
                sActionManager.setActionEnable(MIG_ACTION_IDX.CONNECT_PROJ, true);
                sActionManager.setActionEnable(MIG_ACTION_IDX.DISCONNECT_PROJ, false);
                sActionManager.setActionEnable(MIG_ACTION_IDX.BUILD, false);
                sActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE, false);
                sActionManager.setActionEnable(MIG_ACTION_IDX.RUN, false);
                sActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT, false);
                
            }
        }
    }
    
    /**
     * Reads four flags from the array by the Project report index constants. The array must be
     * long enough for each of those indexes, or an ArrayIndexOutOfBoundsException is thrown before
     * any later flag is applied.
     */
    private void setReportActionEnable(boolean[] aReportStates,
            ActionManager aActionManager) {
        aActionManager.setActionEnable(MIG_ACTION_IDX.BUILD_REPORT,
                aReportStates[Project.REPORT_STATE_BUILD]);
        aActionManager.setActionEnable(MIG_ACTION_IDX.RECONCILE_REPORT,
                aReportStates[Project.REPORT_STATE_RECONCILE]);
        aActionManager.setActionEnable(MIG_ACTION_IDX.RUN_REPORT,
                aReportStates[Project.REPORT_STATE_RUN]);
        aActionManager.setActionEnable(MIG_ACTION_IDX.AUDIT_REPORT,
                aReportStates[Project.REPORT_STATE_AUDIT]);
    }
}
