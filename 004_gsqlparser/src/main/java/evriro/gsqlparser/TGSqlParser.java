package evriro.gsqlparser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.TCreateMaterializedSqlStatement;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TMergeSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;
import evriro.gsqlparser.stmt.oracle.TOracleCreateLibraryStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateType;

/**
 * Parses an SQL script into statements: the lexer turns the text into tokens, the script is split
 * into statements (a PL/SQL unit ends at the line break after its closing END;, and the '/' line
 * after it is a SQL*Plus command of its own; other SQL ends at its ';' or a '/' line, a SQL*Plus
 * command at the end of its line), each statement gets the class
 * its first words name and is parsed on its own. A statement that does not parse keeps its syntax
 * errors and the next one is parsed all the same.
 */
public class TGSqlParser {

    // SQL*Plus commands: a statement starting with one of these words runs to the end of its line
    private static final HashSet<String> SQLPLUS_COMMANDS = new HashSet<String>(Arrays.asList(
            "ACCEPT", "BREAK", "BTITLE", "CLEAR", "COL", "COLUMN", "COMPUTE", "CONN", "CONNECT",
            "DEFINE", "DESC", "DESCRIBE", "DISCONNECT", "EXEC", "EXECUTE", "EXIT", "HOST", "PAUSE",
            "PRINT", "PRO", "PROMPT", "QUIT", "REM", "REMARK", "SET", "SHO", "SHOW", "SPO", "SPOOL",
            "START", "TIMING", "TTITLE", "UNDEFINE", "VAR", "VARIABLE", "WHENEVER"));
    // words after SET that make it an SQL statement, not a SQL*Plus command
    private static final HashSet<String> SQL_SET_OBJECTS = new HashSet<String>(Arrays.asList(
            "TRANSACTION", "ROLE", "CONSTRAINT", "CONSTRAINTS"));
    // words between CREATE and the kind of object
    private static final HashSet<String> CREATE_OPTIONS = new HashSet<String>(Arrays.asList(
            "OR", "REPLACE", "EDITIONABLE", "NONEDITIONABLE", "EDITIONING", "FORCE", "NOFORCE", "NO"));

    private EDbVendor dbVendor;
    private String sqltext;
    private TStatementList sqlstatements = new TStatementList();
    private ArrayList<TSyntaxError> syntaxErrors = new ArrayList<TSyntaxError>();

    public TGSqlParser(EDbVendor dbVendor) {
        this.dbVendor = dbVendor;
    }

    public EDbVendor getDbVendor() {
        return dbVendor;
    }

    public void setSqltext(String sqltext) {
        this.sqltext = sqltext;
    }

    public String getSqltext() {
        return sqltext;
    }

    /**
     * Parses the text set by setSqltext. Returns 0 when there is no syntax error, else the number
     * of errors.
     */
    public int parse() {
        sqlstatements = new TStatementList();
        syntaxErrors = new ArrayList<TSyntaxError>();
        TSourceTokenList tokens = new TCustomLexer(dbVendor).tokenize(sqltext);
        for (int i = 0; i < tokens.size(); i++) {
            tokens.get(i).setGsqlparser(this);
        }
        splitStatements(tokens);
        for (int i = 0; i < sqlstatements.size(); i++) {
            parseStatement(sqlstatements.get(i));
        }
        return syntaxErrors.size();
    }

    public TStatementList getSqlstatements() {
        return sqlstatements;
    }

    public int getErrorCount() {
        return syntaxErrors.size();
    }

    public ArrayList<TSyntaxError> getSyntaxErrors() {
        return syntaxErrors;
    }

    /**
     * A token the lexer could not close (code 256) is the statement's error; otherwise the
     * statement is parsed. SQL*Plus commands are not parsed.
     */
    private void parseStatement(TCustomSqlStatement stmt) {
        TSourceToken bad = null;
        for (int i = 0; i < stmt.sourcetokenlist.size() && bad == null; i++) {
            if (stmt.sourcetokenlist.get(i).tokencode == TCustomLexer.ERROR) {
                bad = stmt.sourcetokenlist.get(i);
            }
        }
        if (bad != null) {
            stmt.parseerrormessagehandle(new TSyntaxError(bad.astext, bad.lineNo, bad.columnNo,
                    lexicalErrorHint(bad), EErrorType.spfatalerror, 10100));
        } else if (stmt.sqlstatementtype != ESqlStatementType.sstsqlpluscmd) {
            try {
                stmt.doParseStatement(null);
            } catch (RuntimeException e) {
                // an action that cannot take what the grammar gave fails this statement only
                TSourceToken st = stmt.getStartToken();
                stmt.parseerrormessagehandle(new TSyntaxError(st.astext, st.lineNo, st.columnNo,
                        "internal parser error: " + e, EErrorType.spfatalerror, 10101));
            }
        }
        syntaxErrors.addAll(stmt.getSyntaxErrors());
    }

    private static String lexicalErrorHint(TSourceToken bad) {
        switch (bad.tokentype) {
            case ttsqstring:
                return "unterminated string literal";
            case ttdqstring:
                return "unterminated quoted identifier";
            case ttbracketedcomment:
                return "unterminated comment";
            default:
                return "invalid character";
        }
    }

    /**
     * Cuts the token list into statements. Blank tokens between statements belong to none; a
     * comment before a statement belongs to it; comments after the last statement to none.
     */
    private void splitStatements(TSourceTokenList tokens) {
        int i = 0;
        while (i < tokens.size()) {
            TSourceToken st = tokens.get(i);
            if (st.tokentype == ETokenType.ttwhitespace || st.tokentype == ETokenType.ttreturn) {
                i++;
                continue;
            }
            int solid = nextSolid(tokens, i);
            if (solid < 0) {
                break;
            }
            TCustomSqlStatement stmt;
            int end;
            if (isSqlPlusCommand(tokens, solid)) {
                stmt = new TUnknownSqlStatement(dbVendor);
                stmt.sqlstatementtype = ESqlStatementType.sstsqlpluscmd;
                end = endOfLine(tokens, solid);
            } else {
                stmt = newStatement(tokens, solid);
                end = isPlsqlUnit(stmt) ? endOfUnit(tokens, solid) : endOfSql(tokens, solid);
            }
            for (int j = i; j <= end; j++) {
                stmt.sourcetokenlist.add(tokens.get(j));
                tokens.get(j).stmt = stmt;
            }
            stmt.setStartToken(tokens.get(i));
            stmt.setEndToken(tokens.get(end));
            sqlstatements.add(stmt);
            i = end + 1;
        }
    }

    private static boolean isPlsqlUnit(TCustomSqlStatement stmt) {
        return stmt instanceof TPlsqlCreateProcedure || stmt instanceof TPlsqlCreateFunction
                || stmt instanceof TPlsqlCreatePackage || stmt instanceof TPlsqlCreateTrigger
                || stmt instanceof TPlsqlCreateType || stmt instanceof TOracleCreateLibraryStmt
                || stmt instanceof TCommonBlock;
    }

    private boolean isSqlPlusCommand(TSourceTokenList tokens, int solid) {
        TSourceToken st = tokens.get(solid);
        if (st.tokencode == TCustomLexer.SLASH_LINE || st.astext.startsWith("@")) {
            return true;
        }
        String word = st.astext.toUpperCase();
        if (word.equals("SET")) {
            return !SQL_SET_OBJECTS.contains(wordAt(tokens, solid, 1));
        }
        return (st.tokentype == ETokenType.ttidentifier || st.tokentype == ETokenType.ttkeyword)
                && SQLPLUS_COMMANDS.contains(word);
    }

    /**
     * The statement class that the first words name.
     */
    private TCustomSqlStatement newStatement(TSourceTokenList tokens, int solid) {
        String word = wordAt(tokens, solid, 0);
        if (word.equals("CREATE")) {
            int k = 1;
            while (CREATE_OPTIONS.contains(wordAt(tokens, solid, k))) {
                k++;
            }
            switch (wordAt(tokens, solid, k)) {
                case "PROCEDURE":
                    return new TPlsqlCreateProcedure(dbVendor);
                case "FUNCTION":
                    return new TPlsqlCreateFunction(dbVendor);
                case "PACKAGE":
                    return new TPlsqlCreatePackage(dbVendor);
                case "TRIGGER":
                    return new TPlsqlCreateTrigger(dbVendor);
                case "TYPE":
                    return new TPlsqlCreateType(dbVendor);
                case "LIBRARY":
                    return new TOracleCreateLibraryStmt(dbVendor);
                case "VIEW":
                    return new TCreateViewSqlStatement(dbVendor);
                case "MATERIALIZED":
                    return new TCreateMaterializedSqlStatement(dbVendor);
                default:
                    return new TUnknownSqlStatement(dbVendor);
            }
        }
        switch (word) {
            case "DECLARE":
            case "BEGIN":
            case "<<":
                return new TCommonBlock(dbVendor);
            case "SELECT":
            case "WITH":
                return new TSelectSqlStatement(dbVendor);
            case "INSERT":
                return new TInsertSqlStatement(dbVendor);
            case "UPDATE":
                return new TUpdateSqlStatement(dbVendor);
            case "DELETE":
                return new TDeleteSqlStatement(dbVendor);
            case "MERGE":
                return new TMergeSqlStatement(dbVendor);
            default:
                return new TUnknownSqlStatement(dbVendor);
        }
    }

    /**
     * An SQL statement ends at its ';' or at a '/' line; without either, at the last non-blank
     * token.
     */
    private static int endOfSql(TSourceTokenList tokens, int from) {
        for (int j = from; j < tokens.size(); j++) {
            TSourceToken st = tokens.get(j);
            if (st.tokentype == ETokenType.ttsemicolon || st.tokencode == TCustomLexer.SLASH_LINE) {
                return j;
            }
        }
        return lastNonBlank(tokens, tokens.size() - 1);
    }

    /**
     * A PL/SQL unit ends at the ';' after the END that closes its outermost block (or at a ';'
     * outside any block, as a call specification or a type specification ends), with the line
     * break right after it; or before a '/' line met before. A block is opened by DECLARE, BEGIN,
     * CASE, IF, LOOP (not after END) and by the IS/AS of a procedure, function, package or type
     * body heading, whose BEGIN then continues that block; END closes one.
     */
    private static int endOfUnit(TSourceTokenList tokens, int from) {
        // one entry per open block: true while a declare section has not met its BEGIN
        ArrayDeque<Boolean> blocks = new ArrayDeque<Boolean>();
        boolean headingOpen = false;
        int parens = 0;
        String prevWord = "";
        for (int j = from; j < tokens.size(); j++) {
            TSourceToken st = tokens.get(j);
            if (st.isnonsolidtoken()) {
                continue;
            }
            if (st.tokencode == TCustomLexer.SLASH_LINE) {
                return withLineBreak(tokens, lastNonBlank(tokens, j - 1));
            }
            String word = "";
            if (st.tokentype == ETokenType.ttkeyword && !prevWord.equals(".")) {
                word = st.astext.toUpperCase();
            }
            if (st.tokentype == ETokenType.ttleftparenthesis) {
                parens++;
            } else if (st.tokentype == ETokenType.ttrightparenthesis) {
                parens--;
            } else if (st.tokentype == ETokenType.ttsemicolon) {
                headingOpen = false;
                if (blocks.isEmpty()) {
                    return withLineBreak(tokens, j);
                }
            }
            switch (word) {
                case "PROCEDURE":
                case "FUNCTION":
                case "PACKAGE":
                    headingOpen = true;
                    break;
                case "BODY":
                    headingOpen = headingOpen || prevWord.equals("TYPE");
                    break;
                case "TRIGGER":
                    if (prevWord.equals("COMPOUND")) {
                        blocks.push(Boolean.FALSE);
                    }
                    break;
                case "IS":
                case "AS":
                    if (headingOpen && parens == 0) {
                        headingOpen = false;
                        String next = wordAt(tokens, j, 1);
                        if (!next.equals("LANGUAGE") && !next.equals("EXTERNAL")) {
                            blocks.push(Boolean.TRUE);
                        }
                    }
                    break;
                case "DECLARE":
                    blocks.push(Boolean.TRUE);
                    break;
                case "BEGIN":
                    if (!blocks.isEmpty() && blocks.peek()) {
                        blocks.pop();
                    }
                    blocks.push(Boolean.FALSE);
                    break;
                case "CASE":
                case "IF":
                case "LOOP":
                    if (!prevWord.equals("END")) {
                        blocks.push(Boolean.FALSE);
                    }
                    break;
                case "END":
                    if (!blocks.isEmpty()) {
                        blocks.pop();
                    }
                    break;
                default:
                    break;
            }
            prevWord = (word.length() > 0) ? word : st.astext;
        }
        return lastNonBlank(tokens, tokens.size() - 1);
    }

    /**
     * The line break that follows end over blanks only, else end itself: the report files put
     * the '/' line of a unit right after its text.
     */
    private static int withLineBreak(TSourceTokenList tokens, int end) {
        for (int j = end + 1; j < tokens.size(); j++) {
            TSourceToken st = tokens.get(j);
            if (st.tokentype == ETokenType.ttreturn) {
                return j;
            }
            if (st.tokentype != ETokenType.ttwhitespace) {
                break;
            }
        }
        return end;
    }

    /**
     * The last non-blank token of the line that from is on.
     */
    private static int endOfLine(TSourceTokenList tokens, int from) {
        int j = from;
        while (j + 1 < tokens.size() && tokens.get(j + 1).tokentype != ETokenType.ttreturn) {
            j++;
        }
        return lastNonBlank(tokens, j);
    }

    private static int lastNonBlank(TSourceTokenList tokens, int j) {
        while (j > 0 && (tokens.get(j).tokentype == ETokenType.ttwhitespace
                || tokens.get(j).tokentype == ETokenType.ttreturn)) {
            j--;
        }
        return j;
    }

    private static int nextSolid(TSourceTokenList tokens, int from) {
        for (int j = from; j < tokens.size(); j++) {
            if (tokens.get(j).issolidtoken()) {
                return j;
            }
        }
        return -1;
    }

    /**
     * The upper-case text of the n-th solid token after the one at index (n = 0: that token), or
     * "" past the end.
     */
    private static String wordAt(TSourceTokenList tokens, int index, int n) {
        int j = index;
        for (int k = 0; k < n && j >= 0; k++) {
            j = nextSolid(tokens, j + 1);
        }
        return (j < 0) ? "" : tokens.get(j).astext.toUpperCase();
    }
}
