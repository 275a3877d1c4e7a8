/*
 * Records a column's nullability and default expression through setters; nullable is false until
 * setNull is called.
 */
package evriro.gsqlparser.nodes;

/**
 * A column definition.
 */
public class TColumnDefinition extends TParseTreeNode {

    private boolean nullable;
    private TExpression defaultExpression;

    public void setDefaultExpression(TExpression defaultExpression) {
        this.defaultExpression = defaultExpression;
    }

    public void setNull(boolean nullable) {
        this.nullable = nullable;
    }
}
