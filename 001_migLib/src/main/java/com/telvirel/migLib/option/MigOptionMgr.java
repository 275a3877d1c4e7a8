/*
 * Holds the migration options as a table keyed by MigProperties constants and reads them back
 * through typed getters. The constructor fills every property with a default, so each getter
 * normally just casts the stored value. The Boolean, String and enum getters go through shared
 * helpers: if a value is missing after a later remove or clear, a helper writes the default back
 * into the table and returns the property's declared default. The encoding getter reads the table
 * directly and has no such fallback.
 */
package com.telvirel.migLib.option;

import static com.telvirel.migLib.option.MigOptionConstants.DEFALUT_TYPE_BOOLEAN;
import static com.telvirel.migLib.option.MigOptionConstants.DEFALUT_TYPE_ENUM;
import static com.telvirel.migLib.option.MigOptionConstants.DEFALUT_TYPE_STRING;

import com.telvirel.migLib.option.MigOptionConstants.AuditMode;
import com.telvirel.migLib.option.MigOptionConstants.FILE_ENCODING;
import com.telvirel.migLib.option.MigOptionConstants.MigProperties;
import com.telvirel.migLib.option.MigOptionConstants.MigScope;
import com.telvirel.migLib.option.MigOptionConstants.MigTargets;
import com.telvirel.migLib.option.MigOptionConstants.MigTypes;
import com.telvirel.migLib.util.MigException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Each value must match its key's value type: Boolean, String or an enum constant. The typed
 * getters cast without checking, so a wrongly typed value makes them throw ClassCastException.
 */
public class MigOptionMgr extends Hashtable<Object, Object> implements Serializable {
  
    private static final long serialVersionUID = -3073191445822479115L;
    
    /**
     * This field is transient and is not serialized; readObject makes it again.
     */
    protected transient Logger mLogger = Logger.getLogger(this.getClass().getName());

    private void readObject(ObjectInputStream aIn) throws IOException, ClassNotFoundException {
        aIn.defaultReadObject();
        // Field initializers do not run on deserialization, so the logger would be null here and
        // any warn or error call would throw NullPointerException. mIsUserConfigured is not
        // transient and is restored by defaultReadObject.
        mLogger = Logger.getLogger(getClass().getName());
    }
    
    /**
     * Starts false and this class only ever sets it to true; callers set it to mark that the
     * options were supplied by a user rather than left at their defaults.
     */
    private boolean mIsUserConfigured = false;

    public void setUserConfigured() {
        this.mIsUserConfigured = true;
    }

    public boolean isUserConfigured() {
        return this.mIsUserConfigured;
    }

    public MigOptionMgr() throws MigException {
        super();
        // Filling every key here means the getters' fallback paths run only after an entry has
        // been removed.
        setDefaultValues();
    }

    private void setDefaultValues() throws MigException {
        for (MigProperties prop : MigProperties.values()) {
            // If any property has no default, the MigException propagates and the constructor
            // fails.
            setDefaultValue(prop);
        }
    }

    private void setDefaultValue(MigProperties aProp) throws MigException {
        switch (aProp.getValueType()) {
        case DEFALUT_TYPE_BOOLEAN:
            setProperty(aProp, aProp.getDefValue4Boolean());
            break;
        case DEFALUT_TYPE_STRING:
            setProperty(aProp, aProp.getDefValue4String());
            break;
        case DEFALUT_TYPE_ENUM:
            // For enum-typed properties the stored value comes from this switch, not from
            // getDefValue4Enum; for example, ENCODING is stored as UTF16. Any new enum-typed
            // property needs a case here, or the default branch throws and construction fails.
            switch (aProp) {
            case MIG_SCOPE:
                setProperty(MigProperties.MIG_SCOPE, MigScope.USER);
                break;
            case MIG_TYPE:
                setProperty(MigProperties.MIG_TYPE, MigTypes.DB2DB);
                break;
            case MIG_TARGET:
                setProperty(MigProperties.MIG_TARGET, MigTargets.BOTH);
                break;
            case ENCODING:
                setProperty(MigProperties.ENCODING, FILE_ENCODING.UTF16);
                break;
            case AUDIT_MODE:
                setProperty(MigProperties.AUDIT_MODE, AuditMode.DIFF);
                break;
            default:
                String msg = "Option [" + aProp.name() + "]'s default value has not been defined at Migration Center.";
                mLogger.error(msg);
                throw new MigException(msg);
            }
            break;

        default:
            String msg = "Option [" + aProp.name() + "] is unknown data type.";
            mLogger.error(msg);
            throw new MigException(msg);
        }
    }

    private boolean getValue4Boolean(MigProperties aProp) {
        boolean r = false;
        Boolean b = (Boolean)this.get(aProp);
        if (b == null) {
            mLogger.warn("Null valued property found: " + aProp.name());
            // Writing the default back means later reads find a value and skip this branch. If the
            // property is not Boolean-typed, the MigException is only logged and false is
            // returned.
            try {
                setDefaultValue(aProp);
                r = aProp.getDefValue4Boolean();
            } catch (MigException e) {
                mLogger.warn(e);
            }
        } else {
            r = b.booleanValue();
        }
        return r;
    }

    private String getValue4String(MigProperties aProp) {
        String r = null;
        // Unlike the Boolean and enum helpers, this one logs nothing when the value is missing. If
        // the default lookup fails, it returns null.
        r = (String)this.get(aProp);
        if (r == null) {
            try {
                setDefaultValue(aProp);
                r = aProp.getDefValue4String();
            } catch (MigException e) {
                mLogger.warn(e);
            }
        }
        return r;
    }

    /**
     * Enum 값을 리턴하며, 값이 없으면 default 값을 설정한 후 리턴한다.
     */
    private Enum getValue4Enum(MigProperties aProp) {
        Enum r = null;
        r = (Enum)this.get(aProp);
        if (r == null) {
            mLogger.warn("Null valued property found: " + aProp.name());
            try {
                setDefaultValue(aProp);
                // Returns the constant's declared default, which is null if the property is not
                // enum-typed and the exception was logged.
                r = aProp.getDefValue4Enum();
            } catch (MigException e) {
                mLogger.warn(e);
            }
        }
        return r;
    }
    
    //------------------------------
    // Option Setter/Getter
    //------------------------------

    public void setProperty(MigProperties aProperties, Object  value) {
        // Hashtable rejects null values, so passing null throws NullPointerException. No type
        // check is made against the key's value type.
        this.put(aProperties, value);
    }

    /**
     * 지원하는 마이그레이션 종류 중
     * Migration Source와 Destination의 종류를 선언해주는 필드
     * 예를 들어 MySql 서버로 부터 TELVIREL 서버로의 Migration 할 경우
     * MySql 에서 DB to File 혹은 DB to DB 종류의 Migration이 선택가능하다.
     */
    public MigTypes getMigType() {
        return (MigTypes)this.getValue4Enum(MigProperties.MIG_TYPE);
    } 
    
    public MigTargets getMigTarget() {
        return (MigTargets)this.getValue4Enum(MigProperties.MIG_TARGET);
    }
    /*
     * 파일의 Encoding Type을 리턴
     */
    public FILE_ENCODING getEncoding() {
        // A direct table read with no fallback, so this returns null if ENCODING has been removed.
        return (FILE_ENCODING)this.get(MigProperties.ENCODING);
    }

    public String getFileCharsetName() {
        // Maps the constant's name back to a Java charset name. For example, the stored UTF16
        // gives "UTF-16". This throws NullPointerException when getEncoding returns null.
        return FILE_ENCODING.getCharsetName4Java(getEncoding().name());
    }

    /**
     * Return Migration Scope
     * @return MigScope
     */
    public MigScope getMigScope() {
        return (MigScope)this.getValue4Enum(MigProperties.MIG_SCOPE);
    }

    public boolean isMigScope4User() {
        return this.getMigScope() == MigScope.USER;
    }

    /**
     * Migration에 사용할 Thread의 갯수를 리턴하는 함수      
     * @return Thread 갯수
     */
    public String getThreadCount() {
        return this.getValue4String(MigProperties.THREAD);
    }

    public int getThreadCountAsInt() {
        // Parses the string setting, so a non-numeric value throws NumberFormatException. With the
        // default on 4 available processors, the stored "12" (4 × 3) gives 12.
        return Integer.valueOf(getThreadCount()).intValue();
    }

    /**
     * Migration시 대략의 Record 수를 이용할지 여부
     */
    public boolean useApproxRecordCount() {
        return this.getValue4Boolean(MigProperties.USE_APPROX_RECORD_CNT);
    }

    public boolean isFKeyMigration() {
        return this.getValue4Boolean(MigProperties.FK_MIG);
    }

    /**
     * PSM Migration 여부를 리턴하는 함수
     */
    public boolean isPsmMigration() {
        return this.getValue4Boolean(MigProperties.PSM_MIG);
    }

    /**
     * Destination 에 같은 이름의 개체가 있을 경우 처리하는 방법을 정하는 변수.
     * true  : 동일한 Dest 개체가 존재할 경우 dest 개체를 drop하고 migration
     */
    public boolean isDropExistingObj() {
        return this.getValue4Boolean(MigProperties.DROP_EX_OBJ);
    }

    /**
     * Object 이름에 대하여 대/소문자를 구별할 것인가?
     */
    public boolean isUsingDoubleQuote() {
        return this.getValue4Boolean(MigProperties.USE_DOUBLE_QUOTE);
    }

    public boolean isLogInsertFailData() {
        return this.getValue4Boolean(MigProperties.LOG_INSERT_FAIL_DATA);
    }

    /**
     * Batch 수행 여부를 정하는 property
     * true  : Batch를 수행한다. (default)
     * false : Batch를 수행하지 않는다.
     */
    public boolean isBatchExecution() {
        return this.getValue4Boolean(MigProperties.BAT_EXE);
    }
    
    
    /**
     * 데이터 샘플링 수행 여부를 정하는 property
     */
    public boolean isDataSamplingExecution() {
        return this.getValue4Boolean(MigProperties.AUDIT_DATA_SAMPLING_EXE);
    }
    

    /**
     * Batch 처리할 Data 레코드의 단위를 지정한다.
     */
    public String getBatchSize() {
        return this.getValue4String(MigProperties.BAT_SIZE);
    }

    public int getBatchSizeAsInt() {
        // The default "10000" parses to 10000, and a non-numeric setting throws
        // NumberFormatException.
        return Integer.valueOf(getBatchSize()).intValue();
    }

    public String getFileOutputPath() {
        // Defaults to an empty string, not null, unless the lookup in getValue4String fails.
        return this.getValue4String(MigProperties.FILE_OUT_PATH);
    }

    public boolean isKeepPartitionedTable() {
        return this.getValue4Boolean(MigProperties.KEEP_PARTITIONED_TABLE);
    }

    public String getPostFix4ReservedWord() {
        // Defaults to "_POC".
        return this.getValue4String(MigProperties.POST_FIX_FOR_RESERVED);
    }

    public AuditMode getAuditMode() {
        return (AuditMode)this.getValue4Enum(MigProperties.AUDIT_MODE);
    }

    public boolean isAuditDiff2Csv() {
        return this.getValue4Boolean(MigProperties.AUDIT_DIFF2CSV);
    }

    public boolean isAuditCsvIncludeLob() {
        return this.getValue4Boolean(MigProperties.AUDIT_CSV_INCLUDE_LOB);
    }

    public String getDataSamplingPercent() {
        return this.getValue4String(MigProperties.AUDIT_DATA_SAMPLING_PERCENT);
    }

    public String getDataSamplingRecordCount() {
        return this.getValue4String(MigProperties.AUDIT_DATA_SAMPLING_RECORD_CNT);
    }
}
