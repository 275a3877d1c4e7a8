/*
 * Contract for a target data type: its name, which size arguments it needs, and how those
 * arguments are rendered.
 */
package com.telvirel.sqlconv.datatype;

public interface IPSMDataType {
    public String getDataTypeName();

    public boolean isLengthRequired();

    public boolean isScaleRequired();

    public boolean isDataArgsRequired();

    public String getDataTypeArgs(int aLength, int aScale);
}
