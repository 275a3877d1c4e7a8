/*
 * Statement node for a cursor declaration that the parser fills through setters with the cursor
 * name, its parameter declarations, a kind number, a row type and a cursor type name. The name,
 * the parameters and the cursor type name can be read back through getters.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * A cursor declaration.
 */
public class TCursorDeclStmt extends TCustomSqlStatement {

    private TObjectName cursorName;
    private TParameterDeclarationList cursorParameterDeclarations;
    /**
     * A number set by the parser; nothing here interprets its values.
     */
    private int kind;
    private TTypeName rowtype;
    private TObjectName cursorTypeName;

    public TCursorDeclStmt(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_cursordecl;
    }

    public TObjectName getCursorName() {
        return cursorName;
    }

    public void setCursorName(TObjectName cursorName) {
        this.cursorName = cursorName;
    }

    public TParameterDeclarationList getCursorParameterDeclarations() {
        return cursorParameterDeclarations;
    }

    public void setCursorParameterDeclarations(TParameterDeclarationList cursorParameterDeclarations) {
        this.cursorParameterDeclarations = cursorParameterDeclarations;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setRowtype(TTypeName rowtype) {
        this.rowtype = rowtype;
    }

    public TObjectName getCursorTypeName() {
        return cursorTypeName;
    }

    public void setCursorTypeName(TObjectName cursorTypeName) {
        this.cursorTypeName = cursorTypeName;
    }
}
