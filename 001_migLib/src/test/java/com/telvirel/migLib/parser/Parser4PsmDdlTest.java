/*
 * Feeds a small PSM DDL script through Parser4PsmDdl and checks the Stmt4Ddl array it returns: the
 * statement count, each statement's DDL kind, its simple object name and, for two of them, the
 * exact SQL text kept.
 */
package com.telvirel.migLib.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvirel.migLib.parser.stmt.Stmt4Ddl;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

/**
 * Splitting an edited PSM_Create.sql as the reconcile step's import reads it.
 */
public class Parser4PsmDdlTest {

    @Test
    public void splitsPsmBlocksPlainStatementsAndAlters() throws Exception {
        // Lines are joined with the platform separator because the kept SQL begins with the
        // separator left from the line before it, so the expected strings are built the same way.
        String nl = System.lineSeparator();
        String text = "-- To Do Objects" + nl
                + "CREATE OR REPLACE" + nl
                + "PROCEDURE \"MIG\".\"Proc1\"(a IN INTEGER)" + nl
                + "AS" + nl
                + "BEGIN" + nl
                + "  UPDATE T1 SET C1 = a;" + nl
                + "END;" + nl
                + "/" + nl
                + nl
                + "-- Done Objects" + nl
                + "CREATE VIEW V1 AS" + nl
                + "  SELECT C1 FROM T1;" + nl
                + "ALTER PROCEDURE Proc1 COMPILE;" + nl
                + "create function F1 return integer as begin return 1; end;" + nl
                + "/" + nl;

        Stmt4Ddl[] stmts = new Parser4PsmDdl(new BufferedReader(new StringReader(text))).getStmts();

        // Comment and blank lines yield no statement; the procedure ends with its "/" line, the
        // view at its semicolon, and the lower-case create function is still recognised.
        assertEquals(4, stmts.length);
        assertEquals(Stmt4Ddl.DDL_CREATE, stmts[0].getDdlTypeIdx());
        assertEquals("Proc1", stmts[0].getSimpleObjName());
        assertTrue(stmts[0].getSql(), stmts[0].getSql().startsWith(nl + "CREATE OR REPLACE" + nl + "PROCEDURE"));
        assertTrue(stmts[0].getSql(), stmts[0].getSql().endsWith("END;" + nl + "/"));
        assertEquals("V1", stmts[1].getSimpleObjName());
        assertEquals(nl + "CREATE VIEW V1 AS" + nl + "  SELECT C1 FROM T1;", stmts[1].getSql());
        assertEquals(Stmt4Ddl.DDL_ALTER, stmts[2].getDdlTypeIdx());
        assertEquals("Proc1", stmts[2].getSimpleObjName());
        assertEquals("F1", stmts[3].getSimpleObjName());
    }
}
