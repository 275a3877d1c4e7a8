/*
 * Flags the AGENT clause of an Oracle CREATE LIBRARY statement as removed. The inner rule finds
 * the statement's database link name and checks whether the token just before it reads AGENT. If
 * it does, it hands the span from that token to the link name's last token to the comment writer.
 * The container supplies the rule title, the statement type and the maximum version. Any failure
 * is logged as a warning and rethrown as AltiException.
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

public class Rule17001_Clause_AGENT extends RuleContainer {
	protected String getTitle_() { return "RULE-17001"; }
	protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DDL_CREATE_LIBRARY; }
	protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

	public Rule17001_Clause_AGENT() throws AltiException {}

	public class Rule17001_Clause_AGENT_0_0_0_0_0 extends Rule {
		public Rule17001_Clause_AGENT_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) { super(aTitle, aSqlType, aNextDbVersion); } 

		protected String getDescription_() { return "Agent clause is removed"; }
		protected RuleType getRuleType_() { return RuleType.REMOVED; }

		public void apply(final TCustomSqlStatement aStmt) throws AltiException {
			TOracleCreateLibraryStmt		libStmt = null;
			TObjectName					dbLink = null;
			TSourceToken					token_DbLink = null;
			TSourceToken					token_AGENT = null;
			final String					str_AGENT = "AGENT";
			
			try {
				// A statement that is not a library statement fails this cast and ends up in the
				// catch below as an AltiException.
				libStmt = (TOracleCreateLibraryStmt)aStmt;
				
				dbLink = libStmt.getDbLink();
				// With no link there is no AGENT clause, so the statement is left unchanged.
				if(dbLink == null) {
					return;
				}
				
				token_DbLink = dbLink.getEndToken();
				if(token_DbLink == null) {
					return;
				}
				
				// The token directly before the link name is the only AGENT candidate checked;
				// nothing further back is searched.
				token_AGENT = token_DbLink.prevSolidToken();
				
				// The match ignores case, so agent or Agent is flagged too.
				if(token_AGENT.astext.toUpperCase().equalsIgnoreCase(str_AGENT)) {
					mCommentWriter.setComment(this, token_AGENT, token_DbLink);
				}
			} catch (Exception e) {
				final String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
				mLogger.warn(msg);
				throw new AltiException(msg);
			}
		}
	}
}
