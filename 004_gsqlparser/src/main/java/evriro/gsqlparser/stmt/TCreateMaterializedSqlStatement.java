/*
 * Builds a CREATE MATERIALIZED VIEW statement from its own tokens, using the static helpers of the
 * CREATE VIEW statement. It reads the view name after VIEW, an optional alias list right after the
 * name, and then the query after the first AS that opens one. The query becomes a SELECT statement
 * that is added to this statement's statements.
 */
package evriro.gsqlparser.stmt;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import java.util.Arrays;
import java.util.List;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TViewAliasClause;

/**
 * CREATE MATERIALIZED VIEW.
 */
public class TCreateMaterializedSqlStatement extends TCustomSqlStatement {

    private TObjectName viewName;
    private TViewAliasClause viewAliasClause;
    private TSelectSqlStatement subquery;

    public TCreateMaterializedSqlStatement(EDbVendor dbvendor) {
        super(dbvendor);
        sqlstatementtype = ESqlStatementType.sstoraclecreatematerializedview;
    }

    public TObjectName getViewName() {
        return viewName;
    }

    public TViewAliasClause getViewAliasClause() {
        return viewAliasClause;
    }

    public TSelectSqlStatement getSubquery() {
        return subquery;
    }

    /**
     * Read from the tokens as for CREATE VIEW: the query follows the AS that a SELECT, WITH or
     * '(' comes after, and is the one statement of the view.
     */
    @Override
    public void takeParseTree(TParseTreeNode root) {
        List<TSourceToken> tokens = TCreateViewSqlStatement.solidTokens(this);
        int i = TCreateViewSqlStatement.indexOfWord(tokens, 0, "VIEW");
        // When there is no VIEW word, or VIEW is the last token, nothing is read and every part
        // stays null.
        if (i < 0 || i + 1 >= tokens.size()) {
            return;
        }
        viewName = TCreateViewSqlStatement.readName(tokens, i + 1);
        // Reading resumes just past the name's last token, which is two tokens further on for
        // schema.name than for a bare name.
        i = tokens.indexOf(viewName.getEndToken()) + 1;
        viewAliasClause = TCreateViewSqlStatement.readAliasClause(tokens, i);
        int as = TCreateViewSqlStatement.indexOfWord(tokens, i, "AS");
        // An AS that is not followed by SELECT, WITH or '(' is skipped, and the search moves on to
        // the next AS outside parentheses.
        while (as >= 0 && as + 1 < tokens.size()
                && !Arrays.asList("SELECT", "WITH", "(").contains(tokens.get(as + 1).astext.toUpperCase())) {
            as = TCreateViewSqlStatement.indexOfWord(tokens, as + 1, "AS");
        }
        if (as < 0) {
            return;
        }
        // The query runs up to the last token before any closing ';' or '/'.
        subquery = TCreateViewSqlStatement.readQuery(tokens, as + 1, TCreateViewSqlStatement.lastIndex(tokens));
        if (subquery != null) {
            getStatements().add(subquery);
        }
    }
}
