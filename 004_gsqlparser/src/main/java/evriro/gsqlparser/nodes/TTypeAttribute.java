package evriro.gsqlparser.nodes;

/**
 * An attribute of an object type.
 */
public class TTypeAttribute extends TParseTreeNode {


}
