package evriro.gsqlparser;

/**
 * Severity of a parse error.
 */
public enum EErrorType {
    spfatalerror, spfatalabort
}
