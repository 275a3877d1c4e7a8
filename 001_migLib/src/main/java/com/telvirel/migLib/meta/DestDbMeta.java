/*
 * Base for destination database readers. On top of DbMeta, it keeps the set of DB object type
 * codes that the destination supports. Each subclass fills the set once through
 * setDbSupportedDbObjIdxList during construction, and membership and listing queries are answered
 * from it.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class DestDbMeta extends DbMeta
{
    protected HashSet<Short> mDbSupportedDbObjIdxList = null;

    public DestDbMeta(Session dbConn )
    {
        super( dbConn );
        // The set must exist before the next call, because the subclass hook runs here from the
        // constructor, before any of the subclass's own field initializers.
        mDbSupportedDbObjIdxList = new HashSet<Short>(0);
        setDbSupportedDbObjIdxList();
    }

    @Override
    protected String getUserName()
    {
        return this.mDbSession.getUserId().toUpperCase();
    }
    
    public final boolean isDbSupportedDom( short aDomConstant )
    {
        return mDbSupportedDbObjIdxList.contains( Short.valueOf(aDomConstant));
    }
    
    public final ArrayList<Short> getDbSupportedDbObjIdxList()
    {
        // Copies the set into a new list, so changing the result leaves the set untouched. The
        // order follows HashSet iteration and is not sorted.
        ArrayList<Short> resultList = new ArrayList<Short>(mDbSupportedDbObjIdxList.size());
        
        Iterator<Short> iter = mDbSupportedDbObjIdxList.iterator();
        
        while ( iter.hasNext() )
        {
            resultList.add(iter.next());
        }
        
        return resultList;
    }
    
    public abstract IDataType[] getDataTypes() throws MigException;

    public abstract HashMap<String, Dom4Tbs> getTablespace4Reconcile()
    throws MigException;
    
    /**
     * 해당 DBMS가 지원하는 DB Object를 추가하는 메소드
     * 
     */
    protected abstract void setDbSupportedDbObjIdxList();
    
}
