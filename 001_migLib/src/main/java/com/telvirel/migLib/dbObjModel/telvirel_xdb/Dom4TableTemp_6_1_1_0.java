/*
 * Builds CREATE TEMPORARY TABLE with the shared column definitions, then the temporary attribute
 * clause and an optional tablespace. Every instance is flagged unsupported for migration as soon
 * as it is constructed.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4TableTemp;
import com.telvirel.migLib.util.SystemProperty;

public class Dom4TableTemp_6_1_1_0 extends Dom4TableTemp
{

    private static final long serialVersionUID = 2823618830942980339L;

    public Dom4TableTemp_6_1_1_0(String aObjName, boolean aIsSessionSpecific)
    {
        super(aObjName, aIsSessionSpecific);
        
        setMigUnsupport();
    }

    @Override
    public String toDdl()
    {
        final StringBuilder sb = new StringBuilder("CREATE TEMPORARY TABLE ")
                                                  .append(getName4Dest())
                                                  .append(" (");
        
        sb.append(getColumnDefinitions()).append(')').append(SystemProperty.NEW_LINE);
        // The temporary attribute clause depends on mIsTemporary, not on the session flag passed
        // to the constructor.
        if (mIsTemporary)
        {
            sb.append(getTempAttrClause());
        }
        if (null != mDestTbs)
        {
            // The tablespace clause is written only when a destination tablespace is set, and uses
            // that object's getName4Src.
            sb.append(" TABLESPACE ").append(mDestTbs.getName4Src());
        }
        sb.append(";");
        
        return sb.toString();
    }

}
