/*
 * Marks the restriction clause of a subquery used as a table reference, a WITH clause ending just
 * before a closing parenthesis, as removed. apply collects the tables of every select's join lists
 * and keeps those whose table type is subquery. For each such subquery it copies the source tokens
 * into a fresh list and asks getRestriction for the first and last token of the clause. When
 * exactly two tokens come back, both are passed to the comment writer with this rule, which
 * reports itself as REMOVED. getRestriction throws when it finds only a start token. apply turns
 * that, or any other exception, into a logged warning and an AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ETableSource;
import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20019_RestrictionClause extends RuleContainer {
    public Rule20019_RestrictionClause() throws AltiException {
    }

    @Override
    protected String getTitle_() { return "RULE-20019"; }

    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public class Rule20019_RestrictionClause_0_0_0_0_0 extends Rule4DML {
        public Rule20019_RestrictionClause_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "Restriction clause is removed"; }
        
        @Override
        protected Rule.RuleType getRuleType_() {
            return Rule.RuleType.REMOVED;
        } 

        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            ArrayList<TSelectSqlStatement> selectList = null;
            TSelectSqlStatement select = null;
            TJoinList joinList = null;
            ArrayList<TTable> tableList = new ArrayList<TTable>();
            TTable table = null;
            ETableSource tableType = null;
            TSelectSqlStatement subquery = null;
            // This initial list is replaced for each subquery before it is filled, so it is never
            // scanned empty.
            TSourceTokenList tokenList = new TSourceTokenList();
            ArrayList<TSourceToken> restrictionClause = null;

            try {

                selectList = getSelectStmtList(aStmt);
                int size = selectList.size();
                for (int i = 0; i < size; i++) {
                    select = selectList.get(i);
                    joinList = select.joins;
                    // Tables gather across all selects in the same way as in the ONLY rule: in
                    // select order, then in join order.
                    tableList.addAll(getTableReferences(joinList));
                }

                size = tableList.size();
                for (int i = 0; i < size; i++) {
                    table = tableList.get(i);
                    // -- tableList 중, tableType 가 subquery 인 것들을 찾는다.
                    tableType = table.getTableType();
                    if (tableType != null) {
                        // Named tables and other table sources are passed over. Only a table with
                        // a subquery is searched for the clause.
                        if (tableType == ETableSource.subquery) {
                            subquery = table.getSubquery();
                            if (subquery != null) {
                                // A new list for each subquery matters because getRestriction
                                // stops at the first WITH it resolves. If the list were shared,
                                // the first subquery's clause would be found again for every later
                                // subquery.
                                tokenList = new TSourceTokenList();
                                subquery.addAllMyTokensToTokenList(tokenList, 0);
                                if (tokenList != null) {
                                    // -- subquery 의 source token 들에서 restriction 절의 시작/끝 token 을 찾는다.
                                    restrictionClause = getRestriction(tokenList);
                                    // An empty result means no WITH keyword was followed by ')'
                                    // within the search range, so nothing is commented for this
                                    // subquery.
                                    if (restrictionClause.size() == 2) {
                                        mCommentWriter.setComment(this, restrictionClause.get(0), restrictionClause.get(1));
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        /**
         * Same flattening as in the ONLY rule: for each join with a non-null lead table, that
         * table and then the tables of its join items, in order and with duplicates kept.
         */
        private ArrayList<TTable> getTableReferences(TJoinList aJoinList) {
            ArrayList<TTable> tableList = new ArrayList<TTable>();
            TJoin join = null;
            TTable table = null;
            TJoinItemList joinItemList = null;
            TJoinItem joinItem = null;

            int size = aJoinList.size();
            for (int i = 0; i < size; i++) {
                join = aJoinList.getJoin(i);
                if (join != null) {
                    table = join.getTable();
                    if (table != null) {
                        tableList.add(table);
                        joinItemList = join.getJoinItems();
                        if (joinItemList != null) {
                            int listSize = joinItemList.size();
                            for (int j = 0; j < listSize; j++) {
                                joinItem = joinItemList.getJoinItem(j);
                                if (joinItem != null) {
                                    table = joinItem.getTable();
                                    if (table != null) {
                                        tableList.add(table);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return tableList;
        }

        /**
         * Returns either two tokens, the WITH keyword that opens the clause and the last token
         * before the closing ')', or an empty list. It scans the tokens in order and stops at the
         * first WITH keyword for which a ')' is found. It throws when it has only a start token,
         * which callers must be ready to handle.
         */
        private ArrayList<TSourceToken> getRestriction(TSourceTokenList aTokenList)
                throws AltiException {
            ArrayList<TSourceToken> result = new ArrayList<TSourceToken>();
            TSourceToken token = null;
            TSourceToken endToken = null;
            String str_WITH = "WITH";

            int size = aTokenList.size();

            for (int i = 0; i < size; i++) {
                token = aTokenList.get(i);

                if (token != null) {
                    // Only tokens typed as keywords count, so a token that reads WITH but has
                    // another token type is ignored.
                    if (token.tokentype == ETokenType.ttkeyword) {
                        if (token.toString().equalsIgnoreCase(str_WITH)) {
                            // -- 'WITH' 키워드 이후 10 개 token 안에서 ')' 를 찾는다.
                            endToken = token.searchToken(")", 10);

                            // A WITH with no ')' nearby adds nothing, and the scan goes on to look
                            // for a later WITH.
                            if (endToken != null) {
                                // The start token is added before the end token is known. If the
                                // end token then falls into the default case below, the result
                                // holds a single token and the size check throws.
                                result.add(token);
                                // posinlist counts in the statement's token list, so the tokens
                                // before ')' are read there.
                                TSourceTokenList homeList = endToken.container;
                                int pos = endToken.posinlist;
                                // The token just before ')' in its own container list is the end
                                // candidate. This relies on the ')' not being the first token of
                                // that list.
                                endToken = homeList.get(pos - 1);
                                switch (endToken.tokentype) {
                                    // -- ')' 토큰 바로 앞의 식별자 혹은 예약어 토큰을 끝 토큰으로 한다.
                                    // -- whitespace 가 있으면 그 앞의 토큰을 사용한다.
                                    case ttidentifier:
                                        result.add(endToken);
                                        break;
                                    // One whitespace token is stepped over. For example, with the
                                    // tokens WITH, x, space, ')', the token before ')' is the
                                    // space, so x is used as the end token. The token two places
                                    // back is added whatever its type.
                                    case ttwhitespace:
                                        result.add(homeList.get(pos - 2));
                                        break;
                                    case ttkeyword:
                                        result.add(endToken);
                                        break;
                                    // Any other token type before ')' leaves the result with only
                                    // the start token.
                                    default:
                                        break;
                                }
                                // Leaves the loop after the first WITH whose ')' was found, so at
                                // most one clause per subquery is reported, even if that clause
                                // ended up incomplete.
                                break;
                            }
                        }
                    }
                }
            }

            // -- 결과는 시작/끝 token 두 개이거나 비어 있어야 한다.
            if (result != null) {
                // Size 1 comes only from the default case above. Size 2 or 0 is returned to apply
                // unchanged.
                if (result.size() != 2 && result.size() != 0) {
                    throw new AltiException("Return value has a wrong size.");
                }
            }

            return result;
        }
    }
}
