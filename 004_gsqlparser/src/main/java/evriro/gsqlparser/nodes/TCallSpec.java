package evriro.gsqlparser.nodes;

/**
 * The call specification of a routine (LANGUAGE ... or EXTERNAL).
 */
public class TCallSpec extends TParseTreeNode {


}
