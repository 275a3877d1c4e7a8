package evriro.gsqlparser;

/**
 * Kinds of SQL statements.
 */
public enum ESqlStatementType {
    sstunknown, sstinvalid, sstsqlpluscmd, sstselect, sstinsert, sstupdate, sstdelete,
    sstcreateview, sstoraclecreatematerializedview, sstoraclecreatelibrary, sstplsql_block,
    sstplsql_createprocedure, sstplsql_createfunction, sstplsql_createpackage,
    sstplsql_createtrigger, sstplsql_vardecl, sstplsql_cursordecl, sstplsql_recordtypedef,
    sstplsql_tabletypedef, sstplsql_varraytypedef, sstplsql_loopstmt, sstplsql_forallstmt,
    sstplsql_procbasicstmt, sstplsql_assignstmt, sstplsql_openstmt, sstplsql_closestmt,
    sstteradataBTEQ, sstteradaMultiLoad, sstteradataFastLoad, sstteradataFastExport,
    sstteradatabegintransaction, sstteradataendtransaction
}
