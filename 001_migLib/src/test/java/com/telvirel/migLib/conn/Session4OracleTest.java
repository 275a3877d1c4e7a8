/*
 * Checks that a Session built from Oracle connection properties answers the queries the Oracle
 * source reader runs: version, table existence and record counts, then the dictionary views for
 * tables, indexes, constraints, sequences, views, comments and columns, and last the PL/SQL
 * objects, their source lines and their dependencies. The schema is created once for the whole
 * class by filledOracle, and every test reads that same schema without changing it. Each test
 * opens its own session in open() and closes it in close(). The rows helper turns any result into
 * strings such as "A|B|null", so each expectation is a plain list comparison.
 */
package com.telvirel.migLib.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.telvirel.migLib.TestSupport.filledOracle;

import com.telvirel.migLib.util.DbVersion;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Oracle source as the program reads it, on the Oracle stand-in filled by a plain SQL script
 * (test resource oracle-standin.sql, run by the stand-in jar's script runner as the README shows).
 * The SQL strings are those of SrcDbMeta_Oracle_9_0_0_0.
 */
public class Session4OracleTest {

    /**
     * Set once in fillSchema; each test hands createSession its own clone of it.
     */
    private static String[] PROPS;

    /**
     * Opened before and closed after each test, so no connection state passes from one test to the
     * next.
     */
    private Session mSession;

    @BeforeClass
    public static void fillSchema() throws Exception {
        // filledOracle deletes the files of database ORATEST on port 1521, runs oracle-standin.sql
        // as user mig and asserts that the script runner exits with 0, so any failure in the
        // script stops the class here.
        PROPS = filledOracle("ora", "ORATEST");
    }

    @Before
    public void open() throws Exception {
        mSession = SessionFactory.createSession(PROPS.clone());
        mSession.open();
    }

    @After
    public void close() {
        mSession.close();
    }

    /**
     * Binds aParams as strings to the placeholders 1 to n in the order given, and returns one
     * string per row in the order the query yields them.
     */
    private List<String> rows(String aSql, String... aParams) throws Exception {
        PreparedStatement pstmt = mSession.getConn().prepareStatement(aSql);
        for (int i = 0; i < aParams.length; i++) {
            pstmt.setString(i + 1, aParams[i]);
        }
        List<String> rows = new ArrayList<String>();
        ResultSet rs = pstmt.executeQuery();
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                // The "|" goes only before the second and later columns; a SQL NULL is appended as
                // the text "null", e.g. an ordinary table's IOT_TYPE in "DEPT|USERS|null".
                row.append(i > 1 ? "|" : "").append(rs.getString(i));
            }
            rows.add(row.toString());
        }
        pstmt.close();
        return rows;
    }

    @Test
    public void sessionAnswersAsOracle() throws Exception {
        // The factory picked the Oracle session class from the DBTYPE property Oracle.
        assertTrue(mSession instanceof Session4Oracle);
        // The version is read from the database here; getDbVersion gives it back afterwards.
        mSession.setDbVersion();
        assertEquals("11.2.0.4.0", mSession.getDbVersion());
        assertTrue(mSession.getDbType().isSupportedDbVersion(new DbVersion(mSession.getDbVersion())));
        assertTrue(mSession.isTableExist("EMP"));
        assertFalse(mSession.isTableExist("NONE"));
        // The second argument is the condition added to the count: "" counts all 3 rows of EMP,
        // and "WHERE DEPT_ID = 20" counts only the 1 row of that department.
        assertEquals(3, mSession.getTableRecordCount("EMP", ""));
        assertEquals(1, mSession.getTableRecordCount("EMP", "WHERE DEPT_ID = 20"));
        assertEquals("3", mSession.getSingleValue(mSession.getQuery4ApproxRecordCount("EMP")));
    }

    @Test
    public void readerFindsTheSchemaObjects() throws Exception {
        // Recycle-bin names (BIN$), temporary tables, materialized views and MLOG$ log tables are
        // left out, leaving DEPT and EMP.
        assertEquals(Arrays.asList("DEPT|USERS|null", "EMP|USERS|null"), rows("SELECT table_name ,tablespace_name ,IOT_TYPE "
                + "FROM user_tables WHERE table_name not like 'BIN$%' AND TEMPORARY = 'N' AND TABLE_NAME NOT IN (SELECT MVIEW_NAME FROM USER_MVIEWS) "
                + "AND table_name not like 'MLOG$%' ORDER BY 1 ASC"));
        // MINUS drops each index that has the name of a constraint, so the indexes behind PK_DEPT,
        // PK_EMP and UQ_DEPT_NAME go and only IX_EMP_NAME is left.
        assertEquals(Arrays.asList("IX_EMP_NAME|EMP|NONUNIQUE|NORMAL|NO|N"), rows("SELECT index_name ,table_name ,uniqueness ,index_type ,partitioned ,generated "
                + "FROM user_indexes MINUS ( SELECT index_name ,table_name ,uniqueness ,index_type ,partitioned ,generated FROM user_indexes "
                + "WHERE index_name IN (select index_name from user_constraints) )"));
        // The columns of the index come in COLUMN_POSITION order, each with its own sort
        // direction.
        assertEquals(Arrays.asList("ENAME|DESC|1", "HIRED|ASC|2"), rows("SELECT COLUMN_NAME, DESCEND, COLUMN_POSITION FROM user_ind_columns "
                + "WHERE INDEX_NAME = ? ORDER BY INDEX_NAME, COLUMN_POSITION", "IX_EMP_NAME"));
        // Only enabled constraints, without types V and O: the R row carries the referenced owner,
        // constraint and delete rule, and only the C row has a search condition.
        assertEquals(Arrays.asList("CK_EMP_SALARY|EMP|C|null|null|null|\"SALARY\" >= 0", "FK_EMP_DEPT|EMP|R|MIG|PK_DEPT|CASCADE|null",
                "PK_DEPT|DEPT|P|null|null|null|null", "PK_EMP|EMP|P|null|null|null|null", "UQ_DEPT_NAME|DEPT|U|null|null|null|null"),
                rows("SELECT CONSTRAINT_NAME, TABLE_NAME, CONSTRAINT_TYPE, R_OWNER, R_CONSTRAINT_NAME, DELETE_RULE, SEARCH_CONDITION FROM user_constraints "
                        + "WHERE CONSTRAINT_NAME not like 'BIN$%' AND STATUS = 'ENABLED' AND (CONSTRAINT_TYPE != 'V' AND CONSTRAINT_TYPE != 'O') "
                        + "AND TABLE_NAME NOT IN (SELECT MVIEW_NAME FROM USER_MVIEWS) ORDER BY CONSTRAINT_NAME ASC"));
        assertEquals(Arrays.asList("DEPT_ID"), rows("SELECT COLUMN_NAME FROM user_cons_columns WHERE CONSTRAINT_NAME = ? ORDER BY POSITION ASC", "FK_EMP_DEPT"));
        // The expected row is minimum 1, increment 1, no cycle, no order, cache 0 and last number
        // 100.
        assertEquals(Arrays.asList("SEQ_EMP|1|1|N|N|0|100"), rows("SELECT SEQUENCE_NAME, MIN_VALUE, INCREMENT_BY, CYCLE_FLAG, ORDER_FLAG, CACHE_SIZE, LAST_NUMBER "
                + "FROM user_sequences ORDER BY 1 ASC"));
        assertEquals(Arrays.asList("V_EMP|SELECT e.EMP_ID, e.ENAME, d.NAME FROM EMP e, DEPT d WHERE e.DEPT_ID = d.DEPT_ID"),
                rows("SELECT VIEW_NAME, TEXT FROM user_views ORDER BY 1 ASC"));
        // The view's columns come back in COLUMN_ID order, so NAME from DEPT ends the list.
        assertEquals(Arrays.asList("EMP_ID", "ENAME", "NAME"), rows("SELECT c.column_name FROM user_views v, user_tab_columns c WHERE v.view_name = ? "
                + "AND v.view_name = c.table_name ORDER BY c.column_id ASC", "V_EMP"));
        // Only tables with a comment are listed, so DEPT, which has none, is absent.
        assertEquals(Arrays.asList("EMP|employees"), rows("SELECT TABLE_NAME, COMMENTS FROM USER_TAB_COMMENTS WHERE TABLE_TYPE = 'TABLE' AND COMMENTS IS NOT NULL"));
        // no DBMS_METADATA: the reader takes the DDL from USER_SOURCE
        assertEquals(0, rows("SELECT status FROM all_objects WHERE object_type = 'PACKAGE' AND object_name = 'DBMS_METADATA'").size());

        DatabaseMetaData meta = mSession.getConn().getMetaData();
        // The schema pattern MIG is the owner; a null column pattern returns every column of EMP.
        ResultSet rs = meta.getColumns(null, "MIG", "EMP", null);
        List<String> columns = new ArrayList<String>();
        while (rs.next()) {
            columns.add(rs.getString("COLUMN_NAME") + " " + rs.getString("TYPE_NAME") + " " + rs.getInt("COLUMN_SIZE") + " " + rs.getInt("DECIMAL_DIGITS") + " "
                    + rs.getString("IS_NULLABLE") + " " + rs.getString("COLUMN_DEF"));
        }
        rs.close();
        // COLUMN_DEF gives the default as written in the DDL, 0 for SALARY and SYSDATE for HIRED,
        // and null where a column has no default.
        assertEquals(Arrays.asList("EMP_ID NUMBER 6 0 NO null", "DEPT_ID NUMBER 4 0 YES null", "ENAME VARCHAR2 40 0 YES null", "SALARY NUMBER 8 2 YES 0",
                "HIRED DATE 7 0 YES SYSDATE", "NOTE CLOB 4000 0 YES null", "PHOTO BLOB 4000 0 YES null"), columns);
        rs = meta.getColumns(null, "MIG", "DEPT", "BUDGET");
        assertTrue(rs.next());
        // NUMBER without precision
        assertEquals(0, rs.getInt("COLUMN_SIZE"));
        assertEquals(-127, rs.getInt("DECIMAL_DIGITS"));
        rs.close();
    }

    @Test
    public void plsqlReadsBackFromUserSource() throws Exception {
        // Package, procedure, function and trigger names come from the object views, the trigger
        // list again without recycle-bin names.
        assertEquals(Arrays.asList("EMP_PKG"), rows("SELECT object_name FROM user_objects WHERE object_type = 'PACKAGE' ORDER BY object_name, object_type ASC"));
        assertEquals(Arrays.asList("RAISE_SALARY"), rows("SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = 'PROCEDURE' ORDER BY 1 ASC"));
        assertEquals(Arrays.asList("DEPT_TOTAL"), rows("SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = 'FUNCTION' ORDER BY 1 ASC"));
        assertEquals(Arrays.asList("TRG_EMP_ID"), rows("SELECT TRIGGER_NAME FROM user_triggers WHERE TRIGGER_NAME not like 'BIN$%' ORDER BY 1 ASC"));

        String source = "SELECT text FROM user_source WHERE type = ? AND name = ?";
        // Each USER_SOURCE row is one line of source with its newline, except the last line, END;.
        assertEquals(Arrays.asList("PROCEDURE RAISE_SALARY (p_emp IN NUMBER, p_pct IN NUMBER)\n", "IS\n", "BEGIN\n",
                "    UPDATE EMP SET SALARY = SALARY * (1 + p_pct / 100) WHERE EMP_ID = p_emp;\n",
                "    DBMS_OUTPUT.PUT_LINE('raised ' || p_emp);\n", "    COMMIT;\n", "END;"),
                rows(source, "PROCEDURE", "RAISE_SALARY"));
        // The package specification has three lines; the body's first line names it as PACKAGE
        // BODY.
        assertEquals(3, rows(source, "PACKAGE", "EMP_PKG").size());
        assertTrue(rows(source, "PACKAGE BODY", "EMP_PKG").get(0).startsWith("PACKAGE BODY EMP_PKG AS"));
        assertTrue(rows(source, "TRIGGER", "TRG_EMP_ID").contains("BEFORE INSERT ON EMP\n"));
        // Rows naming themselves are dropped by NAME <> REFERENCED_NAME, and sorting on all four
        // columns fixes the order of the list, e.g. the trigger depends on both EMP_PKG and EMP.
        assertEquals(Arrays.asList("FUNCTION|DEPT_TOTAL|TABLE|EMP", "PACKAGE BODY|EMP_PKG|SEQUENCE|SEQ_EMP", "PROCEDURE|RAISE_SALARY|TABLE|EMP",
                "TRIGGER|TRG_EMP_ID|PACKAGE|EMP_PKG", "TRIGGER|TRG_EMP_ID|TABLE|EMP", "VIEW|V_EMP|TABLE|DEPT", "VIEW|V_EMP|TABLE|EMP"),
                rows("SELECT TYPE, NAME, REFERENCED_TYPE, REFERENCED_NAME FROM USER_DEPENDENCIES WHERE REFERENCED_OWNER = ? "
                        + "AND NAME <> REFERENCED_NAME ORDER BY TYPE, NAME, REFERENCED_TYPE, REFERENCED_NAME ASC", "MIG"));
    }
}
