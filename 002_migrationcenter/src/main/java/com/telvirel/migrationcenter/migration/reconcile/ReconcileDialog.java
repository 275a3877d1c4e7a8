/*
 * Builds the modal reconcile dialog: a column of radio buttons on the left switches among menu
 * panels placed on a main panel with absolute positioning. Six menu panels are built in every
 * scope. The target table panel is added only in TABLE scope, the partitioned table panel only
 * when the project keeps partitioned tables, and the radio builder is chosen to match. Every panel
 * receives this dialog and one shared ReconcilePanelController. mapTempTbl2DestVolTbs maps
 * temporary tables to destination volatile tablespaces and, on failure, rolls the project state
 * back and throws.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.UserMessage;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.MigUserMessage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * <b> 리컨실 다이얼로그</b><br><br>
 * 마이그레이션 범위(User Mode / Table Mode)에 따라 리컨실 메뉴 패널들을 구성한다. <br><br>
 *
 * Table Mode에서는 타켓 테이블 설정 패널이 추가되고,<br>
 * 파티션 테이블 유지 옵션이 설정된 경우 파티션 테이블 변환 패널이 추가된다.
 */

public class ReconcileDialog extends JDialog 
{
	/**
	 * Fixed serial version, since JDialog is Serializable.
	 */
	private static final long   serialVersionUID = 2111321365787853631L;
	/**
	 * One logger shared by all instances; here it only records the start of the reconcile step.
	 */
	private static Logger       mLogger = Logger.getLogger( ReconcileDialog.class.getName() );
	/**다이얼로그 타이틀*/
	public static final String  TITLE    = "Reconcile";

	//메인패널
	JPanel                         mMainPanel;
	/**라디오버튼 패널*/
	JPanel                         mRadioButtonPanel;
	/**아래는 메뉴 패널들*/
	DataTypeMapPanel               mDataTypeMapPanel;
	TbsMapPanel                    mTbsMapPanel;
	/**
	 * Stays null unless the keep-partitioned-table option is set, so getPtTbConvertingPanel can
	 * return null.
	 */
	PartitionTableConvertingPanel  mPtTbConvertingPanel;
	Obj2TbsMapPanel                mObj2TbsMapPanel;
	/**
	 * Created only in TABLE scope; mapTempTbl2DestVolTbs touches it only in that scope.
	 */
	TargetTableSetPanel            mTargetTableSetPanel;
	DDLEditingPanel                mDDLEditingPanel;
	PSMDataTypeMapPanel            mPSMDataTypeMapPanel;
	SelectEditingPanel             mSelectEditingPanel;
	/**패널교체자*/
	ReconcilePanelController       mPanelController;
	
	/**
	 * Null in USER scope, since only the two table mode radio builders create it.
	 */
	JRadioButton                   mTargetTableSetRadio;
	JRadioButton                   mDataMapRadio;
	JRadioButton                   mPSMDataMapRadio;
	JRadioButton                   mTbsToTbsMapRadio;
	/**
	 * Null unless the keep-partitioned-table option is set, since only the two WithPTable radio
	 * builders create it.
	 */
	JRadioButton                   mPtTbCovertingRadio;
	JRadioButton                   mObjToTbsMapRadio;
	JRadioButton                   mSelectEditingRadio;
	JRadioButton                   mDDLEditingPanelRadio;

	//프로젝트
	Project               mProject;
	/**
	 * Scope passed to the constructor; it picks the radio layout and is handed to the domain
	 * manager when temporary tables are mapped.
	 */
	MigOptionConstants.MigScope            mMode;
	MainFrame        mMainFrame;
	
	/**
	 * 생성자
	 * @param aParent    메인프레임 객체
	 * @param aMode      마이그레이션 범위 (USER or TABLE)
	 */
	public ReconcileDialog( MainFrame aParent, MigOptionConstants.MigScope aMode) {
		// Modal, so while the dialog is shown, input to the main frame is blocked.
		super(aParent, true);
		this.setResizable(false);
		mMainFrame = aParent;
		// The frame must already hold a project here, because initComponents reads its migration
		// option right after.
		mProject   = mMainFrame.getProject();
		mMode      = aMode;
		// Must run after mProject and mMode are set, because the branch inside depends on both.
		initComponents();
	}
	
	/**
	 * Gives the parent frame to code that holds this dialog.
	 */
	public MainFrame getMainFrame() {
		return mMainFrame;
	}
	
	/**화면을 구성한다.*/
	private void initComponents()
	{
		mMainPanel = new JPanel();
		// Dialog size is 1000 by 560; the radio column built later fills 175 by 442 of it at x 12,
		// y 10.
		this.setBounds(100, 100, 1000, 560);
		this.getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(mMainPanel, BorderLayout.CENTER);

		// With a null layout each child shows only at the bounds it sets, which is why every radio
		// panel and button sets explicit bounds.
		mMainPanel.setLayout(null);

		// One controller instance, created before any panel so each panel constructor receives the
		// same object.
		mPanelController = new ReconcilePanelController();
		
		// Built before the scope branch, which calls showPanel on one of them, and before the
		// radio builders whose listeners point at them.
		initDataTypeMapPanel();
		initTbsMapPanel();
		initObj2TbsMapPanel();
		initSelectEditingPanel();
		
		initDDLEditingPanel();
		initPSMDataTypeMapPanel();

		//Reconcile 모드를 Table Mode와 User mode로 분리
		if( mMode.equals(MigOptionConstants.MigScope.USER) ) {
			
			// USER scope opens on the data type mapping panel, matching the button preselected by
			// both user mode builders.
			this.setTitle("Reconcile (User Mode)");
			mDataTypeMapPanel.showPanel();
			
			// The partition panel and its button exist only when this option is on; otherwise the
			// builder without a partitioned table entry runs.
			if( mProject.getMigOption().isKeepPartitionedTable()) {
				initPtTbCovertingPanel(); //파티션테이블 변환 패널 초기화
				// Hidden right after being added so it stays off screen until its radio button is
				// chosen.
				mPtTbConvertingPanel.setVisible(false);
				initRadioButtonPanel4UserModeWithPTable(); //라디오버튼 부착
			}
			else {
				initRadioButtonPanel4UserMode(); //라디오버튼 부착
			}
		}
		else if( mMode.equals(MigOptionConstants.MigScope.TABLE) ) {
			
			this.setTitle("Reconcile (Table Mode)");
			// The target table panel exists only in this scope, and its button is the one
			// preselected by both table mode builders.
			initTargetTableSetPanel();
			mTargetTableSetPanel.showPanel();
			
			if( mProject.getMigOption().isKeepPartitionedTable()) {
				initPtTbCovertingPanel(); //파티션테이블 변환 패널 초기화
				mPtTbConvertingPanel.setVisible(false);
				initRadioButtonPanel4TableModeWithPTable(); //라디오버튼 부착
			}
			else {
				initRadioButtonPanel4TableMode(); //라디오버튼 부착
			}
		}

		// Logged in every scope, including a value that matched neither branch and so got no
		// title, no radio panel and no first panel.
		mLogger.info("The reconcile step for the project has started." );
	}
	
	/**
	 * Maps the temporary tables to volatile tablespaces in the destination database for the
	 * current scope. The domain manager returns an empty message on success, and the method just
	 * returns. A non-empty message means failure: in TABLE scope the target table panel's next
	 * button is disabled, the project state is set back to the build report state, and a
	 * MigException carrying that message is thrown. If the rollback itself fails, a warning dialog
	 * is shown and the exception is still thrown.
	 */
	public void mapTempTbl2DestVolTbs() throws MigException 
	{
		String errMsg = null;
		errMsg = mProject.getDomMgr().mapTempTbl2DestVolTbs(mMode);

		// A length below one means an empty string, the success case.
		if(errMsg.length() < 1) {
			return ;
		}
		else { //실패

			//실패했을 경우, Table 모드이면 다음 버튼을 비활성화하고 프로젝트 상태를 되돌린다.
			try { 
				// Only TABLE scope has a target table panel; in USER scope the field is null, so
				// this guard is needed.
				if( mMode.equals(MigOptionConstants.MigScope.TABLE)) {
					mTargetTableSetPanel.setDisabledNextBtn();
				}
				// Setting the state back to build report runs in both scopes.
				mProject.setState(Project.PROJ_STATE_BUILD_REPORT);
			} 
			catch(MigException ex) {
				// Shown with no parent component; the rollback failure is reported but does not
				// stop the throw that follows.
				MigUserMessage.openMsgDialog(null, JOptionPane.WARNING_MESSAGE, 
						     UserMessage.getWarnMsg("Failed to revert to the state before the reconcile step.",
						    		            ex.getMessage(), 
				                        "Please resolve the problem and try again."));
			}
			//임시테이블스페이스 매핑에 실패했습니다.
			throw new MigException(
					UserMessage.getWarnMsg("Failed to reconcile the temporary tables between the Source/Destination databases.", 
							errMsg, "Please create a volatile tablespace to store the temporary table in the destination database and try again."));
		}
	}
	
	private void initDDLEditingPanel() {
		// Built with this dialog and the shared controller, like every other panel, then added to
		// the null-layout main panel.
		mDDLEditingPanel = new DDLEditingPanel( this, mPanelController );
		mMainPanel.add( mDDLEditingPanel );
	}

	private void initSelectEditingPanel() {
		mSelectEditingPanel = new SelectEditingPanel( this, mPanelController );
		mMainPanel.add( mSelectEditingPanel );
	}
	
	/**
	 * 객체를 테이블스페이스에 매핑하는 패널을 초기화한다.
	 */
	private void initObj2TbsMapPanel() {
		mObj2TbsMapPanel = new Obj2TbsMapPanel( this, mPanelController );
		mMainPanel.add( mObj2TbsMapPanel );
	}
	
	/**
	 * Source Database 와 Destination Database의 Tablespace 이름을 Mapping해주는 Panel을 초기화한다.
	 */
	private void initTbsMapPanel() {
		mTbsMapPanel = new TbsMapPanel( this, mPanelController );
		mMainPanel.add( mTbsMapPanel );
	}
	
	/**
	 * 데이터 타입 매핑 Panel을 초기화한다.
	 */
	private void initDataTypeMapPanel() 
	{
		mDataTypeMapPanel = new DataTypeMapPanel( this, mPanelController);
		mMainPanel.add(mDataTypeMapPanel);
	}
	
	private void initPSMDataTypeMapPanel() {
		mPSMDataTypeMapPanel = new PSMDataTypeMapPanel( this, mPanelController);
		mMainPanel.add(mPSMDataTypeMapPanel);
	}
	
	private void initPtTbCovertingPanel() {
		mPtTbConvertingPanel = new PartitionTableConvertingPanel( this, mPanelController );
		mMainPanel.add(mPtTbConvertingPanel);
	}
	
	private void initTargetTableSetPanel() {
		mTargetTableSetPanel = new TargetTableSetPanel( this, mPanelController );
		mMainPanel.add(mTargetTableSetPanel);
	}
	
	/** 
	 * User 모드에서 라디오 그룹 패널을 초기화한다.
	 */
	private void initRadioButtonPanel4UserMode() 
	{
		// Builds the USER scope column of six radio buttons. Data Type Mapping starts selected and
		// enabled, to match the panel shown in initComponents; the other five start disabled and
		// are reached through getters. Each listener reads its panel field at click time and calls
		// showPanel on it.
		mRadioButtonPanel = new JPanel();
		// Same bounds in all four builders, so the column sits in one place whichever layout is
		// used.
		mRadioButtonPanel.setBounds(12, 10, 175, 442);
		mMainPanel.add(mRadioButtonPanel);
		mRadioButtonPanel.setLayout(null);

		mDataMapRadio = new JRadioButton("Data Type Mapping");
		mDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDataTypeMapPanel.showPanel(); } });
		// Preselected to match the panel already shown; setSelected does not fire the action
		// listener, so showPanel is not called twice.
		mDataMapRadio.setSelected(true);
		// Buttons are stacked 40 pixels apart: y 6, 46, 86, 126, 166 and 206.
		mDataMapRadio.setBounds(8, 6, 169, 23);
		mRadioButtonPanel.add(mDataMapRadio);
	
		mPSMDataMapRadio = new JRadioButton("<html>PSM Data Type Mapping</html>");
		mPSMDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mPSMDataTypeMapPanel.showPanel(); } });
		// Disabled, so it cannot be clicked until other code enables it through
		// getPSMDataMapRadio.
		mPSMDataMapRadio.setEnabled( false );
		mPSMDataMapRadio.setBounds(8, 46, 169, 23);
		mRadioButtonPanel.add(mPSMDataMapRadio);

		mTbsToTbsMapRadio = new JRadioButton("<html>Tablespace To<br>Tablespace Mapping</html>");
		mTbsToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mTbsMapPanel.showPanel(); } });
		mTbsToTbsMapRadio.setEnabled( false );
		mTbsToTbsMapRadio.setBounds(8, 86, 160, 39);
		mRadioButtonPanel.add(mTbsToTbsMapRadio);

		mObjToTbsMapRadio = new JRadioButton("<html>Object To<br>Tablespace Mapping</html>");
		mObjToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mObj2TbsMapPanel.showPanel(); } });
		mObjToTbsMapRadio.setEnabled( false );
		mObjToTbsMapRadio.setBounds(8, 126, 160, 39);
		mRadioButtonPanel.add(mObjToTbsMapRadio);

		mSelectEditingRadio = new JRadioButton("<html>Select Editing</html>");
		mSelectEditingRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mSelectEditingPanel.showPanel(); } });
		mSelectEditingRadio.setEnabled( false );
		mSelectEditingRadio.setBounds(8, 166, 121, 39);
		mRadioButtonPanel.add(mSelectEditingRadio);
		
		mDDLEditingPanelRadio = new JRadioButton("<html>DDL Editing</html>");
		mDDLEditingPanelRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDDLEditingPanel.showPanel(); } });
		mDDLEditingPanelRadio.setEnabled( false );
		mDDLEditingPanelRadio.setBounds(8, 206, 121, 39);
		mRadioButtonPanel.add(mDDLEditingPanelRadio);
		
		// One group makes the selection exclusive: choosing a button clears the one chosen before.
		ButtonGroup sRadioGroup = new ButtonGroup();
		sRadioGroup.add(mDataMapRadio); 
		sRadioGroup.add(mPSMDataMapRadio);
		sRadioGroup.add(mTbsToTbsMapRadio);
		sRadioGroup.add(mObjToTbsMapRadio); 
		sRadioGroup.add(mSelectEditingRadio );
		sRadioGroup.add(mDDLEditingPanelRadio);
	}
	
	/** 
	 * User 모드에서 파티션 테이블 변환을 포함한 라디오 그룹 패널을 초기화한다.
	 */
	public void initRadioButtonPanel4UserModeWithPTable() 
	{
		// Same as the user mode builder but with a Partitioned Table Conversion button in the
		// fourth slot, for seven buttons in all.
		mRadioButtonPanel = new JPanel();
		mRadioButtonPanel.setBounds(12, 10, 175, 442);
		mMainPanel.add(mRadioButtonPanel);
		mRadioButtonPanel.setLayout(null);

		mDataMapRadio = new JRadioButton("Data Type Mapping");
		mDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDataTypeMapPanel.showPanel(); } });
		mDataMapRadio.setSelected(true);
		mDataMapRadio.setBounds(8, 6, 169, 23);
		mRadioButtonPanel.add(mDataMapRadio);
	
		mPSMDataMapRadio = new JRadioButton("<html>PSM Data Type Mapping</html>");
		mPSMDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mPSMDataTypeMapPanel.showPanel(); } });
		mPSMDataMapRadio.setEnabled( false );
		mPSMDataMapRadio.setBounds(8, 46, 169, 23);
		mRadioButtonPanel.add(mPSMDataMapRadio);

		mTbsToTbsMapRadio = new JRadioButton("<html>Tablespace To<br>Tablespace Mapping</html>");
		mTbsToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mTbsMapPanel.showPanel(); } });
		mTbsToTbsMapRadio.setEnabled( false );
		mTbsToTbsMapRadio.setBounds(8, 86, 160, 39);
		mRadioButtonPanel.add(mTbsToTbsMapRadio);

		mPtTbCovertingRadio= new JRadioButton("<html>Partitioned Table <br>Coversion </html>");
		mPtTbCovertingRadio.addActionListener( new ActionListener()  {
			// Relies on mPtTbConvertingPanel, which initComponents creates before calling this
			// builder.
			public void actionPerformed(ActionEvent e) { mPtTbConvertingPanel.showPanel(); } });
		mPtTbCovertingRadio.setEnabled( false );
		// Inserted at y 126, so Object To Tablespace, Select Editing and DDL Editing each move
		// down 40 pixels: 126 to 166, 166 to 206, 206 to 246.
		mPtTbCovertingRadio.setBounds(8, 126, 160, 39);
		mRadioButtonPanel.add(mPtTbCovertingRadio);

		mObjToTbsMapRadio = new JRadioButton("<html>Object To<br>Tablespace Mapping</html>");
		mObjToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mObj2TbsMapPanel.showPanel(); } });
		mObjToTbsMapRadio.setEnabled( false );
		mObjToTbsMapRadio.setBounds(8, 166, 160, 39);
		mRadioButtonPanel.add(mObjToTbsMapRadio);

		mSelectEditingRadio = new JRadioButton("<html>Select Editing</html>");
		mSelectEditingRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mSelectEditingPanel.showPanel(); } });
		mSelectEditingRadio.setEnabled( false );
		mSelectEditingRadio.setBounds(8, 206, 121, 39);
		mRadioButtonPanel.add(mSelectEditingRadio);
		
		mDDLEditingPanelRadio = new JRadioButton("<html>DDL Editing</html>");
		mDDLEditingPanelRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDDLEditingPanel.showPanel(); } });
		mDDLEditingPanelRadio.setEnabled( false );
		mDDLEditingPanelRadio.setBounds(8, 246, 121, 39);
		mRadioButtonPanel.add(mDDLEditingPanelRadio);
		
		ButtonGroup sRadioGroup = new ButtonGroup();
		sRadioGroup.add(mDataMapRadio); 
		sRadioGroup.add(mPSMDataMapRadio);
		sRadioGroup.add(mTbsToTbsMapRadio);
		sRadioGroup.add(mPtTbCovertingRadio);
		sRadioGroup.add(mObjToTbsMapRadio); 
		sRadioGroup.add(mSelectEditingRadio );
		sRadioGroup.add(mDDLEditingPanelRadio);
	}
	
	/** 
	 * Table 모드에서 파티션 테이블 변환을 포함한 라디오 그룹 패널을 초기화한다.
	 */
	public void initRadioButtonPanel4TableModeWithPTable() 
	{
		// Table mode with partitioned tables: eight buttons, Set Target Tables first and
		// preselected, the rest disabled. Each slot is 40 pixels below the last, so DDL Editing
		// sits at y 286 with height 39, ending at 325, inside the 442 pixel column.
		mRadioButtonPanel = new JPanel();
		mRadioButtonPanel.setBounds(12, 10, 175, 442);
		mMainPanel.add(mRadioButtonPanel);
		mRadioButtonPanel.setLayout(null);

		mTargetTableSetRadio = new JRadioButton("Set Target Tables");
		mTargetTableSetRadio.addActionListener( new ActionListener()  {
			// Relies on mTargetTableSetPanel, which initComponents creates only in TABLE scope and
			// before this builder runs.
			public void actionPerformed(ActionEvent e) { mTargetTableSetPanel.showPanel(); } });
		mTargetTableSetRadio.setSelected(true);
		mTargetTableSetRadio.setBounds(8, 6, 169, 23);
		mRadioButtonPanel.add(mTargetTableSetRadio);
		
		mDataMapRadio = new JRadioButton("<html>Data Type Mapping</html>");
		mDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDataTypeMapPanel.showPanel(); } });
		mDataMapRadio.setEnabled( false );
		mDataMapRadio.setBounds(8, 46, 169, 23);
		mRadioButtonPanel.add(mDataMapRadio);
		
		mPSMDataMapRadio = new JRadioButton("<html>PSM Data Type Mapping</html>");
		mPSMDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mPSMDataTypeMapPanel.showPanel(); } });
		mPSMDataMapRadio.setEnabled( false );
		mPSMDataMapRadio.setBounds(8, 86, 169, 23);
		mRadioButtonPanel.add(mPSMDataMapRadio);

		mTbsToTbsMapRadio = new JRadioButton("<html>Tablespace To<br>Tablespace Mapping</html>");
		mTbsToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mTbsMapPanel.showPanel(); } });
		mTbsToTbsMapRadio.setEnabled( false );
		mTbsToTbsMapRadio.setBounds(8, 126, 160, 39);
		mRadioButtonPanel.add(mTbsToTbsMapRadio);

		mPtTbCovertingRadio= new JRadioButton("<html>Partitioned Table <br>Coversion </html>");
		mPtTbCovertingRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mPtTbConvertingPanel.showPanel(); } });
		mPtTbCovertingRadio.setEnabled( false );
		mPtTbCovertingRadio.setBounds(8, 166, 160, 39);
		mRadioButtonPanel.add(mPtTbCovertingRadio);

		mObjToTbsMapRadio = new JRadioButton("<html>Object To<br>Tablespace Mapping</html>");
		mObjToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mObj2TbsMapPanel.showPanel(); } });
		mObjToTbsMapRadio.setEnabled( false );
		mObjToTbsMapRadio.setBounds(8, 206, 160, 39);
		mRadioButtonPanel.add(mObjToTbsMapRadio);

		mSelectEditingRadio = new JRadioButton("<html>Select Editing</html>");
		mSelectEditingRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mSelectEditingPanel.showPanel(); } });
		mSelectEditingRadio.setEnabled( false );
		mSelectEditingRadio.setBounds(8, 246, 121, 39);
		mRadioButtonPanel.add(mSelectEditingRadio);
		
		mDDLEditingPanelRadio = new JRadioButton("<html>DDL Editing</html>");
		mDDLEditingPanelRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDDLEditingPanel.showPanel(); } });
		mDDLEditingPanelRadio.setEnabled( false );
		mDDLEditingPanelRadio.setBounds(8, 286, 121, 39);
		mRadioButtonPanel.add(mDDLEditingPanelRadio);
		
		ButtonGroup sRadioGroup = new ButtonGroup();
		sRadioGroup.add(mTargetTableSetRadio); 
		sRadioGroup.add(mDataMapRadio); 
		sRadioGroup.add(mPSMDataMapRadio);
		sRadioGroup.add(mTbsToTbsMapRadio);
		sRadioGroup.add(mPtTbCovertingRadio);
		sRadioGroup.add(mObjToTbsMapRadio); 
		sRadioGroup.add(mSelectEditingRadio );
		sRadioGroup.add(mDDLEditingPanelRadio);
	}
	
	/** 
	 * Table 모드에서 라디오 그룹 패널을 초기화한다.
	 */
	public void initRadioButtonPanel4TableMode() {
		// Table mode without partitioned tables: seven buttons, as in the builder above minus the
		// partition entry, so Object To Tablespace takes y 166 instead of 206.
		mRadioButtonPanel = new JPanel();
		mRadioButtonPanel.setBounds(12, 10, 175, 442);
		mMainPanel.add(mRadioButtonPanel);
		mRadioButtonPanel.setLayout(null);

		mTargetTableSetRadio = new JRadioButton("Set Target Tables");
		mTargetTableSetRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mTargetTableSetPanel.showPanel(); } });
		mTargetTableSetRadio.setSelected(true);
		mTargetTableSetRadio.setBounds(8, 6, 169, 23);
		mRadioButtonPanel.add(mTargetTableSetRadio);
		
		mDataMapRadio = new JRadioButton("<html>Data Type Mapping</html>");
		mDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDataTypeMapPanel.showPanel(); } });
		mDataMapRadio.setEnabled( false );
		mDataMapRadio.setBounds(8, 46, 169, 23);
		mRadioButtonPanel.add(mDataMapRadio);
		
		mPSMDataMapRadio = new JRadioButton("<html>PSM Data Type Mapping</html>");
		mPSMDataMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mPSMDataTypeMapPanel.showPanel(); } });
		mPSMDataMapRadio.setEnabled( false );
		mPSMDataMapRadio.setBounds(8, 86, 169, 23);
		mRadioButtonPanel.add(mPSMDataMapRadio);

		mTbsToTbsMapRadio = new JRadioButton("<html>Tablespace To<br>Tablespace Mapping</html>");
		mTbsToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mTbsMapPanel.showPanel(); } });
		mTbsToTbsMapRadio.setEnabled( false );
		mTbsToTbsMapRadio.setBounds(8, 126, 160, 39);
		mRadioButtonPanel.add(mTbsToTbsMapRadio);

		mObjToTbsMapRadio = new JRadioButton("<html>Object To<br>Tablespace Mapping</html>");
		mObjToTbsMapRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mObj2TbsMapPanel.showPanel(); } });
		mObjToTbsMapRadio.setEnabled( false );
		mObjToTbsMapRadio.setBounds(8, 166, 160, 39);
		mRadioButtonPanel.add(mObjToTbsMapRadio);

		mSelectEditingRadio = new JRadioButton("<html>Select Editing</html>");
		mSelectEditingRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mSelectEditingPanel.showPanel(); } });
		mSelectEditingRadio.setEnabled( false );
		mSelectEditingRadio.setBounds(8, 206, 121, 39);
		mRadioButtonPanel.add(mSelectEditingRadio);
		
		mDDLEditingPanelRadio = new JRadioButton("<html>DDL Editing</html>");
		mDDLEditingPanelRadio.addActionListener( new ActionListener()  {
			public void actionPerformed(ActionEvent e) { mDDLEditingPanel.showPanel(); } });
		mDDLEditingPanelRadio.setEnabled( false );
		mDDLEditingPanelRadio.setBounds(8, 246, 121, 39);
		mRadioButtonPanel.add(mDDLEditingPanelRadio);
		
		ButtonGroup sRadioGroup = new ButtonGroup();
		sRadioGroup.add(mTargetTableSetRadio); 
		sRadioGroup.add(mDataMapRadio); 
		sRadioGroup.add(mPSMDataMapRadio);
		sRadioGroup.add(mTbsToTbsMapRadio);
		sRadioGroup.add(mObjToTbsMapRadio); 
		sRadioGroup.add(mSelectEditingRadio );
		sRadioGroup.add(mDDLEditingPanelRadio);
	}
	
	/**
	 * Plain getters; each returns its field as set during construction, so those tied to scope or
	 * to the partition option may return null.
	 */
	public DataTypeMapPanel getDataTypeMapPanel() {
 		return mDataTypeMapPanel;
	}
	
	public PSMDataTypeMapPanel getPSMDataTypeMapPanel() {
		return mPSMDataTypeMapPanel;
	}

	public Obj2TbsMapPanel getObjToTbsMapPanel() {
		return mObj2TbsMapPanel;
	}
	
	/**
	 * Returns null unless the keep-partitioned-table option was on when the dialog was built.
	 */
	public PartitionTableConvertingPanel getPtTbConvertingPanel() {
		return mPtTbConvertingPanel;
	}
	
	
	public SelectEditingPanel getSelectEditingPanel() {
		return mSelectEditingPanel;
	}
	
	public TbsMapPanel getTbsMapPanel() {
		return mTbsMapPanel;
	}
	
	public DDLEditingPanel getDDLEditingPanel() {
		return mDDLEditingPanel;
	}
	
	/**
	 * Returns null in USER scope.
	 */
	public JRadioButton getTargetTableSetRadio() {
		return mTargetTableSetRadio;
	}
	
	public JRadioButton getDataMapRadio() {
		return mDataMapRadio;
	}
	
	public JRadioButton getPSMDataMapRadio() {
		return mPSMDataMapRadio;
	}
	
	public JRadioButton getTbsToTbsMapRadio() {
		return mTbsToTbsMapRadio;
	}
	
	public JRadioButton getObjToTbsMapRadio() {
		return mObjToTbsMapRadio;
	}

	public JRadioButton getSelectEditingRadio() {
		return mSelectEditingRadio;
	}
	
	/**
	 * Returns the partitioned table conversion button, which is null unless the
	 * keep-partitioned-table option was on.
	 */
	public JRadioButton getPartitionMapRadio() {
		return mPtTbCovertingRadio;
	}
	
	public JRadioButton getDDLEditingRadio() {
		return mDDLEditingPanelRadio;
	}
}
