/*
 * Renders a unique constraint: the prefix from getAlterTableAddConstraintStmt, UNIQUE, the
 * destination column names in parentheses and a closing semicolon.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintUnique;

/**
 * 
 * Dom4ConstraintUnique_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4ConstraintUnique_5_5_1_0 extends Dom4ConstraintUnique
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8356308459097348794L;
    
    
    public Dom4ConstraintUnique_5_5_1_0( 
              String aObjName,
              String aTableName )
    {
    	super( aObjName, aTableName );
    }



    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer (this.getAlterTableAddConstraintStmt());
        // Same layout as the primary key form with only the keyword changed, e.g. "UNIQUE ( CODE
        // );".
        sb.append("UNIQUE")
        .append(" ( ")
        .append(this.getColNames4Dest())
        .append(" )");
        sb.append(";");
        
        return sb.toString();
    }

}
