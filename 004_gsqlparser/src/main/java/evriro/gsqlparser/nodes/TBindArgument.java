package evriro.gsqlparser.nodes;

/**
 * One bind argument with its IN, OUT or IN OUT mode (1, 2, 3).
 */
public class TBindArgument extends TParseTreeNode {

    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
