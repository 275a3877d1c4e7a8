package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TCallSpec;
import evriro.gsqlparser.nodes.TCreateFunctionSqlNode;
import evriro.gsqlparser.nodes.TCreatePackageSqlNode;
import evriro.gsqlparser.nodes.TCreateProcedureSqlNode;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TDummyList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParameterDeclaration;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.nodes.oracle.TParallelEnableClause;
import evriro.gsqlparser.nodes.oracle.TStreamingClause;
import evriro.gsqlparser.stmt.TCaseStmt;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;

/**
 * Holds the tree-building actions of the table-driven parser. Each case runs when a grammar rule
 * is reduced and leaves its result in savedState.
 */
class CodeDispatcher extends TCustomParser {
	static int[] table;

	// Builds the tree node for the reduction of the given grammar rule.
	private void applyRule(int ruleIndex) {
		// The right-hand-side symbols sit on states: states[stackDepth] is the last one and
		// states[stackDepth - k] is the one k places before it. Adding or removing a symbol in a
		// rule shifts every offset in its case. Separators and keywords are skipped by offset,
		// never read.
		switch (ruleIndex) {
			case 522:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, states[stackDepth - 4].token, null), tempNode);
				((TPlsqlForallStmt)savedState.node).setBoundsClause((TDummy)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 523:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				((TDummy)savedState.node).int1 = 1;
				((TDummy)savedState.node).node2 = states[stackDepth - 2].node;
				((TDummy)savedState.node).node3 = states[stackDepth].node;
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 524:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth].token, null));
				((TDummy)savedState.node).int1 = 2;
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 525:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth - 4].token, null));
				((TDummy)savedState.node).int1 = 2;
				((TDummy)savedState.node).node2 = states[stackDepth - 2].node;
				((TDummy)savedState.node).node3 = states[stackDepth].node;
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 526:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth - 2].token, null));
				((TDummy)savedState.node).int1 = 3;
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 527:
				savedState.node = nf.createNode(ENodeType.T_CaseStmt.getId(), states[stackDepth - 2].node);
				((TCaseStmt)savedState.node).setEndlabelName((TObjectName)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				// This sets an end from the token before the last symbol. It only matters if the
				// call below leaves the end unset.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				// The end token of the following symbol is set after the one before it. If both
				// calls set an end, the later one is what remains, so this order must be kept.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 528:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList);
				((TLoopStmt)savedState.node).setKind(1);
				savedState.node.setStartToken(states[stackDepth - 3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 529:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(2);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 530:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 8].node, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 531:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 9].node, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(3);
				((TLoopStmt)savedState.node).setReverse(true);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 532:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 6].node);
				((TLoopStmt)savedState.node).setKind(4);
				((TLoopStmt)savedState.node).setSubquery((TSelectSqlStatement)states[stackDepth - 4].node);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 533:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 534:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 9].node, states[stackDepth - 7].node);
				((TLoopStmt)savedState.node).setKind(4);
				((TLoopStmt)savedState.node).setCursorParameterNames((TExpressionList)states[stackDepth - 5].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 535:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 8].node, states[stackDepth - 6].node);
				((TLoopStmt)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 536:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 537:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 538:
				savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
				((TObjectName)savedState.node).setObjectType(15);
				break;
			case 539:
				savedState.node = nf.createNode(ENodeType.T_RaiseStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 540:
				savedState.node = nf.createNode(ENodeType.T_RaiseStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 541:
				savedState.node = nf.createNode(ENodeType.T_ReturnStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 542:
				savedState.node = nf.createNode(ENodeType.T_ReturnStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 543:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 544:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 545:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 10].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 8].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 546:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 7].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 547:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 4].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 548:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 1].node);
				tempNode.setEndToken(states[stackDepth].token);
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)tempNode);
				break;
			case 549:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 1].node);
				tempNode.setEndToken(states[stackDepth].token);
				((TStatementListSqlNode)states[stackDepth - 2].nodeList).addStatementSqlNode((TStatementSqlNode)tempNode);
				savedState.nodeList = states[stackDepth - 2].nodeList;
				break;
			case 550:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 1].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 551:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 1].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 552:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 553:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 554:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 555:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 10].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 8].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 556:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 7].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 557:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 4].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 558:
				savedState.node = states[stackDepth - 1].nodeList;
				break;
			case 559:
				savedState.node = null;
				break;
			case 560:
				savedState.node = null;
				break;
			case 561:
				savedState.nodeList = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), states[stackDepth].node);
				break;
			case 562:
				((TParameterDeclarationList)states[stackDepth - 2].nodeList).addParameterDeclarationItem((TParameterDeclaration)states[stackDepth].node);
				savedState.nodeList = states[stackDepth - 2].nodeList;
				break;
			case 563:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 2].node, states[stackDepth - 1].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 564:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(1);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 565:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(2);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 566:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(3);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 567:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(1);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 568:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(2);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 569:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 5].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(3);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 570:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 12].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 9].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 13].token);
				// The start is set from the token at -13 and then from the node at -14. The
				// earlier symbol is applied last so that it wins when it sets a value, since it
				// comes first in the text.
				savedState.node.setStartToken(states[stackDepth - 14].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 571:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 10].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].token);
				savedState.node.setStartToken(states[stackDepth - 13].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 572:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 573:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setImplementionType((TObjectName)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 574:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 575:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 576:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 577:
				savedState.node = null;
				break;
			case 578:
				savedState.node = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(), (TDummy)states[stackDepth].node);
				break;
			case 579:
				((TDummyList)states[stackDepth - 1].node).addDummyItem((TDummy)states[stackDepth].node);
				savedState.node = states[stackDepth - 1].node;
				break;
			case 580:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 581:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].token);
				break;
			case 582:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 583:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 584:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 585:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(readStatement());
				break;
			case 586:
				savedState.node = nf.createNode(ENodeType.T_InvokerRightsClause.getId(), nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 587:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 588:
				savedState.node = null;
				break;
			case 589:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 590:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId(), states[stackDepth - 4].node);
				((TParallelEnableClause)savedState.node).setStreamingClause((TStreamingClause)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 591:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId(), states[stackDepth - 7].node, states[stackDepth - 3].nodeList);
				((TParallelEnableClause)savedState.node).setStreamingClause((TStreamingClause)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 592:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 593:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 594:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 595:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 596:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 597:
				savedState.node = null;
				break;
			case 598:
				savedState.node = nf.createNode(ENodeType.T_StreamingClause.getId(), states[stackDepth - 4].node, states[stackDepth - 1].nodeList);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 599:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 600:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId());
				savedState.node.setStartToken(states[stackDepth - 3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 601:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId(), states[stackDepth - 1].nodeList);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// The body statement at -1 is wrapped first, because the FORALL node takes a
				// statement node and not a bare statement. The index name is at -4 and the bounds
				// at -2.
				break;
			// int1 records which bounds form was matched. Form 1 keeps the two operands at -2 and
			// at the last symbol in node2 and node3, with no name.
			case 602:
				// Form 2 with only a name, taken from the last symbol. Unlike 525, node2 and node3
				// are not filled here, so readers of form 2 must not rely on them.
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 5].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 2].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 1].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				// Kind 2 adds one node at -4 ahead of the loop keyword.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				// Kind 3 takes the loop body list plus three nodes: the index at -8 and the two
				// bounds at -6 and -4.
				savedState.node.setEndToken(states[stackDepth - 2].node);
				// Like 530, but the extra symbol sits between the index and the lower bound. The
				// index moves from -8 to -9 and the start from -9 to -10, while the bounds stay at
				// -6 and -4.
				savedState.node.setEndToken(states[stackDepth - 1].node);
				// Kind 4 with an inline subquery at -4. The subquery is set through setSubquery
				// rather than passed to createNode, so only two nodes are given here.
				savedState.node.setEndToken(states[stackDepth].token);
				// Kind 4 again, but the node at -4 goes to createNode as a third argument instead
				// of to setSubquery.
				break;
			// Kind 4 with cursor arguments. The expression list at -5 is stored separately, and
			// the nodes at -9 and -7 go to createNode.
			case 603:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 5].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 2].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 1].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				// With an operand, the keyword is at -1 and the operand is the last symbol.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				// A bare return is the single keyword token.
				savedState.node.setEndToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				// Body variants share a tail: statements at -3, exception clause at -2, and the
				// closing part as the last symbol. A declare section adds one symbol at -5, which
				// shifts the header offsets by one (compare 544).
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// An extra inner statement list at -8 shifts the name, parameters and start one place
			// further left than in 543.
			case 604:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				// Kind 3 with a call spec and no invoker-rights clause, so the name is at -3, not
				// -4.
				savedState.node.setStartToken(states[stackDepth - 8].token);
				// Same layout as 543, but kind 2 is set and the start is a token at -10 rather
				// than a node.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 605:
				savedState.takeFrom(states[stackDepth]);
				// Kind 2 counterpart of 547. Here the start is a token, not a node.
				break;
			// This passes the list at -1 up through the node field rather than nodeList. The
			// surrounding symbols, presumably brackets, are dropped.
			case 606:
				// An absent optional part yields null, and the nodes that take it get null.
				savedState.token = null;
				break;
			// The first parameter starts the list that 562 extends.
			case 607:
				// This is left-recursive: the list at -2 grows in place, and the separator at -1
				// is skipped.
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 12].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 9].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				// Functions put the return type at -9 and the hint list at -8. Omitting the
				// declare section in 571 shifts every header offset by one.
				savedState.node.setStartToken(states[stackDepth - 13].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				// The call-spec form has no body, so the header sits near the top of the stack.
				savedState.node.setEndToken(states[stackDepth].node);
				// Like 572, but the last symbol is stored as the implementation type instead of a
				// call spec.
				break;
			case 608:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 10].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// The end comes from readStatement() instead of from a stacked symbol, so this
				// node's span is not limited to the rule's own symbols.
				break;
			// The last token becomes a name and the keyword before it starts the span.
			case 609:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 610:
				savedState.takeFrom(states[stackDepth]);
				// The operand at -4 and the list at -1 are taken, and the brackets and keywords
				// around them are skipped.
				break;
			case 611:
				// With no list, the span still runs from the keyword at -3 to the last token.
				savedState.takeFrom(states[stackDepth]);
				// The list at -1 sits inside brackets whose tokens are skipped.
				break;
			// 602 and 603 build the same node. The ends are applied left to right, so the final
			// token wins whenever it sets a value.
			case 612:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 5].node);
				((TCreatePackageSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 2].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(3);
				// Kind 2 counterpart of 570. Here the start is a single token at -13, with no
				// second start call.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				// Kind 2 with a call spec as the last symbol and no body.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Kind 3 package with an invoker-rights clause at -4 and items at -2. The start is set
			// from -6 and then -7, so the earlier symbol wins if it sets a value.
			case 613:
				// The same as 612 with no item list, so the offsets shrink by one.
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 3].node);
				((TCreatePackageSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				// This is the only wrapper with no terminator token, so the start and end both
				// come from the one node.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// Statement wrappers end at the terminator token that follows the statement.
				break;
			case 614:
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)states[stackDepth].node);
				break;
			case 615:
				((TStatementListSqlNode)states[stackDepth - 1].nodeList).addStatementSqlNode((TStatementSqlNode)states[stackDepth].node);
				// whatDeclared and declareType are set as a pair. Changing one without the other
				// leaves the node inconsistent.
				savedState.nodeList = states[stackDepth - 1].nodeList;
				// Kind 4 package with only items.
				break;
			// Kind 4 with items at -5 and an initialisation body at -3 and -2, which shifts the
			// header to -7.
			case 616:
				// Kind 4 with a body and no items.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 617:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 618:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 619:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 620:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 621:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 622:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(9);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_restrict_references);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 623:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(9);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_restrict_references);
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 624:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(7);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_serially_reusable);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 625:
				savedState.takeFrom(states[stackDepth]);
				break;
			case 626:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(8);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_timestamp);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 627:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 2].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 628:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 7].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				((TCreatePackageSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreatePackageSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setStartToken(states[stackDepth - 10].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 629:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 6].node);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				((TCreatePackageSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreatePackageSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
		}
	}

}
