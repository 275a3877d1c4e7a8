package evriro.gsqlparser;

/**
 * A syntax error the parser found: the token text and where it stands, a message (hint), the
 * severity and the parser location that raised it.
 */
public class TSyntaxError {
    public String tokentext;
    public long lineNo;
    public long columnNo;
    public String hint;
    public EErrorType errortype;
    public int errorno;

    public TSyntaxError(String tokentext, long lineNo, long columnNo, String hint, EErrorType errortype, int errorno) {
        this.tokentext = tokentext;
        this.lineNo = lineNo;
        this.columnNo = columnNo;
        this.hint = hint;
        this.errortype = errortype;
        this.errorno = errorno;
    }
}
