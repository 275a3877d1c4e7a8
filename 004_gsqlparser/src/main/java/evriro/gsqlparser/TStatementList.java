/*
 * Keeps parsed statements in the order they are added, backed by an ArrayList that grows as
 * needed.
 */
package evriro.gsqlparser;

import java.util.ArrayList;

/**
 * An ordered list of statements.
 */
public class TStatementList {

    private ArrayList<TCustomSqlStatement> statements = new ArrayList<TCustomSqlStatement>();

    public int size() {
        return statements.size();
    }

    public TCustomSqlStatement get(int index) {
        // The index is zero-based; ArrayList.get throws IndexOutOfBoundsException for any index
        // outside 0 to size()-1.
        return statements.get(index);
    }

    public void add(TCustomSqlStatement stmt) {
        statements.add(stmt);
    }
}
