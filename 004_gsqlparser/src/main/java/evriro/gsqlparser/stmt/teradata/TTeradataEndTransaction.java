/*
 * Models a Teradata end-transaction statement with a fixed statement type and nothing to parse.
 */
package evriro.gsqlparser.stmt.teradata;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

public class TTeradataEndTransaction extends TCustomSqlStatement{

    public TTeradataEndTransaction(EDbVendor dbVendor) {
        super(dbVendor);

        sqlstatementtype = ESqlStatementType.sstteradataendtransaction;
    }

    @Override
    public int doParseStatement(TCustomSqlStatement psql) {
        // Reads nothing from psql and returns 0.
        return 0;
    }

    @Override
    protected int dochecksyntax(TCustomSqlStatement pcreator) {
        // Only marks the statement parsed, without checking tokens, and returns 0.
        isparsed = true;
        return 0;
    }
}
