/*
 * Walks a source token list one token at a time and reports syntax errors, either to the statement
 * being parsed or to standard output. The read position `pos` is shared state: `fetchNextToken`
 * advances it, `nextTokenCode` puts the token it finds into `lookahead` and applies per-vendor
 * changes to it, and `readStatement` loops over `nextTokenCode` until a statement ends. Error
 * reports go through `sql.parseerrormessagehandle` when `sql` is set, and are printed otherwise.
 */
package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TNodeFactory;
import evriro.gsqlparser.nodes.TParseTreeNode;

public class TCustomParser {

    TSourceTokenList tokens;
    /**
     * Index in `sourcetokenlist` of the next token to examine; only `fetchNextToken` moves it, and
     * it never moves backwards.
     */
    int pos;
    int yychar;

    EDbVendor dbVendor;

    public TSourceTokenList sourcetokenlist;

    public TNodeFactory nf;

    public TNodeFactory getNf() {
        return nf;
    }

    ParserHelper helper;
    public TCustomSqlStatement sql;

    TCustomLexer lexer;
    TParseTreeNode tempNode, tempNode2, tempNode3;
    int yytoken,
            saved_yytoken;
    public TParseTreeNode rootNode;

    /**
     * Holds the token most recently returned by `nextTokenCode`; `readStatement` reads the token
     * type from here.
     */
    ParserState lookahead;
    ParserState states[];

    int stackDepth;

    ParserState savedState = null;

    TSourceToken errorToken;
    TSourceToken lastToken;

    boolean inRecovery;
    int[] counter = new int[]{0};

    TCustomParser() {
        pos = 0;
        lookahead = new ParserState();
        states = new ParserState[1049];
        savedState = null;
        helper = new ParserHelper();
        nf = new TNodeFactory();
    }

    /**
     * Returns 0 when there is no token list, no token left, or the token's code is 0, so callers
     * treat all three as end of input. Otherwise the token's code is returned after any vendor
     * change below.
     */
    final int nextTokenCode(boolean skipcomment) {
        if (sourcetokenlist == null) {
            return 0;
        }
        TSourceToken currentToken = fetchNextToken(skipcomment);
        if (currentToken == null) {
            return 0;
        }
        if (currentToken.tokencode == 0) {
            return 0;
        }
        lookahead.token = currentToken;
        // mysql: token code 267 is treated as 264
        if (lookahead.token.tokencode == 267 && dbVendor == EDbVendor.dbvmysql) {
            lookahead.token.tokencode = TCustomLexer.IDENT;
        }

        // The tag is reset on the shared token object itself, so the change stays on that token in
        // the list.
        if (dbVendor == EDbVendor.dbvoracle) {
            lookahead.token.tag = 0;
        }
        return lookahead.token.tokencode;
    }

    /**
     * Reads tokens with `skipcomment` false, so whitespace and comments are counted as well, and
     * returns the last token consumed. It stops at a semicolon (that token is returned), at end of
     * input, or when a right parenthesis has no matching left one.
     */
    final TSourceToken readStatement() {
        int lcnest = 0;
        int currtoken;
        TSourceToken lctoken = null;
        TSourceToken asourcetoken;

        while (true) {
            currtoken = nextTokenCode(false);
            // A negative code is handled the same as 0, which ends the loop.
            if (currtoken < 0) {
                currtoken = 0;
            }
            if (currtoken == 0) {
                break;
            }
            asourcetoken = lookahead.token;

            if (lookahead.token.tokentype == ETokenType.ttleftparenthesis) {
                lcnest++;
            }
            if (lookahead.token.tokentype == ETokenType.ttrightparenthesis) {
                lcnest--;
            }

            // just leave the loop to error handling function if lcnest < 0
            if (lcnest < 0) {
                // `lctoken` has not been updated to the unmatched parenthesis yet, so the token
                // before it is returned: for `a ) b`, the result is `a`.
                return lctoken;
            }

            if (lookahead.token.tokentype == ETokenType.ttsemicolon) {
                lctoken = asourcetoken;
                break;
            } else {
                lctoken = asourcetoken;
            }
        } // while
        return lctoken;
    }

    void runRuleAction(int rule) {

    }

    /**
     * Scans forward from `pos`. Ignored-by-yacc and deleted tokens are always skipped, and
     * comment, whitespace and newline codes are skipped only when `skipcomment` is true. Returns
     * the first token that is not skipped, or null when none is left.
     */
    private TSourceToken fetchNextToken(boolean skipcomment) {
        TSourceToken ltoken = null;
        if (sourcetokenlist == null) {
            return null;
        }

        if (pos > sourcetokenlist.size() - 1) {
            return null;
        }

        int i;
        for (i = pos; i < sourcetokenlist.size(); i++) {
            ltoken = sourcetokenlist.get(i);
            if ((ltoken.tokencode == TCustomLexer.SIMPLE_COMMENT) && skipcomment) {
                continue;
            }
            if ((ltoken.tokencode == TCustomLexer.BRACKETED_COMMENT) && skipcomment) {
                continue;
            }

            if ((ltoken.tokencode == TCustomLexer.WHITESPACE) && skipcomment) {
                continue;
            }

            if ((ltoken.tokencode == TCustomLexer.NEWLINE) && skipcomment) {
                continue;
            }

            if (ltoken.tokenstatus == ETokenStatus.tsignorebyyacc) {
                continue;
            }

            if (ltoken.tokenstatus == ETokenStatus.tsdeleted) {
                continue;
            }

            break;
        }

        // The loop ran past the last index without a break, so every remaining token was skipped.
        if (i == sourcetokenlist.size()) {
            return null;
        }

        // Simplifies to `pos = i + 1`. For example, with `pos` 3 and tokens 3 and 4 skipped, token
        // 5 is returned and `pos` becomes 6.
        pos = pos + (i - pos) + 1;

        return ltoken;
    }

    /**
     * Returns 0 as soon as any token is not whitespace, a line break or a comment. An empty list,
     * or one holding only those tokens, gives 10000.
     */
    final int emptyInputCode() {
        int lcresult = 10000;
        for (int i = 0; i < sourcetokenlist.size(); i++) {
            if ((sourcetokenlist.get(i).tokentype != ETokenType.ttwhitespace)
                    && (sourcetokenlist.get(i).tokentype != ETokenType.ttreturn)
                    && (sourcetokenlist.get(i).tokencode != TCustomLexer.SIMPLE_COMMENT)
                    && (sourcetokenlist.get(i).tokencode != TCustomLexer.BRACKETED_COMMENT)
            ) {
                lcresult = 0;
                break;
            }
        }
        return lcresult;
    }

    /**
     * Without a statement, only the message is printed; the text, line, column, type and location
     * are dropped.
     */
    final void addParseError(EErrorType lcerrortype,
                             String lcerrormessage,
                             String lctext,
                             long lcline,
                             long lccolumn,
                             int lclocation) {
        if (sql != null) {
            sql.parseerrormessagehandle(new TSyntaxError(lctext, lcline, lccolumn,
                    lcerrormessage, lcerrortype, lclocation));
            return;
        } else {
            System.out.println(lcerrormessage);

        }
    }

    boolean actionLookup(int state, int symbol, int[] result) {
        return false;
    }

    boolean gotoLookup(int state, int symbol, int[] result) {
        return false;
    }

    /**
     * The text and position come from the `errorToken` field, not from the arguments, so that
     * field must be set before this is called with `sql` set. A token code of 0 is reported as end
     * of input, and the parser state is passed as the error location.
     */
    final void reportSyntaxError(int error_token, int lcstate) {

        if (sql != null) {
            String etn;
            if (error_token == 0) {
                etn = "end of input";
            } else {
                etn = "syntax error";

            }
            sql.parseerrormessagehandle(
                    new TSyntaxError(errorToken.astext,
                            errorToken.lineNo,
                            errorToken.columnNo,
                            etn,
                            EErrorType.spfatalerror,
                            lcstate));
            return;
        }
        System.out.println("syntax error 10033");
    }

    public int yyparse() {
        return -1;
    }

}
