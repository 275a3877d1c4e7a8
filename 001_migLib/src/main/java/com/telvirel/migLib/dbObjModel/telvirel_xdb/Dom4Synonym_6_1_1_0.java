/*
 * Emits CREATE SYNONYM with the converted synonym name and the referenced object name passed
 * through getConvertName4Dest. For example, S referring to T gives CREATE SYNONYM S FOR T;.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Synonym;

public final class Dom4Synonym_6_1_1_0 extends Dom4Synonym
{

    private static final long serialVersionUID = 5030857647881344736L;

    public Dom4Synonym_6_1_1_0(String aObjName,
                               String aRefSchema,
                               String aRefName)
    {
        super(aObjName, aRefSchema, aRefName);
    }
    
    @Override
    public String toDdl()
    {
        StringBuffer sb = new StringBuffer("CREATE SYNONYM ");
        
        sb.append(getName4Dest());
        sb.append(' ');
        
        sb.append("FOR ");
        sb.append(getConvertName4Dest(mRefName));
        sb.append(";");
        
        return sb.toString();
    }

}
