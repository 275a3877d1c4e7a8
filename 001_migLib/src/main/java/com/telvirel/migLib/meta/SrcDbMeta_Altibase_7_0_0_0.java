/*
 * Reads the source database's catalog for the session user's tables and table partitions and turns
 * them into table and partition model objects. buildTable makes two passes, first over tables in
 * memory tablespaces and then over tables in disk tablespaces. For each table it counts rows,
 * looks up the allocated size, creates a Dom4Table and files it under its tablespace. It then
 * builds the table's columns, marks unsupported DDL options and notifies listeners.
 * getQuery4PartnValue supplies SQL with one table-name parameter and four columns, and
 * getPartitionValues reads those columns into PartitionClause objects.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.PartitionClause;
import com.telvirel.migLib.dbObjModel.TableParitionHandler;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Telvirel 7 메타 정보 처리 클래스
 */
public class SrcDbMeta_Altibase_7_0_0_0 extends SrcDbMeta_Altibase_6_3_1_0 {

    /**
     * 생성자
     * @param aDbConn 소스 DB 세션
     */
    public SrcDbMeta_Altibase_7_0_0_0(Session aDbConn)
    {

        super(aDbConn);

    }

    /**
     * Wraps any failure in a MigException carrying the SQL or exception message. Before that
     * exception leaves, the finally block sends one more notification carrying that message.
     */
    @Override
    protected void buildTable() throws MigException
    {

        // Stays empty while the run succeeds; the finally block checks its length to decide
        // whether to send an error notification.
        String errMsg = "";
        Dom4Table dom4Table = null;

        PreparedStatement pstmt4Size         = null;
        Statement         stmt4Tbl           = null;
        Statement         stmt4Count         = null;
        ResultSet         rs4Tbl4Mem         = null;
        ResultSet         rs4Tbl4Disk        = null;
        ResultSet         rs4Count           = null;
        ResultSet         rs4Size            = null;
        // Has no WHERE clause yet; the filter is appended below, so the memory and disk queries
        // differ only in which tablespace types they keep.
        String            qry4Tbl4Mem        = "SELECT TABLE_NAME, tbs.name, t.ACCESS FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u , V$TABLESPACES tbs";
        String            qry4Tbl4Disk       = "SELECT  TABLE_NAME, tbs.name, t.ACCESS FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u , V$TABLESPACES tbs";
        // A memory table's size is its fixed plus variable allocated memory; the table name is
        // bound per row of the outer query.
        String            qry4Size4Mem       = "SELECT a.table_name table_name, c.fixed_alloc_mem + c.var_alloc_mem FROM system_.sys_tables_ a," +
                                               " system_.sys_users_ b, v$memtbl_info c where a.user_id = b.user_id and a.table_oid = c.table_oid" +
                                               " and b.user_name = '" + mUserName + "'" +
                                               " and a.table_type= 'T'" +
                                               " AND HIDDEN = 'F'" +
                                               " and a.table_name = ?";
        // A disk table's size is its total page count times 8192, so 10 pages give 81920 bytes.
        String            qry4Size4Disk      = "SELECT a.table_name table_name, disk_total_page_cnt * 8192 from system_.sys_tables_ a," +
                                               " system_.sys_users_ b, v$disktbl_info c" +
                                               " where a.user_id = b.user_id and a.table_oid = c.table_oid" +
                                               " and a.table_type='T' AND HIDDEN = 'F'" +
                                               " and b.user_name = '" + mUserName + "'" +
                                               " and a.table_name = ?";

        // The memory pass drops tablespace types 3 and 4, and the disk query below keeps only
        // those two types, so the passes split the user's visible, non-temporary 'T' tables by
        // tablespace type.
        qry4Tbl4Mem = qry4Tbl4Mem + " WHERE u.USER_NAME = '" + mUserName + "'" +
                      " AND  u.USER_ID = t.USER_ID" +
                      " AND TABLE_TYPE = 'T'" +
                      " AND TBS_ID = tbs.id" +
                      " AND TABLE_TYPE = 'T'" +
                      " AND tbs.type NOT IN (3 , 4)" +
                      " AND HIDDEN = 'F'" +
                      " AND t.TEMPORARY = 'N'";

        qry4Tbl4Disk = qry4Tbl4Disk + " WHERE u.USER_NAME = '" + mUserName + "'" +
                       " AND  u.USER_ID = t.USER_ID" +
                       " AND TABLE_TYPE = 'T'" +
                       " AND TBS_ID = tbs.id" +
                       " and tbs.type IN (3 , 4)" +
                       " AND HIDDEN = 'F'" +
                       " AND t.TEMPORARY = 'N'";

        try {

            String tableName = null;
            String tbsName = null;
            String access = null;
            // Both values are overwritten for every table in both passes.
            long    sizeInByte = -1;
            long    rowCount =-1;

            stmt4Tbl = mDbConn.createStatement();

            // Get the in-memory tables
            rs4Tbl4Mem = stmt4Tbl.executeQuery(qry4Tbl4Mem);
            mLogger.debug(qry4Tbl4Mem);
            // Prepared once per pass and reused for every table, with only the bound table name
            // changing.
            pstmt4Size = mDbConn.prepareStatement(qry4Size4Mem);
            while (rs4Tbl4Mem.next())
            {
                tableName = rs4Tbl4Mem.getString(1);
                tbsName = rs4Tbl4Mem.getString(2);
                access = rs4Tbl4Mem.getString(3);
                MigLibConstant.AccessOption accessOption = MigLibConstant.AccessOption.getAccessOption(access);

                // The row count is fetched before the size because it gates the size: an empty
                // table is recorded with size 0.
                rowCount = mDbSession.getTableRecordCount(tableName, "");
                pstmt4Size.setString(1, tableName);
                mLogger.debug(qry4Size4Mem);
                rs4Size = pstmt4Size.executeQuery();
                // The size falls back to 0 when the size query finds no row or the table has no
                // rows; a table with 0 rows and 65536 bytes allocated is recorded as 0 bytes.
                if (rs4Size.next() && rowCount != 0) {
                    sizeInByte = rs4Size.getLong(2);
                }else{
                    sizeInByte = 0;
                }
                // Closed inside the loop so each execution of the reused prepared statement starts
                // with a fresh result set.
                rs4Size.close();

                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte,true);
                dom4Table.setAccessOption(accessOption);
                // 테이블이 어떤 테이블스페이스에 속해 있는지 정보 입력.
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                // Set table column type
                buildTableColumn(dom4Table, null);
                // Table option 설정
                setDDLUnsupported(dom4Table);
                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }

                // An empty errMsg here reports a successfully built table.
                notify(dom4Table, errMsg);
            }
            // Closed before the disk pass because the next step points pstmt4Size at a new
            // prepared statement.
            pstmt4Size.close();
            rs4Tbl4Mem.close();


            // Get the tables in disk table spaces
            rs4Tbl4Disk    = stmt4Tbl.executeQuery(qry4Tbl4Disk);
            mLogger.debug(qry4Tbl4Disk);
            pstmt4Size = mDbConn.prepareStatement(qry4Size4Disk);
            while (rs4Tbl4Disk.next())
            {
                tableName = rs4Tbl4Disk.getString(1);
                tbsName = rs4Tbl4Disk.getString(2);
                access = rs4Tbl4Disk.getString(3);
                MigLibConstant.AccessOption accessOption = MigLibConstant.AccessOption.getAccessOption(access);

                // Disk table은 v$disktbl_info를 참조 할 경우 정확한 건수가 나오지 않는 경우가 있음.
                // 따라서 count(*)로 데이터 건수 산출
                rowCount = mDbSession.getTableRecordCount(tableName, "");
                pstmt4Size.setString(1, tableName);
                mLogger.debug(qry4Size4Disk);
                rs4Size = pstmt4Size.executeQuery();
                if (rs4Size.next() && rowCount != 0) {
                    sizeInByte = rs4Size.getLong(2);
                }else {
                    sizeInByte = 0;
                }
                rs4Size.close();

                dom4Table = mDomCreator.createTable(tableName, rowCount, sizeInByte,true);
                dom4Table.setAccessOption(accessOption);

                // 테이블이 어떤 테이블스페이스에 속해 있는지 정보 입력.
                mDomMgr.addTable4SrcTbs(tbsName, dom4Table);
                // Set table column type
                buildTableColumn(dom4Table, null);
                // Table option 설정
                setDDLUnsupported(dom4Table);
                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("[TABLE] Fetched " + dom4Table.toString());
                }
                // Each disk table is reported the same way as a memory table, with an empty
                // message.
                notify(dom4Table, errMsg);
            }
        }
        catch (SQLException se)
        {
            // The SQL error details become both the log text and the exception message.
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
            // Result sets and statements that were already closed in the loops are passed to
            // closeResource again here.
            Session.closeResource(rs4Tbl4Disk);
            Session.closeResource(rs4Tbl4Mem);
            Session.closeResource(rs4Size);
            Session.closeResource(rs4Count);

            Session.closeResource(stmt4Tbl);
            Session.closeResource(stmt4Count);
            Session.closeResource(pstmt4Size);
            // dom4Table here is the last table created, or null if the failure came before the
            // first one, so the error notification may carry either.
            if (errMsg.length() > 0)
            {
                notify(dom4Table, errMsg);
            }
        }

    }

    /**
     * Binds aTableName as parameter 1 of aPstmt and reads partition name, maximum value,
     * tablespace name and access, in that column order. A table with no partition rows yields an
     * empty list. Only the result set is closed here; aPstmt is left open for the caller.
     */
    @Override
    protected ArrayList<PartitionClause> getPartitionValues(PreparedStatement aPstmt, String aTableName, TableParitionHandler aTableParitionHandler) throws MigException
    {
        String errMsg = "";
        ArrayList<PartitionClause> values = new ArrayList<PartitionClause>(0);
        ResultSet  rs = null;
        PartitionClause partnClause = null;

        try
        {
            aPstmt.setString(1, aTableName);
            rs = aPstmt.executeQuery();

            while (rs.next())
            {

                String name = rs.getString(1);
                String value = rs.getString(2);
                String tbsName = rs.getString(3);
                String access = rs.getString(4);
                MigLibConstant.AccessOption accessOption = MigLibConstant.AccessOption.getAccessOption(access);

              // 값이 없는 경우도 존재 한다.
              // 파티션된 테이블 특성상 key가 없는 경우 존재한다.
              partnClause = new PartitionClause(name, value, tbsName, aTableParitionHandler.getSrcPartitionType());
              // The access option is read from each partition's own row rather than from the
              // table.
              partnClause.setAccessOption(accessOption);
              values.add(partnClause);

            }
        }
        catch (SQLException se)
        {
            errMsg = "Fail to retrieve partition values from table["+ aTableName + "]" + SystemProperty.NEW_LINE +
                     Session.getSQLExceptionInformation(se);

            // The failure is logged only as a warning but is still thrown to the caller.
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        finally
        {
            // Closing here releases the result set whether the loop finished or a SQLException was
            // thrown.
            Session.closeResource(rs);
        }
        return values;
    }
    /**
     * Joins partitions to users, tablespaces and tables. The user name is written into the SQL
     * text, and the table name is left as the only placeholder for getPartitionValues to bind.
     */
    @Override
    protected String getQuery4PartnValue()
    {
        StringBuilder sb = new StringBuilder();
        // The column order here must match the positions 1 to 4 that getPartitionValues reads.
        sb.append("SELECT").append(" tp.PARTITION_NAME, tp.PARTITION_MAX_VALUE, tbs.NAME, tp.PARTITION_ACCESS")
            .append(" FROM SYSTEM_.SYS_TABLE_PARTITIONS_ tp, SYSTEM_.SYS_USERS_ u, V$TABLESPACES tbs, SYSTEM_.SYS_TABLES_ t")
            .append(" WHERE tp.USER_ID = u.USER_ID")
            .append(" AND u.USER_NAME = '").append(mUserName).append('\'')
            .append(" AND tp.TBS_ID = tbs.ID")
            .append(" AND t.TABLE_ID = tp.TABLE_ID")
            .append(" AND t.TABLE_NAME = ?");

        return sb.toString();
    }
}
