package evriro.gsqlparser;

import java.util.ArrayList;

import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TReturningClause;

/**
 * Base of every SQL statement: its kind, its own tokens, the statements inside it and the syntax
 * errors found in it.
 */
public class TCustomSqlStatement extends TParseTreeNode {

    public ESqlStatementType sqlstatementtype = ESqlStatementType.sstunknown;

    /**
     * All tokens of the statement in order, whitespace and comments included.
     */
    public TSourceTokenList sourcetokenlist = new TSourceTokenList();

    public boolean isparsed = false;

    protected EDbVendor dbvendor;

    private TStatementList statements = new TStatementList();
    private ArrayList<TSyntaxError> syntaxErrors = new ArrayList<TSyntaxError>();
    private TReturningClause returningClause = null;
    private TParseTreeNode rootNode = null;

    public TCustomSqlStatement(EDbVendor dbvendor) {
        this.dbvendor = dbvendor;
    }

    /**
     * A statement the factory builds (OPEN, CLOSE) holds the statements among its arguments, as
     * the query of OPEN ... FOR.
     */
    @Override
    protected void init(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof TCustomSqlStatement) {
                statements.add((TCustomSqlStatement) arg);
            }
        }
    }

    /**
     * The statements directly inside this one; never null.
     */
    public TStatementList getStatements() {
        return statements;
    }

    public TReturningClause getReturningClause() {
        return returningClause;
    }

    protected void setReturningClause(TReturningClause returningClause) {
        this.returningClause = returningClause;
    }

    public int getErrorCount() {
        return syntaxErrors.size();
    }

    /**
     * The syntax errors found in this statement, in the order they were found.
     */
    public ArrayList<TSyntaxError> getSyntaxErrors() {
        return syntaxErrors;
    }

    public void parseerrormessagehandle(TSyntaxError syntaxError) {
        syntaxErrors.add(syntaxError);
    }

    public int doParseStatement(TCustomSqlStatement psql) {
        return dochecksyntax(psql);
    }

    /**
     * Runs the parser over the statement's tokens and keeps the tree it builds; the SQL
     * statements it collects whole are then checked by TSqlSyntaxChecker. Returns 0 when the
     * tokens parse.
     */
    protected int dochecksyntax(TCustomSqlStatement pcreator) {
        CodeDispatcher parser = new CodeDispatcher(sourcetokenlist);
        parser.sql = this;
        int result = parser.yyparse();
        rootNode = parser.rootNode;
        isparsed = true;
        if (result == 0 && rootNode != null) {
            takeParseTree(rootNode);
            fillTokenLists(this);
            result = TSqlSyntaxChecker.check(this);
        }
        return result;
    }

    /**
     * Takes the members of the statement from the tree the parser built for it. The base takes
     * none: an SQL statement's tree is its collected tokens.
     */
    public void takeParseTree(TParseTreeNode root) {
    }

    /**
     * Gives each statement inside stmt whose token list is still empty the tokens of its span,
     * and lets it take its members: an SQL statement inside reads its own tokens.
     */
    private static void fillTokenLists(TCustomSqlStatement stmt) {
        for (int i = 0; i < stmt.getStatements().size(); i++) {
            TCustomSqlStatement child = stmt.getStatements().get(i);
            if (child.sourcetokenlist.size() == 0) {
                child.addAllMyTokensToTokenList(child.sourcetokenlist, 0);
            }
            child.takeParseTree(null);
            fillTokenLists(child);
        }
    }

    @Override
    public void accept(TParseTreeVisitor visitor) {
        visitor.preVisit(this);
    }
}
