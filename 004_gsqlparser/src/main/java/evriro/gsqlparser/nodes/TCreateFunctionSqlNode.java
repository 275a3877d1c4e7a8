/*
 * Collects the pieces of a function definition as a parse-tree node. The name can arrive through
 * init, and the parameters, return type, hints, declarations, body, exception clause, call
 * specification, implementation type and kind are stored by setters. Getters return the stored
 * references as they are. A part never set stays null, and kind stays 0.
 */
package evriro.gsqlparser.nodes;

/**
 * CREATE FUNCTION as the parser reads it.
 */
public class TCreateFunctionSqlNode extends TParseTreeNode {

    private TObjectName functionName;
    private TParameterDeclarationList parameters;
    private TTypeName returnDataType;
    private TDummyList funcHintList;
    private TStatementListSqlNode declareStmts;
    private TStatementListSqlNode stmts;
    private TExceptionClause exceptionClause;
    private TCallSpec callSpec;
    private TObjectName implementionType;
    private int kind;

    @Override
    protected void init(Object[] args) {
        // Only a first argument that is a TObjectName sets functionName. With no arguments, a null
        // first argument or another type, the name stays null.
        if (args.length > 0 && args[0] instanceof TObjectName) {
            functionName = (TObjectName) args[0];
        }
    }

    public void setParameters(TParameterDeclarationList parameters) {
        this.parameters = parameters;
    }

    public void setReturnDataType(TTypeName returnDataType) {
        this.returnDataType = returnDataType;
    }

    public void setFuncHintList(TDummyList funcHintList) {
        this.funcHintList = funcHintList;
    }

    /**
     * Declarations and body are kept as two separate statement lists, in the same way as
     * declareStmts and stmts in TBlockSqlNode.
     */
    public void setDeclareStmts(TStatementListSqlNode declareStmts) {
        this.declareStmts = declareStmts;
    }

    public void setStmts(TStatementListSqlNode stmts) {
        this.stmts = stmts;
    }

    public void setExceptionClause(TExceptionClause exceptionClause) {
        this.exceptionClause = exceptionClause;
    }

    public void setCallSpec(TCallSpec callSpec) {
        this.callSpec = callSpec;
    }

    public void setImplementionType(TObjectName implementionType) {
        this.implementionType = implementionType;
    }

    /**
     * kind is stored as a raw int with no range check.
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    public TObjectName getFunctionName() {
        return functionName;
    }

    public TParameterDeclarationList getParameters() {
        return parameters;
    }

    public TTypeName getReturnDataType() {
        return returnDataType;
    }

    public TDummyList getFuncHintList() {
        return funcHintList;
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

    public TObjectName getImplementionType() {
        return implementionType;
    }
}
