package evriro.gsqlparser;

/**
 * Where a table in a FROM clause comes from.
 */
public enum ETableSource {
    subquery, xmltable
}
