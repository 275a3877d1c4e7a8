/*
 * Emits the primary key statement: the constraint prefix, then PRIMARY KEY and the destination
 * column names in parentheses, ending with a semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintPk;

public final class Dom4ConstraintPk_6_1_1_0 extends Dom4ConstraintPk
{

    private static final long serialVersionUID = -2325278425622962943L;

    public Dom4ConstraintPk_6_1_1_0(String aObjName, String aTableName)
    {
        super(aObjName, aTableName);
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer(getAlterTableAddConstraintStmt());
        sb.append("PRIMARY KEY").append(" ( ").append(getColNames4Dest()).append(" )");

        sb.append(";");

        return sb.toString();
    }

}
