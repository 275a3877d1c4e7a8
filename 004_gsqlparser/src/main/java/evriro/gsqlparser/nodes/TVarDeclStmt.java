/*
 * Models a declaration statement. The constructor fixes the statement type; init takes the name,
 * data type and default value from the createNode arguments by position; and setters later record
 * what is declared, the declare type and, for exceptions, a name and error number. The exception
 * name, the error number and whatDeclared have setters but no getters here.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.EDeclareType;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A PL/SQL declaration: variable, constant, exception, subtype or pragma.
 */
public class TVarDeclStmt extends TCustomSqlStatement {

    private TObjectName elementName;
    private TTypeName dataType;
    private TExpression defaultValue;
    private int whatDeclared;
    private EDeclareType declareType;
    private TObjectName exception_name;
    private TExpression error_number;

    public TVarDeclStmt(EDbVendor dbvendor) {
        super(dbvendor);
        // Assigned after super returns, so this type replaces any value the base constructor gave.
        sqlstatementtype = ESqlStatementType.sstplsql_vardecl;
    }

    /**
     * Slot 2 is never read and the default comes from slot 3, so a three-argument call such as
     * {name, type, x} yields no default. A wrong type in slot 0 or 1 leaves that field null
     * without failing.
     */
    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TObjectName) {
            elementName = (TObjectName) args[0];
        }
        if (args.length > 1 && args[1] instanceof TTypeName) {
            dataType = (TTypeName) args[1];
        }
        // The default comes as the TDummy of ":= expr" or "DEFAULT expr" (int1 1 or 2).
        if (args.length > 3 && args[3] instanceof TDummy && ((TDummy) args[3]).node1 instanceof TExpression) {
            defaultValue = (TExpression) ((TDummy) args[3]).node1;
        } else if (args.length > 3 && args[3] instanceof TExpression) {
            defaultValue = (TExpression) args[3];
        }
    }

    public TObjectName getElementName() {
        return elementName;
    }

    public TTypeName getDataType() {
        return dataType;
    }

    public TExpression getDefaultValue() {
        return defaultValue;
    }

    public void setWhatDeclared(int whatDeclared) {
        this.whatDeclared = whatDeclared;
    }

    public EDeclareType getDeclareType() {
        return declareType;
    }

    public void setDeclareType(EDeclareType declareType) {
        this.declareType = declareType;
    }

    public void setException_name(TObjectName exception_name) {
        this.exception_name = exception_name;
    }

    public void setError_number(TExpression error_number) {
        this.error_number = error_number;
    }
}
