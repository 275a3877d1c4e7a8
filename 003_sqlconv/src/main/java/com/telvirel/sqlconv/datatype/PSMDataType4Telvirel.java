/*
 * A fixed set of target data types, each flagged at construction with whether it takes a length
 * and a scale. getDataTypeArgs turns those flags and the given numbers into a parenthesized
 * suffix, and getDataTypeByName looks a type up by its exact constant name.
 */
package com.telvirel.sqlconv.datatype;

public enum PSMDataType4Telvirel implements IPSMDataType{
    CHAR(true, false),
    VARCHAR(true, false),
    NCHAR(true, false),
    NVARCHAR(true, false),
    INTEGER(false, false),
    FLOAT(true, false),
    DECIMAL(true, true),
    DOUBLE(false, false),
    NUMERIC(true, true),
    REAL(false, false),
    DATE(false, false);

    private boolean mIsLengthRequired;
    private boolean mIsScaleRequired;

    PSMDataType4Telvirel(boolean aLength, boolean aScale) {
        mIsLengthRequired = aLength;
        mIsScaleRequired = aScale;
    }

    public String getDataTypeName() {
        return name();
    }

    public boolean isLengthRequired() {
        return mIsLengthRequired;
    }

    public boolean isScaleRequired() {
        return mIsScaleRequired;
    }

    /**
     * True when either flag is set, e.g. for FLOAT (length only) but not for DATE.
     */
    public boolean isDataArgsRequired() {
        return mIsLengthRequired || mIsScaleRequired;
    }

    public String getDataTypeArgs(int aLength, int aScale) {
        StringBuffer sb = new StringBuffer();

        sb.append('(');

        // A scale is written only after a length, so a negative scale drops it. For example,
        // DECIMAL with 10 and 2 gives "(10, 2)", DECIMAL with 10 and -1 gives "(10)", and INTEGER
        // gives "()".
        if (mIsLengthRequired) {
            sb.append(aLength);

            // In case of 'scale' being not given, show only 'length' portion.
            if(mIsScaleRequired && (aScale > -1)) {
                sb.append(", ").append(aScale);
            }
        }

        sb.append(')');

        return sb.toString();
    }

    /**
     * Enum.valueOf matches case-sensitively, throws IllegalArgumentException for an unknown name
     * and throws NullPointerException for null.
     */
    public static PSMDataType4Telvirel getDataTypeByName(String aName) {
        return Enum.valueOf(PSMDataType4Telvirel.class, aName);
    }
}
