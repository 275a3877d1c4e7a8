package evriro.gsqlparser;

/**
 * Database vendors whose SQL dialect the parser reads.
 */
public enum EDbVendor {
    dbvoracle, dbvmssql, dbvmysql
}
