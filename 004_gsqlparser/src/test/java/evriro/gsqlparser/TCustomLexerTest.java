/*
 * Tokenizes one Oracle text with TCustomLexer and checks that the token texts joined in order give
 * back the input, that tokens outside codes 259 and 260 carry the listed text and code pairs, and
 * that tokens know their line, column and type.
 */
package evriro.gsqlparser;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TCustomLexerTest {

    private static final String TEXT = "x := a||'it''s'** 2 -- c\n"
            + "FOR i IN 1..10 LOOP f(p => :b, q'[a']b]', \"Q\".n%TYPE, 1.5e3, t.col(+)); END LOOP;\n"
            + "  /  \n";

    @Test
    public void tokensGiveBackTheTextWithCodesFromTheTokenList() {
        TSourceTokenList tokens = new TCustomLexer(EDbVendor.dbvoracle).tokenize(TEXT);
        StringBuilder text = new StringBuilder();
        ArrayList<String> solid = new ArrayList<String>();
        for (int i = 0; i < tokens.size(); i++) {
            TSourceToken st = tokens.get(i);
            text.append(st.astext);
            if (st.tokencode != 259 && st.tokencode != 260) {
                solid.add(st.astext + "=" + st.tokencode);
            }
        }
        assertEquals(TEXT, text.toString());
        // The doubled quote in 'it''s' and the q-quoted literal each stay one token, both with
        // code 263; the comment token ends before its line break.
        assertEquals(Arrays.asList("x=264", ":==266", "a=264", "||=269", "'it''s'=263", "**=270",
                "2=261", "-- c=258",
                "FOR=399", "i=264", "IN=411", "1=261", "..=271", "10=261", "LOOP=436", "f=264", "(=40",
                "p=264", "=>=268", ":b=265", ",=44", "q'[a']b]'=263", ",=44", "\"Q\"=264", ".=46",
                "n=264", "%=37", "TYPE=544", ",=44", "1.5e3=262", ",=44", "t=264", ".=46", "col=264",
                "(=40", "+=43", ")=41", ")=41", ";=59", "END=329", "LOOP=436", ";=59", "/=283"),
                solid);
        TSourceToken slash = tokens.get(tokens.size() - 3);
        assertEquals(3, slash.lineNo);
        assertEquals(3, slash.columnNo);
        // Index 13 counts the spaces and the line break as tokens too, which lands on FOR.
        assertEquals(ETokenType.ttkeyword, tokens.get(13).tokentype);
    }
}
