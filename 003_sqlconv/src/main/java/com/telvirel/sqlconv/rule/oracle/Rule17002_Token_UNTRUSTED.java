/*
 * Flags the UNTRUSTED keyword in an Oracle CREATE LIBRARY statement as removed. It starts from the
 * last token of the library name and asks the parser to search for UNTRUSTED from there. Only the
 * single matched token is passed to the comment writer. Errors, including a failed cast for a
 * non-library statement, are logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.stmt.oracle.TOracleCreateLibraryStmt;

public class Rule17002_Token_UNTRUSTED extends RuleContainer {
	protected String getTitle_() { return "RULE-17002"; }
	protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_LIBRARY; }
	protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

	public Rule17002_Token_UNTRUSTED() throws AltiException {}

	public class Rule17002_Token_UNTRUSTED_0_0_0_0_0 extends Rule {
		public Rule17002_Token_UNTRUSTED_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) { super(aTitle, aSqlType, aNextDbVersion); } 

		protected String getDescription_() { return "The keyword UNTRUSTED is removed"; }
		protected RuleType getRuleType_() { return RuleType.REMOVED; }

		public void apply(final TCustomSqlStatement aStmt) throws AltiException {
			TOracleCreateLibraryStmt		libStmt = null;
			TObjectName					libName = null;
			TSourceToken					endToken = null;
			TSourceToken					token_UNTRUSTED = null;
			final String					str_UNTRUSTED = "UNTRUSTED";
			
			try {
				libStmt = (TOracleCreateLibraryStmt) aStmt;
				
				libName = libStmt.getLibraryName();
				// Without a library name there is no anchor for the search, so the rule returns
				// without changes.
				if(libName == null) {
					return;
				}
				
				endToken = libName.getEndToken();
				if(endToken == null) {
					return;
				}
				
				// The value 2 is passed to the parser's searchToken as its range argument, so
				// UNTRUSTED is looked for only near the name's end token. A null result means
				// nothing is flagged.
				token_UNTRUSTED = endToken.searchToken(str_UNTRUSTED, 2);
				
				if(token_UNTRUSTED != null) {
					mCommentWriter.setComment(this, token_UNTRUSTED);
				}
			} catch(Exception e) {
				final String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
				mLogger.warn(msg);
				throw new AltiException(msg);
			}
		}
	}
}
