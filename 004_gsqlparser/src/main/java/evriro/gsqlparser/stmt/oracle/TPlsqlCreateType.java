/*
 * Records a CREATE TYPE statement's kind number and attribute list, both set through setters. Its
 * statement type stays sstunknown, so code that switches on the type treats it as an unknown
 * statement.
 */
package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TTypeAttributeList;

/**
 * CREATE TYPE.
 */
public class TPlsqlCreateType extends TCustomSqlStatement {

    private int kind;
    private TTypeAttributeList attributes;

    public TPlsqlCreateType(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstunknown;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setAttributes(TTypeAttributeList attributes) {
        this.attributes = attributes;
    }
}
