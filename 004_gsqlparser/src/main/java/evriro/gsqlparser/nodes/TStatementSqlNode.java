/*
 * Wraps one parsed statement node with optional start and end labels;
 * TStatementListSqlNode.addToStatementList reads the node through getStmt and ends the statement
 * at this wrapper's end token.
 */
package evriro.gsqlparser.nodes;

/**
 * One PL/SQL statement as the parser reads it, with its labels.
 */
public class TStatementSqlNode extends TParseTreeNode {

    private TParseTreeNode stmt;
    private TObjectName labelName;
    private TObjectName endlabelName;
    private boolean parsed;

    /**
     * A missing or non-node first argument leaves stmt null; toStatement(null, null) then returns
     * null, so the entry is skipped.
     */
    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TParseTreeNode) {
            stmt = (TParseTreeNode) args[0];
        }
    }

    public TParseTreeNode getStmt() {
        return stmt;
    }

    public void setLabelName(TObjectName labelName) {
        this.labelName = labelName;
    }

    public void setEndlabelName(TObjectName endlabelName) {
        this.endlabelName = endlabelName;
    }

    public void setParsed(boolean parsed) {
        this.parsed = parsed;
    }
}
