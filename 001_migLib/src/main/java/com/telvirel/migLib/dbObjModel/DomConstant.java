package com.telvirel.migLib.dbObjModel;

/**
 * DB Object Model의 type index와 type 이름.
 * 
 * The index of a name is the value getDbObjTypeIdx() returns for that object type. Names 4 and
 * 10 to 17 are also the Oracle dictionary's type names (compared ignoring case).
 */
public class DomConstant
{
    private DomConstant()
    {
        // this class cannot be instantiated.
    }

    public static enum TbsType { DISK, MEMORY, VOLATILE }

    /**
     * Indexes 0 to 18 are the types kept by DomMgr; 19 is the tablespace.
     */
    public static final String[] DOM_NAMES = {
        "Primary Key"           // 0
        ,"Unique"               // 1
        ,"Check"                // 2
        ,"Foreign Key"          // 3
        ,"Table"                // 4
        ,"Queue"                // 5
        ,"Index"                // 6
        ,"Sequence"             // 7
        ,"Synonym"              // 8
        ,"Library"              // 9
        ,"Package"              // 10
        ,"Package Body"         // 11
        ,"View"                 // 12
        ,"Materialized View"    // 13
        ,"Procedure"            // 14
        ,"Function"             // 15
        ,"Typeset"              // 16
        ,"Trigger"              // 17
        ,"Comment"              // 18
        ,"Tablespace"           // 19
    };

    public static final short TBS_IDX = 19;

    public static String getDbObjTypeName(int aIdx)
    {
        return (aIdx >= 0 && aIdx < DOM_NAMES.length) ? DOM_NAMES[aIdx] : "Unknown";
    }

    /**
     * @return the index of the type name, ignoring case; -1 when unknown.
     */
    public static short getDbObjTypeIdx(String aTypeName)
    {
        for (short i = 0; i < DOM_NAMES.length; i++)
        {
            if (DOM_NAMES[i].equalsIgnoreCase(aTypeName))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as getDbObjTypeIdx, limited to the schema object types (table to trigger).
     */
    public static short getDbObjTypeIdxByName4SchemaObj(String aTypeName)
    {
        short idx = getDbObjTypeIdx(aTypeName);
        return (idx >= 4 && idx <= 17) ? idx : -1;
    }
}
