/*
 * Reads the parts of CREATE VIEW from the statement's solid tokens, not from a parse tree. These
 * parts are the view name after VIEW, an optional parenthesized alias list, the query after AS,
 * and a trailing WITH READ ONLY or WITH CHECK OPTION. The static helpers find words outside
 * parentheses and read names, alias clauses and queries; the materialized view statement and the
 * select reader use them as well. The query becomes a SELECT statement holding its own tokens and
 * is added to this statement's statements.
 */
package evriro.gsqlparser.stmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TConstraint;
import evriro.gsqlparser.nodes.TConstraintList;
import evriro.gsqlparser.nodes.TNodeFactory;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TRestrictionClause;
import evriro.gsqlparser.nodes.TViewAliasClause;
import evriro.gsqlparser.nodes.TViewAliasItem;
import evriro.gsqlparser.nodes.TViewAliasItemList;

/**
 * CREATE VIEW.
 */
public class TCreateViewSqlStatement extends TCustomSqlStatement {

    private TObjectName viewName;
    private TViewAliasClause viewAliasClause;
    private TRestrictionClause restrictionClause;

    public TCreateViewSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstcreateview;
    }

    public TObjectName getViewName() {
        return viewName;
    }

    public TViewAliasClause getViewAliasClause() {
        return viewAliasClause;
    }

    public TRestrictionClause getRestrictionClause() {
        return restrictionClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The parser collects CREATE VIEW whole, so the name, the alias list, the query (the one
     * statement of the view) and the restriction clause (type 1 WITH READ ONLY, 2 WITH CHECK
     * OPTION) are read from the tokens.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        List<TSourceToken> tokens = solidTokens(this);
        int i = indexOfWord(tokens, 0, "VIEW");
        // When there is no VIEW word, or nothing follows it, every part stays null.
        if (i < 0 || i + 1 >= tokens.size()) {
            return;
        }
        viewName = readName(tokens, i + 1);
        // Reading continues at the token after the name, which is where an alias list would start.
        i = tokens.indexOf(viewName.getEndToken()) + 1;
        viewAliasClause = readAliasClause(tokens, i);
        // The first AS outside parentheses after the name or alias list starts the query; without
        // one, neither the query nor the restriction is read.
        int as = indexOfWord(tokens, i, "AS");
        if (as < 0) {
            return;
        }
        int end = lastIndex(tokens);
        int with = -1;
        int depth = 0;
        // Looks for a top-level WITH that READ or CHECK follows. A WITH inside parentheses, or one
        // that starts a subquery factoring clause (where a name follows), is not taken.
        for (int j = as + 1; j <= end && with < 0; j++) {
            depth += parenthesis(tokens.get(j));
            if (depth == 0 && tokens.get(j).astext.equalsIgnoreCase("WITH")
                    && j + 1 <= end && Arrays.asList("READ", "CHECK").contains(tokens.get(j + 1).astext.toUpperCase())) {
                with = j;
            }
        }
        // Any WITH found lies at as + 1 or later, so a found index is always positive.
        if (with > 0) {
            restrictionClause = new TRestrictionClause();
            // READ gives type 1 and CHECK gives type 2; the clause runs from WITH to the last
            // token, so in 'WITH CHECK OPTION CONSTRAINT c' it covers all five words.
            restrictionClause.setType(tokens.get(with + 1).astext.equalsIgnoreCase("READ") ? 1 : 2);
            restrictionClause.setStartToken(tokens.get(with));
            restrictionClause.setEndToken(tokens.get(end));
            // The query then ends just before WITH, so the restriction is not among its tokens.
            end = with - 1;
        }
        TSelectSqlStatement query = readQuery(tokens, as + 1, end);
        if (query != null) {
            getStatements().add(query);
        }
    }

    /**
     * Keeps only the tokens that issolidtoken accepts, in their order, so that i + 1 in the
     * helpers means the next such token.
     */
    static List<TSourceToken> solidTokens(TCustomSqlStatement stmt) {
        ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();
        for (int i = 0; i < stmt.sourcetokenlist.size(); i++) {
            if (stmt.sourcetokenlist.get(i).issolidtoken()) {
                tokens.add(stmt.sourcetokenlist.get(i));
            }
        }
        return tokens;
    }

    /**
     * The index of the last token before the statement's closing ';' or '/'.
     */
    static int lastIndex(List<TSourceToken> tokens) {
        // For 'select 1 from dual ;' the result is the index of dual; a list that holds only ';'
        // gives -1.
        int last = tokens.size() - 1;
        while (last >= 0 && (tokens.get(last).tokentype == ETokenType.ttsemicolon || tokens.get(last).astext.equals("/"))) {
            last--;
        }
        return last;
    }

    /**
     * The first token at or after from that is the word, outside parentheses; -1 if none. The
     * type is not looked at: parsing may have made a keyword an identifier.
     */
    static int indexOfWord(List<TSourceToken> tokens, int from, String word) {
        int depth = 0;
        // The word is tested before the depth update, so a ')' is still at the inner depth and the
        // token after it is back at the outer depth.
        for (int i = from; i < tokens.size(); i++) {
            if (depth == 0 && tokens.get(i).astext.equalsIgnoreCase(word)) {
                return i;
            }
            depth += parenthesis(tokens.get(i));
        }
        return -1;
    }

    /**
     * Gives +1 for '(', -1 for ')' and 0 for any other token, judged by token type.
     */
    private static int parenthesis(TSourceToken st) {
        if (st.tokentype == ETokenType.ttleftparenthesis) {
            return 1;
        }
        return (st.tokentype == ETokenType.ttrightparenthesis) ? -1 : 0;
    }

    /**
     * name or schema.name starting at i.
     */
    static TObjectName readName(List<TSourceToken> tokens, int i) {
        // When a period comes next, the token before it is the schema and the token after it is
        // the name, as in 'hr.emp_v'; otherwise the single token is the name. Of a longer dotted
        // name, only the first two parts are used.
        if (i + 2 < tokens.size() && tokens.get(i + 1).tokentype == ETokenType.ttperiod) {
            return new TNodeFactory().createObjectName(null, tokens.get(i), tokens.get(i + 2));
        }
        return new TNodeFactory().createObjectName(null, null, tokens.get(i));
    }

    /**
     * The parenthesized alias list at i, or null: each item is an alias with its inline
     * constraint, or a constraint of the whole view.
     */
    static TViewAliasClause readAliasClause(List<TSourceToken> tokens, int i) {
        // Null unless the token at i is '('; i may also be past the end of the list.
        if (i >= tokens.size() || tokens.get(i).tokentype != ETokenType.ttleftparenthesis) {
            return null;
        }
        TViewAliasClause clause = new TViewAliasClause();
        TViewAliasItemList items = new TViewAliasItemList();
        clause.setViewAliasItemList(items);
        clause.setStartToken(tokens.get(i));
        int depth = 0;
        int itemStart = i + 1;
        // Walks on from the '(' while tracking depth; a comma at depth 1, or the closing ')', ends
        // an item. For '(a, b NOT NULL)' the items are a and 'b NOT NULL'. If the list is never
        // closed, the clause gets no end token.
        for (int j = i; j < tokens.size(); j++) {
            depth += parenthesis(tokens.get(j));
            boolean comma = depth == 1 && tokens.get(j).astext.equals(",");
            if (comma || depth == 0) {
                // An empty item, such as one between two commas, is skipped.
                if (j > itemStart) {
                    items.addNode(readAliasItem(tokens, itemStart, j - 1));
                }
                itemStart = j + 1;
            }
            if (depth == 0) {
                clause.setEndToken(tokens.get(j));
                break;
            }
        }
        return clause;
    }

    private static TViewAliasItem readAliasItem(List<TSourceToken> tokens, int from, int to) {
        TViewAliasItem item = new TViewAliasItem();
        item.setStartToken(tokens.get(from));
        item.setEndToken(tokens.get(to));
        // An item that starts with one of these words is a constraint of the whole view and covers
        // the whole item. Otherwise the first token is the alias, and the rest, if there is any,
        // is its inline constraint.
        boolean outline = Arrays.asList("CONSTRAINT", "PRIMARY", "UNIQUE", "FOREIGN", "CHECK")
                .contains(tokens.get(from).astext.toUpperCase());
        int constraintStart = outline ? from : from + 1;
        // An alias on its own, such as 'a', gets no constraint.
        if (constraintStart <= to) {
            TConstraint constraint = new TConstraint();
            constraint.setStartToken(tokens.get(constraintStart));
            constraint.setEndToken(tokens.get(to));
            if (outline) {
                item.setTableConstraint(constraint);
            } else {
                TConstraintList constraints = new TConstraintList();
                constraints.addNode(constraint);
                item.setColumnConstraintList(constraints);
            }
        }
        return item;
    }

    /**
     * The query from..to as a SELECT statement holding its tokens, or null if it is empty.
     */
    static TSelectSqlStatement readQuery(List<TSourceToken> tokens, int from, int to) {
        // An empty range, such as an AS at the very end, gives null.
        if (from > to) {
            return null;
        }
        // The query is built as an Oracle SELECT whatever the vendor of the outer statement is,
        // and its tokens are then gathered into its own source token list.
        TSelectSqlStatement query = new TSelectSqlStatement(EDbVendor.dbvoracle);
        query.setStartToken(tokens.get(from));
        query.setEndToken(tokens.get(to));
        query.addAllMyTokensToTokenList(query.sourcetokenlist, 0);
        return query;
    }
}
