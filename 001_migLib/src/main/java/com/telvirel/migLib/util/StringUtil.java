package com.telvirel.migLib.util;

/**
 * String helpers of the migration library.
 */
public class StringUtil {

    /**
     * Example: "\"My Table\"" gives "My Table"; a name without enclosing quotes is returned as is.
     */
    public static String getQuotationStrippedName(String aName) {
        if (aName != null && aName.length() > 1 && aName.startsWith("\"") && aName.endsWith("\"")) {
            return aName.substring(1, aName.length() - 1);
        }
        return aName;
    }
}
