/*
 * Checks the links a TSourceTokenList keeps between its tokens: searching by text a number of
 * solid tokens ahead or behind, stepping to the next or previous solid token, and renumbering
 * positions after a removal.
 */
package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TSourceTokenListTest {

    /**
     * Blank texts are typed as whitespace and all others as keywords; the searches below step over
     * only the blank ones.
     */
    private static TSourceTokenList tokens(String... texts) {
        TSourceTokenList list = new TSourceTokenList();
        for (String text : texts) {
            TSourceToken st = new TSourceToken(text);
            st.tokentype = text.trim().isEmpty() ? ETokenType.ttwhitespace : ETokenType.ttkeyword;
            list.add(st);
        }
        return list;
    }

    @Test
    public void searchCountsSolidTokensOnly() {
        TSourceTokenList list = tokens("INSTEAD", " ", "\n", "OF", " ", "INSERT", " ", ";");
        TSourceToken instead = list.get(0);
        // Steps count solid tokens only: OF is one step from INSTEAD across a space and a line
        // break, INSERT is two, and the text match ignores case.
        assertSame(list.get(3), instead.searchToken("of", 1));
        assertNull(instead.searchToken("INSERT", 1));
        assertSame(list.get(5), instead.searchToken("INSERT", 2));
        assertSame(list.get(7), list.get(7).searchToken(";", 2));
        // A negative count searches backward.
        assertSame(list.get(0), list.get(5).searchToken("instead", -2));
        assertNull(instead.searchToken("UPDATE", 10));

        assertSame(list.get(3), instead.nextSolidToken());
        assertSame(list.get(3), list.get(5).prevSolidToken());
        assertNull(instead.prevSolidToken());
        assertNull(list.get(7).nextSolidToken());
    }

    @Test
    public void removingATokenRenumbersTheRest() {
        TSourceTokenList list = tokens("A", " ", ".", " ", "B");
        TSourceTokenList scratch = new TSourceTokenList();
        // Adding the token to a second list leaves its container pointing at the first.
        scratch.add(list.get(4));
        assertSame(list, list.get(4).container);

        list.get(2).removeMyFromTokenList();
        list.get(1).removeMyFromTokenList();
        // Removing the '.' and then a space leaves A, a space and B, numbered 0 to 2; an index
        // past the end gives null.
        assertEquals(3, list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i, list.get(i).posinlist);
        }
        assertSame(list.get(2), list.get(0).nextSolidToken());
        assertNull(list.get(3));
    }
}
