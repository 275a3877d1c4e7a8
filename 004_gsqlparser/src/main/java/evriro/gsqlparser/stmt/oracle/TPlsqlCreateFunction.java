/*
 * Turns the parser's CREATE FUNCTION node into typed fields: the name, the return type, the
 * implementation type named by USING, and the options written after RETURN. The options arrive as
 * a list of TDummy items that are sorted by their shape. The parameters, declarations, body and
 * handlers then go to the shared stored-unit base through setUnitParts. Any other root node leaves
 * every field at its default of null or false.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TCreateFunctionSqlNode;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.oracle.TParallelEnableClause;
import evriro.gsqlparser.nodes.oracle.TResultCacheClause;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

/**
 * CREATE FUNCTION.
 */
public class TPlsqlCreateFunction extends TCommonStoredProcedureSqlStatement {

    private TObjectName functionName;
    private TTypeName returnDataType;
    private TParallelEnableClause parallelEnableClause;
    private TResultCacheClause resultCacheClause;
    /**
     * Stays false unless an item after RETURN is the token DETERMINISTIC.
     */
    private boolean deterministic;
    /**
     * Filled for PIPELINED ... USING and AGGREGATE USING headings, and null when the heading has
     * no USING.
     */
    private TObjectName implementionType;

    public TPlsqlCreateFunction(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_createfunction;
    }

    public TObjectName getFunctionName() {
        return functionName;
    }

    public TTypeName getReturnDataType() {
        return returnDataType;
    }

    public TParallelEnableClause getParallelEnableClause() {
        return parallelEnableClause;
    }

    public TResultCacheClause getResultCacheClause() {
        return resultCacheClause;
    }

    public boolean isDeterministic() {
        return deterministic;
    }

    public TObjectName getImplementionType() {
        return implementionType;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The items after RETURN: DETERMINISTIC is a token item, PARALLEL_ENABLE and RESULT_CACHE
     * are clause items.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        if (root instanceof TCreateFunctionSqlNode) {
            TCreateFunctionSqlNode node = (TCreateFunctionSqlNode) root;
            functionName = node.getFunctionName();
            returnDataType = node.getReturnDataType();
            implementionType = node.getImplementionType();
            // The null check runs on each pass, so a function with no items after RETURN leaves
            // all three option fields at their defaults.
            for (int i = 0; node.getFuncHintList() != null && i < node.getFuncHintList().size(); i++) {
                TDummy hint = node.getFuncHintList().getElement(i);
                // The token test comes first and ignores case. An item that carries a node instead
                // is sorted by its class, and a later item of the same class replaces an earlier
                // one.
                if (hint.st1 != null && hint.st1.astext.equalsIgnoreCase("DETERMINISTIC")) {
                    deterministic = true;
                } else if (hint.node1 instanceof TParallelEnableClause) {
                    parallelEnableClause = (TParallelEnableClause) hint.node1;
                } else if (hint.node1 instanceof TResultCacheClause) {
                    resultCacheClause = (TResultCacheClause) hint.node1;
                }
            }
            setUnitParts(node.getParameters(), node.getDeclareStmts(), node.getStmts(), node.getExceptionClause());
        }
    }
}
