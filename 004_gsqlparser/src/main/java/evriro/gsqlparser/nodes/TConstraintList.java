/*
 * Gives indexed access to constraints by delegating to getElement.
 */
package evriro.gsqlparser.nodes;

/**
 * A list of constraints.
 */
public class TConstraintList extends TPTNodeList<TConstraint> {

    public TConstraint getConstraint(int index) {
        return getElement(index);
    }
}
