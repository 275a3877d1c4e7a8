/*
 * Renders a CREATE SYNONYM statement with the destination synonym name and, after FOR, the
 * referenced name converted through getConvertName4Dest, e.g. "CREATE SYNONYM S FOR T;".
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Synonym;

/**
 * 
 * Dom4Synonym_5_5_1_0 (5_5_1 Ver)<br>
 *
 */

public final class Dom4Synonym_5_5_1_0 extends Dom4Synonym
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 6818012044468026808L;


    public Dom4Synonym_5_5_1_0(String aObjName, String aRefSchema, String aRefName)
    {
        super(aObjName, aRefSchema, aRefName);

    }

    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer("CREATE SYNONYM ");
        sb.append(this.getName4Dest() );
        
        sb.append(' ');

        sb.append("FOR ");
        sb.append(this.getConvertName4Dest(mRefName) );

        sb.append(";");        

        return sb.toString();
    }
}
