/*
 * Reads partitioning details for a MySQL 5.1 source schema and reads each foreign key's delete
 * rule, on top of the metadata gathered by the MySQL 5.0 reader. build runs the inherited build
 * first and then buildTable4Partition, which looks each partitioned table up in mDomMgr; tables
 * must already be registered there or they are skipped. For each table found, it stores the data
 * size and attaches a TableParitionHandler holding the partition type, the partition column names
 * and one PartitionClause per partition. Errors are logged, passed to notify for the affected
 * object and rethrown as MigException, except that a failure in one table's partition details is
 * reported and the loop moves on.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SrcDbMeta_MySQL_5_1 extends SrcDbMeta_MySQL_5_0 {

    public SrcDbMeta_MySQL_5_1(Session aDbConn) {
        super(aDbConn);
    }

    //-------------------------------------------
    // Additional Partition Information
    //-------------------------------------------
    @Override
    public void build() throws MigException {
        //--------------------------------------
        // Build all Meta Informations
        //--------------------------------------
        super.build();
        
        //--------------------------------------------
        // Additional Partition Info from MySQL 5.1
        //--------------------------------------------
        buildTable4Partition();
    }

    //-------------------------------------------
    // Additional Constraint f/ MySQL 5.1 
    //-------------------------------------------
    @Override
    protected void buildConstraint4FkCondition(Dom4ConstraintFk aDom4Fk) throws MigException {
        PreparedStatement   pstmt = null; 
        ResultSet           rs = null;
        /* MySQL 5.1
        SELECT DELETE_RULE 
          FROM INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS 
         WHERE CONSTRAINT_NAME = ?
           AND CONSTRAINT_SCHEMA = ?
        */
        String              qry4FKCondition = 
            "select delete_rule from information_schema.referential_constraints where constraint_name = ? and constraint_schema = ?";

        String              fkConditionStr     = null;
        String              errMsg = ""; 
        
        //- Get the delete rule of the foreign key
        try {
            // The lookup matches on constraint name within the migrated schema, and only the first
            // returned row is read.
            pstmt = mDbConn.prepareStatement(qry4FKCondition);
            // Parameter #1 is the source-side constraint name and #2 the schema, so a rule is
            // found only for constraints in the schema being migrated.
            pstmt.setString(1, aDom4Fk.getName4Src());
            pstmt.setString(2, mSchemaName);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                fkConditionStr = rs.getString(1);
            }
            
            // A missing row or null rule becomes "", so both flags end false; any rule other than
            // SET NULL or CASCADE, such as RESTRICT, also leaves both false. The match ignores
            // case.
            fkConditionStr = (fkConditionStr == null) ? "" : fkConditionStr;
            boolean isSetDeleteNull = fkConditionStr.equalsIgnoreCase("SET NULL");
            boolean aIsSetDeleteCascade = fkConditionStr.equalsIgnoreCase("CASCADE");
                        
            aDom4Fk.setSetDeleteCascade(aIsSetDeleteCascade);
            aDom4Fk.setSetDeleteNull(isSetDeleteNull);

        } catch(SQLException se){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg, se);
            throw new MigException(errMsg);
        } catch(Exception e) {
            errMsg = e.getMessage();
            mLogger.error(errMsg, e);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            // errMsg stays "" on success, so notify runs only after a catch branch has set it, and
            // then this foreign key is reported before the MigException reaches the caller.
            if (errMsg.length() > 0) {
                notify(aDom4Fk, errMsg);
            }
        }
    }

    //-------------------------------------------
    //- MySQL 5.1 Object: Partition
    //-------------------------------------------
    /*
    - Reads partition method, partition columns, partition values and
      data size of every partitioned table in the schema.
    */
    @Override
    protected void buildTable4Partition() throws MigException {
    	String errMsg = "";
    	Dom4Table dom4Table = null;
        PreparedStatement       stmt            = null; 
        PreparedStatement       pstmt4Columns   = null; 
        PreparedStatement       pstmt4Values    = null; 
        PreparedStatement       pstmt4Size      = null;
        ResultSet               rs4PartTable    = null;
        ResultSet               rs4Size         = null;
        String                  qry4PartTable, qry4Columns, qry4Values, qry4Size;
        long                    sizeInByte      = -1;
    	
        // the schema name is always bound as parameter #1
        qry4PartTable = new StringBuilder()
        	.append("SELECT ist.table_name, ")
        	.append("isp.partition_method, ")
        	.append("isp.subpartition_method ")
        	.append("FROM information_schema.tables ist, information_schema.partitions isp ")
        	.append("WHERE ist.table_name = isp.table_name ")
        	.append("AND ist.table_schema = ?")
        	.append(" AND CREATE_OPTIONS = 'partitioned'")
        	.append(" group by ist.table_name, isp.partition_method, isp.subpartition_method")
        	.toString();

        // The column, value and size queries take the schema as #1, bound once below, and the
        // table name as #2, bound for each table. The group by here yields one row per distinct
        // expression instead of one per partition.
        qry4Columns = new StringBuilder()
    		.append("SELECT isp.partition_expression ")
	    	.append("FROM information_schema.tables ist, information_schema.partitions isp ")
	    	.append("WHERE ist.table_name = isp.table_name AND ist.table_schema = isp.table_schema ")
	    	.append("AND ist.table_schema = ?")
	    	.append(" AND CREATE_OPTIONS = 'partitioned'")
	    	.append(" AND ist.table_name = ?")
	    	.append(" group by isp.partition_expression")
	    	.toString();
    	
        qry4Values = new StringBuilder()
			.append("SELECT partition_name, partition_description ")
	    	.append("FROM information_schema.tables ist, information_schema.partitions isp ")
	    	.append("WHERE ist.table_name = isp.table_name AND ist.table_schema = isp.table_schema ")
	    	.append("AND ist.table_schema = ?")
	    	.append(" AND CREATE_OPTIONS = 'partitioned'")
	    	.append(" AND ist.table_name = ?")
	    	.toString();
        
        // Gives the data_length of the whole table; only the first row is read.
        qry4Size = new StringBuilder()
    		.append("SELECT data_length ")
	    	.append("FROM information_schema.tables ")
	    	.append("WHERE table_schema = ?")
	    	.append(" AND table_name = ?")
	    	.toString();
        
        try {
        	// All four statements are prepared once and reused for every partitioned table, with
        	// only parameter #2 changing per row.
        	stmt = mDbConn.prepareStatement(qry4PartTable);
        	stmt.setString(1, mSchemaName);
        	
        	if(mLogger.isDebugEnabled()) { mLogger.debug(qry4PartTable); }
        	pstmt4Columns = mDbConn.prepareStatement(qry4Columns);
        	pstmt4Columns.setString(1, mSchemaName);
        	if(mLogger.isDebugEnabled()) { mLogger.debug(qry4Columns); }
        	pstmt4Values = mDbConn.prepareStatement(qry4Values);
        	pstmt4Values.setString(1, mSchemaName);
        	if(mLogger.isDebugEnabled()) { mLogger.debug(qry4Values); }
        	pstmt4Size = mDbConn.prepareStatement(qry4Size);
        	pstmt4Size.setString(1, mSchemaName);
        	if(mLogger.isDebugEnabled()) { mLogger.debug(qry4Size); }
        	
        	rs4PartTable = stmt.executeQuery();
            while(rs4PartTable.next()){
            	String	tableName	 = rs4PartTable.getString(1);
            	String	part_type	 = rs4PartTable.getString(2);
            	String	subPart_type = rs4PartTable.getString(3);
            	dom4Table = mDomMgr.getTable(tableName);
            	
            	// A table missing from mDomMgr gets neither a size nor a partition handler.
            	if(dom4Table == null) {
            		mLogger.warn("Unable to find TABLE["+tableName+"] from DomMgr!");
            		continue;
            	}
            	
                pstmt4Size.setString(2, tableName);
            	rs4Size = pstmt4Size.executeQuery();
            	// No row records a size of 0, so each table gets a value set in this iteration.
            	if(rs4Size.next()) {
            		sizeInByte = rs4Size.getLong(1);
            	} else {
            		sizeInByte = 0;
            	}
            	// Closed on each pass because pstmt4Size runs again for the next table.
            	rs4Size.close();
            	dom4Table.setSize4PartitionedTable(sizeInByte);

            	// A MigException from the helpers is reported for this table only; the loop
            	// continues and this table keeps no partition handler.
            	try {
	            	TableParitionHandler partHandler = 
	            		new TableParitionHandler(getPartitionType(part_type, subPart_type));
	            	partHandler.setSrcColumnNames(getPartitionColumnNames(pstmt4Columns, tableName));
	            	partHandler.addPartitionValueClauseList(
	            			getPartitionValues(pstmt4Values, tableName, partHandler));
	            	
	                if (mLogger.isDebugEnabled()) {
	                	mLogger.debug(partHandler.toString());
	                }
	                
	                dom4Table.setPartitionHandler(partHandler);
            	} catch(MigException me) {
            		String partErrMsg = me.getMessage();
            		if (partErrMsg.length() > 0) {
            			notify(dom4Table, partErrMsg);
                    }
            	}
            }
            rs4PartTable.close();
            pstmt4Size.close();
            pstmt4Columns.close();
            pstmt4Values.close();
            stmt.close();
            
        } catch(SQLException se){
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } catch(Exception e) {
            // Falls back to toString when the exception carries no message, so errMsg is never
            // empty here and notify still fires in finally.
            errMsg = (e.getMessage() != null) ? e.getMessage() : e.toString();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        } finally {
            Session.closeResource(rs4PartTable);
            Session.closeResource(pstmt4Columns);
            Session.closeResource(pstmt4Values);
            Session.closeResource(pstmt4Size);
            Session.closeResource(stmt);
            Session.closeResource(rs4Size);
            // dom4Table is the last table looked up, or null if the failure came before the first
            // row.
            if (errMsg.length() > 0) {
                notify(dom4Table, errMsg);
            }
        }
    }
    
    // An empty partition expression falls back to the primary key columns
    private ArrayList<String> getPartitionColumnNames(PreparedStatement aPstmt, String aTableName) 
    		throws MigException {
    	String errMsg = "";
    	ArrayList<String> columnNames = new 	ArrayList<String>(0);
    	ResultSet rs = null;

    	try  {
			// Only parameter #2 is bound here; the caller has already bound the schema as #1.
			aPstmt.setString(2, aTableName);
			rs = aPstmt.executeQuery();
			while(rs.next()) {
				String colName = rs.getString(1);
				// A null expression throws NullPointerException here, which the RuntimeException
				// branch turns into a MigException.
				if(colName.length() > 0) {
					columnNames.add(colName);
				} else {
					// Takes only the first entry of the table's primary-key list and appends all
					// of its columns in order.
					for(String col : 
						mDomMgr.getTable(aTableName).getConstraint4PkList().get(0).getColNames()) {
						columnNames.add(col);
					}
				}
			}    			
			rs.close();

			return columnNames;
			
		} catch(SQLException se){
			errMsg = "Fail to retrieve partition column names from table[" + aTableName + "]"
					+ SystemProperty.NEW_LINE
					+ Session.getSQLExceptionInformation(se);
			mLogger.warn(errMsg);
            throw new MigException(errMsg);
		} catch(RuntimeException re){
			errMsg = "Fail to retrieve partition column names from table[" + aTableName + "]"
					+ SystemProperty.NEW_LINE
					+ re;
			mLogger.warn(errMsg);
            throw new MigException(errMsg);
		}
    }

    @SuppressWarnings("static-access")
    private ArrayList<PartitionClause> getPartitionValues(PreparedStatement aPstmt, 
    						String aTableName, TableParitionHandler aTableParitionHandler) 
    		throws MigException {
    	String errMsg = "";
    	ArrayList<PartitionClause> values = new ArrayList<PartitionClause>(0);
    	ResultSet rs = null;

    	try  {
			aPstmt.setString(2, aTableName);
			rs = aPstmt.executeQuery();
			while(rs.next()) {
				// Each row becomes one clause with the partition name, its description text as
				// returned, the fixed label "Default Tablespace" and the handler's source
				// partition type.
				String name = rs.getString(1);
				String value = rs.getString(2);
				values.add(new PartitionClause(name, value, "Default Tablespace", 
								aTableParitionHandler.getSrcPartitionType()));
			}    			
			rs.close();

			return values;
			
		} catch(SQLException se){
			errMsg = "Fail to retrieve partition values from table[" + aTableName + "]"
					+ SystemProperty.NEW_LINE
					+ Session.getSQLExceptionInformation(se);
			mLogger.warn(errMsg);
            throw new MigException(errMsg);
		}
    }

    private int getPartitionType(String aPartType, String aSubPartType) {
    	int result = 0;
    	// Any non-null subpartition method counts as composite, e.g. ("RANGE", "HASH") gives 0
    	// while ("RANGE", null) gives TableParitionHandler's code for RANGE.
    	boolean composite = (aSubPartType == null ? false : true);
    	if(composite) {
    		// composite partitioning is not mapped; the type stays 0
    	} else {
    		result = TableParitionHandler.getParitionType(aPartType);
    	}
    	return result;
    }
}
