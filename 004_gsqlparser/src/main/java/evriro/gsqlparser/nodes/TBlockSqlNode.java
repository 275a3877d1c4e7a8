package evriro.gsqlparser.nodes;

/**
 * A PL/SQL block: label, declarations, statements and exception section.
 */
public class TBlockSqlNode extends TParseTreeNode {

    private TStatementListSqlNode stmts;
    private TObjectName labelName;
    private TStatementListSqlNode declareStmts;
    private TExceptionClause exceptionClause;

    public void setLabelName(TObjectName labelName) {
        this.labelName = labelName;
    }

    public void setDeclareStmts(TStatementListSqlNode declareStmts) {
        this.declareStmts = declareStmts;
    }

    public void setExceptionClause(TExceptionClause exceptionClause) {
        this.exceptionClause = exceptionClause;
    }
}
