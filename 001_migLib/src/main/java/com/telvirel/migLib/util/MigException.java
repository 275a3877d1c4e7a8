package com.telvirel.migLib.util;

/**
 * Checked exception of the migration library. Its message is shown to the user as it is.
 */
public class MigException extends Exception {

    private static final long serialVersionUID = 1L;

    public MigException(String aMsg) {
        super(aMsg);
    }

    public MigException(Throwable aCause) {
        super(aCause);
    }

    public MigException(String aMsg, Throwable aCause) {
        super(aMsg, aCause);
    }
}
