package evriro.gsqlparser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TMergeSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;

/**
 * Checks the syntax of the SQL statements the grammar collects whole (SELECT, INSERT, UPDATE,
 * DELETE, MERGE, COMMIT, ROLLBACK, SAVEPOINT, SET TRANSACTION): a recursive descent over the
 * statement's solid tokens. Their members are read by the statements themselves; a statement
 * that does not follow the syntax gets a syntax error at the token where it goes wrong.
 */
public class TSqlSyntaxChecker {

    // words that are never names
    private static final HashSet<String> RESERVED = new HashSet<String>(Arrays.asList(
            "SELECT", "FROM", "WHERE", "GROUP", "HAVING", "ORDER", "CONNECT", "START", "UNION",
            "INTERSECT", "MINUS", "EXCEPT", "ON", "USING", "AND", "OR", "NOT", "IN", "IS", "LIKE",
            "LIKEC", "LIKE2", "LIKE4", "BETWEEN", "WHEN", "THEN", "ELSE", "END", "CASE", "INTO",
            "VALUES", "SET", "AS", "BY", "WITH", "DISTINCT", "UNIQUE", "ALL", "ANY", "SOME",
            "EXISTS", "PRIOR", "NULL", "FOR", "ESCAPE"));
    // the words of a join; the statements' reader finds joins by them
    public static final List<String> JOIN_WORDS = Arrays.asList(
            "NATURAL", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "JOIN");
    // words that start a clause after a table or a column, so are not read as its alias
    private static final HashSet<String> CLAUSE_WORDS = new HashSet<String>(JOIN_WORDS);
    static {
        CLAUSE_WORDS.addAll(Arrays.asList("PIVOT", "UNPIVOT",
                "MODEL", "RETURNING", "RETURN", "FETCH", "OFFSET", "PARTITION", "SUBPARTITION",
                "SAMPLE", "VERSIONS", "MEMBER", "SUBMULTISET", "NOCYCLE", "BULK", "LATERAL"));
    }
    private static final HashSet<String> COMPARISONS = new HashSet<String>(Arrays.asList(
            "=", "<>", "!=", "^=", "~=", "<", ">", "<=", ">="));
    // the operators that join queries; the statements' reader splits a query at them
    public static final List<String> SET_OPERATORS = Arrays.asList("UNION", "INTERSECT", "MINUS", "EXCEPT");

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

    private ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();
    private int pos = 0;
    // the last solid token of the statement, its ';' if it has one: where the end is reported
    private TSourceToken endToken;

    /**
     * Checks every collected SQL statement in stmt and in the statements inside it (a
     * statement's subqueries are checked with it); their syntax errors are reported as errors
     * of stmt. Returns the number of errors.
     */
    public static int check(TCustomSqlStatement stmt) {
        int before = stmt.getErrorCount();
        checkTree(stmt, stmt);
        return stmt.getErrorCount() - before;
    }

    private static void checkTree(TCustomSqlStatement stmt, TCustomSqlStatement reporter) {
        if (stmt instanceof TSelectSqlStatement || stmt instanceof TInsertSqlStatement
                || stmt instanceof TUpdateSqlStatement || stmt instanceof TDeleteSqlStatement
                || stmt instanceof TMergeSqlStatement || stmt instanceof TUnknownSqlStatement) {
            new TSqlSyntaxChecker().check(stmt, reporter);
            return;
        }
        for (int i = 0; i < stmt.getStatements().size(); i++) {
            checkTree(stmt.getStatements().get(i), reporter);
        }
    }

    private void check(TCustomSqlStatement stmt, TCustomSqlStatement reporter) {
        TSourceTokenList all = new TSourceTokenList();
        stmt.addAllMyTokensToTokenList(all, 0);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).issolidtoken()) {
                tokens.add(all.get(i));
            }
        }
        if (tokens.isEmpty()) {
            return;
        }
        endToken = last();
        // a statement ends at its ';' or '/' line
        while (!tokens.isEmpty() && (last().tokentype == ETokenType.ttsemicolon
                || last().tokencode == TCustomLexer.SLASH_LINE)) {
            tokens.remove(tokens.size() - 1);
        }
        // a query may span its parentheses, as the query of a cursor FOR loop does
        while (tokens.size() > 1 && tokens.get(0).tokentype == ETokenType.ttleftparenthesis
                && closingParenthesis(tokens, 0) == tokens.size() - 1) {
            tokens.remove(tokens.size() - 1);
            tokens.remove(0);
        }
        if (tokens.isEmpty()) {
            return;
        }
        try {
            if (stmt instanceof TSelectSqlStatement) {
                query();
            } else if (stmt instanceof TInsertSqlStatement) {
                insert();
            } else if (stmt instanceof TUpdateSqlStatement) {
                update();
            } else if (stmt instanceof TDeleteSqlStatement) {
                delete();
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
            TSourceToken st = (e.token != null) ? e.token : endToken;
            reporter.parseerrormessagehandle(new TSyntaxError(st.astext, st.lineNo, st.columnNo,
                    e.getMessage(), EErrorType.spfatalerror, 10102));
        }
    }

    // ---------------------------------------------------------------- tokens

    private TSourceToken tok() {
        return la(0);
    }

    private TSourceToken la(int k) {
        return (pos + k < tokens.size()) ? tokens.get(pos + k) : null;
    }

    private TSourceToken last() {
        return tokens.get(tokens.size() - 1);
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
     * The index of the ')' that closes the '(' at open in tokens, or -1 if it is not closed.
     */
    public static int closingParenthesis(List<TSourceToken> tokens, int open) {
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

    private boolean accept(String w) {
        if (is(w)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String w) {
        if (!accept(w)) {
            throw new SyntaxError(tok(), "'" + w + "' expected");
        }
    }

    private static boolean isName(TSourceToken st) {
        if (st == null) {
            return false;
        }
        switch (st.tokentype) {
            case ttdqstring:
                return true;
            case ttidentifier:
            case ttkeyword:
                return !RESERVED.contains(st.astext.toUpperCase());
            default:
                return false;
        }
    }

    private void name() {
        if (!isName(tok())) {
            throw new SyntaxError(tok(), "name expected");
        }
        pos++;
    }

    /**
     * name[.name...] with an optional %attribute (SQL%ROWCOUNT) or @dblink, itself a dotted
     * name.
     */
    private void objectName() {
        name();
        while (is(".") && (isName(la(1)) || is(1, "*"))) {
            pos += 2;
        }
        if (is("%") && isName(la(1))) {
            pos += 2;
        }
        if (is("@") && isName(la(1))) {
            pos++;
            name();
            while (is(".") && isName(la(1))) {
                pos += 2;
            }
        }
    }

    private void nameList() {
        expect("(");
        do {
            objectName();
        } while (accept(","));
        expect(")");
    }

    private void skipParentheses() {
        int close = closingParenthesis(tokens, pos);
        expect("(");
        if (close < 0) {
            throw new SyntaxError(null, "unexpected end of statement");
        }
        pos = close + 1;
    }

    // ---------------------------------------------------------------- queries

    /**
     * [WITH ...] a SELECT or parenthesized query, or such parts joined by set operators; then
     * ORDER BY and the trailing clauses.
     */
    private void query() {
        if (accept("WITH")) {
            do {
                name();
                if (is("(")) {
                    nameList();
                }
                expect("AS");
                subquery();
            } while (accept(","));
        }
        while (true) {
            if (is("(")) {
                subquery();
            } else {
                select();
            }
            if (accept("UNION")) {
                accept("ALL");
            } else if (tok() == null || !SET_OPERATORS.contains(tok().astext.toUpperCase())) {
                break;
            } else {
                pos++;
            }
        }
        if (is("ORDER")) {
            orderBy();
        }
        trailingClauses();
    }

    private void subquery() {
        expect("(");
        query();
        expect(")");
    }

    /**
     * SELECT [DISTINCT] columns [[BULK COLLECT] INTO targets] FROM tables [WHERE] [hierarchy]
     * [GROUP BY] [MODEL]
     */
    private void select() {
        expect("SELECT");
        if (!accept("DISTINCT") && !accept("UNIQUE")) {
            accept("ALL");
        }
        do {
            resultColumn();
        } while (accept(","));
        if (accept("BULK")) {
            expect("COLLECT");
        }
        if (accept("INTO")) {
            exprList();
        }
        expect("FROM");
        do {
            join();
        } while (accept(","));
        if (is("WHERE")) {
            where();
        }
        if (is("CONNECT") || is("START")) {
            hierarchical();
        }
        if (is("GROUP") || is("HAVING")) {
            groupBy();
        }
        if (is("CONNECT") || is("START")) {
            hierarchical();
        }
        if (accept("MODEL")) {
            // the MODEL clause is passed over, up to the ORDER BY of the query
            while (tok() != null && !is(")") && !(is("ORDER") && is(1, "BY"))) {
                if (is("(")) {
                    skipParentheses();
                } else {
                    pos++;
                }
            }
        }
    }

    /**
     * * | expr [[AS] alias]
     */
    private void resultColumn() {
        if (!accept("*")) {
            condition();
            alias();
        }
    }

    private void alias() {
        if (accept("AS")) {
            if (tok() != null && tok().tokentype == ETokenType.ttsqstring) {
                pos++;
            } else {
                name();
            }
        } else if (isName(tok()) && (tok().tokentype == ETokenType.ttdqstring
                || !CLAUSE_WORDS.contains(tok().astext.toUpperCase()) && !(is("LOG") && is(1, "ERRORS")))) {
            pos++;
        }
    }

    private void trailingClauses() {
        while (true) {
            if (is("FOR") && is(1, "UPDATE")) {
                pos += 2;
                if (accept("OF")) {
                    exprList();
                }
                if (!accept("NOWAIT") && accept("WAIT")) {
                    next();
                } else if (accept("SKIP")) {
                    expect("LOCKED");
                }
            } else if (accept("OFFSET")) {
                additive();
                if (!accept("ROWS")) {
                    expect("ROW");
                }
            } else if (accept("FETCH")) {
                if (!accept("FIRST")) {
                    expect("NEXT");
                }
                if (!is("ROW") && !is("ROWS")) {
                    additive();
                    accept("PERCENT");
                }
                next();
                if (!accept("ONLY")) {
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
        if (accept("READ")) {
            expect("ONLY");
        } else {
            expect("CHECK");
            expect("OPTION");
        }
        if (accept("CONSTRAINT")) {
            name();
        }
    }

    /**
     * table { [NATURAL] [INNER | {LEFT|RIGHT|FULL} [OUTER] | CROSS] JOIN table [ON | USING] }
     */
    private void join() {
        table();
        while (true) {
            boolean natural = accept("NATURAL");
            if (accept("CROSS")) {
                expect("JOIN");
            } else if (accept("LEFT") || accept("RIGHT") || accept("FULL")) {
                accept("OUTER");
                expect("JOIN");
            } else if (accept("INNER") || is("JOIN")) {
                expect("JOIN");
            } else if (natural) {
                throw new SyntaxError(tok(), "JOIN expected");
            } else {
                return;
            }
            table();
            if (accept("ON")) {
                condition();
            } else if (accept("USING")) {
                nameList();
            }
        }
    }

    /**
     * A table reference: a name with its partition, sample and flashback parts, a subquery,
     * ONLY(name) or a table function, then PIVOT/UNPIVOT and the alias.
     */
    private void table() {
        if (is("ONLY") && is(1, "(")) {
            pos += 2;
            objectName();
            expect(")");
        } else if (is("(") || is("LATERAL") && is(1, "(")) {
            accept("LATERAL");
            if (is(1, "SELECT") || is(1, "WITH") || is(1, "(")) {
                subquery();
            } else {
                pos++;
                join();
                expect(")");
            }
        } else {
            objectName();
            if (is("(")) {
                // a table function: TABLE(expr), XMLTABLE(...), JSON_TABLE(...)
                functionCall("");
            } else if (accept("PARTITION") || accept("SUBPARTITION")) {
                accept("FOR");
                skipParentheses();
            }
            if (accept("SAMPLE")) {
                accept("BLOCK");
                skipParentheses();
                if (accept("SEED")) {
                    skipParentheses();
                }
            }
            flashback();
        }
        if (is("PIVOT") || is("UNPIVOT")) {
            pivot();
        }
        alias();
        if (is("PIVOT") || is("UNPIVOT")) {
            pivot();
            alias();
        }
    }

    /**
     * AS OF {SCN|TIMESTAMP} expr | VERSIONS BETWEEN {SCN|TIMESTAMP} expr AND expr, repeated.
     */
    private void flashback() {
        while (is("VERSIONS") || is("AS") && is(1, "OF")) {
            if (accept("VERSIONS")) {
                expect("BETWEEN");
                next();
                additive();
                expect("AND");
            } else {
                pos += 2;
                next();
            }
            additive();
        }
    }

    /**
     * PIVOT [XML] ( aggregates FOR columns IN ( items ) ) | UNPIVOT [{INCLUDE|EXCLUDE} NULLS]
     * ( columns FOR columns IN ( items ) )
     */
    private void pivot() {
        boolean unpivot = next().astext.equalsIgnoreCase("UNPIVOT");
        accept("XML");
        if (unpivot && (accept("INCLUDE") || accept("EXCLUDE"))) {
            expect("NULLS");
        }
        expect("(");
        if (unpivot) {
            pivotColumns();
        } else {
            do {
                resultColumn();
            } while (accept(","));
        }
        expect("FOR");
        pivotColumns();
        expect("IN");
        expect("(");
        if (is("SELECT") || is("WITH")) {
            query();
        } else {
            do {
                if (!accept("ANY")) {
                    resultColumn();
                }
            } while (accept(","));
        }
        expect(")");
        expect(")");
    }

    private void pivotColumns() {
        if (is("(")) {
            nameList();
        } else {
            objectName();
        }
    }

    /**
     * WHERE cond | WHERE CURRENT OF cursor
     */
    private void where() {
        expect("WHERE");
        if (is("CURRENT") && is(1, "OF")) {
            pos += 2;
            name();
        } else {
            condition();
        }
    }

    /**
     * [START WITH cond] CONNECT BY [NOCYCLE] cond [START WITH cond]
     */
    private void hierarchical() {
        boolean startWith = accept("START");
        if (startWith) {
            expect("WITH");
            condition();
        }
        expect("CONNECT");
        expect("BY");
        accept("NOCYCLE");
        condition();
        if (!startWith && accept("START")) {
            expect("WITH");
            condition();
        }
    }

    /**
     * GROUP BY items [HAVING cond], or HAVING alone; an item is an expression (ROLLUP and CUBE
     * read as calls), GROUPING SETS ( ... ) or ().
     */
    private void groupBy() {
        if (accept("GROUP")) {
            expect("BY");
            do {
                if (is("GROUPING") && is(1, "SETS")) {
                    pos += 2;
                    expect("(");
                    do {
                        groupingElement();
                    } while (accept(","));
                    expect(")");
                } else {
                    groupingElement();
                }
            } while (accept(","));
        }
        if (accept("HAVING")) {
            condition();
        }
    }

    private void groupingElement() {
        if (is("(") && is(1, ")")) {
            pos += 2;
        } else {
            condition();
        }
    }

    /**
     * ORDER [SIBLINGS] BY expr [ASC|DESC] [NULLS FIRST|LAST], ...
     */
    private void orderBy() {
        expect("ORDER");
        accept("SIBLINGS");
        expect("BY");
        do {
            condition();
            if (!accept("ASC")) {
                accept("DESC");
            }
            if (accept("NULLS") && !accept("FIRST")) {
                expect("LAST");
            }
        } while (accept(","));
    }

    // ---------------------------------------------------------------- DML

    /**
     * INSERT INTO target [(columns)] {VALUES (...) | query} [RETURNING ...], or INSERT ALL|FIRST
     * with INTO clauses, each under WHEN cond THEN or ELSE, then the query.
     */
    private void insert() {
        expect("INSERT");
        if (accept("ALL") || accept("FIRST")) {
            while (is("INTO")) {
                insertInto();
            }
            while (accept("WHEN") || accept("ELSE")) {
                if (tokens.get(pos - 1).astext.equalsIgnoreCase("WHEN")) {
                    condition();
                    expect("THEN");
                }
                do {
                    insertInto();
                } while (is("INTO"));
            }
            query();
            return;
        }
        if (!insertInto()) {
            query();
        }
        returning();
        errorLogging();
    }

    /**
     * INTO target [alias] [(columns)] [VALUES ( expr, ... )]; true if it has VALUES.
     */
    private boolean insertInto() {
        expect("INTO");
        dmlTarget();
        if (is("(") && !is(1, "SELECT") && !is(1, "WITH")) {
            nameList();
        }
        if (!accept("VALUES")) {
            return false;
        }
        if (isName(tok())) {
            // a PL/SQL record
            objectName();
        } else {
            expect("(");
            exprList();
            expect(")");
        }
        return true;
    }

    /**
     * The table a DML statement changes: a name with an optional dblink and partition, a
     * subquery (with its restriction clause) or TABLE(expr), then an alias.
     */
    private void dmlTarget() {
        if (is("(")) {
            subquery();
        } else if (is("TABLE") && is(1, "(")) {
            pos++;
            primary();
        } else {
            objectName();
            if (accept("PARTITION") || accept("SUBPARTITION")) {
                skipParentheses();
            }
        }
        alias();
    }

    /**
     * UPDATE target SET col = expr | (cols) = (query), ... [WHERE] [RETURNING] [LOG ERRORS]
     */
    private void update() {
        expect("UPDATE");
        dmlTarget();
        expect("SET");
        setClauses();
        if (is("WHERE")) {
            where();
        }
        returning();
        errorLogging();
    }

    private void setClauses() {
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
        } while (accept(","));
    }

    private void delete() {
        expect("DELETE");
        accept("FROM");
        dmlTarget();
        if (is("WHERE")) {
            where();
        }
        returning();
        errorLogging();
    }

    /**
     * {RETURNING|RETURN} expr, ... [BULK COLLECT] INTO target, ...
     */
    private void returning() {
        if (accept("RETURNING") || accept("RETURN")) {
            exprList();
            if (accept("BULK")) {
                expect("COLLECT");
            }
            expect("INTO");
            exprList();
        }
    }

    /**
     * LOG ERRORS [INTO table] [(tag)] [REJECT LIMIT n|UNLIMITED]
     */
    private void errorLogging() {
        if (accept("LOG")) {
            expect("ERRORS");
            if (accept("INTO")) {
                objectName();
            }
            if (is("(")) {
                skipParentheses();
            }
            if (accept("REJECT")) {
                expect("LIMIT");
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
        while (accept("WHEN")) {
            if (accept("MATCHED")) {
                expect("THEN");
                expect("UPDATE");
                expect("SET");
                setClauses();
                if (is("WHERE")) {
                    where();
                }
                if (accept("DELETE")) {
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
     * COMMIT, ROLLBACK, SAVEPOINT and SET TRANSACTION; false for any other statement.
     */
    private boolean transaction() {
        if (accept("COMMIT")) {
            accept("WORK");
            if (accept("COMMENT") || accept("FORCE")) {
                literal();
                if (accept(",")) {
                    literal();
                }
            }
            if (accept("WRITE")) {
                while (accept("WAIT") || accept("NOWAIT") || accept("IMMEDIATE") || accept("BATCH")) {
                    continue;
                }
            }
        } else if (accept("ROLLBACK")) {
            accept("WORK");
            if (accept("TO")) {
                accept("SAVEPOINT");
                name();
            } else if (accept("FORCE")) {
                literal();
            }
        } else if (accept("SAVEPOINT")) {
            name();
        } else if (is("SET") && is(1, "TRANSACTION")) {
            pos += 2;
            do {
                if (accept("READ")) {
                    if (!accept("ONLY")) {
                        expect("WRITE");
                    }
                } else if (accept("ISOLATION")) {
                    expect("LEVEL");
                    if (!accept("SERIALIZABLE")) {
                        expect("READ");
                        expect("COMMITTED");
                    }
                } else if (accept("USE")) {
                    expect("ROLLBACK");
                    expect("SEGMENT");
                    name();
                } else {
                    expect("NAME");
                    literal();
                }
            } while (accept(","));
        } else {
            return false;
        }
        return true;
    }

    private void literal() {
        if (tok() == null || tok().tokentype != ETokenType.ttsqstring && tok().tokentype != ETokenType.ttnumber) {
            throw new SyntaxError(tok(), "literal expected");
        }
        pos++;
    }

    // ---------------------------------------------------------------- expressions

    private void exprList() {
        do {
            condition();
        } while (accept(","));
    }

    /**
     * cond OR cond, cond AND cond, NOT cond; below them the predicates.
     */
    private void condition() {
        do {
            do {
                while (accept("NOT")) {
                    continue;
                }
                predicate();
            } while (accept("AND"));
        } while (accept("OR"));
    }

    /**
     * EXISTS (query), or an expression with a comparison, [NOT] IN / BETWEEN / LIKE, IS [NOT]
     * NULL, MEMBER OF or SUBMULTISET OF after it.
     */
    private void predicate() {
        if (accept("EXISTS")) {
            subquery();
            return;
        }
        additive();
        if (tok() == null) {
            return;
        }
        if (COMPARISONS.contains(tok().astext)) {
            pos++;
            if (!accept("ANY") && !accept("SOME")) {
                accept("ALL");
            }
            additive();
            return;
        }
        if (is("NOT") && (is(1, "IN") || is(1, "BETWEEN") || is(1, "LIKE") || is(1, "LIKEC")
                || is(1, "LIKE2") || is(1, "LIKE4") || is(1, "MEMBER") || is(1, "SUBMULTISET"))) {
            pos++;
        }
        if (accept("IN")) {
            additive();
        } else if (accept("BETWEEN")) {
            additive();
            expect("AND");
            additive();
        } else if (accept("LIKE") || accept("LIKEC") || accept("LIKE2") || accept("LIKE4")) {
            additive();
            if (accept("ESCAPE")) {
                additive();
            }
        } else if (accept("MEMBER") || accept("SUBMULTISET")) {
            accept("OF");
            additive();
        } else if (accept("IS")) {
            accept("NOT");
            if (accept("OF")) {
                accept("TYPE");
                skipParentheses();
            } else if (accept("A")) {
                expect("SET");
            } else if (!accept("NULL") && !accept("EMPTY") && !accept("NAN") && !accept("INFINITE")
                    && !accept("PRESENT")) {
                throw new SyntaxError(tok(), "NULL expected");
            }
        }
    }

    /**
     * Operands joined by +, -, ||, *, / and the MULTISET operators, each with its sign, PRIOR
     * or CONNECT_BY_ROOT before it and AT TIME ZONE / AT LOCAL after it.
     */
    private void additive() {
        do {
            while (accept("+") || accept("-") || accept("PRIOR") || accept("CONNECT_BY_ROOT")) {
                continue;
            }
            primary();
            if (is("AT") && (is(1, "TIME") || is(1, "LOCAL"))) {
                pos++;
                if (!accept("LOCAL")) {
                    expect("TIME");
                    expect("ZONE");
                    primary();
                }
            }
        } while (accept("+") || accept("-") || accept("||") || accept("*") || accept("/") || multisetOperator());
    }

    /**
     * MULTISET {UNION|INTERSECT|EXCEPT} [ALL|DISTINCT] between two nested tables.
     */
    private boolean multisetOperator() {
        if (is("MULTISET") && (is(1, "UNION") || is(1, "INTERSECT") || is(1, "EXCEPT"))) {
            pos += 2;
            if (!accept("ALL")) {
                accept("DISTINCT");
            }
            return true;
        }
        return false;
    }

    /**
     * A literal, bind variable, name, call, CASE, CURSOR, MULTISET, parenthesized expression,
     * list or subquery; a name may carry the outer join mark (+).
     */
    private void primary() {
        TSourceToken st = tok();
        if (st == null) {
            throw new SyntaxError(null, "expression expected");
        }
        switch (st.tokentype) {
            case ttnumber:
            case ttsqstring:
                pos++;
                return;
            case ttbindvar:
                pos++;
                if (is(".") && isName(la(1))) {
                    pos += 2;
                }
                return;
            case ttleftparenthesis:
                if (is(1, "SELECT") || is(1, "WITH")) {
                    subquery();
                } else {
                    pos++;
                    exprList();
                    expect(")");
                }
                return;
            default:
                break;
        }
        if (accept("NULL")) {
            return;
        }
        if ((is("DATE") || is("TIMESTAMP") || is("INTERVAL")) && la(1) != null
                && la(1).tokentype == ETokenType.ttsqstring) {
            pos += 2;
            if (st.astext.equalsIgnoreCase("INTERVAL")) {
                intervalQualifier();
            }
            return;
        }
        if (is("CASE")) {
            caseExpression();
            return;
        }
        if ((is("CURSOR") || is("MULTISET")) && is(1, "(")) {
            pos++;
            subquery();
            return;
        }
        if (!isName(st)) {
            throw new SyntaxError(st, "expression expected");
        }
        objectName();
        if (is("(") && is(1, "+") && is(2, ")")) {
            // the outer join mark
            pos += 3;
        } else {
            // a call, and what follows it: f(x).attr, v(i)(j)
            while (is("(")) {
                functionCall(st.astext.toUpperCase());
                while (is(".") && isName(la(1))) {
                    pos += 2;
                }
            }
        }
    }

    /**
     * DAY [(n)] [TO SECOND [(n)]], YEAR [(n)] [TO MONTH] and the like after an INTERVAL literal.
     */
    private void intervalQualifier() {
        for (int part = 0; part < 2; part++) {
            if (accept("YEAR") || accept("MONTH") || accept("DAY") || accept("HOUR") || accept("MINUTE")
                    || accept("SECOND")) {
                if (is("(")) {
                    skipParentheses();
                }
            }
            if (part == 0 && !accept("TO")) {
                return;
            }
        }
    }

    /**
     * CASE [selector] WHEN ... THEN ... [ELSE ...] END
     */
    private void caseExpression() {
        expect("CASE");
        if (!is("WHEN")) {
            additive();
        }
        do {
            expect("WHEN");
            condition();
            expect("THEN");
            condition();
        } while (is("WHEN"));
        if (accept("ELSE")) {
            condition();
        }
        expect("END");
    }

    /**
     * ( arguments ) of a call, with the forms of CAST, EXTRACT, TRIM and XMLELEMENT, then
     * WITHIN GROUP, KEEP and OVER.
     */
    private void functionCall(String name) {
        expect("(");
        if (name.equals("CAST")) {
            condition();
            expect("AS");
            typeName();
        } else if (name.equals("EXTRACT") && isName(tok()) && is(1, "FROM")) {
            pos += 2;
            condition();
        } else if (name.equals("TRIM")) {
            // [LEADING|TRAILING|BOTH] [char] FROM string, or string alone
            boolean side = accept("LEADING") || accept("TRAILING") || accept("BOTH");
            boolean from = side && accept("FROM");
            condition();
            if (!from && accept("FROM")) {
                condition();
            }
        } else if (name.equals("XMLELEMENT")) {
            if (!accept("NAME")) {
                accept("EVALNAME");
            }
            condition();
            while (accept(",")) {
                resultColumn();
            }
        } else if (!is(")")) {
            if (!accept("DISTINCT") && !accept("UNIQUE")) {
                accept("ALL");
            }
            do {
                if (!accept("*")) {
                    if (isName(tok()) && is(1, "=>")) {
                        pos += 2;
                    }
                    condition();
                    // the words some functions take after an argument (USING NCHAR_CS,
                    // PASSING, COLUMNS, RETURNING, ORDER BY, AS type, ...) are passed over
                    while (!is(",") && !is(")")) {
                        if (is("(")) {
                            skipParentheses();
                        } else {
                            next();
                        }
                    }
                }
            } while (accept(","));
        }
        expect(")");
        if (is("WITHIN") && is(1, "GROUP")) {
            pos += 2;
            expect("(");
            orderBy();
            expect(")");
        }
        if (is("KEEP") && is(1, "(")) {
            pos++;
            skipParentheses();
        }
        if (accept("OVER")) {
            analyticClause();
        }
    }

    /**
     * ( [PARTITION BY ...] [ORDER BY ... [ROWS|RANGE window]] ) after OVER.
     */
    private void analyticClause() {
        expect("(");
        if (accept("PARTITION")) {
            expect("BY");
            exprList();
        }
        if (is("ORDER")) {
            orderBy();
            if (accept("ROWS") || accept("RANGE")) {
                if (accept("BETWEEN")) {
                    windowBound();
                    expect("AND");
                }
                windowBound();
            }
        }
        expect(")");
    }

    private void windowBound() {
        if (accept("UNBOUNDED")) {
            next();
        } else if (accept("CURRENT")) {
            expect("ROW");
        } else {
            additive();
            if (!accept("PRECEDING")) {
                expect("FOLLOWING");
            }
        }
    }

    /**
     * A data type: words and parenthesized precision, up to the ')' of the enclosing call.
     */
    private void typeName() {
        if (!isName(tok()) && !is("CHAR") && !is("LONG")) {
            throw new SyntaxError(tok(), "data type expected");
        }
        while (tok() != null && !is(")") && !is(",")) {
            if (is("(")) {
                skipParentheses();
            } else {
                pos++;
            }
        }
    }
}
