package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TBlockSqlNode;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TSelectSqlNode;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTrimArgument;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TWhenClauseItem;
import evriro.gsqlparser.nodes.TWhenClauseItemList;

// Reduction logic that maps each grammar rule number to the node it builds from the parse stack.
class CodeDispatcher extends TCustomParser{

	static int[] parseTable;
	
	// Semantic actions for grammar rules 128 to 263.
	private void reduceRules128To263( int rule ){
	
		// Each case handles one grammar rule. states[stackDepth] holds the rule's rightmost
		// symbol, and states[stackDepth - k] lies k symbols further left. So in a three-symbol
		// rule, -2 is the first symbol and -1 the separator or keyword between. The rule's result
		// is written into savedState.
		switch (rule){
	
			case 128: {
		
	savedState.list = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			// Left-recursive append: the list at -2 is extended in place and the same object is
			// passed up, while the separator at -1 is skipped. Any earlier holder of that list
			// sees the new item.
			case 129: {
		
	((TExpressionList) states[stackDepth - 2].list).addExpression((TExpression) states[stackDepth].node);
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 130: {
		
	((TExpressionList) states[stackDepth - 2].list).addExpression((TExpression) states[stackDepth].node);
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 131: {
		
	((TExpressionList) states[stackDepth - 2].list).addExpression((TExpression) states[stackDepth].node);
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 132: {
		
	savedState.list = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			case 133: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 134: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 135: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 136: {
		
	// The keyword token at -2 becomes the wrapper's token and its span start. The operand at 0 is
	// kept in node1.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 2].token);
	((TDummy) savedState.node).node1 = states[stackDepth].node;
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 137: {
		
	// An empty production gives a null node. Consumers such as cases 215 and 233 test for null
	// before using the slot.
	savedState.node = null;
		
				break;
			}
	
			case 138: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 139: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 140: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 141: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 142: {
		
	savedState.copyFrom(states[stackDepth]);

				break;
			}
	
			case 143: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 144: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 145: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 146: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 147: {
		
	// This rule stores its operand in node2, not node1, so consumers can tell it apart from the
	// case 136 shape.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 2].node);
	((TDummy) savedState.node).node2 = states[stackDepth].node;
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 148: {
		
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 149: {
		
	savedState.list = (TObjectNameList) nf
			.createNode(ENodeType.T_ObjectNameList.getId(), nf
					.createObjectName(null, null, states[stackDepth].token));
		
				break;
			}
	
			case 150: {
		
	((TObjectNameList) states[stackDepth - 2].list)
			.addObjectName(nf.createObjectName(null, null, states[stackDepth].token));
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 151: {
		
	savedState.list = (TObjectNameList) nf.createNode(
			ENodeType.T_ObjectNameList.getId(), (TObjectName) states[stackDepth].node);
		
				break;
			}
	
			case 152: {
		
	((TObjectNameList) states[stackDepth - 2].list)
			.addObjectName((TObjectName) states[stackDepth].node);
	// An empty alternative clears only the token field and leaves node and list untouched.
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 153: {
		
	savedState.node = nf.createExpression(EExpressionType.subquery_t);
	((TExpression) savedState.node).setSubQueryNode((TSelectSqlNode) states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 154: {
		
	// Parenthesised list: open token at -2, list at -1, close token at 0. The span includes both
	// parentheses.
	savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.list_t, null, states[stackDepth - 1].list,
			null);
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 155: {
		
	savedState.node = nf.createSimpleExpression(states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 156: {
		
	savedState.node = nf.createSimpleExpression((TConstant) states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 157: {
		
	savedState.list = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			case 158: {
		
	((TExpressionList) states[stackDepth - 2].list)
			.addExpression((TExpression) states[stackDepth].node);
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 159: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 160: {
		
	// The CASE keyword at -4 and the END token at 0 bound the span. Between them sit the optional
	// input expression at -3, the WHEN list at -2 and the optional ELSE node at -1.
	savedState.node = nf.createNode(ENodeType.T_CaseExpression.getId(),
			states[stackDepth - 3].node, states[stackDepth - 2].list,
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			// No separator here, so the list sits directly below at -1, not -2.
			case 161: {
		
	((TWhenClauseItemList) states[stackDepth - 1].list)
			.addWhenClauseItem((TWhenClauseItem) states[stackDepth].node);
	savedState.list = states[stackDepth - 1].list;
		
				break;
			}
	
			case 162: {
		
	savedState.list = (TWhenClauseItemList) nf.createNode(
			ENodeType.T_WhenClauseItemList.getId(),
			(TWhenClauseItem) states[stackDepth].node);
		
				break;
			}
	
			case 163: {
		
	// The result list at 0 ends the span here, while case 164 ends on a single node. The keyword
	// at -3 starts both.
	savedState.node = nf.createNode(ENodeType.T_WhenClauseItem.getId(),
			states[stackDepth - 2].node, states[stackDepth].list);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].list);
		
				break;
			}
	
			case 164: {
		
	savedState.node = nf.createNode(ENodeType.T_WhenClauseItem.getId(),
			states[stackDepth - 2].node, states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 165: {
		
	// The list is stored in the node field, not the list field. Rules that consume this symbol
	// must read .node.
	savedState.node = states[stackDepth].list;
		
				break;
			}
	
			case 166: {
		
	savedState.node = states[stackDepth].node;
		
				break;
			}
	
			case 167: {
		
	savedState.node = null;
		
				break;
			}
	
			case 168: {
		
	savedState.node = states[stackDepth].node;
		
				break;
			}
	
			case 169: {
		
	savedState.node = null;
		
				break;
			}
	
			case 170: {
		
	// Only the span is recorded for these member-access forms. The start offset reaches the rule's
	// first symbol, so -7 means an eight-symbol rule.
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 171: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 8].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 172: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 9].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 173: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 10].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 174: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 175: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 176: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 177: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 5].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 178: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 179: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 9].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 180: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].node);
	savedState.node.setEndToken(states[stackDepth].node);
			
				break;
			}
	
			case 181: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 6].node);
	savedState.node.setEndToken(states[stackDepth].node);
			
				break;
			}
	
			case 182: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 183: {
		
	// Six symbols: name at -3, '(' at -2, arguments at -1, ')' at 0. This first call starts a new
	// PT node list.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 3].token));
	((TFunctionCall) tempNode).setArgs((TExpressionList) states[stackDepth - 1].node);
	tempNode.setStartToken(states[stackDepth - 3].token);
	tempNode.setEndToken(states[stackDepth].token);
	savedState.node = nf
			.createPTNodeList((TFunctionCall) tempNode);
			
				break;
			}
	
			case 184: {
		
	// Same call shape as case 183, appended to the existing list at -5, past the separator at -4.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 3].token));
	((TFunctionCall) tempNode).setArgs((TExpressionList) states[stackDepth - 1].node);
	tempNode.setStartToken(states[stackDepth - 3].token);
	tempNode.setEndToken(states[stackDepth].token);	
	((TPTNodeList) states[stackDepth - 5].node)
			.addNode((TFunctionCall) tempNode);
	savedState.node = states[stackDepth - 5].node;
			
				break;
			}
	
			case 185: {
		
	// Empty-parentheses form: name at -2, so no setArgs call is made.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 2].token));
	tempNode.setStartToken(states[stackDepth - 2].token);
	tempNode.setEndToken(states[stackDepth].token);
	savedState.node = nf
			.createPTNodeList((TFunctionCall) tempNode);
		
				break;
			}
	
			case 186: {
		
	// Appends the empty-argument call to the list at -4.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 2].token));
	tempNode.setStartToken(states[stackDepth - 2].token);
	tempNode.setEndToken(states[stackDepth].token);
	((TPTNodeList) states[stackDepth - 4].node)
			.addNode((TFunctionCall) tempNode);
	savedState.node = states[stackDepth - 4].node;	
		
				break;
			}
	
			case 187: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 188: {
		
	// Two-part name: qualifier token at -2, dot at -1, name at 0. The first part is passed as
	// null.
	savedState.node =  nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 189: {
		
	savedState.node =  nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 190: {
		
	savedState.node = nf
			.createObjectName(states[stackDepth - 4].token, states[stackDepth - 2].token,
					states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 191: {
		
	// The three name parts come from -6, -4 and -2. The trailing symbol at 0 only extends the
	// span.
	savedState.node = nf.createObjectName(states[stackDepth - 6].token,
			states[stackDepth - 4].token, states[stackDepth - 2].token);
	savedState.node.setStartToken(states[stackDepth - 6].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 192: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node)
			.setDblink((TObjectName) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
	savedState.node
			.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 193: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
		
				break;
			}
	
			case 194: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 195: {
		
	savedState.node = nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 196: {
		
	savedState.node = nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 197: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 198: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 199: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 6].token,
			states[stackDepth - 4].token, states[stackDepth - 2].token);
	savedState.node.setStartToken(states[stackDepth - 6].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 200: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node)
			.setDblink((TObjectName) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
	savedState.node
			.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 201: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node).setExclamationmark(states[stackDepth].token);
	savedState.node = states[stackDepth - 2].node;
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 202: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 203: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 204: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 205: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 206: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 207: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 208: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 209: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 210: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 2].node);
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 211: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 3].node);
			((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 212: {
		
	// The keyword between name and '(' selects ALL. Name at -4, arguments at -1, closing token at
	// 0.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 4].node);
	((TFunctionCall) savedState.node).setAggregateType(EAggregateType.all);
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 213: {
		
	// Same layout as case 212 with DISTINCT.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 4].node);
	((TFunctionCall) savedState.node).setAggregateType(EAggregateType.distinct);
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 214: {
		
	// A lone identifier argument at -1 is turned into a one-item expression list holding a simple
	// expression for that name.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 3].node);
	
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) nf.createNode(
					ENodeType.T_ExpressionList.getId(), nf
							.createSimpleExpression(nf.createObjectName(null, null,
									states[stackDepth - 1].token))));
	savedState.node.setStartToken(states[stackDepth - 3].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 215: {
		
	// The extract argument at -1 may be null. When present it is a TDummy whose st1 is the
	// time-unit token and whose node1 is the source expression.
	savedState.node = nf.createFunctionCall(EFunctionType.extract_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node).setFuncType(4);
	if (states[stackDepth - 1].node != null) {
		((TFunctionCall) savedState.node).setExtract_time_token(((TDummy) states[stackDepth - 1].node).st1);
		((TFunctionCall) savedState.node).setExpr1((TExpression) ((TDummy) states[stackDepth - 1].node).node1);

	}
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 216: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.extract_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
			((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 217: {
		
	// The keyword token at -3 names the call, and the TTrimArgument built by case 223 or 224 sits
	// at -1.
	savedState.node = nf.createFunctionCall(EFunctionType.trim_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node).setFuncType(1);
	((TFunctionCall) savedState.node)
			.setTrimArgument((TTrimArgument) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 218: {
		
	// CAST order: expression at -3, type name at -1.
	savedState.node = nf.createFunctionCall(EFunctionType.cast_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node).setFuncType(2);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 219: {
		
	// CONVERT puts the type first, at -3, and the expression at -1, the reverse of case 218.
	savedState.node = nf.createFunctionCall(EFunctionType.convert_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node).setFuncType(3);
	((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 220: {
		
	// Extended CONVERT: type at -5, expression at -3, and the constant at -1 is wrapped as a
	// simple expression into expr2.
	savedState.node = nf.createFunctionCall(EFunctionType.convert_t,
			nf.createObjectName(null, null,
					states[stackDepth - 7].token));
	((TFunctionCall) savedState.node).setFuncType(3);
			((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 5].node);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node).setExpr2((TExpression) nf
			.createSimpleExpression((TConstant) states[stackDepth - 1].node));
	savedState.node.setStartToken(states[stackDepth - 7].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 221: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.chr_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 222: {
		
	// Arguments are at -3. The two symbols after them, at -2 and -1, only lie within the span.
	savedState.node = nf.createFunctionCall(EFunctionType.chr_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 3].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 223: {
		
	// Full form: leading token at -3, node at -2, and the source node at 0.
	savedState.node = nf.createNode(ENodeType.T_TrimArgument.getId(),
			states[stackDepth - 3].token, states[stackDepth - 2].node,
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 224: {
		
	// Short form: the middle node is null and the token sits directly before the source at -1.
	savedState.node = nf.createNode(ENodeType.T_TrimArgument.getId(),
			states[stackDepth - 1].token, null,
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 225: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 226: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 227: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 228: {
		
	savedState.token = null;
			
				break;
			}
	
			case 229: {
		
	// Argument lists built here live in the node field. That is why the function-call rules cast
	// states[...].node to TExpressionList for setArgs.
	savedState.node = (TExpressionList) nf.createNode(ENodeType.T_ExpressionList.getId(),
			(TExpression) states[stackDepth].node);
			
				break;
			}
	
			case 230: {
		
	// Named-argument form: the operator token at -1 sits between the operands at -2 and 0. The
	// resulting expression is wrapped in a fresh one-item list.
	tempNode = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.ref_arrow_t, states[stackDepth - 1].token,
			(TExpression) states[stackDepth - 2].node,
			(TExpression) states[stackDepth].node);
	tempNode.setStartToken(states[stackDepth - 2].node);
	tempNode.setEndToken(states[stackDepth].node);
	savedState.node = (TExpressionList) nf.createNode(ENodeType.T_ExpressionList.getId(),
			((TExpression) tempNode));
			
				break;
			}
	
			case 231: {
		
	((TExpressionList) states[stackDepth - 2].node)
			.addExpression((TExpression) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
			
				break;
			}
	
			case 232: {
		
	// Appends a named argument to the list at -4, which lies four slots below past the comma at
	// -3. The same list object is passed up.
	tempNode = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.ref_arrow_t, states[stackDepth - 1].token,
			(TExpression) states[stackDepth - 2].node,
			(TExpression) states[stackDepth].node);
	tempNode.setStartToken(states[stackDepth - 2].node);
	tempNode.setEndToken(states[stackDepth].node);
	((TExpressionList) states[stackDepth - 4].node)
			.addExpression((TExpression) tempNode);
	savedState.node = states[stackDepth - 4].node;
			
				break;
			}
	
			case 233: {
		
	savedState.node = nf.createNode(ENodeType.T_BlockSqlNode.getId(),
			states[stackDepth - 3].list);
	// The prefix at -5 is optional and arrives as null when absent, as case 234 yields for an
	// empty child. The label sits two TDummy layers deep, so both node1 links are unwrapped before
	// the cast to TObjectName.
	if (states[stackDepth - 5].node != null) {
		if (((TDummy) states[stackDepth - 5].node).node1 != null) {
			((TBlockSqlNode) savedState.node)
					.setLabelName((TObjectName) ((TDummy) ((TDummy) states[stackDepth - 5].node).node1).node1);
		}
		// Declarations travel in the prefix's list1, separately from the label. Either may be
		// missing, so each is checked on its own.
		if (((TDummy) states[stackDepth - 5].node).list1 != null) {
			((TBlockSqlNode) savedState.node)
					.setDeclareStmts((TStatementListSqlNode) ((TDummy) states[stackDepth - 5].node).list1);
		}
	}
	// The exception clause at -2 is optional. The setter is skipped rather than passed a null.
	if (states[stackDepth - 2].node != null) {
		((TBlockSqlNode) savedState.node)
				.setExceptionClause((TExceptionClause) states[stackDepth - 2].node);
	}
	// The begin token at -4 sets the start first, then the prefix node at -5 sets it again. The
	// two calls must stay in this order, because swapping them changes which one the span ends up
	// using.
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setStartToken(states[stackDepth
			- 5].node);
	// The end follows the same pattern: the end token at -1 first, then the trailing node at 0.
	savedState.node.setEndToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 234: {
		
	// An absent child propagates as null instead of an empty wrapper, so case 233 can test the
	// prefix with a single null check.
	if (states[stackDepth].node == null) {
		savedState.node  = null;
	}
	else {
		savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
				states[stackDepth].node);
		savedState.node.setStartToken(states[stackDepth].node);
		savedState.node.setEndToken(states[stackDepth].node);
	}
		
				break;
			}
	
			case 235: {
		
	// The label node at -1 goes into node1, and the token at 0 only bounds the span. The later
	// setStartToken moves the start back to the label node.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
	((TDummy) savedState.node).node1 = states[stackDepth - 1].node;
	savedState.node.setStartToken(states[stackDepth].token);
	savedState.node.setEndToken(states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 1].node);
		
				break;
			}
	
			case 236: {
		
	// Builds the same TDummy shape as case 235, with node1 for the label node at -2 and the
	// declaration list at 0. The separator token at -1 is used only for the span before the label
	// node replaces the start.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth].list);
	((TDummy) savedState.node).node1 = states[stackDepth - 2].node;
	savedState.node.setStartToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].list);
	savedState.node.setStartToken(states[stackDepth - 2].node);
		
				break;
			}
	
			case 237: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 238: {
		
	savedState.node = null;
		
				break;
			}
	
			case 239: {
		
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 240: {
		
	savedState.node = null;
		
				break;
			}
	
			case 241: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			// Separator-free append: the list is at -1. Case 243 covers the separated form with
			// the list at -2.
			case 242: {
		
	((TStatementListSqlNode) states[stackDepth - 1].list)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.list = states[stackDepth - 1].list;
		
				break;
			}
	
			case 243: {
		
	((TStatementListSqlNode) states[stackDepth - 2].list)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.list = states[stackDepth - 2].list;
		
				break;
			}
	
			case 244: {
		
	savedState.list = (TStatementListSqlNode) nf
			.createNode(ENodeType.T_StatementListSqlNode.getId(),
					(TStatementSqlNode) states[stackDepth].node);
		
				break;
			}
	
			case 245: {
		
	// Statement node at -1 followed by a single terminating token at 0, which only ends the span.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 246: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 247: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 248: {
		
	// Form without a terminator, so the statement node at 0 gives both ends of the span.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 249: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 250: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 251: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 252: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 253: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 254: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 255: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 256: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 257: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 258: {
		
	// Empty statement: no child and no span is set.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId());
		
				break;
			}
	
			case 259: {
		
	((TStatementListSqlNode) states[stackDepth - 1].list)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.list = states[stackDepth - 1].list;
		
				break;
			}
	
			case 260: {
		
	savedState.list = (TStatementListSqlNode) nf
			.createNode(ENodeType.T_StatementListSqlNode.getId(),
					(TStatementSqlNode) states[stackDepth].node);
		
				break;
			}
	
			case 261: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 262: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 263: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			// Rules outside 128 to 263 leave savedState unchanged here.
			default:
				break;
		}
		
	}

}
