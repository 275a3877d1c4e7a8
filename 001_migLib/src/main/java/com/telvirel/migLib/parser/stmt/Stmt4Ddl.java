package com.telvirel.migLib.parser.stmt;

/**
 * One CREATE or ALTER statement of a PSM DDL file, as Parser4PsmDdl cut it out.
 */
public class Stmt4Ddl
{
    public static final int DDL_UNKNOWN = -1;
    public static final int DDL_CREATE  = 0;
    public static final int DDL_ALTER   = 1;
    
    private int mDdlTypeIdx;
    private String mSimpleObjName;
    private String mSql;
    
    public Stmt4Ddl(int aDdlTypeIdx, String aSimpleObjName, String aSql)
    {
        mDdlTypeIdx = aDdlTypeIdx;
        mSimpleObjName = aSimpleObjName;
        mSql = aSql;
    }
    
    /**
     * DDL_CREATE, DDL_ALTER or DDL_UNKNOWN for any other statement.
     */
    public int getDdlTypeIdx()
    {
        return mDdlTypeIdx;
    }
    
    /**
     * Object name without schema and quotes, e.g. PROC1 for "SCOTT"."PROC1".
     */
    public String getSimpleObjName()
    {
        return mSimpleObjName;
    }
    
    /**
     * The statement with its terminator. It begins with a line separator, so an ALTER appended to
     * an object's DDL starts on its own line.
     */
    public String getSql()
    {
        return mSql;
    }
}
