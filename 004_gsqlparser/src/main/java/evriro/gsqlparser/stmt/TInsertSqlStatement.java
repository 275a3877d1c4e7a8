/*
 * Fills an INSERT statement from its own tokens once the parser has collected it whole. A select
 * reader first turns the statement's queries into child SELECT statements and reads any RETURNING
 * clause. A scan of the top-level words then builds the VALUES lists of the INTO parts, and in a
 * conditional multi-table insert it groups them under the WHEN or ELSE that comes before them.
 */
package evriro.gsqlparser.stmt;

import java.util.Arrays;
import java.util.List;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TInsertCondition;
import evriro.gsqlparser.nodes.TInsertIntoValue;
import evriro.gsqlparser.nodes.TMultiTarget;
import evriro.gsqlparser.nodes.TMultiTargetList;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

/**
 * An INSERT statement.
 */
public class TInsertSqlStatement extends TCustomSqlStatement {

    private TSourceToken insertToken;
    private TPTNodeList<TInsertCondition> insertConditions;
    private TPTNodeList<TInsertIntoValue> insertIntoValues;

    public TInsertSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstinsert;
    }

    public void setInsertToken(TSourceToken insertToken) {
        this.insertToken = insertToken;
    }

    public TPTNodeList<TInsertCondition> getInsertConditions() {
        return insertConditions;
    }

    public TPTNodeList<TInsertIntoValue> getInsertIntoValues() {
        return insertIntoValues;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The statement is collected whole; its queries, its RETURNING clause and the VALUES lists of
     * its INTO clauses (under the WHEN ... THEN or ELSE they follow in a conditional multi-table
     * insert) are read from its tokens.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        TSelectReader reader = new TSelectReader(this);
        setReturningClause(reader.dmlSubqueries());
        List<TSourceToken> t = reader.tokens();
        TInsertCondition condition = null;
        // The scan starts after the first keyword and stops at the first SELECT or WITH outside
        // parentheses, so words inside the query are not taken as INTO parts.
        for (int i : reader.find(1, t.size() - 1, Arrays.asList("WHEN", "ELSE", "VALUES", "SELECT", "WITH"))) {
            String word = reader.word(i);
            if (word.equals("SELECT") || word.equals("WITH")) {
                break;
            }
            // Each WHEN or ELSE opens a new condition that ends at its own word until a VALUES
            // list widens it; the VALUES lists that follow are attached to it.
            if (word.equals("WHEN") || word.equals("ELSE")) {
                condition = new TInsertCondition();
                condition.setStartToken(t.get(i));
                condition.setEndToken(t.get(i));
                condition.setInsertIntoValues(new TPTNodeList<TInsertIntoValue>());
                // For WHEN, the condition runs up to the first THEN after it, so in 'WHEN a > 1
                // THEN INTO t VALUES (a)' the expression is a > 1; an ELSE has no condition.
                List<Integer> then = reader.find(i + 1, t.size() - 1, Arrays.asList("THEN"));
                if (word.equals("WHEN") && !then.isEmpty()) {
                    condition.setCondition(reader.expression(i + 1, then.get(0) - 1));
                }
                if (insertConditions == null) {
                    insertConditions = new TPTNodeList<TInsertCondition>();
                }
                insertConditions.addNode(condition);
            } else if (reader.word(i + 1).equals("(")) {
                int close = reader.closing(i + 1);
                TMultiTarget target = new TMultiTarget();
                target.setColumnList(reader.resultColumns(i + 2, close - 1));
                target.setStartToken(t.get(i + 1));
                target.setEndToken(t.get(close));
                TMultiTargetList targets = new TMultiTargetList();
                targets.addNode(target);
                TInsertIntoValue value = new TInsertIntoValue();
                value.setTargetList(targets);
                value.setStartToken(t.get(i));
                value.setEndToken(t.get(close));
                // Before any WHEN or ELSE, as in a single-table insert, the value goes to the
                // statement's own list, which is created when first needed.
                if (condition != null) {
                    condition.getInsertIntoValues().addNode(value);
                    condition.setEndToken(t.get(close));
                } else {
                    if (insertIntoValues == null) {
                        insertIntoValues = new TPTNodeList<TInsertIntoValue>();
                    }
                    insertIntoValues.addNode(value);
                }
            }
        }
    }
}
