package com.telvirel.migLib.option;

import com.telvirel.migLib.util.MigException;

public class MigOptionConstants {

    public enum DelimeterType {
        CSV, USER_DEFINE
    }

    /**
     * Audit Mode 종류
     * 
     */
    public enum AuditMode {
        DIFF,       // Migration Log의 validation skip 메시지를 이용해, 적용 : 미적용 개체를 보여주는 형태
        FILESYNC    // File sync 돌린 것처럼 각각의 개체가 Src/Dest 어느 곳에 있는지 확인해주는 형태
    }

    /**
     * Type codes stored in each MigProperties constant. They decide which getDefValue4* accessor
     * may be called and how MigOptionMgr stores the default.
     */
    protected static final short DEFALUT_TYPE_BOOLEAN = 0;
    protected static final short DEFALUT_TYPE_STRING = 1;
    protected static final short DEFALUT_TYPE_ENUM    = 2;

    /**
     * Migration 옵션.
     *         ValType : 옵션값의 유형을 나타낸다. Boolean, String, Enum 중 하나의 타입을 갖는다.
     *         DefValue: default value
     */
    public enum MigProperties {
        MIG_SCOPE(DEFALUT_TYPE_ENUM, MigScope.USER), // Migration 대상의 범위를 설정한다.(MigScope 참조)
        MIG_TYPE(DEFALUT_TYPE_ENUM, MigTypes.DB2DB), // Migration 할 Destination을 설정하느다. (MigTypes 참조)
        /**
         * The default thread count is processors times 3, e.g. 4 processors give "12". The
         * multiplier is named through MigProperties because an enum constant cannot use an
         * unqualified static field of its own enum. As a compile-time constant it is already 3 at
         * this point.
         */
        THREAD(DEFALUT_TYPE_STRING, String.valueOf(Runtime.getRuntime().availableProcessors() * MigProperties.THREAD_MULTIPLE4PERFORMANCE)),            // Thread 갯수를 설정한다. 
        MIG_TARGET(DEFALUT_TYPE_ENUM, MigTargets.BOTH),

        USE_APPROX_RECORD_CNT(DEFALUT_TYPE_BOOLEAN, true),        // TRUE: 대략의 Record 수를 이용하여 Data Migration
        FK_MIG(DEFALUT_TYPE_BOOLEAN, false),                // TRUE: Migration 후 FK 생성 여부를 설정한다.
        PSM_MIG(DEFALUT_TYPE_BOOLEAN, true),                // TRUE: Migration 과정에서 PSM을 Migration 한다.
        DROP_EX_OBJ(DEFALUT_TYPE_BOOLEAN, false),            // TRUE: Migration 시 Dest에 같은 개체가 존재하면 drop 후 재생성한다.
        BAT_EXE(DEFALUT_TYPE_BOOLEAN, true),                // TRUE: Batch를 이용해서 Data Load한다.
        BAT_SIZE(DEFALUT_TYPE_STRING, "10000"),            // Batch 할 단위 수를이다.
        FILE_OUT_PATH(DEFALUT_TYPE_STRING, ""),            // 파일로 내리는 경우 그 파일경로
        ENCODING(DEFALUT_TYPE_ENUM, FILE_ENCODING.KO16KSC5601),            // 파일로 내려 받는 경우 그 파일의 Encoding 방식
        KEEP_PARTITIONED_TABLE(DEFALUT_TYPE_BOOLEAN, false),        // Table Name(Part)을 그대로 유지할 것인가
        USE_DOUBLE_QUOTE(DEFALUT_TYPE_BOOLEAN, false),        // 개체이름에 "를 붙여 대소문자를 구분하지 않고 명령을 수행하느냐
        LOG_INSERT_FAIL_DATA(DEFALUT_TYPE_BOOLEAN, false),    // Data Load 실패한 Record의 정보를 Log에 남길것인가

        POST_FIX_FOR_RESERVED(DEFALUT_TYPE_STRING, "_POC"),    // Reserved Word에 해당하는 명령어가 table/column이름으로 사용되었을 때 생성하기 위한 postFix를 결정한다.
        AUDIT_MODE(DEFALUT_TYPE_ENUM, AuditMode.DIFF),        // Auditor에서 Meta Comparison 하는 관점을 결정한다.
        AUDIT_DIFF2CSV(DEFALUT_TYPE_BOOLEAN, true),        // TRUE: Audit Log에서 차이나는 부분을 따로 CSV File로 뽑아낸다.
        AUDIT_CSV_INCLUDE_LOB(DEFALUT_TYPE_BOOLEAN, false),    // Audit Log를 만들 떄, LOB 컬럼의 생략 여부를 결정한다.
        AUDIT_DATA_SAMPLING_EXE(DEFALUT_TYPE_BOOLEAN, true),    // Data Sampling 여부를 결정한다.
        AUDIT_DATA_SAMPLING_PERCENT(DEFALUT_TYPE_STRING, "10"),        // Data Sampling Percentage
        AUDIT_DATA_SAMPLING_RECORD_CNT(DEFALUT_TYPE_STRING, "100000"), // Data Sampling Record Count
          
        DELIMETER_TYPE(DEFALUT_TYPE_STRING, ""),
        COL_DELIMETER(DEFALUT_TYPE_STRING, ""),
        ROW_DELIMETER(DEFALUT_TYPE_STRING, "");

        /**
         * mValueType must match the runtime type of mDefaultVal, because the accessors cast it
         * with no further check.
         */
        private short mValueType;
        private Object mDefaultVal;
        
        private static final short THREAD_MULTIPLE4PERFORMANCE = 3;

        MigProperties(short aPropType, Object aDefValue) {
            this.mValueType = aPropType;
            this.mDefaultVal = aDefValue;
        }

        public short getValueType() {
            return this.mValueType;
        }

        /**
         * Each accessor throws MigException when called for a property of another value type, e.g.
         * getDefValue4String on FK_MIG.
         */
        public boolean getDefValue4Boolean() throws MigException {
            if (this.mValueType != DEFALUT_TYPE_BOOLEAN) {
                throw new MigException("Default value is not boolean type");
            }
            return (Boolean)mDefaultVal;
        }

        public String getDefValue4String() throws MigException {
            if (this.mValueType != DEFALUT_TYPE_STRING) {
                throw new MigException("Default value is not String type");
            }
            return (String)mDefaultVal;
        }

        public Enum getDefValue4Enum() throws MigException {
            if (this.mValueType != DEFALUT_TYPE_ENUM) {
                throw new MigException("Default value is not ENUM type");
            }
            return (Enum)mDefaultVal;
        }
    }

    public enum MigScope {
        USER,
        TABLE
    }

    /*
     * Migration 방식에 따른 종류 선언
     */
    public enum MigTypes {
        DB2DB("DB to DB"),
        DB2FILE("DB to File");

        private String mTitle;

        MigTypes(String aTitle) {
            mTitle = aTitle;
        }

        public String getTitle() {
            return mTitle;
        }
        
        /**
         * toString returns the title, so printing DB2DB gives "DB to DB". Use name() where the
         * constant name is needed.
         */
        @Override
        public String toString() {
            return mTitle;
        }
    }
    
    public enum MigTargets {
        BOTH,
        OBJ,
        DATA
    }
    
    /**
     * Declaration order matters. getEnumByIdx maps by ordinal, so reordering or inserting
     * constants changes which index selects which encoding.
     */
    public enum FILE_ENCODING {
        KO16KSC5601("EUC-KR"),
        US7ASCII("US-ASCII"),
        MS949("x-windows-949"),
        BIG5("Big5"),
        GB231280("GB2312"),
        SHIFTJIS("Shift_JIS"),
        EUCJP("EUC-JP"),
        UTF8("UTF-8"),
        UTF16("UTF-16"),
        MS936("GBK");
        
        private String mCharsetName;
        
        FILE_ENCODING(String aCharsetName) {
            this.mCharsetName = aCharsetName;
        }  
                  
        /**
         * Maps a constant name, ignoring case, to its Java charset name, e.g. "utf8" gives
         * "UTF-8". Null, empty or unknown input gives "EUC-KR".
         */
        public static String getCharsetName4Java(String aNlsName) {
            String result = KO16KSC5601.mCharsetName;
            if (aNlsName == null || aNlsName.length() < 1) return result;
                                                                    
            for (FILE_ENCODING fe : FILE_ENCODING.values()) {
                if (aNlsName.equalsIgnoreCase(fe.name())) {
                    result = fe.mCharsetName; 
                }
            }                
                                                                    
            return result;
        }
        
        /**
         * This is the reverse of getCharsetName4Java: it maps a Java charset name to a constant
         * name, e.g. "gbk" gives "MS936". Null, empty or unknown input gives "KO16KSC5601".
         */
        public static String getCharsetName4Db(String aCharsetName) {
            String result = KO16KSC5601.name();
            if (aCharsetName == null || aCharsetName.length() < 1) return result;

            for (FILE_ENCODING fe : FILE_ENCODING.values()) {
                if (aCharsetName.equalsIgnoreCase(fe.mCharsetName)) {
                    result = fe.name();
                }
            }        
                                                                    
            return result;
        }   
        
        /**
         * Returns null instead of throwing for an index outside 0..9.
         */
        public static FILE_ENCODING getEnumByIdx(int aIdx) 
        {
        	for(FILE_ENCODING t : FILE_ENCODING.values())
            {
                if(aIdx == t.ordinal())
                {
                    return t;
                }
            }
            return null;
        }
    }
}
