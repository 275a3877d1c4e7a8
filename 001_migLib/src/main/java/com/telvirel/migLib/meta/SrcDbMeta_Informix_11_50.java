/*
 * Reads catalog metadata for one Informix database and one owner, and turns it into object-model
 * entries that mDomCreator creates and mDomMgr stores. The entries cover sequences, dbspaces,
 * tables with their columns, constraints, indexes, procedures, functions, views, triggers and
 * synonyms. build() fixes the order of the steps. Tables must be registered before constraints and
 * indexes, because those steps turn stored column numbers into names through
 * mDomMgr.getTable(...).getColNames4Src(). Every query filters on mUserName as owner, and some
 * also filter on mSchemaName, which holds the current database name. Each built object is passed
 * to notify with an empty message, and a failure triggers one more notify that carries the error
 * text.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintCheck;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Synonym;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.Dom4TbsDisk;
import com.telvirel.migLib.dbObjModel.Dom4Trigger;
import com.telvirel.migLib.dbObjModel.Dom4View;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.DomCreator_Telvirel_HDB;
import com.telvirel.migLib.meta.datatype.DataType4Informix;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Both identity fields come from the session: mSchemaName is the trimmed database name from
 * getSchemaName, and mUserName is the login id from getUserName. Queries use the first to filter
 * sysmaster rows by dbsname and the second as the owner of every object.
 */
public class SrcDbMeta_Informix_11_50 extends SrcDbMeta
{
    
    /**
     * Prefix for catalog tables that live in the sysmaster database, as in sysmaster:sysptnhdr.
     * Only the serial-value lookup builds its query with this constant; the other queries spell
     * the prefix out inline.
     */
    public static final String INFORMIX_META_SYSMASTER = "sysmaster";
    
    
    /**
     * Passes the session to the base class, which supplies the connection, logger, metadata,
     * creator and manager fields used below.
     */
    public SrcDbMeta_Informix_11_50(Session aDbConn)
    {
        super(aDbConn);
    }

    /**
     * Source DDL cannot be extracted for this database. Most objects get the placeholder from
     * setDDLUnsupported instead. Procedures, functions, views and triggers keep the stored text
     * read from the catalog.
     */
    @Override
    public boolean isSrcDDLSupported()
    {
        return false;
    }

    /**
     * Each step adds to mDomMgr, which later steps read. Check-constraint names and constraint or
     * index column names are resolved against tables that buildTable and buildTable4Partition
     * registered earlier, so those two must come first.
     */
    @Override
    public void build() throws MigException
    {
        // Runs first. It is the only step whose failure does not stop the build.
        updateStatistics();

        // Sequences that already exist are read before tables. Tables add more sequences for their
        // serial columns while their columns are built.
        buildSequence();

        buildTablespace();
        // Picks up tables whose partnum leads to a dbspace. Tables with partnum 0 are left to
        // buildTable4Partition.
        buildTable();
        buildTable4Partition();
        
        // Constraint columns are looked up by position in tables that are registered by now, so
        // this step cannot move above the two table steps.
        buildConstraint();
        buildIndex();
        // This no-argument override does nothing. Index columns are built inside buildIndex for
        // each index.
        buildIndexColumn();

        buildProcedure();
        buildFunction();

        buildView();
        buildTrigger();
        buildSynonym();
        
    }

    /**
     * Sends a plain UPDATE STATISTICS on the session connection, with no result to read. A failure
     * returns early without throwing, but the finally block still runs and closes the statement.
     */
    protected void updateStatistics() throws MigException
    {
        Statement stmt = null;
        
        try
        {
            stmt = mDbConn.createStatement();
            stmt.executeUpdate("UPDATE STATISTICS");
        }
        catch (Exception e)
        {
            mLogger.warn("Fail to execute UPDATE STATISTICS: " + e.getMessage());
            /* 
             * A failure here is only logged; building goes on.
             */
            return;
        }
        finally
        {
            Session.closeResource(stmt);
        }
    }

    /**
     * Collects each dbspace that holds at least one partition of this owner in this database and
     * registers one disk tablespace per name. A partnum divided by 1048576 and truncated is
     * compared with dbsnum. For example, partnum 3145730 gives 3.0000019, which truncates to 3 and
     * matches the dbspace whose dbsnum is 3.
     */
    @Override
    protected void buildTablespace() throws MigException
    {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        Dom4TbsDisk dom4Tbs = null;

        // An empty errMsg means success. Only a catch block fills it, and that is what makes the
        // finally block send the failure notice.
        String errMsg = "";

        // distinct collapses the many partitions stored in one dbspace to a single row, so each
        // dbspace name is registered once.
        String qry = new StringBuilder()
                .append("SELECT  distinct(dbspace.name)")
                .append(" FROM  sysmaster:systabnames tbname, sysmaster:sysdbspaces dbspace")
                .append(" WHERE dbspace.dbsnum=trunc(tbname.partnum/1048576)")
                .append(" AND tbname.owner = ?")
                .append(" AND dbsname = ?")
                .toString();

        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            pstmt.setString(2, mSchemaName);

            mLogger.debug("Query: " + qry);

            rs = pstmt.executeQuery();
            while (rs.next())
            {
                // The name is trimmed before it is used as the tablespace key, so padding blanks
                // do not become part of the name.
                String tbsName = rs.getString(1).trim();
                if (tbsName == null)
                {
                    continue;
                }
                
                dom4Tbs = mDomCreator.createDiskTablespace(tbsName);
                mDomMgr.addSrcTbs(dom4Tbs);

                mLogger.debug("[TABLESPACE] Fetched " + dom4Tbs.toString());
                // Reports each tablespace as it is fetched. An empty message marks the object as
                // built.
                notify(dom4Tbs, errMsg);
            }
            rs.close();
            pstmt.close();
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            // The SQL error text is logged and rethrown as MigException. The finally block still
            // closes the resources and sends the failure notice first.
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);

            // This runs only after an exception. dom4Tbs is then the last tablespace that was
            // built, or null if the failure came before the first row.
            if (errMsg.length() > 0)
            {
                notify(dom4Tbs, errMsg);
            }
        }
    }
    
    /**
     * Lists base tables (tabtype 'T', tabid above 99) owned by mUserName, with each table's
     * dbspace taken from its partnum, in table-name order. For each table it computes the byte
     * size and the row count, builds the columns, marks the DDL unsupported and files the table
     * under its dbspace name.
     */
    @Override
    protected void buildTable() throws MigException
    {
        ResultSet rs = null;
        PreparedStatement pstmt4tbl = null;
        PreparedStatement pstmt4Size = null;
        Dom4Table dom4Table = null;
        
        String errMsg = "";
        
        // These start at -1 and are overwritten for every row. The values passed on are the ones
        // from the current table, never the -1.
        long sizeInByte = -1;
        long rowCount = -1;
        int pageSize = -1;
        
        // The dbspace join uses the same partnum-to-dbsnum rule as buildTablespace. Tables whose
        // partnum is 0 are read separately by buildTable4Partition.
        String qry4tbl = "SELECT t.tabname ,s.name dbspace_name ,t.pageSize FROM sysmaster : sysdbspaces s ,systables t WHERE s.dbsnum = trunc (t.partnum / 1048576) AND t.tabtype = 'T' AND t.tabid > 99 AND t.owner = ? ORDER BY t.tabname";
        // Sums pe_size over every extent of the partitions that match owner, table name and
        // database. GROUP BY 1 makes it one row per table name.
        String qry4Size = "SELECT tabname, sum( pe_size ) total_size FROM sysmaster:systabnames, sysmaster:sysptnext WHERE  partnum = pe_partnum AND owner = ? AND tabname = ? AND dbsname = ? GROUP BY 1";
        
        try
        {
            pstmt4tbl = mDbConn.prepareStatement(qry4tbl);
            pstmt4tbl.setString(1, mUserName);
            
            pstmt4Size = mDbConn.prepareStatement(qry4Size);
            // The owner goes in once here. getTableSize binds the table name for each row.
            pstmt4Size.setString(1, mUserName);
            
            rs = pstmt4tbl.executeQuery();

            // The database name is also bound once. JDBC keeps parameter values across executions
            // until they are set again or cleared, so only parameter 2 changes per table.
            pstmt4Size.setString(3, mSchemaName);
            String tbsName = null;
            while (rs.next())
            {
                String tableName = rs.getString(1).trim();
                tbsName = rs.getString(2).trim();
                pageSize = rs.getInt(3);

                // Rows with an empty name are skipped before any size or count query runs for
                // them.
                if (tableName == null || tableName.length() < 1)
                {
                    continue;
                }

                // The summed extent size times the page size gives bytes. For example, a sum of 40
                // with pageSize 2048 gives 81920.
                sizeInByte = getTableSize(pstmt4Size, tableName, pageSize);
                // The row count comes from the session helper, with an empty second argument.
                rowCount = mDbSession.getTableRecordCount(tableName, "");

                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte, true);

                // A column-building failure skips only this table: it is logged, never added to
                // mDomMgr and never notified, and the loop goes on. buildTable4Partition has no
                // such guard, so there a column failure aborts the whole step.
                try
                {
                    buildTableColumn(dom4Table, null);
                }
                catch (Exception e)
                {
                    mLogger.warn("[TABLE] " + tableName + " building has been failed. because of below exception. \n" + e.getMessage());    
                    continue;
                }

                // The placeholder DDL is set only once the columns have been built.
                setDDLUnsupported(dom4Table);

                // The table is filed under the dbspace name read from this row. Constraint and
                // index steps find it later by table name.
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                mLogger.debug(String.format("[TABLE] %s, [TBS] %s", dom4Table.toString(), tbsName));
                notify(dom4Table, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt4tbl);
            Session.closeResource(pstmt4Size);

            if (errMsg.length() > 0)
            {
                notify(dom4Table, errMsg);
            }
        }
    }
    
    /**
     * Left empty: no SQL function mapping is prepared for this source.
     */
    @Override
    protected void prepareSqlFuncMap()
    {
    }

    /**
     * Runs the caller's size statement for one table and returns the first row's summed size times
     * aPageSize, or 0 when the table has no extent row. SQL errors are logged and rethrown as
     * MigException, and the result set is closed either way.
     */
    protected long getTableSize(PreparedStatement aPstmt, String aTableName, int aPageSize) throws MigException
    {
        long size = 0L;
        ResultSet rs = null;

        try
        {
            // The caller binds parameters 1 and 3, the owner and the database, once. Only the table
            // name changes from call to call.
            aPstmt.setString(2, aTableName);
            rs = aPstmt.executeQuery();
            
            if (rs.next())
            {
                // Column 2 is the sum(pe_size) value. Column 1 is the table name used for
                // grouping.
                size = rs.getLong(2) * aPageSize;
            }
        }
        catch (SQLException e)
        {
            String msg = "Fail to retrieve the size of " + aTableName + SystemProperty.NEW_LINE + e.getMessage();
            mLogger.warn(msg);
            throw new MigException(msg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        return size;
    }
    
    /**
     * Handles base tables whose systables partnum is 0, so their storage cannot be traced through
     * a single partnum. The dbspace comes from sysfragments instead. Size, row count, columns and
     * the DDL placeholder are handled as in buildTable, but without the per-table catch, so any
     * failure ends the whole step.
     */
    @Override
    protected void buildTable4Partition() throws MigException
    {
        ResultSet rs = null;
        ResultSet rs4tbs = null;
        PreparedStatement pstmt4tbl = null;
        PreparedStatement pstmt4tbs = null;
        PreparedStatement pstmt4Size = null;
        Dom4Table dom4Table = null;
        
        String errMsg = "";
        
        long sizeInByte = -1;
        long rowCount = -1;
        int pageSize = -1;
        
        // partnum = 0 picks exactly the tables that buildTable's partnum join does not map to a
        // single dbspace.
        String qry4tbl = "SELECT tabname , tabid , pageSize FROM systables WHERE tabtype = 'T' AND tabid > 99 AND partnum = 0 AND owner = ?";
        // indexname IS NULL keeps table fragments and drops index fragments. first 1 with ORDER BY
        // evalpos returns the lowest-evalpos fragment, whose dbspace stands for the whole table.
        String qry4tbs = "SELECT first 1 dbspace FROM sysfragments WHERE indexname IS NULL AND tabid = ? ORDER BY evalpos";
        String qry4Size = "SELECT tabname, sum( pe_size ) total_size FROM sysmaster:systabnames, sysmaster:sysptnext WHERE  partnum = pe_partnum AND owner = ? AND tabname = ? AND dbsname = ? GROUP BY 1";
        
        try
        {
            pstmt4tbl = mDbConn.prepareStatement(qry4tbl);
            pstmt4tbl.setString(1, mUserName);
            pstmt4tbs = mDbConn.prepareStatement(qry4tbs);
            
            pstmt4Size = mDbConn.prepareStatement(qry4Size);
            pstmt4Size.setString(1, mUserName);
            // Owner and database are bound once, as in buildTable. getTableSize sets only the
            // table name.
            pstmt4Size.setString(3, mSchemaName);
            
            rs = pstmt4tbl.executeQuery();

            String tbsName = null;
            int tabId = 0;
            while (rs.next())
            {
                // Unlike buildTable, empty names are not filtered here.
                String tableName = rs.getString(1).trim();
                tabId = rs.getInt(2);
                pageSize = rs.getInt(3);

                sizeInByte = getTableSize(pstmt4Size, tableName, pageSize);
                
                // The fragment lookup is keyed by tabid, not by name.
                tbsName = getTbsName(pstmt4tbs, tabId);
                rowCount = mDbSession.getTableRecordCount(tableName, "");

                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte, true);

                buildTableColumn(dom4Table, null);
                // The table is added to the manager before the placeholder DDL is set. That is the
                // reverse of buildTable's order, but both run before notify.
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                setDDLUnsupported(dom4Table);

                mLogger.debug(String.format("[TABLE] %s, [TBS] %s", dom4Table.toString(), tbsName));
                notify(dom4Table, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt4tbl);
            Session.closeResource(pstmt4tbs);
            Session.closeResource(pstmt4Size);

            if (errMsg.length() > 0)
            {
                notify(dom4Table, errMsg);
            }
        }
    }
    
    /**
     * Binds the table id and returns the dbspace column of the first row as read, without
     * trimming. The caller's query must return at least one fragment row for this table.
     */
    protected String getTbsName( PreparedStatement aPstmt4Tbs, int aTabId )
        throws SQLException
    {
        String tbsName = "";
        ResultSet rs = null;

        aPstmt4Tbs.setInt(1, aTabId);
        rs = aPstmt4Tbs.executeQuery();
        rs.next();
        tbsName = rs.getString(1);
        
        rs.close();
        
        return tbsName;
    }

    /**
     * Reads columns through JDBC DatabaseMetaData.getColumns, passing the database name as
     * catalog, the owner as schema pattern and a null column pattern for all columns. The
     * aPstmt4Column argument is not used. JDBC orders getColumns rows by ordinal position, so
     * columns are added in table order. The constraint and index steps depend on that when they
     * turn stored column numbers into names.
     */
    @Override
    protected void buildTableColumn(Dom4Table aDom4Table, PreparedStatement aPstmt4Column) throws MigException
    {
        String errMsg = "";
        String sequenceName  = "";
        Dom4TableColumn dom4TableColumn = null;
        
        ResultSet rs = null;
        DataTypeHandler dth = null;
        String defaultValue = "";
        
        try
        {
            String tableName = aDom4Table.getName4Src();
            mLogger.debug("SCHEMA:" + mSchemaName + ", USER:" + mUserName + ", TABLE:" + tableName);
            
            // The table name is passed as a pattern argument, as getColumns defines it.
            rs = mDbMetaData.getColumns(mSchemaName, mUserName, tableName, null);


            while (rs.next())
            {
                // Wraps the raw metadata values for one column. The Informix data type, precision,
                // scale, nullability and default are then read back from it.
                dth = new DataTypeHandler(rs.getString("COLUMN_NAME") ,rs.getString("TYPE_NAME")
                        ,rs.getInt("COLUMN_SIZE") ,rs.getInt("DECIMAL_DIGITS") ,rs.getString("COLUMN_DEF") ,rs.getString("IS_NULLABLE"));
                
                DataType4Informix dataType = dth.getDataType();

                mLogger.debug("Data Type :" + dataType.name());
                mLogger.debug("Default :" + dth.getDefault());
                
                //*************************************
                // serial type & telvirel
                //*************************************
                if (dataType.isSerialType() && mDomCreator instanceof DomCreator_Telvirel_HDB
                        && mDomCreator.getDbVersion().isEqualToOrHigherThan(HDB_MIN_VER4AUTO_INCREMENT))
                {
                    // This applies to serial columns when the target is Telvirel HDB at or above
                    // HDB_MIN_VER4AUTO_INCREMENT. A sequence replaces the serial, and the column
                    // default becomes <sequence>.nextval. If the sequence cannot be built, its
                    // name is null and this step assigns no nextval default.
                    defaultValue = null;
                    sequenceName = buildSequence4SerialType(tableName, dth.getColName());
                    if (sequenceName != null)
                    {
                        defaultValue = sequenceName + ".nextval";
                    }
                }
                else
                {
                    // Every column that is not handled as a serial gets its raw default rewritten
                    // for the target by getAdjustedDefaultValue.
                    defaultValue = getAdjustedDefaultValue(dataType, dth.getDefault());
                }
                
                mLogger.debug("Adjust Default :" + defaultValue);

                // The adjusted default is passed even when it is null, so the column has no
                // default then.
                dom4TableColumn 
                    = mDomCreator.createTableColumn
                        (dth.getColName()                           //COLUMN_NAME
                        , dth.getPrecision()                        //COLUMN_SIZE
                        , dth.getScale()                            //DECIMAL_DIGITS
                        , dth.getIsNullable()
                        , defaultValue
                        , false);

                // The data type is set on the created column, not passed to createTableColumn.
                dom4TableColumn.setDataType(dataType);
                aDom4Table.addColumn4Src(dom4TableColumn);
                
                mLogger.debug(String.format("[TABLE: %s, COLUMN: %s] %s", tableName, dth.getColName(), dom4TableColumn.toString()));
            }
            rs.close();
        }
        catch (SQLException se)
        {
            mLogger.debug(se);
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }
    }
    
    /**
     * Creates a sequence for one serial column, with increment 1, starting from the serial's
     * current value in the partition header. It marks the sequence unsupported and adds it to
     * mDomMgr. It returns the sequence name, or null when any MigException stops the lookup or
     * creation.
     */
    private String buildSequence4SerialType(String aTableName, String aColumnName)
    {
        long serialCurrentValue = 0L;
        long serialIncreaseValue = 1L;
        String sequenceName = "";

        // The name is derived before the try, but it is replaced with null on failure, so callers
        // never get a name for a sequence that was not added.
        sequenceName = this.getSequenceName4AutoIncrement(aTableName, aColumnName);

        try
        {
            serialCurrentValue = getSerialCurrentValue(aTableName);

            // For example, if SERIALV reads 1001, the sequence is built with increment 1 and
            // current value 1001. How the current value becomes a start value is up to
            // buildSequence4AutoIncrement.
            Dom4Sequence dom = buildSequence4AutoIncrement(sequenceName, serialIncreaseValue, serialCurrentValue);

            setDDLUnsupported(dom);
            mDomMgr.addSchemaObject(dom);
        }
        catch (MigException e)
        {
            mLogger.warn("Failed to create dom instance: " + aTableName, e);
            sequenceName = null;
        }

        return sequenceName;
    }

    
    /**
     * Reads SERIALV from the sysmaster partition header of the table's partnum, with the table
     * matched by name and owner. The query is expected to return one row. SQL failures are logged
     * and rethrown as MigException with the cause attached.
     */
    private long getSerialCurrentValue(String aTableName) throws MigException
    {
        PreparedStatement pstmt4Serial = null;
        ResultSet rs4Serial = null;
    
        long currentValue = 0L;
    
        String qry =
            "SELECT SERIALV FROM " + INFORMIX_META_SYSMASTER + ":sysptnhdr p, systables t " +
                "WHERE p.partnum = t.partnum " +
                      "AND tabname = ? " +
                      "AND t.owner = ?";
    
        try
        {
            pstmt4Serial = mDbConn.prepareStatement(qry);
            pstmt4Serial.setString(1, aTableName);
            pstmt4Serial.setString(2, mUserName);
    
            rs4Serial = pstmt4Serial.executeQuery();
            rs4Serial.next();
    
            currentValue = rs4Serial.getLong(1);
        }
        catch (SQLException e)
        {
            String msg = String.format("Fail to gather auto increment column information in %s table.", aTableName);
            mLogger.warn(msg, e);
            throw new MigException(msg, e);
    
        }
        finally
        {
            Session.closeResource(rs4Serial);
            Session.closeResource(pstmt4Serial);
        }
    
        return currentValue;
    }

    /**
     * Turns an Informix column default into target SQL text. Null or empty input gives null,
     * meaning no default. Quoted literals, the SYSDATE keyword and unquoted numeric text are the
     * three possible outputs, chosen by the column's data type.
     */
    @Override
    protected String getAdjustedDefaultValue(IDataType aDataType, String aValue)
    {
        DataType4Informix dataType = (DataType4Informix) aDataType;
        
        if (aValue == null || aValue.length() < 1)
        {
            return null;
        }

        switch (dataType)
        {
            case CHAR:
            case VARCHAR:
            case NCHAR:
            case NVARCHAR:
            case LVARCHAR:
            case BOOLEAN:
                // Embedded quotes are doubled before wrapping, so a default of O'Brien becomes
                // 'O''Brien'.
                aValue = aValue.replaceAll("'", "''");
                aValue = new StringBuffer().append("'").append(aValue).append("'").toString();
                break;

            case DATE:
                // The TODAY keyword matches in any letter case and becomes SYSDATE. Any other date
                // default is kept as a quoted literal.
                if (aValue.equalsIgnoreCase("TODAY"))
                {
                    aValue = "SYSDATE";
                }
                else
                {
                    aValue = new StringBuffer().append("'")
                                               .append(aValue)
                                               .append("'")
                                               .toString();
                }
                break;

            case DATETIME:
                // CURRENT, in any case, becomes SYSDATE for DATETIME columns. Other values are
                // quoted as they stand.
                if (aValue.equalsIgnoreCase("CURRENT"))
                {
                    aValue = "SYSDATE";
                }
                else
                {
                    aValue = new StringBuffer().append("'")
                                               .append(aValue)
                                               .append("'")
                                               .toString();
                }
                break;
                
            // Numeric and other types keep their text unquoted, so a default of 10 stays 10.
            default:
                break;
        }
        return aValue;
    }

    /**
     * Reads every constraint except type N on tables above tabid 99 owned by mUserName. It sorts
     * each one into primary key, unique, check or foreign key, builds the object through the
     * matching helper and adds it to its table. The four statements are prepared once, and their
     * parameters are bound again for each constraint.
     */
    @Override
    protected void buildConstraint() throws MigException
    {
        Dom4Constraint dom = null;
        
        String errMsg = "";

        PreparedStatement pStmt4Constraint = null;
        ResultSet rs4Constraint = null;
        PreparedStatement pstmt4ConstCol = null;
        PreparedStatement pstmt4ConstCheck = null;
        PreparedStatement pstmt4ConstFk = null;
        
        
        // The owner filter is applied to the constraint, and the constraint owner must also match
        // the table owner.
        String qry4Constraint
            = "SELECT "
                    + "c.constrid "
                    + ", t.tabname "
                    + ", c.constrname "
                    + ", c.constrtype "
                    + ", c.idxname "
                    + ", t.tabid "
              + "FROM systables t "
              + ", sysconstraints c "
              + "WHERE t.tabid > 99 "
                + "AND t.tabid = c.tabid "
                + "AND c.owner = t.owner "
                + "AND c.constrtype != 'N' "
                + "AND c.owner = ?";
        // part1 to part16 hold column positions of the index behind a constraint. The helpers read
        // them from left to right.
        String qry4ConstColIdx
            = "SELECT part1, part2, part3, part4, part5, part6, part7, part8, "
                    + "part9, part10, part11, part12, part13, part14, part15, part16 "
              + "FROM sysindexes "
              + "WHERE owner = ? "
                + "AND idxname = ? "
                + "AND tabid = ?";
        // Only rows of type T are read. Ordering by seqno lets buildConstraint4Check join the
        // pieces of the check text in stored order.
        String qry4ConstCheck         
            = "SELECT type, checktext "
                + "FROM syschecks "
                + "WHERE constrid = ? "
                + "AND type = 'T' "
                + "ORDER BY seqno ASC;";
        
        // Starting from the child constraint id, this reaches the referenced constraint through
        // sysreferences. It also returns the parent table name, parent constraint name, parent
        // index name, parent table id and delete rule.
        String qry4ConstFk 
        = "SELECT t.tabname pTableName "
          + ", c.constrname pConstName "
          + ", r.primary pConstId "
          + ", r.ptabid pTableId "
          + ", c.idxname pIdxName "
          + ", r.delrule  "
        + "FROM sysreferences r, sysconstraints c, systables t "
        + "WHERE r.primary = c.constrid "
          + "AND r.ptabid = c.tabid "
          + "AND t.tabid = c.tabid "
          + "AND c.owner = t.owner "
          + "AND r.constrid = ?";

        try
        {            
            pStmt4Constraint = mDbConn.prepareStatement(qry4Constraint);
            pStmt4Constraint.setString(1, mUserName);                
            mLogger.debug(qry4Constraint);
            
            pstmt4ConstCol = mDbConn.prepareStatement(qry4ConstColIdx);
            pstmt4ConstCol.setString(1, mUserName);
            mLogger.debug(qry4ConstColIdx);
            
            pstmt4ConstCheck = mDbConn.prepareStatement(qry4ConstCheck);
            mLogger.debug(qry4ConstCheck);
            
            pstmt4ConstFk = mDbConn.prepareStatement(qry4ConstFk);
            mLogger.debug(qry4ConstFk);
            
            // 0: PK, 1: UNIQUE, 2: CHECK, 3: FK
            short constType = 0;            
            
            rs4Constraint = pStmt4Constraint.executeQuery();

            while (rs4Constraint.next())
            {
                // The counter follows the select-list order: id, table, name, type letter, index
                // name, table id.
                int i = 1;
                int constId = rs4Constraint.getInt(i++);
                String tableName = rs4Constraint.getString(i++);
                String constName = rs4Constraint.getString(i++);
                String constTypeName = rs4Constraint.getString(i++);
                String indexName = rs4Constraint.getString(i++);
                int tableId = rs4Constraint.getInt(i++);
                
                // C maps to check, P to primary key, U to unique and R to foreign key. Any other
                // letter is logged and skipped with continue, so the switch below only ever sees 0
                // to 3.
                if (constTypeName.equalsIgnoreCase("C"))
                {
                    constType = 2;
                }
                else if (constTypeName.equalsIgnoreCase("P"))
                {
                    constType = 0;
                }
                else if (constTypeName.equalsIgnoreCase("U"))
                {
                    constType = 1;
                }
                else if (constTypeName.equalsIgnoreCase("R"))
                {
                    constType = 3;
                }
                else
                {
                    //*************************************
                    // Unknown, skip
                    //*************************************

                    mLogger.warn(String.format(
                            "Unknown constraint type found [TABLE] %s [CONSTRAINT] %s [TYPE] %s [IDXNAME] %s [TABLEID] %d",
                                    tableName
                                    , constName
                                    , DomConstant.getDbObjTypeName(constType)
                                    , indexName
                                    , tableId));
                    continue;
                }

                mLogger.debug(String.format(
                        "Constraint found: [TABLE] %s [CONSTRAINT] %s [TYPE] %s [IDXNAME] %s [TABLEID] %d",
                            tableName
                            , constName
                            , DomConstant.getDbObjTypeName(constType)
                            , indexName
                            , tableId));

                // The index name and table id are bound for every constraint, because primary key,
                // unique and foreign key all read index parts. buildConstraint4Fk may rebind them,
                // and this rebinding puts them back for the next row.
                pstmt4ConstCol.setString(2, indexName);
                pstmt4ConstCol.setInt(3, tableId);
                
                // The foreign-key statement is bound for every row, though only case 3 executes
                // it.
                pstmt4ConstFk.setInt(1, constId);
                
                switch (constType)
                {
                    case 0:
                        dom = mDomCreator.createPkConstraint(constName, tableName);
                        buildConstraintColumn(pstmt4ConstCol, dom);
                        break;

                    case 1:
                        dom = mDomCreator.createUniqueConstraint(constName, tableName);
                        buildConstraintColumn(pstmt4ConstCol, dom);
                        break;

                    case 2:
                        // Only check constraints bind the check statement, keyed by constraint id.
                        pstmt4ConstCheck.setInt(1, constId);
                        dom = buildConstraint4Check(pstmt4ConstCheck, tableName);
                        break;

                    case 3:
                        dom = buildConstraint4Fk(constName, tableName, pstmt4ConstCol, pstmt4ConstFk);
                        break;
                        
                    default:
                        break;
                }
                
                // The default branch cannot be reached, so dom is always the object built for this
                // row. Adding it before the next check constraint on the same table matters,
                // because buildConstraint4Check names new checks by counting the table's existing
                // ones.
                mDomMgr.addConstraint(tableName, dom);
                setDDLUnsupported(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(se);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs4Constraint);
            Session.closeResource(pStmt4Constraint);
            Session.closeResource(pstmt4ConstCol);
            Session.closeResource(pstmt4ConstCheck);
            Session.closeResource(pstmt4ConstFk);

            // The failure notice is sent only when some constraint object exists to attach it to.
            if (dom != null && errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }
    
    /**
     * Expects aPstmt4ConstFk bound to the child constraint id and aPstmt4ConstCol bound to the
     * child index and table. It reads the parent details, then resolves the child columns from the
     * child index. After that it rebinds the column statement to the parent index and table id and
     * resolves the parent columns against the parent table in mDomMgr. Any failure is rethrown as
     * MigException.
     */
    protected Dom4ConstraintFk buildConstraint4Fk(
            String aConstName,
            String aTableName,
            PreparedStatement aPstmt4ConstCol,
            PreparedStatement aPstmt4ConstFk)
        throws MigException
    {
        Dom4ConstraintFk dom4Fk = null;
        ResultSet rs = null;
        String errMsg = "";
        int i = 0;

        int pConstId = -1;
        int pTabId = -1;
        boolean delRule = false;
        ArrayList<String> childColNameList = null;
        ArrayList<String> parentColNameList = null;
        String pIdxName = null;
        String pTableName = null;
        String pConstName = null;
        
        try
        {
            rs = aPstmt4ConstFk.executeQuery();
            
            // If no reference row is found, the parent fields stay null or -1 and delRule stays
            // false.
            if (rs != null && rs.next())
            {
                i = 1;
                pTableName = rs.getString(i++);
                pConstName = rs.getString(i++);
                pConstId = rs.getInt(i++);
                pTabId = rs.getInt(i++);
                pIdxName = rs.getString(i++);
                // Only a delrule of C turns the cascade flag on. Every other value leaves it
                // false.
                delRule = rs.getString(i++).equalsIgnoreCase("C");
            }
            rs.close();

            dom4Fk = mDomCreator.createFkConstraint(aConstName, aTableName, false, delRule);
            
            // Child column names come from the child index that buildConstraint bound before this
            // call.
            childColNameList = buildConstraintColumnNames(
                                    aPstmt4ConstCol,
                                    aTableName, aConstName,
                                    DomConstant.getDbObjTypeName(3));

            // This rebinding changes the shared statement. buildConstraint binds both parameters
            // again before the statement's next use.
            aPstmt4ConstCol.setString(2, pIdxName);
            aPstmt4ConstCol.setInt(3, pTabId);
            
            parentColNameList = buildConstraintColumnNames(
                                    aPstmt4ConstCol,
                                    pTableName, pConstName,
                                    DomConstant.getDbObjTypeName(0));

            for (String colName : childColNameList)
            {
                dom4Fk.addColNames(colName);
            }
            // The referenced constraint is recorded under mUserName as owner.
            dom4Fk.setRef(mUserName, pConstName);
            dom4Fk.setRefTableName(pTableName);
            // The parent names keep the parent index's part order, so they line up by position
            // with the child names added above.
            dom4Fk.addRefColNames(parentColNameList.toArray(new String[parentColNameList.size()]));
        }
        catch (Exception e)
        {
            errMsg = String.format("Fail to construct FK constrain"
                                + "[TABLE] %s, [CONSTRAINT] %s %s"
                                + "[CAUSE] %s",
                                    aTableName
                                    , aConstName
                                    , SystemProperty.NEW_LINE
                                    , e.getMessage());
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        
        return dom4Fk;
    }

    /**
     * Joins every text row of the check into one expression and names the constraint itself
     * instead of using the catalog name. The name is the table name plus _CHECK_ plus the number
     * of check constraints the table already holds. For example, table orders with two existing
     * checks gets orders_CHECK_2. The table must already be in mDomMgr.
     */
    protected Dom4ConstraintCheck buildConstraint4Check(
            PreparedStatement aPstmt4Check,
            String aTableName)
        throws MigException
    {
        Dom4ConstraintCheck dom4Check = null;
        String errMsg = "";
        String checkType = null;
        StringBuilder constName = new StringBuilder();
        StringBuilder checkText = new StringBuilder();
        ResultSet rs = null;
        
        try
        {
            rs = aPstmt4Check.executeQuery();
            
            while (rs.next())
            {
                // checkType is overwritten on each row and only appears in the debug log.
                checkType = rs.getString(1);
                checkText.append(rs.getString(2));
            }
            
            mLogger.debug(String.format(
                    "CHECK CONSTRAINT: [TABLE] %s [CHECK TYPE] %s [CHECK TEXT] %s"
                    , aTableName
                    , checkType
                    , checkText.toString()));
            
            // The name is unique per table only because buildConstraint adds each check to the
            // table before the next check on that table is built.
            constName.append(aTableName)
            .append("_CHECK_")
            .append(mDomMgr.getTable(aTableName).getConstraint4CheckList().size());
            
            mLogger.debug("CHECK CONSTRAINT generated name: " + constName);
            
            dom4Check = mDomCreator.createCheckConstraint(constName.toString(), aTableName, checkText.toString());

        }
        catch (Exception e)
        {
            errMsg = String.format("Fail to construct CHECK constrain"
                                + "[TABLE] %s, [CONSTRAINT] %s %s"
                                + "[CAUSE] %s",
                                    aTableName
                                    , constName
                                    , SystemProperty.NEW_LINE
                                    , e.getMessage());
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        return dom4Check;
    }
    
    /**
     * Resolves column names from the bound index statement and adds them to the constraint in
     * index-part order.
     */
    @Override
    protected void buildConstraintColumn(PreparedStatement aPstmt, Dom4Constraint aDom) throws MigException
    {
        ArrayList<String> colNameList = buildConstraintColumnNames( aPstmt,
                                                                    aDom.getTableName(),
                                                                    aDom.getName4Src(),
                                                                    aDom.getDbObjTypeName());
        
        for (String colName : colNameList)
        {
            aDom.addColNames(colName);
        }
    }
    
    /**
     * Reads the part columns of the first row from left to right and stops at the first value that
     * is not above zero. Each position is then turned into a name from the table's ordered column
     * list. For example, part1=2, part2=5, part3=0 gives positions [2,5], and the names at array
     * slots 1 and 4. When no row is returned, the list is empty.
     */
    protected ArrayList<String> buildConstraintColumnNames( PreparedStatement aPstmt,
                                                            String aTableName,
                                                            String aConstName,
                                                            String aConstType)
        throws MigException
    {
        ArrayList<String> colNameList = new ArrayList<String>(0);
        
        String errMsg = "";
        ResultSet rs = null;
        ArrayList<Integer> colIdxList = new ArrayList<Integer>(0);
        int colIdx = 0;
        int i = 1;
        
        try
        {
            rs = aPstmt.executeQuery();

            if (rs != null && rs.next())
            {
                while ((colIdx = rs.getInt(i++)) > 0)
                {
                    colIdxList.add(colIdx);
                }
            }

            // Positions start at 1 and the array starts at 0, hence idx-1. The table must be
            // registered under aTableName.
            String[] colNames = mDomMgr.getTable(aTableName).getColNames4Src();
            for (int idx : colIdxList)
            {
                colNameList.add(colNames[idx-1]);
                mLogger.debug(String.format(
                        "Adding Constraint column: [TABLE] %s, [CONSTRAINT] %s, [TYPE] %s, [COLNAME] %s",
                            aTableName
                            , aConstName
                            , aConstType
                            , colNames[idx-1]));
            }
        }
        catch (Exception e)
        {
            // The stack trace is printed, and the error is then logged and rethrown with table and
            // constraint names.
            e.printStackTrace();
            
            errMsg = String.format("Fail to build constraint columns "
                                    + "[TABLE] %s, [CONSTRAINT] %s %s"
                                    + "[CAUSE] %s",
                                        aTableName
                                        , aConstName
                                        , SystemProperty.NEW_LINE
                                        , e.getMessage());
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        
        return colNameList;
    }

    /**
     * Lists indexes on tables above tabid 99 owned by mUserName, joined with sysindices for the
     * page size. For each index it reads the name fields and the signed column positions, computes
     * the byte size, builds the columns and looks up the dbspace. Every index is treated as
     * normal, not locally partitioned and not function-based, and is unique only when idxtype is
     * U.
     */
    @Override
    protected void buildIndex() throws MigException
    {
        Dom4Index dom4Index = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4GettingTbs = null;
        ResultSet rs = null;
        ResultSet rs4GettingTbs = null;

        String errMsg = "";

        // The four slots hold the first four select columns, so each IDXINFO constant equals its
        // result-set column number minus one.
        String[] idxInfos = new String[4];
        int IDXINFO_TABNAME    = 0;
        int IDXINFO_IDXNAME    = 1;
        int IDXINFO_IDXTYPE    = 2;
        int IDXINFO_CLUSTERED  = 3;

        String qry 
            = "SELECT tabname"
                    + ", i.idxname"
                    + ", i.idxtype"
                    + ", i.clustered"
                    + ", di.pagesize"
                    + ", part1"
                    + ", part2"
                    + ", part3"
                    + ", part4"
                    + ", part5"
                    + ", part6"
                    + ", part7"
                    + ", part8"
                    + ", part9"
                    + ", part10"
                    + ", part11"
                    + ", part12"
                    + ", part13"
                    + ", part14"
                    + ", part15"
                    + ", part16 "

              + "FROM sysindexes i "
                + ",systables t "
                + ",sysindices di "

              + "WHERE i.owner = t.owner "
                + "AND i.tabid = t.tabid "

                + "AND i.idxname = di.idxname "
                + "AND i.owner = di.owner "
                + "AND i.tabid = di.tabid "

                + "AND t.tabid > 99 "
              
              /* 
                 Skip indexes whose names begin with a space.
                */
                + "AND i.idxname NOT LIKE ' %' "

              + "AND i.owner = ?";
        
        // Sums ti_npused over the partitions whose name matches the index name in this database.
        // getIndexSize multiplies the sum by the page size.
        String qry4Size
            = "SELECT tabname, sum(ti_npused) "
                + " FROM sysmaster:systabnames , sysmaster:systabinfo "
                + " WHERE partnum = ti_partnum "
                    + " AND dbsname = ? "
                    + " AND tabname = ?"
                + " GROUP BY tabname";

        // Finds the dbspace through the same partnum-to-dbsnum rule as buildTablespace, with the
        // name bound as parameter 3.
        String qry4Tbs
        = "SELECT  dbspace.name "
          + " FROM  sysmaster:systabnames tbname, sysmaster:sysdbspaces dbspace"
          + " WHERE dbspace.dbsnum=trunc(tbname.partnum/1048576)"
          + " AND tbname.owner = ?"
          + " AND dbsname = ?"
          + " AND tbname.tabname = ?";
        
        try
        {
            mLogger.debug(qry);
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            
            mLogger.debug(qry4Size);
            pstmt4Size = mDbConn.prepareStatement(qry4Size);
            // The database goes in once. getIndexSize binds the index name on each call.
            pstmt4Size.setString(1, mSchemaName);
            
            rs = pstmt.executeQuery();

            mLogger.debug(qry);
            int colIdx = 0;
            int infoSize = idxInfos.length;
            long sizeInByte = 0L;
            boolean isUnique = false;
            boolean isNormal = false;
            boolean isLocalPart = false;
            boolean isFunctionBased = false;
            while (rs.next())
            {
                int i = 1;
                ArrayList<Integer> colIdxList = new ArrayList<Integer>(0);
                
                // Resetting to N/A means the error message in the catch shows N/A for any field
                // this row had not yet read.
                for (i = 0; i < infoSize; i++)
                {
                    idxInfos[i] = "N/A";
                }
                isUnique = false;
                isNormal = false;
                isLocalPart = false;
                isFunctionBased = false;
                
                for (i = 0; i < infoSize; i++)
                {
                    idxInfos[i] = rs.getString(i + 1);
                }
                // After the loop above, i is 4. This increment makes it 5, the pagesize column,
                // and the do-loop then pre-increments to 6, which is part1.
                i++;
                int pageSize = rs.getInt(i); //di.pagesize
                
                // Collects parts until the first zero and keeps negative values. For example,
                // part1=3, part2=-1, part3=0 gives [3,-1]. The sign is read later as the sort
                // direction.
                do
                {
                    i++;
                    colIdx = rs.getInt(i);
                    if (colIdx != 0)
                    {
                        colIdxList.add(colIdx);
                    }
                }
                while (colIdx != 0);
                
                isUnique = idxInfos[IDXINFO_IDXTYPE].equalsIgnoreCase("U");
                isNormal = true;
                isLocalPart = false;
                isFunctionBased = false;
                
                // For example, 10 used pages at pageSize 4096 gives 40960 bytes.
                sizeInByte = getIndexSize(pstmt4Size, idxInfos[IDXINFO_IDXNAME], pageSize);

                dom4Index
                    = mDomCreator.createIndex
                            (idxInfos[IDXINFO_IDXNAME]
                            ,isUnique
                            ,sizeInByte
                            ,isNormal
                            ,isLocalPart
                            ,isFunctionBased);

                // Columns are resolved against the owning table named in the index row, which
                // buildTable or buildTable4Partition must have registered.
                buildIndexColumn(dom4Index, idxInfos[IDXINFO_TABNAME], colIdxList);

                setDDLUnsupported(dom4Index);

                // A fresh dbspace statement is prepared for each index and closed at the end of
                // its iteration. The finally block closes whichever one an exception left open.
                pstmt4GettingTbs = mDbConn.prepareStatement(qry4Tbs);
                pstmt4GettingTbs.setString(1, mUserName);
                pstmt4GettingTbs.setString(2, mSchemaName);
                pstmt4GettingTbs.setString(3, idxInfos[IDXINFO_IDXNAME]);
                rs4GettingTbs = pstmt4GettingTbs.executeQuery();
                rs4GettingTbs.next();
                // Reads the first row's dbspace and files the index under its table with that
                // dbspace name.
                mDomMgr.addIndex(idxInfos[IDXINFO_TABNAME], dom4Index, rs4GettingTbs.getString(1));
                rs4GettingTbs.close();
                pstmt4GettingTbs.close();
                mLogger.debug("[INDEX] Fetched " + dom4Index.toString());
                notify(dom4Index, errMsg);
            }
        }
        catch (Exception e)
        {
            // Every failure in the loop, including those from the helpers, is reported with the
            // index and table fields of the row being handled.
            errMsg = String.format("Fail to fetch index [INDEX] %s [TABLE] %s %s %s"
                                    , idxInfos[IDXINFO_IDXNAME]
                                    , idxInfos[IDXINFO_TABNAME]
                                    , SystemProperty.NEW_LINE
                                    , e.getMessage());
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Size);
            Session.closeResource(rs4GettingTbs);
            Session.closeResource(pstmt4GettingTbs);

            if (errMsg.length() > 0)
            {
                notify(dom4Index, errMsg);
            }
        }
    }

    /**
     * Binds the index name into the caller's size statement and returns the summed pages times
     * aPageSize, or 0 when no partition row matches. SQL errors are logged and rethrown as
     * MigException.
     */
    protected long getIndexSize(PreparedStatement aPstmt, String aIndexName, int aPageSize) throws MigException
    {
        long size = 0L;
        ResultSet rs = null;

        try
        {
            aPstmt.setString(2, aIndexName);
            rs = aPstmt.executeQuery();
            if (rs.next())
            {
                size = rs.getLong(2) * aPageSize;
            }
        }
        catch (SQLException e)
        {
            String msg = "Fail to retrieve the size of " + aIndexName + SystemProperty.NEW_LINE + e.getMessage();
            mLogger.warn(msg);
            throw new MigException(msg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        return size;
    }
    
    /**
     * Left empty because the overload below is called for each index inside buildIndex.
     */
    @Override
    protected void buildIndexColumn() throws MigException
    {
    }
    
    /**
     * The sign of each stored position gives the direction and its absolute value gives the column
     * position, counted from 1. For example, -3 becomes a descending column at array slot 2. The
     * counter i only numbers columns in the log.
     */
    protected void buildIndexColumn(Dom4Index aDom4Index, String aTableName, ArrayList<Integer> aColIdxList)
        throws MigException
    {
        String errMsg = "";
        String idxName = null;
        int i = 1;
        try
        {
            idxName = aDom4Index.getName4Src();
            boolean isAscending;
            boolean isFunctionBased = false;

            String[] colNames = mDomMgr.getTable(aTableName).getColNames4Src();
            for (int colIdx : aColIdxList)
            {
                isAscending = colIdx > 0;
                colIdx = Math.abs(colIdx);
                
                String colName = colNames[colIdx - 1];
                mLogger.debug(String.format(
                                "[TABLE] %s [INDEX] %s [COLUMN] %s [No.] %d [ASCENDING] %b [FUNCTION-BASED] %b",
                                    aTableName
                                    , idxName
                                    , colName
                                    , i++
                                    , isAscending
                                    , isFunctionBased));

                Dom4IndexColumn dom = mDomCreator.createIndexColumn(colName, isAscending, isFunctionBased);
                aDom4Index.addColumn(dom);
            }
        }
        catch (Exception e)
        {
            errMsg = String.format("Fail to build index columns [INDEX] %s [TABLE] %s %s %s",
                                    idxName
                                    , aTableName
                                    , SystemProperty.NEW_LINE
                                    , e.getMessage());
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }
    
    /**
     * Procedures and functions share one builder, chosen by the flag.
     */
    @Override
    protected void buildProcedure() throws MigException
    {
        buildProcFunction(true);
    }
    
    @Override
    protected void buildFunction() throws MigException
    {
        buildProcFunction(false);
    }
    
    /**
     * Lists routines owned by mUserName with mode O, as procedures or functions according to
     * isproc. For each one it reads the body text rows with datakey T in seqno order through
     * getMultilineText and keeps that text as the source DDL. These objects are not marked
     * unsupported.
     */
    protected void buildProcFunction(boolean isProc) throws MigException
    {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Src = null;

        Dom dom = null;

        String errMsg = "";

        // isproc is t for procedures and f for functions. The letter is added to the query text,
        // not bound as a parameter.
        String type = isProc ? "t" : "f";

        String qry 
        = new StringBuilder()
                .append("SELECT ")
                .append(" procname")
                .append(", procid ")
                .append(" FROM  SYSPROCEDURES ")
                .append(" WHERE  isproc = '").append(type).append("'")
                .append(" AND mode = 'O'")
                .append(" AND owner = ?")
                .toString();
        
        String qry4Src 
        = "SELECT data"
            + " FROM  SYSPROCBODY sb, SYSPROCEDURES p"
            + " WHERE sb.procid = p.procid"
                + " AND datakey = 'T'"
                + " AND sb.procid = ?"
            + " ORDER BY seqno;";

        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            mLogger.debug(qry);
            
            pstmt4Src = mDbConn.prepareStatement(qry4Src);
            mLogger.debug(qry4Src);
            
            rs = pstmt.executeQuery();

            String name = null;
            String srcDdl = null;
            int procid = 0;
            while (rs.next())
            {
                name = rs.getString(1);
                procid = rs.getInt(2);
                
                if (isProc)
                {
                    dom = mDomCreator.createProcedure(name);
                }
                else
                {
                    dom = mDomCreator.createFunction(name);
                }
                
                // The body statement is prepared once and bound again to each routine id before
                // its text is read.
                pstmt4Src.setInt(1, procid);
                srcDdl = getMultilineText(pstmt4Src);
                dom.setSrcDdl(srcDdl);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Src);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Lists private synonyms (tabtype P) owned by mUserName whose base table is also owned by
     * mUserName, linked through syssyntable. Synonyms on other owners' tables fall out of the
     * join. Each one records mUserName as the reference owner.
     */
    @Override
    protected void buildSynonym() throws MigException
    {
        Dom4Synonym dom = null;
        
        String errMsg = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String qry 
        = "SELECT "
          + "st.tabname "
          + ", bt.tabname "
        + "FROM SYSTABLES st "
          + ", SYSTABLES bt "
          + ", SYSSYNTABLE syn "
        + "WHERE syn.tabid = st.tabid "
          + "AND syn.btabid = bt.tabid "
          + "AND st.tabtype = 'P' "
          + "AND st.owner = ? "
          + "AND bt.owner = ?";

        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            // The same owner is bound twice, once for the synonym and once for its base table.
            pstmt.setString(2, mUserName);

            mLogger.debug(qry);
            
            rs = pstmt.executeQuery();

            while (rs.next())
            {
                String name = rs.getString(1);
                String refName = rs.getString(2);
                dom = mDomCreator.createSynonym(name, mUserName, refName);
 
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Lists sequences (tabtype Q) owned by mUserName with their start, increment, bounds, cycle,
     * cache and order settings. It creates a sequence for each, marks it unsupported and adds it
     * as a schema object.
     */
    @Override
    protected void buildSequence() throws MigException
    {
        String errMsg = "";
        Dom4Sequence dom = null;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String qry 
        = "SELECT"
          + " t.tabname"
          + " , start_val"
          + " , inc_val"
          + " , min_val"
          + " , max_val"
          + " , cycle"
          + " , cache"
          + " , order "
        + "FROM syssequences q"
          + ", systables t "
        + "WHERE t.tabid = q.tabid "
          + "AND t.tabtype = 'Q' "
          + "AND t.owner = ?";
        
        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);

            rs = pstmt.executeQuery();
            
            mLogger.debug(qry);
            
            while (rs.next())
            {
                int i = 1;
                String tableName = rs.getString(i++);
                long startVal = rs.getLong(i++);
                long incVal = rs.getLong(i++);
                long minVal = rs.getLong(i++);
                long maxVal = rs.getLong(i++);
                // cycle and order count as set only when their text is 1. Any other text gives
                // false.
                boolean isCycle = rs.getString(i++).equalsIgnoreCase("1");
                // cache is read as an int and widened to long.
                long cache = rs.getInt(i++);
                boolean isOrder = rs.getString(i++).equalsIgnoreCase("1");

                // Limits the maximum to one below Long.MAX_VALUE. Only Long.MAX_VALUE itself is
                // above that, so all other values pass through unchanged.
                maxVal = maxVal > 9223372036854775806L ? 9223372036854775806L : maxVal;

                dom = mDomCreator.createSequence(tableName, minVal, maxVal, incVal, isCycle, isOrder, cache, startVal);

                setDDLUnsupported(dom);

                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Lists triggers owned by mUserName on tables above tabid 99 and keeps each trigger's stored
     * body text as its source DDL.
     */
    @Override
    protected void buildTrigger() throws MigException
    {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Src = null;

        Dom4Trigger dom = null;

        String errMsg = "";

        String qry 
        = "SELECT trigname, trigid "
          + "FROM SYSTRIGGERS "
        + "WHERE tabid > 99 AND owner = ?";
        
        // Ordering by datakey DESC puts every D row before the A rows, because D sorts after A.
        // Within each group, rows follow seqno.
        String qry4Src 
        = "SELECT  data "
          + "FROM SYSTRIGBODY "
          + " WHERE  (datakey = 'D' "
            + " OR datakey = 'A') AND trigid = ? ORDER BY datakey DESC, seqno ASC";

        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            
            mLogger.debug(qry);
            
            pstmt4Src = mDbConn.prepareStatement(qry4Src);
            
            mLogger.debug(qry4Src);
            
            rs = pstmt.executeQuery();

            String name = null;
            String srcDdl = null;
            int trgid = 0;
            while (rs.next())
            {
                name = rs.getString(1);
                trgid = rs.getInt(2);

                dom = mDomCreator.createTrigger(name);
                
                // The body statement is rebound to each trigger id before its text rows are read.
                pstmt4Src.setInt(1, trgid);
                
                srcDdl = getMultilineText(pstmt4Src);
                
                dom.setSrcDdl(srcDdl);
                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Src);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Lists views (tabtype V, tabid above 99) owned by mUserName and keeps the viewtext rows,
     * joined in seqno order, as each view's source DDL.
     */
    @Override
    protected void buildView() throws MigException
    {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Src = null;

        Dom4View dom = null;

        String errMsg = "";

        String qry 
        = "SELECT tabname , tabid "
          + "FROM SYSTABLES "
        + " WHERE tabtype = 'V'"
          + " AND tabid > 99"
          + " AND owner = ?";
        
        String qry4Src 
            = "SELECT  viewtext "
              + "FROM SYSVIEWS WHERE tabid = ? ORDER BY seqno";

        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            pstmt.setString(1, mUserName);
            
            mLogger.debug(qry);
            
            pstmt4Src = mDbConn.prepareStatement(qry4Src);
            
            mLogger.debug(qry4Src);
            
            rs = pstmt.executeQuery();

            String name = null;
            String srcDdl = null;
            int tabid = 0;
            while (rs.next())
            {
                name = rs.getString(1);
                tabid = rs.getInt(2);

                dom = mDomCreator.createView(name);

                pstmt4Src.setInt(1, tabid);
                
                srcDdl = getMultilineText(pstmt4Src);
                
                dom.setSrcDdl(srcDdl);

                mDomMgr.addSchemaObject(dom);
                notify(dom, errMsg);
            }
        }
        catch (SQLException se)
        {
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Src);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /**
     * Left empty: no materialized views are read from this source.
     */
    @Override
    protected void buildMaterializedView() throws MigException
    {
    }
    
    /**
     * Left empty: no dependencies between objects are recorded for this source.
     */
    @Override
    protected void setObjDependency() throws MigException
    {
    }
    
    /**
     * Appends the object-type codes that may be migrated from this source, in the order they are
     * added.
     */
    @Override
    protected void setMigratableDbObjIdxList()
    {
        mMigratableDbObjIdxList.add((short) 7);
        mMigratableDbObjIdxList.add((short) 4);
        mMigratableDbObjIdxList.add((short) 6);

        mMigratableDbObjIdxList.add((short) 0);
        mMigratableDbObjIdxList.add((short) 1);
        mMigratableDbObjIdxList.add((short) 2);
        mMigratableDbObjIdxList.add((short) 3);
        mMigratableDbObjIdxList.add((short) 8);
    }

    /**
     * Name lookups go straight to the Informix type enumeration.
     */
    @Override
    public IDataType getDataTypeByName(String aDataTypeName)
    {
        return DataType4Informix.getDataTypeByName(aDataTypeName);
    }
    
    /**
     * The database name, trimmed, serves as the schema name. That is why the dbsname filters above
     * receive mSchemaName.
     */
    @Override
    protected String getSchemaName() throws MigException
    {
        return mDbSession.getDbName().trim();
    }

    /**
     * The session's user id is the owner value bound into every catalog query.
     */
    @Override
    protected String getUserName()
    {
        return mDbSession.getUserId();
    }
    
    /**
     * Runs an Informix DATABASE statement with the trimmed name on the given connection, which
     * makes it current for that connection. Failures are logged and rethrown as MigException.
     */
    protected void switchDatabase(Connection aConn, String aDbName) throws MigException
    {
        Statement stmt = null;
        String cmd = "";
        String msg = "";
        
        try
        {
            stmt = aConn.createStatement();
            
            cmd = "database " + aDbName.trim();
            stmt.executeUpdate(cmd);
            stmt.close();
        }
        catch (SQLException e)
        {
            msg = "Fail to switch to " + aDbName
                + SystemProperty.NEW_LINE
                + e.getMessage();
            mLogger.warn(msg);
            throw new MigException(msg);
        }
        finally
        {
            Session.closeResource(stmt);
        }
    }
    
    /**
     * Replaces the source DDL with the fixed text Unsupported.
     */
    protected void setDDLUnsupported(Dom aDom)
    {
        aDom.setSrcDdl("Unsupported.");
    }

    /**
     * Adds four object-type codes to the list of objects shown in the build report.
     */
    @Override
    public void setPsmObjListInBuildReport()
    {
        mPsmObjListInReport.add(Short.valueOf((short) 14));
        mPsmObjListInReport.add(Short.valueOf((short) 15));
        mPsmObjListInReport.add(Short.valueOf((short) 17));
        mPsmObjListInReport.add(Short.valueOf((short) 12));
    }
}
