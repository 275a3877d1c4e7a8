/*
 * Renders a primary key constraint as the prefix from the inherited
 * getAlterTableAddConstraintStmt, then PRIMARY KEY with the destination column list in
 * parentheses, ending with a semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintPk;

/**
 * 
 * Dom4ConstraintPk_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4ConstraintPk_5_5_1_0 extends Dom4ConstraintPk
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8961339229230346339L;
    
    
    public Dom4ConstraintPk_5_5_1_0( 
                                        String aObjName,
                                        String aTableName )
    {
        super( aObjName, aTableName );
        
    }



    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer (this.getAlterTableAddConstraintStmt());
        // Spaces sit inside the parentheses, e.g. "PRIMARY KEY ( ID );" when getColNames4Dest
        // returns ID.
        sb.append("PRIMARY KEY")
        .append(" ( ")
        .append(this.getColNames4Dest())
        .append(" )");
        sb.append(";");
        
        return sb.toString();
    }

}
