package evriro.gsqlparser;

import java.util.ArrayList;

/**
 * Parses an SQL script into statements. Only the members its callers use are here so far: the
 * lexer and the splitting of a script into statements are not written yet, so parse() throws
 * UnsupportedOperationException.
 */
public class TGSqlParser {

    private EDbVendor dbVendor;
    private String sqltext;
    private TStatementList sqlstatements = new TStatementList();
    private ArrayList<TSyntaxError> syntaxErrors = new ArrayList<TSyntaxError>();

    public TGSqlParser(EDbVendor dbVendor) {
        this.dbVendor = dbVendor;
    }

    public EDbVendor getDbVendor() {
        return dbVendor;
    }

    public void setSqltext(String sqltext) {
        this.sqltext = sqltext;
    }

    public String getSqltext() {
        return sqltext;
    }

    /**
     * Parses the text set by setSqltext. Returns 0 when there is no syntax error.
     */
    public int parse() {
        sqlstatements = new TStatementList();
        syntaxErrors = new ArrayList<TSyntaxError>();
        throw new UnsupportedOperationException("the SQL lexer is not written yet");
    }

    public TStatementList getSqlstatements() {
        return sqlstatements;
    }

    public int getErrorCount() {
        return syntaxErrors.size();
    }

    public ArrayList<TSyntaxError> getSyntaxErrors() {
        return syntaxErrors;
    }
}
