/*
 * Holds a CREATE PROCEDURE statement: its name, its AUTHID clause and, when the heading points at
 * external code with LANGUAGE ... NAME ... LIBRARY, its call specification. All three are copied
 * from the parser's procedure node. The parameters, declarations, statements and handlers go to
 * the shared stored-unit base, so the body is read through the base class's getters.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TCallSpec;
import evriro.gsqlparser.nodes.TCreateProcedureSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

/**
 * CREATE PROCEDURE.
 */
public class TPlsqlCreateProcedure extends TCommonStoredProcedureSqlStatement {

    private TObjectName procedureName;
    /**
     * Null unless the procedure node carries a call specification.
     */
    private TCallSpec callSpec;
    private TInvokerRightsClause invokerRightsClause;

    public TPlsqlCreateProcedure(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_createprocedure;
    }

    public TObjectName getProcedureName() {
        return procedureName;
    }

    public TCallSpec getCallSpec() {
        return callSpec;
    }

    public TInvokerRightsClause getInvokerRightsClause() {
        return invokerRightsClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    @Override
    public void takeParseTree(TParseTreeNode root) {
        // Any other root node leaves all fields null and passes nothing to the base.
        if (root instanceof TCreateProcedureSqlNode) {
            TCreateProcedureSqlNode node = (TCreateProcedureSqlNode) root;
            procedureName = node.getProcedureName();
            callSpec = node.getCallSpec();
            invokerRightsClause = node.getInvokerRightsClause();
            setUnitParts(node.getParameters(), node.getDeclareStmts(), node.getStmts(), node.getExceptionClause());
        }
    }
}
