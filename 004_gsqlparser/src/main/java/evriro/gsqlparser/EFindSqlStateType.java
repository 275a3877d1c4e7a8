package evriro.gsqlparser;

/**
 * Kinds of commands found while splitting a script into statements.
 */
public enum EFindSqlStateType {
    stBTEQCmd, stMultiLoadCmd, stFastLoadCmd, stFastExportCmd
}
