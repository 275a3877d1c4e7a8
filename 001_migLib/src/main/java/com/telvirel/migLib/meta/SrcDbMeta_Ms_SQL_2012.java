/*
 * Adds sequence collection to the inherited source-metadata builder. build() runs the full
 * inherited build first and then reads the sequences of the schemas owned by the session user,
 * registering each one with mDomMgr. setMigratableDbObjIdxList keeps the inherited list and
 * appends index 7.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.util.MigException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SrcDbMeta_Ms_SQL_2012 
    extends SrcDbMeta_Ms_SQL_2005
{
    public SrcDbMeta_Ms_SQL_2012( Session    aDbConn )
    {
        super( aDbConn );        
    }
    

    /**
     * Source Database 의 메타를 구축한다
     * 
     * @throws MigException
     */
    @Override
    public void  build()
        throws MigException
    {    
        // The inherited steps all run before sequences, so sequences are added to mDomMgr last.
        super.build();

        buildSequence();
    }


    /**
     * Sequence 를 구축한다
     */
    @Override
    protected void  buildSequence()
        throws MigException
    {
        String          errMsg = "";
        Dom4Sequence    dom = null;
        // The session user id is matched against database principal names to select the schemas
        // whose sequences are read.
        String          user = mDbSession.getUserId();

        Statement   stmt = null;
        ResultSet   rs = null;
        String      qry = null;

        // Every numeric column is cast to VARCHAR and read through getExceptionalLong4Sequence
        // rather than read directly as a number.
        qry = "SELECT CAST(name AS VARCHAR(128)), CAST(minimum_value AS VARCHAR), CAST(maximum_value AS VARCHAR), CAST(increment AS VARCHAR), CAST(is_cycling AS VARCHAR), CAST(cache_size AS VARCHAR), CAST(start_value AS VARCHAR) FROM sys.sequences WHERE schema_id IN (select s.schema_id from sys.schemas s, sys.database_principals p WHERE s.principal_id = p.principal_id AND p.name = '" + user + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery( qry );
            
            mLogger.debug( qry );
            
            int index = 0;
            
            while ( rs.next() )
            {
                // Reset for each row so that the pre-increments read columns 1 through 7 in the
                // SELECT order.
                index = 0;
                String  seqName     = rs.getString( ++index );
                long    minValue    = getExceptionalLong4Sequence( rs, ++index );
                long    maxValue    = getExceptionalLong4Sequence( rs, ++index );
                long    increment   = getExceptionalLong4Sequence( rs, ++index );
                // is_cycling arrives as text after the cast; only "1" means cycling.
                boolean isCycling   = rs.getString( ++index ).equalsIgnoreCase( "1" );
                long    cacheSize = getExceptionalLong4Sequence( rs, ++index );                
                long    startValue = getExceptionalLong4Sequence( rs, ++index );
                
                dom = mDomCreator.createSequence(
                          seqName,
                          minValue,
                          maxValue,
                          increment,
                          isCycling,
                          false, /* NOORDER 지원 안됨 */
                          cacheSize,
                          startValue
                      );

                // DDL Unsupported 처리
                setDDLUnsupported( dom );
                
                mDomMgr.addSchemaObject( dom );

                notify( dom, errMsg );
            }

            rs.close();
            stmt.close();
        }
        catch ( SQLException se )
        {
            errMsg = Session.getSQLExceptionInformation( se );
            
            mLogger.error( errMsg );
            
            throw new MigException( errMsg );
        }
        catch ( Exception e )
        {
            errMsg = e.getMessage();
            
            mLogger.error(errMsg);
            
            throw new MigException( errMsg );
        }
        finally
        {
            Session.closeResource( rs );
            Session.closeResource( stmt );
            
            if ( errMsg.length() > 0 )
            {
                notify( dom, errMsg );
            }
        }
    }    
    

    /**
     * Migration 이 지원되는 DB Object를 설정한다
     *
     */
    @Override
    protected void  setMigratableDbObjIdxList()
    {
    	// The inherited indexes are added first, then 7 is appended.
    	super.setMigratableDbObjIdxList();

    	mMigratableDbObjIdxList.add( (short)7 );
    }    
}
