/*
 * Checks whole Oracle scripts through TGSqlParser. Each test parses a script, requires zero
 * errors, then picks statements out of the result by position and casts them to read the fields
 * that takeParseTree or init filled. In scripts that separate units with '/' lines, each '/' line
 * becomes a statement of its own, so the units sit at even positions and the slash commands at odd
 * ones.
 */
package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TDmlEventClause;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TSimpleDmlTriggerClause;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlRecordTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlVarrayTypeDefStmt;

/**
 * PL/SQL units through TGSqlParser, one family of constructs a test: each script parses with no
 * error and gives the statements and parts that the converter's rules read.
 */
public class PlsqlUnitsTest {

    /**
     * Every test goes through here, so a script with any parse error fails at the error-count
     * check before any cast or field read.
     */
    private static TStatementList parse(String aText) {
        TGSqlParser parser = new TGSqlParser(EDbVendor.dbvoracle);
        parser.setSqltext(aText);
        parser.parse();
        assertEquals(0, parser.getErrorCount());
        return parser.getSqlstatements();
    }

    /**
     * The clauses after RETURN: hints, PIPELINED or AGGREGATE USING an implementation type, and
     * call specifications of functions and procedures.
     */
    @Test
    public void subprogramHeadingsGiveTheirClauses() {
        TStatementList stmts = parse(
                "CREATE OR REPLACE FUNCTION f1(p NUMBER) RETURN NUMBER DETERMINISTIC PARALLEL_ENABLE\n"
                + "  RESULT_CACHE RELIES_ON (t) IS\n"
                + "BEGIN\n"
                + "  RETURN p;\n"
                + "END;\n"
                + "/\n"
                + "CREATE FUNCTION f2(c SYS_REFCURSOR) RETURN num_tab PARALLEL_ENABLE (PARTITION c BY ANY)\n"
                + "  PIPELINED USING impl_t;\n"
                + "/\n"
                + "CREATE FUNCTION f3(x NUMBER) RETURN NUMBER AGGREGATE USING agg_t;\n"
                + "/\n"
                + "CREATE OR REPLACE PROCEDURE p1(x NUMBER) AUTHID CURRENT_USER AS\n"
                + "  LANGUAGE C NAME \"c_p1\" LIBRARY lib1;\n"
                + "/\n");
        // Positions 0, 2, 4 and 6 are the four units; 1, 3, 5 and 7 are the '/' lines after them.
        TPlsqlCreateFunction f1 = (TPlsqlCreateFunction) stmts.get(0);
        // Each option after RETURN lands in its own field, and the clause fields print exactly
        // their source text.
        assertTrue(f1.isDeterministic());
        assertEquals("PARALLEL_ENABLE", f1.getParallelEnableClause().toString());
        assertEquals("RESULT_CACHE RELIES_ON (t)", f1.getResultCacheClause().toString());
        // f1 has no USING, so its implementation type stays null, unlike f2 and f3 below.
        assertNull(f1.getImplementionType());
        TPlsqlCreateFunction f2 = (TPlsqlCreateFunction) stmts.get(2);
        // For f2 the name comes from PIPELINED USING and for f3 from AGGREGATE USING; both fill
        // the same field.
        assertEquals("impl_t", f2.getImplementionType().toString());
        assertEquals("PARALLEL_ENABLE (PARTITION c BY ANY)", f2.getParallelEnableClause().toString());
        assertEquals("agg_t", ((TPlsqlCreateFunction) stmts.get(4)).getImplementionType().toString());
        TPlsqlCreateProcedure p1 = (TPlsqlCreateProcedure) stmts.get(6);
        assertEquals("AUTHID CURRENT_USER", p1.getInvokerRightsClause().toString());
        // The call specification keeps its double-quoted external name exactly as written.
        assertEquals("LANGUAGE C NAME \"c_p1\" LIBRARY lib1", p1.getCallSpec().toString());
    }

    /**
     * A trigger on several DML events (their ORs stay in the event clause), with WHEN on new.col,
     * ENABLE, and :new.col as assignment target; a trigger on a database event; a CALL body.
     */
    @Test
    public void triggersGiveTheirEventClauses() {
        TStatementList stmts = parse(
                "CREATE OR REPLACE TRIGGER trg1 BEFORE INSERT OR UPDATE OF b, c OR DELETE ON t\n"
                + "FOR EACH ROW ENABLE WHEN (new.a > 0)\n"
                + "BEGIN\n"
                + "  :new.b := :old.b || 'x';\n"
                + "END;\n"
                + "/\n"
                + "CREATE OR REPLACE TRIGGER trg2 AFTER LOGON ON DATABASE\n"
                + "BEGIN\n"
                + "  NULL;\n"
                + "END;\n"
                + "/\n"
                + "CREATE TRIGGER trg3 AFTER INSERT ON t FOR EACH ROW CALL p1(:new.a)\n"
                + "/\n");
        TPlsqlCreateTrigger trg1 = (TPlsqlCreateTrigger) stmts.get(0);
        // The cast is needed because getEventClause returns a general node; a DML trigger gives a
        // TSimpleDmlTriggerClause that holds the event list.
        TDmlEventClause events = ((TSimpleDmlTriggerClause) trg1.getEventClause()).getDmlEventClause();
        // The printed events start after BEFORE and end at the table name, so the timing word and
        // FOR EACH ROW fall outside this clause while the ORs stay inside it.
        assertEquals("INSERT OR UPDATE OF b, c OR DELETE ON t", events.toString());
        TCommonBlock body = (TCommonBlock) trg1.getTriggerBody();
        // The PL/SQL body is a block whose first statement is the assignment to :new.b, printed
        // with its semicolon.
        assertEquals(":new.b := :old.b || 'x';", body.getBodyStatements().get(0).toString());
        // The class is compared by its simple name, so the test holds without importing that
        // class.
        assertEquals("TNonDmlTriggerClause",
                ((TPlsqlCreateTrigger) stmts.get(2)).getEventClause().getClass().getSimpleName());
        TCustomSqlStatement call = ((TPlsqlCreateTrigger) stmts.get(4)).getTriggerBody();
        // A CALL body is not a block, so it arrives as a statement of unknown type whose text ends
        // at the closing parenthesis, without the '/' line.
        assertEquals(ESqlStatementType.sstunknown, call.sqlstatementtype);
        assertEquals("CALL p1(:new.a)", call.toString());
    }

    /**
     * Declarations: a subtype, collection and record types, a cursor with a parameter, and
     * variables whose default is a collection constructor, a TIMESTAMP literal or a MOD.
     */
    @Test
    public void declarationsGiveTheirTypesAndDefaults() {
        TStatementList stmts = parse(
                "DECLARE\n"
                + "  SUBTYPE small_t IS NUMBER(3);\n"
                + "  TYPE arr_t IS VARRAY(10) OF NUMBER;\n"
                + "  TYPE tab_t IS TABLE OF t.a%TYPE INDEX BY PLS_INTEGER;\n"
                + "  TYPE rec_t IS RECORD (a NUMBER, r ROWID);\n"
                + "  CURSOR c1(pc NUMBER) IS SELECT a FROM t WHERE a = pc;\n"
                + "  v_arr arr_t := arr_t(1, 2);\n"
                + "  v_ts TIMESTAMP := TIMESTAMP '2020-01-01 00:00:00';\n"
                + "  v_m NUMBER := 7 MOD 2;\n"
                + "BEGIN\n"
                + "  NULL;\n"
                + "END;\n");
        // The declarations hang off the anonymous block, which is the script's only statement.
        TStatementList decls = ((TCommonBlock) stmts.get(0)).getDeclareStatements();
        // There are eight declarations: the subtype, the varray, table and record types, the
        // cursor, and the three variables, in source order, which the indices below follow.
        assertEquals(8, decls.size());
        // A SUBTYPE is kept as a variable declaration marked with the subtype declare type, not as
        // a type-definition class.
        assertEquals(EDeclareType.subtype, ((TVarDeclStmt) decls.get(0)).getDeclareType());
        assertTrue(decls.get(1) instanceof TPlsqlVarrayTypeDefStmt);
        // t.a%TYPE shows up as a datatype attribute on the element type, and this checks the first
        // such attribute.
        TDatatypeAttribute attr = (TDatatypeAttribute) ((TPlsqlTableTypeDefStmt) decls.get(2))
                .getElementDataType().getDatatypeAttributeList().getElement(0);
        assertEquals(EDataTypeAttribute.plsql_type_t, attr.getAttributeType());
        // Item 1 is the second field, r ROWID, read through the parameter declaration list.
        assertEquals("ROWID", ((TPlsqlRecordTypeDefStmt) decls.get(3)).getFieldDeclarations()
                .getParameterDeclarationItem(1).getDataType().toString());
        assertEquals("NUMBER", ((TCursorDeclStmt) decls.get(4)).getCursorParameterDeclarations()
                .getParameterDeclarationItem(0).getDataType().toString());
        TVarDeclStmt arr = (TVarDeclStmt) decls.get(5);
        // The collection constructor is read as a function-call expression.
        assertEquals(EExpressionType.function_t, arr.getDefaultValue().getExpressionType());
        assertEquals("arr_t(1, 2)", arr.getDefaultValue().toString());
        assertEquals("TIMESTAMP '2020-01-01 00:00:00'", ((TVarDeclStmt) decls.get(6)).getDefaultValue().toString());
        // MOD between two operands becomes a modulo arithmetic expression, not a function call.
        assertEquals(EExpressionType.arithmetic_modulo_t, ((TVarDeclStmt) decls.get(7)).getDefaultValue().getExpressionType());
    }

    /**
     * Statements of a procedure body: cursor FOR loop on a query, FORALL with SAVE EXCEPTIONS and
     * with RETURNING, EXECUTE IMMEDIATE, transaction statements, and exception handlers whose
     * clause ends with the last statement of the last handler.
     */
    @Test
    public void procedureBodyGivesItsStatementsAndHandlers() {
        TStatementList stmts = parse(
                "CREATE OR REPLACE PROCEDURE p2(p_id NUMBER) IS\n"
                + "  TYPE nt_t IS TABLE OF NUMBER;\n"
                + "  v nt_t := nt_t();\n"
                + "BEGIN\n"
                + "  FOR r IN (SELECT a FROM t) LOOP v.EXTEND; v(v.LAST) := r.a; END LOOP;\n"
                + "  FORALL i IN 1..v.COUNT SAVE EXCEPTIONS\n"
                + "    INSERT INTO u VALUES (v(i));\n"
                + "  FORALL i IN INDICES OF v\n"
                + "    DELETE FROM t WHERE a = v(i) RETURNING a BULK COLLECT INTO v;\n"
                + "  EXECUTE IMMEDIATE 'DELETE FROM t WHERE a = :1' USING p_id;\n"
                + "  COMMIT WORK;\n"
                + "  SET TRANSACTION READ ONLY;\n"
                + "EXCEPTION\n"
                + "  WHEN NO_DATA_FOUND OR TOO_MANY_ROWS THEN\n"
                + "    ROLLBACK;\n"
                + "  WHEN OTHERS THEN\n"
                + "    IF SQL%ISOPEN THEN NULL; END IF;\n"
                + "    DBMS_OUTPUT.PUT_LINE(SQLERRM);\n"
                + "END p2;\n"
                + "/\n");
        TPlsqlCreateProcedure p2 = (TPlsqlCreateProcedure) stmts.get(0);
        // getBodyStatements comes from the shared stored-unit base, which takeParseTree fills
        // through setUnitParts.
        TStatementList body = p2.getBodyStatements();
        // A cursor FOR loop over a parenthesized query keeps that query, parentheses included, as
        // its subquery.
        assertEquals("(SELECT a FROM t)", ((TLoopStmt) body.get(0)).getSubquery().toString());
        TPlsqlForallStmt forall = (TPlsqlForallStmt) body.get(1);
        assertEquals(ESqlStatementType.sstplsql_forallstmt, forall.sqlstatementtype);
        // SAVE EXCEPTIONS has no field of its own, so the test only looks for it in the
        // statement's text.
        assertTrue(forall.toString().contains("SAVE EXCEPTIONS"));
        // getStatement returns the one DML statement the FORALL wraps, here a DELETE whose
        // RETURNING ... BULK COLLECT INTO clause is kept whole.
        TDeleteSqlStatement delete = (TDeleteSqlStatement) ((TPlsqlForallStmt) body.get(2)).getStatement();
        assertEquals("RETURNING a BULK COLLECT INTO v", delete.getReturningClause().toString());
        assertEquals("COMMIT WORK;", body.get(3).toString());
        assertTrue(body.get(4) instanceof TUnknownSqlStatement);
        TExceptionClause handlers = p2.getExceptionClause();
        // Two handlers: the one with two exception names joined by OR counts once.
        assertEquals(2, handlers.getHandlers().size());
        assertEquals("ROLLBACK;", handlers.getHandlers().getExceptionHandler(0).getStatements().get(0).toString());
        // The clause text ends at the last handler's last statement, so END p2; is not part of it.
        assertTrue(handlers.toString().endsWith("DBMS_OUTPUT.PUT_LINE(SQLERRM);"));
    }

    /**
     * The script of a package spec and body, a trigger, a function, a procedure and a view, as
     * one file: one statement each, of the classes the converter takes them as, and a SQL*Plus
     * command for each '/' line.
     */
    @Test
    public void scriptOfUnitsSplitsIntoTheirStatementClasses() {
        TStatementList stmts = parse(
                "CREATE OR REPLACE PACKAGE pkg AUTHID DEFINER AS\n"
                + "  FUNCTION f(p NUMBER) RETURN NUMBER;\n"
                + "END pkg;\n"
                + "/\n"
                + "CREATE OR REPLACE PACKAGE BODY pkg AS\n"
                + "  FUNCTION f(p NUMBER) RETURN NUMBER IS BEGIN RETURN p; END f;\n"
                + "END pkg;\n"
                + "/\n"
                + "CREATE TRIGGER trg AFTER INSERT OR DELETE ON t FOR EACH ROW BEGIN NULL; END;\n"
                + "/\n"
                + "CREATE FUNCTION fp RETURN num_tab PIPELINED IS BEGIN PIPE ROW(1); RETURN; END;\n"
                + "/\n"
                + "CREATE PROCEDURE pr IS BEGIN NULL; END;\n"
                + "/\n"
                + "CREATE OR REPLACE VIEW v (a) AS SELECT a FROM t WITH READ ONLY;\n");
        // Eleven statements: six units (package spec, package body, trigger, function, procedure
        // and view) plus one for each of the five '/' lines; the view has no '/' after it.
        assertEquals(11, stmts.size());
        assertEquals("AUTHID DEFINER", ((TPlsqlCreatePackage) stmts.get(0)).getInvokerRightsClause().toString());
        // Position 1 is the '/' after the package spec, read as a SQL*Plus command.
        assertEquals(ESqlStatementType.sstsqlpluscmd, stmts.get(1).sqlstatementtype);
        assertTrue(stmts.get(2) instanceof TPlsqlCreatePackage);
        assertEquals(ESqlStatementType.sstplsql_createtrigger, stmts.get(4).sqlstatementtype);
        assertEquals(ESqlStatementType.sstplsql_createfunction, stmts.get(6).sqlstatementtype);
        assertEquals(ESqlStatementType.sstplsql_createprocedure, stmts.get(8).sqlstatementtype);
        // The test expects WITH READ ONLY to give restriction clause type 1.
        assertEquals(1, ((TCreateViewSqlStatement) stmts.get(10)).getRestrictionClause().getType());
    }
}
