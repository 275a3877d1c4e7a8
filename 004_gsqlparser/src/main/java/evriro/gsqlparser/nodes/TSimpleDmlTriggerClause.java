package evriro.gsqlparser.nodes;

/**
 * The timing and DML events of a simple DML trigger.
 */
public class TSimpleDmlTriggerClause extends TParseTreeNode {

    private TDmlEventClause dmlEventClause;

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TDmlEventClause) {
            dmlEventClause = (TDmlEventClause) args[0];
        }
    }

    public TDmlEventClause getDmlEventClause() {
        return dmlEventClause;
    }
}
