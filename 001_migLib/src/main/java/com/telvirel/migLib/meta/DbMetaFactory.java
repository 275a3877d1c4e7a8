/*
 * Picks a concrete metadata reader for a session. createSrcDbMeta chooses a source reader from the
 * database type and version, and createDestDbMeta chooses a destination reader from the type
 * alone. Both read the type name from the session's property array at the DBTYPE slot and convert
 * it with Enum.valueOf, which throws IllegalArgumentException for a name that matches no
 * ConnInfo.DbTypes constant.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.MigException;

/****************************************************************
 * Factory Class to generate SrcDbMeta and DestDbMeta object
 ****************************************************************/
public class DbMetaFactory 
{
    /**
     * Returns null when no reader fits the type or version, so callers must check the result
     * before using it.
     */
    public static SrcDbMeta createSrcDbMeta(Session aDbConn )
    {
        SrcDbMeta srcDbMeta = null;
        String[]  dbProps = aDbConn.getDbProps();
        String    classPrefix = "SrcDbMeta_";
        ConnInfo.DbTypes dbType = Enum.valueOf(ConnInfo.DbTypes.class, dbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);
        // Parses the session's version string so that getVersion(0) and getVersion(1) give the
        // major and minor numbers tested below.
        DbVersion sDbVersion = new DbVersion( aDbConn.getDbVersion() );

        switch ( dbType )
        {
        case Telvirel_HDB:
            // Telvirel is chosen by major version and then minor version. 6.0 to 6.2 reuse the
            // 5_3_5_0 reader, 6.3 uses 6_3_1_0, and 6.4 and above share the 7_0_0_0 reader; any
            // other major version leaves the result null.
            switch(sDbVersion.getVersion(0))
            {
            // Every 4.x version shares the 4_3_9_0 reader.
            case 4:
                srcDbMeta = new SrcDbMeta_Altibase_4_3_9_0( aDbConn );
                break;

            case 5:
                // 5.1 uses its own reader, while 5.0 and 5.2 and above fall to 5_3_5_0.
                if ( sDbVersion.getVersion(1) == 1 )
                {
                    srcDbMeta = new SrcDbMeta_Altibase_5_1_1_0( aDbConn );
                }
                else
                {
                    srcDbMeta = new SrcDbMeta_Altibase_5_3_5_0( aDbConn );
                }
                break;
                
            case 6:
                if ( sDbVersion.getVersion(1) < 3 )
                {
                    srcDbMeta = new SrcDbMeta_Altibase_5_3_5_0( aDbConn );
                }
                else if ( sDbVersion.getVersion(1) == 3 )
                {
                    srcDbMeta = new SrcDbMeta_Altibase_6_3_1_0( aDbConn );
                }
                else
                {
                    srcDbMeta = new SrcDbMeta_Altibase_7_0_0_0( aDbConn );
                }
                break;

            case 7:
                srcDbMeta = new SrcDbMeta_Altibase_7_0_0_0( aDbConn );
                break;
                
            default:
                break;
            }
            break;
            
        // The DA type, Oracle and Informix each get one reader, whatever the version.
        case Telvirel_HDB_DA:
            srcDbMeta = new SrcDbMeta_Altibase_XDB_6_1_3_0( aDbConn );
            break;            
        case Oracle:  
            srcDbMeta = new SrcDbMeta_Oracle_9_0_0_0( aDbConn );
            break;
        case MS_SQL:
            // Major version 11 selects the 2012 reader, and every other major version, lower or
            // higher, takes the 2005 reader.
            if ( sDbVersion.getVersion(0) != 11 )
            {
                srcDbMeta = new SrcDbMeta_Ms_SQL_2005( aDbConn );
            }
            else
            {
                srcDbMeta = new SrcDbMeta_Ms_SQL_2012( aDbConn );
            }
            break;
        case MySQL:
            // Only the minor version is tested, so 5.5 and 5.6 take the 5_1 reader, while a minor
            // such as 7 matches no case and leaves the result null.
            switch(sDbVersion.getVersion(1))
            {
            case 0:
                srcDbMeta = new SrcDbMeta_MySQL_5_0( aDbConn );
                break;

            case 1:
            case 5:
            case 6:
                srcDbMeta = new SrcDbMeta_MySQL_5_1( aDbConn );
                break;

            default:
                break;
            }
            break;
        case Informix:        
            srcDbMeta = new SrcDbMeta_Informix_11_50( aDbConn );
            break;            
        default:           
            break;            
        }
        return srcDbMeta;
    }
    
    /**
     * Unlike createSrcDbMeta, this never returns null: it either returns a reader or throws.
     */
    public static DestDbMeta createDestDbMeta( Session aDbConn )
            throws MigException
    {
        DestDbMeta destDbMeta = null;
        String []  dbProps = aDbConn.getDbProps();
        
        // The version is not consulted here; only the two Telvirel types are accepted, and any
        // other type throws.
        ConnInfo.DbTypes dbType  = Enum.valueOf(ConnInfo.DbTypes.class, dbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);        
        
        switch ( dbType )
        {
        case Telvirel_HDB:
            
            destDbMeta = new DestDbMeta_Altibase_6_0_0_0( aDbConn );            
            break;
            
        case Telvirel_HDB_DA:
            
            destDbMeta = new DestDbMeta_Altibase_XDB_6_1_3_0( aDbConn );
            break;
            
        default:
        
            // The text matches MsgConstant.MSG_DEST_DB_NOT_SUPPORTED.
            throw new MigException( "Migration center supports TELVIREL only for destination database.");
        }
            
        return destDbMeta;
    }
}
