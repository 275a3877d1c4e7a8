package com.telvirel.migLib.meta;

import com.telvirel.migLib.build.IBuildObserver;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomCreator;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Database의 Meta Data를 DOM 형태로 관리하는 추상 클래스
 * 
 */
public abstract class DbMeta
{
    /**
     * Transient, and named after the concrete subclass, so each meta type logs under its own name.
     */
    protected transient Logger      mLogger         = Logger.getLogger(getClass().getName());
        
    public  static final int        NA_VALUE        = -1;
    
    protected static final String   UNSUPPORTED_MIG_DBOBJ = "Unsupported DB Object";  

    public static final String      UNSUPPORTED_DDL_MSG = "Unsupported.";
    
    protected Connection            mDbConn;
    protected Session               mDbSession;

    protected char []               mDbTypeChar;

    protected IBuildObserver        mBuildObserver  = null; 

    protected DomMgr                mDomMgr;
    
    protected String                mUserName;
    protected String                mSchemaName;
 
    protected DatabaseMetaData      mDbMetaData;
    
    protected DomCreator            mDomCreator;
    
    /**
     * Class 생성자
     * @param aDbConn DB 접속 정보
     */
    public DbMeta(Session aDbConn)
    {
        this.mDbSession = aDbConn;
        setDbTypeChar();
    }
    
    /**
     * DB 연결 정보로 부터 JDBC Connection 객체를 통해 DB의 Meta data 열어 봄.  
     * @throws MigException DB MetaData 검색 에러
     */
    public void open() throws MigException
    {
        // The connection is fetched before the user and schema names are derived; getSchemaName
        // may throw MigException before any metadata is read.
        this.mDbConn     = this.mDbSession.getConn();
        this.mUserName   = getUserName();
        this.mSchemaName = getSchemaName();
        
        try
        {
            this.mDbMetaData = this.mDbConn.getMetaData();
        }
        catch (SQLException e)
        {
            // The SQLException is wrapped in MigException and only its message is kept.
            final String errMsg = "Fail to retrieve Database MetaData at JDBC:" + e.getMessage();
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }
    
    public abstract void build() throws MigException;

    public abstract IDataType getDataTypeByName(String aTypeName);
    
    /**
     * Both the user name and the schema name default to the upper-cased user id.
     */
    protected String getUserName()
    {
        // default UserName is same as UserId
        return this.mDbSession.getUserId().toUpperCase();
    }
    
    protected String getSchemaName() throws MigException
    {
        // default SchemaName is UserName
        return this.mDbSession.getUserId().toUpperCase();
    }

    public void setBuildObserver(IBuildObserver aBuildObserver)
    {
        this.mBuildObserver = aBuildObserver;
    }

    public void setDomMgr(DomMgr aDomMgr)
    {
        mDomMgr = aDomMgr;
    }
    
    public void setDomCreator(DomCreator aDomCreator)
    {
        mDomCreator = aDomCreator;
    }
    
    /**
     * Database의 Meta 정보를 취득하는 작업의 결과를 Subscribe하는 객체에게 전달 
     *
     * @param aDom Get Meta 작업을 수행한 Database Object DOM
     * @param aResultMsg 작업의 결과 메시지
     */
    public void notify(Dom aDom, String aResultMsg)
    {
        // Does nothing when no observer is set.
        if( mBuildObserver != null )
        {
            mBuildObserver.update(aDom, aResultMsg);
        }
    }
    
    /**
     * Database의 Meta 정보를 취득하는 작업의 결과를 Subscribe하는 객체에게 전달. 
     * Exception이 없는 성공의 경우를 의미함. 
     * 
     * @param aDom Get Meta 작업을 수행한 Database Object DOM
     */
    public void notify4Success(Dom aDom)
    {
        if( mBuildObserver != null )
        {
            // Success is reported as an empty result message.
            mBuildObserver.update(aDom, "");
        }
    }
    
    protected void setDbTypeChar()
    {
        this.mDbTypeChar = new char[2];

        // Takes the name segment after the first underscore. SrcDbMeta_Oracle_9_0_0_0 gives
        // "Oracle", which yields 'O' and 'r'. A class name with no underscore, or a segment
        // shorter than two characters, throws an index exception.
        final String preFixStr = getClass().getName().split("\\_")[1];
        
        this.mDbTypeChar[0] = preFixStr.charAt(0);
        this.mDbTypeChar[1] = preFixStr.charAt(1);
    }
    
    public char[] getDbTypeChar()
    {
        // Returns the field itself, not a copy.
        return this.mDbTypeChar;
    }
}
