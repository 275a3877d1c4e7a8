/*
 * A typed list of exception handlers; both methods delegate to the TPTNodeList base, so indexing
 * follows its rules.
 */
package evriro.gsqlparser.nodes;

/**
 * The handlers of an EXCEPTION section.
 */
public class TExceptionHandlerList extends TPTNodeList<TExceptionHandler> {

    public void addExceptionHandler(TExceptionHandler item) {
        addNode(item);
    }

    public TExceptionHandler getExceptionHandler(int index) {
        return getElement(index);
    }
}
