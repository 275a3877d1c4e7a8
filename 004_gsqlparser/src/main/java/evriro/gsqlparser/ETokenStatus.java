package evriro.gsqlparser;

/**
 * Status of a source token while the parser reads it.
 */
public enum ETokenStatus {
    tsignorebyyacc, tsdeleted, tssynataxerror
}
