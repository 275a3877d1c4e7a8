/*
 * Gathers shared constants for the migration library: the version string, minimum destination
 * versions, output paths and file names, date formats, DDL file indexes, buffer and notify sizes,
 * and the AccessOption enum that turns a one-letter input into a clause. Every value is fixed when
 * the class loads. PSM_GROUP_STR and PSM_TERMINATOR call into DomConstant and SystemProperty while
 * loading, so those classes must load cleanly first.
 */
package com.telvirel.migLib.main;

import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.SystemProperty;

import java.text.SimpleDateFormat;

public class MigLibConstant
{
    public static final String MIG_MAJOR_VERSION = "6";
    public static final String MIG_MNIOR_VERSION = "11";
    /**
     * Joins the major and minor values with a dot, giving "6.11".
     */
    public static final String MIG_VERSION      = MIG_MAJOR_VERSION + "." + MIG_MNIOR_VERSION;
    
    public static final boolean PRINT_QUERY = true;

    /**
     * Only a Telvirel_HDB destination is checked against this minimum, while the XDB minimum below
     * applies to every accepted destination in MigLibMgr.valid2CreateProject.
     */
    public static final DbVersion MIN_ALTIBSE_VERSION_AS_DEST_DB  = new DbVersion("5.5.1");
    public static final DbVersion MIN_TELVIREL_XDB_VERSION_AS_DEST_DB  = new DbVersion("6.1.1");

    public static final String PATH_CONFIG               = "./conf/";
    
    public static final String PATH_DB2FILE              = "db2file"; 
    public static final String PATH_DB2DB                = "db2db";
    public static final String PATH_AUDIT                = "validation";
    public static final String FILE_EXT_FORM             = ".fmt";
    public static final String FILE_EXT_DATA             = ".dat";

    public static final String  ENCODING_CHARSET_UTF16   = "UTF-16";

    public static final String  DATEFORMAT               = "YYYY/MM/DD HH:MI:SS:SSSSSS";
    /**
     * The quoted '000' adds three literal zeros after the milliseconds, so the output has six
     * fractional digits like DATEFORMAT, for example 12:30:05:123000.
     */
    public static final SimpleDateFormat  DATEFORMAT_JAVA       = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS'000'");

    public static final String  NOT_SUPPORTED_DB_OBJ_TYPE = "-- Not supported database object type.";
    
    public static final String  SRC_DB_DDL_FILE_CREATE   = "SrcDbObj_Create.sql";
    public static final String  DDL_FILE_CREATE          = "DbObj_Create.sql";
    public static final String  DDL_FILE_DROP            = "DbObj_Drop.sql";
    public static final String  DDL_FILE_UNSUPPORTED     = "DbObj_Unsupported.sql";

    /**
     * These indexes address DDL_FILE_NAMES: 0 is Create, 1 is Drop and 2 is Unsupported.
     * DDL_FILE_IDX_TOTAL matches the array length of 3.
     */
    public static final int     DDL_FILE_IDX_CREATE = 0;
    public static final int     DDL_FILE_IDX_DROP = 1;
    public static final int     DDL_FILE_IDX_UNSUPPORTED = 2;
    public static final int     DDL_FILE_IDX_TOTAL = 3;

    public static final String [] DDL_FILE_NAMES = { "Create", "Drop", "Unsupported" };

    public static final String DDL_FILE_FAIL             = "DbObj_Failed.sql";
 
    /**
     * Joins the type names for codes 14, 15, 17, 12 and 13 in that order, each followed by ", ",
     * so the string ends in a comma and a space.
     */
    public static final String PSM_GROUP_STR = DomConstant.getDbObjTypeName( 14 )+ ", "
                                              + DomConstant.getDbObjTypeName( 15 )+ ", "
                                              + DomConstant.getDbObjTypeName( 17 )+ ", "
                                              + DomConstant.getDbObjTypeName( 12 )+ ", "
                                              + DomConstant.getDbObjTypeName( 13 )+ ", ";    
    
    public static final String PSM_TITLE_DEPENDENT_NON_CYCLE = "Dependency related DB objects: " + PSM_GROUP_STR;
    public static final String PSM_TITLE_DEPENDENT_HAS_CYCLE = "Cycled dependency related DB objects: " + PSM_GROUP_STR;
    public static final String PSM_TITLE_CYCLE_GROUP         = "Cycled Dependency Group: ";
    
    public static final String  PSM_TERMINATOR = SystemProperty.NEW_LINE + "/";

    /**
     * One mebibyte, 1,048,576 bytes.
     */
    public static final int DATA_BUFFER_BYTE = 1024 * 1024;

    public static final int LOB_NOTIFY_COUNT = 10;
    public static final int NO_BATCH_NOTIFY_COUNT = 1000;
    /**
     * 10 * 1024 gives 10,240 entries.
     */
    public static final int MAX_DATA_QUEUE_SIZE = 10 * 1024;
    
    public enum AccessOption { 
        READ_ONLY("READ ONLY"), 
        READ_WRITE(""), 
        READ_APPEND("READ APPEND"), 
        READ_UNDEFINED(""); 
        
        private String mClause; 
        
        private AccessOption(String aClause) 
        { 
            mClause = aClause; 
        } 
        
        /**
         * Matches R, A or W ignoring case. Any other letter or word gives READ_UNDEFINED, and a
         * null input throws NullPointerException.
         */
        public static AccessOption getAccessOption(String aInput) 
        { 
            if ( aInput.equalsIgnoreCase("R") ) 
            {
                return AccessOption.READ_ONLY;
            }
            if ( aInput.equalsIgnoreCase("A") ) 
            {
                return AccessOption.READ_APPEND;
            }
            if ( aInput.equalsIgnoreCase("W") ) 
            {
                return AccessOption.READ_WRITE;
            } 
            return AccessOption.READ_UNDEFINED; 
        }
        
        /**
         * Returns the clause text, so READ_WRITE and READ_UNDEFINED add no clause words.
         */
        @Override
        public String toString() 
        { 
            return mClause;
        } 
    }
}
