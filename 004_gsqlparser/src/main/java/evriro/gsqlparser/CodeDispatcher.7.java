package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TColumnDefinition;
import evriro.gsqlparser.nodes.TColumnDefinitionList;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTypeName;

// Semantic actions for a range of grammar rules: each one builds or forwards the parse
// tree node of the reduced rule and sets its start and end tokens.
class CodeDispatcher extends TCustomParser {
    static int[] table;

    /**
     * Runs the semantic action for one reduced rule. states[stackDepth] holds the last symbol of
     * the right-hand side, and states[stackDepth - k] holds the symbol k places before it, so
     * every offset depends on the rule's length. The result goes into savedState. A rule number
     * with no case here falls through and leaves savedState unchanged.
     */
    private void applyRule2(int rule) {
        switch (rule) {
            case 760:
                {
                    // Dummy node that only records a source span. It is created with the first
                    // token and covers two symbols.
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 761:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 762:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 763:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 764:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                }
                break;
            case 765:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 7].node);
                    savedState.node.setStartToken(states[stackDepth - 9].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 766:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 11].node);
                    savedState.node.setStartToken(states[stackDepth - 13].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 767:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 12].node);
                    savedState.node.setStartToken(states[stackDepth - 14].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 768:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorSpec.getId(), states[stackDepth - 6].node);
                    savedState.node.setStartToken(states[stackDepth - 8].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 769:
                {
                    savedState.copyFrom(states[stackDepth - 7]);
                }
                break;
            case 770:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 771:
                {
                }
                break;
            case 772:
                {
                    savedState.node = states[stackDepth].node;
                }
                break;
            case 773:
                {
                    savedState.node = null;
                }
                break;
            case 774:
                {
                    savedState.node = nf.createNode(ENodeType.T_ColumnDefinition.getId(), states[stackDepth - 3].node, states[stackDepth - 2].node, null);
                    ((TColumnDefinition) savedState.node).setNull(states[stackDepth].token != null);
                    ((TColumnDefinition) savedState.node).setDefaultExpression(((TExpression) states[stackDepth - 1].node));

                    // Start and end are set left to right over the right-hand side, so the
                    // rightmost symbol is applied last. Keep that order when symbols are added.
                    savedState.node.setStartToken(states[stackDepth - 3].node);
                    savedState.node.setEndToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 775:
                {
                    savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
                }
                break;
            case 776:
                {
                    savedState.node = states[stackDepth].node;
                }
                break;
            case 777:
                {
                    savedState.node = null;
                }
                break;
            case 778:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 779:
                {
                    savedState.token = null;
                }
                break;
            case 780:
                {
                    ((TColumnDefinitionList) states[stackDepth - 2].list).addColumn((TColumnDefinition) states[stackDepth].node);
                    savedState.list = states[stackDepth - 2].list;
                }
                break;
            case 781:
                {
                    savedState.list = (TColumnDefinitionList) nf.createNode(ENodeType.T_ColumnDefinitionList.getId(),(TColumnDefinition) states[stackDepth].node);
                }
                break;
            case 782:
                {
                    savedState.node = nf.createNode(ENodeType.T_CallSpec.getId(), states[stackDepth].node, states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 783:
                {
                    savedState.node = nf.createNode(ENodeType.T_CallSpec.getId(), null, states[stackDepth - 6].token);
                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 784:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 785:
                {
                    savedState.node = null;
                }
                break;
            case 786:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 787:
                {
                    savedState.node = null;
                }
                break;
            case 788:
                {

                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);

                    readStatement();
                }
                break;
            case 789:
                {
                    savedState.node = null;
                }
                break;
            case 790:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 791:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 792:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 793:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 794:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 795:
                {
                    savedState.node = null;
                }
                break;
            case 796:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 797:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 798:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 799:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 800:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 801:
                {
                    savedState.node = nf.createNode(ENodeType.T_PlsqlCreateTypeBody.getId(), states[stackDepth - 3].node, states[stackDepth - 1].list);
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setStartToken(states[stackDepth - 6].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 802:
                {
                    savedState.list = (TStatementListSqlNode) nf.createNode(ENodeType.T_StatementListSqlNode.getId(),(TStatementSqlNode) states[stackDepth].node);
                }
                break;
            case 803:
                {
                    ((TStatementListSqlNode) states[stackDepth - 1].list).addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
                    savedState.list = states[stackDepth - 1].list;
                }
                break;
            case 804:
                {
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 805:
                {
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 806:
                {

                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 807:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 808:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 809:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 810:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 811:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 812:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 813:
                {
                    savedState.node = null;
                }
                break;
            case 814:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 815:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 816:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 817:
                {
                    savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_String);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 818:
                {
                    ((TConstant) states[stackDepth].node).setNodeType(ENodeType.T_Constant_Date.getId());
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 819:
                {
                    savedState.node = nf.createConstant(states[stackDepth - 2].token,ENodeType.T_Constant_BindV);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 820:
                {
                    savedState.node = nf.createConstant(states[stackDepth - 1].token,ENodeType.T_Constant_BindV);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 821:
                {
                    ((TConstant) states[stackDepth - 1].node).setNodeType(ENodeType.T_Constant_Date.getId());
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 822:
                {
                    savedState.node = states[stackDepth - 1].node;
                    ((TTypeName) savedState.node).setDataTypeInTokens();
                }
                break;
            case 823:
                {
                    savedState.node = states[stackDepth].node;
                    ((TTypeName) savedState.node).setDataTypeInTokens();
                }
                break;
            case 824:
                {

                }
                break;
            case 825:
                {

                }
                break;
            case 826:
                {

                }
                break;
            case 827:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 828:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 829:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 830:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 831:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 832:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 833:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 834:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 835:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 836:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setDataTypeByToken(((TObjectName) states[stackDepth].node).getEndToken());
                    savedState.node.setStartToken(states[stackDepth].node);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 837:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(107);
                    // The attribute is created separately and added to the type name's attribute
                    // list, so the type name and its attribute carry different spans.
                    tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(),EDataTypeAttribute.plsql_type_t);
                    tempNode.setStartToken(states[stackDepth].token);
                    tempNode.setEndToken(states[stackDepth].token);
                    ((TTypeName) savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute) tempNode);
                    savedState.node.setStartToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 838:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(108);
                    tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(),EDataTypeAttribute.plsql_rowtype_t);
                    tempNode.setStartToken(states[stackDepth].token);
                    tempNode.setEndToken(states[stackDepth].token);
                    ((TTypeName) savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute) tempNode);
                    savedState.node.setStartToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 839:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t,states[stackDepth - 1].node);
                    ((TTypeName) savedState.node).setDataTypeByToken(((TObjectName) states[stackDepth - 3].node).getEndToken());

                    savedState.node.setStartToken(states[stackDepth - 3].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 840:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(3);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 841:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.natural_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 842:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.naturaln_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 843:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.positive_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 844:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.positiven_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 845:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.signtype_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 846:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.pls_integer_t);
                    ((TTypeName)savedState.node).setType(108);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 847:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_integer_t);
                    ((TTypeName)savedState.node).setType(107);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 848:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.float_t);
                    ((TTypeName)savedState.node).setType(4);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);

                }
                break;
            case 849:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_float_t);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 850:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_double_t);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 851:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.double_t);
                    ((TTypeName)savedState.node).setType(8);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 852:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.dec_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(9);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 853:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.dec_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(10);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 854:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.numeric_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(11);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 855:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.number_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 856:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t);
                    ((TTypeName)savedState.node).setType(14);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 857:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t, states[stackDepth - 1].node);
                    ((TTypeName) savedState.node).setType(14);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 858:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t);
                    ((TTypeName)savedState.node).setType(40);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 859:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.smallint_t);
                    ((TTypeName)savedState.node).setType(41);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 860:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.real_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(42);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 861:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 862:
                {
                    savedState.node = null;
                }
                break;
            case 863:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 3].node,states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 864:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),
                            nf.createConstant(states[stackDepth - 3].token,ENodeType.T_Constant_String),
                            states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 865:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 1].node,null);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 866:
                {
                    savedState.node = null;
                }
                break;
            case 867:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 3].node,states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 868:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 1].node,null);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 869:
                {
                    savedState.node = null;
                }
                break;
            case 870:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 871:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    // Same reuse as 762, but the start moves back two places, skipping the symbol
                    // at depth-1.
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    // The constructor body spans at least ten symbols. With stackDepth 30, the
                    // start token is states[21], the wrapped node states[23], and the end the node
                    // at states[30].
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // The node to wrap is at depth-11 and the start at depth-13. The end is set
                    // first to the token at depth-1, then to the last node.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The constructor spec wraps the node at depth-6 and starts at depth-8. The end is
                // set to the token at depth-1, then to the last node.
                break;
            // Passes up, by copyFrom, the symbol seven places before the last, not the last symbol
            // itself.
            case 872:
                {
                    // No action: savedState keeps whatever it held on entry.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    // Builds a column definition from the name at depth-3 and the type at depth-2.
                    // The default expression at depth-1 may be null, because casting null succeeds
                    // in Java. setNull is true only when the last symbol carries a token, so an
                    // empty alternative for that symbol must leave its token null.
                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Empty optional keyword: a null token marks it as absent, which is what callers such
            // as 774 test for.
            case 873:
                {
                    // Creates the list from its first column. Every later column is appended to
                    // this same object by rule 780.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    // Dummy node with no token argument, spanning the last five symbols.
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Passes up, by copyFrom, the last symbol unchanged. The other copyFrom-only cases
            // follow the same pattern at the offset shown.
            case 874:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nvarchar2_t,states[stackDepth - 3].node);

                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 875:
                {
                    // The type body takes the node at depth-3 and the statement list at depth-1.
                    // setStartToken is called first with the token at depth-5 and then with the
                    // node at depth-6, the earlier symbol last.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nvarchar2_t);

                    // Same left-recursive pattern as 780, but with no symbol between the list and
                    // the new statement, so the list is at depth-1.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    // Forwards the node at depth-1 and moves its end to the last token. The same
                    // node object is changed.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // Wraps the last node and moves the start back to the token before it.
                break;
            case 876:
                {
                    // Single-token dummy: start and end are both the one token.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar2_t,states[stackDepth - 3].node);
                    // Dummy spanning three symbols, created with the first token.
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 877:
                {
                    // Changes the node type of the existing constant in place instead of creating
                    // a node. The symbol at stackDepth must yield a TConstant, or the cast throws
                    // ClassCastException. The start is moved back to the leading token so the node
                    // covers it.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar2_t);
                    // Bind-variable constant named by the token at depth-2 and spanning three
                    // symbols. In 820, the same form is two symbols long.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same in-place retyping, for a constant one place before the last symbol. The
                    // start moves to depth-2 and the end to the last token, so the one node spans
                    // all three symbols.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // Same call on the last symbol's type name.
                break;
            // No action, as in 825 and 826: savedState is left as it was on entry.
            case 878:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar_t,states[stackDepth - 3].node);
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 879:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar_t);

                    // The data type is chosen from the last token of the object name. For a name
                    // of several tokens, only its final token decides.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    // tempNode is a field shared by every action that uses it and is overwritten
                    // each time. Its value belongs to this case only and must be added to the type
                    // name before any other action runs. The attribute spans just the last token,
                    // while the type name starts at the node at depth-2.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same shape as 837, but with a different type code and attribute kind. The
                    // attribute again covers only the last token.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Single-keyword type names: start and end are both the one token. This holds through
            // 847 and for 849, 850, 856, 858, 859, 893 and 894.
            case 880:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t,states[stackDepth - 4].node);

                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Start and end are first set to the keyword, then the end moves to the node
                    // that follows it.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 881:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t);

                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    // The int type carries the argument node at depth-1 and spans four symbols,
                    // from the token at depth-3.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The real type takes the last node as its argument. The span runs from the
                // keyword to that node.
                break;
            case 882:
                {
                    // Two values at depth-3 and depth-1, with the node spanning five symbols. With
                    // stackDepth 12, it starts at states[8] and takes its values from states[9]
                    // and states[11].
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same one-value form as 865. The scale is null, and the node spans three
                    // symbols.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The length node is at depth-3, and the token at depth-5 is passed to setVarying.
                // The span starts at depth-6 and ends by way of the token at depth-1 on the last
                // node.
                break;
            // The form without a length: the token given to setVarying is at depth-1. The end
            // moves from the keyword, through that token, to the last node.
            case 883:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    // varchar2 with a length node at depth-3, spanning six symbols. 878 has the
                    // same shape for varchar.
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // The span starts at depth-7, two places before the token given to setVarying at
            // depth-5. 884 has the same shape.
            case 884:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Passes the keyword token up, so a present keyword is seen as non-null.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 885:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 886:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 887:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 888:
                {
                    savedState.token = null;
                }
                break;
            case 889:
                {
                    savedState.token = states[stackDepth].token;
                }
                break;
            case 890:
                {

                    savedState.token = null;
                }
                break;
            case 891:
                {

                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 892:
                {
                    savedState.node = null;
                }
                break;
            case 893:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.date_t);
                    ((TTypeName)savedState.node).setType(63);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 894:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_t);
                    ((TTypeName)savedState.node).setType(64);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 895:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_t,states[stackDepth - 1].node);
                    ((TTypeName)savedState.node).setType(64);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
        }
    }
}
