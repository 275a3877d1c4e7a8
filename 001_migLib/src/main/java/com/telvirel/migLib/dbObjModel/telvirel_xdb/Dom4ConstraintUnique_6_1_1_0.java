/*
 * Emits the unique constraint statement: the constraint prefix, then UNIQUE and the destination
 * column names in parentheses, ending with a semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintUnique;

public final class Dom4ConstraintUnique_6_1_1_0 extends Dom4ConstraintUnique
{

    private static final long serialVersionUID = 4496306325099598407L;

    public Dom4ConstraintUnique_6_1_1_0(String aObjName, String aTableName)
    {
        super(aObjName, aTableName);
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer(getAlterTableAddConstraintStmt());
        sb.append("UNIQUE").append(" ( ").append(getColNames4Dest()).append(" )");

        sb.append(";");

        return sb.toString();
    }

}
