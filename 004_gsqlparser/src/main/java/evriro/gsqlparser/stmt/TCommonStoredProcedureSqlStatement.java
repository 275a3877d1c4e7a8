package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TParameterDeclarationList;

/**
 * Base of PL/SQL units and blocks: parameters, declarations, body and exception section.
 */
public class TCommonStoredProcedureSqlStatement extends TCustomSqlStatement {

    private TParameterDeclarationList parameterDeclarations;
    private TStatementList declareStatements = new TStatementList();
    private TStatementList bodyStatements = new TStatementList();
    private TExceptionClause exceptionClause;

    public TCommonStoredProcedureSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
    }

    public TParameterDeclarationList getParameterDeclarations() {
        return parameterDeclarations;
    }

    public TStatementList getDeclareStatements() {
        return declareStatements;
    }

    public TStatementList getBodyStatements() {
        return bodyStatements;
    }

    public TExceptionClause getExceptionClause() {
        return exceptionClause;
    }
}
