package com.telvirel.migLib.util;

/**
 * Platform values of the migration library; NEW_LINE and the separator lines come from the SQL
 * converter's SystemProperty.
 */
public class SystemProperty extends com.telvirel.sqlconv.util.SystemProperty {

    public static final String FILE_SEPARATOR = getFileSeparator();
}
