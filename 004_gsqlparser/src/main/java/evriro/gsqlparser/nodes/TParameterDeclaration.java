package evriro.gsqlparser.nodes;

/**
 * A parameter of a routine or cursor, or a field of a record type.
 */
public class TParameterDeclaration extends TParseTreeNode {

    private TTypeName dataType;
    private int mode;
    private boolean notNull;
    private boolean nocopy;

    @Override
    protected void init(Object[] args) {
        if (args.length > 1 && args[1] instanceof TTypeName) {
            dataType = (TTypeName) args[1];
        }
    }

    public TTypeName getDataType() {
        return dataType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public void setNocopy(boolean nocopy) {
        this.nocopy = nocopy;
    }
}
