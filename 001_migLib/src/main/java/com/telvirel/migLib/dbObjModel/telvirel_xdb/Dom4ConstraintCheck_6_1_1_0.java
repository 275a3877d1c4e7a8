/*
 * Builds a CHECK constraint statement: the prefix from getAlterTableAddConstraintStmt, then the
 * stored condition copied verbatim inside parentheses. Every instance is flagged unsupported for
 * migration as soon as it is built.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintCheck;

public class Dom4ConstraintCheck_6_1_1_0 extends Dom4ConstraintCheck
{

    private static final long serialVersionUID = -4963794766926282854L;

    public Dom4ConstraintCheck_6_1_1_0(String aObjName,
                                       String aTableName,
                                       String aCondition)
    {
        super(aObjName, aTableName, aCondition);
        
        // Called right after super, so the flag is set before any caller can read this object.
        setMigUnsupport();
    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(getAlterTableAddConstraintStmt()).append("CHECK")
            .append(" ( ").append(mCondition).append(" )").append(";");

        return sb.toString();
    }

}
