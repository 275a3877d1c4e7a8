package com.telvirel.migLib.main;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.conn.SessionMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.project.ProjectStorage;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;

import org.apache.log4j.PropertyConfigurator;

/**
 * MigLib Library의 전체를 제어하는 MigMgr singleton 클래스
 * 
 */
public class MigLibMgr 
{
    public static final String              gName = "Migration Center";
    
    private Project                         mProject;
    private SessionMgr                      mSessionMgr;
    private static MigLibMgr                INSTANCE = null;
    
    /**
     * The first call builds the instance and may throw MigException; later calls return that same
     * object.
     */
    public static MigLibMgr getInstance() throws MigException    
    {
        if (INSTANCE == null)
        {
            INSTANCE = new MigLibMgr();
        }  
        
        return INSTANCE; 
    }    
    
    private MigLibMgr() throws MigException
    {
        // Logging is configured first, before the session manager is built; the file name resolves
        // against the process working directory.
        PropertyConfigurator.configure("log4j.properties");
        this.mSessionMgr = new SessionMgr();
        this.mProject= null;
    }    

    /**
     * Migration Project 신규 생성 
     * 
     * @param aProjPath Project Path
     * @param aProjName Project Name
     * @param aSrcDbConnName 원본 DB 접속 정보 이름
     * @param aDestDbConnName 대상 DB 접속 정보 이름
     * @return Project 객체
     * @throws MigException Migration Project 신규 생성에 실패할 경우
     */
    public Project createProject(String aProjPath, String aProjName, 
                                 String aSrcDbConnName, String aDestDbConnName) throws MigException
    {
        // Replaces any current project with the new one, and the source and destination DBs are
        // set by connection name.
        this.mProject = new Project(this, aProjPath, aProjName);
        this.mProject.setSrcDb(aSrcDbConnName);
        this.mProject.setDestDb(aDestDbConnName);
        this.mProject.setSqlConv(aProjPath);
        this.mProject.setState(Project.PROJ_STATE_INIT_END);

        return mProject;
    }
    
    /**
     * Migration Project Open
     * 
     * @param aProjPath Project Path
     * @return Project 객체
     * @throws MigException Migration Project Open에 실패할 경우
     */
    public Project openProject(String aProjPath) throws MigException
    {
        // If loading throws, the assignment never happens and the previous project stays current.
        this.mProject = ProjectStorage.load(this, aProjPath);
        this.mProject.setSqlConv(aProjPath);
        return this.mProject;
    }
    
    /**
     * Migration Project Close
     */
    public void closeProject()
    {
        this.mProject = null;
    }
    
    /**
     * 현재의 Project Close 후 Project 디렉토리 삭제 
     * 
     * @param aProjPath Migration Project 디렉토리
     * @throws MigException Project 삭제에 실패할 경우
     */
    public void removeProject(String aProjPath) throws MigException
    {
        // The current project is cleared first, even when aProjPath is some other directory and
        // even if the deletion then fails.
        closeProject();
        FileUtil.deleteDirectory(aProjPath);
    }
    
    /**
     * 현재 Migration Project 객체를 반환
     * @return Project 객체
     */
    public Project getCurrentProject() 
    {
        return this.mProject;
    }
    
    /**
     * Migration Center에서 접속 정보 추가
     * 
     * @param aSession Session 객체
     * @return 성공 여부
     * @throws MigException Session 추가에 실패할 경우
     */
    public boolean addDbConn(Session aSession) throws MigException
    {
        return mSessionMgr.add(aSession);
    }
    
    /**
     * Migration Center에서 접속 정보 삭제
     * 
     * @param aDbConnName 접속 정보 이름
     * @return 성공 여부
     * @throws MigException Session 삭제에 실패할 경우
     */
    public boolean removeDbConn(String aDbConnName) throws MigException
    {
            return mSessionMgr.remove(aDbConnName);
    }
    
    public String[] getAllDbConnNames()
    {
        return this.mSessionMgr.getAllSessionNames();
    }

    public Session getSession(String aDbConnName)
    {
        return this.mSessionMgr.get(aDbConnName);

    }
    /**
     * 신규 Project 생성 시 원본 DB와 대상 DB 선택 시 정합성 체크 
     * 
     * @param aSourceSession 원본 DB
     * @param aDestSession 대상 DB
     * @return 정합성에 문제가 있으면 error msg, 없으면 빈 문자열 반환
     */
    public static String valid2CreateProject(Session aSourceSession, Session aDestSession )
    {
        ConnInfo.DbTypes dbType = null;
        DbVersion dbVersion = null;       
        
        // Names are compared ignoring case, so "SRC" and "src" count as the same connection.
        if ( aSourceSession.getName().equalsIgnoreCase( aDestSession.getName() ) )
        {
            return "A single database cannot be chosen as the source and destination DB at the same time.";
        }
        
        dbType = aDestSession.getDbType();
        dbVersion = new DbVersion(aDestSession.getDbVersion() );
        
        switch ( dbType )
        {
        case Telvirel_HDB:
            // Only Telvirel_HDB is held to the 5.5.1 minimum; Telvirel_HDB_DA skips this check.
            if ( !dbVersion.isEqualToOrHigherThan( MigLibConstant.MIN_ALTIBSE_VERSION_AS_DEST_DB ) )
            {
                return String.format("The destination TELVIREL version, %s, should be equal to or higher than %s",
                                     dbVersion.toString(), MigLibConstant.MIN_ALTIBSE_VERSION_AS_DEST_DB.toString());
            }
            
            break;
            
        case Telvirel_HDB_DA:
            break;

        default:
            return "Other than TELVIREL cannot be chosen as a destination database.";
        }
         
        // Check Telvirel XDB Version
        if( !dbVersion.isEqualToOrHigherThan( MigLibConstant.MIN_TELVIREL_XDB_VERSION_AS_DEST_DB ) )
        {
            return String.format("The destination TELVIREL XDB version, %s, should be equal to or higher than %s",
                                 dbVersion.toString(), MigLibConstant.MIN_TELVIREL_XDB_VERSION_AS_DEST_DB.toString());
        }

        return "";
    }
    
}
