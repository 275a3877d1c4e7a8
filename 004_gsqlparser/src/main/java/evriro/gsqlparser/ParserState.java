package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The value of one grammar symbol on the parser stack: the token a terminal was read from, the
 * node a nonterminal built, or the list it collects.
 */
class ParserState {
    TSourceToken token;
    TParseTreeNode node;
    TParseTreeNode nodeList;

    ParserState() {
    }

    /**
     * Takes over the whole value of another symbol; the node and list are shared, not copied.
     */
    void copyFrom(ParserState state) {
        this.token = state.token;
        this.node = state.node;
        this.nodeList = state.nodeList;
    }
}
