/*
 * Stores the clause kind as a plain int, along with its IN list; setters fill both after
 * construction.
 */
package evriro.gsqlparser.nodes;

/**
 * A PIVOT (type 1) or UNPIVOT (type 2) clause.
 */
public class TPivotClause extends TParseTreeNode {

    /**
     * Stays 0 until setType runs, and 0 is neither of the two kinds.
     */
    private int type;
    private TPivotInClause pivotInClause;

    public int getType() {
        return type;
    }

    public TPivotInClause getPivotInClause() {
        return pivotInClause;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPivotInClause(TPivotInClause pivotInClause) {
        this.pivotInClause = pivotInClause;
    }
}
