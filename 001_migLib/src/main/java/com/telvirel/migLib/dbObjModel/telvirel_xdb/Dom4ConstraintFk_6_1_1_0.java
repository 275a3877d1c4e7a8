/*
 * Produces the foreign key statement for the destination. It takes the constraint prefix, the
 * local column list, and the converted referenced table and its columns, and puts the REFERENCES
 * clause on its own tab-indented line. The delete rules are added last, just before the semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.util.SystemProperty;

public final class Dom4ConstraintFk_6_1_1_0 extends Dom4ConstraintFk
{

    private static final long serialVersionUID = 4847799685177664599L;

    public Dom4ConstraintFk_6_1_1_0(String aObjName,
                                    String aTableName,
                                    boolean aIsSetDeleteNull,
                                    boolean aIsSetDeleteCascade)
    {
        super(aObjName, aTableName, aIsSetDeleteNull, aIsSetDeleteCascade);
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer(getAlterTableAddConstraintStmt());
        sb.append("FOREIGN KEY").append(" ( ").append(getColNames4Dest()).append(" ) ").append
            (SystemProperty.NEW_LINE);
        // The referenced table name goes through getConvertName4Dest, the same way the column
        // lists come from their 4Dest getters.
        sb.append("\t").append("REFERENCES ").append(getConvertName4Dest(mRefTableName)).append(
            " ( ").append(getRefColNames4Dest()).append(" )");

        if (isSetDeleteNull())
        {
            sb.append("/* ON DELETE SET NULL */");
        }
        if (isSetDeleteCascade())
        {
            sb.append(" ON DELETE CASCADE");
        }
        
        sb.append(";");
        
        return sb.toString();
    }

}
