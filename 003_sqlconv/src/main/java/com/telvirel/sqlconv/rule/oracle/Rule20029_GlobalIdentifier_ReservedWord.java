/*
 * Rewrites identifiers in a DML statement that resolve to a node in the shared identifier tree,
 * using the converted qualified name the node builds with the keyword postfix from RuleMgr. apply
 * scans the tokens and skips any token that follows a period, so each dotted name is handled once,
 * starting from its first part. It gathers the name's tokens with getTokenList4QualifiedName and
 * resolves them with getIdNode by walking down from the tree root. Names with no matching node are
 * left as written. A null or empty postfix aborts the statement.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.idTree.IdNode;
import com.telvirel.sqlconv.idTree.IdNodeMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.rule.RuleMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;

import java.util.ArrayList;

/**
 * The global identifier that is an TELVIREL reserved word is converted
 */
public class Rule20029_GlobalIdentifier_ReservedWord extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20029"; }
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20029_GlobalIdentifier_ReservedWord() throws AltiException {
    }

    /*
     * ==============================================================================================
     * Version 0.0.0.0.0
     * ==============================================================================================
     */
    public class Rule20029_GlobalIdentifier_ReservedWord_0_0_0_0_0 extends Rule4DML
    {
        //-------------------------------
        // Members of the class
        //-------------------------------
        private IdNode mRootNode = null;

        public Rule20029_GlobalIdentifier_ReservedWord_0_0_0_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "The global identifier that is an TELVIREL reserved word is converted"; }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            TSourceTokenList tokenList = null;
            TSourceToken token = null;
            ETokenType tokenType = null;
            ArrayList<TSourceToken> tokenList4QualifiedName = null;
            IdNodeMgr sIdTreeMgr = IdNodeMgr.getInstance();
            IdNode sIdNode = null;
            String postfix4ReservedWord = null;

            try {
                postfix4ReservedWord = RuleMgr.getInstance().getKeywordPostfix();
                // This check is inside the try block, so a missing postfix is logged and rethrown
                // like any other failure.
                if (postfix4ReservedWord == null || postfix4ReservedWord.length() == 0) {
                    throw new AltiException("Postfix for keyword length is zero.");
                }

                mRootNode = sIdTreeMgr.getRootNode();

                tokenList = aStmt.sourcetokenlist;
                int size = tokenList.size();
                for (int i = 0; i < size; i++) {

                    token = tokenList.get(i);
                    if (token == null) {
                        continue;
                    }
                    tokenType = token.tokentype;
                    // Only identifiers and quoted identifiers can start a name. A token right
                    // after a period is a later part of a dotted name that was covered when its
                    // first part was processed; in A.B, for example, the token B is skipped.
                    if ((tokenType != ETokenType.ttidentifier && tokenType != ETokenType.ttdqstring) || (i > 0 && tokenList.get(i-1).tokentype == ETokenType.ttperiod) ) {
                        continue;
                    }

                    tokenList4QualifiedName = getTokenList4QualifiedName(token, i, tokenList);
                    // An empty token list means no name could be gathered at this position, so
                    // nothing is rewritten here.
                    if (tokenList4QualifiedName.size() < 1) {
                        continue;
                    }

                    // A null node means the name is not in the tree, and its tokens keep their
                    // text.
                    sIdNode = getIdNode(tokenList4QualifiedName);
                    if(sIdNode == null) {
                        continue;
                    }

                    // The converted name from the node, built with the postfix, replaces the text
                    // of all the gathered tokens through setString2TokenList.
                    this.setString2TokenList(sIdNode.getQualifiedName2Conv(postfix4ReservedWord), tokenList4QualifiedName);
                }
            }
            catch (Exception e)
            {
                String msg = this.getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /*
         * --------------------------------------
         * Get IdNode of this object
         * --------------------------------------
         */
        private IdNode getIdNode(ArrayList<TSourceToken> aTokenList)
        {
            // Walks the tree one level for each name part, ignoring period tokens and comparing
            // unquoted text. For the tokens A . B it returns root.getChild("A").getChild("B").
            IdNode node = this.mRootNode;
            ETokenType tokenType = null;
            for (TSourceToken t : aTokenList)
            {
                tokenType = t.tokentype;

                if (tokenType == ETokenType.ttperiod)
                {
                    continue;
                }
                // Once a lookup yields null the node stays null for the remaining parts, so a name
                // that is only partly in the tree also returns null.
                if (node != null)
                {
                    node = node.getChild(t.toUnQuotedString());
                }
            }
            return node;
        }
    }
}
