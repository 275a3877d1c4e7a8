/*
 * Checks that a parse tree node's text is read from the run of source tokens between its start and
 * end tokens, so editing a token, replacing a node's text or removing tokens from the list changes
 * what toString gives for that node and for nodes whose span encloses it. tokens() builds a token
 * list from plain strings and span() binds a node to two positions in it. Each test edits one list
 * step by step, so later assertions depend on the edits made before them.
 */
package evriro.gsqlparser.nodes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;

public class TParseTreeNodeTest {

    /**
     * Builds one token per string, in order; a string that is blank after trimming becomes a
     * whitespace token and any other an identifier, whatever its SQL meaning.
     */
    private static TSourceTokenList tokens(String... texts) {
        TSourceTokenList list = new TSourceTokenList();
        for (String text : texts) {
            TSourceToken st = new TSourceToken(text);
            st.tokentype = text.trim().isEmpty() ? ETokenType.ttwhitespace : ETokenType.ttidentifier;
            list.add(st);
        }
        return list;
    }

    /**
     * Both indexes are positions in the list and both ends are included, so span(list, 4, 7)
     * covers four tokens.
     */
    private static TParseTreeNode span(TSourceTokenList list, int first, int last) {
        TParseTreeNode node = new TParseTreeNode();
        node.setStartToken(list.get(first));
        node.setEndToken(list.get(last));
        return node;
    }

    @Test
    public void spanTextFollowsEditsOfItsTokens() {
        // Positions: 0 x, 1 space, 2 :=, 3 space, 4 f, 5 (, 6 1, 7 ), 8 semicolon; call covers
        // f(1) and stmt covers the whole line.
        TSourceTokenList list = tokens("x", " ", ":=", " ", "f", "(", "1", ")", ";");
        TParseTreeNode call = span(list, 4, 7);
        TParseTreeNode stmt = span(list, 0, 8);
        assertEquals("f(1)", call.toString());
        assertEquals("x := f(1);", stmt.toString());

        // Only token 6 changes, yet stmt shows 2 on the next call, so its text comes from the
        // tokens each time it is asked.
        list.get(6).setString("2");
        assertEquals("x := f(2);", stmt.toString());

        // Replacing call's text also changes stmt, which encloses it, and leaves token 5, inside
        // the replaced span, with empty text.
        call.setString("g(3, 4)");
        assertEquals("g(3, 4)", call.toString());
        assertEquals("x := g(3, 4);", stmt.toString());
        assertEquals("", list.get(5).astext);

        // a null start or end leaves the span as it was
        call.setStartToken((TSourceToken) null);
        call.setEndToken((TParseTreeNode) null);
        assertEquals("g(3, 4)", call.toString());
        // Token 7 still lists one node ending on it (call, since stmt ends on token 8), so the
        // null end did not detach call.
        assertEquals(1, list.get(7).getNodesEndWithThisToken().size());
    }

    @Test
    public void tokensRemovedFromTheListLeaveTheSpan() {
        // Positions: 0 TRIM, 1 (, 2 LEADING, 3 space, 4 'x', 5 space, 6 FROM, 7 space, 8 c, 9 );
        // args starts on LEADING.
        TSourceTokenList list = tokens("TRIM", "(", "LEADING", " ", "'x'", " ", "FROM", " ", "c", ")");
        TParseTreeNode args = span(list, 2, 8);
        TParseTreeNode whole = span(list, 0, 9);

        // Removing the space at 3 before LEADING at 2 keeps index 2 on LEADING; once args' own
        // start token is gone, args reads from 'x'.
        list.get(3).removeMyFromTokenList();
        list.get(2).removeMyFromTokenList();
        assertEquals("'x' FROM c", args.toString());
        assertEquals("TRIM('x' FROM c)", whole.toString());

        args.setString("c, 'x'");
        assertEquals("TRIM(c, 'x')", whole.toString());

        TSourceToken last = list.get(list.size() - 1);
        // tail covers the last two tokens as they stand after the edits above, and its end token
        // is the one whole also ends on.
        TParseTreeNode tail = span(list, list.size() - 2, list.size() - 1);
        last.removeMyFromTokenList();
        // With its end token removed, tail reads empty, while whole loses only its closing
        // parenthesis.
        assertEquals("", tail.toString());
        assertEquals("TRIM(c, 'x'", whole.toString());
    }
}
