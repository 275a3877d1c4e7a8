package evriro.gsqlparser.nodes;

/**
 * The VALUES rows of an INSERT.
 */
public class TMultiTargetList extends TPTNodeList<TMultiTarget> {


}
