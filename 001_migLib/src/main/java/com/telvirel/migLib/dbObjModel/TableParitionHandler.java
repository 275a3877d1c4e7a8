/*
 * Models a table's partitioning for migration and renders it as a PARTITION BY clause. It holds
 * source and destination partition types, the partition key columns on each side, and an ordered
 * list of PartitionClause objects. The constructor derives the destination type from the source
 * type, and setSrcColumnNames copies source columns into the destination list. toDdl joins the
 * destination type, the quoted or unquoted destination columns and each clause's own DDL. The type
 * ints index PARTITION_TYPE_NAMES, so every name lookup needs a value from 0 to 4.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class TableParitionHandler implements Serializable {

    private static final long serialVersionUID = 4262775088036834805L;

    public static final int   PARTITION_TYPE_UNKNOWN = 0;
    public static final int   PARTITION_TYPE_RANGE   = 1;
    public static final int   PARTITION_TYPE_HASH    = 2;
    public static final int   PARTITION_TYPE_LIST    = 3;
    public static final int   PARTITION_TYPE_KEY     = 4;
    
    /**
     * Each PARTITION_TYPE_* value is its own index here, so a new type needs a constant and a name
     * at the same position.
     */
    public static final String[] PARTITION_TYPE_NAMES = {"UNKNOWN", "RANGE","HASH","LIST","KEY"};
    
    /**
     * Holds one of the PARTITION_TYPE_* values; the getters and toString index
     * PARTITION_TYPE_NAMES with it, so a value outside 0..4 throws ArrayIndexOutOfBoundsException
     * there.
     */
    private int                         mSrcPartType;
    private int                         mDestPartType;
    
    private ArrayList<String>           mSrcColumnList;
    private ArrayList<String>           mDestColumnList;
  
    /*
     * 주요 파티션 정보 
     * RANGE : Range 구문 ,  A Partition
     * HASH  : PartitionCount, Partition
     * LIST  : IN ,  A Partition
     * KEY   : PartitonCount, Partition
     */  
    private ArrayList<PartitionClause> mParitionClauseList;
    
    transient protected Logger          mLogger        = Logger.getLogger(getClass().getName());

    /**
     * The transient logger is made again when the object is read back from the project files.
     */
    private void readObject(ObjectInputStream aIn) throws IOException, ClassNotFoundException
    {
        aIn.defaultReadObject();
        mLogger = Logger.getLogger(getClass().getName());
    }
    
 
    public TableParitionHandler(int aSrcPartType) 
    {
        mSrcPartType = aSrcPartType;
        
        // KEY 파티션은 HASH로 변환한다.
        mDestPartType = (mSrcPartType != TableParitionHandler.PARTITION_TYPE_KEY) ? mSrcPartType :  TableParitionHandler.PARTITION_TYPE_HASH; 
        
       // The lists start empty rather than null, so the string builders and toDdl can iterate them
       // without null checks.
       mSrcColumnList = new ArrayList<String>(0);
       mDestColumnList = new ArrayList<String>(0);
       mParitionClauseList = new ArrayList<PartitionClause>(0);
    }
    
    

    @Override
    public String toString() 
    {
        return new StringBuilder()
        .append("Src Partition Type[").append(PARTITION_TYPE_NAMES[mSrcPartType]).append("], ")
        .append("Dest Partition Type[").append(PARTITION_TYPE_NAMES[mDestPartType]).append("], ")
        .append("Src Column[").append(getSrcColumnNamesAsString()).append("],")
        .append("Dest Column[").append(getDestColumnNamesAsString()).append("],")
        .append("Partitions[").append( getParitionClauseAsString()).append("]").toString();
    }

    
    public boolean isValid()
    {
      // toDdl writes nothing unless there is at least one partition clause.
      return (mParitionClauseList.size() > 0 );    
    }
    
    public boolean isSupportedPartition() 
    {
       // Only destination types 1 to 4 qualify; UNKNOWN (0) or any other value makes toDdl return
       // an empty string.
       return ((mDestPartType >= TableParitionHandler.PARTITION_TYPE_RANGE ) && (mDestPartType <= TableParitionHandler.PARTITION_TYPE_KEY ));
    }


    public void setSrcPartitionType(int aPartType)
    {
        mSrcPartType = aPartType;       
    }
    
 
    public String getSrcPartitionTypeAsString ()
    {
        return PARTITION_TYPE_NAMES[mSrcPartType];
    }
    
   
    public int getSrcPartitionType ()
    {
        return mSrcPartType;
    }
    
    
    public void setDestPartitionType(int aPartType)
    {
        mDestPartType = aPartType;       
    }

    public String getDestPartitionTypeAsString ()
    {
        return PARTITION_TYPE_NAMES[mDestPartType];
    }
    
    public int getDestPartitionType ()
    {
        return mDestPartType;
    }
    
    
    public String getFirstDestPartitionName()
    {
        // Needs a non-empty clause list; on an empty list get(0) throws IndexOutOfBoundsException.
        return mParitionClauseList.get(0).getDestTbsName();
    }

    
    public ArrayList<PartitionClause> getPartitionClauseList()
    {
        // Returns the live list, so any additions or removals a caller makes change what toDdl
        // writes.
        return mParitionClauseList;
    }
   
    public void removePartitionClause(PartitionClause aPartitionClause)
    {
         mParitionClauseList.remove(aPartitionClause);
    }
    

    public void addPartitionClause(PartitionClause aPartitionClause)
    {
       mParitionClauseList.add(aPartitionClause);
    }
    
    public String getSrcTbsNames()
    {
        StringBuilder sb = null;
        // Joins with commas and no spaces, e.g. clauses on TS1 and TS2 give "TS1,TS2", while no
        // clauses give "".
        for(PartitionClause part : mParitionClauseList) {          
            if(sb == null) {
                sb = new StringBuilder();
            }
            else {
                sb.append(',');
            }           
            sb.append(part.getSrcTbsName());
        }
        
        return (sb == null) ? "" : sb.toString();
    }
    
    /*
     * 모든 파티션에 동일한 대상 Tablespace를 지정한다.
     */
      public void setDestTbsName(String aDestTbsName)
      {      
         for(PartitionClause paritionClause : mParitionClauseList) {
             paritionClause.setDestTbsName(aDestTbsName);
         }
     }
    
    
    public void setSrcColumnNames(ArrayList<String> aColumnNameList) 
    {
          // A null argument becomes an empty list; otherwise the caller's list object itself is
          // stored.
          mSrcColumnList = (aColumnNameList != null) ? aColumnNameList : new ArrayList<String>(0);
          if (mSrcColumnList != null) {
              // Each source name is appended to the current destination list, which is not cleared
              // first, so these names follow any already present.
              for(String colName : mSrcColumnList) {
                  mDestColumnList.add(colName);
              }
          }
    }
    
   
    public void setDestColumnNames(String[] aDestColNames) 
    {

        // Replaces the destination list entirely; a null array throws NullPointerException at
        // .length.
        mDestColumnList = new ArrayList<String>(aDestColNames.length);

        for(String colName : aDestColNames) {
            mDestColumnList.add(colName);
        }
    }
    
    
    public void addPartitionValueClauseList(ArrayList<PartitionClause> aPartitionValues)
    {
          // Replaces the whole clause list with the caller's list instead of appending, so the
          // handler and the caller then share one list.
          mParitionClauseList = aPartitionValues;
    }
        
  
    public String getSrcColumnNamesAsString()
    {
        return getColumnNameAsString(mSrcColumnList).toString();
    }
    
    
    public String getDestColumnNamesAsString()
    {
        return getColumnNameAsString(mDestColumnList).toString();
    }
    
    private StringBuilder getColumnNameAsString(ArrayList<String>  aColList)
    {
        boolean useDoubleQuote = false;
        String colName = null;
        
        // If the current project's options cannot be read, a warning is logged and names stay
        // unquoted.
        try {
            useDoubleQuote = MigLibMgr.getInstance().getCurrentProject().getMigOption().isUsingDoubleQuote();
        }
        catch (MigException le) {
            mLogger.warn(le);
        }
        StringBuilder sb = null;
        Iterator<String> iter = aColList.iterator();
        while (iter.hasNext()) {
           colName = iter.next();

           // Null entries are skipped with a warning and add neither a name nor a separator.
           // Example: ["A", null, "B"] with quoting on gives A and B, each wrapped in double
           // quotes, joined by ", ".
           if(colName != null) {
               if(sb == null) {
                   sb= new StringBuilder();
               }
               else {
                   sb.append(", ");
               }
               sb.append( (useDoubleQuote) ? "\"" + colName + "\""  : colName);
           }
           else {
               mLogger.warn("Null value for column name found.");
           }
         }// end of while
        return (sb == null) ? new StringBuilder() : sb;
    }
    
    
    private StringBuilder getParitionClauseAsString()
    {
        // Each clause is rendered by PartitionClause.toDdl with the destination type and goes on
        // its own tab-indented line, with later lines starting with a comma. An empty list returns
        // null, which toDdl never reaches because it checks isValid first.
        StringBuilder sb = null;
        for (PartitionClause part : mParitionClauseList) {
            if (sb == null) {
                sb = new StringBuilder();
                sb.append("\t");
            } else {
                sb.append("\t").append(", ");
            }
            sb.append(part.toDdl(mDestPartType)).append(SystemProperty.NEW_LINE);
        }

        return sb;
    }

    
    public String toDdl()
    {
        // Example: destination HASH, column ID and two clauses give "PARTITION BY HASH (ID)", a
        // newline, "(", a newline, the two tab-indented clause lines, then ")".
        if (isValid() && isSupportedPartition()) {
            StringBuilder sb = new StringBuilder();

            sb.append("PARTITION BY ").append(getDestPartitionTypeAsString()).append(" (")
            .append(getDestColumnNamesAsString())
            .append(")").append(SystemProperty.NEW_LINE);
            
            
            sb.append("(").append(SystemProperty.NEW_LINE);
            sb.append(getParitionClauseAsString());           
            sb.append(")");
            return sb.toString();
        } 
        
        return "";              
    }
    
    
    public static int getParitionType(String aPartTypeName)
    {
        int result = PARTITION_TYPE_UNKNOWN;
        
        int size =  TableParitionHandler.PARTITION_TYPE_NAMES.length;
        // The loop starts at 1, so the name "UNKNOWN" is never matched, yet any unmatched name
        // still returns 0 (UNKNOWN). Matching ignores case, so "hash" gives 2, and a null name
        // throws NullPointerException.
        for (int i = 1; i < size; i++) {
           
            if (aPartTypeName.equalsIgnoreCase(TableParitionHandler.PARTITION_TYPE_NAMES[i])) {
                return i;
            }
        }
        return result; 
    }
   
}
