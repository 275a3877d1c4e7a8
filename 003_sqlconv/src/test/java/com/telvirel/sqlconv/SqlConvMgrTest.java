package com.telvirel.sqlconv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvirel.sqlconv.report.ReportMgr;
import com.telvirel.sqlconv.stmt.Stmt;
import com.telvirel.sqlconv.util.DbConstant;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File conversion as the PSM Converter dialog runs it, and string conversion as the migration's
 * PSM panel runs it. Reads ./conf of the module; reports go to a temporary project folder.
 */
public class SqlConvMgrTest
{
    /**
     * This is a relative path, resolved against the working directory, so the tests expect to run
     * from the module root.
     */
    private static final File IN_DIR = new File("src/test/resources/sqlconv/in");
    /**
     * Matches SystemProperty.NEW_LINE, which attachSlash puts before the '/' line.
     */
    private static final String NL = System.lineSeparator();

    private static File sProjDir;

    @BeforeClass
    public static void setUpProject() throws Exception
    {
        sProjDir = Files.createTempDirectory("sqlconv").toFile();
        // A trailing separator is added because report file names are appended directly to this
        // path, as at the final check of testRun4String.
        SqlConvConstant.FILE_PROJECT_PATH = sProjDir.getPath() + File.separator;
    }

    /** Records every observer callback as one line. */
    private static class Observer implements ISqlConvObserver
    {
        /**
         * Calls are recorded in arrival order, so the expected list below checks their order as
         * well as their content.
         */
        List<String> mCalls = new ArrayList<String>();

        /**
         * Progress messages are ignored, so only state and per-file events are recorded.
         */
        public void update(String aMsg) {}
        public void setSqlConvState(int aState) { mCalls.add("state " + aState); }
        public void setPreprocessingFinish(SqlInputFile aSif) { mCalls.add("pre " + aSif.getFile().getName()); }
        public void setConvStart(SqlInputFile aSif) { mCalls.add("start " + aSif.getFile().getName()); }
        /**
         * The file's state after conversion is included, so the expected list shows which files
         * ended in the same state.
         */
        public void setConvFinish(SqlInputFile aSif) { mCalls.add("finish " + aSif.getFile().getName() + " " + aSif.getState()); }
    }

    /** aText with each (from, to) pair replaced; each from must occur exactly once. */
    private static String edit(String aText, String... aPairs)
    {
        for (int i = 0; i < aPairs.length; i += 2)
        {
            // The first index equals the last only when the text occurs at most once. A missing
            // text gives -1 on both sides, and the next line catches that case.
            assertEquals(aPairs[i], aText.indexOf(aPairs[i]), aText.lastIndexOf(aPairs[i]));
            assertTrue(aPairs[i], aText.contains(aPairs[i]));
            // Pairs are applied in order to the text already edited, so a later pair sees the
            // output of earlier ones.
            aText = aText.replace(aPairs[i], aPairs[i + 1]);
        }
        return aText;
    }

    private static String read(String aPath) throws Exception
    {
        // Decodes the file with the platform default charset.
        return new String(Files.readAllBytes(new File(aPath).toPath()), Charset.defaultCharset());
    }

    private static String todo(String aTitle, String aDesc)
    {
        return " /* [TODO] " + aTitle + " : " + aDesc + " */";
    }

    private static String removed(String aText, String aTitle, String aDesc)
    {
        return "/* " + aText + " */ /* [REMOVED] " + aTitle + " : " + aDesc + " */";
    }

    @Test
    public void testRun4File() throws Exception
    {
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        Observer observer = new Observer();
        mgr.addObserver(observer);
        mgr.setOptRemoveQuotes(false);
        // Schema removal is on here, so scott.raise_sal loses its schema in the converted
        // proc.sql; quotes are left as written.
        mgr.setOptRemoveSchema(true);

        ArrayList<SqlInputFile> files = new ArrayList<SqlInputFile>();
        int i = 0;
        // Files are numbered 0 to 6 in this listed order, which differs from the order of the
        // callbacks below.
        for (String name : new String[] { "views.sql", "bad.sql", "psm/proc.sql", "empty.sql", "psm/func.sql",
                                          "psm/pkg.sql", "trg.sql" })
        {
            files.add(new SqlInputFile(i++, new File(IN_DIR, name)));
        }

        // The returned summary path is checked against the canonical path of the summary file near
        // the end of the test.
        String summaryPath = mgr.run4File(IN_DIR, files);

        // sorted by path: bad, empty, psm/func, psm/pkg, psm/proc, trg, views
        assertEquals(Arrays.asList("state 1", "pre bad.sql", "pre empty.sql", "pre func.sql", "pre pkg.sql",
                                   "pre proc.sql", "pre trg.sql", "pre views.sql", "state 2", "state 3",
                                   "start bad.sql", "finish bad.sql 3", "start empty.sql", "finish empty.sql 3",
                                   "start func.sql", "finish func.sql 1", "start pkg.sql", "finish pkg.sql 1",
                                   "start proc.sql", "finish proc.sql 1", "start trg.sql", "finish trg.sql 1",
                                   "start views.sql", "finish views.sql 1"),
                     observer.mCalls);

        String reportDir = ReportMgr.getInstance().getReportPath();
        String src = read(IN_DIR + "/psm/proc.sql");
        String dest = read(reportDir + "/psm/proc_dest.sql");
        // schema removed (CONVERTED), AUTHID commented out (REMOVED), PLS_INTEGER and the output
        // call converted through the conf maps, the unsupported built-in call marked (TODO); the
        // '/' line once after the unit, in both files
        assertTrue(read(reportDir + "/psm/proc_src.sql").startsWith(src));
        // startsWith is used because the converted file continues after the code with the list of
        // rules checked on the next line.
        assertTrue(dest, dest.startsWith(edit(src,
                "scott.raise_sal", "raise_sal",
                "AUTHID CURRENT_USER", removed("AUTHID CURRENT_USER", "RULE-14002", "AUTHID clause is removed"),
                "PLS_INTEGER", "INTEGER",
                "DBMS_OUTPUT.ENABLE(20000);", "DBMS_OUTPUT.ENABLE(20000);"
                    + todo("RULE-32005", "Unsupported built-in package must be converted manually"),
                "DBMS_OUTPUT.PUT_LINE(", "PRINTLN(")));
        // Each rule is listed with its title, description and maximum version, which is the
        // 100.0.0.0.0 value that the rule classes return.
        assertTrue(dest, dest.contains(" * Effective " + NL + " * 1. RULE-14002, AUTHID clause is removed, 100.0.0.0.0"));
        String html = read(reportDir + "/psm/proc.html");
        assertTrue(html.contains("[ RULE-32004 ] : (CONVERTED) Procedures related to printing and file control are converted"));
        assertTrue(html.contains("[ RULE-32005 ] : (TODO) Unsupported built-in package must be converted manually"));

        src = read(IN_DIR + "/psm/func.sql");
        dest = read(reportDir + "/psm/func_dest.sql");
        // the hint is blanked, DETERMINISTIC commented out, the (+) outer join kept
        assertTrue(dest, dest.startsWith(edit(src,
                "DETERMINISTIC", removed("DETERMINISTIC", "RULE-13005", "'DETERMINISTIC' is removed"),
                "/*+ INDEX(e pk_emp) */", "")));

        dest = read(reportDir + "/psm/pkg_dest.sql");
        assertTrue(dest, dest.contains(removed("AUTHID DEFINER", "RULE-16001", "AUTHID clause is removed")));
        // The package body is still present in the same converted file.
        assertTrue(dest, dest.contains("CREATE OR REPLACE PACKAGE BODY emp_pkg AS"));

        dest = read(reportDir + "/trg_dest.sql");
        // The :NEW bind reference and SYSDATE in the trigger body come through as they were.
        assertTrue(dest, dest.contains("VALUES (:NEW.empno, SYSDATE);"));
        // the event clause of INSERT OR UPDATE is marked once (TODO)
        assertTrue(dest, dest.contains("AFTER INSERT OR UPDATE ON emp"
                + todo("RULE-12003", "Triggers supporting multiple events must be converted manually") + NL));

        src = read(IN_DIR + "/views.sql");
        dest = read(reportDir + "/views_dest.sql");
        // Unsupported features of the views are marked or commented out, not rewritten.
        assertTrue(dest, dest.contains(todo("RULE-20008",
                "CONNECT BY clause having multiple conditions must be converted manually")));
        assertTrue(dest, dest.contains("SOUNDEX(ename)" + todo("RULE-20004", "Unsupported function")));
        assertTrue(dest, dest.contains(removed("WITH CHECK OPTION", "RULE-11001", "'WITH CHECK OPTION' is removed")));

        // the syntax error is reported in the reports, the empty file only in the summary
        dest = read(reportDir + "/bad_dest.sql");
        // Only the first 20 characters of bad.sql need to match, so the check does not depend on
        // how the rest of the failed text is written out.
        assertTrue(dest, dest.startsWith(read(IN_DIR + "/bad.sql").substring(0, 20)));
        assertTrue(read(reportDir + "/bad.html").contains("parse error"));
        // Empty input produces no converted file, although the summary still lists it with 0 / 0.
        assertFalse(new File(reportDir, "empty_dest.sql").exists());

        assertEquals(new File(reportDir, ReportMgr.FILE_OUT_SUMMARY).getCanonicalPath(), summaryPath);
        String summary = read(summaryPath);
        // The three counts are 7 files, then 5 and 2, which matches the five files that finished
        // in state 1 and the two in state 3 in the callback list.
        assertTrue(summary, summary.contains("<TD>7</TD><TD>5</TD><TD>2</TD>"));
        // The summary shows paths relative to the input folder with the platform separator.
        assertTrue(summary, summary.contains("psm" + File.separator + "proc.sql</a></TD><TD>1 / 1</TD>"));
        assertTrue(summary, summary.contains("empty.sql</a></TD><TD>0 / 0</TD>"));
    }

    @Test
    public void testRun4String() throws Exception
    {
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        // Schema removal is off here, so scott.p stays qualified in the expected text below.
        mgr.setOptRemoveSchema(false);
        String sql = "CREATE PROCEDURE scott.p IS BEGIN DBMS_OUTPUT.PUT_LINE('x'); END;";

        // The identifier tree is initialised, filled from the same SQL and refined before
        // run4String, and the report is finished afterwards.
        mgr.initIdTree();
        mgr.createIdTree(sql);
        mgr.refineIdTree();
        ArrayList<Stmt> stmts = mgr.run4String(sql);
        mgr.finish4Report();

        assertEquals(1, stmts.size());
        assertTrue(stmts.get(0).isSrcSqlValid());
        // The input has no trailing line break, so attachSlash adds NL before the '/'.
        assertEquals("CREATE PROCEDURE scott.p IS BEGIN PRINTLN('x'); END;" + NL + "/", stmts.get(0).getConvSql());
        assertFalse(stmts.get(0).getTodoFlag());

        // The input ends with "\n/\n", so the unit's text already ends with a line break.
        stmts = mgr.run4String("CREATE PROCEDURE p IS BEGIN DBMS_OUTPUT.NEW_LINE; END;\n/\n");
        assertEquals(1, stmts.size());
        assertTrue(stmts.get(0).getConvSql().endsWith(" */ END;\n/"));
        assertTrue(stmts.get(0).getTodoFlag());
        // "v := ;" fails to parse, so the statement comes back unparsed.
        assertFalse(mgr.run4String("BEGIN v := ; END;").get(0).isSrcSqlValid());
        mgr.finish4Report();
        // This report is read after the second finish4Report, and it contains text from a
        // statement converted after the first one.
        assertTrue(read(SqlConvConstant.FILE_PROJECT_PATH + ReportMgr.FILE_OUT_HTML).contains("DBMS_OUTPUT.NEW_LINE"));
    }

    @Test
    public void testRun4StringParenthesizedViewAndCompoundTrigger() throws Exception
    {
        // the restriction clause after a query in parentheses is found; a compound trigger is one unit
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        // The restriction clause follows a parenthesized query, not a bare SELECT.
        String view = "CREATE VIEW v AS (SELECT a FROM t) WITH CHECK OPTION;";
        assertTrue(mgr.run4String(view).get(0).getConvSql().contains(
                removed("WITH CHECK OPTION", "RULE-11001", "'WITH CHECK OPTION' is removed")));
        // The nested END ... STATEMENT and END ... ROW lines must not split the trigger; the whole
        // text up to "END trg;" and '/' is expected as one statement.
        String trigger = "CREATE TRIGGER trg FOR INSERT ON t COMPOUND TRIGGER" + NL
                         + "  n NUMBER;" + NL
                         + "  BEFORE STATEMENT IS BEGIN n := 0; END BEFORE STATEMENT;" + NL
                         + "  AFTER EACH ROW IS BEGIN n := n + 1; END AFTER EACH ROW;" + NL
                         + "END trg;" + NL + "/" + NL;
        assertEquals(1, mgr.run4String(trigger).size());
    }

    @Test
    public void testRun4StringUpdateDelete() throws Exception
    {
        // the SET value and WHERE of UPDATE and the WHERE of DELETE, in a procedure and on their own
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        String dml = "UPDATE emp SET hired = SYSTIMESTAMP WHERE SOUNDEX(ename) = 'A';" + NL
                     + "DELETE FROM emp WHERE SOUNDEX(ename) = 'B';";
        String proc = "CREATE PROCEDURE p IS BEGIN" + NL + dml + NL + "END;" + NL + "/";
        StringBuilder conv = new StringBuilder();
        // The procedure is followed by the same UPDATE and DELETE on their own, so each change is
        // checked in both settings.
        for (Stmt stmt : mgr.run4String(proc + NL + dml))
        {
            conv.append(stmt.getConvSql()).append(NL);
        }
        String soundex = "SOUNDEX(ename)" + todo("RULE-20004", "Unsupported function");
        // Each statement's text is followed by one NL, so the expected text is the input with one
        // trailing NL and both replacements applied everywhere they occur.
        String expected = (proc + NL + dml + NL).replace("SYSTIMESTAMP", "SYSDATE").replace("SOUNDEX(ename)", soundex);
        assertEquals(expected, conv.toString());
    }

    @Test
    public void testRun4StringRestrictionClauses() throws Exception
    {
        // the restriction clause of each subquery in the FROM list is commented out
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        // Each subquery in the FROM list carries its own restriction clause, and both clauses must
        // be commented out.
        String sql = "SELECT * FROM (SELECT a FROM t WITH READ ONLY) x, (SELECT b FROM u WITH CHECK OPTION) y";
        String desc = "Restriction clause is removed";
        assertEquals(sql.replace("WITH READ ONLY", removed("WITH READ ONLY", "RULE-20019", desc))
                        .replace("WITH CHECK OPTION", removed("WITH CHECK OPTION", "RULE-20019", desc)),
                     mgr.run4String(sql).get(0).getConvSql());
    }

    @Test
    public void testRun4StringForallSaveExceptions() throws Exception
    {
        // FORALL with SAVE EXCEPTIONS is kept and marked; without it, it becomes a FOR loop
        SqlConvMgr mgr = new SqlConvMgr(DbConstant.DbTypes.Oracle, "6.3.1.0.0", "_R");
        String dml = NL + "INSERT INTO t VALUES (v(i));";
        String sql = "CREATE PROCEDURE p IS BEGIN" + NL + "FORALL i IN 1..n SAVE EXCEPTIONS" + dml + NL
                     + "FORALL i IN 1..n" + dml + NL + "END;" + NL + "/";
        // The first replace matches only the FORALL with SAVE EXCEPTIONS. The second matches only
        // the other FORALL, because in the first one "1..n" is followed by " SAVE" and not by the
        // DML line.
        assertEquals(sql.replace("EXCEPTIONS" + dml, "EXCEPTIONS" + dml
                                 + todo("RULE-32007", "The FORALL statement must be converted manually"))
                        .replace("FORALL i IN 1..n" + dml, "FOR i IN 1..n LOOP " + dml + NL + "END LOOP;"),
                     mgr.run4String(sql).get(0).getConvSql());
    }
}
