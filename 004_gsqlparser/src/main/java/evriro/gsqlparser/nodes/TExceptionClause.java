/*
 * Wraps the handler list of an EXCEPTION section; init keeps args[0] only when it is a
 * TExceptionHandlerList, so getHandlers may return null.
 */
package evriro.gsqlparser.nodes;

/**
 * The EXCEPTION section of a block.
 */
public class TExceptionClause extends TParseTreeNode {

    private TExceptionHandlerList handlers;

    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TExceptionHandlerList) {
            handlers = (TExceptionHandlerList) args[0];
        }
    }

    public TExceptionHandlerList getHandlers() {
        return handlers;
    }
}
