package evriro.gsqlparser;

import java.util.ArrayList;

/**
 * An ordered list of source tokens. The first list a token is added to becomes its home: the
 * token's container and posinlist point into it. Lists filled later with the same tokens (a
 * statement's tokens, a rule's scratch list) leave container and posinlist as they are.
 */
public class TSourceTokenList {

    private ArrayList<TSourceToken> tokens = new ArrayList<TSourceToken>();

    public TSourceTokenList() {
    }

    public int size() {
        return tokens.size();
    }

    /**
     * Returns null for an index outside the list.
     */
    public TSourceToken get(int index) {
        if (index < 0 || index >= tokens.size()) {
            return null;
        }
        return tokens.get(index);
    }

    public void add(TSourceToken st) {
        if (st.container == null) {
            st.container = this;
            st.posinlist = tokens.size();
        }
        tokens.add(st);
    }

    /**
     * Removes the token at index; renumbering posinlist of the later tokens is left to the caller
     * (see TSourceToken.removeMyFromTokenList).
     */
    public void remove(int index) {
        tokens.remove(index);
    }

    public void clear() {
        tokens.clear();
    }

    /**
     * Searches from start (itself included) over at most |range| further solid tokens, forward
     * when range is positive and backward when it is negative. A non-empty text is matched
     * ignoring case; otherwise the token code is matched. Returns null when nothing matches.
     */
    public TSourceToken searchToken(int tokencode, String text, TSourceToken start, int range) {
        int index = indexOf(start);
        if (index < 0) {
            return null;
        }
        int step = (range < 0) ? -1 : 1;
        int solidLeft = Math.abs(range);
        for (int i = index; i >= 0 && i < tokens.size(); i += step) {
            TSourceToken st = tokens.get(i);
            if (i != index) {
                if (st.isnonsolidtoken()) {
                    continue;
                }
                if (solidLeft-- <= 0) {
                    break;
                }
            }
            if ((text != null) && (text.length() > 0)) {
                if (text.equalsIgnoreCase(st.astext)) {
                    return st;
                }
            } else if (st.tokencode == tokencode) {
                return st;
            }
        }
        return null;
    }

    /**
     * The next (step 1) or previous (step -1) solid token from start, or null at either end.
     */
    public TSourceToken nextsolidtoken(TSourceToken start, int step, boolean skipStart) {
        int index = indexOf(start);
        if (index < 0) {
            return null;
        }
        int direction = (step < 0) ? -1 : 1;
        for (int i = index + direction; i >= 0 && i < tokens.size(); i += direction) {
            if (tokens.get(i).issolidtoken()) {
                return tokens.get(i);
            }
        }
        return null;
    }

    /**
     * The token's place in this list: its posinlist when that still names it, else a scan.
     */
    private int indexOf(TSourceToken st) {
        if (st == null) {
            return -1;
        }
        if (st.container == this && st.posinlist >= 0 && st.posinlist < tokens.size()
                && tokens.get(st.posinlist) == st) {
            return st.posinlist;
        }
        return tokens.indexOf(st);
    }
}
