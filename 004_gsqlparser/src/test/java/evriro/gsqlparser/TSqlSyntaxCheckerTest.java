/*
 * Runs Oracle scripts through TGSqlParser to check its syntax checking: valid statements give no
 * error and carry their nodes, while broken statements give an error with line, token and hint and
 * the statements around them parse as usual. The errors helper turns the error list into text that
 * the count assertions print when they fail.
 */
package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

public class TSqlSyntaxCheckerTest {

    private static TGSqlParser parse(String text) {
        TGSqlParser parser = new TGSqlParser(EDbVendor.dbvoracle);
        parser.setSqltext(text);
        parser.parse();
        return parser;
    }

    /**
     * Each error becomes one line of line number, token text and hint.
     */
    private static String errors(TGSqlParser parser) {
        StringBuilder sb = new StringBuilder();
        for (TSyntaxError error : parser.getSyntaxErrors()) {
            sb.append(error.lineNo).append(':').append(error.tokentext).append(' ').append(error.hint).append('\n');
        }
        return sb.toString();
    }

    /**
     * The cast is unchecked, so the statement at i has to be a SELECT.
     */
    private static TSelectSqlStatement select(TGSqlParser parser, int i) {
        return (TSelectSqlStatement) parser.getSqlstatements().get(i);
    }

    /**
     * A script of each kind of SQL statement: each parses with no error and carries the nodes the
     * converter reads.
     */
    @Test
    public void scriptOfSqlStatementsParsesAndCarriesItsNodes() {
        // Six statements: a joined hierarchical query, grouping sets, a MERGE with UPDATE, DELETE
        // and INSERT branches, a conditional multi-table insert, a PIVOT, and a CASE with a
        // ranking call and an outer join marker.
        TGSqlParser parser = parse("SELECT e.ename, d.dname FROM emp e JOIN dept d ON e.deptno = d.deptno\n"
                + " START WITH e.mgr IS NULL CONNECT BY NOCYCLE PRIOR e.empno = e.mgr;\n"
                + "SELECT deptno, job, SUM(sal) FROM emp GROUP BY GROUPING SETS ((deptno, job), deptno, ());\n"
                + "MERGE INTO bonus b USING (SELECT empno, sal FROM emp) s ON (b.empno = s.empno)\n"
                + " WHEN MATCHED THEN UPDATE SET b.bonus = s.sal * 0.1 DELETE WHERE b.bonus > 1000\n"
                + " WHEN NOT MATCHED THEN INSERT (b.empno, b.bonus) VALUES (s.empno, s.sal);\n"
                + "INSERT ALL WHEN sal > 1000 THEN INTO big (empno) VALUES (empno)\n"
                + " ELSE INTO small VALUES (empno) SELECT empno, sal FROM emp;\n"
                + "SELECT * FROM (SELECT deptno, sal FROM emp) PIVOT (SUM(sal) FOR deptno IN (10 AS d10, 20));\n"
                + "SELECT CASE WHEN sal > 1000 THEN 'high' ELSE 'low' END grade,\n"
                + " RANK() OVER (PARTITION BY deptno ORDER BY sal DESC) rnk\n"
                + " FROM emp e, dept d WHERE e.deptno = d.deptno(+);\n");
        assertEquals(errors(parser), 0, parser.getErrorCount());
        assertEquals(6, parser.getSqlstatements().size());

        TSelectSqlStatement hierarchy = select(parser, 0);
        // The ANSI JOIN to dept is a join item of emp's join, not a join of its own.
        assertEquals(1, hierarchy.joins.getJoin(0).getJoinItems().size());
        assertTrue(hierarchy.getHierarchicalClause().isNoCycle());
        assertNotNull(hierarchy.getHierarchicalClause().getStartWithClause());
        assertNotNull(select(parser, 1).getGroupByClause().getItems().getGroupByItem(0).getGroupingSet());
        // The MERGE lists one statement, the subquery in its USING clause.
        assertEquals(1, parser.getSqlstatements().get(2).getStatements().size());
        TInsertSqlStatement insert = (TInsertSqlStatement) parser.getSqlstatements().get(3);
        assertEquals(2, insert.getInsertConditions().size());
        assertEquals(1, select(parser, 4).joins.getJoin(0).getTable().getPivotClause().getType());
        TResultColumnList columns = select(parser, 5).getResultColumnList();
        assertEquals(EExpressionType.case_t, columns.getResultColumn(0).getExpr().getExpressionType());
        TExpression rank = columns.getResultColumn(1).getExpr();
        assertEquals("OVER", rank.getFunctionCall().getAnalyticFunction().getStartToken().astext);
        // The outer join marker stays in the condition text.
        assertEquals("e.deptno = d.deptno(+)", select(parser, 5).getWhereClause().getCondition().toString());
    }

    /**
     * A statement that breaks the syntax reports the line and token where it goes wrong (the ';'
     * when it ends too early); the statements after it parse all the same.
     */
    @Test
    public void syntaxErrorIsReportedAtItsTokenAndTheNextStatementParses() {
        TGSqlParser parser = parse("SELECT a FROM t;\n"
                + "SELECT a,\n  FROM t;\n"
                + "UPDATE t SET a = 1 WHERE b = ;\n"
                + "SELECT 1 FROM dual;\n");
        assertEquals(2, parser.getErrorCount());
        TSyntaxError first = parser.getSyntaxErrors().get(0);
        assertEquals(3, first.lineNo);
        assertEquals("FROM", first.tokentext);
        assertEquals("expression expected", first.hint);
        TSyntaxError second = parser.getSyntaxErrors().get(1);
        assertEquals(4, second.lineNo);
        assertEquals(";", second.tokentext);
        assertEquals(0, parser.getSqlstatements().get(0).getErrorCount());
        // The UPDATE at index 2 is left out here; the total of two errors already counts it.
        assertEquals(1, parser.getSqlstatements().get(1).getErrorCount());
        assertEquals(0, parser.getSqlstatements().get(3).getErrorCount());
        // The statement after the two broken ones still gets its result columns.
        assertNotNull(select(parser, 3).getResultColumnList());
    }

    /**
     * Clauses out of place, a missing keyword, an unclosed parenthesis and words after the end
     * are errors of their statements.
     */
    @Test
    public void misplacedAndMissingPartsAreErrors() {
        // Each case is the text, the token the error is reported at and the hint; an unclosed
        // parenthesis is reported at the ';' that comes instead, a missing keyword or name at the
        // token standing in its place.
        String[][] cases = {
            {"SELECT a FROM t GROUP a;", "a", "'BY' expected"},
            {"SELECT a FROM t WHERE (a = 1;", ";", "')' expected"},
            {"INSERT INTO t VALUES (1, 2;", ";", "')' expected"},
            {"DELETE FROM WHERE a = 1;", "WHERE", "name expected"},
            {"MERGE INTO t USING s ON (t.a = s.a) WHEN MATCHED THEN DELETE;", "DELETE", "'UPDATE' expected"},
            {"SELECT CASE WHEN a = 1 THEN 1 FROM t;", "FROM", "'END' expected"},
            {"COMMIT WORK NOW;", "NOW", "unexpected token, end of statement expected"},
        };
        for (String[] c : cases) {
            TGSqlParser parser = parse(c[0]);
            // The statement text is the message, naming the case that failed.
            assertEquals(c[0], 1, parser.getErrorCount());
            assertEquals(c[0], c[1], parser.getSyntaxErrors().get(0).tokentext);
            assertEquals(c[0], c[2], parser.getSyntaxErrors().get(0).hint);
        }
    }

    /**
     * An SQL statement inside a PL/SQL block is checked too; its error is the block's, at the
     * line of the statement.
     */
    @Test
    public void errorInsideBlockIsTheBlocksError() {
        TGSqlParser parser = parse("BEGIN\n  UPDATE t SET a = SQL%ROWCOUNT, b = v_tab(i).c;\n  SELECT a INTO v FROM t WHERE;\nEND;\n/\n"
                + "SELECT 1 FROM dual;\n");
        assertEquals(1, parser.getErrorCount());
        assertEquals(3, parser.getSyntaxErrors().get(0).lineNo);
        // The error counts for the block; index 1 is the '/' line after it, which stays clean.
        assertEquals(1, parser.getSqlstatements().get(0).getErrorCount());
        assertEquals(0, parser.getSqlstatements().get(1).getErrorCount());
    }

    /**
     * The forms the checker accepts: none of these is an error.
     */
    @Test
    public void validFormsAreNoErrors() {
        // Every statement here has to pass: subquery factoring with column lists, flashback and
        // ONLY table forms, database links, PIVOT XML and UNPIVOT, each join kind, row limiting,
        // aggregate and analytic forms, set operators with a parenthesized branch, multiset
        // operators, DML with RETURNING, DEFAULT, CURRENT OF and error logging, transaction
        // control and a CREATE TABLE.
        TGSqlParser parser = parse("WITH a AS (SELECT 1 x FROM dual), b (y) AS (SELECT 2 FROM dual) SELECT x FROM a, b;\n"
                + "SELECT UNIQUE e.*, :new.x, t.c.attr FROM emp AS OF TIMESTAMP (SYSTIMESTAMP - INTERVAL '1' HOUR) e,"
                + " ONLY (v) o, t@lnk.world t, TABLE(f(1)) x FOR UPDATE OF a NOWAIT;\n"
                + "SELECT * FROM t PIVOT XML (SUM(v) FOR k IN (ANY)) UNPIVOT INCLUDE NULLS (v FOR k IN (a AS 'A'));\n"
                + "SELECT a FROM t1 NATURAL LEFT OUTER JOIN t2 CROSS JOIN t3 FULL JOIN t4 USING (id)"
                + " WHERE a BETWEEN 1 AND 2 AND b NOT LIKE 'x%' ESCAPE '\\' AND c NOT IN (1, 2)"
                + " AND NOT EXISTS (SELECT 1 FROM d) AND (a, b) IN (SELECT a, b FROM t5) AND e > ALL (SELECT e FROM t6)"
                + " AND f IS NOT NULL ORDER BY a DESC NULLS LAST OFFSET 5 ROWS FETCH NEXT 10 ROWS ONLY;\n"
                + "SELECT COUNT(DISTINCT a), LISTAGG(b, ',') WITHIN GROUP (ORDER BY b), MAX(c) KEEP (DENSE_RANK FIRST ORDER BY d),"
                + " SUM(e) OVER (ORDER BY f ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW),"
                + " CAST(MULTISET(SELECT x FROM t) AS num_tab), EXTRACT(YEAR FROM d), EXTRACT(x, '/a'),"
                + " TRIM(LEADING '0' FROM c), TRIM(BOTH FROM c), XMLELEMENT(NAME \"e\", a AS \"A\"), r(i).f, -a || 'x'"
                + " FROM t GROUP BY ROLLUP(a, b), CUBE(c) HAVING COUNT(*) > 1;\n"
                + "SELECT 1 FROM dual UNION ALL SELECT 2 FROM dual MINUS (SELECT 3 FROM dual) ORDER BY 1;\n"
                + "SELECT a MULTISET UNION DISTINCT b FROM t;\n"
                + "INSERT INTO (SELECT a FROM t WITH CHECK OPTION) VALUES (1) RETURNING a BULK COLLECT INTO v;\n"
                + "UPDATE t x SET x.a = DEFAULT, (b, c) = (SELECT 1, 2 FROM dual) WHERE CURRENT OF c1;\n"
                + "DELETE t WHERE a = 1 LOG ERRORS INTO err$ REJECT LIMIT UNLIMITED;\n"
                + "COMMIT WORK;\nROLLBACK TO SAVEPOINT s1;\nSAVEPOINT s1;\nSET TRANSACTION READ ONLY;\n"
                + "CREATE TABLE t (a NUMBER(10) PRIMARY KEY);\n");
        assertEquals(errors(parser), 0, parser.getErrorCount());
    }
}
