/*
 * Drives the generated PL/SQL parser, CodeDispatcher, directly on hand-built token lists instead
 * of going through TGSqlParser. A static block loads the token-code resource into CODES, tokens()
 * turns blank-separated words into tokens carrying those codes, and parse() runs yyparse and
 * checks its return value before the tests look at rootNode.
 */
package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import evriro.gsqlparser.nodes.TCreateProcedureSqlNode;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

/**
 * Runs the generated parse table (plsql_yacc_table.txt, from grammar/plsql.y) through
 * CodeDispatcher on token lists built from the shared token-code list.
 */
public class PlsqlGrammarTest {

    private static final Map<String, Integer> CODES = new HashMap<String, Integer>();

    static {
        // If the resource is missing or a code is not an integer, the exception is rethrown as
        // IllegalStateException, which fails the whole class.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(PlsqlGrammarTest.class
                .getResourceAsStream("/evriro/gsqlparser/parser/oracle/plsql_tokens.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                // Each line is split into at most three fields: a token name, its code, and an
                // optional text. Lines starting with # or having fewer than two fields are
                // skipped.
                String[] part = line.trim().split("\\s+", 3);
                if (line.startsWith("#") || part.length < 2) {
                    continue;
                }
                CODES.put(part[0], Integer.valueOf(part[1]));
                // The name is always stored, but an uppercased text is stored only if that key is
                // still free, so the first line that claims a text keeps it.
                if (part.length == 3 && !CODES.containsKey(part[2].toUpperCase())) {
                    CODES.put(part[2].toUpperCase(), Integer.valueOf(part[1]));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Words separated by blanks; "/" is the line that ends a unit.
    private static TSourceTokenList tokens(String aText) {
        TSourceTokenList list = new TSourceTokenList();
        for (String word : aText.trim().split("\\s+")) {
            TSourceToken st = new TSourceToken(word);
            Integer code = CODES.get(word.toUpperCase());
            // These overrides run after the lookup, so a slash, an all-digit word and a word
            // starting with a quote get their class codes whatever CODES holds for them.
            if (word.equals("/")) {
                code = CODES.get("SLASH_LINE");
            } else if (word.matches("\\d+")) {
                code = CODES.get("NUMBER_LIT");
            } else if (word.startsWith("'")) {
                code = CODES.get("STRING_LIT");
            }
            // A word with no code gets 264, which is below 301 and so is typed as an identifier.
            // Parentheses and semicolons are checked first and get their own types.
            st.tokencode = code == null ? 264 : code.intValue();
            st.tokentype = word.equals("(") ? ETokenType.ttleftparenthesis
                    : word.equals(")") ? ETokenType.ttrightparenthesis
                    : word.equals(";") ? ETokenType.ttsemicolon
                    : st.tokencode >= 301 ? ETokenType.ttkeyword : ETokenType.ttidentifier;
            list.add(st);
        }
        return list;
    }

    private static CodeDispatcher parse(String aText, int aExpected) {
        CodeDispatcher parser = new CodeDispatcher(tokens(aText));
        assertEquals(aExpected, parser.yyparse());
        return parser;
    }

    @Test
    public void procedureWithDeclarationsStatementsAndSqlParses() {
        CodeDispatcher parser = parse("CREATE OR REPLACE PROCEDURE p ( a IN NUMBER , b OUT NOCOPY t % ROWTYPE ) IS"
                + " v NUMBER ( 10 , 2 ) := 0 ; CURSOR c ( d NUMBER ) IS SELECT x FROM t WHERE y = ( d ) ;"
                + " BEGIN SELECT a INTO v FROM t WHERE b = ( a ) ; IF v > 1 THEN v := f ( v , 2 ) ;"
                + " ELSE p2 ( x => v ) ; END IF ; FOR r IN c ( 1 ) LOOP EXIT WHEN r . x IS NULL ; END LOOP ;"
                + " EXCEPTION WHEN OTHERS THEN RAISE ; END p ; /", 0);
        assertTrue(parser.rootNode instanceof TCreateProcedureSqlNode);
    }

    @Test
    public void sqlStatementCollectsItsTokensThroughTheSemicolon() {
        CodeDispatcher parser = parse("SELECT a FROM t WHERE b IN ( 1 , 2 ) ;", 0);
        assertTrue(parser.rootNode instanceof TSelectSqlStatement);
        // There are thirteen tokens, one per blank-separated word from SELECT through the final ;,
        // so the statement keeps its closing semicolon.
        assertEquals(13, ((TSelectSqlStatement) parser.rootNode).sourcetokenlist.size());
    }

    @Test
    public void keywordWithoutActionIsTakenAsIdentifier() {
        parse("DECLARE name NUMBER ; result NUMBER ; BEGIN name := result + 1 ; END ;", 0);
    }

    @Test
    public void missingSemicolonIsASyntaxError() {
        // Without a semicolon after x := 1, yyparse must return 10102 instead of 0.
        parse("BEGIN x := 1 END ;", 10102);
    }
}
