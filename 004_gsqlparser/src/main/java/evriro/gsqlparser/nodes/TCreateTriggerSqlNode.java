/*
 * Holds a CREATE TRIGGER statement's parts: the trigger name comes from init's first argument when
 * it is a TObjectName, and the event clause, follows list, WHEN condition and body statement come
 * through setters, each null until set.
 */
package evriro.gsqlparser.nodes;

/**
 * CREATE TRIGGER as the parser reads it.
 */
public class TCreateTriggerSqlNode extends TParseTreeNode {

    private TObjectName triggerName;
    /**
     * Typed as the base node, so it can hold any event clause node the grammar passes; a caller
     * needs an instanceof check before casting.
     */
    private TParseTreeNode trigger_event_clause;
    private TObjectNameList followsTriggerList;
    private TExpression whenCondition;
    private TStatementSqlNode stmt;

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TObjectName) {
            triggerName = (TObjectName) args[0];
        }
    }

    public void setTrigger_event_clause(TParseTreeNode trigger_event_clause) {
        this.trigger_event_clause = trigger_event_clause;
    }

    public void setFollowsTriggerList(TObjectNameList followsTriggerList) {
        this.followsTriggerList = followsTriggerList;
    }

    public void setWhenCondition(TExpression whenCondition) {
        this.whenCondition = whenCondition;
    }

    public void setStmt(TStatementSqlNode stmt) {
        this.stmt = stmt;
    }

    public TObjectName getTriggerName() {
        return triggerName;
    }

    public TParseTreeNode getTrigger_event_clause() {
        return trigger_event_clause;
    }

    public TStatementSqlNode getStmt() {
        return stmt;
    }
}
