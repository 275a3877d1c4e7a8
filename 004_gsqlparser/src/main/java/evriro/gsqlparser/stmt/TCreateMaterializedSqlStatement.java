package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TViewAliasClause;

/**
 * CREATE MATERIALIZED VIEW.
 */
public class TCreateMaterializedSqlStatement extends TCustomSqlStatement {

    private TObjectName viewName;
    private TViewAliasClause viewAliasClause;
    private TSelectSqlStatement subquery;

    public TCreateMaterializedSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstoraclecreatematerializedview;
    }

    public TObjectName getViewName() {
        return viewName;
    }

    public TViewAliasClause getViewAliasClause() {
        return viewAliasClause;
    }

    public TSelectSqlStatement getSubquery() {
        return subquery;
    }
}
