/*
 * Reads the catalog views of one SQL Server schema through JDBC. It turns filegroups, tables and
 * their columns, partitions, constraints, indexes, procedures, functions, views, triggers,
 * synonyms and extended-property comments into DOM objects held by mDomMgr. build() runs the
 * collectors in a fixed order because later steps look up, by name, objects that earlier steps
 * stored: tables come before partitions and indexes, constraints before their columns and
 * references, and indexes before index columns. Most collectors query mDbConn, create each object
 * through mDomCreator, register it and call notify; on failure they log, notify once more with the
 * error text and throw MigException. Procedures, functions, views and triggers get their source
 * text from sp_helptext, while most other objects get UNSUPPORTED_DDL_MSG as their source DDL.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Comment;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Function;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4IndexColumn;
import com.telvirel.migLib.dbObjModel.Dom4Procedure;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Synonym;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.Dom4TbsDisk;
import com.telvirel.migLib.dbObjModel.Dom4Trigger;
import com.telvirel.migLib.dbObjModel.Dom4View;
import com.telvirel.migLib.dbObjModel.DomCreator_Telvirel_HDB;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.meta.datatype.DataType4MsSql;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.sqlconv.SqlConvMgr;
import com.telvirel.sqlconv.util.DbConstant;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQL Server에 대한 source DB meta class.
 */
public class SrcDbMeta_Ms_SQL_2005 extends SrcDbMeta
{
    /**
     * Marker text that setDDLUnsupported stores as the source DDL of tables, indexes, constraints,
     * synonyms, identity sequences, comments and indexed views, that is, of each object whose
     * definition this class does not read back from the server.
     */
    public static final String UNSUPPORTED_DDL_MSG = "Unsupported.";

    /**
     * Constructor
     *
     * @param aDbConn
     *            database connection instance
     */
    public SrcDbMeta_Ms_SQL_2005(Session aDbConn)
    {
        // The session goes to the superclass, which supplies the state every collector here reads:
        // mDbConn, mDbSession, mDbMetaData, mDomMgr, mDomCreator, mSchemaName and mLogger are used
        // in this class but not declared in it.
        super(aDbConn);
    }

    /**
     * Source ddl생성 지원 여부를 반환.
     *
     * @see com.telvirel.migLib.meta.SrcDbMeta#isSrcDDLSupported()
     */
    @Override
    public boolean isSrcDDLSupported()
    {
        // Always true for this source type; each object's stored source DDL is then either real
        // text from setTextObjDDL or the marker from setDDLUnsupported.
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#build()
     */
    @Override
    public void build() throws MigException
    {
        // Filegroups come first because buildTable files each table under the filegroup name it
        // reads. buildTable must precede buildTable4Partition, which fetches tables from mDomMgr
        // and skips any table it cannot find.
        buildTablespace();
        buildTable();
        buildTable4Partition();
        // buildConstraint must run before buildConstraintColumn and buildRefConstraintRelation,
        // since both find constraints by name in mDomMgr; a constraint missing there gets no
        // columns or no referenced table.
        buildConstraint();
        buildConstraintColumn();
        buildRefConstraintRelation();
        // Indexes need the tables already registered, because buildIndex reads each table's source
        // row count. buildIndexColumn attaches columns only to indexes that buildIndex has added.
        buildIndex();
        buildIndexColumn();
        buildProcedure();
        buildFunction();
        buildView();
        buildTrigger();
        buildSynonym();
        // Runs after buildConstraintColumn so that each referenced PK or UNIQUE constraint already
        // carries its column names when they are copied into the foreign keys.
        setFkConstColumns();

        // Comments come last because the column-comment pass walks every table name mDomMgr holds,
        // and the table-comment pass skips tables not found there.
        buildComment();
    }

    /**
     * 주어진 source db session의 스키마 이름을 반환.
     *
     * @see com.telvirel.migLib.meta.DbMeta#getSchemaName()
     */
    @Override
    protected String getSchemaName() throws MigException
    {
        String errMsg = "";
        String schemaId = "";
        // The login is upper-cased, and any spelling of sa is replaced by dbo. For example, a
        // login 'Sa' is looked up as the principal dbo, and 'scott' as 'SCOTT'.
        String userId = mDbSession.getUserId().toUpperCase();
        userId = userId.equalsIgnoreCase("sa") ? "dbo":userId;

        String defaultSchema = "";
        // Single quotes in the name are doubled so that the name stays inside the string literal;
        // for example, a'b becomes a''b. The query reads the principal's default_schema_name.
        String qry = "SELECT default_schema_name " +
                     "from sys.database_principals " +
                     "where name = '" + userId.replace("'", "''") + "'";

        try
        {
            // The single value is returned unchanged. Any exception, SQL or not, is logged and
            // rethrown as a MigException that carries only its message.
            defaultSchema = mDbSession.getSingleValue(qry);
        }
        catch(Exception e)
        {
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        return defaultSchema;
    }

    /**
     * mssql 2005 tablespace 목록 생성
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildTablespace()
     */
    @Override
    protected void buildTablespace() throws MigException
    {
        String errMsg = "";
        Dom4TbsDisk dom4Tbs = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // Each filegroup of the database is treated as a tablespace. These names match the ones
        // buildTable later passes to addTable4SrcTbs.
        String qry = "SELECT name FROM sys.filegroups";
        try
        {
            pstmt = mDbConn.prepareStatement(qry);
            mLogger.debug(qry);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                // A null name is skipped just below, so no tablespace object is made for it.
                String tbsName = rs.getString(1);

                // diff by dbType
                if (tbsName == null) continue;

                // diff by domCreator
                dom4Tbs = mDomCreator.createDiskTablespace(tbsName);

                mDomMgr.addSrcTbs(dom4Tbs);
                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("[TABLESPACE] Fetched " + dom4Tbs.toString());
                }
                // Called with an empty errMsg on success, so listeners get one progress event per
                // fetched filegroup.
                notify(dom4Tbs, errMsg);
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
            // errMsg is non-empty only after a catch block ran. This second notify then reports
            // the failure against the last object fetched, or against null if the error came
            // before any row; the same pattern closes every build method here.
            if (errMsg.length() > 0)
            {
                notify(dom4Tbs, errMsg);
            }
        }
    }

    /**
     * mssql 2005 table 목록 생성.
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildTable()
     */
    @Override
    protected void buildTable() throws MigException
    {
        // The table query keeps only the heap or clustered index row (type 0 or 1) of each user
        // table in mSchemaName, so each table appears once. A left join pairs it with the
        // filegroup holding its data, and that name is null when the data space is not a plain
        // filegroup, such as a partition scheme.
        String errMsg = "";
        Dom4Table dom4Table = null;
        CallableStatement cstmt4Size = null;
        Statement stmt4Tbl = null;
        Statement stmt4Count = null;
        ResultSet rs4Tbl = null;
        ResultSet rs4Count = null;
        ResultSet rs4Size = null;
        //fetch table name.
        String qry4Tbl = "SELECT OBJECT_NAME(i.object_id) AS TABLE_NAME, FILEGROUP_NAME(f.data_space_id) AS FILE_GROUP_NAME " +
            "FROM sys.indexes i LEFT OUTER JOIN sys.filegroups f ON i.data_space_id = f.data_space_id, sys.objects o " +
            "WHERE i.object_id = o.object_id AND i.type IN ('0', '1') AND o.type = 'U' AND o.schema_id " +
            "IN (select s.schema_id from sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        //함수 변환 정보를 초기화함.
        prepareSqlFuncMap();

        //함수 변환 정보 유효성 검증.
        if (mSqlFuncMap == null || mSqlFuncMap.size() == 0)
        {
            // prepareSqlFuncMap already sets this flag. This check forces it to true again
            // whenever the map is null or empty, so getAdjustedDefaultValue will not attempt any
            // function conversion.
            mIsNullOrEmptySqlFuncMap = true;
        }

        try
        {
            // A plain Statement is enough because the schema name is already part of the query
            // text.
            stmt4Tbl = mDbConn.createStatement();
            rs4Tbl = stmt4Tbl.executeQuery(qry4Tbl);
            mLogger.debug(qry4Tbl);
            String tableName;
            String quotedTableName = null;
            String tbsName;
            // These -1 defaults are overwritten for every row before they are used.
            long sizeInByte = -1;
            String size;
            long rowCount = -1;

            //prepared statement for table size
            cstmt4Size = mDbConn.prepareCall("{call sp_spaceused (?)}");

            // sp_spaceused was prepared once before this loop and is re-bound for each table, so
            // only its parameter changes per row.
            while (rs4Tbl.next())
            {
                tableName = rs4Tbl.getString(1);
                tbsName = rs4Tbl.getString(2);
                //special characters processing
                quotedTableName = "[" + tableName.replace("]","]]") + "]";

                // The name was bracket-quoted just above with each ']' doubled; for example, a
                // table a]b becomes [a]]b]. This lets the count query and sp_spaceused each
                // receive a single identifier.
                rowCount = mDbSession.getTableRecordCount(quotedTableName, "");

                //query table size.
                cstmt4Size.setString(1, quotedTableName);
                // sp_spaceused returns a row whose data column holds text such as "1024 KB".
                rs4Size = cstmt4Size.executeQuery();

                if(rs4Size.next())
                {
                    // Only the " KB" suffix is stripped before parsing, so "1024 KB" gives 1024 *
                    // 1024 = 1048576 bytes. Text in any other form makes Long.valueOf throw, which
                    // ends the whole method with a MigException.
                    size = rs4Size.getString("data");
                    //remove the 'KB' from size and calculate byte size.
                    sizeInByte = Long.valueOf(size.replace(" KB", "")) * 1024;
                }
                else
                {
                    // A table for which sp_spaceused returns no row is recorded with size 0.
                    sizeInByte = 0;
                }
                // Closed on each pass because the next executeQuery on the same call opens a fresh
                // result set.
                rs4Size.close();

                // diff by domCreator
                dom4Table = mDomCreator.createTable(tableName,
                                                    rowCount,
                                                    sizeInByte,
                                                    true);

                // diff by dbType
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);

                // diff by dbType
                buildTableColumn(dom4Table, null);

                // Tables keep the unsupported marker as their source DDL; no CREATE TABLE text is
                // read from the server.
                setDDLUnsupported(dom4Table);

                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                // One progress event per table, sent after its columns have been added.
                notify(dom4Table, errMsg);
            }

            // On the normal path the statements close here. The finally block covers the paths
            // where an exception skipped these lines.
            cstmt4Size.close();

            // same for every build method
            rs4Tbl.close();
            stmt4Tbl.close();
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
            Session.closeResource(rs4Tbl);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4Count);
            Session.closeResource(stmt4Tbl);
            Session.closeResource(stmt4Count);
            Session.closeResource(cstmt4Size);
            if (errMsg.length() > 0)
            {
                notify(dom4Table, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.SrcDbMeta#prepareSqlFuncMap()
     */
    @Override
    protected void prepareSqlFuncMap()
    {
        // Set to true first, so that any failure below leaves function conversion switched off.
        mIsNullOrEmptySqlFuncMap = true;

        try
        {
            // The converter is built for MsSql as the source, using the destination database
            // version of the current project taken from the MigLibMgr singleton.
            SqlConvMgr sqlConvMgr =
                new SqlConvMgr(DbConstant.DbTypes.MsSql,
                               MigLibMgr.getInstance()
                                        .getCurrentProject()
                                        .getDestDb()
                                        .getDbVersion(),
                               null);
            mSqlFuncMap = sqlConvMgr.getFunctionConvMap();
            // The map and the flag are set together; the flag is true whenever the map is null or
            // has no entries.
            mIsNullOrEmptySqlFuncMap = (mSqlFuncMap == null || mSqlFuncMap.size() == 0);
        }
        catch (Exception e)
        {
            // A failure is only logged as a warning. The build goes on, and defaults are kept
            // without function conversion.
            String msg = e.getMessage();
            mLogger.warn("Failed to get SqlConvMgr for function mapping : " + msg);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.SrcDbMeta#buildTableColumn(com.telvirel.migLib.dbObjModel.Dom4Table, java.sql.PreparedStatement)
     */
    @Override
    protected void buildTableColumn(Dom4Table aDom4Table,
                                    PreparedStatement aPstmt4Column)
                                    throws MigException
    {
        // Columns are read through DatabaseMetaData.getColumns rather than a catalog query;
        // aPstmt4Column is not read, and buildTable passes null for it.
        String errMsg = "";
        Dom4TableColumn dom4TableColumn = null;
        ResultSet rs = null;

        try
        {
            String columnName = "";
            boolean isNullable;
            String defaultValue = "";
            String sequenceName = "";
            String dataTypeName = "";
            DataType4MsSql dataType = null;
            // The source name is the one buildTable read from the catalog; it is adjusted below
            // before being used as a search pattern.
            String tableName = aDom4Table.getName4Src();
            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("[TABLE: " + tableName + "] ");
            }

            //escape characters
            tableName = tableName.replace("[", "\\[");

            // getColumns treats the table name as a pattern, which is why each '[' was prefixed
            // with a backslash just above. Passing null for catalog and column pattern means
            // neither one narrows the search.
            rs = mDbMetaData.getColumns(null,
                                        mSchemaName,
                                        tableName,
                                        null);

            while (rs.next())
            {
                // The inner try confines an unknown type name to its own column. That column is
                // skipped, the table is marked as not migratable, and the loop moves on to the
                // next column.
                try
                {
                    defaultValue = rs.getString("COLUMN_DEF");
                    columnName = rs.getString("COLUMN_NAME");
                    //if there is no data type correpsonding the type name, an exception will be thrown.
                    dataTypeName = rs.getString("TYPE_NAME").toUpperCase();
                    // getInt returns 0 when the driver reports SQL NULL, so a missing size or
                    // scale reaches createTableColumn as 0.
                    int length = rs.getInt("COLUMN_SIZE");
                    int scale = rs.getInt("DECIMAL_DIGITS");
                    // Only "YES", in any case, counts as nullable; "NO" or an empty value means
                    // not nullable.
                    isNullable = rs.getString("IS_NULLABLE").equalsIgnoreCase("YES");

                    // An unknown name makes this throw IllegalArgumentException, which the catch
                    // below handles.
                    dataType = DataType4MsSql.getDataTypeByName(dataTypeName);

                    //varchar longer than 8000 is migrated as 'text',
                    //nvarchar longer than 8000 gets the length 10666.
                    if ( dataType.equals(DataType4MsSql.VARCHAR) &&
                        length > 8000 )
                    {
                        // For example, VARCHAR with COLUMN_SIZE 9000 becomes TEXT, and the length
                        // 9000 is still passed on. A size of exactly 8000 stays VARCHAR.
                        dataType = DataType4MsSql.TEXT;
                    }

                    if ( dataType.equals(DataType4MsSql.NVARCHAR) &&
                         length > 8000 )
                    {
                        // For example, NVARCHAR with size 8001 or more keeps its type but gets
                        // length 10666, while NVARCHAR(8000) keeps 8000.
                        length = 10666;
                    }

                    mLogger.debug("Data Type :" + dataType.name());
                    mLogger.debug("Default :" + defaultValue);

                    //identity -> auto increment handling
                    if (dataType.isIdentityType() &&
                        mDomCreator instanceof DomCreator_Telvirel_HDB &&
                        mDomCreator.getDbVersion()
                            .isEqualToOrHigherThan(HDB_MIN_VER4AUTO_INCREMENT))
                    {
                        //생성된 sequence name이 null일 경우 default value를 설정해주지 않는다.
                        sequenceName = buildSequence4IdentityType(tableName, columnName);
                        // A null name means buildSequence4IdentityType failed. defaultValue then
                        // keeps the raw COLUMN_DEF text, because getAdjustedDefaultValue is not
                        // called on this branch. A sequence named S gives the default S.nextval.
                        if (sequenceName != null)
                        {
                            defaultValue = sequenceName + ".nextval";
                        }
                    }
                    else
                    {
                        // Identity columns on a target below HDB_MIN_VER4AUTO_INCREMENT, or on a
                        // creator other than DomCreator_Telvirel_HDB, take this path. Their
                        // default is then adjusted like any other column's.
                        defaultValue = getAdjustedDefaultValue(dataType, defaultValue);
                    }

                    mLogger.debug("Adjust Default :" + defaultValue);

                    // diff by domCreator
                    dom4TableColumn = mDomCreator.createTableColumn(columnName,
                                                                    length,
                                                                    scale,
                                                                    isNullable,
                                                                    defaultValue,
                                                                    false);

                    // The type is set after creation because createTableColumn does not take one.
                    // It is the possibly replaced type, for example TEXT for a long VARCHAR.
                    dom4TableColumn.setDataType(dataType);
                    // Columns are added in the order getColumns returns them.
                    aDom4Table.addColumn4Src(dom4TableColumn);

                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug("[TABLE: " + tableName
                                      + ", COLUMN: " + columnName + "] "
                                      + dom4TableColumn.toString());
                    }
                }
                catch (IllegalArgumentException e)
                {
                    // Only a warning and errMsg come from here; nothing is rethrown, so the method
                    // still ends normally for this table.
                    errMsg = "[TABLE: " + tableName +
                             ", COLUMN: " + columnName + "] " +
                             "Unsupported datatype " + dataTypeName;
                    mLogger.warn(errMsg);

                    // The marker stays on the table for all later steps, even if its other columns
                    // were read without error.
                    if (aDom4Table != null)
                    {
                        aDom4Table.setMigUnsupport();
                    }
                }
            }
        }
        catch (SQLException se)
        {
            // SQL errors, unlike unknown types, stop the whole column build. They surface as
            // MigException, which buildTable's own catch wraps again.
            errMsg = Session.getSQLExceptionInformation(se);
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        catch (Exception e)
        {
            mLogger.debug(e);
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            // Only the metadata result set belongs to this method and is closed here; the
            // statement behind it comes from DatabaseMetaData.
            Session.closeResource(rs);
        }
    }

    /**
     * extract var name where the sequence value will be stored, from identity type of columns.
     *
     * @param aTableName table name
     * @param aColumnName column name
     * @return var. name
     */
    private String buildSequence4IdentityType(String aTableName,
                                              String aColumnName)
    {
        // Builds one sequence object from the identity column's current and increment values and
        // registers it. The returned name becomes the column's default prefix, or is null on
        // failure.
        Dom4Sequence dom;
        long identityCurrentValue = 0;
        long identityIncreaseValue = 0;
        String sequenceName = "";

        // The name is derived outside the try block. Only a MigException from the two identity
        // queries or from buildSequence4AutoIncrement turns into a null result.
        sequenceName = getSequenceName4AutoIncrement(aTableName, aColumnName);

        try
        {
            // For example, IDENT_CURRENT 100 and IDENT_INCR 1 give a sequence that starts at 101
            // with step 1, so the next value continues after the last one used.
            identityCurrentValue = getIdentityCurrentValue(aTableName);
            identityIncreaseValue = getIdentityIncreaseValue(aTableName);
            dom = buildSequence4AutoIncrement(sequenceName,
                                              identityIncreaseValue,
                                              (identityCurrentValue +1));
            // The sequence carries the unsupported marker as its source DDL.
            setDDLUnsupported(dom);

            // Registered as a schema object, so it is created like other schema objects.
            mDomMgr.addSchemaObject(dom);
        }
        catch (MigException e)
        {
            // Logged with the cause, and null is returned so that buildTableColumn keeps the
            // column's raw default.
            mLogger.warn("Failed to create dom instance: " + aTableName, e);
            sequenceName = null;
        }

        return sequenceName;
    }

    /**
     * get 'last used identity value' of auto increment column in table.
     *
     * @param aTableName table name
     * @return last uesd auto increment column value
     * @throws MigException
     */
    private long getIdentityCurrentValue(String aTableName)
                                         throws MigException
    {
        PreparedStatement pstmt4Identity = null;
        ResultSet rs4Identity = null;
        long currentValue = 0;
        String qry = "SELECT IDENT_CURRENT(?)";

        try
        {
            // The table name is a bound parameter, so it needs no quoting. next() is not checked
            // because a SELECT of one scalar function returns exactly one row.
            pstmt4Identity = mDbConn.prepareStatement(qry);
            pstmt4Identity.setString(1, aTableName);
            rs4Identity = pstmt4Identity.executeQuery();
            rs4Identity.next();

            // getLong turns SQL NULL into 0. A table without an identity column therefore yields
            // 0, and the sequence built from it would start at 1.
            currentValue = rs4Identity.getLong(1);
        }
        catch (SQLException e)
        {
            // The SQL error is logged and rethrown with the table name; buildSequence4IdentityType
            // catches it and returns null.
            String msg = String.format("Fail to gather auto increment column information in %s table.", aTableName);
            mLogger.warn(msg, e);
            throw new MigException(msg, e);
        }
        finally
        {
            Session.closeResource(rs4Identity);
            Session.closeResource(pstmt4Identity);
        }

        return currentValue;
    }

    /**
     * get auto increment increment value of auto increment column in table.
     *
     * @param aTableName table name
     * @return increment value of auto increment column.
     * @throws MigException MigException
     */
    private long getIdentityIncreaseValue(String aTableName)
                                         throws MigException
    {
        PreparedStatement pstmt4Identity = null;
        ResultSet rs4Identity = null;
        // This starting value of 1 is always replaced when the query succeeds.
        long incrementValue = 1;
        String qry = "SELECT IDENT_INCR(?)";

        try
        {
            pstmt4Identity = mDbConn.prepareStatement(qry);
            pstmt4Identity.setString(1, aTableName);
            rs4Identity = pstmt4Identity.executeQuery();
            rs4Identity.next();

            // As with IDENT_CURRENT, SQL NULL is read as 0, so a table without an identity column
            // yields an increment of 0.
            incrementValue = rs4Identity.getLong(1);
        }
        catch (SQLException e)
        {
            String msg = String.format("Fail to gather auto increment column information in %s table.", aTableName);
            mLogger.warn(msg, e);
            throw new MigException(msg, e);
        }
        finally
        {
            Session.closeResource(rs4Identity);
            Session.closeResource(pstmt4Identity);
        }

        return incrementValue;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.SrcDbMeta#getAdjustedDefaultValue(com.telvirel.migLib.meta.datatype.IDataType, java.lang.String)
     */
    @Override
    protected String getAdjustedDefaultValue(IDataType aDataType, String aValue)
    {
        // funcForm stays -1 when the default is NULL or '', because getFuncForm is not called for
        // those values.
        int funcForm = -1; //unknown function form.

        //check if there is default value for any data type.
        if (aValue == null)
        {
            // Null stays null for every type; aDataType is not consulted anywhere in this method.
            return null;
        }

        //if default value has length of less than one,
        //this means that the default value doesn't exist.
        int length = aValue.length();
        // An empty string also means there is no default.
        if (length < 1)
        {
            return null;
        }
        // Drops the first and last character, which assumes the server wraps defaults in
        // parentheses. For example, "((0))" becomes "(0)" and "('abc')" becomes "'abc'".
        aValue = aValue.substring(1, (length - 1)); //remove ()
        mLogger.debug("Default value without parentheses : " + aValue);

        //if the default value is equal to 'NULL' or '', then it does not exists.
        if (!aValue.equalsIgnoreCase("NULL") && !aValue.equalsIgnoreCase("''"))
        {
            // getFuncForm classifies the stripped text. The switch below only logs the result: -1
            // unknown, 0 constant, 1 function.
            funcForm = getFuncForm(aValue);

            mLogger.debug("Is null or empry Sql Function Map : " + mIsNullOrEmptySqlFuncMap);

            switch (funcForm)
            {
                case -1: mLogger.debug("Function form : unknown");break;
                case 0: mLogger.debug("Function form : constant");break;
                case 1: mLogger.debug("Function form : function");break;
            }

            //if there is function mapping information
            if (!mIsNullOrEmptySqlFuncMap && funcForm != -1)
            {
                // Conversion happens only when the map has entries and the form is known;
                // otherwise the stripped text is returned as it is, so "(0)" with an unknown form
                // stays "(0)".
                aValue = convertSqlFunction(aValue, funcForm);
            }
            return aValue;
        }
        else
        {
            //if default value is NULL or NULL value, then null value is returned.
            return null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildTable4Partition()
     */
    @Override
    protected void buildTable4Partition() throws MigException
    {
        // Adds partition details to tables that buildTable already registered; it never creates a
        // table.
        String errMsg = "";
        Dom4Table dom4Table = null;
        Statement stmt = null;
        PreparedStatement pstmt4Columns = null;
        PreparedStatement pstmt4PList = null;
        PreparedStatement pstmt4PInfo = null;
        PreparedStatement pstmt4PInfo2 = null;
        PreparedStatement pstmt4Size = null;
        ResultSet rs4PartTable = null;
        ResultSet rs4Size = null;
        // Overwritten for every listed table before use.
        long sizeInByte = -1;

        // fetch names of partitioned tables
        String qry4PartTable = "SELECT t.name " +
                "FROM sys.TABLES t " +
                    "JOIN sys.indexes i ON t.object_id = i.object_id and i.type IN ('0', '1') " +
                    "JOIN sys.partition_schemes ps ON i.data_space_id = ps.data_space_id " +
                    "JOIN sys.partition_functions pf ON ps.function_id = pf.function_id " +
                "WHERE t.schema_id IN (select s.principal_id " +
                                "FROM sys.schemas s, sys.database_principals p " +
                                "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";
        // fetch column name of index key
        String qry4Columns = "SELECT sc.name " +
                "from sys.index_columns sic, sys.objects so , sys.columns sc " +
                "where sic.object_id = so.object_id and so.name = ? " +
                    "and sic.index_id < 2 and sc.object_id = sic.object_id " +
                    "and sic.column_id = sc.column_id " +
                    "and so.schema_id IN (select s.schema_id from sys.schemas s, sys.database_principals p " +
                    "where s.principal_id = p.principal_id and s.name = '" + mSchemaName + "')";
        // fetch partition number and file group name
        String qry4PartitionLists = "SELECT partition_number, inTb.name " +
                "from sys.partitions sp, sys.objects so, sys.indexes si, " +
                    "(select fg.name, ps.data_space_id, dds.destination_id " +
                    "from sys.partition_schemes ps, sys.destination_data_spaces dds, sys.filegroups fg " +
                    "where ps.data_space_id = dds.partition_scheme_id and fg.data_space_id = dds.data_space_id) inTb " +
                "where so.object_id = sp.object_id and so.name = ? and sp.index_id < 2 " +
                    "AND so.schema_id IN (select s.principal_id " +
                                    "from sys.schemas s, sys.database_principals p " +
                                    "where s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                    "and si.index_id < 2 " +
                    "and si.object_id = so.object_id " +
                    "and inTb.data_space_id = si.data_space_id " +
                    "and inTb.destination_id = sp.partition_number";
        // fetch partition info(the number of partition and range type)
        String qry4PartitionInfo1 = "SELECT fanout, boundary_value_on_right " +
                "FROM sys.indexes i, SYS.partition_schemes ps, sys.objects o, " +
                        "sys.partition_functions pf " +
                "WHERE i.data_space_id = ps.data_space_id " +
                    "AND o.object_id = i.object_id " +
                    "AND i.index_id < 2 " +
                    "AND OBJECT_NAME(o.object_id) = ? " +
                    "AND pf.function_id = ps.function_id " +
                    "AND schema_id IN (select s.schema_id from sys.schemas s, sys.database_principals p where s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";
        // fetch partition info(range vlaues)
        String qry4PartitionInfo2 = "SELECT CAST(value AS VARCHAR) " +
                "FROM sys.indexes i, SYS.partition_schemes ps, sys.objects o, " +
                    "sys.partition_functions pf, " +
                    "sys.partition_range_values prv " +
                "WHERE i.data_space_id = ps.data_space_id " +
                    "AND o.object_id = i.object_id " +
                    "AND i.index_id < 2 " +
                    "AND OBJECT_NAME(o.object_id) = ? " +
                    "AND pf.function_id = ps.function_id " +
                    "AND prv.function_id = pf.function_id " +
                    "AND schema_id IN (select s.schema_id from sys.schemas s, sys.database_principals p WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                "order by value";
        //fetch table size
        String qry4Size = "SELECT " +
                "table_size = ltrim(str(sum(cast(reserved as bigint)) * 8192. ,15,0)) " +
                "FROM sysindexes i " +
                "INNER JOIN sysobjects o ON (o.id = i.id) " +
                "WHERE i.indid IN (0, 1, 255) " +
                "AND o.xtype = 'U' " +
                "AND o.name = ? " +
                "GROUP BY i.id";
        // All six queries are scoped to mSchemaName. They return, in turn: the partitioned tables
        // (heap or clustered index on a partition scheme), that index's key columns, each
        // partition number with its filegroup, the fanout with the boundary side, the boundary
        // values as text sorted by value, and the reserved size.
        try
        {
            stmt = mDbConn.createStatement();

            if (mLogger.isDebugEnabled()) mLogger.debug(qry4PartTable);

            // The key columns of index id 0 or 1 serve as the partition column names.
            pstmt4Columns = mDbConn.prepareStatement(qry4Columns);
            if (mLogger.isDebugEnabled()) mLogger.debug(qry4Columns);

            // Each partition row pairs sys.partitions.partition_number with the filegroup whose
            // destination_id in the scheme equals that number, so partition 1 gets the first
            // destination filegroup.
            pstmt4PList = mDbConn.prepareStatement(qry4PartitionLists);
            if (mLogger.isDebugEnabled()) mLogger.debug(qry4PartitionLists);

            // fanout is the number of partitions. boundary_value_on_right is 0 for a LEFT range
            // function and 1 for RIGHT.
            pstmt4PInfo = mDbConn.prepareStatement(qry4PartitionInfo1);
            if (mLogger.isDebugEnabled()) mLogger.debug(qry4PartitionInfo1);

            // Boundary values are cast to VARCHAR and sorted, so they can be paired in order with
            // the partitions.
            pstmt4PInfo2 = mDbConn.prepareStatement(qry4PartitionInfo2);
            if (mLogger.isDebugEnabled()) mLogger.debug(qry4PartitionInfo2);

            // The size is the sum of reserved pages times 8192, returned as whole-number text; for
            // example, 16 reserved pages give 131072, which getLong parses.
            pstmt4Size = mDbConn.prepareStatement(qry4Size);
            if (mLogger.isDebugEnabled()) mLogger.debug(qry4Size);

            rs4PartTable = stmt.executeQuery(qry4PartTable);

            while(rs4PartTable.next())
            {
                String tableName = rs4PartTable.getString(1);

                // get basic table info
                dom4Table = mDomMgr.getTable(tableName);
                // A table not found in mDomMgr is skipped with a warning and gets no size or
                // partition data.
                if (dom4Table == null)
                {
                    mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr!");
                    continue;
                }

                //fetch table size.
                pstmt4Size.setString(1, tableName);
                rs4Size = pstmt4Size.executeQuery();

                if (rs4Size.next())
                {
                    sizeInByte = rs4Size.getLong(1);
                }
                else
                {
                    sizeInByte = 0;
                }
                rs4Size.close();
                // Records the size measured by this query on the table object.
                dom4Table.setSize4PartitionedTable(sizeInByte);

                // These are reset for each table, so no values leak from the previous table.
                int     sMaxPartitionNum    = 0;
                boolean sBoundary           = false;
                String[] values             = null;
                ArrayList<String> valueList = new ArrayList<String>();

                // fetch partition info
                pstmt4PInfo.setString(1, tableName);
                ResultSet rs4PInfo1 = pstmt4PInfo.executeQuery();

                // next() is not checked because every listed table sits on a partition scheme. The
                // boundary flag is read as text, and anything other than "0" counts as RIGHT.
                rs4PInfo1.next();
                sMaxPartitionNum = rs4PInfo1.getInt(1);
                sBoundary = !rs4PInfo1.getString(2).equalsIgnoreCase("0");
                rs4PInfo1.close();

                if (mLogger.isDebugEnabled()) mLogger.debug(qry4PartitionInfo2);

                pstmt4PInfo2.setString(1, tableName);
                ResultSet rs4PInfo2 = pstmt4PInfo2.executeQuery();
                // Sorted values are collected in order; their position later decides which
                // partition each value bounds.
                while(rs4PInfo2.next())
                {
                    valueList.add(rs4PInfo2.getString(1));
                }

                rs4PInfo2.close();

                // For example, fanout 4 with LEFT and boundaries {10, 20, 30} gives {"11", "21",
                // "31", null}. The trailing null pads to the partition count, since fanout is one
                // more than the number of boundary values.
                values = getPartitionValues(sMaxPartitionNum, sBoundary, valueList);

                try
                {
                    //TODO check partition type of table.
                    TableParitionHandler partHandler = new TableParitionHandler(1);

                    // pstmt4Columns is re-bound to this table; a failure here throws MigException
                    // into the catch below.
                    partHandler.setSrcColumnNames(getPartitionColumnNames( pstmt4Columns,tableName ));

                    // Each partition row takes the next entry of values in order, so the sorted
                    // boundaries and the partition numbers must line up one to one.
                    partHandler.addPartitionValueClauseList(getPartitionValues(pstmt4PList,
                                                                            tableName,
                                                                            partHandler,
                                                                            values));
                    if (mLogger.isDebugEnabled()) mLogger.debug(partHandler.toString());

                    // Only a fully built handler is attached; a failure above leaves the table
                    // without one.
                    dom4Table.setPartitionHandler(partHandler);
                }
                catch (MigException me)
                {
                    // A MigException from the column or value queries skips only this table.
                    errMsg = me.getMessage();
                    if (errMsg.length() > 0)
                    {
                        notify(dom4Table, errMsg);
                    }
                    // Cleared so that the outer finally does not report this table a second time
                    // when the method ends.
                    errMsg = "";
                }
            }

            // Closed here on success; the finally block closes them if an exception skipped these
            // lines.
            rs4PartTable.close();
            pstmt4Size.close();
            pstmt4Columns.close();
            pstmt4PList.close();
            pstmt4PInfo.close();
            pstmt4PInfo2.close();
            stmt.close();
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
            Session.closeResource(rs4PartTable);
            Session.closeResource(rs4Size);
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4Columns);
            Session.closeResource(pstmt4PList);
            Session.closeResource(pstmt4PInfo);
            Session.closeResource(pstmt4PInfo2);
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom4Table, errMsg);
            }
        }
    }

    /**
     * Extract a string array which is constructed by partition variables.
     * Partition variables is extracted from fanout and partition value of index table.
     *
     * <b>partition string table</b><br>
     * <pre>
     *
     *
     * Ex1) Range Type Partition{UPPER bound}(Fanout): 4, boundary_value_on_right: 0, partition_value {10, 20, 30, 40}
     *       - partition syntax :
     *             PARTITION BY RANGE(c1)
     *             (PARTITION p0 VALUES LESS THAN (11),
     *              PARTITION p1 VALUES LESS THAN (21),
     *              PARTITION p2 VALUES LESS THAN (31),
     *              PARTITION p3 VALUES LESS THAN (41))
     *
     *       - result:
     *             partition[0] -> value: 11
     *             partition[1] -> value: 21
     *             partition[2] -> value: 31
     *             partition[3] -> value: 41
     * Ex2) Range Type Partition{LOWER bound}(Fanout): 4, boundary_value_on_right: 1, partition_value {10, 20, 30, 40}
     *       - create syntax :
     *             PARTITION BY RANGE(c1)
     *             (PARTITION p0 VALUES LESS THAN (10),
     *              PARTITION p1 VALUES LESS THAN (20),
     *              PARTITION p2 VALUES LESS THAN (30),
     *              PARTITION p3 VALUES LESS THAN (40))
     *
     *       - result:
     *             partition[0] -> value: 10
     *             partition[1] -> value: 20
     *             partition[2] -> value: 30
     *             partition[3] -> value: 40
     * Ex3) Range Type Partition{UPPER bound}(Fanout): 8, boundary_value_on_right: 0, partition_value {10, 20, 50}
     *       - result:
     *             partition[0] -> value: 11
     *             partition[1] -> value: 21
     *             partition[2] -> value: 51
     *             partition[3] -> value: null
     *             partition[4] -> value: null
     *             partition[5] -> value: null
     *             partition[6] -> value: null
     *             partition[7] -> value: null
     *
     * </pre><br><br><br>
     *
     * @param aMaxPartitionNum max partition number on the table
     * @param aBoundary value of boundary_value_on_right
     * @param aValueList partition value list on range bounds
     * @return partition values, padded with null up to aMaxPartitionNum
     */
    protected String[] getPartitionValues(int                   aMaxPartitionNum,
                                          boolean               aBoundary,
                                          ArrayList<String>     aValueList)
    {
        // A new list is built, so aValueList itself is not changed.
        ArrayList<String> sConvertedValues = new ArrayList<String>();
        for (String value : aValueList)
        {
            // When boundary_value_on_right is 0, every whole-number range value (bigint too) is
            // parsed and one is added. For example, {10, 20, 30} becomes {"11", "21", "31"}. A
            // value that is no whole number, such as a date, is kept as it is.
            if (aBoundary == false)
            {
                //partition_value를 찾아올 때와의  partition value info 방식 차이
                try
                {
                    // Long.parseLong also rejects decimals and numbers beyond the long range, so
                    // "10.5" or a 20-digit value is kept unchanged too.
                    sConvertedValues.add(String.valueOf(Long.parseLong(value) + 1));
                }
                catch (NumberFormatException e)
                {
                    sConvertedValues.add(value);
                }
            }
            else
            {
                // RIGHT boundaries are copied without change, as in the second javadoc example.
                sConvertedValues.add(value);
            }
        }
        //fill null
        while( sConvertedValues.size() < aMaxPartitionNum)
        {
            sConvertedValues.add(null);
        }
        // Padding only grows the list. With more values than aMaxPartitionNum all of them are
        // kept, so fanout 2 with 3 values gives 3 entries.
        return sConvertedValues.toArray(new String[sConvertedValues.size()]);
    }

    /**
     * 파티션 칼럼명 목록 생성
     *
     *
     * @param aPstmt fetch column name query
     * @param aTableName table name
     * @return column names in table
     * @throws MigException if the query fails
     */
    protected ArrayList<String> getPartitionColumnNames( PreparedStatement aPstmt,
                                            String aTableName ) throws MigException
    {
        String errMsg;
        // An empty list is returned when the statement yields no rows.
        ArrayList<String> columnNames = new ArrayList<String>(0);
        ResultSet rs = null;

        try
        {
            // The caller's prepared statement is re-bound here, so one statement serves every
            // partitioned table.
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();

            while(rs.next())
            {
                columnNames.add(rs.getString(1));
            }
        }
        catch(SQLException se)
        {
            // The SQLException becomes a MigException that carries the table name and the driver
            // details on a new line; buildTable4Partition's inner catch handles it for that table
            // only.
            errMsg = "Fail to retrieve partition column names from table[" + aTableName + "]"
                     + SystemProperty.NEW_LINE + Session.getSQLExceptionInformation(se);

            mLogger.warn(errMsg);

            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }
        return columnNames;
    }

    /**
     * 파티션 정보 목록 생성.
     *
     * <code>
     * sys.partitions
     * sys.destination_data_spaces
     * sys.partition_schemes
     * sys.filegroups
     * </code>
     * tables.
     *
     * @param aPstmt prepared statement
     * @param aTableName table name
     * @param aTableParitionHandler partition table handler
     * @param aValues upper bound partition values to be added
     * @return partition info structure
     * @throws MigException if the query fails
     */
    protected ArrayList<PartitionClause> getPartitionValues(PreparedStatement          aPstmt,
                                                            String aTableName,
                                                            TableParitionHandler    aTableParitionHandler,
                                                            String[]                aValues ) throws MigException
    {

        String errMsg;
        ArrayList<PartitionClause> values = new ArrayList<PartitionClause>(0);
        ResultSet rs = null;
        // Advances by one for each result row, so row n reads aValues[n].
        int value_array_idx = 0;

        try
        {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();

            String name;
            String tbsName;
            while(rs.next())
            {
                // The partition name is the table name followed by the partition number; for
                // example, table ORDERS, partition 2 gives ORDERS2.
                name = aTableName + rs.getString(1);
                tbsName = rs.getString(2);

                // aValues needs an entry for every returned row; buildTable4Partition pads it to
                // the fanout length for this reason.
                values.add(new PartitionClause(name,
                                               aValues[value_array_idx],
                                               tbsName,
                                               aTableParitionHandler.getSrcPartitionType()));

                value_array_idx++;
            }
        }
        catch(SQLException se)
        {
            // Wrapped like the column-name query, so the failure skips only this table's
            // partitions.
            errMsg = "Fail to retrieve partition values from table[" + aTableName + "]"
                     + SystemProperty.NEW_LINE + Session.getSQLExceptionInformation(se);
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            Session.closeResource(rs);
        }

        return values;
    }

    public void setTables(HashMap<String, Dom4Table> aTblList)
    {
    }


    /**
     * 통계 정보 갱신 구문을 사용하지 않으므로 빈 문자열을 반환.
     *
     * @return empty string
     */
    protected String getTableStatUpdate()
    {
       // No statistics update statement is produced for this source.
       return "";
    }

    /*
     * (non-Javadoc)
     *
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildIndex()
     */
    @Override
    protected void buildIndex() throws MigException
    {
        // Lists the nonclustered and other index types above 1 that do not back a unique
        // constraint. Each index is classified as local or global partitioned, sized and filed
        // under its filegroup.
        String errMsg = "";
        Dom4Index dom4Index = null;
        PreparedStatement pstmt4CategorizePartIdx = null;
        PreparedStatement pstmt4Size = null;
        PreparedStatement pstmt4PartTbKeyColumn = null;
        PreparedStatement pstmt4IndexPartKeyColum = null;
        PreparedStatement pstmt4GettingTbs = null;
        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rs4Size = null;
        ResultSet rs4GroupPartIdx = null;
        ResultSet rs4PartTbKeyColumn = null;
        ResultSet rs4IndexPartKeyColum = null;
        ResultSet rs4GettingTbs = null;

        // index name, user name, table name, uniqueness, index type
        String qry4Index = "SELECT i.name, USER_NAME(s.principal_id), OBJECT_NAME(i.object_id), i.is_unique, i.type " +
            "FROM sys.indexes i, sys.objects o , sys.schemas s " +
            "WHERE i.object_id = o.object_id AND s.schema_id = o.schema_id AND i.type > 1 AND is_unique_constraint != 1 " +
                "AND o.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";
        // Finds, by index name, the highest partition_ordinal among the index's columns: 1 when
        // one of them is the partitioning column, 0 otherwise.
        String qry4CategorizePartIdx = "SELECT max(sic.partition_ordinal) " +
                "from sys.objects so , sys.columns sc , sys.index_columns sic, sys.indexes si " +
                "where so.object_id = sc.object_id and sc.object_id = sic.object_id " +
                    "and sc.column_id = sic.column_id and si.index_id = sic.index_id " +
                    "and si.object_id = sic.object_id and sic.index_id >= 1 and si.name = ? " +
                    "AND so.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";
        //fetch index key size.
        String qry4Size = "SELECT 8 * SUM(a.used_pages) * 1024 AS 'Index size (bytes)' " +
                "FROM sys.indexes i, sys.objects o, sys.partitions p, sys.allocation_units a" +
                "\tWHERE i.object_id = o.object_id AND i.type > 1" +
                "\tAND is_unique_constraint != 1" +
                "AND o.schema_id IN (" +
                    "SELECT s.principal_id " +
                    "FROM sys.schemas s, sys.database_principals dp" +
                    "\tWHERE s.principal_id = dp.principal_id " +
                    "AND dp.name = '" + mSchemaName + "' " +
                "AND " +
                    "p.object_id = i.object_id " +
                    "AND " +
                    "p.index_id = i.index_id " +
                    "AND " +
                    "a.container_id = p.partition_id " +
                    "AND " +
                    "i.name = ? " +
                ")";
        // table key column of partitioned table
        // use this query if index is in local partition
        String qry4PartTbKeyColumn = "select sc.name " +
                "from sys.index_columns sic, sys.objects so , sys.columns sc " +
                "where sic.object_id = so.object_id and so.name = ? " +
                    "and sic.index_id < 2 and sc.object_id = sic.object_id " +
                    "and sic.column_id = sc.column_id " +
                    "and so.schema_id IN (select s.schema_id from sys.schemas s, sys.database_principals p " +
                    "where s.principal_id = p.principal_id and s.name = '" + mSchemaName + "')";
        // partition key column of index
        String qry4IndexPartKeyColumn = "select sc.name " +
                "from sys.objects so , sys.columns sc , sys.index_columns sic, sys.indexes si " +
                "where so.object_id = sc.object_id and sc.object_id = sic.object_id " +
                    "and sc.column_id = sic.column_id and si.index_id = sic.index_id " +
                    "and si.object_id = sic.object_id and sic.index_id >= 1 and si.name = ? " +
                    "and sic.partition_ordinal = 1 " +
                    "AND so.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id and s.name = '" + mSchemaName + "')";
        // Reads the filegroup of the index through a left join, so the name is null when its data
        // space is not a plain filegroup.
        String qry4GettingTbs = "SELECT FILEGROUP_NAME(f.data_space_id) " +
                "FROM sys.indexes i LEFT OUTER JOIN sys.filegroups f ON i.data_space_id = f.data_space_id, sys.objects o " +
                "WHERE o.object_id = i.object_id AND i.type > 1 AND is_unique_constraint != 1 AND i.name = ? " +
                "AND o.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            // Index rows come from a Statement; the per-index lookups use the prepared statements
            // below.
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry4Index);
            mLogger.debug(qry4Index);

            boolean isUnique = false;
            long sizeInByte = -1;
            long rowCount = -1;
            boolean isNormal = false;
            boolean isLocalPart = false;

            // Prepared once and re-bound for each index.
            pstmt4Size = mDbConn.prepareStatement(qry4Size);

            //categorize index type into local or global partition
            pstmt4CategorizePartIdx = mDbConn.prepareStatement(qry4CategorizePartIdx);

            while (rs.next())
            {
                String indexName = rs.getString(1);
                String tableName = rs.getString(3);
                // is_unique is compared as the text "1".
                isUnique = rs.getString(4).equalsIgnoreCase("1");
                // index type 2 (nonclustered) is treated as a normal index
                isNormal = (rs.getInt(5) == 2);

                // next() is not checked because an aggregate without GROUP BY always returns one
                // row. When no column matches, max is NULL, which getInt reads as 0, so the index
                // is treated as global.
                pstmt4CategorizePartIdx.setString(1, indexName);
                rs4GroupPartIdx = pstmt4CategorizePartIdx.executeQuery();
                rs4GroupPartIdx.next();

                // partition_ordinal 1: the index has a partitioning column,
                // so compare it with the partition key of the table
                if(rs4GroupPartIdx.getInt(1) == 1)
                {
                    // These two statements are prepared again for each index that takes this
                    // branch, and closed at its end.
                    pstmt4PartTbKeyColumn = mDbConn
                            .prepareStatement(qry4PartTbKeyColumn);

                    pstmt4IndexPartKeyColum = mDbConn
                            .prepareStatement(qry4IndexPartKeyColumn);

                    pstmt4PartTbKeyColumn.setString(1, tableName);
                    pstmt4IndexPartKeyColum.setString(1, indexName);

                    rs4PartTbKeyColumn = pstmt4PartTbKeyColumn.executeQuery();
                    rs4IndexPartKeyColum = pstmt4IndexPartKeyColum.executeQuery();

                    // Only the first row of each is compared.
                    rs4PartTbKeyColumn.next();
                    rs4IndexPartKeyColum.next();

                    String PartTbKeyColumn = rs4PartTbKeyColumn.getString(1);
                    String IndexPartKeyColumn = rs4IndexPartKeyColum.getString(1);

                    // if partition table key and index part key is matched
                    // it fall into the local index
                    if( PartTbKeyColumn.equals(IndexPartKeyColumn))
                    {
                        // For example, a table keyed on ID with an index partitioned on ID is
                        // local; an index partitioned on another column is global and, as the next
                        // branch shows, not normal.
                        isLocalPart = true;
                    }
                    else {
                        // it fall into the global index
                        isLocalPart = false;
                        isNormal = false; // a part index can not be a normal index
                    }

                    // close all resources
                    rs4PartTbKeyColumn.close();
                    rs4IndexPartKeyColum.close();
                    pstmt4PartTbKeyColumn.close();
                    pstmt4IndexPartKeyColum.close();
                }
                else
                {
                    // fall into the global index
                    isLocalPart = false;
                }

                // Closed before the table lookup, so a skipped index leaves nothing open.
                rs4GroupPartIdx.close();

                // get table info
                Dom4Table dom4Table = mDomMgr.getTable(tableName);
                // An index whose table is not registered is skipped with a warning.
                if (dom4Table == null)
                {
                    mLogger.warn("Unable to find TABLE[" + tableName + "] from DomMgr!");
                    continue;
                }

                // The table's source row count decides below whether the measured size is kept.
                rowCount = dom4Table.getRecCount4Src();

                //fetch index size.
                pstmt4Size.setString(1, indexName);
                mLogger.debug(qry4Size);
                rs4Size = pstmt4Size.executeQuery();

                // Size is forced to 0 when the table has no rows, even if pages are allocated; for
                // example, rowCount 0 gives sizeInByte 0.
                if (rs4Size.next() && rowCount != 0)
                {
                    sizeInByte = rs4Size.getLong(1);
                }
                else
                {
                    sizeInByte = 0;
                }
                rs4Size.close();

                // diff by domCreator
                dom4Index = mDomCreator.createIndex(indexName,
                                                    isUnique,
                                                    sizeInByte,
                                                    isNormal,
                                                    isLocalPart,
                                                    false);

                // The filegroup statement is also prepared and closed once per index.
                String tbsName = "";
                pstmt4GettingTbs = mDbConn
                        .prepareStatement(qry4GettingTbs);
                pstmt4GettingTbs.setString(1, indexName);

                // fetch the file group of the index.
                rs4GettingTbs = pstmt4GettingTbs.executeQuery();
                // next() is not checked because the index came from the same catalog filters, so
                // one row is expected.
                rs4GettingTbs.next();
                tbsName = rs4GettingTbs.getString(1);

                rs4GettingTbs.close();
                pstmt4GettingTbs.close();

                // The index is registered under its table and filegroup, which buildIndexColumn
                // later relies on when it finds the index by name.
                mDomMgr.addIndex(tableName, dom4Index, tbsName);

                // Indexes carry the unsupported marker; no CREATE INDEX text is read.
                setDDLUnsupported(dom4Index);

                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("[INDEX] Fetched " + dom4Index.toString());
                }
                notify(dom4Index, errMsg);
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
            // These also close the per-index statements if an exception interrupted the partition
            // branch.
            Session.closeResource(rs4PartTbKeyColumn);
            Session.closeResource(rs4IndexPartKeyColum);
            Session.closeResource(pstmt4PartTbKeyColumn);
            Session.closeResource(pstmt4IndexPartKeyColum);
            Session.closeResource(rs);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4GroupPartIdx);
            Session.closeResource(stmt);
            Session.closeResource(pstmt4Size);
            Session.closeResource(pstmt4CategorizePartIdx);
            Session.closeResource(rs4GettingTbs);
            Session.closeResource(pstmt4GettingTbs);

            if (errMsg.length() > 0)
            {
                notify(dom4Index, errMsg);
            }
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildProcedure()
     */
    @Override
    protected void buildProcedure() throws MigException
    {
        String errMsg = "";
        Dom4Procedure dom = null;
        // The connection from the session is passed to setTextObjDDL for sp_helptext, while the
        // listing itself runs on mDbConn.
        Connection conn = mDbSession.getConn();
        Statement stmt = null;
        ResultSet rs = null;
        // Lists stored procedures (type 'P') in mSchemaName only.
        String qry = "SELECT name FROM sys.objects WHERE type IN ('P') " +
            "AND schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            while (rs.next())
            {
                // Each procedure gets its full source text, followed by a progress event.
                String name = rs.getString(1);

                // diff by domCreator
                dom = mDomCreator.createProcedure(name);

                // diff by dbType
                setTextObjDDL(conn, dom);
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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildFunction()
     */
    @Override
    protected void buildFunction() throws MigException
    {
        String errMsg = "";
        Dom4Function dom = null;
        Connection conn = mDbSession.getConn();
        Statement stmt = null;
        ResultSet rs = null;
        // Only objects of type 'FN' are listed; other function types do not appear here.
        String qry = "SELECT name FROM sys.objects WHERE type IN ('FN') " +
            "AND schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            String name = null;

            while (rs.next())
            {
                // For each function, the source text is fetched separately through sp_helptext
                // before the object is registered.
                name = rs.getString(1);

                // diff by domCreator
                dom = mDomCreator.createFunction(name);

                // diff by dbType
                setTextObjDDL(conn, dom);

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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildSynonym()
     */
    @Override
    protected void buildSynonym() throws MigException
    {
        Dom4Synonym dom = null;
        String errMsg = "";
        Statement stmt = null;
        ResultSet rs = null;
        // Brackets are stripped from the base object name; for example, [db].[dbo].[T] becomes
        // db.dbo.T.
        String qry = "SELECT t.name, replace(t.parent, ']', '') from " +
            "(SELECT name, REPLACE(base_object_name, '[', '') AS parent FROM sys.synonyms " +
            "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')) t";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            while (rs.next())
            {
                String name = rs.getString(1);
                String refName = rs.getString(2);

                // diff by domCreator
                dom = mDomCreator.createSynonym(name, mSchemaName, refName);
                // Synonyms carry the unsupported marker and keep the stripped reference name given
                // to createSynonym.
                setDDLUnsupported(dom);

                // diff by dbType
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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildSequence()
     */
    @Override
    protected void buildSequence() throws MigException
    {
    }

    /**
     * Returns the long value of the given column, or -1 if it cannot be read.
     *
     * @param aRs result set
     * @param aColIdx column idx
     * @return sequence value of column
     */
    protected long getExceptionalLong4Sequence(ResultSet aRs,
                                               int aColIdx)
    {
        long result;
        try
        {
            // Returns the column as a long; SQL NULL gives 0, while a failed read gives -1.
            result = aRs.getLong(aColIdx);
        }
        catch (SQLException e1)
        {
            result = -1;
        }

        return result;
    }

    /**
     *
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildView()
     */
    @Override
    protected void buildView() throws MigException
    {
        String errMsg = "";
        Dom4View dom = null;
        Connection conn = mDbSession.getConn();
        Statement stmt = null;
        ResultSet rs = null;
        // Every view in mSchemaName is listed here, including views that have an index.
        String qry = "SELECT name FROM sys.views " +
            "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            while (rs.next())
            {
                // For each view, the definition comes from sp_helptext on the session connection.
                String name = rs.getString(1);

                // diff by domCreator
                dom = mDomCreator.createView(name);

                // diff by dbType
                setTextObjDDL(conn, dom);

                // diff by domManager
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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildConstraint()
     */
    @Override
    protected void buildConstraint() throws MigException
    {
        Dom4Constraint dom = null;
        String errMsg = "";
        Statement stmt = null;
        ResultSet rs = null;
        String qry = null;

        try
        {
            // One Statement serves four queries in turn: foreign keys, checks, primary keys and
            // unique keys. Each result set is closed before the next executeQuery reuses the
            // statement.
            stmt = mDbConn.createStatement();

            // Collect ForeignKey Info
            qry = "SELECT fk.name, OBJECT_NAME(fk.parent_object_id), kc.name, fk.delete_referential_action_desc " +
                "FROM sys.foreign_keys fk " +
                "INNER JOIN (SELECT * FROM sys.key_constraints " +
                                "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                                        "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                                    "AND " +
                                    "type IN ('PK', 'UQ')) kc ON kc.parent_object_id = fk.referenced_object_id " +
                                    "AND kc.unique_index_id = fk.key_index_id " +
                "WHERE fk.schema_id IN (SELECT s.principal_id " +
                                    "FROM sys.schemas s, sys.database_principals p " +
                                    "WHERE s.principal_id = p.principal_id " +
                                        "AND s.name = '" + mSchemaName + "')";
            // The inner join on the referenced key means rConstName is the name of the PK or
            // UNIQUE constraint the FK references. An FK whose referenced key is not such a
            // constraint in this schema returns no row and is not collected.
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            // Each row is one FK, with the name of the PK or UNIQUE constraint it references.
            while (rs.next())
            {
                String constName = rs.getString(1);
                String tableName = rs.getString(2);
                // The referenced schema is always taken to be mSchemaName.
                String rSchemaName = mSchemaName;
                String rConstName = rs.getString(3);
                // The text is delete_referential_action_desc, such as NO_ACTION, CASCADE, SET_NULL
                // or SET_DEFAULT; NO_ACTION and SET_DEFAULT leave both flags false.
                String rSetDeleteContidion = rs.getString(4);
                boolean isSetDeleteNull = false;
                boolean isSetDeleteCascade = false;

                // only the CASCADE and SET_NULL delete actions are mapped.
                if(rSetDeleteContidion.equalsIgnoreCase("CASCADE")){
                    isSetDeleteCascade = true;
                }
                else if(rSetDeleteContidion.equalsIgnoreCase("SET_NULL")){
                    isSetDeleteNull = true;
                }

                // diff by domCreator
                dom = mDomCreator.createFkConstraint(constName,
                                                     tableName,
                                                     isSetDeleteNull,
                                                     isSetDeleteCascade);

                // common
                ((Dom4ConstraintFk) dom).setRef(rSchemaName, rConstName);

                // Constraints carry the unsupported marker; their definitions are rebuilt from the
                // collected columns.
                setDDLUnsupported(dom);

                // diff by domManager
                mDomMgr.addConstraint(tableName, dom);

                // One progress event per constraint, from every one of the four passes.
                notify(dom, errMsg);
            }

            //close resources
            Session.closeResource(rs);

            // Collect Check Info
            //FIXME handle quoted identifiers -> in definion
            qry = "SELECT name, OBJECT_NAME(parent_object_id), COL_NAME(parent_object_id, parent_column_id), definition " +
                "FROM sys.check_constraints WHERE schema_id IN " +
                    "(SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";
            // Lists check constraints with their column and definition text.
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            String colName4Check = "";
            String definition4Check = "";

            while (rs.next())
            {
                String constName = rs.getString(1);
                String tableName = rs.getString(2);
                // For a table-level check the column is null. The bracketed column name is then
                // unwrapped inside the definition, for example ([qty]>(0)) becomes (qty>(0)); the
                // name is used as a regular expression, and brackets around other names stay.
                colName4Check = rs.getString(3);
                definition4Check = rs.getString(4);

                //remove quote from msssql qualiffied identifiier -> []
                definition4Check = definition4Check.replaceAll("\\[" + colName4Check + "\\]", colName4Check);

                // diff by domCreator
                dom = mDomCreator.createCheckConstraint(constName,
                                                        tableName,
                                                        definition4Check);
                // The check keeps its adjusted definition, while its source DDL is the marker.
                setDDLUnsupported(dom);

                // diff by domManager
                mDomMgr.addConstraint(tableName, dom);

                notify(dom, errMsg);
            }

            // Collect PrimaryKey
            //close resources
            Session.closeResource(rs);

            // Primary keys are taken only for user tables (type 'U').
            qry = "SELECT kc.name, OBJECT_NAME(kc.parent_object_id) " +
                "FROM sys.key_constraints kc, sys.objects o " +
                "WHERE kc.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id and s.name = '" + mSchemaName + "') " +
                "and kc.parent_object_id = o.object_id " +
                "and o.type = 'U'" +
                "and kc.type = 'PK'";
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                String constName = rs.getString(1);
                String tableName = rs.getString(2);

                // diff by domCreator
                dom = mDomCreator.createPkConstraint(constName, tableName);

                setDDLUnsupported(dom);

                // diff by domManager
                mDomMgr.addConstraint(tableName, dom);

                notify(dom, errMsg);
            }

            // Collect Unique Key
            //close resources
            Session.closeResource(rs);

            // Unique constraints come from sys.key_constraints with type 'UQ'.
            qry = "SELECT name, OBJECT_NAME(parent_object_id) " +
                "FROM sys.key_constraints WHERE schema_id IN " +
                    "(SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                    "AND " +
                "type = 'UQ'";
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                String constName = rs.getString(1);
                String tableName = rs.getString(2);

                // diff by domCreator
                dom = mDomCreator.createUniqueConstraint(constName, tableName);

                setDDLUnsupported(dom);

                // diff by domManager
                mDomMgr.addConstraint(tableName, dom);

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
            // The shared statement is closed once, after all four passes or on error.
            Session.closeResource(rs);
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildConstraintColumn()
     */
    @Override
    protected void buildConstraintColumn(PreparedStatement aPstmt,
                                         Dom4Constraint aDom)
                                         throws MigException
    {
        //not used
    }

    /*
     * Collects the columns of CHECK, FK, PK and UNIQUE constraints.
     */
    protected void buildConstraintColumn() throws MigException
    {
        // constName carries over from one pass to the next, so a name match at a pass boundary
        // reuses the previous lookup.
        String errMsg = "";
        Dom4Constraint dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        String qry = null;
        String constName = "";

        try
        {
            stmt = mDbConn.createStatement();

            // CHECK
            qry = "SELECT name , COL_NAME(parent_object_id, parent_column_id) " +
                "FROM sys.check_constraints";
            // Check rows are attached only to constraints registered in mDomMgr; rows of any other
            // constraint meet a null dom and are dropped.
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                // The lookup is redone only when the name differs from the previous row, ignoring
                // case. For example, rows (CK_A, x), (CK_A, y), (FK_B, z) cost two lookups and
                // give CK_A the columns x and y.
                if (!constName.equalsIgnoreCase(rs.getString(1)))
                {
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }
                if (dom != null)
                {
                    String colName = rs.getString(2);

                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug("[CONSTRAINT: " + constName
                                      + ", COLUMN: " + colName);
                    }

                    // Each row adds one column name, in the order the rows arrive.
                    dom.addColNames(colName);
                }
            }

            // FK
            Session.closeResource(rs);
            // FK rows give the referencing columns on the parent table.
            qry = "SELECT name, COL_NAME(fkc.parent_object_id, fkc.parent_column_id) " +
                "FROM sys.foreign_keys fk, sys.foreign_key_columns fkc " +
                "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                    "AND " +
                "fk.object_id = fkc.constraint_object_id";
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                if (!constName.equalsIgnoreCase(rs.getString(1)))
                {
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }
                if (dom != null)
                {
                    String colName = rs.getString(2);

                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug("[CONSTRAINT: " + constName
                                      + ", COLUMN: " + colName);
                    }

                    dom.addColNames(colName);
                }
            }

            // PK
            Session.closeResource(rs);

            // Primary key columns are found through sysindexkeys rows of the index the constraint
            // is backed by.
            qry = "SELECT name, COL_NAME(k.parent_object_id, sik.colid) " +
                "FROM sys.key_constraints k, sys.sysindexkeys sik " +
                "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                    "AND " +
                "type = 'PK' " +
                    "AND " +
                "k.parent_object_id = sik.id " +
                    "AND " +
                "sik.indid = k.unique_index_id";
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                if (!constName.equalsIgnoreCase(rs.getString(1)))
                {
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }

                if (dom != null)
                {
                    String colName = rs.getString(2);

                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug("[CONSTRAINT: " + constName
                                      + ", COLUMN: " + colName);
                    }

                    dom.addColNames(colName);
                }
            }

            // UQ
            Session.closeResource(rs);
            // Unique key columns use the same index-key join as primary keys.
            qry = "SELECT name, COL_NAME(k.parent_object_id, sik.colid) " +
                "FROM sys.key_constraints k, sys.sysindexkeys sik " +
                "WHERE schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "') " +
                    "AND " +
                "type = 'UQ' " +
                    "AND " +
                "k.parent_object_id = sik.id " +
                    "AND " +
                "sik.indid = k.unique_index_id";
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                if (!constName.equalsIgnoreCase(rs.getString(1)))
                {
                    constName = rs.getString(1);
                    dom = mDomMgr.getConstraint(constName);
                }
                if (dom != null)
                {
                    String colName = rs.getString(2);

                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug("[CONSTRAINT: " + constName
                                      + ", COLUMN: " + colName);
                    }

                    dom.addColNames(colName);
                }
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
            Session.closeResource(stmt);
        }
    }

    /*
     * Sets the referenced table name of each foreign key constraint.
     */
    protected void buildRefConstraintRelation() throws MigException
    {
        Dom4ConstraintFk fkConst;
        Dom4Constraint refConst;

        // Every entry of this list is cast to Dom4ConstraintFk, so the list must hold only foreign
        // keys.
        for (Dom dom : mDomMgr.getDomListNameOrder((short) 3))
        {
            fkConst = (Dom4ConstraintFk) dom;
            // The referenced name was stored by setRef in buildConstraint. When it is not found,
            // the FK keeps no referenced table name.
            refConst = mDomMgr.getConstraint(fkConst.getRefConstName());
            if (refConst != null)
            {
                fkConst.setRefTableName(refConst.getTableName());
            }
        }
    }

    /*
     * Copies the columns of the referenced constraint into each foreign key constraint.
     */
    protected void setFkConstColumns() throws MigException
    {
        Dom4ConstraintFk fkConst;
        Dom4Constraint rDom;
        String errMsg = "";

        try
        {
            // Relies on buildConstraintColumn having already filled each referenced constraint's
            // columns.
            for (Dom dom : mDomMgr.getDomListNameOrder((short) 3))
            {
                fkConst = (Dom4ConstraintFk) dom;
                rDom = mDomMgr.getConstraint(fkConst.getRefConstName());
                // The referenced key's columns are copied onto the FK in their stored order.
                fkConst.addRefColNames(rDom.getColNames());
            }
        }
        catch (Exception e)
        {
            // Any failure while copying is logged and rethrown as MigException, which stops build
            // before the comments.
            errMsg = e.getMessage();
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildTrigger()
     */
    @Override
    protected void buildTrigger() throws MigException
    {
        String errMsg = "";
        Dom4Trigger dom = null;
        Connection conn = mDbSession.getConn();
        Statement stmt = null;
        ResultSet rs = null;
        // Each trigger is joined with its own sys.objects row, and the schema filter applies to
        // that row.
        String qry = "SELECT t.name FROM sys.triggers t, sys.objects o " +
            "WHERE t.object_id = o.object_id AND schema_id IN " +
            "(SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
            "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);

            while (rs.next())
            {
                // For each trigger, the definition comes from sp_helptext, like procedures and
                // views.
                String name = rs.getString(1);

                // diff by domCreator
                dom = mDomCreator.createTrigger(name);

                // diff by dbType
                setTextObjDDL(conn, dom);

                // diff by domManager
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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }

    }

    /*
     * Marks the source DDL of the object as unsupported.
     */
    protected void setDDLUnsupported(Dom aDom)
    {
        // Overwrites any source DDL already set on the object with the marker.
        aDom.setSrcDdl(UNSUPPORTED_DDL_MSG);
    }

    /*
     * Fetches the source DDL of the object through sp_helptext.
     */
    protected void setTextObjDDL(Connection aConn,
                                 Dom aDom)
    {
        Statement stmt = null;
        ResultSet rs = null;
        String result_str = null;
        StringBuilder sDDLBuilder = new StringBuilder();
        // The name is passed as an N'' literal with quotes doubled; for example, a'b becomes
        // N'a''b'.
        String qry = "exec sp_helptext N'" + aDom.getName4Src().replace("'", "''") + "'";
        mLogger.debug(qry);

        try
        {
            stmt = aConn.createStatement();
            rs = stmt.executeQuery(qry);

            // sp_helptext returns the definition as rows of text. Rows that are blank after
            // trimming are dropped, and the rest are joined with no separator added.
            while (rs.next())
            {
                result_str = rs.getString(1);
                if (result_str.trim().length() > 0)
                {
                    sDDLBuilder.append(result_str);
                }
            }

            if (mLogger.isDebugEnabled())
            {
                mLogger.debug(aDom.getName4Src() + ": " + sDDLBuilder.toString());
            }

            // The joined text becomes the object's source DDL, an empty string if no rows came
            // back.
            aDom.setSrcDdl(sDDLBuilder.toString());
        }
        catch (SQLException e)
        {
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append("/*");
            msgBuilder.append(SystemProperty.NEW_LINE);
            msgBuilder.append("Fail to retrieve Source DDL: ");
            msgBuilder.append(SystemProperty.NEW_LINE);
            msgBuilder.append("Query : ");
            msgBuilder.append(qry);
            msgBuilder.append(SystemProperty.NEW_LINE);
            msgBuilder.append("Exception : ");
            msgBuilder.append(e.getMessage());
            msgBuilder.append(SystemProperty.NEW_LINE);
            msgBuilder.append("*/");

            mLogger.warn(msgBuilder.toString(), e);

            aDom.setSrcDdl(msgBuilder.toString());
        }
        finally
        {
            Session.closeResource(rs);
            Session.closeResource(stmt);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildIndexColumn()
     */
    @Override
    protected void buildIndexColumn() throws MigException
    {
        String errMsg = "";
        Dom4IndexColumn dom = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Rows are key columns (key_ordinal > 0) of indexes with id 1 or above that do not back a
        // unique constraint. Included columns are left out by the key_ordinal test.
        String qry = "select si.name, sc.name, sic.is_descending_key " +
            "from sys.objects so , sys.columns sc , sys.index_columns sic, sys.indexes si " +
            "where so.object_id = sc.object_id and sc.object_id = sic.object_id " +
                "and sc.column_id = sic.column_id and si.index_id = sic.index_id " +
                "and si.object_id = sic.object_id and sic.index_id >= 1 " +
                "and sic.key_ordinal > 0 AND si.is_unique_constraint != 1 " +
                "AND so.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                    "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry);
            mLogger.debug(qry);
            Dom4Index dom4Index = null;
            String idxName = "";
            while (rs.next())
            {
                // As with constraints, the index is looked up only when the name changes from the
                // previous row, ignoring case.
                if (!idxName.equalsIgnoreCase(rs.getString(1)))
                {
                    idxName = rs.getString(1);
                    dom4Index = mDomMgr.getIndex(idxName);
                }
                if (dom4Index != null) // FIXME: index skip
                {
                    // Rows for indexes that buildIndex did not register, such as clustered
                    // indexes, meet a null index and are skipped.
                    String colName = rs.getString(2);

                    // asc = 0(null), desc = 1
                    boolean ascending = rs.getString(3).equalsIgnoreCase("0");

                    // diff by domCreator
                    dom = mDomCreator.createIndexColumn(colName, ascending, false);

                    // diff by domInstance
                    dom4Index.addColumn(dom);
                }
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
            Session.closeResource(stmt);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#setMigratableDbObjIdxList()
     *
     * src가 ms sql일 경우 build 순서
     */
    @Override
    protected void setMigratableDbObjIdxList()
    {
        // Entries are appended in this fixed order, and the list keeps that order for whatever
        // reads it.
        mMigratableDbObjIdxList.add((short) 4);
        mMigratableDbObjIdxList.add((short) 6);
        mMigratableDbObjIdxList.add((short) 0);
        mMigratableDbObjIdxList.add((short) 3);
        mMigratableDbObjIdxList.add((short) 1);
        mMigratableDbObjIdxList.add((short) 2);
        mMigratableDbObjIdxList.add((short) 8);
        mMigratableDbObjIdxList.add((short) 18);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#getDataTypeByName(java.lang.String)
     */
    @Override
    public IDataType getDataTypeByName(String aDataTypeName)
    {
        // An unknown name makes the lookup throw IllegalArgumentException, as buildTableColumn
        // relies on.
        return DataType4MsSql.getDataTypeByName(aDataTypeName);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.DbMeta#buildMaterializedView()
     */
    @Override
    protected void buildMaterializedView() throws MigException
    {
        Statement stmt = null;
        ResultSet rs = null;
        String errMsg = "";
        Dom4View dom = null;

        //query fetching views which have an index
        String qry4IndexedView = "SELECT v.name FROM sys.views v, sys.indexes i where v.object_id = i.object_id " +
                "and v.schema_id IN (SELECT s.schema_id FROM sys.schemas s, sys.database_principals p " +
                "WHERE s.principal_id = p.principal_id AND s.name = '" + mSchemaName + "')";

        try
        {
            // The join yields one row per index of a view, and each row creates and adds its own
            // view object.
            stmt = mDbConn.createStatement();
            rs = stmt.executeQuery(qry4IndexedView);
            mLogger.debug(qry4IndexedView);

            while (rs.next())
            {
                String name = rs.getString(1);

                // Built with the Dom4View constructor directly rather than through mDomCreator.
                dom = new Dom4View(name);

                //mark view object to not supported.
                setDDLUnsupported(dom);

                // diff by domManager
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
            Session.closeResource(stmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvirel.migLib.meta.SrcDbMeta#setObjDependency()
     */
    @Override
    protected void setObjDependency() throws MigException
    {
        //need to be implemented!
    }

    /**
     * set psm object type in the buildReport() finctionality.
     */
    @Override
    public void setPsmObjListInBuildReport()
    {
        // Four kind codes are appended in this order for the build report.
        mPsmObjListInReport.add(Short.valueOf((short) 14));
        mPsmObjListInReport.add(Short.valueOf((short) 15));
        mPsmObjListInReport.add(Short.valueOf((short) 17));
        mPsmObjListInReport.add(Short.valueOf((short) 12));
    }

    /*
     * Collects table and column comments.
     */
    protected void buildComment() throws MigException
    {
        // Reads table comments first, then column comments per registered table. Several extended
        // properties on the same object are appended to one comment object.
        String errMsg = "";
        Dom dom = null;
        Connection conn = mDbSession.getConn();
        CallableStatement sStmt = null;
        ResultSet rs = null;
        // A null property name returns every extended property of each table in mSchemaName. Name
        // and value are cast to NVARCHAR(MAX) because value is a sql_variant.
        String qry4TableComment = "SELECT " +
                                   "CAST(objname AS NVARCHAR(MAX)), "
                                 + "CAST(value AS NVARCHAR(MAX)) from " +
                                   "::fn_listextendedproperty(null, 'schema', '" + mSchemaName + "', " +
                                   "'table', " +
                                   "default, " +
                                   "default, " +
                                   "default) " +
                                   "WHERE " +
                                   "objtype = 'TABLE'";
        // Same call one level deeper: the table name is bound per call, and each column's
        // properties are returned.
        String qry4ColumnComment = "SELECT " +
                                   "CAST(objname AS NVARCHAR(MAX)), "
                                 + "CAST(value AS NVARCHAR(MAX)) from " +
                                   "::fn_listextendedproperty(null, 'schema', '" + mSchemaName + "', " +
                                   "'table', " +
                                   "?, " +
                                   "'column', " +
                                   "default) " +
                                   "WHERE " +
                                   "objtype = 'COLUMN'";

        try
        {
            sStmt = conn.prepareCall(qry4TableComment);
            rs = sStmt.executeQuery();
            mLogger.debug(qry4TableComment);

            while (rs.next())
            {
                //table name
                String sObjName = rs.getString(1);
                String sComment = rs.getString(2);
                Dom4Table sTable = null;

                // Empty or null table comments are skipped; the column pass below has no such
                // check.
                if (sComment == null || sComment.length() < 1) { continue;}

                // Comments on tables not in mDomMgr are dropped with a warning.
                sTable = mDomMgr.getTable(sObjName);
                if (sTable == null)
                {
                    mLogger.warn("Unable to find TABLE[" + sObjName + "] from DomMgr!");
                    continue;
                }

                // The first comment for a table creates the object; later rows for the same table
                // are appended to it.
                dom = mDomMgr.getDomObj((short) 18, sObjName);
                if (dom == null)
                {
                    // make new DOM
                    dom = mDomCreator.createComment(sObjName, null, sComment);

                    //mark comment object to not supported.
                    setDDLUnsupported(dom);

                    // diff by domManager
                    mDomMgr.addSchemaObject(dom);

                    notify(dom, errMsg);
                }
                else
                {
                    // append comment
                    ((Dom4Comment)dom).appendComment(sComment);
                }
            }

            // close resource
            Session.closeResource(rs);
            // The table pass is closed before the same variable is reused for the column call.
            Session.closeResource(sStmt);

            // column comment collect
            sStmt = conn.prepareCall(qry4ColumnComment);

            // The column call is re-bound once for each table name that mDomMgr holds.
            for (String tableName : mDomMgr.getAllTableNames())
            {
                sStmt.setString(1, tableName) ;
                rs = sStmt.executeQuery();
                mLogger.debug(qry4ColumnComment);

                while (rs.next())
                {
                    String sObjName = rs.getString(1);
                    String sComment = rs.getString(2);

                    // make new DOM
                    dom = mDomCreator.createComment(tableName,
                                                    sObjName,
                                                    sComment);

                    // The candidate object is created first only to get its source name, which
                    // then finds any earlier comment for the same column.
                    Dom4Comment obj = (Dom4Comment)mDomMgr.getDomObj((short) 18,
                                                                      dom.getName4Src());
                    if (obj == null)
                    {
                        //mark comment object to not supported.
                        setDDLUnsupported(dom);

                        // diff by domManager
                        mDomMgr.addSchemaObject(dom);

                        // A new column comment is registered once and announced; repeats are
                        // appended instead.
                        notify(dom, errMsg);
                    }
                    else
                    {
                        // append comment
                        obj.appendComment(sComment);
                    }
                }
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
            // Whatever result set and call were last opened are closed here.
            Session.closeResource(rs);
            Session.closeResource(sStmt);

            if (errMsg.length() > 0)
            {
                notify(dom, errMsg);
            }
        }
    }
}
