package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TCreatePackageSqlNode;
import evriro.gsqlparser.nodes.TCreateTriggerSqlNode;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TDummyList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TNonDmlTriggerClause;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTypeAttribute;
import evriro.gsqlparser.nodes.TTypeAttributeList;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateType;

// Reduction actions that build parse nodes for the grammar rules in one
// range of rule numbers.
class ReductionParser extends TCustomParser {

	static int[] ruleTable;

	/**
	 * Runs the semantic action for one reduced grammar rule. states[stackDepth] holds the
	 * rightmost symbol of the rule, and states[stackDepth-k] holds the symbol k places to its
	 * left. The result is left in savedState. Symbols are reached only by offset, so changing a
	 * rule's length means rewriting every offset in its case.
	 */
	private void applyReduction( int ruleNumber ) {
		switch ( ruleNumber ) {
			case 630 :  {
				// For this alternative the definitions are set to null and the kind to 4. The name
				// node sits three places down.
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(),states[stackDepth-3].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations(null);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth-5].token);
				// Order matters here. The start is set from the token at depth-5 and then again
				// from the leading node at depth-6, so the node's call runs last.
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				// The end follows the same pattern: the token at depth-1 is set first and the
				// rightmost node last.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 631 :  {
				// This starts a statement list from its first statement. The cast fails if the
				// node is not a TStatementSqlNode.
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(),(TStatementSqlNode)states[stackDepth].node);
				break;
			}
			case 632 :  {
				((TStatementListSqlNode)states[stackDepth-1].nodeList).addStatementSqlNode((TStatementSqlNode)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 633 :  {
				// The start comes from the node one place down. The end is the rightmost token,
				// which is not part of the wrapped node.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 634 :  {
				// In this single-symbol rule, the node supplies both the start and the end.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 635 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 636 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 637 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 638 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 639 :  {
				// This is a pass-through. The rule has one symbol, and its whole state, including
				// node, list and token, moves up unchanged.
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 640 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 641 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 642 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 643 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 644 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 645 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 646 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 647 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 648 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 649 :  {
				savedState.node = nf.createNode(ENodeType.T_CreateTriggerSqlNode.getId(),states[stackDepth-4].node);
				((TCreateTriggerSqlNode)savedState.node).setTrigger_event_clause(states[stackDepth-3].node);
				((TCreateTriggerSqlNode)savedState.node).setFollowsTriggerList((TObjectNameList)states[stackDepth-2].nodeList);
				((TCreateTriggerSqlNode)savedState.node).setWhenCondition((TExpression)states[stackDepth-1].node);
				// The rightmost symbol is wrapped in a new statement node before it becomes the
				// trigger body. tempNode is a field shared with other actions, so its value holds
				// only until the next action that writes it.
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				((TCreateTriggerSqlNode)savedState.node).setStmt((TStatementSqlNode)tempNode);
				savedState.node.setStartToken(states[stackDepth-5].token);
				// The start is set twice, and the call with the node six places down runs last.
				// Keep this order.
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 650 :  {
				savedState.node = nf.createNode(ENodeType.T_CreateTriggerSqlNode.getId(),states[stackDepth-4].node);
				((TCreateTriggerSqlNode)savedState.node).setTrigger_event_clause(states[stackDepth-3].node);
				((TCreateTriggerSqlNode)savedState.node).setFollowsTriggerList((TObjectNameList)states[stackDepth-2].nodeList);
				((TCreateTriggerSqlNode)savedState.node).setWhenCondition((TExpression)states[stackDepth-1].node);
				// This is the same action as the previous rule, so both alternatives build
				// identical trigger nodes.
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				((TCreateTriggerSqlNode)savedState.node).setStmt((TStatementSqlNode)tempNode);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 651 :  {
				// When the optional list is present, it is passed up as is.
				savedState.nodeList = states[stackDepth].nodeList;
				break;
			}
			case 652 :  {
				// An empty alternative yields a null list. Only nodeList is written; the other
				// fields of savedState are left as they are.
				savedState.nodeList = null;
				break;
			}
			case 653 :  {
				savedState.node = states[stackDepth].node;
				break;
			}
			case 654 :  {
				// An empty alternative yields a null node, so whatever uses this symbol must
				// accept null.
				savedState.node = null;
				break;
			}
			case 655 :  {
				// A single token becomes a dummy node that spans just that token.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 656 :  {
				// In the two-token form, the node keeps the first token and spans to the second.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 657 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 658 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 659 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 660 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 661 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 662 :  {
				// The factory takes the node at depth-2 before the one at depth-3, the reverse of
				// their order in the rule.
				savedState.node = nf.createNode(ENodeType.T_SimpleDmlTriggerClause.getId(),states[stackDepth-2].node,states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-3].node);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth-1].node);
				// The end is set three times, moving right, and the call with the rightmost node
				// runs last.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 663 :  {
				savedState.node = nf.createNode(ENodeType.T_CompoundDmlTriggerClause.getId(),states[stackDepth-1].node);
				// The start comes from the token two places down, which is not passed to the
				// factory. The end is set from depth-1 and then from the rightmost node.
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 664 :  {
				// For a schema-level trigger, the flag is set and the DDL event list is taken from
				// two places down. The span runs from the leading token to the rightmost one.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 665 :  {
				// The object name is built from the token at depth-2 alone, with null for the
				// other two parts. The leading token and the DDL event list come from depth-5 and
				// depth-4.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-5].token,nf.createObjectName(null,states[stackDepth-2].token,null));
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 666 :  {
				// This has the same shape as the schema form, with the database flag set instead.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setDatabase(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 667 :  {
				// This stores a database event list instead of a DDL event list and still sets the
				// schema flag.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 668 :  {
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-5].token,nf.createObjectName(null,states[stackDepth-2].token,null));
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 669 :  {
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setDatabase(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 670 :  {
				// The arguments are the rightmost node first, then the list from two places down,
				// the reverse of rule order. The start comes from the list.
				savedState.node = nf.createNode(ENodeType.T_DmlEventClause.getId(),states[stackDepth].node,states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 671 :  {
				// This matches the previous rule except that the list sits six places down. The
				// symbols between it and the rightmost node are not stored.
				savedState.node = nf.createNode(ENodeType.T_DmlEventClause.getId(),states[stackDepth].node,states[stackDepth-6].nodeList);
				savedState.node.setStartToken(states[stackDepth-6].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 672 :  {
				// This starts a list with its first item. Later items are added to this same
				// object by the append rule.
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 673 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 674 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 675 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 676 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 677 :  {
				// The node is built from the list at the top, but its start comes from the token
				// two places down.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			}
			case 678 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				// The end is the token one place down; the rightmost symbol is not stored.
				savedState.node.setEndToken(states[stackDepth-1].token);
				break;
			}
			case 679 :  {
				savedState.node = null;
				break;
			}
			case 680 :  {
				((TDummyList)states[stackDepth-1].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 681 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 682 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				// The return value of checkExpression is not used. The cast throws
				// ClassCastException if the rightmost entry is not a TExpression.
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 683 :  {
				// This matches the previous rule, except that the leading token is two places down
				// and the one between is not stored.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 684 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 685 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 686 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 687 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 688 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 689 :  {
				savedState.node = null;
				break;
			}
			case 690 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 691 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 692 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 693 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 694 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 695 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 696 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 697 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 698 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 699 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 700 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 701 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 702 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 703 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 704 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 705 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 706 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 707 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 708 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 709 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 710 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 711 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 712 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 713 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 714 :  {
				// Only the rightmost node is passed in. The start is set from the token one place
				// down and then from the node two places down, which runs last.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth].node);
				((TPlsqlCreateType)savedState.node).setKind(5);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 715 :  {
				// Worked offsets for this rule: name node at depth-7, attribute list at depth-2,
				// start token at depth-8, leading node at depth-9. The following rules shift these
				// numbers.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-7].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-8].token);
				savedState.node.setStartToken(states[stackDepth-9].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 716 :  {
				// This is identical to the previous rule; the two alternatives differ only in
				// symbols that are not stored.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-7].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-8].token);
				savedState.node.setStartToken(states[stackDepth-9].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 717 :  {
				// Two more symbols follow the attribute list than in rule 715. The list therefore
				// sits at depth-4 and every earlier offset grows by two: name at depth-9, leading
				// node at depth-11.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-9].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setStartToken(states[stackDepth-11].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 718 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-9].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setStartToken(states[stackDepth-11].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 719 :  {
				// One more symbol precedes the list than in rule 715. The name and start offsets
				// grow by one while the list stays at depth-2.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-8].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-9].token);
				savedState.node.setStartToken(states[stackDepth-10].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 720 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-8].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-9].token);
				savedState.node.setStartToken(states[stackDepth-10].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 721 :  {
				// This rule combines both shifts: list at depth-4, name at depth-10, leading node
				// at depth-12.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-10].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-11].token);
				savedState.node.setStartToken(states[stackDepth-12].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 722 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-10].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-11].token);
				savedState.node.setStartToken(states[stackDepth-12].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 723 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 724 :  {
				savedState.node = null;
				break;
			}
			case 725 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 726 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 727 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 728 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 729 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 730 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 731 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 732 :  {
				// The node starts at the token three places down; the tokens in between are not
				// stored.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-3].token);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 733 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 734 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 735 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 736 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-3].token);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 737 :  {
				savedState.node = null;
				break;
			}
			case 738 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 739 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 740 :  {
				savedState.node = null;
				break;
			}
			case 741 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 742 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 743 :  {
				savedState.node = null;
				break;
			}
			case 744 :  {
				savedState.nodeList = (TTypeAttributeList)nf.createNode(ENodeType.T_TypeAttributeList.getId(),(TTypeAttribute)states[stackDepth].node);
				break;
			}
			// This appends an attribute in place; the separator at depth-1 is not stored.
			case 745 :  {
				((TTypeAttributeList)states[stackDepth-2].nodeList).addAttributeItem((TTypeAttribute)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 746 :  {
				// The attribute name is built from the token one place down alone, with null for
				// the other name parts.
				savedState.node = nf.createNode(ENodeType.T_TypeAttribute.getId(),nf.createObjectName(null,states[stackDepth-1].token,null),states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 747 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 748 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 749 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].nodeList);
				// The start is set from the rightmost node first and then from the list one place
				// down, which runs last. The end comes from the rightmost node.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 750 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].nodeList);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 751 :  {
				// Unlike rules 749 and 750, no argument goes to the factory here. The span still
				// comes from the list and the rightmost node.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 752 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 753 :  {
				savedState.nodeList = null;
				break;
			}
			case 754 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 755 :  {
				((TDummyList)states[stackDepth-1].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 756 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 757 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 758 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 759 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			// Rule numbers outside 630 to 759 fall through here and leave savedState unchanged.
			default :
				break;
		}
	}

}
