/*
 * Models one database migration project and moves it through build, reconcile, run and audit
 * phases, each driven by public methods that callers invoke in order. Source and destination
 * sessions, their metadata readers, the object-model manager (DomMgr) and the option manager are
 * all held here and shared by those phases. Progress is an integer state whose numeric order gates
 * later steps, and setState is where that progress is recorded: it flags finished reports and
 * writes domMgr.obj, migOption.obj and the project record. A new project starts at INIT_START. A
 * reopened one reloads both files and reattaches sessions by name, without replaying any state
 * side effects. Each phase restarts the shared Timer so that getTimer reports the latest phase.
 */
package com.telvirel.migLib.project;

import com.telvirel.migLib.audit.AuditMgr;
import com.telvirel.migLib.audit.IAuditObserver;
import com.telvirel.migLib.build.IBuildObserver;
import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.DomCreator;
import com.telvirel.migLib.dbObjModel.DomCreator_Telvirel_HDB;
import com.telvirel.migLib.dbObjModel.DomCreator_Telvirel_XDB;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.meta.DbMeta;
import com.telvirel.migLib.meta.DbMetaFactory;
import com.telvirel.migLib.meta.DestDbMeta;
import com.telvirel.migLib.meta.SrcDbMeta;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMapMgr;
import com.telvirel.migLib.run.IRunDataObserver;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.run.RunMgr;
import com.telvirel.migLib.run.RunMgr4Db2Db;
import com.telvirel.migLib.run.RunMgr4Db2File;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migLib.util.Timer;
import com.telvirel.migLib.util.UserMessage;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Project
{
    protected Logger mLogger = Logger.getLogger(this.getClass().getName());
    
    /**
     * Workflow states in the order they are reached. buildReport, reconcileReport, audit4Init and
     * mig4init compare getState() against these numerically, so renumbering or inserting a state
     * changes which steps are allowed. For example, a project at RUN_END (13) still satisfies
     * getState() >= PROJ_STATE_BUILD_END (3), so the build report can be regenerated after a run.
     */
    public static final int PROJ_STATE_INIT_START      = 0;
    public static final int PROJ_STATE_INIT_END        = 1;    
    public static final int PROJ_STATE_BUILD_START     = 2;
    public static final int PROJ_STATE_BUILD_END       = 3;
    public static final int PROJ_STATE_BUILD_REPORT    = 4;
    public static final int PROJ_STATE_RECONCILE_START = 5;
    public static final int PROJ_STATE_RECONCILE_END   = 6;
    public static final int PROJ_STATE_RECONCILE_REPORT= 7;
    public static final int PROJ_STATE_RUN_START       = 8;
    public static final int PROJ_STATE_RUN_PRESCHEMA   = 9;
    public static final int PROJ_STATE_RUN_TABLEDATA   = 10;
    public static final int PROJ_STATE_RUN_POSTSCHEMA  = 11;
    public static final int PROJ_STATE_RUN_REPORT      = 12;
    public static final int PROJ_STATE_RUN_END         = 13;
    public static final int PROJ_STATE_AUDIT_START     = 14;
    public static final int PROJ_STATE_AUDIT_END       = 15;
    public static final int PROJ_STATE_AUDIT_REPORT    = 16;
    /**
     * Equals the number of states above and the length of PROJ_STATE_NAMES.
     */
    public static final int PROJ_STATE_TOTAL_CNT       = 17;
    
    /**
     * Indexed by state value in the debug line of setState, so the entry order must match the
     * constants; state 10 maps to "RUN TABLE & DATA".
     */
    public static final String[] PROJ_STATE_NAMES = {
        "INIT START"
        ,"INIT END"
        ,"BUILD START"
        ,"BUILD END"
        ,"BUILD REPORT"
        ,"RECONCILE_START"
        ,"RECONCILE END"
        ,"RECONCILE REPORT"
        ,"RUN START"
        ,"RUN PRESCHEMA"
        ,"RUN TABLE & DATA"
        ,"RUN POSTSCHEMA"
        ,"RUN REPORT"
        ,"RUN END"
        ,"AUDIT_START"
        ,"AUDIT_END"
        ,"AUDIT_REPROT"
    };
    
    /**
     * Indexes into mReportStates, one for each phase that produces a report; REPORT_STATE_NAMES
     * follows the same order.
     */
    public static final int REPORT_STATE_BUILD = 0;
    public static final int REPORT_STATE_RECONCILE = 1;
    public static final int REPORT_STATE_RUN = 2;
    public static final int REPORT_STATE_AUDIT = 3;
    public static final int REPORT_STATE_CNT = 4;
    
    public static final String[] REPORT_STATE_NAMES = {
        "BUILD"
        ,"RECONCILE"
        ,"RUN"
        ,"AUDIT"
    };
    
    /**
     * One flag per REPORT_STATE_* index. setState only ever sets a flag to true, when the matching
     * *_REPORT state is entered; initProject clears all four and setReportStatus overwrites them.
     */
    protected boolean[] mReportStates = new boolean[REPORT_STATE_CNT];
    
    //////////////////////////////////////////////////////////
    // dom manager file
    //////////////////////////////////////////////////////////
    private static final String DOMMGR_FILE = "domMgr.obj";
    
    //////////////////////////////////////////////////////////
    // migration option file
    //////////////////////////////////////////////////////////
    private static final String OPTION_FILE = "migOption.obj";
    
    /**
     * Supplies sessions by connection name to setSrcDb and setDestDb.
     */
    private MigLibMgr mMigLibMgr;
    /**
     * Created by mig4init and null until then; mig4preSchema, mig4tableData, mig4postSchema and
     * migClose all call into it.
     */
    private RunMgr mRunMgr;
    /**
     * Created by the first audit4Init and then reused; audit4Cancel skips the call while it is
     * still null.
     */
    private AuditMgr mAuditMgr;
    
    private String mProjName;
    private String mProjPath;
    /**
     * Replaced by each setSrcDb or setDestDb call; the matching metas are built from these
     * sessions by the connect methods.
     */
    private Session mSrcDbSession;
    private Session mDestDbSession;
    /**
     * Recreated by every connect2SrcDb or connect2DestDb call; in a reopened project they stay
     * null until those calls are made.
     */
    private SrcDbMeta mSrcDbMeta;
    private DestDbMeta mDestDbMeta;
    /**
     * Chosen from the destination type in setDomCreator; connect2SrcDb hands it to the source meta
     * only if the destination was connected first.
     */
    private DomCreator mDomCreator;
    
    /**
     * Changed directly by restoreState; otherwise it changes only through setState.
     */
    private int mState;     // State of Project Status
    /**
     * Replaced on INIT_START, by loadDomMgr on restore, and by each build. The metas keep their
     * own reference through setDomMgr, which is why build re-attaches a new instance to both of
     * them.
     */
    private DomMgr mDomMgr; // Database Object Manager
    private DataTypeMapMgr mDataTypeMapMgr; //Data Type Map Manager

    private SqlConvMgr mSqlConvMgr;//Sql Converter Manager
    
    //////////////////////////////////////////////////////////
    // Migration Option 
    //////////////////////////////////////////////////////////
    private MigOptionMgr mMigOptionMgr;
    
    //////////////////////////////////////////////////////////
    // Timer 
    //////////////////////////////////////////////////////////
    private Timer mTimer = new Timer();
    
    public String toString()
    {
        return "[PROJECT] Name: " + mProjName + ", Path: " + mProjPath;    
    }
    
    ////////////////////////////////////////////////
    // Constructor(s)
    ////////////////////////////////////////////////
     
    public Project(MigLibMgr aMigLibMgr, String aProjPath, String aProjName) 
        throws MigException 
    {
        // The directory must exist before setState(PROJ_STATE_INIT_START) runs, because that state
        // writes migOption.obj into mProjPath.
        FileUtil.createDirectory(aProjPath, true);
        initProject(aMigLibMgr, aProjPath, aProjName);
        // Going through setState gives the project empty DomMgr and MigOptionMgr instances and
        // saves the options. mState still holds its default 0 here, so the debug line logs INIT
        // START -> INIT START.
        setState(PROJ_STATE_INIT_START);
    }
    
    /**
     * Reopens a saved project. Unlike the other constructor it neither creates the directory nor
     * calls setState, so nothing is written while loading.
     */
    public Project(
           MigLibMgr aMigLibMgr, 
           String    aProjPath,   
           String    aProjName,
           String    aSrcDbConnName,
           String    aDestDbConnName,
           int      aState)
        throws MigException
    {
        initProject(aMigLibMgr, aProjPath, aProjName);
        
        // Restore previous state of this project
        restoreState(aSrcDbConnName, aDestDbConnName, aState);
    }

    
    /**
     * Copies the first REPORT_STATE_CNT values into the project's own array. The argument must
     * therefore hold at least four entries, and later writes to the caller's array do not reach
     * the project.
     */
    protected void setReportStatus(boolean[] aReportStates)
    {
        for (int i = 0; i < REPORT_STATE_CNT; i++)
        {
            mReportStates[i] = aReportStates[i];
        }
    }

    /**
     * Shared by both constructors. It leaves state, sessions, metas and managers untouched, so
     * each constructor must follow it with setState or restoreState.
     */
    protected void initProject(MigLibMgr aMigLibMgr, 
                               String aProjPath, 
                               String aProjName)
    {
        mMigLibMgr = aMigLibMgr;
        mProjPath = aProjPath;
        mProjName = aProjName;
        
        // Report State initialization
        for(int i=0; i<mReportStates.length; i++)
        {
            mReportStates[i] = false;
        }
    }
    
    public int getState()
    {
        return mState;
    }
    
    /**
     * Returns the live array rather than a copy, so a caller writing into it changes the project's
     * report flags directly.
     */
    public boolean[] getReportStates()
    {
        return mReportStates;
    }
    
    /**
     * Every phase method advances through here. The new state first records report completion and
     * then decides what is persisted. aState must be between 0 and 16: it indexes PROJ_STATE_NAMES
     * while the log text is built, and an out-of-range value throws ArrayIndexOutOfBoundsException
     * before mState changes.
     */
    public void setState(int aState) throws MigException
    {
        mLogger.debug("State Change [" 
                + PROJ_STATE_NAMES[mState] + "] -> [" 
                + PROJ_STATE_NAMES[aState] + "]");
        
        mState = aState;
        
        // Report State Update
        switch(mState)
        {
        case PROJ_STATE_BUILD_REPORT:
            mReportStates[REPORT_STATE_BUILD] = true;
            break;
            
        case PROJ_STATE_RECONCILE_REPORT:
            mReportStates[REPORT_STATE_RECONCILE] = true;
            break;
            
        case PROJ_STATE_RUN_REPORT:
            mReportStates[REPORT_STATE_RUN] = true;
            break;
            
        case PROJ_STATE_AUDIT_REPORT:
            mReportStates[REPORT_STATE_AUDIT] = true;
            break;
            
        default:
        }
        
        // special process for some state(s)
        switch(mState)
        {
        // Entering INIT_START discards any existing object model and options, replacing them with
        // new managers, and writes those options to migOption.obj.
        case PROJ_STATE_INIT_START:
            mDomMgr = new DomMgr(this);
            mMigOptionMgr = new MigOptionMgr();
            saveMigOption();
            break;
            
        // These states write domMgr.obj and then the project record. If saveDomMgr throws,
        // ProjectStorage.save is skipped even though mState has already changed in memory.
        // BUILD_START, RECONCILE_START, RUN_START and AUDIT_START reach the default branch and
        // persist nothing.
        case PROJ_STATE_INIT_END:
        case PROJ_STATE_BUILD_END:
        case PROJ_STATE_RECONCILE_END:
        case PROJ_STATE_RECONCILE_REPORT:
        case PROJ_STATE_RUN_PRESCHEMA:
        case PROJ_STATE_RUN_TABLEDATA:
        case PROJ_STATE_RUN_POSTSCHEMA:
        case PROJ_STATE_RUN_REPORT:
        case PROJ_STATE_RUN_END:
        case PROJ_STATE_AUDIT_END:
            saveDomMgr();
            ProjectStorage.save(this);
            break;
            
        // These two report states rewrite only the project record, not domMgr.obj.
        case PROJ_STATE_BUILD_REPORT:
        case PROJ_STATE_AUDIT_REPORT:
            ProjectStorage.save(this);
            break;
            
        default:
        }
    }
    
    /**
     * Restores without setState, so the report flags stay as initProject left them (all false)
     * until setReportStatus is called. domMgr.obj and migOption.obj must both exist in mProjPath,
     * and both connection names must be known to MigLibMgr; otherwise MigException is thrown.
     * Metas and the DomCreator stay null until the connect methods run.
     */
    protected void restoreState(
            String  aSrcDbConnName,
            String  aDestDbConnName,
            int     aState)
        throws MigException
    {
        mState = aState;
        
        // load DOM Manager and Migration Option
        mDomMgr = loadDomMgr();
        mMigOptionMgr = loadMigOption();
    
        // restore session
        setSrcDb(aSrcDbConnName);
        setDestDb(aDestDbConnName);
    }
    
    ////////////////////////////////////////////////
    // basic getters and setters
    ////////////////////////////////////////////////
   
    public String getPath()
    {
        return mProjPath;
    }
    
    public String getName()
    {
        return mProjName;
    }
    
    public String getSrcDbName()
    {
        // Requires setSrcDb to have run; with no source session this throws NullPointerException.
        return mSrcDbSession.getName();
    }
    
    public String getDestDbName()
    {
        return mDestDbSession.getName();
    }
    
    public DomMgr getDomMgr()
    {
        return mDomMgr;
    }
    
    public RunMgr getRunMgr()
    {
        return mRunMgr;
    }
    
    public Timer getTimer()
    {
        return mTimer;
    }
    
    ////////////////////////////////////////////////
    // save/load Database Object Manager
    ////////////////////////////////////////////////
    
    protected void saveDomMgr() throws MigException
    {
        String errMsg = "";
        
        // The file is joined with "/" and fully overwritten on each save. Java serialization
        // requires DomMgr and everything it references to be Serializable; otherwise writeObject
        // throws NotSerializableException, an IOException, which lands in the catch below.
        String fileName = mProjPath + "/" + DOMMGR_FILE;
        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try
        {
            fos = new FileOutputStream(fileName);
            out = new ObjectOutputStream(fos);
            out.writeObject(mDomMgr);
            out.close();
        }
        catch (IOException e)
        {
            errMsg = UserMessage.getWarnMsg(
                "Fail to save built DB Objects to persistent storage.",
                e.getMessage(),
                "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            // If the ObjectOutputStream constructor failed, out is null and the raw file stream is
            // closed instead. Close errors here are only logged, so the MigException from the
            // catch is the one that propagates.
            try
            {
                if (out != null)
                {
                    out.close();
                }
                else if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
                mLogger.error(e);
            }
        }
    }
    
    /**
     * Reads back what saveDomMgr wrote. A missing file surfaces as an IOException
     * (FileNotFoundException), and a serialized class absent from the classpath as
     * ClassNotFoundException; both become a MigException carrying a warning text.
     */
    protected DomMgr loadDomMgr() throws MigException
    {
        String errMsg = "";
        
        DomMgr domMgr = null;
        
        String fileName = mProjPath + "/" + DOMMGR_FILE;
        ObjectInputStream in = null;
        try
        {
            in = new ObjectInputStream(new FileInputStream(fileName));
            domMgr = (DomMgr) in.readObject();
        }
        catch (IOException e)
        {
            errMsg = UserMessage.getWarnMsg(
                    "Fail to load built DB Objects from persistent storage.",
                    e.fillInStackTrace().getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        catch (ClassNotFoundException e)
        {
            errMsg = UserMessage.getWarnMsg(
                    "Fail to load built DB Objects from persistent storage.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    mLogger.error(e);
                }
            }
        }
        return domMgr;
    }
    
    ////////////////////////////////////////////////
    // MigOption manage
    ////////////////////////////////////////////////
    public MigOptionMgr getMigOption()
    {
        return mMigOptionMgr;
    }
    
    /**
     * Stores USER scope, has DomMgr recompute target tables with true, then saves the options. A
     * failed save is printed and not rethrown, so the in-memory scope and target tables change
     * even when migOption.obj is not updated.
     */
    public void setMigScope4User()
    {
        mMigOptionMgr.setProperty(
                MigOptionConstants.MigProperties.MIG_SCOPE, 
                MigOptionConstants.MigScope.USER);
        mDomMgr.initTargetTables4MigScope(true);
        try
        {
            saveMigOption();
        }
        catch (MigException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Counterpart of setMigScope4User for TABLE scope, passing false to DomMgr; a failed save is
     * likewise only printed.
     */
    public void setMigScope4Table()
    {
        mMigOptionMgr.setProperty(
                MigOptionConstants.MigProperties.MIG_SCOPE, 
                MigOptionConstants.MigScope.TABLE);
        mDomMgr.initTargetTables4MigScope(false);
        try
        {
            saveMigOption();
        }
        catch (MigException e)
        {
            e.printStackTrace();
        }
    }
    
    public String getMigScope()
    {
        return mMigOptionMgr.getMigScope().name();
    }
    
    /**
     * Options changed through getMigOption reach migOption.obj only when this runs. INIT_START and
     * both scope setters call it; each call replaces the whole file.
     */
    public void saveMigOption() throws MigException
    {
        String errMsg = "";
        
        String fileName = mProjPath + SystemProperty.FILE_SEPARATOR + OPTION_FILE;
        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try
        {
            fos = new FileOutputStream(fileName);
            out = new ObjectOutputStream(fos);
            out.writeObject(mMigOptionMgr);
            out.close();
        }
        catch (IOException e)
        {
            errMsg = UserMessage.getWarnMsg(
                "Fail to save built DB Objects to persistent storage.",
                e.getMessage(),
                "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
                else if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
                mLogger.error(e);
            }
        }
    }
    
    /**
     * Reads back what saveMigOption wrote. A missing or unreadable file, or an unknown class, ends
     * in MigException, so a reopened project cannot be built without this file.
     */
    protected MigOptionMgr loadMigOption() throws MigException
    {
        String errMsg = "";
        
        MigOptionMgr migOption = null;
        
        String fileName = mProjPath + "/" + OPTION_FILE;
        FileInputStream fis = null;
        ObjectInputStream in = null;
        try
        {
            fis = new FileInputStream(fileName);
            in = new ObjectInputStream(fis);
            migOption = (MigOptionMgr) in.readObject();
            in.close();
        }
        catch (IOException e)
        {
            errMsg = UserMessage.getWarnMsg(
                    "Fail to load Migration Option file.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        catch (ClassNotFoundException e)
        {
            errMsg = UserMessage.getWarnMsg(
                    "Fail to load Migration Option file.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
                else if (fis != null)
                {
                    fis.close();
                }
            }
            catch (IOException e)
            {
                mLogger.error(e);
            }
        }
        return migOption;
    }
    
    ////////////////////////////////////////////////
    // Session & MetaDB Manage
    ////////////////////////////////////////////////

    public String setSrcDb(String aDbConnName) throws MigException
    {
        String errMsg = "";
        
        // The lookup result is stored before the null check, so an unknown name leaves
        // mSrcDbSession null instead of keeping the earlier session.
        mSrcDbSession = mMigLibMgr.getSession(aDbConnName);
        if (mSrcDbSession == null)
        {
            errMsg = UserMessage.getWarnMsg(
                "Fail to set source database connection: " + aDbConnName,
                "Unable to find source database connection.",
                "Please provide correct source database connection name.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        // Success returns the empty string errMsg started with; a failure throws rather than
        // returning text.
        return errMsg;
    }

    public Session getSrcDb()
    {
        return mSrcDbSession;
    }
    
    public SrcDbMeta getSrcDbMeta()
    {
        return mSrcDbMeta;
    }
    
    public DestDbMeta getDestDbMeta()
    {
        return mDestDbMeta;
    }
    
    /**
     * The reserved-word postfix is pushed on every call, so an option changed after setSqlConv
     * still takes effect. mSqlConvMgr is set only by setSqlConv with an Oracle source, and stays
     * null for an Telvirel_HDB source.
     */
    public SqlConvMgr getSqlConvMgr()
    {
        // Set postfix
        if (mSqlConvMgr != null)
        {
            mSqlConvMgr.setPostfix4ReservedWord((mMigOptionMgr.getPostFix4ReservedWord()));
        }
        
        return mSqlConvMgr;
    }
    
    public DomCreator getDomCreator()
    {
        return mDomCreator;
    }
    
    /**
     * Mirrors setSrcDb for the destination: it returns the empty string on success and leaves the
     * field null when the name is unknown.
     */
    public String setDestDb(String aDbConnName) throws MigException
    {
        String errMsg = "";
        
        mDestDbSession = mMigLibMgr.getSession(aDbConnName);
        if (mDestDbSession == null)
        {
            errMsg = UserMessage.getWarnMsg(
                "Fail to set destination database connection: " + aDbConnName,
                "Unable to find destination database connection.", 
                "Please provide correct destination database connection name.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        return errMsg;
    }
    
    public Session getDestDb()
    {
        return mDestDbSession;
    }
    
    /**
     * Builds a new source meta from the current session and attaches the current DomMgr. It passes
     * on the DomCreator only if connect2DestDb ran earlier; otherwise setDomCreator hands it over
     * later. Either connect order therefore ends with the creator on both metas.
     */
    public void connect2SrcDb() throws MigException
    {
        mSrcDbMeta = DbMetaFactory.createSrcDbMeta(mSrcDbSession);
        mSrcDbMeta.setDomMgr(mDomMgr);
        if (mDomCreator != null)
        {
            mSrcDbMeta.setDomCreator(mDomCreator);
        }
        connect2Db(
                "Source database", 
                mSrcDbSession, 
                mSrcDbMeta);
    }
    
    /**
     * setDomCreator runs only after the session and meta open successfully, so a failed connect
     * leaves the previous DomCreator in place.
     */
    public void connect2DestDb() throws MigException
    {
        mDestDbMeta = DbMetaFactory.createDestDbMeta(mDestDbSession);
        mDestDbMeta.setDomMgr(mDomMgr);
        connect2Db(
                "Destination database", 
                mDestDbSession, 
                mDestDbMeta);
        setDomCreator();
    }
    
    /**
     * Opens the session before the meta. A MigException from either is rethrown as a new
     * MigException holding only the original message. A session opened before a failing meta.open
     * is not closed here.
     */
    private void connect2Db(
            String      aConnType, 
            Session     aDbConn, 
            DbMeta      aDbMeta)
        throws MigException
    {
        String errMsg = "";
        if (aDbConn == null)
        {
            errMsg = UserMessage.getWarnMsg(
                "Unable to connect " + aConnType,
                "DB connection properties are not inserted yet",
                "Please input DB connection properties correctly.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        try
        {
            aDbConn.open();
            aDbMeta.open();
        }
        catch(MigException e)
        {
            errMsg = e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }
    
    public void disconnectSrcDb() throws MigException
    {
        disconnectDb("Source database", mSrcDbSession);
    }
    
    public void disconnectDestDb() throws MigException
    {
        disconnectDb("Destination database", mDestDbSession);
    }
    
    /**
     * The field keeps the closed Session object; toString is computed only when debug logging is
     * on.
     */
    private void disconnectDb(String aConnType, Session aDbConn) 
    	throws MigException
    {
        if (mLogger.isDebugEnabled())
        {
            mLogger.debug("Disconnect from " + aConnType + ": " 
                    + aDbConn.toString());
        }
        aDbConn.close();
    }
    
    ////////////////////////////////////////////////
    // SQL Converter Manage
    ////////////////////////////////////////////////
    public void setSqlConv(String aProjPath) 
        throws MigException
    {
        // Both sessions must be set. The destination's version string is read before the switch
        // and passed to SqlConvMgr unless the Oracle case overrides it.
        ConnInfo.DbTypes srcDbType = mSrcDbSession.getDbType();
        ConnInfo.DbTypes destDbType = mDestDbSession.getDbType();
        String dbVersion = mDestDbSession.getDbVersion();
        
        try
        {
            // Only an Oracle source builds a converter. An Telvirel_HDB source sets it to null.
            // Any other source only logs a warning and keeps whatever converter was set before.
            switch(srcDbType)
            {
            case Oracle:
                // For an Telvirel_HDB_DA destination, the fixed version string replaces the
                // version reported by the destination session.
                if(destDbType.equals(ConnInfo.DbTypes.Telvirel_HDB_DA))
                {
                    dbVersion="6.1.1.0.0";
                }
                // The reserved-word postfix given here is the value at construction time;
                // getSqlConvMgr pushes the current value again on every access.
                mSqlConvMgr=new SqlConvMgr(
                        DbConstant.DbTypes.Oracle, 
                        dbVersion, 
                        aProjPath, 
                        mMigOptionMgr.getPostFix4ReservedWord());
                
                mLogger.debug("SQL Converter library successfully started.");
                break;
                
            case Telvirel_HDB:
                //
                //Telvirel to Telvirel migration doesn't need SqlConversion.
                //
                mSqlConvMgr = null;
                mLogger.debug("SQL Converter library successfully started.");
                break;
                
            default:
                mLogger.warn("Sql converter cannot support "+srcDbType.getClassName()+" as a source db.");
            }
        }
        catch(AltiException e)
        {
            // An AltiException from the SqlConvMgr constructor becomes MigException. mSqlConvMgr
            // then keeps its earlier value, because the assignment never completed.
            String errMsg = UserMessage.getWarnMsg(
                    "Fail to load Sql converter manager object.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
    }
    
    ////////////////////////////////////////////////
    // Build
    ////////////////////////////////////////////////
    
    public void build(IBuildObserver aBuildObserver) throws MigException
    {
        // A new Timer per build, so getTimer reports this build's duration. The finally block
        // stops it on both success and failure.
        mTimer = new Timer();
        mTimer.start();
        
        try
        {
            // Initiate dom manager before build
            mDomMgr = new DomMgr(this);
            // The fresh DomMgr discards any earlier build's objects. Both metas must be pointed at
            // it, or they would keep filling the old instance; both connect methods must therefore
            // have run so the metas are non-null.
            mSrcDbMeta.setDomMgr(mDomMgr);
            mDestDbMeta.setDomMgr(mDomMgr);
            
            // Set build observers
            mSrcDbMeta.setBuildObserver(aBuildObserver);
            mDestDbMeta.setBuildObserver(aBuildObserver);
            
            // The destination is built first because the default-tablespace check reads what that
            // build put into DomMgr. Failing the check stops before the source is read.
            mDestDbMeta.build();
            if (!mDomMgr.hasValidDefaultDestTbs())
            {
                // TBS Mappe creation is impossible
                // Build is not allowed 
                throw new MigException(
                        "Unable to find any valid default tablespace at destination database.");
            }
            
            mSrcDbMeta.build();
            
            // setState(PROJ_STATE_BUILD_END) saves domMgr.obj and the project record. No
            // BUILD_START state is entered on the way.
            mDomMgr.setMigratableDosLists();
            setState(PROJ_STATE_BUILD_END);
        }
        catch(MigException e)
        {
            // Every MigException, including the tablespace failure above, is rewrapped in a
            // warning message that embeds the original message.
            String msg = UserMessage.getWarnMsg(
                    "Fail to build database objects from Source/Destination databases",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(msg);
            throw new MigException(msg);
        }
        finally
        {
            mTimer.stop();
        }
    }
    
    /**
     * Picks the object creator from the destination type and the parsed version string. Types
     * other than the two handled cases throw, so only those destinations can complete
     * connect2DestDb.
     */
    private void setDomCreator() throws MigException
    {
        ConnInfo.DbTypes dbType = null;
        DbVersion dbVersion = null;
        if (mDestDbSession == null)
        {
            throw new MigException("Destination DB is not connected yet.");
        }
        
        dbType = mDestDbSession.getDbType();
        dbVersion = new DbVersion(mDestDbSession.getDbVersion());
        
        switch (dbType)
        {
        case Telvirel_HDB:
            this.mDomCreator = new DomCreator_Telvirel_HDB(dbVersion);
            break;
        case Telvirel_HDB_DA:
            this.mDomCreator = new DomCreator_Telvirel_XDB(dbVersion);
            break;
        default:
            throw new MigException(
                   "Migration center supports TELVIREL only for destination database.");
        }
        
        // Pushes the creator to whichever metas already exist; connect2SrcDb covers a source meta
        // created later.
        if (mSrcDbMeta != null)
        {
            mSrcDbMeta.setDomCreator(this.mDomCreator);
        }
        if (mDestDbMeta != null)
        {
            mDestDbMeta.setDomCreator(this.mDomCreator);
        }
    }
    
    public String buildReport() throws MigException
    {
        String result = "";
        ReportMgr sReportMgr = null;
        
        // Requires at least BUILD_END. For example, a project at BUILD_START (2) throws, while one
        // at RECONCILE_REPORT (7) proceeds.
        if (getState() < PROJ_STATE_BUILD_END)
        {
            throw new MigException("Build has not been executed yet.");
        }
        
        try
        {
            // Common PSM objects are marked migratable only while the report is written and are
            // unset right after. The catch unsets them too, so a failed report does not leave them
            // marked.
            mSrcDbMeta.setCommonPsmObjects2Migratable4BuildReport();
    
            sReportMgr = new ReportMgr(this);

            mLogger.debug("[Source database sql file] Write Source DB DDL to File");
            mDomMgr.writeSrcDbDdl2SqlFile(this);
            
            mLogger.debug("Write build report");
            result = sReportMgr.writeBuildReport();
            
            mSrcDbMeta.unsetCommonPsmObjectsInMigratableDbObjIdxList();
            // Clears DomMgr's missing-object list for the build, then enters BUILD_REPORT, which
            // sets the build report flag and saves only the project record.
            mDomMgr.initMissingDomList4Build();
            
            setState(PROJ_STATE_BUILD_REPORT);
        }
        catch (Throwable e)
        {
            // Catches Throwable, so runtime errors during report writing also become MigException.
            // The null check matters because an unconnected source meta is itself a way to get
            // here.
            if (mSrcDbMeta != null)
            {
                mSrcDbMeta.unsetCommonPsmObjectsInMigratableDbObjIdxList();
            }
            String errMsg = UserMessage.getWarnMsg(
                    "Fail to generate build report.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        return result;
    }
    
    ////////////////////////////////////////////////
    // Data Type Map(Converting) manage
    ////////////////////////////////////////////////
    
    public DataTypeMap[] reconcileGetDataMap() 
        throws MigException
    {
        // Always builds a new DataTypeMapMgr, replacing any instance cached by getDataTypeMapMgr.
        // Both metas must already be connected.
        mDataTypeMapMgr = new DataTypeMapMgr(
                mProjPath, 
                mSrcDbMeta, mDestDbMeta);
        // The map listing is assembled only with debug logging on; getDataTypeArray is called
        // again for the return value.
        if (mLogger.isDebugEnabled())
        {
            StringBuffer sb = new StringBuffer("Data Type Map");
            sb.append(SystemProperty.NEW_LINE);
            DataTypeMap[] results = mDataTypeMapMgr.getDataTypeArray();
            for (DataTypeMap dt : results)
            {
                sb.append(dt.toString()).append(SystemProperty.NEW_LINE);
            }
            mLogger.debug(sb);
        }
        return mDataTypeMapMgr.getDataTypeArray();
    }
    
    public DataTypeMapMgr getDataTypeMapMgr()
        throws MigException
    {
        try
        {
            // Created once and returned on later calls until reconcileGetDataMap replaces it.
            if (mDataTypeMapMgr == null)
            {
                mDataTypeMapMgr = new DataTypeMapMgr(
                        mProjPath,
                        mSrcDbMeta,
                        mDestDbMeta);
            }
        }
        catch (NullPointerException e)
        {
            // A NullPointerException during construction is read as source or destination metas
            // not yet connected.
            String errMsg = 
                "Need to connect Source/Destination DMBSs before having DataTypeMgr.";
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        return mDataTypeMapMgr;
    }
    
    public IDataType[] reconcileGetSupportedDataTypes() 
        throws MigException
    {
        // Requires connect2DestDb to have run, since mDestDbMeta is null before that.
        return mDestDbMeta.getDataTypes();
    }
    
    public void reconcileSaveDataTypeMap() throws MigException
    {
        // Requires reconcileGetDataMap or getDataTypeMapMgr to have created the manager first;
        // otherwise this throws NullPointerException.
        mDataTypeMapMgr.save();
    }
    
    ////////////////////////////////////////////////
    // Reconcile
    ////////////////////////////////////////////////
    
    public void reconcileStart() throws MigException
    {
        // The Timer started here is stopped in reconcileEnd, so it spans everything done between
        // the two calls. A throw below leaves it running.
        mTimer = new Timer();
        mTimer.start();
        
        // update destination tablespaces
        if (mDestDbMeta != null)
        {
            // Tablespaces are refreshed only when a destination meta exists; the check below runs
            // either way, on whatever DomMgr currently holds.
            mDomMgr.updateDestTbs4Reconcile(mDestDbMeta);
        }
        
        if (!mDomMgr.hasValidDefaultDestTbs())
        {
            // TBS Mappe creation is impossible
            throw new MigException(
                    "Unable to find valid default tablespace at destination database.");
        }
        
        // Reserved-word renaming happens before RECONCILE_START, and that state persists nothing.
        mDomMgr.convertObjNames4ReservedWord();
        
        setState(PROJ_STATE_RECONCILE_START);
    }
    
    public void reconcileEnd() throws MigException
    {
        // Data type의 경우 모든 테이블에 대해 적용이 완료된 이후에
        // 마지막으로 적용을 해준다.!!
        mDomMgr.convertColumnDataType();
        
        // fixDomListsRun uses the source meta and current options. The following RECONCILE_END
        // saves domMgr.obj and the project record.
        mDomMgr.fixDomListsRun(mSrcDbMeta, mMigOptionMgr);
        
        setState(PROJ_STATE_RECONCILE_END);
        
        mTimer.stop();
    }
    
    public String reconcileReport() throws MigException
    {
        String filePath = "";
        ReportMgr sReportMgr = null;
        
        // Requires at least RECONCILE_END (6), so reconcileEnd must have completed.
        if (getState() < PROJ_STATE_RECONCILE_END)
        {
            throw new MigException("Reconcile has not been executed yet.");
        }
        
        try
        {
            // DDL files are written before the report; any failure in either becomes a single
            // warning MigException.
            mDomMgr.writeDdl2SqlFile(this);
            
            sReportMgr = new ReportMgr(this);
            filePath = sReportMgr.writeReconcileReport();
            
            // RECONCILE_REPORT sets the reconcile report flag and saves both domMgr.obj and the
            // project record; audit4Init and mig4init require this state.
            setState(PROJ_STATE_RECONCILE_REPORT);
        }
        catch (Throwable e)
        {
            String errMsg = UserMessage.getWarnMsg(
                    "Fail to generate reconcile report.",
                    e.getMessage(),
                    "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        return filePath;
    }
    
    ////////////////////////////////////////////////
    // Object(DOM) manage
    ////////////////////////////////////////////////
    
    public boolean isMigratableDom(short aDbObjTypeIdx)
    {
        boolean isMigratableDom = false;
        
        // True only when the source allows migrating the object type and the destination supports
        // it.
        if ((mSrcDbMeta.isMigratableDom(aDbObjTypeIdx)) && 
             mDestDbMeta.isDbSupportedDom(aDbObjTypeIdx))
        {
            isMigratableDom = true;
        }
        
        return isMigratableDom;
    }

    ////////////////////////////////////////////////
    // audit4init_start
    ////////////////////////////////////////////////
    public ArrayList<Dom4Table> audit4Init(IAuditObserver aAuditObserver)
        throws MigException
    {
        mLogger.info("Preparing data audit.");
        // Requires at least RECONCILE_REPORT (7). For example, a project at RECONCILE_END (6)
        // throws with "Illegal State: 6".
        if (getState() < Project.PROJ_STATE_RECONCILE_REPORT)
        {
            throw new MigException("Illegal State: " + mState);
        }

        // prepare audi4execution
        if (mAuditMgr == null)
        {
            // Created once and kept, so audit4Run and audit4Cancel act on the same instance that
            // init prepared.
            mAuditMgr = new AuditMgr(this);
        }
        
        return mAuditMgr.init(aAuditObserver);
    }
    ////////////////////////////////////////////////
    // audit4run_execution
    ////////////////////////////////////////////////
    public void audit4Run() throws MigException
    {
        mLogger.info("Audit started.");
        try
        {
            // AUDIT_START persists nothing. audit4Init must have run first; otherwise mAuditMgr is
            // null and the resulting error is wrapped like any other Throwable.
            setState(PROJ_STATE_AUDIT_START);
            
            // Timer setting
            mTimer = new Timer();
            mTimer.start();
            
            mAuditMgr.audit();
        }
        catch(Throwable e)
        {
            mLogger.warn(e);
            throw new MigException(e);
        }
        finally
        {
            // The finally block runs on success and failure alike, so the timer stops and the
            // state becomes AUDIT_END (saving domMgr.obj and the project record) even when the
            // audit threw.
            mTimer.stop();
            
            setState(PROJ_STATE_AUDIT_END);
            mLogger.info("Audit finished.");
        }
    }
    ////////////////////////////////////////////////
    // audit4run_cancel
    ////////////////////////////////////////////////
    public void audit4Cancel() throws MigException
    {
        mLogger.info("Canceling data audit.");
        // Does nothing when audit4Init has never run.
        if (mAuditMgr != null)
        {
            mAuditMgr.cancel();
        }
    }
    ////////////////////////////////////////////////
    // audit4report
    ////////////////////////////////////////////////
    public String audit4Report() throws MigException
    {
        mLogger.info("Reporting data audit.");
        String filePath = "";
        // There is no state check here. AUDIT_REPORT sets the audit report flag and saves only the
        // project record.
        ReportMgr sReportMgr = new ReportMgr(this);
        filePath = sReportMgr.writeAuditReport();
        setState(PROJ_STATE_AUDIT_REPORT);
        return filePath;
    }
    
    ////////////////////////////////////////////////
    // Run (Migration)
    ////////////////////////////////////////////////
    
    public void mig4init(
            IRunSchemaObserver aRunSchemaObserver,
            IRunDataObserver aRunDataObserver) 
        throws MigException
    {
        // Requires at least RECONCILE_REPORT (7). Every migration type other than DB2DB gets the
        // file-writing RunMgr4Db2File.
        if (getState() < Project.PROJ_STATE_RECONCILE_REPORT)
        {
            throw new MigException("Illegal State: " + mState);
        }
        
        // runManager instantiate
        mRunMgr = (mMigOptionMgr.getMigType() == MigOptionConstants.MigTypes.DB2DB)?
                new RunMgr4Db2Db(this, aRunSchemaObserver, aRunDataObserver):
                new RunMgr4Db2File(this, aRunSchemaObserver, aRunDataObserver);
    }
    
    /**
     * The run steps are meant to follow mig4init in this order: mig4preSchema, mig4tableData,
     * mig4postSchema, migReport, migClose. Each step advances the state and saves only after its
     * RunMgr call returns, so a throwing step leaves the state where it was.
     */
    public void mig4preSchema() throws MigException
    {
        // reset DOMs before run
        mDomMgr.resetDoms4Run();
        
        // This Timer covers pre-schema through post-schema; mig4postSchema stops it.
        mTimer = new Timer();
        mTimer.start();
        
        mRunMgr.mig4preSchema();
        setState(PROJ_STATE_RUN_PRESCHEMA);
    }
    
    public void mig4tableData() throws MigException
    {
        // Moves to RUN_TABLEDATA (10) only after the RunMgr call returns; the state change saves
        // domMgr.obj and the project record.
        mRunMgr.mig4tableData();
        setState(PROJ_STATE_RUN_TABLEDATA);
    }
    
    public void mig4postSchema() throws MigException
    {
        mRunMgr.mig4postSchema();
        
        setState(PROJ_STATE_RUN_POSTSCHEMA);
        // The timer stops after setState, so the time spent saving is counted in the run.
        mTimer.stop();
    }
    
    public String migReport() throws MigException
    {
        String filePath = "";
        // There is no state check here. RUN_REPORT sets the run report flag and saves domMgr.obj
        // and the project record.
        ReportMgr sReportMgr = new ReportMgr(this);
        filePath = sReportMgr.writeRunReport();
        setState(PROJ_STATE_RUN_REPORT);
        return filePath;
    }
    
    public String getReportFilePath(int aReportFileType) 
        throws MigException
    {
        // A new ReportMgr is built for every call, so the path is derived from the project's
        // current values.
        return (new ReportMgr(this).getReportFilePath(aReportFileType));
    }
    
    public int migGetAllTargetDbObjCount4UserMode() 
    {
        // Delegates to DomMgr with the current options; a scope change through the setters affects
        // the count.
        return mDomMgr.getTargetDomCount4UserMode(mMigOptionMgr);
    }
    
    public int migGetAllTargetDbObjCount4TableMode() 
    {
        return mDomMgr.getTargetDomCount4TableMode(mMigOptionMgr);
    }

    public void migClose() throws MigException
    {
        try
        {
            // Requires mig4init to have set mRunMgr.
            mRunMgr.close();
            // When closing throws IOException, the error is rethrown and RUN_END is not set.
            setState(PROJ_STATE_RUN_END);  
        }
        catch (IOException e)
        {
            mLogger.warn(e);
            throw new MigException(e);
        }
    }
}
