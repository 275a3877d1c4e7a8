package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;

/**
 * Base of every node of the parse tree. A node covers the tokens from its start token to its end
 * token, both inclusive, in the list the start token belongs to; its text is the current text of
 * those tokens, so editing the tokens edits the node and every node around it.
 */
public class TParseTreeNode {

    private TSourceToken startToken = null;
    private TSourceToken endToken = null;
    private int nodeType = 0;

    /**
     * Takes the arguments given to TNodeFactory.createNode; each node class reads its own.
     */
    protected void init(Object[] args) {
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public TSourceToken getStartToken() {
        return startToken;
    }

    public TSourceToken getEndToken() {
        return endToken;
    }

    /**
     * A null token leaves the start as it was, so optional symbols can be passed as they are.
     */
    public void setStartToken(TSourceToken startToken) {
        if (startToken != null) {
            this.startToken = startToken;
        }
    }

    /**
     * Takes the start token of the given node; a null node, or one without a start, is ignored.
     */
    public void setStartToken(TParseTreeNode node) {
        if (node != null) {
            setStartToken(node.getStartToken());
        }
    }

    /**
     * A null token leaves the end as it was. The node is listed with the token it ends at.
     */
    public void setEndToken(TSourceToken endToken) {
        if (endToken == null) {
            return;
        }
        if (this.endToken != null) {
            this.endToken.getNodesEndWithThisToken().removeElement(this);
        }
        this.endToken = endToken;
        endToken.getNodesEndWithThisToken().addElement(this);
    }

    public void setEndToken(TParseTreeNode node) {
        if (node != null) {
            setEndToken(node.getEndToken());
        }
    }

    /**
     * Adds the tokens of this node, whitespace and comments included, to the list. The list does
     * not become their home (see TSourceTokenList.add). The position argument is 0 at every call.
     */
    public void addAllMyTokensToTokenList(TSourceTokenList list, int pos) {
        if (startToken == null || endToken == null) {
            return;
        }
        TSourceTokenList container = startToken.container;
        if (container == null) {
            list.add(startToken);
            if (endToken != startToken) {
                list.add(endToken);
            }
            return;
        }
        int last = endToken.posinlist;
        // A token taken out of the list keeps its old posinlist, which then names the token that
        // followed it; an end token taken out so ends the span one place earlier.
        if (container.get(last) != endToken) {
            last--;
        }
        for (int i = startToken.posinlist; i <= last; i++) {
            TSourceToken st = container.get(i);
            if (st != null) {
                list.add(st);
            }
        }
    }

    /**
     * Replaces the text of the node: the first of its tokens takes the new text, the others
     * become empty.
     */
    public void setString(String text) {
        TSourceTokenList tokens = new TSourceTokenList();
        addAllMyTokensToTokenList(tokens, 0);
        for (int i = 0; i < tokens.size(); i++) {
            tokens.get(i).setString(i == 0 ? text : "");
        }
    }

    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }

    /**
     * The current text of the node's tokens, or an empty string for a node without tokens.
     */
    @Override
    public String toString() {
        TSourceTokenList tokens = new TSourceTokenList();
        addAllMyTokensToTokenList(tokens, 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get(i).astext != null) {
                sb.append(tokens.get(i).astext);
            }
        }
        return sb.toString();
    }
}
