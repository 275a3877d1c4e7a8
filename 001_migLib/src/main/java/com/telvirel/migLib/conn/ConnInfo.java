/*
 * Describes the settings needed to connect to a database server as fixed catalogs: the connection
 * parameters with their titles, defaults, validation codes and client-only flags, the supported
 * database products with their JDBC driver class and version bounds, and the NLS character sets.
 * The static lookup methods turn a stored string or index back into an enum constant, returning
 * null or -1 when nothing matches. DbProperties refers to DbTypes for its DB product default, and
 * DbTypes relies on DbVersion for version bounds and comparison. Nothing here holds mutable state.
 */
package com.telvirel.migLib.conn;

import com.telvirel.migLib.util.DbVersion;

/******************************************************************************
 * [UIT] 서버 접속 설정 Class
 *    - 사용자가 선택한 JDBC, 입력한 서버 정보 (IP, Port, Admin ID, Pass, etc.)
 *      를 저장 및 관리함
 *****************************************************************************/
public class ConnInfo
{
    /*********************************************
     * [UIT] 서버 접속설정 Parameter Enum
     ********************************************/
    public enum DbProperties
    {
    //                      Title,                       Default value,                Valid type, Client only
    //                      ---------------------------------------------------------------------
          NAME              ("Connection Name",          "svr51",                      2, true)
        , DBTYPE            ("DB Product",               DbTypes.Telvirel_HDB.name(),  6, true)
        , ADDRESS           ("DB Address",               "192.168.1.151",              3, false)
        , PORT              ("DB Port",                  "25153",                      5, false)
        , SERVERNAME        ("Server Name",              "",                           6, false)
        , DBNAME            ("DB Name",                  "mydb",                       6, false)
        , USERID            ("User Id",                  "SYS",                        6, false)
        , PASSWORD          ("Password",                 "manager",                    6, false)
        , DRIVERLOCATION    ("JDBC Driver",              "Select a JDBC file by clicking the button ->", 6, true)
        , IPTYPE            ("IP Type",                  "IPv4",                       1, false)
        , NLS               ("NLS for Client",           "US7ASCII",                   4, true)
        , DBVERSION         ("DB version",               "0.0.0",                      1, false)
        , DRIVERTYPE        ("Driver Type",              "",                           5, false)
        , DAMODE            ("DA Mode",                  "",                           6, false)
        , ADDITIONALPROPS   ("Addtional Property",       "",                           1, false)
        ;

        /** 파라미터 이름 */
        private String mTitle;
        
        /** 파라미터 기본 값 */
        private String mDefaultValue;
        
        /** 파라미터 유호성 검증 유형 */
        private int    mValidType;   // 1.필수, 2.영문자,숫자, 3.IP Address, 4.Java. NLS, 5.Port 

        /** 
         * Console GUI 설정 시에만 사용되고, Using DBA 설정 시 Skip 하는 파라메터 
         */
        private boolean mProp4ClientOnly;
        
        /** 파라미터 default 값이 있을 경우 true, 없을 경우 false */
        private static final boolean mUseDefaultValue = false;
        
        /**
         * Arguments follow the table columns above: title, default, validation code, client-only
         * flag.
         */
        private DbProperties( String aTitle, String aDefaultValue, int aValidType, boolean aProp4ClientOnly )
        {
            mTitle  = aTitle; mDefaultValue = aDefaultValue; mValidType = aValidType; mProp4ClientOnly = aProp4ClientOnly;
        }
        
        /**
         * True only for NAME, DBTYPE, DRIVERLOCATION and NLS, the four rows marked true in the
         * table.
         */
        public boolean isProp4ClientOnly() {
            return this.mProp4ClientOnly;
        }

        /**
         * Returns an empty string for every constant, without reading mDefaultValue.
         */
        public String getDefaultValue()
        {
            return "";
        }
        
        public String getTitle()
        {
            return this.mTitle;
        }

        public int getValidType() {
            return mValidType;
        }
        
        /**
         * Scans values() for a matching ordinal, so indexes follow declaration order: 0 gives
         * NAME, 14 gives ADDITIONALPROPS, and anything outside 0 to 14 gives null.
         */
        public static DbProperties getEnumConstant( int tmpIdx )
        {
            for ( DbProperties tmpEl : values() )
            {
                if ( tmpEl.ordinal() == tmpIdx )
                {
                    return tmpEl;
                }
            }
            return null;
        }
        public static String getRandomReplPort()
        {
            // Gives a decimal string from 1 to 65535. For example, Math.random() of 0.42317 yields
            // "27733".
            return String.valueOf( 1 + (int)( Math.random() * 65535 ) );
        }
    }
    /*********************************************
     * [UIT] MIG 지원용 Target DB 타입 Enum
     *********************************************/
    public enum DbTypes
    {
        // DB 이름,                최소지원 버젼,     최대지원 버전,     mClassName(for DB Connection) 
        Oracle                    ( "Oracle"                  , new DbVersion( "9.0.0.0" ), new DbVersion( "12.0.0.0" ), "oracle.jdbc.driver.OracleDriver" ),
        /**
         * The DBTYPE parameter defaults to this constant's name(), "Telvirel_HDB", which
         * getEnumConstant(String) resolves back to this constant.
         */
        Telvirel_HDB              ( "TELVIREL HDB"            , new DbVersion( "4.3.9.0" ), new DbVersion( "8.0.0.0" ), "Telvirel.jdbc.driver.TelvirelDriver" ),
        /**
         * Has its own driver class, separate from the plain HDB edition, and a narrower version
         * range.
         */
        Telvirel_HDB_DA           ( "TELVIREL HDB DA Edition" , new DbVersion( "6.1.1.0" ), new DbVersion( "6.1.4.0" ), "Telvirel_xdb.jdbc.driver.TelvirelDriver" ),
        MS_SQL                    ( "MS-SQL"                  , new DbVersion( "9.0.0.0" ), new DbVersion( "12.0.0.0" ), "com.microsoft.sqlserver.jdbc.SQLServerDriver" ),
        MySQL                     ( "MySQL"                   , new DbVersion( "5.0.0.0" ), new DbVersion( "5.6.0.0" ), "org.gjt.mm.mysql.Driver" ),
        /**
         * Minimum and maximum are the same two-part version "11.50", unlike the four-part versions
         * of the other rows.
         */
        Informix                  ( "Informix"                , new DbVersion( "11.50" )  , new DbVersion( "11.50" )  , "com.informix.jdbc.IfxDriver" );
        
        /** DB Name */
        private String mName;
        /** JDBC 로딩 시 사용하는 JDBC Driver Class Name */
        private String mClassName;
        /** 프로그램이 지원하는 DB Version 최소 값 */
        private DbVersion mMinDbVersion;
        /** 프로그램이 지원하는 DB Version 최대 값 */
        private DbVersion mMaxDbVersion;
        
        /**
         * Arguments follow the table columns: display name, minimum version, maximum version, then
         * driver class, which is stored second.
         */
        private DbTypes( String aName, DbVersion aMinVersion, DbVersion aMaxVersion, String aClassName )
        {
            mName = aName; mClassName = aClassName; mMinDbVersion = aMinVersion; mMaxDbVersion = aMaxVersion;
        }
        
        public String getName()
        {
            return mName;
        }
        
        public String getClassName()
        {
            return mClassName;
        }
        /**
         * Both version getters delegate to DbVersion.toString(), so the text format comes from
         * DbVersion.
         */
        public String getMinVersionAsString()
        {
            return mMinDbVersion.toString();
        }
        public String getMaxVersionAsString()
        {
            return mMaxDbVersion.toString();
        }
        /**
         * Builds the display name followed by the minimum version from getMinVersionAsString(),
         * both inside " [ ... ]".
         */
        public String getNameWithVersionRange()
        {
            return new StringBuffer(mName).append(" [ ").append(getMinVersionAsString()).append(" ~ ")
                    .append(" ]").toString();
        }
        
        /**
         * Compares only against the minimum version through DbVersion.compareTo, so any version at
         * or above the minimum returns true; a null argument throws NullPointerException.
         */
        public boolean isSupportedDbVersion(DbVersion aTargetDbVersion)
        {
            return ( aTargetDbVersion.compareTo(mMinDbVersion) >= 0 ) ? true : false;
        }
        
        public static DbTypes getEnumConstant( String aName )
        {
            for ( DbTypes dbType : values() )
            {
                // Matches the constant name, not the display name, ignoring case. For example,
                // "telvirel_hdb" finds Telvirel_HDB but "TELVIREL HDB" does not. A null name
                // throws NullPointerException.
                if ( aName.equalsIgnoreCase( dbType.name() ) )
                {
                    return dbType;
                }
            }
            return null;
        }
        /**
         * Matches the display name rather than the constant name, ignoring case: "telvirel hdb"
         * finds Telvirel_HDB, while "Telvirel_HDB" finds nothing and returns null.
         */
        public static DbTypes getEnumConstantByTitle( String aName )
        {
            for ( DbTypes dbType : values() )
            {
                if ( aName.equalsIgnoreCase( dbType.getName() ) )
                {
                    return dbType;
                }
            }
            return null;
        }
        /**
         * No constant overrides toString(), so this compares against name(): "mysql" returns 4,
         * and an unknown string returns -1.
         */
        public static int getIndex(String aStr)
        {
            int result = -1;
            for(DbTypes t : values()) if ( aStr.equalsIgnoreCase(t.toString()) ) { return t.ordinal(); }
            return result;
        }
    }
    /* 
     * Unicode 전환을 위한 JAVA_NLS Parameter 설정
     */
    public enum NlsTypes
    {
        // NLS name
        US7ASCII( "US7ASCII" ), KSC5601( "KSC5601" ), MS949( "MS949" ), EUCJP( "EUC-JP" ), SHIFTJIS( "SHIFTJIS" ), 
        /**
         * Ordinals run from US7ASCII at 0 to UTF8 at 7; only EUCJP's NLS name, "EUC-JP", differs
         * from its constant name.
         */
        GB231280( "GB231280" ), BIG5( "BIG5" ), UTF8( "UTF8" );
        
        private String mNlsName;
        
        private NlsTypes( String aNlsName )
        {
            mNlsName = aNlsName;
        }
        
        public String getNlsName()
        {
            return mNlsName;
        }
        /**
         * Compares against the constant name, not getNlsName(): "EUCJP" returns 3, "EUC-JP"
         * returns -1, and a null argument throws NullPointerException.
         */
        public static int getIndex(String aStr)
        {
            int result = -1;
            for(NlsTypes t : values()) if ( aStr.equalsIgnoreCase(t.toString()) ) { return t.ordinal(); }
            return result;
        }
    }
    
    /**
     * Matches the default text of the DBVERSION parameter.
     */
    public static final String VERSION_INIT = "0.0.0";

    /**
     * These codes index IP_TYPE_NAMES, so IP_TYPE_NAMES[IP_TYPE_V6] is "IPv6"; the IPTYPE
     * parameter default "IPv4" is entry 0.
     */
    public static final int IP_TYPE_V4  = 0;
    public static final int IP_TYPE_V6  = 1;
    public static final String[] IP_TYPE_NAMES = { "IPv4", "IPv6" };
    
    /**
     * Fixed length limits for a name and for an IP address string.
     */
    public static final int NAME_LENGTH = 128;
    public static final int IP_LENGTH = 64;
}
