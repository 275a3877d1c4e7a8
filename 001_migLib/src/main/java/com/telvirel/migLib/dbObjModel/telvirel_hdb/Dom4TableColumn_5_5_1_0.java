/*
 * Renders one column definition for a CREATE TABLE column list: destination name, data type body,
 * an optional default and NOT NULL. The second constructor passes a source column, a DataTypeMap
 * and an IDataType to Dom4TableColumn, and toDdl reads mDataType for the type-dependent parts.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;

/**
 * 
 * Dom4TableColumn (5_5_1 ver) <br>
 *
 */

public final class Dom4TableColumn_5_5_1_0 extends Dom4TableColumn {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8649630082223906937L;    
    
    
    public Dom4TableColumn_5_5_1_0(String aObjName, 
                                   int aLength, 
                                   int aScale, 
                                   boolean aIsNullable, 
                                   String aDefault, 
                                   boolean aIsDefaultValueFunction) 
    {
        super(aObjName, aLength, aScale, aIsNullable, aDefault, aIsDefaultValueFunction);
    }

    
    public Dom4TableColumn_5_5_1_0(Dom4TableColumn aSrcTableColumn,
                                   DataTypeMap aDtm, 
                                   IDataType aDataType) 
    {
        super(aSrcTableColumn, aDtm, aDataType);
    }

    
    @Override
    public String toDdl() 
    {
        StringBuffer sb = new StringBuffer( this.getName4Dest() );

        // The data type supplies a kind code for its default value, which getDefaultValue4Ddl uses
        // to format the default.
        int type4Default = mDataType.getType4DefaultValue();      
        
        sb.append(' ').append(this.getDataTypeBody());
        
        if(mDefaultValue !=null)
        {
            sb.append(this.getDefaultValue4Ddl(type4Default));
        }
        
        // LOB types never get NOT NULL, even when the column is not nullable. A non-nullable,
        // non-LOB column with a default gives name, type body, the default text, then " NOT NULL".
        if ( !mIsNullable  && !mDataType.isLob() ) 
        {
            sb.append(" NOT NULL");
        }
        return sb.toString();
    }

        
}
