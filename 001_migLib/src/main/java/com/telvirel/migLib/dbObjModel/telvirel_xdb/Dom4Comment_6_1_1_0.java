/*
 * Renders a stored table or column comment as one COMMENT ON statement, with the comment text
 * quoted as an SQL string literal. The table, column and text are the base-class fields filled by
 * the constructor.
 */
package com.telvirel.migLib.dbObjModel.telvirel_xdb;

import com.telvirel.migLib.dbObjModel.Dom4Comment;

public final class Dom4Comment_6_1_1_0 extends Dom4Comment
{
    
    private static final long serialVersionUID = 2030906768867192887L;

    public Dom4Comment_6_1_1_0(String aTableName,
                               String aColumnName,
                               String aCommentStr)
    {
        super(aTableName, aColumnName, aCommentStr);
    }

    @Override
    public String toDdl()
    {
        StringBuilder sDdlBuilder = new StringBuilder();
        
        sDdlBuilder.append("COMMENT ");
        sDdlBuilder.append("ON ");
       
        // Column comment if a column name is set, otherwise table comment
        if (0 < this.mColumnName.length())
        {
            sDdlBuilder.append("COLUMN ");
            sDdlBuilder.append(this.mTableName);
            sDdlBuilder.append(".");
            sDdlBuilder.append(this.mColumnName);
        }
        else
        {
            sDdlBuilder.append("TABLE ");
            sDdlBuilder.append(this.mTableName);
        }
        
        sDdlBuilder.append(" IS ");
        sDdlBuilder.append("'");
        // Each single quote is doubled so the text stays one literal. For table T, column C and
        // text it's, the result is COMMENT ON COLUMN T.C IS 'it''s'.
        sDdlBuilder.append(String.valueOf(this.mCommentStr).replace("'", "''"));
        sDdlBuilder.append("'");
        
        return sDdlBuilder.toString();
    }

}
