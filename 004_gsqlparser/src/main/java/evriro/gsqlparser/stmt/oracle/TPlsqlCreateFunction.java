package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.nodes.TObjectName;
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
    private boolean deterministic;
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
}
