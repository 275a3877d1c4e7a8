package evriro.gsqlparser;

import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TParameterDeclaration;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TExitStmt;
import evriro.gsqlparser.stmt.TIfStmt;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TMergeSqlStatement;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlVarrayTypeDefStmt;

/**
 * The core parser of the SQL code
 */
class CodeDispatcher extends TCustomParser {

    static int[] ruleTable;

    /**
     * Runs the action for one grammar reduction, chosen by rule number, and leaves its value in
     * result. The symbols of the rule sit on valueStack with the rightmost at stackTop and the one
     * k places to its left at stackTop - k, so a rule of n symbols spans stackTop - (n - 1) to
     * stackTop. For example, case 400 takes its start token from stackTop - 8, so that rule has
     * nine symbols.
     */
    private void buildRuleNode(int rule) {
        switch (rule) {
            // Rules 386 to 394 each begin with the single keyword token on top of the stack. The
            // remaining tokens of the statement are gathered by collectStatementTokens, not by the
            // grammar.
            case 386:
                TInsertSqlStatement insertSqlStatement = new TInsertSqlStatement(EDbVendor.dbvoracle);
                insertSqlStatement.setInsertToken(valueStack[stackTop].token);
                // The keyword is added before collectStatementTokens runs, so it is the first
                // entry of the list that the start token is read from below.
                insertSqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(insertSqlStatement);

                result.node = insertSqlStatement;
                // Start and end come from the first and last entries of the collected list, so the
                // node spans every gathered token, not just the keyword.
                result.node.setStartToken(insertSqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(insertSqlStatement.sourcetokenlist.get(insertSqlStatement.sourcetokenlist.size() - 1));
                break;
            case 387:
                TDeleteSqlStatement deleteSqlStatement = new TDeleteSqlStatement(EDbVendor.dbvoracle);
                deleteSqlStatement.setDeleteToken(valueStack[stackTop].token);
                deleteSqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(deleteSqlStatement);

                result.node = deleteSqlStatement;
                result.node.setStartToken(deleteSqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(deleteSqlStatement.sourcetokenlist.get(deleteSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 388:
                TUpdateSqlStatement updateSqlStatement = new TUpdateSqlStatement(EDbVendor.dbvoracle);
                updateSqlStatement.setUpdateToken(valueStack[stackTop].token);
                updateSqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(updateSqlStatement);

                result.node = updateSqlStatement;
                result.node.setStartToken(updateSqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(updateSqlStatement.sourcetokenlist.get(updateSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 389:
                // The node is a TUnknownSqlStatement. Only its token list and span are filled in.
                TUnknownSqlStatement selectSqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                selectSqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(selectSqlStatement);

                result.node = selectSqlStatement;
                result.node.setStartToken(selectSqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(selectSqlStatement.sourcetokenlist.get(selectSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 390:
                TMergeSqlStatement mergeSqlStatement = new TMergeSqlStatement(EDbVendor.dbvoracle);
                mergeSqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(mergeSqlStatement);

                result.node = mergeSqlStatement;
                result.node.setStartToken(mergeSqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(mergeSqlStatement.sourcetokenlist.get(mergeSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 391:
                TUnknownSqlStatement sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(sqlStatement);

                result.node = sqlStatement;
                result.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 392:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(sqlStatement);

                result.node = sqlStatement;
                result.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 393:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(sqlStatement);

                result.node = sqlStatement;
                result.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 394:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(valueStack[stackTop].token);
                collectStatementTokens(sqlStatement);

                result.node = sqlStatement;
                result.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                result.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;
            case 395:
                // In rules 395 to 400 each longer form adds symbols on the left, so every offset
                // shifts by the same amount. The leading token always sits one slot below the
                // first node argument: in 395 the name is at stackTop - 2 and the start at
                // stackTop - 3, and in 400 they are at stackTop - 7 and stackTop - 8.
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 2].node);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 396:
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 3].node, valueStack[stackTop - 1].node);
                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 397:
                // The null stands for the argument absent in this form. It keeps the trailing
                // token in the same parameter position it has in rule 398.
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 4].node, null, valueStack[stackTop].token);
                result.node.setStartToken(valueStack[stackTop - 5].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 398:
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 5].node, valueStack[stackTop - 3].node, valueStack[stackTop - 1].token);
                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 399:
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 6].node, null, valueStack[stackTop - 2].token, valueStack[stackTop].token);
                result.node.setStartToken(valueStack[stackTop - 7].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 400:
                result.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), valueStack[stackTop - 7].node, valueStack[stackTop - 5].node, valueStack[stackTop - 2].token, valueStack[stackTop].token);
                result.node.setStartToken(valueStack[stackTop - 8].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 401:
            // Pass-through rules copy the value of their one symbol into result unchanged.
            case 402:
            case 403:
            case 404:
                result.copyFrom(valueStack[stackTop]);
                break;

            case 405:
                // The symbol at stackTop - 1 is kept only as a flag: setNotNull records whether it
                // is present. The symbol on top is the index-by type and must be a TTypeName for
                // the cast to hold.
                result.node = nf.createNode(ENodeType.T_PlsqlTableTypeDefStmt.getId(), valueStack[stackTop - 6].node, valueStack[stackTop - 2].node);
                ((TPlsqlTableTypeDefStmt)result.node).setNotNull(valueStack[stackTop - 1].node != null);
                ((TPlsqlTableTypeDefStmt)result.node).setIndexByDataType((TTypeName)valueStack[stackTop].node);

                result.node.setStartToken(valueStack[stackTop - 7].token);
                // The end is set over the trailing symbols from left to right, so the rightmost of
                // them is applied last. The symbol at stackTop - 1 is optional and may be null
                // (see rule 417).
                result.node.setEndToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 406:
                // Same as rule 405 with one more leading symbol, so every offset is larger by one.
                result.node = nf.createNode(ENodeType.T_PlsqlTableTypeDefStmt.getId(), valueStack[stackTop - 7].node, valueStack[stackTop - 2].node);
                ((TPlsqlTableTypeDefStmt)result.node).setNotNull(valueStack[stackTop - 1].node != null);
                ((TPlsqlTableTypeDefStmt)result.node).setIndexByDataType((TTypeName)valueStack[stackTop].node);

                result.node.setStartToken(valueStack[stackTop - 8].token);
                // The symbol at stackTop - 9 lies left of the token at stackTop - 8 and is applied
                // second.
                result.node.setStartToken(valueStack[stackTop - 9].node);
                result.node.setEndToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

            case 407:
                // Rules 407 and 408 both map their one token to pls_integer_t.
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.pls_integer_t);
                result.node.setStartToken(valueStack[stackTop].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 408:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.pls_integer_t);
                result.node.setStartToken(valueStack[stackTop].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 409:
                // Rules 409 to 415 build sized types. The shorter forms read the size at stackTop
                // - 1 and the longer ones at stackTop - 2, because one extra symbol sits between
                // the size and the closing token.
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar2_t, valueStack[stackTop - 1].node);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 410:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar2_t, valueStack[stackTop - 2].node);
                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 411:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar_t, valueStack[stackTop - 1].node);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 412:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar_t, valueStack[stackTop - 2].node);
                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 413:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.long_t);
                result.node.setStartToken(valueStack[stackTop].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 414:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.string_t, valueStack[stackTop - 1].node);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 415:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.string_t, valueStack[stackTop - 2].node);
                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 416:
                result.node = valueStack[stackTop].node;
                break;

            case 417:
                // The empty alternative yields a null node. The not-null checks in rules 405, 406,
                // 420 to 423 and 427 test exactly this null.
                result.node = null;
                break;

            case 418:
                result.copyFrom(valueStack[stackTop]);
                break;
            case 419:
                result.node = valueStack[stackTop].node;
                // Keeps the node on top but moves its start to the symbol before it.
                result.node.setStartToken(valueStack[stackTop - 1].node);
                break;
            case 420:
                // Rules 420 to 423 differ only in how many symbols come first. In every form the
                // size limit is at stackTop - 4, the element type at stackTop - 1 and the optional
                // not-null symbol on top, which also makes it the last end applied.
                result.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), valueStack[stackTop - 8].node, valueStack[stackTop - 1].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setSizeLimit((TConstant)valueStack[stackTop - 4].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setNotNull(valueStack[stackTop].node != null);

                result.node.setStartToken(valueStack[stackTop - 9].token);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 421:
                result.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), valueStack[stackTop - 9].node, valueStack[stackTop - 1].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setSizeLimit((TConstant)valueStack[stackTop - 4].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setNotNull(valueStack[stackTop].node != null);

                result.node.setStartToken(valueStack[stackTop - 10].token);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 422:
                result.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), valueStack[stackTop - 9].node, valueStack[stackTop - 1].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setSizeLimit((TConstant)valueStack[stackTop - 4].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setNotNull(valueStack[stackTop].node != null);

                result.node.setStartToken(valueStack[stackTop - 10].token);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 423:
                result.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), valueStack[stackTop - 10].node, valueStack[stackTop - 1].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setSizeLimit((TConstant)valueStack[stackTop - 4].node);
                ((TPlsqlVarrayTypeDefStmt)result.node).setNotNull(valueStack[stackTop].node != null);

                result.node.setStartToken(valueStack[stackTop - 11].token);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 424:
                // The field list is read from listNode, not node, since list rules 425 and 426
                // write only listNode.
                result.node = nf.createNode(ENodeType.T_PlsqlRecordTypeDefStmt.getId(), valueStack[stackTop - 5].node, valueStack[stackTop - 1].listNode);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 425:
                // Rules 425 and 426 build the list left-recursively. The first item creates the
                // list. Each later item is appended to the list at stackTop - 2, skipping the
                // symbol at stackTop - 1, and that same list object is passed up, so no copy is
                // made per item.
                result.listNode = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), valueStack[stackTop].node);
                break;
            case 426:
                ((TParameterDeclarationList)valueStack[stackTop - 2].listNode).addParameterDeclarationItem((TParameterDeclaration)valueStack[stackTop].node);
                result.listNode = valueStack[stackTop - 2].listNode;
                break;
            case 427:
                // The symbol at stackTop - 1 is left out of the node. It is only tested for null
                // to set the not-null flag.
                result.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), valueStack[stackTop - 3].node, valueStack[stackTop - 2].node, valueStack[stackTop].node);

                ((TParameterDeclaration)result.node).setNotNull(valueStack[stackTop - 1].node != null);

                result.node.setStartToken(valueStack[stackTop - 3].node);
                result.node.setEndToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 428:
                // Rules 428 to 435 set the kind to 1, 2, 3 or 4 depending on the form. Rules 432,
                // 433 and 434 pass no node to createNode, while the others pass the symbol on top.
                // The parameter list, at stackTop - 2 or stackTop - 4, comes from node and may be
                // null (rules 436 and 437).
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), valueStack[stackTop].node);

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 3].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setKind(1);

                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 429:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), valueStack[stackTop].node);

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 3].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setKind(1);

                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 430:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), valueStack[stackTop].node);

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 5].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 4].node);
                ((TCursorDeclStmt)result.node).setRowtype((TTypeName)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setKind(1);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 431:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), valueStack[stackTop].node);

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 5].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 4].node);
                ((TCursorDeclStmt)result.node).setRowtype((TTypeName)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setKind(1);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

            case 432:
                // Rules 432 and 433 set a cursor type name instead of a cursor name, and their
                // span ends at a token rather than a node.
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)result.node).setKind(4);
                ((TCursorDeclStmt)result.node).setCursorTypeName((TObjectName)valueStack[stackTop - 4].node);

                result.node.setStartToken(valueStack[stackTop - 5].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 433:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)result.node).setCursorTypeName((TObjectName)valueStack[stackTop - 6].node);
                ((TCursorDeclStmt)result.node).setRowtype((TTypeName)valueStack[stackTop - 1].node);
                ((TCursorDeclStmt)result.node).setKind(4);

                result.node.setStartToken(valueStack[stackTop - 7].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 434:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 3].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setRowtype((TTypeName)valueStack[stackTop].node);
                ((TCursorDeclStmt)result.node).setKind(2);

                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 435:
                result.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), valueStack[stackTop].node);

                ((TCursorDeclStmt)result.node).setCursorName((TObjectName)valueStack[stackTop - 5].node);
                ((TCursorDeclStmt)result.node).setCursorParameterDeclarations((TParameterDeclarationList)valueStack[stackTop - 4].node);
                ((TCursorDeclStmt)result.node).setRowtype((TTypeName)valueStack[stackTop - 2].node);
                ((TCursorDeclStmt)result.node).setKind(3);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

            case 436:
                // Moves the parameter list from listNode into node, because the cursor rules above
                // read the list from node. Rule 437 gives null when there is no list, so those
                // casts may receive null.
                result.node = valueStack[stackTop - 1].listNode;
                break;
            case 437:
                result.node = null;
                break;
            case 438:
                result.listNode = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), valueStack[stackTop].node);
                break;
            case 439:
                ((TParameterDeclarationList)valueStack[stackTop - 2].listNode).addParameterDeclarationItem((TParameterDeclaration)valueStack[stackTop].node);
                result.listNode = valueStack[stackTop - 2].listNode;
                break;
            case 440:
                result.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), valueStack[stackTop - 3].node, valueStack[stackTop - 1].node, valueStack[stackTop].node);

                // The token at stackTop - 2 is optional, and rule 442 sets it to null when it is
                // absent. Only its presence sets mode 1; otherwise setMode is not called at all.
                if (valueStack[stackTop - 2].token != null) {
                    ((TParameterDeclaration)result.node).setMode(1);
                }
                result.node.setStartToken(valueStack[stackTop - 3].node);
                result.node.setEndToken(valueStack[stackTop - 1].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 441:
                result.copyFrom(valueStack[stackTop]);
                break;
            case 442:
                result.token = null;
                break;

            //////////// // parameter type
            case 443:
                // The data type is taken from the last token of the object name, so a qualified
                // name is typed by its final part.
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                ((TTypeName)result.node).setDataTypeByToken(((TObjectName)valueStack[stackTop].node).getEndToken());
                result.node.setStartToken(valueStack[stackTop].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

            case 444:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                // The attribute node covers only the trailing token, while the type name spans
                // from the name at stackTop - 2 to that token. Rule 445 is the same with the
                // rowtype attribute.
                tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(), EDataTypeAttribute.plsql_type_t);
                tempNode.setStartToken(valueStack[stackTop].token);
                tempNode.setEndToken(valueStack[stackTop].token);
                ((TTypeName)result.node).getDatatypeAttributeList().addNode((TDatatypeAttribute)tempNode);
                result.node.setStartToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 445:
                result.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(), EDataTypeAttribute.plsql_rowtype_t);
                tempNode.setStartToken(valueStack[stackTop].token);
                tempNode.setEndToken(valueStack[stackTop].token);
                ((TTypeName)result.node).getDatatypeAttributeList().addNode((TDatatypeAttribute)tempNode);
                result.node.setStartToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 446:
                // The declared name is built from the token at stackTop - 1 alone, and the span
                // starts at that token.
                result.node = nf.createNode(ENodeType.T_VarDeclStmt.getId(), nf.createObjectName(null, null, valueStack[stackTop - 1].token), null, null, null);
                ((TVarDeclStmt)result.node).setWhatDeclared(3);
                ((TVarDeclStmt)result.node).setDeclareType(EDeclareType.exception);

                result.node.setStartToken(valueStack[stackTop - 1].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 447:
                // Rules 447 and 448 grow an object-name list in node, in the same way rules 425
                // and 426 grow one in listNode.
                result.node = (TObjectNameList)nf.createNode(ENodeType.T_ObjectNameList.getId(), (TObjectName)valueStack[stackTop].node);
                break;
            case 448:
                ((TObjectNameList)valueStack[stackTop - 2].node).addObjectName((TObjectName)valueStack[stackTop].node);
                result.node = valueStack[stackTop - 2].node;
                break;
            case 449:
                // The exception name comes from the token at stackTop - 3 and the error number
                // from stackTop - 1. The span runs from stackTop - 6, so the rule has seven
                // symbols.
                result.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)result.node).setWhatDeclared(5);
                ((TVarDeclStmt)result.node).setDeclareType(EDeclareType.pragma_exception_init);
                ((TVarDeclStmt)result.node).setException_name(nf.createObjectName(null, valueStack[stackTop - 3].token, null));
                ((TVarDeclStmt)result.node).setError_number((TExpression)valueStack[stackTop - 1].node);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 450:
                result.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)result.node).setWhatDeclared(10);
                ((TVarDeclStmt)result.node).setDeclareType(EDeclareType.pragma_interface);

                // Only the declare type and the span are kept; none of the nine symbols is stored
                // in the node.
                result.node.setStartToken(valueStack[stackTop - 8].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 451:
                result.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)result.node).setWhatDeclared(6);
                ((TVarDeclStmt)result.node).setDeclareType(EDeclareType.pragma_autonomous_transaction);

                result.node.setStartToken(valueStack[stackTop - 1].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;

            case 452:
                // The span runs from the target node on the left to the value node on the right.
                result.node = nf.createNode(ENodeType.T_AssignStmt.getId(), valueStack[stackTop - 2].node, valueStack[stackTop].node);

                result.node.setStartToken(valueStack[stackTop - 2].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 453:
                result.copyFrom(valueStack[stackTop]);
                break;
            case 454:
                // Wraps a bare function call in a function_t expression with the same span, so it
                // can stand where an expression node is expected.
                result.node = nf.createExpression(EExpressionType.function_t);
                ((TExpression)result.node).setFunctionCall((TFunctionCall)valueStack[stackTop].node);
                result.node.setStartToken(valueStack[stackTop].node);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 455:
            case 456:
                result.copyFrom(valueStack[stackTop]);
                break;

            case 457:
                break;
            case 458:
                break;
            case 459:
                break;
            case 460:
                break;
            case 461:
                break;
            case 462:
                break;
            case 463:
                break;
            case 464:
                break;
            case 465:
                break;
            case 466:
                break;
            case 467:
                break;
            case 468:
                break;
            case 469:
                break;
            case 470:
                break;
            case 471:
                break;
            case 472:
                break;
            case 473:
                break;
            case 474:
                break;
            case 475:
                break;
            case 476:
                break;
            case 477:
                break;
            case 478:
                break;
            case 479:
                break;
            case 480:
                break;
            case 481:
                break;
            case 482:
                break;
            case 483:
                break;
            case 484:
                break;
            case 485:
                break;
            case 486:
                break;
            case 487:
                break;

            case 488:

                break;
            case 489:

                break;
            case 490:

                break;
            case 491:

                break;
            case 492:

                break;
            case 493:

                break;
            case 494:

                break;
            case 495:

                break;
            case 496:

                break;
            case 497:

                break;
            case 498:

                break;
            case 499:

                break;
            case 500:

                break;
            case 501:

                break;
            case 502:

                break;
            case 503:

                break;
            case 504:

                break;
            case 505:

                break;

            //<exit>
            case 506:
                // Rules 506 to 509 cover exit with nothing after it, with a label only, with a
                // label and the symbol on top, or with only the symbol on top. When present, the
                // label always sits right after the leading token.
                result.node = nf.createNode(ENodeType.T_ExitStmt.getId());
                result.node.setStartToken(valueStack[stackTop].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 507:
                result.node = nf.createNode(ENodeType.T_ExitStmt.getId());
                ((TExitStmt)result.node).setExitlabelName((TObjectName)valueStack[stackTop].node);
                result.node.setStartToken(valueStack[stackTop - 1].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 508:
                // The symbol on top is handed to createNode, and the label is set separately
                // afterwards.
                result.node = nf.createNode(ENodeType.T_ExitStmt.getId(), valueStack[stackTop].node);
                ((TExitStmt)result.node).setExitlabelName((TObjectName)valueStack[stackTop - 2].node);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 509:
                result.node = nf.createNode(ENodeType.T_ExitStmt.getId(), valueStack[stackTop].node);
                result.node.setStartToken(valueStack[stackTop - 2].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 510:
            case 511:
                result.copyFrom(valueStack[stackTop]);
                break;
            case 512:
                result.node = nf.createNode(ENodeType.T_PlsqlGotoStmt.getId(), valueStack[stackTop].node);
                result.node.setStartToken(valueStack[stackTop - 1].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

            //<if_statement>
            case 513:
                // In rules 513 to 516 the condition comes from node and the statement lists from
                // listNode. The else list is passed as null in the forms that have none.
                result.node = nf.createNode(ENodeType.T_IfStmt.getId(), valueStack[stackTop - 4].node, valueStack[stackTop - 2].listNode, null);

                result.node.setStartToken(valueStack[stackTop - 5].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 514:
                result.node = nf.createNode(ENodeType.T_IfStmt.getId(), valueStack[stackTop - 6].node, valueStack[stackTop - 4].listNode, valueStack[stackTop - 2].listNode);

                result.node.setStartToken(valueStack[stackTop - 7].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 515:
                // The elsif list sits at stackTop - 2 here and at stackTop - 4 in rule 516. It is
                // set after the node is created.
                result.node = nf.createNode(ENodeType.T_IfStmt.getId(), valueStack[stackTop - 5].node, valueStack[stackTop - 3].listNode, null);
                ((TIfStmt)result.node).setElsifStmts((TStatementListSqlNode)valueStack[stackTop - 2].listNode);

                result.node.setStartToken(valueStack[stackTop - 6].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 516:
                result.node = nf.createNode(ENodeType.T_IfStmt.getId(), valueStack[stackTop - 7].node, valueStack[stackTop - 5].listNode, valueStack[stackTop - 2].listNode);
                ((TIfStmt)result.node).setElsifStmts((TStatementListSqlNode)valueStack[stackTop - 4].listNode);

                result.node.setStartToken(valueStack[stackTop - 8].token);
                result.node.setEndToken(valueStack[stackTop].token);
                break;
            case 517:
                // Rules 517 and 518 wrap each statement in a TStatementSqlNode before it joins the
                // list. Rule 517 appends to the list at stackTop - 1, with no separator symbol
                // between, and rule 518 starts a new list.
                tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), valueStack[stackTop].node);
                ((TStatementListSqlNode)valueStack[stackTop - 1].listNode).addStatementSqlNode((TStatementSqlNode)tempNode);
                result.listNode = valueStack[stackTop - 1].listNode;
                break;
            case 518:
                tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), valueStack[stackTop].node);
                result.listNode = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)tempNode);
                break;
            case 519:
                result.node = nf.createNode(ENodeType.T_ElsifStmt.getId(), valueStack[stackTop - 2].node, valueStack[stackTop].listNode);
                result.node.setStartToken(valueStack[stackTop - 3].token);
                // The end is the statement list, so the elsif span reaches its last statement.
                result.node.setEndToken(valueStack[stackTop].listNode);
                break;

            case 520:
                // The loop index name is built from the token at stackTop - 3, and the bounds
                // clause is kept as a TDummy. Rule 521 is the same except for two more symbols
                // between the bounds and the body on top.
                result.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, valueStack[stackTop - 3].token, null), valueStack[stackTop].node);
                ((TPlsqlForallStmt)result.node).setBoundsClause((TDummy)valueStack[stackTop - 1].node);

                result.node.setStartToken(valueStack[stackTop - 4].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;
            case 521:
                result.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, valueStack[stackTop -5].token, null), valueStack[stackTop].node);
                ((TPlsqlForallStmt)result.node).setBoundsClause((TDummy)valueStack[stackTop - 3].node);

                result.node.setStartToken(valueStack[stackTop -6].token);
                result.node.setEndToken(valueStack[stackTop].node);
                break;

        }
    }
}
