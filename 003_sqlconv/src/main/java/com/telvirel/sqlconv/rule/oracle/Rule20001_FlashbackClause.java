/*
 * Flags Oracle flashback query clauses in DML as removed. For every SELECT statement gathered from
 * the input, it walks the statement's join list. searchJoinList looks at each join and each of
 * that join's items. For each of these, getFlashbackList collects flashback nodes, either the node
 * itself or nodes sharing its last token. Every node found is passed to the comment writer. Any
 * exception is logged and rethrown as AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinItemList;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeNodeList;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20001_FlashbackClause extends RuleContainer {
	protected String getTitle_() { return "RULE-20001"; }
	protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
	protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

	public Rule20001_FlashbackClause() throws AltiException {}

	public class Rule20001_FlashbackClause_0_0_0_0_0 extends Rule4DML {
		public Rule20001_FlashbackClause_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) { super(aTitle, aSqlType, aNextDbVersion); } 

		protected String getDescription_() { return "Flashback query clause is removed"; }
		protected RuleType getRuleType_() { return RuleType.REMOVED; }

		public void apply(final TCustomSqlStatement aStmt) throws AltiException {
			ArrayList<TSelectSqlStatement>	selectStmtList = null;
			TSelectSqlStatement					selectStmt = null;
			TJoinList							joinList = null;
			ArrayList<TParseTreeNode>			flashbackList = null;
			
			try {
				// Only the SELECT statements that getSelectStmtList returns are examined; a
				// statement with a null join list is skipped.
				selectStmtList = getSelectStmtList(aStmt);
				for(int i = 0, size = selectStmtList.size(); i < size; i++) {
					selectStmt = selectStmtList.get(i);
					
					joinList = selectStmt.joins;
					
					if(joinList != null) {
						flashbackList = searchJoinList(joinList);

						for(int fi = 0, fSize = flashbackList.size(); fi < fSize; fi++) {
							mCommentWriter.setComment(this, flashbackList.get(fi));
						}
					}
				}
			} catch (Exception e) {
				final String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
				mLogger.warn(msg);
				throw new AltiException(msg);
			}
		}
		
		/**
		 * Gathers results in join order, first the join itself and then each of its items. Null
		 * joins and null items are skipped. An empty join list yields an empty result.
		 */
		private ArrayList<TParseTreeNode> searchJoinList(TJoinList aJoinList) {
			TJoin					join = null;
			TJoinItemList			joinItemList = null;
			TJoinItem				joinItem = null;
			ArrayList<TParseTreeNode>	flashbackList = new ArrayList<TParseTreeNode>();
			
			for(int i = 0, size = aJoinList.size(); i < size; i++) {
				join = aJoinList.getJoin(i);
				
				if(join != null) {
					flashbackList.addAll(getFlashbackList(join));
					
					joinItemList = join.getJoinItems();
					if(joinItemList != null) {
						for(int j = 0, listSize = joinItemList.size(); j < listSize; j++) {
							joinItem = joinItemList.getJoinItem(j);
							
							if(joinItem != null) {
								flashbackList.addAll(getFlashbackList(joinItem));
							}
						}
					}
				}
			}
			return flashbackList;
		}
		
		/**
		 * Returns a new list on every call, so callers can merge results with addAll. If nothing
		 * is found the list is empty, never null.
		 */
		private ArrayList<TParseTreeNode> getFlashbackList(TParseTreeNode aNode) {
			ArrayList<TParseTreeNode>	flashbackList = new ArrayList<TParseTreeNode>();
			TSourceToken			endToken = null;
			TParseTreeNodeList	nodeList = null;
			TParseTreeNode		node = null;
			int			size = 0;
			int			nodeType = 0;
			
			nodeType = aNode.getNodeType();
			
			// A node that is itself a flashback node is returned alone, without looking at its
			// neighbours.
			if(nodeType == ENodeType.T_Flashback.getId()) {
				flashbackList.add(aNode);
			} else {
				endToken = aNode.getEndToken();

				if(endToken == null) {
					return flashbackList;
				}
				
				// Otherwise the flashback clause is found among the parse nodes that end on this
				// node's last token, not among its children.
				nodeList = endToken.getNodesEndWithThisToken();
				if(nodeList == null) {
					return flashbackList;
				}
				
				size = nodeList.size();
				// The scan runs only when at least two nodes share the end token. For example, a
				// size of 1 returns an empty list even if that one node were a flashback node.
				if(size < 2) {
					return flashbackList;
				}
				
				for(int i = 0; i < size; i++) {
					node = nodeList.getElement(i);
					nodeType = node.getNodeType();
					if(nodeType == ENodeType.T_Flashback.getId()) {
						flashbackList.add(node);
					}
				}
			}
			
			return flashbackList;
		}	
	}
}
