/*
 * Holds the parts of a CREATE PACKAGE or PACKAGE BODY statement as plain fields. Only the package
 * name comes in through init, from the first argument. The invoker rights clause, declarations,
 * kind, body statements and exception clause are filled in afterwards by setters. Nothing here
 * checks or links the parts, and each getter returns whatever was last set, or null (0 for kind)
 * when the grammar never set it.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;

/**
 * CREATE PACKAGE or PACKAGE BODY as the parser reads it.
 */
public class TCreatePackageSqlNode extends TParseTreeNode {

    private TObjectName packageName;
    private TInvokerRightsClause invokerRightsClause;
    private TStatementListSqlNode definitions_or_declarations;
    /**
     * An int rather than an enum; it stays 0 until setKind is called, and this class gives no
     * value a meaning.
     */
    private int kind;
    private TStatementListSqlNode stmts;
    private TExceptionClause exceptionClause;

    @Override
    protected void init(Object[] args) {
        // An empty argument array or a first argument of any other type leaves packageName null;
        // later arguments are not read.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            packageName = (TObjectName) args[0];
        }
    }

    public void setInvokerRightsClause(TInvokerRightsClause invokerRightsClause) {
        this.invokerRightsClause = invokerRightsClause;
    }

    public void setDefinitions_or_declarations(TStatementListSqlNode definitions_or_declarations) {
        this.definitions_or_declarations = definitions_or_declarations;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setStmts(TStatementListSqlNode stmts) {
        this.stmts = stmts;
    }

    public void setExceptionClause(TExceptionClause exceptionClause) {
        this.exceptionClause = exceptionClause;
    }

    public TObjectName getPackageName() {
        return packageName;
    }

    public TInvokerRightsClause getInvokerRightsClause() {
        return invokerRightsClause;
    }

    public TStatementListSqlNode getDefinitions_or_declarations() {
        return definitions_or_declarations;
    }

    public int getKind() {
        return kind;
    }

    public TStatementListSqlNode getStmts() {
        return stmts;
    }

    public TExceptionClause getExceptionClause() {
        return exceptionClause;
    }
}
