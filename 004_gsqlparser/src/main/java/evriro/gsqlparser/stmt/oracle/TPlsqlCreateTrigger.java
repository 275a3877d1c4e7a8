package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

/**
 * CREATE TRIGGER.
 */
public class TPlsqlCreateTrigger extends TCommonStoredProcedureSqlStatement {

    private TObjectName triggerName;
    private TCustomSqlStatement triggerBody;
    private TParseTreeNode eventClause;

    public TPlsqlCreateTrigger(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstplsql_createtrigger;
    }

    public TObjectName getTriggerName() {
        return triggerName;
    }

    public TCustomSqlStatement getTriggerBody() {
        return triggerBody;
    }

    public TParseTreeNode getEventClause() {
        return eventClause;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }
}
