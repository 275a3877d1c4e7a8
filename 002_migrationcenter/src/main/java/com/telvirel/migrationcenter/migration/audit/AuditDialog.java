/*
 * Shows a modal data-validation dialog that moves each Dom4Table through three views, Candidate,
 * Progress and Done, as audit updates arrive through updateView. Each view's model wraps the same
 * list object the dialog holds, so updateView changes a view by moving the table from one list to
 * another and then firing that model's change event. The Report button starts disabled and is
 * enabled, with Cancel disabled, once both the candidate and progress lists are empty. Cancel asks
 * the project to cancel the audit and closes the dialog.
 */
package com.telvirel.migrationcenter.migration.audit;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migrationcenter.action.ActionManager;
import com.telvirel.migrationcenter.action.MigAction;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.migration.audit.model.AuditTableModel;
import com.telvirel.migrationcenter.migration.audit.model.CandidateListModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class AuditDialog extends JDialog {

    private static final long serialVersionUID = 7951783357660718996L;

    private static Logger mLogger = Logger.getLogger(AuditDialog.class.getName());

    /**
     * contentPanel uses a null layout, so every panel and button is placed by its setBounds
     * values; the dialog is not resizable, which keeps those fixed positions inside the 900x600
     * bounds.
     */
    private final JPanel contentPanel = new JPanel();

    private JPanel       mPanel4Candidate;
    private JPanel       mPanel4Progress;
    private JList        mList4Candidate;         /* 후보 테이블 목록 렌더링 객체 */

    private JScrollPane  mScrollPane4ProgressTb;  /* Table 내 JScrollPane */

    private JTable       mTable4Progress;         /* 테이블 목록 렌더링 객체 */
    private JTable       mTable4Done;             /* 테이블 목록 렌더링 객체 */

    private JPanel       mPanel4Done;
    private JScrollPane  mScrollPane4DoneTb;      /* Table 내 JScrollPane */

    private JButton      mReportButton;           /* 데이터 검증 리포트 생성 버튼 */
    private JButton      mCancelButton;           /* 데이터 검증 취소 버튼 */

    private MainFrame    mMainFrame;              /* 메인 프레임 */

    private String       TITLE = "Data Validation";

    /**
     * The three lists are shared by reference with mCandidateListModel, mProgressTbModel and
     * mDoneTbModel; updateView removes a table from one list before adding it to the next.
     */
    private List<Dom4Table> mCandidateList;       /* 모델정보를 담고 있는 DOM 리스트 */
    private List<Dom4Table> mProgressTableList;   /* 모델정보를 담고 있는 DOM 리스트 */
    private List<Dom4Table> mDoneTableList;       /* 모델정보를 담고 있는 DOM 리스트 */

    private Project      mProject;                /* 프로젝트 객체 */

    private CandidateListModel mCandidateListModel;
    private AuditTableModel  mProgressTbModel;
    private AuditTableModel  mDoneTbModel;

    /**
     * Column headers for both audit tables; AuditTableModel takes its column count and names from
     * this array, and the index constants below must follow its order.
     */
    public static String[] TB_COLUMN_LIST = { "Name", "Total", "Matched", "Diff", "Src.only"};

    public static final int NAME_COL_IDX = 0;
    public static final int TOTAL_COL_IDX = 1;
    public static final int MATCHED_COL_IDX = 2;
    public static final int DIFF_COL_IDX = 3;
    public static final int SRCONLY_COL_IDX = 4;

    public AuditDialog(MainFrame aParent, List<Dom4Table> aCandidateList) {
        // Passing true makes the dialog modal, blocking input to the main frame while it is shown.
        super(aParent, true);
        this.mMainFrame = aParent;
        setResizable(false);

        setBounds(0,0,900, 600);
        setTitle(TITLE);

        // The project comes from the parent frame and is used only by the Cancel button.
        this.mProject = aParent.getProject();
        this.mCandidateList = aCandidateList;
        // Progress and Done start empty; only updateView fills them.
        this.mProgressTableList = new ArrayList<Dom4Table>();
        this.mDoneTableList = new ArrayList<Dom4Table>();

        initComponents();
    }

    public MainFrame getMainFrame() {
        return mMainFrame;
    }

    /**
     * 초기화
     */
    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.setLayout(null);

        /* 정합성 검증 후보 테이블 패널 */
        {
            mPanel4Candidate = new JPanel();
            mPanel4Candidate.setBounds(12, 10, 240, 542);
            contentPanel.add(mPanel4Candidate);
            mPanel4Candidate.setBorder(BorderFactory.createTitledBorder("Candidate"));
            mPanel4Candidate.setLayout(new BorderLayout(0, 0));

            /* 스크롤패인 설정 & 리스트 설정 */
            mCandidateListModel = new CandidateListModel(mCandidateList);
            mList4Candidate = new JList(mCandidateListModel);
            JScrollPane mScrollPane4Candidate = new JScrollPane(mList4Candidate);
            mPanel4Candidate.add(mScrollPane4Candidate);
        }

        /* 정합성 검증 진행 테이블 패널 */
        {
            mPanel4Progress= new JPanel();
            mPanel4Progress.setBounds(264, 10, 618, 250);
            contentPanel.add(mPanel4Progress);
            mPanel4Progress.setBorder(BorderFactory.createTitledBorder("Progress"));
            mPanel4Progress.setLayout(new BorderLayout(0, 0));

            /* 테이블 설정 */
            mProgressTbModel = new AuditTableModel(mProgressTableList);
            mTable4Progress = new JTable(mProgressTbModel);

            /* 스크롤패인 설정 */
            mScrollPane4ProgressTb = new JScrollPane(mTable4Progress);
            mPanel4Progress.add(mScrollPane4ProgressTb);
        }

        /* 정합성 검증 완료 테이블 패널 */
        {
            mPanel4Done = new JPanel();
            mPanel4Done.setBounds(264, 270, 618, 250);
            mPanel4Done.setBorder(BorderFactory.createTitledBorder("Done"));
            contentPanel.add(mPanel4Done);
            mPanel4Done.setLayout(new BorderLayout(0, 0));

            /* 테이블 설정 */
            mDoneTbModel = new AuditTableModel(mDoneTableList);
            mTable4Done = new JTable(mDoneTbModel);

            /* 스크롤패인 설정 */
            mScrollPane4DoneTb = new JScrollPane(mTable4Done);

            mPanel4Done.add(mScrollPane4DoneTb, BorderLayout.CENTER);
        }

        JDialog sDialog = this;

        mReportButton = new JButton("Report");
        mReportButton.setBounds(680, 529, 97, 23);
        contentPanel.add(mReportButton);
        // Report stays disabled until updateView finds both the candidate and progress lists
        // empty.
        mReportButton.setEnabled(false);

        // The report action is fetched from ActionManager and given this dialog as its component
        // parent before it is attached as the button's listener.
        MigAction sReportAction = ActionManager.getInstance().getAction(ActionManager.MIG_ACTION_IDX.AUDIT_REPORT);
        sReportAction.setComponentParent(sDialog);
        mReportButton.addActionListener(sReportAction);

        mCancelButton = new JButton("Cancel");
        mCancelButton.setBounds(785, 529, 97, 23);
        contentPanel.add(mCancelButton);
        mCancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                try {
                    // A failure here is only logged; dispose runs either way, so Cancel always
                    // closes the dialog.
                    mProject.audit4Cancel();
                } catch (MigException e1) {
                    mLogger.warn(e1.getMessage(), e1);
                }
                dispose();
            }
        });
    }

    /**
     * 다이얼로그 화면 갱신
     * @param aDom : 갱신 대상 테이블
     * @param aIsDone : true 인 경우 진행완료 리스트에 추가 대상임
     * @param aErrMsg : 오류 발생한 경우
     */
    public synchronized void updateView(Dom4Table aDom, boolean aIsDone, String aErrMsg) {
        // A non-empty error message is only logged; processing of aDom continues below.
        if(aErrMsg != null && aErrMsg.length() > 0) {
            /* 오류 발생 메시지 처리 */
            mLogger.warn(aErrMsg);
        }

        // First stage: a table still among the candidates moves to the progress list and the
        // method returns. aIsDone is not looked at in that call and the button check below is
        // skipped, so a later call is needed to move the table to Done.
        if(mCandidateListModel.isContainedTable(aDom)) {
            /* 후보 테이블 목록에 존재하는 경우, 대상 테이블 삭제 및 진행 목록에 추가 */
            mCandidateList.remove(aDom);
            mProgressTableList.add(aDom);

            mList4Candidate.repaint();
            mList4Candidate.validate();

            /* Progress 테이블 갱신 */
            mProgressTbModel.fireTableDataChanged();

            return;
        }

        // Second stage: a done report for a table in progress moves it to the Done list. Any other
        // call just refreshes the progress table so that its counts are redrawn.
        if(aIsDone == true && mProgressTbModel.isContainedTable(aDom)) {
            /* 진행 중 테이블에 존재하는 경우, 대상 테이블 삭제 및 완료 목록에 추가 */
            mProgressTableList.remove(aDom);
            mDoneTableList.add(aDom);

            /* Done 테이블 갱신 */
            mDoneTbModel.fireTableDataChanged();
        }

        /* 진행하고 있는 테이블도 한 건 갱신 반영함 */
        mProgressTbModel.fireTableDataChanged();

        // Trace: with candidates A and B, update(A,false) moves A to Progress, and update(A,true)
        // moves A to Done. B is still a candidate, so the buttons stay as they are. Once B has
        // also passed both stages, both lists are empty, Report is enabled and Cancel is disabled.
        if(mCandidateList.size() == 0 && mProgressTableList.size() == 0) {
            mReportButton.setEnabled(true);
            mCancelButton.setEnabled(false);
        }
    }
}
