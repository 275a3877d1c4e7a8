/*
 * Lists the parse-tree node kinds and maps each one to a number by its position in the
 * declaration. getId turns a constant into that number, and fromId turns a number back into the
 * constant.
 */
package evriro.gsqlparser.nodes;

/**
 * Node types; getId() is the number TNodeFactory.createNode takes and TParseTreeNode.getNodeType
 * returns.
 */
public enum ENodeType {
    /**
     * Ids follow this order: T_ArrayAccess is 1, T_AssignStmt is 2 and so on. Inserting, removing
     * or reordering a constant shifts the id of every constant after it.
     */
    T_ArrayAccess, T_AssignStmt, T_BasicStmt, T_BindArgument, T_BindArgumentList, T_BlockSqlNode,
    T_CallSpec, T_CallSqlNode, T_CaseExpression, T_CaseStmt, T_CloseStmt, T_ColumnDefinition,
    T_ColumnDefinitionList, T_CompoundDmlTriggerClause, T_Constant_BindV, T_Constant_Date,
    T_Constant_Float, T_Constant_Integer, T_Constant_String, T_ConstructorBody, T_ConstructorSpec,
    T_ContinueSqlNode, T_CreateFunctionSqlNode, T_CreatePackageSqlNode, T_CreateProcedureSqlNode,
    T_CreateTriggerSqlNode, T_CursorDeclStmt, T_DatatypeAttribute, T_DmlEventClause, T_Dummy,
    T_DummyList, T_ElsifStmt, T_ExceptionClause, T_ExceptionHandler, T_ExceptionHandlerList,
    T_ExecImmeNode, T_ExitStmt, T_Expression, T_ExpressionList, T_FetchStmt, T_Flashback, T_IfStmt,
    T_InvokerRightsClause, T_LoopStmt, T_NonDmlTriggerClause, T_ObjectNameList, T_OpenStmt,
    T_OpenforStmt, T_OracleCreateLibrarySqlNode, T_ParallelEnableClause, T_ParameterDeclaration,
    T_ParameterDeclarationList, T_PlsqlCreateType, T_PlsqlCreateTypeBody, T_PlsqlForallStmt,
    T_PlsqlGotoStmt, T_PlsqlNullStmt, T_PlsqlPipeRowStmt, T_PlsqlRecordTypeDefStmt,
    T_PlsqlTableTypeDefStmt, T_PlsqlVarrayTypeDefStmt, T_PrecisionScale, T_RaiseStmt,
    T_ResultCacheClause, T_ReturnStmt, T_SimpleDmlTriggerClause, T_StatementListSqlNode,
    T_StatementSqlNode, T_StreamingClause, T_TrimArgument, T_TypeAttribute, T_TypeAttributeList,
    T_Typename, T_VarDeclStmt, T_WhenClauseItem, T_WhenClauseItemList;

    /**
     * Ids start at 1, so a node type of 0 means none was set.
     */
    public int getId() {
        // ordinal() counts from 0, so adding 1 gives T_ArrayAccess 1 and T_BasicStmt 3.
        return ordinal() + 1;
    }

    /**
     * Undoes getId by subtracting 1 and indexing values(), so fromId(3) returns T_BasicStmt. An id
     * of 0, a negative id or one past the last constant throws ArrayIndexOutOfBoundsException.
     */
    static ENodeType fromId(int id) {
        return values()[id - 1];
    }
}
