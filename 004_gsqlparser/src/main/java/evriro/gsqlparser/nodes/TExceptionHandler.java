/*
 * Keeps a handler's statements: init copies them from the TStatementListSqlNode in args[1] into a
 * list that exists from construction.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TStatementList;

/**
 * A WHEN ... THEN handler of an EXCEPTION section.
 */
public class TExceptionHandler extends TParseTreeNode {

    private TStatementList statements = new TStatementList();

    @Override
    protected void init(Object[] args) {
        // args[0] is skipped; without a matching args[1] the list stays empty, never null.
        if (args.length > 1 && args[1] instanceof TStatementListSqlNode) {
            ((TStatementListSqlNode) args[1]).addToStatementList(statements);
        }
    }

    public TStatementList getStatements() {
        return statements;
    }
}
