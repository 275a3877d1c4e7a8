/*
 * Holds one Informix column's name, type name, precision, scale, default and nullability, and
 * resolves the type name to a DataType4Informix value in the constructor. DECIMAL is split into a
 * fixed or a floating variant, and VARCHAR and NVARCHAR unpack an encoded length into precision
 * and scale. An unknown type name throws MigException, so a built instance always has a non-null
 * data type.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.meta.datatype.DataType4Informix;
import com.telvirel.migLib.util.MigException;

/**
 * Informix column data type information
 * 
 */
class DataTypeHandler 
{
    private String mColName;
    private String mTypeName;
    /**
     * Starts at -1, but the constructor always overwrites it with the argument or with the decoded
     * value.
     */
    private int mPrecision = -1;
    private int mScale = -1;
    private String mDefault = "";
    private boolean mIsNullable = true;
    private DataType4Informix mDataType;
    
    public DataTypeHandler(String aColName, 
                    String aTypeName, 
                    int aPrecision,
                    int aScale,
                    String aDefValue, 
                    String aIsNullable) throws MigException{
        
        super();
        this.mColName = aColName;
        this.mTypeName = aTypeName;
        this.mPrecision = aPrecision;
        this.mScale = aScale;
        this.mDefault = aDefValue;
        // Only "YES" in any letter case counts as nullable, and every other value, including "NO",
        // gives false.
        this.mIsNullable   = aIsNullable.equalsIgnoreCase("YES");
        // The lookup uses the upper-cased name, so "varchar" and "VARCHAR" resolve to the same
        // type.
        this.mDataType = DataType4Informix.getDataTypeByName( aTypeName.toUpperCase() );
        
        if ( mDataType == null)
        {            
            throw new MigException( String.format("Fail to determine data type: %s at column %s",
                                                  mTypeName, mColName) );
        }
        
        switch( mDataType )
        {
        // DECIMAL with precision smaller than scale is treated as floating
        case DECIMAL:
            if ( mPrecision < mScale )
            {
                mDataType = DataType4Informix.DECIMAL_FLOAT;
            }
            else
            {
                mDataType = DataType4Informix.DECIMAL_FIXED;
            }
            break;
        // encoded length: low byte is the max size, high byte the min size
        case VARCHAR:
        case NVARCHAR:
            // Example: an encoded 5130 gives precision 5130 % 256 = 10 and scale (5130 - 10) / 256
            // = 20.
            int length = mPrecision;
            mPrecision = length % 256;
            mScale = (length - mPrecision) / 256;
            break;
        default:
            break;
        }
    }
    
    public String getColName()
    {
        return this.mColName;
    }

    public String getTypeName()
    {
        return this.mTypeName;
    }
    
    public int getPrecision()
    {
        return this.mPrecision;        
    }

    public int getScale()
    {
        return this.mScale;
    }

    public String getDefault()
    {
        return this.mDefault;
    }
    
    public boolean getIsNullable()
    {
        return this.mIsNullable;
    }

    public DataType4Informix getDataType()
    {
        return this.mDataType;
    }
}
