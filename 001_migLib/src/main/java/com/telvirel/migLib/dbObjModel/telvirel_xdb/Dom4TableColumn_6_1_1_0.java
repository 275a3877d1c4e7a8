/*
 * Renders one column definition inside a table's column list. It writes the destination name, the
 * data type body, an optional default and a NOT NULL marker. The second constructor builds a
 * destination column from a source column and a data type map.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;

public final class Dom4TableColumn_6_1_1_0 extends Dom4TableColumn
{

    private static final long serialVersionUID = 2984709156216404540L;

    public Dom4TableColumn_6_1_1_0(String aObjName,
                                   int aLength,
                                   int aScale,
                                   boolean aIsNullable,
                                   String aDefault,
                                   boolean aIsDefaultValueFunction)
    {
        super(aObjName, aLength, aScale, aIsNullable, aDefault, aIsDefaultValueFunction);
    }
    
    public Dom4TableColumn_6_1_1_0(Dom4TableColumn aSrcTableColumn, DataTypeMap aDtm, IDataType aDataType)
    {
        super(aSrcTableColumn, aDtm, aDataType);
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer(getName4Dest());
        // The data type decides how getDefaultValue4Ddl formats the default, for example whether
        // it must be quoted.
        final int type4Default = mDataType.getType4DefaultValue();

        sb.append(' ').append(getDataTypeBody());
        
        // A null default adds nothing, so a column without one has no default clause at all.
        if (null != mDefaultValue)
        {
            sb.append(getDefaultValue4Ddl(type4Default));
        }

        // LOB columns never get NOT NULL, even when the source column is not nullable. A
        // non-nullable INTEGER column C gives C INTEGER NOT NULL.
        if (!mIsNullable && !mDataType.isLob())
        {
            sb.append(" NOT NULL");
        }

        return sb.toString();
    }

}
