/*
 * Renders a table or column comment as a COMMENT ON statement for the 5_5_1 target, using the
 * table, column and comment text held by Dom4Comment.
 */
package com.telvirel.migLib.dbObjModel.telvirel_hdb;

import com.telvirel.migLib.dbObjModel.Dom4Comment;

/**
 * 
 * Dom4Comment (5_5_1 ver)<br>
 *
 */

public final class Dom4Comment_5_5_1_0 extends Dom4Comment
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6541289197438765151L;



    public Dom4Comment_5_5_1_0(String aTableName, String aColumnName, String aCommentStr)
    {
        super(aTableName,  aColumnName, aCommentStr);
    }


    @Override
    public String toDdl() 
    {
        StringBuilder sDdlBuilder = new StringBuilder();
        sDdlBuilder.append("COMMENT ");

        sDdlBuilder.append("ON ");
        // An empty column name selects the table form, and length() is called on it, so it must
        // not be null. Example: table EMP, column NAME and text it's give COMMENT ON COLUMN
        // EMP.NAME IS 'it''s'.
        if(mColumnName.length()<1)
        {
            sDdlBuilder.append("TABLE ");

            sDdlBuilder.append(mTableName);
        }
        else
        {
            sDdlBuilder.append("COLUMN ");

            sDdlBuilder.append(mTableName).append(".").append(mColumnName);
        }

        sDdlBuilder.append(" IS ");
        // The comment text is placed between single quotes, with embedded single quotes doubled. No semicolon follows.
        sDdlBuilder.append("'");
        sDdlBuilder.append(String.valueOf(mCommentStr).replace("'", "''"));
        sDdlBuilder.append("'");

        return sDdlBuilder.toString();
    }        

}
