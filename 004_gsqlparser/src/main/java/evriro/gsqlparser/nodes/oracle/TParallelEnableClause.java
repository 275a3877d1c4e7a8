/*
 * Node for a PARALLEL_ENABLE clause that records, through its setter, the streaming clause the
 * parser found in it, or null.
 */
package evriro.gsqlparser.nodes.oracle;

import evriro.gsqlparser.nodes.TParseTreeNode;

/**
 * The PARALLEL_ENABLE clause of a function.
 */
public class TParallelEnableClause extends TParseTreeNode {

    private TStreamingClause streamingClause;

    public void setStreamingClause(TStreamingClause streamingClause) {
        this.streamingClause = streamingClause;
    }
}
