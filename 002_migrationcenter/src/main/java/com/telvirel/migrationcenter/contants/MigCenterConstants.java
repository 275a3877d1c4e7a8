package com.telvirel.migrationcenter.contants;

/**
 * Migration Center 와 관련된 각종 상수들을 모아놓은 클래스
 */
public class MigCenterConstants {
    /**
     * 이미지 아이콘 파일을 관리하기 위한 Enum
     */
    public static enum IMAGE {
        /* 프로그램 스플래시 이미지 */
        IMG_SPLASH("splash.png"),

        /* 데이터베이스 */
        IMG_DATABASE("database.gif"),
        IMG_DATABASE_CONNECT("database_connect.gif"),

        /* 프로젝트 */
        IMG_PROJECT("project.gif"),
        IMG_PROJECT_CONNECT("project_connect.gif"),

        /* 로고 및 기타 */
        IMG_ALTI_LOGO("alti_logo.gif"),

        /* 각종 메뉴 아이콘들 */
        IMG_ADD_DB_CON("add_db_con.gif"),
        IMG_ADD_PROJECT("add_proj.gif"),
        IMG_BUILD_PROJECT("build.gif"),
        IMG_RECONCILE_PROJECT("reconcile.gif"),
        IMG_COMPANY_LOGO("company_logo.gif"),
        IMG_RUN_PROJECT("run.gif"),
        
        /* Reconcile 쓰레드-테이블간 관계 */
        IMG_RECONCILE_THREAD2TABLE_MAP_TABLE("tableInTree.gif"),
        IMG_RECONCILE_THREAD2TABLE_MAP_SPLIT_TABLE("split_tableInTree.gif"),
        IMG_RECONCILE_THREAD2TABLE_MAP_THREAD("threadInTree.gif"),
        
        /* 메인 슬라이더 탭 */
        IMG_MAIN_SLIDER_TAB("slider_tab.gif"),

        /* Audit */
        IMG_AUDIT_PROJECT("audit.png");

        /**
         * Holds the bare file name only, with no directory part.
         */
        private String mFileName;

        /**
         * Each constant receives its file name exactly once, when the enum is initialised.
         */
        private IMAGE(String aFileName) {
            mFileName = aFileName;
        }

        /**
         * Returns the name without a path; callers must join it to an image directory.
         */
        public String getFileName() {
            return mFileName;
        }
    }

    /** Oracle JDBC 드라이버 파일 */
    public static final String ORACLE_JDBC_FILE = "ojdbc5.jar";

    /** Migration Center 실행에 필요한 최소 Java 버전 */
    public static final double MINIMUM_JAVA_VERSION = 1.5D;

    /** Reconcile 시 초기에 실행 시킬 쓰레드 개수 */
    public static final int DEFAULT_EXE_THREAD_COUNT = 5;

    /** 대화상자 - 메인프레임 */
    public static final int SPLASH_TIME = 2000; /* 스플래쉬 화면 시간 2초 */
    public static final int INIT_LOG_AREA_ROW = 10; /* 초기 로그 출력 창 라인 수 */
    /**
     * Initial main window size in pixels.
     */
    public static final int FRAME_WIDTH = 1024;
    public static final int FRAME_HEIGHT = 720;
    
    /** 대화상자 종료 확인 간격 */
    public static final int DIALOG_DISPOSE_CHECK_INTERVAL = 500; /* 0.5초 */

    /** 경로 및 파일 이름 */
    public static String FILE_NAME_LOG_PATTERN = "MigLib.log";
    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static String FILE_NAME_REVISION = "revision.info";
    public static String FILE_NAME_CONNECTION = "connections.xml";
    /**
     * Read once at class initialisation. Later changes to user.dir are not seen.
     */
    public static String WORKING_DIR = System.getProperty("user.dir");
    /**
     * These paths start and end with '/', so they can sit between a base directory and a file name
     * without extra separators.
     */
    public static final String PROJECT_PATH = "/projects/";
    public static final String JDBC_PATH = "/jdbc/";
    public static final String IMAGE_PATH = "/images/";
    
    /** 시작 페이지 */
    public static final String START_PAGE = IMAGE_PATH + "start/index.htm";

    /** PSM 파일 이름 */
    public static final String PSM_FILE_NAME = "PSM_Create.sql";

    /** PSM 파싱시 실패한 부분에 대해 달아주는 주석 */
    public static final String PSM_PARSE_FAIL_MSG = "/* [TODO] Failed to parse the statement. "+
                                                    "If the syntax is valid, contact Telvirel's Support Center (http://support.vendor.example) with the input statement(s) and the log file(s). */";

    /** 기본 컬럼 분리자 */
    public static final String DEFAULT_COL_SEPERATOR = "^";
    
    /** 기본 로우 분리자 */
    public static final String DEFAULT_ROW_SEPERATOR = "\\n";

    /**
     * Blocks instantiation, because the class only holds constants.
     */
    private MigCenterConstants() {

    }
}
