/*
 * Holds a single lexical token: its text, its code and type, its status and where it was found,
 * plus a back-reference to the `TSourceTokenList` that contains it and its index there. Navigation
 * and search helpers delegate to that container and return null when it is unset. Node lists and
 * before/after token lists are created lazily, so their getters never return null.
 * `removeMyFromTokenList` keeps the `posinlist` values in the container equal to each token's
 * index.
 */
package evriro.gsqlparser;

import evriro.gsqlparser.nodes.TParseTreeNodeList;

public class TSourceToken {

	private TGSqlParser gsqlparser = null;

	public TGSqlParser getGsqlparser() {
		return gsqlparser;
	}

	public void setGsqlparser(TGSqlParser gsqlparser) {
		this.gsqlparser = gsqlparser;
	}

	/**
	 * Both lists are built on first access, so a token that no node starts or ends at holds no
	 * list.
	 */
	private TParseTreeNodeList nodesEndWithThisToken=null, nodesStartFromThisToken=null;

	public TParseTreeNodeList getNodesEndWithThisToken() {
		if (nodesEndWithThisToken == null){
			nodesEndWithThisToken = new TParseTreeNodeList();
		}
		return nodesEndWithThisToken;
	}

	public TParseTreeNodeList getNodesStartFromThisToken() {
		if (nodesStartFromThisToken == null){
			nodesStartFromThisToken = new TParseTreeNodeList();
		}
		return nodesStartFromThisToken;
	}

	public TSourceToken(){

	}

	public TSourceToken( String s){
		this.astext = s;

	}

	public int tokencode;
	public long lineNo;
	public long columnNo;
	public long offset;
	public ETokenType tokentype;
	public TSourceTokenList container;
	public int posinlist; //position in TSourceTokenList
	public String astext; //copy of token text
	public ETokenStatus tokenstatus; // token status

	public String dolqstart;
	boolean marked;


	public TCustomSqlStatement stmt;


	public int tag;
	private int dbObjType = 0;
	public void setDbObjType(int dbObjType) {
		this.dbObjType = dbObjType;
	}

	public int getDbObjType() {
		return dbObjType;
	}

	public TSourceToken alternativeToken = null;
	public void setAlternativeToken(TSourceToken alternativeToken) {
		this.alternativeToken = alternativeToken;
	}

	public TSourceToken getAlternativeToken() {
		return alternativeToken;
	}

	private EDbVendor dbvendor;
	public void setDbvendor(EDbVendor vendor) {
		this.dbvendor = vendor;
	}

	public EDbVendor getDbvendor() {
		return dbvendor;
	}

	public void setString( String s){
		this.astext = s;
	}

	@Override
	public String toString(){
		return astext;
	}

	public String toStringDebug(){
		String s = ",";
		String x = lineNo + s +
				columnNo + s +
				astext.length() + s +
				offset + s +
				tokencode + " "+
				tokentype;

        if (tokencode == TCustomLexer.BRACKETED_COMMENT)
            return x + " multi line comment";
        else
        if (tokencode == TCustomLexer.SIMPLE_COMMENT)
            return x + " single line comment";
        else
        if (tokencode == TCustomLexer.WHITESPACE)
            return x + " space";
        else
        if (tokencode == TCustomLexer.NEWLINE)
            return x + " newline";
        else
            return x + " " + astext;
	}

	/**
	 *
	 * True if this token is only whitespace or comments
	 *
	 */
	public static boolean isnonsolidtoken(ETokenType p_tokenType)
	{
		// Classifies by token type rather than token code, so whitespace, line breaks and both
		// comment kinds count as non-solid.
		return ( (p_tokenType == ETokenType.ttwhitespace) ||  (p_tokenType == ETokenType.ttreturn) ||
				(p_tokenType == ETokenType.ttsimplecomment) || (p_tokenType == ETokenType.ttbracketedcomment));
	}

    /**
     * The exact negation of `issolidtoken`, which tests this token's `tokentype` with the static
     * check above.
     */
    public  boolean isnonsolidtoken(){
        if (!issolidtoken()) {
			return true;
        }
        return false;
    }

    public  boolean issolidtoken(){
		if (!isnonsolidtoken(tokentype)){
			return true;
		} else {
			return false;
		}
	}

	private TSourceTokenList tokensAfter = null, tokensBefore = null;
	public TSourceTokenList getTokensAfter() {
		if (tokensAfter == null){
			tokensAfter = new TSourceTokenList();
		}
		return tokensAfter;
	}

	public TSourceTokenList getTokensBefore() {
		if (tokensBefore == null){
			tokensBefore = new TSourceTokenList();
		}
		return tokensBefore;
	}

	private TSourceToken replaceToken = null;
	public void setReplaceToken(TSourceToken replaceToken) {
		this.replaceToken = replaceToken;
	}

	public TSourceToken getReplaceToken() {
		return replaceToken;
	}

	/**
	 * Searches by code with empty text; the string overload below searches by text with code 0.
	 * Both start from this token and pass the direction through unchanged.
	 */
	public TSourceToken searchToken(int tokencode, int direction){
		if (container == null)
			return null;
		else
			return container.searchToken(tokencode, "", this, direction);
	}

	public TSourceToken searchToken(String text, int direction){
		if (container == null)
			return null;
		else
			return container.searchToken(0, text, this, direction);
	}

	/**
	 * Direction 1 searches forward; `prevSolidToken` uses -1 with the same container call.
	 */
	public TSourceToken nextSolidToken(){
		if (container == null)
			return null;
		else
			return container.nextsolidtoken(this, 1, false);
	}

	public TSourceToken prevSolidToken(){
		if (container == null)
			return null;
		else
			return container.nextsolidtoken(this, -1, false);
	}

	public boolean firstTokenOfLine(){
		TSourceToken st = prevSolidToken();
		if (st == null)
			return true;

		if (st.lineNo != this.lineNo)
			return true;
		else
			return false;
	}

	public boolean lastTokenOfLine(){
		TSourceToken st = nextSolidToken();
		if (st == null)
			return true;

		if (st.lineNo != this.lineNo)
			return true;
		else
			return false;
	}

	/**
	 * Removes the token at this token's `posinlist`, then renumbers every later token so each
	 * matches its new index. Removing index 2 from five tokens makes the former 3 and 4 into 2 and
	 * 3. Returns -1 when the token has no container.
	 */
	public int removeMyFromTokenList(){
		TSourceTokenList list = this.container;
		if (list == null)
			return -1;

		int pos = this.posinlist;
		list.remove(pos);
		// renumber the tokens after the removed one
		for(int i=pos;i<list.size();i++){
			list.get(i).posinlist = i;
		}
		return 1;
	}

	private TSourceToken linkToken = null;
	/**
	 * The link is made in both directions: after `a.setLinkToken(b)`, `b.getLinkToken()` returns
	 * `a`.
	 */
	public void setLinkToken(TSourceToken linkToken) {
		this.linkToken = linkToken;
		linkToken.linkToken = this;
	}

	public TSourceToken getLinkToken() {
		return linkToken;
	}

	/**
	 * Drops the first and last character of double-quoted, `ttdbstring` and bracketed string
	 * tokens, so `"col"` becomes `col`. For MySQL the same is done when the text starts with a
	 * backtick, so `` `t` `` becomes `t`. All other text is returned unchanged.
	 */
	public String toUnQuotedString(){
		if ((tokentype == ETokenType.ttdqstring)
				|| (tokentype == ETokenType.ttdbstring)
				|| (tokentype == ETokenType.ttbrstring)){
			return toString().substring(1,toString().length()-1);
		}  else
			if (dbvendor == EDbVendor.dbvmysql){
				if (toString().startsWith("`")){
					return toString().substring(1,toString().length()-1);
				}
				else
				return toString();
			}
		else
			return toString();
	}

}
