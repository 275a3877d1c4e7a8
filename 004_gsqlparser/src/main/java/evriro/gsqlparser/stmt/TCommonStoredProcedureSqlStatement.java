/*
 * Base statement for PL/SQL units and blocks that keeps their parameters, declarations, body and
 * exception clause, and flattens their statements into the unit's own statement list. A subclass
 * calls setUnitParts with what the parser read. The declaration and body lists are filled from the
 * parser's statement-list nodes, and then these two lists, followed by the statements of each
 * exception handler, are appended in that order to the inherited statement list.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TStatementListSqlNode;

/**
 * Base of PL/SQL units and blocks: parameters, declarations, body and exception section.
 */
public class TCommonStoredProcedureSqlStatement extends TCustomSqlStatement {

    private TParameterDeclarationList parameterDeclarations;
    /**
     * Both lists are created empty, so their getters return a list even when the parser gave no
     * declarations or body.
     */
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

    /**
     * Takes the parts of the unit the parser read; any may be null. The statements of the unit
     * are its declarations, then its body statements, then those of its exception handlers.
     */
    protected void setUnitParts(TParameterDeclarationList parameters, TStatementListSqlNode declares,
                                TStatementListSqlNode stmts, TExceptionClause exceptionClause) {
        this.parameterDeclarations = parameters;
        this.exceptionClause = exceptionClause;
        if (declares != null) {
            declares.addToStatementList(declareStatements);
        }
        if (stmts != null) {
            stmts.addToStatementList(bodyStatements);
        }
        // The order matters: declarations come first, then body statements, then handler
        // statements. A second call would add the given statements to the two lists again and
        // append them all once more.
        addAll(declareStatements);
        addAll(bodyStatements);
        if (exceptionClause != null && exceptionClause.getHandlers() != null) {
            for (int i = 0; i < exceptionClause.getHandlers().size(); i++) {
                addAll(exceptionClause.getHandlers().getExceptionHandler(i).getStatements());
            }
        }
    }

    /**
     * Appends each statement of list to the inherited statement list and keeps their order.
     */
    private void addAll(TStatementList list) {
        for (int i = 0; i < list.size(); i++) {
            getStatements().add(list.get(i));
        }
    }
}
