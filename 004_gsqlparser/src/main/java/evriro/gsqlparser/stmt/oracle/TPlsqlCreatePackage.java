/*
 * Holds a CREATE PACKAGE or PACKAGE BODY statement: its kind number, name and AUTHID clause, all
 * copied from the parser's package node. Its declarations, statements and exception clause go to
 * the shared stored-unit base, the same way as for functions and procedures.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TCreatePackageSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

/**
 * CREATE PACKAGE (kind 3) or PACKAGE BODY.
 */
public class TPlsqlCreatePackage extends TCommonStoredProcedureSqlStatement {

    private int kind;
    private TObjectName packageName;
    private TInvokerRightsClause invokerRightsClause;

    public TPlsqlCreatePackage(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_createpackage;
    }

    public int getKind() {
        return kind;
    }

    public TObjectName getPackageName() {
        return packageName;
    }

    public TInvokerRightsClause getInvokerRightsClause() {
        return invokerRightsClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * Kind 3 is a specification, kind 4 a body; the items of either are its declarations.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        // Any other root node leaves kind at 0 and the other fields null.
        if (root instanceof TCreatePackageSqlNode) {
            TCreatePackageSqlNode node = (TCreatePackageSqlNode) root;
            kind = node.getKind();
            packageName = node.getPackageName();
            invokerRightsClause = node.getInvokerRightsClause();
            // A package has no parameter list, so null goes in the parameter slot, and the items
            // of the spec or body are passed as the declarations.
            setUnitParts(null, node.getDefinitions_or_declarations(), node.getStmts(), node.getExceptionClause());
        }
    }
}
