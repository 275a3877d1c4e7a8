/*
 * Pairs a source type name with the DataType it converts to, and reads or writes the converted
 * name, precision and scale by delegating to that DataType. getToLabel and toString format the
 * pair for display.
 */
package com.telvirel.sqlconv;

public class DataTypeMap4Mig {
    
    private String mSrcDataType = null;

    private DataType mConvDataType = null;
    
    public DataTypeMap4Mig(String aSrcDataType, DataType aConvDataType) {
        this.mSrcDataType = aSrcDataType;
        this.mConvDataType = aConvDataType;
    }
    
    /**
     * Takes untyped arguments and casts them, so an argument of any other class throws
     * ClassCastException here rather than later.
     */
    public DataTypeMap4Mig(Object aSrcDataType, Object aConvDataType) {
        this.mSrcDataType = (String) aSrcDataType;
        this.mConvDataType = (DataType) aConvDataType;
    }
    
    public String getSrcName() { return mSrcDataType; }

    public String getConvName() { return mConvDataType.getName(); }

    public int getConvPrecision() { return mConvDataType.getPrecision(); }

    public int getConvScale() { return mConvDataType.getScale(); }

    /**
     * Setter
     */
    public void setSrcName(String aSrcType) { mSrcDataType = aSrcType; }

    /**
     * The converted-side setters change the wrapped DataType in place, so every other holder of
     * that same object sees the change. Every converted-side accessor throws NullPointerException
     * if the map was built with a null DataType.
     */
    public void setConvName(String aConvType) { mConvDataType.setName(aConvType); }

    public void setConvPrecision(int aPrecision) { mConvDataType.setPrecision(aPrecision); }

    public void setConvScale(int aScale) { mConvDataType.setScale(aScale); }

    public String getToLabel() {
        return mConvDataType.toString(); 
    }

    /**
     * For example, "Source Data Type : NUMBER, Destination Data Type : NUMERIC(10, 2)".
     */
    public String toString() {
        return new StringBuffer().append("Source Data Type : ").append(getSrcName()).append(", Destination Data Type : ")
                .append(getToLabel()).toString();
    }
}
