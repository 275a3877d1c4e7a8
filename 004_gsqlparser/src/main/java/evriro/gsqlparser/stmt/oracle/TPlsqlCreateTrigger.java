package evriro.gsqlparser.stmt.oracle;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TCreateTriggerSqlNode;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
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

    /**
     * A PL/SQL body becomes a block statement; the body is the one statement of the trigger.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        if (root instanceof TCreateTriggerSqlNode) {
            TCreateTriggerSqlNode node = (TCreateTriggerSqlNode) root;
            triggerName = node.getTriggerName();
            eventClause = node.getTrigger_event_clause();
            TParseTreeNode body = (node.getStmt() == null) ? null : node.getStmt().getStmt();
            triggerBody = (body instanceof TCustomSqlStatement)
                    ? (TCustomSqlStatement) body : TStatementListSqlNode.toStatement(body, body);
            if (triggerBody != null) {
                getStatements().add(triggerBody);
            }
        }
    }
}
