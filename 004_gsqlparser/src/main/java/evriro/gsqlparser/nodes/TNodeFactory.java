/*
 * Builds parse tree nodes for the grammar's semantic actions. createNode maps a numeric node type
 * id to a concrete class, records the id on the node and passes the remaining arguments to its
 * init, which picks out the ones it knows by type. The helpers for expressions, function calls,
 * names, constants and lists either go through that path or build a node directly, and most of
 * them then set start and end tokens so the node spans its source text. The factory has no fields,
 * so no state carries over from one call to the next.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.nodes.oracle.TParallelEnableClause;
import evriro.gsqlparser.nodes.oracle.TResultCacheClause;
import evriro.gsqlparser.nodes.oracle.TStreamingClause;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TBasicStmt;
import evriro.gsqlparser.stmt.TCaseStmt;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.TExitStmt;
import evriro.gsqlparser.stmt.TIfStmt;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateType;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlRecordTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlVarrayTypeDefStmt;

/**
 * Creates the nodes the parser's semantic actions build.
 */
public class TNodeFactory {

    public TNodeFactory() {
    }

    /**
     * Creates the node of the given ENodeType id and hands it the arguments. Node types without
     * a class of their own become a TDummy that keeps the arguments.
     */
    public TParseTreeNode createNode(int nodeType, Object... args) {
        TParseTreeNode node;
        // Statement nodes are always built for the Oracle vendor; createNode takes no vendor
        // argument, so every statement class here gets dbvoracle.
        EDbVendor vendor = EDbVendor.dbvoracle;
        // ENodeType.fromId turns the raw id into the constant the switch matches on; how an id
        // with no constant is treated is decided there.
        switch (ENodeType.fromId(nodeType)) {
            case T_AssignStmt: node = new TAssignStmt(vendor); break;
            case T_BasicStmt: node = new TBasicStmt(vendor); break;
            case T_BindArgument: node = new TBindArgument(); break;
            case T_BindArgumentList: node = new TBindArgumentList(); break;
            case T_BlockSqlNode: node = new TBlockSqlNode(); break;
            case T_CallSpec: node = new TCallSpec(); break;
            case T_CaseExpression: node = new TCaseExpression(); break;
            case T_CaseStmt: node = new TCaseStmt(vendor); break;
            case T_ColumnDefinition: node = new TColumnDefinition(); break;
            case T_ColumnDefinitionList: node = new TColumnDefinitionList(); break;
            case T_CreateFunctionSqlNode: node = new TCreateFunctionSqlNode(); break;
            case T_CreatePackageSqlNode: node = new TCreatePackageSqlNode(); break;
            case T_CreateProcedureSqlNode: node = new TCreateProcedureSqlNode(); break;
            case T_CreateTriggerSqlNode: node = new TCreateTriggerSqlNode(); break;
            // CLOSE has no class of its own, so it becomes a generic statement, and its
            // sqlstatementtype is set right after construction to mark it as a close statement.
            case T_CloseStmt:
                node = new TCustomSqlStatement(vendor);
                ((TCustomSqlStatement) node).sqlstatementtype = ESqlStatementType.sstplsql_closestmt;
                break;
            case T_CursorDeclStmt: node = new TCursorDeclStmt(vendor); break;
            case T_DatatypeAttribute: node = new TDatatypeAttribute(); break;
            case T_DmlEventClause: node = new TDmlEventClause(); break;
            case T_DummyList: node = new TDummyList(); break;
            case T_ExceptionClause: node = new TExceptionClause(); break;
            case T_ExceptionHandler: node = new TExceptionHandler(); break;
            case T_ExceptionHandlerList: node = new TExceptionHandlerList(); break;
            case T_ExitStmt: node = new TExitStmt(vendor); break;
            case T_Expression: node = new TExpression(); break;
            case T_ExpressionList: node = new TExpressionList(); break;
            case T_IfStmt: node = new TIfStmt(vendor); break;
            case T_InvokerRightsClause: node = new TInvokerRightsClause(); break;
            case T_LoopStmt: node = new TLoopStmt(vendor); break;
            // OPEN and OPEN FOR share one path: both become a generic statement typed as an open
            // statement, so the two differ only in the node type id stored below.
            case T_OpenStmt:
            case T_OpenforStmt:
                node = new TCustomSqlStatement(vendor);
                ((TCustomSqlStatement) node).sqlstatementtype = ESqlStatementType.sstplsql_openstmt;
                break;
            case T_NonDmlTriggerClause: node = new TNonDmlTriggerClause(); break;
            case T_ObjectNameList: node = new TObjectNameList(); break;
            case T_ParallelEnableClause: node = new TParallelEnableClause(); break;
            case T_ParameterDeclaration: node = new TParameterDeclaration(); break;
            case T_ParameterDeclarationList: node = new TParameterDeclarationList(); break;
            case T_PlsqlCreateType: node = new TPlsqlCreateType(vendor); break;
            case T_PlsqlForallStmt: node = new TPlsqlForallStmt(vendor); break;
            case T_PlsqlRecordTypeDefStmt: node = new TPlsqlRecordTypeDefStmt(vendor); break;
            case T_PlsqlTableTypeDefStmt: node = new TPlsqlTableTypeDefStmt(vendor); break;
            case T_PlsqlVarrayTypeDefStmt: node = new TPlsqlVarrayTypeDefStmt(vendor); break;
            case T_ResultCacheClause: node = new TResultCacheClause(); break;
            case T_SimpleDmlTriggerClause: node = new TSimpleDmlTriggerClause(); break;
            case T_StatementListSqlNode: node = new TStatementListSqlNode(); break;
            case T_StatementSqlNode: node = new TStatementSqlNode(); break;
            case T_StreamingClause: node = new TStreamingClause(); break;
            case T_TrimArgument: node = new TTrimArgument(); break;
            case T_TypeAttribute: node = new TTypeAttribute(); break;
            case T_TypeAttributeList: node = new TTypeAttributeList(); break;
            case T_Typename: node = new TTypeName(); break;
            case T_VarDeclStmt: node = new TVarDeclStmt(vendor); break;
            case T_WhenClauseItem: node = new TWhenClauseItem(); break;
            case T_WhenClauseItemList: node = new TWhenClauseItemList(); break;
            // Every id not listed above becomes a TDummy, whose init sorts the arguments by type
            // into its token, list and node fields.
            default: node = new TDummy(); break;
        }
        // The caller's raw id is stored before init runs, so an init override already sees the
        // node type; this stored id is what keeps T_OpenStmt and T_OpenforStmt apart.
        node.setNodeType(nodeType);
        // init receives the varargs array as it is; with no extra arguments the array is empty,
        // and each init shown in these nodes then leaves its fields unset.
        node.init(args);
        return node;
    }

    public TParseTreeNode createExpression(EExpressionType expressionType) {
        // Only the kind is passed, so the operator token, operands and list stay null until
        // callers fill them through setters.
        return createNode(ENodeType.T_Expression.getId(), expressionType);
    }

    public TParseTreeNode createExpression(EExpressionType expressionType, TExpression left, TExpression right) {
        // Passes null as the operator token; TExpression.init skips it because null is not a
        // TSourceToken, and it skips a null left or right operand the same way, so [kind, null,
        // left, null] sets only leftOperand.
        return createNode(ENodeType.T_Expression.getId(), expressionType, null, left, right);
    }

    /**
     * An expression of two operands, or of one when the right one is null.
     */
    public TParseTreeNode createCompoundExpression(EExpressionType expressionType, TExpression left, TExpression right) {
        // Delegates unchanged, so no start or end token is set here; callers set the span
        // themselves.
        return createExpression(expressionType, left, right);
    }

    public TParseTreeNode createSimpleExpression(TObjectName name) {
        TExpression expr = (TExpression) createExpression(EExpressionType.simple_object_name_t);
        // setObjectOperand is package-private, so only code in this package, such as this factory,
        // can attach the name.
        expr.setObjectOperand(name);
        // The expression takes its span from the name node itself, which serves as both start and
        // end.
        expr.setStartToken(name);
        expr.setEndToken(name);
        return expr;
    }

    public TParseTreeNode createSimpleExpression(TConstant constant) {
        // Unlike the name form, the constant itself is not stored on the expression; only its span
        // is taken, so readers find it through the tokens.
        TExpression expr = (TExpression) createExpression(EExpressionType.simple_constant_t);
        expr.setStartToken(constant);
        expr.setEndToken(constant);
        return expr;
    }

    public TParseTreeNode createSimpleExpression(TSourceToken st) {
        // A bare token becomes an expression that spans just that token, with no operand fields
        // set.
        TExpression expr = (TExpression) createExpression(EExpressionType.simple_source_token_t);
        expr.setStartToken(st);
        expr.setEndToken(st);
        return expr;
    }

    public TParseTreeNode createFunctionCall(EFunctionType functionType, TObjectName functionName) {
        // Built directly rather than through createNode, so setNodeType is never called and the
        // node keeps whatever node type id TParseTreeNode starts with.
        TFunctionCall call = new TFunctionCall();
        call.init(new Object[]{functionType, functionName});
        call.setStartToken(functionName);
        // The span ends at the name for now; the parentheses and arguments stay outside it unless
        // a caller moves the end token.
        call.setEndToken(functionName);
        return call;
    }

    /**
     * A name of the given parts (see TObjectName), spanning from its first to its last part.
     */
    public TObjectName createObjectName(TSourceToken part1, TSourceToken part2, TSourceToken part3) {
        TObjectName name = new TObjectName();
        name.setParts(part1, part2, part3);
        // Null parts are skipped: the first non-null part becomes the start, and each later
        // non-null part moves the end. For example, parts (null, b, c) span b to c; only part1
        // spans part1 to part1; all three null leaves the span unset.
        for (TSourceToken st : new TSourceToken[]{part1, part2, part3}) {
            if (st != null) {
                if (name.getStartToken() == null) {
                    name.setStartToken(st);
                }
                name.setEndToken(st);
            }
        }
        return name;
    }

    /**
     * Not built through createNode, so there is no init call; the constant's kind is recorded only
     * as the node type id taken from constantType, and the single token gives both ends of the
     * span.
     */
    public TParseTreeNode createConstant(TSourceToken st, ENodeType constantType) {
        TConstant constant = new TConstant();
        constant.setNodeType(constantType.getId());
        constant.setStartToken(st);
        constant.setEndToken(st);
        return constant;
    }

    public TParseTreeNode createPTNodeList(TFunctionCall call) {
        // Wraps a single call in a fresh generic list with no node type id set, so one call can be
        // passed where a list node is taken.
        TPTNodeList<TFunctionCall> list = new TPTNodeList<TFunctionCall>();
        list.addNode(call);
        return list;
    }
}
