/*
 * Holds the CONNECT BY and START WITH conditions and the NOCYCLE flag, each filled by a setter;
 * the conditions stay null and noCycle stays false until set.
 */
package evriro.gsqlparser.nodes;

/**
 * A CONNECT BY clause with its START WITH.
 */
public class THierarchical extends TParseTreeNode {

    private TExpression connectByClause;
    private TExpression startWithClause;
    private boolean noCycle;

    public TExpression getConnectByClause() {
        return connectByClause;
    }

    public TExpression getStartWithClause() {
        return startWithClause;
    }

    public boolean isNoCycle() {
        return noCycle;
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        // Only preVisit is called; neither condition is passed to the visitor here, so a visitor
        // that needs them reads them through the getters.
        visitor.preVisit(this);
    }

    public void setConnectByClause(TExpression connectByClause) {
        this.connectByClause = connectByClause;
    }

    public void setStartWithClause(TExpression startWithClause) {
        this.startWithClause = startWithClause;
    }

    public void setNoCycle(boolean noCycle) {
        this.noCycle = noCycle;
    }
}
