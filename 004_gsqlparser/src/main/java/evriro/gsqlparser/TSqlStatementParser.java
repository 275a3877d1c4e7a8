package evriro.gsqlparser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TAnalyticFunction;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.TGroupByItem;
import evriro.gsqlparser.nodes.TGroupingSet;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.nodes.TInsertCondition;
import evriro.gsqlparser.nodes.TInsertIntoValue;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TMultiTarget;
import evriro.gsqlparser.nodes.TMultiTargetList;
import evriro.gsqlparser.nodes.TNodeFactory;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TOrderBy;
import evriro.gsqlparser.nodes.TOrderByItem;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TPivotClause;
import evriro.gsqlparser.nodes.TPivotInClause;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TReturningClause;
import evriro.gsqlparser.nodes.TSelectDistinct;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.nodes.TTrimArgument;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TWhereClause;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.TMergeSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;

/**
 * Reads the members of an SQL statement from its tokens. The grammar collects SELECT, INSERT,
 * UPDATE, DELETE, MERGE and the transaction statements whole (their tokens up to ';'), so their
 * clauses, tables, joins and expressions are built here, by recursive descent over the solid
 * tokens of the statement. Nodes span the statement's own tokens, so editing a node edits the
 * statement text. A subquery becomes a SELECT statement of its own, listed among the statements
 * of the statement it stands in. A syntax error is kept as an error of the statement parsed.
 */
public class TSqlStatementParser {

    // words that end an expression, a name or a clause: never read as a name or an alias
    private static final HashSet<String> RESERVED = new HashSet<String>(Arrays.asList(
            "SELECT", "FROM", "WHERE", "GROUP", "HAVING", "ORDER", "CONNECT", "START", "UNION",
            "INTERSECT", "MINUS", "EXCEPT", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER",
            "CROSS", "NATURAL", "ON", "USING", "AND", "OR", "NOT", "IN", "IS", "LIKE", "LIKEC",
            "LIKE2", "LIKE4", "BETWEEN", "WHEN", "THEN", "ELSE", "END", "CASE", "INTO", "VALUES",
            "SET", "AS", "PIVOT", "UNPIVOT", "MODEL", "FOR", "WITH", "RETURNING", "RETURN", "LOG",
            "BY", "FETCH", "OFFSET", "PARTITION", "SUBPARTITION", "SAMPLE", "VERSIONS", "ESCAPE",
            "DISTINCT", "UNIQUE", "ALL", "ANY", "SOME", "EXISTS", "PRIOR", "NULL", "MEMBER",
            "SUBMULTISET", "NOCYCLE", "BULK", "LATERAL", "APPLY"));
    private static final HashSet<String> COMPARISONS = new HashSet<String>(Arrays.asList(
            "=", "<>", "!=", "^=", "~=", "<", ">", "<=", ">="));
    private static final HashSet<String> SET_OPERATORS = new HashSet<String>(Arrays.asList(
            "UNION", "INTERSECT", "MINUS", "EXCEPT"));

    /**
     * A syntax error: the token it was found at (null at the end of the statement) and a hint.
     */
    private static class SyntaxError extends RuntimeException {
        private final TSourceToken token;

        SyntaxError(TSourceToken token, String hint) {
            super(hint);
            this.token = token;
        }
    }

    private final TNodeFactory nf = new TNodeFactory();
    private ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();
    private int pos = 0;
    // the statement whose statement list takes the subqueries met
    private TCustomSqlStatement current;

    /**
     * Parses every SQL statement collected in stmt and in the statements inside it, once; their
     * syntax errors are reported as errors of stmt. Returns the number of errors.
     */
    public static int parseStatements(TCustomSqlStatement stmt) {
        int before = stmt.getErrorCount();
        parseTree(stmt, stmt);
        return stmt.getErrorCount() - before;
    }

    private static void parseTree(TCustomSqlStatement stmt, TCustomSqlStatement reporter) {
        boolean sql = stmt instanceof TSelectSqlStatement || stmt instanceof TInsertSqlStatement
                || stmt instanceof TUpdateSqlStatement || stmt instanceof TDeleteSqlStatement
                || stmt instanceof TMergeSqlStatement || stmt instanceof TUnknownSqlStatement;
        if (sql && (stmt == reporter || !stmt.isparsed)) {
            stmt.isparsed = true;
            new TSqlStatementParser().parse(stmt, reporter);
            return;
        }
        if (stmt instanceof TLoopStmt && ((TLoopStmt) stmt).getSubquery() != null) {
            // the query of FOR r IN (SELECT ...) stands outside the statement list
            parseTree(((TLoopStmt) stmt).getSubquery(), reporter);
        }
        for (int i = 0; i < stmt.getStatements().size(); i++) {
            parseTree(stmt.getStatements().get(i), reporter);
        }
    }

    private void parse(TCustomSqlStatement stmt, TCustomSqlStatement reporter) {
        TSourceTokenList all = new TSourceTokenList();
        stmt.addAllMyTokensToTokenList(all, 0);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).issolidtoken()) {
                tokens.add(all.get(i));
            }
        }
        // a statement ends at its ';' or '/' line
        while (!tokens.isEmpty() && (last().tokentype == ETokenType.ttsemicolon
                || last().tokencode == TCustomLexer.SLASH_LINE)) {
            tokens.remove(tokens.size() - 1);
        }
        // a query may span its parentheses, as the query of a cursor FOR loop does
        while (tokens.size() > 1 && tokens.get(0).tokentype == ETokenType.ttleftparenthesis
                && closingParenthesis(0) == tokens.size() - 1) {
            tokens.remove(tokens.size() - 1);
            tokens.remove(0);
        }
        if (tokens.isEmpty()) {
            return;
        }
        current = stmt;
        try {
            if (stmt instanceof TSelectSqlStatement) {
                query((TSelectSqlStatement) stmt);
            } else if (stmt instanceof TInsertSqlStatement) {
                insert((TInsertSqlStatement) stmt);
            } else if (stmt instanceof TUpdateSqlStatement) {
                update(stmt);
            } else if (stmt instanceof TDeleteSqlStatement) {
                delete(stmt);
            } else if (stmt instanceof TMergeSqlStatement) {
                merge();
            } else if (!transaction()) {
                // other statements the grammar does not know are kept as their tokens
                return;
            }
            if (tok() != null) {
                throw new SyntaxError(tok(), "unexpected token, end of statement expected");
            }
        } catch (SyntaxError e) {
            TSourceToken st = (e.token != null) ? e.token : last();
            reporter.parseerrormessagehandle(new TSyntaxError(st.astext, st.lineNo, st.columnNo,
                    e.getMessage(), EErrorType.spfatalerror, 10102));
        }
    }

    // ---------------------------------------------------------------- tokens

    private int closingParenthesis(int open) {
        int depth = 0;
        for (int i = open; i < tokens.size(); i++) {
            if (tokens.get(i).tokentype == ETokenType.ttleftparenthesis) {
                depth++;
            } else if (tokens.get(i).tokentype == ETokenType.ttrightparenthesis && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    private TSourceToken tok() {
        return la(0);
    }

    private TSourceToken la(int k) {
        return (pos + k < tokens.size()) ? tokens.get(pos + k) : null;
    }

    private TSourceToken last() {
        return tokens.get(tokens.size() - 1);
    }

    private TSourceToken prev() {
        return tokens.get(pos - 1);
    }

    private TSourceToken next() {
        TSourceToken st = tok();
        if (st == null) {
            throw new SyntaxError(null, "unexpected end of statement");
        }
        pos++;
        return st;
    }

    /**
     * Whether the k-th token ahead is the word or symbol w; quoted text never is.
     */
    private boolean is(int k, String w) {
        TSourceToken st = la(k);
        return st != null && st.tokentype != ETokenType.ttsqstring && st.tokentype != ETokenType.ttdqstring
                && st.astext.equalsIgnoreCase(w);
    }

    private boolean is(String w) {
        return is(0, w);
    }

    private TSourceToken accept(String w) {
        return is(w) ? next() : null;
    }

    private TSourceToken expect(String w) {
        if (!is(w)) {
            throw new SyntaxError(tok(), "'" + w + "' expected");
        }
        return next();
    }

    private static boolean isName(TSourceToken st) {
        if (st == null) {
            return false;
        }
        switch (st.tokentype) {
            case ttidentifier:
            case ttdqstring:
                return true;
            case ttkeyword:
                return !RESERVED.contains(st.astext.toUpperCase());
            default:
                return false;
        }
    }

    private TSourceToken name() {
        if (!isName(tok())) {
            throw new SyntaxError(tok(), "name expected");
        }
        return next();
    }

    /**
     * name, schema.name or schema.name.part, with an optional @dblink (itself a dotted name).
     */
    private TObjectName objectName() {
        TSourceToken[] parts = new TSourceToken[3];
        int n = 0;
        parts[n++] = name();
        while (is(".") && n < 3 && (isName(la(1)) || is(1, "*"))) {
            next();
            parts[n++] = next();
        }
        TObjectName name = nf.createObjectName(parts[0], parts[1], parts[2]);
        if (is("@") && isName(la(1))) {
            name.setAtsign(next());
            TSourceToken link = name();
            TSourceToken linkEnd = link;
            while (is(".") && isName(la(1))) {
                next();
                linkEnd = next();
            }
            TObjectName dblink = nf.createObjectName(null, null, link);
            dblink.setEndToken(linkEnd);
            name.setDblink(dblink);
            name.setEndToken(linkEnd);
        }
        return name;
    }

    private static <T extends TParseTreeNode> T span(T node, TSourceToken start, TSourceToken end) {
        node.setStartToken(start);
        node.setEndToken(end);
        return node;
    }

    // ---------------------------------------------------------------- queries

    /**
     * A query into stmt: [WITH ...] a SELECT, or SELECTs joined by set operators, then ORDER BY
     * and the trailing clauses. A set query keeps its parts as its statements.
     */
    private void query(TSelectSqlStatement stmt) {
        TCustomSqlStatement outer = current;
        current = stmt;
        if (is("WITH")) {
            next();
            do {
                name();
                if (is("(")) {
                    nameList();
                }
                expect("AS");
                subquery();
            } while (accept(",") != null);
        }
        if (hasSetOperator()) {
            stmt.setCombinedQuery(true);
            do {
                queryPart();
                if (accept("UNION") != null) {
                    accept("ALL");
                } else if (SET_OPERATORS.contains(tok() == null ? "" : tok().astext.toUpperCase())) {
                    next();
                } else {
                    break;
                }
            } while (true);
        } else if (is("(")) {
            queryPart();
        } else {
            select(stmt);
        }
        if (is("ORDER")) {
            stmt.setOrderbyClause(orderBy());
        }
        trailingClauses();
        current = outer;
    }

    /**
     * Whether a set operator follows at this parenthesis level before the query ends.
     */
    private boolean hasSetOperator() {
        int depth = 0;
        for (int i = pos; i < tokens.size() && depth >= 0; i++) {
            TSourceToken st = tokens.get(i);
            if (st.tokentype == ETokenType.ttleftparenthesis) {
                depth++;
            } else if (st.tokentype == ETokenType.ttrightparenthesis) {
                depth--;
            } else if (depth == 0 && st.tokentype == ETokenType.ttkeyword
                    && SET_OPERATORS.contains(st.astext.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A part of a set query: a SELECT or a parenthesized query, as a statement of the set query.
     */
    private void queryPart() {
        if (is("(")) {
            subquery();
            return;
        }
        TSelectSqlStatement part = newSelect();
        TCustomSqlStatement outer = current;
        current = part;
        select(part);
        current = outer;
        finish(part, prev());
    }

    /**
     * ( query ): a SELECT statement of its own among the current statement's statements.
     */
    private TSelectSqlStatement subquery() {
        expect("(");
        TSelectSqlStatement sub = newSelect();
        query(sub);
        finish(sub, prev());
        expect(")");
        return sub;
    }

    private TSelectSqlStatement newSelect() {
        TSelectSqlStatement sub = new TSelectSqlStatement(EDbVendor.dbvoracle);
        sub.setSelectToken(tok());
        sub.setStartToken(tok());
        sub.isparsed = true;
        current.getStatements().add(sub);
        return sub;
    }

    private void finish(TCustomSqlStatement stmt, TSourceToken end) {
        stmt.setEndToken(end);
        stmt.addAllMyTokensToTokenList(stmt.sourcetokenlist, 0);
    }

    /**
     * SELECT [hint] [DISTINCT] columns [INTO targets] FROM tables [WHERE] [hierarchy] [GROUP BY]
     */
    private void select(TSelectSqlStatement stmt) {
        TSourceToken selectToken = expect("SELECT");
        // the hint is the comment right after SELECT
        for (int i = selectToken.posinlist + 1; selectToken.container != null
                && i < selectToken.container.size(); i++) {
            TSourceToken st = selectToken.container.get(i);
            if (st.tokentype == ETokenType.ttbracketedcomment || st.tokentype == ETokenType.ttsimplecomment) {
                if (st.astext.startsWith("/*+") || st.astext.startsWith("--+")) {
                    stmt.setOracleHint(st.astext);
                }
                break;
            } else if (st.issolidtoken()) {
                break;
            }
        }
        if (is("DISTINCT") || is("UNIQUE") || is("ALL")) {
            TSelectDistinct distinct = span(new TSelectDistinct(), tok(), tok());
            distinct.setDistinctType(is("UNIQUE") ? 4 : is("DISTINCT") ? 1 : 2);
            next();
            stmt.setSelectDistinct(distinct);
        }
        stmt.setResultColumnList(resultColumns());
        if (is("BULK")) {
            next();
            expect("COLLECT");
        }
        if (accept("INTO") != null) {
            exprList();
        }
        expect("FROM");
        do {
            stmt.joins.addNode(join());
        } while (accept(",") != null);
        if (is("WHERE")) {
            stmt.setWhereClause(where());
        }
        if (is("CONNECT") || is("START")) {
            stmt.setHierarchicalClause(hierarchical());
        }
        if (is("GROUP") || is("HAVING")) {
            stmt.setGroupByClause(groupBy());
        }
        if (is("CONNECT") || is("START")) {
            stmt.setHierarchicalClause(hierarchical());
        }
    }

    private TResultColumnList resultColumns() {
        TResultColumnList list = new TResultColumnList();
        TSourceToken start = tok();
        do {
            list.addNode(resultColumn());
        } while (accept(",") != null);
        return span(list, start, prev());
    }

    /**
     * * | expr [[AS] alias]
     */
    private TResultColumn resultColumn() {
        TResultColumn column = new TResultColumn();
        TSourceToken start = tok();
        if (accept("*") == null) {
            column.setExpr(condition());
            alias();
        }
        return span(column, start, prev());
    }

    private TSourceToken alias() {
        if (accept("AS") != null) {
            return (tok() != null && tok().tokentype == ETokenType.ttsqstring) ? next() : name();
        }
        return isName(tok()) ? next() : null;
    }

    private void trailingClauses() {
        while (true) {
            if (is("FOR") && is(1, "UPDATE")) {
                next();
                next();
                if (accept("OF") != null) {
                    exprList();
                }
                if (accept("NOWAIT") == null && accept("WAIT") != null) {
                    next();
                } else if (accept("SKIP") != null) {
                    expect("LOCKED");
                }
            } else if (is("OFFSET")) {
                next();
                additive();
                if (accept("ROWS") == null) {
                    expect("ROW");
                }
            } else if (is("FETCH")) {
                next();
                if (accept("FIRST") == null) {
                    expect("NEXT");
                }
                if (!is("ROW") && !is("ROWS")) {
                    additive();
                    accept("PERCENT");
                }
                next();
                if (accept("ONLY") == null) {
                    expect("WITH");
                    expect("TIES");
                }
            } else if (is("WITH") && (is(1, "READ") || is(1, "CHECK"))) {
                restriction();
            } else {
                return;
            }
        }
    }

    /**
     * WITH READ ONLY | WITH CHECK OPTION [CONSTRAINT name]
     */
    private void restriction() {
        expect("WITH");
        if (accept("READ") != null) {
            expect("ONLY");
        } else {
            expect("CHECK");
            expect("OPTION");
        }
        if (accept("CONSTRAINT") != null) {
            name();
        }
    }

    /**
     * table { join item }
     */
    private TJoin join() {
        TJoin join = new TJoin();
        TSourceToken start = tok();
        join.setTable(table());
        while (true) {
            TSourceToken itemStart = tok();
            EJoinType type = null;
            boolean natural = accept("NATURAL") != null;
            if (accept("CROSS") != null) {
                expect("JOIN");
                type = EJoinType.cross;
            } else if (is("INNER") || is("JOIN")) {
                type = natural ? (accept("INNER") != null ? EJoinType.natural_inner : EJoinType.natural) : null;
                accept("INNER");
                expect("JOIN");
            } else if (is("LEFT") || is("RIGHT") || is("FULL")) {
                String side = next().astext.toLowerCase();
                boolean outer = accept("OUTER") != null;
                expect("JOIN");
                type = natural ? EJoinType.valueOf("natural_" + side + (outer ? "outer" : "")) : null;
            } else if (natural) {
                throw new SyntaxError(tok(), "JOIN expected");
            } else {
                break;
            }
            TJoinItem item = new TJoinItem();
            item.setJoinType(type);
            item.setTable(table());
            if (accept("ON") != null) {
                condition();
            } else if (accept("USING") != null) {
                item.setUsingColumns(nameList());
            }
            join.getJoinItems().addNode(span(item, itemStart, prev()));
        }
        return span(join, start, prev());
    }

    /**
     * ( name, ... ) as a list of names.
     */
    private TObjectNameList nameList() {
        TObjectNameList list = new TObjectNameList();
        TSourceToken start = expect("(");
        do {
            list.addObjectName(objectName());
        } while (accept(",") != null);
        return span(list, start, expect(")"));
    }

    /**
     * A table reference: a name with its flashback, partition and sample parts, a subquery,
     * ONLY(name), TABLE(expr) or XMLTABLE(...), then PIVOT/UNPIVOT and the alias.
     */
    private TTable table() {
        TTable table = new TTable();
        TSourceToken start = tok();
        TParseTreeNode flashback = null;
        if (is("ONLY") && is(1, "(")) {
            next();
            next();
            table.setTableName(objectName());
            expect(")");
        } else if (is("(") || is("LATERAL") && is(1, "(")) {
            accept("LATERAL");
            if (is(1, "SELECT") || is(1, "WITH") || is(1, "(")) {
                table.setTableType(ETableSource.subquery);
                table.setSubquery(subquery());
            } else {
                next();
                TJoin inner = join();
                expect(")");
                table.setTableName(inner.getTable().getTableName());
            }
        } else if ((is("TABLE") || is("THE")) && is(1, "(")) {
            next();
            TSourceToken open = next();
            TExpression expr = condition();
            table.setTableExpr(span(expr(EExpressionType.parenthesis_t, expr, null, null), open, expect(")")));
        } else if (is("XMLTABLE") && is(1, "(")) {
            table.setTableType(ETableSource.xmltable);
            table.setTableExpr(primary());
        } else {
            table.setTableName(objectName());
            if (is("PARTITION") || is("SUBPARTITION")) {
                next();
                accept("FOR");
                skipParentheses();
            }
            if (is("SAMPLE")) {
                next();
                accept("BLOCK");
                skipParentheses();
                if (accept("SEED") != null) {
                    skipParentheses();
                }
            }
            if (is("VERSIONS") || is("AS") && is(1, "OF")) {
                flashback = flashback();
            }
        }
        if (is("PIVOT") || is("UNPIVOT")) {
            table.setPivotClause(pivot());
        }
        alias();
        if (is("PIVOT") || is("UNPIVOT")) {
            table.setPivotClause(pivot());
            alias();
        }
        span(table, start, prev());
        if (flashback != null) {
            // the flashback clause ends where its table ends
            flashback.setEndToken(prev());
        }
        return table;
    }

    /**
     * AS OF {SCN|TIMESTAMP} expr | VERSIONS BETWEEN {SCN|TIMESTAMP} expr AND expr, repeated.
     */
    private TParseTreeNode flashback() {
        TParseTreeNode node = nf.createNode(ENodeType.T_Flashback.getId());
        TSourceToken start = tok();
        while (is("VERSIONS") || is("AS") && is(1, "OF")) {
            if (accept("VERSIONS") != null) {
                expect("BETWEEN");
                next();
                additive();
                expect("AND");
            } else {
                next();
                next();
                next();
            }
            additive();
        }
        return span(node, start, prev());
    }

    private void skipParentheses() {
        expect("(");
        int depth = 1;
        while (depth > 0) {
            TSourceToken st = next();
            if (st.tokentype == ETokenType.ttleftparenthesis) {
                depth++;
            } else if (st.tokentype == ETokenType.ttrightparenthesis) {
                depth--;
            }
        }
    }

    /**
     * PIVOT [XML] ( aggregates FOR columns IN ( items ) ) | UNPIVOT [{INCLUDE|EXCLUDE} NULLS]
     * ( columns FOR columns IN ( items ) ). A PIVOT XML clause starts at XML.
     */
    private TPivotClause pivot() {
        TPivotClause pivot = new TPivotClause();
        TSourceToken start = tok();
        boolean unpivot = next().astext.equalsIgnoreCase("UNPIVOT");
        pivot.setType(unpivot ? 2 : 1);
        if (is("XML")) {
            start = next();
        }
        if (unpivot && (accept("INCLUDE") != null || accept("EXCLUDE") != null)) {
            expect("NULLS");
        }
        expect("(");
        if (unpivot) {
            pivotColumns();
        } else {
            resultColumns();
        }
        expect("FOR");
        pivotColumns();
        expect("IN");
        TPivotInClause in = new TPivotInClause();
        TSourceToken inStart = expect("(");
        if (is("SELECT") || is("WITH")) {
            TSelectSqlStatement sub = newSelect();
            query(sub);
            finish(sub, prev());
        } else {
            TResultColumnList items = new TResultColumnList();
            TSourceToken itemsStart = tok();
            do {
                if (is("ANY")) {
                    items.addNode(span(new TResultColumn(), tok(), next()));
                } else {
                    items.addNode(resultColumn());
                }
            } while (accept(",") != null);
            in.setItems(span(items, itemsStart, prev()));
        }
        pivot.setPivotInClause(span(in, inStart, expect(")")));
        return span(pivot, start, expect(")"));
    }

    private void pivotColumns() {
        if (is("(")) {
            nameList();
        } else {
            objectName();
        }
    }

    private TWhereClause where() {
        TWhereClause where = new TWhereClause();
        TSourceToken start = expect("WHERE");
        if (is("CURRENT") && is(1, "OF")) {
            next();
            next();
            name();
        } else {
            where.setCondition(condition());
        }
        return span(where, start, prev());
    }

    /**
     * [START WITH cond] CONNECT BY [NOCYCLE] cond [START WITH cond]
     */
    private THierarchical hierarchical() {
        THierarchical hierarchical = new THierarchical();
        TSourceToken start = tok();
        if (accept("START") != null) {
            expect("WITH");
            hierarchical.setStartWithClause(condition());
        }
        expect("CONNECT");
        expect("BY");
        hierarchical.setNoCycle(accept("NOCYCLE") != null);
        hierarchical.setConnectByClause(condition());
        if (hierarchical.getStartWithClause() == null && accept("START") != null) {
            expect("WITH");
            hierarchical.setStartWithClause(condition());
        }
        return span(hierarchical, start, prev());
    }

    /**
     * GROUP BY items [HAVING cond], or HAVING alone; an item is an expression (ROLLUP and CUBE
     * read as calls), GROUPING SETS ( ... ) or ().
     */
    private TGroupBy groupBy() {
        TGroupBy groupBy = new TGroupBy();
        TSourceToken start = tok();
        if (accept("GROUP") != null) {
            expect("BY");
            do {
                TGroupByItem item = new TGroupByItem();
                TSourceToken itemStart = tok();
                if (is("GROUPING") && is(1, "SETS")) {
                    next();
                    next();
                    groupingElements();
                    item.setGroupingSet(span(new TGroupingSet(), itemStart, prev()));
                } else if (is("(") && is(1, ")")) {
                    next();
                    next();
                } else {
                    item.setExpr(condition());
                }
                groupBy.getItems().addNode(span(item, itemStart, prev()));
            } while (accept(",") != null);
        }
        if (accept("HAVING") != null) {
            groupBy.setHavingClause(condition());
        }
        return span(groupBy, start, prev());
    }

    private void groupingElements() {
        expect("(");
        do {
            if (is("(") && is(1, ")")) {
                next();
                next();
            } else {
                condition();
            }
        } while (accept(",") != null);
        expect(")");
    }

    /**
     * ORDER [SIBLINGS] BY expr [ASC|DESC] [NULLS FIRST|LAST], ...
     */
    private TOrderBy orderBy() {
        TOrderBy orderBy = new TOrderBy();
        TSourceToken start = expect("ORDER");
        accept("SIBLINGS");
        expect("BY");
        do {
            TOrderByItem item = new TOrderByItem();
            TSourceToken itemStart = tok();
            item.setSortKey(condition());
            if (accept("ASC") == null) {
                accept("DESC");
            }
            if (accept("NULLS") != null && accept("FIRST") == null) {
                expect("LAST");
            }
            orderBy.getItems().addNode(span(item, itemStart, prev()));
        } while (accept(",") != null);
        span(orderBy.getItems(), orderBy.getItems().getElement(0).getStartToken(), prev());
        return span(orderBy, start, prev());
    }

    // ---------------------------------------------------------------- DML

    /**
     * INSERT INTO target [(columns)] {VALUES (...) | query} [RETURNING ...], or the multi-table
     * INSERT ALL|FIRST with its INTO clauses, each under WHEN cond THEN or ELSE, then the query.
     */
    private void insert(TInsertSqlStatement stmt) {
        expect("INSERT");
        TPTNodeList<TInsertIntoValue> values = new TPTNodeList<TInsertIntoValue>();
        if (is("ALL") || is("FIRST")) {
            next();
            TPTNodeList<TInsertCondition> conditions = new TPTNodeList<TInsertCondition>();
            while (is("INTO")) {
                values.addNode(insertInto());
            }
            while (is("WHEN") || is("ELSE")) {
                TInsertCondition condition = new TInsertCondition();
                TSourceToken start = next();
                if (start.astext.equalsIgnoreCase("WHEN")) {
                    condition.setCondition(condition());
                    expect("THEN");
                }
                TPTNodeList<TInsertIntoValue> branch = new TPTNodeList<TInsertIntoValue>();
                do {
                    branch.addNode(insertInto());
                } while (is("INTO"));
                condition.setInsertIntoValues(branch);
                conditions.addNode(span(condition, start, prev()));
            }
            if (conditions.size() > 0) {
                stmt.setInsertConditions(conditions);
            }
            if (values.size() > 0) {
                stmt.setInsertIntoValues(values);
            }
            query(newSelect());
            finish(current.getStatements().get(current.getStatements().size() - 1), prev());
            return;
        }
        TInsertIntoValue into = insertInto();
        values.addNode(into);
        stmt.setInsertIntoValues(values);
        if (into.getTargetList() == null) {
            TSelectSqlStatement sub = newSelect();
            query(sub);
            finish(sub, prev());
        }
        returning(stmt);
        errorLogging();
    }

    /**
     * INTO target [alias] [(columns)] [VALUES ( expr, ... )]
     */
    private TInsertIntoValue insertInto() {
        TInsertIntoValue into = new TInsertIntoValue();
        TSourceToken start = expect("INTO");
        dmlTarget();
        if (is("(") && !is(1, "SELECT") && !is(1, "WITH")) {
            nameList();
        }
        if (accept("VALUES") != null) {
            TMultiTargetList targets = new TMultiTargetList();
            TMultiTarget target = new TMultiTarget();
            TSourceToken open = expect("(");
            target.setColumnList(resultColumns());
            targets.addNode(span(target, open, expect(")")));
            into.setTargetList(span(targets, open, prev()));
        }
        return span(into, start, prev());
    }

    /**
     * The table a DML statement changes: a name with an optional dblink and partition, a
     * subquery (with its restriction clause) or TABLE(expr), then an alias.
     */
    private void dmlTarget() {
        if (is("(")) {
            next();
            TSelectSqlStatement sub = newSelect();
            query(sub);
            finish(sub, prev());
            expect(")");
        } else if (is("TABLE") && is(1, "(")) {
            next();
            next();
            condition();
            expect(")");
        } else {
            objectName();
            if (is("PARTITION") || is("SUBPARTITION")) {
                next();
                skipParentheses();
            }
        }
        alias();
    }

    /**
     * UPDATE target SET col = expr | (cols) = (query), ... [WHERE] [RETURNING] [LOG ERRORS]
     */
    private void update(TCustomSqlStatement stmt) {
        expect("UPDATE");
        dmlTarget();
        expect("SET");
        do {
            if (is("(")) {
                nameList();
                expect("=");
                subquery();
            } else {
                objectName();
                expect("=");
                condition();
            }
        } while (accept(",") != null);
        if (is("WHERE")) {
            where();
        }
        returning(stmt);
        errorLogging();
    }

    private void delete(TCustomSqlStatement stmt) {
        expect("DELETE");
        accept("FROM");
        dmlTarget();
        if (is("WHERE")) {
            where();
        }
        returning(stmt);
        errorLogging();
    }

    /**
     * {RETURNING|RETURN} expr, ... [BULK COLLECT] INTO target, ...
     */
    private void returning(TCustomSqlStatement stmt) {
        if (!is("RETURNING") && !is("RETURN")) {
            return;
        }
        TReturningClause clause = new TReturningClause();
        TSourceToken start = next();
        clause.setColumnValueList(exprList());
        if (accept("BULK") != null) {
            expect("COLLECT");
        }
        expect("INTO");
        clause.setVariableList(exprList());
        stmt.setReturningClause(span(clause, start, prev()));
    }

    private void errorLogging() {
        if (accept("LOG") != null) {
            expect("ERRORS");
            while (tok() != null) {
                next();
            }
        }
    }

    /**
     * MERGE INTO target USING source ON (cond) [WHEN MATCHED THEN UPDATE SET ... [WHERE]
     * [DELETE WHERE]] [WHEN NOT MATCHED THEN INSERT [(cols)] VALUES (...) [WHERE]]
     */
    private void merge() {
        expect("MERGE");
        expect("INTO");
        dmlTarget();
        expect("USING");
        table();
        expect("ON");
        condition();
        while (accept("WHEN") != null) {
            if (accept("MATCHED") != null) {
                expect("THEN");
                expect("UPDATE");
                expect("SET");
                do {
                    objectName();
                    expect("=");
                    condition();
                } while (accept(",") != null);
                if (is("WHERE")) {
                    where();
                }
                if (accept("DELETE") != null) {
                    where();
                }
            } else {
                expect("NOT");
                expect("MATCHED");
                expect("THEN");
                expect("INSERT");
                if (is("(")) {
                    nameList();
                }
                expect("VALUES");
                expect("(");
                exprList();
                expect(")");
                if (is("WHERE")) {
                    where();
                }
            }
        }
        errorLogging();
    }

    /**
     * COMMIT, ROLLBACK, SAVEPOINT and SET TRANSACTION; false for any other statement, which is
     * left unread.
     */
    private boolean transaction() {
        if (accept("COMMIT") != null) {
            accept("WORK");
            if (accept("COMMENT") != null || accept("FORCE") != null) {
                literal();
                if (accept(",") != null) {
                    literal();
                }
            }
            if (accept("WRITE") != null) {
                while (accept("WAIT") != null || accept("NOWAIT") != null || accept("IMMEDIATE") != null
                        || accept("BATCH") != null) {
                }
            }
        } else if (accept("ROLLBACK") != null) {
            accept("WORK");
            if (accept("TO") != null) {
                accept("SAVEPOINT");
                name();
            } else if (accept("FORCE") != null) {
                literal();
            }
        } else if (accept("SAVEPOINT") != null) {
            name();
        } else if (is("SET") && is(1, "TRANSACTION")) {
            next();
            next();
            while (tok() != null) {
                if (accept("READ") != null) {
                    if (accept("ONLY") == null) {
                        expect("WRITE");
                    }
                } else if (accept("ISOLATION") != null) {
                    expect("LEVEL");
                    if (accept("SERIALIZABLE") == null) {
                        expect("READ");
                        expect("COMMITTED");
                    }
                } else if (accept("USE") != null) {
                    expect("ROLLBACK");
                    expect("SEGMENT");
                    name();
                } else {
                    expect("NAME");
                    literal();
                }
                accept(",");
            }
        } else {
            return false;
        }
        return true;
    }

    private TSourceToken literal() {
        if (tok() == null || tok().tokentype != ETokenType.ttsqstring && tok().tokentype != ETokenType.ttnumber) {
            throw new SyntaxError(tok(), "literal expected");
        }
        return next();
    }

    // ---------------------------------------------------------------- expressions

    private TExpression expr(EExpressionType type, TExpression left, TExpression right, TSourceToken op) {
        TExpression expr = (TExpression) nf.createExpression(type, left, right);
        expr.setOperatorToken(op);
        if (left != null) {
            span(expr, left.getStartToken(), (right != null ? right : left).getEndToken());
        }
        return expr;
    }

    private TExpressionList exprList() {
        TExpressionList list = new TExpressionList();
        TSourceToken start = tok();
        do {
            list.addExpression(condition());
        } while (accept(",") != null);
        return span(list, start, prev());
    }

    /**
     * cond OR cond, cond AND cond, NOT cond; below them the predicates.
     */
    private TExpression condition() {
        TExpression left = andCondition();
        while (is("OR")) {
            TSourceToken op = next();
            left = expr(EExpressionType.logical_or_t, left, andCondition(), op);
        }
        return left;
    }

    private TExpression andCondition() {
        TExpression left = notCondition();
        while (is("AND")) {
            TSourceToken op = next();
            left = expr(EExpressionType.logical_and_t, left, notCondition(), op);
        }
        return left;
    }

    private TExpression notCondition() {
        if (is("NOT")) {
            TSourceToken op = next();
            TExpression operand = notCondition();
            return span(expr(EExpressionType.logical_not_t, operand, null, op), op, operand.getEndToken());
        }
        return predicate();
    }

    /**
     * EXISTS (query), or an expression with a comparison, [NOT] IN / BETWEEN / LIKE, IS [NOT]
     * NULL, MEMBER OF or SUBMULTISET OF after it.
     */
    private TExpression predicate() {
        if (is("EXISTS")) {
            TSourceToken start = next();
            TExpression sub = parenthesized();
            return span(expr(EExpressionType.exists_t, sub, null, start), start, sub.getEndToken());
        }
        TExpression left = additive();
        TSourceToken op = tok();
        if (op == null) {
            return left;
        }
        if (COMPARISONS.contains(op.astext)) {
            next();
            TSourceToken quantifier = (is("ANY") || is("SOME") || is("ALL")) ? next() : null;
            TExpression right = additive();
            TExpression cmp = expr(quantifier != null ? EExpressionType.group_comparison_t
                    : EExpressionType.simple_comparison_t, left, right, op);
            cmp.setComparisonOperator(op);
            cmp.setQuantifier(quantifier);
            return cmp;
        }
        TSourceToken not = (is("NOT") && (is(1, "IN") || is(1, "BETWEEN") || is(1, "LIKE")
                || is(1, "MEMBER") || is(1, "SUBMULTISET"))) ? next() : null;
        TExpression result = null;
        if (is("IN")) {
            op = next();
            result = expr(EExpressionType.in_t, left, additive(), op);
        } else if (is("BETWEEN")) {
            op = next();
            TExpression low = additive();
            expect("AND");
            result = expr(EExpressionType.between_t, left, additive(), op);
            result.setBetweenOperand(low);
        } else if (is("LIKE") || is("LIKEC") || is("LIKE2") || is("LIKE4")) {
            op = next();
            result = expr(EExpressionType.pattern_matching_t, left, additive(), op);
            if (accept("ESCAPE") != null) {
                TExpression escape = additive();
                result.setLikeEscapeOperand(escape);
                result.setEndToken(escape.getEndToken());
            }
        } else if (is("MEMBER") || is("SUBMULTISET")) {
            op = next();
            accept("OF");
            result = expr(EExpressionType.member_of_t, left, additive(), op);
        } else if (is("IS")) {
            op = next();
            not = accept("NOT");
            EExpressionType type = EExpressionType.null_t;
            if (accept("OF") != null) {
                accept("TYPE");
                skipParentheses();
                type = EExpressionType.is_of_type_t;
            } else if (accept("A") != null) {
                expect("SET");
            } else if (accept("NULL") == null && accept("EMPTY") == null && accept("NAN") == null
                    && accept("INFINITE") == null && accept("PRESENT") == null) {
                throw new SyntaxError(tok(), "NULL expected");
            }
            result = span(expr(type, left, null, op), left.getStartToken(), prev());
        }
        if (result != null) {
            result.setNotToken(not);
            return result;
        }
        return left;
    }

    /**
     * Terms joined by +, - and ||.
     */
    private TExpression additive() {
        TExpression left = term();
        while (is("+") || is("-") || is("||")) {
            TSourceToken op = next();
            EExpressionType type = op.astext.equals("+") ? EExpressionType.arithmetic_plus_t
                    : op.astext.equals("-") ? EExpressionType.arithmetic_minus_t : EExpressionType.concatenate_t;
            left = expr(type, left, term(), op);
        }
        return left;
    }

    private TExpression term() {
        TExpression left = unary();
        while (is("*") || is("/")) {
            TSourceToken op = next();
            EExpressionType type = op.astext.equals("*") ? EExpressionType.arithmetic_times_t
                    : EExpressionType.arithmetic_divide_t;
            left = expr(type, left, unary(), op);
        }
        return left;
    }

    /**
     * +, -, PRIOR and CONNECT_BY_ROOT before an operand.
     */
    private TExpression unary() {
        if (is("+") || is("-") || is("PRIOR") || is("CONNECT_BY_ROOT")) {
            TSourceToken op = next();
            TExpression operand = unary();
            EExpressionType type = op.astext.equals("-") ? EExpressionType.unary_minus_t : EExpressionType.unary_plus_t;
            return span(expr(type, operand, null, op), op, operand.getEndToken());
        }
        TExpression expr = primary();
        if (is("AT") && (is(1, "TIME") || is(1, "LOCAL"))) {
            TSourceToken op = next();
            if (accept("LOCAL") == null) {
                expect("TIME");
                expect("ZONE");
                TExpression zone = term();
                return expr(EExpressionType.at_time_zone_t, expr, zone, op);
            }
            return span(expr(EExpressionType.at_local_t, expr, null, op), expr.getStartToken(), prev());
        }
        return expr;
    }

    /**
     * A literal, bind variable, name, call, CASE, CAST, EXTRACT, TRIM, CURSOR, MULTISET,
     * parenthesized expression, list or subquery; a name may carry the outer join mark (+).
     */
    private TExpression primary() {
        TSourceToken st = tok();
        if (st == null) {
            throw new SyntaxError(null, "expression expected");
        }
        switch (st.tokentype) {
            case ttnumber:
                return constant(next(), ENodeType.T_Constant_Integer);
            case ttsqstring:
                return constant(next(), ENodeType.T_Constant_String);
            case ttbindvar:
                next();
                if (is(".") && isName(la(1))) {
                    next();
                    return nameExpression(nf.createObjectName(null, st, next()));
                }
                return constant(st, ENodeType.T_Constant_BindV);
            case ttleftparenthesis:
                return parenthesized();
            default:
                break;
        }
        if (is("NULL") || is("TRUE") || is("FALSE")) {
            return constant(next(), ENodeType.T_Constant_String);
        }
        if ((is("DATE") || is("TIMESTAMP")) && la(1) != null && la(1).tokentype == ETokenType.ttsqstring) {
            next();
            TExpression constant = constant(next(), ENodeType.T_Constant_Date);
            return span(constant, st, prev());
        }
        if (is("INTERVAL") && la(1) != null && la(1).tokentype == ETokenType.ttsqstring) {
            next();
            TExpression constant = constant(next(), ENodeType.T_Constant_String);
            intervalQualifier();
            return span(constant, st, prev());
        }
        if (is("CASE")) {
            return caseExpression();
        }
        if ((is("CURSOR") || is("MULTISET")) && is(1, "(")) {
            next();
            TExpression sub = parenthesized();
            TExpression expr = expr(st.astext.equalsIgnoreCase("CURSOR") ? EExpressionType.cursor_t
                    : EExpressionType.multiset_t, sub, null, st);
            return span(expr, st, sub.getEndToken());
        }
        if (!isName(st)) {
            throw new SyntaxError(st, "expression expected");
        }
        TObjectName name = objectName();
        if (is("(") && is(1, "+") && is(2, ")")) {
            // the outer join mark belongs to the column it follows
            TExpression column = nameExpression(name);
            next();
            next();
            return span(column, st, next());
        }
        if (!is("(")) {
            return nameExpression(name);
        }
        return functionCall(name);
    }

    private TExpression constant(TSourceToken st, ENodeType type) {
        return (TExpression) nf.createSimpleExpression((evriro.gsqlparser.nodes.TConstant) nf.createConstant(st, type));
    }

    private TExpression nameExpression(TObjectName name) {
        return (TExpression) nf.createSimpleExpression(name);
    }

    /**
     * DAY [(n)] [TO SECOND [(n)]], YEAR [(n)] [TO MONTH] and the like after an INTERVAL literal.
     */
    private void intervalQualifier() {
        for (int part = 0; part < 2; part++) {
            if (is("YEAR") || is("MONTH") || is("DAY") || is("HOUR") || is("MINUTE") || is("SECOND")) {
                next();
                if (is("(")) {
                    skipParentheses();
                }
            }
            if (part == 0 && accept("TO") == null) {
                return;
            }
        }
    }

    /**
     * ( cond ), ( list ) or ( query ).
     */
    private TExpression parenthesized() {
        TSourceToken open = tok();
        if (is(1, "SELECT") || is(1, "WITH")) {
            TSelectSqlStatement sub = subquery();
            TExpression expr = (TExpression) nf.createExpression(EExpressionType.subquery_t);
            expr.setSubQuery(sub);
            return span(expr, open, prev());
        }
        next();
        TExpression first = condition();
        if (is(",")) {
            TExpressionList list = new TExpressionList();
            list.addExpression(first);
            while (accept(",") != null) {
                list.addExpression(condition());
            }
            span(list, first.getStartToken(), prev());
            TExpression expr = (TExpression) nf.createExpression(EExpressionType.list_t);
            expr.setExprList(list);
            return span(expr, open, expect(")"));
        }
        TExpression expr = expr(EExpressionType.parenthesis_t, first, null, null);
        return span(expr, open, expect(")"));
    }

    /**
     * CASE [selector] WHEN ... THEN ... [ELSE ...] END
     */
    private TExpression caseExpression() {
        TSourceToken start = expect("CASE");
        if (!is("WHEN")) {
            additive();
        }
        do {
            expect("WHEN");
            condition();
            expect("THEN");
            condition();
        } while (is("WHEN"));
        if (accept("ELSE") != null) {
            condition();
        }
        TSourceToken end = expect("END");
        TExpression expr = (TExpression) nf.createExpression(EExpressionType.case_t);
        expr.setCaseExpression(span(new TCaseExpression(), start, end));
        return span(expr, start, end);
    }

    /**
     * name ( arguments ) with the special forms of CAST, EXTRACT, TRIM and XMLELEMENT, then
     * WITHIN GROUP, KEEP and OVER. The argument list spans the text between the parentheses.
     */
    private TExpression functionCall(TObjectName name) {
        String word = name.toString().toUpperCase();
        EFunctionType type = EFunctionType.unknown_t;
        TFunctionCall call = (TFunctionCall) nf.createFunctionCall(type, name);
        expect("(");
        if (word.equals("CAST")) {
            type = EFunctionType.cast_t;
            call.setExpr1(condition());
            expect("AS");
            call.setTypename(typeName());
        } else if (word.equals("EXTRACT") && isName(tok()) && is(1, "FROM")) {
            type = EFunctionType.extract_t;
            call.setExtract_time_token(next());
            next();
            call.setExpr1(condition());
        } else if (word.equals("TRIM")) {
            type = EFunctionType.trim_t;
            call.setTrimArgument(trimArgument());
        } else if (word.equals("XMLELEMENT")) {
            type = EFunctionType.xmlelement_t;
            if (accept("NAME") == null) {
                accept("EVALNAME");
            }
            condition();
            if (accept(",") != null) {
                call.setXMLElementValueExprList(resultColumns());
            }
        } else if (!is(")")) {
            if (accept("DISTINCT") == null && accept("UNIQUE") == null) {
                accept("ALL");
            }
            TExpressionList args = new TExpressionList();
            TSourceToken start = tok();
            do {
                if (is("*")) {
                    args.addExpression((TExpression) nf.createSimpleExpression(next()));
                } else {
                    if (isName(tok()) && is(1, "=>")) {
                        next();
                        next();
                    }
                    args.addExpression(condition());
                    // the words some functions take after an argument (USING NCHAR_CS, PASSING,
                    // COLUMNS, RETURNING, ORDER BY, AS type, ...) are passed over
                    while (!is(",") && !is(")")) {
                        if (is("(")) {
                            skipParentheses();
                        } else {
                            next();
                        }
                    }
                }
            } while (accept(",") != null);
            call.setArgs(span(args, start, prev()));
            if (word.equals("EXTRACT")) {
                type = EFunctionType.extractxml_t;
                call.setXPath_String(args.getExpression(1));
                call.setNamespace_String(args.getExpression(2));
            }
        }
        call.setFunctionType(type);
        span(call, name.getStartToken(), expect(")"));
        if (is("WITHIN") && is(1, "GROUP")) {
            next();
            next();
            expect("(");
            orderBy();
            span(call, name.getStartToken(), expect(")"));
        }
        if (is("KEEP") && is(1, "(")) {
            next();
            skipParentheses();
            span(call, name.getStartToken(), prev());
        }
        if (is("OVER")) {
            call.setAnalyticFunction(analyticFunction());
        }
        TExpression expr = (TExpression) nf.createExpression(EExpressionType.function_t);
        expr.setFunctionCall(call);
        return span(expr, name.getStartToken(), prev());
    }

    /**
     * [LEADING|TRAILING|BOTH] [char] FROM string, or string alone, inside TRIM( ).
     */
    private TTrimArgument trimArgument() {
        TSourceToken start = tok();
        TSourceToken side = (is("LEADING") || is("TRAILING") || is("BOTH")) ? next() : null;
        TExpression character = null;
        TExpression string;
        if (side != null && accept("FROM") != null) {
            string = condition();
        } else {
            string = condition();
            if (accept("FROM") != null) {
                character = string;
                string = condition();
            }
        }
        TTrimArgument argument = (TTrimArgument) nf.createNode(ENodeType.T_TrimArgument.getId(), side, character, string);
        return span(argument, start, prev());
    }

    /**
     * OVER ( [PARTITION BY ...] [ORDER BY ... [ROWS|RANGE window]] ), starting at OVER.
     */
    private TAnalyticFunction analyticFunction() {
        TSourceToken start = expect("OVER");
        expect("(");
        if (accept("PARTITION") != null) {
            expect("BY");
            exprList();
        }
        if (is("ORDER")) {
            orderBy();
            if (accept("ROWS") != null || accept("RANGE") != null) {
                if (accept("BETWEEN") != null) {
                    windowBound();
                    expect("AND");
                }
                windowBound();
            }
        }
        return span(new TAnalyticFunction(), start, expect(")"));
    }

    private void windowBound() {
        if (accept("UNBOUNDED") != null) {
            next();
        } else if (accept("CURRENT") != null) {
            expect("ROW");
        } else {
            additive();
            if (accept("PRECEDING") == null) {
                expect("FOLLOWING");
            }
        }
    }

    /**
     * A data type: words and parenthesized precision, up to the ')' of the enclosing call.
     */
    private TTypeName typeName() {
        TSourceToken start = tok();
        if (!isName(start) && !is("CHAR") && !is("LONG")) {
            throw new SyntaxError(start, "data type expected");
        }
        while (tok() != null && !is(")") && !is(",")) {
            if (is("(")) {
                skipParentheses();
            } else {
                next();
            }
        }
        TTypeName typeName = (TTypeName) nf.createNode(ENodeType.T_Typename.getId());
        typeName.setDataTypeByToken(start);
        return span(typeName, start, prev());
    }
}
