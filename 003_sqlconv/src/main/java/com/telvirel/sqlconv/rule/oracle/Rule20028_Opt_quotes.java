/*
 * Strips the surrounding double quotes from quoted identifier tokens in a DML statement, but only
 * when the remove-quotes option in OptionMgr is switched on. The outer container supplies the rule
 * title, the DML statement type and the upper database version. The nested versioned rule does the
 * work in apply by editing the statement's source tokens in place, so any rule that later reads
 * those tokens sees the unquoted text.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.OptionMgr;
import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;

/**
 * Double quotations are removed
 */
public class Rule20028_Opt_quotes extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20028"; }
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20028_Opt_quotes() throws AltiException
    {
    }

    /*
     * ==============================================================================================
     * Version 0.0.0.0.0
     * ==============================================================================================
     */
    public class Rule20028_Opt_quotes_0_0_0_0_0 extends Rule4DML {

        public Rule20028_Opt_quotes_0_0_0_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "Double quotations are removed"; }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            TSourceTokenList tokenList = null;
            TSourceToken token = null;
            String tokenStr = null;

            try {
                // When the option is off, the statement passes through with no token touched.
                if (OptionMgr.getInstance().getOptRemoveQuotes()) {
                    tokenList = aStmt.sourcetokenlist;
                    int size = tokenList.size();
                    for (int i = 0; i < size; i++) {
                        token = tokenList.get(i);
                        // Both plain identifiers and double-quoted strings are checked. Every
                        // other token type, such as keywords, literals and operators, is left
                        // alone.
                        if (token.tokentype == ETokenType.ttidentifier || token.tokentype == ETokenType.ttdqstring)
                        {
                            tokenStr = token.astext;
                            if (tokenStr.matches(SqlConvConstant.REGEX_4_ID_WITHOUT_SPECIAL_CHRS_WITH_DOUBLE_QUOTES)) {
                                // Only text that matches the SqlConvConstant pattern is rewritten,
                                // so a quoted name the pattern rejects keeps its quotes. For a
                                // matching five-character text "EMP", substring(1, 4) drops the
                                // first and last characters and leaves EMP.
                                token.setString(tokenStr.substring(1, tokenStr.length() - 1)); // remove double quotes
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure, including one from the option lookup, is logged as a warning and
                // rethrown as an AltiException with the same message, which carries the statement
                // text.
                String msg = this.getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }
}
