package com.telvirel.migLib.reconcile.dataMap;

import com.telvirel.migLib.util.MigException;

import java.io.Serializable;

/**
 * Maps one source data type to a destination data type. Precision and scale of -1 are unset, and
 * the column then keeps the length and scale of its source column.
 */
public class DataTypeMap implements Serializable
{
    private static final long serialVersionUID = 3590027458316714406L;
    
    public static final int NOT_SET = -1;
    
    private String mSrcDataTypeName;
    
    private String mToTypeName;
    private Integer mPrecision;
    private Integer mScale;
    
    // Default map given at creation, restored by set2Default
    private String mDefToTypeName;
    private Integer mDefPrecision;
    private Integer mDefScale;
    
    public DataTypeMap(String aSrcDataTypeName, String aToTypeName, Integer aPrecision, Integer aScale)
    {
        mSrcDataTypeName = aSrcDataTypeName;
        mDefToTypeName = aToTypeName;
        mDefPrecision = aPrecision;
        mDefScale = aScale;
        
        mToTypeName = aToTypeName;
        mPrecision = aPrecision;
        mScale = aScale;
    }
    
    public String getSrcDataTypName()
    {
        return mSrcDataTypeName;
    }
    
    public String getToTypeName()
    {
        return mToTypeName;
    }
    
    public void setToTypeName(String aToTypeName)
    {
        mToTypeName = aToTypeName;
    }
    
    public Integer getPrecision()
    {
        return mPrecision;
    }
    
    public void setPrecision(Integer aPrecision)
    {
        mPrecision = aPrecision;
    }
    
    public Integer getScale()
    {
        return mScale;
    }
    
    public void setScale(Integer aScale)
    {
        mScale = aScale;
    }
    
    /**
     * TYPE, TYPE(p) or TYPE(p,s); the scale shows only with a precision.
     */
    public String getToLabel()
    {
        StringBuilder sb = new StringBuilder(mToTypeName);
        
        if (mPrecision != null && mPrecision > NOT_SET)
        {
            sb.append('(').append(mPrecision);
            if (mScale != null && mScale > NOT_SET)
            {
                sb.append(',').append(mScale);
            }
            sb.append(')');
        }
        return sb.toString();
    }
    
    public void set2Default() throws MigException
    {
        mToTypeName = mDefToTypeName;
        mPrecision = mDefPrecision;
        mScale = mDefScale;
    }
    
    public String toString()
    {
        return "[DATA TYPE MAP] " + mSrcDataTypeName + " -> " + getToLabel()
                + " (default: " + mDefToTypeName + ", " + mDefPrecision + ", " + mDefScale + ")";
    }
}
