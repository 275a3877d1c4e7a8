package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * Holds the semantic actions for one block of grammar rule numbers. Each action reads the parser
 * stack (states, indexed up to stackDepth) and writes its result into savedState.
 */
class CodeDispatcher extends TCustomParser {
    /**
     * This array is static, so every instance of the class and every thread using one shares the
     * same array.
     */
    static int[] sharedTable;

                // Semantic actions run when the numbered grammar rule is reduced.
                private void reduceRule(int ruleId) {
        // Offsets count back from the top of the stack. stackDepth-k is the symbol k places left
        // of the last one, so a rule whose start token is read at stackDepth-n spans n+1 symbols.
        switch (ruleId) {
              // This rule spans four symbols, from stackDepth-3 up to the top. With stackDepth at
              // 10, the start token comes from states[7] and the end token from states[10].
              case 896: {
                    // The cast below only works because createNode with T_Typename yields a
                    // TTypeName; any other node class would throw ClassCastException. The numeric
                    // code passed to setType is 65 both here and in rule 898, which build the same
                    // EDataType. Keep each EDataType paired with the same code in every rule.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_time_zone_t);
                    ((TTypeName)savedState.node).setType(65);
        // The start and end tokens give the node its source range. Pointing them at the wrong
        // stack slot shifts that range without raising any error.
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This rule has the same shape as 896 but is one symbol longer, so the start token
                // moves from stackDepth-3 to stackDepth-4.
                case 897: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_local_time_zone_t);
                    ((TTypeName)savedState.node).setType(66);
        savedState.node.setStartToken(states[stackDepth-4].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The child node at stackDepth-4 goes into the type name as an extra argument. The
                // rule spans seven symbols (stackDepth-6 to the top), so the child is the third
                // symbol. With stackDepth at 10, the child is states[6] and the range runs from
                // states[4] to states[10].
                case 898: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_time_zone_t,states[stackDepth-4].node);
                    ((TTypeName)savedState.node).setType(65);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This rule mirrors 898 but is one symbol longer. The child moves to stackDepth-5
                // and the start to stackDepth-7, which makes eight symbols in all.
                case 899: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_local_time_zone_t,states[stackDepth-5].node);
                    ((TTypeName)savedState.node).setType(66);
        savedState.node.setStartToken(states[stackDepth-7].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without an argument spans four symbols and uses code 71. Rule 901 uses
                // the same code for the same EDataType.
                case 900: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_year_to_month_t);
                    ((TTypeName)savedState.node).setType(71);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The child node sits at stackDepth-3 inside a seven-symbol span that starts at
                // stackDepth-6. Here the argument is the fourth symbol, not the third as in 898.
                case 901: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_year_to_month_t,states[stackDepth-3].node);
                    ((TTypeName)savedState.node).setType(71);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without arguments uses code 72. Rules 903 to 905 repeat that code for
                // the same EDataType.
                case 902: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This has the same layout as rule 901: the child is at stackDepth-3 and the span
                // of seven symbols starts at stackDepth-6.
                case 903: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,states[stackDepth-3].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The first argument slot is null, so the node at stackDepth-1 lands in the second
                // slot rather than the first. Swapping the order would file this value as the
                // other argument.
                case 904: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,null,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // Both argument slots are filled. The node at stackDepth-6 goes first and the one
                // at stackDepth-1 second, across a ten-symbol span starting at stackDepth-9. With
                // stackDepth at 12, these are states[6], states[11] and start states[3].
                case 905: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,states[stackDepth-6].node,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-9].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This is a single-token type, so the start and end tokens are the same top token.
                case 906: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_t);
                    ((TTypeName)savedState.node).setType(73);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 907: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(73);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 908: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.raw_t);
                    ((TTypeName)savedState.node).setType(74);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This type is built from two tokens, stackDepth-1 and the top. It takes no
                // argument node, unlike rule 907.
                case 909: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_raw_t);
                    ((TTypeName)savedState.node).setType(75);
        savedState.node.setStartToken(states[stackDepth-1].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The node at stackDepth-1 is passed in, and the rule spans four symbols from
                // stackDepth-3.
                case 910: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.raw_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(74);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 911: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.blob_t);
                    ((TTypeName)savedState.node).setType(76);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 912: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.clob_t);
                    ((TTypeName)savedState.node).setType(77);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 913: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nclob_t);
                    ((TTypeName)savedState.node).setType(78);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 914: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.bfile_t);
                    ((TTypeName)savedState.node).setType(79);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without an argument uses code 90. Rule 916 must keep the same code for
                // this EDataType.
                case 915: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.urowid_t);
                    ((TTypeName)savedState.node).setType(90);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 916: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.urowid_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(90);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // These rules build no node of their own. savedState takes over whatever the last
                // symbol on the stack held, so the rule's value is the value of its rightmost
                // symbol.
                case 917: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 918: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 919: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 920: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 921: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                // A one-part name: only the top token is passed, in the last position, and the
                // first two positions stay null. No start or end token is set here, unlike the
                // type and constant rules.
                case 922: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 923: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 924: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 925: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 926: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 927: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 928: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 929: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 930: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 931: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 932: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 933: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                // Of the one-token names in this block, only this rule sets an object type on the
                // new name. The cast relies on createObjectName returning a TObjectName.
                case 934: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
    ((TObjectName)savedState.node).setObjectType(17);
                }
                break;
                case 935: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 936: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 937: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 938: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                // Rules 939 to 941 differ only in the constant kind passed in. A constant is one
                // token, so its start and end are that same token.
                case 939: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_Integer);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 940: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_String);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 941: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_Float);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 942: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 943: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 944: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 945: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 946: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 947: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                // A two-part name: the tokens at stackDepth-2 and the top are passed, and the
                // token between them at stackDepth-1 is not stored. The first position stays null.
                case 948: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 949: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // A three-part name built from the tokens at stackDepth-4, stackDepth-2 and the
                // top. The tokens at stackDepth-3 and stackDepth-1 between them are skipped.
                case 950: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // This rule creates no new name. It changes the name node already on the stack at
                // stackDepth-2, which must be a TObjectName or the cast throws. The token at
                // stackDepth-1 is stored as the at-sign, and the top token becomes a one-part name
                // stored as the dblink.
                case 951: {
                     ((TObjectName)states[stackDepth-2].node).setAtsign(states[stackDepth-1].token);
        ((TObjectName)states[stackDepth-2].node).setDblink(nf.createObjectName(null,null,states[stackDepth].token));
        // The same node object becomes the result. Its start token stays as set when it was first
        // built, and only its end is moved.
        savedState.node = states[stackDepth-2].node;
        // The end token must move to the top token so that the node's range covers the dblink part
        // just attached.
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 952: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 953: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 954: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 955: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 956: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // Rules 957 to 1105 all pass the rightmost symbol's value through unchanged.
                // Giving one of them a real action means replacing that copy, not adding to it.
                case 957: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 958: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 959: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 960: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 961: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 962: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 963: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 964: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 965: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 966: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 967: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 968: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 969: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 970: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 971: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 972: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 973: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 974: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 975: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 976: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 977: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 978: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 979: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 980: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 981: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 982: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 983: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 984: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 985: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 986: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 987: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 988: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 989: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 990: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 991: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 992: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 993: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 994: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 995: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 996: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 997: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 998: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 999: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1000: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1001: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1002: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1003: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1004: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1005: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1006: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1007: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1008: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1009: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1010: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1011: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1012: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1013: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1014: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1015: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1016: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1017: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1018: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1019: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1020: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1021: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1022: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1023: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1024: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1025: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1026: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1027: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1028: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1029: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1030: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1031: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1032: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1033: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1034: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1035: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1036: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1037: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1038: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1039: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1040: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1041: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1042: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1043: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1044: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1045: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1046: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1047: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1048: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1049: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1050: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1051: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1052: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1053: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1054: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1055: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1056: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1057: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1058: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1059: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1060: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1061: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1062: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1063: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1064: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1065: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1066: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1067: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1068: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1069: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1070: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1071: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1072: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1073: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1074: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1075: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1076: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1077: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1078: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1079: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1080: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1081: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1082: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1083: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1084: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1085: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1086: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1087: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1088: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1089: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1090: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1091: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1092: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1093: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1094: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1095: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1096: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1097: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1098: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1099: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1100: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1101: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1102: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1103: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1104: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1105: {
                      savedState.copyFrom(states[stackDepth]);
  break;
                }
            // A rule number without a case leaves savedState as it was before the call, so it
            // keeps whatever value it held from earlier.
            default:
                break;
        }
    }
}
