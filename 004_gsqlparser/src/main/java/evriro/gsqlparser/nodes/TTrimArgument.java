/*
 * Gets its parts only from the createNode arguments read in init, by position, and exposes them
 * through getters.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TSourceToken;

/**
 * The arguments of TRIM: LEADING, TRAILING or BOTH, the trim character and the string.
 */
public class TTrimArgument extends TParseTreeNode {

    /**
     * A token rather than a flag: callers read its text to tell LEADING, TRAILING or BOTH apart.
     */
    private TSourceToken both_trailing_leading;
    private TExpression trimCharacter;
    private TExpression stringExpression;

    /**
     * Each slot is checked on its own for length and type, so a short array or a null or wrongly
     * typed slot leaves that field null without failing; for example, {null, e} sets only
     * trimCharacter.
     */
    @Override
    protected void init(Object[] args) {
        if (args.length > 0 && args[0] instanceof TSourceToken) {
            both_trailing_leading = (TSourceToken) args[0];
        }
        if (args.length > 1 && args[1] instanceof TExpression) {
            trimCharacter = (TExpression) args[1];
        }
        if (args.length > 2 && args[2] instanceof TExpression) {
            stringExpression = (TExpression) args[2];
        }
    }

    public TSourceToken getBoth_trailing_leading() {
        return both_trailing_leading;
    }

    public TExpression getTrimCharacter() {
        return trimCharacter;
    }

    public TExpression getStringExpression() {
        return stringExpression;
    }
}
