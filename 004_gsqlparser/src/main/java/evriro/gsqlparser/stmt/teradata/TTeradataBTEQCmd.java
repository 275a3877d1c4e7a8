/*
 * Holds a Teradata utility command as a statement whose type can be switched between BTEQ,
 * MultiLoad, FastLoad and FastExport, while parsing and syntax checking do no token work.
 */
package evriro.gsqlparser.stmt.teradata;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.EFindSqlStateType;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;

public class TTeradataBTEQCmd extends TCustomSqlStatement{
    public TTeradataBTEQCmd(EDbVendor dbVendor) {
        super(dbVendor);
        // Starts as the BTEQ type until setFindSqlStateType chooses another.
        sqlstatementtype = ESqlStatementType.sstteradataBTEQ;
    }

    @Override
    public int doParseStatement(TCustomSqlStatement psql) {
        // Reads nothing from psql and returns 0, so the command keeps no parsed parts.
        return 0;
    }

    @Override
    protected int dochecksyntax(TCustomSqlStatement pcreator) {
        // Only marks the statement parsed, without checking its tokens, and returns 0.
        isparsed = true;
        return 0;
    }

    public void setFindSqlStateType(EFindSqlStateType findSqlStateType){
        // Any value outside these four cases leaves sqlstatementtype unchanged, for example
        // keeping the constructor's BTEQ default.
        switch (findSqlStateType){
            case stBTEQCmd:
                sqlstatementtype = ESqlStatementType.sstteradataBTEQ;
                break;
            case stMultiLoadCmd:
                sqlstatementtype = ESqlStatementType.sstteradaMultiLoad;
                break;
            case stFastLoadCmd:
                sqlstatementtype = ESqlStatementType.sstteradataFastLoad;
                break;
            case stFastExportCmd:
                sqlstatementtype = ESqlStatementType.sstteradataFastExport;
                break;
        }
    }
}
