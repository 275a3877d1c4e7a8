package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TExpression;

/**
 * Checks shared by the parser's semantic actions.
 */
public class TBaseType {

    /**
     * True when the expression is there; the actions call it on the operand of a clause and do
     * not use the result.
     */
    public static boolean checkExpression(TExpression expr) {
        return expr != null;
    }
}
