package evriro.gsqlparser;

/**
 * The %TYPE and %ROWTYPE attributes of a PL/SQL type name.
 */
public enum EDataTypeAttribute {
    plsql_type_t, plsql_rowtype_t
}
