package evriro.gsqlparser;

/**
 * What a PL/SQL declaration declares.
 */
public enum EDeclareType {
    variable, constant, exception, subtype, pragma_exception_init, pragma_autonomous_transaction,
    pragma_serially_reusable, pragma_timestamp, pragma_restrict_references, pragma_interface
}
