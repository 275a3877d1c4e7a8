package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;
import evriro.gsqlparser.stmt.oracle.TOracleCreateLibraryStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

public class TGSqlParserTest {

    private static final String PROCEDURE = "-- keeps a total\n"
            + "CREATE OR REPLACE PROCEDURE p1(a IN NUMBER) IS\n"
            + "  v NUMBER := 0;\n"
            + "BEGIN\n"
            + "  FOR r IN (SELECT x FROM t) LOOP\n"
            + "    IF r.x > a THEN v := v + r.x; END IF;\n"
            + "  END LOOP;\n"
            + "END p1;\n"
            + "/";
    private static final String VIEW = "CREATE VIEW v1 AS SELECT a, 'x;y' b FROM t WHERE a > 1;";
    private static final String SELECT = "SELECT /*+ FULL(t) */ a FROM t ORDER BY a;";

    private static TGSqlParser parse(String text) {
        TGSqlParser parser = new TGSqlParser(EDbVendor.dbvoracle);
        parser.setSqltext(text);
        parser.parse();
        return parser;
    }

    @Test
    public void scriptSplitsIntoStatementsThatGiveBackTheirText() {
        TGSqlParser parser = parse("\n" + PROCEDURE + "\n\n" + VIEW + "\n" + SELECT + "\n");
        TStatementList stmts = parser.getSqlstatements();
        assertEquals(3, stmts.size());
        assertTrue(stmts.get(0) instanceof TPlsqlCreateProcedure);
        assertEquals(ESqlStatementType.sstplsql_createprocedure, stmts.get(0).sqlstatementtype);
        assertTrue(stmts.get(1) instanceof TCreateViewSqlStatement);
        assertTrue(stmts.get(2) instanceof TSelectSqlStatement);
        assertEquals(PROCEDURE, stmts.get(0).toString());
        assertEquals(VIEW, stmts.get(1).toString());
        assertEquals(SELECT, stmts.get(2).toString());
        assertEquals(0, parser.getErrorCount());
    }

    @Test
    public void unterminatedStringIsAnErrorOfItsStatement() {
        TGSqlParser parser = parse("SELECT 1 FROM dual;\nUPDATE t SET a = 'open\nWHERE b = 1;\n");
        assertTrue(parser.parse() > 0);
        TStatementList stmts = parser.getSqlstatements();
        assertEquals(2, stmts.size());
        assertEquals(0, stmts.get(0).getErrorCount());
        assertEquals(1, stmts.get(1).getErrorCount());
        assertEquals(1, parser.getErrorCount());
        TSyntaxError error = parser.getSyntaxErrors().get(0);
        assertEquals(2, error.lineNo);
        assertEquals("unterminated string literal", error.hint);
        assertTrue(error.tokentext.startsWith("'open"));
    }

    @Test
    public void syntaxErrorStaysWithItsStatementAndTheNextOneParses() {
        TGSqlParser parser = parse("BEGIN\n  x := ;\nEND;\n/\nBEGIN NULL; END;\n");
        assertEquals(2, parser.getSqlstatements().size());
        assertEquals(1, parser.getSqlstatements().get(0).getErrorCount());
        assertEquals(0, parser.getSqlstatements().get(1).getErrorCount());
        TSyntaxError error = parser.getSyntaxErrors().get(0);
        assertEquals(2, error.lineNo);
        assertEquals(";", error.tokentext);
    }

    /**
     * Units end at the END that closes them, whatever blocks, IFs, LOOPs and CASEs they hold, with
     * or without the '/' line; SQL*Plus commands end at their line.
     */
    @Test
    public void unitsAndStatementsParseWithoutErrors() {
        TGSqlParser parser = parse(
                "CREATE OR REPLACE PACKAGE pkg AUTHID CURRENT_USER AS\n"
                + "  TYPE tab_t IS TABLE OF NUMBER INDEX BY PLS_INTEGER;\n"
                + "  FUNCTION f(p NUMBER) RETURN NUMBER;\n"
                + "END pkg;\n"
                + "CREATE OR REPLACE PACKAGE BODY pkg AS\n"
                + "  FUNCTION f(p NUMBER) RETURN NUMBER IS\n"
                + "    v tab_t;\n"
                + "  BEGIN\n"
                + "    CASE WHEN p > 1 THEN NULL; ELSE v(1) := p; END CASE;\n"
                + "    FORALL i IN 1..v.COUNT INSERT INTO t VALUES (v(i));\n"
                + "    EXECUTE IMMEDIATE 'DELETE FROM t WHERE a = :1' USING p;\n"
                + "    RETURN p * 2;\n"
                + "  END f;\n"
                + "BEGIN\n"
                + "  NULL;\n"
                + "END pkg;\n"
                + "/\n"
                + "SET SERVEROUTPUT ON\n"
                + "CREATE FUNCTION fx RETURN NUMBER DETERMINISTIC IS BEGIN RETURN 1; END;\n"
                + "DECLARE\n"
                + "  x NUMBER;\n"
                + "BEGIN\n"
                + "  <<outer>> LOOP EXIT WHEN x > 3; x := x + 1; END LOOP outer;\n"
                + "END;\n"
                + "/\n"
                + "CREATE LIBRARY lib AS '/usr/lib/x.so';\n"
                + "UPDATE t SET a = 1 WHERE b = q'{it's}';\n");
        TStatementList stmts = parser.getSqlstatements();
        assertEquals(0, parser.getErrorCount());
        assertEquals(7, stmts.size());
        assertTrue(stmts.get(0) instanceof TPlsqlCreatePackage);
        assertTrue(stmts.get(1) instanceof TPlsqlCreatePackage);
        assertTrue(stmts.get(1).toString().endsWith("END pkg;\n/"));
        assertEquals(ESqlStatementType.sstsqlpluscmd, stmts.get(2).sqlstatementtype);
        assertTrue(stmts.get(3) instanceof TPlsqlCreateFunction);
        assertTrue(stmts.get(4) instanceof TCommonBlock);
        assertTrue(stmts.get(5) instanceof TOracleCreateLibraryStmt);
        assertTrue(stmts.get(6) instanceof TUpdateSqlStatement);
    }

    /**
     * Units, their inner blocks and subprograms, triggers and views carry the names, parts and
     * statements the converter reads.
     */
    @Test
    public void statementsCarryTheirParts() {
        TGSqlParser parser = parse("CREATE OR REPLACE PACKAGE BODY pkg AS\n"
                + "  PROCEDURE pr(a NUMBER) IS\n"
                + "    v NUMBER;\n"
                + "  BEGIN\n"
                + "    v := a;\n"
                + "    BEGIN SELECT 1 INTO v FROM dual; EXCEPTION WHEN OTHERS THEN v := 0; END;\n"
                + "  END pr;\n"
                + "END pkg;\n"
                + "/\n"
                + "CREATE TRIGGER trg INSTEAD OF INSERT ON v FOR EACH ROW BEGIN v := 1; END;\n"
                + "CREATE VIEW s.v1 (a, b UNIQUE DISABLE NOVALIDATE) AS SELECT x, y FROM t WITH CHECK OPTION;\n");
        assertEquals(0, parser.getErrorCount());

        TPlsqlCreatePackage pkg = (TPlsqlCreatePackage) parser.getSqlstatements().get(0);
        assertEquals(4, pkg.getKind());
        assertEquals("pkg", pkg.getPackageName().toString());
        TPlsqlCreateProcedure pr = (TPlsqlCreateProcedure) pkg.getDeclareStatements().get(0);
        assertEquals("pr", pr.getProcedureName().toString());
        assertTrue(pr.getDeclareStatements().get(0) instanceof TVarDeclStmt);
        assertEquals(2, pr.getBodyStatements().size());
        assertEquals("v := a;", pr.getBodyStatements().get(0).toString());
        TCommonBlock block = (TCommonBlock) pr.getBodyStatements().get(1);
        assertEquals("BEGIN SELECT 1 INTO v FROM dual; EXCEPTION WHEN OTHERS THEN v := 0; END;", block.toString());
        assertTrue(block.getStatements().get(0) instanceof TSelectSqlStatement);
        assertTrue(block.getStatements().get(1) instanceof TAssignStmt);
        assertEquals(1, block.getExceptionClause().getHandlers().size());

        TPlsqlCreateTrigger trigger = (TPlsqlCreateTrigger) parser.getSqlstatements().get(1);
        assertEquals("trg", trigger.getTriggerName().toString());
        assertEquals("TSimpleDmlTriggerClause", trigger.getEventClause().getClass().getSimpleName());
        assertEquals("INSTEAD", trigger.getEventClause().getStartToken().astext);
        assertTrue(((TCommonBlock) trigger.getTriggerBody()).getBodyStatements().get(0) instanceof TAssignStmt);

        TCreateViewSqlStatement view = (TCreateViewSqlStatement) parser.getSqlstatements().get(2);
        assertEquals("s", view.getViewName().getSchemaString());
        assertEquals("v1", view.getViewName().getObjectString());
        assertEquals(2, view.getViewAliasClause().getViewAliasItemList().size());
        assertEquals("UNIQUE DISABLE NOVALIDATE", view.getViewAliasClause().getViewAliasItemList()
                .getViewAliasItem(1).getColumnConstraintList().getConstraint(0).toString());
        assertEquals(2, view.getRestrictionClause().getType());
        assertEquals("SELECT x, y FROM t", view.getStatements().get(0).toString());
    }

    /**
     * A SELECT, collected whole by the grammar, reads its clauses, tables, joins, expressions and
     * subqueries from its tokens.
     */
    @Test
    public void selectCarriesItsClauses() {
        TGSqlParser parser = parse("SELECT /*+ FULL(e) */ UNIQUE TRIM(LEADING '0' FROM e.code) c,\n"
                + "  EXTRACT(YEAR FROM e.d), COUNT(*) OVER (PARTITION BY e.k)\n"
                + "FROM emp e, dept@lnk d NATURAL JOIN z, (SELECT 1 a FROM dual) s\n"
                + "WHERE e.k = d.k(+) AND e.x IN (SELECT y FROM w)\n"
                + "START WITH e.m IS NULL CONNECT BY NOCYCLE PRIOR e.id = e.m\n"
                + "GROUP BY GROUPING SETS ((e.k), ()) ORDER BY 1;\n"
                + "SELECT a FROM t UNION ALL SELECT b FROM u;");
        assertEquals(0, parser.getErrorCount());
        TSelectSqlStatement select = (TSelectSqlStatement) parser.getSqlstatements().get(0);
        assertEquals("/*+ FULL(e) */", select.getOracleHint());
        assertEquals(4, select.getSelectDistinct().getDistinctType());

        assertEquals(3, select.getResultColumnList().size());
        TFunctionCall trim = select.getResultColumnList().getResultColumn(0).getExpr().getFunctionCall();
        assertEquals(EFunctionType.trim_t, trim.getFunctionType());
        assertEquals("'0'", trim.getTrimArgument().getTrimCharacter().toString());
        assertEquals("e.code", trim.getTrimArgument().getStringExpression().toString());
        TFunctionCall extract = select.getResultColumnList().getResultColumn(1).getExpr().getFunctionCall();
        assertEquals("YEAR", extract.getExtract_time_token().astext);
        TFunctionCall count = select.getResultColumnList().getResultColumn(2).getExpr().getFunctionCall();
        assertEquals("OVER", count.getAnalyticFunction().getStartToken().astext);

        assertEquals(3, select.joins.size());
        TJoin dept = select.joins.getJoin(1);
        assertEquals("lnk", dept.getTable().getTableName().getDblink().toString());
        assertEquals(EJoinType.natural, dept.getJoinItems().getJoinItem(0).getJoinType());
        assertEquals(ETableSource.subquery, select.joins.getJoin(2).getTable().getTableType());

        assertEquals(EExpressionType.logical_and_t, select.getWhereClause().getCondition().getExpressionType());
        assertTrue(select.getHierarchicalClause().isNoCycle());
        assertEquals("PRIOR e.id = e.m", select.getHierarchicalClause().getConnectByClause().toString());
        assertEquals("e.m IS NULL", select.getHierarchicalClause().getStartWithClause().toString());
        assertTrue(select.getGroupByClause().getItems().getGroupByItem(0).getGroupingSet() != null);
        assertEquals("1", select.getOrderbyClause().getItems().getOrderByItem(0).getSortKey().toString());
        assertEquals(2, select.getStatements().size());

        TSelectSqlStatement union = (TSelectSqlStatement) parser.getSqlstatements().get(1);
        assertTrue(union.isCombinedQuery());
        assertEquals("SELECT b FROM u", union.getStatements().get(1).toString());
    }

    /**
     * An INSERT reads its VALUES lists, under their WHEN condition in a multi-table insert, and
     * takes its query as a statement.
     */
    @Test
    public void insertCarriesItsValueListsAndQuery() {
        TGSqlParser parser = parse("INSERT ALL WHEN a > 1 THEN INTO t VALUES (f(a), 2) ELSE INTO u VALUES (3)\n"
                + "SELECT a FROM s;");
        TInsertSqlStatement insert = (TInsertSqlStatement) parser.getSqlstatements().get(0);
        assertEquals(2, insert.getInsertConditions().size());
        assertEquals("a > 1", insert.getInsertConditions().getElement(0).getCondition().toString());
        assertEquals("f(a)", insert.getInsertConditions().getElement(0).getInsertIntoValues().getElement(0)
                .getTargetList().getElement(0).getColumnList().getResultColumn(0).getExpr().toString());
        assertEquals("SELECT a FROM s", insert.getStatements().get(0).toString());
    }
}
