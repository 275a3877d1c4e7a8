/*
 * Holds a block's parts as a parse-tree node. The statement list can arrive through init, while
 * the label, declarations and exception clause are stored later by setters. Getters return
 * whatever was stored, and any part never set stays null.
 */
package evriro.gsqlparser.nodes;

/**
 * A PL/SQL block: label, declarations, statements and exception section.
 */
public class TBlockSqlNode extends TParseTreeNode {

    private TStatementListSqlNode stmts;
    private TObjectName labelName;
    private TStatementListSqlNode declareStmts;
    private TExceptionClause exceptionClause;

    @Override
    protected void init(Object[] args) {
        // Only a first argument that is a TStatementListSqlNode is taken. An empty array, a null
        // first argument or any other type leaves stmts null without error.
        if (args.length > 0 && args[0] instanceof TStatementListSqlNode) {
            stmts = (TStatementListSqlNode) args[0];
        }
    }

    public void setLabelName(TObjectName labelName) {
        this.labelName = labelName;
    }

    public void setDeclareStmts(TStatementListSqlNode declareStmts) {
        this.declareStmts = declareStmts;
    }

    public void setExceptionClause(TExceptionClause exceptionClause) {
        this.exceptionClause = exceptionClause;
    }

    public TStatementListSqlNode getStmts() {
        return stmts;
    }

    public TObjectName getLabelName() {
        return labelName;
    }

    public TStatementListSqlNode getDeclareStmts() {
        return declareStmts;
    }

    public TExceptionClause getExceptionClause() {
        return exceptionClause;
    }
}
