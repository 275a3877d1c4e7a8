/*
 * Builds the parse structure of a SELECT statement from its token list, using a TSelectReader over
 * this statement. takeParseTree first strips parentheses that wrap the whole query and steps past
 * any WITH definitions, handing each definition's body to the reader as a subquery. A body with
 * set operators, or one that does not begin with SELECT, is cut into parts that are each read as
 * subqueries. Otherwise it finds the hint, DISTINCT/ALL/UNIQUE and the clause keywords, and
 * readClause fills the matching fields one clause at a time.
 */
package evriro.gsqlparser.stmt;

import java.util.Arrays;
import java.util.List;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomLexer;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSqlSyntaxChecker;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.TGroupByItem;
import evriro.gsqlparser.nodes.TGroupingSet;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TOrderBy;
import evriro.gsqlparser.nodes.TOrderByItem;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TSelectDistinct;
import evriro.gsqlparser.nodes.TWhereClause;

/**
 * A SELECT statement.
 */
public class TSelectSqlStatement extends TCustomSqlStatement {

    private TSourceToken selectToken;
    /**
     * Set only by takeParseTree: true when a set operator not preceded by MULTISET remains; a body
     * split into parts without one leaves it false.
     */
    private boolean combinedQuery;
    private TResultColumnList resultColumnList;
    private TWhereClause whereClause;
    private THierarchical hierarchicalClause;
    private TGroupBy groupByClause;
    private TOrderBy orderbyClause;
    private String oracleHint;
    private TSelectDistinct selectDistinct;

    public TSelectSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstselect;
    }

    public void setSelectToken(TSourceToken selectToken) {
        this.selectToken = selectToken;
    }

    public boolean isCombinedQuery() {
        return combinedQuery;
    }

    public TResultColumnList getResultColumnList() {
        return resultColumnList;
    }

    public TWhereClause getWhereClause() {
        return whereClause;
    }

    public THierarchical getHierarchicalClause() {
        return hierarchicalClause;
    }

    public TGroupBy getGroupByClause() {
        return groupByClause;
    }

    public TOrderBy getOrderbyClause() {
        return orderbyClause;
    }

    public String getOracleHint() {
        return oracleHint;
    }

    public TSelectDistinct getSelectDistinct() {
        return selectDistinct;
    }

    /**
     * Created eagerly, so it is never null even without a FROM clause; the FROM branch of
     * readClause adds to it.
     */
    public TJoinList joins = new TJoinList();

    @Override
    public void accept(TParseTreeVisitor visitor) {
        // Only preVisit is called; no child node is visited and there is no postVisit call.
        visitor.preVisit(this);
    }

    /**
     * Reads the query from its tokens (see TSelectReader). A query with a set operator outside
     * parentheses is combined and its parts are its statements; otherwise the hint, DISTINCT or
     * UNIQUE, the select list, the FROM list, WHERE, CONNECT BY and START WITH, GROUP BY and
     * HAVING, and ORDER BY are read. The queries of a WITH clause and those in parentheses are
     * its statements.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        TSelectReader reader = new TSelectReader(this);
        List<TSourceToken> t = reader.tokens();
        int last = TCreateViewSqlStatement.lastIndex(t);
        int start = 0;
        // Drops each pair of parentheses that encloses the whole body: for ( ( SELECT 1 ) ) at
        // indices 0 to 5, start and last go from 0 and 5 to 2 and 3.
        while (start < last && reader.word(start).equals("(") && reader.closing(start) == last) {
            start++;
            last--;
        }
        if (reader.word(start).equals("WITH")) {
            start++;
            // a '(' that AS follows is the column list of a query name, not the query
            while (start <= last && !reader.word(start).equals("SELECT") && !(reader.word(start).equals("(")
                    && !reader.word(reader.closing(start) + 1).equals("AS"))) {
                // For WITH a(x) AS (SELECT ...) SELECT ..., the "(" of (x) is followed after its
                // close by AS, so it is skipped, while the body after AS is read as a subquery.
                if (reader.word(start).equals("AS") && reader.word(start + 1).equals("(")) {
                    reader.subquery(start + 1, reader.closing(start + 1));
                    start = reader.closing(start + 1);
                } else if (reader.word(start).equals("(")) {
                    start = reader.closing(start);
                }
                start++;
            }
        }
        // Nothing is left to read when the WITH scan consumed every token without reaching a main
        // query.
        if (start > last) {
            return;
        }
        List<Integer> setOperators = reader.find(start, last, TSqlSyntaxChecker.SET_OPERATORS);
        // Walks backwards so that removing an entry does not shift the positions still to be
        // checked.
        for (int k = setOperators.size() - 1; k >= 0; k--) {
            // MULTISET UNION and the like join two nested tables inside an expression
            if (reader.word(setOperators.get(k) - 1).equals("MULTISET")) {
                setOperators.remove(k);
            }
        }
        // A body that begins with "(" but has trailing tokens also comes here, as a single part
        // ending at its ")".
        if (!setOperators.isEmpty() || !reader.word(start).equals("SELECT")) {
            combinedQuery = !setOperators.isEmpty();
            // The sentinel last + 1 makes the final part end at last.
            setOperators.add(last + 1);
            for (int end : setOperators) {
                // a part in parentheses ends at its ')': the ORDER BY after the last part is
                // the whole query's
                reader.subquery(start, reader.word(start).equals("(") ? reader.closing(start) : end - 1);
                start = end + 1;
                // Skips the modifier of UNION ALL or UNION DISTINCT so the next part starts at its
                // own first token.
                while (Arrays.asList("ALL", "DISTINCT").contains(reader.word(start))) {
                    start++;
                }
            }
            return;
        }
        // Looks in the full token container just after the SELECT token, passing over whitespace
        // and other non-solid tokens; a hint is taken only if it comes before the next solid
        // token.
        TSourceToken hint = (t.get(start).container == null) ? null
                : t.get(start).container.get(t.get(start).posinlist + 1);
        while (hint != null && hint.isnonsolidtoken() && hint.tokencode != TCustomLexer.HINT_COMMENT) {
            hint = hint.container.get(hint.posinlist + 1);
        }
        if (hint != null && hint.tokencode == TCustomLexer.HINT_COMMENT) {
            oracleHint = hint.astext;
        }
        int i = start + 1;
        String distinct = reader.word(i);
        if (distinct.equals("DISTINCT") || distinct.equals("UNIQUE") || distinct.equals("ALL")) {
            selectDistinct = new TSelectDistinct();
            // Maps DISTINCT to 1, ALL to 2 and UNIQUE to 4.
            selectDistinct.setDistinctType(distinct.equals("DISTINCT") ? 1 : distinct.equals("ALL") ? 2 : 4);
            selectDistinct.setStartToken(t.get(i));
            selectDistinct.setEndToken(t.get(i));
            i++;
        }
        List<Integer> clauses = reader.find(i, last, Arrays.asList("INTO", "BULK", "FROM", "WHERE", "START",
                "CONNECT", "GROUP", "HAVING", "ORDER", "MODEL", "FOR", "OFFSET", "FETCH"));
        // With the sentinel, the select list runs to just before the first clause keyword, or to
        // last when there is none.
        clauses.add(last + 1);
        resultColumnList = reader.resultColumns(i, clauses.get(0) - 1);
        // Each clause spans from its keyword to the token before the next one: in SELECT a FROM t
        // WHERE x = 1 (indices 0 to 6), clauses is [2, 4, 7], so FROM covers 2 to 3 and WHERE
        // covers 4 to 6.
        for (int k = 0; k + 1 < clauses.size(); k++) {
            int from = clauses.get(k);
            int to = clauses.get(k + 1) - 1;
            readClause(reader, t, reader.word(from), from, to);
        }
    }

    /**
     * INTO, BULK, MODEL, FOR, OFFSET and FETCH reach the default branch and are not read.
     */
    private void readClause(TSelectReader reader, List<TSourceToken> t, String word, int from, int to) {
        switch (word) {
            case "FROM":
                // from + 1 leaves the FROM keyword out of the join list.
                reader.joins(from + 1, to, joins);
                break;
            case "WHERE":
                // Unlike the other branches, the range passed here still includes the WHERE
                // keyword.
                whereClause = reader.whereClause(from, to);
                break;
            case "CONNECT":
            case "START":
                // START WITH and CONNECT BY share one node in either order: the start token comes
                // from whichever appears first, and the end token from whichever is read last.
                if (hierarchicalClause == null) {
                    hierarchicalClause = new THierarchical();
                    hierarchicalClause.setStartToken(t.get(from));
                }
                hierarchicalClause.setEndToken(t.get(to));
                if (word.equals("START")) {
                    hierarchicalClause.setStartWithClause(reader.expression(from + 2, to));
                } else {
                    // With NOCYCLE the condition begins one token later, after CONNECT BY NOCYCLE.
                    boolean noCycle = reader.word(from + 2).equals("NOCYCLE");
                    hierarchicalClause.setNoCycle(noCycle);
                    hierarchicalClause.setConnectByClause(reader.expression(from + (noCycle ? 3 : 2), to));
                }
                break;
            case "GROUP":
            case "HAVING":
                // GROUP BY and HAVING share one TGroupBy the same way, so a HAVING read before
                // GROUP BY still lands in it.
                if (groupByClause == null) {
                    groupByClause = new TGroupBy();
                    groupByClause.setStartToken(t.get(from));
                }
                groupByClause.setEndToken(t.get(to));
                if (word.equals("HAVING")) {
                    groupByClause.setHavingClause(reader.expression(from + 1, to));
                    break;
                }
                // from + 2 skips GROUP BY; each [first, last] range from reader.split becomes one
                // item.
                for (int[] item : reader.split(from + 2, to)) {
                    TGroupByItem groupByItem = new TGroupByItem();
                    groupByItem.setStartToken(t.get(item[0]));
                    groupByItem.setEndToken(t.get(item[1]));
                    // A GROUPING SETS item gets a grouping-set node spanning the item, and the
                    // reader's subqueries call replaces the expression reading for it.
                    if (reader.word(item[0]).equals("GROUPING") && reader.word(item[0] + 1).equals("SETS")) {
                        TGroupingSet groupingSet = new TGroupingSet();
                        groupingSet.setStartToken(t.get(item[0]));
                        groupingSet.setEndToken(t.get(item[1]));
                        groupByItem.setGroupingSet(groupingSet);
                        reader.subqueries(item[0], item[1]);
                    } else {
                        groupByItem.setExpr(reader.expression(item[0], item[1]));
                    }
                    groupByClause.getItems().addNode(groupByItem);
                }
                break;
            case "ORDER":
                // A new TOrderBy is made each time, so a later ORDER clause replaces an earlier
                // one.
                orderbyClause = new TOrderBy();
                orderbyClause.setStartToken(t.get(from));
                orderbyClause.setEndToken(t.get(to));
                // ORDER SIBLINGS BY has three keywords to skip, and ORDER BY has two.
                int first = from + (reader.word(from + 1).equals("SIBLINGS") ? 3 : 2);
                for (int[] item : reader.split(first, to)) {
                    TOrderByItem orderByItem = new TOrderByItem();
                    orderByItem.setStartToken(t.get(item[0]));
                    orderByItem.setEndToken(t.get(item[1]));
                    // The sort key covers the whole item range, including any word after the
                    // expression.
                    orderByItem.setSortKey(reader.expression(item[0], item[1]));
                    orderbyClause.getItems().addNode(orderByItem);
                }
                break;
            default:
                break;
        }
    }
}
