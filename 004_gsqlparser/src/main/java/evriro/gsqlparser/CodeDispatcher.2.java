package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TSelectSqlNode;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

/**
 * Holds the semantic actions of the grammar, run each time the parser reduces by a rule. The
 * actions read the entries of the parser's states stack and leave their result in savedState or
 * rootNode.
 */
class CodeDispatcher extends TCustomParser {

	static int[] ruleTable;

	/**
	 * Runs the semantic action of the grammar rule with the given number, building nodes
	 * from the entries on the parser stack.
	 */
	private void reduce(int ruleId) {
		// states[stackDepth] is the last symbol of the rule's right-hand side, and
		// states[stackDepth - k] is k symbols before it. A rule of n symbols therefore starts at
		// stackDepth - (n - 1). Rule numbers with no case here, such as 17 or 98 to 103, do
		// nothing: there is no default branch, so savedState is left as it was. Each cast below
		// throws ClassCastException if the stack entry holds a node of another type.
		switch (ruleId) {
			// Cases 1 to 5 and 15 take the statement from the top entry as the result of the whole
			// parse.
			case 1:
				rootNode = states[stackDepth].node;
				break;
			case 2:
				rootNode = states[stackDepth].node;
				break;
			case 3:
				rootNode = states[stackDepth].node;
				break;
			case 4:
				rootNode = states[stackDepth].node;
				break;
			case 5:
				rootNode = states[stackDepth].node;
				break;
			// The rule has a single symbol, so its entry is handed on to savedState as the rule's
			// value.
			case 6:
				savedState.accept(states[stackDepth]);
				break;
			// Cases 7 to 14 and 16 take the statement from one entry below the top. The symbol
			// after it is not kept in the tree.
			case 7:
				rootNode = states[stackDepth - 1].node;
				break;
			case 8:
				rootNode = states[stackDepth - 1].node;
				break;
			case 9:
				rootNode = states[stackDepth - 1].node;
				break;
			case 10:
				rootNode = states[stackDepth - 1].node;
				break;
			case 11:
				rootNode = states[stackDepth - 1].node;
				break;
			case 12:
				savedState.accept(states[stackDepth - 1]);
				break;
			case 13:
				rootNode = states[stackDepth - 1].node;
				break;
			case 14:
				rootNode = states[stackDepth - 1].node;
				break;
			case 15:
				rootNode = states[stackDepth].node;
				break;
			case 16:
				rootNode = states[stackDepth - 1].node;
				break;
			// A six-symbol rule: the node spans from stackDepth - 5 to the last token. The name is
			// built from the last token alone, with no schema or database part.
			case 18:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 3].node,
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Two names are built, from the tokens at stackDepth - 2 and stackDepth. The symbol at
			// stackDepth - 1 between them is not stored.
			case 19:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 5].node,
								nf.createObjectName(null, null, states[stackDepth - 2].token),
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Same children as case 18, but with two more leading symbols. The start therefore
			// moves from stackDepth - 5 to stackDepth - 7.
			case 20:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 3].node,
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Same children as case 19, with two more leading symbols. The start moves to
			// stackDepth - 9.
			case 21:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 5].node,
								nf.createObjectName(null, null, states[stackDepth - 2].token),
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 22:
				savedState.accept(states[stackDepth]);
				break;
			case 24:
				savedState.accept(states[stackDepth]);
				break;
			// The operator token also starts the span. The left operand is null because a unary
			// expression only has a right operand.
			case 25:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_plus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 26:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_minus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Binary layout is left, operator, right. The span runs from the left operand node to
			// the right operand node.
			case 27:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_plus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 28:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_minus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 29:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_times_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 30:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_divide_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 31 and 32 both build arithmetic_modulo_t. The resulting node does not record
			// which of the two rules matched.
			case 31:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 32:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 33:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.concatenate_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The right operand is passed as null. The cast target is stored through setTypeName,
			// and the span ends at the type name node.
			case 34:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.typecast_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node, null);
				((TExpression) savedState.node)
						.setTypeName((TTypeName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Four-symbol form: the operator token is at stackDepth - 2, and the symbol at
			// stackDepth - 1 is not stored.
			case 35:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_union_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 36:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_intersect_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 37:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_except_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Five-symbol distinct form: the operator token is the first one after the left
			// operand, at stackDepth - 3. The two symbols after it are not stored.
			case 38:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_intersect_distinct_t,
						states[stackDepth - 3].token, (TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 39:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_union_distinct_t, states[stackDepth - 3].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 40:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_except_distinct_t, states[stackDepth - 3].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Compound expression with no second operand. It starts at the operand three entries
			// down and ends at the last token.
			case 41:
				savedState.node = nf.createCompoundExpression(EExpressionType.day_to_second_t,
						(TExpression) states[stackDepth - 3].node, null);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 42:
				savedState.node = nf.createCompoundExpression(EExpressionType.year_to_month_t,
						(TExpression) states[stackDepth - 3].node, null);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Only the operand at stackDepth - 4 and the zone expression on top are kept. The
			// three tokens between them are not stored.
			case 43:
				savedState.node =
						nf.createCompoundExpression(EExpressionType.at_time_zone_t,
								(TExpression) states[stackDepth - 4].node,
								(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The span ends at the last token, which is not stored as an operand.
			case 44:
				savedState.node = nf.createCompoundExpression(EExpressionType.at_local_t,
						(TExpression) states[stackDepth - 2].node, null);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 45:
				savedState.accept(states[stackDepth]);
				break;
			case 46:
				savedState.accept(states[stackDepth]);
				break;
			case 47:
				savedState.accept(states[stackDepth]);
				break;
			case 48:
				savedState.accept(states[stackDepth]);
				break;
			case 49:
				savedState.accept(states[stackDepth]);
				break;
			case 50:
				savedState.accept(states[stackDepth]);
				break;
			case 51:
				savedState.accept(states[stackDepth]);
				break;
			case 52:
				savedState.accept(states[stackDepth]);
				break;
			case 53:
				savedState.accept(states[stackDepth]);
				break;
			case 54:
				savedState.accept(states[stackDepth]);
				break;
			case 55:
				savedState.accept(states[stackDepth]);
				break;
			// The operator token is at stackDepth - 2, and the symbol at stackDepth - 1 is not
			// stored. Case 57 is the form where the operator token sits directly before the right
			// operand.
			case 56:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 57:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The NOT token comes just before the operator token. Case 59 is the same with
			// everything one entry closer to the top.
			case 58:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 59:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 60:
				savedState.accept(states[stackDepth]);
				break;
			case 61:
				savedState.accept(states[stackDepth]);
				break;
			case 62:
				savedState.accept(states[stackDepth]);
				break;
			case 63:
				savedState.accept(states[stackDepth]);
				break;
			case 64:
				savedState.accept(states[stackDepth]);
				break;
			case 65:
				savedState.accept(states[stackDepth]);
				break;
			case 66:
				savedState.accept(states[stackDepth]);
				break;
			case 67:
				savedState.accept(states[stackDepth]);
				break;
			// The comparison operator is stored through setComparisonOperator, not
			// setOperatorToken. Readers of comparison nodes must look there.
			case 68:
				savedState.node = nf.createExpression(EExpressionType.simple_comparison_t,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Parenthesised row compared with a subquery, five symbols: open at -4, list at -3,
			// close at -2, operator at -1, subquery at 0. The list is read from .value, not .node.
			// Its list_t wrapper spans the parentheses, so the comparison starts at the opening
			// token.
			case 69:
				savedState.node = nf.createExpression(EExpressionType.simple_comparison_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 3].value);
				tempNode.setStartToken(states[stackDepth - 4].token);
				tempNode.setEndToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 1].token);
				// The subquery wrapper takes a TSelectSqlNode through setSubQueryNode. This
				// differs from case 126, which takes a TSelectSqlStatement through setSubQuery.
				tempNode2 = nf.createExpression(EExpressionType.subquery_t);
				((TExpression) tempNode2)
						.setSubQueryNode((TSelectSqlNode) states[stackDepth].node);
				tempNode2.setStartToken(states[stackDepth].node);
				tempNode2.setEndToken(states[stackDepth].node);
				((TExpression) savedState.node).setRightOperand((TExpression) tempNode2);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The quantifier token sits between the comparison operator and the right operand.
			case 70:
				savedState.node = nf.createExpression(EExpressionType.group_comparison_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth
						- 3].node);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 2].token);
				((TExpression) savedState.node).setQuantifier(states[stackDepth - 1].token);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Same as case 69 but with a quantifier. Every position below the top is shifted down
			// by one, so the list is at stackDepth - 4.
			case 71:
				savedState.node = nf.createExpression(EExpressionType.group_comparison_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 4].value);
				tempNode.setStartToken(states[stackDepth - 5].token);
				tempNode.setEndToken(states[stackDepth - 3].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 2].token);
				((TExpression) savedState.node).setQuantifier(states[stackDepth - 1].token);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 72 and 73 keep the AND or OR token as the operator token. The span runs from
			// the left operand to the right operand.
			case 72:
				savedState.node = nf.createExpression(EExpressionType.logical_and_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 73:
				savedState.node = nf.createExpression(EExpressionType.logical_or_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// NOT has no left operand, and the span starts at the NOT token itself.
			case 74:
				savedState.node = nf.createExpression(EExpressionType.logical_not_t);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The parenthesised value list becomes a list_t left operand spanning both
			// parentheses. The whole expression starts at the opening token rather than at a node.
			case 75:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 3].value);
				tempNode.setStartToken(states[stackDepth - 4].token);
				tempNode.setEndToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Same as case 75 with a NOT token at stackDepth - 2. The list and parentheses shift
			// down by one.
			case 76:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 4].value);
				tempNode.setStartToken(states[stackDepth - 5].token);
				tempNode.setEndToken(states[stackDepth - 3].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 77 and 78 take an expression node as the left operand instead of building a
			// list wrapper.
			case 77:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 78:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 79:
				savedState.accept(states[stackDepth]);
				break;
			case 80:
				savedState.accept(states[stackDepth]);
				break;
			case 81:
				savedState.accept(states[stackDepth]);
				break;
			case 82:
				savedState.accept(states[stackDepth]);
				break;
			// The pattern is the right operand, and the match operator token is the operator
			// token.
			case 83:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The escape keyword at stackDepth - 1 is not stored. The escape value is attached
			// through setLikeEscapeOperand and ends the span.
			case 84:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 4]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node)
						.setLikeEscapeOperand((TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 85:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// NOT form of case 84: the left operand moves to stackDepth - 5, with NOT at -4 and
			// the operator at -3.
			case 86:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 5]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node)
						.setLikeEscapeOperand((TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 4].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The last token is stored as the operator token and ends the span. The symbol at
			// stackDepth - 1 is not stored. Case 89 builds the same node.
			case 87:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// NOT sits just before the last token. The symbol at stackDepth - 2 is not stored.
			// Case 90 builds the same node.
			case 88:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 1].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 89:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 90:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 1].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// The tested value goes in betweenOperand, and the bounds go in the left and right
			// operands. The token between the two bounds, at stackDepth - 1, is not stored.
			case 91:
				savedState.node = nf.createExpression(EExpressionType.between_t);
				((TExpression) savedState.node).setBetweenOperand((TExpression) states[stackDepth
						- 4].node);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 92:
				savedState.node = nf.createExpression(EExpressionType.between_t);
				((TExpression) savedState.node).setBetweenOperand((TExpression) states[stackDepth
						- 5].node);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 4].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The keyword token before the subquery starts the span. The subquery is flagged as
			// appearing inside the statement.
			case 93:
				savedState.node = nf.createExpression(EExpressionType.exists_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 94 to 97 keep only the tested operand, plus an operator token in 96 and 97.
			// The symbols between it and the last token are not attached, and the span ends at
			// that last token.
			case 94:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 5]
						.node);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 95:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 6]
						.node);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 96:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 6]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 4].token);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 97:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 7]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 5].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 104:
				savedState.accept(states[stackDepth]);
				break;
			// Cases 105 to 113 build the same nodes as cases 25 to 34, for the rules of another
			// expression level. Here only one rule maps to modulo.
			case 105:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_plus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 106:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_minus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 107:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_plus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 108:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_minus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 109:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_times_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 110:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_divide_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 111:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 112:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.concatenate_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 113:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.typecast_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node, null);
				((TExpression) savedState.node)
						.setTypeName((TTypeName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// A name or constant becomes a simple expression. Start and end come from the same
			// node.
			case 114:
				savedState.node = nf.createSimpleExpression((TObjectName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 115:
				savedState.node = nf.createSimpleExpression((TConstant) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// A seven-symbol array access: children at -6, -4 and -1, with the fourth child null.
			// The access node and its expression wrapper share the same span, ending at the last
			// token.
			case 116:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 6].node,
								states[stackDepth - 4].node, states[stackDepth - 1].node, null);
				tempNode.setStartToken(states[stackDepth - 6].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Nine symbols: the fourth child is the top node, so both spans end at that node
			// rather than at a token.
			case 117:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 8].node,
								states[stackDepth - 6].node, states[stackDepth - 3].node,
								states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth - 8].node);
				tempNode.setEndToken(states[stackDepth].node);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 8].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Ten symbols: the fourth child is at stackDepth - 1, and the spans end at the closing
			// token on top.
			case 118:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 9].node,
								states[stackDepth - 7].node, states[stackDepth - 4].node,
								states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 9].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Twelve symbols: the fourth child is a name built from the token at stackDepth - 3.
			// The start is eleven entries down.
			case 119:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(),
								states[stackDepth - 11].node, states[stackDepth - 9].node,
								states[stackDepth - 6].node,
								nf.createObjectName(null, null, states[stackDepth - 3].token));
				tempNode.setStartToken(states[stackDepth - 11].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth].token);

				break;
			case 120:
				savedState.accept(states[stackDepth]);
				break;
			case 121:
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node)
						.setFunctionCall((TFunctionCall) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 122:
				savedState.accept(states[stackDepth]);
				break;
			// The inner expression is the only operand. The span includes both parentheses.
			case 123:
				savedState.node = nf.createCompoundExpression(EExpressionType.parenthesis_t,
						(TExpression) states[stackDepth - 1].node, null);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// Records the closing token on the opening token, so code holding the open
				// parenthesis can reach its match.
				states[stackDepth - 2].token.setLinkToken(states[stackDepth].token);
				break;
			// The span starts at the keyword token before the subquery, not at the subquery node.
			case 124:
				savedState.node = nf.createExpression(EExpressionType.cursor_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);

				break;
			// Wraps the case node so it can be used wherever an expression is expected. The span
			// is the case node's own.
			case 125:
				savedState.node = nf.createExpression(EExpressionType.case_t);
				((TExpression) savedState.node)
						.setCaseExpression((TCaseExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The span is the subquery node alone. No surrounding token is included.
			case 126:
				savedState.node = nf.createExpression(EExpressionType.subquery_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The function-call node holds the constructor, and the keyword token before it starts
			// the span.
			case 127:
				savedState.node = nf.createExpression(EExpressionType.type_constructor_t);
				((TExpression) savedState.node)
						.setFunctionCall((TFunctionCall) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
		}
	}

}
