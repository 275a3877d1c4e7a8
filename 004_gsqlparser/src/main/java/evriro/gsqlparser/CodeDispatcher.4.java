package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TBindArgument;
import evriro.gsqlparser.nodes.TBindArgumentList;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TExceptionHandler;
import evriro.gsqlparser.nodes.TExceptionHandlerList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

class CodeDispatcher extends TCustomParser {

    static int[] ruleTable;

    // Semantic actions for the grammar rules numbered 264 to 385.
    private void reduce3(int ruleIndex) {
		// states[stackDepth] holds the rightmost symbol of the rule being reduced, and
		// states[stackDepth-k] the symbol k places to its left, so a start token read from
		// stackDepth-4 means the rule has five symbols. The result for the left-hand side goes
		// into savedState: tree values in node, terminals in token, lists in bindList.
		switch (ruleIndex) {
			case 264:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 265:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-2].node);
				((TStatementSqlNode) savedState.node).setEndlabelName((TObjectName)states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 266:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 267:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 268:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 269:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 270:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 271:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 272:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 273:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 274:
				savedState.node = states[stackDepth].node;
				break;
			case 275:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 276:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 277:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 278:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 279:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 280:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 281:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 282:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 283:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 284:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 285:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-2].node, states[stackDepth-4].node);
				((TStatementSqlNode) savedState.node).setEndlabelName((TObjectName)states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 286:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 287:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 288:
				savedState.node = states[stackDepth].node;
				((TStatementSqlNode) savedState.node).setLabelName((TObjectName)states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				break;
			case 289:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 290:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 291:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node, states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 292:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth-1].node);
				break;
			case 293:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 294:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 295:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 296:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 297:
				break;
			case 298:
				savedState.node = nf.createNode
					(ENodeType.T_BasicStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 299:
				tempNode = nf.createExpression(EExpressionType.function_t);
				((TExpression) tempNode).setFunctionCall((TFunctionCall)states[stackDepth].node);				
				((TExpression) tempNode).setStartToken((TFunctionCall)states[stackDepth].node);
				((TExpression) tempNode).setEndToken((TFunctionCall)states[stackDepth].node);
				savedState.node = nf.createNode
					(ENodeType.T_BasicStmt.getId(), tempNode);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 300:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 301:
				savedState.node = states[stackDepth-1].node;
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
				break;
			case 302:
				savedState.node = states[stackDepth-1].node;
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
				break;
			case 303:
				{
					savedState.node = states[stackDepth-6].node;
					savedState.node.setStartToken(states[stackDepth-7].token);
					savedState.node.setEndToken(states[stackDepth].token);
					// Links the token at stackDepth-7 to the one at stackDepth-5, and later the
					// one at stackDepth-2 to the top token, so two token pairs are linked.
					states[stackDepth-7].token.setLinkToken(states[stackDepth-5].token);
					((TSelectSqlStatement) savedState.node).sourcetokenlist.clear(); 
					TSourceToken startToken=(TSourceToken)states[stackDepth-7].token;
					TSourceToken endToken=(TSourceToken)states[stackDepth].token;
					for (int posinlist=startToken.posinlist;posinlist<=endToken.posinlist;posinlist++){
						((TSelectSqlStatement) savedState.node).sourcetokenlist.add(((TSourceToken)startToken.container.get(posinlist)));
					}
					states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
					break;
				}
			case 304:
				{
					savedState.node = states[stackDepth-9].node;
					savedState.node.setStartToken(states[stackDepth-10].token);
					savedState.node.setEndToken(states[stackDepth-3].token);
					// Passes the node through without wrapping it in a statement node.
					states[stackDepth-10].token.setLinkToken(states[stackDepth-8].token);
					((TSelectSqlStatement) savedState.node).sourcetokenlist.clear(); 
					TSourceToken startToken=(TSourceToken)states[stackDepth-10].token;
					TSourceToken endToken=(TSourceToken)states[stackDepth].token;
					for (int posinlist=startToken.posinlist;posinlist<=endToken.posinlist;posinlist++){
						((TSelectSqlStatement) savedState.node).sourcetokenlist.add(((TSourceToken)startToken.container.get(posinlist)));
					}
					states[stackDepth-5].token.setLinkToken(states[stackDepth-3].token);
					break;
				}
			case 305:
				// An end label at stackDepth-1 shifts every other symbol down by one compared with
				// the unlabelled form.
				savedState.copyFrom(states[stackDepth]);
				break;
			case 306:
				// Reuses the statement node already on the stack instead of wrapping it. Only the
				// label is attached and the start moves back to the token at stackDepth-3. The end
				// token keeps whatever value the statement already had.
				savedState.copyFrom(states[stackDepth]);
				break;
			case 307:
				// This form has no closing token, so the end comes from the last node.
				savedState.copyFrom(states[stackDepth]);
				// The end is the node at stackDepth-1, so the top token is not included in the
				// span.
				break;
			case 308:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 309:
				// No action here: savedState keeps whatever it held before this reduction.
				savedState.copyFrom(states[stackDepth]);
				break;
			// The function call is first wrapped in a function_t expression, and that expression
			// becomes the statement's child. tempNode is a shared field, so its value only holds
			// within this case.
			case 310:
				// Passes the single right-hand symbol up unchanged, copying node, token and
				// bindList together.
				savedState.copyFrom(states[stackDepth]);
				// Links the token at stackDepth-2 to the top token. The inner node's span is
				// widened to include both of them.
				break;
			case 311:
				// The node at stackDepth-6 must be a TSelectSqlStatement or the cast throws. Its
				// token list is rebuilt to cover the whole rule, from the token at stackDepth-7
				// through the top token, both included. For example, posinlist 10 to 14 adds the
				// five tokens 10 to 14 from the start token's container. Both tokens must sit in
				// the same container. If the start position is past the end, the loop adds nothing
				// and the list stays empty after clear().
				savedState.token = null;
				// Here the node's end token is the one at stackDepth-3, but its token list is
				// copied through the top token. The list therefore runs three tokens past the
				// node's end.
				break;
			case 312:
				savedState.node = nf.createNode
					(ENodeType.T_CloseStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Clears only the token. The node and bindList in savedState are left as they were.
			case 313:
				savedState.node = nf.createNode
					(ENodeType.T_OpenStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token); 
				savedState.node.setEndToken(states[stackDepth].node);
				// The continue node has two optional slots. This rule fills the first one, the
				// next fills both, and the one after fills only the second. Null marks an empty
				// slot.
				break;
			case 314:
				savedState.node = nf.createNode
					(ENodeType.T_OpenStmt.getId(), states[stackDepth-3].node, states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// The operator token at stackDepth-1 is passed into the expression along with both
			// operands.
			case 315:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// The node's start is the token at stackDepth-5, and the symbol at stackDepth-4 is
				// not stored. The end token is set once per child, from left to right, so the
				// rightmost child is applied last.
				break;
			// Wraps the bind list in a dummy node so it can travel in the node slot.
			case 316:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), states[stackDepth].node, null);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// Starts a new bind list with a single argument. The rules that follow append to
				// it. This rule leaves the mode unset, while the next three set it to 1, 2 or 3.
				break;
			case 317:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), states[stackDepth-2].node, states[stackDepth].node);
				// Appends to the list already built at stackDepth-2 and passes that same list
				// object up. The list grows in place in source order and is not copied.
				savedState.node.setStartToken(states[stackDepth-3].token);
				// The list sits one slot further down than in the plain case, because a keyword
				// token at stackDepth-1 comes before the argument.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Two keyword tokens come before the argument here, so the list being extended is at
			// stackDepth-4.
			case 318:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), null, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// The expression is created with no children attached. Only its span is set, from
				// the node at stackDepth-2 to the top token.
				break;
			case 319:
				savedState.node = nf.createNode(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				// The node is created without children. Only its token span from stackDepth-4 to
				// the top is recorded.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 320:
				// The bind list is at stackDepth-2, and the trailing tokens up to the top extend
				// the end beyond it.
				savedState.node=nf.createSimpleExpression((TObjectName)states[stackDepth].node);
				// The cursor node is at stackDepth-9 and the list at stackDepth-5. The last five
				// symbols only widen the span.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 321:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				// bindList also carries exception handler lists, not only bind arguments. What it
				// holds depends on the rule that produced it.
				savedState.node.setStartToken(states[stackDepth].node);
				// Adds the handler to the existing list in place and hands the same list object
				// upward.
				savedState.node.setEndToken(states[stackDepth].node);				
				// The first child is null in this form. The next rule supplies a node from
				// stackDepth-2 in that position.
				break;
			case 322:
				// The name is built from the bare token at stackDepth-3, and the symbol at
				// stackDepth-2 is not stored. The end token is set from stackDepth-1 and then from
				// the top node, so the top node is applied last.
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node).setFunctionCall((TFunctionCall)states[stackDepth].node);	
				// The name token is at stackDepth-4 and doubles as the start token. The symbol at
				// stackDepth-3 is not stored.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);				
				break;
			case 323:
				savedState.node = nf.createNode
					(ENodeType.T_Expression.getId(), EExpressionType.concatenate_t, states[stackDepth-1].token,
					 (TExpression)states[stackDepth-2].node, (TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				// The statement node is created but marked as not parsed.
				break;
			case 324:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);			
				break;
			case 325:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-4].node, states[stackDepth-2].node);
				// Only the first token comes from the stack, and collectStatementTokens gathers
				// the rest into the same list. The top token is added before that call, so the
				// list it receives is not empty.
				savedState.node.setStartToken(states[stackDepth-5].token);
				// Same as the rule above, except no select token is set on the statement.
				savedState.node.setEndToken(states[stackDepth].bindList);		
				break;
			case 326:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);			
				break;
			case 327:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-4].node, states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].bindList);		
				break;
			case 328:
				savedState.node = nf.createNode
					(ENodeType.T_ExecImmeNode.getId(), states[stackDepth-3].node, states[stackDepth-2].node, states[stackDepth-1].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 329:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].bindList);	
				break;
			case 330:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].bindList);	
				break;
			case 331:
				savedState.node = null;
				break;
			case 332:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 333:
				savedState.node = null;
				break;
			case 334:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth].node);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.bindList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 335:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(1);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.bindList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 336:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(2);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.bindList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 337:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(3);
				tempNode.setStartToken(states[stackDepth-2].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.bindList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 338:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth].node);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-2].bindList).addBindArgument((TBindArgument) tempNode);
				savedState.bindList = states[stackDepth-2].bindList;
				break;
			case 339:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(1);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-3].bindList).addBindArgument((TBindArgument) tempNode);
				savedState.bindList = states[stackDepth-3].bindList;
				break;
			case 340:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(2);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-3].bindList).addBindArgument((TBindArgument) tempNode);
				savedState.bindList = states[stackDepth-3].bindList;
				break;
			case 341:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(3);
				tempNode.setStartToken(states[stackDepth-2].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-4].bindList).addBindArgument((TBindArgument) tempNode);
				savedState.bindList = states[stackDepth-4].bindList;
				break;
			case 342:
				savedState.node = nf.createSimpleExpression((TObjectName)states[stackDepth].node); 
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 343:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 344:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 345:
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node).setFunctionCall((TFunctionCall)states[stackDepth].node);	
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 346:
				savedState.node = nf.createExpression(EExpressionType.object_access_t);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 347:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 348:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 349:
				savedState.node = null;
				break;
			case 350:
				savedState.node = nf.createNode
					(ENodeType.T_PlsqlPipeRowStmt.getId());
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 351:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-2].node, states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 352:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-4].node, states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 353:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-6].node, states[stackDepth-2].bindList);
				savedState.node.setStartToken(states[stackDepth-7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 354:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-9].node, states[stackDepth-5].bindList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 355:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 356:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 357:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionClause.getId(), states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 358:
				savedState.node = null;
				break;
			case 359:
				savedState.bindList = (TExceptionHandlerList)nf.createNode
					(ENodeType.T_ExceptionHandlerList.getId(), (TExceptionHandler)states[stackDepth].node );
				break;
			case 360:
				((TExceptionHandlerList)states[stackDepth-1].bindList).addExceptionHandler((TExceptionHandler)states[stackDepth].node);
				savedState.bindList = states[stackDepth-1].bindList;
				break;
			case 361:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionHandler.getId(), null, states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 362:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionHandler.getId(), states[stackDepth-2].node, states[stackDepth].bindList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].bindList);
				break;
			case 363:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(), 
							nf.createObjectName(null, null, states[stackDepth-3].token),
							states[stackDepth-1].node, 
							states[stackDepth].node, null);
				((TVarDeclStmt)savedState.node).setWhatDeclared(4);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.subtype);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 364:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(), 
							nf.createObjectName(null, null, states[stackDepth-3].token),
							states[stackDepth-2].node, 
							states[stackDepth-1].node, states[stackDepth].node);
				((TVarDeclStmt)savedState.node).setWhatDeclared(1);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.variable);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 365:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(),
					 nf.createObjectName(null, null, states[stackDepth-4].token),
					 states[stackDepth-2].node, states[stackDepth-1].node, states[stackDepth].node);
				((TVarDeclStmt)savedState.node).setWhatDeclared(2);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.constant);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 366:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 367:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 368:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 369:
				savedState.node = null;
				break;
			case 370:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth].node);
				((TDummy)savedState.node).dbvendor = EDbVendor.dbvoracle;
				((TDummy)savedState.node).int1 = 1;
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 371:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth].node);
				((TDummy)savedState.node).dbvendor = EDbVendor.dbvoracle;
				((TDummy)savedState.node).int1 = 2;
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 372:
				savedState.node = null;
				break;
			case 373:
				savedState.node = nf.createNode(ENodeType.T_PlsqlNullStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 374:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 375:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 376:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 377:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 378:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 379:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 380:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 381:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 382:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 383:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 384:
				{
					TSelectSqlStatement statement;
					statement = new TSelectSqlStatement(EDbVendor.dbvoracle);
					statement.setSelectToken(states[stackDepth].token);
					statement.sourcetokenlist.add(states[stackDepth].token);
					collectStatementTokens(statement);
					savedState.node = statement;
					// Start and end are taken from the gathered list, not from stack entries, so
					// the node spans everything that was collected.
					savedState.node.setStartToken(statement.sourcetokenlist.get(0));
					savedState.node.setEndToken(statement.sourcetokenlist.get(statement.sourcetokenlist.size()-1));
					break;
				}
			case 385:
				{
					TSelectSqlStatement statement;
					statement = new TSelectSqlStatement(EDbVendor.dbvoracle);
					statement.sourcetokenlist.add(states[stackDepth].token);
					collectStatementTokens(statement);
					savedState.node = statement;
					savedState.node.setStartToken(statement.sourcetokenlist.get(0));
					savedState.node.setEndToken(statement.sourcetokenlist.get(statement.sourcetokenlist.size()-1));
					break;
				}
			// Rules outside 264 to 385 have no action in this method.
			default:
				break;
		}
	}

}
