/*
 * Turns the solid tokens of a statement that the grammar collected whole into parse nodes: clause
 * ranges, expressions, tables with their joins, and nested queries. Callers pass inclusive index
 * ranges over the token list, and helpers such as find and split jump over parenthesized parts by
 * using closing. Expressions are read by precedence climbing. expression sets the shared cursor
 * pos, expr combines operands from unary, primary, nameOrCall and call, and the cursor is restored
 * afterwards, so reads can nest. Each query found becomes a SELECT statement appended to the
 * owner's statements.
 */
package evriro.gsqlparser.stmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.EJoinType;
import evriro.gsqlparser.ETableSource;
import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSqlSyntaxChecker;
import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TAnalyticFunction;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TNodeFactory;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TPivotClause;
import evriro.gsqlparser.nodes.TPivotInClause;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TReturningClause;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.nodes.TTrimArgument;
import evriro.gsqlparser.nodes.TWhereClause;

/**
 * Reads the parts of a collected SQL statement from its tokens: the grammar collects SQL
 * statements whole (their first keyword's action gathers the tokens), so their clauses,
 * expressions, tables and subqueries are read here. The reader works on the statement's solid
 * tokens; a subquery becomes a SELECT statement of its own, added to the statements of the
 * statement read, and is read in turn when the parser walks the statement tree.
 */
class TSelectReader {

    // words that end an expression where they stand
    private static final HashSet<String> STOP_WORDS = new HashSet<String>(Arrays.asList(
            "FROM", "WHERE", "GROUP", "ORDER", "HAVING", "CONNECT", "START", "UNION", "INTERSECT",
            "MINUS", "EXCEPT", "INTO", "BULK", "AS", "ON", "USING", "JOIN", "INNER", "LEFT", "RIGHT",
            "FULL", "CROSS", "NATURAL", "WHEN", "THEN", "ELSE", "END", "AND", "OR", "NOT", "IS", "IN",
            "LIKE", "LIKEC", "LIKE2", "LIKE4", "BETWEEN", "ESCAPE", "ASC", "DESC", "NULLS", "FOR",
            "WITH", "PIVOT", "UNPIVOT", "RETURNING", "RETURN", "LOG", "SET", "VALUES", "MODEL",
            "OFFSET", "FETCH", "KEEP", "OVER", "WITHIN", "MEMBER", "SUBMULTISET", "MULTISET"));

    /**
     * The statement being read; the subqueries found are appended to its statement list.
     */
    private final TCustomSqlStatement owner;
    /**
     * The owner's solid tokens; every index this reader uses points into this list.
     */
    private final List<TSourceToken> t;
    private final TNodeFactory nf = new TNodeFactory();
    /**
     * The expression parser's cursor, which is the index of the next token to take. It matters
     * only during expression and expressionList, which save and restore it.
     */
    private int pos;

    TSelectReader(TCustomSqlStatement owner) {
        this.owner = owner;
        // The token list is built once here, so later changes to the owner's token list are not
        // seen.
        this.t = TCreateViewSqlStatement.solidTokens(owner);
    }

    List<TSourceToken> tokens() {
        return t;
    }

    /**
     * Gives the upper-cased text of the token at i, or an empty word when i is out of range or the
     * token is a double-quoted name, so a quoted name never matches a keyword test.
     */
    String word(int i) {
        if (i < 0 || i >= t.size() || t.get(i).tokentype == ETokenType.ttdqstring) {
            return "";
        }
        return t.get(i).astext.toUpperCase();
    }

    /**
     * True only when i is in range and holds '('; an index past the end gives false.
     */
    private boolean isLeft(int i) {
        return i < t.size() && t.get(i).tokentype == ETokenType.ttleftparenthesis;
    }

    /**
     * The index of the ')' that closes the '(' at i, or the last index if it is not closed.
     */
    int closing(int i) {
        // A negative result from the checker is turned into the last index, so callers still get
        // an end within the list.
        int close = TSqlSyntaxChecker.closingParenthesis(t, i);
        return (close < 0) ? t.size() - 1 : close;
    }

    /**
     * The indexes in from..to, outside parentheses, whose word is one of words.
     */
    List<Integer> find(int from, int to, List<String> words) {
        // A parenthesized part is jumped over as a whole: i moves to its ')' and the loop
        // increment steps past it. For 'a IN (SELECT b FROM c) AND d' with the word AND, only the
        // outer AND is found.
        ArrayList<Integer> found = new ArrayList<Integer>();
        for (int i = from; i <= to; i++) {
            if (isLeft(i)) {
                i = closing(i);
            } else if (words.contains(word(i))) {
                found.add(i);
            }
        }
        return found;
    }

    /**
     * The items of from..to that commas outside parentheses separate, as {start, end} pairs.
     */
    List<int[]> split(int from, int to) {
        // Commas inside parentheses do not split. For 'f(a, b), c' the items are 'f(a, b)' and
        // 'c'. A trailing comma leaves no empty last item, but two commas in a row give an item
        // whose start lies after its end.
        ArrayList<int[]> items = new ArrayList<int[]>();
        int start = from;
        for (int i = from; i <= to; i++) {
            if (isLeft(i)) {
                i = closing(i);
            } else if (t.get(i).astext.equals(",")) {
                items.add(new int[]{start, i - 1});
                start = i + 1;
            }
        }
        if (start <= to) {
            items.add(new int[]{start, to});
        }
        return items;
    }

    /**
     * The items of from..to that commas separate, each an expression, as result columns.
     */
    TResultColumnList resultColumns(int from, int to) {
        // Each column spans its whole item, but its expression may stop earlier, which leaves an
        // alias such as the 'AS y' of 'x AS y' outside the expression.
        TResultColumnList columns = new TResultColumnList();
        for (int[] item : split(from, to)) {
            TResultColumn column = new TResultColumn();
            column.setStartToken(t.get(item[0]));
            column.setEndToken(t.get(item[1]));
            column.setExpr(expression(item[0], item[1]));
            columns.addNode(column);
        }
        return columns;
    }

    /**
     * The SELECT statement for the query from..to (surrounding parentheses dropped), added to
     * the statements of the owner.
     */
    TSelectSqlStatement subquery(int from, int to) {
        // Only parentheses that enclose the whole range are dropped. '((SELECT 1 FROM dual))'
        // loses both pairs, while '(SELECT 1) UNION (SELECT 2)' keeps its own because the first
        // '(' closes before to.
        while (from < to && isLeft(from) && closing(from) == to) {
            from++;
            to--;
        }
        TSelectSqlStatement query = TCreateViewSqlStatement.readQuery(t, from, to);
        owner.getStatements().add(query);
        return query;
    }

    /**
     * Each parenthesized query in from..to becomes a subquery of the owner.
     */
    void subqueries(int from, int to) {
        // A '(' is taken only when SELECT or WITH follows it directly. Other parentheses are
        // entered, so a query nested in function arguments is still found, and after a query i
        // jumps to its ')' so the queries inside it are left to that subquery.
        for (int i = from; i <= to; i++) {
            if (isLeft(i)) {
                int end = closing(i);
                if (word(i + 1).equals("SELECT") || word(i + 1).equals("WITH")) {
                    subquery(i, end);
                    i = end;
                }
            }
        }
    }

    /**
     * The queries of a DML statement (those in parentheses and the one of INSERT ... SELECT);
     * returns its RETURNING ... [BULK COLLECT] INTO clause, or null. Those from the first of
     * readWords outside parentheses on are left to the statement, which reads its clauses there.
     */
    TReturningClause dmlSubqueries(String... readWords) {
        // The work starts from the end. The RETURNING clause is cut off first so that its INTO is
        // not taken for a query's, and then the first top-level SELECT or WITH marks the query of
        // INSERT ... SELECT, which runs to the new end.
        int last = TCreateViewSqlStatement.lastIndex(t);
        TReturningClause returning = null;
        // Searching from index 1 passes over the statement's first keyword.
        List<Integer> returningWords = find(1, last, Arrays.asList("RETURNING", "RETURN"));
        if (!returningWords.isEmpty()) {
            int from = returningWords.get(0);
            List<Integer> into = find(from + 1, last, Arrays.asList("INTO"));
            returning = span(new TReturningClause(), from, last);
            int valuesEnd = into.isEmpty() ? last : into.get(0) - 1;
            // For 'RETURNING id BULK COLLECT INTO ids', valuesEnd starts at the token before INTO
            // and steps back over COLLECT and BULK, so the value list is just id.
            while (valuesEnd > from && (word(valuesEnd).equals("BULK") || word(valuesEnd).equals("COLLECT"))) {
                valuesEnd--;
            }
            returning.setColumnValueList(expressionList(from + 1, valuesEnd));
            if (!into.isEmpty()) {
                returning.setVariableList(expressionList(into.get(0) + 1, last));
            }
            // Every later search stops before RETURNING.
            last = from - 1;
        }
        List<Integer> queries = find(1, last, Arrays.asList("SELECT", "WITH"));
        int end = queries.isEmpty() ? last : queries.get(0) - 1;
        // For DELETE with the read word WHERE, parenthesized queries are taken only before the
        // WHERE. The statement reads the WHERE itself, and the expression parser turns the queries
        // there into subqueries, so no query is added twice.
        List<Integer> read = find(1, end, Arrays.asList(readWords));
        subqueries(0, read.isEmpty() ? end : read.get(0) - 1);
        if (!queries.isEmpty()) {
            subquery(queries.get(0), last);
        }
        return returning;
    }

    /**
     * The clauses of an UPDATE or DELETE from its SET or WHERE on, as {start, end} pairs: each
     * starts at SET, WHERE, RETURNING or RETURN outside parentheses and ends before the next.
     */
    List<int[]> dmlClauses() {
        // Each clause runs from SET, WHERE, RETURNING or RETURN to the token before the next of
        // these words, and the extra entry last + 1 closes the final clause. For 'DELETE FROM t
        // WHERE a = 1 RETURNING a INTO x' the clauses are 'WHERE a = 1' and 'RETURNING a INTO x'.
        int last = TCreateViewSqlStatement.lastIndex(t);
        List<Integer> starts = find(1, last, Arrays.asList("SET", "WHERE", "RETURNING", "RETURN"));
        starts.add(last + 1);
        ArrayList<int[]> clauses = new ArrayList<int[]>();
        for (int k = 0; k + 1 < starts.size(); k++) {
            clauses.add(new int[]{starts.get(k), starts.get(k + 1) - 1});
        }
        return clauses;
    }

    /**
     * The WHERE clause from..to, from at WHERE.
     */
    TWhereClause whereClause(int from, int to) {
        // The condition is parsed from the token after WHERE; an empty condition gives null.
        TWhereClause where = span(new TWhereClause(), from, to);
        where.setCondition(expression(from + 1, to));
        return where;
    }

    /**
     * Sets a node's start and end tokens. When to is less than from it is raised to from, so an
     * empty range still spans one token.
     */
    private <T extends TParseTreeNode> T span(T node, int from, int to) {
        node.setStartToken(t.get(from));
        node.setEndToken(t.get(Math.max(from, to)));
        return node;
    }

    /**
     * The expression from..to, or null if none starts at from. Tokens after the expression that
     * it does not take (an alias) are left.
     */
    TExpression expression(int from, int to) {
        // Saving pos and restoring it in finally lets this run in the middle of reading another
        // expression, as call does for CAST and TRIM, even when parsing throws.
        if (from > to) {
            return null;
        }
        int saved = pos;
        pos = from;
        TExpression expr;
        try {
            expr = expr(0, to);
        } finally {
            pos = saved;
        }
        return expr;
    }

    /**
     * The index after the last token the last expression() took.
     */
    int end(TExpression expr) {
        // When the end token is not in the list, indexOf gives -1 and this gives 0.
        return t.indexOf(expr.getEndToken()) + 1;
    }

    /**
     * Sets how strongly each binary operator binds, higher binding tighter: OR is 1, AND 2,
     * comparisons 4, + - || 5, and * / 6, while -1 ends an expression. Level 3 is left for the
     * operand of unary NOT.
     */
    private static int precedence(String op) {
        switch (op) {
            case "OR":
                return 1;
            case "AND":
                return 2;
            case "=": case "<>": case "!=": case "^=": case "~=": case "<": case ">": case "<=": case ">=":
            case "IN": case "LIKE": case "LIKEC": case "LIKE2": case "LIKE4": case "BETWEEN": case "IS":
            case "NOT":
                return 4;
            case "+": case "-": case "||":
                return 5;
            case "*": case "/":
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Precedence climbing: the method reads an operand and then, while the next word is an
     * operator above minPrecedence, reads that operator's right side at the operator's own level,
     * so operators of equal level group to the left. 'a - b - c' gives (a - b) - c, and 'a OR b
     * AND c' gives a OR (b AND c).
     */
    private TExpression expr(int minPrecedence, int to) {
        TExpression left = unary(to);
        if (left == null) {
            return null;
        }
        while (pos <= to) {
            String op = word(pos);
            int p = precedence(op);
            // An operator at or below minPrecedence is left for the caller to combine.
            if (p < 0 || p <= minPrecedence) {
                break;
            }
            TSourceToken notToken = null;
            if (op.equals("NOT")) {
                // A NOT here binds only as NOT IN, NOT LIKE... or NOT BETWEEN; any other NOT ends
                // the expression.
                if (!Arrays.asList("IN", "LIKE", "LIKEC", "LIKE2", "LIKE4", "BETWEEN").contains(word(pos + 1))) {
                    break;
                }
                pos++;
                op = word(pos);
            }
            pos++;
            TExpression expr;
            switch (op) {
                // For IS [NOT] ..., left becomes the operand of a null test, and one more word
                // after IS or IS NOT is passed over without being checked.
                case "IS": {
                    if (word(pos).equals("NOT")) {
                        notToken = t.get(pos);
                        pos++;
                    }
                    expr = (TExpression) nf.createExpression(EExpressionType.null_t, left, null);
                    pos++;
                    break;
                }
                case "BETWEEN": {
                    // The bounds are read at level 4 so that the AND between them is not taken as
                    // a logical AND; 'x BETWEEN 1 AND 5 AND y' gives (x BETWEEN 1 AND 5) AND y.
                    TExpression low = expr(4, to);
                    if (word(pos).equals("AND")) {
                        pos++;
                    }
                    TExpression high = expr(4, to);
                    expr = (TExpression) nf.createExpression(EExpressionType.between_t, low, high);
                    expr.setBetweenOperand(left);
                    break;
                }
                default: {
                    EExpressionType type = binaryType(op);
                    // A comparison followed by ANY, SOME or ALL, as in '= ANY (...)', becomes a
                    // group comparison, and the keyword is consumed.
                    if (type == EExpressionType.simple_comparison_t
                            && Arrays.asList("ANY", "SOME", "ALL").contains(word(pos))) {
                        pos++;
                        type = EExpressionType.group_comparison_t;
                    }
                    TExpression right = expr(p, to);
                    expr = (TExpression) nf.createExpression(type, left, right);
                    // Only a LIKE followed by ESCAPE gets an escape operand, which is read at
                    // comparison level.
                    if (right != null && op.equals("LIKE") && word(pos).equals("ESCAPE")) {
                        pos++;
                        expr.setLikeEscapeOperand(expr(4, to));
                    }
                    break;
                }
            }
            expr.setNotToken(notToken);
            expr.setStartToken(left);
            // The end is the token before pos, held within the list when pos has run past it.
            expr.setEndToken(t.get(Math.min(pos, t.size()) - 1));
            left = expr;
        }
        return left;
    }

    /**
     * Any operator not listed here, the comparisons among them, is treated as a simple comparison.
     */
    private static EExpressionType binaryType(String op) {
        switch (op) {
            case "OR":
                return EExpressionType.logical_or_t;
            case "AND":
                return EExpressionType.logical_and_t;
            case "IN":
                return EExpressionType.in_t;
            case "LIKE": case "LIKEC": case "LIKE2": case "LIKE4":
                return EExpressionType.pattern_matching_t;
            case "+":
                return EExpressionType.arithmetic_plus_t;
            case "-":
                return EExpressionType.arithmetic_minus_t;
            case "*":
                return EExpressionType.arithmetic_times_t;
            case "/":
                return EExpressionType.arithmetic_divide_t;
            case "||":
                return EExpressionType.concatenate_t;
            default:
                return EExpressionType.simple_comparison_t;
        }
    }

    /**
     * NOT takes its operand at level 3, so 'NOT a = b' negates the comparison but 'NOT a AND b' is
     * (NOT a) AND b. Unary minus and plus take theirs at level 6, so their operand stops before
     * any binary operator. PRIOR is dropped, and its operand's span is widened to start at PRIOR.
     */
    private TExpression unary(int to) {
        if (pos > to) {
            return null;
        }
        int start = pos;
        String w = word(pos);
        EExpressionType type = null;
        int operandPrecedence = 0;
        if (w.equals("NOT")) {
            type = EExpressionType.logical_not_t;
            operandPrecedence = 3;
        } else if (w.equals("-") || w.equals("+")) {
            type = w.equals("-") ? EExpressionType.unary_minus_t : EExpressionType.unary_plus_t;
            operandPrecedence = 6;
        } else if (w.equals("PRIOR")) {
            pos++;
            TExpression operand = unary(to);
            if (operand != null) {
                operand.setStartToken(t.get(start));
            }
            return operand;
        }
        if (type != null) {
            pos++;
            TExpression operand = expr(operandPrecedence, to);
            TExpression expr = (TExpression) nf.createExpression(type, null, operand);
            return span(expr, start, pos - 1);
        }
        return primary(to);
    }

    /**
     * Reads one operand at pos and moves pos past it; when no operand starts there, as at a stop
     * word, it returns null and leaves pos where it was.
     */
    private TExpression primary(int to) {
        int start = pos;
        TSourceToken st = t.get(pos);
        String w = word(pos);
        if (isLeft(pos)) {
            // The end is held within to. A parenthesized query becomes a subquery expression whose
            // query is added to the owner, a single item becomes a parenthesis expression, and
            // several items become a list, as in '(a, b) IN ...'.
            int end = Math.min(closing(pos), to);
            TExpression expr;
            if (word(pos + 1).equals("SELECT") || word(pos + 1).equals("WITH")) {
                expr = (TExpression) nf.createExpression(EExpressionType.subquery_t);
                subquery(pos, end);
            } else {
                TExpressionList list = expressionList(pos + 1, end - 1);
                if (list.size() == 1) {
                    expr = (TExpression) nf.createExpression(EExpressionType.parenthesis_t, list.getExpression(0), null);
                } else {
                    expr = (TExpression) nf.createExpression(EExpressionType.list_t);
                    expr.setExprList(list);
                }
            }
            pos = end + 1;
            return span(expr, start, end);
        }
        // For EXISTS (query), the query goes to the owner and the expression keeps only its span.
        if (w.equals("EXISTS") && isLeft(pos + 1)) {
            int end = Math.min(closing(pos + 1), to);
            TExpression expr = (TExpression) nf.createExpression(EExpressionType.exists_t);
            subquery(pos + 1, end);
            pos = end + 1;
            return span(expr, start, end);
        }
        if (w.equals("CASE")) {
            // Finds the END that closes this CASE by counting the CASE words nested inside it; if
            // none is found by to, the expression runs to to. Queries inside become subqueries,
            // and the branches are not parsed any further.
            int depth = 0;
            int end = pos;
            for (; end <= to; end++) {
                if (word(end).equals("CASE")) {
                    depth++;
                } else if (word(end).equals("END") && --depth == 0) {
                    break;
                }
            }
            subqueries(pos, Math.min(end, to));
            pos = Math.min(end, to) + 1;
            return span((TExpression) nf.createExpression(EExpressionType.case_t), start, pos - 1);
        }
        // A DATE, TIMESTAMP or INTERVAL followed by a quoted string is a single literal that takes
        // in unit words such as DAY TO SECOND; the node is built from the leading word's token.
        if ((w.equals("DATE") || w.equals("TIMESTAMP") || w.equals("INTERVAL"))
                && pos + 1 <= to && t.get(pos + 1).astext.startsWith("'")) {
            pos += 2;
            while (pos <= to && Arrays.asList("YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND", "TO").contains(word(pos))) {
                pos++;
            }
            return span((TExpression) nf.createSimpleExpression(st), start, pos - 1);
        }
        // Identifiers, quoted names and keywords that are not stop words start a name or a call,
        // so keywords used as names, and functions with keyword names, are read.
        if (st.tokentype == ETokenType.ttidentifier || st.tokentype == ETokenType.ttdqstring
                || (st.tokentype == ETokenType.ttkeyword && !STOP_WORDS.contains(w))) {
            return nameOrCall(to);
        }
        // A star, a number, a single-quoted string or a bind variable is an operand of one token.
        if (w.equals("*") || st.tokentype == ETokenType.ttnumber || st.tokentype == ETokenType.ttsqstring
                || st.tokentype == ETokenType.ttbindvar) {
            pos++;
            return span((TExpression) nf.createSimpleExpression(st), start, start);
        }
        return null;
    }

    /**
     * Each comma item is read on its own with pos saved and restored. A leading DISTINCT, ALL or
     * UNIQUE is skipped when more tokens follow it, and for a named argument 'p => v' only v is
     * kept. An item that yields no expression is left out, so the list can be shorter than the
     * number of items.
     */
    private TExpressionList expressionList(int from, int to) {
        TExpressionList list = new TExpressionList();
        for (int[] item : split(from, to)) {
            int saved = pos;
            pos = item[0];
            if (Arrays.asList("DISTINCT", "ALL", "UNIQUE").contains(word(pos)) && pos < item[1]) {
                pos++;
            }
            TExpression expr = expr(0, item[1]);
            if (expr != null && word(pos).equals("=>")) {
                pos++;
                expr = expr(0, item[1]);
            }
            if (expr != null) {
                list.addExpression(expr);
            }
            pos = saved;
        }
        // An empty range leaves the list without a span.
        if (from <= to) {
            span(list, from, to);
        }
        return list;
    }

    /**
     * name[.name...][@link], a call name(args) with its OVER clause, or t.* ; a name may end in
     * the outer-join mark (+) or a %attribute.
     */
    private TExpression nameOrCall(int to) {
        // Collects the parts joined by '.' or '%': 'hr.emp.sal' gives hr, emp and sal, and
        // 'c%ROWTYPE' gives c and ROWTYPE.
        int start = pos;
        ArrayList<TSourceToken> parts = new ArrayList<TSourceToken>();
        parts.add(t.get(pos++));
        while (pos + 1 <= to && (word(pos).equals(".") || word(pos).equals("%"))) {
            parts.add(t.get(pos + 1));
            pos += 2;
        }
        TObjectName name = objectName(parts);
        // A database link '@name' is stored on the name and widens the name's span.
        if (pos + 1 <= to && word(pos).equals("@")) {
            name.setDblink(nf.createObjectName(null, null, t.get(pos + 1)));
            name.setEndToken(t.get(pos + 1));
            pos += 2;
        }
        // A '(' after the name starts a call unless it is the outer-join mark '(+)', which is
        // passed over and kept within the expression's span.
        if (pos <= to && isLeft(pos) && !(word(pos + 1).equals("+") && word(pos + 2).equals(")"))) {
            return call(name, start, to);
        }
        TExpression expr = (TExpression) nf.createSimpleExpression(name);
        if (pos + 2 <= to && isLeft(pos) && word(pos + 1).equals("+")) {
            pos += 3;
        }
        return span(expr, start, pos - 1);
    }

    /**
     * At most the last three parts go to the factory, in order: the third from last, the second
     * from last (null when missing) and the last. Any earlier parts count only toward the span.
     */
    TObjectName objectName(List<TSourceToken> parts) {
        int n = parts.size();
        TObjectName name = nf.createObjectName(n > 2 ? parts.get(n - 3) : null, n > 1 ? parts.get(n - 2) : null, parts.get(n - 1));
        name.setStartToken(parts.get(0));
        name.setEndToken(parts.get(n - 1));
        return name;
    }

    /**
     * The arguments run from open + 1 to close - 1. A FROM or AS outside inner parentheses marks
     * CAST(x AS t) and EXTRACT(YEAR FROM d), and a TRIM call gets a trim argument. EXTRACT without
     * FROM, EXTRACTVALUE and EXISTSNODE take the XML kind, whose second and third arguments are
     * also stored as the XPath and namespace strings.
     */
    private TExpression call(TObjectName name, int start, int to) {
        int open = pos;
        int close = Math.min(closing(open), to);
        String fname = name.toString().toUpperCase();
        EFunctionType type = EFunctionType.unknown_t;
        List<Integer> from = find(open + 1, close - 1, Arrays.asList("FROM", "AS"));
        if (fname.equals("CAST") && !from.isEmpty()) {
            type = EFunctionType.cast_t;
        } else if (fname.equals("EXTRACT") && !from.isEmpty()) {
            type = EFunctionType.extract_t;
        } else if (fname.equals("TRIM")) {
            type = EFunctionType.trim_t;
        } else if (fname.equals("EXTRACT") || fname.equals("EXTRACTVALUE") || fname.equals("EXISTSNODE")) {
            type = EFunctionType.extractxml_t;
        }
        TFunctionCall call = (TFunctionCall) nf.createFunctionCall(type, name);
        switch (type) {
            case cast_t:
                // Only the operand before AS is parsed.
                call.setExpr1(expression(open + 1, from.get(0) - 1));
                break;
            case extract_t:
                // The word after '(', such as YEAR, is kept as a token, and the expression after
                // FROM is parsed.
                call.setExtract_time_token(t.get(open + 1));
                call.setExpr1(expression(from.get(0) + 1, close - 1));
                break;
            case trim_t: {
                int first = open + 1;
                TSourceToken kind = null;
                // TRIM(LEADING 'x' FROM s) splits into an optional LEADING, TRAILING or BOTH word,
                // the trim character before FROM, and the source string after FROM; without FROM,
                // the whole argument after the optional word is the string.
                if (Arrays.asList("LEADING", "TRAILING", "BOTH").contains(word(first))) {
                    kind = t.get(first++);
                }
                TExpression character = null;
                if (!from.isEmpty() && first < from.get(0)) {
                    character = expression(first, from.get(0) - 1);
                }
                TExpression string = expression(from.isEmpty() ? first : from.get(0) + 1, close - 1);
                TTrimArgument argument = (TTrimArgument) nf.createNode(ENodeType.T_TrimArgument.getId(), kind, character, string);
                if (open + 1 < close) {
                    span(argument, open + 1, close - 1);
                }
                call.setTrimArgument(argument);
                break;
            }
            default: {
                TExpressionList args = expressionList(open + 1, close - 1);
                // An empty argument list leaves args unset.
                if (args.size() > 0) {
                    call.setArgs(args);
                }
                if (type == EFunctionType.extractxml_t) {
                    call.setXPath_String(args.getExpression(1));
                    call.setNamespace_String(args.getExpression(2));
                }
                break;
            }
        }
        pos = close + 1;
        // KEEP (...) and WITHIN GROUP (...) are passed over: for KEEP the '(' is the next token,
        // and for WITHIN it comes after GROUP.
        while (pos + 1 <= to && (word(pos).equals("KEEP") || word(pos).equals("WITHIN")) ) {
            pos = closing(word(pos).equals("KEEP") ? pos + 1 : pos + 2) + 1;
        }
        // An OVER (...) window becomes an analytic function node that holds only its span, and
        // both the call and the expression end after it.
        if (pos + 1 <= to && word(pos).equals("OVER") && isLeft(pos + 1)) {
            int end = Math.min(closing(pos + 1), to);
            call.setAnalyticFunction(span(new TAnalyticFunction(), pos, end));
            pos = end + 1;
        }
        span(call, start, pos - 1);
        TExpression expr = (TExpression) nf.createExpression(EExpressionType.function_t);
        expr.setFunctionCall(call);
        return span(expr, start, pos - 1);
    }

    /**
     * The FROM list from..to: each item a table with the joins that follow it.
     */
    void joins(int from, int to, TJoinList joins) {
        // Each comma item of the FROM list is a table followed by its joins. A word from
        // TSqlSyntaxChecker.JOIN_WORDS opens a join only when the word before it is not one as
        // well, so a run of join words opens a single join.
        for (int[] item : split(from, to)) {
            List<Integer> joinWords = find(item[0], item[1], TSqlSyntaxChecker.JOIN_WORDS);
            ArrayList<Integer> starts = new ArrayList<Integer>();
            for (int i : joinWords) {
                if (starts.isEmpty() || !TSqlSyntaxChecker.JOIN_WORDS.contains(word(i - 1))) {
                    starts.add(i);
                }
            }
            TJoin join = span(new TJoin(), item[0], item[1]);
            int tableEnd = starts.isEmpty() ? item[1] : starts.get(0) - 1;
            join.setTable(table(item[0], tableEnd));
            for (int k = 0; k < starts.size(); k++) {
                int joinStart = starts.get(k);
                int joinEnd = (k + 1 < starts.size()) ? starts.get(k + 1) - 1 : item[1];
                int tableStart = joinStart;
                // The joined table starts after the run of join words and ends before the first ON
                // or USING.
                while (tableStart <= joinEnd && TSqlSyntaxChecker.JOIN_WORDS.contains(word(tableStart))) {
                    tableStart++;
                }
                TJoinItem joinItem = span(new TJoinItem(), joinStart, joinEnd);
                joinItem.setJoinType(joinType(joinStart, tableStart - 1));
                List<Integer> onUsing = find(tableStart, joinEnd, Arrays.asList("ON", "USING"));
                int end = onUsing.isEmpty() ? joinEnd : onUsing.get(0) - 1;
                joinItem.setTable(table(tableStart, end));
                // USING (a, b) gives column names taken from the first token of each item. ON
                // gives no condition node, only subqueries for the queries inside it.
                if (!onUsing.isEmpty() && word(onUsing.get(0)).equals("USING") && isLeft(onUsing.get(0) + 1)) {
                    TObjectNameList columns = new TObjectNameList();
                    for (int[] column : split(onUsing.get(0) + 2, closing(onUsing.get(0) + 1) - 1)) {
                        columns.addObjectName(objectName(t.subList(column[0], column[0] + 1)));
                    }
                    joinItem.setUsingColumns(columns);
                } else if (!onUsing.isEmpty()) {
                    subqueries(onUsing.get(0) + 1, joinEnd);
                }
                join.getJoinItems().addNode(joinItem);
            }
            joins.addNode(join);
        }
    }

    /**
     * CROSS and the NATURAL joins have a type; other joins none.
     */
    private EJoinType joinType(int from, int to) {
        // The join words other than JOIN are joined in lower case, so 'NATURAL LEFT OUTER JOIN'
        // gives naturalleftouter. Any other combination, plain LEFT JOIN among them, gives null.
        StringBuilder words = new StringBuilder();
        for (int i = from; i <= to; i++) {
            if (!word(i).equals("JOIN")) {
                words.append(word(i).toLowerCase());
            }
        }
        switch (words.toString()) {
            case "cross":
                return EJoinType.cross;
            case "natural":
                return EJoinType.natural;
            case "naturalinner":
                return EJoinType.natural_inner;
            case "naturalfull":
                return EJoinType.natural_full;
            case "naturalfullouter":
                return EJoinType.natural_fullouter;
            case "naturalleft":
                return EJoinType.natural_left;
            case "naturalleftouter":
                return EJoinType.natural_leftouter;
            case "naturalright":
                return EJoinType.natural_right;
            case "naturalrightouter":
                return EJoinType.natural_rightouter;
            default:
                return null;
        }
    }

    /**
     * PIVOT [XML] (... FOR ... IN (items)) or UNPIVOT [INCLUDE|EXCLUDE NULLS] (... IN (items))
     * at i; a PIVOT XML clause starts at XML.
     */
    private TPivotClause pivot(int i, int to) {
        TPivotClause pivot = new TPivotClause();
        // PIVOT gives type 1 and UNPIVOT gives type 2.
        pivot.setType(word(i).equals("PIVOT") ? 1 : 2);
        int open = i + 1;
        // The clause's '(' is the first one after the keyword, past any XML or INCLUDE/EXCLUDE
        // NULLS words.
        while (open <= to && !isLeft(open)) {
            open++;
        }
        int close = closing(open);
        span(pivot, word(i + 1).equals("XML") ? i + 1 : i, close);
        // Only the IN list is parsed into items; the other contents of the clause are covered by
        // its span alone.
        List<Integer> in = find(open + 1, close - 1, Arrays.asList("IN"));
        if (!in.isEmpty() && isLeft(in.get(0) + 1)) {
            int inClose = closing(in.get(0) + 1);
            TPivotInClause inClause = span(new TPivotInClause(), in.get(0), inClose);
            inClause.setItems(resultColumns(in.get(0) + 2, inClose - 1));
            pivot.setPivotInClause(inClause);
        }
        return pivot;
    }

    /**
     * The flashback clause AS OF ... or VERSIONS BETWEEN ... at i, a node of type T_Flashback
     * listed with the token it ends at.
     */
    private void flashback(int i, int to) {
        // Reads chained AS OF and VERSIONS BETWEEN parts, and the end of each part's expression
        // moves i on. For 'AS OF SCN 100' the word after OF is skipped and 100 is read, so the
        // node spans from AS to 100.
        int start = i;
        int end = i;
        while (i <= to && (word(i).equals("VERSIONS") || (word(i).equals("AS") && word(i + 1).equals("OF")))) {
            int kind = i + (word(i).equals("AS") ? 2 : 1);
            if (word(kind).equals("BETWEEN")) {
                kind++;
            }
            TExpression expr = expression(kind + 1, to);
            end = (expr == null) ? kind : t.indexOf(expr.getEndToken());
            i = end + 1;
        }
        TParseTreeNode node = span(new TParseTreeNode(), start, end);
        node.setNodeType(ENodeType.T_Flashback.getId());
    }

    /**
     * A table reference from..to: ONLY (name), TABLE (expr), XMLTABLE (...), (subquery) or a
     * name, with what follows it (flashback, PIVOT or UNPIVOT, alias) in its span.
     */
    private TTable table(int from, int to) {
        // The span covers from..to, alias and anything else after the table included. A PIVOT,
        // UNPIVOT, VERSIONS or AS OF found after the first token is read first, and then the table
        // itself is read from its first token.
        TTable table = span(new TTable(), from, to);
        if (from > to) {
            return table;
        }
        // An AS that OF does not follow is an alias keyword and is passed over.
        for (int i : find(from + 1, to, Arrays.asList("AS", "VERSIONS", "PIVOT", "UNPIVOT"))) {
            String w = word(i);
            if (w.equals("PIVOT") || w.equals("UNPIVOT")) {
                table.setPivotClause(pivot(i, to));
            } else if (w.equals("VERSIONS") || word(i + 1).equals("OF")) {
                flashback(i, to);
            }
        }
        String w = word(from);
        if (isLeft(from)) {
            table.setTableType(ETableSource.subquery);
            // A '(' at the start makes a derived table, whose query becomes a subquery of the
            // owner.
            table.setSubquery(subquery(from, closing(from)));
        } else if ((w.equals("TABLE") || w.equals("THE") || w.equals("LATERAL")) && isLeft(from + 1)) {
            int close = closing(from + 1);
            if (word(from + 2).equals("SELECT") || word(from + 2).equals("WITH")) {
                table.setTableType(ETableSource.subquery);
                table.setSubquery(subquery(from + 1, close));
            } else {
                table.setTableExpr(expression(from + 2, close - 1));
            }
        } else if (w.equals("ONLY") && isLeft(from + 1)) {
            ArrayList<TSourceToken> parts = new ArrayList<TSourceToken>();
            // For ONLY (a.b), every second token from the one after '(' is a name part, which
            // skips the periods.
            for (int i = from + 2; i < closing(from + 1); i += 2) {
                parts.add(t.get(i));
            }
            table.setTableName(objectName(parts));
        } else if (w.equals("XMLTABLE")) {
            table.setTableType(ETableSource.xmltable);
            table.setTableExpr(expression(from, to));
        } else {
            // Otherwise the range is read as an expression: a plain name becomes the table name,
            // and anything else, such as a function call, becomes the table expression. Reading
            // stops at an alias, because an identifier after the name has no operator level and so
            // ends the expression.
            TExpression name = expression(from, to);
            if (name != null && name.getObjectOperand() != null) {
                table.setTableName(name.getObjectOperand());
            } else if (name != null) {
                table.setTableExpr(name);
            }
        }
        return table;
    }
}
