/*
 * Renders a foreign key constraint. It writes the prefix from getAlterTableAddConstraintStmt and
 * FOREIGN KEY with the destination column names. A new tab-indented line follows with REFERENCES,
 * the converted referenced table and its columns, and any ON DELETE actions.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.util.SystemProperty;

/**
 * 
 * Dom4ConstraintFk_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4ConstraintFk_5_5_1_0 extends Dom4ConstraintFk
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 3671916565698828486L;
    
    
    public Dom4ConstraintFk_5_5_1_0( 
                            String aObjName,
                            String aTableName,
                            boolean aIsSetDeleteNull,
                            boolean aIsSetDeleteCascade )
    {
        super( aObjName, aTableName, aIsSetDeleteNull, aIsSetDeleteCascade );
    }



    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer (this.getAlterTableAddConstraintStmt());
        sb.append("FOREIGN KEY")
          .append(" ( ")
          .append(this.getColNames4Dest())
          .append(" ) ").append(SystemProperty.NEW_LINE);
        sb.append("\t").append("REFERENCES ")
        .append(this.getConvertName4Dest(mRefTableName))
        .append(" ( ")
        .append(this.getRefColNames4Dest())
        .append(" )");
        
        // Each delete flag is checked on its own and adds its own clause; with neither flag set no
        // ON DELETE clause is written.
        if(this.isSetDeleteNull())
        {
            sb.append(" ON DELETE SET NULL");
        }
        if(this.isSetDeleteCascade())
        {
            sb.append(" ON DELETE CASCADE");
        }
        
        sb.append(";");
        
        return sb.toString();
    }

}
