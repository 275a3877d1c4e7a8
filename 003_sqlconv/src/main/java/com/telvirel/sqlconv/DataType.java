/*
 * Represents a SQL data type as a name with an optional precision and scale. Either number set to
 * SqlConvConstant.NA_VALUE counts as absent, and the protected setters let only same-package or
 * subclass code change a type after construction.
 */
package com.telvirel.sqlconv;

public class DataType {
    
    private String mName = null; 
    private int mPrecision = SqlConvConstant.NA_VALUE;
    private int mScale = SqlConvConstant.NA_VALUE; 
    
    protected DataType(String aName, int aPrecision, int aScale) {
        mName = aName;
        mPrecision = aPrecision;
        mScale = aScale;
    }
    
    public String getName() { return mName; }

    protected int getPrecision() { return mPrecision; }

    protected int getScale() { return mScale; }
    
    protected void setName(String aTypeName) {
        mName = aTypeName;
    }

    protected void setPrecision(int aTypePrecision) {
        mPrecision = aTypePrecision;
    }

    protected void setScale(int aTypeScale) {
        mScale = aTypeScale;
    }
    
    /**
     * Precision is checked first. NUMBER with precision NA_VALUE prints as NUMBER whatever the
     * scale. Precision 10 with no scale gives NUMBER(10), and precision 10 with scale 2 gives
     * NUMBER(10, 2).
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(mName);
        
        if (mPrecision == SqlConvConstant.NA_VALUE) {
            return sb.toString();
        } else {
            sb.append("(").append(mPrecision);
            
            if (mScale == SqlConvConstant.NA_VALUE) {
                sb.append(")");
                return sb.toString();
            } else {
                sb.append(", ");
                sb.append(mScale).append(")");
                return sb.toString();
            }
        }
    }
}
