/*
 * Reads a Telvirel HDB 4.x catalog (SYSTEM_ tables and V$ views) for one user and turns each
 * object into a DOM registered in mDomMgr, reporting it through notify4Success. build() fixes the
 * order: tablespaces and tables first, then constraints, whose foreign keys get their referenced
 * table right away and their referenced columns at the very end, then indexes and their columns,
 * PSM objects, sequences, views, triggers, queues and synonyms. Tables, constraints, indexes,
 * sequences, queues and synonyms carry UNSUPPORTED_DDL_MSG as source DDL. PSM objects, views and
 * triggers carry the catalog text unchanged as both source and destination DDL. Failures become a
 * logged, notified MigException through getMigException.
 */
package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.meta.datatype.DataType4Telvirel;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Source metadata reader of Telvirel HDB 4.x, and the base of the readers of the later Telvirel
 * versions: they override the catalog reads that changed and keep the rest.
 * 
 * Every query takes the user name as its first parameter.
 */
public class SrcDbMeta_Altibase_4_3_9_0 extends SrcDbMeta {

    /* OBJECT_TYPE of SYS_PROCEDURES_ */
    protected static final int PROC_TYPE_PROCEDURE = 0;
    protected static final int PROC_TYPE_FUNCTION = 1;
    /**
     * OBJECT_TYPE 2 has no constant here; buildPsm turns any value other than 0 and 1 into a
     * typeset.
     */
    protected static final int PROC_TYPE_TYPESET = 3;

    public SrcDbMeta_Altibase_4_3_9_0(Session aDbConn) {
        super(aDbConn);
    }

    /**
     * Tables are registered before their constraints, indexes and partitions; constraint columns
     * are read before the foreign keys copy them.
     */
    @Override
    public void build() throws MigException {
        // Tablespaces come first because buildTable and buildIndex place their objects under
        // tablespace names read from the same V$TABLESPACES view.
        buildTablespace();
        buildTable();
        buildTable4Partition();
        buildConstraint();
        // Needs every constraint from buildConstraint already in mDomMgr, because each foreign
        // key's referenced constraint is looked up by name.
        buildRefConstraintRelation();
        buildIndex();
        buildIndexColumn();
        buildTypeset();
        buildProcedure();
        buildFunction();
        buildSequence();
        buildView();
        buildTrigger();
        buildQueue();
        buildSynonym();
        // Runs after all other builders, when every referenced constraint already holds its
        // columns from buildConstraintColumn.
        setFkConstColumns();
        setObjDependency();
    }

    /**
     * The catalog holds no DDL text for tables, constraints and indexes.
     */
    @Override
    public boolean isSrcDDLSupported() {
        return false;
    }

    protected void setDDLUnsupported(Dom aDom) {
        aDom.setSrcDdl(UNSUPPORTED_DDL_MSG);
    }

    /**
     * A statement of aQry with the user name bound as parameter 1.
     */
    protected PreparedStatement prepare4User(String aQry) throws SQLException {
        // The caller owns the returned statement and must close it; parameters after the first,
        // such as buildPsm's object type, are bound by the caller.
        mLogger.debug(aQry);
        PreparedStatement pstmt = mDbConn.prepareStatement(aQry);
        pstmt.setString(1, mUserName);
        return pstmt;
    }

    protected MigException getMigException(Exception aEx, Dom aDom) {
        // Only buildIndex catches exceptions other than SQLException, and for those the message
        // alone is used. aDom is the last object built and may be null, when the first row fails
        // or, as in buildIndexColumn, no object applies. The exception is returned so that the
        // caller throws it.
        String errMsg = (aEx instanceof SQLException) ? Session.getSQLExceptionInformation((SQLException) aEx)
                                                      : aEx.getMessage();
        mLogger.error(errMsg);
        notify(aDom, errMsg);
        return new MigException(errMsg);
    }

    protected int getTbsCount4Build() throws MigException {
        return mDbSession.getCount("SELECT COUNT(*) FROM V$TABLESPACES WHERE TYPE IN (1, 2, 3, 4)");
    }

    protected int getSynonymCount4Build(String aUserId) throws MigException {
        return mDbSession.getCount("SELECT COUNT(*) FROM SYSTEM_.SYS_SYNONYMS_ s, SYSTEM_.SYS_USERS_ u"
                                   + " WHERE u.USER_NAME = '" + aUserId.replace("'", "''") + "'"
                                   + " AND u.USER_ID = s.SYNONYM_OWNER_ID");
    }

    /**
     * TYPE 1, 2 are memory and 3, 4 disk tablespaces; the others hold no user tables.
     */
    @Override
    protected void buildTablespace() throws MigException {
        // Holds the last tablespace built so a failure can name it; there is no user filter
        // because tablespaces are not owned by a user.
        Dom4Tbs dom4Tbs = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = mDbConn.prepareStatement("SELECT NAME, TYPE FROM V$TABLESPACES");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                int type = rs.getInt(2);
                if (type < 1 || type > 4) {
                    continue;
                }
                // Example: type 1 or 2 becomes a memory tablespace, and type 3 or 4 a disk one.
                dom4Tbs = (type <= 2) ? mDomCreator.createMemoryTablespace(rs.getString(1))
                                      : mDomCreator.createDiskTablespace(rs.getString(1));
                mDomMgr.addSrcTbs(dom4Tbs);
                notify4Success(dom4Tbs);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom4Tbs);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * The user's tables with their row counts, in their tablespaces.
     */
    @Override
    protected void buildTable() throws MigException {
        Dom4Table dom4Table = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // TABLE_TYPE 'T' keeps plain tables only; the 'S', 'V' and 'Q' rows of the same
            // catalog table are read by buildSequence, buildView and buildQueue.
            pstmt = prepare4User("SELECT t.TABLE_NAME, tbs.NAME"
                                 + " FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, V$TABLESPACES tbs"
                                 + " WHERE u.USER_NAME = ? AND u.USER_ID = t.USER_ID"
                                 + " AND t.TABLE_TYPE = 'T' AND t.TBS_ID = tbs.ID");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString(1);
                // The row count is fetched from mDbSession as each table is read, and the table is
                // placed under its tablespace before its columns are read.
                dom4Table = mDomCreator.createTable(tableName, mDbSession.getTableRecordCount(tableName, ""), 0, true);
                mDomMgr.addTable4SrcTbs(rs.getString(2), dom4Table);
                // null is passed because buildTableColumn reads the JDBC metadata rather than a
                // prepared statement.
                buildTableColumn(dom4Table, null);
                setDDLUnsupported(dom4Table);
                notify4Success(dom4Table);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom4Table);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * 4.x has no partitioned tables.
     */
    @Override
    protected void buildTable4Partition() throws MigException {
        return;
    }

    /**
     * Columns in their order, from the JDBC metadata. aPstmt4Column is not used and may be null.
     * A column of an unknown type marks the table unsupported.
     */
    @Override
    protected void buildTableColumn(Dom4Table aDom4Table, PreparedStatement aPstmt4Column) throws MigException {
        ResultSet rs = null;
        try {
            rs = mDbMetaData.getColumns(null, mUserName, aDom4Table.getName4Src(), null);
            while (rs.next()) {
                String columnName = rs.getString("COLUMN_NAME");
                IDataType dataType = getDataType4Column(rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"));
                if (dataType == null) {
                    mLogger.warn("[TABLE: " + aDom4Table.getName4Src() + ", COLUMN: " + columnName
                                 + "] Unsupported datatype " + rs.getString("TYPE_NAME"));
                    // The table is marked rather than dropped and the loop goes on, so its other
                    // columns are still collected.
                    aDom4Table.setMigUnsupport();
                    continue;
                }
                // Example: COLUMN_DEF " SYSDATE " becomes "SYSDATE", which getFuncForm sees as a
                // bare name, so the column is flagged as having a function default; "'abc'" is
                // flagged false, and a blank default becomes null.
                String defaultValue = getAdjustedDefaultValue(dataType, rs.getString("COLUMN_DEF"));
                // IS_NULLABLE "NO" and an empty (unknown) value both give a column that is not
                // nullable.
                Dom4TableColumn column = mDomCreator.createTableColumn(columnName,
                                                                       rs.getInt("COLUMN_SIZE"),
                                                                       rs.getInt("DECIMAL_DIGITS"),
                                                                       "YES".equalsIgnoreCase(rs.getString("IS_NULLABLE")),
                                                                       defaultValue,
                                                                       isValueFunction(defaultValue));
                column.setDataType(dataType);
                aDom4Table.addColumn4Src(column);
            }
        } catch (SQLException e) {
            throw getMigException(e, aDom4Table);
        } finally {
            Session.closeResource(rs);
        }
    }

    /**
     * The type of the name the driver reports, else the one of its JDBC type; null when neither
     * is a Telvirel type.
     */
    protected IDataType getDataType4Column(String aTypeName, int aJdbcType) {
        try {
            // getDataTypeByName throws IllegalArgumentException for a name it does not know, which
            // sends the lookup on to the JDBC type. Example: a type name the enum lacks, reported
            // as Types.DECIMAL, maps to NUMERIC.
            return DataType4Telvirel.getDataTypeByName(aTypeName.toUpperCase());
        } catch (IllegalArgumentException e) {
            switch (aJdbcType) {
            case Types.CHAR:        return DataType4Telvirel.CHAR;
            case Types.VARCHAR:     return DataType4Telvirel.VARCHAR;
            case Types.NCHAR:       return DataType4Telvirel.NCHAR;
            case Types.NVARCHAR:    return DataType4Telvirel.NVARCHAR;
            case Types.INTEGER:     return DataType4Telvirel.INTEGER;
            case Types.SMALLINT:    return DataType4Telvirel.SMALLINT;
            case Types.BIGINT:      return DataType4Telvirel.BIGINT;
            case Types.REAL:        return DataType4Telvirel.REAL;
            case Types.DOUBLE:      return DataType4Telvirel.DOUBLE;
            case Types.FLOAT:       return DataType4Telvirel.FLOAT;
            case Types.NUMERIC:
            case Types.DECIMAL:     return DataType4Telvirel.NUMERIC;
            case Types.DATE:
            // TIMESTAMP has no separate target here and maps to DATE, as Types.DATE does.
            case Types.TIMESTAMP:   return DataType4Telvirel.DATE;
            case Types.BLOB:        return DataType4Telvirel.BLOB;
            case Types.CLOB:        return DataType4Telvirel.CLOB;
            case Types.BINARY:      return DataType4Telvirel.BYTE;
            case Types.VARBINARY:   return DataType4Telvirel.VARBYTE;
            // null makes buildTableColumn skip the column and mark its table unsupported.
            default:                return null;
            }
        }
    }

    /**
     * Primary keys (3), unique (2) and foreign keys (0) of the user's tables. A foreign key takes
     * the constraint that owns its referenced index.
     */
    @Override
    protected void buildConstraint() throws MigException {
        Dom4Constraint dom = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4RefName = null;
        PreparedStatement pstmt4Column = null;
        ResultSet rs = null;
        try {
            // The query returns only types 0, 2 and 3, so the switch's default branch only ever
            // sees foreign keys (0).
            pstmt = prepare4User("SELECT c.CONSTRAINT_NAME, t.TABLE_NAME, c.CONSTRAINT_TYPE, c.REFERENCED_INDEX_ID, c.DELETE_RULE"
                                 + " FROM SYSTEM_.SYS_CONSTRAINTS_ c, SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u"
                                 + " WHERE u.USER_NAME = ? AND c.USER_ID = u.USER_ID AND c.TABLE_ID = t.TABLE_ID"
                                 + " AND c.CONSTRAINT_TYPE IN (0, 2, 3)");
            // Reused for every foreign key: its REFERENCED_INDEX_ID is bound, and the constraint
            // that owns that index is taken as the referenced one.
            pstmt4RefName = mDbConn.prepareStatement("SELECT CONSTRAINT_NAME FROM SYSTEM_.SYS_CONSTRAINTS_ WHERE INDEX_ID = ?");
            // Bound once with the user name here; parameter 2, the constraint name, is rebound for
            // each row before buildConstraintColumn runs.
            pstmt4Column = prepare4User("SELECT col.COLUMN_NAME"
                                        + " FROM SYSTEM_.SYS_CONSTRAINTS_ c, SYSTEM_.SYS_USERS_ u,"
                                        + " SYSTEM_.SYS_CONSTRAINT_COLUMNS_ cc, SYSTEM_.SYS_COLUMNS_ col"
                                        + " WHERE u.USER_NAME = ? AND c.CONSTRAINT_NAME = ? AND c.USER_ID = u.USER_ID"
                                        + " AND c.CONSTRAINT_ID = cc.CONSTRAINT_ID AND cc.COLUMN_ID = col.COLUMN_ID"
                                        + " ORDER BY cc.CONSTRAINT_COL_ORDER ASC");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String constName = rs.getString(1);
                String tableName = rs.getString(2);
                switch (rs.getInt(3)) {
                case 3:
                    // System-made names lose their leading underscores here, and the referenced
                    // name gets the same rewrite, so a foreign key still finds its key under the
                    // rewritten name.
                    dom = mDomCreator.createPkConstraint(getReplaceSystemConstName(constName), tableName);
                    break;
                case 2:
                    dom = mDomCreator.createUniqueConstraint(getReplaceSystemConstName(constName), tableName);
                    break;
                default:
                    pstmt4RefName.setInt(1, rs.getInt(4));
                    // A DELETE_RULE of 1 passes true as the last argument; the reference is
                    // recorded under mUserName as owner.
                    dom = mDomCreator.createFkConstraint(getReplaceSystemConstName(constName), tableName,
                                                         false, rs.getInt(5) == 1);
                    ((Dom4ConstraintFk) dom).setRef(mUserName, getReplaceSystemConstName(getReferenceConstName(pstmt4RefName)));
                }
                setDDLUnsupported(dom);
                // The catalog keeps the original name, so constName is bound here without the
                // rewrite.
                pstmt4Column.setString(2, constName);
                buildConstraintColumn(pstmt4Column, dom);
                // Registered only after its columns are read, so setFkConstColumns later finds
                // them complete.
                mDomMgr.addConstraint(tableName, dom);
                notify4Success(dom);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4RefName);
            Session.closeResource(pstmt4Column);
        }
    }

    /**
     * aPstmt is already bound; column 1 of its rows are the constraint's columns in order.
     */
    @Override
    protected void buildConstraintColumn(PreparedStatement aPstmt, Dom4Constraint aDom) throws MigException {
        ResultSet rs = null;
        try {
            rs = aPstmt.executeQuery();
            while (rs.next()) {
                aDom.addColNames(rs.getString(1));
            }
        } catch (SQLException e) {
            throw getMigException(e, aDom);
        } finally {
            Session.closeResource(rs);
        }
    }

    /**
     * @return the name of the constraint owning the index bound to aPstmt, "" when none.
     */
    protected String getReferenceConstName(PreparedStatement aPstmt) throws SQLException {
        ResultSet rs = null;
        try {
            rs = aPstmt.executeQuery();
            // Only the first row is used; with no row the result is "", which
            // getReplaceSystemConstName passes through unchanged.
            return rs.next() ? rs.getString(1) : "";
        } finally {
            Session.closeResource(rs);
        }
    }

    /**
     * Names the server made up ("__SYS_...") cannot be created by a user, so the leading
     * underscores are dropped: "__SYS_CON_PRIMARY_ID_112" gives "SYS_CON_PRIMARY_ID_112".
     */
    protected String getReplaceSystemConstName(String aConstName) {
        return (aConstName != null && aConstName.startsWith("__SYS_")) ? aConstName.substring(2) : aConstName;
    }

    protected void buildRefConstraintRelation() throws MigException {
        // Every DOM of type index 3 is cast to Dom4ConstraintFk, so that list must hold foreign
        // keys only; a foreign key whose referenced constraint is not found keeps no referenced
        // table name.
        for (Dom dom : mDomMgr.getDomListNameOrder((short) 3)) {
            Dom4ConstraintFk fkConst = (Dom4ConstraintFk) dom;
            Dom4Constraint refConst = mDomMgr.getConstraint(fkConst.getRefConstName());
            if (refConst != null) {
                fkConst.setRefTableName(refConst.getTableName());
            }
        }
    }

    protected void setFkConstColumns() throws MigException {
        // Same lookup as buildRefConstraintRelation, done after all builders have run; the
        // referenced constraint's columns are added in their constraint order.
        for (Dom dom : mDomMgr.getDomListNameOrder((short) 3)) {
            Dom4ConstraintFk fkConst = (Dom4ConstraintFk) dom;
            Dom4Constraint refConst = mDomMgr.getConstraint(fkConst.getRefConstName());
            if (refConst != null) {
                fkConst.addRefColNames(refConst.getColNames());
            }
        }
    }

    /**
     * The user's indexes other than those of primary keys, on their tables and tablespaces.
     */
    @Override
    protected void buildIndex() throws MigException {
        Dom4Index dom4Index = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // ESCAPE '#' makes the underscores literal, so only names that really begin with
            // "__SYS" are excluded, not every name with any two characters before "SYS". Indexes
            // owned by a primary key constraint are also left out.
            pstmt = prepare4User("SELECT i.INDEX_NAME, t.TABLE_NAME, i.IS_UNIQUE, tbs.NAME"
                                 + " FROM SYSTEM_.SYS_INDICES_ i, SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, V$TABLESPACES tbs"
                                 + " WHERE u.USER_NAME = ? AND i.USER_ID = u.USER_ID AND i.TABLE_ID = t.TABLE_ID"
                                 + " AND i.TBS_ID = tbs.ID AND i.INDEX_NAME NOT LIKE '#_#_SYS%' ESCAPE '#'"
                                 + " AND i.INDEX_ID NOT IN (SELECT INDEX_ID FROM SYSTEM_.SYS_CONSTRAINTS_ WHERE CONSTRAINT_TYPE = 3)");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // IS_UNIQUE 'T' (any case) makes the index unique; the other arguments are the
                // same constants for every index of this version.
                dom4Index = mDomCreator.createIndex(rs.getString(1), "T".equalsIgnoreCase(rs.getString(3)), 0, true, false, false);
                // Added with its table and tablespace names, so buildIndexColumn can later find it
                // by name.
                mDomMgr.addIndex(rs.getString(2), dom4Index, rs.getString(4));
                setDDLUnsupported(dom4Index);
                notify4Success(dom4Index);
            }
        } catch (Exception e) {
            throw getMigException(e, dom4Index);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * @return the tablespace of the object named aObjName by aQuery (one parameter), "" if none.
     */
    protected String getTbsName(String aQuery, String aObjName) throws SQLException {
        // The statement is prepared and closed on each call; only column 1 of the first row is
        // read.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = mDbConn.prepareStatement(aQuery);
            pstmt.setString(1, aObjName);
            rs = pstmt.executeQuery();
            return rs.next() ? rs.getString(1) : "";
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Columns of the indexes built by buildIndex, in key order.
     */
    @Override
    protected void buildIndexColumn() throws MigException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Sorted by index name and then key position, so each index's columns are appended in
            // key order; rows come back for all the user's indexes, including those buildIndex
            // left out.
            pstmt = prepare4User("SELECT i.INDEX_NAME, col.COLUMN_NAME, ic.SORT_ORDER"
                                 + " FROM SYSTEM_.SYS_INDEX_COLUMNS_ ic, SYSTEM_.SYS_INDICES_ i, SYSTEM_.SYS_COLUMNS_ col, SYSTEM_.SYS_USERS_ u"
                                 + " WHERE u.USER_NAME = ? AND i.USER_ID = u.USER_ID AND ic.INDEX_ID = i.INDEX_ID"
                                 + " AND col.COLUMN_ID = ic.COLUMN_ID ORDER BY i.INDEX_NAME, ic.INDEX_COL_ORDER");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                Dom4Index dom4Index = mDomMgr.getIndex(rs.getString(1));
                // Rows of indexes that buildIndex did not register, such as system-named or
                // primary key ones, are dropped here.
                if (dom4Index != null) {
                    // SORT_ORDER 'A' (any case) passes true; any other value passes false.
                    dom4Index.addColumn(mDomCreator.createIndexColumn(rs.getString(2), "A".equalsIgnoreCase(rs.getString(3)), false));
                }
            }
        } catch (SQLException e) {
            throw getMigException(e, null);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Builds the PSM objects of one OBJECT_TYPE with their text, which needs no conversion between
     * Telvirel databases.
     */
    protected void buildPsm(int aProcType) throws MigException {
        Dom dom = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Text = null;
        ResultSet rs = null;
        try {
            pstmt = prepare4User("SELECT p.PROC_NAME, p.PROC_OID FROM SYSTEM_.SYS_PROCEDURES_ p, SYSTEM_.SYS_USERS_ u"
                                 + " WHERE u.USER_NAME = ? AND p.USER_ID = u.USER_ID AND p.OBJECT_TYPE = ?");
            // Parameter 2 is bound here because prepare4User binds only the user name.
            pstmt.setInt(2, aProcType);
            // Prepared once and rebound with each object's PROC_OID; SEQ_NO order puts the stored
            // pieces of text back together in sequence.
            pstmt4Text = mDbConn.prepareStatement("SELECT PARSE FROM SYSTEM_.SYS_PROC_PARSE_ WHERE PROC_OID = ? ORDER BY SEQ_NO");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String name = rs.getString(1);
                // Example: aProcType 1 builds a function; any value other than 0 or 1, not only 3,
                // builds a typeset.
                dom = (aProcType == PROC_TYPE_PROCEDURE) ? mDomCreator.createProcedure(name)
                      : (aProcType == PROC_TYPE_FUNCTION) ? mDomCreator.createFunction(name)
                      : mDomCreator.createTypeset(name);
                pstmt4Text.setLong(1, rs.getLong(2));
                // setText adds the object to mDomMgr and reports it, so each PSM object is
                // registered only after its full text has been read.
                setText(dom, getMultilineText(pstmt4Text));
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Text);
        }
    }

    /**
     * The source text is the DDL on both sides; the object is then added and reported.
     */
    protected void setText(Dom aDom, String aText) {
        aDom.setSrcDdl(aText);
        aDom.setDestDdl(aText);
        mDomMgr.addSchemaObject(aDom);
        notify4Success(aDom);
    }

    protected void buildTypeset() throws MigException {
        buildPsm(PROC_TYPE_TYPESET);
    }

    @Override
    protected void buildProcedure() throws MigException {
        buildPsm(PROC_TYPE_PROCEDURE);
    }

    @Override
    protected void buildFunction() throws MigException {
        buildPsm(PROC_TYPE_FUNCTION);
    }

    @Override
    protected void buildSequence() throws MigException {
        Dom4Sequence dom = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Sequences are SYS_TABLES_ rows of type 'S' joined to V$SEQ by object id. IS_CYCLE
            // goes through convertYesNo2Boolean, so "Y" or "YES" in any case means cycling.
            // Example: CURRENT_SEQ 100 with INCREMENT_SEQ 5 makes the destination sequence start
            // at 105.
            pstmt = prepare4User("SELECT t.TABLE_NAME, s.MIN_SEQ, s.MAX_SEQ, s.INCREMENT_SEQ, s.IS_CYCLE, s.CACHE_SIZE, s.CURRENT_SEQ"
                                 + " FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, V$SEQ s"
                                 + " WHERE u.USER_NAME = ? AND t.USER_ID = u.USER_ID AND t.TABLE_TYPE = 'S'"
                                 + " AND s.SEQ_OID = t.TABLE_OID");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // The next value (current + increment) is where the destination sequence starts.
                dom = mDomCreator.createSequence(rs.getString(1), rs.getLong(2), rs.getLong(3), rs.getLong(4),
                                                 convertYesNo2Boolean(rs.getString(5)), false, rs.getLong(6),
                                                 rs.getLong(7) + rs.getLong(4));
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify4Success(dom);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * Views with their text, kept in pieces in SYS_VIEW_PARSE_.
     */
    @Override
    protected void buildView() throws MigException {
        // Type index 12 is the value that makes buildParsedObj create views.
        buildParsedObj("SELECT t.TABLE_NAME, t.TABLE_ID FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u"
                       + " WHERE u.USER_NAME = ? AND t.USER_ID = u.USER_ID AND t.TABLE_TYPE = 'V'",
                       "SELECT PARSE FROM SYSTEM_.SYS_VIEW_PARSE_ WHERE VIEW_ID = ? ORDER BY SEQ_NO", (short) 12);
    }

    @Override
    protected void buildTrigger() throws MigException {
        // Type index 17 routes to createTrigger; the trigger text is read from
        // SYS_TRIGGER_STRINGS_ pieces in SEQNO order.
        buildParsedObj("SELECT tr.TRIGGER_NAME, tr.TRIGGER_OID FROM SYSTEM_.SYS_TRIGGERS_ tr, SYSTEM_.SYS_USERS_ u"
                       + " WHERE u.USER_NAME = ? AND tr.USER_ID = u.USER_ID",
                       "SELECT SUBSTRING FROM SYSTEM_.SYS_TRIGGER_STRINGS_ WHERE TRIGGER_OID = ? ORDER BY SEQNO", (short) 17);
    }

    /**
     * aQry lists (name, id) of the user's objects; aQry4Text gives the text of one id in pieces.
     */
    protected void buildParsedObj(String aQry, String aQry4Text, short aDbObjTypeIdx) throws MigException {
        Dom dom = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmt4Text = null;
        ResultSet rs = null;
        try {
            pstmt = prepare4User(aQry);
            pstmt4Text = mDbConn.prepareStatement(aQry4Text);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Only index 12 gives a view; every other value, not only 17, gives a trigger.
                dom = (aDbObjTypeIdx == 12) ? mDomCreator.createView(rs.getString(1)) : mDomCreator.createTrigger(rs.getString(1));
                // The id in column 2 is read as a long and bound to the text query, which is
                // reused for every row.
                pstmt4Text.setLong(1, rs.getLong(2));
                setText(dom, getMultilineText(pstmt4Text));
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
            Session.closeResource(pstmt4Text);
        }
    }

    /**
     * 4.x has no materialized views.
     */
    @Override
    protected void buildMaterializedView() throws MigException {
        return;
    }

    /**
     * Queues: the user's tables of type 'Q', sized by their MESSAGE column.
     */
    protected void buildQueue() throws MigException {
        Dom dom = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Only the queue's MESSAGE column is joined, so each queue gives one row, and a queue
            // table without that column is not read.
            pstmt = prepare4User("SELECT t.TABLE_NAME, c.PRECISION, c.STORE_TYPE, c.IN_ROW_SIZE"
                                 + " FROM SYSTEM_.SYS_TABLES_ t, SYSTEM_.SYS_USERS_ u, SYSTEM_.SYS_COLUMNS_ c"
                                 + " WHERE u.USER_NAME = ? AND u.USER_ID = t.USER_ID AND t.TABLE_TYPE = 'Q'"
                                 + " AND c.COLUMN_NAME = 'MESSAGE' AND t.TABLE_ID = c.TABLE_ID");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // The third argument is false only when STORE_TYPE is 'V' (any case); PRECISION
                // and IN_ROW_SIZE are passed on as read.
                dom = mDomCreator.createQueue(rs.getString(1), rs.getLong(2), !"V".equalsIgnoreCase(rs.getString(3)), rs.getLong(4));
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify4Success(dom);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    @Override
    protected void buildSynonym() throws MigException {
        Dom dom = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The owner and object name of the target are taken as text, so a synonym is built
            // without any check on its target.
            pstmt = prepare4User("SELECT s.SYNONYM_NAME, s.OBJECT_OWNER_NAME, s.OBJECT_NAME"
                                 + " FROM SYSTEM_.SYS_SYNONYMS_ s, SYSTEM_.SYS_USERS_ u"
                                 + " WHERE u.USER_NAME = ? AND s.SYNONYM_OWNER_ID = u.USER_ID");
            rs = pstmt.executeQuery();
            while (rs.next()) {
                dom = mDomCreator.createSynonym(rs.getString(1), rs.getString(2), rs.getString(3));
                setDDLUnsupported(dom);
                mDomMgr.addSchemaObject(dom);
                notify4Success(dom);
            }
        } catch (SQLException e) {
            throw getMigException(e, dom);
        } finally {
            Session.closeResource(rs);
            Session.closeResource(pstmt);
        }
    }

    /**
     * The PSM text is moved as it is, so no dependency order is needed between Telvirel databases.
     */
    @Override
    protected void setObjDependency() throws MigException {
        return;
    }

    /**
     * Function defaults are the same on both sides.
     */
    @Override
    protected void prepareSqlFuncMap() {
        return;
    }

    /**
     * The default is already in Telvirel's form; an empty one is none.
     */
    @Override
    protected String getAdjustedDefaultValue(IDataType aDataType, String aValue) {
        // Example: " 10 " gives "10" and "   " gives null; aDataType is not used because the value
        // needs no conversion.
        return (aValue == null || aValue.trim().length() < 1) ? null : aValue.trim();
    }

    @Override
    protected void setMigratableDbObjIdxList() {
        // Called from the SrcDbMeta constructor before this class's constructor body runs, so it
        // may use only the list that constructor has already created. Indexes 2, 9, 10, 11 and 18
        // are absent, unlike the HDB destination's 0 to 18.
        for (short idx : new short[] {0, 1, 3, 4, 5, 6, 7, 8, 12, 14, 15, 16, 17}) {
            mMigratableDbObjIdxList.add(idx);
        }
    }

    @Override
    public void setPsmObjListInBuildReport() {
        // Nothing is added to the report list, so setCommonPsmObjects2Migratable4BuildReport adds
        // no types for this source.
        return;
    }

    @Override
    public IDataType getDataTypeByName(String aDataTypeName) {
        // The name is passed as given, unlike getDataType4Column, which upper-cases it first.
        return DataType4Telvirel.getDataTypeByName(aDataTypeName);
    }
}
