/*
 * Collects the parts of a CREATE PROCEDURE statement as the grammar's semantic actions find them.
 * init takes the procedure name from the first argument. The parameters, invoker rights clause,
 * declarations, statements, exception clause and call spec arrive later through setters. A part
 * the statement lacks stays null, so callers check each getter's result before use.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;

/**
 * CREATE PROCEDURE as the parser reads it.
 */
public class TCreateProcedureSqlNode extends TParseTreeNode {

    private TObjectName procedureName;
    private TParameterDeclarationList parameters;
    private TInvokerRightsClause invokerRightsClause;
    private TStatementListSqlNode declareStmts;
    private TStatementListSqlNode stmts;
    private TStatementListSqlNode innerStmts;
    private TExceptionClause exceptionClause;
    private TCallSpec callSpec;
    /**
     * Stays 0 until setKind is called; this class attaches no meaning to any value.
     */
    private int kind;

    @Override
    protected void init(Object[] args) {
        // The name is taken only when args[0] is a TObjectName; an empty array or any other first
        // argument leaves procedureName null, and later arguments are never read.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            procedureName = (TObjectName) args[0];
        }
    }

    public void setParameters(TParameterDeclarationList parameters) {
        this.parameters = parameters;
    }

    public void setInvokerRightsClause(TInvokerRightsClause invokerRightsClause) {
        this.invokerRightsClause = invokerRightsClause;
    }

    public void setDeclareStmts(TStatementListSqlNode declareStmts) {
        this.declareStmts = declareStmts;
    }

    public void setStmts(TStatementListSqlNode stmts) {
        this.stmts = stmts;
    }

    public void setInnerStmts(TStatementListSqlNode innerStmts) {
        this.innerStmts = innerStmts;
    }

    public void setExceptionClause(TExceptionClause exceptionClause) {
        this.exceptionClause = exceptionClause;
    }

    public void setCallSpec(TCallSpec callSpec) {
        this.callSpec = callSpec;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public TObjectName getProcedureName() {
        return procedureName;
    }

    public TParameterDeclarationList getParameters() {
        return parameters;
    }

    public TInvokerRightsClause getInvokerRightsClause() {
        return invokerRightsClause;
    }

    public TStatementListSqlNode getDeclareStmts() {
        return declareStmts;
    }

    public TStatementListSqlNode getStmts() {
        return stmts;
    }

    public TExceptionClause getExceptionClause() {
        return exceptionClause;
    }

    public TCallSpec getCallSpec() {
        return callSpec;
    }
}
