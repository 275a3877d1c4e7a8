/*
 * Renders a CHECK constraint as one statement: the prefix from the inherited
 * getAlterTableAddConstraintStmt, then CHECK with the stored condition in parentheses.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintCheck;

/**
 * 
 * Dom4ConstraintCheck_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4ConstraintCheck_5_5_1_0 extends Dom4ConstraintCheck
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8478732562591498451L;
    
    
    public Dom4ConstraintCheck_5_5_1_0( 
                                String aObjName,
                                String aTableName,
                                String aCondition )
    {
    	super( aObjName, aTableName, aCondition );
    }



    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer (this.getAlterTableAddConstraintStmt());
        sb.append("CHECK")
        .append(" ( ")
        .append(mCondition)
        .append(" )");
        sb.append(";");
        
        return sb.toString();
    }

}
