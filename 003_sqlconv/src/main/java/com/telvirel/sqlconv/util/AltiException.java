package com.telvirel.sqlconv.util;

/**
 * Checked exception of the SQL converter. Its message is shown to the user as it is.
 */
public class AltiException extends Exception {

    private static final long serialVersionUID = 1L;

    public AltiException(String aMsg) {
        super(aMsg);
    }
}
